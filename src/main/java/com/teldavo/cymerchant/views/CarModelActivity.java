/*
 * Shows the models of one car series from the local greenDAO database and returns the picked model
 * to the activity that started it. onCreate reads the brand and series extras and the TAG_EVA and
 * TAG_ALLOW_ALL flags. getData then queries either the EVA or the normal model table into a lazy
 * list behind the matching adapter. A tap on a row, or on the optional "any model" header, packs
 * brand, series and model values into a result intent and finishes.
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
import com.teldavo.cymerchant.adapter.EvaModelAdapter;
import com.teldavo.cymerchant.adapter.ModelAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.karon.greendao.eva_model;
import com.karon.greendao.eva_modelDao;
import com.karon.greendao.nor_model;
import com.karon.greendao.nor_modelDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class CarModelActivity extends BaseActivity {

    public static final String TAG_EVA = "TAG_EVA";
    public static final String TAG_ALLOW_ALL = "TAG_ALLOW_ALL";

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.loading_hint)
    TextView loadingHint;
    @Bind(R.id.list_load)
    View listLoading;

    /**
     * Lazy query result shared by whichever adapter getData creates. It must stay open while the
     * list shows rows and is closed in onDestroy.
     */
    private LazyList data;
    private ModelAdapter adapter;
    private EvaModelAdapter evaAdapter;
    private String brandId ;
    private String seriesID;
    private String brandName;
    private String seriesName;
    /**
     * eva picks the EVA table and evaAdapter, otherwise the normal table and adapter. Only the
     * chosen adapter is ever created, so the other field stays null.
     */
    private boolean eva = false;
    /**
     * When true a header row sits at list position 0, so every data row's position is one more
     * than its adapter index.
     */
    private boolean allowAll = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.car_model_layout);
        ButterKnife.bind(this);
        // All extras are read before getData, because it needs eva, allowAll and seriesID.
        eva = getIntent().getBooleanExtra(TAG_EVA, false);
        title.setText(getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_NAME));
        brandId = getIntent().getStringExtra(CarSerialActivity.TAG_BRAND_ID);
        seriesID = getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_ID);
        brandName = getIntent().getStringExtra(CarSerialActivity.TAG_BRAND_NAME);
        seriesName = getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_NAME);
        allowAll = getIntent().getBooleanExtra(TAG_ALLOW_ALL, false);
        loadingHint.setText("车型加载中...");
        // The loading view stands in for the list whenever the adapter has no rows, including when
        // the series has no models.
        list.setEmptyView(listLoading);
        getData();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String modelId;
                String modelName;
                // Header offset: with allowAll, tapping the first model gives position 1, which
                // maps to getItem(0). The header itself is handled by its own click listener.
                if(allowAll){
                    if(eva){
                        modelId = evaAdapter.getItem(position - 1).getModel_id();
                        modelName = evaAdapter.getItem(position - 1).getModel_name();
                    }else {
                        modelId = adapter.getItem(position - 1).getModel_id();
                        modelName = adapter.getItem(position - 1).getModel_name();
                    }
                }else {
                    if(eva){
                        modelId = evaAdapter.getItem(position).getModel_id();
                        modelName = evaAdapter.getItem(position).getModel_name();
                    }else {
                        modelId = adapter.getItem(position).getModel_id();
                        modelName = adapter.getItem(position).getModel_name();
                    }
                }
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString(CarSerialActivity.TAG_BRAND_ID, brandId);
                b.putString(CarSerialActivity.TAG_MODEL_ID, modelId);
                b.putString(CarSerialActivity.TAG_SERIES_NAME, seriesName);
                b.putString(CarSerialActivity.TAG_SERIES_ID, seriesID);
                b.putString(CarSerialActivity.TAG_MODEL_NAME, modelName);
                b.putString(CarSerialActivity.TAG_BRAND_NAME, brandName);
                intent.putExtras(b);
                // The caller receives brand, series and model in one bundle, keyed with
                // CarSerialActivity's constants.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closing the lazy list releases its database cursor. The null check covers a destroy
        // before getData assigned it.
        if(data != null)
            data.close();
        super.onDestroy();
    }

    /**
     * 获取数据
     */
    private void getData(){
        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        if(allowAll)addListHead(list);
        if(eva){//EVA车的列表
            QueryBuilder<eva_model> query = getEvaModelDao().queryBuilder();
            // String.valueOf turns a missing series id into the text null instead of passing null
            // as the query argument.
            Query build = query.where(new WhereCondition.StringCondition("series_id=?", String.valueOf(seriesID)))
                    .build();
            data = build.listLazy();
            evaAdapter = new EvaModelAdapter(context, 0, data);
            list.setAdapter(evaAdapter);
        }else {//普通车列表
            QueryBuilder<nor_model> query = getModelDao().queryBuilder();
            Query<nor_model> build = query.where(new WhereCondition.StringCondition("series_id=?", String.valueOf(seriesID)))
                    .build();
            data = build.listLazy();
            adapter = new ModelAdapter(context, 0, data);
            list.setAdapter(adapter);
        }
    }

    /**
     * 获得数据库操作类
     */
    private nor_modelDao getModelDao(){
        // Uses the application-wide DAO session held by MyApplication, so the application context
        // must be a MyApplication for the cast to succeed.
        return ((MyApplication) getApplicationContext()).daoSession.getNor_modelDao();
    }

    private eva_modelDao getEvaModelDao() {
        return ((MyApplication) getApplicationContext()).daoSession.getEva_modelDao();
    }

    private void addListHead(ListView list){
        // Builds the "any model" header from the shared select_item row layout, hiding its group
        // title.
        View noLimitView = LayoutInflater.from(context).inflate(R.layout.select_item, null, false);
        TextView groupTitle = (TextView) noLimitView.findViewById(R.id.group_title);
        groupTitle.setVisibility(View.GONE);
        ((TextView)noLimitView.findViewById(R.id.column_title)).setText("不限车型");
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // This result has model id "0". It uses the page title, which onCreate set to the
                // series name, as the model name.
                bundle.putString(CarSerialActivity.TAG_MODEL_NAME, title.getText().toString());
                bundle.putString(CarSerialActivity.TAG_BRAND_ID, brandId);
                bundle.putString(CarSerialActivity.TAG_BRAND_NAME, brandName);
                bundle.putString(CarSerialActivity.TAG_SERIES_ID, seriesID);
                bundle.putString(CarSerialActivity.TAG_SERIES_NAME, seriesName);
                bundle.putString(CarSerialActivity.TAG_MODEL_ID,"0");
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        list.addHeaderView(noLimitView);
    }

}
