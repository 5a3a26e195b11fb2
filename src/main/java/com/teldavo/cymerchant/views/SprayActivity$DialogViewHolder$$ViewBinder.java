/*
 * Binds the six options of the merchant filter dialog to DialogViewHolder fields, and sends clicks
 * on any of them to the single onFilterClicked method, which tells them apart by view id.
 * SprayActivity.showFilter inflates a new dialog view on each call and binds the same holder to
 * it, so after each call the fields point at that dialog's views. unbind nulls the six fields.
 */
package com.teldavo.cymerchant.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

public class SprayActivity$DialogViewHolder$$ViewBinder<T extends com.teldavo.cymerchant.views.SprayActivity.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each option gets its own listener instance, but all six call onFilterClicked with the
    // clicked view. The area group (all, city, country) and the priority group (all, credit,
    // distance) are separated there by id.
    view = finder.findRequiredView(source, R.id.all_area, "field 'allArea' and method 'onFilterClicked'");
    target.allArea = finder.castView(view, R.id.all_area, "field 'allArea'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_area, "field 'cityArea' and method 'onFilterClicked'");
    target.cityArea = finder.castView(view, R.id.city_area, "field 'cityArea'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.country_area, "field 'countryArea' and method 'onFilterClicked'");
    target.countryArea = finder.castView(view, R.id.country_area, "field 'countryArea'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_priority, "field 'allPriority' and method 'onFilterClicked'");
    target.allPriority = finder.castView(view, R.id.all_priority, "field 'allPriority'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.credit_priority, "field 'creditPriority' and method 'onFilterClicked'");
    target.creditPriority = finder.castView(view, R.id.credit_priority, "field 'creditPriority'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.distance_priority, "field 'distancePriority' and method 'onFilterClicked'");
    target.distancePriority = finder.castView(view, R.id.distance_priority, "field 'distancePriority'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFilterClicked(p0);
        }
      });
  }

  /**
   * Clears the six fields only; the holder object itself stays referenced by SprayActivity's
   * dialogViewHolder field.
   */
  @Override
  public void unbind(T target) {
    target.allArea = null;
    target.cityArea = null;
    target.countryArea = null;
    target.allPriority = null;
    target.creditPriority = null;
    target.distancePriority = null;
  }
}
