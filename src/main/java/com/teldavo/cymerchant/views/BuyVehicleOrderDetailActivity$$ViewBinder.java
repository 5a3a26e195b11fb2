/*
 * Wires BuyVehicleOrderDetailActivity to its layout. bind calls the base binder first so it can
 * fill its own fields, then finds four required views by id, casts each into the activity's
 * matching field, and attaches the offer_price click handler. unbind clears the same four fields
 * after the base class clears its own.
 */
package com.teldavo.cymerchant.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class BuyVehicleOrderDetailActivity$$ViewBinder<T extends com.teldavo.cymerchant.views.BuyVehicleOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.viewpager_gallery, "field 'viewpager_gallery'");
    target.viewpager_gallery = finder.castView(view, R.id.viewpager_gallery, "field 'viewpager_gallery'");
    // The description names both the field and onOfferPrice, so a missing offer_price view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.offer_price, "field 'offer_price' and method 'onOfferPrice'");
    target.offer_price = finder.castView(view, R.id.offer_price, "field 'offer_price'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onOfferPrice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOfferPrice();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.container = null;
    target.viewpager_gallery = null;
    target.offer_price = null;
  }
}
