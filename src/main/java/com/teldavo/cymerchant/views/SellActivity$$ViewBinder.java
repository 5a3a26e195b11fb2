/*
 * Connects SellActivity's view fields and click methods to the views of its inflated layout, and
 * later drops those field references. bind lets the base binder work first, then for each id finds
 * the view with findRequiredView, casts it with castView to the field's declared type, stores it
 * on the target and, for clickable ids, attaches a DebouncingOnClickListener that calls a target
 * method. unbind runs the base unbind and then sets every field that bind assigned back to null.
 * The listeners stay attached to the views themselves, because unbind only clears fields.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

/**
 * The bound T extends SellActivity lets bind assign the activity's package-visible fields and call
 * its click methods directly. The superclass handles whatever BaseActivity itself binds, so both
 * bind and unbind call super before doing their own work.
 */
public class SellActivity$$ViewBinder<T extends com.teldavo.cymerchant.views.SellActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder decides how to look up a view by id in source. The quoted descriptions are used only to
   * build the error message when a view is missing or has the wrong type, so they do not affect a
   * successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so by the time the SellActivity fields below are set, whatever
    // BaseActivity binds is already in place.
    super.bind(finder, target, source);

    // One reused local holds each found view, so a click listener can be attached to it right
    // after the field is cast and stored.
    View view;
    // findRequiredView fails when the id is absent. Every id listed here must therefore exist in
    // the layout set in SellActivity.onCreate, or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method, because this one view is stored and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.photo_pre_1, "field 'photoPre1' and method 'onPhotoPre1'");
    target.photoPre1 = finder.castView(view, R.id.photo_pre_1, "field 'photoPre1'");
    // A DebouncingOnClickListener ignores a further click that arrives before the previous click's
    // re-enable has run. A fast double tap on a photo slot therefore starts one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each photo slot forwards to its own handler: slot n calls onPhotoPren with the clicked
        // view, so the six slots get separate request codes in the activity.
        target.onPhotoPre1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_2, "field 'photoPre2' and method 'onPhotoPre2'");
    target.photoPre2 = finder.castView(view, R.id.photo_pre_2, "field 'photoPre2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_3, "field 'photoPre3' and method 'onPhotoPre3'");
    target.photoPre3 = finder.castView(view, R.id.photo_pre_3, "field 'photoPre3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_4, "field 'photoPre4' and method 'onPhotoPre4'");
    target.photoPre4 = finder.castView(view, R.id.photo_pre_4, "field 'photoPre4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre4(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_5, "field 'photoPre5' and method 'onPhotoPre5'");
    target.photoPre5 = finder.castView(view, R.id.photo_pre_5, "field 'photoPre5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre5(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_6, "field 'photoPre6' and method 'onPhotoPre6'");
    target.photoPre6 = finder.castView(view, R.id.photo_pre_6, "field 'photoPre6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre6(p0);
      }
    });
    // scanVin is stored and clickable, but the method it forwards to, onScanVin, does nothing in
    // the activity.
    view = finder.findRequiredView(source, R.id.scan_vin, "field 'scanVin' and method 'onScanVin'");
    target.scanVin = finder.castView(view, R.id.scan_vin, "field 'scanVin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanVin(p0);
      }
    });
    // Views with no listener only go through lookup and cast. A failed cast reports the field
    // named in the description.
    view = finder.findRequiredView(source, R.id.et_vin, "field 'etVin'");
    target.etVin = finder.castView(view, R.id.et_vin, "field 'etVin'");
    view = finder.findRequiredView(source, R.id.brand_tag, "field 'brandTag'");
    target.brandTag = finder.castView(view, R.id.brand_tag, "field 'brandTag'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    // onGetBrand takes no parameter, so the forwarding call drops the clicked view p0. The same
    // applies to onGetColor below.
    view = finder.findRequiredView(source, R.id.brand, "field 'brand' and method 'onGetBrand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.lic_time_tag, "field 'licTimeTag'");
    target.licTimeTag = finder.castView(view, R.id.lic_time_tag, "field 'licTimeTag'");
    view = finder.findRequiredView(source, R.id.right3, "field 'right3'");
    target.right3 = finder.castView(view, R.id.right3, "field 'right3'");
    view = finder.findRequiredView(source, R.id.tv_lic_time, "field 'tvLicTime'");
    target.tvLicTime = finder.castView(view, R.id.tv_lic_time, "field 'tvLicTime'");
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime' and method 'onLicTime'");
    target.licTime = finder.castView(view, R.id.lic_time, "field 'licTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLicTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_tag, "field 'cityTag'");
    target.cityTag = finder.castView(view, R.id.city_tag, "field 'cityTag'");
    view = finder.findRequiredView(source, R.id.right4, "field 'right4'");
    target.right4 = finder.castView(view, R.id.right4, "field 'right4'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.mile_tag, "field 'mileTag'");
    target.mileTag = finder.castView(view, R.id.mile_tag, "field 'mileTag'");
    view = finder.findRequiredView(source, R.id.right5, "field 'right5'");
    target.right5 = finder.castView(view, R.id.right5, "field 'right5'");
    view = finder.findRequiredView(source, R.id.et_mile, "field 'etMile'");
    target.etMile = finder.castView(view, R.id.et_mile, "field 'etMile'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.color, "field 'color' and method 'onGetColor'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetColor();
      }
    });
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.right7, "field 'right7'");
    target.right7 = finder.castView(view, R.id.right7, "field 'right7'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // All nine highlight icons forward to the same onClick. That method tells them apart with
    // view.getId(), so their ids must match the cases in its switch.
    view = finder.findRequiredView(source, R.id.highlight_iv_1, "field 'highlightIv1' and method 'onClick'");
    target.highlightIv1 = finder.castView(view, R.id.highlight_iv_1, "field 'highlightIv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_2, "field 'highlightIv2' and method 'onClick'");
    target.highlightIv2 = finder.castView(view, R.id.highlight_iv_2, "field 'highlightIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_3, "field 'highlightIv3' and method 'onClick'");
    target.highlightIv3 = finder.castView(view, R.id.highlight_iv_3, "field 'highlightIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_4, "field 'highlightIv4' and method 'onClick'");
    target.highlightIv4 = finder.castView(view, R.id.highlight_iv_4, "field 'highlightIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_5, "field 'highlightIv5' and method 'onClick'");
    target.highlightIv5 = finder.castView(view, R.id.highlight_iv_5, "field 'highlightIv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_6, "field 'highlightIv6' and method 'onClick'");
    target.highlightIv6 = finder.castView(view, R.id.highlight_iv_6, "field 'highlightIv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_7, "field 'highlightIv7' and method 'onClick'");
    target.highlightIv7 = finder.castView(view, R.id.highlight_iv_7, "field 'highlightIv7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_8, "field 'highlightIv8' and method 'onClick'");
    target.highlightIv8 = finder.castView(view, R.id.highlight_iv_8, "field 'highlightIv8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_9, "field 'highlightIv9' and method 'onClick'");
    target.highlightIv9 = finder.castView(view, R.id.highlight_iv_9, "field 'highlightIv9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type_tag, "field 'typeTag'");
    target.typeTag = finder.castView(view, R.id.type_tag, "field 'typeTag'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    // The whole typeView container receives the click, so a tap anywhere on the sex switch toggles
    // it. The male and female buttons are only bound as fields for recoloring.
    view = finder.findRequiredView(source, R.id.type_view, "field 'typeView' and method 'onChangeType'");
    target.typeView = finder.castView(view, R.id.type_view, "field 'typeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tag, "field 'phoneTag'");
    target.phoneTag = finder.castView(view, R.id.phone_tag, "field 'phoneTag'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    // btnIssue starts publish. In read-only mode the activity hides this button after binding, so
    // the listener is attached even when it cannot be reached.
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'publish'");
    target.btnIssue = finder.castView(view, R.id.btn_issue, "field 'btnIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publish(p0);
      }
    });
    // ht1 to ht9 are the labels that onClick and getData recolor next to the nine highlight icons.
    // They are bound as plain fields with no listener.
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
    view = finder.findRequiredView(source, R.id.shade, "field 'shade'");
    target.shade = finder.castView(view, R.id.shade, "field 'shade'");
    // canvas is declared as plain View, so the found view is stored without a castView call.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
    view = finder.findRequiredView(source, R.id.et_transfer, "field 'et_transfer'");
    target.et_transfer = finder.castView(view, R.id.et_transfer, "field 'et_transfer'");
    // name_layout, unshelve and choose_price are bound for clicks only. No field stores them, so
    // unbind has nothing to clear for these three.
    view = finder.findRequiredView(source, R.id.name_layout, "method 'onNameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameLayout(p0);
      }
    });
    // onUnshelveClick and onChoosePriceClick take no arguments, so the clicked view is dropped.
    view = finder.findRequiredView(source, R.id.unshelve, "method 'onUnshelveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnshelveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_price, "method 'onChoosePriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoosePriceClick();
      }
    });
  }

  /**
   * unbind mirrors the field part of bind, in the same order. It nulls each view reference on the
   * target after the base unbind, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The list must stay in step with bind. A field bound there but left out here keeps its view
    // reference after unbind.
    target.title = null;
    target.photoPre1 = null;
    target.photoPre2 = null;
    target.photoPre3 = null;
    target.photoPre4 = null;
    target.photoPre5 = null;
    target.photoPre6 = null;
    target.scanVin = null;
    target.etVin = null;
    target.brandTag = null;
    target.right2 = null;
    target.tvBrand = null;
    target.brand = null;
    target.licTimeTag = null;
    target.right3 = null;
    target.tvLicTime = null;
    target.licTime = null;
    target.cityTag = null;
    target.right4 = null;
    target.tvCity = null;
    target.city = null;
    target.mileTag = null;
    target.right5 = null;
    target.etMile = null;
    target.tvColor = null;
    target.color = null;
    target.priceTag = null;
    target.right7 = null;
    target.etPrice = null;
    target.highlightIv1 = null;
    target.highlightIv2 = null;
    target.highlightIv3 = null;
    target.highlightIv4 = null;
    target.highlightIv5 = null;
    target.highlightIv6 = null;
    target.highlightIv7 = null;
    target.highlightIv8 = null;
    target.highlightIv9 = null;
    target.name = null;
    target.typeTag = null;
    target.male = null;
    target.female = null;
    target.typeView = null;
    target.phoneTag = null;
    target.etPhone = null;
    target.etDesc = null;
    target.btnIssue = null;
    // The nine highlight labels are cleared with the rest. After unbind, any onClick or getData
    // callback that still runs would find these fields null.
    target.ht1 = null;
    target.ht2 = null;
    target.ht3 = null;
    target.ht4 = null;
    target.ht5 = null;
    target.ht6 = null;
    target.ht7 = null;
    target.ht8 = null;
    target.ht9 = null;
    target.shade = null;
    // canvas is cleared even though it was stored without a cast.
    target.canvas = null;
    target.et_transfer = null;
  }
}
