/*
 * Checks three core behaviours of the running app under Robolectric. At start the DAO session
 * already holds a brand catalogue with named entries. A login succeeds only with the right
 * password. An uploaded image can be fetched back unchanged from the URL in the reply. Both
 * network tests use a bare Activity as the handler's context and send through JsonController. They
 * then block in waitFor until the success callback has stored the parsed reply in an
 * AtomicReference.
 */
package com.teldavo.cymerchant;

import android.app.Activity;

import com.karon.greendao.nor_brand;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.bean.LoginBean;
import com.teldavo.cymerchant.bean.UploadImageBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CoreTest extends AppTest {

	@Test
	public void appStartsWithTheBundledCatalogue() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// loadAll reads every stored brand; checking the first entry's name is enough to show rows
		// with real content were loaded, not just created.
		List<nor_brand> brands = app.getDaoSession().getNor_brandDao().loadAll();
		assertFalse(brands.isEmpty());
		assertFalse(brands.get(0).getBrand_name().isEmpty());
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		assertEquals("0", login("123456").status);
		LoginBean wrong = login("654321");
		assertEquals("1", wrong.status);
		assertEquals("账号或密码错误", wrong.info);
	}

	/**
	 * Logs in as DEALER_BOSS with the given password and returns the parsed reply. Only onSuccess
	 * sets the reference, so the wait ends only once a reply has been parsed.
	 */
	private LoginBean login(String password) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The callback and the test thread may differ, so the reply is handed over through an
		// AtomicReference rather than a plain local.
		AtomicReference<LoginBean> reply = new AtomicReference<>();
		// The JSON is built by concatenation, so the password must not contain quotes or
		// backslashes.
		String json = "{\"mobileNo\":\"" + DEALER_BOSS + "\",\"pw\":\"" + password + "\"}";
		new JsonController(activity, JsonControllerID.ID_LOGIN, json, new MyBaseJsonHttpResponseHandler<LoginBean>(activity) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, LoginBean response) {
				reply.set(response);
			}
		});
		waitFor(() -> reply.get() != null);
		// A refused login carries no account data, so the store type is checked only on status
		// "0".
		if (reply.get().status.equals("0")) {
			assertEquals("1", reply.get().data.carStoreType);
		}
		return reply.get();
	}

	@Test
	public void uploadedImageIsServedBack() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Starts with the JPEG start-of-image marker and ends with the end-of-image marker, with
		// four filler bytes between; comparing all eight bytes shows the server stores the upload
		// unchanged.
		byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
		AtomicReference<UploadImageBean> reply = new AtomicReference<>();
		new JsonController(activity, JsonControllerID.ID_UPLOADIMAGE, new ByteArrayInputStream(image), new MyBaseJsonHttpResponseHandler<UploadImageBean>(activity) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
				reply.set(response);
			}
		});
		waitFor(() -> reply.get() != null);
		assertEquals("0", reply.get().status);
		try (InputStream in = new URL(reply.get().data.imagePath).openStream()) {
			assertArrayEquals(image, in.readAllBytes());
		}
	}
}
