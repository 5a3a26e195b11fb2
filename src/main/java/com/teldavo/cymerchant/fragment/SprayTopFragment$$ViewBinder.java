/*
 * Binds SprayTopFragment's three buttons g, h and i. Each view is found by id in the inflated
 * layout, stored on target and given a debounced click listener that calls target.onClick. unbind
 * clears the three fields when ButterKnife.unbind runs from the fragment's onDestroyView.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayTopFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted description if the id is absent or the
    // view is not a Button, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.g, "field 'g' and method 'onClick'");
    target.g = finder.castView(view, R.id.g, "field 'g'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.h, "field 'h' and method 'onClick'");
    target.h = finder.castView(view, R.id.h, "field 'h'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i, "field 'i' and method 'onClick'");
    target.i = finder.castView(view, R.id.i, "field 'i'");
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
    target.g = null;
    target.h = null;
    target.i = null;
  }
}
