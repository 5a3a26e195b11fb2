/*
 * Asks whether the wanted car is new or used, lets the user pick a brand, series and model in
 * BrandActivity, then opens CreateUsedCarOrderActivity with that choice. wantNew records which row
 * started the round trip and survives recreation through the saved instance state. When the picker
 * returns OK, its names and ids are forwarded together with the new-or-used flag.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;

public class WantedCarOrderActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView title;

	/**
	 * Set just before BrandActivity is launched and read when its result returns. It is saved with
	 * the instance state, so a screen recreated meanwhile still knows the tapped row.
	 */
	boolean wantNew = true;

	private static final int REQUEST_CODE_BRAND = 0;

	@Override
	protected void onCreate() {
		setContentView(R.layout.wanted_car_order_layout);
		ButterKnife.bind(this);
		title.setText("意向车型");
		// savedInstanceState is non-null only when the screen is recreated; the default true
		// matches the field's initial value.
		if (savedInstanceState != null) {
			wantNew = savedInstanceState.getBoolean("wantNew", true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("wantNew", wantNew);
	}

	@OnClick(R.id.new_car_layout)
	public void onNewCarOrder(){
		wantNew=true;
		Intent intent = new Intent(context, BrandActivity.class);
		// Both rows send the same picker request; they differ only in the wantNew value set before
		// it.
		intent.putExtra("TAG_RANK", 3);
		startActivityForResult(intent, REQUEST_CODE_BRAND);
	}

	@OnClick(R.id.used_car_layout)
	public void onUsedCarOrder(){
		wantNew=false;
		Intent intent = new Intent(context, BrandActivity.class);
		intent.putExtra("TAG_RANK", 3);
		startActivityForResult(intent, REQUEST_CODE_BRAND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or another request code does nothing, so wantNew simply waits for the
		// next tap.
		if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			// Bundle.getString returns null for a key the picker did not set, and that null is
			// forwarded unchanged.
			String modelName = bundle.getString("TAG_MODEL_NAME");
			String seriesName = bundle.getString("TAG_SERIES_NAME");
			String brandName = bundle.getString("TAG_BRAND_NAME");

			String modelId = bundle.getString("TAG_MODEL_ID");
			String seriesId = bundle.getString("TAG_SERIES_ID");
			String brandId = bundle.getString("TAG_BRAND_ID");

			Intent intent = new Intent(this, CreateUsedCarOrderActivity.class);
			// TAG_USED_CAR is the inverse of wantNew, so the used-car row sends true and the
			// new-car row sends false.
			intent.putExtra("TAG_USED_CAR", !wantNew);
			intent.putExtra("TAG_MANAGER", false);
			intent.putExtra("TAG_EXIST", false);// 从品牌，系列，型号进来
			intent.putExtra("TAG_SERIES", seriesName);
			intent.putExtra("TAG_BRAND", brandName);
			intent.putExtra("TAG_MODEL", modelName);
			intent.putExtra("TAG_MODEL_ID", modelId);
			intent.putExtra("TAG_BRAND_ID", brandId);
			intent.putExtra("TAG_SERIES_ID", seriesId);
			startActivity(intent);
		}
	}
}
