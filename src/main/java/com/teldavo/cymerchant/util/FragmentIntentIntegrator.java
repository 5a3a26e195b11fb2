package com.teldavo.cymerchant.util;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

/** ZXing's scan intent started from a support Fragment, so that the fragment gets the result. */
public class FragmentIntentIntegrator extends IntentIntegrator {

	private final Fragment fragment;

	public FragmentIntentIntegrator(Fragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
	}

	public void setPrompt(String prompt) {
		addExtra("PROMPT_MESSAGE", prompt);
	}

	public void setOrientation(int orientation) {
		addExtra("SCAN_ORIENTATION", orientation);
	}

	@Override
	protected void startActivityForResult(Intent intent, int code) {
		fragment.startActivityForResult(intent, code);
	}
}
