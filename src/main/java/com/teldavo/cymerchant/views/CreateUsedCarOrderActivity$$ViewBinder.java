/*
 * Connects CreateUsedCarOrderActivity's annotated view fields and click handlers to the inflated
 * layout, and releases the fields again. bind first lets BaseActivity$$ViewBinder fill the
 * inherited fields. It then looks up each id with findRequiredView, casts the view to the field's
 * declared type and stores it on the target. Where the activity declares a handler, it attaches a
 * DebouncingOnClickListener. unbind clears the same fields after the parent's unbind, so the two
 * calls work as a pair on one target, bind first.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;
import com.teldavo.cymerchant.widget.ToggleableRadioButton;

/**
 * Extends the base activity binder, so the fields declared in BaseActivity are bound and cleared
 * by the parent while this class handles only the subclass's own fields. T is bounded to
 * CreateUsedCarOrderActivity, so every field and handler named below resolves on that type.
 */
public class CreateUsedCarOrderActivity$$ViewBinder<T extends CreateUsedCarOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object searched for views, and the activity passes itself through
   * ButterKnife.bind(this). finder and target are final because the anonymous click listeners
   * below capture them and use them later, at click time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent first, so inherited fields are set before any subclass field; an exception
    // thrown there stops the binding of everything below.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each pair of lines finds a view and then either casts
    // it or, for fields declared as plain View, stores it directly.
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the inflated
    // layout, so every id here must exist in create_usedcar_order_layout. castView then checks the
    // view against the field's declared type, which is TextView for title.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
    target.serial = finder.castView(view, R.id.serial, "field 'serial'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.drive_distance, "field 'driveDistance'");
    target.driveDistance = finder.castView(view, R.id.drive_distance, "field 'driveDistance'");
    // The id price is bound to the field carPrice; binding goes by the id, and the description
    // string uses the field name.
    view = finder.findRequiredView(source, R.id.price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.et_custom, "field 'etCustom'");
    target.etCustom = finder.castView(view, R.id.et_custom, "field 'etCustom'");
    view = finder.findRequiredView(source, R.id.custom, "field 'custom'");
    target.custom = finder.castView(view, R.id.custom, "field 'custom'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
    target.price_layout = finder.castView(view, R.id.price_layout, "field 'price_layout'");
    // The description names both the field and the handler because this one view carries both, so
    // the button stored in btnOk is the same object that gets the listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // ButterKnife's DebouncingOnClickListener lets one click through and drops further clicks
    // until it re-enables itself on the main thread, so a burst of taps in the same moment reaches
    // the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Calls the no-argument onClick. The activity also has onClick(ToggleableRadioButton)
          // for the filter buttons, and Java picks the overload from the argument list.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.create_order_layout, "field 'createOrderLayout'");
    target.createOrderLayout = finder.castView(view, R.id.create_order_layout, "field 'createOrderLayout'");
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    // checkMarkWechat is declared as a plain View, so no cast is needed; pay reads its visibility
    // to decide the payment method.
    target.checkMarkWechat = view;
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'wechatPay'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view through because wechatPay, alipayPay and pay are declared with
          // a View parameter.
          target.wechatPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    target.checkMarkAlipay = view;
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'alipayPay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.alipayPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    // The id new_brand_name is bound to brandName, and serialName and modelName below follow the
    // same pattern; the lookup uses the id and the message uses the field name.
    view = finder.findRequiredView(source, R.id.new_brand_name, "field 'brandName'");
    target.brandName = finder.castView(view, R.id.new_brand_name, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.new_serial_name, "field 'serialName'");
    target.serialName = finder.castView(view, R.id.new_serial_name, "field 'serialName'");
    view = finder.findRequiredView(source, R.id.new_model_name, "field 'modelName'");
    target.modelName = finder.castView(view, R.id.new_model_name, "field 'modelName'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.used_layout, "field 'usedLayout'");
    target.usedLayout = finder.castView(view, R.id.used_layout, "field 'usedLayout'");
    view = finder.findRequiredView(source, R.id.new_layout, "field 'newLayout' and method 'onNewLayoutClick'");
    target.newLayout = finder.castView(view, R.id.new_layout, "field 'newLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onNewLayoutClick reopens the offer list, and it acts only after checkState has found
          // offers.
          target.onNewLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.car_tag, "field 'carTag'");
    target.carTag = finder.castView(view, R.id.car_tag, "field 'carTag'");
    view = finder.findRequiredView(source, R.id.person_tag, "field 'personTag'");
    target.personTag = finder.castView(view, R.id.person_tag, "field 'personTag'");
    view = finder.findRequiredView(source, R.id.color_layout, "field 'colorLayout'");
    // colorLayout, custom_layout, the four canvas views and commissionView are declared as View,
    // so they are stored without castView.
    target.colorLayout = view;
    view = finder.findRequiredView(source, R.id.et_out_color, "field 'etOutColor'");
    target.etOutColor = finder.castView(view, R.id.et_out_color, "field 'etOutColor'");
    view = finder.findRequiredView(source, R.id.et_inner_color, "field 'etInnerColor'");
    target.etInnerColor = finder.castView(view, R.id.et_inner_color, "field 'etInnerColor'");
    view = finder.findRequiredView(source, R.id.tv_no_product_warning, "field 'tv_no_product_warning'");
    target.tv_no_product_warning = finder.castView(view, R.id.tv_no_product_warning, "field 'tv_no_product_warning'");
    view = finder.findRequiredView(source, R.id.used_car_info_layout, "field 'usedCarInfoLayout'");
    target.usedCarInfoLayout = finder.castView(view, R.id.used_car_info_layout, "field 'usedCarInfoLayout'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
    view = finder.findRequiredView(source, R.id.price_list, "field 'priceList'");
    target.priceList = finder.castView(view, R.id.price_list, "field 'priceList'");
    view = finder.findRequiredView(source, R.id.custom_layout, "field 'custom_layout'");
    target.custom_layout = view;
    view = finder.findRequiredView(source, R.id.in_canvas_up, "field 'in_canvas_up'");
    target.in_canvas_up = view;
    view = finder.findRequiredView(source, R.id.in_canvas_down, "field 'in_canvas_down'");
    target.in_canvas_down = view;
    view = finder.findRequiredView(source, R.id.out_canvas_up, "field 'out_canvas_up'");
    target.out_canvas_up = view;
    view = finder.findRequiredView(source, R.id.out_canvas_down, "field 'out_canvas_down'");
    target.out_canvas_down = view;
    view = finder.findRequiredView(source, R.id.commission_view, "field 'commissionView'");
    target.commissionView = view;
    view = finder.findRequiredView(source, R.id.commission2, "field 'tvCommission'");
    target.tvCommission = finder.castView(view, R.id.commission2, "field 'tvCommission'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    // sex_view has a handler but no field. unbind therefore has nothing to clear for it, and the
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.sex_view, "method 'onSexClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSexClick();
        }
      });
    // The nine rg ids share one handler. Each still gets its own listener because every id
    // resolves to a different view.
    view = finder.findRequiredView(source, R.id.rg1_1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to ToggleableRadioButton and throws an exception
          // naming doClick and onClick if it is another type, so each rg id must be a
          // ToggleableRadioButton in the layout.
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg1_2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg1_3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    // The two color views open the color picker, and their results come back through
    // onActivityResult under different request codes.
    view = finder.findRequiredView(source, R.id.out_color_view, "method 'onOutColorClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOutColorClick();
        }
      });
    view = finder.findRequiredView(source, R.id.in_color_view, "method 'onInnerColorClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInnerColorClick();
        }
      });
  }

  /**
   * Clears only the fields; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled here and no other. A field added to bind needs a
    // matching line here, or the activity keeps its view reference after unbinding.
    target.title = null;
    target.picture = null;
    target.brand = null;
    target.serial = null;
    target.model = null;
    target.time = null;
    target.driveDistance = null;
    target.carPrice = null;
    target.etCustom = null;
    target.custom = null;
    target.etTel = null;
    target.tel = null;
    target.etPrice = null;
    target.price_layout = null;
    target.btnOk = null;
    target.createOrderLayout = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.totalPrice = null;
    target.pay = null;
    target.payLayout = null;
    target.brandName = null;
    target.serialName = null;
    target.modelName = null;
    target.price1 = null;
    target.price2 = null;
    target.commission = null;
    target.usedLayout = null;
    target.newLayout = null;
    target.carTag = null;
    target.personTag = null;
    target.colorLayout = null;
    target.etOutColor = null;
    target.etInnerColor = null;
    target.tv_no_product_warning = null;
    target.usedCarInfoLayout = null;
    target.commissionTag = null;
    target.priceList = null;
    target.custom_layout = null;
    target.in_canvas_up = null;
    target.in_canvas_down = null;
    target.out_canvas_up = null;
    target.out_canvas_down = null;
    target.commissionView = null;
    target.tvCommission = null;
    target.male = null;
    target.female = null;
  }
}
