/*
 * Connects a Bench fragment to its inflated layout: bind looks up each view by id, stores it in
 * the matching field and hooks the scan, head and state buttons to their handlers, while unbind
 * clears those same nine fields. Bench.onCreateView calls bind through ButterKnife.bind and
 * onDestroyView calls unbind, so the fields are non-null only between those two calls.
 */
package com.teldavo.cymerchant.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.widget.SlidingTabLayout;

public class Bench$$ViewBinder<T extends Bench> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.scan, "field 'scan' and method 'onScan'");
    target.scan = finder.castView(view, R.id.scan, "field 'scan'");
    // The debouncing listener drops rapid repeat taps and passes the clicked view on to onScan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'onHead'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHead(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state, "field 'state' and method 'onState'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onState takes no arguments, unlike onScan and onHead, so the clicked view is not passed
        // on.
        target.onState();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile_no, "field 'mobileNo'");
    target.mobileNo = finder.castView(view, R.id.mobile_no, "field 'mobileNo'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.upper_layout, "field 'upper_layout'");
    // The field is declared as a plain View, so no cast is needed.
    target.upper_layout = view;
  }

  /**
   * Nulling the fields lets Bench detect a destroyed view: its network callbacks test head and
   * state for null before touching them.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tabs = null;
    target.scan = null;
    target.head = null;
    target.state = null;
    target.name = null;
    target.mobileNo = null;
    target.address = null;
    target.upper_layout = null;
  }
}
