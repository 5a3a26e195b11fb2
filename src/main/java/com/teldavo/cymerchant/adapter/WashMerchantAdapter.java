/*
 * Shows a list of wash merchants, one row per WashMerchantBean, with the merchant's name, address,
 * picture, praise rate and distance. Each row view is inflated once, its ViewHolder is kept in the
 * view's tag, and recycled views are refilled from the bean at the requested position.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.WashMerchantBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WashMerchantAdapter extends ArrayAdapter<WashMerchantBean> {
    LayoutInflater inflater;

    public WashMerchantAdapter(Context context, int resource, List<WashMerchantBean> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        // A null convertView means nothing is available to recycle, so a row is inflated and gets
        // its holder; otherwise the holder stored earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wash_merchant_layout, parent,false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.merchantName.setText(getItem(position).name);
        vh.merchantAddress.setText(getItem(position).address);
        // Universal Image Loader loads the image from the bean's image field asynchronously into
        // the recycled ImageView, replacing any earlier picture.
        ImageLoader.getInstance().displayImage(getItem(position).image, vh.merchantPicture);
        // The check mark is hidden on every bind, so no row is shown as selected.
        vh.merchantCheckMark.setVisibility(View.INVISIBLE);
        vh.goodRate.setText(getItem(position).highPraiseRate);
        vh.distance.setText(getItem(position).distance);
        return convertView;
    }

    /**
     * Non-static, so each instance keeps a reference to its adapter.
     */
    class ViewHolder{
        @Bind(R.id.merchant_check_mark) View merchantCheckMark;
        @Bind(R.id.merchant_picture)
        ImageView merchantPicture;
        @Bind(R.id.distance)
        TextView distance;
        @Bind(R.id.good_rate)
        TextView goodRate;
        @Bind(R.id.merchant_name)
        TextView merchantName;
        @Bind(R.id.merchant_address)
        TextView merchantAddress;
        /**
         * ButterKnife.bind fills the annotated fields from the row view through
         * WashMerchantAdapter$ViewHolder$$ViewBinder.
         */
        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
