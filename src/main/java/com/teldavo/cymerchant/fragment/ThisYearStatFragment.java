/*
 * Shows the store's turnover for each month as a pull-to-refresh list of grouped rows.
 * onCreateView binds the list, wires pull-to-refresh and fires the first load. getData picks one
 * of two requests by the logged-in store type, and both send the store's mobile number. Each
 * success handler flattens the response items into string maps with the same eight keys and hands
 * them to a new ConfigurableGroupStatAdapter, so one adapter renders both store types. Each
 * request's onFinish ends the refresh indicator.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.MonthTurnCarOverCarBean;
import com.teldavo.cymerchant.bean.MonthTurnOverCarBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThisYearStatFragment extends Fragment{

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView; the response callbacks test it for null to tell whether the view still
     * exists.
     */
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    /**
     * The bundle carries no arguments, and nothing in the fragment reads any.
     */
    public static Fragment newInstance(){
        Bundle bundle = new Bundle();
        Fragment fragment = new ThisYearStatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.this_year_stat_layout,container,false);
        // Must run before the listener setup below, since listView is null until it is bound.
        ButterKnife.bind(this,view);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        // Loads once on creation; every later load comes from a pull gesture, and each load
        // replaces the adapter.
        getData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listView, so callbacks from requests still in flight skip the destroyed view.
        ButterKnife.unbind(this);
    }

    private void getData(){
        // Store type "0" takes getBeautyData; any other value takes getCarData.
        if(LoginHelper.getStoreType().equals("0")){
            getBeautyData();
        }else{
            getCarData();
        }
    }

    private void getBeautyData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        // Nothing else is called on the controller, so building it is what sends the request; the
        // handler receives the reply parsed as MonthTurnOverCarBean.
        new JsonController(getActivity(), JsonControllerID.ID_MONTHTURNOVERCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<MonthTurnOverCarBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MonthTurnOverCarBean response) {
                // Returns without touching the UI when the fragment has left its activity, when
                // its view is gone (listView nulled by unbind), or when the status is anything but
                // "0"; the list on screen then stays as it was.
                if (getActivity() == null || listView == null || !response.status.equals("0")) {
                    return;
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                Map<String, String> map;
                // Each month item becomes one map, with line1 holding car wash orders and line2
                // sheet metal and paint orders; the row titles are fixed here as display text.
                for (MonthTurnOverCarBean.MonthTurnOverCarData item : response.data) {
                    map = new HashMap<String, String>();
                    map.put("time", item.monthTime);
                    map.put("money", item.monthMoney);
                    map.put("line1Name", "洗车订单");
                    map.put("line1Count", item.washOrderNum);
                    map.put("line1Money", item.washOrderMoney);
                    map.put("line2Name", "钣喷订单");
                    map.put("line2Count", item.spiderOrderNum);
                    map.put("line2Money", item.spiderOrderMoney);
                    list.add(map);
                }
                // A fresh adapter replaces the old one on each load, so rows never mix data from
                // two responses, and an empty data list gives an empty list. The resource id 0 is
                // not used for rows, because getView inflates its own layout.
                ConfigurableGroupStatAdapter adapter = new ConfigurableGroupStatAdapter(getActivity(), 0, list);
                listView.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (listView == null) {
                    return;
                }
                // Stops the pull-to-refresh indicator; without this call a pull would leave the
                // spinner running.
                listView.onRefreshComplete();
            }
        });
    }

    private void getCarData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(getActivity(), JsonControllerID.ID_MONTHTURNCAROVERCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<MonthTurnCarOverCarBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MonthTurnCarOverCarBean response) {
                // Same guards as in getBeautyData: no activity, a destroyed view or a status other
                // than "0" leave the list unchanged.
                if (getActivity() == null || listView == null || !response.status.equals("0")) {
                    return;
                }
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                Map<String, String> map;
                // Maps vehicle data onto the same keys, line1 for bought cars and line2 for sold
                // cars, so the adapter needs no knowledge of the store type.
                for (MonthTurnCarOverCarBean.MonthTurnCarOverCarData item : response.data) {
                    map = new HashMap<String, String>();
                    map.put("time", item.monthTime);
                    map.put("money", item.monthMoney);
                    map.put("line1Name", "收车订单");
                    map.put("line1Count", item.buyCarOrderNum);
                    map.put("line1Money", item.buyCarOrderMoney);
                    map.put("line2Name", "卖车订单");
                    map.put("line2Count", item.soldCarOrderNum);
                    map.put("line2Money", item.soldCarOrderMoney);
                    list.add(map);
                }
                ConfigurableGroupStatAdapter adapter = new ConfigurableGroupStatAdapter(getActivity(), 0, list);
                listView.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (listView == null) {
                    return;
                }
                listView.onRefreshComplete();
            }
        });
    }



    /**
     * Renders each map as one grouped row: a month header with its total, then two order lines,
     * each with a count and an amount. It reads fixed keys, so every map must carry all eight of
     * them.
     */
    class ConfigurableGroupStatAdapter extends ArrayAdapter<Map<String, String>> {
        LayoutInflater inflater;

        public ConfigurableGroupStatAdapter(Context context, int resource, List<Map<String, String>> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates and binds a holder only for new rows; recycled rows fetch theirs from the
            // tag, which saves repeating the view lookups while scrolling.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.configurable_group_stat_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else{
                vh = (ViewHolder) convertView.getTag();
            }
            // Each "-" becomes 年 and 月 is appended, so a month value "Y-M" shows as "Y年M月". Every
            // text view is rewritten on each call, so a recycled row shows no text left over from
            // its previous item.
            vh.time.setText(getItem(position).get("time").replace("-", "年") + "月");
            vh.money.setText("(￥" + getItem(position).get("money") + ")");
            vh.line1Name.setText(getItem(position).get("line1Name"));
            // Counts go in parentheses and amounts get a ￥ prefix: for example, line1Count "3" and
            // line1Money "50" show as "(3)" and "￥50".
            vh.line1Count.setText("(" + getItem(position).get("line1Count") + ")");
            vh.line1Money.setText("￥" + getItem(position).get("line1Money"));
            vh.line2Name.setText(getItem(position).get("line2Name"));
            vh.line2Count.setText("(" + getItem(position).get("line2Count") + ")");
            vh.line2Money.setText("￥" + getItem(position).get("line2Money"));


            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.time)
            TextView time;
            @Bind(R.id.money)
            TextView money;
            @Bind(R.id.group_view)
            LinearLayout groupView;
            @Bind(R.id.line1_name)
            TextView line1Name;
            @Bind(R.id.line1_count)
            TextView line1Count;
            @Bind(R.id.right1)
            ImageView right1;
            @Bind(R.id.line1_money)
            TextView line1Money;
            @Bind(R.id.line2_name)
            TextView line2Name;
            @Bind(R.id.line2_count)
            TextView line2Count;
            @Bind(R.id.right2)
            ImageView right2;
            @Bind(R.id.line2_money)
            TextView line2Money;

            /**
             * Binds the holder's fields through the matching ViewBinder; this runs once for each
             * inflated row.
             */
            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

}
