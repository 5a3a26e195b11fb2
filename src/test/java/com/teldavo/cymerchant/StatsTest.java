/*
 * Drives the stats tab through Robolectric as a logged-in wash/spray boss or dealer boss and
 * checks the figures the user would read. openStats logs in, hosts a Stats fragment in a plain
 * FragmentActivity and settles, page picks one of its child pages by type, and texts/rows flatten
 * views into space-joined strings compared with sums of the seeded server rows. drag and pullUp
 * send touch sequences that start a reload or load the previous year. Since a reply can land after
 * its dialog closes, assertShown and rows poll for the expected value before asserting it.
 */
package com.teldavo.cymerchant;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.teldavo.cymerchant.fragment.CompleteStatFragment;
import com.teldavo.cymerchant.fragment.HistoryStatFragment;
import com.teldavo.cymerchant.fragment.Stats;
import com.teldavo.cymerchant.fragment.ThisYearStatFragment;
import com.teldavo.cymerchant.fragment.TodayStatPtrFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;

public class StatsTest extends AppTest {

	private final int year = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Calendar.MONTH counts from 0, hence the +1; in March thisMonth becomes year + "年03月".
	 */
	private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private final String thisMonth = String.format("%d年%02d月", year, month);

	@Test
	public void washStoreSeesTodaysOrdersAndARefreshShowsANewOne() throws Exception {
		// The second argument is the store type handed to loginAs: "0" for a wash/spray store, "1"
		// for a car dealer.
		Stats stats = openStats(WASH_BOSS, "0");
		assertEquals("今日 本年 历史 完成量", texts(stats.getView().findViewById(R.id.tabs)));
		View today = page(stats, TodayStatPtrFragment.class).getView();
		PullToRefreshScrollView ptr = today.findViewById(R.id.ptr_view);
		assertShown("洗车订单 (3) ￥100.50 钣喷订单 (2) ￥850.00", () -> texts(ptr.getRefreshableView()));

		// An order dated now belongs to today, so after the refresh the wash count goes from 3 to
		// 4 and the money from 100.50 + 19.50 to 120.00.
		JsonObject order = new JsonObject();
		order.addProperty("storeId", "s1");
		order.addProperty("washOrderMoney", "19.50");
		order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		server.store.table("washOrders").add(order);
		// A positive dy drags downwards, which is the pull from the start that reloads the page.
		drag(ptr, 300);
		assertShown("洗车订单 (4) ￥120.00 钣喷订单 (2) ￥850.00", () -> texts(ptr.getRefreshableView()));
	}

	@Test
	public void dealerSeesTodaysCarOrders() throws Exception {
		Stats stats = openStats(DEALER_BOSS, "1");
		assertEquals("今日 本年 历史", texts(stats.getView().findViewById(R.id.tabs)));
		View today = page(stats, TodayStatPtrFragment.class).getView();
		assertShown("收车订单 (1) ￥240000.00 卖车订单 (2) ￥325000.00",
				() -> texts(((PullToRefreshScrollView) today.findViewById(R.id.ptr_view)).getRefreshableView()));
	}

	@Test
	public void thisYearHasOneRowPerMonthUpToNow() throws Exception {
		// The list has one row per month from January up to now, newest first: with month 5 there
		// are 5 rows, row 0 is this month and row 4 is January.
		List<String> wash = rows(page(openStats(WASH_BOSS, "0"), ThisYearStatFragment.class), month);
		// The bracketed total is the sum of both kinds: 100.50 + 850.00 = 950.50.
		assertEquals(thisMonth + " (￥950.50) 洗车订单 (3) ￥100.50 钣喷订单 (2) ￥850.00", wash.get(0));
		assertEquals(year + "年01月", wash.get(month - 1).split(" ")[0]);

		List<String> cars = rows(page(openStats(DEALER_BOSS, "1"), ThisYearStatFragment.class), month);
		// 240000.00 + 325000.00 = 565000.00.
		assertEquals(thisMonth + " (￥565000.00) 收车订单 (1) ￥240000.00 卖车订单 (2) ￥325000.00", cars.get(0));
	}

