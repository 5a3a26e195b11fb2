/*
 * ButterKnife binder for the adapter's row holder. bind finds each of eleven required views in an
 * inflated row by id and casts it into the matching holder field, and unbind nulls the same eleven
 * fields. findRequiredView fails when an id is missing from the row, so the row layout must
 * contain every id listed here.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class HistoryStatFragment$ConfigurableGroupStatAdapter$ViewHolder$$ViewBinder<T extends HistoryStatFragment.ConfigurableGroupStatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView takes its target type from the field it is assigned to, so a view whose class does
    // not fit that field fails here, at bind time, rather than later when the row is filled.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.line1_name, "field 'line1Name'");
    target.line1Name = finder.castView(view, R.id.line1_name, "field 'line1Name'");
    view = finder.findRequiredView(source, R.id.line1_count, "field 'line1Count'");
    target.line1Count = finder.castView(view, R.id.line1_count, "field 'line1Count'");
    view = finder.findRequiredView(source, R.id.right1, "field 'right1'");
    target.right1 = finder.castView(view, R.id.right1, "field 'right1'");
    view = finder.findRequiredView(source, R.id.line1_money, "field 'line1Money'");
    target.line1Money = finder.castView(view, R.id.line1_money, "field 'line1Money'");
    view = finder.findRequiredView(source, R.id.line2_name, "field 'line2Name'");
    target.line2Name = finder.castView(view, R.id.line2_name, "field 'line2Name'");
    view = finder.findRequiredView(source, R.id.line2_count, "field 'line2Count'");
    target.line2Count = finder.castView(view, R.id.line2_count, "field 'line2Count'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.line2_money, "field 'line2Money'");
    target.line2Money = finder.castView(view, R.id.line2_money, "field 'line2Money'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are cleared; the row views themselves are left untouched and
    // can still be reused.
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
