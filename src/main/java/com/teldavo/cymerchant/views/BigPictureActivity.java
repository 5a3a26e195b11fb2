/*
 * Shows a swipeable full-screen list of image URLs passed in the intent under TAG_LIST, opening at
 * the position in TAG_INDEX. Each page is a PictureFragment built on demand with its URL and
 * display flags, and the circle indicator follows the pager.
 */
package com.teldavo.cymerchant.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.fragment.PictureFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class BigPictureActivity extends BaseActivity {
	@Bind(R.id.viewpager)
	ViewPager						viewpager;
	@Bind(R.id.indicator)
	CirclePageIndicator				indicator;
	@Bind(R.id.title)
	TextView						title;
	public static final String		TAG_INDEX	= "TAG_INDEX";
	/**
	 * Intent key for the ArrayList of image URLs; TAG_INDEX selects the starting page and defaults
	 * to 0.
	 */
	public static final String		TAG_LIST	= "com.teldavo.cymerchant.views.TAG_LIST";

	private ArrayList<String>		list;

	private int						index		= 0;

	@Override
	protected void onCreate() {
		setContentView(R.layout.big_picture_layout);
		ButterKnife.bind(this);
		list = getIntent().getExtras().getStringArrayList(TAG_LIST);
		index = getIntent().getIntExtra(TAG_INDEX, 0);
		viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				String url = list.get(position);
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				Fragment f = new PictureFragment();
				Bundle b = new Bundle();
				// These argument keys and values are what PictureFragment reads to choose its
				// scale type and its large-page behaviour.
				b.putInt("TAG_SCALE_TYPE", 1);
				b.putBoolean("TAG_BIG_PAGE", true);
				b.putString("TAG_URL", url);
				f.setArguments(b);
				return f;
			}

			@Override
			public int getCount() {
				return list.size();
			}

		});
		// ViewPager clamps the index to the adapter's range, so an index past the end opens the
		// last picture.
		viewpager.setCurrentItem(index, true);
		// The indicator is attached after the adapter is set, because CirclePageIndicator rejects
		// a pager that has no adapter.
		indicator.setViewPager(viewpager);
	}

}
