/*
 * Runs a wash/spray store's order work end to end through Robolectric: bench list pages,
 * OrderDetailActivity for receiving, starting and finishing orders, the two history activities,
 * and staff management in StaffActivity and AddStaffActivity. Each test logs in, may change
 * server.store first, hosts a page or activity, then clicks and types into views and answers the
 * sub-activities it starts (brand, colour, photo picker, staff picker) with receiveResult. It then
 * checks toasts, whether the screen finishes, the last broadcast and what the lists show
 * afterwards. settle waits for the latest progress dialog to go; photos also waits for the uploads
 * to reach server.store.images. Row helpers keep only rows holding "2016-".
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.fragment.SprayOrderFragment;
import com.teldavo.cymerchant.fragment.WashOrderAllFragment;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.teldavo.cymerchant.views.AddStaffActivity;
import com.teldavo.cymerchant.views.BigPictureActivity;
import com.teldavo.cymerchant.views.BrandActivity;
import com.teldavo.cymerchant.views.ModelColorActivity;
import com.teldavo.cymerchant.views.OrderDetailActivity;
import com.teldavo.cymerchant.views.SprayHistoryOrderActivity;
import com.teldavo.cymerchant.views.StaffActivity;
import com.teldavo.cymerchant.views.WashHistoryOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.MerchantServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wash and spray orders of a wash/spray store (bench pages, order screen, histories) and its staff. */
public class WashOrdersTest extends AppTest {

	/**
	 * The six before-service and six completion photo slots in slot order; tests pass a five-slot
	 * prefix to leave one slot empty.
	 */
	private static final int[] PRE = {R.id.photo_pre_1, R.id.photo_pre_2, R.id.photo_pre_3, R.id.photo_pre_4, R.id.photo_pre_5, R.id.photo_pre_6};
	private static final int[] PRO = {R.id.photo_pro_1, R.id.photo_pro_2, R.id.photo_pro_3, R.id.photo_pro_4, R.id.photo_pro_5, R.id.photo_pro_6};
	/**
	 * The broadcast action expected after each order or staff change.
	 */
	private static final String UPDATE = "com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE";

	@Test
	public void washOrderIsReceivedWithPhotosCarPlateAndServingMember() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		// A second staff member, so the member picker lists two names and the test can pick the
		// second.
		addStaff("13800000001001", "李师傅");
		// Boss pages: 0 sold, 1 all, 2 received, 3 running.
		PullToRefreshListView received = page(WashOrderAllFragment.newInstance(2));
		assertEquals(Arrays.asList("洗车订单 2016-06-01 10:05 已被接单"), rows(received));
		// Wash orders open through the row's bullet button with TAG_TYPE true; spray orders open
		// by tapping the row and carry no TAG_TYPE.
		Intent open = tapBullet(received, "2016-06-01 10:05");
		assertEquals("w3", open.getStringExtra("TAG_ID"));
		assertTrue(open.getBooleanExtra("TAG_TYPE", false));

		OrderDetailActivity screen = open(open);
		assertEquals("洗车订单", text(screen, R.id.highlight_text1));
		assertEquals(Arrays.asList("普通洗车 ×1 ￥30", "内饰清洁 ×1 ￥20"), texts(screen.findViewById(R.id.order_content), R.id.content, R.id.count, R.id.price));
		photos(screen, PRE);
		pickModelAndColour(screen);
		// Grid positions 10 and 1 pick the province and letter the next assertion checks.
		pickFromGrid(screen, R.id.province, 10);
		pickFromGrid(screen, R.id.alphabet, 1);
		assertEquals("浙B", text(screen, R.id.province) + text(screen, R.id.alphabet));
		type(screen, R.id.et_license, "a1234");
		// The licence is typed in lower case and read back in upper case; the VIN is checked the
		// same way when the order is reopened.
		assertEquals("A1234", text(screen, R.id.et_license));
		type(screen, R.id.et_vin, "lfv2a21k5g3000009");
		type(screen, R.id.et_name, "钱先生");
		type(screen, R.id.et_phone, "13700001111");
		click(screen, R.id.cb_scratch);

