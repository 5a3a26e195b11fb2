/*
 * Tests spray ordering on SprayActivity and the broker's spray order lists against the server's
 * seeded rows. openSpray signs in the dealer boss, answers the car series pick that SprayActivity
 * starts on opening with 速腾 (series 1021), and settles. tap clicks a part and returns the latest
 * AlertDialog, whose line1 and line2 rows choose paint alone or repair plus paint. damageRows and
 * orderRows read the lists back as text, settle waits out request dialogs, and remakeView rebuilds
 * a fragment's view. orderUpToContact carries an order through part, photo, store and name,
 * leaving the payment and the phone number to each test.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.cymerchant.bean.WashMerchantBean;
import com.teldavo.cymerchant.fragment.SprayRightFragment;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.teldavo.cymerchant.views.BrandActivity;
import com.teldavo.cymerchant.views.SprayActivity;
import com.teldavo.cymerchant.views.SprayManagerOrderActivity;
import com.teldavo.cymerchant.views.SprayOldManagerOrderActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spray ordering (SprayActivity and its six side pages) and the broker's spray order lists. */
public class SprayOrderingTest extends AppTest {

	/** Every part button of the six pages, page by page (left, right, front, rear, top, more). */
	private static final int[] PARTS = {R.id.c1, R.id.d1, R.id.e1, R.id.f1, R.id.c2, R.id.d2, R.id.e2, R.id.f2, R.id.j2,
			R.id.a, R.id.a1, R.id.a2, R.id.b, R.id.b1, R.id.b2, R.id.g, R.id.h, R.id.i,
			R.id.left_mirror, R.id.right_mirror, R.id.knobs, R.id.whole};

	/**
	 * Worked totals: c2's repair plus paint (550) and the front bumper's paint (300) make 850; the
	 * left mirror's paint adds 100 for 950; unmarking c2 then removes 550, leaving 400.
	 */
	@Test
	public void partsMarkedOnTwoPagesArePricedAndTotalled() throws Exception {
		SprayActivity spray = openSpray();
		assertEquals("速腾", text(spray, R.id.car_model));
		// The current page's dot is drawn in the title colour.
		assertEquals(spray.getResources().getColor(R.color.title_bg), ((CirclePageIndicator) spray.findViewById(R.id.indicator)).getFillColor());
		// Part c2 is on the second page, and part a is on another; marking both shows that totals
		// span pages.
		AlertDialog dialog = tap(spray, R.id.c2);
		assertEquals("￥400.00", text(dialog, R.id.price1));
		assertEquals("￥550.00", text(dialog, R.id.price2));
		dialog.findViewById(R.id.line2).performClick();
		tap(spray, R.id.a).findViewById(R.id.line1).performClick();
		assertEquals("共计￥850.00", text(spray, R.id.total_price));
		assertEquals("总计￥850.00", text(spray, R.id.price));
		// Rows keep the order in which their parts were marked.
		assertEquals(Arrays.asList("右前翼子板 修复+喷漆", "前保险杠 喷漆"), damageRows(spray));

		// Mirrors have a paint price only; cancel undoes the mark, so the next tap asks again.
		dialog = tap(spray, R.id.left_mirror);
		assertEquals(View.GONE, dialog.findViewById(R.id.line2).getVisibility());
		// Cancelling leaves the mirror unmarked, which is why the next tap opens the price dialog
		// again.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tap(spray, R.id.left_mirror).findViewById(R.id.line1).performClick();
		assertEquals("共计￥950.00", text(spray, R.id.total_price));

		// Unmarking a part takes its row and price back out.
		tap(spray, R.id.c2);
		// The remaining rows keep their order after c2's row is removed.
		assertEquals(Arrays.asList("前保险杠 喷漆", "左后视镜 喷漆"), damageRows(spray));
		assertEquals("总计￥400.00", text(spray, R.id.price));
	}

