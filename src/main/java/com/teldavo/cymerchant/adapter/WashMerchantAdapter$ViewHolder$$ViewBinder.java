/*
 * Binds the six views of a WashMerchantAdapter.ViewHolder by resource id, and unbind nulls them
 * all again. Each lookup fails with the quoted field description if the id is missing from the
 * layout.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class WashMerchantAdapter$ViewHolder$$ViewBinder<T extends WashMerchantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merchant_check_mark, "field 'merchantCheckMark'");
    // The check mark field is a plain View, so it is stored directly; the other five are cast to
    // their declared widget types.
    target.merchantCheckMark = view;
    view = finder.findRequiredView(source, R.id.merchant_picture, "field 'merchantPicture'");
    target.merchantPicture = finder.castView(view, R.id.merchant_picture, "field 'merchantPicture'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.good_rate, "field 'goodRate'");
    target.goodRate = finder.castView(view, R.id.good_rate, "field 'goodRate'");
  }

  /**
   * Clearing every field leaves the holder with no references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.merchantCheckMark = null;
    target.merchantPicture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.distance = null;
    target.goodRate = null;
  }
}
