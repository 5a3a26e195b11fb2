/*
 * Pages through the merchant's spray-order history into the base pull-to-refresh list and reuses
 * the shared SprayOrderAdpater. getData requests one page under ID_HISTORYSPRAYORDERLIST with the
 * mobile number, page and size. Page 1 replaces the list and later pages append to it, and a short
 * page turns off loading more from the end. Unlike the sold-car history, the request carries no
 * password and success shows no toast.
 */
package com.teldavo.cymerchant.views;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.SprayOrderAdpater;
import com.teldavo.cymerchant.base.BaseListActivity;
import com.teldavo.cymerchant.bean.SprayOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SprayHistoryOrderActivity extends BaseListActivity {
    /**
     * The adapter is built over this list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    List<SprayOrderListBean.SprayOrderListData> list = new ArrayList<SprayOrderListBean.SprayOrderListData>();
    SprayOrderAdpater adapter;

    @Override
    protected void initView() {
        // ButterKnife.bind runs after setContentView so the base fields, such as orderList and
        // title, resolve inside this layout.
        setContentView(R.layout.wash_history_order_layout);
        ButterKnife.bind(this);
        adapter = new SprayOrderAdpater(context, 0, list, false);
        orderList.setAdapter(adapter);
        title.setText("钣喷历史订单");
    }

    @Override
    protected void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);
        new JsonController(context, JsonControllerID.ID_HISTORYSPRAYORDERLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<SprayOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayOrderListBean response) {
                // A status other than "0" leaves the rows unchanged, though onFinish still stops
                // the refresh indicator.
                if (response.status.equals("0")) {
                    // Page 1 is a refresh, so it replaces the existing rows rather than appending
                    // to them.
                    if (pageno == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // For example, 4 rows against a pagesize of 10 marks the last page, so only
                    // pull-from-start stays enabled.
                    if (response.data.size() < pagesize) {
                        orderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The indicator stops here whatever onSuccess did with the reply.
                orderList.onRefreshComplete();
            }
        });
    }
}
