package com.teldavo.cymerchant.views;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseListActivity;
import com.teldavo.cymerchant.bean.HistoryBuyCarListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class BuyHistoryOrderActivity extends BaseListActivity{

	@Override
	protected void initView() {
		setContentView(R.layout.wash_history_order_layout);
		ButterKnife.bind(this);
		title.setText("收车历史订单");
	}

	@Override
	protected void getData() {
		JsonObject jo = new JsonObject();
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pageno", pageno);
		jo.addProperty("pagesize", 10);
		jo.addProperty("pw", LoginHelper.getPassword());
		
		new JsonController(context, JsonControllerID.ID_HISTORYBUYCARLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<HistoryBuyCarListBean>(context) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, HistoryBuyCarListBean response) {
				if(response.status.equals("0"));
			}

			@Override
			public void onFinish() {
				super.onFinish();
				orderList.onRefreshComplete();
			}
		});
	}

}
