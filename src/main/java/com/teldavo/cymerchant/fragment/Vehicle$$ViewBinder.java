/*
 * Binds the Vehicle screen's views to its fields. bind first runs the parent binder, then looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. It also wires the type_view click to onChangeType. unbind runs the parent's unbind and
 * then sets the same fields to null, so bind must come before unbind.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class Vehicle$$ViewBinder<T extends com.teldavo.cymerchant.fragment.Vehicle> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields declared on BaseActivity are set before this
    // screen's own views are looked up.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the layout has no view with this id; the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.business, "field 'business'");
    target.business = finder.castView(view, R.id.business, "field 'business'");
    view = finder.findRequiredView(source, R.id.filter1_text, "field 'filter1_text'");
    target.filter1_text = finder.castView(view, R.id.filter1_text, "field 'filter1_text'");
    view = finder.findRequiredView(source, R.id.filter2, "field 'filter2'");
    target.filter2 = finder.castView(view, R.id.filter2, "field 'filter2'");
    view = finder.findRequiredView(source, R.id.filter2_text, "field 'filter2_text'");
    target.filter2_text = finder.castView(view, R.id.filter2_text, "field 'filter2_text'");
    view = finder.findRequiredView(source, R.id.filter3, "field 'filter3'");
    target.filter3 = finder.castView(view, R.id.filter3, "field 'filter3'");
    view = finder.findRequiredView(source, R.id.filtersGroup, "field 'filtersGroup'");
    target.filtersGroup = finder.castView(view, R.id.filtersGroup, "field 'filtersGroup'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.filter1_lv, "field 'filter1_lv'");
    target.filter1_lv = finder.castView(view, R.id.filter1_lv, "field 'filter1_lv'");
    view = finder.findRequiredView(source, R.id.filter1_view, "field 'filter1_view'");
    target.filter1_view = finder.castView(view, R.id.filter1_view, "field 'filter1_view'");
    view = finder.findRequiredView(source, R.id.filter2_lv, "field 'filter2_lv'");
    target.filter2_lv = finder.castView(view, R.id.filter2_lv, "field 'filter2_lv'");
    view = finder.findRequiredView(source, R.id.filter2_view, "field 'filter2_view'");
    target.filter2_view = finder.castView(view, R.id.filter2_view, "field 'filter2_view'");
    // type_view is looked up only to receive the click handler and is stored in no field.
    view = finder.findRequiredView(source, R.id.type_view, "method 'onChangeType'");
    // DebouncingOnClickListener passes a click on to doClick but ignores further clicks that
    // arrive right after it, so a quick double tap toggles the type only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeType(p0);
      }
    });
  }

  /**
   * After the parent's fields are released, each field set in bind is nulled so the screen no
   * longer holds these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.user = null;
    target.business = null;
    target.filter1_text = null;
    target.filter2 = null;
    target.filter2_text = null;
    target.filter3 = null;
    target.filtersGroup = null;
    target.viewpager = null;
    target.filter1_lv = null;
    target.filter1_view = null;
    target.filter2_lv = null;
    target.filter2_view = null;
  }
}
