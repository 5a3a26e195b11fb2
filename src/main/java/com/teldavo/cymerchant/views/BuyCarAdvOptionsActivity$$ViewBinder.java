/*
 * Wires BuyCarAdvOptionsActivity's annotated fields and click handlers to the views in its
 * inflated layout. bind runs the base binder first, then looks up each required view by id,
 * assigns ten fields, and attaches debounced click listeners that forward to the activity's
 * handlers. unbind reverses only the field assignments. bind has to run after the content view is
 * set, because every lookup is required and fails when an id is absent.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by BuyCarAdvOptionsActivity so the binder can write that activity's package-private
 * fields and call its handlers directly.
 */
public class BuyCarAdvOptionsActivity$$ViewBinder<T extends BuyCarAdvOptionsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs first, so fields declared in BaseActivity are bound before this
    // class's own fields.
    super.bind(finder, target, source);
    // One view variable is reused for every lookup, and each assignment replaces the previous
    // reference.
    View view;
    // findRequiredView throws when the id is not found and puts the quoted description in the
    // message, so a layout missing any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the field's declared type, here TextView; a widget of another type raises
    // an error that names the field.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
    target.rg1 = finder.castView(view, R.id.rg1, "field 'rg1'");
    view = finder.findRequiredView(source, R.id.rg2, "field 'rg2'");
    target.rg2 = finder.castView(view, R.id.rg2, "field 'rg2'");
    view = finder.findRequiredView(source, R.id.rg3, "field 'rg3'");
    target.rg3 = finder.castView(view, R.id.rg3, "field 'rg3'");
    view = finder.findRequiredView(source, R.id.cb_used_car, "field 'cb_used_car'");
    target.cb_used_car = finder.castView(view, R.id.cb_used_car, "field 'cb_used_car'");
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    // canvas is declared as a plain View, so it is assigned without a cast.
    target.canvas = view;
    // All nine radio buttons, rg1_1 through rg3_3, forward to the same OnClick(View), which tells
    // them apart by id; the clicked view is passed on so the handler can read its checked state.
    view = finder.findRequiredView(source, R.id.rg1_1, "method 'OnClick'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg1_2, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg1_3, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_1, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_2, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_3, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_1, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_2, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_3, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The search button's handler receives the view and builds and returns the result from there.
    view = finder.findRequiredView(source, R.id.adv_search, "method 'onAdvSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAdvSearch(p0);
        }
      });
    // The brand, color and city layouts call handlers that take no arguments, so the clicked view
    // p0 is dropped.
    view = finder.findRequiredView(source, R.id.brand_layout, "method 'onGetBrand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.color_layout, "method 'onGetColor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetColor();
        }
      });
    view = finder.findRequiredView(source, R.id.city_layout, "method 'onGetCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetCity();
        }
      });
  }

  /**
   * Clears only the fields set in bind, after the superclass does its part; the click listeners
   * stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.title = null;
    target.rightText = null;
    target.city = null;
    target.brand = null;
    target.color = null;
    target.rg1 = null;
    target.rg2 = null;
    target.rg3 = null;
    target.cb_used_car = null;
    target.canvas = null;
  }
}
