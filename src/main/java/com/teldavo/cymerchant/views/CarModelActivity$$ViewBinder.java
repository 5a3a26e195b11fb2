/*
 * Fills the view fields of a CarModelActivity from its layout and clears them again. bind looks up
 * each required id through the Finder and casts it to the field's type. unbind sets the same four
 * fields to null after the base class has handled its own bindings.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class CarModelActivity$$ViewBinder<T extends CarModelActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.loading_hint, "field 'loadingHint'");
        target.loadingHint = finder.castView(view, R.id.loading_hint, "field 'loadingHint'");
        // listLoading is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.list_load, "field 'listLoading'");
        target.listLoading = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.list = null;
        target.loadingHint = null;
        target.listLoading = null;
    }
}