	@Test
	public void everyPartIsPricedUnderItsOwnTitle() throws Exception {
		// The seed's prices differ between a part and its mirror image, so a title on the wrong
		// side, or a part with no price case, shows a price that is not its own.
		Map<String, String> prices = seedRow("sprayPrices", "1021");
		Map<String, String> partOfTitle = new HashMap<>();
		// Maps each shown part title to the part key that the price keys start with.
		for (JsonObject part : server.store.table("sprayParts")) {
			partOfTitle.put(part.get("name").getAsString(), part.get("part").getAsString());
		}
		SprayActivity spray = openSpray();
		List<String> titles = new ArrayList<>();
		// Each part is marked alone, checked, then unmarked, so the first damage row is always the
		// one just marked.
		for (int id : PARTS) {
			AlertDialog dialog = tap(spray, id);
			dialog.findViewById(R.id.line1).performClick();
			// The title is the text before the first space; the service follows it.
			String title = damageRows(spray).get(0).split(" ")[0];
			String part = partOfTitle.get(title);
			// Paint prices are whole numbers in the seed, so the dialog shows them with .00 added.
			assertEquals(title, "￥" + prices.get(part + "_paint") + ".00", text(dialog, R.id.price1));
			boolean paintOnly = !prices.containsKey(part + "_both");
			// The repair-plus-paint line must be hidden exactly when the series has no _both price
			// for the part.
			assertEquals(title, paintOnly, dialog.findViewById(R.id.line2).getVisibility() == View.GONE);
			tap(spray, id);
			assertTrue(damageRows(spray).isEmpty());
			titles.add(title);
		}
		// All 22 parts must show a different title, so no two buttons share one.
		assertEquals(PARTS.length, titles.stream().distinct().count());
	}

	@Test
	public void aThirteenthPartIsUndoneAndACancelledCarPickCloses() throws Exception {
		SprayActivity spray = openSpray();
		// Marks the first twelve parts, which fills the list.
		for (int i = 0; i < 12; i++) {
			tap(spray, PARTS[i]).findViewById(R.id.line1).performClick();
		}
		Dialog last = ShadowDialog.getLatestDialog();
		// The thirteenth tap opens no new dialog and adds no row.
		tap(spray, PARTS[12]);
		assertSame(last, ShadowDialog.getLatestDialog());
		assertEquals(12, damageRows(spray).size());
		// The part was reset: once a row is unmarked, tapping it again asks for a service.
		tap(spray, PARTS[0]);
		assertEquals(11, damageRows(spray).size());
		tap(spray, PARTS[12]).findViewById(R.id.line1).performClick();
		assertEquals(12, damageRows(spray).size());

		SprayActivity cancelled = Robolectric.buildActivity(SprayActivity.class).setup().get();
		// Cancelling the series pick that a fresh spray screen starts on opening closes that
		// screen.
		shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void aCarWithoutPricesPricesNoPartAtTheLastCarsPrices() throws Exception {
		SprayActivity spray = openSpray();
		click(spray, R.id.car_model);
		IntentForResult pick = shadowOf(spray).getNextStartedActivityForResult();
		shadowOf(spray).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("TAG_SERIES_NAME", "宝马3系").putExtra("TAG_SERIES_ID", "1101"));
		settle();
		assertEquals("宝马3系", text(spray, R.id.car_model));
		Dialog last = ShadowDialog.getLatestDialog();
		// The front bumper gets no dialog and no row, rather than a price from 速腾's table.
		tap(spray, R.id.a);
		assertSame(last, ShadowDialog.getLatestDialog());
		assertTrue(damageRows(spray).isEmpty());
	}

