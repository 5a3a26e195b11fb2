/*
 * Shows one tab of spray orders on a list inherited from BaseBenchFragment, using its pullList,
 * pageNo and context fields. newInstance turns a pager position into a tab index, onCreate reads
 * it back, and getData picks the request ID from that index and from whether the user is the boss.
 * On the boss's tab 0 a long-press opens StaffActivity to pick a member; the result comes back
 * through onActivityResult, which posts the assignment and broadcasts a main-page update. On every
 * other tab a tap opens the order detail.
 */
package com.teldavo.cymerchant.fragment;

import android.app.Activity;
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

import com.teldavo.cymerchant.adapter.SprayOrderAdpater;
import com.teldavo.cymerchant.base.BaseBenchFragment;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.SprayOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.OrderDetailActivity;
import com.teldavo.cymerchant.views.StaffActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SprayOrderFragment extends BaseBenchFragment {

    /**
     * Argument key for the tab index computed in newInstance.
     */
    public static final String TAG_INDEX = "TAG_INDEX";
    /**
     * Tab indexes; which list each one loads depends on whether the user is the boss (see
     * getData).
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;

    /**
     * Read from the arguments in onCreate and fixed for the fragment's life.
     */
    private int index;

    List<SprayOrderListBean.SprayOrderListData> list = new ArrayList<>();
    SprayOrderAdpater adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(TAG_INDEX);
    }

    public static Fragment newInstance(int position) {
        Fragment f = new SprayOrderFragment();
        Bundle bundle = new Bundle();
        // index relative to the first spray order tab
        if (LoginHelper.isBoss()) {
            // Boss example: position 4 gives INDEX_0, the sold-order tab, and position 7 gives
            // INDEX_3.
            bundle.putInt(TAG_INDEX, position - 4);
        } else {
            // Non-boss example: position 3 gives INDEX_0, the all-orders tab.
            bundle.putInt(TAG_INDEX, position - 3);
        }
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The flag is true only on the boss's tab 0, the same case in which taps are ignored and a
        // long-press assigns a member.
        adapter = new SprayOrderAdpater(context, 0, list, LoginHelper.isBoss() && index == INDEX_0);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restores pull-up and restarts from page 1.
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
        // the pull-to-refresh header takes position 0
        pullList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On the boss's tab 0 a tap does nothing, because the long-press handles that tab.
                if (LoginHelper.isBoss() && index == INDEX_0)
                    return;

                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Example: a tap at position 1 opens list item 0.
                intent.putExtra("TAG_ID", list.get(position - 1).id);

                startActivity(intent);
            }
        });
        pullList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (index == INDEX_0 && LoginHelper.isBoss()) {
                    Intent intent = new Intent(getActivity(), StaffActivity.class);
                    intent.putExtra("TAG_ASSIGN", true);
                    // onActivityResult reads the order ID back from the result under TAG_ORDER_ID.
                    intent.putExtra("TAG_ORDER_ID", adapter.getItem(position - 1).id);
                    startActivityForResult(intent, REQUEST_CODE_ASSIGN);
                    // Returning true consumes the long press so that no tap follows it; false
                    // leaves other tabs to normal tap handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
        pullList.setAdapter(adapter);

        pageNo = 1;
        getData();
        return view;
    }

    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("pageno", pageNo);
        // Page size is 20 here, which is also the short-page threshold in onSuccess.
        jo.addProperty("pagesize", 20);

        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());

        JsonControllerID id;
        // Boss: index 0 sold, 1 ALL, 2 APPOINT, 3 CONSTRUCTION. Non-boss: 0 ALL, 1 APPOINT, 2
        // CONSTRUCTION, and any other index falls back to ALL.
        if (LoginHelper.isBoss()) {
            id = JsonControllerID.ID_SOLDSPRAYORDERLIST;
            if (index == INDEX_1) {
                id = JsonControllerID.ID_ALLSPRAYORDERLIST;
            } else if (index == INDEX_2) {
                id = JsonControllerID.ID_APPOINTSPRAYORDERLIST;
            } else if (index == INDEX_3) {
                id = JsonControllerID.ID_CONSTRUCTIONSPRAYORDERLIST;
            }
        } else {
            id = JsonControllerID.ID_ALLSPRAYORDERLIST;
            if (index == INDEX_1) {
                id = JsonControllerID.ID_APPOINTSPRAYORDERLIST;
            } else if (index == INDEX_2) {
                id = JsonControllerID.ID_CONSTRUCTIONSPRAYORDERLIST;
            }
        }
        new JsonController(context, id, jo.toString(), new PageHandler<SprayOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayOrderListBean response) {
                // Only status "0" fills the list; any other status is handed to pageNotLoaded and
                // leaves the list unchanged.
                if (response.status.equals("0")) {
                    // Shows the toast only when the inherited isVisible flag is set.
                    if (isVisible)
                        Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();

                    if (pageNo == 1)
                        list.clear();
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();

                    // Fewer than 20 rows marks the last page and switches off pull-up until the
                    // next pull-down.
                    if (response.data.size() < 20)
                        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else
                    pageNotLoaded();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the spinner after both success and failure.
                pullList.onRefreshComplete();
            }
        });
    }

    /**
     * Request code matched in onActivityResult for the assign flow that a long-press starts.
     */
    private static final int REQUEST_CODE_ASSIGN = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ASSIGN) {
            // A cancelled pick sends nothing.
            if (resultCode == Activity.RESULT_OK) {
                String memberNo = data.getStringExtra("TAG_MEMBER_NO");
                String orderId = data.getStringExtra("TAG_ORDER_ID");
                JsonObject jo = new JsonObject();
                // The pick returns the chosen member and the order it applies to; both go into the
                // assign request along with the user's credentials.
                jo.addProperty("orderId", orderId);
                jo.addProperty("memberNo", memberNo);
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("pw", LoginHelper.getPassword());

                new JsonController(context, JsonControllerID.ID_ASSIGNMEMBER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(getActivity()) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                        Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The list here is not reloaded directly; the change is announced through
                        // this broadcast to receivers of the main-page update action.
                        intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }
        }
    }
}
