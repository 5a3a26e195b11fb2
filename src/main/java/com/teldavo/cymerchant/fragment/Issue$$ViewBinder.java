/*
 * Connects the car-listing form in Issue to its layout. bind looks up each view by id in source,
 * stores it in the matching field of target and, for tappable views, installs a debounced listener
 * that forwards the tap to a handler method on target. unbind undoes only the field half, setting
 * back to null each field that bind filled. The two calls are paired: bind when a view hierarchy
 * is attached, unbind when it is released, then bind again for the next one. Listeners keep their
 * own reference to target, so taps reach its handlers without going through the fields.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;

/**
 * The type parameter lets the same binder serve Issue or any subclass of it, since every field and
 * handler it touches is declared on Issue and reached through target.
 */
public class Issue$$ViewBinder<T extends Issue> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener must be attached right
    // after its own lookup and before view is reassigned.
    View view;
    // findRequiredView finds the view and castView checks it against the field's declared type,
    // here TextView, so a layout that uses another widget for this id fails at bind time instead
    // of at first use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each of the six photo slots gets both a field and its own handler, onPhotoPre1 to
    // onPhotoPre6, and Issue uses these to pick a distinct request code per slot.
    view = finder.findRequiredView(source, R.id.photo_pre_1, "field 'photoPre1' and method 'onPhotoPre1'");
    target.photoPre1 = finder.castView(view, R.id.photo_pre_1, "field 'photoPre1'");
    // The debouncing listener ignores taps that arrive before it has re-enabled itself after a
    // click, so a very quick double tap opens the picture picker once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the handler is still
        // reached after unbind has nulled the field.
        target.onPhotoPre1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_2, "field 'photoPre2' and method 'onPhotoPre2'");
    target.photoPre2 = finder.castView(view, R.id.photo_pre_2, "field 'photoPre2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoPre2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_3, "field 'photoPre3' and method 'onPhotoPre3'");
    target.photoPre3 = finder.castView(view, R.id.photo_pre_3, "field 'photoPre3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoPre3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_4, "field 'photoPre4' and method 'onPhotoPre4'");
    target.photoPre4 = finder.castView(view, R.id.photo_pre_4, "field 'photoPre4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoPre4(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_5, "field 'photoPre5' and method 'onPhotoPre5'");
    target.photoPre5 = finder.castView(view, R.id.photo_pre_5, "field 'photoPre5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoPre5(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_6, "field 'photoPre6' and method 'onPhotoPre6'");
    target.photoPre6 = finder.castView(view, R.id.photo_pre_6, "field 'photoPre6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoPre6(p0);
      }
    });
    // From here until the highlight icons, the fields have no click handler: they are labels,
    // arrows and input boxes that Issue only reads or restyles.
    view = finder.findRequiredView(source, R.id.vin_tag, "field 'vinTag'");
    target.vinTag = finder.castView(view, R.id.vin_tag, "field 'vinTag'");
    view = finder.findRequiredView(source, R.id.et_vin, "field 'etVin'");
    target.etVin = finder.castView(view, R.id.et_vin, "field 'etVin'");
    view = finder.findRequiredView(source, R.id.brand_tag, "field 'brandTag'");
    target.brandTag = finder.castView(view, R.id.brand_tag, "field 'brandTag'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.lic_time_tag, "field 'licTimeTag'");
    target.licTimeTag = finder.castView(view, R.id.lic_time_tag, "field 'licTimeTag'");
    view = finder.findRequiredView(source, R.id.right3, "field 'right3'");
    target.right3 = finder.castView(view, R.id.right3, "field 'right3'");
    view = finder.findRequiredView(source, R.id.tv_lic_time, "field 'tvLicTime'");
    target.tvLicTime = finder.castView(view, R.id.tv_lic_time, "field 'tvLicTime'");
    view = finder.findRequiredView(source, R.id.et_transfer, "field 'etTransfer'");
    target.etTransfer = finder.castView(view, R.id.et_transfer, "field 'etTransfer'");
    view = finder.findRequiredView(source, R.id.city_tag, "field 'cityTag'");
    target.cityTag = finder.castView(view, R.id.city_tag, "field 'cityTag'");
    view = finder.findRequiredView(source, R.id.right4, "field 'right4'");
    target.right4 = finder.castView(view, R.id.right4, "field 'right4'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.mile_tag, "field 'mileTag'");
    target.mileTag = finder.castView(view, R.id.mile_tag, "field 'mileTag'");
    view = finder.findRequiredView(source, R.id.right5, "field 'right5'");
    target.right5 = finder.castView(view, R.id.right5, "field 'right5'");
    view = finder.findRequiredView(source, R.id.et_mile, "field 'etMile'");
    target.etMile = finder.castView(view, R.id.et_mile, "field 'etMile'");
    view = finder.findRequiredView(source, R.id.color_tag, "field 'colorTag'");
    target.colorTag = finder.castView(view, R.id.color_tag, "field 'colorTag'");
    view = finder.findRequiredView(source, R.id.right6, "field 'right6'");
    target.right6 = finder.castView(view, R.id.right6, "field 'right6'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.tv_in_color, "field 'tvInColor'");
    target.tvInColor = finder.castView(view, R.id.tv_in_color, "field 'tvInColor'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.btn_quick_price, "field 'btnQuickPrice'");
    target.btnQuickPrice = finder.castView(view, R.id.btn_quick_price, "field 'btnQuickPrice'");
    view = finder.findRequiredView(source, R.id.right7, "field 'right7'");
    target.right7 = finder.castView(view, R.id.right7, "field 'right7'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // All nine highlight icons route to the single handler onClick, which tells them apart by view
    // id. Their captions ht1 to ht9 are bound as plain fields beside them.
    view = finder.findRequiredView(source, R.id.highlight_iv_1, "field 'highlightIv1' and method 'onClick'");
    target.highlightIv1 = finder.castView(view, R.id.highlight_iv_1, "field 'highlightIv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht1, "field 'ht1'");
    target.ht1 = finder.castView(view, R.id.ht1, "field 'ht1'");
    view = finder.findRequiredView(source, R.id.highlight_iv_2, "field 'highlightIv2' and method 'onClick'");
    target.highlightIv2 = finder.castView(view, R.id.highlight_iv_2, "field 'highlightIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht2, "field 'ht2'");
    target.ht2 = finder.castView(view, R.id.ht2, "field 'ht2'");
    view = finder.findRequiredView(source, R.id.highlight_iv_3, "field 'highlightIv3' and method 'onClick'");
    target.highlightIv3 = finder.castView(view, R.id.highlight_iv_3, "field 'highlightIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht3, "field 'ht3'");
    target.ht3 = finder.castView(view, R.id.ht3, "field 'ht3'");
    view = finder.findRequiredView(source, R.id.highlight_iv_4, "field 'highlightIv4' and method 'onClick'");
    target.highlightIv4 = finder.castView(view, R.id.highlight_iv_4, "field 'highlightIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht4, "field 'ht4'");
    target.ht4 = finder.castView(view, R.id.ht4, "field 'ht4'");
    view = finder.findRequiredView(source, R.id.highlight_iv_5, "field 'highlightIv5' and method 'onClick'");
    target.highlightIv5 = finder.castView(view, R.id.highlight_iv_5, "field 'highlightIv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht5, "field 'ht5'");
    target.ht5 = finder.castView(view, R.id.ht5, "field 'ht5'");
    view = finder.findRequiredView(source, R.id.highlight_iv_6, "field 'highlightIv6' and method 'onClick'");
    target.highlightIv6 = finder.castView(view, R.id.highlight_iv_6, "field 'highlightIv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht6, "field 'ht6'");
    target.ht6 = finder.castView(view, R.id.ht6, "field 'ht6'");
    view = finder.findRequiredView(source, R.id.highlight_iv_7, "field 'highlightIv7' and method 'onClick'");
    target.highlightIv7 = finder.castView(view, R.id.highlight_iv_7, "field 'highlightIv7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht7, "field 'ht7'");
    target.ht7 = finder.castView(view, R.id.ht7, "field 'ht7'");
    view = finder.findRequiredView(source, R.id.highlight_iv_8, "field 'highlightIv8' and method 'onClick'");
    target.highlightIv8 = finder.castView(view, R.id.highlight_iv_8, "field 'highlightIv8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht8, "field 'ht8'");
    target.ht8 = finder.castView(view, R.id.ht8, "field 'ht8'");
    view = finder.findRequiredView(source, R.id.highlight_iv_9, "field 'highlightIv9' and method 'onClick'");
    target.highlightIv9 = finder.castView(view, R.id.highlight_iv_9, "field 'highlightIv9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ht9, "field 'ht9'");
    target.ht9 = finder.castView(view, R.id.ht9, "field 'ht9'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    // The submit button forwards to publish, which validates the form and sends it. The debounce
    // helps keep a very fast double tap from sending the same listing twice.
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'publish'");
    target.btnIssue = finder.castView(view, R.id.btn_issue, "field 'btnIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
    // Fields declared as plain View need no cast, so the found view is stored as it is.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
    view = finder.findRequiredView(source, R.id.in_canvas, "field 'inCanvas'");
    target.inCanvas = view;
    view = finder.findRequiredView(source, R.id.et_commission, "field 'etCommission'");
    target.etCommission = finder.castView(view, R.id.et_commission, "field 'etCommission'");
    view = finder.findRequiredView(source, R.id.new_car, "field 'newCar'");
    target.newCar = finder.castView(view, R.id.new_car, "field 'newCar'");
    view = finder.findRequiredView(source, R.id.used_car, "field 'usedCar'");
    target.usedCar = finder.castView(view, R.id.used_car, "field 'usedCar'");
    // licTime is both stored, so Issue can hide or show the row, and tappable, opening the date
    // picker through onLicTime.
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime' and method 'onLicTime'");
    target.licTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drive_range, "field 'driveRange'");
    target.driveRange = view;
    view = finder.findRequiredView(source, R.id.transfer_view, "field 'transferView'");
    target.transferView = view;
    // The two halves of the interior colour swatch are bound separately because an interior colour
    // may carry two values, one painted on each half.
    view = finder.findRequiredView(source, R.id.in_canvas_up, "field 'in_canvas_up'");
    target.in_canvas_up = view;
    view = finder.findRequiredView(source, R.id.in_canvas_down, "field 'in_canvas_down'");
    target.in_canvas_down = view;
    // sv is cast to ScrollView so that Issue can scroll it back to the top after a successful
    // publish.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.vin_view, "field 'vin_view'");
    target.vin_view = view;
    // The last four ids get a listener but no field, because Issue never touches these views
    // directly and only reacts to taps on them.
    view = finder.findRequiredView(source, R.id.type_view, "method 'onChangeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brand, "method 'onGetBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onGetBrand, onGetColor and onGetInColor take no arguments, so the tapped view is not
        // passed on to them.
        target.onGetBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.color, "method 'onGetColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetColor();
      }
    });
    view = finder.findRequiredView(source, R.id.internal_color, "method 'onGetInColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetInColor();
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled. The listeners stay attached to the views, and the
   * four listener-only ids have no field to clear.
   */
  @Override
  public void unbind(T target) {
    // Once this has run, every view reference in target is null, so code in Issue that touches
    // these fields must not run between unbind and the next bind.
    target.title = null;
    target.photoPre1 = null;
    target.photoPre2 = null;
    target.photoPre3 = null;
    target.photoPre4 = null;
    target.photoPre5 = null;
    target.photoPre6 = null;
    target.vinTag = null;
    target.etVin = null;
    target.brandTag = null;
    target.right2 = null;
    target.tvBrand = null;
    target.licTimeTag = null;
    target.right3 = null;
    target.tvLicTime = null;
    target.etTransfer = null;
    target.cityTag = null;
    target.right4 = null;
    target.tvCity = null;
    target.mileTag = null;
    target.right5 = null;
    target.etMile = null;
    target.colorTag = null;
    target.right6 = null;
    target.tvColor = null;
    target.tvInColor = null;
    target.priceTag = null;
    target.btnQuickPrice = null;
    target.right7 = null;
    target.etPrice = null;
    target.highlightIv1 = null;
    target.ht1 = null;
    target.highlightIv2 = null;
    target.ht2 = null;
    target.highlightIv3 = null;
    target.ht3 = null;
    target.highlightIv4 = null;
    target.ht4 = null;
    target.highlightIv5 = null;
    target.ht5 = null;
    target.highlightIv6 = null;
    target.ht6 = null;
    target.highlightIv7 = null;
    target.ht7 = null;
    target.highlightIv8 = null;
    target.ht8 = null;
    target.highlightIv9 = null;
    target.ht9 = null;
    target.etDesc = null;
    target.btnIssue = null;
    target.canvas = null;
    target.inCanvas = null;
    target.etCommission = null;
    target.newCar = null;
    target.usedCar = null;
    target.licTime = null;
    target.driveRange = null;
    target.transferView = null;
    target.in_canvas_up = null;
    target.in_canvas_down = null;
    target.sv = null;
    target.vin_view = null;
  }
}
