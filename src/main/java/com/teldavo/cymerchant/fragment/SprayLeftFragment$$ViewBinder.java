/*
 * Binds SprayLeftFragment's four buttons c1, d1, e1 and f1 from the source view and gives each a
 * DebouncingOnClickListener that forwards the click to target.onClick. That listener drops any
 * click arriving before its re-enable callback has run on the main thread, so a quick double tap
 * is handled once.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayLeftFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayLeftFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners capture target. The same view
   * variable is reused, so each setOnClickListener goes on the button just looked up.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.c1, "field 'c1' and method 'onClick'");
    target.c1 = finder.castView(view, R.id.c1, "field 'c1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d1, "field 'd1' and method 'onClick'");
    target.d1 = finder.castView(view, R.id.d1, "field 'd1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.e1, "field 'e1' and method 'onClick'");
    target.e1 = finder.castView(view, R.id.e1, "field 'e1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.f1, "field 'f1' and method 'onClick'");
    target.f1 = finder.castView(view, R.id.f1, "field 'f1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the four fields but leaves the listeners set, and those listeners keep a reference to
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.c1 = null;
    target.d1 = null;
    target.e1 = null;
    target.f1 = null;
  }
}
