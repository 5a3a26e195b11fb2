/*
 * Connects the fragment's pull-to-refresh list field to its layout: bind looks up the required
 * view with id listView in source and casts it to the field type, and unbind sets the field back
 * to null.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CompleteStatFragment$$ViewBinder<T extends CompleteStatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
