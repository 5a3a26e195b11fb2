/*
 * Shows the logged-in mobile number's monthly order counts for the current year as a
 * pull-to-refresh list. onCreateView binds the list, turns on pull-down refresh and loads data at
 * once. Each pull-down reloads with the year read again from the calendar. getData sends the
 * mobile number and year, and on success rebuilds the shared list with one map per month holding
 * the month and four label/count pairs. It then sets a new ConfigurableGroupStatAdapter, which
 * renders each map as a row of four lines. When the request finishes, the refresh indicator is
 * stopped if the view still exists.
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
import com.teldavo.cymerchant.bean.CompleteNumListBean;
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

public class CompleteStatFragment extends Fragment
{

    /**
     * Bound in onCreateView and set to null by ButterKnife.unbind in onDestroyView; the network
     * callbacks test it for null because a response can arrive after the view is gone.
     */
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Row data for the list: each month is one map whose keys are the same ones getView reads. The
     * adapter is given this same list object, and each successful response clears it and fills it
     * again.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * Passes an empty arguments bundle; the fragment reads no arguments.
     */
    public static Fragment newInstance()
    {
        Bundle args = new Bundle();
        Fragment fragment = new CompleteStatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Year sent as yearTime. It stays 0 until onCreateView or a pull-down sets it, and both do
     * that before calling getData.
     */
    int thisYear = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.this_year_stat_layout, container, false);
        ButterKnife.bind(this, view);

        // Only pulling from the start is enabled, so the pull-up callback below is never expected
        // to do anything.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // The year is read again on each pull, so a refresh after the turn of the year
                // asks for the new year.
                thisYear = Calendar.getInstance().get(Calendar.YEAR);

                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {

            }
        });

        // Loads the first data straight away without waiting for the user to pull.
        thisYear = Calendar.getInstance().get(Calendar.YEAR);
        getData();

        return view;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this, listView is null, and the response callbacks return early on that check.
        ButterKnife.unbind(this);
    }

    /**
     * Builds a JSON body with mobileNo and yearTime. The year is sent as its decimal string,
     * because "" + thisYear turns the int into text.
     */
    private void getData()
    {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("yearTime", "" + thisYear);

        new JsonController(getActivity(), JsonControllerID.ID_COMPLETENUMLIST, jo.toString(),
                new MyBaseJsonHttpResponseHandler<CompleteNumListBean>(getActivity())
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CompleteNumListBean response)
                    {
                        // Nothing to show once the page is left, or when the server refuses.
                        if (getActivity() == null || listView == null || !response.status.equals("0"))
                        {
                            return;
                        }
                        // Clearing first keeps repeated refreshes from piling up duplicate months.
                        // An empty data array leaves the list empty.
                        list.clear();
                        for (CompleteNumListBean.CompleteNumListData item : response.data)
                        {
                            // Labels are fixed text: wash orders total, wash orders completed,
                            // sheet-metal/paint orders total and sheet-metal/paint orders
                            // completed. Each count is the server's string, stored unchanged.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("time", item.monthTime);
                            map.put("line1Name", "洗车订单(总订单)");
                            map.put("line1Count", item.washOrderAllNum);
                            map.put("line2Name", "洗车订单(完成订单)");
                            map.put("line2Count", item.washOrderComNum);
                            map.put("line3Name", "钣喷订单(总订单)");
                            map.put("line3Count", item.spiderOrderAllNum);
                            map.put("line4Name", "钣喷订单(完成订单)");
                            map.put("line4Count", item.spiderOrderComNum);
                            list.add(map);
                        }
                        // Resource 0 is passed because getView inflates its own row layout. A new
                        // adapter replaces the previous one on each successful load.
                        ConfigurableGroupStatAdapter adapter = new ConfigurableGroupStatAdapter(getActivity(), 0, list);
                        listView.setAdapter(adapter);
                    }

                    @Override
                    public void onFinish()
                    {
                        // Runs after the request ends, whether or not onSuccess returned early, so
                        // the refresh indicator does not keep spinning after a refused response.
                        super.onFinish();
                        if (listView == null)
                        {
                            return;
                        }
                        listView.onRefreshComplete();
                    }
                }
        );
    }

    /**
     * Inner class that renders each month map as one row, using the holder pattern.
     */
    class ConfigurableGroupStatAdapter extends ArrayAdapter<Map<String, String>>
    {

        LayoutInflater inflater;

        public ConfigurableGroupStatAdapter(Context context, int resource, List<Map<String, String>> objects)
        {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder vh;
            // Only a new row is inflated and gets a holder; a recycled convertView reuses the
            // holder stored in its tag.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.configurable_group_2_stat_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }
            else
            {
                vh = (ViewHolder) convertView.getTag();
            }
            // "yyyy-MM" becomes "yyyy年MM月"
            vh.time.setText(getItem(position).get("time").replace("-", "年") + "月");
            vh.line1Name.setText(getItem(position).get("line1Name"));
            // Counts are shown in parentheses, so a stored count of "12" is shown as "(12)".
            vh.line1Count.setText("(" + getItem(position).get("line1Count") + ")");
            vh.line2Name.setText(getItem(position).get("line2Name"));
            vh.line2Count.setText("(" + getItem(position).get("line2Count") + ")");
            vh.line3Name.setText(getItem(position).get("line3Name"));
            vh.line3Count.setText("(" + getItem(position).get("line3Count") + ")");
            vh.line4Name.setText(getItem(position).get("line4Name"));
            vh.line4Count.setText("(" + getItem(position).get("line4Count") + ")");
            return convertView;
        }

        /**
         * Keeps the views of one row so getView does not look them up again for each item.
         */
        class ViewHolder
        {
            @Bind(R.id.time)
            TextView time;
            @Bind(R.id.group_view)
            LinearLayout groupView;
            @Bind(R.id.line1_name)
            TextView line1Name;
            @Bind(R.id.line1_count)
            TextView line1Count;
            @Bind(R.id.right1)
            ImageView right1;
            @Bind(R.id.line2_name)
            TextView line2Name;
            @Bind(R.id.line2_count)
            TextView line2Count;
            @Bind(R.id.right2)
            ImageView right2;
            @Bind(R.id.line3_name)
            TextView line3Name;
            @Bind(R.id.line3_count)
            TextView line3Count;
            @Bind(R.id.right3)
            ImageView right3;
            @Bind(R.id.line4_name)
            TextView line4Name;
            @Bind(R.id.line4_count)
            TextView line4Count;
            @Bind(R.id.right4)
            ImageView right4;

            ViewHolder(View view)
            {
                ButterKnife.bind(this, view);
            }
        }
    }

}
