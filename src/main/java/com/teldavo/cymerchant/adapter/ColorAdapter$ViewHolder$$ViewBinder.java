/*
 * Fills ColorAdapter.ViewHolder's three fields when ButterKnife.bind runs in the holder's
 * constructor; findRequiredView throws if the row lacks an id, naming the field in its message,
 * and castView types the name view as a TextView. unbind sets all three back to null.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class ColorAdapter$ViewHolder$$ViewBinder<T extends ColorAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.canvas_up, "field 'canvasUp'");
    target.canvasUp = view;
    view = finder.findRequiredView(source, R.id.canvas_down, "field 'canvasDown'");
    target.canvasDown = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.canvasUp = null;
    target.canvasDown = null;
    target.name = null;
  }
}
