package com.teldavo.cymerchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A page of 我的经纪订单 (MyManageOrdersActivity): the caller's rows of one list endpoint, paged like
 * the bench pages. Pull down reloads page 1, pull up appends the next page; a short page stops
 * pull-up.
 */
public abstract class ManageOrderFragment<T> extends BaseBenchFragment {

    protected static final int PAGE_SIZE = 10;

    protected List<T> list = new ArrayList<>();
    protected ArrayAdapter<T> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new ArrayAdapter<T>(getActivity(), 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.manage_order_item_layout, parent, false);
                }
                bindRow(getItem(position), convertView);
                return convertView;
            }
        };
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                getData();
            }
        });
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header row comes first, so the adapter index is one less.
                onRowClick(position - 1);
            }
        });
        pageNo = 1;
        getData();
        return v;
    }

    /** The body every page sends: the caller and the page. */
    protected JsonObject pageRequest() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", PAGE_SIZE);
        return jo;
    }

    /** Shows one page of the reply: page 1 replaces the rows, later pages append. */
    protected void showPage(String status, String info, List<T> rows) {
        if (!status.equals("0")) {
            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
            pageNotLoaded();
            return;
        }
        if (pageNo == 1) {
            list.clear();
        }
        list.addAll(rows);
        adapter.notifyDataSetChanged();
        if (rows.size() < PAGE_SIZE) {
            pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    protected abstract void getData();

    /** Fills a manage_order_item_layout row from the item. */
    protected abstract void bindRow(T item, View row);

    protected void onRowClick(int index) {
    }

    protected static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** A broker's commission, known once the order has a price. */
    protected static String commission(String commission) {
        return commission == null || commission.isEmpty() ? "" : "佣金" + commission + "元";
    }

    /** sendTime is in epoch seconds. */
    protected static String date(String sendTime) {
        return sendTime == null ? "" : new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(Long.parseLong(sendTime) * 1000));
    }
}
