/*
 * Binds the fragment's pull-to-refresh list field to the R.id.listView view, failing with the
 * quoted field description if that view is missing or of another type, and sets the field back to
 * null on unbind.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ThisYearStatFragment$$ViewBinder<T extends ThisYearStatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<PullToRefreshListView>castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
