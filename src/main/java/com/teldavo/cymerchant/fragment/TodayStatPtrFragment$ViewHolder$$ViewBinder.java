/*
 * Fills the today-summary holder's eighteen view fields from the summary view, and clears them
 * again. bind looks up each id under source, and the finder raises an error naming the quoted
 * field when an id is absent. The summary layout must therefore contain both the beauty-shop and
 * the vehicle sections, even though the fragment hides one of them. beautyView and vehicleView are
 * declared as plain View, so they need no cast; the rest are cast to their declared widget types.
 * The four order groups follow one pattern: tag, count, image and money.
 */
package com.teldavo.cymerchant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class TodayStatPtrFragment$ViewHolder$$ViewBinder<T extends TodayStatPtrFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once, from the ViewHolder constructor in onCreateView, with the separately inflated
   * summary view as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Sections for the two store types; the fragment hides whichever one does not match the store
    // type.
    view = finder.findRequiredView(source, R.id.beauty_view, "field 'beautyView'");
    target.beautyView = view;
    view = finder.findRequiredView(source, R.id.vehicle_view, "field 'vehicleView'");
    target.vehicleView = view;
    view = finder.findRequiredView(source, R.id.wash_tag, "field 'washTag'");
    target.washTag = finder.<TextView>castView(view, R.id.wash_tag, "field 'washTag'");
    view = finder.findRequiredView(source, R.id.wash_count, "field 'washCount'");
    target.washCount = finder.<TextView>castView(view, R.id.wash_count, "field 'washCount'");
    view = finder.findRequiredView(source, R.id.right1, "field 'right1'");
    target.right1 = finder.<ImageView>castView(view, R.id.right1, "field 'right1'");
    view = finder.findRequiredView(source, R.id.wash_money, "field 'washMoney'");
    target.washMoney = finder.<TextView>castView(view, R.id.wash_money, "field 'washMoney'");
    view = finder.findRequiredView(source, R.id.spray_tag, "field 'sprayTag'");
    target.sprayTag = finder.<TextView>castView(view, R.id.spray_tag, "field 'sprayTag'");
    view = finder.findRequiredView(source, R.id.spray_count, "field 'sprayCount'");
    target.sprayCount = finder.<TextView>castView(view, R.id.spray_count, "field 'sprayCount'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.<ImageView>castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.spray_money, "field 'sprayMoney'");
    target.sprayMoney = finder.<TextView>castView(view, R.id.spray_money, "field 'sprayMoney'");
    // The buy and sell groups make up the vehicle section; getBuySellCarData writes their count
    // and money views.
    view = finder.findRequiredView(source, R.id.buy_tag, "field 'buyTag'");
    target.buyTag = finder.<TextView>castView(view, R.id.buy_tag, "field 'buyTag'");
    view = finder.findRequiredView(source, R.id.buy_count, "field 'buyCount'");
    target.buyCount = finder.<TextView>castView(view, R.id.buy_count, "field 'buyCount'");
    view = finder.findRequiredView(source, R.id.right3, "field 'right3'");
    target.right3 = finder.<ImageView>castView(view, R.id.right3, "field 'right3'");
    view = finder.findRequiredView(source, R.id.buy_money, "field 'buyMoney'");
    target.buyMoney = finder.<TextView>castView(view, R.id.buy_money, "field 'buyMoney'");
    view = finder.findRequiredView(source, R.id.sell_tag, "field 'sellTag'");
    target.sellTag = finder.<TextView>castView(view, R.id.sell_tag, "field 'sellTag'");
    view = finder.findRequiredView(source, R.id.sell_count, "field 'sellCount'");
    target.sellCount = finder.<TextView>castView(view, R.id.sell_count, "field 'sellCount'");
    view = finder.findRequiredView(source, R.id.right4, "field 'right4'");
    target.right4 = finder.<ImageView>castView(view, R.id.right4, "field 'right4'");
    view = finder.findRequiredView(source, R.id.sell_money, "field 'sellMoney'");
    target.sellMoney = finder.<TextView>castView(view, R.id.sell_money, "field 'sellMoney'");
  }

  /**
   * Nulls all eighteen fields, so the holder keeps no references to the summary's views.
   */
  @Override public void unbind(T target) {
    target.beautyView = null;
    target.vehicleView = null;
    target.washTag = null;
    target.washCount = null;
    target.right1 = null;
    target.washMoney = null;
    target.sprayTag = null;
    target.sprayCount = null;
    target.right2 = null;
    target.sprayMoney = null;
    target.buyTag = null;
    target.buyCount = null;
    target.right3 = null;
    target.buyMoney = null;
    target.sellTag = null;
    target.sellCount = null;
    target.right4 = null;
    target.sellMoney = null;
  }
}
