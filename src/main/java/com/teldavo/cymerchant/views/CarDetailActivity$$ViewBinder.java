/*
 * Connects a car detail screen's widget fields and click handlers to the views of its layout, and
 * later detaches the fields again. bind first lets the parent binder attach its own fields, then
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. Five of these views also get a debounced click listener that forwards to a handler
 * on the target, and one more view gets only a listener. unbind mirrors this: the parent clears
 * its fields, then every field that bind assigned is set to null, so the fields are usable only
 * between the two calls.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

/**
 * The type parameter bounds the target to the car detail activity or a subclass, so every field
 * written below is reachable, while the parent binder handles the base activity's fields.
 */
public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required: a layout without one of these ids makes the finder fail with
   * the given description naming the field or method, instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Parent fields are bound first, so the base class's views are in place before this class's
    // views are assigned.
    super.bind(finder, target, source);

    View view;
    // One view variable is reused for every lookup, and each value is consumed by the following
    // cast or listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.lic_year, "field 'licYear'");
    target.licYear = finder.castView(view, R.id.lic_year, "field 'licYear'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    // canvas is declared as a plain View, so the found view is stored without a cast; the same
    // holds for the other plain View fields further down.
    target.canvas = view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.highlight_iv_1, "field 'highlightIv1'");
    target.highlightIv1 = finder.castView(view, R.id.highlight_iv_1, "field 'highlightIv1'");
    view = finder.findRequiredView(source, R.id.highlight_iv_2, "field 'highlightIv2'");
    target.highlightIv2 = finder.castView(view, R.id.highlight_iv_2, "field 'highlightIv2'");
    view = finder.findRequiredView(source, R.id.highlight_iv_3, "field 'highlightIv3'");
    target.highlightIv3 = finder.castView(view, R.id.highlight_iv_3, "field 'highlightIv3'");
    view = finder.findRequiredView(source, R.id.highlight_iv_4, "field 'highlightIv4'");
    target.highlightIv4 = finder.castView(view, R.id.highlight_iv_4, "field 'highlightIv4'");
    view = finder.findRequiredView(source, R.id.highlight_iv_5, "field 'highlightIv5'");
    target.highlightIv5 = finder.castView(view, R.id.highlight_iv_5, "field 'highlightIv5'");
    view = finder.findRequiredView(source, R.id.highlight_iv_6, "field 'highlightIv6'");
    target.highlightIv6 = finder.castView(view, R.id.highlight_iv_6, "field 'highlightIv6'");
    view = finder.findRequiredView(source, R.id.highlight_iv_7, "field 'highlightIv7'");
    target.highlightIv7 = finder.castView(view, R.id.highlight_iv_7, "field 'highlightIv7'");
    view = finder.findRequiredView(source, R.id.highlight_iv_8, "field 'highlightIv8'");
    target.highlightIv8 = finder.castView(view, R.id.highlight_iv_8, "field 'highlightIv8'");
    view = finder.findRequiredView(source, R.id.highlight_iv_9, "field 'highlightIv9'");
    target.highlightIv9 = finder.castView(view, R.id.highlight_iv_9, "field 'highlightIv9'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The description names both the field and the click method because the same view feeds the
    // field and the listener attached just below.
    view = finder.findRequiredView(source, R.id.appointment, "field 'appointment' and method 'onAppoint'");
    target.appointment = finder.castView(view, R.id.appointment, "field 'appointment'");
    // Clicks go through a debouncing listener whose doClick forwards to the target, passing the
    // clicked view on as the argument.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAppoint(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.create_order, "field 'create_order' and method 'onCreateOrder'");
    target.create_order = finder.castView(view, R.id.create_order, "field 'create_order'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCreateOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vender_name, "field 'venderName'");
    target.venderName = finder.castView(view, R.id.vender_name, "field 'venderName'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.vender_address, "field 'venderAddress'");
    target.venderAddress = finder.castView(view, R.id.vender_address, "field 'venderAddress'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit' and method 'payDeposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.payDeposit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ht1, "field 'ht1'");
    target.ht1 = finder.castView(view, R.id.ht1, "field 'ht1'");
    view = finder.findRequiredView(source, R.id.ht2, "field 'ht2'");
    target.ht2 = finder.castView(view, R.id.ht2, "field 'ht2'");
    view = finder.findRequiredView(source, R.id.ht3, "field 'ht3'");
    target.ht3 = finder.castView(view, R.id.ht3, "field 'ht3'");
    view = finder.findRequiredView(source, R.id.ht4, "field 'ht4'");
    target.ht4 = finder.castView(view, R.id.ht4, "field 'ht4'");
    view = finder.findRequiredView(source, R.id.ht5, "field 'ht5'");
    target.ht5 = finder.castView(view, R.id.ht5, "field 'ht5'");
    view = finder.findRequiredView(source, R.id.ht6, "field 'ht6'");
    target.ht6 = finder.castView(view, R.id.ht6, "field 'ht6'");
    view = finder.findRequiredView(source, R.id.ht7, "field 'ht7'");
    target.ht7 = finder.castView(view, R.id.ht7, "field 'ht7'");
    view = finder.findRequiredView(source, R.id.ht8, "field 'ht8'");
    target.ht8 = finder.castView(view, R.id.ht8, "field 'ht8'");
    view = finder.findRequiredView(source, R.id.ht9, "field 'ht9'");
    target.ht9 = finder.castView(view, R.id.ht9, "field 'ht9'");
    // Both the field and the click handler come from this one view, as with appointment,
    // create_order, tel and deposit above.
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onCollect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onCollect takes no argument, so the clicked view is dropped here, unlike the handlers
          // above.
          target.onCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.license_date_view, "field 'license_date_view'");
    target.license_date_view = view;
    view = finder.findRequiredView(source, R.id.distance_view, "field 'distance_view'");
    target.distance_view = view;
    view = finder.findRequiredView(source, R.id.transfer_view, "field 'transfer_view'");
    target.transfer_view = view;
    view = finder.findRequiredView(source, R.id.transfer, "field 'transfer'");
    target.transfer = finder.castView(view, R.id.transfer, "field 'transfer'");
    view = finder.findRequiredView(source, R.id.series, "field 'series'");
    target.series = finder.castView(view, R.id.series, "field 'series'");
    view = finder.findRequiredView(source, R.id.commission_view, "field 'commission_view'");
    target.commission_view = view;
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.fixed_price, "field 'fixed_price'");
    target.fixed_price = finder.castView(view, R.id.fixed_price, "field 'fixed_price'");
    view = finder.findRequiredView(source, R.id.specialOfferState, "field 'specialOfferState'");
    target.specialOfferState = finder.castView(view, R.id.specialOfferState, "field 'specialOfferState'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'price_tag'");
    target.price_tag = finder.castView(view, R.id.price_tag, "field 'price_tag'");
    view = finder.findRequiredView(source, R.id.specialOfferState_tag, "field 'specialOfferState_tag'");
    target.specialOfferState_tag = finder.castView(view, R.id.specialOfferState_tag, "field 'specialOfferState_tag'");
    view = finder.findRequiredView(source, R.id.fixed_price_tag, "field 'fixed_price_tag'");
    target.fixed_price_tag = finder.castView(view, R.id.fixed_price_tag, "field 'fixed_price_tag'");
    view = finder.findRequiredView(source, R.id.specialOfferState_line, "field 'specialOfferState_line'");
    target.specialOfferState_line = view;
    view = finder.findRequiredView(source, R.id.sold_state, "field 'sold_state'");
    target.sold_state = finder.castView(view, R.id.sold_state, "field 'sold_state'");
    // The share view is looked up only to attach its click handler; no field holds it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.share, "method 'onShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShare();
        }
      });
  }

  /**
   * Clears every field that bind assigned, after the parent clears its own, so the target keeps no
   * references to these views; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // From here on the target's view fields are null, so any handler or callback that touches them
    // must not run after unbind.
    target.title = null;
    target.viewpager = null;
    target.indicator = null;
    target.brand = null;
    target.model = null;
    target.licYear = null;
    target.city = null;
    target.distance = null;
    target.color = null;
    target.canvas = null;
    target.price = null;
    target.highlightIv1 = null;
    target.highlightIv2 = null;
    target.highlightIv3 = null;
    target.highlightIv4 = null;
    target.highlightIv5 = null;
    target.highlightIv6 = null;
    target.highlightIv7 = null;
    target.highlightIv8 = null;
    target.highlightIv9 = null;
    target.tvDesc = null;
    target.appointment = null;
    target.create_order = null;
    target.venderName = null;
    target.tel = null;
    target.contactName = null;
    target.venderAddress = null;
    target.deposit = null;
    target.ht1 = null;
    target.ht2 = null;
    target.ht3 = null;
    target.ht4 = null;
    target.ht5 = null;
    target.ht6 = null;
    target.ht7 = null;
    target.ht8 = null;
    target.ht9 = null;
    target.collect = null;
    target.license_date_view = null;
    target.distance_view = null;
    target.transfer_view = null;
    target.transfer = null;
    target.series = null;
    target.commission_view = null;
    target.commission = null;
    target.fixed_price = null;
    target.specialOfferState = null;
    target.price_tag = null;
    target.specialOfferState_tag = null;
    target.fixed_price_tag = null;
    target.specialOfferState_line = null;
    target.sold_state = null;
  }
}
