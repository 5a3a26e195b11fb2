/*
 * Binds LicTextActivity's title and web view to views found by id in source, and sets them back to
 * null in unbind. Both methods first call the BaseActivity binder, so fields declared in the base
 * class are handled as well.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class LicTextActivity$$ViewBinder<T extends LicTextActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.webview = null;
    }
}
