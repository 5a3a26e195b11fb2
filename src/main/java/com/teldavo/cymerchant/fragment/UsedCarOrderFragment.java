/*
 * Lists used-car orders from the ID_OLDCARBUYORDERLIST request through ManageOrderFragment's
 * paging. getData sends the page request, showPage takes the reply, and bindRow formats one order
 * per row.
 */
package com.teldavo.cymerchant.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.OldCarBuyOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;

import cz.msebera.android.httpclient.Header;

/** 二手车订单: the broker's used-car orders, for a listed car or for a wanted one (price range). */
public class UsedCarOrderFragment extends ManageOrderFragment<OldCarBuyOrderListBean.OldCarBuyOrderListData> {

    public static Fragment newInstance() {
        return new UsedCarOrderFragment();
    }

    @Override
    protected void getData() {
        new JsonController(context, JsonControllerID.ID_OLDCARBUYORDERLIST, pageRequest().toString(), new PageHandler<OldCarBuyOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, OldCarBuyOrderListBean response) {
                showPage(response.status, response.info, response.data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after success or failure, so the refresh indicator always stops.
                pullList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void bindRow(OldCarBuyOrderListBean.OldCarBuyOrderListData item, View row) {
        setText(row, R.id.car_name, item.brandName + " " + item.seriesName);
        setText(row, R.id.model, item.modelName == null ? "" : item.modelName);
        // A missing or empty price falls back to the range: price null, minPrice 5 and maxPrice 8
        // show as 5-8万, while price 12 shows as 12万.
        setText(row, R.id.price, (item.price == null || item.price.isEmpty() ? item.minPrice + "-" + item.maxPrice : item.price) + "万");
        setText(row, R.id.commission, commission(item.commission));
        setText(row, R.id.contact, item.name + " " + item.phoneNo);
        // Writing "1".equals keeps a null payMentState from failing; only "1" selects the first
        // label.
        setText(row, R.id.state, "1".equals(item.payMentState) ? "分期" : "全款");
        setText(row, R.id.date, date(item.sendTime));
    }
}
