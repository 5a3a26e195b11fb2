/*
 * Drives the car-market screens under Robolectric, logged in as a dealer boss, against the seeded
 * server: the Vehicle market with its sort, brand and advanced filters, CarDetailActivity in user
 * and manage mode, collecting, booking and paying, broker orders from stock, and wanted-car
 * orders. Each test builds activities directly and hands started intents and their results across
 * by hand through ShadowActivity. waitFor idles the main looper until the replies land. Row
 * helpers unwrap header adapters and find the market's pages by their ViewPager fragment tags.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.karon.greendao.nor_brand;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.bean.CollectCarListBean.CollectCarListData;
import com.teldavo.cymerchant.fragment.Vehicle;
import com.teldavo.cymerchant.views.BrandActivity;
import com.teldavo.cymerchant.views.BuyCarAdvOptionsActivity;
import com.teldavo.cymerchant.views.CarDetailActivity;
import com.teldavo.cymerchant.views.CollectActivity;
import com.teldavo.cymerchant.views.CreateUsedCarOrderActivity;
import com.teldavo.cymerchant.views.WantedCarOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car market: browse and filter, car detail in both modes, collect, book, broker and wanted orders. */
public class CarMarketTest extends AppTest {

	@Before
	public void login() {
		// Runs after the base class has started the server, so every screen built in a test reads
		// a dealer-boss login with role "0" and store type "1".
		loginAs(DEALER_BOSS, "0", "1");
	}

	@Test
	public void marketListsCarsAndTheSortAndBrandListsNarrowThem() throws Exception {
		// setup() creates, starts and resumes the activity, so the first page request is already
		// sent; waitFor then idles until the reply fills page 0.
		Vehicle market = Robolectric.buildActivity(Vehicle.class).setup().get();
		waitFor(() -> rows(market, 0).getCount() > 0);
		// The seed fills a whole first page of 10 cars with 奥迪 first, and rows on the user page
		// show no commission tag.
		assertEquals(10, rows(market, 0).getCount());
		assertEquals("奥迪", rowText(market, 0, 0, R.id.brand));
		assertEquals(View.GONE, rowView(market, 0, 0, R.id.commission_tag).getVisibility());

		// Sort position 1 is 价格最低: the first row becomes the cheapest car at ￥6.8万, and the sort
		// header takes the chosen label.
		tapItem(market.findViewById(R.id.filter1_lv), 1);
		waitFor(() -> rowText(market, 0, 0, R.id.price).equals("￥6.8万"));
		assertEquals("价格最低", text(market, R.id.filter1_text));

		tapItem(market.findViewById(R.id.filter2_lv), 2);
		// Brand position 2 narrows both pages to the two 宝马 cars, so the brand filter also applies
		// to the business page.
		waitFor(() -> rows(market, 0).getCount() == 2 && rows(market, 1).getCount() == 2);
		assertEquals("宝马", rowText(market, 0, 0, R.id.brand));
		assertEquals("宝马", rowText(market, 1, 1, R.id.brand));
		assertEquals(View.VISIBLE, market.findViewById(R.id.filter2).getVisibility());
	}

