/*
 * Fills a damage-list row holder's title, picture and service fields from the row view passed as
 * source, and nulls them in unbind; the ViewHolder constructor in SprayActivity reaches this
 * through ButterKnife.bind once per newly inflated row.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayActivity$DamagePicture$ViewHolder$$ViewBinder<T extends com.teldavo.cymerchant.views.SprayActivity.DamagePicture.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout missing any of the three ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.damage_title, "field 'damageTitle'");
    target.damageTitle = finder.castView(view, R.id.damage_title, "field 'damageTitle'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
  }

  @Override
  public void unbind(T target) {
    target.damageTitle = null;
    target.damagePicture = null;
    target.service = null;
  }
}
