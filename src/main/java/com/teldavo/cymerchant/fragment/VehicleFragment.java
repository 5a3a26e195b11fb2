/*
 * Loads the car list in pages of ten and shows them in a pull-to-refresh list. reload resets to
 * page one and enables both pull directions. Pulling up increments pageNo and fetches the next
 * page. Each request copies the current filter from the hosting Vehicle screen and adds the mobile
 * number, page number and page size. The page only works inside a Vehicle activity, because
 * getData casts getActivity() to it.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.teldavo.cymerchant.adapter.BuyCarAdapter;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.bean.CarListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.CarDetailActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the car market: the cars of carList under the filter the Vehicle screen holds. The
 * manager page shows them with their commission and opens them in manage mode.
 */
public class VehicleFragment extends BaseBenchFragment {
    public static Fragment newInstance() {
        return new VehicleFragment();
    }

    /**
     * The flag is stored under CarDetailActivity's manage-mode key, the same key later put on the
     * detail Intent.
     */
    public static Fragment newInstance(boolean managerMode) {
        Fragment fm = newInstance();
        Bundle args = new Bundle();
        args.putBoolean(CarDetailActivity.TAG_MANAGE_MODE, managerMode);
        fm.setArguments(args);
        return fm;
    }

    List<CarListBean.CarListData> list = new ArrayList<>();
    BuyCarAdapter adapter;
    boolean managerMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Missing arguments mean a plain user page.
        managerMode = getArguments() != null && getArguments().getBoolean(CarDetailActivity.TAG_MANAGE_MODE);
        adapter = new BuyCarAdapter(context, 0, list);
        adapter.setManagerMode(managerMode);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page before requesting it; the success handler appends the
                // rows.
                pageNo += 1;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's positions are offset by one header row, so position 1 is adapter item
                // 0.
                CarListBean.CarListData car = adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                intent.putExtra(CarDetailActivity.TAG_ID, car.carid);
                intent.putExtra(CarDetailActivity.TAG_TITLE, car.seriesName);
                intent.putExtra(CarDetailActivity.TAG_PICTURE, car.carImage);
                // The detail screen gets this page's mode and the car's commission.
                intent.putExtra(CarDetailActivity.TAG_MANAGE_MODE, managerMode);
                intent.putExtra(CarDetailActivity.TAG_COMMISSION, car.commission);
                startActivity(intent);
            }
        });
        // First load runs as soon as the view exists.
        reload();
        return view;
    }

    /** Loads the first page again, e.g. after the filter changed. */
    public void reload() {
        pageNo = 1;
        // Turns pull-up back on in case an earlier short page switched it off.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        getData();
    }

    private void getData() {
        JsonObject jo = new JsonObject();
        // The filter entries are copied into a new object each time, so the request sees the
        // current filter and adding paging keys never changes the screen's filter.
        for (Map.Entry<String, JsonElement> e : ((Vehicle) getActivity()).filter.entrySet()) {
            jo.add(e.getKey(), e.getValue());
        }
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", 10);
        new JsonController(context, JsonControllerID.ID_CARLIST, jo.toString(), new PageHandler<CarListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarListBean response) {
                // Status "0" means the list came back.
                if (response.status.equals("0")) {
                    // Page 1 replaces the rows; later pages append to them.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // Fewer than 10 rows means the last page, so pull-up is switched off. With 23
                    // cars the pages hold 10, 10 and 3, and the mode changes after the third.
                    if (response.data.size() < 10) {
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pageNotLoaded();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure and stops the refresh indicator either way.
                pullList.onRefreshComplete();
            }
        });
    }
}
