package com.teldavo.cymerchant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavo.cymerchant.views.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * The start command's runner (README): Robolectric is the app's host here. It starts the server
 * stand-in (AppTest), launches the launcher activity and prints what the first screen holds.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		StringBuilder screen = new StringBuilder();
		describe(activity.getWindow().getDecorView(), screen);
		System.out.println(activity.getClass().getSimpleName() + ":" + screen);
		assertTrue(screen.toString(), screen.toString().contains("[登录]"));
	}

	private static void describe(View view, StringBuilder screen) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null) {
				screen.append(" [").append(shown).append(']');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
