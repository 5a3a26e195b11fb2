/*
 * Lists eva_color_body items, painting each row's two swatch views with the parsed hex colour and
 * showing the colour name; rows are recycled with a ViewHolder kept in the view's tag.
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
import com.karon.greendao.eva_color_body;

import java.util.List;

/**
 * Local body colours: a swatch painted from the hex and the colour name.
 */
public class ColorAdapter extends ArrayAdapter<eva_color_body> {
    LayoutInflater inflater;

    public ColorAdapter(Context context, int resource, List<eva_color_body> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a new row is inflated and bound; a recycled convertView already carries its
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_color_item_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // parseColor accepts #RRGGBB, #AARRGGBB or a named colour, e.g. "#FF0000" gives opaque
        // red; any other string throws IllegalArgumentException.
        int color = Color.parseColor(getItem(position).getColor_hex());
        vh.canvasUp.setBackgroundColor(color);
        vh.canvasDown.setBackgroundColor(color);
        vh.name.setText(getItem(position).getColor_name());
        return convertView;
    }

    static class ViewHolder {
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
