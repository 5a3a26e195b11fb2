/*
 * Shows one tab of wash orders in a pull-to-refresh list, in pages of twenty. The tab index from
 * the arguments, together with whether the signed-in user is the boss, decides which order-list
 * request getData sends. Pulling down reloads page one, and pulling up appends the next page.
 * Tapping a row opens the order's details, except on tab 0 for the boss.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.teldavo.cymerchant.adapter.WashOrderAdapter;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.bean.WashOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.OrderDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class WashOrderAllFragment extends BaseBenchFragment {

    /**
     * Tab positions passed to newInstance and kept in index.
     */
    public static final int INDEX_WASH_0 = 0;
    public static final int INDEX_WASH_1 = 1;
    public static final int INDEX_WASH_2 = 2;
    public static final int INDEX_WASH_3 = 3;
    public static final String TAG_INDEX="TAG_INDEX";
    int index;

    public static Fragment newInstance(int index){
        Fragment f=new WashOrderAllFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(TAG_INDEX,index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; getArguments is null for an instance made any
        // other way.
        index = getArguments().getInt(TAG_INDEX);
    }

    List<WashOrderListBean.WashOrderListData> list = new ArrayList <>();
    WashOrderAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new WashOrderAdapter(context, 0, list);
        //下拉刷新
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up, which is switched off after a short page, is turned back on before page
                // 1 loads again.
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                pageNo++;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows do nothing for the boss on tab 0; every other case opens the detail screen.
                if (!LoginHelper.isBoss()||index!=INDEX_WASH_0){
                    Intent intent=new Intent(getActivity(), OrderDetailActivity.class);
                    // The list's positions are offset by one header row, so position 1 is list
                    // item 0.
                    intent.putExtra("TAG_ID",list.get(position - 1).id);
                    intent.putExtra("TAG_TYPE", true);
                    startActivity(intent);
                }
            }
        });
        pullList.setAdapter(adapter);
        // First load as soon as the view exists.
        pageNo = 1;
        getData();
        return view;
    }

    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", 20);
        JsonControllerID id;
        // The boss gets sold, all, reception and running orders on tabs 0 to 3. Others get all,
        // reception and running on tabs 0 to 2. An index outside those choices keeps the first
        // request, so a non-boss index 3 loads all orders.
        if (LoginHelper.isBoss()){
            id=JsonControllerID.ID_WASHSOLDORDERLIST;
            if (index == INDEX_WASH_1)
                id=JsonControllerID.ID_WASHORDERALLLIST;
            else if (index == INDEX_WASH_2)
                id=JsonControllerID.ID_RECEPTIONWASHORDERLIST;
            else if (index == INDEX_WASH_3)
                id=JsonControllerID.ID_RUNNINGWASHORDERLIST;
        }else{
            id=JsonControllerID.ID_WASHORDERALLLIST;
            if (index == INDEX_WASH_1)
                id=JsonControllerID.ID_RECEPTIONWASHORDERLIST;
            else if (index == INDEX_WASH_2)
                id=JsonControllerID.ID_RUNNINGWASHORDERLIST;
        }
        new JsonController(context, id, jo.toString(), new PageHandler<WashOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, WashOrderListBean response) {
                if (response.status.equals("0")) {
                    // The server's info text is shown only while the page is resumed and visible.
                    if (isResume && isVisible) {
                        Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                    }
                    // Page 1 replaces the rows; later pages append to them.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // Fewer than 20 rows means the last page, so only pull-down remains.
                    if (response.data.size() < 20) {
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator whether the request succeeded or failed.
                pullList.onRefreshComplete();
                super.onFinish();
            }

        });
    }
}
