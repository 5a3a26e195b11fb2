/*
 * Wires BaseActivity's back click: bind looks up the optional view with id left in source and,
 * when it exists, sends its clicks through a debouncing listener to target.onBack; unbind is empty
 * because bind assigns no fields.
 */
package com.teldavo.cymerchant.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.left, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
  }
}
