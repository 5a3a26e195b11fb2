/*
 * Shows one vehicle purchase order and lets the merchant quote a price for it. onCreate reads the
 * order id, the car id and the old and personal flags from the starting Intent. getData then
 * requests the car's details by carId. When the reply's status is "0", it walks lineInfoList,
 * reads each named field of the data object by reflection to build rows, and feeds the imagePath
 * fields into a picture ViewPager. The offer_price button, hidden for old orders, opens a dialog
 * whose inputs are posted with the order id and LoginHelper.getMobile(). A successful quote closes
 * the screen and sends a main-page update broadcast.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.BuyCarInfoBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyVehicleOrderDetailActivity extends BaseActivity {
    /**
     * Setup hook for this screen. getData needs TAG_CARID and the quote needs TAG_ID;
     * getStringExtra gives null for a missing extra, and that null is what gets sent.
     */
    @Override
    protected void onCreate() {

        setContentView(R.layout.buy_vehicle_order_detail_layout);
        // Must follow setContentView, because binding looks the views up in the layout just set,
        // and the next lines use title and offer_price.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id=intent.getStringExtra(TAG_ID);
        carId=intent.getStringExtra(TAG_CARID);
        old=intent.getBooleanExtra(TAG_OLD,false);
        title.setText("收车订单详情");
        personal = intent.getBooleanExtra(TAG_PERSONAL,false);
        // For old orders the offer button is hidden here and stays hidden, since the reply handler
        // makes it visible only when old is false.
        if (old) {
            offer_price.setVisibility(View.GONE);
        }
        // getData fills container and the gallery from the server's reply.
        getData();
    }

    /**
     * Intent extra keys a caller sets to start this screen. TAG_ID is the order id sent with a
     * quote and TAG_CARID is the car whose details are fetched; TAG_OLD and TAG_PERSONAL default
     * to false when absent.
     */
    public static final String TAG_ID="TAG_ID";
    public static final String TAG_CARID="TAG_CARID";
    public static final String TAG_OLD="TAG_OLD";
    public static final String TAG_PERSONAL="TAG_PERSONAL";

    private String id;
    private String carId;
    /**
     * personal hides the commission input and drops the rule that it must be filled; old keeps the
     * offer button hidden.
     */
    private boolean personal=false;
    private boolean old=false;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.viewpager_gallery)
    ViewPager viewpager_gallery;
    // Each row's "dataName" is the name of a BuyCarInfoData field read by reflection
    private List<Map<String,String>> lineInfoList=new ArrayList<Map<String,String>>(){{
        // Rows are shown in list order. A groupTag puts a group heading above its row, so this
        // first row opens the first group; lineTag is the row's label.
        add(new HashMap<String,String>(){{put("groupTag","车辆基本信息"); put("lineTag","汽车颜色"); put("dataName","carColorname");}});
        add(new HashMap<String,String>(){{put("lineTag","内饰颜色"); put("dataName","interiorColorname");}});
        add(new HashMap<String,String>(){{put("lineTag","行驶里程"); put("dataName","drivingRange");}});
        // personalState and operatingState get their own 0/1 wording in getData instead of the
        // default one.
        add(new HashMap<String,String>(){{put("lineTag","是否是个人"); put("dataName","personalState");}});
        add(new HashMap<String,String>(){{put("lineTag","运营状态"); put("dataName","operatingState");}});
        add(new HashMap<String,String>(){{put("lineTag","发动机异常抖动状态"); put("dataName","shakeState");}});
        add(new HashMap<String,String>(){{put("lineTag","尾气有明显蓝烟"); put("dataName","blueSmokeState");}});
        add(new HashMap<String,String>(){{put("lineTag","发动机有明显异响"); put("dataName","soundState");}});
        add(new HashMap<String,String>(){{put("lineTag","左A柱"); put("dataName","leftAPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","右A柱"); put("dataName","rightAPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","左B柱上"); put("dataName","leftBUpPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","左B柱下"); put("dataName","leftBDownPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","右B柱上"); put("dataName","rightBUpPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","右B柱下"); put("dataName","rightBDownPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","左C柱"); put("dataName","leftCPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","右C柱"); put("dataName","rightCPaint");}});
        add(new HashMap<String,String>(){{put("lineTag","上牌时间"); put("dataName","licenseTime");}});
        add(new HashMap<String,String>(){{put("lineTag","出厂时间"); put("dataName","factoryTime");}});
        add(new HashMap<String,String>(){{put("lineTag","交强险时间"); put("dataName","insuranceTime");}});
        add(new HashMap<String,String>(){{put("lineTag","年审时间"); put("dataName","examinedTime");}});
        add(new HashMap<String,String>(){{put("lineTag","提车价格"); put("dataName","buyCarPrice");}});
        add(new HashMap<String,String>(){{put("lineTag","厂家"); put("dataName","cj");}});
        add(new HashMap<String,String>(){{put("lineTag","品牌"); put("dataName","pp");}});
        add(new HashMap<String,String>(){{put("lineTag","车型"); put("dataName","cx");}});
        add(new HashMap<String,String>(){{put("lineTag","销售名称"); put("dataName","xsmc");}});
        add(new HashMap<String,String>(){{put("lineTag","年款"); put("dataName","nk");}});
        add(new HashMap<String,String>(){{put("lineTag","排放标准"); put("dataName","pfbz");}});
        add(new HashMap<String,String>(){{put("lineTag","指导价格"); put("dataName","zdjg");}});
        add(new HashMap<String,String>(){{put("lineTag","生产年份"); put("dataName","scnf");}});
        add(new HashMap<String,String>(){{put("lineTag","国别"); put("dataName","gb");}});
        add(new HashMap<String,String>(){{put("lineTag","排量(升)"); put("dataName","pl");}});
        add(new HashMap<String,String>(){{put("lineTag","进气形式"); put("dataName","jqxs");}});
        add(new HashMap<String,String>(){{put("lineTag","最大功率"); put("dataName","gl");}});
        add(new HashMap<String,String>(){{put("lineTag","变速器描述"); put("dataName","bsqms");}});
        add(new HashMap<String,String>(){{put("lineTag","车身型式"); put("dataName","csxs");}});
        add(new HashMap<String,String>(){{put("lineTag","驾驶座安全气囊"); put("dataName","jszaqqn");}});
        add(new HashMap<String,String>(){{put("lineTag","副驾驶安全气囊"); put("dataName","fjszaqqn");}});
        add(new HashMap<String,String>(){{put("lineTag","前排侧气囊"); put("dataName","qpcqn");}});
        add(new HashMap<String,String>(){{put("lineTag","后排侧气囊"); put("dataName","hpcqn");}});
        add(new HashMap<String,String>(){{put("lineTag","前排头部气囊"); put("dataName","qptbqn");}});
        add(new HashMap<String,String>(){{put("lineTag","后排头部气囊"); put("dataName","hptbqn");}});
        add(new HashMap<String,String>(){{put("lineTag","膝部气囊"); put("dataName","jbqn");}});
        add(new HashMap<String,String>(){{put("lineTag","无钥匙启动系统"); put("dataName","wysqdxt");}});
        add(new HashMap<String,String>(){{put("lineTag","多功能方向盘"); put("dataName","dgnfxp");}});
        add(new HashMap<String,String>(){{put("lineTag","真皮座椅"); put("dataName","zpzy");}});
        add(new HashMap<String,String>(){{put("lineTag","驾驶座座椅电动调节"); put("dataName","jszzyddtj");}});
        add(new HashMap<String,String>(){{put("lineTag","副驾驶座座椅电动调节"); put("dataName","fjszzyddtj");}});
        add(new HashMap<String,String>(){{put("lineTag","电动天窗"); put("dataName","ddct");}});
        add(new HashMap<String,String>(){{put("lineTag","定速巡航"); put("dataName","dsxh");}});
        add(new HashMap<String,String>(){{put("lineTag","倒车视频影像"); put("dataName","dcspyx");}});
        // The only row with multipleLine. It uses the multi-line layout, shows its groupTag as the
        // heading and the memo field as the text, and has no lineTag.
        add(new HashMap<String,String>(){{put("groupTag","车辆简介"); put("multipleLine","1"); put("dataName","memo");}});
    }};

    /**
     * Sends {"id": carId} under JsonControllerID.ID_BUYCARINFO and builds the screen from the
     * parsed BuyCarInfoBean. Rows are appended to container and never cleared, so each successful
     * reply adds a full set.
     */
    private void getData() {
        JsonObject jo=new JsonObject();
        jo.addProperty("id",carId);
        new JsonController(context,JsonControllerID.ID_BUYCARINFO,jo.toString(),new MyBaseJsonHttpResponseHandler<BuyCarInfoBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BuyCarInfoBean response) {
                // The server's info message is shown for every reply that reaches onSuccess,
                // before the status check; only status "0" builds the screen.
                Toast.makeText(BuyVehicleOrderDetailActivity.this,response.info,Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    final BuyCarInfoBean.BuyCarInfoData data = response.data;
                    // Each map picks a layout: a map with multipleLine uses multiple_line_layout,
                    // and any other uses one_line_layout.
                    for (int i = 0; i < lineInfoList.size(); i++) {
                        Map<String,String> lineInfoMap=lineInfoList.get(i);
                        if (lineInfoMap.get("multipleLine") != null) {
                            // Inflated with a null root and attachToRoot false; addView below
                            // attaches it to container.
                            View view=LayoutInflater.from(context).inflate(R.layout.multiple_line_layout, null, false);
                            TextView group_tag = (TextView) view.findViewById(R.id.group_tag);
                            group_tag.setText(lineInfoMap.get("groupTag"));
                            TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
                            try {
                                // If the field is missing or holds a value that is not text, the
                                // error is logged and the row is still added with an empty value.
                                Field field = data.getClass().getDeclaredField(lineInfoMap.get("dataName"));
                                tv_line.setText((CharSequence) field.get(data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            container.addView(view);
                        } else {
                            View view=LayoutInflater.from(context).inflate(R.layout.one_line_layout, null, false);
                            TextView group_tag = (TextView) view.findViewById(R.id.group_tag);
                            String groupTag = lineInfoMap.get("groupTag");
                            // Rows without a groupTag hide the heading, so only the first row of
                            // each group shows one.
                            if (groupTag == null) {
                                group_tag.setVisibility(View.GONE);
                            } else {
                                group_tag.setText(groupTag);
                            }
                            TextView line_tag = (TextView) view.findViewById(R.id.line_tag);
                            line_tag.setText(lineInfoMap.get("lineTag"));
                            TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
                            String dataName=lineInfoMap.get("dataName");
                            // A row without dataName keeps its label and an empty value.
                            if (dataName != null) {
                                // A dotted name such as a.b reads field b of the object held in
                                // field a. Parts after the second are ignored, and a null object
                                // in field a ends in the catch with the value left empty.
                                if (dataName.contains(".")) {
                                    String[] dataNames = dataName.split("\\.");
                                    try {
                                        Field field = data.getClass().getDeclaredField(dataNames[0]);
                                        Object subObject=field.get(data);
                                        Field subField = subObject.getClass().getDeclaredField(dataNames[1]);
                                        tv_line.setText((CharSequence) subField.get(subObject));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        Field field = data.getClass().getDeclaredField(dataName);
                                        // A null value throws at the first t.equals or t.toString
                                        // call below and is caught, so that row's text stays
                                        // unset.
                                        CharSequence t = (CharSequence) field.get(data);
                                        switch (dataName) {
                                            // Example: personalState "0" shows 是 and "1" shows 否;
                                            // any other value passes through unchanged.
                                            case "personalState":
                                                if (t.equals("0"))
                                                    t = "是";
                                                else if(t.equals("1"))
                                                    t = "否";
                                                break;
                                            case "operatingState":
                                                // Same scheme for operatingState: "0" becomes 营运,
                                                // "1" becomes 非营运, and other values are unchanged.
                                                if (t.equals("0"))
                                                    t = "营运";
                                                else if(t.equals("1"))
                                                    t = "非营运";
                                                break;
                                            // zdjg gets a unit suffix, so "12.5" becomes "12.5万".
                                            // An empty value becomes "万" and so is not caught by
                                            // the blank check below; a null one leaves the row blank.
                                            case "zdjg":
                                                if (t != null)
                                                    t += "万";
                                                break;
                                            // Figures show as they are, so a mileage of "0" stays 0.
                                            case "drivingRange":
                                            case "buyCarPrice":
                                            case "pl":
                                            case "gl":
                                                break;
                                            // Every other field shows "0" as 没有 and "1" as 有.
                                            default:
                                                if (t.equals("0")) {
                                                    t = "没有";
                                                } else if(t.equals("1")) {
                                                    t = "有";
                                                }
                                                break;
                                        }
                                        // Runs after the per-field mapping. An empty or
                                        // whitespace-only value shows 无; for example, a blank
                                        // licenseTime falls through the default case unchanged and
                                        // ends up as 无.
                                        if (t.toString().trim().isEmpty()) {
                                            t = "无";
                                        }
                                        tv_line.setText(t);
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            container.addView(view);
                            // Runs once per single-line row, so the offer button appears as soon
                            // as one such row is added, unless old is set.
                            if(!old)offer_price.setVisibility(View.VISIBLE);
                        }
                    }
                    // The 25 picture field names read from data, in gallery order.
                    String[] imagePathFields=new String[]{
                            "imagePath1",
                            "imagePath2",
                            "imagePath3",
                            "imagePath4",
                            "imagePath5",
                            "imagePath6",
                            "imagePath7",
                            "imagePath8",
                            "imagePath9",
                            "imagePath10",
                            "imagePath11",
                            "imagePath12",
                            "imagePath13",
                            "imagePath14",
                            "imagePath15",
                            "imagePath16",
                            "imagePath17",
                            "imagePath18",
                            "imagePath19",
                            "imagePath20",
                            "imagePath21",
                            "imagePath22",
                            "imagePath23",
                            "imagePath24",
                            "imagePath25"
                    };
                    final ArrayList<String> list=new ArrayList<>();
                    for (String fieldName : imagePathFields) {
                        try {
                            Field field = data.getClass().getDeclaredField(fieldName);
                            // A found field whose value is null still adds a null entry and keeps
                            // its slot; only a field that cannot be read shrinks the list.
                            list.add((String) field.get(data));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // getCount is fixed at 25, the length of imagePathFields. list.get(i) relies on every
                    // imagePath field having been found.
                    viewpager_gallery.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){
                        // Each page is a PictureFragment created by class name with
                        // Fragment.instantiate, which sets the bundle as its arguments. A page
                        // gets its own URL plus the whole list and its index; for example, page 3
                        // gets list.get(3) and TAG_INDEX 3.
                        @Override
                        public Fragment getItem(int i) {
                            Bundle b=new Bundle();
                            b.putInt("TAG_SCALE_TYPE",0);
                            b.putBoolean("TAG_BIG_PAGE",false);
                            b.putString("TAG_URL",list.get(i));
                            b.putStringArrayList("TAG_LIST",list);
                            b.putInt("TAG_INDEX",i);
                            return Fragment.instantiate(context,"com.teldavo.cymerchant.fragment.PictureFragment",b);
                        }

                        @Override
                        public int getCount() {
                            return 25;
                        }
                    });
                }
            }
        });
    }

    @Bind(R.id.offer_price)
    Button offer_price;
    /**
     * Opens a dialog with price, commission and comment inputs. Each click inflates new inputs and
     * a new dialog, so nothing typed earlier carries over.
     */
    @OnClick(R.id.offer_price)
    public void onOfferPrice() {
        View v=LayoutInflater.from(context).inflate(R.layout.offer_price_layout,null,false);
        final EditText etPrice = ButterKnife.findById(v, R.id.price);
        final EditText etCommission= ButterKnife.findById(v,R.id.commission);
        final EditText etComment= ButterKnife.findById(v,R.id.comment);
        // For personal orders the commission input is hidden, but its text is still read and sent,
        // which is normally empty.
        if (personal) etCommission.setVisibility(View.GONE);
        // Both buttons get null listeners here. The negative one just dismisses, and the positive
        // one's handler is replaced in onShow.
        final AlertDialog d=new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog))
                .setView(v).setPositiveButton("确定",null)
                .setNegativeButton("取消",null)
                .setTitle("请报价").create();
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // getButton returns the button only once the dialog is shown, which is why this
                // runs in onShow. A click listener set this way replaces the default dismissing
                // one, so a failed check leaves the dialog open.
                Button btnPos=((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                btnPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String price=etPrice.getText().toString();
                        final String commission=etCommission.getText().toString();
                        String comment=etComment.getText().toString();
                        // Price is always required; commission is required only when personal is
                        // false. Example: with personal true, price "5" and an empty commission
                        // passes.
                        if(price.isEmpty()||(commission.isEmpty()&&!personal)){
                            Toast.makeText(context,"请输入完整",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The quote carries the order id from TAG_ID, not carId.
                        JsonObject jo=new JsonObject();
                        jo.addProperty("id",id);
                        jo.addProperty("price",price);
                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                        jo.addProperty("commission",commission);
                        jo.addProperty("memo",comment);
                        // Each positive click that passes the check sends a new quote request. The
                        // dialog stays open until a reply with status "0" arrives.
                        new JsonController(context, JsonControllerID.ID_MERCHANTQUOTE,jo.toString(),new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                Toast.makeText(context,response.info,Toast.LENGTH_SHORT).show();
                                // On status "0" the dialog is dismissed before finish so it does
                                // not outlive the activity's window. Then an
                                // ACTION_MAINPAGE_UPDATE broadcast goes to any receiver registered
                                // for that action.
                                if(response.status.equals("0")) {
                                    dialog.dismiss();
                                    finish();
                                    Intent intent=new Intent();
                                    intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                                    sendBroadcast(intent);
                                }
                            }
                        });
                    }
                });
            }
        });
        // show() triggers the OnShowListener, which hooks the positive button.
        d.show();
    }
}
