/*
 * Shows today's order counts and amounts for the logged-in store in a pull-to-refresh scroll view.
 * onCreateView inflates the container, then inflates the summary layout on its own, binds it to
 * the vh holder and adds it as the scroll view's child. The store type decides which of the
 * summary's two sections stays visible and which request runs. The request callbacks write
 * straight into the shared vh fields, and each onFinish ends the refresh indicator. A pull runs
 * getData, which repeats the same store-type choice but leaves visibility alone.
 */
package com.teldavo.cymerchant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.DayTurnOverBean;
import com.teldavo.cymerchant.bean.DayTurnOverCarBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import cz.msebera.android.httpclient.Header;

public  class TodayStatPtrFragment extends Fragment {

    /**
     * Bound in onCreateView and nulled in onDestroyView; onFinish checks it for null before ending
     * the refresh.
     */
    @Bind(R.id.ptr_view)
    PullToRefreshScrollView ptrView;

    public static Fragment newInstance(){
        Bundle bundle = new Bundle();
        Fragment fragment = new TodayStatPtrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Holds the summary view's widgets. It is created in onCreateView before any request is sent,
     * because the callbacks write into it.
     */
    ViewHolder vh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_stat_container_layout,container,false);
        ButterKnife.bind(this,view);

        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });

        // Inflated with no parent because it goes into the ScrollView inside ptrView rather than
        // into container; a ScrollView throws if given a second direct child, so this view must be
        // added only once.
        View summaryView = inflater.inflate(R.layout.today_stat_layout,null,false);
        vh = new ViewHolder(summaryView);
        ptrView.getRefreshableView().addView(summaryView);

        // Visibility is set only here, once each time the view is created; later refreshes go
        // through getData and keep the same section.
        if(LoginHelper.getStoreType().equals("0")){
            //美容店
            vh.vehicleView.setVisibility(View.GONE);
            getWashSprayData();
        }else{
            //机动车
            vh.beautyView.setVisibility(View.GONE);
            getBuySellCarData();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class ViewHolder{
        @Bind(R.id.beauty_view)
        View beautyView;
        @Bind(R.id.vehicle_view)
        View vehicleView;
        @Bind(R.id.wash_tag)
        TextView washTag;
        @Bind(R.id.wash_count)
        TextView washCount;
        @Bind(R.id.right1)
        ImageView right1;
        @Bind(R.id.wash_money)
        TextView washMoney;
        @Bind(R.id.spray_tag)
        TextView sprayTag;
        @Bind(R.id.spray_count)
        TextView sprayCount;
        @Bind(R.id.right2)
        ImageView right2;
        @Bind(R.id.spray_money)
        TextView sprayMoney;
        @Bind(R.id.buy_tag)
        TextView buyTag;
        @Bind(R.id.buy_count)
        TextView buyCount;
        @Bind(R.id.right3)
        ImageView right3;
        @Bind(R.id.buy_money)
        TextView buyMoney;
        @Bind(R.id.sell_tag)
        TextView sellTag;
        @Bind(R.id.sell_count)
        TextView sellCount;
        @Bind(R.id.right4)
        ImageView right4;
        @Bind(R.id.sell_money)
        TextView sellMoney;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Chooses the request by the same store-type test as onCreateView.
     */
    private void getData() {
        if(LoginHelper.getStoreType().equals("0")){
            getWashSprayData();
        }else{
            getBuySellCarData();
        }
    }

    private void getWashSprayData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(getActivity(), JsonControllerID.ID_DAYTURNOVER, jo.toString(), new MyBaseJsonHttpResponseHandler<DayTurnOverBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DayTurnOverBean response) {
                // Only a status of "0" updates the views; any other status leaves the values last
                // shown.
                if (response.status.equals("0")) {
                    // A count is written only when it is neither "0" nor empty: "4" shows as
                    // "(4)", and otherwise the count view keeps its current text.
                    if (!response.data.washOrderNum.equals("0")&&!response.data.washOrderNum.isEmpty()) {
                        vh.washCount.setText("(" + response.data.washOrderNum + ")");
                    }
                    if (!response.data.spiderOrderNum.equals("0")&&!response.data.spiderOrderNum.isEmpty()) {
                        vh.sprayCount.setText("(" + response.data.spiderOrderNum + ")");
                    }
                    // Amounts are always written with a ￥ prefix, so "120" shows as "￥120".
                    vh.washMoney.setText("￥" + response.data.washOrderMoney);
                    vh.sprayMoney.setText("￥" + response.data.spiderOrderMoney);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // ptrView is null once onDestroyView has run, so a reply that arrives after the
                // view is gone skips the refresh-complete call.
                if (ptrView == null) {
                    return;
                }
                ptrView.onRefreshComplete();
            }
        });
    }

    private void getBuySellCarData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(getActivity(), JsonControllerID.ID_DAYTURNOVERCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<DayTurnOverCarBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DayTurnOverCarBean response) {
                // Applies the same status rule and count rule as getWashSprayData to the
                // bought-car and sold-car orders.
                if (!response.status.equals("0")) {
                    return;
                }
                if (!response.data.buyCarOrderNum.equals("0")&&!response.data.buyCarOrderNum.isEmpty()) {
                    vh.buyCount.setText("(" + response.data.buyCarOrderNum + ")");
                }
                if (!response.data.soldCarOrderNum.equals("0")&&!response.data.soldCarOrderNum.isEmpty()) {
                    vh.sellCount.setText("(" + response.data.soldCarOrderNum + ")");
                }
                vh.buyMoney.setText("￥"+response.data.buyCarOrderMoney);
                vh.sellMoney.setText("￥"+response.data.soldCarOrderMoney);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (ptrView == null) {
                    return;
                }
                ptrView.onRefreshComplete();
            }
        });
    }

}
