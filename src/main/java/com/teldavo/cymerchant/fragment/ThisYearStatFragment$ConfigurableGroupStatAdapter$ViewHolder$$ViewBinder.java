/*
 * Fills a row holder's eleven view fields from a row view, and clears them again. bind looks up
 * each id under source. The finder raises an error naming the quoted field when an id is absent,
 * and castView casts the view to the field's declared type. unbind sets every field back to null.
 * The ids match the row layout that ConfigurableGroupStatAdapter inflates, so a layout change that
 * drops or retypes one of them breaks row creation.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class ThisYearStatFragment$ConfigurableGroupStatAdapter$ViewHolder$$ViewBinder<T extends ThisYearStatFragment.ConfigurableGroupStatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the ViewHolder constructor once for each newly inflated row; recycled rows reuse the
   * fields set here and are not bound again.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.<TextView>castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.<LinearLayout>castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.line1_name, "field 'line1Name'");
    target.line1Name = finder.<TextView>castView(view, R.id.line1_name, "field 'line1Name'");
    view = finder.findRequiredView(source, R.id.line1_count, "field 'line1Count'");
    target.line1Count = finder.<TextView>castView(view, R.id.line1_count, "field 'line1Count'");
    view = finder.findRequiredView(source, R.id.right1, "field 'right1'");
    target.right1 = finder.<ImageView>castView(view, R.id.right1, "field 'right1'");
    view = finder.findRequiredView(source, R.id.line1_money, "field 'line1Money'");
    target.line1Money = finder.<TextView>castView(view, R.id.line1_money, "field 'line1Money'");
    view = finder.findRequiredView(source, R.id.line2_name, "field 'line2Name'");
    target.line2Name = finder.<TextView>castView(view, R.id.line2_name, "field 'line2Name'");
    view = finder.findRequiredView(source, R.id.line2_count, "field 'line2Count'");
    target.line2Count = finder.<TextView>castView(view, R.id.line2_count, "field 'line2Count'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.<ImageView>castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.line2_money, "field 'line2Money'");
    target.line2Money = finder.<TextView>castView(view, R.id.line2_money, "field 'line2Money'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.money = null;
    target.groupView = null;
    target.line1Name = null;
    target.line1Count = null;
    target.right1 = null;
    target.line1Money = null;
    target.line2Name = null;
    target.line2Count = null;
    target.right2 = null;
    target.line2Money = null;
  }
}
