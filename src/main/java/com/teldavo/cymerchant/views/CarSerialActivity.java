/*
 * Lists the car series of one brand from the local greenDAO database and either returns the picked
 * series or continues to model selection. onCreate reads the brand, rank, TAG_ALLOW_ALL and
 * TAG_EVA extras and installs one of two row click listeners depending on rank. getData then fills
 * the list from the EVA or normal series table. With rank 2 a tap finishes with the series;
 * otherwise it starts CarModelActivity for a result, and onActivityResult passes that model result
 * on unchanged.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.EvaSeriesAdapter;
import com.teldavo.cymerchant.adapter.SeriesAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.karon.greendao.eva_series;
import com.karon.greendao.eva_seriesDao;
import com.karon.greendao.nor_series;
import com.karon.greendao.nor_seriesDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class CarSerialActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to recognise the model page's reply.
     */
    private static final int REQUEST_CODE_MODEL = 0x00;

    public static final String TAG_RANK = "TAG_RANK";
    /**是否同时允许不限车系*/
    public static final String TAG_ALLOW_ALL = "TAG_ALLOW_ALL";
    /**
     * These keys name the extras for CarModelActivity and every result bundle. TAG_ALLOW_ALL and
     * TAG_EVA have the same text as CarModelActivity's own constants, so values put under them
     * here are read there.
     */
    public static final String TAG_BRAND_ID = "TAG_BRAND_ID";
    public static final String TAG_SERIES_ID = "TAG_SERIES_ID";
    public static final String TAG_BRAND_NAME = "TAG_BRAND_NAME";
    public static final String TAG_SERIES_NAME = "TAG_SERIES_NAME";
    public static final String TAG_MODEL_ID = "TAG_MODEL_ID";
    public static final String TAG_MODEL_NAME = "TAG_MODEL_NAME";
    public static final String TAG_EVA = "TAG_EVA";

    /**该页面(车系)所需要响应的结果级别，默认2级。不为2时继续进入车型选择页面*/
    private int rank = 2;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.loading_hint)
    TextView loadingHint;
    @Bind(R.id.list_load)
    View listLoading;
    /**
     * Lazy query result behind whichever adapter getData creates; it is closed in onDestroy.
     */
    private LazyList data;
    private SeriesAdapter adapter;
    private EvaSeriesAdapter evaAdapter;
    private String brandID;
    private String brandName;
    /**
     * With allowAll a header occupies list position 0, shifting each series row down by one.
     */
    private boolean allowAll = false;
    private boolean eva = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.car_serial_layout);
        ButterKnife.bind(this);
        // Any rank other than 2, for example 3, makes a series tap open the model page instead of
        // finishing here.
        rank = getIntent().getIntExtra(TAG_RANK,2);
        allowAll = getIntent().getBooleanExtra(TAG_ALLOW_ALL, false);
        brandID = getIntent().getStringExtra(TAG_BRAND_ID);
        brandName = getIntent().getStringExtra(TAG_BRAND_NAME);
        list.setEmptyView(listLoading);
        title.setText(brandName);
        loadingHint.setText("车系加载中...");
        eva = getIntent().getBooleanExtra(TAG_EVA, false);
        // The listener is chosen once from rank. Both branches map the tapped position to a series
        // the same way and differ only in what they do with it.
        if(rank == 2){
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String seriesID;
                    String seriesName;
                    // With the header present, position 1 is the first series, so position - 1
                    // gives adapter index 0.
                    if(allowAll){
                        if(eva){
                            seriesID = evaAdapter.getItem(position - 1).getSeries_id();
                            seriesName = evaAdapter.getItem(position - 1).getSeries_name();
                        }else {
                            seriesID = adapter.getItem(position - 1).getSeries_id();
                            seriesName = adapter.getItem(position - 1).getSeries_name();
                        }
                    }else {
                        if(eva){
                            seriesID = evaAdapter.getItem(position).getSeries_id();
                            seriesName = evaAdapter.getItem(position).getSeries_name();
                        }else {
                            seriesID = adapter.getItem(position).getSeries_id();
                            seriesName = adapter.getItem(position).getSeries_name();
                        }
                    }
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // A series-level result has no model keys; it carries only the brand and the
                    // series.
                    b.putString(TAG_SERIES_NAME, seriesName);
                    b.putString(TAG_BRAND_ID, brandID);
                    b.putString(TAG_SERIES_ID, seriesID);
                    b.putString(TAG_BRAND_NAME, brandName);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }else {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String seriesID;
                    String seriesName;
                    if(allowAll){
                        if(eva){
                            seriesID = evaAdapter.getItem(position - 1).getSeries_id();
                            seriesName = evaAdapter.getItem(position - 1).getSeries_name();
                        }else {
                            seriesID = adapter.getItem(position - 1).getSeries_id();
                            seriesName = adapter.getItem(position - 1).getSeries_name();
                        }
                    }else {
                        if(eva){
                            seriesID = evaAdapter.getItem(position).getSeries_id();
                            seriesName = evaAdapter.getItem(position).getSeries_name();
                        }else {
                            seriesID = adapter.getItem(position).getSeries_id();
                            seriesName = adapter.getItem(position).getSeries_name();
                        }
                    }
                    // The model page gets the same brand, the chosen series and both flags. It
                    // therefore queries the same kind of table and shows its header only when this
                    // page did.
                    Intent intent = new Intent(context, CarModelActivity.class);
                    intent.putExtra(TAG_EVA, eva);
                    intent.putExtra(TAG_BRAND_NAME, brandName);
                    intent.putExtra(TAG_BRAND_ID, brandID);
                    intent.putExtra(TAG_SERIES_ID, seriesID);
                    intent.putExtra(TAG_SERIES_NAME, seriesName);
                    intent.putExtra(TAG_ALLOW_ALL, allowAll);
                    startActivityForResult(intent, REQUEST_CODE_MODEL);
                }
            });
        }
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply from the model page is forwarded, with its intent as this page's
        // result. A cancelled reply leaves the series list open for another choice.
        if(requestCode == REQUEST_CODE_MODEL){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the lazy list before the views are unbound. The null check covers a destroy
        // before getData assigned it.
        if(data != null)
            data.close();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 获取指定品牌的所有车系
     */
    private void getData(){
        // The header goes in before setAdapter, which older ListView versions require.
        if(allowAll)addListHead(list);
        if(eva){//EVA车的列表
            QueryBuilder<eva_series> query = getEvaSeriesDao().queryBuilder();
            // String.valueOf turns a missing brand id into the text null rather than a null query
            // argument.
            Query<eva_series> build = query.where(new WhereCondition.StringCondition("brand_id=?", String.valueOf(brandID)))
                    .build();
            data = build.listLazy();
            evaAdapter = new EvaSeriesAdapter(context,0,data);
            list.setAdapter(evaAdapter);
        }else {//普通车列表
            QueryBuilder<nor_series> query = getSeriesDao().queryBuilder();
            Query<nor_series> build = query.where(new WhereCondition.StringCondition("brand_id=?", String.valueOf(brandID)))
                    .build();
            data = build.listLazy();
            adapter = new SeriesAdapter(context,0,data);
            list.setAdapter(adapter);
        }
    }

    private nor_seriesDao getSeriesDao(){
        // The DAO session comes from MyApplication, so the application context must be that class.
        return ((MyApplication) getApplicationContext()).getDaoSession().getNor_seriesDao();
    }

    private eva_seriesDao getEvaSeriesDao() {
        return ((MyApplication) getApplicationContext()).getDaoSession().getEva_seriesDao();
    }

    private void addListHead(ListView list){
        // The "any series" header reuses the select_item row with "*" as its group title.
        View noLimitView = LayoutInflater.from(context).inflate(R.layout.select_item, null, false);
        ((TextView)noLimitView.findViewById(R.id.group_title)).setText("*");
        ((TextView)noLimitView.findViewById(R.id.column_title)).setText("不限车系");
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result sets series id and model id to "0" and uses the page title, which is
                // the brand name, as the model name. The series name and brand name keys are left
                // unset.
                bundle.putString(CarSerialActivity.TAG_MODEL_NAME, title.getText().toString());
                bundle.putString(CarSerialActivity.TAG_BRAND_ID, brandID);
                bundle.putString(CarSerialActivity.TAG_SERIES_ID, "0");
                bundle.putString(CarSerialActivity.TAG_MODEL_ID,"0");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        list.addHeaderView(noLimitView);
    }

}
