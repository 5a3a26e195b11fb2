/*
 * Binds the viewer's pager, page indicator and title into BigPictureActivity fields after the base
 * activity's bindings. Each id must exist in the layout, or findRequiredView fails naming the
 * field.
 */
package com.teldavo.cymerchant.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;
import com.viewpagerindicator.CirclePageIndicator;

public class BigPictureActivity$$ViewBinder<T extends BigPictureActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
      }

  /**
   * Clears the three fields after the base unbinding, so the activity no longer holds the viewer's
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewpager = null;
    target.indicator = null;
    target.title = null;
  }
}
