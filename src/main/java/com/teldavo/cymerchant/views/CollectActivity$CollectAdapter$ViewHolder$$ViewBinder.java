/*
 * Connects a CollectAdapter row's ViewHolder fields to the views inside that row. bind looks up
 * each of the five views by id in source and casts it to its field's type. unbind sets all five
 * fields back to null, so the holder no longer holds the row's views.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class CollectActivity$CollectAdapter$ViewHolder$$ViewBinder<T extends CollectActivity.CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source. The quoted field name goes
        // into that error so the missing view can be traced.
        view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
        target.picture = finder.castView(view, R.id.picture, "field 'picture'");
        view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
        target.brand = finder.castView(view, R.id.brand, "field 'brand'");
        view = finder.findRequiredView(source, R.id.model, "field 'model'");
        target.model = finder.castView(view, R.id.model, "field 'model'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.drive_mile, "field 'driveMile'");
        target.driveMile = finder.castView(view, R.id.drive_mile, "field 'driveMile'");
    }

    @Override
    public void unbind(T target) {
        target.picture = null;
        target.brand = null;
        target.model = null;
        target.price = null;
        target.driveMile = null;
    }
}
