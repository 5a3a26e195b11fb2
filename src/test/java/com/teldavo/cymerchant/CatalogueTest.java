/*
 * Walks the brand → series → model picker chain and the two colour pickers, starting each page
 * with the extras its caller passes. Each later page is built from the intent the previous page
 * started for result, and results are handed back by hand through receiveResult, since the shadows
 * record started activities without running them. Rows are read through the list's adapter, header
 * rows included, and a chain's result is compared as six brand, series and model extras, or three
 * colour extras. The model colour tests go through the test server and wait for the page's toast
 * before reading rows.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldavo.cymerchant.views.BrandActivity;
import com.teldavo.cymerchant.views.CarModelActivity;
import com.teldavo.cymerchant.views.CarSerialActivity;
import com.teldavo.cymerchant.views.ColorActivity;
import com.teldavo.cymerchant.views.ModelColorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car pickers (brand → series → model, local and per-model colours), started as their callers start them. */
public class CatalogueTest extends AppTest {

	@Test
	public void rank3PickReturnsBrandSeriesAndModel() {
		// Issue, OrderDetailActivity, WantedCarOrderActivity: TAG_RANK 3.
		BrandActivity brand = start(BrandActivity.class, new Intent().putExtra("TAG_RANK", 3));
		// Without TAG_ALLOW_ALL there is no header row, so position 0 is the first brand.
		assertEquals(Arrays.asList("奥迪", "宝马", "大众", "丰田", "本田"), rows(brand));
		IntentForResult toSeries = tap(brand, 0);
		assertEquals(CarSerialActivity.class.getName(), toSeries.intent.getComponent().getClassName());
		// The series page starts from the very intent the brand page started, so the extras it
		// forwards are the ones checked.
		CarSerialActivity serial = start(CarSerialActivity.class, toSeries.intent);
		assertEquals("奥迪", title(serial));
		assertEquals(Arrays.asList("奥迪A4L", "奥迪A6L", "奥迪Q5", "奥迪A8L"), rows(serial));
		// A group header shows only where the series group changes.
		assertEquals(Arrays.asList("一汽-大众奥迪", null, null, "奥迪(进口)"), groups(serial));
		// Position 1 is the second series, 奥迪A6L.
		IntentForResult toModel = tap(serial, 1);
		CarModelActivity model = start(CarModelActivity.class, toModel.intent);
		assertEquals("奥迪A6L", title(model));
		assertEquals(Arrays.asList("2016款 TFSI 标准型", "2016款 35 FSI quattro 豪华型", "2016款 50 TFSI quattro 豪华型"), rows(model));
		// tap returns null because the model page starts nothing; it sets its result and finishes
		// instead.
		assertNull(tap(model, 2));
		assertTrue(model.isFinishing());
		Intent result = passBack(brand, toSeries, serial, toModel, shadowOf(model).getResultIntent());
		// Ids and names come back in picked() order: brand, series, model.
		assertEquals(Arrays.asList("1", "奥迪", "1002", "奥迪A6L", "10023", "2016款 50 TFSI quattro 豪华型"), picked(result));
	}

	@Test
	public void rank2PickReturnsTheSeriesAndACancelKeepsTheBrandsOpen() {
		// SprayActivity starts the picker with no extras.
		BrandActivity brand = start(BrandActivity.class, new Intent());
		// Position 2 is the third brand, 大众.
		IntentForResult toSeries = tap(brand, 2);
		// With no rank given, the brand page passes rank 2 on to the series page.
		assertEquals(2, toSeries.intent.getIntExtra("TAG_RANK", 0));
		// A cancelled series pick leaves the brand page open, so another brand can be chosen.
		shadowOf(brand).receiveResult(toSeries.intent, Activity.RESULT_CANCELED, null);
		assertFalse(brand.isFinishing());

		CarSerialActivity serial = start(CarSerialActivity.class, toSeries.intent);
		assertEquals("大众", title(serial));
		assertNull(tap(serial, 2));
		assertTrue(serial.isFinishing());
		shadowOf(brand).receiveResult(toSeries.intent, Activity.RESULT_OK, shadowOf(serial).getResultIntent());
		assertTrue(brand.isFinishing());
		Intent result = shadowOf(brand).getResultIntent();
		// At rank 2 the series page ends the chain, so the model id and name stay null.
		assertEquals(Arrays.asList("3", "大众", "1023", "朗逸", null, null), picked(result));
	}

