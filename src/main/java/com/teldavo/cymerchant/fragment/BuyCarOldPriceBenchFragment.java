/*
 * Shows a paged, pull-to-refresh list of buy-car quote orders for the logged-in mobile number and
 * opens a detail screen when a row is tapped. onCreateView connects the adapter to the shared list
 * field, registers the refresh and click listeners, and loads page 1. getData posts mobile number,
 * page number and page size 20, and on success replaces or extends list and refreshes the adapter.
 * Pull-down resets to page 1 and re-enables both pull directions, pull-up moves to the next page,
 * and a page shorter than 20 turns pull-up off. BuyCarPriceAdapter draws each row through a
 * ViewHolder bound by Butter Knife.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.bean.BuyCarOfferListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.BuyVehicleOrderDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyCarOldPriceBenchFragment extends BaseBenchFragment {
    /**
     * Created in onCreateView and shared by the click listener and the getData callback, so
     * neither may run before onCreateView.
     */
    BuyCarPriceAdapter adapter;
    public static Fragment newInstance() {
        return new BuyCarOldPriceBenchFragment();
    }

    /**
     * Backing list handed to the ArrayAdapter; getData changes it in place and then calls
     * notifyDataSetChanged to redraw the rows.
     */
    List<BuyCarOfferListBean.BuyCarOfferListData> list = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new BuyCarPriceAdapter(getActivity(), 0, list);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up, because an earlier short page may have left the mode at
                // PULL_FROM_START.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is advanced before the request, so getData asks for the next page.
                pageNo++;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BuyVehicleOrderDetailActivity.class);
                // the pull-to-refresh header occupies the first list position
                intent.putExtra("TAG_CARID", adapter.getItem(position - 1).carId);
                // Every row opened from this list carries TAG_OLD = true alongside its carId.
                intent.putExtra("TAG_OLD", true);
                startActivity(intent);
            }
        });
        // The first load runs as soon as the view is created, without waiting for a pull.
        pageNo = 1;
        getData();
        return view;
    }

    /**
     * Sends a body like {"mobileNo":…,"pageno":1,"pagesize":20}. The 20 here must match the 20 in
     * the short-page check below, or pull-up would be turned off too early or never.
     */
    private void getData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo",LoginHelper.getMobile());
        jo.addProperty("pageno",pageNo);
        jo.addProperty("pagesize",20);
        new JsonController(context, JsonControllerID.ID_HISTORYBUYCARORDERLIST, jo.toString(), new PageHandler<BuyCarOfferListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BuyCarOfferListBean response) {
                // Only status "0" fills the list; any other status goes to pageNotLoaded.
                if(response.status.equals("0")){
                    // The server's info message is toasted only while the fragment is visible.
                    if (BuyCarOldPriceBenchFragment.this.isVisible)
                        Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                    // Page 1 replaces the list and later pages append to it. Example: page 1
                    // brings 20 rows, then page 2 brings 7, so the list holds 27 and pull-up is
                    // disabled.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    if(response.data.size()<20){
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator when the request finishes, before the
                // handler's own finish logic runs.
                pullList.onRefreshComplete();
                super.onFinish();
            }
        });
    }

    /**
     * Resource 0 is passed because getView inflates its own layout, so the default ArrayAdapter
     * view is never used.
     */
    class BuyCarPriceAdapter extends ArrayAdapter<BuyCarOfferListBean.BuyCarOfferListData> {
        LayoutInflater inflater;

        public BuyCarPriceAdapter(Context context, int resource, List<BuyCarOfferListBean.BuyCarOfferListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.buy_car_price_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // orderType "0" shows 个人 and hides the commission views; any other value shows 经纪 and
            // the commission formatted as ￥…元.
            if (getItem(position).orderType.equals("0")) {
                vh.tvPersonal.setText("个人");
                vh.commissionTag.setVisibility(View.GONE);
                vh.commission.setVisibility(View.GONE);
            } else {
                vh.tvPersonal.setText("经纪");
                vh.commissionTag.setVisibility(View.VISIBLE);
                vh.commission.setVisibility(View.VISIBLE);
                vh.commission.setText("￥" + getItem(position).commission + "元");
            }
            // These views are set on every call, so a recycled row never keeps the visibility a
            // previous item gave it.
            vh.tvInStock.setVisibility(View.GONE);
            vh.fenqiType.setVisibility(View.GONE);
            vh.state.setVisibility(View.GONE);
            vh.licView.setVisibility(View.VISIBLE);
            vh.licTime.setText(getItem(position).licenceTime);
            vh.drive_distance.setText(getItem(position).drivingRange+"万公里");
            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).serviceName;
            String modelName = getItem(position).modelName;
            // Drops a repeated brand prefix from the series name. Example: brand 宝马 and series
            // 宝马5系 display as 宝马 and 5系.
            if(seriesName.startsWith(brandName)){
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brand.setText(brandName);
            vh.series.setText(seriesName);
            vh.model.setText(modelName);
            // sendTime is in seconds; append "000" to get milliseconds
            Date date = new Date(Long.parseLong(getItem(position).sendTime+"000"));
            // Formats as month, day, hour and minute in the device's default time zone. Example:
            // sendTime 1500000000 becomes 1500000000000 ms before formatting.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sdf.format(date));

            // Every row in this list shows the same 已报价 label.
            vh.vehicleType.setText("已报价");

            vh.price.setText("￥" + getItem(position).price + "万元");
            String url = getItem(position).carPic;
            if (url != null) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, vh.picture);
            } else {
                vh.picture.setImageResource(R.drawable.default_pic);
            }
            vh.quoteTime.setText(getItem(position).quoteTime);
            return convertView;
        }

        /**
         * Stored as the row view's tag, so a recycled row reuses its bound views instead of
         * looking them up again.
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
            @Bind(R.id.content_view)
            RelativeLayout contentView;
            @Bind(R.id.state)
            TextView state;
            @Bind(R.id.drive_distance)
            TextView drive_distance;
            @Bind(R.id.quote_time)
            TextView quoteTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