	@Test
	public void aBrandWithoutALogoShowsNoOtherBrandsLogoInTheFilter() throws Exception {
		((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getNor_brandDao().insert(new nor_brand(null, "6", "雪铁龙", "", "1"));
		Vehicle market = Robolectric.buildActivity(Vehicle.class).setup().get();
		ListView brands = market.findViewById(R.id.filter2_lv);
		// Renders the 奥迪 row at position 1 and waits until its logo has loaded.
		View row = brands.getAdapter().getView(1, null, brands);
		ImageView logo = row.findViewById(R.id.brand_logo);
		waitFor(() -> logo.getDrawable() != null);
		// The 奥迪 row scrolls away and comes back as the 雪铁龙 row.
		row = brands.getAdapter().getView(5, row, brands);
		// The recycled row still holds 奥迪's logo, so choosing 雪铁龙 through it checks that no stale
		// logo reaches the filter2 image.
		brands.performItemClick(row, 5, 5);
		assertNull(((ImageView) market.findViewById(R.id.filter2)).getDrawable());
	}

	@Test
	public void advancedFilterChoosesWhatTheMarketLists() throws Exception {
		Vehicle market = Robolectric.buildActivity(Vehicle.class).setup().get();
		waitFor(() -> rows(market, 0).getCount() > 0);
		// 高级筛选 starts BuyCarAdvOptionsActivity for a result; the started intent is kept so the
		// options screen can be built from it and its answer passed back.
		market.findViewById(R.id.filter3).performClick();
		ShadowActivity.IntentForResult started = shadowOf(market).getNextStartedActivityForResult();
		assertEquals(BuyCarAdvOptionsActivity.class.getName(), started.intent.getComponent().getClassName());

		BuyCarAdvOptionsActivity options = Robolectric.buildActivity(BuyCarAdvOptionsActivity.class, started.intent).setup().get();
		click(options, R.id.rg1_1);
		// rightText clears the choice made just before, as the unchecked rg1_1 shows.
		click(options, R.id.rightText);
		assertFalse(((RadioButton) options.findViewById(R.id.rg1_1)).isChecked());
		click(options, R.id.rg3_3);
		click(options, R.id.cb_used_car);
		// These choices produce maxCarAge "999" and carType "1" in the JSON that the search
		// returns.
		click(options, R.id.adv_search);
		Intent json = shadowOf(options).getResultIntent();
		JsonObject filter = new JsonParser().parse(json.getStringExtra("json")).getAsJsonObject();
		assertEquals("999", filter.get("maxCarAge").getAsString());
		assertEquals("1", filter.get("carType").getAsString());

		// Hands the options' result to the market as if the started activity had returned it; the
		// market reloads with the filter and lists two used cars.
		shadowOf(market).receiveResult(started.intent, Activity.RESULT_OK, json);
		waitFor(() -> rows(market, 0).getCount() == 2);
		for (int i = 0; i < 2; i++) {
			assertEquals("二手车", rowText(market, 0, i, R.id.new_car_type));
			// Strips ￥ and 万, so a price shown as "￥23.5万" parses as 23.5 and is compared in units
			// of 万.
			assertTrue(Double.parseDouble(rowText(market, 0, i, R.id.price).replaceAll("[￥万]", "")) >= 20);
		}
	}

	@Test
	public void unlimitedBrandInTheAdvancedFilterListsEveryBrandAgain() throws Exception {
		Vehicle market = Robolectric.buildActivity(Vehicle.class).setup().get();
		waitFor(() -> rows(market, 0).getCount() == 10);
		// The brand picker is answered with a fixed model; advancedFilter returns what the options
		// screen then shows in its brand row.
		assertEquals("2016款 1.6L 手动风尚版", advancedFilter(market, brandPicker -> new Intent().putExtra("TAG_BRAND_ID", "3")
				.putExtra("TAG_SERIES_ID", "1023").putExtra("TAG_MODEL_ID", "10231").putExtra("TAG_MODEL_NAME", "2016款 1.6L 手动风尚版")));
		waitFor(() -> rows(market, 0).getCount() < 10);
		assertEquals("大众", rowText(market, 0, 0, R.id.brand));

		// 不限品牌 as the brand picker's first row answers it.
		assertEquals("不限品牌", advancedFilter(market, brandPicker -> {
			// Builds the real BrandActivity from the picker intent, so the flag set by the options
			// screen decides whether the 不限品牌 header exists; getView(0) on the wrapped adapter
			// returns that header view.
			BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, brandPicker).setup().get();
			((ListView) brands.findViewById(R.id.list)).getAdapter().getView(0, null, null).performClick();
			return shadowOf(brands).getResultIntent();
		}));
		// The "0" ids lift the brand limit, and the full page of 10 with 奥迪 first comes back.
		waitFor(() -> rows(market, 0).getCount() == 10);
		assertEquals("奥迪", rowText(market, 0, 0, R.id.brand));
	}

	@Test
	public void userAndBusinessViewsOpenTheCarInTheirMode() throws Exception {
		Vehicle market = Robolectric.buildActivity(Vehicle.class).setup().get();
		// Waits for page 1 as well, because the assertions below read both pages' fragments.
		waitFor(() -> rows(market, 1).getCount() > 0);
		// Row 0 of the user page opens the car by id with manage mode off.
		openRow(market, 0);
		Intent user = shadowOf(market).getNextStartedActivity();
		assertEquals("c1", user.getStringExtra(CarDetailActivity.TAG_ID));
		assertFalse(user.getBooleanExtra(CarDetailActivity.TAG_MANAGE_MODE, true));

		// type_view moves the pager to page 1, the business page, whose rows show the commission.
		click(market, R.id.type_view);
		assertEquals(1, ((ViewPager) market.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals("2000元", rowText(market, 1, 0, R.id.commission));
		openRow(market, 1);
		Intent business = shadowOf(market).getNextStartedActivity();
		assertTrue(business.getBooleanExtra(CarDetailActivity.TAG_MANAGE_MODE, false));
		// The commission is passed on as a bare number, while the row shows it with 元.
		assertEquals("2000", business.getStringExtra(CarDetailActivity.TAG_COMMISSION));

		CarDetailActivity normal = openCar(user);
		assertEquals("A4L", text(normal, R.id.series));
		assertEquals("徐州", text(normal, R.id.city));
		assertEquals("18.5万", text(normal, R.id.price));
		assertEquals("6.2万公里", text(normal, R.id.distance));
		assertEquals(View.VISIBLE, normal.findViewById(R.id.appointment).getVisibility());
		assertEquals(View.GONE, normal.findViewById(R.id.create_order).getVisibility());
		// 分享 hands the car as shown to the system share sheet.
		click(normal, R.id.share);
		Intent chooser = shadowOf(normal).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text joins the shown brand, series, model and price in that order.
		assertEquals("奥迪 A4L 2016款 30 TFSI 自动舒适型 18.5万", share.getStringExtra(Intent.EXTRA_TEXT));

		// In manage mode the create_order button reads 选中该车 and the deposit button is hidden, the
		// reverse of the user screen above.
		CarDetailActivity manage = openCar(business);
		assertEquals("选中该车", text(manage, R.id.create_order));
		assertEquals("2000元", text(manage, R.id.commission));
		assertEquals(View.GONE, manage.findViewById(R.id.deposit).getVisibility());
	}

	@Test
	public void collectThenUncollect() throws Exception {
		// Each tap on collect toggles c3 on the server, and collectedBrands reads the list back
		// through a fresh CollectActivity.
		CarDetailActivity car = openCar(carIntent("c3", false));
		click(car, R.id.collect);
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[大众]", collectedBrands().toString());

		click(car, R.id.collect);
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collectedBrands().isEmpty());
	}

	@Test
	public void collectListAppendsTheNextPage() throws Exception {
		// Seeds 12 collects for the logged-in mobile, two more than the 10 rows of the first page.
		for (int i = 1; i <= 12; i++) {
			JsonObject row = new JsonObject();
			row.addProperty("mobileNo", DEALER_BOSS);
			row.addProperty("carid", "c" + i);
			server.store.table("collects").add(row);
		}
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		PullToRefreshListView list = collect.findViewById(R.id.order_list);
		// rows(list) is null until the first reply sets the adapter.
		waitFor(() -> rows(list) != null && rows(list).getCount() == 10);
		assertEquals("收藏的车", text(collect, R.id.title));
		// pullUp runs the list's own next-page listener, and the remaining 2 rows are appended
		// after the first 10.
		pullUp(list);
		waitFor(() -> rows(list).getCount() == 12);
		// Appending keeps the first page in front, so row 0 still shows 奥迪.
		assertEquals("奥迪", ((CollectCarListData) rows(list).getItem(0)).brandName);
	}

	@Test
	public void bookingSendsTheContactAndComesBackWithAnOrder() throws Exception {
		CarDetailActivity car = openCar(carIntent("c4", false));
		click(car, R.id.appointment);
		AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
		contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// An empty form is refused with 输入不完整, and the dialog stays open for correction.
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		assertTrue(contact.isShowing());
		((EditText) contact.findViewById(R.id.et_name)).setText("赵先生");
		((EditText) contact.findViewById(R.id.et_phone)).setText("13912345678");
		// Tapping sex_view changes the sex, which the stored booking then carries as "1".
		contact.findViewById(R.id.sex_view).performClick();
		contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A successful booking finishes the detail screen; the server then holds the order with
		// the entered name.
		waitFor(car::isFinishing);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		JsonObject order = server.store.find("carOrders", "carId", "c4");
		assertEquals("赵先生", Store.text(order, "name"));
		assertEquals("1", Store.text(order, "sex"));

		// Reopening the same car finds the booking: 预约 is refused, and 订金 opens the payment dialog
		// straight away with the 2000 deposit.
		CarDetailActivity again = openCar(carIntent("c4", false));
		click(again, R.id.appointment);
		assertEquals("您已预约过该车", ShadowToast.getTextOfLatestToast());
		click(again, R.id.deposit);
		AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("总计 2000", ((TextView) pay.findViewById(R.id.total_price)).getText().toString());
		pay.findViewById(R.id.alipay).performClick();
		pay.findViewById(R.id.pay).performClick();
		// The payment does not complete, so the pay tap ends in 支付未完成 and the detail screen stays
		// open.
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void refusedBookingOpensNoPaymentAndKeepsTheScreen() throws Exception {
		CarDetailActivity car = openCar(carIntent("c5", false));
		// c5 is marked as sold on the server after the screen has loaded, so only the deposit
		// request sees the change.
		server.store.find("cars", "carid", "c5").addProperty("state", "1");
		click(car, R.id.deposit);
		AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) contact.findViewById(R.id.et_name)).setText("赵先生");
		((EditText) contact.findViewById(R.id.et_phone)).setText("13912345678");
		contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "该车已售出或已被预订".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal is followed by no payment dialog: the latest dialog has no total_price view.
		assertNull(((View) ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).findViewById(R.id.total_price));
		assertFalse(car.isFinishing());
	}

	@Test
	public void brokerOrdersAListedUsedCarAndReachesTheDeposit() throws Exception {
		// Manage mode with a commission of 3000 passed in, as the business list would pass it.
		CarDetailActivity car = openCar(carIntent("c2", true).putExtra(CarDetailActivity.TAG_COMMISSION, "3000"));
		click(car, R.id.create_order);
		// create_order starts CreateUsedCarOrderActivity for a result, and the test builds that
		// screen from the started intent.
		ShadowActivity.IntentForResult started = shadowOf(car).getNextStartedActivityForResult();
		CreateUsedCarOrderActivity order = Robolectric.buildActivity(CreateUsedCarOrderActivity.class, started.intent).setup().get();
		assertEquals("创建二手车订单", text(order, R.id.title));
		assertEquals("5系", text(order, R.id.serial));
		assertEquals("订金:5000", text(order, R.id.total_price));
		assertEquals("￥3000元", text(order, R.id.commission2));

		click(order, R.id.btn_ok);
		// btn_ok with empty fields is refused before any request is sent.
		assertEquals("请输入完善信息后再试", ShadowToast.getTextOfLatestToast());
		fill(order, "钱女士", "13912345678", "31");
		click(order, R.id.btn_ok);
		// On success the pay layout appears on the same screen, and the stored order carries the
		// car's store, state "1" and the expected price entered.
		waitFor(() -> order.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
		assertEquals("订单创建成功", ShadowToast.getTextOfLatestToast());
		JsonObject created = server.store.find("carOrders", "carId", "c2");
		assertEquals("s2", Store.text(created, "storeId"));
		assertEquals("1", Store.text(created, "state"));
		assertEquals("31", Store.text(created, "expectPrice"));

		click(order, R.id.wechat);
		// A WeChat payment that does not complete also leaves the order screen open.
		click(order, R.id.pay);
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(order.isFinishing());
	}

	@Test
	public void newCarPickedInManageModeIsOrderedFromTheOffers() throws Exception {
		// c10 is a new car, so the order screen lists the dealers' offers instead of taking the
		// stored car.
		CarDetailActivity car = openCar(carIntent("c10", true));
		click(car, R.id.create_order);
		Intent intent = shadowOf(car).getNextStartedActivityForResult().intent;
		CreateUsedCarOrderActivity order = Robolectric.buildActivity(CreateUsedCarOrderActivity.class, intent).setup().get();
		assertEquals("创建新车订单", text(order, R.id.title));
		ListView offers = order.findViewById(R.id.price_list);
		waitFor(() -> offers.getAdapter() != null);
		assertEquals(2, offers.getAdapter().getCount());
		fill(order, "孙先生", "13912345678", "");
		// No offer is picked yet.
		click(order, R.id.btn_ok);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		// Picking offer 1 shows its discounted price, and the order then goes to that offer's car
		// with a 3000 deposit.
		tapItem(offers, 1);
		assertEquals("优惠价:27.9万", text(order, R.id.price1));
		click(order, R.id.btn_ok);
		waitFor(() -> order.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
		assertEquals("订金:3000", text(order, R.id.total_price));
		// The stored order names c11, the offer's car, not the c10 that was opened.
		assertEquals("c11", Store.text(server.store.table("carOrders").get(0), "carId"));
	}

	@Test
	public void wantedCarOrdersAreCreatedWithoutStock() throws Exception {
		// The controller is kept so pickWanted can recreate the screen.
		ActivityController<WantedCarOrderActivity> wanted = Robolectric.buildActivity(WantedCarOrderActivity.class).setup();
		// The device turns while the brand picker is open.
		CreateUsedCarOrderActivity used = pickWanted(wanted, R.id.used_car_layout, "10321", true);
		assertEquals(View.VISIBLE, used.findViewById(R.id.used_car_info_layout).getVisibility());
		click(used, R.id.rg1_2);
		// rg1_2 and rg3_2 choose the ranges that the stored order carries as minCarAge "2" and
		// maxPrice "20".
		click(used, R.id.rg3_2);
		fill(used, "周先生", "13912345678", "15");
		click(used, R.id.btn_ok);
		// A wanted order needs no stock, so the form finishes once it is published.
		waitFor(used::isFinishing);
		assertEquals("求购信息已发布", ShadowToast.getTextOfLatestToast());
		JsonObject order = server.store.table("carOrders").get(0);
		// The order stores 凯美瑞 although the picker sent "车系", so the form resolves names from the
		// ids.
		assertEquals("凯美瑞", Store.text(order, "seriesName"));
		assertEquals("2", Store.text(order, "minCarAge"));
		assertEquals("20", Store.text(order, "maxPrice"));

		CreateUsedCarOrderActivity fresh = pickWanted(wanted, R.id.new_car_layout, "10312", false);
		// The new-car row with model 10312 has no stock, so the warning appears while the guide
		// price is still shown.
		waitFor(() -> fresh.findViewById(R.id.tv_no_product_warning).getVisibility() == View.VISIBLE);
		assertEquals("指导价:13.42万", text(fresh, R.id.price1));
		fill(fresh, "吴女士", "13912345678", "13");
		click(fresh, R.id.btn_ok);
		waitFor(fresh::isFinishing);
		assertEquals("6", Store.text(server.store.table("carOrders").get(0), "orderType"));
	}

	/** Opens 高级筛选, answers its brand picker, applies the options to the market and gives the brand row's text. */
	private static String advancedFilter(Vehicle market, Function<Intent, Intent> brandPicker) {
		// Makes the whole round trip by hand: open the options, answer their brand request with
		// brandPicker's intent, search, then pass the options' result to the market.
		market.findViewById(R.id.filter3).performClick();
		ShadowActivity.IntentForResult started = shadowOf(market).getNextStartedActivityForResult();
		BuyCarAdvOptionsActivity options = Robolectric.buildActivity(BuyCarAdvOptionsActivity.class, started.intent).setup().get();
		click(options, R.id.brand_layout);
		ShadowActivity.IntentForResult brand = shadowOf(options).getNextStartedActivityForResult();
		// brandPicker receives the intent that the options screen started, so a test can build the
		// real BrandActivity from it.
		shadowOf(options).receiveResult(brand.intent, Activity.RESULT_OK, brandPicker.apply(brand.intent));
		click(options, R.id.adv_search);
		shadowOf(market).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
		// Read after the search, so it shows the brand row as the picker's answer left it.
		return text(options, R.id.brand);
	}

	/** Taps a row of the wanted screen, answers the brand picker (after recreating the screen, if turned) with the model and opens the order screen. */
	private static CreateUsedCarOrderActivity pickWanted(ActivityController<WantedCarOrderActivity> controller, int row, String modelId, boolean turned) throws Exception {
		click(controller.get(), row);
		// The pending request is taken before any recreate, so the result reaches the new instance
		// under the old request code, as after a real rotation.
		ShadowActivity.IntentForResult brand = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(BrandActivity.class.getName(), brand.intent.getComponent().getClassName());
		WantedCarOrderActivity wanted = turned ? controller.recreate().get() : controller.get();
		// The series id is the model id's first four digits, so "10321" gives "1032".
		Intent picked = new Intent().putExtra("TAG_MODEL_ID", modelId).putExtra("TAG_SERIES_ID", modelId.substring(0, 4))
				.putExtra("TAG_BRAND_ID", "4").putExtra("TAG_BRAND_NAME", "丰田").putExtra("TAG_SERIES_NAME", "车系").putExtra("TAG_MODEL_NAME", "车型");
		shadowOf(wanted).receiveResult(brand.intent, Activity.RESULT_OK, picked);
		Intent next = shadowOf(wanted).getNextStartedActivity();
		// The wanted screen opens the order form with TAG_MANAGER false, unlike the manage-mode
		// detail screen.
		assertFalse(next.getBooleanExtra(CreateUsedCarOrderActivity.TAG_MANAGER, true));
		return Robolectric.buildActivity(CreateUsedCarOrderActivity.class, next).setup().get();
	}

	private static Intent carIntent(String id, boolean manage) {
		return new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class)
				.putExtra(CarDetailActivity.TAG_ID, id).putExtra(CarDetailActivity.TAG_MANAGE_MODE, manage);
	}

	private static CarDetailActivity openCar(Intent intent) throws Exception {
		CarDetailActivity car = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
		// The brand text fills only when the car's details arrive, so waiting for it means the
		// screen is loaded.
		waitFor(() -> !text(car, R.id.brand).isEmpty());
		return car;
	}

	private static List<String> collectedBrands() throws Exception {
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		PullToRefreshListView list = collect.findViewById(R.id.order_list);
		// Waits only for the adapter, so an empty collect list gives an empty list rather than a
		// timeout.
		waitFor(() -> rows(list) != null);
		List<String> brands = new ArrayList<>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			brands.add(((CollectCarListData) rows(list).getItem(i)).brandName);
		}
		return brands;
	}

	private static void fill(Activity order, String name, String tel, String price) {
		((EditText) order.findViewById(R.id.et_custom)).setText(name);
		((EditText) order.findViewById(R.id.et_tel)).setText(tel);
		((EditText) order.findViewById(R.id.et_price)).setText(price);
	}

	private static void tapItem(View list, int position) {
		ListView listView = (ListView) list;
		// Renders the row and clicks it with its position as the id, so the list's item listener
		// runs with the position a real tap would give.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static PullToRefreshListView pageList(Vehicle market, int page) {
		// FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", which
		// finds page 0 or 1 without going through the pager's adapter.
		Fragment fragment = market.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
		return fragment.getView().findViewById(R.id.pull_list);
	}

	private static ListAdapter rows(PullToRefreshListView list) {
		ListAdapter adapter = list.getRefreshableView().getAdapter();
		// Pull-to-refresh wraps the adapter to add its header and footer; the wrapped adapter
		// indexes the data rows from 0.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static ListAdapter rows(Vehicle market, int page) {
		return rows(pageList(market, page));
	}

	private static View rowView(Vehicle market, int page, int row, int id) {
		ListView list = pageList(market, page).getRefreshableView();
		// Renders a fresh view of the data row, so the row index ignores the header.
		return rows(market, page).getView(row, null, list).findViewById(id);
	}

	private static String rowText(Vehicle market, int page, int row, int id) {
		return ((TextView) rowView(market, page, row, id)).getText().toString();
	}

	/** Taps the row as the list shows it (its pull-to-refresh header comes first). */
	private static void openRow(Vehicle market, int page) {
		ListView list = pageList(market, page).getRefreshableView();
		// The list's own adapter includes the header, so the first car sits at position 1.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
	}

	/** What a pull from the end of the list starts: the list's own refresh listener, for the next page. */
	@SuppressWarnings("unchecked")
	private static void pullUp(PullToRefreshListView list) throws Exception {
		// The listener is private in PullToRefreshBase, so reflection reads the field by its name.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list)).onPullUpToRefresh(list);
	}
}
