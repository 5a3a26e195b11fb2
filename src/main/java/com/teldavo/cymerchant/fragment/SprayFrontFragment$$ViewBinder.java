/*
 * Binds SprayFrontFragment's buttons a, a1 and a2 and routes their clicks to target.onClick. Each
 * button gets a DebouncingOnClickListener, which drops clicks that arrive before its re-enable
 * callback has run on the main thread.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayFrontFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayFrontFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners capture it and pass the clicked view to its
   * onClick.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The error string names both the field and the onClick method, because this one id serves
    // both.
    view = finder.findRequiredView(source, R.id.a, "field 'a' and method 'onClick'");
    target.a = finder.castView(view, R.id.a, "field 'a'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.a1, "field 'a1' and method 'onClick'");
    target.a1 = finder.castView(view, R.id.a1, "field 'a1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.a2, "field 'a2' and method 'onClick'");
    target.a2 = finder.castView(view, R.id.a2, "field 'a2'");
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
   * Only the fields are nulled. The listeners stay on the views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.a = null;
    target.a1 = null;
    target.a2 = null;
  }
}
