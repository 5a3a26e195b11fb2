/*
 * Lists the used cars from the ID_MYRELEASECARLIST request page by page, on top of
 * ManageOrderFragment. getData sends the page request, the reply goes to showPage, bindRow fills
 * each row from one list item, and a tap opens SellActivity for that car.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.MyReleaseCarListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.views.SellActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

/** 二手车信息: the used cars the broker has put up for sale; a row opens the listing read-only. */
public class UsedCarInfoFragment extends ManageOrderFragment<MyReleaseCarListBean.MyReleaseCarListData> {

    public static Fragment newInstance() {
        return new UsedCarInfoFragment();
    }

    @Override
    protected void getData() {
        // The request body is the base class's pageRequest() turned into a string; onSuccess
        // passes status, info and data on without checking them here.
        new JsonController(context, JsonControllerID.ID_MYRELEASECARLIST, pageRequest().toString(), new PageHandler<MyReleaseCarListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyReleaseCarListBean response) {
                showPage(response.status, response.info, response.data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the pull-to-refresh indicator
                // stops either way.
                pullList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void bindRow(MyReleaseCarListBean.MyReleaseCarListData item, View row) {
        ImageLoader.getInstance().displayImage(item.carImage, (ImageView) row.findViewById(R.id.picture));
        setText(row, R.id.car_name, item.brandName + " " + item.seriesName);
        // Fields are joined with single spaces and drivingRange gets the 万公里 suffix, so a range of
        // 3 shows as 3万公里.
        setText(row, R.id.model, item.modelName + " " + item.licenceTime + " " + item.drivingRange + "万公里");
        setText(row, R.id.price, item.price + "万");
        setText(row, R.id.contact, item.name + " " + item.phoneNo);
        // An orderState of "0" gives the first label, and any other value gives the second.
        setText(row, R.id.state, item.orderState.equals("0") ? "在售" : "已售");
        setText(row, R.id.date, date(item.sendTime));
    }

    @Override
    protected void onRowClick(int index) {
        Intent intent = new Intent(getActivity(), SellActivity.class);
        intent.putExtra(SellActivity.TAG_READ, true);
        // The car is looked up by index in the base class's list, so index must be a position in
        // the list that is currently loaded.
        intent.putExtra(SellActivity.TAG_ID, list.get(index).carid);
        intent.putExtra(SellActivity.TAG_MANAGER, true);
        startActivity(intent);
    }
}
