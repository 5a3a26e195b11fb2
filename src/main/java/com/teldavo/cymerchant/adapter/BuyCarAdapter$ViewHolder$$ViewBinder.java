/*
 * Binds the ten views of a BuyCarAdapter.ViewHolder from a car row by resource id and clears them
 * on unbind. This lets the adapter fill picture, names, dates, mileage, price and commission
 * without repeating view lookups.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

// ButterKnife finds this binder by its class name
public class BuyCarAdapter$ViewHolder$$ViewBinder<T extends BuyCarAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name when its id is missing from the row.
    // castView converts the found view to that field's declared type, such as ImageView for
    // picture and TextView for the rest.
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
    target.serial = finder.castView(view, R.id.serial, "field 'serial'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.drive_distance, "field 'driveDistance'");
    target.driveDistance = finder.castView(view, R.id.drive_distance, "field 'driveDistance'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.new_car_type, "field 'newCarType'");
    target.newCarType = finder.castView(view, R.id.new_car_type, "field 'newCarType'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    // Commission and its tag are bound in every row; the adapter hides them outside manager mode.
    target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");

  }

  /**
   * Nulling every field drops the holder's references to the row views, so the holder must be
   * bound again before it is used.
   */
  @Override
  public void unbind(T target) {
    target.picture = null;
    target.serial = null;
    target.brand = null;
    target.model = null;
    target.time = null;
    target.driveDistance = null;
    target.price = null;
    target.newCarType = null;
    target.commission = null;
    target.commissionTag = null;
  }
}
