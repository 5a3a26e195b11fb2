/*
 * Extends the parent binder: bind first wires the back click, then assigns the title and
 * order_list views to the target; both lookups are optional, so either field may be left null.
 * unbind clears both fields after the parent's unbind.
 */
package com.teldavo.cymerchant.base;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.title, null);
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findOptionalView(source, R.id.order_list, null);
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.title = null;
    target.orderList = null;
  }
}
