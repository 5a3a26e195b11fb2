/*
 * Lets the user pick a colour for a car model and hands the choice back to the calling screen. The
 * caller supplies a model id and a type flag. onCreate binds the views, installs the row click
 * handler and calls getData, which posts the model id to the colour-list endpoint. A successful
 * reply is filtered by type into a ModelColorAdapter. Tapping a row returns that colour's name, id
 * and hex value as the result and closes the screen. The adapter field is set only once a reply
 * arrives, and the click handler reads from it.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.ModelColorAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.CarColorListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ModelColorActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.empty_list_view)
    TextView empty_list_view;
    
    ModelColorAdapter adapter;
    
    String modelId;
    
    /**
     * True keeps only colours whose type is "CS", and false keeps only "NS". onCreate reads it
     * from TAG_TYPE and uses true when the caller leaves it out.
     */
    boolean csFilter;
    public static final String TAG_COLOR="TAG_COLOR";
    public static final String TAG_COLOR_ID="TAG_COLOR_ID";
    public static final String TAG_MODEL_ID="TAG_MODEL_ID";
	public static final String TAG_COLOR_HEX = "TAG_COLOR_HEX";
	public static final String TAG_TYPE="TAG_TYPE";
    @Override
    protected void onCreate() {
        setContentView(R.layout.color_layout);
        // Binding has to come after setContentView, because the fields are looked up in the
        // inflated layout and title is used straight away.
        ButterKnife.bind(this);
        title.setText("选择颜色");
        // The list shows empty_list_view while it has no adapter, and also when its adapter holds
        // zero rows.
        listView.setEmptyView(empty_list_view);
 
        modelId=getIntent().getStringExtra(TAG_MODEL_ID);
        csFilter=getIntent().getBooleanExtra(TAG_TYPE, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                    View v,int position , long arg3) {
                // position indexes the adapter's filtered list, so all three values come from the
                // row the user tapped.
                String colorName=adapter.getItem(position).name;
                String colorHex=adapter.getItem(position).rgb;
                String colorId=adapter.getItem(position).id;
                Intent in=new Intent();
                
                in.putExtra(TAG_COLOR, colorName);
                in.putExtra(TAG_COLOR_ID, colorId);
				in.putExtra(TAG_COLOR_HEX, colorHex);
                setResult(RESULT_OK, in);
                finish();
            } 

            });
        
        getData();
    }

    private void getData() {
		
        JsonObject jo=new JsonObject();
        jo.addProperty("modelId", modelId);
        
        new JsonController(context, JsonControllerID.ID_CARCOLORLIST,
                jo.toString(),
                new MyBaseJsonHttpResponseHandler<CarColorListBean>(context) {  
         
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            String rawJsonResponse, CarColorListBean response) { 
 
                        // The server's info message is toasted on every successful reply, whatever
                        // its status.
                        Toast.makeText(ModelColorActivity.this, response.info,
                                Toast.LENGTH_SHORT).show();
                        if (response.status.equals("0")) {
                            // An empty data list leaves the adapter unset, so the empty view
                            // stays. A non-empty list whose items all fail the type filter still
                            // installs an adapter, but over zero rows.
                            if (response.data.size()>0) {
                            	
                            	List<CarColorListBean.CarColorListData> newList=new ArrayList<>();
                            	
                            	for (CarColorListBean.CarColorListData item : response.data) {
									if (csFilter) {
										if (item.type.equals("CS")) {
											newList.add(item);
										}
									} else {
										if (item.type.equals("NS")) {
                                            newList.add(item);
                                        }
									}
								}
                                adapter = new ModelColorAdapter(
                                        ModelColorActivity.this.context, 0, newList);
                                
                                listView.setAdapter(adapter);
                            }
                        }
                    }
                });

    }
}
