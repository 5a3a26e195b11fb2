/*
 * Does the same lookup for the ServiceContentProAdapter row holder, but with only two fields: the
 * title text and the damage picture. bind must run on a view from a layout that contains both ids,
 * and unbind nulls exactly those two fields.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayOrderAdpater$ServiceContentProAdapter$ViewHolder$$ViewBinder<T extends SprayOrderAdpater.ServiceContentProAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.damage_title, "field 'damageTitle'");
    target.damageTitle = finder.castView(view, R.id.damage_title, "field 'damageTitle'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
  }

  @Override public void unbind(T target) {
    target.damageTitle = null;
    target.damagePicture = null;
  }
}