	@Test
	public void historyStartsLastYearAndPullingUpLoadsTheYearBefore() throws Exception {
		Fragment history = page(openStats(WASH_BOSS, "0"), HistoryStatFragment.class);
		List<String> rows = rows(history, 12);
		// History opens with the twelve months of last year, December first, so index 6 is June
		// (12 - 6).
		assertEquals((year - 1) + "年12月 (￥0.00) 洗车订单 (0) ￥0.00 钣喷订单 (0) ￥0.00", rows.get(0));
		assertEquals((year - 1) + "年06月 (￥840.00) 洗车订单 (1) ￥40.00 钣喷订单 (1) ￥800.00", rows.get(6));

		pullUp(history);
		rows = rows(history, 24);
		// After one pull-up there are 24 rows; index 21 is the tenth row of the second year,
		// counting down from December to March.
		assertEquals((year - 2) + "年03月 (￥25.00) 洗车订单 (1) ￥25.00 钣喷订单 (0) ￥0.00", rows.get(21));
	}

	@Test
	public void pullingUpStopsAt2015() throws Exception {
		Fragment history = page(openStats(WASH_BOSS, "0"), HistoryStatFragment.class);
		rows(history, 12);
		// Each pull adds one earlier year of 12 rows, so after the pull for shown the list holds
		// 12 * (year - shown + 1); the last pass, shown = 2016, brings in 2015.
		for (int shown = year - 1; shown > 2015; shown--) {
			pullUp(history);
			rows(history, 12 * (year - shown + 1));
		}
		PullToRefreshListView list = history.getView().findViewById(R.id.listView);
		// With 2015 loaded the list only allows pulling from the start, so no further year can be
		// pulled in.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		List<String> rows = rows(history, 12 * (year - 2015));
		assertEquals("2015年01月", rows.get(rows.size() - 1).split(" ")[0]);
	}

	@Test
	public void dealerHistoryShowsBuyAndSellOrdersOfLastYear() throws Exception {
		List<String> rows = rows(page(openStats(DEALER_BOSS, "1"), HistoryStatFragment.class), 12);
		assertEquals((year - 1) + "年06月 (￥223000.00) 收车订单 (1) ￥95000.00 卖车订单 (1) ￥128000.00", rows.get(6));
	}

	@Test
	public void completedCountsOnlyFinishedOrders() throws Exception {
		List<String> rows = rows(page(openStats(WASH_BOSS, "0"), CompleteStatFragment.class), month);
		assertEquals(thisMonth + " 洗车订单(总订单) (3) 洗车订单(完成订单) (2) 钣喷订单(总订单) (2) 钣喷订单(完成订单) (1)", rows.get(0));
	}

	@Test
	public void pagesLeftBeforeTheirRepliesArriveAreLeftAlone() throws Exception {
		for (String storeType : new String[] {"0", "1"}) {
			loginAs(storeType.equals("0") ? WASH_BOSS : DEALER_BOSS, "0", storeType);
			FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
			// Each page is added and removed at once, before its request can be answered, and
			// settle lets those replies arrive for detached pages; the test only needs nothing to
			// throw.
			for (Fragment page : new Fragment[] {TodayStatPtrFragment.newInstance(), ThisYearStatFragment.newInstance(),
					HistoryStatFragment.newInstance(), CompleteStatFragment.newInstance()}) {
				fm.beginTransaction().add(android.R.id.content, page).commit();
				fm.executePendingTransactions();
				fm.beginTransaction().remove(page).commit();
				fm.executePendingTransactions();
			}
			settle();
		}
	}

