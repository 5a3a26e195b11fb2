/*
 * Shows a paged list of quotes for one order, either sell quotes or buy quotes depending on an
 * intent extra. getData sends a page request and merges the reply into sellList or buyList, which
 * back the adapter in use, while pull gestures move pageno and the list's pull mode. When
 * TAG_CHOOSE_PAY is false, a pay panel shows a deposit and pay() starts one of two payment flows.
 * In buy mode with choosing enabled, each row's button submits that quote and returns TAG_LINE to
 * the caller. A receiver registered in onCreate and unregistered in onDestroy closes the screen on
 * an ACTION_PAY broadcast.
 */
package com.teldavo.cymerchant.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.cymerchant.bean.NewCarOrderQuoteListBean;
import com.teldavo.cymerchant.bean.QuoteListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.pay.PayHelper;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PriceActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; TAG_LINE is also written into the result set when a
     * quote is chosen.
     */
    public static final String TAG_ORDER_ID = "TAG_ORDER_ID";
    public static final String TAG_SELL = "TAG_SELL";
    public static final String TAG_CHOOSE_PAY = "TAG_CHOOSE_PAY";
    public static final String TAG_LINE = "TAG_LINE";
    public static final String TAG_SERIES_LEVEL_ID = "TAG_SERIES_LEVEL_ID";
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.pay_layout)
    View payLayout;
    @Bind(R.id.check_mark_wechat)
    View checkMarkWechat;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.check_mark_alipay)
    View checkMarkAlipay;
    @Bind(R.id.alipay)
    LinearLayout alipay;
    @Bind(R.id.total_price)
    TextView totalPrice;

    /**
     * Only the adapter matching sell is created and the other stays null; getData touches only the
     * one that matches sell.
     */
    BuyPriceAdapter buyAdapter;
    SellPriceAdapter sellAdapter;

    /**
     * Page index starting at 1. Pull-down resets it to 1, and pull-up advances it by one before
     * loading; a page that fails to load takes it back.
     */
    private int pageno = 1;
    /**
     * Also used to tell the last page (a shorter reply) and to compute the scroll target after a
     * load.
     */
    private final int pagesize = 10;
    /**
     * ArrayAdapter holds a reference to the list it was built with, so adding to these lists and
     * calling notifyDataSetChanged is enough to show the new rows.
     */
    List<QuoteListBean.QuoteListData> sellList = new ArrayList<>();
    List<NewCarOrderQuoteListBean.NewCarOrderQuoteListData> buyList = new ArrayList<>();

    boolean sell = false;
    boolean choosePay = true;

    String orderId = "";
    String seriesLevelId = "";

    /**
     * Passed in through TAG_LINE and handed back unchanged in the result after a quote is chosen.
     */
    int line;

    /**
     * Deposit amount sent to both payment flows; it stays 0 unless the pay panel branch in
     * onCreate sets it.
     */
    int money;

    @Override
    protected void onCreate() {
        setContentView(R.layout.price_layout);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra(TAG_ORDER_ID);
        sell = getIntent().getBooleanExtra(TAG_SELL, false);
        choosePay = getIntent().getBooleanExtra(TAG_CHOOSE_PAY, true);
        line = getIntent().getIntExtra(TAG_LINE, 0);

        // The pay panel appears only when choosing is off. For example, a TAG_SERIES_LEVEL_ID of
        // "3" gives money 3000, shown as "定金 3000". A value that is not an integer makes parseInt
        // throw NumberFormatException.
        if (!choosePay) {
            payLayout.setVisibility(View.VISIBLE);

            seriesLevelId = getIntent().getStringExtra(TAG_SERIES_LEVEL_ID);
            if (seriesLevelId != null) {
                money = Integer.parseInt(seriesLevelId) * 1000;

                totalPrice.setText("定金 " + money);
            }
        }

        // BOTH enables pull-down and pull-up. getData switches to PULL_FROM_START after a short
        // page, which is why pull-down sets BOTH again.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                pageno = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageno++;
                getData();
            }
        });

        // sell fixes the title, the adapter and which endpoint getData calls for the life of the
        // screen.
        if (sell) {
            title.setText("卖车报价");

            sellAdapter = new SellPriceAdapter(context, 0, sellList);
            listView.setAdapter(sellAdapter);
        } else {
            title.setText("买车报价");

            buyAdapter = new BuyPriceAdapter(context, 0, buyList, choosePay);
            listView.setAdapter(buyAdapter);
        }

        // Initial load of page 1; it does not go through the refresh listener.
        pageno = 1;
        getData();

        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.cymerchant.base.ACTION_PAY");
        registerReceiver(payReceiver, filter);

    }

    BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter holds only this action, so the check passes for every broadcast delivered
            // through this registration.
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_PAY")) {
                finish();
            }

        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Builds the request body from pageno, pagesize, the logged-in mobile number and orderId, then
     * posts it to the sell or buy quote endpoint. The reply arrives in the handler callbacks,
     * which read pageno as it stands at that moment.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("id", orderId);

        if (sell) {
            new JsonController(context, JsonControllerID.ID_QUOTELIST, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<QuoteListBean>(context) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, QuoteListBean response) {
                            // The server's info text is toasted on every successful reply,
                            // whatever its status.
                            Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                            if (response.status.equals("0")) {
                                // Page 1 replaces the list, and later pages are appended to it.
                                if (pageno == 1) {
                                    sellList.clear();
                                }

                                sellList.addAll(response.data);
                                sellAdapter.notifyDataSetChanged();

                                // Targets the first row of the page just added. For example, page
                                // 3 with pagesize 10 gives position 21.
                                int pos = (pageno - 1) * pagesize + 1;
                                listView.getRefreshableView().smoothScrollToPosition(pos);
                                // A reply shorter than pagesize means there is no further page, so
                                // pull-up is switched off. For example, 7 rows on page 2 ends
                                // paging. When the last page has exactly 10 rows, one more pull-up
                                // returns 0 rows and then switches it off.
                                if (response.data.size() < pagesize) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else if (pageno > 1) {
                                // The page that was not loaded is asked for again on the next
                                // pull-up.
                                pageno--;
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, QuoteListBean errorResponse) {
                            super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                            // Page 1 is never rolled back, so pageno stays at least 1.
                            if (pageno > 1) {
                                pageno--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after both success and failure, so the refresh
                            // indicator always stops.
                            super.onFinish();

                            listView.onRefreshComplete();
                        }
                    });
        } else {
            // Buy-quote request; same paging rules as the sell branch, but it fills buyList and
            // buyAdapter.
            new JsonController(context, JsonControllerID.ID_NEWCARORDERQUOTELIST, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<NewCarOrderQuoteListBean>(context) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NewCarOrderQuoteListBean response) {
                            Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                            if (response.status.equals("0")) {
                                if (pageno == 1) {
                                    buyList.clear();
                                }

                                buyList.addAll(response.data);
                                buyAdapter.notifyDataSetChanged();

                                int pos = (pageno - 1) * pagesize + 1;
                                listView.getRefreshableView().smoothScrollToPosition(pos);
                                if (response.data.size() < pagesize) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else if (pageno > 1) {
                                pageno--;
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, NewCarOrderQuoteListBean errorResponse) {
                            super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                            if (pageno > 1) {
                                pageno--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            listView.onRefreshComplete();
                        }
                    });
        }
    }

    @OnClick(R.id.alipay)
    public void alipayPay(View v) {
        // Selecting alipay hides the wechat option, so both check marks can't be set by tapping.
        // Tapping again clears the mark and brings wechat back. The test is for INVISIBLE, so the
        // toggle depends on the mark starting in that state.
        if (checkMarkAlipay.getVisibility() == View.INVISIBLE) {
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else {
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.wechat)
    public void wechatPay(View v) {
        // Mirror of alipayPay: selecting wechat hides the alipay option until wechat is tapped
        // again.
        if (checkMarkWechat.getVisibility() == View.INVISIBLE) {
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        } else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.pay)
    public void pay(View v) {
        boolean goWechatPay = false;
        boolean goAliPay = false;
        if (checkMarkWechat.getVisibility() == View.VISIBLE) {
            goWechatPay = true;
        }
        if (checkMarkAlipay.getVisibility() == View.VISIBLE) {
            goAliPay = true;
        }

        // If both marks were somehow visible, goAliPay wins because it is tested first.
        if (goWechatPay || goAliPay) {
            if (goAliPay) {
                // money is sent as its decimal string, for example "3000", together with orderId.
                PayHelper.newInstance(this).payAlipay("买车订单", "2|0", String.valueOf(money), orderId);
            } else {
                // This path first asks the server for a payment order and only starts payWechat
                // after the reply comes back.
                JsonObject jo = new JsonObject();
                jo.addProperty("orderNo", orderId);
                jo.addProperty("payMoney", String.valueOf(money));

                jo.addProperty("payType", "2");
                jo.addProperty("goldNum", "0");

                jo.addProperty("mobileNo", LoginHelper.getMobile());

                new JsonController(context, JsonControllerID.ID_GETMALLWEIXINPAYORDER, jo.toString(),
                        new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                // Only status "0" passes prepayId, nonceStr, timeStamp and sign to
                                // payWechat; any other status just toasts the server's info. No
                                // onFailure is overridden here, so a failed request gets only the
                                // base handler's behaviour.
                                if (response.status.equals("0")) {
                                    PayHelper.newInstance(PriceActivity.this).payWechat(context,
                                            response.object.prepayId,
                                            response.object.nonceStr,
                                            response.object.timeStamp,
                                            response.object.sign);
                                } else {
                                    Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            }
        } else {
            // Neither mark is visible, so no payment starts and the user is asked to choose one.
            Toast.makeText(context, "请选择付款方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes resource 0 to ArrayAdapter. ArrayAdapter uses that resource only in its own getView,
     * which is overridden here with a fixed row layout.
     */
    class SellPriceAdapter extends ArrayAdapter<QuoteListBean.QuoteListData> {

        LayoutInflater inflater;

        public SellPriceAdapter(Context context, int resource, List<QuoteListBean.QuoteListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Recycled rows keep their holder in the tag, so the id lookup happens once per
            // inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.price_car_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // The image loads asynchronously into picture. When a row is recycled, the new
            // displayImage call takes over the same ImageView.
            ImageLoader.getInstance().displayImage(getItem(position).carStoreImage, vh.picture);

            vh.merchantName.setText(getItem(position).carStoreName);
            vh.merchantAddress.setText(getItem(position).carStoreAddress);
            vh.merchantContact.setText(getItem(position).merchantInfoName);

            // Price is shown with its unit suffix, for example 12.5 becomes "12.5万元".
            vh.price.setText(getItem(position).price + "万元");
            vh.commissionView.setVisibility(View.VISIBLE);
            vh.commission.setText(getItem(position).commission + "元");
            vh.tvDesc.setText(getItem(position).memo);
            vh.time.setText(getItem(position).sendTime);

            return convertView;
        }

        /**
         * Holds one row's views; the constructor fills them through the holder's view binder.
         */
        class ViewHolder {
            @Bind(R.id.high_rate)
            TextView highRate;
            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.merchant_name)
            TextView merchantName;
            @Bind(R.id.merchant_address)
            TextView merchantAddress;
            @Bind(R.id.merchant_contact)
            TextView merchantContact;
            @Bind(R.id.merchant_phone)
            TextView merchantPhone;
            @Bind(R.id.merchant_view)
            LinearLayout merchantView;
            @Bind(R.id.btn_choose_price)
            Button btnChoosePrice;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.commission_view)
            LinearLayout commissionView;
            @Bind(R.id.tv_desc_tag)
            TextView tvDescTag;
            @Bind(R.id.tv_desc)
            TextView tvDesc;
            @Bind(R.id.time)
            TextView time;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    class BuyPriceAdapter extends ArrayAdapter<NewCarOrderQuoteListBean.NewCarOrderQuoteListData> {

        LayoutInflater inflater;
        /**
         * Copied from the activity's choosePay when the adapter is created and fixed afterwards.
         */
        boolean choosePrice;

        public BuyPriceAdapter(Context context, int resource, List<NewCarOrderQuoteListBean.NewCarOrderQuoteListData> objects, boolean choosePrice) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.choosePrice = choosePrice;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.price_car_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // For buy quotes the store fields sit in the nested carStoreBean instead of on the
            // item itself.
            ImageLoader.getInstance().displayImage(getItem(position).carStoreBean.carStoreImage, vh.picture);

            vh.merchantName.setText(getItem(position).carStoreBean.carStoreName);
            vh.merchantAddress.setText(getItem(position).carStoreBean.carStoreAddress);
            vh.merchantContact.setText(getItem(position).merchantInfoName);
            vh.merchantPhone.setText(getItem(position).merchantNo);

            vh.price.setText(getItem(position).price + "万元");
            vh.commissionView.setVisibility(View.VISIBLE);
            vh.commission.setText(getItem(position).commission + "元");
            vh.tvDesc.setText(getItem(position).memo);

            vh.btnChoosePrice.setClickable(choosePrice);

            vh.time.setText(getItem(position).sendTime);

            // Without choosing, the button only shows state: state "0" hides it, and any other
            // state shows it with the text "已选择".
            if (!choosePrice) {
                if (getItem(position).state.equals("0")) {
                    vh.btnChoosePrice.setVisibility(View.INVISIBLE);
                } else {
                    vh.btnChoosePrice.setVisibility(View.VISIBLE);
                    vh.btnChoosePrice.setText("已选择");
                }
            } else {
                // A new listener is set on every getView call, so a recycled row's button always
                // submits the item at the position it currently shows.
                vh.btnChoosePrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonObject jo = new JsonObject();
                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                        jo.addProperty("id", getItem(position).id);

                        // Submits the chosen quote's id. On status "0" the screen returns
                        // RESULT_OK with the same line value it was opened with, then closes.
                        new JsonController(context, JsonControllerID.ID_CHOICENEWQUOTE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                                if (response.status.equals("0")) {
                                    Intent intent = new Intent();
                                    intent.putExtra(TAG_LINE, line);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });

                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.high_rate)
            TextView highRate;
            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.merchant_name)
            TextView merchantName;
            @Bind(R.id.merchant_address)
            TextView merchantAddress;
            @Bind(R.id.merchant_contact)
            TextView merchantContact;
            @Bind(R.id.merchant_phone)
            TextView merchantPhone;
            @Bind(R.id.merchant_view)
            LinearLayout merchantView;
            @Bind(R.id.btn_choose_price)
            Button btnChoosePrice;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.commission_view)
            LinearLayout commissionView;
            @Bind(R.id.tv_desc_tag)
            TextView tvDescTag;
            @Bind(R.id.tv_desc)
            TextView tvDesc;
            @Bind(R.id.time)
            TextView time;

            /**
             * ButterKnife.bind(this, view) finds the holder's binder and fills all fourteen fields
             * from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
