/*
 * Shows a month-by-month turnover list for the logged-in store, fetched one year per request and
 * extended by pull-to-refresh. onCreateView sets up the list and requests last year. Pull-down
 * restarts from last year, and pull-up steps oldYear back one year and appends that year's months.
 * The oldYear counter is shared between the refresh listener, each request and its handlers: the
 * success handler clears or appends to the shared list, and the failure handler steps the year
 * forward again. The store type from LoginHelper picks which of two endpoints and which pair of
 * order labels each request uses, and the nested adapter renders each month map as a row with two
 * labelled order lines.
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
import com.teldavo.cymerchant.bean.YearTurnCarOverCarBean;
import com.teldavo.cymerchant.bean.YearTurnOverCarBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryStatFragment extends Fragment {

    @Bind(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Rows shared by every request. Each row is a map with the keys time, money,
     * line1Name/Count/Money and line2Name/Count/Money, which the adapter's getView reads back.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Earliest year that may be requested; once a request for it succeeds, pull-up is switched
     * off.
     */
    final int minOldYear=2015;

    /**
     * Current calendar year, fixed in onCreateView. In the handlers, thisYear-1 marks a first page
     * or a pull-down reload.
     */
    int thisYear = 0;
    /**
     * Year sent with the next request. It moves down on pull-up, moves back up on failure and is
     * reset on pull-down.
     */
    int oldYear = minOldYear;

    /**
     * Builds the fragment with an empty arguments bundle; nothing in this class reads from it.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new HistoryStatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.this_year_stat_layout, container, false);
        ButterKnife.bind(this, view);
        // BOTH lets pull-down reload the list and pull-up load an older year.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Re-enables pull-up, which a successful request for minOldYear may have turned
                // off.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                // Resetting to last year makes the success handler clear the list before adding,
                // so a pull-down replaces the rows instead of appending to them.
                oldYear=thisYear-1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Steps to the year before the one last requested; onFailure undoes this step if
                // the request fails.
                oldYear--;
                getData();
            }
        });
        Calendar c = Calendar.getInstance();
        thisYear=c.get(Calendar.YEAR);
        // Starts from last year, for example 2015 when the device year is 2016, and is clamped
        // below so no year before minOldYear is requested.
        oldYear=c.get(Calendar.YEAR)-1;
        if (oldYear<minOldYear){
            oldYear=minOldYear;
        }
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listView, which is why the asynchronous callbacks check it before touching the
        // list.
        ButterKnife.unbind(this);
    }

    private void getData(){
        // A store type of "0" selects the orders fetched by getBeautyData, and any other value
        // selects getCarData. The two paths differ only in endpoint, response bean and row labels.
        if (LoginHelper.getStoreType().equals("0")){
            getBeautyData();
        }else{
            getCarData();
        }
    }

    private void getBeautyData(){
        JsonObject jo=new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        // The year is sent as a string, so 2015 becomes "2015".
        jo.addProperty("yearTime",oldYear+"");
        new JsonController(getActivity(), JsonControllerID.ID_YEARTURNOVERCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<YearTurnOverCarBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, YearTurnOverCarBean response) {
                // Ignores the reply if the fragment has lost its activity, if its view was
                // unbound, or if the status is anything other than "0". In that case the list and
                // the year counter stay as they were.
                if (getActivity() == null || listView == null || !response.status.equals("0")) {
                    return;
                }
                // Only a request for last year, whether the first page or a pull-down, replaces
                // the list; replies for older years are appended after it.
                if (oldYear==thisYear-1) {
                    list.clear();
                }
                // Each item becomes one row map. The two line names are fixed labels, and the
                // counts and amounts are copied from the bean as strings.
                for (YearTurnOverCarBean.YearTurnOverCarData item : response.data) {
                    Map<String,String> map=new HashMap<>();
                    map.put("time",item.monthTime);
                    map.put("money",item.monthMoney);
                    map.put("line1Name","洗车订单");
                    map.put("line1Count",item.washOrderNum);
                    map.put("line1Money",item.washOrderMoney);
                    map.put("line2Name","钣喷订单");
                    map.put("line2Count",item.spiderOrderNum);
                    map.put("line2Money",item.spiderOrderMoney);
                    list.add(map);
                }
                // A new adapter over the same list is set after every success, so the rows are
                // rebuilt from scratch. The resource id 0 is not used for rows because getView
                // inflates its own layout.
                ConfigurableGroupStatAdapter adapter = new ConfigurableGroupStatAdapter(getActivity(), 0, list);
                // Worked example for the selection that follows: with 12 rows already shown and 12
                // months returned, list.size() is 24, so the selection is 24 - 12 + 1 = 13.
                listView.setAdapter(adapter);
                // Shows the first row just loaded (position 0 is the list's refresh header).
                listView.getRefreshableView().setSelection(list.size() - response.data.size() + 1);
                // Once the earliest allowed year has loaded, only pull-down stays enabled, so
                // pull-up never takes oldYear below minOldYear.
                if (oldYear==minOldYear) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, YearTurnOverCarBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // A failed pull-up leaves its year to be asked for again.
                if (oldYear<thisYear-1) {
                    // The counter is raised only while it is below last year, so it never passes
                    // thisYear-1. For example, a failed pull-up for 2014 returns oldYear to 2015,
                    // while a failed first load leaves it unchanged.
                    oldYear++;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or failure. The view may already be unbound,
                // so the refresh indicator is stopped only while listView still exists.
                if (listView == null) {
                    return;
                }
                listView.onRefreshComplete();
            }
        });
    }

    private void getCarData(){
        JsonObject jo=new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("yearTime",oldYear+"");
        // Same flow as getBeautyData, but with the car endpoint and bean, whose buy and sell order
        // figures fill the two lines.
        new JsonController(getActivity(), JsonControllerID.ID_YEARTURNCAROVERCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<YearTurnCarOverCarBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, YearTurnCarOverCarBean response) {
                if (getActivity() == null || listView == null || !response.status.equals("0")) {
                    return;
                }
                // As in the beauty path, a reply for last year replaces the rows and a reply for
                // an older year appends to them.
                if (oldYear==thisYear-1) {
                    list.clear();
                }
                for (YearTurnCarOverCarBean.YearTurnCarOverCarData item : response.data) {
                    Map<String,String> map=new HashMap<>();
                    map.put("time",item.monthTime);
                    map.put("money",item.monthMoney);
                    map.put("line1Name","收车订单");
                    map.put("line1Count",item.buyCarOrderNum);
                    map.put("line1Money",item.buyCarOrderMoney);
                    map.put("line2Name","卖车订单");
                    map.put("line2Count",item.soldCarOrderNum);
                    map.put("line2Money",item.soldCarOrderMoney);
                    list.add(map);
                }
                ConfigurableGroupStatAdapter adapter = new ConfigurableGroupStatAdapter(getActivity(), 0, list);
                listView.setAdapter(adapter);
                // Shows the first row just loaded (position 0 is the list's refresh header).
                listView.getRefreshableView().setSelection(list.size() - response.data.size() + 1);
                // Turns pull-up off once minOldYear has loaded, as in the beauty path.
                if (oldYear==minOldYear) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, YearTurnCarOverCarBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // A failed pull-up leaves its year to be asked for again.
                if (oldYear<thisYear-1) {
                    oldYear++;
                }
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
     * ArrayAdapter over the shared row maps. Each row shows a month and its total, followed by two
     * order lines, each with a label, a count and an amount.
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
            // Recycles rows. A new row is inflated and its holder stored as the view's tag only
            // when no convertView is offered; otherwise the holder from the tag is reused.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.configurable_group_stat_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // A month such as "2016-05" is shown as 2016年05月: the dash becomes 年 and 月 is
            // appended.
            vh.time.setText(getItem(position).get("time").replace("-","年")+"月");
            // Totals and counts are wrapped in parentheses and amounts get the yuan sign in front.
            // Values are shown as received, without number formatting.
            vh.money.setText("(￥"+getItem(position).get("money")+")");
            vh.line1Name.setText(getItem(position).get("line1Name"));
            vh.line1Count.setText("("+getItem(position).get("line1Count")+")");
            vh.line1Money.setText("￥"+getItem(position).get("line1Money"));
            vh.line2Name.setText(getItem(position).get("line2Name"));
            vh.line2Count.setText("("+getItem(position).get("line2Count")+")");
            vh.line2Money.setText("￥"+getItem(position).get("line2Money"));
            return convertView;
        }

        /**
         * Holds one row's views so recycled rows skip the lookup. getView never sets groupView,
         * right1 or right2, although they are bound.
         */
        class ViewHolder {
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
             * Binding through the generated holder binder fills every field from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
