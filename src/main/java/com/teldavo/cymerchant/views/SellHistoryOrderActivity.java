/*
 * Pages through the seller's history of sold-car orders and shows them in a pull-to-refresh list.
 * The base list activity supplies orderList, title, pageno and pagesize. initView attaches an
 * adapter over the shared list, and getData requests one page under ID_HISTORYSOLDCARORDERLIST and
 * merges the reply into that same list. Page 1 replaces the list and later pages append to it. A
 * page shorter than pagesize switches the list to pull-from-start only. The adapter turns each
 * order's coded fields into labels, using orderStates for the status text.
 */
package com.teldavo.cymerchant.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseListActivity;
import com.teldavo.cymerchant.bean.SoldCarOrderListBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellHistoryOrderActivity extends BaseListActivity {
    /**
     * This list backs the adapter, so adding to or clearing it and then calling
     * notifyDataSetChanged updates the rows on screen.
     */
    List<SoldCarOrderListBean.SoldCarOrderListData> list = new ArrayList<SoldCarOrderListBean.SoldCarOrderListData>();
    SellCarOrderAdapter adapter;

    /**
     * Maps an order type to its ordered sequence of state codes. Every code listed is a key in
     * orderStates, and every sequence ends at "100". Types "3" and "5" are the two the adapter
     * labels as instalment orders.
     */
    final Map<String,String[]> orderProcess = new HashMap<String,String[]>() {{
        put("3", new String[]{"25","30","40","50","60","70","100"});
        put("4", new String[]{"25","30","35","70","100"});
        put("5", new String[]{"10","20","25","30","40","50","60","70","100"});
        put("6", new String[]{"10","20","25","30","35","70","100"});
    }};

    /**
     * Maps an orderState code to its label. A code that is not in the map yields null, which
     * leaves the state text empty.
     */
    final Map<String, String> orderStates = new HashMap<String, String>() {{
        put("10", "找车");
        put("20", "报价");
        put("25", "未付款");
        put("30", "预约中");
        put("35", "付尾款");
        put("40", "收集资料");
        put("50", "等待放款");
        put("60", "付首付");
        put("70", "交车中");
        put("100", "完成");
    }};

    @Override
    protected void initView() {
        // This is the same layout the spray history screen uses.
        setContentView(R.layout.wash_history_order_layout);
        ButterKnife.bind(this);
        title.setText("卖车历史订单");
        // The resource id 0 is never used, because getView inflates its own row layout instead of
        // relying on ArrayAdapter's default.
        adapter = new SellCarOrderAdapter(this, 0, list);
        orderList.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);
        // The stored mobile number and password go with every page request.
        jo.addProperty("pw", LoginHelper.getPassword());
        new JsonController(context, JsonControllerID.ID_HISTORYSOLDCARORDERLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<SoldCarOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoldCarOrderListBean response) {
                // Any status other than "0" leaves the list untouched and shows nothing; onFinish
                // still stops the refresh indicator.
                if (response.status.equals("0")) {
                    Toast.makeText(SellHistoryOrderActivity.this, response.info, Toast.LENGTH_SHORT).show();
                    // Page 1 is a fresh load, so the old rows are dropped before the new ones are
                    // added; later pages append.
                    if (pageno == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // For example, with pagesize 10 and only 7 rows returned, this is the last
                    // page, so pulling from the end to load more is turned off.
                    if (response.data.size() < pagesize) {
                        orderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is ended here, so it stops no matter what onSuccess did
                // with the reply.
                orderList.onRefreshComplete();
            }
        });
    }

    /**
     * Renders each order into a row and reuses recycled rows through a holder stored in the view's
     * tag.
     */
    class SellCarOrderAdapter extends ArrayAdapter<SoldCarOrderListBean.SoldCarOrderListData> {
        LayoutInflater inflater;

        public SellCarOrderAdapter(Context context, int resource, List<SoldCarOrderListBean.SoldCarOrderListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A new row is inflated and gets its own holder only when there is no recycled view;
            // otherwise the holder saved in the tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sell_car_order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.series.setText(getItem(position).seriesName);
            vh.model.setText(getItem(position).modelName);

            // sendTime holds seconds, and appending "000" multiplies it by 1000 as text, for
            // example "1234" becomes 1234000 ms. An empty value becomes "000", which is 0.
            Date date = new Date(Long.parseLong(getItem(position).sendTime + "000"));
            // A new formatter is built for each row and uses the device's default locale and time
            // zone.
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sf.format(date));

            vh.licTime.setText(getItem(position).licenceTime);
            vh.brand.setText(getItem(position).brandName);

            // A blank price gives empty text; otherwise "12.5" is shown as "￥12.5万". Because the
            // text is set in both branches, a recycled row never keeps an old price.
            if (!getItem(position).price.trim().isEmpty()){
                vh.price.setText("￥"+ getItem(position).price + "万");
            } else {
                vh.price.setText("");
            }

            // carType "0" means a new car and hides the commission tag. Any other value is treated
            // as a used car and shows the tag along with the commission amount.
            if (getItem(position).carType.equals("0")) {
                vh.vehicleType.setText("新车");
                vh.commissionTag.setVisibility(View.GONE);
            } else {
                vh.vehicleType.setText("二手车");
                vh.commissionTag.setVisibility(View.VISIBLE);
                vh.commission.setText(getItem(position).commission+"元");
            }
            // type "0" shows the in-stock label; any other value shows the out-of-stock label.
            vh.tvInStock.setText(getItem(position).type.equals("0")?"库存有":"库存无");

            // Only order types "3" and "5" are labelled as instalment; every other type is shown
            // as full payment.
            if (getItem(position).orderType.equals("3") || getItem(position).orderType.equals("5")) {
                vh.fenqiType.setText("分期");
            } else {
                vh.fenqiType.setText("全款");
            }
            // state "0" is shown as personal; any other value is shown as broker.
            vh.tvPersonal.setText(getItem(position).state.equals("0")?"个人":"经纪");

            vh.state.setText(orderStates.get(getItem(position).orderState));// 订单状态

            // Removes any compound drawables from the state label on every bind.
            vh.state.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            // The photo is loaded into this row's image view through the image loader singleton.
            ImageLoader.getInstance().displayImage(getItem(position).carPic,vh.picture);

            return convertView;
        }


        /**
         * The generated binder fills these fields from the row view when the holder is
         * constructed.
         */
        class ViewHolder {
            @Bind(R.id.vehicle_type)
            TextView vehicleType;
            @Bind(R.id.tv_in_stock)
            TextView tvInStock;
            @Bind(R.id.fenqi_type)
            TextView fenqiType;
            @Bind(R.id.tv_personal)
            TextView tvPersonal;
            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.brand)
            TextView brand;
            @Bind(R.id.series)
            TextView series;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.commission_tag)
            TextView commissionTag;
            @Bind(R.id.model)
            TextView model;
            @Bind(R.id.date_tag)
            TextView dateTag;
            @Bind(R.id.date)
            TextView date;
            @Bind(R.id.date_view)
            LinearLayout dateView;
            @Bind(R.id.lic_time)
            TextView licTime;
            @Bind(R.id.lic_view)
            LinearLayout licView;
            @Bind(R.id.state)
            TextView state;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
