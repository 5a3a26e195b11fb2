/*
 * Shows a paged, pull-to-refresh list of sold-car offer requests for the logged-in mobile number
 * and lets the user submit a price offer on a row. onCreateView wires the adapter and the refresh
 * listener, then getData posts a page request and fills the list that the adapter renders. The
 * pull direction drives pageNo: pulling down restarts at page 1 and pulling up moves forward one
 * page. getView builds each row's labels from string codes on the item. Rows still open for offers
 * get a dialog whose confirmed input is posted and, on success, switches the row to its offered
 * state.
 */
package com.teldavo.cymerchant.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.SoldOfferListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.widget.ToggleableRadioButton;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SellCarPriceBenchFragment extends BaseBenchFragment {

    /**
     * Backing store shared with the adapter: ArrayAdapter keeps this same list object, so getData
     * changes it in place and then calls notifyDataSetChanged instead of building a new adapter.
     */
    List<SoldOfferListBean.SoldOfferListData> list = new ArrayList<SoldOfferListBean.SoldOfferListData>();

    public static Fragment newInstance() {
        return new SellCarPriceBenchFragment();
    }

    SoldOfferAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // adapter's default resource.
        adapter = new SoldOfferAdapter(getActivity(), 0, list);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An earlier short page may have narrowed the mode to pull-from-start only;
                // restoring BOTH lets the user page forward again after a reload.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is raised before the request, so page 1 is followed by 2, 3 and so on,
                // and the response handler appends rather than clears for any page above 1.
                pageNo++;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The first load starts at page 1 so its response replaces whatever the list holds.
        pageNo = 1;
        getData();
        return view;
    }

    /**
     * Builds the request body from the account's mobile number, a fixed page size of 20 and the
     * current pageNo, then sends it through JsonController with the sold-offer-list id.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pagesize", 20);
        jo.addProperty("pageno", pageNo);
        new JsonController(context, JsonControllerID.ID_SOLDOFFERLIST, jo.toString(), new PageHandler<SoldOfferListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoldOfferListBean response) {
                // Only status "0" counts as success; any other status goes to pageNotLoaded and
                // leaves the list as it was.
                if (response.status.equals("0")) {
                    if (isVisible)
                        Toast.makeText(SellCarPriceBenchFragment.this.getActivity(), response.info, Toast.LENGTH_SHORT).show();
                    // Page 1 replaces the existing rows so a pull-down refresh does not duplicate
                    // entries; later pages are added after the current ones.
                    if (pageNo == 1)
                        list.clear();
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // a short page means there is nothing more to load
                    if (response.data.size() < 20)
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                // Completing the refresh in onFinish rather than in onSuccess keeps stopping the
                // indicator separate from the status check.
                pullList.onRefreshComplete();
                super.onFinish();
            }
        });
    }

    /**
     * Renders each offer request into a sell_car_order_item_layout row, reusing rows through the
     * ViewHolder stored in the view's tag.
     */
    class SoldOfferAdapter extends ArrayAdapter<SoldOfferListBean.SoldOfferListData> {
        LayoutInflater inflater;

        public SoldOfferAdapter(Context context, int resource, List<SoldOfferListBean.SoldOfferListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated and bound only when there is nothing to recycle; recycled rows
            // get their holder back from the tag instead of binding again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sell_car_order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Visibility is reset on every call because a recycled row may still show the state
            // set for a different item.
            vh.price.setVisibility(View.INVISIBLE);
            vh.commission.setVisibility(View.GONE);
            vh.commissionTag.setVisibility(View.GONE);

            vh.licView.setVisibility(View.GONE);
            vh.drive_view.setVisibility(View.VISIBLE);

            // Each flag is a string code: "0" picks the first label and any other value, not just
            // "1", picks the second.
            vh.tvInStock.setText(getItem(position).type.equals("0") ? "库存有" : "库存无");
            vh.fenqiType.setText(getItem(position).payMentState.equals("0") ? "全款" : "分期");
            vh.tvPersonal.setText(getItem(position).state.equals("0") ? "个人" : "经纪");
            String brand = getItem(position).brandName;
            String series = getItem(position).seriesName;
            String model = getItem(position).modelName;

            // Strips a leading brand name from the series so it is not shown twice; with brand
            // "AB" and series "ABC1" the series shown is "C1", while a series not starting with
            // the brand is kept as it is.
            if (series.startsWith(brand))
                series = series.substring(brand.length());

            vh.brand.setText(brand);
            vh.series.setText(series);
            vh.model.setText(model);
            // sendTime is in seconds
            Date date = new Date(Long.parseLong(getItem(position).sendTime + "000"));
            // A new formatter is made for each row; it shows month, day, hour and minute in the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sdf.format(date));
            vh.vehicleType.setText(getItem(position).carType.equals("0") ? "新车" : "二手车");
            vh.state.setText("报价");
            vh.picture.setImageResource(R.drawable.default_pic);

            vh.optionsView.setVisibility(View.GONE);

            // New cars (carType "0") hide both the licence and drive sections that were made
            // visible above.
            if(getItem(position).carType.equals("0")){
                vh.licView.setVisibility(View.GONE);
                vh.drive_view.setVisibility(View.GONE);
            }

            // Used cars whose type is "1" show the three option radio groups instead, each checked
            // from a bucket of the item's minimum age, mileage and price.
            if (getItem(position).type.equals("1") && !getItem(position).carType.equals("0")) {
                vh.licView.setVisibility(View.GONE);
                vh.drive_view.setVisibility(View.GONE);
                vh.optionsView.setVisibility(View.VISIBLE);
                // Age buckets: below 2 checks rg1_1, 2 to 4 checks rg1_2, 5 or more checks rg1_3,
                // so "3" selects rg1_2. parseInt throws NumberFormatException for text that is not
                // a whole number, such as "3.5".
                int minCarAge = Integer.parseInt(getItem(position).minCarAge);
                if (minCarAge < 5) {
                    if (minCarAge < 2) {
                        vh.rg1.check(R.id.rg1_1);
                    } else {
                        vh.rg1.check(R.id.rg1_2);
                    }
                } else {
                    vh.rg1.check(R.id.rg1_3);
                }
                // Mileage splits at 5 and 10: "7.5" falls in the middle and checks rg2_2, while
                // exactly "10" checks rg2_3.
                float mile = Float.parseFloat(getItem(position).minMiles);
                if (mile < 10) {
                    if (mile < 5) {
                        vh.rg2.check(R.id.rg2_1);
                    } else {
                        vh.rg2.check(R.id.rg2_2);
                    }
                } else {
                    vh.rg2.check(R.id.rg2_3);
                }
                // Price splits at 10 and 20 the same way: "9.99" checks rg3_1 and "20" checks
                // rg3_3.
                float price = Float.parseFloat(getItem(position).minPrice);
                if (price < 20) {
                    if (price < 10) {
                        vh.rg3.check(R.id.rg3_1);
                    } else {
                        vh.rg3.check(R.id.rg3_2);
                    }
                } else {
                    vh.rg3.check(R.id.rg3_3);
                }
            }
            // offerState "0" means no offer yet, so the state label becomes clickable and opens
            // the offer dialog; any other value shows the offered label instead.
            if (getItem(position).offerState.equals("0")) {
                vh.state.setText("报价");
                Drawable dw = getResources().getDrawable(R.drawable.down);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first, otherwise the icon would not appear.
                dw.setBounds(0, 0,dw.getMinimumWidth(), dw.getMinimumHeight());
                vh.state.setCompoundDrawables(null, null, dw, null);
                vh.state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog view is inflated on each click, so values typed in an earlier
                        // dialog do not carry over.
                        View view = LayoutInflater.from(context).inflate(R.layout.offer_price_layout, null, false);
                        final EditText etPrice = ButterKnife.findById(view, R.id.price);
                        final EditText etCommission = ButterKnife.findById(view, R.id.commission);
                        final EditText etComment = ButterKnife.findById(view, R.id.comment);
                        // Commission is hidden for state "0" items, matching the check below that
                        // only requires it when state is "1".
                        if (getItem(position).state.equals("0")) {
                            etCommission.setVisibility(View.GONE);
                        }
                        final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
                                .setView(view).setPositiveButton("确定", null).setNegativeButton("取消", null).setTitle("请报价").create();
                        // replace the positive button's listener so the dialog stays open on invalid input
                        d.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialog) {

                                // getButton only returns the button once the dialog is shown,
                                // which is why the listener is attached in onShow rather than
                                // right after create.
                                Button btnPos = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPos.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String price = etPrice.getText().toString();
                                        String commission = etCommission.getText().toString();
                                        String comment = etComment.getText().toString();
                                        // With state "1", a price of "15" and an empty commission,
                                        // a toast appears and nothing is sent; with state "0" an
                                        // empty commission passes and is sent as an empty string.
                                        if (price.isEmpty() || (commission.isEmpty() && getItem(position).state.equals("1"))) {
                                            Toast.makeText(getActivity(), "请输入完整", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        JsonObject jo = new JsonObject();
                                        // position is captured as final when the row is bound, and
                                        // the item is looked up again at click time.
                                        jo.addProperty("id", SellCarPriceBenchFragment.this.adapter.getItem(position).id);
                                        jo.addProperty("price", price);
                                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                                        jo.addProperty("commission", commission);
                                        jo.addProperty("memo", comment);
                                        new JsonController(context, JsonControllerID.ID_OFFERNEWCARORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                                // The server's info message is shown whatever the
                                                // status; only status "0" closes the dialog and
                                                // updates the row.
                                                Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                                                if (response.status.equals("0")) {
                                                    dialog.dismiss();
                                                    // Marking the item locally avoids reloading the
                                                    // page: the refresh re-runs getView, which now takes
                                                    // the offered branch and drops the click listener.
                                                    getItem(position).offerState = "1";
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        d.show();
                    }
                });
            } else {
                // The drawable and listener are cleared because this row view may earlier have
                // shown an item that was still open for offers.
                vh.state.setText("已报价");
                vh.state.setCompoundDrawables(null,null,null,null);
                vh.state.setOnClickListener(null);
            }
            return convertView;
        }

        /**
         * Holds a row's child views; ButterKnife.bind fills each annotated field by finding its id
         * inside the row view.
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

            @Bind(R.id.options_view)
            View optionsView;
            @Bind(R.id.rg1_1)
            ToggleableRadioButton rg11;
            @Bind(R.id.rg1_2)
            ToggleableRadioButton rg12;
            @Bind(R.id.rg1_3)
            ToggleableRadioButton rg13;
            @Bind(R.id.rg2_1)
            ToggleableRadioButton rg21;
            @Bind(R.id.rg2_2)
            ToggleableRadioButton rg22;
            @Bind(R.id.rg2_3)
            ToggleableRadioButton rg23;
            @Bind(R.id.rg3_1)
            ToggleableRadioButton rg31;
            @Bind(R.id.rg3_2)
            ToggleableRadioButton rg32;
            @Bind(R.id.rg3_3)
            ToggleableRadioButton rg33;
            @Bind(R.id.rg1)
            RadioGroup rg1;
            @Bind(R.id.rg2)
            RadioGroup rg2;
            @Bind(R.id.rg3)
            RadioGroup rg3;
            @Bind(R.id.drive_view)View drive_view;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
