/*
 * Binds BrandActivity's title and list fields to their views, after the base binder has bound its
 * own fields, and clears both fields again on unbind.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class BrandActivity$$ViewBinder<T extends BrandActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to its views once unbound.
    target.title = null;
    target.list = null;
  }
}
