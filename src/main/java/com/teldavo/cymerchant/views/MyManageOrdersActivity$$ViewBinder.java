/*
 * Wires MyManageOrdersActivity's title, right-hand text, tab strip and pager fields to views of
 * the inflated layout, after the superclass binds its own fields. Each lookup uses
 * findRequiredView, so a missing id stops binding with an error naming the field. unbind lets the
 * superclass clear its fields first, then clears these four.
 */
package com.teldavo.cymerchant.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;
import com.teldavo.cymerchant.widget.SlidingTabLayout;

public class MyManageOrdersActivity$$ViewBinder<T extends MyManageOrdersActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.rightText = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
