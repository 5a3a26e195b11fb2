/*
 * Lists series, showing each series name under the name of its series group. The group name is
 * queried through the greenDAO session of MyApplication for every row that is drawn. A group
 * header appears only on the first row of a run of equal group ids, so items must be sorted by
 * group.
 */
package com.teldavo.cymerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.MyApplication;
import com.karon.greendao.nor_series;
import com.karon.greendao.nor_series_group;
import com.karon.greendao.nor_series_groupDao;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class SeriesAdapter extends ArrayAdapter<nor_series> {
    LayoutInflater inflater;
    Context context;

    public SeriesAdapter(Context context, int resource, List<nor_series> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.columnTitle.setText(getItem(position).getSeries_name());
        final String seriesGroupId = getItem(position).getSeries_group_id();
        // unique() returns null when nothing matches and throws on several matches, so each series
        // must reference exactly one stored group.
        Query<nor_series_group> query = getSeriesGroupDao().queryBuilder().where(new WhereCondition.StringCondition("series_group_id=?", seriesGroupId)).build();
        String seriesGroupName = query.unique().getSeries_group_name();
        vh.groupTitle.setText(seriesGroupName);
        // Only the first item of each series group shows the group header
        if (position != 0 && getItem(position).getSeries_group_id().equals(getItem(position - 1).getSeries_group_id())) {
            // Both branches are needed because a recycled row may arrive in either state. For
            // example, group ids A, A, B show headers at positions 0 and 2.
            vh.groupTitle.setVisibility(View.GONE);
        } else {
            vh.groupTitle.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * The context's application object must be MyApplication, or this cast fails.
     */
    private nor_series_groupDao getSeriesGroupDao() {
        return ((MyApplication) context.getApplicationContext()).getDaoSession().getNor_series_groupDao();
    }

    static class ViewHolder {


        @Bind(R.id.group_title)
        TextView groupTitle;
        @Bind(R.id.column_title)
        TextView columnTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
