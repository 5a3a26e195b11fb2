/*
 * Binds the fragment's pull-to-refresh scroll view field to R.id.ptr_view, failing with the quoted
 * field description if that view is missing or of another type, and sets the field back to null on
 * unbind.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TodayStatPtrFragment$$ViewBinder<T extends TodayStatPtrFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_view, "field 'ptrView'");
    target.ptrView = finder.<PullToRefreshScrollView>castView(view, R.id.ptr_view, "field 'ptrView'");
  }

  @Override public void unbind(T target) {
    target.ptrView = null;
  }
}
