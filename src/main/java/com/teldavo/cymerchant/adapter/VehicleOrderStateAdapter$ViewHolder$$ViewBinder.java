/*
 * Binds the three views of a VehicleOrderStateAdapter.ViewHolder by resource id when a state row
 * is created, and unbind nulls them again.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class VehicleOrderStateAdapter$ViewHolder$$ViewBinder<T extends VehicleOrderStateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, findRequiredView fails with the quoted field description when the layout has
    // no view with that id, so all three ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.checked, "field 'checked'");
    target.checked = finder.castView(view, R.id.checked, "field 'checked'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    // The background field is a plain View, so the found view is stored without a cast.
    target.background = view;
  }

  @Override public void unbind(T target) {
    target.state = null;
    target.checked = null;
    target.background = null;
  }
}
