/*
 * Shows one vehicle order loaded from the server and lets the user move it to another status step.
 * onCreate reads the order id and type from the launching intent and calls getData, which posts
 * them with the stored login credentials. The success callback fills the bound views from the
 * response and, once the order's state code is 30 or higher, lets the state row open a dialog of
 * steps taken from orderProcess. That dialog can swap to the step list of the paired payment type,
 * and when it closes by any means other than Cancel, getData runs again, rebuilding the views and
 * the listener for the new state.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.VehicleOrderStateAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.CarOrderInfoBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VehicleOrderDetailActivity extends BaseActivity {

	/**
	 * Intent extra keys under which callers pass the order id and the order type code.
	 */
	public static final String TAG_ID = "TAG_ID";
	public static final String TAG_ORDER_TYPE = "TAG_ORDER_TYPE";

	@Bind(R.id.leftText)
	TextView leftText;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.vehicle_type)
	TextView vehicleType;
	@Bind(R.id.date)
	TextView date;
	@Bind(R.id.series)
	TextView series;
	@Bind(R.id.model)
	TextView model;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.option)
	TextView option;
	@Bind(R.id.picture)
	ImageView picture;
	@Bind(R.id.et_mile)
	TextView etMile;
	@Bind(R.id.tv_color)
	ImageView tvColor;
	@Bind(R.id.et_price)
	TextView etPrice;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.gender)
	TextView gender;
	@Bind(R.id.et_phone)
	TextView etPhone;
	@Bind(R.id.et_desc)
	TextView etDesc;
	@Bind(R.id.et_price2)
	TextView etPrice2;
	@Bind(R.id.state)
	TextView state;
	@Bind(R.id.state_view)
	RelativeLayout stateView;
	@Bind(R.id.car_info_layout)
	View car_info_layout;
	@Bind(R.id.tv_in_stock)
	TextView tvInStock;
	@Bind(R.id.fenqi_type)
	TextView fenqiType;
	@Bind(R.id.tv_personal)
	TextView tvPersonal;
	private String id;
	private String orderType;

	/**
	 * Maps the server's order state codes to the label shown in the state row; a code not listed
	 * here makes get return null.
	 */
	final Map<String,String> orderStates = new HashMap<String,String>(){
		{
			put("10","找车");
			put("20","报价");
			put("25","未付款");
			put("30","预约中");
			put("35","付尾款");
			put("40","收集资料");
			put("50","等待放款");
			put("60","付首付");
			put("70","交车中");
			put("100","完成");
		}
	};

	/**
	 * For each order type code, the state codes in the order the step dialog lists them; types 3
	 * and 5 run through steps 40, 50 and 60, types 4 and 6 use 35 instead, and only 5 and 6 start
	 * at 10 and 20.
	 */
	final Map<String,String[]> orderProcess = new HashMap<String,String[]>(){
		{
			//分期
			put("3",new String[]{"25","30","40","50","60","70","100"});
			//全款
			put("4",new String[]{"25","30","35","70","100"});
			//置换分期
			put("5",new String[]{"10","20","25","30","40","50","60","70","100"});
			//置换全款
			put("6",new String[]{"10","20","25","30","35","70","100"});
		}
	};


	@Override
	protected void onCreate() {
		setContentView(R.layout.vehicle_order_detail_layout);
		ButterKnife.bind(this);
		// Both extras are needed: getData calls equals on orderType, so launching without
		// TAG_ORDER_TYPE throws a NullPointerException.
		id = getIntent().getStringExtra(TAG_ID);
		orderType = getIntent().getStringExtra(TAG_ORDER_TYPE);

		title.setText("订单详情");
		leftText.setText("工作台");

		getData();
	}

	/**
	 * Builds the request from the order id plus the logged-in mobile number and password, picks
	 * the endpoint from the order type and fills the screen from the reply.
	 */
	private void getData() {
		JsonObject jo = new JsonObject();
		jo.addProperty("id", id);
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pw", LoginHelper.getPassword());

		JsonControllerID jid = JsonControllerID.ID_NEWCARORDERINFOY;
		// Types 5 and 6 use ID_NEWCARORDERINFON; every other type, including 3 and 4, keeps
		// ID_NEWCARORDERINFOY.
		if(orderType.equals("5")||orderType.equals("6")){
			jid = JsonControllerID.ID_NEWCARORDERINFON;
		}

		new JsonController(context, jid, jo
				.toString(), new MyBaseJsonHttpResponseHandler<CarOrderInfoBean>(context){

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarOrderInfoBean response) {
				// Only status "0" updates the screen; any other status leaves the views as they
				// were.
				if(response.status.equals("0")){

					final CarOrderInfoBean.CarOrderInfoData data = response.data;
					vehicleType.setText(data.carType.equals("0")?"新车":"二手车");
					// sendTime is in seconds; appending three zeros gives milliseconds for Date,
					// e.g. "1500000000" becomes 1500000000000.
					Date dDate = new Date(Long.parseLong(data.sendTime+"000"));
					// The pattern shows month, day, hour and minute with no year, in the device's
					// default time zone.
					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
					date.setText(sdf.format(dDate));
					series.setText(data.serviceName);
					model.setText(data.modelName);
					etPrice.setText(data.price);
					if(etMile==null){
						car_info_layout.setVisibility(View.GONE);
					} else {
						etMile.setText(data.drivingRange);
						try{
							// carColorId is parsed as a colour string; if it cannot be parsed the
							// exception is swallowed and the swatch keeps its previous background.
							tvColor.setBackgroundColor(Color.parseColor(data.carColorId));
						} catch (Exception ignored){

						}
					}
					name.setText(data.name);
					gender.setText(data.sex.equals("0")?"先生":"女士");
					etPhone.setText(data.phone);
					etDesc.setText(data.carContect);
					//orderType 3 5 分期
					if(data.orderType.equals("3")||data.orderType.equals("5")){
						fenqiType.setText("分期");
					} else {
						fenqiType.setText("全款");
					}
					if(data.state.equals("0")){
						tvPersonal.setText("个人");
					} else {
						tvPersonal.setText("经纪");
					}

					state.setText(orderStates.get(data.orderState));
					// The listener closes over this response's data, so each reload creates a new
					// one carrying the fresh state and type.
					View.OnClickListener listener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The primary adapter lists the steps for the order's own type and
							// receives that type in both type arguments, along with the current
							// state and order id.
							final VehicleOrderStateAdapter stateAdapter = new VehicleOrderStateAdapter(context, 0, orderProcess.get(data.orderType),data.orderState,data.orderType,data.orderType,data.id);
							// the matching order type with the other payment method
							final String pairedType = data.orderType.equals("3") ? "4" : data.orderType.equals("4") ? "3" : data.orderType.equals("5") ? "6" : "5";
							// Pairs 3 with 4 and 5 with 6; any other type falls through to "5".
							// The second adapter gets the paired type's steps but still receives
							// the real type as its second type argument.
							final VehicleOrderStateAdapter stateAdapter2 = new VehicleOrderStateAdapter(context, 0, orderProcess.get(pairedType),data.orderState,pairedType,data.orderType,data.id);
							final ListView listView = new ListView(context);
							listView.setAdapter(stateAdapter);
							// A one-element array so the inner Cancel handler can change it; it
							// starts true, so any dismissal except Cancel triggers a reload.
							final boolean[] stateChanged = {true};
							AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
									.setTitle("选择订单状态")
									.setView(listView)
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface d, int which) {
											stateChanged[0] = false;
										}
									});
							// The switch button exists only while the state is 30; a full-payment
							// order first offers 转分期, an instalment order 转全款.
							if(data.orderState.equals("30")){
								// No listener is given here; the real handler is attached in
								// onShow, so tapping the button swaps lists without closing the
								// dialog.
								builder.setPositiveButton(fenqiType.getText().toString().equals("全款")?"转分期":"转全款",null);
							}
							AlertDialog dialog = builder.create();
							stateAdapter.parentDialog=dialog;
							stateAdapter2.parentDialog=dialog;
							// Back presses and outside touches cannot close the dialog; it closes
							// through Cancel or through code that holds the dialog, such as the
							// adapters that were given it above.
							dialog.setCancelable(false);
							// Closed after a step, the screen reloads the order and its next step.
							dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									// A Cancel press has already set the flag to false, so only
									// other dismissals reload the order.
									if(stateChanged[0]){
										getData();
									}
								}
							});
							dialog.setOnShowListener(new DialogInterface.OnShowListener() {

								@Override
								public void onShow(DialogInterface dialog) {

									// getButton returns null when no positive button was set,
									// which is every state other than 30.
									Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
									if(b != null){
										b.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {

												String btnText = ((Button)view).getText().toString();
												// The label always names the list it will switch to.
												// For a full-payment order, 转分期 shows the paired
												// instalment steps and relabels to 转全款, and a second
												// tap returns. For an instalment order, the first
												// tap on 转全款 shows the paired list.
												if(fenqiType.getText().toString().equals("全款")){
													if(btnText.equals("转分期")){
														listView.setAdapter(stateAdapter2);
														((Button)view).setText("转全款");
													} else {
														listView.setAdapter(stateAdapter);
														((Button)view).setText("转分期");
													}
												} else {//分期
													if(btnText.equals("转分期")){
														listView.setAdapter(stateAdapter);
														((Button)view).setText("转全款");
													} else {
														listView.setAdapter(stateAdapter2);
														((Button)view).setText("转分期");
													}
												}
											}
										});
									}
								}
							});
							dialog.show();
						}
					};
					// States below 30 (10, 20 and 25) make the row inert; a non-numeric state code
					// makes parseInt throw.
					if(Integer.parseInt(data.orderState)<30){
						stateView.setOnClickListener(null);
					} else {
						stateView.setOnClickListener(listener);
					}
				}
			}
		});
	}
}
