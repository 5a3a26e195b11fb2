/*
 * Binds the views of one sold-offer row to the fields of SellCarOldPriceBenchFragment's ViewHolder
 * and clears them again. bind looks up each id in the source row, casts the view to the field's
 * type and stores it; unbind sets the same 31 fields back to null. No listeners are registered
 * here, so binding only gives the holder references to the row's views.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

/**
 * The bound on T lets one binder serve the ViewHolder or any subclass of it, since only fields
 * reached through the target are written.
 */
public class SellCarOldPriceBenchFragment$SoldOfferAdapter$ViewHolder$$ViewBinder<T extends SellCarOldPriceBenchFragment.SoldOfferAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view searched for the ids. The single local view is reused for every
     * lookup, so each castView must follow its own findRequiredView before the next lookup
     * overwrites it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the row layout. The field string only
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.vehicle_type, "field 'vehicleType'");
        // castView fails if the found view is not of the field's declared type.
        target.vehicleType = finder.castView(view, R.id.vehicle_type, "field 'vehicleType'");
        // The lookups run in field order. The first id missing from the layout stops the bind, and
        // the fields assigned before it stay set.
        view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
        target.tvInStock = finder.castView(view, R.id.tv_in_stock, "field 'tvInStock'");
        view = finder.findRequiredView(source, R.id.fenqi_type, "field 'fenqiType'");
        target.fenqiType = finder.castView(view, R.id.fenqi_type, "field 'fenqiType'");
        view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
        target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
        // The field string given to castView matches the one given to findRequiredView, so both
        // kinds of error name the same field.
        view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
        target.picture = finder.castView(view, R.id.picture, "field 'picture'");
        view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
        target.brand = finder.castView(view, R.id.brand, "field 'brand'");
        view = finder.findRequiredView(source, R.id.series, "field 'series'");
        target.series = finder.castView(view, R.id.series, "field 'series'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
        target.commission = finder.castView(view, R.id.commission, "field 'commission'");
        view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
        target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
        view = finder.findRequiredView(source, R.id.model, "field 'model'");
        target.model = finder.castView(view, R.id.model, "field 'model'");
        view = finder.findRequiredView(source, R.id.date_tag, "field 'dateTag'");
        target.dateTag = finder.castView(view, R.id.date_tag, "field 'dateTag'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        // dateView and licView are bound like the text fields beside them. The declared types of
        // the fields, not the ids, decide what castView casts to.
        view = finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.date_view, "field 'dateView'");
        view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
        target.licTime = finder.castView(view, R.id.lic_time, "field 'licTime'");
        view = finder.findRequiredView(source, R.id.lic_view, "field 'licView'");
        target.licView = finder.castView(view, R.id.lic_view, "field 'licView'");
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        view = finder.findRequiredView(source, R.id.options_view, "field 'optionsView'");
        // optionsView is declared as a plain View, so no cast is needed.
        target.optionsView = view;
        // The nine ids rg1_1 to rg3_3 are bound first, then rg1, rg2 and rg3. Each id goes to the
        // field with the same name minus the underscore.
        view = finder.findRequiredView(source, R.id.rg1_1, "field 'rg11'");
        target.rg11 = finder.castView(view, R.id.rg1_1, "field 'rg11'");
        view = finder.findRequiredView(source, R.id.rg1_2, "field 'rg12'");
        target.rg12 = finder.castView(view, R.id.rg1_2, "field 'rg12'");
        view = finder.findRequiredView(source, R.id.rg1_3, "field 'rg13'");
        target.rg13 = finder.castView(view, R.id.rg1_3, "field 'rg13'");
        view = finder.findRequiredView(source, R.id.rg2_1, "field 'rg21'");
        target.rg21 = finder.castView(view, R.id.rg2_1, "field 'rg21'");
        view = finder.findRequiredView(source, R.id.rg2_2, "field 'rg22'");
        target.rg22 = finder.castView(view, R.id.rg2_2, "field 'rg22'");
        view = finder.findRequiredView(source, R.id.rg2_3, "field 'rg23'");
        target.rg23 = finder.castView(view, R.id.rg2_3, "field 'rg23'");
        view = finder.findRequiredView(source, R.id.rg3_1, "field 'rg31'");
        target.rg31 = finder.castView(view, R.id.rg3_1, "field 'rg31'");
        view = finder.findRequiredView(source, R.id.rg3_2, "field 'rg32'");
        target.rg32 = finder.castView(view, R.id.rg3_2, "field 'rg32'");
        view = finder.findRequiredView(source, R.id.rg3_3, "field 'rg33'");
        target.rg33 = finder.castView(view, R.id.rg3_3, "field 'rg33'");
        view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
        target.rg1 = finder.castView(view, R.id.rg1, "field 'rg1'");
        view = finder.findRequiredView(source, R.id.rg2, "field 'rg2'");
        target.rg2 = finder.castView(view, R.id.rg2, "field 'rg2'");
        view = finder.findRequiredView(source, R.id.rg3, "field 'rg3'");
        target.rg3 = finder.castView(view, R.id.rg3, "field 'rg3'");
        // The field drive_view, unlike the others, keeps the underscore of its id, so its error
        // string uses that name as well.
        view = finder.findRequiredView(source, R.id.drive_view, "field 'drive_view'");
        // drive_view is declared as a plain View, so no cast is needed.
        target.drive_view = view;
    }

    /**
     * Clears each of the 31 fields that bind set, so a holder kept after its row is released no
     * longer references the row's views. Reading any of these fields afterwards gives null.
     */
    @Override
    public void unbind(T target) {
        // Any field added to bind needs a matching line here, or it keeps its view after unbind.
        target.vehicleType = null;
        target.tvInStock = null;
        target.fenqiType = null;
        target.tvPersonal = null;
        target.picture = null;
        target.brand = null;
        target.series = null;
        target.price = null;
        target.commission = null;
        target.commissionTag = null;
        target.model = null;
        target.dateTag = null;
        target.date = null;
        target.dateView = null;
        target.licTime = null;
        target.licView = null;
        target.state = null;
        target.optionsView = null;
        target.rg11 = null;
        target.rg12 = null;
        target.rg13 = null;
        target.rg21 = null;
        target.rg22 = null;
        target.rg23 = null;
        target.rg31 = null;
        target.rg32 = null;
        target.rg33 = null;
        target.rg1 = null;
        target.rg2 = null;
        target.rg3 = null;
        target.drive_view = null;
    }
}
