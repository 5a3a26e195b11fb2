/*
 * ButterKnife binder that looks up the required image view by id into the fragment's picture field
 * on bind, and clears that field on unbind.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
  }

  @Override
  public void unbind(T target) {
    target.picture = null;
  }
}
