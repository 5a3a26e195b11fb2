/*
 * Binds the title field and wires the new-car and used-car rows to the activity's two order
 * handlers. unbind clears only the title, because the click wiring stores no field on the target.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class WantedCarOrderActivity$$ViewBinder<T extends WantedCarOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // The description names the handler method for the error raised when the row is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.new_car_layout, "method 'onNewCarOrder'");
        // ButterKnife's debouncing listener ignores a rapid repeat tap, so a double tap starts the
        // brand picker once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onNewCarOrder();
            }
          });
        view = finder.findRequiredView(source, R.id.used_car_layout, "method 'onUsedCarOrder'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onUsedCarOrder();
            }
          });
      }

    @Override public void unbind(T target) {
        super.unbind(target);

        // The click listeners stay on the row views; only the field reference is dropped.
        target.title = null;
      }
  }
