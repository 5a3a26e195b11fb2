/*
 * Shows nor_model names in select_item rows, reusing SeriesAdapter's ViewHolder so each row's
 * views are found once and kept in its tag.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.teldavo.cymerchant.R;
import com.karon.greendao.nor_model;

import java.util.List;

/**
 * Model rows: the model name in a select_item row without a group header.
 */
public class ModelAdapter extends ArrayAdapter<nor_model> {
    LayoutInflater inflater;

    public ModelAdapter(Context context, int resource, List<nor_model> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Borrowed from SeriesAdapter, so select_item must keep the ids that holder binds.
        SeriesAdapter.ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_item, parent, false);
            vh = new SeriesAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SeriesAdapter.ViewHolder) convertView.getTag();
        }
        // Set on every call, recycled rows included, so select_item's group title never shows.
        vh.groupTitle.setVisibility(View.GONE);
        // A null model name shows as empty text.
        vh.columnTitle.setText(getItem(position).getModel_name());
        return convertView;
    }
}
