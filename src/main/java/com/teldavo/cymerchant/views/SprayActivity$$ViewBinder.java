/*
 * Connects SprayActivity's view fields to the views in its layout, and its click handlers to those
 * views, then clears the fields again. bind first lets the BaseActivity binder do its part. Then,
 * for each id, it looks the view up and stores it in the matching field, cast to the field's type
 * where that type is narrower than View. For clickable ids it installs a listener that forwards to
 * an activity method. unbind mirrors this: it runs the base unbind, then sets each field bound
 * here back to null.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayActivity$$ViewBinder<T extends com.teldavo.cymerchant.views.SprayActivity> extends com.teldavo.cymerchant.base.BaseActivity$$ViewBinder<T> {
  /**
   * finder abstracts where views are searched and source is what it searches, here the activity.
   * target is the activity whose fields are filled; they are assigned directly from this same
   * package, so they cannot be private.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so BaseActivity's own bindings exist before this class adds its own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception carrying the description string when the id is not
    // found. A layout lacking any of these ids therefore stops binding at that point instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the field's declared type; its error also carries the
    // description if the view is of another class.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.car_model, "field 'carModel' and method 'changeModel'");
    target.carModel = finder.castView(view, R.id.car_model, "field 'carModel'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has run its next queued work, so a quick double tap calls changeModel once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view, handed on unchanged.
          target.changeModel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
    view = finder.findRequiredView(source, R.id.merchant_check_mark, "field 'merchantCheckMark'");
    // Fields typed as plain View need no cast, so the found view is assigned as is.
    target.merchantCheckMark = view;
    view = finder.findRequiredView(source, R.id.merchant_picture, "field 'merchantPicture'");
    target.merchantPicture = finder.castView(view, R.id.merchant_picture, "field 'merchantPicture'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.good_rate, "field 'goodRate'");
    target.goodRate = finder.castView(view, R.id.good_rate, "field 'goodRate'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    target.checkMarkWechat = view;
    // The WeChat row both fills the wechat field and forwards its clicks to wechatPay; the Alipay
    // row below is wired the same way to alipayPay.
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'wechatPay'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wechatPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    target.checkMarkAlipay = view;
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'alipayPay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.alipayPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fetch_car, "field 'fetchCar'");
    target.fetchCar = finder.castView(view, R.id.fetch_car, "field 'fetchCar'");
    view = finder.findRequiredView(source, R.id.night, "field 'night'");
    target.night = finder.castView(view, R.id.night, "field 'night'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // Clicks on the confirm button go to pay, which checks the payment choice before creating the
    // order.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'pay'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.damage_picture_layout, "field 'damagePictureLayout'");
    target.damagePictureLayout = finder.castView(view, R.id.damage_picture_layout, "field 'damagePictureLayout'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.merchant_layout, "field 'merchantLayout'");
    target.merchantLayout = view;
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.last_layout, "field 'lastLayout'");
    target.lastLayout = finder.castView(view, R.id.last_layout, "field 'lastLayout'");
    view = finder.findRequiredView(source, R.id.cutoff, "field 'cutoff'");
    target.cutoff = view;
    view = finder.findRequiredView(source, R.id.type1_flag, "field 'type1Flag'");
    target.type1Flag = view;
    view = finder.findRequiredView(source, R.id.type2_flag, "field 'type2Flag'");
    target.type2Flag = view;
    view = finder.findRequiredView(source, R.id.type1_layout, "field 'type1_layout'");
    target.type1_layout = view;
    view = finder.findRequiredView(source, R.id.type2_layout, "field 'type2_layout'");
    target.type2_layout = view;
    view = finder.findRequiredView(source, R.id.merchant_inside_layout, "field 'merchant_inside_layout'");
    target.merchant_inside_layout = view;
    view = finder.findRequiredView(source, R.id.chosen_merchant_inside_layout, "field 'chosen_merchant_inside_layout'");
    target.chosen_merchant_inside_layout = view;
    view = finder.findRequiredView(source, R.id.merchant_list, "field 'merchantList'");
    target.merchantList = finder.castView(view, R.id.merchant_list, "field 'merchantList'");
    view = finder.findRequiredView(source, R.id.list_load, "field 'listLoading'");
    target.listLoading = view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // type1, type2 and merchant_filter have no field; they are looked up only to attach a
    // listener, yet they are still required views.
    view = finder.findRequiredView(source, R.id.type1, "method 'onType1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onType1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type2, "method 'onType2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onType2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.merchant_filter, "method 'showFilter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showFilter(p0);
        }
      });
  }

  /**
   * Clears only the fields bound in bind, after the base class unbinds its own. This method does
   * not remove the listeners installed above, which still refer to target.
   */
  public void unbind(T target) {
    super.unbind(target);
    target.title = null;
    target.carModel = null;
    target.viewpager = null;
    target.indicator = null;
    target.total_price = null;
    target.damagePicture = null;
    target.merchantCheckMark = null;
    target.merchantPicture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.goodRate = null;
    target.distance = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.fetchCar = null;
    target.night = null;
    target.price = null;
    target.confirm = null;
    target.damagePictureLayout = null;
    target.typeLayout = null;
    target.merchantLayout = null;
    target.payLayout = null;
    target.lastLayout = null;
    target.cutoff = null;
    target.type1Flag = null;
    target.type2Flag = null;
    target.type1_layout = null;
    target.type2_layout = null;
    target.merchant_inside_layout = null;
    target.chosen_merchant_inside_layout = null;
    target.merchantList = null;
    target.listLoading = null;
    target.scrollview = null;
    target.etName = null;
    target.etPhone = null;
  }
}
