/*
 * Collects advanced search filters for buying a car and returns them as a JSON string to the
 * activity that started this one. The shared JsonObject jo holds every filter. initView fills it
 * with open defaults, the radio buttons and the used-car checkbox narrow age, mileage, price and
 * car type, and the brand and color pickers write their IDs back through onActivityResult.
 * onAdvSearch fills in the remaining keys, puts jo.toString() under the "json" extra, sets
 * RESULT_OK and finishes. The reset button reruns initView, which replaces jo, so every filter
 * chosen so far is dropped.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.google.gson.JsonObject;

public class BuyCarAdvOptionsActivity extends BaseActivity {

	/**
	 * TAG_COLOR_ID and TAG_COLOR are keys read from the color picker's result bundle in
	 * onActivityResult.
	 */
	public static final String TAG_COLOR_ID = "TAG_COLOR_ID";
	public static final String TAG_COLOR = "TAG_COLOR";
	public static final String TAG_CITY = "TAG_CITY";
	/**
	 * These request codes let onActivityResult tell a brand result from a color result.
	 */
	public final static int REQUEST_CODE_BRAND = 0;
	public final static int REQUEST_CODE_COLOR = 1;

	/**
	 * Boolean extra read in onCreate; when it is true the checkbox is forced on, so carType stays
	 * "1".
	 */
	public static final String TAG_MANAGER = "TAG_MANAGER";

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.rightText)
	TextView rightText;
	@Bind(R.id.city)
	TextView city;
	@Bind(R.id.brand)
	TextView brand;
	@Bind(R.id.color)
	TextView color;

	@Bind(R.id.rg1)
	RadioGroup rg1;
	@Bind(R.id.rg2)
	RadioGroup rg2;
	@Bind(R.id.rg3)
	RadioGroup rg3;

	@Bind(R.id.cb_used_car)
	CheckBox cb_used_car;

	@Bind(R.id.canvas)
	View canvas;

	/**
	 * Filter map sent back on search. It is created in initView and replaced on every reset, so
	 * code must always go through this field rather than keep its own reference.
	 */
	JsonObject jo;

	boolean managerMode = false;

	/**
	 * Model id from the last brand pick, passed to the color picker. It starts empty, so the color
	 * picker opens without a model until a brand has been chosen.
	 */
	private String modelId = "";

	@Override
	protected void onCreate() {
		setContentView(R.layout.buy_car_adv_options_layout);
		ButterKnife.bind(this);
		title.setText("高级筛选");
		rightText.setVisibility(View.VISIBLE);
		rightText.setTextColor(Color.WHITE);
		rightText.setText("重置");
		rightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initView();
			}
		});

		// carType becomes "1" when the box is checked and "2" otherwise. In manager mode the first
		// change, made by setChecked(true) in initView, disables the box so it stays checked.
		cb_used_car.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				jo.addProperty("carType", isChecked ? "1" : "2"); // 车辆类型
				if (managerMode)// 二手车管理下, 只能搜索二手车
					cb_used_car.setEnabled(false);
			}
		});

		// Must be read before initView, which uses it to choose the initial checkbox state.
		managerMode = getIntent().getBooleanExtra(TAG_MANAGER, false);

		initView();
	}

	/**
	 * Restores the defaults. A fresh jo is created before setChecked because setChecked fires the
	 * checkbox listener when the state changes, and that listener writes to jo; on the first call
	 * jo would otherwise still be null.
	 */
	private void initView() {
		brand.setText("不限品牌");
		color.setText("");
		canvas.setBackgroundColor(Color.TRANSPARENT);

		jo = new JsonObject();
		if (managerMode) {
			cb_used_car.setChecked(true);
		} else
			cb_used_car.setChecked(false);
		// carType is written again here because setChecked does not fire the listener when the
		// state is unchanged, for example on a reset in manager mode with the box already checked.
		jo.addProperty("carType", cb_used_car.isChecked() ? "1" : "2");
		// Clearing the radio groups does not run OnClick, which fires only on a click, so the
		// range defaults below are set directly.
		rg1.clearCheck();
		rg2.clearCheck();
		rg3.clearCheck();

		jo.addProperty("carColorId", "");// 颜色id

		// These defaults match the unchecked branches in OnClick and give an open range: 0 to 999
		// for age, and 0 to 9999 for mileage and for price.
		jo.addProperty("minCarAge", "0"); // 车龄：最小年限
		jo.addProperty("maxCarAge", "999"); // 车龄：最大年限

		jo.addProperty("minMiles", "0"); // 里程数：0---5（5-10）---（10-MAX）
											// 最小公里数
		jo.addProperty("maxMiles", "9999"); // 里程数：0---5（5-10）---（10-MAX）
											// 最大公里数

		jo.addProperty("minPrice", "0"); // 价格空间：最小价格
		jo.addProperty("maxPrice", "9999"); // 价格空间：最大价格

	}

	@OnClick({ R.id.rg1_1, R.id.rg1_2, R.id.rg1_3, R.id.rg2_1, R.id.rg2_2,
			R.id.rg2_3, R.id.rg3_1, R.id.rg3_2, R.id.rg3_3 })
	public void OnClick(View v) {
		// Each button sets its own min/max pair when checked and the open default otherwise.
		// Buttons in one group share the same keys, so the last click wins; for example, clicking
		// rg2_2 gives minMiles "5" and maxMiles "10".
		switch (v.getId()) {
		case R.id.rg1_1: // 2年以内

			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minCarAge", "0"); // 车龄：最小年限
				jo.addProperty("maxCarAge", "2"); // 车龄：最大年限
			} else {
				jo.addProperty("minCarAge", "0"); // 车龄：最小年限
				jo.addProperty("maxCarAge", "999"); // 车龄：最大年限
			}
			break;
		case R.id.rg1_2: // 2-5年
			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minCarAge", "2"); // 车龄：最小年限
				jo.addProperty("maxCarAge", "5"); // 车龄：最大年限
			} else {
				jo.addProperty("minCarAge", "0"); // 车龄：最小年限
				jo.addProperty("maxCarAge", "999"); // 车龄：最大年限
			}
			break;
		case R.id.rg1_3: // 5年以上
			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minCarAge", "5"); // 车龄：最小年限
				jo.addProperty("maxCarAge", "999"); // 车龄：最大年限
			} else {
				jo.addProperty("minCarAge", "0"); // 车龄：最小年限
				jo.addProperty("maxCarAge", "999"); // 车龄：最大年限
			}
			break;
		case R.id.rg2_1: // 5万公里以内
			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minMiles", "0"); // 里程数：0---5（5-10）---（10-MAX）
													// 最小公里数
				jo.addProperty("maxMiles", "5"); // 里程数：0---5（5-10）---（10-MAX）
													// 最大公里数
			} else {
				jo.addProperty("minMiles", "0"); // 里程数：0---5（5-10）---（10-MAX）
													// 最小公里数
				jo.addProperty("maxMiles", "9999"); // 里程数：0---5（5-10）---（10-MAX）
													// 最大公里数
			}
			break;
		case R.id.rg2_2: // 5万-10万公里

			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minMiles", "5"); // 里程数：0---5（5-10）---（10-MAX）
													// 最小公里数
				jo.addProperty("maxMiles", "10"); // 里程数：0---5（5-10）---（10-MAX）
													// 最大公里数
			} else {
				jo.addProperty("minMiles", "0"); // 里程数：0---5（5-10）---（10-MAX）
													// 最小公里数
				jo.addProperty("maxMiles", "9999"); // 里程数：0---5（5-10）---（10-MAX）
													// 最大公里数
			}
			break;
		case R.id.rg2_3: // 10万公里以上

			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minMiles", "10"); // 里程数：0---5（5-10）---（10-MAX）
													// 最小公里数
				jo.addProperty("maxMiles", "9999"); // 里程数：0---5（5-10）---（10-MAX）
													// 最大公里数
			} else {
				jo.addProperty("minMiles", "0"); // 里程数：0---5（5-10）---（10-MAX）
													// 最小公里数
				jo.addProperty("maxMiles", "9999"); // 里程数：0---5（5-10）---（10-MAX）
													// 最大公里数
			}
			break;
		case R.id.rg3_1: // 10万元以下

			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minPrice", "0"); // 价格空间：最小价格
				jo.addProperty("maxPrice", "10"); // 价格空间：最大价格
			} else {
				jo.addProperty("minPrice", "0"); // 价格空间：最小价格
				jo.addProperty("maxPrice", "9999"); // 价格空间：最大价格
			}

			break;
		case R.id.rg3_2: // 10万元-20万元

			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minPrice", "10"); // 价格空间：最小价格
				jo.addProperty("maxPrice", "20"); // 价格空间：最大价格
			} else {
				jo.addProperty("minPrice", "0"); // 价格空间：最小价格
				jo.addProperty("maxPrice", "9999"); // 价格空间：最大价格
			}

			break;
		case R.id.rg3_3: // 20万元以上
			if (((RadioButton) v).isChecked()) {
				jo.addProperty("minPrice", "20"); // 价格空间：最小价格
				jo.addProperty("maxPrice", "9999"); // 价格空间：最大价格
			} else {
				jo.addProperty("minPrice", "0"); // 价格空间：最小价格
				jo.addProperty("maxPrice", "9999"); // 价格空间：最大价格
			}
			break;
		}
	}

	@OnClick({ R.id.adv_search })
	public void onAdvSearch(View view) {
		// cityId is always overwritten with a fixed value before the result is built.
		jo.addProperty("cityId", "11067");
		// Brand, series and model IDs are set only in onActivityResult, so when no brand was
		// picked all three are sent as empty strings.
		if (jo.get("brandId") == null) {
			jo.addProperty("brandId", "");
			jo.addProperty("seriesId", "");
			jo.addProperty("modelId", "");
		}
		if (jo.get("carColorId") == null) {
			jo.addProperty("carColorId", "");
		}
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putString("json", jo.toString());

		intent.putExtras(bundle);

		setResult(RESULT_OK, intent);

		finish();
	}

	@OnClick({ R.id.brand_layout })
	public void onGetBrand() {
		Intent intent = new Intent(BuyCarAdvOptionsActivity.this,
				BrandActivity.class);
		intent.putExtra("TAG_ALLOW_ALL", true);// 品牌默认选择全部
		intent.putExtra("TAG_RANK",3);// 级别
		startActivityForResult(intent, REQUEST_CODE_BRAND);
	}

	@OnClick({ R.id.color_layout })
	public void onGetColor() {
		// modelId narrows the colors ModelColorActivity offers, and TAG_TYPE is passed as true.
		Intent intent = new Intent(context, ModelColorActivity.class);
		intent.putExtra("TAG_MODEL_ID", modelId);
		intent.putExtra("TAG_TYPE", true);
		startActivityForResult(intent, REQUEST_CODE_COLOR);
	}

	@OnClick({ R.id.city_layout })
	public void onGetCity() {
		// The city cannot be changed here; a toast explains this instead of opening a picker.
		Toast.makeText(context, "当前版本只支持徐州", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled picker, leaves jo and the views
		// unchanged.
		if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
			Bundle bd1 = data.getExtras();
			String modelName = bd1.getString("TAG_MODEL_NAME");

			String bid = bd1.getString("TAG_BRAND_ID");// 获取brandId
			String sid = bd1.getString("TAG_SERIES_ID");// 获取seriesId
			String modelId_temp = bd1.getString("TAG_MODEL_ID");// 获取modelId

			// An ID of "0" from the brand picker is sent as an empty string, the same as no
			// selection.
			jo.addProperty("brandId", bid.equals("0") ? "" : bid);
			jo.addProperty("seriesId", sid.equals("0") ? "" : sid);
			jo.addProperty("modelId", modelId_temp.equals("0") ? ""
					: modelId_temp);

			// a different model invalidates the chosen color
			if (!modelId_temp.equals(modelId)) {
				// The color is cleared only if one is shown, so the toast appears only when a
				// choice is actually lost; modelId is updated either way.
				if (!color.getText().toString().isEmpty()) {
					color.setText("");
					canvas.setBackgroundColor(Color.TRANSPARENT);
					jo.addProperty("carColorId", "");
					Toast.makeText(BuyCarAdvOptionsActivity.this, "请重新选择颜色",
							Toast.LENGTH_SHORT).show();
				}
				modelId = modelId_temp;
			}

			brand.setText(modelName);
		} else if (requestCode == REQUEST_CODE_COLOR && resultCode == RESULT_OK) {

			Bundle bd1 = data.getExtras();

			jo.addProperty("carColorId", bd1.getString(TAG_COLOR_ID));

			String colorName = bd1.getString(TAG_COLOR);
			color.setText(colorName);
			String colorhex = bd1.getString("TAG_COLOR_HEX");
			// Only the part before the first "/" is parsed, so "#FF0000/#00FF00" paints the swatch
			// "#FF0000"; Color.parseColor throws IllegalArgumentException for a format it does not
			// recognise.
			canvas.setBackgroundColor(Color.parseColor(colorhex.split("/")[0]));
		}
	}
}
