/*
 * Turns a list of string maps into list rows using one of two layouts, chosen once when the
 * adapter is built. In picture mode, an item's "name" key is looked up in mapService to get a part
 * label and a service label, and its "image" value is loaded as a picture. Otherwise the "name",
 * "count" and "price" values are shown as they are. Each row view is inflated once, keeps its
 * holder in the view tag, and is reused for later items.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends ArrayAdapter<Map<String, String>> {
    Context context;
    boolean picMode;
    /**
     * Maps a service key to a part and a service joined by a single space, which getView splits
     * apart. For example, "roof_paint" yields the title "车顶" and the service "喷漆".
     */
    Map<String, String> mapService = new HashMap<String, String>() {{
        put("front_guard_both", "前保险杠 修复+喷漆");
        put("front_guard_paint", "前保险杠 喷漆");
        put("left_front_guard_both", "左前保险杠 修复+喷漆");
        put("left_front_guard_paint", "左前保险杠 喷漆");
        put("right_front_guard_both", "右前保险杠 修复+喷漆");
        put("right_front_guard_paint", "右前保险杠 喷漆");
        put("left_front_wing_both", "左前翼子板 修复+喷漆");
        put("left_front_wing_paint", "左前翼子板 喷漆");
        put("right_front_wing_both", "右前翼子板 修复+喷漆");
        put("right_front_wing_paint", "右前翼子板 喷漆");
        put("left_front_door_both", "左前车门 修复+喷漆");
        put("left_front_door_paint", "左前车门 喷漆");
        put("right_front_door_both", "右前车门 修复+喷漆");
        put("right_front_door_paint", "右前车门 喷漆");
        put("left_back_door_both", "左后车门 修复+喷漆");
        put("left_back_door_paint", "左后车门 喷漆");
        put("right_back_door_both", "右后车门 修复+喷漆");
        put("right_back_door_paint", "右后车门 喷漆");
        put("left_boder_both", "左裙边 修复+喷漆");
        put("left_boder_paint", "左裙边 喷漆");
        put("right_boder_both", "右裙边 修复+喷漆");
        put("right_boder_paint", "右裙边 喷漆");
        put("left_back_wing_both", "左后翼子板 修复+喷漆");
        put("left_back_wing_paint", "左后翼子板 喷漆");
        put("right_back_wing_both", "右后翼子板 修复+喷漆");
        put("right_back_wing_paint", "右后翼子板 喷漆");
        put("back_guard_both", "后保险杠 修复+喷漆");
        put("back_guard_paint", "后保险杠 喷漆");
        put("left_back_guard_both", "左后保险杠 修复+喷漆");
        put("left_back_guard_paint", "左后保险杠 喷漆");
        put("right_back_guard_both", "右后保险杠 修复+喷漆");
        put("right_back_guard_paint", "右后保险杠 喷漆");
        put("engine_cover_both", "发动机盖 修复+喷漆");
        put("engine_cover_paint", "发动机盖 喷漆");
        put("trunk_cover_both", "后备箱盖 修复+喷漆");
        put("trunk_cover_paint", "后备箱盖 喷漆");
        put("roof_both", "车顶 修复+喷漆");
        put("roof_paint", "车顶 喷漆");
        put("body_paint", "整车 整车改色");
        put("left_rear_paint", "左后视镜 喷漆");
        put("right_rear_paint", "右后视镜 喷漆");
        put("handle_paint", "门把手(个) 喷漆");
    }};

    /**
     * picMode sets the layout and the holder type for every row of this adapter. A recycled view
     * is cast to the holder type of the current mode, so the mode has to stay the same for all
     * rows.
     */
    public OrderAdapter(Context context, int resource, List<Map<String, String>> objects, boolean picMode) {
        super(context, resource, objects);
        this.context = context;
        this.picMode = picMode;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (picMode) {
            PicViewHolder vh;
            // A null convertView means there is no row to reuse, so one is inflated and its holder
            // is stored as the tag. A reused row already carries its holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.spray_item_layout, parent, false);
                vh = new PicViewHolder(convertView);
                convertView.setTag(vh);
            } else
                vh = (PicViewHolder) convertView.getTag();
            // An unknown or missing name returns null from the map, and a value without a space
            // leaves texts[1] out of range. Either case throws, and both labels are then cleared,
            // so a recycled row never shows the previous item's text.
            try {
                String[] texts = mapService.get(getItem(position).get("name")).split(" ");
                vh.damageTitle.setText(texts[0]);
                vh.service.setText(texts[1]);
            } catch (Exception e) {
                vh.damageTitle.setText("");
                vh.service.setText("");
            }
            vh.price.setText("￥" + getItem(position).get("price"));
            if (getItem(position).get("image") != null) {
                String url = getItem(position).get("image");
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                // Universal Image Loader throws if its shared instance has not been configured, so
                // it must be initialised before this list is shown.
                ImageLoader.getInstance().displayImage(url, vh.damagePicture);
            } else
                vh.damagePicture.setImageResource(R.drawable.default_pic);
        } else {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.name.setText(getItem(position).get("name"));
            vh.count.setText(getItem(position).get("count"));
            vh.price.setText("￥" + getItem(position).get("price"));
        }
        return convertView;
    }

    /**
     * Holds the views of one picture-mode row, bound from the view passed to the constructor.
     */
    class PicViewHolder {
        @Bind(R.id.damage_title)
        TextView damageTitle;
        @Bind(R.id.service)
        TextView service;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.damage_picture)
        ImageView damagePicture;

        PicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the name, count and price views of one plain order row.
     */
    class ViewHolder {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.price)
        TextView price;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
