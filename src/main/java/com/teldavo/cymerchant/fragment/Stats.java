package com.teldavo.cymerchant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.widget.SlidingTabLayout;

/**
 * The 店家统计 tab: today, this year and history pages for either store type, and the completed
 * order counts for a wash/spray store. The pages live in this fragment's own child fragment
 * manager and are all kept alive.
 */
public class Stats extends Fragment {

    View mView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.stats_layout, container, false);
            ViewPager viewpager = (ViewPager) mView.findViewById(R.id.viewpager);
            SlidingTabLayout tabs = (SlidingTabLayout) mView.findViewById(R.id.tabs);
            StatsAdapter adapter = new StatsAdapter(getChildFragmentManager());
            viewpager.setOffscreenPageLimit(adapter.getCount());
            viewpager.setAdapter(adapter);
            tabs.setCustomTabView(R.layout.tab_item_layout, R.id.text);
            tabs.setDistributeEvenly(true);
            tabs.setViewPager(viewpager);
        }
        return mView;
    }

    class StatsAdapter extends FragmentStatePagerAdapter {

        /** Completed-order counts exist for a wash/spray store only; fixed for the pager's life. */
        private final int count = LoginHelper.getStoreType().equals("0") ? 4 : 3;

        public StatsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return TodayStatPtrFragment.newInstance();
                case 1:
                    return ThisYearStatFragment.newInstance();
                case 2:
                    return HistoryStatFragment.newInstance();
                default:
                    return CompleteStatFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return new String[]{"今日", "本年", "历史", "完成量"}[position];
        }
    }
}
