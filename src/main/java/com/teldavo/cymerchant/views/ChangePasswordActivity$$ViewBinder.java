/*
 * Connects a ChangePasswordActivity to its layout: bind finds and casts the title and the three
 * password fields, and wires the confirm button to changePassword. The click goes through
 * ButterKnife's DebouncingOnClickListener, which ignores clicks that arrive before the main thread
 * re-enables it, so two taps in the same frame call changePassword once. unbind clears the four
 * field references after the base class.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.et_old_passwd, "field 'etOldPasswd'");
        target.etOldPasswd = finder.castView(view, R.id.et_old_passwd, "field 'etOldPasswd'");
        view = finder.findRequiredView(source, R.id.et_passwd, "field 'etPasswd'");
        target.etPasswd = finder.castView(view, R.id.et_passwd, "field 'etPasswd'");
        view = finder.findRequiredView(source, R.id.et_passwd2, "field 'etPasswd2'");
        target.etPasswd2 = finder.castView(view, R.id.et_passwd2, "field 'etPasswd2'");
        // The confirm button is looked up only to attach the listener and is not kept in a field.
        view = finder.findRequiredView(source, R.id.confirm_button, "method 'changePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.changePassword();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.etOldPasswd = null;
        target.etPasswd = null;
        target.etPasswd2 = null;
    }
}
