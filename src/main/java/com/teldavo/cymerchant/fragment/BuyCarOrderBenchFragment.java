/*
 * Shows buy-car orders as a paged pull-to-refresh list and opens an order's car detail on tap.
 * onCreateView builds the adapter over the shared list, installs the refresh and click listeners,
 * and requests page 1. getData posts the login credentials with the current pageNo and a page size
 * of 20. Its handler replaces the list on page 1 or appends to it on later pages, then refreshes
 * the adapter. pageNo and the list mode carry the paging state between calls.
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
import com.teldavo.cymerchant.bean.BuycarListBean;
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

/**
 * Title:买车订单Fragment
 */
public class BuyCarOrderBenchFragment extends BaseBenchFragment {

    /**
     * Backs the adapter directly: getData changes this list in place and then calls
     * notifyDataSetChanged, so it must stay the same instance the adapter was built with.
     */
    private BuycarOrderAdapter adapter;
    private List<BuycarListBean.BuycarListData> list = new ArrayList<>();

    public static Fragment newInstance() {
        return new BuyCarOrderBenchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new BuycarOrderAdapter(getActivity(), 0, list);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down turns pull-up back on, undoing the PULL_FROM_START mode that was set
                // when a short last page came back.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pageNo += 1;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BuyVehicleOrderDetailActivity.class);
                // The item index is one less than the clicked position, so position 1 opens the
                // first order.
                intent.putExtra("TAG_CARID", adapter.getItem(position - 1).carid);
                // A buy order is past its quote: its car opens view-only.
                intent.putExtra("TAG_OLD", true);
                startActivity(intent);
            }
        });
        pageNo = 1;
        getData();
        return view;
    }


    /**
     * Requests one page of orders for the current pageNo. The page size of 20 here must match the
     * check in onSuccess that detects the last page.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", 20);
        new JsonController(context, JsonControllerID.ID_BUYCARLIST, jo.toString(), new PageHandler<BuycarListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BuycarListBean response) {
                // Only status "0" counts as success and shows the server's info message while the
                // fragment is visible. Any other status leaves the list untouched and calls
                // pageNotLoaded.
                if (response.status.equals("0")) {
                    if (isVisible) {
                        Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                    }
                    // Page 1 replaces the list so that a pull-down refresh does not duplicate
                    // rows; later pages append.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // A page with fewer than 20 rows is taken as the last one, so pull-up is
                    // switched off. For example, 7 rows on page 3 leave only pull-down, which
                    // resets to page 1.
                    if (response.data.size() < 20) {
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pullList.onRefreshComplete();
            }
        });


    }


    /**
     * Renders each order into a recycled row. Each view that getView changes is set on both
     * branches of the order-type check, so a recycled row does not show the previous order's label
     * or commission visibility.
     */
    class BuycarOrderAdapter extends ArrayAdapter<BuycarListBean.BuycarListData> {

        LayoutInflater inflater;

        /**
         * Constructor
         *
         * @param context  The current context.
         * @param resource The resource ID for a layout file containing a TextView to use when
         *                 instantiating views.
         * @param objects  The objects to represent in the ListView.
         */
        public BuycarOrderAdapter(Context context, int resource, List<BuycarListBean.BuycarListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A holder is inflated and bound only for a new row. A recycled row carries its holder
            // in the tag, which avoids repeating the view lookups while scrolling.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.buy_car_order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // orderType "0" marks a personal order (个人) and hides the commission. Any other value
            // labels the order 经纪 and shows the commission, so commission "50" reads ￥50元.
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
            // sendTime holds seconds; appending "000" turns it into milliseconds for Date, so "12"
            // becomes 12000.
            Date date = new Date(Long.parseLong(getItem(position).sendTime+"000"));
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sdf.format(date));
            String url = getItem(position).carImage;
            if (url != null) {
                if (!url.startsWith("http://") && !url.startsWith("https://")){
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, vh.picture);
            } else {
                vh.picture.setImageResource(R.drawable.default_pic);
            }

            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).seriesName;
            String modelName = getItem(position).modelName;
            // Drops a repeated brand prefix from the series name, so brand "AB" with series "ABX"
            // shows the series as "X".
            if (seriesName.startsWith(brandName)) {
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brand.setText(brandName);
            vh.series.setText(seriesName);
            vh.model.setText(modelName);
            vh.price.setText(getItem(position).price);
            vh.licTime.setText(getItem(position).licenceTime);
            // drivingRange is shown in units of ten thousand kilometres, so "3.5" reads 3.5万公里.
            vh.driveDistance.setText(getItem(position).drivingRange + "万公里");


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.date_tag)
            TextView dateTag;
            @Bind(R.id.date)
            TextView date;
            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.brand)
            TextView brand;
            @Bind(R.id.series)
            TextView series;
            @Bind(R.id.model)
            TextView model;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission_tag)
            TextView commissionTag;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.lic_time)
            TextView licTime;
            @Bind(R.id.drive_distance)
            TextView driveDistance;
            @Bind(R.id.tv_personal)
            TextView tvPersonal;
            @Bind(R.id.date_view)
            LinearLayout dateView;
            @Bind(R.id.lic_view)
            LinearLayout licView;
            @Bind(R.id.drive_view)
            LinearLayout driveView;
            @Bind(R.id.content_view)
            RelativeLayout contentView;
            @Bind(R.id.state)
            TextView state;

            ViewHolder(View view) {
                ButterKnife.bind(ViewHolder.this, view);
            }
        }
    }
}
