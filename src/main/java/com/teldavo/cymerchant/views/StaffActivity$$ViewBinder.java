/*
 * Looks up the title, right-hand text and list views by id, casts each to its field type and
 * stores it on the activity once the base binder has run. Unbind nulls all three after the base
 * class clears its own fields.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class StaffActivity$$ViewBinder<T extends StaffActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Every lookup is required, so a layout missing any of these ids fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.rightText = null;
    target.listView = null;
  }
}
