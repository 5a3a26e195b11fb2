/*
 * Shows car colors as rows with an upper and a lower swatch plus the color name. getView splits
 * each item's rgb string into the two swatch colors and parses them with Color.parseColor.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.CarColorListBean;

import java.util.List;

public class ModelColorAdapter extends ArrayAdapter<CarColorListBean.CarColorListData> {
    LayoutInflater inflater;

    public ModelColorAdapter(Context context, int resource, List<CarColorListBean.CarColorListData> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_color_item_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // a two-tone color is given as "upper/lower"
        String rgb = getItem(position).rgb;
        // A single color fills both halves, so "#FF0000" paints both red.
        String rgb_first = rgb;
        String rgb_second = rgb;
        if (rgb.contains("/")) {
            // "#000000/#FFFFFF" gives black on top and white below; parts after the second are
            // ignored.
            String[] rgbs = rgb.split("/");
            rgb_first = rgbs[0];
            rgb_second = rgbs[1];
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as a
        // hex value without the leading "#".
        vh.canvasUp.setBackgroundColor(Color.parseColor(rgb_first));
        vh.canvasDown.setBackgroundColor(Color.parseColor(rgb_second));
        vh.name.setText(getItem(position).name);
        return convertView;
    }

    /**
     * Non-static, so each holder also refers to its adapter.
     */
    class ViewHolder {

        @Bind(R.id.canvas_up)
        View canvasUp;
        @Bind(R.id.canvas_down)
        View canvasDown;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
