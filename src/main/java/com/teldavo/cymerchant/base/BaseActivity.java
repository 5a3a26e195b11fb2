/*
 * Base screen: on creation it stores its simple class name in the static TAG, itself as context
 * and the saved state, then calls the no-argument onCreate hook that subclasses supply; onBack,
 * bound to the left view, runs the normal back-press handling.
 */
package com.teldavo.cymerchant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.OnClick;

import com.teldavo.cymerchant.R;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Static, so it holds the name of the most recently created activity, not each instance's own
	 * class.
	 */
	protected static String TAG = "";
	
	protected Context context;
	
	protected Bundle savedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = this.getClass().getSimpleName();
		context = this;
		this.savedInstanceState = savedInstanceState;
		onCreate();
	}

	protected abstract void onCreate();

	@Nullable
	@OnClick(R.id.left)
	public void onBack(final View view) {
		onBackPressed();
	};
}
