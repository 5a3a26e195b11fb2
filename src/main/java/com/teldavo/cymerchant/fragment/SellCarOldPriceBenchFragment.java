/*
 * Shows a paged, pull-to-refresh list of the user's car quote requests fetched from the server,
 * and lets the user submit a price for items not yet quoted. onCreateView attaches the adapter and
 * a refresh listener that resets or advances pageNo before each getData call. getData posts the
 * page request and, when the status is "0", replaces or extends the shared list and refreshes the
 * adapter. SoldOfferAdapter draws each item through a ViewHolder. For an item whose offerState is
 * "0" it opens a dialog whose positive button posts the quote and marks the item quoted locally.
 * The fragment and the adapter hold the same list object, so changing it and then calling
 * notifyDataSetChanged is how new data reaches the screen.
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

/**
 * pullList, pageNo, context, isVisible and PageHandler are not declared in this class and are used
 * as inherited from BaseBenchFragment.
 */
public class SellCarOldPriceBenchFragment extends BaseBenchFragment {


    public static Fragment newInstance() {
        return new SellCarOldPriceBenchFragment();
    }

    SoldOfferAdapter adapter;
    /**
     * The adapter is built over this exact list, and ArrayAdapter keeps the List it is given, so
     * clear and addAll here followed by notifyDataSetChanged update the rows.
     */
    List<SoldOfferListBean.SoldOfferListData> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // pullList is used right after this call, so the base view must have created it by the
        // time super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The resource id 0 is never inflated, because getView is overridden and inflates its own
        // row layout.
        adapter = new SoldOfferAdapter(getActivity(), 0, list);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up, which getData switches off once a short page shows there are
                // no more items.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page; getData appends it because pageNo is no longer 1.
                pageNo++;
                getData();
            }
        });

        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

            }
        });
        // First load on view creation, starting from page 1.
        pageNo = 1;
        getData();
        return view;
    }

    /**
     * Sends the page size, current pageNo and the logged-in mobile number; the page size 20 must
     * match the short-page check below.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("pagesize", 20);
        jo.addProperty("pageno", pageNo);
        jo.addProperty("mobileNo", LoginHelper.getMobile());

        new JsonController(context, JsonControllerID.ID_HISTORYSOLDCARQUOTELIST, jo.toString(), new PageHandler<SoldOfferListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoldOfferListBean response) {
                // Only status "0" fills the list. Any other status leaves the list and the adapter
                // unchanged.
                if (response.status.equals("0")) {
                    if (isVisible) {
                        Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                    }
                    // Page 1 replaces the list and later pages append. For example, after three
                    // pages (60 items) a pull-down sets pageNo to 1, clears all 60 and adds the
                    // fresh 20.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);

                    adapter.notifyDataSetChanged();

                    // A page with fewer than 20 items is taken as the last one, so pull-up is
                    // switched off. For example, 13 items leave only pull-down until the next
                    // refresh sets BOTH again.
                    if (response.data.size() < 20) {
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator so the list can be pulled again, whatever the
                // response status.
                pullList.onRefreshComplete();
                super.onFinish();
            }
        });
    }

    /**
     * Draws each quote row and, for unquoted items, attaches the quoting dialog.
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
            // Rows are recycled: a new row is inflated and bound once, and a reused row brings
            // back its holder from the tag. Every view the per-item rules touch must therefore be
            // set again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sell_car_order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // This clears the licence row and shows the drive row, as a new row has it, before the
            // per-item rules run.
            vh.licView.setVisibility(View.GONE);
            vh.drive_view.setVisibility(View.VISIBLE);

            // For each of these three fields "0" picks the first label and any other value picks
            // the second. The fields must not be null, or equals throws.
            vh.tvInStock.setText(getItem(position).type.equals("0") ? "库存有" : "库存无");
            vh.fenqiType.setText(getItem(position).payMentState.equals("0") ? "全款" : "分期");
            vh.tvPersonal.setText(getItem(position).state.equals("0") ? "个人" : "经纪");

            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).seriesName;
            String modelName = getItem(position).modelName;
            // Removes a repeated brand prefix from the series name, so brand "AB" with series
            // "ABC5" shows series "C5".
            if (seriesName.startsWith(brandName)) {
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brand.setText(brandName);
            vh.series.setText(seriesName);
            vh.model.setText(modelName);

            // sendTime is in seconds; append "000" to get milliseconds
            Date date = new Date(Long.parseLong(getItem(position).sendTime + "000"));
            // Formats in the device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sdf.format(date));
            vh.vehicleType.setText(getItem(position).carType.equals("0") ? "新车" : "二手车");
            vh.state.setText("报价");
            vh.picture.setImageResource(R.drawable.default_pic);

            // Hidden by default; only the used-car, not-in-stock branch below shows it again.
            vh.optionsView.setVisibility(View.GONE);

            // New cars (carType "0") show neither the licence row nor the drive row.
            if (getItem(position).carType.equals("0")) {
                vh.licView.setVisibility(View.GONE);
                vh.drive_view.setVisibility(View.GONE);
            }


            if (getItem(position).type.equals("0")) {
                vh.tvInStock.setText("库存有");
            } else {
                vh.tvInStock.setText("库存无");

                // For a used car that is not in stock, the three radio groups show which band each
                // minimum falls into. Each field must parse as a number, or this throws.
                if (!getItem(position).carType.equals("0")) { //二手车 非库存
                    vh.licView.setVisibility(View.GONE);
                    vh.drive_view.setVisibility(View.GONE);
                    vh.optionsView.setVisibility(View.VISIBLE);

                    // Bands: under 2 checks rg1_1, 2 to 4 checks rg1_2, and 5 or more checks
                    // rg1_3; for example 3 checks rg1_2.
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

                    // Bands: under 5 checks rg2_1, 5 up to under 10 checks rg2_2, and 10 or more
                    // checks rg2_3; for example 7.5 checks rg2_2.
                    float minMiles = Float.parseFloat(getItem(position).minMiles);

                    if (minMiles < 10.0F) {
                        if (minMiles < 5.0F) {
                            vh.rg2.check(R.id.rg2_1);
                        } else {
                            vh.rg2.check(R.id.rg2_2);
                        }
                    } else {
                        vh.rg2.check(R.id.rg2_3);
                    }

                    // Bands: under 10 checks rg3_1, 10 up to under 20 checks rg3_2, and 20 or more
                    // checks rg3_3; 20.0 itself checks rg3_3.
                    float minPrice = Float.parseFloat(getItem(position).minPrice);

                    if (minPrice < 20.0F) {
                        if (minPrice < 10.0F) {
                            vh.rg3.check(R.id.rg3_1);
                        } else {
                            vh.rg3.check(R.id.rg3_2);
                        }
                    } else {
                        vh.rg3.check(R.id.rg3_3);
                    }
                }
            }

            // offerState "0" means the item has no quote yet, so the state label gets an arrow and
            // a click handler that opens the quoting dialog.
            if (getItem(position).offerState.equals("0")) {
                vh.state.setText("报价");


                Drawable drawable = getResources().getDrawable(R.drawable.down);
                // setCompoundDrawables draws nothing unless the drawable already has bounds, so
                // they are set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vh.state.setCompoundDrawables(null, null, drawable, null);

                vh.state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final View view = LayoutInflater.from(context).inflate(R.layout.offer_price_layout, null, false);
                        final EditText etPrice = ButterKnife.findById(view, R.id.price);
                        final EditText etCommission = ButterKnife.findById(view, R.id.commission);
                        final EditText etComment = ButterKnife.findById(view, R.id.comment);

                        // When state is "0" the commission field is hidden, and the check below
                        // then does not require it.
                        if (getItem(position).state.equals("0")) {
                            etCommission.setVisibility(View.GONE);
                        }

                        // The positive button gets a null listener here and its real one in
                        // onShow. A listener set through setOnClickListener does not dismiss the
                        // dialog by itself, so the dialog stays open after a validation toast or a
                        // non-"0" reply. The button only exists once the dialog is shown.
                        final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)).setView(view)
                                .setPositiveButton("确定", null)
                                .setNegativeButton("取消", null)
                                .setTitle("请报价").create();
                        d.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialog) {
                                Button btnPos = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPos.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String price = etPrice.getText().toString();
                                        String commission = etCommission.getText().toString();
                                        String comment = etComment.getText().toString();

                                        // Price is always required; commission is required only
                                        // when state is not "0". For example, state "1", price
                                        // "12" and an empty commission give the toast and keep the
                                        // dialog open.
                                        if (price.isEmpty() || (commission.isEmpty() && !getItem(position).state.equals("0"))) {
                                            Toast.makeText(getActivity(), "请输入完整", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        //确定报价
                                        JsonObject jo = new JsonObject();
                                        // The item is read from list, the same object the adapter
                                        // holds, so this is the item at getItem(position).
                                        // commission is sent even when its field was hidden.
                                        jo.addProperty("id", list.get(position).id);
                                        jo.addProperty("price", price);
                                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                                        jo.addProperty("commission", commission);
                                        jo.addProperty("memo", comment);
                                        new JsonController(context, JsonControllerID.ID_OFFERNEWCARORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                                // The server's info text is shown for every reply.
                                                // Only status "0" closes the dialog and marks the
                                                // item.
                                                Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                                                if (response.status.equals("0")) {
                                                    dialog.dismiss();
                                                    // Marks the item quoted locally, so the redraw
                                                    // switches the row to the quoted state without
                                                    // fetching the page again.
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

                // Unquoted rows show placeholder commission and price text.
                vh.commissionTag.setVisibility(View.VISIBLE);
                vh.commission.setVisibility(View.VISIBLE);
                vh.commission.setText("--");
                vh.price.setText("￥--万");
            } else {
                vh.state.setText("已报价");
                // Clears the arrow and the click handler a recycled unquoted row may still carry,
                // so a quoted row cannot open the dialog.
                vh.state.setCompoundDrawables(null, null, null, null);
                vh.state.setOnClickListener(null);
                // Commission is shown only when it is present and not "0"; for example "500" is
                // shown as 500 with the unit appended, and "0" or null hides both the tag and the
                // value.
                if (getItem(position).commission != null && !getItem(position).commission.equals("0")) {
                    vh.commissionTag.setVisibility(View.VISIBLE);
                    vh.commission.setVisibility(View.VISIBLE);

                    vh.commission.setText(getItem(position).commission + "元");
                } else {
                    vh.commissionTag.setVisibility(View.GONE);
                    vh.commission.setVisibility(View.GONE);
                }

                // Builds the text from the raw price string with a currency sign before it and a
                // unit after it; price is not parsed, so a null shows as "null".
                vh.price.setText("￥" + getItem(position).price + "万");
            }

            return convertView;
        }

        /**
         * ButterKnife.bind fills every annotated field from one inflated row; each id is required
         * by default, so the row layout must contain all of them or binding throws.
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
            @Bind(R.id.drive_view)
            View drive_view;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);

            }
        }
    }
}
