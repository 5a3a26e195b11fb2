/*
 * Robolectric tests for the merchant app's login, main tab screen, workbench, person screen,
 * version check, logout and password flows, run against the rows held in server.store. Each test
 * signs in through loginAs or by typing into LoginActivity, builds the activity under test and
 * acts on its views. It then checks the intents that were started, toasts, dialogs, view text or
 * the server's rows. Replies come back asynchronously, so any step that depends on one polls with
 * waitFor until a toast, dialog or text appears, or until no ProgressDialog is showing.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.teldavo.cymerchant.fragment.Bench;
import com.teldavo.cymerchant.fragment.Vehicle;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.BuyHistoryOrderActivity;
import com.teldavo.cymerchant.views.ChangePasswordActivity;
import com.teldavo.cymerchant.views.CollectActivity;
import com.teldavo.cymerchant.views.LoginActivity;
import com.teldavo.cymerchant.views.MainActivity;
import com.teldavo.cymerchant.views.OrderDetailActivity;
import com.teldavo.cymerchant.views.PersonActivity;
import com.teldavo.cymerchant.views.MyManageOrdersActivity;
import com.teldavo.cymerchant.views.ResetPasswordActivity;
import com.teldavo.cymerchant.views.SellHistoryOrderActivity;
import com.teldavo.cymerchant.views.SprayHistoryOrderActivity;
import com.teldavo.cymerchant.views.SprayManagerOrderActivity;
import com.teldavo.cymerchant.views.SprayOldManagerOrderActivity;
import com.teldavo.cymerchant.views.StaffActivity;
import com.teldavo.cymerchant.views.WashHistoryOrderActivity;
import com.teldavo.cymerchant.views.SellActivity;
import com.teldavo.cymerchant.views.SprayActivity;
import com.teldavo.cymerchant.views.WantedCarOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

	/**
	 * The found view is cast to EditText, so the id must name an EditText on the activity's
	 * current layout; an id that is absent there gives null and a NullPointerException.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		// Reading through TextView works for plain labels and for EditText and Button fields
		// alike, since both extend TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh LoginActivity for every attempt, so no text or checkbox state carries over
	 * from an earlier call.
	 */
	private LoginActivity tryLogin(String mobile, String password, boolean licence) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_mobile, mobile);
		type(login, R.id.et_passwd, password);
		((android.widget.CheckBox) login.findViewById(R.id.cb_license)).setChecked(licence);
		// Clearing toasts first means the wait below ends only on a toast raised by this click,
		// not on one left from an earlier attempt.
		ShadowToast.reset();
		click(login, R.id.login_button);
		// Only the checked case waits for a toast; with the licence unchecked, the caller reads
		// the refusal toast right after the click.
		if (licence) {
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		}
		return login;
	}

	/** The labels of the tabs the screen holds, in the order MainActivity adds them. */
	private static List<String> tabs(MainActivity main) {
		FragmentTabHost host = main.findViewById(android.R.id.tabhost);
		List<String> titles = new ArrayList<>();
		// Tags the host lacks are skipped, so the list's length shows which tabs the role and
		// store type got: three labels for a wash boss and four for a dealer boss in the test
		// below.
		for (String tag : new String[] {"bench", "manager", "issue", "stats"}) {
			TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
			if (spec != null) {
				titles.add(shadowOf(spec).getIndicatorLabel());
			}
		}
		return titles;
	}

	/**
	 * Neither refusal may start another screen, and afterwards no login is stored.
	 */
	@Test
	public void loginRefusesWithoutLicenceOrWithWrongPassword() throws Exception {
		LoginActivity login = tryLogin(WASH_BOSS, "123456", false);
		assertEquals("请确认已阅读并同意协议内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		login = tryLogin(WASH_BOSS, "wrong", true);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(LoginHelper.hasLogin());
	}

	/**
	 * The screen is recreated while the login reply is still pending, as a rotation does, and that
	 * reply must not sign the user in.
	 */
	@Test
	public void aLoginAnsweredAfterTheScreenTurnedIsAskedForAgain() throws Exception {
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		type(screen.get(), R.id.et_mobile, WASH_BOSS);
		type(screen.get(), R.id.et_passwd, "123456");
		((android.widget.CheckBox) screen.get().findViewById(R.id.cb_license)).setChecked(true);
		screen.get().findViewById(R.id.login_button).performClick();
		// recreate replaces the instance, so screen.get() from here on returns the new one, whose
		// mobile field is checked below.
		screen.recreate();
		// No showing ProgressDialog is taken as the sign that the pending request is over.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		assertFalse(LoginHelper.hasLogin());
		assertEquals(WASH_BOSS, text(screen.get(), R.id.et_mobile));
	}

	@Test
	public void loginLandsOnTheTabsOfRoleAndStoreType() throws Exception {
		// Each case pairs a login mobile with the tab labels that are expected, written the way
		// List.toString prints them.
		String[][] cases = {{WASH_BOSS, "[工作台, 经济模式, 店家统计]"}, {DEALER_BOSS, "[工作台, 经济模式, 上传车辆, 店家统计]"}, {WASH_STAFF, "[工作台, 经济模式]"}};
		for (String[] c : cases) {
			// Clearing the stored login lets each case's LoginActivity show its form; the last
			// assertion shows that a stored login forwards straight to MainActivity instead.
			LoginHelper.quitLogin();
			LoginActivity login = tryLogin(c[0], "123456", true);
			Intent next = shadowOf(login).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(login.isFinishing());
			// MainActivity is built from the very intent the login screen sent, so any extras on
			// it reach the new screen.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			assertEquals(c[1], tabs(main).toString());
		}
		// A saved login skips the login screen.
		assertEquals(MainActivity.class.getName(), shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachTabOpens() throws Exception {
		// A dealer boss is used because, as the test above shows, that role is the one given all
		// four tabs.
		loginAs(DEALER_BOSS, "0", "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentTabHost host = main.findViewById(android.R.id.tabhost);
		for (String tag : new String[] {"bench", "manager", "issue", "stats"}) {
			host.setCurrentTabByTag(tag);
			// Switching tabs commits a fragment transaction on the main looper; idling runs it
			// before findFragmentByTag looks the fragment up.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
			assertTrue(tag, tab.isVisible());
		}
		// TabHost makes each tab from the theme's tab layout; its icon shows beside the label.
		int tabLayout = main.getResources().getIdentifier("tabLayout", "attr", "android");
		android.content.res.TypedArray style = main.obtainStyledAttributes(null, new int[] {tabLayout}, android.R.attr.tabWidgetStyle, 0);
		// Inflates the same indicator layout TabHost uses for each tab, so the icon check applies
		// to the real tabs.
		View indicator = android.view.LayoutInflater.from(main).inflate(style.getResourceId(0, 0), null);
		assertEquals(View.VISIBLE, indicator.findViewById(android.R.id.icon).getVisibility());
	}

	@Test
	public void hubOpensTheBrokerScreens() {
		loginAs(DEALER_BOSS, "0", "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("manager");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Entry ids and expected screens are paired by index.
		int[] entries = {R.id.car_market, R.id.sell_car, R.id.spray_car, R.id.wanted_car};
		Class<?>[] screens = {Vehicle.class, SellActivity.class, SprayActivity.class, WantedCarOrderActivity.class};
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen its own click started.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void personRowsOpenTheirScreensAndStaffIsForBossesOnly() {
		loginAs(WASH_BOSS, "0", "0");
		PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		// Rows and screens are paired by index; staff_manager comes last, so it is clicked while a
		// boss is signed in.
		int[] rows = {R.id.change_passwd, R.id.collect, R.id.wash_history, R.id.spray_history, R.id.buy_car_history, R.id.sell_car_history, R.id.my_manager, R.id.spray_view, R.id.old_spray_view, R.id.staff_manager};
		Class<?>[] screens = {ChangePasswordActivity.class, CollectActivity.class, WashHistoryOrderActivity.class, SprayHistoryOrderActivity.class, BuyHistoryOrderActivity.class,
				SellHistoryOrderActivity.class, MyManageOrdersActivity.class, SprayManagerOrderActivity.class, SprayOldManagerOrderActivity.class, StaffActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(person, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("1.0.0", text(person, R.id.tv_version));
		loginAs(WASH_STAFF, "2", "0");
		person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		// The same row is hidden once a staff member is signed in.
		assertEquals(android.view.View.GONE, person.findViewById(R.id.staff_manager).getVisibility());
	}

	@Test
	public void benchShowsTheMerchantAndTogglesTakingOrders() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The merchant's address comes from the server, so the test waits for it before reading
		// the other fields.
		waitFor(() -> text(main, R.id.address).equals("徐州洗美店"));
		assertEquals("王店长", text(main, R.id.name));
		assertEquals("接单中", text(main, R.id.state));
		// The tap switches 接单中 to 不接单, and both the stored state and the server's orderState must
		// become "1".
		click(main, R.id.state);
		waitFor(() -> text(main, R.id.state).equals("不接单"));
		assertEquals("1", LoginHelper.getState());
		assertEquals("1", Store.text(server.store.find("merchants", "mobileNo", WASH_BOSS), "orderState"));
		click(main, R.id.head);
		assertEquals(PersonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scannedOrderShowsItsDialogAndOpensTheOrder() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bench bench = (Bench) main.getSupportFragmentManager().findFragmentByTag("bench");
		// Uses the id of the first wash order of store s1, so the scanned id matches a row the
		// server has.
		String orderId = Store.text(server.store.select("washOrders", row -> Store.text(row, "storeId").equals("s1")).get(0), "id");
		Intent scan = new Intent().putExtra("SCAN_RESULT", "{\"orderId\":\"" + orderId + "\",\"orderType\":\"0\"}");
		// The scan result is handed straight to onActivityResult with IntentIntegrator's request
		// code, bypassing the scanner; orderType "0" is the wash order case.
		bench.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan);
		waitFor(() -> orderDialog() != null);
		AlertDialog dialog = orderDialog();
		assertEquals("洗车订单", ((TextView) dialog.findViewById(R.id.highlight_text1)).getText().toString());
		// Start service opens OrderDetailActivity with the scanned id as TAG_ID and TAG_TYPE set
		// to true.
		dialog.findViewById(R.id.start_service).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(orderId, open.getStringExtra("TAG_ID"));
		assertTrue(open.getBooleanExtra("TAG_TYPE", false));

		// A spray order's rows name each part and its service.
		for (String item : new String[] {"右后车门 修复+喷漆", "车顶 喷漆"}) {
			// Two rows are added to spray order p4 on the server before it is scanned, so the
			// dialog lists three: the seeded row first, then the two added ones in order.
			JsonObject content = new JsonObject();
			content.addProperty("sprayOrderContentName", item);
			content.addProperty("price", "450");
			server.store.find("sprayOrders", "id", "p4").getAsJsonArray("sprayOrderContentList").add(content);
		}
		bench.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "{\"orderId\":\"p4\",\"orderType\":\"1\"}"));
		waitFor(() -> orderDialog() != null);
		dialog = orderDialog();
		assertEquals("钣喷订单", ((TextView) dialog.findViewById(R.id.highlight_text1)).getText().toString());
		android.widget.ListAdapter items = ((android.widget.ListView) dialog.findViewById(R.id.order_content)).getAdapter();
		// Each row shows the part title and service split at the space, then the price with ￥ in
		// front; for example "右后车门 修复+喷漆" at 450 reads 右后车门, 修复+喷漆, ￥450.
		String[] shown = {"发动机盖|修复+喷漆|￥600", "右后车门|修复+喷漆|￥450", "车顶|喷漆|￥450"};
		for (int i = 0; i < shown.length; i++) {
			View row = items.getView(i, null, (android.view.ViewGroup) dialog.findViewById(R.id.order_content));
			assertEquals(shown[i], ((TextView) row.findViewById(R.id.damage_title)).getText() + "|" + ((TextView) row.findViewById(R.id.service)).getText() + "|" + ((TextView) row.findViewById(R.id.price)).getText());
		}

		// A code that is not an order's is refused.
		bench.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.example.com/"));
		// The refusal toast is read without waiting.
		assertEquals("不是订单二维码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void benchRepliesThatComeAfterTheScreenClosedAreTaken() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		// Lets the requests the screen starts on opening finish first, so the waits below cover
		// only the ones sent inside the block.
		waitFor(MainTest::noRequestRunning);
		Bench bench = (Bench) main.getSupportFragmentManager().findFragmentByTag("bench");
		FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
		// The server answers only after the user has come back to the bench, tapped 接单中,
		// scanned an order and closed the screen.
		synchronized (server.store) {
			// Inside the lock, going to the manager tab and back rebuilds the bench's view before
			// the state tap and the scan are sent from it.
			tabs.setCurrentTabByTag("manager");
			main.getSupportFragmentManager().executePendingTransactions();
			tabs.setCurrentTabByTag("bench");
			main.getSupportFragmentManager().executePendingTransactions();
			main.findViewById(R.id.state).performClick();
			bench.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "{\"orderId\":\"x\",\"orderType\":\"0\"}"));
			// The screen is torn down before the lock is released, so the replies to the tap and
			// the scan come after it is gone.
			screen.pause().stop().destroy();
		}
		waitFor(MainTest::noRequestRunning);
		// The toggled state "1" is still recorded even though the screen that asked for it was
		// destroyed.
		assertEquals("1", LoginHelper.getState());
	}

	/** No request's progress dialog is showing. */
	private static boolean noRequestRunning() {
		return ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
	}

	/** The scanned order's dialog among the shown ones (the pages' request dialogs come after it). */
	private static AlertDialog orderDialog() {
		// Dialogs are checked in the order they were shown, and the first showing one with a
		// start_service button is returned; null while there is none lets waitFor keep polling.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.start_service) != null) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	private AlertDialog versionDialog(String serverVersion, boolean fromPerson) throws Exception {
		// Sets the version the server reports before signing in, so the check that follows
		// compares against it.
		server.store.table("app").get(0).addProperty("appAndroidVersion", serverVersion);
		loginAs(WASH_BOSS, "0", "0");
		if (fromPerson) {
			PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
			click(person, R.id.version);
		} else {
			Robolectric.buildActivity(MainActivity.class).setup();
		}
		// ProgressDialog extends AlertDialog, so it is excluded; otherwise a request spinner would
		// end the wait. Callers reset ShadowAlertDialog between calls so that a dialog from an
		// earlier call cannot end it either.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void versionCheckOffersOrForcesTheUpgrade() throws Exception {
		// The app reports 1.0.0, as the person screen shows: 1.0.3 differs only in the third part
		// and gets the optional offer, while 1.1.0 differs in the second part and is forced.
		assertEquals("可选升级", shadowOf(versionDialog("1.0.3", false)).getTitle().toString());
		ShadowAlertDialog.reset();
		assertEquals("强制升级", shadowOf(versionDialog("1.1.0", false)).getTitle().toString());
		// A two-part version is its own level.
		ShadowAlertDialog.reset();
		assertEquals("可选升级", shadowOf(versionDialog("1.0", false)).getTitle().toString());
	}

	@Test
	public void manualVersionCheckForcesAnUpgradeOfANewerLevel() throws Exception {
		// From the person screen, 2.0.0 changes the first part and is forced, while 1.0.9 and the
		// two-part 1.0 are only offered.
		assertEquals("强制升级", shadowOf(versionDialog("2.0.0", true)).getTitle().toString());
		ShadowAlertDialog.reset();
		assertEquals("可选升级", shadowOf(versionDialog("1.0.9", true)).getTitle().toString());
		ShadowAlertDialog.reset();
		assertEquals("可选升级", shadowOf(versionDialog("1.0", true)).getTitle().toString());
	}

	@Test
	public void logoutReturnsToLogin() {
		loginAs(WASH_BOSS, "0", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		click(person, R.id.btn_logout);
		// Runs the work the click posted to the main looper before the checks, so both screens are
		// seen finishing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(LoginHelper.hasLogin());
		assertTrue(person.isFinishing());
		assertTrue(main.isFinishing());
		// The login screen is started from MainActivity, not from the person screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordChangeAndReset() throws Exception {
		loginAs(WASH_BOSS, "0", "0");
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change, R.id.et_old_passwd, "123456");
		type(change, R.id.et_passwd, "abc");
		type(change, R.id.et_passwd2, "abd");
		// Mismatched new passwords are refused with a toast, read without waiting.
		click(change, R.id.confirm_button);
		assertEquals("新密码两次输入不一致, 请重试", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_passwd2, "abc");
		click(change, R.id.confirm_button);
		waitFor(change::isFinishing);
		// Both the server's pw column and the locally stored password hold the new value.
		assertEquals("abc", Store.text(server.store.find("merchants", "mobileNo", WASH_BOSS), "pw"));
		// Later requests send the new password.
		assertEquals("abc", LoginHelper.getPassword());

		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		type(reset, R.id.et_mobile, WASH_BOSS);
		click(reset, R.id.btn_vcode);
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// Enters a code that cannot be the sent one: "111111" when the server holds "000000",
		// otherwise "000000".
		type(reset, R.id.et_vcode, "000000".equals(code()) ? "111111" : "000000");
		type(reset, R.id.et_password, "xyz");
		type(reset, R.id.et_password2, "xyy");
		click(reset, R.id.confirm_button);
		assertEquals("新密码两次输入不一致, 请重试", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_password2, "xyz");
		click(reset, R.id.confirm_button);
		// With matching passwords and the wrong code, the server's refusal toast is awaited.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(reset, R.id.et_vcode, code());
		click(reset, R.id.confirm_button);
		waitFor(reset::isFinishing);
		assertEquals("xyz", Store.text(server.store.find("merchants", "mobileNo", WASH_BOSS), "pw"));
	}

	private String code() {
		// Reads the code from the smsCodes row found for the wash boss's mobile.
		JsonObject sms = server.store.find("smsCodes", "mobileNo", WASH_BOSS);
		return Store.text(sms, "code");
	}
}
