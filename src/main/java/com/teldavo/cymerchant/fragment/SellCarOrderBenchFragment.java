/*
 * Shows a paged, pull-to-refresh list of the logged-in user's sold-car orders and lets orders at
 * state 30 or later have their state changed through a dialog. onCreateView attaches the adapter
 * to the inherited pullList and loads page 1; pulling down resets to page 1, pulling up moves to
 * the next page, and both call getData, which sends the credentials and paging values and merges
 * the reply into the list the adapter reads. The adapter turns each order's codes into labels
 * through orderStates and builds the state dialog from orderProcess. Closing that dialog by any
 * means except its cancel button reloads page 1.
 */
package com.teldavo.cymerchant.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.VehicleOrderStateAdapter;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.bean.SoldCarOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.VehicleOrderDetailActivity;
import com.teldavo.cymerchant.widget.ToggleableRadioButton;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellCarOrderBenchFragment extends BaseBenchFragment {


    /**
     * The adapter is created over this same list instance, so getData changes it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    List<SoldCarOrderListBean.SoldCarOrderListData> list = new ArrayList<>();
    SellCarOrderAdapter adapter;

    public SellCarOrderBenchFragment(){

    }

    /**
     * The fragment is built through its no-argument constructor, with no arguments bundle.
     */
    public static Fragment newInstance() {
        return new SellCarOrderBenchFragment();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view must be created first, because pullList, which is used right after, comes
        // from BaseBenchFragment, as do pageNo, context and isVisible.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Resource id 0 is harmless here because getView inflates its own row layout and never
        // uses the ArrayAdapter resource.
        adapter = new SellCarOrderAdapter(getActivity(), 0, list);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down turns both directions back on, since a short page may have switched
                // the mode to PULL_FROM_START, which disables loading more.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page; the reply is appended because getData clears the list
                // only when pageNo is 1.
                pageNo++;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is reduced by one to reach the adapter item, which
                    // assumes exactly one row ahead of the items; for example, position 1 opens
                    // item 0.
                    Intent intent = new Intent(getActivity(), VehicleOrderDetailActivity.class);
                    intent.putExtra("TAG_ID", adapter.getItem(position-1).id);
                    intent.putExtra("TAG_ORDER_TYPE", adapter.getItem(position-1).orderType);
                    startActivity(intent);

            }
        });

        // First load when the view is created, with the same page reset the pull-down uses.
        pageNo = 1;
        getData();

        return v;
    }

    /**
     * Sends the stored mobile number and password with the current pageNo and a fixed page size of
     * 20. The reply is parsed into SoldCarOrderListBean, and the handler below updates the list
     * and the refresh state.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", 20);
        new JsonController(context, JsonControllerID.ID_SOLDCARORDERLIST, jo.toString(), new PageHandler<SoldCarOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoldCarOrderListBean response) {
                // Status "0" is the only path that changes the list; any other status calls
                // pageNotLoaded and leaves the current rows as they are.
                if (response.status.equals("0")) {
                    if (isVisible) {
                        Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                    }
                    // Page 1 replaces the content and later pages append; for example, three full
                    // pages leave 60 rows.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // A page with fewer than 20 rows is taken as the last one: 7 rows on page 2
                    // switch to pull-down only, until a pull-down sets Mode.BOTH again.
                    if (response.data.size() < 20) {
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator once the request is over, in the success case and
                // the non-zero status case alike.
                super.onFinish();
                pullList.onRefreshComplete();
            }

        });
    }




    /**
     * An inner class, so it reads the fragment's context, orderStates, orderProcess, pullList,
     * pageNo and getData directly.
     */
    class SellCarOrderAdapter extends ArrayAdapter<SoldCarOrderListBean.SoldCarOrderListData> {
        LayoutInflater inflater;

        public SellCarOrderAdapter(Context context, int resource, List<SoldCarOrderListBean.SoldCarOrderListData> objects) {
            super(context, resource, objects);
            // The inflater comes from the context passed in, and getView uses it for every new
            // row.
            inflater = LayoutInflater.from(context);
        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a reused row brings its holder back through the tag. For the
            // same reason, every text and visibility that varies is set again on each call, or a
            // row would keep values from the item it showed before.
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sell_car_order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }



            vh.series.setText(getItem(position).seriesName);
            vh.model.setText(getItem(position).modelName);

            // sendTime is read as seconds, and appending "000" turns it into milliseconds:
            // "1500000000" becomes 1500000000000. An empty sendTime becomes "000", which is 0, and
            // non-digits throw NumberFormatException.
            Date date = new Date(Long.parseLong(getItem(position).sendTime+"000"));
            // The date is formatted as month, day, hour and minute in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            vh.date.setText(sdf.format(date));

            vh.licTime.setText(getItem(position).licenceTime);
            vh.brand.setText(getItem(position).brandName);


            // A blank or all-space price clears the text; otherwise the raw price is wrapped with
            // a currency sign in front and a unit after it.
            if (!getItem(position).price.trim().isEmpty()) {
                vh.price.setText("￥" + getItem(position).price + "万");
            } else {
                vh.price.setText("");
            }

            // carType "0" hides the licence and mileage rows. Any other value shows the licence
            // row, and shows the mileage row only when drivingRange is non-empty.
            if (getItem(position).carType.equals("0")) {
                vh.vehicleType.setText("新车");
                vh.licView.setVisibility(View.GONE);
                vh.drive_view.setVisibility(View.GONE);
            } else {
                vh.vehicleType.setText("二手车");
                vh.licView.setVisibility(View.VISIBLE);
                if (getItem(position).drivingRange.isEmpty()) {
                    vh.drive_view.setVisibility(View.GONE);
                } else {
                    vh.drive_view.setVisibility(View.VISIBLE);
                    vh.drive_distance.setText(getItem(position).drivingRange + "万公里");
                }
            }

            // The options panel is hidden by default and shown only in the branch below, so
            // recycled rows don't keep it visible.
            vh.optionsView.setVisibility(View.GONE);
            // When type is not "0" and carType is not "0", the branch hides the licence and
            // mileage rows again and shows the options panel, with one button checked in each
            // group from the order's minimum figures.
            if (getItem(position).type.equals("0")) {
                vh.tvInStock.setText("库存有");
            } else {
                vh.tvInStock.setText("库存无");
                //如果是新车，则不会有选项
                if (!getItem(position).carType.equals("0")) {
                    vh.licView.setVisibility(View.GONE);
                    vh.drive_view.setVisibility(View.GONE);
                    vh.optionsView.setVisibility(View.VISIBLE);
                    // Age buckets: below 2 checks rg1_1, 2 to 4 checks rg1_2, and 5 or more checks
                    // rg1_3; for example, minCarAge "3" checks rg1_2. An empty or non-integer
                    // value throws.
                    int year = Integer.parseInt(getItem(position).minCarAge);
                    if (year < 5) {
                        if (year < 2) {
                            vh.rg1.check(R.id.rg1_1);
                        } else {
                            vh.rg1.check(R.id.rg1_2);
                        }
                    } else {
                        vh.rg1.check(R.id.rg1_3);
                    }

                    // Mileage buckets: below 5, from 5 to below 10, and 10 or more; for example,
                    // "7.5" checks rg2_2.
                    float drive = Float.parseFloat(getItem(position).minMiles);
                    if (drive < 10) {
                        if (drive < 5) {
                            vh.rg2.check(R.id.rg2_1);
                        } else {
                            vh.rg2.check(R.id.rg2_2);
                        }
                    } else {
                        vh.rg2.check(R.id.rg2_3);
                    }

                    // Price buckets: below 10, from 10 to below 20, and 20 or more; for example,
                    // "20" checks rg3_3.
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


            }

            // orderType "3" or "5" gets one label and every other type gets the other. The state
            // dialog later reads this label back to decide what its toggle button does.
            if (getItem(position).orderType.equals("3") || getItem(position).orderType.equals("5")) {
                vh.fenqiType.setText("分期");
            } else {
                vh.fenqiType.setText("全款");
            }

            // state "0" hides the commission tag and clears the commission. Any other value shows
            // the tag and the commission with a unit suffix.
            if (getItem(position).state.equals("0")) {
                vh.tvPersonal.setText("个人");
                vh.commissionTag.setVisibility(View.GONE);
                vh.commission.setText("");
            } else {
                vh.tvPersonal.setText("经纪");
                vh.commissionTag.setVisibility(View.VISIBLE);
                vh.commission.setText(getItem(position).commission + "元");
            }

            // Looks up the label for the orderState code; a code missing from orderStates yields
            // null from the map.
            vh.state.setText(orderStates.get(getItem(position).orderState));

            if (getItem(position).carPic.isEmpty() || getItem(position).carPic.equals("http://")) {
                vh.picture.setImageResource(R.drawable.default_pic);
            } else {
                String carPicUri = getItem(position).carPic;
                if (!carPicUri.startsWith("http://")) {
                    carPicUri = "http://" + carPicUri;
                }
                ImageLoader.getInstance().displayImage(carPicUri, vh.picture);
            }


            // A final copy of the holder is needed so the listener can read fenqiType. The
            // listener is rebuilt on every getView call, so it captures this call's position.
            final ViewHolder holder = vh;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lists the steps of the order's own type from orderProcess; an orderType that
                    // isn't one of its four keys gets null steps.
                    final VehicleOrderStateAdapter stateAdapter = new VehicleOrderStateAdapter(context, 0, orderProcess.get(getItem(position).orderType), getItem(position).orderState, getItem(position).orderType, getItem(position).orderType, getItem(position).id);

                    String orderTypePair;
                    // Pairs types 3 with 4 and 5 with 6, and maps any other type to "5"; for
                    // example, "4" gives "3". The second adapter lists the paired type's steps so
                    // the dialog can switch between the two.
                    switch(getItem(position).orderType){
                        case "3":
                            orderTypePair = "4";
                            break;
                        case "4":
                            orderTypePair = "3";
                            break;
                        case "5":
                            orderTypePair = "6";
                            break;
                        default:
                            orderTypePair = "5";
                            break;

                    }

                    final VehicleOrderStateAdapter stateAdapterPair = new VehicleOrderStateAdapter(context, 0, orderProcess.get(orderTypePair), getItem(position).orderState, orderTypePair, getItem(position).orderType, getItem(position).id);

                    final ListView listView = new ListView(context);
                    listView.setAdapter(stateAdapter);

                    // A one-element array lets the anonymous listeners write the flag. It starts
                    // true, and only the cancel button clears it.
                    final boolean[] stateChanged = {true};
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)).setTitle("选择订单状态").setView(listView).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            stateChanged[0] = false;
                        }
                    });
                    // The toggle button appears only at state "30". Its click handler is left null
                    // here and replaced in onShow, so pressing it switches the list instead of
                    // closing the dialog.
                    if (getItem(position).orderState.equals("30")) {
                        builder.setPositiveButton(holder.fenqiType.getText().toString().equals("全款") ? "转分期" : "转全款", null);

                    }

                    final AlertDialog dialog = builder.create();
                    // Both adapters receive the same dialog, whichever of them the list is
                    // showing.
                    stateAdapter.parentDialog = dialog;
                    stateAdapterPair.parentDialog = dialog;
                    // Back presses and outside touches don't close the dialog, so it closes only
                    // through its buttons or the adapters.
                    dialog.setCancelable(false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any close other than the cancel button reloads page 1 with both pull
                            // directions enabled.
                            if (stateChanged[0]) {
                                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                                pageNo = 1;
                                getData();
                            }
                        }
                    });

                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // b is null when no positive button was set, that is, when the state
                            // isn't "30".
                            Button b = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                            if(b != null) {
                                b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String btnText = ((Button)v).getText().toString();
                                        // For a full-payment order, the first press shows the
                                        // paired steps; for an instalment order, the same text
                                        // shows the order's own steps. Each press flips the button
                                        // text, so clicks alternate between the two adapters.
                                        if (holder.fenqiType.getText().toString().equals("全款")) {
                                            if (btnText.equals("转分期")) {
                                                listView.setAdapter(stateAdapterPair);
                                                ((Button)v).setText("转全款");
                                            } else {
                                                listView.setAdapter(stateAdapter);
                                                ((Button)v).setText("转分期");
                                            }
                                        } else {
                                            if (btnText.equals("转分期")) {
                                                listView.setAdapter(stateAdapter);
                                                ((Button)v).setText("转全款");
                                            } else {
                                                listView.setAdapter(stateAdapterPair);
                                                ((Button)v).setText("转分期");
                                            }
                                        }


                                    }
                                });
                            }
                        }
                    });
                    dialog.show();
                }
            };

            // The state is parsed as an integer: "25" gets no dialog and "100" does. The listener
            // is cleared in the first case so a recycled row doesn't keep the previous item's
            // listener.
            if(Integer.parseInt(getItem(position).orderState) < 30){
                vh.state.setOnClickListener(null);
            }else {
                vh.state.setOnClickListener(listener);
            }
            return convertView;
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor through the matching
         * ViewBinder, which fails if any id is missing from the row.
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
            @Bind(R.id.drive_distance)
            TextView drive_distance;
            @Bind(R.id.drive_view)
            View drive_view;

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


            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }


        }
    }

    /**
     * Maps the four orderType codes used by the pairing switch to that type's state codes, in the
     * order the dialog lists them. Every sequence ends in "100".
     */
    final Map<String, String[]> orderProcess = new HashMap<String, String[]>() {
        {
            put("3", new String[]{"25", "30", "40", "50", "60", "70", "100"});
            put("4", new String[]{"25", "30", "35", "70", "100"});
            put("5", new String[]{"10", "20", "25", "30", "40", "50", "60", "70", "100"});
            put("6", new String[]{"10", "20", "25", "30", "35", "70", "100"});
        }
    };

    /**
     * Maps state codes to display labels. Every code that appears in orderProcess has an entry
     * here.
     */
    final Map<String, String> orderStates = new HashMap<String, String>() {
        {

            put("10", "找车");
            put("20", "报价");
            put("25", "未付款");
            put("30", "预约中");
            put("35", "付尾款");
            put("40", "收集资料");
            put("50", "等待放款");
            put("60", "付首付");
            put("70", "交车中");
            put("100", "完成");
        }
    };
}
