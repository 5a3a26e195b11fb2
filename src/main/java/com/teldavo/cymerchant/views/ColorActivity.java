/*
 * Lets the user pick a color from every row of the local color table and returns the choice to the
 * calling activity. getData loads the rows as a lazy list into a ColorAdapter. A tap puts the
 * chosen color's name, id and hex value into the result under the TAG_ keys, then finishes.
 * onDestroy closes the lazy list.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.ColorAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.karon.greendao.eva_color_body;

import de.greenrobot.dao.query.LazyList;

public class ColorActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Keys of the extras in the result Intent; callers read the picked values under these names.
     */
    public static final String TAG_COLOR = "TAG_COLOR";
    public static final String TAG_COLOR_HEX = "TAG_COLOR_HEX";
    public static final String TAG_COLOR_ID = "TAG_COLOR_ID";

    @Override
    protected void onCreate() {
        setContentView(R.layout.color_layout);
        ButterKnife.bind(this);
        title.setText("选择颜色");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String colorName = adapter.getItem(position).getColor_name();
                // Concatenating with an empty string turns the id into a String, so callers must
                // read TAG_COLOR_ID as a String extra.
                String colorId = "" + adapter.getItem(position).getColor_id();
                String colorHex = adapter.getItem(position).getColor_hex();
                Intent data = new Intent();
                data.putExtra(TAG_COLOR, colorName);
                data.putExtra(TAG_COLOR_ID, colorId);
                data.putExtra(TAG_COLOR_HEX, colorHex);
                // The result is set before finish, so the caller's onActivityResult receives
                // RESULT_OK with these extras.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        getData();
    }

    @Override
    protected void onDestroy() {
        // The lazy list holds its database cursor open until it is closed. The null check covers a
        // destroy that happens before getData ran.
        if (data != null)
            data.close();
        super.onDestroy();
    }

    ColorAdapter adapter;
    LazyList<eva_color_body> data;

    private void getData() {
        // A query with no conditions returns every row of the table. listLazy loads each entity
        // only when it is first accessed.
        data = ((MyApplication) getApplicationContext()).getDaoSession().getEva_color_bodyDao().queryBuilder().build().listLazy();
        adapter = new ColorAdapter(context, 0, data);
        listView.setAdapter(adapter);
    }
}
