/*
 * Wires ModelColorActivity's title, list and empty-text fields to views of the inflated layout,
 * and clears them on unbind. The superclass binds its own fields first. Each lookup uses
 * findRequiredView, so a missing id stops binding with an error naming the field instead of
 * leaving it null.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class ModelColorActivity$$ViewBinder<T extends ModelColorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_list_view, "field 'empty_list_view'");
    target.empty_list_view = finder.castView(view, R.id.empty_list_view, "field 'empty_list_view'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.listView = null;
    target.empty_list_view = null;
  }
}
