/*
 * Binds the fourteen row views of a sell-quote row into a SellPriceAdapter.ViewHolder and clears
 * them again. SellPriceAdapter inflates the same price_car_item_layout as the buy list, so the ids
 * and field types match the buy holder's binder one for one. bind runs from the holder's
 * constructor with the inflated row as source and attaches no listeners.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class PriceActivity$SellPriceAdapter$ViewHolder$$ViewBinder<T extends PriceActivity.SellPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * No super call: this binder implements the binder interface directly instead of extending
   * another binder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A row missing any of these ids makes findRequiredView throw the first time the adapter
    // inflates a row.
    view = finder.findRequiredView(source, R.id.high_rate, "field 'highRate'");
    target.highRate = finder.castView(view, R.id.high_rate, "field 'highRate'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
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
    // merchantView and commissionView are cast to LinearLayout; a view of another type under
    // either id makes castView throw.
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
   * Clears every bound field of the holder; the views stay in the row.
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