	@Test
	public void noLimitRowsReturnZeroIds() {
		// BuyCarAdvOptionsActivity: TAG_ALLOW_ALL and TAG_RANK 3.
		Intent options = new Intent().putExtra("TAG_ALLOW_ALL", true).putExtra("TAG_RANK", 3);
		BrandActivity anyBrand = start(BrandActivity.class, options);
		// TAG_ALLOW_ALL adds a header row that the list counts, so it comes first in rows().
		assertEquals("不限品牌", rows(anyBrand).get(0));
		header(anyBrand).performClick();
		// Every id is "0", the brand and series names are null, and the model name carries the
		// header's label.
		assertEquals(Arrays.asList("0", null, "0", null, "0", "不限品牌"), picked(shadowOf(anyBrand).getResultIntent()));

		BrandActivity brand = start(BrandActivity.class, options);
		// The header shifts positions by one, so 丰田 sits at position 4 here and at 3 without the
		// header.
		IntentForResult toSeries = tap(brand, 4);
		assertEquals("丰田", toSeries.intent.getStringExtra("TAG_BRAND_NAME"));
		assertTrue(toSeries.intent.getBooleanExtra("TAG_ALLOW_ALL", false));
		CarSerialActivity anySeries = start(CarSerialActivity.class, toSeries.intent);
		assertEquals(Arrays.asList("不限车系", "卡罗拉", "凯美瑞", "汉兰达"), rows(anySeries));
		header(anySeries).performClick();
		// From the series header, the brand id survives, series and model are "0", and the model
		// name carries the brand name.
		assertEquals(Arrays.asList("4", null, "0", null, "0", "丰田"), picked(shadowOf(anySeries).getResultIntent()));

		CarSerialActivity serial = start(CarSerialActivity.class, toSeries.intent);
		// Position 3, after the header, is 汉兰达.
		IntentForResult toModel = tap(serial, 3);
		CarModelActivity anyModel = start(CarModelActivity.class, toModel.intent);
		assertEquals(Arrays.asList("不限车型", "2016款 2.0T 两驱精英版 7座", "2016款 2.0T 四驱豪华版 7座"), rows(anyModel));
		header(anyModel).performClick();
		// From the model header, the brand and series are filled and only the model id is "0".
		assertEquals(Arrays.asList("4", "丰田", "1033", "汉兰达", "0", "汉兰达"), picked(shadowOf(anyModel).getResultIntent()));

		CarModelActivity model = start(CarModelActivity.class, toModel.intent);
		// Position 1 is the first real model, after the header.
		tap(model, 1);
		Intent result = passBack(brand, toSeries, serial, toModel, shadowOf(model).getResultIntent());
		assertEquals(Arrays.asList("4", "丰田", "1033", "汉兰达", "10331", "2016款 2.0T 两驱精英版 7座"), picked(result));
	}

	@Test
	public void evaModeListsEvaSeriesAndModels() {
		// SellActivity: TAG_RANK 3 and TAG_EVA.
		BrandActivity brand = start(BrandActivity.class, new Intent().putExtra("TAG_RANK", 3).putExtra("TAG_EVA", true));
		// In EVA mode position 1 is 宝马, and its series list differs from the normal one.
		IntentForResult toSeries = tap(brand, 1);
		CarSerialActivity serial = start(CarSerialActivity.class, toSeries.intent);
		assertEquals(Arrays.asList("宝马3系", "宝马X1", "宝马7系"), rows(serial));
		assertEquals(Arrays.asList("华晨宝马", null, "宝马(进口)"), groups(serial));
		IntentForResult toModel = tap(serial, 2);
		// The series page passes TAG_EVA on, so the model page also lists EVA models.
		assertTrue(toModel.intent.getBooleanExtra("TAG_EVA", false));
		CarModelActivity model = start(CarModelActivity.class, toModel.intent);
		assertEquals(Arrays.asList("2015款 730Li 领先型", "2015款 740Li 豪华型"), rows(model));
		tap(model, 1);
		Intent result = passBack(brand, toSeries, serial, toModel, shadowOf(model).getResultIntent());
		assertEquals(Arrays.asList("2", "宝马", "2013", "宝马7系", "20132", "2015款 740Li 豪华型"), picked(result));
	}

	@Test
	public void localColourPickReturnsNameIdAndHex() {
		ColorActivity colors = start(ColorActivity.class, new Intent());
		// The local colour list has eight entries.
		assertEquals(8, colors.<ListView>findViewById(R.id.listView).getCount());
		assertEquals("红色", rows(colors).get(4));
		assertEquals(Color.parseColor("#D0021B"), swatch(colors, 4, R.id.canvas_up));
		tap(colors, 4);
		// The colour at position 4 comes back with id "5" and its hex value.
		assertEquals(Arrays.asList("红色", "5", "#D0021B"), colour(shadowOf(colors).getResultIntent()));
	}

	@Test
	public void modelColoursComeFromTheServerByType() throws Exception {
		// true asks for the model's outside colours and false for its inside colours, both fetched
		// from the server.
		ModelColorActivity outside = colours("10023", true);
		assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("黑色", "白色", "银灰色"), rows(outside));
		tap(outside, 1);
		assertEquals(Arrays.asList("白色", "2", "#FFFFFF"), colour(shadowOf(outside).getResultIntent()));

