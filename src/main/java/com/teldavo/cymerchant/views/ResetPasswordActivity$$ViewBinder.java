/*
 * Binds the reset-password screen's views into the activity's fields by resource id, hooks up two
 * click handlers, and clears those fields again on unbind. bind calls the base binder first, so
 * the inherited bindings are in place before this class adds its own. Each view is fetched with
 * findRequiredView, which fails when the id is missing from the layout, and then cast to the
 * field's type. The verification-code button forwards to getVcode and the confirm button forwards
 * to reset, each through a debouncing listener. unbind lets the base clear its fields and then
 * nulls every field this class set.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The base binder must run first; the fields bound below assume the base part of the activity
    // is already wired.
    super.bind(finder, target, source);

    // A single local is reused for every lookup; each cast result is stored straight into the
    // target field.
    View view;
    view = finder.findRequiredView(source, R.id.mobile_tag, "field 'mobileTag'");
    target.mobileTag = finder.castView(view, R.id.mobile_tag, "field 'mobileTag'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.vcode_tag, "field 'vcodeTag'");
    target.vcodeTag = finder.castView(view, R.id.vcode_tag, "field 'vcodeTag'");
    // The description names both the field and the click method, so a missing id reports both in
    // its error message.
    view = finder.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'getVcode'");
    target.btnVcode = finder.castView(view, R.id.btn_vcode, "field 'btnVcode'");
    // The debouncing listener drops extra taps that arrive right after the first, so one press
    // sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVcode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.password_tag, "field 'passwordTag'");
    target.passwordTag = finder.castView(view, R.id.password_tag, "field 'passwordTag'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.re_password_tag, "field 'rePasswordTag'");
    target.rePasswordTag = finder.castView(view, R.id.re_password_tag, "field 'rePasswordTag'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'reset'");
    target.confirmButton = finder.castView(view, R.id.confirm_button, "field 'confirmButton'");
    // Debounced for the same reason, so a double tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset(p0);
      }
    });
    // These five title-bar views are declared on this activity, which is why this subclass binds
    // them itself.
    view = finder.findRequiredView(source, R.id.leftImage, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.leftImage, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.leftText, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.leftText, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, and then each field bound above is set to null so the
    // activity no longer holds its views.
    super.unbind(target);

    target.mobileTag = null;
    target.etMobile = null;
    target.vcodeTag = null;
    target.btnVcode = null;
    target.etVcode = null;
    target.passwordTag = null;
    target.etPassword = null;
    target.rePasswordTag = null;
    target.etPassword2 = null;
    target.confirmButton = null;
    target.leftImage = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.rightText = null;
  }
}
