/*
 * Shows a paged, pull-to-refresh list of spray orders for the logged-in mobile number, picking the
 * current or history endpoint from the old argument read in onCreate. onCreateView binds the view,
 * registers the pay receiver, wires pull-down (back to page 1) and pull-up (next page) to getData,
 * and loads page 1. getData posts the page request; its success handler replaces or extends the
 * shared list, and onFinish ends the refresh spinner. pageNo is shared state that the listeners,
 * the receiver and the handlers all read or change.
 */
package com.teldavo.cymerchant.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.SprayManagerOrderAdapter;
import com.teldavo.cymerchant.bean.SprayManagerOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the broker's current spray orders, or of past ones when TAG_OLD is true, loaded page by
 * page with pull-down refresh and pull-up load-more. A pay broadcast reloads it from page 1.
 */
public class SprayOldManagerOrderFragment extends Fragment {

    /**
     * Argument key for the boolean read into old in onCreate; the no-argument newInstance stores
     * false.
     */
    public final static String TAG_OLD = "TAG_OLD";

    /**
     * Fixed in onCreate; it picks the request ID in getData and is also handed to the adapter.
     */
    boolean old;

    /**
     * Backing list shared with the adapter, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    List<SprayManagerOrderListBean.SprayOrderListData> list = new ArrayList<>();

    private SprayManagerOrderAdapter adapter;

    @Bind(R.id.spray_order_list)
    PullToRefreshListView sprayOrderList;

    /**
     * Kept from setUserVisibleHint so that a successful load shows its toast only when this page
     * is the one on screen.
     */
    private boolean isVisibleToUser = false;
    /**
     * One-based page number: reset to 1 on refresh or pay broadcast, raised on pull-up, and
     * lowered again when a later page fails.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    public static Fragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is stored under TAG_OLD.
     */
    public static Fragment newInstance(boolean old) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG_OLD, old);
        Fragment f = new SprayOldManagerOrderFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the bundle that newInstance sets.
        old = getArguments().getBoolean(TAG_OLD);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_order_layout, container, false);
        ButterKnife.bind(this, view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.teldavo.cymerchant.base.ACTION_PAY");
        // The receiver is registered against the hosting activity, so it must be unregistered on
        // that same activity. It reloads the list, so it lives as long as the view does.
        getActivity().registerReceiver(payReceiver, intentFilter);

        // BOTH enables pull-down and pull-up; a short page later narrows this to PULL_FROM_START.
        sprayOrderList.setMode(PullToRefreshBase.Mode.BOTH);
        sprayOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                // Re-enables pull-up, which a short last page may have switched off.
                sprayOrderList.setMode(PullToRefreshBase.Mode.BOTH);
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                getData();
            }
        });

        // The adapter wraps the same list instance that getData fills.
        adapter = new SprayManagerOrderAdapter(getActivity(), 0, list, old);
        sprayOrderList.setAdapter(adapter);
        pageNo = 1;
        getData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", pageSize);
        // History mode asks for the history order list.
        JsonControllerID jid = old ? JsonControllerID.ID_HISTORYSPRAYORDERLISTM : JsonControllerID.ID_SPRAYORDERLIST;
        new JsonController(getActivity(), jid, jo.toString(), new MyBaseJsonHttpResponseHandler<SprayManagerOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayManagerOrderListBean response) {
                // A reply can arrive after the fragment is detached or its view is unbound (unbind
                // nulls sprayOrderList); in both cases the result is dropped.
                if (getActivity() == null || sprayOrderList == null)
                    return;
                // Page 1 replaces the list; later pages append to it.
                if (pageNo == 1)
                    list.clear();
                list.addAll(response.data);
                adapter.notifyDataSetChanged();
                // Scrolls to the first row of the page just loaded, counting the refresh header as
                // position 0. Example: pageNo 3 with pageSize 10 gives 21, the row of list item
                // 20, which is the first item of page 3.
                int pos = (pageNo - 1) * pageSize + 1;
                sprayOrderList.getRefreshableView().smoothScrollToPosition(pos);

                if (isVisibleToUser)
                    Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();

                // A page shorter than pageSize is taken as the last one, so pull-up stays off
                // until a pull-down or pay broadcast restores BOTH. Example: 7 rows against a
                // pageSize of 10.
                if (response.data.size() < pageSize)
                        sprayOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SprayManagerOrderListBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // A failed pull-up leaves its page to be asked for again.
                if (pageNo > 1)
                    pageNo--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, and by then the view may already
                // be unbound.
                if (sprayOrderList == null)
                    return;
                sprayOrderList.onRefreshComplete();
            }
        });
    }

    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the mode and the page the same way a pull-down does, then reloads.
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_PAY")) {
                sprayOrderList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with registerReceiver in onCreateView, so each created view registers once and
        // unregisters once.
        getActivity().unregisterReceiver(payReceiver);
    }
}
