/*
 * Shows the user's collected cars in a paged list. getData posts the stored mobile number, page
 * number and page size to the collect-car-list endpoint. A successful response either starts a new
 * CollectAdapter or extends the current one, and the list's refresh state ends when the request
 * finishes. CollectAdapter fills each row's picture, brand, model, mileage and price from one
 * result item, and ViewHolder lets rows be reused without looking up their views again.
 */
package com.teldavo.cymerchant.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseListActivity;
import com.teldavo.cymerchant.bean.CollectCarListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CollectActivity extends BaseListActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.wash_history_order_layout);
        ButterKnife.bind(this);
        title.setText("收藏的车");
    }

    @Override
    protected void getData() {
        // Requests page `pageno` with 10 items per page. Page 1 builds a new adapter; later pages
        // are appended to it.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);
        new JsonController(context, JsonControllerID.ID_COLLECTCARLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<CollectCarListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CollectCarListBean response) {
                // Only status "0" changes the list. Any other status leaves the current rows on
                // screen.
                if (response.status.equals("0") && pageno > 1 && adapter != null) {
                    // Later page: the new items are appended to the adapter's list. Page 2 after
                    // page 1 therefore shows both pages' rows.
                    adapter.addAll(response.data);
                } else if (response.status.equals("0")) {
                    // Page 1, or any page when no adapter exists yet, builds a new adapter with
                    // only this response's items. This replaces any rows shown before, which is
                    // how a reload from page 1 clears the list.
                    adapter = new CollectAdapter(context, 0, response.data);
                    orderList.setAdapter(adapter);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                orderList.onRefreshComplete();
            }
        });
    }

    /**
     * Null until the first successful response. getData's callback checks it to decide between
     * appending and rebuilding.
     */
    CollectAdapter adapter;

    class CollectAdapter extends ArrayAdapter<CollectCarListBean.CollectCarListData> {
        LayoutInflater inflater;

        /**
         * The resource id passed on is 0 because getView inflates collect_item_layout itself. The
         * adapter wraps the given list, so addAll later grows that same data.
         */
        public CollectAdapter(Context context, int resource, List<CollectCarListBean.CollectCarListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.collect_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(getItem(position).carImage, vh.picture);
            vh.brand.setText(getItem(position).brandName);
            vh.model.setText(getItem(position).modelName);
            vh.driveMile.setText(getItem(position).drivingRange);
            vh.price.setText(getItem(position).price);
            return convertView;
        }

        class ViewHolder {
            /**
             * Binds the annotated fields below to views inside the given row rather than the
             * activity's layout.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.brand)
            TextView brand;
            @Bind(R.id.model)
            TextView model;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.drive_mile)
            TextView driveMile;
        }
    }
}
