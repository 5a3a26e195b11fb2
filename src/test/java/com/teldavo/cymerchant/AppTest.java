package com.teldavo.cymerchant;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.MerchantServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh server stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ParseOnCallbackThread.class, instrumentedPackages = "com.loopj.android.http")
public abstract class AppTest {

	/**
	 * async-http parses each JSON reply on a thread of its own and only then posts the callback, after
	 * its "finished" message; parsing where the reply is handled keeps a reply and its callbacks in order.
	 */
	@Implements(AsyncHttpResponseHandler.class)
	public static class ParseOnCallbackThread {
		@Implementation
		public boolean getUsePoolThread() {
			return true;
		}
	}

	public static final String WASH_BOSS = "13800000001";
	public static final String DEALER_BOSS = "13800000002";
	public static final String WASH_STAFF = "13800000003";

	protected MerchantServer server;

	/** Listens where the hosts file points the app's server name. */
	@Before
	public void startServer() throws Exception {
		server = new MerchantServer("www.carshop.example", 8080, "stubs/server/seed.json").start();
	}

	/** Also runs what the test left queued, such as ButterKnife's re-enabling of clicks after the last tap. */
	@After
	public void stopServer() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** A tap through the view's click listener; the looper then runs so the next tap is taken. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls to the last row and drags the list up past its footer, as a finger does. */
	protected static void dragUp(PullToRefreshListView list) {
		list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long now = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f, y = list.getHeight() - 10;
		for (float[] move : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 50}, {MotionEvent.ACTION_MOVE, y - 54}, {MotionEvent.ACTION_MOVE, y - 600}, {MotionEvent.ACTION_UP, y - 600}}) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) move[0], x, move[1], 0));
		}
	}

	/** Saves the seeded merchant's login as LoginFragment does after a successful login. */
	protected static void loginAs(String mobile, String role, String storeType) {
		LoginHelper.saveLogin(mobile);
		LoginHelper.savePassword("123456");
		LoginHelper.saveRole(role);
		LoginHelper.saveStoreType(storeType);
		LoginHelper.saveState("0");
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
