/*
 * Binds the five part buttons c2, d2, e2, f2 and j2 to the fragment's fields and routes each
 * button's clicks to the fragment's single onClick, which tells them apart by view ID. Each view
 * is required, so an ID missing from the layout fails at bind time with the given description.
 * DebouncingOnClickListener drops a click that follows too closely on another, so rapid taps do
 * not toggle a part twice. unbind nulls all five fields.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayRightFragment$$ViewBinder<T extends com.teldavo.cymerchant.fragment.SprayRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both stored in a field and given a listener, so each block binds one field
    // and one click route.
    view = finder.findRequiredView(source, R.id.c2, "field 'c2' and method 'onClick'");
    target.c2 = finder.castView(view, R.id.c2, "field 'c2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.d2, "field 'd2' and method 'onClick'");
    target.d2 = finder.castView(view, R.id.d2, "field 'd2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.e2, "field 'e2' and method 'onClick'");
    target.e2 = finder.castView(view, R.id.e2, "field 'e2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.f2, "field 'f2' and method 'onClick'");
    target.f2 = finder.castView(view, R.id.f2, "field 'f2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.j2, "field 'j2' and method 'onClick'");
    target.j2 = finder.castView(view, R.id.j2, "field 'j2'");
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
    // Clearing the fields releases the destroyed views; the fragment calls this from
    // onDestroyView.
    target.c2 = null;
    target.d2 = null;
    target.e2 = null;
    target.f2 = null;
    target.j2 = null;
  }
}
