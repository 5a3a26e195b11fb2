/*
 * Fills the fourteen view fields of one row holder of the statistics adapter from an inflated row
 * view. bind finds each required view by id and casts it to the type of its field, and unbind
 * clears the same fields. The adapter creates a holder only for a newly inflated row and keeps it
 * in the row's tag, so these lookups happen once per row view and not once per item shown.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class CompleteStatFragment$ConfigurableGroupStatAdapter$ViewHolder$$ViewBinder<T extends CompleteStatFragment.ConfigurableGroupStatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source and then cast to the field's declared type. The text
   * argument names the field, so a missing id or a view of the wrong type can be traced back to
   * that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // group_view is cast to LinearLayout, so in the row layout this id must be a LinearLayout or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.group_view, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.group_view, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.line1_name, "field 'line1Name'");
    target.line1Name = finder.castView(view, R.id.line1_name, "field 'line1Name'");
    view = finder.findRequiredView(source, R.id.line1_count, "field 'line1Count'");
    target.line1Count = finder.castView(view, R.id.line1_count, "field 'line1Count'");
    // The rightN views are cast to ImageView, so the row layout must declare each of them as an
    // image view.
    view = finder.findRequiredView(source, R.id.right1, "field 'right1'");
    target.right1 = finder.castView(view, R.id.right1, "field 'right1'");
    view = finder.findRequiredView(source, R.id.line2_name, "field 'line2Name'");
    target.line2Name = finder.castView(view, R.id.line2_name, "field 'line2Name'");
    view = finder.findRequiredView(source, R.id.line2_count, "field 'line2Count'");
    target.line2Count = finder.castView(view, R.id.line2_count, "field 'line2Count'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.line3_name, "field 'line3Name'");
    target.line3Name = finder.castView(view, R.id.line3_name, "field 'line3Name'");
    view = finder.findRequiredView(source, R.id.line3_count, "field 'line3Count'");
    target.line3Count = finder.castView(view, R.id.line3_count, "field 'line3Count'");
    view = finder.findRequiredView(source, R.id.right3, "field 'right3'");
    target.right3 = finder.castView(view, R.id.right3, "field 'right3'");
    view = finder.findRequiredView(source, R.id.line4_name, "field 'line4Name'");
    target.line4Name = finder.castView(view, R.id.line4_name, "field 'line4Name'");
    view = finder.findRequiredView(source, R.id.line4_count, "field 'line4Count'");
    target.line4Count = finder.castView(view, R.id.line4_count, "field 'line4Count'");
    view = finder.findRequiredView(source, R.id.right4, "field 'right4'");
    target.right4 = finder.castView(view, R.id.right4, "field 'right4'");
  }

  /**
   * Nulls exactly the fourteen fields that bind set, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.groupView = null;
    target.line1Name = null;
    target.line1Count = null;
    target.right1 = null;
    target.line2Name = null;
    target.line2Count = null;
    target.right2 = null;
    target.line3Name = null;
    target.line3Count = null;
    target.right3 = null;
    target.line4Name = null;
    target.line4Count = null;
    target.right4 = null;
  }
}
