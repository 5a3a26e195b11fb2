/*
 * Shows the logged-in user's car-wash history one page at a time inside the shared list screen.
 * initView attaches an adapter backed by list, and getData posts the mobile number with pageno and
 * pagesize. A successful reply appends its rows to that list, clearing it first on page 1. Every
 * finished request ends the pull-to-refresh animation.
 */
package com.teldavo.cymerchant.views;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.WashOrderAdapter;
import com.teldavo.cymerchant.base.BaseListActivity;
import com.teldavo.cymerchant.bean.WashOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class WashHistoryOrderActivity extends BaseListActivity {

	WashOrderAdapter adapter;
	List<WashOrderListBean.WashOrderListData> list = new ArrayList<>();

	@Override
	protected void initView() {
		setContentView(R.layout.wash_history_order_layout);
		ButterKnife.bind(this);
		// The adapter is built over this same list object, so changes to list followed by
		// notifyDataSetChanged are what the screen shows.
		adapter = new WashOrderAdapter(context, 0, list);
		orderList.setAdapter(adapter);
		title.setText("洗车历史订单");
	}

	@Override
	protected void getData() {
		JsonObject jo = new JsonObject();
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pageno", pageno);
		jo.addProperty("pagesize", pagesize);

		new JsonController(context, JsonControllerID.ID_HISTORYWASHORDERLIST, jo
				.toString(), new MyBaseJsonHttpResponseHandler<WashOrderListBean>(context){

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, WashOrderListBean response) {
				if(response.status.equals("0")){
					// Page 1 replaces the shown rows, which covers a pull-down refresh; later
					// pages are appended after what is already there.
					if(pageno==1) list.clear();
					list.addAll(response.data);
					adapter.notifyDataSetChanged();

					// A short page marks the end: with pagesize 10 and 7 rows returned, only
					// pull-down stays enabled and pulling up to load more is switched off.
					if(response.data.size()<pagesize){
						orderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Done here rather than in onSuccess, so a reply with a non-zero status still
				// stops the refresh indicator.
				orderList.onRefreshComplete();
			}
		});
	}
}