		// The first press only shows the member list and relabels the button; the second press,
		// after a member is tapped, sends the order.
		click(screen, R.id.btn_done);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.member_layout).getVisibility());
		assertEquals("接待完成", text(screen, R.id.btn_done));
		ListView members = screen.findViewById(R.id.list_members);
		assertEquals(Arrays.asList("张师傅", "李师傅"), texts(members, R.id.name));
		// Row 1 is the member added above, so only that member ends up on the order.
		members.getAdapter().getView(1, null, members).performClick();
		click(screen, R.id.btn_done);
		settle();
		assertEquals("接待完成", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals(UPDATE, lastBroadcast());

		// Once received, w3 moves from the received page (2) to the running page (3), next to the
		// order already running there.
		assertEquals(Arrays.asList("洗车订单 2016-06-01 10:05 正在处理", "洗车订单 2016-06-01 10:30 正在处理"), rows(page(WashOrderAllFragment.newInstance(3))));
		assertTrue(rows(page(WashOrderAllFragment.newInstance(2))).isEmpty());
		// Opened again, the order shows what was entered, locked, and waits for completion.
		OrderDetailActivity again = open(open);
		assertEquals("浙BA1234", text(again, R.id.province) + text(again, R.id.alphabet) + text(again, R.id.et_license));
		assertEquals(Arrays.asList("2016款 1.6L 自动舒适型", "白色", "LFV2A21K5G3000009", "钱先生", "13700001111"),
				Arrays.asList(text(again, R.id.tv_model), text(again, R.id.tv_color), text(again, R.id.et_vin), text(again, R.id.et_name), text(again, R.id.et_phone)));
		assertTrue(again.<CheckBox>findViewById(R.id.cb_scratch).isChecked());
		assertFalse(again.<CheckBox>findViewById(R.id.cb_own_car).isChecked());
		assertEquals(Arrays.asList("李师傅"), texts(again.findViewById(R.id.list_members), R.id.name));
		assertEquals(View.VISIBLE, again.findViewById(R.id.shade).getVisibility());
		assertEquals("完成任务", text(again, R.id.btn_done));
	}

	@Test
	public void washOrderIsFinishedWithCompletionPhotosAndMovesToHistory() throws Exception {
		// A staff login; its pages sit at other indices than a boss's, as the note below says.
		loginAs(WASH_STAFF, "2", "0");
		// Staff pages: 0 all, 1 received, 2 running.
		PullToRefreshListView running = page(WashOrderAllFragment.newInstance(2));
		assertEquals(Arrays.asList("洗车订单 2016-06-01 10:30 正在处理"), rows(running));
		OrderDetailActivity screen = open(tapBullet(running, "2016-06-01 10:30"));
		assertEquals("苏C12345", text(screen, R.id.province) + text(screen, R.id.alphabet) + text(screen, R.id.et_license));
		assertEquals(Arrays.asList("2016款 1.6L 自动舒适型", "黑色", "13912345678"), Arrays.asList(text(screen, R.id.tv_model), text(screen, R.id.tv_color), text(screen, R.id.et_phone)));
		assertEquals(Arrays.asList("张师傅"), texts(screen.findViewById(R.id.list_members), R.id.name));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.photo_pro_layout).getVisibility());
		// The stored photos open full size.
		click(screen, R.id.photo_pre_3);
		Intent big = shadowOf(screen).getNextStartedActivity();
		assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(2, big.getIntExtra("TAG_INDEX", -1));
		assertEquals("http://www.carshop.example:8080/EasyCar/images/w4-a1.jpg", big.getStringArrayListExtra(BigPictureActivity.TAG_LIST).get(0));

		photos(screen, PRO);
		click(screen, R.id.btn_done);
		settle();
		assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals(UPDATE, lastBroadcast());
		// The finished order leaves the running page and shows up first in the wash history.
		assertTrue(rows(page(WashOrderAllFragment.newInstance(2))).isEmpty());
		WashHistoryOrderActivity history = Robolectric.buildActivity(WashHistoryOrderActivity.class).setup().get();
		settle();
		assertEquals("洗车历史订单", text(history, R.id.title));
		assertEquals(Arrays.asList("洗车订单 2016-06-01 10:30 订单完结", "洗车订单 2016-05-30 15:00 订单完结", "洗车订单 2016-05-28 11:20 评价结束"),
				rows(history.findViewById(R.id.order_list)));
	}

	@Test
	public void sprayOrderIsStartedThenFinished() throws Exception {
		loginAs(WASH_STAFF, "2", "0");
		// Staff spray pages sit at 3 all, 4 appointed, 5 under construction.
		PullToRefreshListView appointed = page(SprayOrderFragment.newInstance(4));
		assertEquals(Arrays.asList("钣喷订单 2016-06-02 10:00 已被接单 自费维修 迈腾 吴先生 13922225555"), rows(appointed));
		// p3 opens with no TAG_TYPE, unlike the wash orders above.
		Intent open = tapRow(appointed, "2016-06-02 10:00");
		assertEquals("p3", open.getStringExtra("TAG_ID"));
		assertFalse(open.hasExtra("TAG_TYPE"));

		OrderDetailActivity screen = open(open);
		assertEquals(Arrays.asList("钣喷订单", "自费维修", "开始服务"), Arrays.asList(text(screen, R.id.highlight_text1), text(screen, R.id.service_type), text(screen, R.id.btn_done)));
		assertEquals(Arrays.asList("右前翼子板 喷漆 ￥350"), texts(screen.findViewById(R.id.order_content), R.id.damage_title, R.id.service, R.id.price));
		photos(screen, PRE);
		pickModelAndColour(screen);
		pickFromGrid(screen, R.id.province, 11);
		pickFromGrid(screen, R.id.alphabet, 9);
		type(screen, R.id.et_license, "77321");
		type(screen, R.id.et_vin, "LFV3A23C5G3000042");
		type(screen, R.id.et_name, "吴先生");
		type(screen, R.id.et_phone, "13922225555");
		click(screen, R.id.btn_done);
		settle();
		assertEquals("开始服务", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		// Once started, p3 moves to page 5 beside the order already under construction there.
		assertEquals(Arrays.asList("2016-06-02 10:00 正在处理", "2016-06-02 11:00 正在处理"), dates(page(SprayOrderFragment.newInstance(5))));

		OrderDetailActivity started = open(open);
		assertEquals("皖K77321", text(started, R.id.province) + text(started, R.id.alphabet) + text(started, R.id.et_license));
		assertEquals(Arrays.asList("白色", "吴先生", "13922225555", "完成任务"), Arrays.asList(text(started, R.id.tv_color), text(started, R.id.et_name), text(started, R.id.et_phone), text(started, R.id.btn_done)));
		assertEquals(Arrays.asList("张师傅"), texts(started.findViewById(R.id.list_members), R.id.name));
		photos(started, PRO);
		click(started, R.id.btn_done);
		settle();
		assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
		assertTrue(started.isFinishing());
		assertEquals(Arrays.asList("2016-06-02 11:00 正在处理"), dates(page(SprayOrderFragment.newInstance(5))));
		SprayHistoryOrderActivity history = Robolectric.buildActivity(SprayHistoryOrderActivity.class).setup().get();
		settle();
		assertEquals("钣喷历史订单", text(history, R.id.title));
		assertEquals(Arrays.asList("2016-06-02 10:00 订单完结", "2016-05-29 14:00 订单完结", "2016-05-27 16:30 评价结束"), dates(history.findViewById(R.id.order_list)));
	}

	@Test
	public void bossAssignsASoldSprayOrderToAStaffMember() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		// Boss spray pages sit at 4 sold, 5 all, 6 appointed, 7 under construction.
		SprayOrderFragment sold = (SprayOrderFragment) SprayOrderFragment.newInstance(4);
		PullToRefreshListView list = page(sold);
		assertEquals(Arrays.asList("2016-06-02 08:30 等待服务", "2016-06-02 09:00 等待服务"), dates(list));
		ListView rows = list.getRefreshableView();
		int p1 = position(list, "2016-06-02 08:30");
		// The list view position is p1 + 1 because the pull-to-refresh header takes position 0.
		rows.getOnItemLongClickListener().onItemLongClick(rows, row(list, p1), p1 + 1, p1 + 1);
		FragmentActivity host = sold.getActivity();
		IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(StaffActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals("p1", pick.intent.getStringExtra("TAG_ORDER_ID"));

		StaffActivity staff = Robolectric.buildActivity(StaffActivity.class, pick.intent).setup().get();
		settle();
		assertEquals("指派人员", text(staff, R.id.title));
		ListView members = staff.findViewById(R.id.listView);
		assertEquals(Arrays.asList("张师傅"), texts(members, R.id.name));
		// Picking a member finishes the picker with that member's number as TAG_MEMBER_NO.
		members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
		assertTrue(staff.isFinishing());
		assertEquals("13800000003", shadowOf(staff).getResultIntent().getStringExtra("TAG_MEMBER_NO"));
		// Robolectric does not deliver the result on its own, so the picker's result intent is
		// handed to the host page here.
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(staff).getResultIntent());
		settle();
		assertEquals("指派成功", ShadowToast.getTextOfLatestToast());
		assertEquals(UPDATE, lastBroadcast());

		// The assigned order leaves the boss's sold page and shows on the staff member's appointed
		// page, next to p3.
		assertEquals(Arrays.asList("2016-06-02 09:00 等待服务"), dates(page(SprayOrderFragment.newInstance(4))));
		loginAs(WASH_STAFF, "2", "0");
		assertEquals(Arrays.asList("2016-06-02 08:30 已被接单", "2016-06-02 10:00 已被接单"), dates(page(SprayOrderFragment.newInstance(4))));
	}

	@Test
	public void staffIsAddedWithAPhotoThenEdited() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		StaffActivity staff = Robolectric.buildActivity(StaffActivity.class).setup().get();
		settle();
		assertEquals("人员管理", text(staff, R.id.title));
		ListView list = staff.findViewById(R.id.listView);
		assertEquals(Arrays.asList("张师傅 电话号码:13900000003 男 美容 员工 正常接单 账户号码:13800000003"),
				texts(list, R.id.name, R.id.phone_no, R.id.gender, R.id.merchant_type, R.id.type, R.id.order_state, R.id.mobile_no));

		click(staff, R.id.rightText);
		IntentForResult toAdd = shadowOf(staff).getNextStartedActivityForResult();
		AddStaffActivity add = Robolectric.buildActivity(AddStaffActivity.class, toAdd.intent).setup().get();
		assertEquals(Arrays.asList("添加员工", WASH_BOSS), Arrays.asList(text(add, R.id.title), text(add, R.id.tv_member)));
		// Only the ending of the account is typed: the store later holds 13800000001007 and the
		// edit screen shows 007 again.
		type(add, R.id.et_mobile, "007");
		type(add, R.id.et_passwd, "888888");
		type(add, R.id.et_name, "李师傅");
		type(add, R.id.et_phone, "13700007777");
		// One click each on gender and type; the new row checked below shows what they led to.
		click(add, R.id.gender_view);
		click(add, R.id.type_view);
		// One slot, so photos waits for exactly one more stored image.
		photos(add, R.id.iv_pic);
		click(add, R.id.add);
		settle();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		// The add screen's own result code and intent are passed back to the staff list, which
		// then reloads.
		shadowOf(staff).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		settle();
		assertEquals("李师傅 女 员工 账户号码:13800000001007", texts(list, R.id.name, R.id.gender, R.id.type, R.id.mobile_no).get(1));
		assertTrue(server.store.find("merchants", "mobileNo", "13800000001007").get("imagePath").getAsString().endsWith(".jpg"));

		longPress(list, 1);
		// The long-press dialog's positive button opens the member for editing; the negative one,
		// in the next test, deletes it.
		press(Dialog.BUTTON_POSITIVE);
		IntentForResult toEdit = shadowOf(staff).getNextStartedActivityForResult();
		AddStaffActivity edit = Robolectric.buildActivity(AddStaffActivity.class, toEdit.intent).setup().get();
		assertEquals(Arrays.asList("编辑员工", "007", "李师傅", "13700007777"),
				Arrays.asList(text(edit, R.id.title), text(edit, R.id.et_mobile), text(edit, R.id.et_name), text(edit, R.id.et_phone)));
		type(edit, R.id.et_name, "李大师");
		// Another click on type changes the added member's type, as the final list shows.
		click(edit, R.id.type_view);
		click(edit, R.id.add);
		settle();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		shadowOf(staff).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		settle();
		assertEquals(Arrays.asList("张师傅 员工", "李大师 店长"), texts(list, R.id.name, R.id.type));
	}

	@Test
	public void staffIsDeleted() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		StaffActivity staff = Robolectric.buildActivity(StaffActivity.class).setup().get();
		settle();
		longPress(staff.findViewById(R.id.listView), 0);
		press(Dialog.BUTTON_NEGATIVE);
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The list reloads without the deleted member.
		waitFor(() -> staff.<ListView>findViewById(R.id.listView).getCount() == 0);
	}

	@Test
	public void listsLoadPageOneAppendPageTwoOnPullUpAndStopAtAShortPage() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		// Twenty-two extra copies of p3 push the order count past one page, so the first load
		// shows 20 rows and still allows pulling up.
		copies("sprayOrders", "p3", 22);
		PullToRefreshListView all = page(SprayOrderFragment.newInstance(5));
		assertEquals(20, items(all).getCount());
		assertEquals(Mode.BOTH, all.getMode());
		pullUp(all);
		// After the pull-up every sold, all and appointed spray order of the store shows, and the
		// short second page stops further pull-ups.
		assertEquals(held("sprayOrders", "sprayOrderType", "012"), items(all).getCount());
		assertEquals(Mode.PULL_FROM_START, all.getMode());

		copies("washOrders", "w5", 10);
		WashHistoryOrderActivity history = Robolectric.buildActivity(WashHistoryOrderActivity.class).setup().get();
		settle();
		PullToRefreshListView list = history.findViewById(R.id.order_list);
		assertEquals(10, items(list).getCount());
		String first = texts(list.getRefreshableView(), R.id.order_date).get(0);
		pullUp(list);
		assertEquals(held("washOrders", "washOrderType", "34"), items(list).getCount());
		// The first row stays the same, so the second page is appended, not swapped in.
		assertEquals(first, texts(list.getRefreshableView(), R.id.order_date).get(0));
		assertEquals(Mode.PULL_FROM_START, list.getMode());
	}

	@Test
	public void orderScreenRefusesIncompleteInputAndColoursBeforeAModel() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		// The store has no staff to serve the order.
		server.store.table("merchants").removeIf(row -> Store.text(row, "mobileNo").equals(WASH_STAFF));
		OrderDetailActivity receive = open(new Intent().putExtra("TAG_ID", "w3").putExtra("TAG_TYPE", true));
		// Picking a colour before a model is refused and starts no picker.
		click(receive, R.id.tv_color);
		assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(receive).getNextStartedActivity());
		photos(receive, PRE);
		pickModelAndColour(receive);
		type(receive, R.id.et_license, "12345");
		type(receive, R.id.et_vin, "LFV2A21K5G3000001");
		type(receive, R.id.et_name, "钱先生");
		// The phone is missing.
		ShadowToast.reset();
		click(receive, R.id.btn_done);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, receive.findViewById(R.id.member_layout).getVisibility());
		// With the phone, the member list opens empty, and the order cannot be received yet.
		type(receive, R.id.et_phone, "13700001111");
		// Complete input opens the empty member list; the next press is refused because no member
		// was picked.
		click(receive, R.id.btn_done);
		assertEquals(0, receive.<ListView>findViewById(R.id.list_members).getCount());
		ShadowToast.reset();
		click(receive, R.id.btn_done);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		assertFalse(receive.isFinishing());

		// Completion needs all six completion photos.
		OrderDetailActivity finish = open(new Intent().putExtra("TAG_ID", "w4").putExtra("TAG_TYPE", true));
		// Five of the six completion photos, which is not enough to finish.
		photos(finish, Arrays.copyOf(PRO, 5));
		ShadowToast.reset();
		click(finish, R.id.btn_done);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		assertFalse(finish.isFinishing());

		// Starting a spray order needs all six photos too.
		OrderDetailActivity spray = open(new Intent().putExtra("TAG_ID", "p3"));
		photos(spray, Arrays.copyOf(PRE, 5));
		ShadowToast.reset();
		click(spray, R.id.btn_done);
		assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
		// The refused start leaves p3 in state "1" in the store.
		assertEquals("1", Store.text(server.store.find("sprayOrders", "id", "p3"), "sprayOrderType"));
	}

	@Test
	public void sprayOrderThatIsGoneOpensUnfilled() throws Exception {
		loginAs(WASH_STAFF, "2", "0");
		OrderDetailActivity screen = open(new Intent().putExtra("TAG_ID", "p-gone"));
		assertEquals(Arrays.asList("钣喷订单", "开始服务"), Arrays.asList(text(screen, R.id.highlight_text1), text(screen, R.id.btn_done)));
		// An id the store lacks still opens the spray layout, with no order lines.
		assertEquals(0, screen.<ListView>findViewById(R.id.order_content).getCount());
	}

	@Test
	public void bossSoldPagesOpenNoOrderAndTheSprayBulletShowsTheDamagePhotos() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		PullToRefreshListView wash = page(WashOrderAllFragment.newInstance(0));
		assertEquals(Arrays.asList("洗车订单 2016-06-01 09:10 等待服务", "洗车订单 2016-06-01 09:40 等待服务"), rows(wash));
		// A wash order on the sold page opens nothing from its bullet, and neither does tapping a
		// sold spray row.
		assertNull(tapBullet(wash, "2016-06-01 09:10"));
		PullToRefreshListView spray = page(SprayOrderFragment.newInstance(4));
		assertNull(tapRow(spray, "2016-06-02 08:30"));
		row(spray, position(spray, "2016-06-02 08:30")).findViewById(R.id.btn_bullet).performClick();
		Intent big = shadowOf((Activity) spray.getContext()).getNextStartedActivity();
		assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(Arrays.asList("www.carshop.example:8080/EasyCar/images/p1-d1.jpg", "www.carshop.example:8080/EasyCar/images/p1-d2.jpg"),
				big.getStringArrayListExtra(BigPictureActivity.TAG_LIST));
	}

	@Test
	public void failedPhotoUploadAsksForAnotherShot() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		OrderDetailActivity screen = open(new Intent().putExtra("TAG_ID", "w3").putExtra("TAG_TYPE", true));
		// With the server stopped, the upload of the second slot fails and the screen asks for
		// that photo again.
		server.stop();
		pickPhoto(screen, R.id.photo_pre_2);
		waitFor(() -> "第2张照片上传失败, 请重新拍照".equals(ShadowToast.getTextOfLatestToast()));
		// A fresh server from the seed file goes back into server, so a running one is in place
		// when the test ends.
		server = new MerchantServer("www.carshop.example", 8080, "stubs/server/seed.json").start();
	}

	// ---- helpers

	private void addStaff(String mobileNo, String name) {
		// The row is built by string concatenation, so mobileNo and name must contain no quotes or
		// backslashes.
		server.store.table("merchants").add(new JsonParser().parse("{\"mobileNo\": \"" + mobileNo + "\", \"pw\": \"123456\", \"name\": \"" + name
				+ "\", \"merchantType\": \"2\", \"carStoreType\": \"0\", \"storeId\": \"s1\", \"sex\": \"0\", \"phoneNo\": \"\", \"type\": \"2\", \"imagePath\": \"\", \"orderState\": \"0\"}").getAsJsonObject());
	}

	/** Adds n copies of a seeded order under new ids, after the seeded ones. */
	private void copies(String table, String id, int n) {
		for (int i = 0; i < n; i++) {
			// Each copy starts from the seeded row found by id, so the ids run id-0 to id-(n - 1),
			// for example p3-0 to p3-21.
			JsonObject copy = server.store.find(table, "id", id).deepCopy();
			copy.addProperty("id", id + "-" + i);
			server.store.table(table).add(copy);
		}
	}

	/** Hosts a bench page as Bench's pager does, as the page the user looks at. */
	private static PullToRefreshListView page(Fragment page) throws InterruptedException {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The hint is set before the page is created, so the page counts as shown from its first
		// load.
		page.setUserVisibleHint(true);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		settle();
		return page.getView().findViewById(R.id.pull_list);
	}

	private static OrderDetailActivity open(Intent intent) throws InterruptedException {
		// The caller's intent is copied before the class is set, so it can be passed to open again
		// to reopen the same order.
		OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent(intent).setClass(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)).setup().get();
		settle();
		return screen;
	}

	/** Waits until no request's progress dialog shows. */
	private static void settle() throws InterruptedException {
		waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Only the latest dialog counts; when it is not a progress dialog, or no longer shows,
			// the wait is over.
			return !(dialog instanceof ProgressDialog) || !dialog.isShowing();
		});
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Running the main looper's queued work lets the click's effects happen before the test
		// goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		activity.<TextView>findViewById(id).setText(text);
	}

	private static String text(Activity activity, int id) {
		return activity.<TextView>findViewById(id).getText().toString();
	}

	private static String lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// With no broadcast sent, get(-1) throws an IndexOutOfBoundsException.
		return sent.get(sent.size() - 1).getAction();
	}

	private static ListAdapter items(PullToRefreshListView list) {
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private static View row(PullToRefreshListView list, int position) {
		return items(list).getView(position, null, list.getRefreshableView());
	}

	/** Each row's texts of the given views that show, joined by spaces. */
	private static List<String> texts(ListView list, int... ids) {
		// Staff and member lists have plain adapters, while pull-to-refresh lists wrap theirs in a
		// HeaderViewListAdapter.
		ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder line = new StringBuilder();
			for (int id : ids) {
				TextView view = row.findViewById(id);
				// Hidden or empty fields are left out instead of adding blanks, so rows of one
				// list can have different field counts.
				if (view.getVisibility() == View.VISIBLE && view.getText().length() > 0) {
					line.append(line.length() > 0 ? " " : "").append(view.getText());
				}
			}
			rows.add(line.toString());
		}
		return rows;
	}

	/** The rows of this area's seeded orders (all dated 2016), leaving other areas' seed orders aside. */
	private static List<String> rows(PullToRefreshListView list) {
		return ours(texts(list.getRefreshableView(), R.id.order_type, R.id.order_date, R.id.order_status, R.id.service_type, R.id.series_name, R.id.name, R.id.phone));
	}

	private static List<String> dates(PullToRefreshListView list) {
		return ours(texts(list.getRefreshableView(), R.id.order_date, R.id.order_status));
	}

	private static List<String> ours(List<String> rows) {
		// Rows without "2016-" are dropped, which also drops any row without a date field.
		rows.removeIf(row -> !row.contains("2016-"));
		return rows;
	}

	/** How many orders of the seeded store the stand-in holds in the given states. */
	private int held(String table, String stateField, String states) {
		// Each state code is one character, matched with contains: "34" counts rows in state 3 or
		// 4.
		return server.store.select(table, row -> row.get("storeId").getAsString().equals("s1") && states.contains(row.get(stateField).getAsString())).size();
	}

	private static int position(PullToRefreshListView list, String date) {
		// Returns -1 when no row has that date, which the callers do not expect.
		return texts(list.getRefreshableView(), R.id.order_date).indexOf(date);
	}

	private static Intent tapBullet(PullToRefreshListView list, String date) {
		row(list, position(list, date)).findViewById(R.id.btn_bullet).performClick();
		// Null when the tap started no activity, as on the boss's sold pages.
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	private static Intent tapRow(PullToRefreshListView list, String date) {
		int position = position(list, date);
		// As with the long press, the header shifts the list view position by one.
		list.getRefreshableView().performItemClick(row(list, position), position + 1, position + 1);
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	private static void longPress(ListView list, int position) {
		// Staff lists have no header, so the adapter index is also the list position.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
	}

	private static void pullUp(PullToRefreshListView list) throws InterruptedException {
		dragUp(list);
		settle();
	}

	private static void pickModelAndColour(Activity screen) {
		click(screen, R.id.tv_model);
		IntentForResult brand = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(BrandActivity.class.getName(), brand.intent.getComponent().getClassName());
		assertEquals(3, brand.intent.getIntExtra("TAG_RANK", 0));
		// The model id returned here is what the colour picker is then started with, so the model
		// has to be picked first.
		shadowOf(screen).receiveResult(brand.intent, Activity.RESULT_OK, new Intent().putExtra("TAG_MODEL_NAME", "2016款 1.6L 自动舒适型").putExtra("TAG_MODEL_ID", "10211"));
		click(screen, R.id.tv_color);
		IntentForResult color = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(ModelColorActivity.class.getName(), color.intent.getComponent().getClassName());
		assertEquals("10211", color.intent.getStringExtra("TAG_MODEL_ID"));
		shadowOf(screen).receiveResult(color.intent, Activity.RESULT_OK, new Intent().putExtra("TAG_COLOR", "白色").putExtra("TAG_COLOR_ID", "2"));
		assertEquals("白色", text(screen, R.id.tv_color));
	}

	private static void pickFromGrid(Activity screen, int id, int position) {
		click(screen, id);
		// The province and letter dialogs show a GridView as their content, and tapping an item
		// chooses that entry.
		GridView grid = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/** Takes a photo for each slot and waits until the server has them all. */
	private void photos(Activity screen, int... slots) throws Exception {
		int stored = server.store.images.size();
		for (int slot : slots) {
			pickPhoto(screen, slot);
		}
		// The client's thread pool is cast to a ThreadPoolExecutor, so its active count can show
		// when uploads are over.
		ThreadPoolExecutor requests = (ThreadPoolExecutor) MyApplication.client.getThreadPool();
		// The image count must grow by exactly the number of slots, so a slot taken twice or a
		// failed upload keeps the wait going.
		waitFor(() -> server.store.images.size() == stored + slots.length && requests.getActiveCount() == 0);
	}

	private static void pickPhoto(Activity screen, int slot) throws Exception {
		click(screen, slot);
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(SelectPicActivity.class.getName(), pick.intent.getComponent().getClassName());
		File photo = File.createTempFile("car", ".png");
		try (OutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picker answers with a 30x20 PNG written to a temp file, passed as a one-element
		// all_path array.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[] {photo.getPath()}));
	}
}