	@Test
	public void filterOkReloadsTheStoreList() throws Exception {
		SprayActivity spray = openSpray();
		ListView stores = spray.findViewById(R.id.merchant_list);
		// Two stores are listed before filtering.
		assertEquals(2, stores.getAdapter().getCount());
		click(spray, R.id.merchant_filter);
		AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
		// The main looper is idled after each option, so each selection is applied before the
		// next.
		for (int option : new int[] {R.id.country_area, R.id.credit_priority}) {
			filter.findViewById(option).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// 全国, best rated first.
		List<String> names = new ArrayList<>();
		for (int i = 0; i < stores.getAdapter().getCount(); i++) {
			names.add(((WashMerchantBean) stores.getAdapter().getItem(i)).name);
		}
		// After the filter's OK, three stores are listed, in this order.
		assertEquals(Arrays.asList("徐州钣喷中心", "南京钣喷中心", "徐州洗美店"), names);
	}

	@Test
	public void orderAtAChosenStoreStaysOpenWhenUnpaid() throws Exception {
		SprayActivity spray = orderUpToContact();
		// The count of seeded orders is also the index at which the new order lands.
		int seeded = server.store.table("sprayOrders").size();
		click(spray, R.id.confirm);
		// Confirming with no payment chosen is refused before anything else is checked.
		assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
		click(spray, R.id.wechat);
		((EditText) spray.findViewById(R.id.et_phone)).setText("1391234567");
		click(spray, R.id.confirm);
		assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
		assertEquals(seeded, server.store.table("sprayOrders").size());

		((EditText) spray.findViewById(R.id.et_phone)).setText("13912345678");
		click(spray, R.id.confirm);
		settle();
		// The order is sent, but the payment does not complete, so the screen stays open.
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(spray.isFinishing());
		// The order lands at the chosen store, priced from the series' table, with the photo.
		JsonObject order = server.store.table("sprayOrders").get(seeded);
		// The order is filed under store s1 and the dealer boss, with the contact, series, and a
		// total of 300.00 for the bumper's paint.
		assertEquals(Arrays.asList("s1", DEALER_BOSS, "钱女士", "13912345678", "速腾", "0", "0", "300.00"),
				fields(order, "storeId", "brokerMobileNo", "name", "phoneNo", "seriesName", "serviceType", "sprayOrderType", "sprayOrderMoney"));
		JsonObject item = order.getAsJsonArray("sprayOrderContentList").get(0).getAsJsonObject();
		assertEquals(Arrays.asList("前保险杠 喷漆", "300"), fields(item, "sprayOrderContentName", "price"));
		assertTrue(item.get("thumbImage").getAsString().contains("/EasyCar/images/"));
	}

	@Test
	@Config(shadows = SharedUiTest.PaidPayTask.class, instrumentedPackages = "com.alipay")
	public void paidOrderClosesAndTheBrokerListReloads() throws Exception {
		loginAs(DEALER_BOSS, "0", "1");
		SprayManagerOrderActivity list = Robolectric.buildActivity(SprayManagerOrderActivity.class).setup().get();
		settle();
		assertEquals(1, orderRows(list).size());
		// The list's view is made anew and is still reloaded by a payment.
		remakeView(list.getSupportFragmentManager(), list.getSupportFragmentManager().findFragmentById(R.id.container));
		settle();

		SprayActivity spray = orderUpToContact();
		click(spray, R.id.alipay);
		((EditText) spray.findViewById(R.id.et_phone)).setText("13912345678");
		click(spray, R.id.confirm);
		settle();
		assertTrue(spray.isFinishing());
		List<String> rows = orderRows(list);
		assertEquals(2, rows.size());
		// The new order comes first in the list, priced at 300 and showing its distance in km.
		assertTrue(rows.get(0), rows.get(0).matches(".* 自费维修 等待服务 徐州洗美店 前保险杠 喷漆 ￥300 共计￥300.00 [0-9.]+km shown"));
	}

	@Test
	public void aPullUpThatFailedAsksForTheSamePageAgain() throws Exception {
		loginAs(DEALER_BOSS, "0", "1");
		// Adding fourteen copies makes fifteen orders; the first load shows ten of them.
		copies("9001", 14);
		SprayManagerOrderActivity current = Robolectric.buildActivity(SprayManagerOrderActivity.class).setup().get();
		settle();
		assertEquals(10, orderRows(current).size());
		// With the server stopped, the pull-up fails and shows the network toast.
		server.stop();
		pullUp(current);
		assertEquals("网络连接失败, 请稍后重试", ShadowToast.getTextOfLatestToast());
		// A fresh server is built from seed.json, so the copies have to be added again.
		server = new MerchantServer("www.carshop.example", 8080, "stubs/server/seed.json").start();
		copies("9001", 14);
		pullUp(current);
		// Fifteen rows means the retried pull fetched the same next page that the failed one had
		// asked for, so no orders were skipped.
		assertEquals(15, orderRows(current).size());
	}

	@Test
	public void brokerListLeftBeforeItsReplyIsLeftAlone() throws Exception {
		loginAs(DEALER_BOSS, "0", "1");
		FragmentManager fm = Robolectric.buildActivity(SprayManagerOrderActivity.class).setup().get().getSupportFragmentManager();
		settle();
		// A new view asks for its rows and is gone again before they come.
		remakeView(fm, fm.findFragmentById(R.id.container));
		// The test has no assertion: it passes when the reply to the detached view is handled
		// without throwing.
		fm.beginTransaction().detach(fm.findFragmentById(R.id.container)).commit();
		fm.executePendingTransactions();
		settle();
	}

	@Test
	public void aMarkedPartStaysRedWhenItsPageIsMadeAnew() throws Exception {
		SprayActivity spray = openSpray();
		tap(spray, R.id.c2).findViewById(R.id.line1).performClick();
		Fragment right = null;
		// Keeps the last SprayRightFragment among the manager's fragments, the page that holds c2.
		for (Fragment page : spray.getSupportFragmentManager().getFragments()) {
			right = page instanceof SprayRightFragment ? page : right;
		}
		remakeView(spray.getSupportFragmentManager(), right);
		Button c2 = right.getView().findViewById(R.id.c2);
		// After its view is rebuilt, the marked c2 is still drawn red; unmarking it turns it grey.
		assertEquals(Color.parseColor("#E53935"), ((GradientDrawable) c2.getBackground()).getColor().getDefaultColor());
		tap(spray, R.id.c2);
		assertTrue(damageRows(spray).isEmpty());
		assertEquals(Color.parseColor("#424242"), ((GradientDrawable) c2.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void brokerListsShowTheCurrentAndThePastOrders() throws Exception {
		loginAs(DEALER_BOSS, "0", "1");
		SprayManagerOrderActivity current = Robolectric.buildActivity(SprayManagerOrderActivity.class).setup().get();
		settle();
		assertEquals("钣喷经纪订单", text(current, R.id.title));
		// The current list holds one seeded order, whose two items appear on separate lines, and
		// it shows the distance.
		assertEquals(Arrays.asList("2016-05-03 10:20 自费维修 已被接单 徐州钣喷中心 前保险杠 喷漆 ￥300\n右前车门 修复+喷漆 ￥500 共计￥800.00 12.0km shown"),
				orderRows(current));

		SprayOldManagerOrderActivity past = Robolectric.buildActivity(SprayOldManagerOrderActivity.class).setup().get();
		settle();
		assertEquals("钣喷历史经纪订单", text(past, R.id.title));
		// The past list holds one finished order, with its distance hidden.
		assertEquals(Arrays.asList("2016-04-11 15:05 保险理赔 订单完结 徐州钣喷中心 车顶 修复+喷漆 ￥600 共计￥600.00 hidden"),
				orderRows(past));
	}

	/** Logs in a car dealer, picks the series 速腾 and marks the front bumper for paint, with a photo. */
	private SprayActivity orderUpToContact() throws Exception {
		SprayActivity spray = openSpray();
		tap(spray, R.id.a).findViewById(R.id.line1).performClick();
		ListView damage = spray.findViewById(R.id.damage_picture);
		// The photo button on the first damage row opens SelectPicActivity for a result.
		damage.getAdapter().getView(0, null, damage).findViewById(R.id.damage_picture).performClick();
		IntentForResult pick = shadowOf(spray).getNextStartedActivityForResult();
		assertEquals(SelectPicActivity.class.getName(), pick.intent.getComponent().getClassName());
		File photo = File.createTempFile("damage", ".jpg");
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		// Hands back a real temporary file as the picked photo's path.
		shadowOf(spray).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[] {photo.getPath()}));
		// The thumbnail is set on a later pass, so the test polls the first row's map until
		// thumbImage appears.
		waitFor(() -> ((Map<?, ?>) damage.getAdapter().getItem(0)).get("thumbImage") != null);
		assertEquals(View.VISIBLE, spray.findViewById(R.id.type_layout).getVisibility());

		click(spray, R.id.type1);
		ListView stores = spray.findViewById(R.id.merchant_list);
		// Remains -1 if 徐州洗美店 is missing, and the click below would then fail.
		int s1 = -1;
		for (int i = 0; i < stores.getAdapter().getCount(); i++) {
			if (((WashMerchantBean) stores.getAdapter().getItem(i)).name.equals("徐州洗美店")) {
				s1 = i;
			}
		}
		// areaId "1": only the stores of the city (徐州), not 南京's.
		assertEquals(2, stores.getAdapter().getCount());
		// Clicking the store's row chooses it and reveals the last section of the form.
		stores.performItemClick(stores.getAdapter().getView(s1, null, stores), s1, s1);
		assertEquals("徐州洗美店", text(spray, R.id.merchant_name));
		assertEquals(View.VISIBLE, spray.findViewById(R.id.last_layout).getVisibility());
		((EditText) spray.findViewById(R.id.et_name)).setText("钱女士");
		return spray;
	}

	private SprayActivity openSpray() throws InterruptedException {
		loginAs(DEALER_BOSS, "0", "1");
		SprayActivity spray = Robolectric.buildActivity(SprayActivity.class).setup().get();
		assertEquals("享钣喷", text(spray, R.id.title));
		// Opening the screen first starts BrandActivity for the car series.
		IntentForResult pick = shadowOf(spray).getNextStartedActivityForResult();
		assertEquals(BrandActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(spray).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("TAG_SERIES_NAME", "速腾").putExtra("TAG_SERIES_ID", "1021"));
		settle();
		return spray;
	}

	/** Adds n copies of a seeded spray order under new ids, after the seeded ones. */
	private void copies(String id, int n) {
		for (int i = 0; i < n; i++) {
			// Each copy is a deep copy with id, "-" and its index, so the fourteen rows are
			// separate objects with different ids.
			JsonObject copy = server.store.find("sprayOrders", "id", id).deepCopy();
			copy.addProperty("id", id + "-" + i);
			server.store.table("sprayOrders").add(copy);
		}
	}

	/** Takes the page's view down and makes it anew while the fragment itself stays, as a back stack does. */
	private static void remakeView(FragmentManager fm, Fragment page) {
		// Each transaction is run at once, so the detach finishes before the attach and the view
		// is really rebuilt.
		fm.beginTransaction().detach(page).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(page).commit();
		fm.executePendingTransactions();
	}

	private static void pullUp(Activity activity) throws InterruptedException {
		// Drags the pull-to-refresh list upward to ask for the next page, then waits for the
		// request to end.
		dragUp(activity.findViewById(R.id.spray_order_list));
		settle();
	}

	/** Waits until no request's progress dialog has shown for a while (replies are parsed off the main thread). */
	private static void settle() throws InterruptedException {
		// Counts quiet checks in a one-element array so the lambda can change it; a showing
		// ProgressDialog resets the count, and more than 50 quiet checks in a row end the wait.
		int[] quiet = {0};
		waitFor(() -> (ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()) ? quiet[0] = 0 : ++quiet[0]) > 50);
	}

	/** Taps a part button and returns the latest dialog (the price choice when one opened). */
	private static AlertDialog tap(Activity activity, int id) {
		// When no dialog opens, the previous latest one comes back, so callers compare with
		// assertSame to see that nothing opened.
		click(activity, id);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The damage rows as "title service". */
	private static List<String> damageRows(Activity activity) {
		ListView list = activity.findViewById(R.id.damage_picture);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built anew from the adapter, so the text matches the current data.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.damage_title)).getText() + " " + ((TextView) row.findViewById(R.id.service)).getText());
		}
		return rows;
	}

	/** The broker order rows as shown, with the distance and whether it is shown. */
	private static List<String> orderRows(Activity activity) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.spray_order_list)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter with header and footer rows, and unwrapping
		// lines positions up with the orders.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder shown = new StringBuilder();
			for (int id : new int[] {R.id.order_date, R.id.service_type, R.id.order_status, R.id.merchant_name, R.id.order_content, R.id.order_money}) {
				shown.append(((TextView) row.findViewById(id)).getText()).append(' ');
			}
			TextView distance = row.findViewById(R.id.distance);
			// Each row ends with the distance and "shown" when the distance is visible, or with
			// "hidden" when it is not.
			rows.add(shown + (distance.getVisibility() == View.VISIBLE ? distance.getText() + " shown" : "hidden"));
		}
		return rows;
	}

	private static List<String> fields(JsonObject row, String... names) {
		List<String> values = new ArrayList<>();
		for (String name : names) {
			// A name the row lacks makes get return null and throws.
			values.add(row.get(name).getAsString());
		}
		return values;
	}

	private Map<String, String> seedRow(String table, String seriesId) {
		Map<String, String> row = new HashMap<>();
		// Takes the first row of the table with the given seriesId, with every value converted to
		// a string.
		for (Map.Entry<String, JsonElement> e : server.store.find(table, "seriesId", seriesId).entrySet()) {
			row.put(e.getKey(), e.getValue().getAsString());
		}
		return row;
	}
}
