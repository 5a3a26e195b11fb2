/*
 * Shows every brand loaded from the greenDAO brand table in a ListView. When the caller allows it,
 * a 不限品牌 header row sits on top. Tapping a brand starts CarSerialActivity for a result, and a
 * RESULT_OK from that screen is forwarded as this screen's own result. The header row answers at
 * once with ids of "0". allowAll is read once from the starting intent and decides both the header
 * and the position offset.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.karon.greendao.nor_brand;

/**
 * First step of the car picker: lists the brands and opens the series page of the tapped brand,
 * handing on the caller's TAG_RANK, TAG_ALLOW_ALL and TAG_EVA. Its result is passed back unchanged.
 */
public class BrandActivity extends BaseActivity {

    /**
     * The only request code this screen starts with; onActivityResult checks it before forwarding.
     */
    private static final int REQUEST_CODE_SERIES = 0x00;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    ListView list;
    private ArrayAdapter<nor_brand> adapter;
    /**
     * Set from TAG_ALLOW_ALL in onCreate; when it is true, every list position is one higher than
     * its adapter index because of the header.
     */
    private boolean allowAll = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.brand_layout);
        ButterKnife.bind(this);
        title.setText("选择品牌");
        allowAll = getIntent().getBooleanExtra(CarSerialActivity.TAG_ALLOW_ALL, false);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        if(allowAll)addListHead(list);
        // All brands are loaded in one loadAll call during creation, and every row uses the
        // select_item layout.
        adapter = new ArrayAdapter<nor_brand>(context, R.layout.select_item, R.id.column_title,
                ((MyApplication) getApplicationContext()).getDaoSession().getNor_brandDao().loadAll()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Brand rows hide the group_title that the header uses for "*". Setting the text
                // explicitly replaces ArrayAdapter's default of showing the item's toString.
                view.findViewById(R.id.group_title).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.column_title)).setText(getItem(position).getBrand_name());
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With allowAll the "不限品牌" header takes position 0.
                nor_brand brand = adapter.getItem(allowAll ? position - 1 : position);
                Intent intent = new Intent(context, CarSerialActivity.class);
                // The rank defaults to 2 when the caller set none; the allow-all and evaluation
                // flags are passed on so the later steps behave as the caller asked.
                intent.putExtra(CarSerialActivity.TAG_RANK, getIntent().getIntExtra(CarSerialActivity.TAG_RANK, 2));
                intent.putExtra(CarSerialActivity.TAG_ALLOW_ALL, allowAll);
                intent.putExtra(CarSerialActivity.TAG_EVA, getIntent().getBooleanExtra(CarSerialActivity.TAG_EVA, false));
                // The series screen gets the tapped brand's id and name to list that brand's
                // series.
                intent.putExtra(CarSerialActivity.TAG_BRAND_ID, brand.getBrand_id());
                intent.putExtra(CarSerialActivity.TAG_BRAND_NAME, brand.getBrand_name());
                startActivityForResult(intent, REQUEST_CODE_SERIES);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancels and other request codes are ignored, so the brand list stays open for another
        // choice.
        if(requestCode == REQUEST_CODE_SERIES && resultCode == RESULT_OK){
            // The intent from the later steps is passed on as it is, so the caller reads whatever
            // keys those steps set.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void addListHead(ListView list){
        // Inflated without a parent; its layout params come from the ListView when it is added as
        // a header.
        View noLimitView = LayoutInflater.from(context).inflate(R.layout.select_item, null, false);
        ((TextView)noLimitView.findViewById(R.id.group_title)).setText("*");
        ((TextView)noLimitView.findViewById(R.id.column_title)).setText("不限品牌");
        // The click listener makes the header view clickable, so it handles its own taps.
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers call equals on the ids, so "no limit" is "0", never null.
                Bundle bundle = new Bundle();
                bundle.putString(CarSerialActivity.TAG_MODEL_NAME, "不限品牌");
                // With brand, series and model all "0", the caller can treat this answer like any
                // other pick.
                bundle.putString(CarSerialActivity.TAG_BRAND_ID, "0");
                bundle.putString(CarSerialActivity.TAG_SERIES_ID, "0");
                bundle.putString(CarSerialActivity.TAG_MODEL_ID, "0");
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        // After this the list wraps adapter in a HeaderViewListAdapter, so list positions count
        // the header as position 0.
        list.addHeaderView(noLimitView);
    }
}
