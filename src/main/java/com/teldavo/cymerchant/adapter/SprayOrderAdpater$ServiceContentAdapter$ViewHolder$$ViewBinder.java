/*
 * Fills the four widget fields of a ServiceContentAdapter row holder from a row view and releases
 * them again. bind looks up each id under source with findRequiredView, which fails when the id is
 * missing, and castView converts the result to the field's declared type. unbind nulls the same
 * four fields so the holder no longer keeps the views.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayOrderAdpater$ServiceContentAdapter$ViewHolder$$ViewBinder<T extends SprayOrderAdpater.ServiceContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.damage_title, "field 'damageTitle'");
    target.damageTitle = finder.castView(view, R.id.damage_title, "field 'damageTitle'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
  }

  @Override public void unbind(T target) {
    target.damageTitle = null;
    target.service = null;
    target.price = null;
    target.damagePicture = null;
  }
}
