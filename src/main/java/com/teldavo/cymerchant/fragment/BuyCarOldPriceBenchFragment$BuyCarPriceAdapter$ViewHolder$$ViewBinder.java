/*
 * Fills a list row's ViewHolder with the row's twenty views and later clears them. bind looks up
 * each id under source with findRequiredView, which fails with the given description if the view
 * is missing. It then casts the view to the type of the matching field through castView. unbind
 * sets the same fields back to null so the holder stops referring to the row's views. The
 * ViewHolder constructor reaches this class through ButterKnife.bind(this, view).
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teldavo.cymerchant.R;

/**
 * T is bounded by the adapter's ViewHolder so its package-private view fields can be assigned
 * directly, which works because this class is in the same package.
 */
public class BuyCarOldPriceBenchFragment$BuyCarPriceAdapter$ViewHolder$$ViewBinder<T extends BuyCarOldPriceBenchFragment.BuyCarPriceAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * source is the inflated row view passed by the ViewHolder constructor. Each find/cast pair uses
   * one layout id, and the quoted description names the field in the error raised when that id is
   * absent or has the wrong view type.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vehicle_type, "field 'vehicleType'");
    target.vehicleType = finder.castView(view, R.id.vehicle_type, "field 'vehicleType'");
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock'");
    target.tvInStock = finder.castView(view, R.id.tv_in_stock, "field 'tvInStock'");
    view = finder.findRequiredView(source, R.id.fenqi_type, "field 'fenqiType'");
    target.fenqiType = finder.castView(view, R.id.fenqi_type, "field 'fenqiType'");
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
    target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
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
    view = finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.date_view, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
    target.licTime = finder.castView(view, R.id.lic_time, "field 'licTime'");
    view = finder.findRequiredView(source, R.id.lic_view, "field 'licView'");
    target.licView = finder.castView(view, R.id.lic_view, "field 'licView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    // The field name keeps its underscore (drive_distance), and the description string repeats it
    // so error messages match the holder's field exactly.
    view = finder.findRequiredView(source, R.id.drive_distance, "field 'drive_distance'");
    target.drive_distance = finder.castView(view, R.id.drive_distance, "field 'drive_distance'");
    view = finder.findRequiredView(source, R.id.quote_time, "field 'quoteTime'");
    target.quoteTime = finder.castView(view, R.id.quote_time, "field 'quoteTime'");
  }

  /**
   * Clears exactly the fields assigned in bind. A view added to or removed from bind must be added
   * to or removed from this list as well.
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
    target.contentView = null;
    target.state = null;
    target.drive_distance = null;
    target.quoteTime = null;
  }
}
