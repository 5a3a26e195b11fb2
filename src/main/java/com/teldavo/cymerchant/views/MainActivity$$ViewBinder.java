/*
 * Binds MainActivity's tab host to the framework's standard tabhost id, failing if the layout
 * lacks that view, and sets the field back to null in unbind.
 */
package com.teldavo.cymerchant.views;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
        target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    }

    @Override
    public void unbind(T target) {
        target.mTabHost = null;
    }
}
