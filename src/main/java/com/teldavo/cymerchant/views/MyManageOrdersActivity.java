/*
 * Shows three order pages in a swipeable pager with a tab strip above it. onCreate binds the
 * views, gives the pager a MyManageOrdersAdapter and then attaches the tabs to that pager. The
 * adapter creates its three fragments once, when it is built, and hands out the same instances for
 * their positions.
 */
package com.teldavo.cymerchant.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.fragment.NewCarOrderFragment;
import com.teldavo.cymerchant.fragment.UsedCarInfoFragment;
import com.teldavo.cymerchant.fragment.UsedCarOrderFragment;
import com.teldavo.cymerchant.widget.SlidingTabLayout;

public class MyManageOrdersActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.rightText)
	TextView rightText;

	@Bind(R.id.tabs)
	SlidingTabLayout tabs;

	@Bind(R.id.viewpager)
	ViewPager viewpager;

	@Override
	protected void onCreate() {
		setContentView(R.layout.my_manage_orders_layout);
		ButterKnife.bind(this);
		title.setText("我的经纪订单");
		viewpager.setAdapter(new MyManageOrdersAdapter(getSupportFragmentManager()));
		// With only three pages, a limit of 3 keeps every page alive once it has been created, so
		// switching tabs does not tear fragments down.
		viewpager.setOffscreenPageLimit(3);
		tabs.setDistributeEvenly(true);
		tabs.setCustomTabView(R.layout.treasure_tab_item_layout, R.id.tab_text);
		tabs.setViewPager(viewpager);
	}

	class MyManageOrdersAdapter extends FragmentPagerAdapter {

		/**
		 * Each fragment is built along with the adapter and reused on every getItem call, so a
		 * position always maps to one fixed instance.
		 */
		NewCarOrderFragment newCarOrderFragment = (NewCarOrderFragment) NewCarOrderFragment.newInstance();
		UsedCarOrderFragment usedCarOrderFragment = (UsedCarOrderFragment) UsedCarOrderFragment.newInstance();
		UsedCarInfoFragment usedCarInfoFragment = (UsedCarInfoFragment) UsedCarInfoFragment.newInstance();

		public MyManageOrdersAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String s = "";
			// Any position other than 0 or 1 gets the third title, which matches getItem's
			// fallback to the third fragment.
			switch (position) {
			case 0:
				s = "新车订单";
				break;

			case 1:
				s = "二手车订单";
				break;

			default:
				s = "二手车信息";
				break;
			}
			return s;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f = null;
			if (position == 0) {
				f = newCarOrderFragment;
			} else if (position == 1) {
				f = usedCarOrderFragment;
			} else {
				f = usedCarInfoFragment;
			}
			return f;
		}
	}

}
