/*
 * ButterKnife binder that, on bind, looks up the required pull-to-refresh list by its id and
 * stores it in the fragment's listView field. On unbind it sets that field back to null.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HistoryStatFragment$$ViewBinder<T extends HistoryStatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<PullToRefreshListView>castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