		ModelColorActivity inside = colours("10023", false);
		assertEquals(Arrays.asList("黑色", "米色", "棕黑双色"), rows(inside));
		// A two-tone colour paints its two halves.
		assertEquals(Color.parseColor("#7B4A2B"), swatch(inside, 2, R.id.canvas_up));
		assertEquals(Color.BLACK, swatch(inside, 2, R.id.canvas_down));
		tap(inside, 2);
		assertEquals(Arrays.asList("棕黑双色", "23", "#7B4A2B/#000000"), colour(shadowOf(inside).getResultIntent()));

		// A model with no colours gets a toast and the list's empty view.
		ModelColorActivity none = colours("20011", true);
		assertEquals("该车型暂无颜色信息", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty_list_view).getVisibility());
	}

	private ModelColorActivity colours(String modelId, boolean outside) throws InterruptedException {
		// Clearing the toasts makes the wait below see this page's toast, not one left by the
		// previous page.
		ShadowToast.reset();
		ModelColorActivity activity = start(ModelColorActivity.class, new Intent().putExtra("TAG_MODEL_ID", modelId).putExtra("TAG_TYPE", outside));
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// A copy is used, so the caller's intent, which may later go to receiveResult, stays
		// unchanged; setClass lets bare intents such as new Intent() start the page.
		return Robolectric.buildActivity(type, new Intent(intent).setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static ListView list(Activity activity) {
		View list = activity.findViewById(R.id.list);
		// The pages use one of two list ids; R.id.list is tried first.
		return (ListView) (list != null ? list : activity.findViewById(R.id.listView));
	}

	private static View row(Activity activity, int position) {
		ListView list = list(activity);
		// The position goes to the adapter as it is, so a header row counts as position 0.
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> rows(Activity activity) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list(activity).getCount(); i++) {
			TextView name = row(activity, i).findViewById(R.id.column_title);
			// Rows use one of two text ids; column_title is tried first, then name.
			names.add((name != null ? name : row(activity, i).<TextView>findViewById(R.id.name)).getText().toString());
		}
		return names;
	}

	private static List<String> groups(Activity activity) {
		List<String> groups = new ArrayList<>();
		for (int i = 0; i < list(activity).getCount(); i++) {
			TextView group = row(activity, i).findViewById(R.id.group_title);
			// A hidden group title is recorded as null, so only the rows where a group starts
			// carry text.
			groups.add(group.getVisibility() == View.VISIBLE ? group.getText().toString() : null);
		}
		return groups;
	}

	private static String title(Activity activity) {
		return activity.<TextView>findViewById(R.id.title).getText().toString();
	}

	private static int swatch(Activity activity, int position, int canvas) {
		return ((ColorDrawable) row(activity, position).findViewById(canvas).getBackground()).getColor();
	}

	/** The "不限" header row as the list lays it out. */
	private static View header(Activity activity) {
		ListView list = list(activity);
		// populateItems lays out the list's children, so child 0 is the header row as drawn.
		shadowOf(list).populateItems();
		return list.getChildAt(0);
	}

	/** Taps a list row; returns the page it started for result, if any. */
	private static IntentForResult tap(Activity activity, int position) {
		ListView list = list(activity);
		// The item id is looked up by position, so the header is counted as the list counts it.
		list.performItemClick(row(activity, position), position, list.getItemIdAtPosition(position));
		// Null when the tap finished the page instead of starting another.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Feeds the model page's result back through the series page to the brand page. */
	private static Intent passBack(Activity brand, IntentForResult toSeries, Activity serial, IntentForResult toModel, Intent modelResult) {
		// Results travel model → series → brand; the series page is expected to finish and pass
		// the model's result on unchanged.
		shadowOf(serial).receiveResult(toModel.intent, Activity.RESULT_OK, modelResult);
		assertTrue(serial.isFinishing());
		assertEquals(modelResult, shadowOf(serial).getResultIntent());
		shadowOf(brand).receiveResult(toSeries.intent, Activity.RESULT_OK, shadowOf(serial).getResultIntent());
		assertTrue(brand.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(brand).getResultCode());
		return shadowOf(brand).getResultIntent();
	}

	private static List<String> picked(Intent result) {
		List<String> values = new ArrayList<>();
		for (String key : new String[] {"BRAND_ID", "BRAND_NAME", "SERIES_ID", "SERIES_NAME", "MODEL_ID", "MODEL_NAME"}) {
			// Each key is read as "TAG_" plus its name; a key the result does not carry reads as
			// null.
			values.add(result.getStringExtra("TAG_" + key));
		}
		return values;
	}

	private static List<String> colour(Intent result) {
		// Name, id and hex, in that order.
		return Arrays.asList(result.getStringExtra("TAG_COLOR"), result.getStringExtra("TAG_COLOR_ID"), result.getStringExtra("TAG_COLOR_HEX"));
	}
}
