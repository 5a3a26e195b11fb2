/*
 * Shows one wash or spray order, fetched by ID, and moves the merchant through its stages with a
 * single action button. onCreate reads the order kind and ID from the intent and calls getData,
 * whose response sets orderType and fills the content list, form, member list and photo slots.
 * Each photo slot starts a picker with request code 10 to 21. onActivityResult shows the chosen
 * file, and uploadImage stores the server's paths in map under positions 0 to 11 and updates
 * photoPreCount or photoProCount. onClick then checks those counts and the form and sends the
 * matching request; on status "0" each final request broadcasts a main-page update and closes the
 * screen.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.AssignMemberAdapter;
import com.teldavo.cymerchant.adapter.SprayOrderAdpater;
import com.teldavo.cymerchant.adapter.WashOrderAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.InputWashOrderInfoBean;
import com.teldavo.cymerchant.bean.MemberListBean;
import com.teldavo.cymerchant.bean.SprayOrderInfoBean;
import com.teldavo.cymerchant.bean.SprayOrderListBean;
import com.teldavo.cymerchant.bean.UploadImageBean;
import com.teldavo.cymerchant.bean.WashOrderInfoBean;
import com.teldavo.cymerchant.bean.WashOrderListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.ImageUtils;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.teldavo.cymerchant.widget.ExpandableHeightListView;
import com.google.gson.JsonObject;
import com.karon.greendao.nor_model;
import com.karon.greendao.nor_modelDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-order state in plain fields shared between the network callbacks, the click handlers
 * and onActivityResult. All of these run on the main thread through the Android callbacks.
 */
