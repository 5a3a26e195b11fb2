/*
 * Lists eva_series rows under group headers, looking up each row's group name in the greenDAO
 * eva_series_group table through the application's DAO session. getView fills the series name and
 * queries the group by the row's series_group_id. It shows the header only when that group differs
 * from the previous row's, so items of one group must arrive next to each other.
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
import com.karon.greendao.eva_series;
import com.karon.greendao.eva_series_group;
import com.karon.greendao.eva_series_groupDao;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class EvaSeriesAdapter extends ArrayAdapter<eva_series> {
    LayoutInflater inflater;
    Context context;

    public EvaSeriesAdapter(Context context, int resource, List<eva_series> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.columnTitle.setText(getItem(position).getSeries_name());

        String seriesGroupId = getItem(position).getSeries_group_id();
        // The lookup runs on every getView call, including for rows whose header is then hidden.
        Query<eva_series_group> query = getSeriesGroupDao().queryBuilder().where(
                new WhereCondition.StringCondition("series_group_id=?", seriesGroupId)
        ).build();
        // unique() expects at most one group for each id.
        String seriesGroupName = query.unique().getSeries_group_name();
        vh.groupTitle.setText(seriesGroupName);
        // show the group header only on the first item of each group
        if (position != 0 && getItem(position).getSeries_group_id().equals(getItem(position - 1).getSeries_group_id())) {
            // For group ids A, A, B, rows 0 and 2 show headers and row 1 hides its header.
            vh.groupTitle.setVisibility(View.GONE);
        } else {
            vh.groupTitle.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * The cast assumes the application context is MyApplication, which holds the DAO session.
     */
    private eva_series_groupDao getSeriesGroupDao(){
        return ((MyApplication) context.getApplicationContext()).getDaoSession().getEva_series_groupDao();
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
