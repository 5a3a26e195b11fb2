/*
 * Drives the car listing, quote and broker-order screens end to end against the test server. It
 * signs in as different accounts and reads back the rows the server stored. Before each test the
 * shared HTTP client gets a thread pool that counts requests in flight, and a small JPEG is
 * written to a temp file to serve as every picked photo. settle() waits until that count is zero
 * and the main looper is idle. photo, pick and licenceDate answer the pickers and dialogs the
 * forms open. rows, quoteRows, fields and lastCar turn lists and stored cars into strings for
 * compact assertions.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.fragment.Issue;
import com.teldavo.cymerchant.fragment.NewCarOrderFragment;
import com.teldavo.cymerchant.fragment.UsedCarInfoFragment;
import com.teldavo.cymerchant.fragment.UsedCarOrderFragment;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.BigPictureActivity;
import com.teldavo.cymerchant.views.MyManageOrdersActivity;
import com.teldavo.cymerchant.views.PriceActivity;
import com.teldavo.cymerchant.views.SellActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car listings (Issue, SellActivity), their quotes (PriceActivity) and the broker's orders (MyManageOrdersActivity). */
public class ListingsTest extends AppTest {

	/**
	 * Raised when a request is handed to the pool and lowered once it has run. It is static
	 * because the static settle() reads it.
	 */
	private static final AtomicInteger requests = new AtomicInteger();

	/**
	 * Maps photo slot 1..6 to its preview view; photo() indexes it with slot - 1.
	 */
	private static final int[] PHOTOS = {R.id.photo_pre_1, R.id.photo_pre_2, R.id.photo_pre_3, R.id.photo_pre_4, R.id.photo_pre_5, R.id.photo_pre_6};

	/**
	 * A fresh temp file per test, used as the path every picker result returns.
	 */
	private File photo;

