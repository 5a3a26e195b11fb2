/*
 * Renders spray orders into spray_manager_order_item_layout rows: date, a status label chosen by
 * index, service type, store name, address, rating, distance and image, one line per ordered item
 * with its price, and the total. The old flag, set in the constructor, hides the distance on every
 * row; each row's views are looked up once and kept in its tag.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.SprayManagerOrderListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The broker's spray orders: the store, the state, the parts with their prices and the total. old
 * (history) rows leave out the distance to the store.
 */
public class SprayManagerOrderAdapter extends ArrayAdapter<SprayManagerOrderListBean.SprayOrderListData> {
    LayoutInflater inflater;
    boolean old;

    public SprayManagerOrderAdapter(Context context, int resource, List<SprayManagerOrderListBean.SprayOrderListData> objects, boolean old) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.old = old;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spray_manager_order_item_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SprayManagerOrderListBean.SprayOrderListData order = getItem(position);
        vh.orderDate.setText(order.createDate);
        // Same labels as SprayOrderAdpater.
        String[] statusArray = {"等待服务","已被接单","正在处理","订单完结","评价结束"};
        // sprayOrderType is a decimal index into the five labels, e.g. "2" picks the third; a
        // value outside 0 to 4 throws ArrayIndexOutOfBoundsException and a non-number
        // NumberFormatException.
        vh.orderStatus.setText(statusArray[Integer.parseInt(order.sprayOrderType)]);
        // Only "0" picks the first label; any other value, null included, gets the second.
        vh.serviceType.setText("0".equals(order.serviceType) ? "自费维修" : "保险理赔");
        vh.merchantName.setText(order.carStoreName);
        vh.merchantAddress.setText(order.carStoreAddress);
        vh.goodRate.setText(order.highPraiseRate);
        vh.distance.setText(order.distance);
        // Set on every bind, since a recycled row keeps the visibility it last had.
        vh.distance.setVisibility(old ? View.GONE : View.VISIBLE);
        // Universal Image Loader loads asynchronously and cancels an earlier request still pending
        // for the same recycled ImageView.
        ImageLoader.getInstance().displayImage(order.carStoreImage, vh.merchantPicture);
        StringBuilder content = new StringBuilder();
        for (SprayManagerOrderListBean.SprayOrderContentListItem item : order.sprayOrderContentList) {
            // A newline goes only before the second and later items, e.g. two items give "A ￥10\nB
            // ￥20"; an empty list leaves the text empty.
            content.append(content.length() == 0 ? "" : "\n").append(item.sprayOrderContentName).append(" ￥").append(item.price);
        }
        vh.orderContent.setText(content);
        vh.orderMoney.setText("共计￥" + order.sprayOrderMoney);
        return convertView;
    }

    /**
     * ButterKnife.findById is findViewById with an inferred cast, so a missing id leaves a field
     * null.
     */
    static class ViewHolder {
        TextView orderDate, orderStatus, serviceType, merchantName, merchantAddress, goodRate, distance, orderContent, orderMoney;
        ImageView merchantPicture;

        ViewHolder(View view) {
            orderDate = ButterKnife.findById(view, R.id.order_date);
            orderStatus = ButterKnife.findById(view, R.id.order_status);
            serviceType = ButterKnife.findById(view, R.id.service_type);
            merchantName = ButterKnife.findById(view, R.id.merchant_name);
            merchantAddress = ButterKnife.findById(view, R.id.merchant_address);
            goodRate = ButterKnife.findById(view, R.id.good_rate);
            distance = ButterKnife.findById(view, R.id.distance);
            merchantPicture = ButterKnife.findById(view, R.id.merchant_picture);
            orderContent = ButterKnife.findById(view, R.id.order_content);
            orderMoney = ButterKnife.findById(view, R.id.order_money);
        }
    }
}
