/*
 * Binds the five views of a WashOrderAdapter.ViewHolder by resource id (type, content list,
 * status, button and date), and unbind nulls them again. Each required lookup fails with its
 * quoted field description if the layout lacks the id.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class WashOrderAdapter$ViewHolder$$ViewBinder<T extends WashOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    // The field name btn_bullet is used as it stands, both here and in the error description.
    view = finder.findRequiredView(source, R.id.btn_bullet, "field 'btn_bullet'");
    target.btn_bullet = finder.castView(view, R.id.btn_bullet, "field 'btn_bullet'");
    view = finder.findRequiredView(source, R.id.order_date, "field 'orderDate'");
    target.orderDate = finder.castView(view, R.id.order_date, "field 'orderDate'");
  }

  /**
   * Every field set in bind is cleared, so a later bind starts from an empty holder.
   */
  @Override public void unbind(T target) {
    target.orderType = null;
    target.orderContent = null;
    target.orderStatus = null;
    target.btn_bullet = null;
    target.orderDate = null;
  }
}
