/*
 * Looks up the four views of a damage row by id and stores them into a PicViewHolder.
 * ButterKnife.bind in the holder's constructor reaches this class. Every lookup is required, so a
 * row layout missing any of these ids makes binding fail with the quoted field name in the error.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class OrderAdapter$PicViewHolder$$ViewBinder<T extends OrderAdapter.PicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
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

  /**
   * Reverses bind so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.damageTitle = null;
    target.service = null;
    target.price = null;
    target.damagePicture = null;
  }
}
