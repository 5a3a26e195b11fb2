/*
 * Copies views from the inflated layout into the fields of an OrderDetailActivity and wires their
 * clicks, then clears those fields again on unbind. bind first lets the BaseActivity binder fill
 * the inherited fields. It then looks up each ID in source through the finder and casts the view
 * to the field's type. For clickable IDs it also installs a DebouncingOnClickListener that
 * forwards to a handler method on the same target. unbind runs the parent's unbind and then sets
 * each field bound here back to null, so the handlers can only reach live views between bind and
 * unbind.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

/**
 * Generic over T so that a subclass of OrderDetailActivity can reuse these bindings, while the
 * parent binder handles the fields declared on BaseActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The finder decides where views are searched (source is the activity or a root view), and
   * target receives the results. A missing ID makes findRequiredView throw with the quoted
   * description, so the layout must contain every ID listed in this method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first, so inherited fields are already set before any listener attached below can call
    // into the target.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each listener below is attached to the view held here
    // at that moment, right after its own lookup, never to a later one.
    View view;
    // The description string is only used in the error raised when the ID is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.leftText, "field 'leftText'");
    // castView casts to the declared type of the field. A layout element of an incompatible type
    // fails here, with the same description in the message.
    target.leftText = finder.castView(view, R.id.leftText, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Plain field binding with no listener. Only IDs whose description also names a method get a
    // click handler.
    view = finder.findRequiredView(source, R.id.highlight_text1, "field 'highlightText1'");
    target.highlightText1 = finder.castView(view, R.id.highlight_text1, "field 'highlightText1'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.night_work, "field 'nightWork'");
    target.nightWork = finder.castView(view, R.id.night_work, "field 'nightWork'");
    view = finder.findRequiredView(source, R.id.ondoor, "field 'ondoor'");
    target.ondoor = finder.castView(view, R.id.ondoor, "field 'ondoor'");
    // The description names both the field and the handler because this ID also gets a click
    // listener. Both lines reuse the same view object.
    view = finder.findRequiredView(source, R.id.photo_pre_1, "field 'photoPre1' and method 'onPhotoPre1'");
    target.photoPre1 = finder.castView(view, R.id.photo_pre_1, "field 'photoPre1'");
    // The debouncing listener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a quick double tap opens only one picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on. The photo_pre handlers take a View parameter, while
          // onProvince, onAlphabet and the photo_pro handlers take none.
          target.onPhotoPre1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pre_2, "field 'photoPre2' and method 'onPhotoPre2'");
    target.photoPre2 = finder.castView(view, R.id.photo_pre_2, "field 'photoPre2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPre2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pre_3, "field 'photoPre3' and method 'onPhotoPre3'");
    target.photoPre3 = finder.castView(view, R.id.photo_pre_3, "field 'photoPre3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPre3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pre_4, "field 'photoPre4' and method 'onPhotoPre4'");
    target.photoPre4 = finder.castView(view, R.id.photo_pre_4, "field 'photoPre4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPre4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pre_5, "field 'photoPre5' and method 'onPhotoPre5'");
    target.photoPre5 = finder.castView(view, R.id.photo_pre_5, "field 'photoPre5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPre5(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pre_6, "field 'photoPre6' and method 'onPhotoPre6'");
    target.photoPre6 = finder.castView(view, R.id.photo_pre_6, "field 'photoPre6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPre6(p0);
        }
      });
    // onProvince takes no argument, so the clicked view p0 is dropped here.
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'onProvince'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onProvince();
        }
      });
    view = finder.findRequiredView(source, R.id.alphabet, "field 'alphabet' and method 'onAlphabet'");
    target.alphabet = finder.castView(view, R.id.alphabet, "field 'alphabet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAlphabet();
        }
      });
    // The two edit fields get no click handler here. Their upper-casing watchers are attached
    // later, in the activity's own onCreate.
    view = finder.findRequiredView(source, R.id.et_license, "field 'etLicense'");
    target.etLicense = finder.castView(view, R.id.et_license, "field 'etLicense'");
    view = finder.findRequiredView(source, R.id.et_vin, "field 'etVin'");
    target.etVin = finder.castView(view, R.id.et_vin, "field 'etVin'");
    // Tapping the model text calls onModelClick, which opens a picker for a result. The colour
    // text below works the same way through onColorClick.
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'onModelClick'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onModelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onColorClick'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onColorClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // Check boxes are bound as fields only. Their checked state is read when the order is
    // submitted, not through a click handler.
    view = finder.findRequiredView(source, R.id.cb_own_car, "field 'cbOwnCar'");
    target.cbOwnCar = finder.castView(view, R.id.cb_own_car, "field 'cbOwnCar'");
    view = finder.findRequiredView(source, R.id.cb_scratch, "field 'cbScratch'");
    target.cbScratch = finder.castView(view, R.id.cb_scratch, "field 'cbScratch'");
    // The member list and its container are bound so the activity can fill the list and switch the
    // container's visibility.
    view = finder.findRequiredView(source, R.id.list_members, "field 'listMembers'");
    target.listMembers = finder.castView(view, R.id.list_members, "field 'listMembers'");
    view = finder.findRequiredView(source, R.id.member_layout, "field 'memberLayout'");
    target.memberLayout = finder.castView(view, R.id.member_layout, "field 'memberLayout'");
    // Stored without castView because the field is declared as a plain View, and any view type
    // fits it.
    view = finder.findRequiredView(source, R.id.photo_pro_layout, "field 'photoProLayout'");
    target.photoProLayout = view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.photo_pro_1, "field 'photoPro1' and method 'onPhotoPro1'");
    target.photoPro1 = finder.castView(view, R.id.photo_pro_1, "field 'photoPro1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPro1();
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pro_2, "field 'photoPro2' and method 'onPhotoPro2'");
    target.photoPro2 = finder.castView(view, R.id.photo_pro_2, "field 'photoPro2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPro2();
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pro_3, "field 'photoPro3' and method 'onPhotoPro3'");
    target.photoPro3 = finder.castView(view, R.id.photo_pro_3, "field 'photoPro3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPro3();
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pro_4, "field 'photoPro4' and method 'onPhotoPro4'");
    target.photoPro4 = finder.castView(view, R.id.photo_pro_4, "field 'photoPro4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPro4();
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pro_5, "field 'photoPro5' and method 'onPhotoPro5'");
    target.photoPro5 = finder.castView(view, R.id.photo_pro_5, "field 'photoPro5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPro5();
        }
      });
    view = finder.findRequiredView(source, R.id.photo_pro_6, "field 'photoPro6' and method 'onPhotoPro6'");
    target.photoPro6 = finder.castView(view, R.id.photo_pro_6, "field 'photoPro6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhotoPro6();
        }
      });
    // onClick receives the button itself. The activity chooses its flow from its own state, not
    // from this argument.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Also a plain View field, assigned directly like photoProLayout.
    view = finder.findRequiredView(source, R.id.spray_option_layout, "field 'spray_option_layout'");
    target.spray_option_layout = view;
    view = finder.findRequiredView(source, R.id.shade, "field 'shade'");
    target.shade = finder.castView(view, R.id.shade, "field 'shade'");
    // Last binding. Nothing after it depends on the order of these assignments, since no listener
    // fires during bind.
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
  }

  /**
   * Clears the fields after the parent's unbind. From then on, any code reading them sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling drops this object's references to the view tree. The list mirrors, one for one, the
    // fields assigned in bind.
    target.leftText = null;
    target.title = null;
    target.highlightText1 = null;
    target.orderContent = null;
    target.nightWork = null;
    target.ondoor = null;
    target.photoPre1 = null;
    target.photoPre2 = null;
    target.photoPre3 = null;
    target.photoPre4 = null;
    target.photoPre5 = null;
    target.photoPre6 = null;
    target.province = null;
    target.alphabet = null;
    target.etLicense = null;
    target.etVin = null;
    target.tvModel = null;
    target.tvColor = null;
    target.etName = null;
    target.cbOwnCar = null;
    target.cbScratch = null;
    target.listMembers = null;
    target.memberLayout = null;
    target.photoProLayout = null;
    target.etPhone = null;
    target.photoPro1 = null;
    target.photoPro2 = null;
    target.photoPro3 = null;
    target.photoPro4 = null;
    target.photoPro5 = null;
    target.photoPro6 = null;
    target.btnDone = null;
    target.spray_option_layout = null;
    target.shade = null;
    target.serviceType = null;
  }
}
