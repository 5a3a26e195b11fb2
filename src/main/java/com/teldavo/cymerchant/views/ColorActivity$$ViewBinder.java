/*
 * Binds ColorActivity's title and list view to views found by id in source, and sets them back to
 * null in unbind. Both methods first call the BaseActivity binder, so fields declared in the base
 * class are bound and cleared as well.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class ColorActivity$$ViewBinder<T extends ColorActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.listView = null;
    }
}
