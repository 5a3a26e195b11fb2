/*
 * Fills the eight widgets of a member list row from the row view passed in as source, and nulls
 * them on unbind. It implements ViewBinder directly with no super call, since the holder has no
 * base class fields to bind. Field names and ids differ in places: phoneNo comes from phone_no and
 * mobileNo from mobile_no.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class StaffActivity$MemberAdapter$ViewHolder$$ViewBinder<T extends StaffActivity.MemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every view here is required, so a row layout lacking one of these ids fails while the holder
    // is built, before getView sets any text.
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone_no, "field 'phoneNo'");
    target.phoneNo = finder.castView(view, R.id.phone_no, "field 'phoneNo'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.merchant_type, "field 'merchantType'");
    target.merchantType = finder.castView(view, R.id.merchant_type, "field 'merchantType'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.mobile_no, "field 'mobileNo'");
    target.mobileNo = finder.castView(view, R.id.mobile_no, "field 'mobileNo'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the row views be released once the holder is unbound.
    target.picture = null;
    target.name = null;
    target.phoneNo = null;
    target.gender = null;
    target.orderState = null;
    target.merchantType = null;
    target.type = null;
    target.mobileNo = null;
  }
}
