/*
 * Connects the fourteen widget fields of the outer order row holder to views found by id in an
 * order row. bind fetches each id with findRequiredView and then casts it to the field's type, in
 * field order. unbind clears every field to null afterwards. SprayOrderAdpater.ViewHolder reaches
 * this through ButterKnife.bind in its constructor, so a row layout that lacks any of these ids
 * fails when the holder is created, not later in getView.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayOrderAdpater$ViewHolder$$ViewBinder<T extends SprayOrderAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
    view = finder.findRequiredView(source, R.id.order_date, "field 'orderDate'");
    target.orderDate = finder.castView(view, R.id.order_date, "field 'orderDate'");
    view = finder.findRequiredView(source, R.id.order_license, "field 'orderLicense'");
    target.orderLicense = finder.castView(view, R.id.order_license, "field 'orderLicense'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    // The view under this id must be an ExpandableHeightListView, and the one under btn_bullet
    // must be a Button, or the assignments throw ClassCastException.
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.night_work, "field 'nightWork'");
    target.nightWork = finder.castView(view, R.id.night_work, "field 'nightWork'");
    view = finder.findRequiredView(source, R.id.ondoor, "field 'ondoor'");
    target.ondoor = finder.castView(view, R.id.ondoor, "field 'ondoor'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.btn_bullet, "field 'btn_bullet'");
    target.btn_bullet = finder.castView(view, R.id.btn_bullet, "field 'btn_bullet'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    // The contact field is declared as a plain View, so the found view is stored as is with no
    // castView step; series_view below is handled the same way.
    target.contact = view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.series_view, "field 'series_view'");
    target.series_view = view;
    view = finder.findRequiredView(source, R.id.series_name, "field 'seriesName'");
    target.seriesName = finder.castView(view, R.id.series_name, "field 'seriesName'");
  }

  /**
   * Clearing each field stops the holder from holding on to the row's views after unbinding; the
   * holder must be bound again before any field is used.
   */
  @Override public void unbind(T target) {
    target.orderType = null;
    target.orderDate = null;
    target.orderLicense = null;
    target.orderContent = null;
    target.nightWork = null;
    target.ondoor = null;
    target.serviceType = null;
    target.orderStatus = null;
    target.btn_bullet = null;
    target.contact = null;
    target.phone = null;
    target.name = null;
    target.series_view = null;
    target.seriesName = null;
  }
}
