/*
 * Wires SprayMoreFragment's four part buttons to the inflated layout. For each id it looks the
 * view up, stores it in the matching field of target, and attaches a click listener that forwards
 * to target.onClick, so one handler serves all four buttons. bind must run before any click
 * reaches the fragment, and unbind clears the fields when ButterKnife.unbind is called from the
 * fragment's onDestroyView.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayMoreFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, and
    // castView fails the same way if the view cannot be cast to the field's Button type.
    view = finder.findRequiredView(source, R.id.left_mirror, "field 'leftMirror' and method 'onClick'");
    target.leftMirror = finder.castView(view, R.id.left_mirror, "field 'leftMirror'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap flips
    // a part only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_mirror, "field 'rightMirror' and method 'onClick'");
    target.rightMirror = finder.castView(view, R.id.right_mirror, "field 'rightMirror'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.knobs, "field 'knobs' and method 'onClick'");
    target.knobs = finder.castView(view, R.id.knobs, "field 'knobs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.whole, "field 'whole' and method 'onClick'");
    target.whole = finder.castView(view, R.id.whole, "field 'whole'");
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
    target.leftMirror = null;
    target.rightMirror = null;
    target.knobs = null;
    target.whole = null;
  }
}
