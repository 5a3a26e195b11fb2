/*
 * Binds SprayRearFragment's three buttons b, b1 and b2. Each is looked up in the inflated layout,
 * stored on target and given a click listener that forwards to target.onClick. unbind nulls the
 * three fields once ButterKnife.unbind runs from the fragment's onDestroyView.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayRearFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayRearFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, or the view is not a Button, binding fails with the quoted description
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.b, "field 'b' and method 'onClick'");
    target.b = finder.castView(view, R.id.b, "field 'b'");
    // Debounced, so a burst of taps counts as one.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.b1, "field 'b1' and method 'onClick'");
    target.b1 = finder.castView(view, R.id.b1, "field 'b1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.b2, "field 'b2' and method 'onClick'");
    target.b2 = finder.castView(view, R.id.b2, "field 'b2'");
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

  @Override
  public void unbind(T target) {
    target.b = null;
    target.b1 = null;
    target.b2 = null;
  }
}
