/*
 * Robolectric tests for shared screens: the SelectPicActivity photo picker with its camera,
 * gallery and cancel paths, the BigPictureActivity pager, and PayHelper's payment broadcast.
 * Picker tests click a button, take the intent the picker started for a result, feed a result back
 * with receiveResult, and read the first entry of the "all_path" array in the picker's own result.
 * Payment tests look at the application's sent broadcasts and the latest toast. PaidPayTask
 * shadows PayTask.pay with a fixed result string for the one test that needs a completed payment.
 */
package com.teldavo.cymerchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.teldavo.cymerchant.base.Action;
import com.teldavo.cymerchant.pay.PayHelper;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.teldavo.cymerchant.views.BigPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharedUiTest extends AppTest {

	@Test
	public void cameraPhotoComesBackAsAllPath() {
		SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
		picker.findViewById(R.id.btn_take_photo).performClick();
		ShadowActivity shadow = shadowOf(picker);
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write to a fixed file name.
		assertEquals("/images/EASYCAR_IMAGE.png", output.getPath());
		// The camera result carries no data, so the path the picker returns must come from the
		// output file it chose itself.
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		String path = shadow.getResultIntent().getStringArrayExtra("all_path")[0];
		assertTrue(path, path.endsWith("/EASYCAR_IMAGE/EASYCAR_IMAGE.png"));
	}

	@Test
	public void galleryPhotoIsCopiedToALocalPath() throws Exception {
		// A real three-byte file stands as the chosen gallery image, so the copy's bytes can be
		// compared.
		File chosen = File.createTempFile("gallery", ".jpg");
		Files.write(chosen.toPath(), new byte[] {1, 2, 3});
		SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
		picker.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity shadow = shadowOf(picker);
		Intent gallery = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		String path = shadow.getResultIntent().getStringArrayExtra("all_path")[0];
		// The returned path is read back and its bytes must equal the chosen file's, which shows
		// the image content was copied to it.
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void cancelledPickerGivesNoResult() {
		SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
		picker.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity shadow = shadowOf(picker);
		// A cancelled gallery result leaves the picker open; only the cancel button then finishes
		// it, with RESULT_CANCELED.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		picker.findViewById(R.id.btn_cancel).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
	}

	@Test
	public void picturePagerShowsTheHandedPagesFromTheIndex() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class)
				.putStringArrayListExtra(BigPictureActivity.TAG_LIST, new ArrayList<>(Arrays.asList("a.example/1.jpg", "http://a.example/2.jpg", "a.example/3.jpg")))
				.putExtra(BigPictureActivity.TAG_INDEX, 2);
		BigPictureActivity activity = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();
		ViewPager pager = activity.findViewById(R.id.viewpager);
		// All three handed entries become pages, and the pager opens at TAG_INDEX 2.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
		assertEquals("http://a.example/3.jpg", page.getArguments().getString("TAG_URL"));
		// Tapping the page's view closes the whole screen.
		page.getView().performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unpaidPaymentSendsNoPayBroadcast() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Without PaidPayTask neither the Alipay nor the WeChat call completes here, so no
		// broadcast is sent and the latest toast reads 支付未完成.
		PayHelper.newInstance(activity).payAlipay("买车订单", "2|0", "3000", "1");
		PayHelper.newInstance(activity).payWechat(activity, "wx1", "n", "1", "s");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay")
	public void paidPaymentSendsPayBroadcast() {
		// With PaidPayTask applied to the com.alipay classes through @Config, the Alipay call
		// succeeds and the first broadcast sent is ACTION_PAY.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayHelper.newInstance(activity).payAlipay("钣喷订单", "1|0", "350.00", "1");
		assertEquals(Action.ACTION_PAY, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	/** Test-only switch of the Alipay stand-in to "paid". */
	@Implements(PayTask.class)
	public static class PaidPayTask {
		/**
		 * Answers every pay call the same way, whatever orderInfo and loading flag it is given.
		 */
		@Implementation
		protected String pay(String orderInfo, boolean isShowPayLoading) {
			return "resultStatus={9000};memo={};result={}";
		}
	}
}
