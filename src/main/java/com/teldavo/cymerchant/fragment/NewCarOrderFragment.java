/*
 * Lists the broker's new-car orders one page at a time. getData fetches the page described by
 * pageRequest and hands it to showPage, and bindRow fills each row. Tapping a row opens
 * PriceActivity for a result, with a flag from choosing() that selects between choosing a quote
 * and paying the deposit. When a quote comes back chosen, onActivityResult moves that row's order
 * to state 25, reopens it so the deposit follows, and reloads the list from page 1.
 */
package com.teldavo.cymerchant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.NewCarBuyOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.views.PriceActivity;

import cz.msebera.android.httpclient.Header;

/**
 * 新车订单: the broker's new-car orders. An order for a car not in stock (type "1") gets dealers'
 * quotes: until one is chosen (orderState below "25", 未付款) its row opens them to choose one;
 * otherwise the row opens the order's deposit.
 */
public class NewCarOrderFragment extends ManageOrderFragment<NewCarBuyOrderListBean.NewCarBuyOrderListData> {

    /**
     * onActivityResult uses this request code to pick out results from the quote screen.
     */
    private static final int REQUEST_CODE_QUOTE = 0;

    public static Fragment newInstance() {
        return new NewCarOrderFragment();
    }

    @Override
    protected void getData() {
        new JsonController(context, JsonControllerID.ID_NEWCARBUYORDERLIST, pageRequest().toString(), new PageHandler<NewCarBuyOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NewCarBuyOrderListBean response) {
                showPage(response.status, response.info, response.data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh indicator once the request has finished.
                pullList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void bindRow(NewCarBuyOrderListBean.NewCarBuyOrderListData item, View row) {
        setText(row, R.id.car_name, item.brandName + " " + item.seriesName);
        setText(row, R.id.model, item.modelName + " " + item.carColorName);
        // The price stays blank while carStoreBean is null; otherwise it shows the price in 万
        // followed by the store name.
        setText(row, R.id.price, item.carStoreBean == null ? "" : item.price + "万 " + item.carStoreBean.carStoreName);
        setText(row, R.id.commission, commission(item.commission));
        setText(row, R.id.contact, item.name + " " + item.phoneNo);
        // Example: type "1" with orderState "20" shows 待选报价. Type "1" with "25", or any other type
        // with "20", shows 待付定金, and "30" shows 已付定金. orderState must parse as an integer, or
        // parseInt throws.
        setText(row, R.id.state, choosing(item) ? "待选报价" : Integer.parseInt(item.orderState) <= 25 ? "待付定金" : "已付定金");
        setText(row, R.id.date, date(item.sendTime));
    }

    @Override
    protected void onRowClick(int index) {
        NewCarBuyOrderListBean.NewCarBuyOrderListData order = list.get(index);
        Intent intent = new Intent(getActivity(), PriceActivity.class);
        intent.putExtra(PriceActivity.TAG_ORDER_ID, order.id);
        intent.putExtra(PriceActivity.TAG_CHOOSE_PAY, choosing(order));
        intent.putExtra(PriceActivity.TAG_LINE, index);
        intent.putExtra(PriceActivity.TAG_SERIES_LEVEL_ID, order.series_level_id);
        startActivityForResult(intent, REQUEST_CODE_QUOTE);
    }

    private static boolean choosing(NewCarBuyOrderListBean.NewCarBuyOrderListData order) {
        // The "1".equals test also handles a null type. Because && short-circuits, orderState is
        // parsed only for type "1" orders.
        return "1".equals(order.type) && Integer.parseInt(order.orderState) < 25;
    }

    /** A quote was chosen for the order on line TAG_LINE: go on to its deposit, and reload. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QUOTE && resultCode == Activity.RESULT_OK) {
            int line = data.getIntExtra(PriceActivity.TAG_LINE, 0);
            // Setting the state to "25" makes choosing() false, so the onRowClick below sends
            // TAG_CHOOSE_PAY as false and opens the deposit instead of the quotes again.
            list.get(line).orderState = "25";
            onRowClick(line);
            // The reload runs after onRowClick, which still reads the old list entry. pageNo is
            // reset so the list is fetched again from the first page.
            pageNo = 1;
            getData();
        }
    }
}
