/*
 * Shows a paged, pull-to-refresh list of buy-car offers for the logged-in mobile number and opens
 * a detail screen when a row is tapped. onCreateView wraps the shared list in the adapter, wires
 * the refresh and click listeners, and loads page one. getData posts the mobile number, pageNo and
 * a page size of 20. On a status of "0" it replaces or extends the list and refreshes the adapter.
 * pullList, pageNo, context, isVisible, PageHandler and pageNotLoaded are inherited members that
 * these methods share.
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

public class BuyCarPriceBenchFragment extends BaseBenchFragment {

    /**
     * Assigned in onCreateView and read by getData's callback and the click listener, so both rely
     * on the view having been created first.
     */
    BuyCarPriceAdapter adapter;

    public static Fragment newInstance() {
        return new BuyCarPriceBenchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The field initializer for list runs at construction, so list is non-null here. The
        // adapter wraps that same list object, so getData's edits show up after
        // notifyDataSetChanged. The resource id of 0 is never used because getView inflates its
        // own layout.
        adapter = new BuyCarPriceAdapter(getActivity(), 0, list);

        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down turns load-more back on, because a short last page earlier switched
                // the mode to start-only.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is advanced before the request, so the callback sees the new page number
                // when deciding whether to clear.
                pageNo++;
                getData();
            }
        });

        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BuyVehicleOrderDetailActivity.class);
                // The code reads the adapter item at position minus one, treating the list
                // position as one ahead of the adapter index.
                intent.putExtra("TAG_CARID", adapter.getItem(position - 1).carId);
                intent.putExtra("TAG_ID", adapter.getItem(position - 1).id);
                // This passes true for orderType "0", the same test getView uses to label the row
                // as personal rather than broker.
                intent.putExtra("TAG_PERSONAL", adapter.getItem(position - 1).orderType.equals("0"));
                startActivity(intent);
            }
        });
        // The initial load always starts from page one, which makes the first successful response
        // clear the list.
        pageNo = 1;
        getData();
        return view;
    }

    List<BuyCarOfferListBean.BuyCarOfferListData> list = new ArrayList<>();

    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", 20);
        new JsonController(context, JsonControllerID.ID_BUYCAROFFERLIST, jo.toString(), new PageHandler<BuyCarOfferListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BuyCarOfferListBean response) {
                // Only status "0" is treated as success; any other status goes to pageNotLoaded
                // and leaves the list unchanged.
                if (response.status.equals("0")) {
                    if (isVisible)
                        Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                    // On page one the old rows are dropped so that a refresh replaces the list
                    // instead of duplicating it.
                    if (pageNo == 1)
                        list.clear();
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // A page shorter than 20 means no more data, so pull-up is disabled. For
                    // example, 13 results switch the mode to start-only. A final page of exactly
                    // 20 keeps pull-up on until the next request returns fewer.
                    if (response.data.size() < 20) {
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                // This stops the refresh indicator whatever the outcome, before handing control to
                // the base handler.
                pullList.onRefreshComplete();
                super.onFinish();
            }
        });
    }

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

            // The unused views are hidden on every call, so a recycled row never shows leftovers
            // from another item.
            vh.price.setVisibility(View.INVISIBLE);
            vh.commission.setVisibility(View.GONE);
            vh.commissionTag.setVisibility(View.GONE);
            vh.tvPersonal.setText(getItem(position).orderType.equals("0") ? "个人" : "经纪");
            vh.tvInStock.setVisibility(View.GONE);
            vh.fenqiType.setVisibility(View.GONE);
            vh.state.setVisibility(View.GONE);

            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).serviceName;
            String modelName = getItem(position).modelName;

            // This strips a repeated brand prefix from the series name: brand "Audi" and series
            // "AudiA4" display as "A4". The series name is read from serviceName.
            if (seriesName.startsWith(brandName)) {
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brand.setText(brandName);
            vh.series.setText(seriesName);
            vh.model.setText(modelName);

            // sendTime is in seconds; appending "000" turns it into milliseconds
            Date date = new Date(Long.parseLong(getItem(position).sendTime + "000"));
            // The timestamp is shown as month, day, hour and minute, with no year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sdf.format(date));
            vh.licView.setVisibility(View.VISIBLE);
            vh.licTime.setText(getItem(position).licenceTime);
            // drivingRange is shown followed by the unit for ten thousand kilometres.
            vh.drive_distance.setText(getItem(position).drivingRange + "万公里");
            // Only offerState "0" reads as not quoted; any other value is labelled as quoted. The
            // quote time row, however, appears only for exactly "1".
            vh.vehicleType.setText(getItem(position).offerState.equals("0") ? "未报价" : "已报价");
            if(getItem(position).offerState.equals("1")){
                vh.quote_time_view.setVisibility(View.VISIBLE);
                vh.quoteTime.setText(getItem(position).quoteTime);
            }else{
                vh.quote_time_view.setVisibility(View.GONE);
            }

            String url = getItem(position).carPic;
            if (url != null) {
                if (!url.startsWith("http://")) {
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, vh.picture);
            } else {
                vh.picture.setImageResource(R.drawable.default_pic);
            }
            return convertView;
        }

        /**
         * Holds one row's views. The constructor binds all the annotated fields at once, so
         * getView can use them straight after creating the holder.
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
            @Bind(R.id.quote_time_view)
            View quote_time_view;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
