/*
 * Turns car list entries into rows showing a picture, brand, series, model, type label, mileage,
 * licence time, price and, in manager mode, commission. getView reuses a row's tagged holder and
 * loads the image through the shared ImageLoader. It then chooses which views to show from the car
 * type, the price and the mode, so a setManagerMode change only shows once rows are drawn again.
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
import com.teldavo.cymerchant.bean.CarListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BuyCarAdapter extends ArrayAdapter<CarListBean.CarListData> {
    LayoutInflater inflater;
    boolean managerMode = false;
    public BuyCarAdapter(Context context, int resource, List<CarListBean.CarListData> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    public void setManagerMode(boolean managerMode){
        this.managerMode = managerMode;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buy_car_item_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        CarListBean.CarListData item = getItem(position);
        String imgUrl = item.carImage;
        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
            imgUrl = "http://" + imgUrl;
        }
        ImageLoader.getInstance().displayImage(imgUrl, vh.picture);
        vh.brand.setText(item.brandName);
        vh.serial.setText(item.seriesName);
        vh.model.setText(item.modelName);
        // Every row resets these views to visible and the label to used car (二手车), because a
        // recycled row may still carry state from a new-car row.
        vh.driveDistance.setVisibility(View.VISIBLE);
        vh.time.setVisibility(View.VISIBLE);
        vh.newCarType.setText("二手车");
        if (item.carType != null ) {
            // Type "1" is a used car showing mileage in units of ten thousand km, so drivingRange
            // "3.5" shows "3.5万公里". Any other type is labelled new car (新车) and hides mileage and
            // licence time.
            if(item.carType.equals("1")) {
                vh.driveDistance.setText(item.drivingRange + "万公里");
                vh.time.setText(item.licenceTime);
            }else{
                vh.newCarType.setText("新车");
                vh.driveDistance.setVisibility(View.GONE);
                vh.time.setVisibility(View.GONE);
            }
        } else {
            // With no type, the row keeps the used label and shows mileage.
            vh.driveDistance.setText(item.drivingRange + "万公里");
        }
        // An empty price hides the field, while "12" shows as "￥12万", that is 120,000 yuan.
        if(item.price.isEmpty()){
            vh.price.setVisibility(View.GONE);
        }else{
            vh.price.setVisibility(View.VISIBLE);
            vh.price.setText("￥" + item.price + "万");
        }
        if(managerMode) {
            vh.commissionTag.setVisibility(View.VISIBLE);
            vh.commission.setVisibility(View.VISIBLE);
            // Commission is shown in yuan, so "500" reads "500元".
            vh.commission.setText(getItem(position).commission + "元");
        }else{
            vh.commissionTag.setVisibility(View.GONE);
            vh.commission.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.picture)
        ImageView picture;
        @Bind(R.id.serial)
        TextView serial;
        @Bind(R.id.brand)
        TextView brand;
        @Bind(R.id.model)
        TextView model;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.drive_distance)
        TextView driveDistance;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.new_car_type)
        TextView newCarType;
        @Bind(R.id.commission)
        TextView commission;
        @Bind(R.id.commission_tag)
        TextView commissionTag;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
