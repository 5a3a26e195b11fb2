/*
 * Binds an EvaSeriesAdapter.ViewHolder's group header and series title from a row by resource id
 * and clears both on unbind.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

// ButterKnife finds this binder by its class name
public class EvaSeriesAdapter$ViewHolder$$ViewBinder<T extends EvaSeriesAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a row layout missing either id fails here rather than later in
    // getView.
    view = finder.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.groupTitle = finder.castView(view, R.id.group_title, "field 'groupTitle'");
    view = finder.findRequiredView(source, R.id.column_title, "field 'columnTitle'");
    target.columnTitle = finder.castView(view, R.id.column_title, "field 'columnTitle'");
  }

  @Override
  public void unbind(T target) {
    target.groupTitle = null;
    target.columnTitle = null;
  }
}
