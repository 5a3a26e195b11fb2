/*
 * Binds the group and column title views of a SeriesAdapter.ViewHolder by id, requiring both to
 * exist. Unbind nulls both fields.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SeriesAdapter$ViewHolder$$ViewBinder<T extends SeriesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.groupTitle = finder.castView(view, R.id.group_title, "field 'groupTitle'");
    view = finder.findRequiredView(source, R.id.column_title, "field 'columnTitle'");
    target.columnTitle = finder.castView(view, R.id.column_title, "field 'columnTitle'");
  }

  @Override public void unbind(T target) {
    target.groupTitle = null;
    target.columnTitle = null;
  }
}
