/*
 * Connects PersonActivity's header views, version label and staff entry to the inflated layout. It
 * also routes clicks on the account rows, history rows, logout button and version row to the
 * activity's handler methods. The superclass binds its own fields first. Each view is fetched with
 * findRequiredView, so a missing id stops binding with a message naming the field or method. Every
 * click goes through DebouncingOnClickListener, which drops repeat clicks fired in quick
 * succession.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class PersonActivity$$ViewBinder<T extends PersonActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.leftText, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.leftText, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // staff_manager is both stored in a field and given a click handler. The activity may hide it
    // by role in onCreate, but the listener stays attached.
    view = finder.findRequiredView(source, R.id.staff_manager, "field 'staff_manager' and method 'onStaff'");
    target.staff_manager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onStaff();
      }
    });
    // From here on, each view is looked up only to attach a listener and is not stored. unbind
    // therefore has nothing to clear for these views and leaves their listeners in place.
    view = finder.findRequiredView(source, R.id.change_passwd, "method 'changePasswd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Handlers declared with a View parameter receive the clicked view p0. onStaff,
        // onSprayClick, onOldSprayClick and onVersionClick take no argument and are called without
        // it.
        target.changePasswd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "method 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.collect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wash_history, "method 'washHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.washHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spray_history, "method 'sprayHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sprayHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_car_history, "method 'buyCarHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buyCarHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sell_car_history, "method 'sellCarHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sellCarHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_manager, "method 'myManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myManager(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spray_view, "method 'onSprayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSprayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.old_spray_view, "method 'onOldSprayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOldSprayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version, "method 'onVersionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onVersionClick();
      }
    });
  }

  /**
   * Only the five stored fields are cleared, after the superclass has cleared its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.leftText = null;
    target.left = null;
    target.title = null;
    target.tvVersion = null;
    target.staff_manager = null;
  }
}
