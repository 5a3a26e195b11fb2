/*
 * Binds the two views of one brand row to its ViewHolder. bind finds each required view by id and
 * casts it into brand_logo or brand_name, and unbind sets both fields back to null; unlike the
 * screen binder, it calls no parent binder.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class Vehicle$MyAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.cymerchant.fragment.Vehicle.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_logo, "field 'brand_logo'");
    target.brand_logo = finder.castView(view, R.id.brand_logo, "field 'brand_logo'");
    view = finder.findRequiredView(source, R.id.brand_name, "field 'brand_name'");
    target.brand_name = finder.castView(view, R.id.brand_name, "field 'brand_name'");
  }

  @Override public void unbind(T target) {
    target.brand_logo = null;
    target.brand_name = null;
  }
}
