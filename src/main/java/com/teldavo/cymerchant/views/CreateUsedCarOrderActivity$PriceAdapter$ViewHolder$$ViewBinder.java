/*
 * Binds and clears the six views of one price list row for PriceAdapter.ViewHolder, which calls
 * ButterKnife.bind(this, view) on each newly inflated row. bind looks up every id in that row view
 * and throws if one is missing. unbind nulls the same six fields.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class CreateUsedCarOrderActivity$PriceAdapter$ViewHolder$$ViewBinder<T extends CreateUsedCarOrderActivity.PriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    // canvas is declared as View, so it is stored without a cast; PriceAdapter paints its
    // background with the offer's color.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
  }

  /**
   * There is no super call because this class implements ButterKnife.ViewBinder directly and has
   * no parent binder.
   */
  @Override public void unbind(T target) {
    target.storeName = null;
    target.price1 = null;
    target.price2 = null;
    target.commission = null;
    target.color = null;
    target.canvas = null;
  }
}
