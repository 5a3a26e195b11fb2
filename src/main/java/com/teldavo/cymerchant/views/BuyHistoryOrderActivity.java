/*
 * Shows the current user's paged history of car-purchase orders. getData posts the mobile number,
 * password and page fields to the server; on success it adds the page to list and refreshes
 * BuyCarOrderAdapter, which draws each order row. title, orderList, pageno and pagesize are not
 * declared here and come from BaseListActivity.
 */
package com.teldavo.cymerchant.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseListActivity;
import com.teldavo.cymerchant.bean.HistoryBuyCarListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyHistoryOrderActivity extends BaseListActivity{

	/**
	 * Backing list shared with the adapter; onSuccess changes it in place and then notifies the
	 * adapter.
	 */
	List<HistoryBuyCarListBean.HistoryBuyCarListData> list = new ArrayList<>();
	BuyCarOrderAdapter adapter;

	@Override
	protected void initView() {
		setContentView(R.layout.wash_history_order_layout);
		ButterKnife.bind(this);
		title.setText("收车历史订单");
		adapter = new BuyCarOrderAdapter(this, list);
		orderList.setAdapter(adapter);
	}

	@Override
	protected void getData() {
		JsonObject jo = new JsonObject();
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pageno", pageno);
		jo.addProperty("pagesize", pagesize);
		jo.addProperty("pw", LoginHelper.getPassword());
		
		new JsonController(context, JsonControllerID.ID_HISTORYBUYCARLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<HistoryBuyCarListBean>(context) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, HistoryBuyCarListBean response) {
				// Only status "0" changes the list; any other status leaves the rows as they are.
				if(response.status.equals("0")) {
					// Page 1 replaces the list, so refreshing does not duplicate rows; later pages
					// are appended.
					if (pageno == 1) {
						list.clear();
					}
					list.addAll(response.data);
					adapter.notifyDataSetChanged();
					// A page shorter than pagesize means there is no more data, so loading by
					// pulling from the end is turned off; for example, 7 rows with a pagesize of
					// 10 stops further paging.
					if (response.data.size() < pagesize) {
						orderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
			}

			@Override
			public void onFinish() {
				// onFinish runs after both success and failure, so the refresh indicator always
				// stops.
				super.onFinish();
				orderList.onRefreshComplete();
			}
		});
	}

	class BuyCarOrderAdapter extends ArrayAdapter<HistoryBuyCarListBean.HistoryBuyCarListData> {

		public BuyCarOrderAdapter(Context context, List<HistoryBuyCarListBean.HistoryBuyCarListData> objects) {
			// Resource id 0 is never inflated by the base class because getView inflates its own
			// row layout.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when one is available; every field is set again below, so
			// no stale data from an earlier item is shown.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.buy_car_order_item_layout, parent, false);
			}
			HistoryBuyCarListBean.HistoryBuyCarListData item = getItem(position);
			((TextView) convertView.findViewById(R.id.brand)).setText(item.brandName);
			((TextView) convertView.findViewById(R.id.series)).setText(item.seriesName);
			((TextView) convertView.findViewById(R.id.model)).setText(item.modelName);
			((TextView) convertView.findViewById(R.id.price)).setText(item.price);
			((TextView) convertView.findViewById(R.id.drive_distance)).setText(item.drivingRange + "万公里");
			// sendTime is in seconds, and appending "000" turns it into milliseconds; for example,
			// "12" becomes 12000.
			Date date = new Date(Long.parseLong(item.sendTime + "000"));
			((TextView) convertView.findViewById(R.id.date)).setText(new SimpleDateFormat("MM月dd日 HH:mm").format(date));
			ImageView picture = (ImageView) convertView.findViewById(R.id.picture);
			if (item.carImage != null) {
				ImageLoader.getInstance().displayImage(item.carImage.startsWith("http://") ? item.carImage : "http://" + item.carImage, picture);
			} else {
				picture.setImageResource(R.drawable.default_pic);
			}
			return convertView;
		}
	}
}
