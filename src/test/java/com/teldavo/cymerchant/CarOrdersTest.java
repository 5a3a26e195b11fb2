/*
 * Drives the dealer's order, quote and car screens under Robolectric against the test server's
 * store, and checks what each list row, dialog, toast and started intent shows. Each test logs in
 * as the dealer first. It then either hosts a bench fragment in a bare FragmentActivity through
 * hostPage, or builds a detail or history activity from an intent, and waits for rows to arrive
 * before touching them. copies clones store rows so lists grow past one page, and drag feeds a
 * synthetic touch sequence to the pull-to-refresh list to load more or reload. Rows are read
 * through the adapter's getView, so assertions see what the list would draw from current data.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.cymerchant.fragment.BuyCarOldPriceBenchFragment;
import com.teldavo.cymerchant.fragment.BuyCarOrderBenchFragment;
import com.teldavo.cymerchant.fragment.BuyCarPriceBenchFragment;
import com.teldavo.cymerchant.fragment.SellCarOldPriceBenchFragment;
import com.teldavo.cymerchant.fragment.SellCarOrderBenchFragment;
import com.teldavo.cymerchant.fragment.SellCarPriceBenchFragment;
import com.teldavo.cymerchant.views.BuyHistoryOrderActivity;
import com.teldavo.cymerchant.views.BuyVehicleOrderDetailActivity;
import com.teldavo.cymerchant.views.SellHistoryOrderActivity;
import com.teldavo.cymerchant.views.VehicleOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car dealer's six bench pages, its order and car screens, and its two order histories. */
public class CarOrdersTest extends AppTest {

	/**
	 * Runs before each test, so every screen below loads its data as the dealer account.
	 */
	@Before
	public void loginAsDealer() {
		loginAs(DEALER_BOSS, "0", "1");
	}

