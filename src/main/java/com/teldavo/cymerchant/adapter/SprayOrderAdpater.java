/*
 * Shows a list of order rows, one per SprayOrderListData, each with a nested list of its items.
 * getView fills a cached ViewHolder with the order's date, badges, service type and status label.
 * It then builds a ServiceContentAdapter over the order's sprayOrderContentList for the nested
 * list. The bullet button opens BigPictureActivity with the items' images when picMode is set, and
 * otherwise forwards the click to the enclosing ListView. ServiceContentProAdapter is a smaller
 * item adapter that shows only a title and a thumbnail.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.SprayOrderListBean;
import com.teldavo.cymerchant.views.BigPictureActivity;
import com.teldavo.cymerchant.widget.ExpandableHeightListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SprayOrderAdpater extends ArrayAdapter<SprayOrderListBean.SprayOrderListData> {
    LayoutInflater inflater;

    /**
     * Fixed at construction. The button listener in getView reads it on each click to choose
     * between opening the image viewer and forwarding the click to the list.
     */
    boolean picMode = false;
    Context context;
    public SprayOrderAdpater(Context context, int resource, List<SprayOrderListBean.SprayOrderListData> objects,boolean picMode) {
        super(context, resource, objects);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.picMode = picMode;
    }
    static class ViewHolder {
        @Bind(R.id.order_type)
        TextView orderType;
        @Bind(R.id.order_date)
        TextView orderDate;
        @Bind(R.id.order_license)
        TextView orderLicense;
        @Bind(R.id.order_content)
        ExpandableHeightListView orderContent;
        @Bind(R.id.night_work)
        TextView nightWork;
        @Bind(R.id.ondoor)
        TextView ondoor;
        @Bind(R.id.service_type)
        TextView serviceType;
        @Bind(R.id.order_status)
        TextView orderStatus;
        @Bind(R.id.btn_bullet)
        Button btn_bullet;
        @Bind(R.id.contact)
        View contact;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.series_view)
        View series_view;
        @Bind(R.id.series_name)
        TextView seriesName;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Reuses convertView and the holder stored in its tag when Android hands one back. Every field
     * below must therefore be set again on each call, since a recycled row still shows the values
     * of the order it held before.
     */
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

        vh.orderType.setText("钣喷订单");
        vh.orderContent.setTag(position);

        vh.orderDate.setText(getItem(position).createDate);
        // Only the exact string "1" shows the badge, and any other value hides it. doorState must
        // not be null, since equals is called on it; nightState below follows the same rule.
        if (getItem(position).doorState.equals("1")) {
            vh.ondoor.setVisibility(View.VISIBLE);
        } else {
            vh.ondoor.setVisibility(View.GONE);
        }

        if (getItem(position).nightState.equals("1")) {
            vh.nightWork.setVisibility(View.VISIBLE);
        } else {
            vh.nightWork.setVisibility(View.GONE);
        }

        vh.serviceType.setVisibility(View.VISIBLE);
        if (getItem(position).serviceType.equals("0")) {
            vh.serviceType.setText("自费维修");
        } else {
            vh.serviceType.setText("保险理赔");
        }

        // sprayOrderType is parsed as an index into these five labels, so it must be a decimal
        // from 0 to 4. For example, "2" selects the third label, a non-numeric value throws
        // NumberFormatException, and "5" throws ArrayIndexOutOfBoundsException.
        String[] statusArray = {"等待服务","已被接单","正在处理","订单完结","评价结束"};
        int status = Integer.parseInt(getItem(position).sprayOrderType);
        vh.orderStatus.setText(statusArray[status]);

        // A new item adapter is made on every call, so a recycled row never shows the item list of
        // the order it held before.
        ServiceContentAdapter adapter = new ServiceContentAdapter(context, 0, getItem(position).sprayOrderContentList);
        vh.orderContent.setExpanded(true);
        vh.orderContent.setAdapter(adapter);
        vh.orderContent.setClickable(false);


        vh.btn_bullet.setTag(position);
        vh.btn_bullet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Images are collected only from items whose image is non-null, so the viewer gets
                // an empty list when no item has one, and it always starts at index 0.
                if(picMode){
                    Intent intent = new Intent(context, BigPictureActivity.class);
                    ArrayList<String> imageList = new ArrayList<>();
                    for (SprayOrderListBean.SprayOrderContentListItem item : getItem(position).sprayOrderContentList) {
                        if (item.image != null) {
                            imageList.add(item.image);
                        }
                    }
                    intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
                    intent.putExtra("TAG_INDEX", 0);
                    context.startActivity(intent);
                }else {
                    // forward the click to the list row; list positions are shifted by one
                    ListView listview = (ListView) parent;
                    // Needs the adapter's parent to be a ListView, or the cast throws. For row 2
                    // it asks that ListView's adapter for the view and id at position 3 and
                    // reports a click there.
                    listview.performItemClick(
                            listview.getAdapter().getView(position + 1, null, null),
                            position + 1,
                            listview.getAdapter().getItemId(position + 1));
                }
            }
        });
        // Returning false reports the long press as not consumed.
        vh.btn_bullet.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // These are set on every call because the same row view can be reused, and nothing in this
        // adapter ever hides these two views.
        vh.contact.setVisibility(View.VISIBLE);
        vh.series_view.setVisibility(View.VISIBLE);
        vh.seriesName.setText(getItem(position).seriesName);

        vh.phone.setText(getItem(position).phoneNo);
        vh.name.setText(getItem(position).name);

        return convertView;
    }

    /**
     * Shows one order's items. Each row splits the item's name into a title and a service text,
     * and shows the price and a thumbnail.
     */
    public static class ServiceContentAdapter extends ArrayAdapter<SprayOrderListBean.SprayOrderContentListItem> {
        LayoutInflater inflater;

        public ServiceContentAdapter(Context context, int resource, List<SprayOrderListBean.SprayOrderContentListItem> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        static class ViewHolder {
            @Bind(R.id.damage_title)
            TextView damageTitle;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.service)
            TextView service;
            @Bind(R.id.damage_picture)
            ImageView damagePicture;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spray_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            SprayOrderListBean.SprayOrderContentListItem item = getItem(position);

            // sprayOrderContentName must contain a space. For example, "A B" gives title "A" and
            // service "B", and any text after a second space is dropped. A name with no space
            // leaves texts one element long, so texts[1] throws ArrayIndexOutOfBoundsException.
            String[] texts = item.sprayOrderContentName.split(" ");

            vh.damageTitle.setText(texts[0]);
            vh.service.setText(texts[1]);
            vh.price.setText("￥"+item.price);
            if (item.thumbImage != null) {
                String url = item.thumbImage;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, vh.damagePicture);
            } else {
                // Setting the default picture also replaces any image left on a recycled row.
                vh.damagePicture.setImageResource(R.drawable.default_pic);
            }

            return convertView;
        }

    }

    /**
     * Shows each item's full name and thumbnail without splitting the name. thumbImage goes to
     * ImageLoader as is, with no scheme added and no fallback picture for null.
     */
    public static class ServiceContentProAdapter extends ArrayAdapter<SprayOrderListBean.SprayOrderContentListItem> {
        LayoutInflater inflater;

        public ServiceContentProAdapter(Context context, int resource, List<SprayOrderListBean.SprayOrderContentListItem> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        static class ViewHolder {
            @Bind(R.id.damage_title)
            TextView damageTitle;
            @Bind(R.id.damage_picture)
            ImageView damagePicture;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.damage_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.damageTitle.setText(getItem(position).sprayOrderContentName);
            ImageLoader.getInstance().displayImage(getItem(position).thumbImage, vh.damagePicture);

            return convertView;
        }

    }
}
