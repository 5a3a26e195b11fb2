/*
 * ButterKnife binder for the login screen. bind fills five view fields and wires four click
 * targets to the fragment's handlers, and unbind nulls only the fields. Each listener is a
 * DebouncingOnClickListener, which lets one click through and ignores further clicks until the
 * view's posted re-enable runs, so a quick double tap does not run a handler twice.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_passwd, "field 'etPasswd'");
    target.etPasswd = finder.castView(view, R.id.et_passwd, "field 'etPasswd'");
    view = finder.findRequiredView(source, R.id.cb_license, "field 'cb_license'");
    target.cb_license = finder.castView(view, R.id.cb_license, "field 'cb_license'");
    // lic_text is both a field and a click target, so a single lookup serves both, and its handler
    // is called without the view argument.
    view = finder.findRequiredView(source, R.id.lic_text, "field 'lic_text' and method 'onLicTextClick'");
    target.lic_text = finder.castView(view, R.id.lic_text, "field 'lic_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicTextClick();
      }
    });
    // The remaining three targets are method-only bindings: each view is required but not stored,
    // and its click passes the view on to the handler.
    view = finder.findRequiredView(source, R.id.forget_passwd, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on their views; only the field references are cleared
    // here.
    target.title = null;
    target.etMobile = null;
    target.etPasswd = null;
    target.cb_license = null;
    target.lic_text = null;
  }
}