	@Test
	public void orderAdvancesToItsNextState() throws Exception {
		// The sell order bench holds six orders in the store; hostPage returns only once that many
		// rows are present.
		ListView list = hostPage(SellCarOrderBenchFragment.newInstance(), 6);
		assertEquals("预约中", text(row(list, 0), R.id.state));
		row(list, 0).findViewById(R.id.state).performClick();
		// latestDialog idles the main looper first, so the dialog posted by the click is shown
		// before its buttons are read.
		AlertDialog dialog = latestDialog();
		assertEquals("转分期", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The dialog's custom view is the list of states itself, so it is cast straight to
		// ListView.
		ListView states = (ListView) shadowOf(dialog).getView();
		assertEquals("预约中(当前状态)", text(row(states, 1), R.id.state));
		assertEquals("付尾款(下一步状态)", text(row(states, 2), R.id.state));
		row(states, 2).performClick();
		// Both conditions are polled together: the tap closes the dialog, and the bench row,
		// rebuilt on each row() call, reads the new state once the server reply is handled.
		waitFor(() -> !dialog.isShowing() && text(row(list, 0), R.id.state).equals("付尾款"));
		assertEquals("订单状态已更新", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fullPaymentSwitchesToInstalments() throws Exception {
		// Order co1 opens as order type 4; openOrder returns once the state text has been filled
		// in.
		VehicleOrderDetailActivity detail = openOrder("co1", "4");
		assertEquals("全款", text(detail, R.id.fenqi_type));
		assertEquals("个人", text(detail, R.id.tv_personal));
		detail.findViewById(R.id.state_view).performClick();
		AlertDialog dialog = latestDialog();
		ListView states = (ListView) shadowOf(dialog).getView();
		// Here the positive button does not close the dialog. It switches the payment mode, which
		// relabels the button and rebuilds the state list with seven entries and a different next
		// step.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("转全款", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(7, states.getAdapter().getCount());
		assertEquals("预约中(当前状态)", text(row(states, 1), R.id.state));
		assertEquals("收集资料(下一步状态)", text(row(states, 2), R.id.state));
		row(states, 2).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("订单状态已更新", ShadowToast.getTextOfLatestToast());
		// The screen reloads the order, so the next tap offers the step after this one.
		waitFor(() -> text(detail, R.id.state).equals("收集资料"));
		// Once the state change is saved, the reloaded order reports the new payment type.
		assertEquals("分期", text(detail, R.id.fenqi_type));
	}

	/**
	 * co2 sits in a state where tapping the state opens no dialog, on the detail screen and on the
	 * bench alike, while tapping the row still opens its detail screen.
	 */
	@Test
	public void orderBelowStateThirtyCannotBeChanged() throws Exception {
		// A trade-in order (type 5) is read from newCarOrderInfon.
		VehicleOrderDetailActivity detail = openOrder("co2", "5");
		assertEquals("经纪", text(detail, R.id.tv_personal));
		assertEquals("分期", text(detail, R.id.fenqi_type));
		assertEquals("报价", text(detail, R.id.state));
		detail.findViewById(R.id.state_view).performClick();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ListView list = hostPage(SellCarOrderBenchFragment.newInstance(), 6);
		row(list, 1).findViewById(R.id.state).performClick();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The item position counts the list's header view, so row 1 is clicked at position 2.
		list.performItemClick(row(list, 1), 2, 0);
		// The list's context is the host FragmentActivity, whose shadow records the started intent
		// instead of launching the screen.
		Intent next = shadowOf((FragmentActivity) list.getContext()).getNextStartedActivity();
		assertEquals("co2", next.getStringExtra(VehicleOrderDetailActivity.TAG_ID));
		assertEquals("5", next.getStringExtra(VehicleOrderDetailActivity.TAG_ORDER_TYPE));
	}

	@Test
	public void sellQuoteRequestIsQuotedAndShownInItsHistory() throws Exception {
		// Three quote requests: row 0 from a private person, row 1 from a broker.
		ListView requests = hostPage(SellCarPriceBenchFragment.newInstance(), 3);
		// A personal request is quoted without a commission.
		assertEquals("个人", text(row(requests, 0), R.id.tv_personal));
		row(requests, 0).findViewById(R.id.state).performClick();
		AlertDialog personal = latestDialog();
		((EditText) shadowOf(personal).getView().findViewById(R.id.price)).setText("30");
		personal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !personal.isShowing());
		// row() inflates a fresh view on each call, so the row is fetched again after the first
		// quote rather than reused.
		View request = row(requests, 1);
		assertEquals("经纪", text(request, R.id.tv_personal));
		assertEquals("报价", text(request, R.id.state));
		request.findViewById(R.id.state).performClick();
		AlertDialog dialog = latestDialog();
		View form = shadowOf(dialog).getView();
		((EditText) form.findViewById(R.id.price)).setText("8.8");
		// The first submit carries a price but no commission; it is refused with a toast, and the
		// dialog stays open for the missing field.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A broker's request needs a commission.
		assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		((EditText) form.findViewById(R.id.commission)).setText("1200");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
		// Re-reading row 1 confirms that the list itself was updated, not only the dialog.
		assertEquals("已报价", text(row(requests, 1), R.id.state));

		// The history page runs in its own host and loads from the store, so it lists both quotes
		// just made, the personal one first and the broker's second.
		ListView history = hostPage(SellCarOldPriceBenchFragment.newInstance(), 3);
		// The personal quote shows no commission.
		assertEquals(View.GONE, row(history, 0).findViewById(R.id.commission).getVisibility());
		View quoted = row(history, 1);
		assertEquals("卡罗拉", text(quoted, R.id.series));
		assertEquals("已报价", text(quoted, R.id.state));
		// The entered price 8.8 comes back with a currency sign and a unit suffix, and the
		// commission 1200 gets its own suffix.
		assertEquals("￥8.8万", text(quoted, R.id.price));
		assertEquals("1200元", text(quoted, R.id.commission));
		assertEquals(View.VISIBLE, quoted.findViewById(R.id.options_view).getVisibility());
	}

	@Test
	public void carOfferedForPurchaseIsOpenedAndQuoted() throws Exception {
		// Two offers: row 0 not yet quoted and row 1 already quoted.
		ListView offers = hostPage(BuyCarPriceBenchFragment.newInstance(), 2);
		assertEquals("未报价", text(row(offers, 0), R.id.vehicle_type));
		assertEquals("已报价", text(row(offers, 1), R.id.vehicle_type));
		// Row 0 is clicked at position 1, one past the header view.
		offers.performItemClick(row(offers, 0), 1, 0);
		Intent open = shadowOf((FragmentActivity) offers.getContext()).getNextStartedActivity();
		assertEquals("2001", open.getStringExtra(BuyVehicleOrderDetailActivity.TAG_CARID));
		assertEquals("bo1", open.getStringExtra(BuyVehicleOrderDetailActivity.TAG_ID));

		// The captured intent is handed to buildActivity, so the detail screen starts with exactly
		// the extras the list sent.
		BuyVehicleOrderDetailActivity car = Robolectric.buildActivity(BuyVehicleOrderDetailActivity.class, open).setup().get();
		LinearLayout rows = car.findViewById(R.id.container);
		// 51 children are expected: label/value lines read with line(), then a last row at index
		// 50 that has only its text.
		waitFor(() -> rows.getChildCount() == 51);
		assertEquals("汽车颜色 白色", line(rows, 0));
		assertEquals("左B柱上 有", line(rows, 10));
		assertEquals("指导价格 15.99万", line(rows, 27));
		assertEquals("一手车，按时保养，无事故。", text(rows.getChildAt(50), R.id.tv_line));
		assertEquals(25, ((ViewPager) car.findViewById(R.id.viewpager_gallery)).getAdapter().getCount());
		car.findViewById(R.id.offer_price).performClick();
		AlertDialog dialog = latestDialog();
		View form = shadowOf(dialog).getView();
		// The seller is a private person: no commission.
		assertEquals(View.GONE, form.findViewById(R.id.commission).getVisibility());
		((EditText) form.findViewById(R.id.price)).setText("12");
		// A successful quote finishes the car screen and sends a broadcast; the check reads the
		// first broadcast the application recorded, so no earlier broadcast in this test may come
		// first.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(car::isFinishing);
		assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
		assertEquals("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

		// The quote of 12 entered above now shows in the buy quote history, with its price suffix.
		ListView history = hostPage(BuyCarOldPriceBenchFragment.newInstance(), 2);
		assertEquals("速腾", text(row(history, 0), R.id.series));
		assertEquals("￥12万元", text(row(history, 0), R.id.price));
		history.performItemClick(row(history, 0), 1, 0);
		Intent old = shadowOf((FragmentActivity) history.getContext()).getNextStartedActivity();
		// Opening from the history marks the car with TAG_OLD, and the old-car screen then hides
		// the offer button.
		assertTrue(old.getBooleanExtra(BuyVehicleOrderDetailActivity.TAG_OLD, false));
		BuyVehicleOrderDetailActivity oldCar = Robolectric.buildActivity(BuyVehicleOrderDetailActivity.class, old).setup().get();
		waitFor(() -> ((LinearLayout) oldCar.findViewById(R.id.container)).getChildCount() == 51);
		assertEquals(View.GONE, oldCar.findViewById(R.id.offer_price).getVisibility());
	}

	@Test
	public void buyOrderOpensItsCar() throws Exception {
		// The buy order bench holds a single order.
		ListView orders = hostPage(BuyCarOrderBenchFragment.newInstance(), 1);
		assertEquals("3系", text(row(orders, 0), R.id.series));
		orders.performItemClick(row(orders, 0), 1, 0);
		Intent open = shadowOf((FragmentActivity) orders.getContext()).getNextStartedActivity();
		BuyVehicleOrderDetailActivity car = Robolectric.buildActivity(BuyVehicleOrderDetailActivity.class, open).setup().get();
		LinearLayout rows = car.findViewById(R.id.container);
		waitFor(() -> rows.getChildCount() == 51);
		assertEquals("汽车颜色 黑色", line(rows, 0));
		assertEquals("内饰颜色 无", line(rows, 1));
		// The order is past its quote: the car is view-only.
		assertEquals(View.GONE, car.findViewById(R.id.offer_price).getVisibility());
	}

	@Test
	public void bothHistoriesListTheirOrders() throws Exception {
		// One copy of co3 gives the sold history two rows: co3 and co3-0.
		copies("carOrders", "co3", 1);
		// The copy's price is blanked, so one row has a price and the other does not.
		server.store.find("carOrders", "id", "co3-0").addProperty("price", "");
		SellHistoryOrderActivity sold = Robolectric.buildActivity(SellHistoryOrderActivity.class).setup().get();
		ListView soldList = orderList(sold);
		waitFor(() -> items(soldList) == 2);
		assertEquals("卖车历史订单", text(sold, R.id.title));
		assertEquals("速腾", text(row(soldList, 0), R.id.series));
		assertEquals("完成", text(row(soldList, 0), R.id.state));
		// Drawn into the other order's recycled row, each order shows its own price, blank or not.
		for (int i = 0; i < 2; i++) {
			// Passing the other row's view as convertView lets the adapter reuse it: i = 0 draws
			// item 0 into row 1's view, and i = 1 draws item 1 into row 0's view. A field set only
			// when the price is non-blank would keep the stale value here.
			View recycled = soldList.getAdapter().getView(i + soldList.getHeaderViewsCount(), row(soldList, 1 - i), soldList);
			assertEquals(text(row(soldList, i), R.id.price), text(recycled, R.id.price));
		}

		// The bought history is a separate activity with its own single order.
		BuyHistoryOrderActivity bought = Robolectric.buildActivity(BuyHistoryOrderActivity.class).setup().get();
		ListView boughtList = orderList(bought);
		waitFor(() -> items(boughtList) == 1);
		assertEquals("收车历史订单", text(bought, R.id.title));
		assertEquals("卡罗拉", text(row(boughtList, 0), R.id.series));
		assertEquals("9.5", text(row(boughtList, 0), R.id.price));
		assertEquals("5.6万公里", text(row(boughtList, 0), R.id.drive_distance));
	}

	@Test
	public void historyPagesOnPullUpAndStopsAtAShortPage() throws Exception {
		// co3 plus 11 copies makes 12 sold orders: a first page of 10 and a short second page of
		// 2.
		copies("carOrders", "co3", 11);
		SellHistoryOrderActivity history = Robolectric.buildActivity(SellHistoryOrderActivity.class).setup().get();
		PullToRefreshListView pull = history.findViewById(R.id.order_list);
		ListView list = pull.getRefreshableView();
		waitFor(() -> items(list) == 10);
		// Mode BOTH means pulling up to load more is still allowed.
		assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
		drag(pull, true);
		waitFor(() -> items(list) == 12);
		// A page shorter than the page size leaves only pull-down, so loading more is turned off.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
		drag(pull, true);
		// The looper is idled so that any refresh this drag could start gets to begin before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pull.isRefreshing());
		assertEquals(12, items(list));
	}

	@Test
	public void benchPageLoadsMoreAgainAfterAPullDown() throws Exception {
		// Six orders plus 16 copies makes 22, so the bench's first page holds 20 and the second
		// holds 2.
		copies("carOrders", "co1", 16);
		Fragment page = SellCarOrderBenchFragment.newInstance();
		ListView list = hostPage(page, 20);
		PullToRefreshListView pull = (PullToRefreshListView) page.getView();
		drag(pull, true);
		waitFor(() -> items(list) == 22);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
		// A pull-down reloads page 1 and turns loading more back on.
		drag(pull, false);
		waitFor(() -> items(list) == 20 && !pull.isRefreshing());
		assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
		drag(pull, true);
		waitFor(() -> items(list) == 22);
	}

	@Test
	public void refusedPullUpAsksForTheSamePageAgain() throws Exception {
		// Three requests plus 19 copies makes 22: a first page of 20 and a second of 2.
		copies("soldOffers", "so2", 19);
		Fragment page = SellCarPriceBenchFragment.newInstance();
		ListView list = hostPage(page, 20);
		PullToRefreshListView pull = (PullToRefreshListView) page.getView();
		// The server does not know the dealer for the next page, and then knows it again.
		JsonObject dealer = server.store.find("merchants", "mobileNo", DEALER_BOSS);
		// Only the store row changes; the app's own login is left as it was.
		dealer.addProperty("mobileNo", "");
		drag(pull, true);
		waitFor(() -> !pull.isRefreshing());
		dealer.addProperty("mobileNo", DEALER_BOSS);
		drag(pull, true);
		waitFor(() -> !pull.isRefreshing());
		// 22 is 20 from page 1 plus 2 from page 2. If the refused pull had moved on to page 3,
		// that page would hold nothing past 22 rows and the count would stay at 20.
		assertEquals(22, items(list));
	}

	/** Adds n copies of the table's row under new ids. */
	private void copies(String table, String id, int n) {
		// The source row must exist in the table. Each copy is a deep copy, so changing one, as
		// bothHistoriesListTheirOrders does, leaves the original untouched. Ids run from id-0 to
		// id-(n-1).
		JsonObject row = server.store.find(table, "id", id);
		for (int i = 0; i < n; i++) {
			JsonObject copy = row.deepCopy();
			copy.addProperty("id", id + "-" + i);
			server.store.table(table).add(copy);
		}
	}

	/** Hosts a bench page as Bench's pager makes it (newInstance(), no arguments) and waits for its rows. */
	private ListView hostPage(Fragment page, int rows) throws InterruptedException {
		// A bare FragmentActivity stands in as the host; the fragment is added into its content
		// frame.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		// Running the transaction at once makes page.getView() non-null for the next line.
		host.getSupportFragmentManager().executePendingTransactions();
		// The fragment's root view is the PullToRefreshListView, and its inner ListView holds the
		// rows.
		ListView list = ((PullToRefreshListView) page.getView()).getRefreshableView();
		waitFor(() -> items(list) == rows);
		return list;
	}

	private VehicleOrderDetailActivity openOrder(String id, String orderType) throws InterruptedException {
		// The intent carries the same two extras a bench row click puts on it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleOrderDetailActivity.class)
				.putExtra(VehicleOrderDetailActivity.TAG_ID, id).putExtra(VehicleOrderDetailActivity.TAG_ORDER_TYPE, orderType);
		VehicleOrderDetailActivity detail = Robolectric.buildActivity(VehicleOrderDetailActivity.class, intent).setup().get();
		// An empty state text means the order has not loaded yet.
		waitFor(() -> !text(detail, R.id.state).isEmpty());
		return detail;
	}

	private static AlertDialog latestDialog() {
		// Show calls posted to the main looper run first; the assertion then makes a test fail
		// right away when no dialog came up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static ListView orderList(Activity activity) {
		// Both history activities keep their list under R.id.order_list.
		return ((PullToRefreshListView) activity.findViewById(R.id.order_list)).getRefreshableView();
	}

	/** The list's rows, without the pull-to-refresh header and footer. */
	private static int items(ListView list) {
		// A null adapter before the first load counts as zero, so waitFor can poll before any data
		// arrives. With one header and one footer, a count of 12 gives 10.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Row i as the list draws it. */
	private static View row(ListView list, int i) {
		// A null convertView makes the adapter inflate a new view from its current data on every
		// call.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	private static String line(LinearLayout rows, int i) {
		// The label and the value are joined with a single space.
		return text(rows.getChildAt(i), R.id.line_tag) + " " + text(rows.getChildAt(i), R.id.tv_line);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		// Searches the whole decor view, so any view in the activity's window is found.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Drags the list up past its end, or down past its start, and lets go, as a finger does. */
	private static void drag(PullToRefreshListView pull, boolean up) {
		ListView list = pull.getRefreshableView();
		// Moves the list to its last data row, before the footer, or to its first row, so the pull
		// starts from the list's end or start.
		list.setSelection(up ? list.getCount() - 1 - list.getFooterViewsCount() : 0);
		// Lets the selection's scroll and layout settle before the touch begins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		float y = pull.getHeight() / 2f;
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// Offsets from the start point: 0 at the press, small moves of 40 and 50, then 1000, far
		// past the start; the release happens at that far point. Going up subtracts the offsets
		// from y and going down adds them.
		float[] drags = {0, 40, 50, 1000, 1000};
		for (int i = 0; i < actions.length; i++) {
			// All events share the press time t and are stamped 10 ms apart.
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x, up ? y - drags[i] : y + drags[i], 0));
		}
	}
}
