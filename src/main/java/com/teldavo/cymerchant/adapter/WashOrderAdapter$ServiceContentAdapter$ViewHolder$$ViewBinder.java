/*
 * Binds the content, count and price text views of a ServiceContentAdapter.ViewHolder by resource
 * id, and unbind nulls them again. Each lookup fails with its field description if the id is
 * missing.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class WashOrderAdapter$ServiceContentAdapter$ViewHolder$$ViewBinder<T extends WashOrderAdapter.ServiceContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  /**
   * Clearing the fields leaves the holder with no references to the recycled row's views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.count = null;
    target.price = null;
  }
}
