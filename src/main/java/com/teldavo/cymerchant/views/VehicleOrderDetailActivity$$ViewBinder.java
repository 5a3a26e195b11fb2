/*
 * Binds every view field of the order-detail screen to its view by layout id, and clears the same
 * fields again on unbind. bind first lets the base binder bind the inherited fields, then for each
 * id does a required lookup followed by a cast to the field's declared type. unbind also defers to
 * the base first, then nulls exactly the fields bind set, so the activity stops referring to those
 * views. The quoted strings only name the field in the error raised when a view is missing or of
 * the wrong type.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

/**
 * The type bound to T must be VehicleOrderDetailActivity or a subclass, since bind writes that
 * class's package-visible fields directly.
 */
public class VehicleOrderDetailActivity$$ViewBinder<T extends VehicleOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before this screen's own fields, so the base binder sees the
        // target first.
        super.bind(finder, target, source);

        View view;
        // findRequiredView is ButterKnife's required lookup, so a layout without this id fails
        // here at bind time instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.leftText, "field 'leftText'");
        // castView converts the found view to the field's type, here TextView; a view of another
        // class under this id fails with the field name in the message.
        target.leftText = finder.castView(view, R.id.leftText, "field 'leftText'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.vehicle_type, "field 'vehicleType'");
        target.vehicleType = finder.castView(view, R.id.vehicle_type, "field 'vehicleType'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.series, "field 'series'");
        target.series = finder.castView(view, R.id.series, "field 'series'");
        view = finder.findRequiredView(source, R.id.model, "field 'model'");
        target.model = finder.castView(view, R.id.model, "field 'model'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.option, "field 'option'");
        target.option = finder.castView(view, R.id.option, "field 'option'");
        view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
        // picture is declared as an ImageView, so R.id.picture must be an ImageView or a subclass
        // of it.
        target.picture = finder.castView(view, R.id.picture, "field 'picture'");
        view = finder.findRequiredView(source, R.id.et_mile, "field 'etMile'");
        target.etMile = finder.castView(view, R.id.et_mile, "field 'etMile'");
        view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
        // tvColor is an ImageView despite its name; the activity only sets its background colour.
        target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
        target.gender = finder.castView(view, R.id.gender, "field 'gender'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
        target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
        view = finder.findRequiredView(source, R.id.et_price2, "field 'etPrice2'");
        target.etPrice2 = finder.castView(view, R.id.et_price2, "field 'etPrice2'");
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        view = finder.findRequiredView(source, R.id.state_view, "field 'stateView'");
        // stateView is a RelativeLayout; the activity attaches the state dialog's click listener
        // to it.
        target.stateView = finder.castView(view, R.id.state_view, "field 'stateView'");
        view = finder.findRequiredView(source, R.id.car_info_layout, "field 'car_info_layout'");
        // car_info_layout is declared as a plain View, so the found view is stored without a cast.
        target.car_info_layout = view;
        view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
        target.tvInStock = finder.castView(view, R.id.tv_in_stock, "field 'tvInStock'");
        view = finder.findRequiredView(source, R.id.fenqi_type, "field 'fenqiType'");
        target.fenqiType = finder.castView(view, R.id.fenqi_type, "field 'fenqiType'");
        view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
        target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
      }

    @Override public void unbind(T target) {
        // Base fields are cleared first, mirroring the order used in bind.
        super.unbind(target);

        // Each of the 23 fields assigned in bind is set to null here, one per line.
        target.leftText = null;
        target.title = null;
        target.vehicleType = null;
        target.date = null;
        target.series = null;
        target.model = null;
        target.price = null;
        target.option = null;
        target.picture = null;
        target.etMile = null;
        target.tvColor = null;
        target.etPrice = null;
        target.name = null;
        target.gender = null;
        target.etPhone = null;
        target.etDesc = null;
        target.etPrice2 = null;
        target.state = null;
        target.stateView = null;
        target.car_info_layout = null;
        target.tvInStock = null;
        target.fenqiType = null;
        target.tvPersonal = null;
      }
  }
