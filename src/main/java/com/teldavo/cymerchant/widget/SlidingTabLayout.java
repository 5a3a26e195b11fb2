/*
 * Fills a horizontally scrolling LinearLayout with one inflated tab for each page of a ViewPager's
 * adapter, titled with getPageTitle. Clicking a tab sets the pager's page, and a page-change
 * listener marks the matching tab as selected and scrolls it into view, so tabs and pager stay in
 * step in both directions. setCustomTabView and setDistributeEvenly must be called before
 * setViewPager, because it reads both while building the tabs.
 */
package com.teldavo.cymerchant.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A strip of tabs titled from a ViewPager's adapter; the tab of the current page is selected. */
public class SlidingTabLayout extends HorizontalScrollView {

	private final LinearLayout strip;
	private int tabViewLayoutId;
	private int tabViewTextViewId;
	private boolean distributeEvenly;
	private ViewPager viewPager;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Fill-viewport stretches the strip to the scroll view's width when the tabs are narrower,
		// which the weighted tabs need to spread across it.
		setFillViewport(true);
		strip = new LinearLayout(context);
		addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setCustomTabView(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Clearing the strip first lets a later call rebuild the tabs for a new pager.
		strip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, strip, false);
			((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
			if (distributeEvenly) {
				// A width of 0 with weight 1 gives every tab an equal share of the strip.
				tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
			// Copied into a final local so each click listener keeps its own page index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SlidingTabLayout.this.viewPager.setCurrentItem(position);
				}
			});
			strip.addView(tab);
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Marks the starting page, since onPageSelected fires only on later changes.
		select(viewPager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < strip.getChildCount(); i++) {
			strip.getChildAt(i).setSelected(i == position);
		}
		View tab = strip.getChildAt(position);
		// getChildAt gives null for a position outside the tabs, for example when the adapter has
		// no pages.
		if (tab != null) {
			// Scrolls the tab's left edge to the strip's left edge; the scroll view clamps the
			// target to its scroll range.
			smoothScrollTo(tab.getLeft(), 0);
		}
	}
}