	@Test
	public void aDealerTheServerRefusesSeesNoFigures() throws Exception {
		// A mobile number that is neither seeded boss, so the today page keeps its unformatted
		// zero figures and this year's list gets no rows.
		Stats stats = openStats("13800009999", "1");
		View today = page(stats, TodayStatPtrFragment.class).getView();
		assertEquals("收车订单 (0) ￥0 卖车订单 (0) ￥0", texts(((PullToRefreshScrollView) today.findViewById(R.id.ptr_view)).getRefreshableView()));
		assertEquals(0, rows(page(stats, ThisYearStatFragment.class)).size());
	}

	/** The stats tab of a logged-in boss, hosted as MainActivity hosts it, with every page loaded. */
	private Stats openStats(String mobile, String storeType) throws Exception {
		loginAs(mobile, "0", storeType);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Stats stats = new Stats();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commit();
		// Running the transaction now gives Stats its view and child pages before settle waits for
		// their requests.
		activity.getSupportFragmentManager().executePendingTransactions();
		settle();
		return stats;
	}

	/** Waits until every request's "请稍后" dialog is gone. */
	private static void settle() throws Exception {
		// Every dialog shown so far is checked, not only the latest, so overlapping requests all
		// have to finish.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	private static Fragment page(Stats stats, Class<? extends Fragment> type) {
		// The pages are children of Stats, so they sit in its child fragment manager, not the
		// activity's.
		for (Fragment fragment : stats.getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment;
			}
		}
		throw new AssertionError(type + " is no page");
	}

	/**
	 * A reply is parsed off the main thread and can show after its dialog is gone: waits a while for
	 * the view to show what is expected, then checks it.
	 */
	private static void assertShown(Object expected, Supplier<Object> shown) throws Exception {
		try {
			// If the wait gives up with an AssertionError, the assertEquals below fails with the
			// shown value in its message instead.
			waitFor(() -> expected.equals(shown.get()));
		} catch (AssertionError timedOut) {
			// the check below tells what is shown instead
		}
		assertEquals(expected, shown.get());
	}

	/** The list's rows once it shows the expected number of them. */
	private static List<String> rows(Fragment page, int count) throws Exception {
		// Both sides are boxed Integers, so equals compares counts; rows(page) is read again
		// afterwards so the returned list is current.
		assertShown(count, () -> rows(page).size());
		return rows(page);
	}

	/** The text of each list row as the user sees it (none before the first reply). */
	private static List<String> rows(Fragment page) {
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.listView)).getRefreshableView();
		// The pull-to-refresh list wraps the adapter in a HeaderViewListAdapter; before the first
		// reply there is no adapter and the row list stays empty.
		ListAdapter adapter = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row view for each index.
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/** The visible texts under a view, in layout order. */
	private static String texts(View view) {
		// Invisible and gone views add nothing, so hidden labels never reach the joined text.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				// A space goes only between two non-empty parts: children "a", "" and "b" give "a
				// b".
				texts.append(texts.length() > 0 && !text.isEmpty() ? " " : "").append(text);
			}
		}
		return texts.toString();
	}

	/** Scrolls the list to its end and pulls it further up, as a finger would. */
	private static void pullUp(Fragment page) throws Exception {
		PullToRefreshListView ptr = page.getView().findViewById(R.id.listView);
		ListView list = ptr.getRefreshableView();
		// getCount includes the header and footer views, so count - 2 is the last data row; the
		// pull-up only takes once the list shows its end.
		list.setSelection(list.getCount() - 2);
		waitFor(() -> list.getLastVisiblePosition() >= list.getCount() - 2);
		drag(ptr, -300);
	}

	/** Drags across the view by dy pixels (positive: downwards) and lets go, then waits for the reload. */
	private static void drag(View view, float dy) throws Exception {
		long t = SystemClock.uptimeMillis();
		// A downward drag starts near the top and an upward one low down, so the finger stays
		// inside the view: dy = -300 goes from 400 to 100 in ten steps of 30.
		float y = dy > 0 ? 20 : 400;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y + dy, 0));
		settle();
	}
}
