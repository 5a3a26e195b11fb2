/*
 * Shows wash orders as rows, each with a fixed type label, a nested list of the order's service
 * items, a status label, a creation date and a button. The nested list gets a new
 * ServiceContentAdapter over the order's content items on every bind. The button turns its click
 * into an item click on the enclosing ListView, so the list's item-click handling does the real
 * work.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.WashOrderListBean;
import com.teldavo.cymerchant.widget.ExpandableHeightListView;

import java.util.List;

public class WashOrderAdapter extends ArrayAdapter<WashOrderListBean.WashOrderListData> {
    LayoutInflater inflater;
    Context context;
    public WashOrderAdapter(Context context, int resource, List<WashOrderListBean.WashOrderListData> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bench_order_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // washOrderType is parsed as an index into this array, so "2" shows "正在处理". A non-numeric
        // value throws NumberFormatException, and any number outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        String statusArray[] = {"等待服务","已被接单","正在处理","订单完结","评价结束"};
        vh.orderType.setText("洗车订单");
        vh.orderContent.setTag(position);
        // The resource argument 0 has no effect on the rows, because ServiceContentAdapter
        // inflates its own layout.
        ServiceContentAdapter adapter = new ServiceContentAdapter(context,0,getItem(position).washOrderContentList);
        vh.orderContent.setExpanded(true);
        vh.orderContent.setAdapter(adapter);
        // Setting the nested list as not clickable keeps touches on it from being handled as its
        // own clicks.
        vh.orderContent.setClickable(false);

        int status = Integer.parseInt(getItem(position).washOrderType);
        vh.orderStatus.setText(statusArray[status]);
        vh.orderDate.setText(getItem(position).createDate);
        vh.btn_bullet.setTag(position);
        // Forward the button click to the list as an item click on the row at position + 1
        vh.btn_bullet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // parent must be the ListView itself, or this cast throws ClassCastException.
               ListView listview = (ListView)parent;
                // Builds a fresh row view for position + 1 from the list's adapter and passes it
                // with that position and id. For example, the button in row 0 reports an item
                // click at 1, so position + 1 must be a valid index in that adapter.
                listview.performItemClick(listview.getAdapter().getView(position + 1,null,null), position + 1,listview.getAdapter().getItemId(position + 1));
            }
        });
        return convertView;
    }

    /**
     * Holds one order row's views and is kept in the row's tag so that recycled rows skip the id
     * lookups.
     */
    static class ViewHolder {
        @Bind(R.id.order_type) TextView orderType;
        @Bind(R.id.order_content) ExpandableHeightListView orderContent;
        @Bind(R.id.order_status) TextView orderStatus;
        @Bind(R.id.btn_bullet) Button btn_bullet;
        @Bind(R.id.order_date) TextView orderDate;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Fills the nested list inside an order row with one line per service item, showing its name,
     * quantity and price.
     */
    public static class ServiceContentAdapter extends ArrayAdapter<WashOrderListBean.WashOrderContentListItem>{
        LayoutInflater inflater;
        public ServiceContentAdapter(Context context, int resource, List<WashOrderListBean.WashOrderContentListItem> objects){
            super(context,resource,objects);
            inflater = LayoutInflater.from(context);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if(convertView == null){
                convertView = inflater.inflate(R.layout.wash_service_content_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }else {
                vh = (ViewHolder)convertView.getTag();
            }

            WashOrderListBean.WashOrderContentListItem item = getItem(position);
            vh.content.setText(item.washOrderContentName);
            // Quantity and price are prefixed with their symbols, so a quantity of 2 shows "×2".
            vh.count.setText("×" + item.washOrderContentNum);
            vh.price.setText("￥" + item.price);
            return convertView;
        }

        /**
         * An inner class, so each holder also refers to its ServiceContentAdapter.
         */
        class ViewHolder{
            @Bind(R.id.content) TextView content;
            @Bind(R.id.count) TextView count;
            @Bind(R.id.price)TextView price;
            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
}
