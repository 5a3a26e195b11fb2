/*
 * Binds the fourteen row views of a buy-quote row into a BuyPriceAdapter.ViewHolder and clears
 * them again. The holder's constructor reaches bind with the freshly inflated row as source, so
 * each holder's fields point at the views of its own row. The binder has no base class and
 * attaches no listeners.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class PriceActivity$BuyPriceAdapter$ViewHolder$$ViewBinder<T extends PriceActivity.BuyPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * bind keeps no state of its own between calls, so one binder instance can fill many holders in
   * turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every id is required. If price_car_item_layout lacks one, findRequiredView throws during the
    // first getView that inflates a row, not when the adapter is created.
    view = finder.findRequiredView(source, R.id.high_rate, "field 'highRate'");
    target.highRate = finder.castView(view, R.id.high_rate, "field 'highRate'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    // picture is cast to ImageView and btnChoosePrice to Button; castView throws if the view under
    // that id has another type.
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.merchant_contact, "field 'merchantContact'");
    target.merchantContact = finder.castView(view, R.id.merchant_contact, "field 'merchantContact'");
    view = finder.findRequiredView(source, R.id.merchant_phone, "field 'merchantPhone'");
    target.merchantPhone = finder.castView(view, R.id.merchant_phone, "field 'merchantPhone'");
    view = finder.findRequiredView(source, R.id.merchant_view, "field 'merchantView'");
    target.merchantView = finder.castView(view, R.id.merchant_view, "field 'merchantView'");
    view = finder.findRequiredView(source, R.id.btn_choose_price, "field 'btnChoosePrice'");
    target.btnChoosePrice = finder.castView(view, R.id.btn_choose_price, "field 'btnChoosePrice'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_view, "field 'commissionView'");
    target.commissionView = finder.castView(view, R.id.commission_view, "field 'commissionView'");
    view = finder.findRequiredView(source, R.id.tv_desc_tag, "field 'tvDescTag'");
    target.tvDescTag = finder.castView(view, R.id.tv_desc_tag, "field 'tvDescTag'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Sets all fourteen fields back to null; the row views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.highRate = null;
    target.picture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.merchantContact = null;
    target.merchantPhone = null;
    target.merchantView = null;
    target.btnChoosePrice = null;
    target.price = null;
    target.commission = null;
    target.commissionView = null;
    target.tvDescTag = null;
    target.tvDesc = null;
    target.time = null;
  }
}