	/** Counts the app's HTTP requests in flight, so a test can wait for uploads that show nothing. */
	@Before
	public void countRequests() throws Exception {
		// With zero core threads and a SynchronousQueue, each request gets its own thread at once
		// instead of waiting in a queue. afterExecute runs even when the task throws, so the count
		// cannot stay raised by a failed request.
		MyApplication.client.setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
			@Override
			public void execute(Runnable command) {
				requests.incrementAndGet();
				super.execute(command);
			}

			@Override
			protected void afterExecute(Runnable r, Throwable t) {
				requests.decrementAndGet();
			}
		});
		// A 30x20 bitmap compressed at quality 90 gives the form a real, decodable JPEG to upload.
		photo = File.createTempFile("car", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void uploadedCarWithSixPhotosGoesOnSale() throws Exception {
		loginAs(DEALER_BOSS, "0", "1");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Issue issue = new Issue();
		FragmentManager fm = host.getSupportFragmentManager();
		commit(fm, fm.beginTransaction().add(android.R.id.content, issue));
		View form = issue.getView();
		// Only five of the six slots are filled here, so the first submit is expected to fail
		// validation.
		for (int slot = 1; slot <= 5; slot++) {
			photo(host, form, slot);
		}
		pick(host, form, R.id.brand, new Intent().putExtra("TAG_MODEL_ID", "10121").putExtra("TAG_MODEL_NAME", "2016款 525Li 领先型"));
		pick(host, form, R.id.color, colour("1", "黑色", "#000000"));
		type(form, R.id.et_price, "36.5");
		type(form, R.id.et_desc, "新车现货");
		type(form, R.id.et_commission, "2000");
		// Highlights 1 and 3 are pressed. They come back as configureIds "101000000": nine flags,
		// with the first and third set.
		click(form, R.id.highlight_iv_1);
		click(form, R.id.highlight_iv_3);
		click(form, R.id.btn_issue);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		photo(host, form, 6);
		// Counting the rows before submitting lets the test check that exactly one car is added.
		int forSale = server.store.table("cars").size();

		// The server refuses an account it does not know; the form keeps what was typed.
		loginAs("13800009999", "0", "1");
		click(form, R.id.btn_issue);
		settle();
		assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("2016款 525Li 领先型", text(form, R.id.tv_brand));

		loginAs(DEALER_BOSS, "0", "1");
		click(form, R.id.btn_issue);
		settle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// After a successful upload the form is reset, so the picked brand text is empty.
		assertEquals("", text(form, R.id.tv_brand));
		assertEquals(forSale + 1, server.store.table("cars").size());
		JsonObject car = lastCar();
		// carType "0" is a new car. storeId and merchantName are not typed into the form; they
		// come from the signed-in dealer's account.
		assertEquals(Arrays.asList("10121", "0", "36.5", "黑色", "101000000", "2000", "s2", "徐州汽车城", "0"),
				fields(car, "norModelId", "carType", "price", "carColorname", "configureIds", "commission", "storeId", "merchantName", "soldState"));
		assertEquals(6, car.getAsJsonArray("carPics").size());
		assertTrue(car.getAsJsonArray("carPics").get(5).getAsString().startsWith("http://www.carshop.example:8080/EasyCar/images/"));

		// The next car starts from an empty form: empty photo slots show their outline, a brand is
		// asked for again, and only the highlights pressed for it are sent.
		assertTrue(((ImageView) form.findViewById(R.id.photo_pre_1)).getDrawable() instanceof GradientDrawable);
		// All six slots are filled again because the reset cleared the previous photos.
		for (int slot = 1; slot <= 6; slot++) {
			photo(host, form, slot);
		}
		type(form, R.id.et_price, "20");
		type(form, R.id.et_desc, "第二辆");
		type(form, R.id.et_commission, "1000");
		// Brand and colour are still unset, so validation fails even with every photo present.
		click(form, R.id.btn_issue);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		pick(host, form, R.id.brand, new Intent().putExtra("TAG_MODEL_ID", "10322").putExtra("TAG_MODEL_NAME", "2016款"));
		pick(host, form, R.id.color, colour("2", "白色", "#FFFFFF"));
		// The form is left before the server answers; the car is listed all the same.
		form.findViewById(R.id.btn_issue).performClick();
		// Removing the fragment before settle() shows the request finishes and is stored even
		// without a form to report to.
		commit(fm, fm.beginTransaction().remove(issue));
		settle();
		assertEquals(forSale + 2, server.store.table("cars").size());
		// All-zero flags show that no highlight was pressed for this car and the earlier ones were
		// cleared.
		assertEquals(Arrays.asList("10322", "000000000"), fields(lastCar(), "norModelId", "configureIds"));
	}

	@Test
	public void usedCarFormSurvivesATabSwitchAndNeedsItsUsedCarRows() throws Exception {
		loginAs(DEALER_BOSS, "0", "1");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Issue issue = new Issue();
		FragmentManager fm = host.getSupportFragmentManager();
		commit(fm, fm.beginTransaction().add(android.R.id.content, issue));
		View form = issue.getView();
		// A new car is the default type, so the VIN row starts hidden.
		assertEquals(View.GONE, form.findViewById(R.id.vin_view).getVisibility());
		// Switches the form to a used car, which shows the VIN row; highlight 2 becomes
		// configureIds "010000000".
		click(form, R.id.type_view);
		click(form, R.id.highlight_iv_2);
		// FragmentTabHost switches tabs by detaching and re-attaching the tab's fragment.
		commit(fm, fm.beginTransaction().detach(issue));
		commit(fm, fm.beginTransaction().attach(issue));
		// Attaching again rebuilds the view, so the form is looked up afresh; the visible VIN row
		// shows the type choice survived.
		form = issue.getView();
		assertEquals(View.VISIBLE, form.findViewById(R.id.vin_view).getVisibility());

		for (int slot = 1; slot <= 6; slot++) {
			photo(host, form, slot);
		}
		pick(host, form, R.id.brand, new Intent().putExtra("TAG_MODEL_ID", "10021").putExtra("TAG_MODEL_NAME", "2016款 TFSI 标准型"));
		// DatePicker months are zero-based, so month 2 is shown as March and stored as "2015-3-7".
		licenceDate(form, 2015, 2, 7);
		assertEquals("2015年3月7日", text(form, R.id.tv_lic_time));
		type(form, R.id.et_mile, "3.5");
		type(form, R.id.et_transfer, "1");
		type(form, R.id.et_price, "25");
		type(form, R.id.et_desc, "准新车");
		type(form, R.id.et_commission, "1000");
		// The VIN is still empty, so validation fails for a used car.
		click(form, R.id.btn_issue);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_vin, "lfv3a24g0f3000002");
		// The VIN field uppercases what is typed.
		assertEquals("LFV3A24G0F3000002", text(form, R.id.et_vin));
		click(form, R.id.btn_issue);
		settle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("1", "010000000", "2015-3-7", "3.5", "1", "LFV3A24G0F3000002", "10021"),
				fields(lastCar(), "carType", "configureIds", "licenceTime", "drivingRange", "transferTime", "vinNum", "norModelId"));
	}

	@Test
	public void privateSellersCarIsPublished() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		SellActivity sell = Robolectric.buildActivity(SellActivity.class).setup().get();
		View form = sell.getWindow().getDecorView();
		assertEquals("享卖车", text(form, R.id.title));
		for (int slot = 1; slot <= 6; slot++) {
			photo(sell, form, slot);
		}
		pick(sell, form, R.id.brand, new Intent().putExtra("TAG_MODEL_ID", "20221").putExtra("TAG_MODEL_NAME", "2015款 1.4TSI 自动舒适型"));
		pick(sell, form, R.id.color, colour("7", "香槟色", "#E8D4A2"));
		// The picked colour's hex is applied as the colour swatch's background.
		assertEquals(Color.parseColor("#E8D4A2"), ((ColorDrawable) form.findViewById(R.id.canvas).getBackground()).getColor());
		// Zero-based month 8 becomes September, stored as "2014-9-1".
		licenceDate(form, 2014, 8, 1);
		type(form, R.id.et_vin, "LSVAB4180E2000003");
		type(form, R.id.et_mile, "6");
		type(form, R.id.et_price, "7.8");
		type(form, R.id.et_phone, "13911112222");
		type(form, R.id.et_desc, "女士自用");
		click(form, R.id.btn_issue);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		// The seller's name is entered through a dialog; without it the earlier submit was
		// incomplete.
		click(form, R.id.name_layout);
		AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(nameDialog).getView()).setText("陈女士");
		tap(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
		click(form, R.id.type_view);
		click(form, R.id.btn_issue);
		settle();
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// A successful publish closes the screen.
		assertTrue(sell.isFinishing());
		// cityId and mobileNo are never typed into the form; mobileNo matches the signed-in
		// WASH_BOSS account.
		assertEquals(Arrays.asList("1", "20221", "7.8", "陈女士", "1", "13911112222", "香槟色", "7", "2014-9-1", "69", WASH_BOSS),
				fields(lastCar(), "carType", "norModelId", "price", "name", "sex", "phone", "carColorname", "carColorId", "licenceTime", "cityId", "mobileNo"));
	}

	@Test
	public void publishedCarOpensReadOnlyWithItsQuotesAndGoesOffSale() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		MyManageOrdersActivity orders = Robolectric.buildActivity(MyManageOrdersActivity.class).setup().get();
		settle();
		ListView info = list(orders, UsedCarInfoFragment.class);
		// Each row reads "car|state|price|contact", as built by rows().
		assertEquals(Arrays.asList("大众 高尔夫|在售|8.5万|刘女士 13911110001"), rows(info));
		tapRow(info, 0);
		Intent read = shadowOf(orders).getNextStartedActivity();
		assertEquals(SellActivity.class.getName(), read.getComponent().getClassName());
		// Opening a row passes the car id, so SellActivity loads that car instead of starting a
		// blank form.
		assertEquals("p1", read.getStringExtra(SellActivity.TAG_ID));

		SellActivity sell = Robolectric.buildActivity(SellActivity.class, read).setup().get();
		settle();
		View form = sell.getWindow().getDecorView();
		assertEquals(Arrays.asList("大众", "2015-5-1", "4.2", "8.5", "LFV2A21K5F3000001", "白色", "刘女士", "13911110001"),
				Arrays.asList(text(form, R.id.tv_brand), text(form, R.id.tv_lic_time), text(form, R.id.et_mile), text(form, R.id.et_price),
						text(form, R.id.et_vin), text(form, R.id.tv_color), text(form, R.id.name), text(form, R.id.et_phone)));
		// With the female label in white, the shade shown and the submit button hidden, the stored
		// car is displayed read-only.
		assertEquals(Color.WHITE, ((TextView) form.findViewById(R.id.female)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) form.findViewById(R.id.canvas).getBackground()).getColor());
		assertEquals(Color.parseColor("#C9A063"), ((ColorDrawable) ((ImageView) form.findViewById(R.id.highlight_iv_3)).getDrawable()).getColor());
		assertEquals(View.VISIBLE, form.findViewById(R.id.shade).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.btn_issue).getVisibility());

		click(form, R.id.photo_pre_3);
		Intent big = shadowOf(sell).getNextStartedActivity();
		assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
		// TAG_INDEX is zero-based: the third preview opens picture 2 of the car's six.
		assertEquals(2, big.getIntExtra("TAG_INDEX", 0));
		assertEquals(6, big.getStringArrayListExtra(BigPictureActivity.TAG_LIST).size());

		click(form, R.id.choose_price);
		PriceActivity quotes = Robolectric.buildActivity(PriceActivity.class, shadowOf(sell).getNextStartedActivity()).setup().get();
		settle();
		assertEquals("卖车报价", ((TextView) quotes.findViewById(R.id.title)).getText().toString());
		assertEquals(Arrays.asList("徐州汽车城|8.0万元|500元", "徐州二手车市场|7.6万元|300元"), quoteRows(quotes));

		click(form, R.id.unshelve);
		settle();
		assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
		// Unshelving deletes the row from the server store rather than only changing its state.
		assertNull(server.store.find("cars", "carid", "p1"));
	}

	@Test
	public void quotePageThatFailsIsLoadedByTheNextPullUp() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		// Adds ten copies of quote "cq2" under new ids. With the two quotes shown in the earlier
		// test, car "p1" then has 12 quotes. The first load shows 10, so two are left for the next
		// page.
		for (int i = 0; i < 10; i++) {
			JsonObject quote = server.store.find("carQuotes", "quoteId", "cq2").deepCopy();
			quote.addProperty("quoteId", "cq2-" + i);
			server.store.table("carQuotes").add(quote);
		}
		Intent intent = new Intent().putExtra(PriceActivity.TAG_ORDER_ID, "p1").putExtra(PriceActivity.TAG_SELL, true);
		PriceActivity quotes = Robolectric.buildActivity(PriceActivity.class, intent).setup().get();
		settle();
		assertEquals(10, quoteRows(quotes).size());
		// Signed in as another merchant, the server refuses the page.
		LoginHelper.saveLogin(DEALER_BOSS);
		pullUp(quotes);
		assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
		// After the refused page the same page is asked for again rather than skipped, so the
		// count reaches 12 (10 + 2).
		LoginHelper.saveLogin(WASH_BOSS);
		pullUp(quotes);
		assertEquals(12, quoteRows(quotes).size());
	}

	@Test
	public void brokerPagesListTheirOrdersNewestFirst() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		MyManageOrdersActivity orders = Robolectric.buildActivity(MyManageOrdersActivity.class).setup().get();
		settle();
		assertEquals("我的经纪订单", ((TextView) orders.findViewById(R.id.title)).getText().toString());
		// The tabs view's first child is the strip holding one view per tab.
		ViewGroup strip = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(0);
		List<String> tabs = new ArrayList<>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			tabs.add(((TextView) strip.getChildAt(i).findViewById(R.id.tab_text)).getText().toString());
		}
		assertEquals(Arrays.asList("新车订单", "二手车订单", "二手车信息"), tabs);
		assertEquals(Arrays.asList("丰田 卡罗拉|待付定金|11.9万 徐州汽车城|周女士 13922220002", "宝马 宝马5系|待选报价||赵先生 13922220001"),
				rows(list(orders, NewCarOrderFragment.class)));
		assertEquals(Arrays.asList("奥迪 奥迪A4L|全款|15-20万|吴先生 13922220004", "大众 朗逸|分期|9.2万|钱先生 13922220003"),
				rows(list(orders, UsedCarOrderFragment.class)));

		// The staff of the same store has no broker orders of its own.
		loginAs(WASH_STAFF, "2", "0");
		// A new activity is built so its lists load under the staff login.
		orders = Robolectric.buildActivity(MyManageOrdersActivity.class).setup().get();
		settle();
		assertTrue(rows(list(orders, NewCarOrderFragment.class)).isEmpty());
		assertTrue(rows(list(orders, UsedCarInfoFragment.class)).isEmpty());
	}

	@Test
	public void choosingABrokerOrdersQuoteLeadsToItsDeposit() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		MyManageOrdersActivity orders = Robolectric.buildActivity(MyManageOrdersActivity.class).setup().get();
		settle();
		ListView newOrders = list(orders, NewCarOrderFragment.class);
		// Row 1 is the order still waiting for a quote; opening it asks PriceActivity to choose a
		// quote and return a result.
		tapRow(newOrders, 1);
		IntentForResult toQuotes = shadowOf(orders).getNextStartedActivityForResult();
		assertTrue(toQuotes.intent.getBooleanExtra(PriceActivity.TAG_CHOOSE_PAY, false));
		PriceActivity quotes = Robolectric.buildActivity(PriceActivity.class, toQuotes.intent).setup().get();
		settle();
		assertEquals("买车报价", ((TextView) quotes.findViewById(R.id.title)).getText().toString());
		assertEquals(Arrays.asList("徐州汽车城|38.5万元|2000元", "徐州宝马4S店|37.9万元|1800元"), quoteRows(quotes));
		quoteRow(quotes, 1).findViewById(R.id.btn_choose_price).performClick();
		settle();
		assertEquals("已选择报价", ShadowToast.getTextOfLatestToast());
		assertTrue(quotes.isFinishing());

		// Robolectric does not return results between activities on its own, so the quote screen's
		// result is delivered to the orders screen by hand.
		shadowOf(orders).receiveResult(toQuotes.intent, Activity.RESULT_OK, shadowOf(quotes).getResultIntent());
		Intent toDeposit = shadowOf(orders).getNextStartedActivityForResult().intent;
		// The chosen quote leads to the deposit page for order "mo1" with series level "5", this
		// time not in choosing mode.
		assertEquals(Arrays.asList("mo1", "5"), Arrays.asList(toDeposit.getStringExtra(PriceActivity.TAG_ORDER_ID), toDeposit.getStringExtra(PriceActivity.TAG_SERIES_LEVEL_ID)));
		assertFalse(toDeposit.getBooleanExtra(PriceActivity.TAG_CHOOSE_PAY, true));
		settle();
		// Row 1 now shows the chosen quote's price and merchant.
		assertEquals("宝马 宝马5系|待付定金|37.9万 徐州宝马4S店|赵先生 13922220001", rows(newOrders).get(1));

		PriceActivity deposit = Robolectric.buildActivity(PriceActivity.class, toDeposit).setup().get();
		settle();
		assertEquals(View.VISIBLE, deposit.findViewById(R.id.pay_layout).getVisibility());
		assertEquals("定金 5000", ((TextView) deposit.findViewById(R.id.total_price)).getText().toString());
		// On the deposit page the unchosen quote hides its button and the chosen one is labelled
		// instead.
		assertEquals(View.INVISIBLE, quoteRow(deposit, 0).findViewById(R.id.btn_choose_price).getVisibility());
		assertEquals("已选择", ((TextView) quoteRow(deposit, 1).findViewById(R.id.btn_choose_price)).getText().toString());
		click(deposit.getWindow().getDecorView(), R.id.pay);
		// Paying with no payment method chosen only shows a toast.
		assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
		click(deposit.getWindow().getDecorView(), R.id.wechat);
		// Choosing the R.id.wechat method hides the other option.
		assertEquals(View.GONE, deposit.findViewById(R.id.alipay).getVisibility());
		click(deposit.getWindow().getDecorView(), R.id.pay);
		settle();
		// An unfinished payment leaves the deposit page open.
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(deposit.isFinishing());
	}

	@Test
	public void anOrderTakesOnlyOneQuote() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		// Order "mo2" already has a chosen quote, so the server is expected to refuse a second
		// one.
		Intent intent = new Intent().putExtra(PriceActivity.TAG_ORDER_ID, "mo2");
		PriceActivity quotes = Robolectric.buildActivity(PriceActivity.class, intent).setup().get();
		settle();
		quoteRow(quotes, 0).findViewById(R.id.btn_choose_price).performClick();
		settle();
		assertEquals("该订单已选择报价", ShadowToast.getTextOfLatestToast());
		assertFalse(quotes.isFinishing());
	}

	/**
	 * Drags the list up to request the next page, then waits for it to load.
	 */
	private static void pullUp(PriceActivity activity) throws Exception {
		dragUp(activity.findViewById(R.id.listView));
		settle();
	}

	/**
	 * Running pending transactions at once means the fragment's view exists as soon as this
	 * returns.
	 */
	private static void commit(FragmentManager fm, FragmentTransaction transaction) {
		transaction.commit();
		fm.executePendingTransactions();
	}

	/** Waits until no request is in flight and the main looper has stayed idle for 200 ms (replies are parsed on threads of their own). */
	private static void settle() throws InterruptedException {
		// Each pass resets the quiet mark while a request runs or the looper has work queued. It
		// then runs queued tasks and sleeps 10 ms so background threads can post their results. It
		// returns after 200 ms of calm and fails after 10 s.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 10000;
		long quiet = System.currentTimeMillis();
		while (System.currentTimeMillis() - quiet < 200) {
			if (requests.get() > 0 || !looper.isIdle()) {
				quiet = System.currentTimeMillis();
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			looper.idle();
			Thread.sleep(10);
		}
	}

	/** Takes the slot's photo and waits for its upload. */
	private void photo(Activity host, View form, int slot) throws InterruptedException {
		// The click starts the photo picker for a result. It is answered with an "all_path" array
		// holding the temp JPEG, and settle() waits for the upload that follows.
		click(form, PHOTOS[slot - 1]);
		IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
		shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[] {photo.getPath()}));
		settle();
	}

	/**
	 * Assumes the click started exactly one activity for a result, and answers it with RESULT_OK
	 * and the given extras.
	 */
	private static void pick(Activity host, View form, int id, Intent result) {
		click(form, id);
		ShadowActivity shadow = shadowOf(host);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
	}

	/**
	 * Packs a colour the way the colour picker's result carries it: id, name and hex.
	 */
	private static Intent colour(String id, String name, String hex) {
		return new Intent().putExtra("TAG_COLOR_ID", id).putExtra("TAG_COLOR", name).putExtra("TAG_COLOR_HEX", hex);
	}

	/**
	 * The month is zero-based, as DatePickerDialog expects.
	 */
	private static void licenceDate(View form, int year, int month, int day) {
		click(form, R.id.lic_time);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * The newest car is the last row of the store table; this fails if the table is empty.
	 */
	private JsonObject lastCar() {
		List<JsonObject> cars = server.store.table("cars");
		return cars.get(cars.size() - 1);
	}

	/**
	 * Fails if a named field is missing from the row, which keeps a dropped field from passing
	 * silently.
	 */
	private static List<String> fields(JsonObject row, String... names) {
		List<String> values = new ArrayList<>();
		for (String name : names) {
			values.add(row.get(name).getAsString());
		}
		return values;
	}

	/**
	 * Returns the first fragment of the given type; each page shows its rows in android.R.id.list.
	 */
	private static ListView list(FragmentActivity activity, Class<? extends Fragment> page) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(fragment)) {
				return (ListView) fragment.getView().findViewById(android.R.id.list);
			}
		}
		throw new AssertionError("no page " + page.getSimpleName());
	}

	/** Each row as "car|state|price|contact". */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// The adapter's count includes header and footer views, so only the positions between them
		// are data rows.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(text(row, R.id.car_name) + "|" + text(row, R.id.state) + "|" + text(row, R.id.price) + "|" + text(row, R.id.contact));
		}
		return rows;
	}

	private static void tapRow(ListView list, int index) {
		// Positions include header views, so the data index is offset by the header count.
		int position = list.getHeaderViewsCount() + index;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	private static View quoteRow(PriceActivity activity, int index) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		int position = list.getHeaderViewsCount() + index;
		return list.getAdapter().getView(position, null, list);
	}

	/** Each quote as "store|price|commission". */
	private static List<String> quoteRows(PriceActivity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<>();
		// Subtracting headers and footers from the adapter's count leaves the number of quotes;
		// quoteRow adds the header offset back.
		for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
			View row = quoteRow(activity, i);
			rows.add(text(row, R.id.merchant_name) + "|" + text(row, R.id.price) + "|" + text(row, R.id.commission));
		}
		return rows;
	}

	/** A tap; idling lets ButterKnife's debounced listeners take the next tap. */
	private static void click(View root, int id) {
		tap(root.findViewById(id));
	}

	private static void tap(View view) {
		// Running the main looper right after the click lets any posted work finish before the
		// test goes on.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
