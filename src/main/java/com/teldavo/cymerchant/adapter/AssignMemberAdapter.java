/*
 * Shows a list of members, each a string map, as rows with a name and a check mark, and tracks
 * which rows are checked by list position. The constructor seeds checkMap from each map's
 * "checked" key, and getView reads it to show or hide the mark. When checkable, a click makes the
 * clicked row the only checked one and records it in checkedPosition. getCheckCount counts the
 * marked rows.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignMemberAdapter extends ArrayAdapter<Map<String, String>> {
    Context context;

    /**
     * Maps list position to checked state; keys follow the order of the list given to the
     * constructor.
     */
    public Map<Integer, Boolean> checkMap = new HashMap<>();
    /**
     * Position of the last clicked row; stays 0 until a click happens.
     */
    public int checkedPosition = 0;
    boolean checkable;

    public AssignMemberAdapter(Context context, int resource, List<Map<String, String>> objects, boolean checkable) {
        super(context, resource, objects);
        this.context = context;
        this.checkable = checkable;

        int i = 0;
        for (Map<String, String> map : objects) {
            // Any non-null value under "checked" counts as checked, even the string "false".
            if (map.get("checked") != null) {
                checkMap.put(i, true);
            } else {
                checkMap.put(i, false);
            }
            i++;
        }
    }

    public int getCheckCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            // entries may be missing after a click cleared the map
            Boolean checked = checkMap.get(i);
            if (checked != null && checked) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.assign_member_item_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.name.setText(getItem(position).get("name"));
        // Positions absent from the map, as after a click, show no mark.
        if (checkMap.get(position) != null) {
            vh.checked.setVisibility(checkMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        } else {
            vh.checked.setVisibility(View.INVISIBLE);
        }
        if (checkable) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps a single selection: if rows 1 and 3 were checked and
                    // row 2 is clicked, only row 2 stays checked.
                    checkMap.clear();
                    checkMap.put(position, true);
                    notifyDataSetChanged();
                    checkedPosition = position;
                }
            });
        }
        return convertView;

    }

    class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.checked)
        ImageView checked;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
