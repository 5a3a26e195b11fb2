/*
 * Looks up the required spray_order_list view in the inflated layout, casts it and stores it in
 * the fragment's sprayOrderList field; unbind clears that field, which the fragment's network
 * callbacks test for null.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayOldManagerOrderFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayOldManagerOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spray_order_list, "field 'sprayOrderList'");
    target.sprayOrderList = finder.castView(view, R.id.spray_order_list, "field 'sprayOrderList'");
  }

  @Override
  public void unbind(T target) {
    target.sprayOrderList = null;
  }
}