public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.leftText)
    TextView leftText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.highlight_text1)
    TextView highlightText1;
    @Bind(R.id.order_content)
    ExpandableHeightListView orderContent;
    @Bind(R.id.night_work)
    TextView nightWork;
    @Bind(R.id.ondoor)
    TextView ondoor;
    @Bind(R.id.photo_pre_1)
    ImageView photoPre1;
    @Bind(R.id.photo_pre_2)
    ImageView photoPre2;
    @Bind(R.id.photo_pre_3)
    ImageView photoPre3;
    @Bind(R.id.photo_pre_4)
    ImageView photoPre4;
    @Bind(R.id.photo_pre_5)
    ImageView photoPre5;
    @Bind(R.id.photo_pre_6)
    ImageView photoPre6;
    @Bind(R.id.province)
    TextView province;
    @Bind(R.id.alphabet)
    TextView alphabet;
    @Bind(R.id.et_license)
    EditText etLicense;
    @Bind(R.id.et_vin)
    EditText etVin;
    @Bind(R.id.tv_model)
    TextView tvModel;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.cb_own_car)
    CheckBox cbOwnCar;
    @Bind(R.id.cb_scratch)
    CheckBox cbScratch;
    @Bind(R.id.list_members)
    ExpandableHeightListView listMembers;
    @Bind(R.id.member_layout)
    LinearLayout memberLayout;
    @Bind(R.id.photo_pro_layout)
    View photoProLayout;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.photo_pro_1)
    ImageView photoPro1;
    @Bind(R.id.photo_pro_2)
    ImageView photoPro2;
    @Bind(R.id.photo_pro_3)
    ImageView photoPro3;
    @Bind(R.id.photo_pro_4)
    ImageView photoPro4;
    @Bind(R.id.photo_pro_5)
    ImageView photoPro5;
    @Bind(R.id.photo_pro_6)
    ImageView photoPro6;
    @Bind(R.id.btn_done)
    Button btnDone;
    @Bind(R.id.spray_option_layout)
    View spray_option_layout;
    @Bind(R.id.shade)
    Button shade;
    @Bind(R.id.service_type)
    TextView serviceType;

    /**
     * Read once from the TAG_TYPE extra. True selects the wash endpoints and wash layout, and
     * false (also the default) selects spray.
     */
    boolean washType = false;
    /**
     * The order ID from the TAG_ID extra. It is sent as "id", "washOrderId" or "sprayOrderId"
     * depending on the request.
     */
    String id = null;
    //订单内容ListView的Adapter
    ListAdapter contentAdapter = null;
    SprayOrderInfoBean sprayOrderInfoBean;
    public static final String TAG_TYPE = "TAG_TYPE";
    public static final String TAG_ID = "TAG_ID";
    /**
     * Replaced by the server's list in getData rather than filled in place, so adapters built
     * earlier keep the old list object.
     */
    List<WashOrderListBean.WashOrderContentListItem> washOrderContentList = new ArrayList<WashOrderListBean.WashOrderContentListItem>();
    List<SprayOrderListBean.SprayOrderContentListItem> sprayOrderListData = new ArrayList<SprayOrderListBean.SprayOrderContentListItem>();
    /**
     * Rows for AssignMemberAdapter. Each row is a map with "name" and, for fetched members, "id"
     * and optionally "checked".
     */
    List<Map<String, String>> assignMemberList = new ArrayList<Map<String, String>>();

    /**
     * Stays "0" until getData's response sets it. "1" means the details still have to be entered
     * and "2" means they were already entered and the order awaits completion photos; other values
     * fall through to the non-"1" branches.
     */
    String orderType = "0";
    /**
     * Both are set from map.size() in uploadImage, so each counts every distinct position uploaded
     * so far, not only its own row.
     */
    int photoPreCount = 0, photoProCount = 0;
    /**
     * Key = photo position (0 to 5 for the first row of photos, 6 to 11 for the second), value =
     * the UploadImageData returned for that upload. Re-uploading a position replaces its entry.
     */
    Map<Integer, Object> map = new HashMap<>();

    /**
     * Base request code for the picker. The twelve photo slots use 10 to 21, and subtracting this
     * base gives the map position.
     */
    private static final int TO_SELECT_PHOTO = 10;
    /**
     * Brand and colour requests use 0 and 1, both below 10, so they never fall into the photo
     * range checked in onActivityResult.
     */
    private static final int REQUEST_CODE_BRAND = 0;
    private static final int REQUEST_CODE_COLOR = 1;
    /**
     * Empty until the brand and colour pickers return. onColorClick refuses to open while modelId
     * is empty, and both IDs are sent as-is on submit.
     */
    private String colorId = "", modelId = "";
    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // ID in the current content view.
        setContentView(R.layout.order_detail_layout);
        ButterKnife.bind(this);
        // Both extras are read before getData, which sends id in its request.
        washType = getIntent().getBooleanExtra(TAG_TYPE, false);
        id = getIntent().getStringExtra(TAG_ID);

        title.setText("订单详情");
        leftText.setText("工作台");
        // Lets the content list grow to its full height.
        orderContent.setExpanded(true);

        // Wash orders hide the night, door-service and spray option views. Spray orders leave them
        // for getData to show or hide from the response.
        if(washType) {
            highlightText1.setText("洗车订单");
            nightWork.setVisibility(View.GONE);
            ondoor.setVisibility(View.GONE);
            spray_option_layout.setVisibility(View.GONE);
        } else {
            highlightText1.setText("钣喷订单");
            //喷漆订单内容列表
            contentAdapter = new SprayOrderAdpater.ServiceContentProAdapter(context, 0, sprayOrderListData);
            // Spray orders start with this label. getData changes it to the completion label when
            // the order is already in stage "2".
            btnDone.setText("开始服务");
        }

        etLicense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Setting the upper-cased text re-enters afterTextChanged. The second pass finds
                // the string already upper-case and stops, so the recursion is only one level
                // deep.
                String s = et.toString();
                //如果包含小写字母，转换成大写
                if(!s.equals(s.toUpperCase())){
                    s = s.toUpperCase();
                    etLicense.setText(s);
                    // setText resets the cursor, so it is moved to the end to keep typing
                    // continuous.
                    etLicense.setSelection(s.length());
                }
            }
        });
        etVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Same upper-casing as the license field. Example: typing "abc" becomes "ABC" with
                // the cursor after the C.
                String s = et.toString();
                //如果包含小写字母，转换成大写
                if(!s.equals(s.toUpperCase())){
                    s = s.toUpperCase();
                    etVin.setText(s);
                    etVin.setSelection(s.length());
                }
            }
        });
        // Called last, so the asynchronous response always finds the watchers and initial
        // visibility already in place.
        getData();
    }

    /**
     * Posts the login credentials and order ID, and the callback fills the screen. Nothing is
     * shown or changed when the status is not "0".
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("id", id);
        if(washType) {
            // Wash branch: the content list, orderType and, depending on the stage, members and
            // existing photos come from WashOrderInfoBean.
            new JsonController(context, JsonControllerID.ID_WASHORDERINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<WashOrderInfoBean>(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, WashOrderInfoBean response) {

                    if(response.status.equals("0")) {
                        //Get data
                        washOrderContentList = response.data.washOrderContentList;
                        // Built with this activity's context because the code runs inside the
                        // anonymous handler, where plain context would not name the activity
                        // field.
                        contentAdapter = new WashOrderAdapter.ServiceContentAdapter(OrderDetailActivity.this.context, 0, washOrderContentList);
                        orderContent.setAdapter(contentAdapter);
                        // Stored before the branches below. onClick, the photo handlers and
                        // uploadImage all read it later.
                        orderType = response.data.washOrderType;
                        if (response.data.washOrderType.equals("1")) {
                            // Stage "1" needs a member chosen later, so the merchant's member list
                            // is fetched separately.
                            getMemberData();
                        } else if (response.data.washOrderType.equals("2")){
                            assignMemberList.clear();
                            Map<String, String> map = new HashMap<>();
                            map.put("name", response.data.merchantName);
                            assignMemberList.add(map);
                            assignMemberAdapter = new AssignMemberAdapter(OrderDetailActivity.this.context, 0, assignMemberList, true);
                            listMembers.setAdapter(assignMemberAdapter);
                            // Shows the shade view and hides the license cursor, so the stage-"2"
                            // form is presented as read-only.
                            shade.setVisibility(View.VISIBLE);
                            etLicense.setCursorVisible(false);
                            // The six full-size paths are added in slot order, so index 0 to 5
                            // matches the TAG_INDEX the photo handlers pass to BigPictureActivity.
                            imageList.add(response.data.imagePath1);
                            imageList.add(response.data.imagePath2);
                            imageList.add(response.data.imagePath3);
                            imageList.add(response.data.imagePath4);
                            imageList.add(response.data.imagePath5);
                            imageList.add(response.data.imagePath6);
                            ImageLoader loader = ImageLoader.getInstance();
                            // Only the first thumbnail path is null-checked here; the others are
                            // called with trim() directly. An empty or blank path leaves that
                            // slot's image unchanged.
                            if(response.data.thumbImagePath1 != null) {
                                if (!response.data.thumbImagePath1.trim().isEmpty()) {
                                    loader.displayImage("http://" + response.data.thumbImagePath1, photoPre1);
                                }
                                if (!response.data.thumbImagePath2.trim().isEmpty()) {
                                    loader.displayImage("http://" + response.data.thumbImagePath2, photoPre2);
                                }
                                if (!response.data.thumbImagePath3.trim().isEmpty()) {
                                    loader.displayImage("http://" + response.data.thumbImagePath3, photoPre3);
                                }
                                if (!response.data.thumbImagePath4.trim().isEmpty()) {
                                    loader.displayImage("http://" + response.data.thumbImagePath4, photoPre4);
                                }
                                if (!response.data.thumbImagePath5.trim().isEmpty()) {
                                    loader.displayImage("http://" + response.data.thumbImagePath5, photoPre5);
                                }
                                if (!response.data.thumbImagePath6.trim().isEmpty()) {
                                    loader.displayImage("http://" + response.data.thumbImagePath6, photoPre6);
                                }

                                // The stored plate is split back into the three inputs. For
                                // example, "京A12345" gives province "京", alphabet "A" and license
                                // text "12345".
                                String strProvince = "" + response.data.licenseNumber.charAt(0);
                                String strAlphabet = "" + response.data.licenseNumber.charAt(1);
                                province.setText(strProvince);
                                alphabet.setText(strAlphabet);
                                etLicense.setText(response.data.licenseNumber.substring(2));
                                etName.setText(response.data.name);
                                etPhone.setText(response.data.mobileNo);
                                memberLayout.setVisibility(View.VISIBLE);
                                photoProLayout.setVisibility(View.VISIBLE);
                                // "0" maps to checked for both boxes, the inverse of the mapping
                                // used when the order is submitted.
                                cbOwnCar.setChecked(response.data.mineState.equals("0"));
                                cbScratch.setChecked(response.data.scratchState.equals("0"));
                                // Turns the stored model ID into a name via the local database; a
                                // null or empty ID shows an empty name.
                                tvModel.setText(getCarModel(response.data.carModel));
                                etVin.setText(response.data.vinNumber);
                                tvColor.setText(response.data.carColor);
                            }
                            // Wash stage "2" also switches the button to the completion label.
                            btnDone.setText("完成任务");
                        }
                    }
                }
            });
        }
        else {
            new JsonController(context, JsonControllerID.ID_SPRAYORDERINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<SprayOrderInfoBean>(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayOrderInfoBean response) {
                    // As in the wash branch, any status other than "0" leaves the screen in its
                    // initial editable state.
                    if(!response.status.equals("0")) {
                        return;
                    }
                    // Kept so that onClick can send back the serviceType of this order when the
                    // details are submitted.
                    OrderDetailActivity.this.sprayOrderInfoBean = response;

                    // The server's list replaces the field, and a fresh adapter is attached,
                    // superseding the placeholder set in onCreate.
                    sprayOrderListData = response.data.sprayOrderContentList;
                    contentAdapter = new SprayOrderAdpater.ServiceContentAdapter(OrderDetailActivity.this.context, 0, sprayOrderListData);
                    orderContent.setAdapter(contentAdapter);

                    orderType = response.data.sprayOrderType;
                    // Night and door-service markers are shown only when their state is "1".
                    nightWork.setVisibility(response.data.nightState.equals("1") ? View.VISIBLE : View.GONE);
                    ondoor.setVisibility(response.data.doorState.equals("1") ? View.VISIBLE : View.GONE);
                    serviceType.setVisibility(View.VISIBLE);
                    // Any serviceType other than "0" shows the second label.
                    if(response.data.serviceType.equals("0")) {
                        serviceType.setText("自费维修");
                    } else {
                        serviceType.setText("保险理赔");
                    }

                    // Spray stage "2" mirrors the wash stage-"2" handling: one fixed member row,
                    // read-only license, stored images and the server's form values.
                    if(response.data.sprayOrderType.equals("2")) {
                        assignMemberList.clear();
                        Map<String, String> map = new HashMap<>();
                        map.put("name", response.data.merchantName);
                        assignMemberList.add(map);
                        assignMemberAdapter = new AssignMemberAdapter(OrderDetailActivity.this.context, 0, assignMemberList, true);
                        listMembers.setAdapter(assignMemberAdapter);
                        shade.setVisibility(View.VISIBLE);
                        etLicense.setCursorVisible(false);
                        //图片已经上传过了
                        imageList.add(response.data.imagePath1);
                        imageList.add(response.data.imagePath2);
                        imageList.add(response.data.imagePath3);
                        imageList.add(response.data.imagePath4);
                        imageList.add(response.data.imagePath5);
                        imageList.add(response.data.imagePath6);

                        ImageLoader loader = ImageLoader.getInstance();
                        if(!response.data.thumbImagePath1.trim().isEmpty()) {
                            loader.displayImage("http://" + response.data.thumbImagePath1, photoPre1);
                        }
                        if(!response.data.thumbImagePath2.trim().isEmpty()) {
                            loader.displayImage("http://" + response.data.thumbImagePath2, photoPre2);
                        }
                        if(!response.data.thumbImagePath3.trim().isEmpty()) {
                            loader.displayImage("http://" + response.data.thumbImagePath3, photoPre3);
                        }
                        if(!response.data.thumbImagePath4.trim().isEmpty()) {
                            loader.displayImage("http://" + response.data.thumbImagePath4, photoPre4);
                        }
                        if(!response.data.thumbImagePath5.trim().isEmpty()) {
                            loader.displayImage("http://" + response.data.thumbImagePath5, photoPre5);
                        }
                        if(!response.data.thumbImagePath6.trim().isEmpty()) {
                            loader.displayImage("http://" + response.data.thumbImagePath6, photoPre6);
                        }
                        // A license shorter than two characters throws from charAt before any of
                        // the three fields is set, and the catch leaves them as they were.
                        try {
                            String strProvince = "" + response.data.licenseNumber.charAt(0);
                            String strAlphabet = "" + response.data.licenseNumber.charAt(1);
                            province.setText(strProvince);
                            alphabet.setText(strAlphabet);
                            etLicense.setText(response.data.licenseNumber.substring(2));
                        } catch (Exception e) {}
                        etName.setText(response.data.name);
                        etPhone.setText(response.data.mobileNo);
                        memberLayout.setVisibility(View.VISIBLE);
                        photoProLayout.setVisibility(View.VISIBLE);
                        cbOwnCar.setChecked(response.data.mineState.equals("0"));
                        cbScratch.setChecked(response.data.scratchState.equals("0"));
                        tvModel.setText(getCarModel(response.data.carModel));
                        etVin.setText(response.data.vinNumber);
                        tvColor.setText(response.data.carColor);
                        // Layout visibility is set a second time here, with the same values as a
                        // few lines above.
                        memberLayout.setVisibility(View.VISIBLE);
                        photoProLayout.setVisibility(View.VISIBLE);
                        btnDone.setText("完成任务");

                    }
                }
            });
        }
    }

    /**
     * Opens a 5-column grid of the 31 one-character entries. A tap writes the entry into the
     * province field and closes the dialog.
     */
    @OnClick(R.id.province)
    public void onProvince() {
        GridView gv = new GridView(context);
        final String[] provinces = new String[]{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪",
                "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼",
                "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};
        gv.setNumColumns(5);
        gv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, provinces) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row view from the simple list layout is reused, and only its text is
                // re-centred within the cell.
                View view = super.getView(position, convertView, parent);
                TextView tv = ButterKnife.findById(view, android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        });
        // The dialog is created before the click listener and kept final so that the listener can
        // dismiss it.
        final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light)).setView(gv).create();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province.setText(provinces[position]);
                d.dismiss();
            }
        });
        d.show();
    }

    @OnClick(R.id.alphabet)
    public void onAlphabet() {
        GridView gv = new GridView(context);
        final String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        gv.setNumColumns(4);
        gv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, letters) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = ButterKnife.findById(view, android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        });
        // Same dialog pattern as onProvince: it is built first so that the item listener can close
        // it.
        final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light)).setView(gv).create();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alphabet.setText(letters[position]);
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * One button serves four flows, chosen by washType and orderType. Wash stage "1": the first
     * tap validates and reveals the member list, and the second tap submits the details with the
     * chosen member. Other wash stages: the six completion photos are submitted, then the order is
     * marked finished. Spray stage "1": with all six photos in, the details are submitted in one
     * call. Other spray stages: the six completion photos are submitted, then the order is marked
     * finished.
     */
    @OnClick(R.id.btn_done)
    public void onClick(View v) {
        if(washType) {
            if(orderType.equals("1")) {
                //接受任务并完成订单信息输入（普通洗车）
                if(memberLayout.getVisibility()==View.GONE) {
                    assignMember();
                } else {
                    completeInputOrderInfo();
                }
            } else {
                updateWashOrder1();
            }
        } else {
            if(orderType.equals("1")) {
                //接受并完成任务
                if(photoPreCount!=6) {
                    Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject jo = new JsonObject();
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("pw", LoginHelper.getPassword());
                jo.addProperty("id", id);
                // Keys 0 to 5 hold the first-row uploads from uploadImage, so each image and
                // thumbnail pair comes from its own slot.
                jo.addProperty("imagePath1", ((UploadImageBean.UploadImageData) map.get(0)).imagePath);
                jo.addProperty("thumbImagePath1", ((UploadImageBean.UploadImageData) map.get(0)).breviaryImagePath);
                jo.addProperty("imagePath2", ((UploadImageBean.UploadImageData) map.get(1)).imagePath);
                jo.addProperty("thumbImagePath2", ((UploadImageBean.UploadImageData) map.get(1)).breviaryImagePath);
                jo.addProperty("imagePath3", ((UploadImageBean.UploadImageData) map.get(2)).imagePath);
                jo.addProperty("thumbImagePath3", ((UploadImageBean.UploadImageData) map.get(2)).breviaryImagePath);
                jo.addProperty("imagePath4", ((UploadImageBean.UploadImageData) map.get(3)).imagePath);
                jo.addProperty("thumbImagePath4", ((UploadImageBean.UploadImageData) map.get(3)).breviaryImagePath);
                jo.addProperty("imagePath5", ((UploadImageBean.UploadImageData) map.get(4)).imagePath);
                jo.addProperty("thumbImagePath5", ((UploadImageBean.UploadImageData) map.get(4)).breviaryImagePath);
                jo.addProperty("imagePath6", ((UploadImageBean.UploadImageData) map.get(5)).imagePath);
                jo.addProperty("thumbImagePath6", ((UploadImageBean.UploadImageData) map.get(5)).breviaryImagePath);
                // Read from the bean stored by getData; the call needs that response to have
                // arrived with status "0".
                jo.addProperty("serviceType", sprayOrderInfoBean.data.serviceType);

                jo.addProperty("carColor", colorId);
                jo.addProperty("name", etName.getText().toString());
                jo.addProperty("phoneNo", etPhone.getText().toString());
                // A checked box is sent as "0", matching how getData turns "0" into a checked
                // state.
                jo.addProperty("mineState", cbOwnCar.isChecked() ? "0" : "1");
                jo.addProperty("scratchState", cbScratch.isChecked() ? "0" : "1");
                jo.addProperty("vinNumber", etVin.getText().toString());
                jo.addProperty("carModel", modelId);
                // The three inputs are joined back into one plate: province "京", alphabet "A" and
                // license "12345" give "京A12345".
                jo.addProperty("licenseNumber", province.getText().toString() + alphabet.getText().toString() + etLicense.getText().toString());
                new JsonController(context, JsonControllerID.ID_INPUTSPRAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                        // The server's info text is shown whatever the status. Only status "0"
                        // broadcasts the update and closes the screen.
                        Toast.makeText(OrderDetailActivity.this, response.info, Toast.LENGTH_SHORT).show();
                        if(response.status.equals("0")) {
                            Intent intent = new Intent();
                            intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                });
            }
            else{
                updateSprayOrder1();
            }
        }
    }
    AssignMemberAdapter assignMemberAdapter;
    /**
     * First step of wash stage "1". It requires six uploaded first-row photos, non-empty license,
     * VIN, name and phone, and model and colour texts that differ from the prompt strings. On
     * success it reveals the member list and relabels the button.
     */
    private void assignMember() {
        if(photoPreCount==6&&etLicense.getText().length()!=0&&etVin.getText().length()!=0&&
                !tvModel.getText().equals("请选择车型品牌")&&!tvColor.getText().equals("请选择外观颜色")&&
                etName.getText().length()!=0&&etPhone.getText().length()!=0) {

            // Making the layout visible is what routes the next onClick to completeInputOrderInfo.
            memberLayout.setVisibility(View.VISIBLE);
            btnDone.setText("接待完成");
        }else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step. It repeats the same validation, because fields can change after the member list
     * appears, and then submits everything together with the checked member, so the list must
     * hold one.
     */
    private void completeInputOrderInfo() {
        if(photoPreCount==6&&etLicense.getText().length()!=0&&etVin.getText().length()!=0&&
                !tvModel.getText().equals("请选择车型品牌")&&!tvColor.getText().equals("请选择外观颜色")&&
                etName.getText().length()!=0&&etPhone.getText().length()!=0&&!assignMemberList.isEmpty()) {
            JsonObject jo = new JsonObject();
            // Unlike the other requests in this class, this body carries no "pw" property.
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("id", id);
            jo.addProperty("imagePath1", ((UploadImageBean.UploadImageData) map.get(0)).imagePath);
            jo.addProperty("thumbImagePath1", ((UploadImageBean.UploadImageData) map.get(0)).breviaryImagePath);
            jo.addProperty("imagePath2", ((UploadImageBean.UploadImageData) map.get(1)).imagePath);
            jo.addProperty("thumbImagePath2", ((UploadImageBean.UploadImageData) map.get(1)).breviaryImagePath);
            jo.addProperty("imagePath3", ((UploadImageBean.UploadImageData) map.get(2)).imagePath);
            jo.addProperty("thumbImagePath3", ((UploadImageBean.UploadImageData) map.get(2)).breviaryImagePath);
            jo.addProperty("imagePath4", ((UploadImageBean.UploadImageData) map.get(3)).imagePath);
            jo.addProperty("thumbImagePath4", ((UploadImageBean.UploadImageData) map.get(3)).breviaryImagePath);
            jo.addProperty("imagePath5", ((UploadImageBean.UploadImageData) map.get(4)).imagePath);
            jo.addProperty("thumbImagePath5", ((UploadImageBean.UploadImageData) map.get(4)).breviaryImagePath);
            jo.addProperty("imagePath6", ((UploadImageBean.UploadImageData) map.get(5)).imagePath);
            jo.addProperty("thumbImagePath6", ((UploadImageBean.UploadImageData) map.get(5)).breviaryImagePath);
            jo.addProperty("carModel", modelId);
            jo.addProperty("carColor", colorId);
            jo.addProperty("name", etName.getText().toString());
            jo.addProperty("phoneNo", etPhone.getText().toString());
            jo.addProperty("mineState", cbOwnCar.isChecked() ? "0" : "1");
            jo.addProperty("scratchState", cbScratch.isChecked() ? "0" : "1");
            jo.addProperty("vinNumber", etVin.getText().toString());
            // Reads the "id" entry of the row at checkedPosition. getMemberData fills "id" with
            // each member's mobileNo.
            String memberNo = assignMemberAdapter.getItem(assignMemberAdapter.checkedPosition).get("id");
            jo.addProperty("memberNo", memberNo);
            jo.addProperty("licenseNumber", province.getText().toString() + alphabet.getText().toString() + etLicense.getText().toString());
            new JsonController(context, JsonControllerID.ID_INPUTWASHORDERINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<InputWashOrderInfoBean>(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, InputWashOrderInfoBean response) {
                    // On a non-"0" status nothing is shown and the screen stays open for another
                    // try.
                    if(response.status.equals("0")) {
                        Intent intent = new Intent();
                        intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                        sendBroadcast(intent);
                        Toast.makeText(OrderDetailActivity.this, response.info, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second call of the completion flow. It moves the wash order to state "3" and, on status "0",
     * broadcasts the update and closes the screen.
     */
    private void updateWashOrder2() {
        JsonObject jo = new JsonObject();
        jo.addProperty("washOrderId", id);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("wasOrderState", "3");
        new JsonController(context, JsonControllerID.ID_UPDATEWASHORDERSTATE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                Toast.makeText(OrderDetailActivity.this, response.info, Toast.LENGTH_SHORT).show();
                if(response.status.equals("0")) {
                    Intent intent = new Intent();
                    intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    /**
     * First call of the completion flow. It needs all six second-row photos (keys 6 to 11) and, on
     * status "0", chains to updateWashOrder2, so the state changes only after the photos were
     * accepted.
     */
    private void updateWashOrder1() {
        //完成任务,上传六张图片
        if(photoProCount==6) {
            JsonObject jo = new JsonObject();
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("pw", LoginHelper.getPassword());
            jo.addProperty("id", id);
            // Keys 6 to 11 become imagePath1 to imagePath6. Example: request code 16 uploads to
            // key 6, which is sent as imagePath1.
            jo.addProperty("imagePath1", ((UploadImageBean.UploadImageData) map.get(6)).imagePath);
            jo.addProperty("thumbImagePath1", ((UploadImageBean.UploadImageData) map.get(6)).breviaryImagePath);
            jo.addProperty("imagePath2", ((UploadImageBean.UploadImageData) map.get(7)).imagePath);
            jo.addProperty("thumbImagePath2", ((UploadImageBean.UploadImageData) map.get(7)).breviaryImagePath);
            jo.addProperty("imagePath3", ((UploadImageBean.UploadImageData) map.get(8)).imagePath);
            jo.addProperty("thumbImagePath3", ((UploadImageBean.UploadImageData) map.get(8)).breviaryImagePath);
            jo.addProperty("imagePath4", ((UploadImageBean.UploadImageData) map.get(9)).imagePath);
            jo.addProperty("thumbImagePath4", ((UploadImageBean.UploadImageData) map.get(9)).breviaryImagePath);
            jo.addProperty("imagePath5", ((UploadImageBean.UploadImageData) map.get(10)).imagePath);
            jo.addProperty("thumbImagePath5", ((UploadImageBean.UploadImageData) map.get(10)).breviaryImagePath);
            jo.addProperty("imagePath6", ((UploadImageBean.UploadImageData) map.get(11)).imagePath);
            jo.addProperty("thumbImagePath6", ((UploadImageBean.UploadImageData) map.get(11)).breviaryImagePath);
            new JsonController(context, JsonControllerID.ID_UPDATEWASHORDERINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                    if(response.status.equals("0")) {
                        // Chaining inside the success callback keeps the two requests in order,
                        // since each JsonController call is asynchronous.
                        updateWashOrder2();
                    }
                }
            });
        }else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Spray counterpart of updateWashOrder2. It sends sprayOrderType "3" and finishes on status
     * "0".
     */
    private void updateSprayOrder2() {
        JsonObject jo = new JsonObject();
        jo.addProperty("sprayOrderId", id);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("sprayOrderType", "3");
        new JsonController(context, JsonControllerID.ID_UPDATESPRAYORDERSTATE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                Toast.makeText(OrderDetailActivity.this, response.info, Toast.LENGTH_SHORT).show();
                if(response.status.equals("0")) {
                    Intent intent = new Intent();
                    intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Spray counterpart of updateWashOrder1. It needs six second-row uploads and chains to
     * updateSprayOrder2 on success.
     */
    private void updateSprayOrder1() {
        if(photoProCount==6) {
            JsonObject jo = new JsonObject();
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("pw", LoginHelper.getPassword());
            jo.addProperty("id", id);
            jo.addProperty("imagePath1", ((UploadImageBean.UploadImageData) map.get(6)).imagePath);
            jo.addProperty("thumbImagePath1", ((UploadImageBean.UploadImageData) map.get(6)).breviaryImagePath);
            jo.addProperty("imagePath2", ((UploadImageBean.UploadImageData) map.get(7)).imagePath);
            jo.addProperty("thumbImagePath2", ((UploadImageBean.UploadImageData) map.get(7)).breviaryImagePath);
            jo.addProperty("imagePath3", ((UploadImageBean.UploadImageData) map.get(8)).imagePath);
            jo.addProperty("thumbImagePath3", ((UploadImageBean.UploadImageData) map.get(8)).breviaryImagePath);
            jo.addProperty("imagePath4", ((UploadImageBean.UploadImageData) map.get(9)).imagePath);
            jo.addProperty("thumbImagePath4", ((UploadImageBean.UploadImageData) map.get(9)).breviaryImagePath);
            jo.addProperty("imagePath5", ((UploadImageBean.UploadImageData) map.get(10)).imagePath);
            jo.addProperty("thumbImagePath5", ((UploadImageBean.UploadImageData) map.get(10)).breviaryImagePath);
            jo.addProperty("imagePath6", ((UploadImageBean.UploadImageData) map.get(11)).imagePath);
            jo.addProperty("thumbImagePath6", ((UploadImageBean.UploadImageData) map.get(11)).breviaryImagePath);
            new JsonController(context, JsonControllerID.ID_UPDATESPRAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                    if(response.status.equals("0")) {
                        updateSprayOrder2();
                    }
                }
            });
        }else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Full-size paths filled by getData in stage "2" only. In the other stages it stays empty, and
     * the photo handlers do not open the viewer.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Each first-row slot has two roles: in stage "2" it opens the full-size viewer at its own
     * index, and otherwise it starts the picker with request code 10 plus the slot index.
     */
    @OnClick(R.id.photo_pre_1)
    public void onPhotoPre1(View v) {
        if(orderType.equals("2")) {
            //查看大图
            Intent intent = new Intent(this, BigPictureActivity.class);
            // The list is passed under the extra name the viewer reads, with TAG_INDEX selecting
            // the photo to open first.
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            // The result returns to onActivityResult, where 10 maps back to photoPre1 and map
            // position 0.
            startActivityForResult(intent, 10);
        }
    }

    @OnClick(R.id.photo_pre_2)
    public void onPhotoPre2(View v) {
        if(orderType.equals("2")) {
            //查看大图
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, 11);
        }
    }

    @OnClick(R.id.photo_pre_3)
    public void onPhotoPre3(View v) {
        if(orderType.equals("2")) {
            //查看大图
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, 12);
        }
    }

    @OnClick(R.id.photo_pre_4)
    public void onPhotoPre4(View v) {
        if(orderType.equals("2")) {
            //查看大图
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, 13);
        }
    }

    @OnClick(R.id.photo_pre_5)
    public void onPhotoPre5(View v) {
        if(orderType.equals("2")) {
            //查看大图
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 4);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, 14);
        }
    }

    @OnClick(R.id.photo_pre_6)
    public void onPhotoPre6(View v) {
        if(orderType.equals("2")) {
            //查看大图
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 5);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, 15);
        }
    }

    /**
     * Second-row slots only pick photos. Codes 16 to 21 map to positions 6 to 11.
     */
    @OnClick(R.id.photo_pro_1)
    public void onPhotoPro1() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 16);
    }

    @OnClick(R.id.photo_pro_2)
    public void onPhotoPro2() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 17);
    }

    @OnClick(R.id.photo_pro_3)
    public void onPhotoPro3() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 18);
    }

    @OnClick(R.id.photo_pro_4)
    public void onPhotoPro4() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 19);
    }

    @OnClick(R.id.photo_pro_5)
    public void onPhotoPro5() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 20);
    }

    @OnClick(R.id.photo_pro_6)
    public void onPhotoPro6() {
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 21);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The superclass runs first and sees every result, including the picker and brand results
        // handled below.
        super.onActivityResult(requestCode, resultCode, data);

        // Covers codes 10 to 21. A cancelled pick (any result code other than RESULT_OK) leaves
        // the slot and map untouched.
        if(requestCode >= TO_SELECT_PHOTO && requestCode < 22 && resultCode == RESULT_OK) {
            // Only the first path of the returned array is used. An empty array skips the slot
            // entirely.
            String[] picPaths = data.getStringArrayExtra("all_path");
            if(picPaths.length > 0) {
                ImageView iv = null;
                if(requestCode == 10) {
                    iv = photoPre1;
                } else if(requestCode == 11) {
                    iv = photoPre2;
                } else if(requestCode == 12) {
                    iv = photoPre3;
                } else if(requestCode == 13) {
                    iv = photoPre4;
                } else if(requestCode == 14) {
                    iv = photoPre5;
                } else if(requestCode == 15) {
                    iv = photoPre6;
                } else if(requestCode == 16) {
                    iv = photoPro1;
                } else if(requestCode == 17) {
                    iv = photoPro2;
                } else if(requestCode == 18) {
                    iv = photoPro3;
                } else if(requestCode == 19) {
                    iv = photoPro4;
                } else if(requestCode == 20) {
                    iv = photoPro5;
                } else if(requestCode == 21) {
                    iv = photoPro6;
                }
                // The same file path may hold a new picture, so cached copies under its file URI
                // are removed before it is displayed again.
                MemoryCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getMemoryCache());
                DiskCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getDiskCache());
                ImageLoader.getInstance().displayImage("file://" + picPaths[0], iv);
                // Example: request code 19 shows the image in photoPro4 and uploads it as position
                // 9.
                int position = requestCode - TO_SELECT_PHOTO;
                //取消网络请求
                MyApplication.client.cancelRequestsByTAG(String.valueOf(position), true);
                uploadImage(picPaths[0], position);
            }
        } else if(requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String model = b.getString("TAG_MODEL_NAME");
            tvModel.setText(model);
            modelId = b.getString("TAG_MODEL_ID");
        } else if(requestCode == REQUEST_CODE_COLOR && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            colorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            tvColor.setText(colorName);
        }
    }

    /**
     * Decodes the file as ARGB_8888, no larger than scaling it needs, scales it with zoomImage to
     * 1350 by 900, encodes it as JPEG at quality 70 and uploads the bytes from memory.
     */
    private void uploadImage(String path, final int position) {
        Bitmap original;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image bounds, so inSampleSize can be chosen without
        // loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Takes the smaller of the two ratios, with a floor of 1. Example: 4000 by 3000 gives
        // min(2, 3) = 2, and 1000 by 800 gives min(0, 0), raised to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / 1350, options.outHeight / 900));
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        original = BitmapFactory.decodeFile(path,options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The subsampled bitmap can still differ from the target size, so zoomImage makes the
        // final size.
        Bitmap compressBitmap = ImageUtils.zoomImage(original, 1350, 900);
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        // The JPEG bytes stay in memory and are streamed to the upload request, with no temporary
        // file.
        InputStream inStream = new ByteArrayInputStream(baos.toByteArray());
        //上传图片
        new JsonController(context, JsonControllerID.ID_UPLOADIMAGE, inStream, new MyBaseJsonHttpResponseHandler<UploadImageBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                if(response.status.equals("0")) {
                    // Only a "0" status records the upload; any other status leaves map and both
                    // counts as they were.
                    map.put(position, response.data);
                    // Stage "1" counts toward the first-row total and any other stage toward the
                    // second row. Both use the size of the whole map, not only their own keys.
                    if(orderType.equals("1")) {
                        photoPreCount = map.size();
                    } else {
                        photoProCount = map.size();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UploadImageBean errorResponse) {
                // The toast numbers photos from 1, so position 0 is reported as photo 1.
                Toast.makeText(OrderDetailActivity.this, "第" + (position + 1) + "张照片上传失败, 请重新拍照", Toast.LENGTH_SHORT).show();
                ImageView[] preImageViews = {photoPre1, photoPre2, photoPre3, photoPre4, photoPre5, photoPre6};
                ImageView[] proImageViews = {photoPro1, photoPro2, photoPro3, photoPro4, photoPro5, photoPro6};
                ImageView[] imageViews;
                // Stage "2" resets a second-row view, and any other stage resets a first-row view.
                if (orderType.equals("2")) {
                    imageViews = proImageViews;
                } else {
                    imageViews = preImageViews;
                }
                // positions 6..11 belong to the second row of six photos
                int index = position % 6;
                // The same index selects the view and its numbered placeholder drawable. Example:
                // position 8 gives index 2, so the third view shows take_photo_3.
                imageViews[index].setImageResource(new int[]{R.drawable.take_photo_1, R.drawable.take_photo_2, R.drawable.take_photo_3, R.drawable.take_photo_4, R.drawable.take_photo_5, R.drawable.take_photo_6}[index]);
            }
        });
    }

    @OnClick(R.id.tv_model)
    public void onModelClick() {
        // The brand picker is opened for a result under REQUEST_CODE_BRAND, with the TAG_RANK
        // extra set to 3.
        Intent intent = new Intent(this, BrandActivity.class);
        intent.putExtra("TAG_RANK", 3);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @OnClick(R.id.tv_color)
    public void onColorClick() {
        // A colour can only be chosen after a model, because the colour picker is given modelId.
        if(modelId.isEmpty()) {
            Toast.makeText(this, "请先选择车型", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, ModelColorActivity.class);
            intent.putExtra("TAG_MODEL_ID", modelId);
            startActivityForResult(intent, REQUEST_CODE_COLOR);
        }
    }

    /**
     * Fetches the merchant's members for wash stage "1" and rebuilds the member list adapter from
     * them.
     */
    private void getMemberData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        new JsonController(context, JsonControllerID.ID_MEMBERLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<MemberListBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MemberListBean response) {
                // Cleared first, so a repeated response replaces the rows instead of appending
                // them.
                assignMemberList.clear();
                int i=0;
                for (MemberListBean.MemberListData item : response.data) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", item.name);
                    // The member's mobileNo is stored under "id", the key completeInputOrderInfo
                    // sends as memberNo.
                    map.put("id", item.mobileNo);
                    // Only the first row gets "checked" = "1"; the counter stops at 1, and an
                    // empty response leaves no row checked.
                    if (i == 0) {
                        map.put("checked", "1");
                        i++;
                    }
                    assignMemberList.add(map);
                }
                assignMemberAdapter = new AssignMemberAdapter(OrderDetailActivity.this.context, 0, assignMemberList, true);
                // The list is expanded to full height before the new adapter is attached.
                listMembers.setExpanded(true);
                listMembers.setAdapter(assignMemberAdapter);
            }
        });
    }


    /**
     * Looks up the model row whose model_id equals modelId and returns its name. A null or empty
     * ID returns "" without querying.
     */
    private String getCarModel(String modelId) {
        String model_name = "";
        if(modelId==null||modelId.isEmpty())
            return model_name;
        // The ID is passed as a bound parameter to the raw condition, not pasted into the SQL
        // text.
        Query query = getModelDao().queryBuilder().where(new WhereCondition.StringCondition("model_id=?", modelId)).build();
        nor_model model = (nor_model) query.unique();
        model_name = model.getModel_name();
        return model_name;
    }

    /**
     * Gets the DAO from the daoSession held by the application object, so this activity opens no
     * database of its own.
     */
    private nor_modelDao getModelDao() {
        return ((MyApplication) this.getApplicationContext()).daoSession.getNor_modelDao();
    }
}
