/*
 * Binds the seventeen views of one sold-car order row into a row holder, and nulls them all on
 * unbind. It implements ViewBinder directly and has no base binder, so there are no super calls
 * and no click listeners. The source is the inflated row passed to ButterKnife.bind(this, view)
 * from the holder's constructor. Each lookup uses findRequiredView, so the row layout must contain
 * every id bound here.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldavo.cymerchant.R;

public class SellHistoryOrderActivity$SellCarOrderAdapter$ViewHolder$$ViewBinder<T extends SellHistoryOrderActivity.SellCarOrderAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Views are looked up and cast in field order. Any missing id stops the bind with an error that
   * names the field from the description string.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.vehicle_type, "field 'vehicleType'");
    target.vehicleType = finder.castView(view, R.id.vehicle_type, "field 'vehicleType'");
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
    target.tvInStock = finder.castView(view, R.id.tv_in_stock, "field 'tvInStock'");
    view = finder.findRequiredView(source, R.id.fenqi_type, "field 'fenqiType'");
    target.fenqiType = finder.castView(view, R.id.fenqi_type, "field 'fenqiType'");
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
    target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
    // picture is cast to the holder's ImageView field type, and the adapter loads the car photo
    // into it.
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
    // commissionTag is bound separately from commission because the adapter shows or hides the tag
    // on its own, depending on the car type.
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.date_tag, "field 'dateTag'");
    target.dateTag = finder.castView(view, R.id.date_tag, "field 'dateTag'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // dateView and licView are the container layouts around the date and licence texts, and they
    // are cast to LinearLayout.
    view = finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.date_view, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
    target.licTime = finder.castView(view, R.id.lic_time, "field 'licTime'");
    view = finder.findRequiredView(source, R.id.lic_view, "field 'licView'");
    target.licView = finder.castView(view, R.id.lic_view, "field 'licView'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
  }

  /**
   * Every field that bind set is nulled here, so the holder no longer references the row's views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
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
  }
}
