/*
 * Creates a car purchase order in one of four cases and then takes a deposit payment. onCreate
 * reads the Intent extras to choose used or new mode. In used mode a listed car fills the details
 * and sets the deposit; in new mode checkState asks the server for merchant offers on the model.
 * btn_ok routes to one of four create methods according to used, usedCarExist and newCarExist. Two
 * of them store orderId and reveal the pay layout, and pay then sends orderId and deposit to
 * Alipay or to a WeChat prepay request. A receiver registered in onCreate and removed in onDestroy
 * closes the screen when the pay broadcast arrives.
 */
package com.teldavo.cymerchant.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.CheckCarStateBean;
import com.teldavo.cymerchant.bean.CreateNewBuyCarBean;
import com.teldavo.cymerchant.bean.CreateOldBuyCarnyBean;
import com.teldavo.cymerchant.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.pay.PayHelper;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.widget.ExpandableHeightListView;
import com.teldavo.cymerchant.widget.ToggleableRadioButton;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Overrides a no-argument onCreate from BaseActivity, so the layout and binding are set up there.
 * context, used by every request and toast, comes from the base class.
 */
public class CreateUsedCarOrderActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.picture)
    ImageView picture;
    @Bind(R.id.brand)
    TextView brand;
    @Bind(R.id.serial)
    TextView serial;
    @Bind(R.id.model)
    TextView model;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.drive_distance)
    TextView driveDistance;
    @Bind(R.id.price)
    TextView carPrice;
    @Bind(R.id.et_custom)
    EditText etCustom;
    @Bind(R.id.custom)
    RelativeLayout custom;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.tel)
    RelativeLayout tel;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.price_layout)
    RelativeLayout price_layout;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.create_order_layout)
    LinearLayout createOrderLayout;
    @Bind(R.id.check_mark_wechat)
    View checkMarkWechat;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.check_mark_alipay)
    View checkMarkAlipay;
    @Bind(R.id.alipay)
    LinearLayout alipay;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.pay)
    Button pay;
    @Bind(R.id.pay_layout)
    LinearLayout payLayout;
    @Bind(R.id.new_brand_name)
    TextView brandName;
    @Bind(R.id.new_serial_name)
    TextView serialName;
    @Bind(R.id.new_model_name)
    TextView modelName;
    @Bind(R.id.price1)
    TextView price1;
    @Bind(R.id.price2)
    TextView price2;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.used_layout)
    RelativeLayout usedLayout;
    @Bind(R.id.new_layout)
    RelativeLayout newLayout;
    @Bind(R.id.car_tag)
    TextView carTag;
    @Bind(R.id.person_tag)
    TextView personTag;
    @Bind(R.id.color_layout)
    View colorLayout;
    @Bind(R.id.et_out_color)
    TextView etOutColor;
    @Bind(R.id.et_inner_color)
    TextView etInnerColor;
    @Bind(R.id.tv_no_product_warning)
    TextView tv_no_product_warning;
    @Bind(R.id.used_car_info_layout)
    LinearLayout usedCarInfoLayout;
    @Bind(R.id.commission_tag)
    TextView commissionTag;
    @Bind(R.id.price_list)
    ExpandableHeightListView priceList;
    @Bind(R.id.custom_layout)
    View custom_layout;
    @Bind(R.id.in_canvas_up)
    View in_canvas_up;
    @Bind(R.id.in_canvas_down)
    View in_canvas_down;
    @Bind(R.id.out_canvas_up)
    View out_canvas_up;
    @Bind(R.id.out_canvas_down)
    View out_canvas_down;
    @Bind(R.id.commission_view)
    View commissionView;
    @Bind(R.id.commission2)
    TextView tvCommission;
    @Bind(R.id.male)
    Button male;
    @Bind(R.id.female)
    Button female;
    /**
     * These are the Intent extra keys read in onCreate, and a caller must use the same strings.
     * The model, series and brand ids are read with literal keys instead.
     */
    public static final String TAG_CAR_ID = "TAG_CAR_ID";
    public static final String TAG_BRAND = "TAG_BRAND";
    public static final String TAG_DRIVE_MILE = "TAG_DRIVE_MILE";
    public static final String TAG_EXIST = "TAG_EXIST";
    public static final String TAG_LIC_TIME = "TAG_LIC_TIME";
    public static final String TAG_MODEL = "TAG_MODEL";
    public static final String TAG_PICTURE = "TAG_PICTURE";
    public static final String TAG_PRICE = "TAG_PRICE";
    public static final String TAG_SERIES = "TAG_SERIES";
    public static final String TAG_SERIES_LEVEL_ID = "TAG_SERIES_LEVEL_ID";
    public static final String TAG_USED_CAR = "TAG_USED_CAR";

    /**
     * These mode flags pick the create method in onClick(). used and usedCarExist come from the
     * Intent, and newCarExist comes from the checkState response. newCarExist stays false until
     * that response arrives, so btn_ok before then routes to createNewBuyCarn.
     */
    boolean used = true;
    boolean usedCarExist = true;
    boolean newCarExist = false;
    /**
     * These server ids go into the create requests. The three read from the Intent become null
     * when their extra is absent, since getStringExtra returns null in that case.
     */
    String modelId = "";
    String seriesId = "";
    String brandId = "";
    /**
     * carId names the chosen car or offer, and an empty value means none is chosen, which
     * createNewBuyCary rejects. onNewLayoutClick resets it to empty.
     */
    String carId = "";
    /**
     * Set by a successful createNewBuyCary or createOldBuyCary, and sent by pay as the order to
     * charge.
     */
    String orderId = "";
    String licTime = "";
    String seriesLevelId = "";
    /**
     * The deposit is seriesLevelId times 1000, so a series level of 2 gives 2000. It stays 0 in
     * the two modes that never compute it: a used car with no listing, and a new car with no
     * offers.
     */
    int deposit = 0;

    /**
     * Closes the screen through backToManager when the pay action arrives, and ignores intents
     * with any other action.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_PAY")) {
                backToManager();
            }
        }
    };

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.create_usedcar_order_layout);
        ButterKnife.bind(this);

        // Registration here is paired with unregisterReceiver in onDestroy, and the pair must stay
        // together, since unregistering a receiver that was never registered throws.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.teldavo.cymerchant.base.ACTION_PAY");
        registerReceiver(payReceiver,filter);

        // TAG_USED_CAR defaults to true, so a caller that omits it gets the used-car screen.
        used = getIntent().getBooleanExtra(TAG_USED_CAR, true);
        modelId = getIntent().getStringExtra("TAG_MODEL_ID");
        seriesId = getIntent().getStringExtra("TAG_SERIES_ID");
        brandId = getIntent().getStringExtra("TAG_BRAND_ID");

        // Defaults to true when the extra is absent. When false, commissions stay hidden.
        managerMode = getIntent().getBooleanExtra(TAG_MANAGER, true);

        // Used mode hides the new-car block and shows the used-car details. New mode hides the
        // used block and queries offers.
        if (used) {
            title.setText("创建二手车订单");
            newLayout.setVisibility(View.GONE);
            // usedCarExist chooses between a listed car, whose details come from the extras, and
            // no listed car, where the filter buttons set the ranges sent by createOldBuyCarn.
            usedCarExist = getIntent().getBooleanExtra(TAG_EXIST, true);
            if (usedCarExist) {
                // Color choice is hidden for a listed used car, because createOldBuyCary sends no
                // color ids.
                colorLayout.setVisibility(View.GONE);
                time.setText(getIntent().getStringExtra(TAG_LIC_TIME));
                ImageLoader.getInstance().displayImage(getIntent().getStringExtra(TAG_PICTURE), picture);
                driveDistance.setText(getIntent().getStringExtra(TAG_DRIVE_MILE));
                carPrice.setText("￥" + getIntent().getStringExtra(TAG_PRICE));
                carId = getIntent().getStringExtra(TAG_CAR_ID);
                seriesLevelId = getIntent().getStringExtra(TAG_SERIES_LEVEL_ID);
                // Integer.parseInt needs TAG_SERIES_LEVEL_ID to hold a whole number; for example
                // "3" gives a deposit of 3000, which is shown in totalPrice.
                deposit = Integer.parseInt(seriesLevelId) * 1000;
                totalPrice.setText("订金:" + deposit);
                // strCommission is stored even when managerMode keeps the commission view hidden.
                strCommission = getIntent().getStringExtra(TAG_COMMISSION);
                if (managerMode) {
                    commissionView.setVisibility(View.VISIBLE);
                    tvCommission.setText("￥" + strCommission + "元");
                }
            } else {
                // With no listed car, usedCarInfoLayout is shown and the deposit label has no
                // amount. The views tied to a specific car are hidden, and a default picture
                // replaces the car photo.
                usedCarInfoLayout.setVisibility(View.VISIBLE);
                totalPrice.setText("订金:");

                time.setVisibility(View.GONE);
                driveDistance.setVisibility(View.GONE);
                carPrice.setVisibility(View.GONE);
                picture.setImageResource(R.drawable.default_pic);
            }
            // The brand, series and model names are shown in both used branches.
            serial.setText(getIntent().getStringExtra(TAG_SERIES));
            model.setText(getIntent().getStringExtra(TAG_MODEL));
            brand.setText(getIntent().getStringExtra(TAG_BRAND));
        } else {
            title.setText("创建新车订单");
            usedLayout.setVisibility(View.GONE);

            carTag.setVisibility(View.GONE);
            personTag.setVisibility(View.GONE);

            // New mode writes the names into the new_*_name views instead of the used-car ones.
            brandName.setText(getIntent().getStringExtra(TAG_BRAND));
            serialName.setText(getIntent().getStringExtra(TAG_SERIES));
            modelName.setText(getIntent().getStringExtra(TAG_MODEL));

            // Color choice starts visible. checkState hides it again when offers come back,
            // because createNewBuyCary sends no color ids.
            colorLayout.setVisibility(View.VISIBLE);

            // The request is asynchronous: until it answers, newCarExist is false and deposit is
            // 0.
            checkState();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base onDestroy runs, matching the registration in onCreate.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Read in onCreate and in the checkState callback. When it is false, onCreate never makes
     * commissionView visible and checkState hides commissionTag.
     */
    boolean managerMode = true;

    public static final String TAG_MANAGER = "TAG_MANAGER";

    /**
     * Asks the server for offers on modelId, one page of up to 500 rows. The answer decides
     * newCarExist and so which create method btn_ok uses.
     */
    private void checkState() {
        JsonObject jo = new JsonObject();
        jo.addProperty("modelId", modelId);
        jo.addProperty("pageno", 1);
        jo.addProperty("pagesize", 500);
        new JsonController(context, JsonControllerID.ID_CHECKCARSTATE, jo.toString(), new MyBaseJsonHttpResponseHandler<CheckCarStateBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CheckCarStateBean response) {
                // Only status "0" changes the screen. Any other status leaves newCarExist false
                // and the views as they were.
                if (response.status.equals("0")) {
                    newCarExist = response.data.checkCarBeans.size() > 0;
                    // With no offers, this branch shows the warning and the guide price, changes
                    // the button text and leaves deposit at 0, so btn_ok will call
                    // createNewBuyCarn.
                    if (!newCarExist) {
                        tv_no_product_warning.setVisibility(View.VISIBLE);
                        price1.setText("指导价:" + response.data.guidPrice);
                        price2.setText("");
                        if (managerMode) {
                            // In manager mode the commission shows a placeholder, because there is
                            // no offer to read it from.
                            commission.setText("￥--");
                            commissionTag.setVisibility(View.VISIBLE);
                        } else {
                            commissionTag.setVisibility(View.GONE);
                        }
                        btnOk.setText("点击预订");
                    } else {
                        // With offers, the summary texts stay empty until a row is picked.
                        tv_no_product_warning.setVisibility(View.GONE);
                        colorLayout.setVisibility(View.GONE);
                        price1.setText("");
                        price2.setText("");
                        commission.setText("");
                        priceList.setExpanded(true);
                        // resource 0 is passed because getView inflates price_item_layout itself.
                        final PriceAdapter adapter = new PriceAdapter(CreateUsedCarOrderActivity.this.context, 0, response.data.checkCarBeans, response.data.guidPrice);
                        priceList.setAdapter(adapter);
                        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picking a row fills the summary, stores the row's carId for
                                // createNewBuyCary and hides the list; tapping new_layout shows
                                // the list again.
                                price1.setText("优惠价:" + adapter.getItem(position).minPrice + "万");
                                price2.setText("指导价:" + adapter.guidPrice);
                                commission.setText(adapter.getItem(position).commission + "元");
                                priceList.setVisibility(View.GONE);
                                carId = adapter.getItem(position).carId;
                                // showKindPop makes the reselect hint appear only on the first
                                // pick.
                                if (showKindPop) {
                                    Toast.makeText(CreateUsedCarOrderActivity.this.context, "点击表头可以重新选择报价", Toast.LENGTH_SHORT).show();
                                    showKindPop = false;
                                }
                            }
                        });
                        // The deposit comes from the response's series level, so "2" gives 2000,
                        // and it is set once per response rather than once per picked row.
                        seriesLevelId = response.data.series_level_id;
                        deposit = Integer.parseInt(seriesLevelId) * 1000;
                        totalPrice.setText("订金:" + deposit);
                    }
                }
            }
        });
    }

    /**
     * Orders a listed new car using the carId from the chosen offer. It needs a chosen offer, a
     * non-empty name and a phone of exactly 11 characters; the price field is not checked. On
     * success it keeps orderId and shows the pay layout.
     */
    private void createNewBuyCary() {
        if (carId.isEmpty() || etCustom.getText().toString().isEmpty() || etTel.getText().length() != 11) {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("carId", carId);
        jo.addProperty("name", etCustom.getText().toString());
        jo.addProperty("phoneNo", etTel.getText().toString());
        // Sex is sent as "0" for male and "1" for female, the same way in all four create
        // requests.
        jo.addProperty("sex", isMale ? "0" : "1");
        jo.addProperty("payMentState", "0");
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(context, JsonControllerID.ID_CREATENEWBUYCARY, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateNewBuyCarBean response) {
                Toast.makeText(CreateUsedCarOrderActivity.this.context, response.info, Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    // Only this method and createOldBuyCary keep an orderId and open the pay
                    // layout; the other two create methods end the screen instead.
                    orderId = response.data.get("orderId");
                    payLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Request codes passed to startActivityForResult by the two color pickers and matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_COLOR_OUT = 0;
    public static final int REQUEST_CODE_COLOR_IN = 1;

    /**
     * Orders a new car when checkState found no offers. It needs a name, an 11-character phone and
     * a non-empty price field, and it sends the model, series and brand ids plus both color ids,
     * which stay empty strings if no color was picked. On success the screen finishes with no
     * payment step.
     */
    private void createNewBuyCarn() {
        if (etCustom.getText().toString().isEmpty() || etTel.getText().length() != 11 || etPrice.getText().toString().isEmpty()) {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("norModelId", modelId);
        jo.addProperty("norSeriesId", seriesId);
        jo.addProperty("norBrandId", brandId);
        jo.addProperty("name", etCustom.getText().toString());
        jo.addProperty("phoneNo", etTel.getText().toString());
        jo.addProperty("sex", isMale ? "0" : "1");
        jo.addProperty("payMentState", "0");
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("carColorId", outColorId);
        jo.addProperty("interiorColorId", inColorId);
        new JsonController(context, JsonControllerID.ID_CREATENEWBUYCARN, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateNewBuyCarBean response) {
                Toast.makeText(CreateUsedCarOrderActivity.this.context, response.info, Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    CreateUsedCarOrderActivity.this.finish();
                }
            }
        });
    }

    /**
     * Orders the listed used car. It makes the same checks as createNewBuyCarn, and the request
     * carries the carId from the Intent and the typed expected price.
     */
    private void createOldBuyCary() {
        if (etCustom.getText().toString().isEmpty() || etTel.getText().length() != 11 || etPrice.getText().toString().isEmpty()) {
            Toast.makeText(context, "请输入完善信息后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("norModelId", modelId);
        jo.addProperty("norSeriesId", seriesId);
        jo.addProperty("norBrandId", brandId);
        jo.addProperty("name", etCustom.getText().toString());
        jo.addProperty("sex", isMale ? "0" : "1");
        jo.addProperty("phoneNo", etTel.getText().toString());
        jo.addProperty("payMentState", "0");
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("carId", carId);
        jo.addProperty("expectPrice", etPrice.getText().toString());

        new JsonController(context, JsonControllerID.ID_CREATEOLDBUYCARY, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateOldBuyCarnyBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateOldBuyCarnyBean response) {
                Toast.makeText(CreateUsedCarOrderActivity.this.context, response.info, Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    orderId = response.data.get("orderId");
                    payLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 发布二手车求购信息（无指定车源，按所选车龄、里程、价格区间）
     */
    private void createOldBuyCarn() {
        // With no listed car, the request carries the filter ranges set by
        // onClick(ToggleableRadioButton), or their defaults if none was chosen, plus both color
        // ids and the expected price. Success closes the screen through backToManager, with no
        // payment.
        if (etCustom.getText().toString().isEmpty() || etTel.getText().length() != 11 || etPrice.getText().toString().isEmpty()) {
            Toast.makeText(context, "请输入完善信息后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("norModelId", modelId);
        jo.addProperty("norSeriesId", seriesId);
        jo.addProperty("norBrandId", brandId);
        jo.addProperty("name", etCustom.getText().toString());
        jo.addProperty("phoneNo", etTel.getText().toString());
        jo.addProperty("sex", isMale ? "0" : "1");
        jo.addProperty("payMentState", "0");
        jo.addProperty("mobileNo", LoginHelper.getMobile());

        jo.addProperty("minCarAge", carAgeLeft);
        jo.addProperty("maxCarAge", carAgeRight);
        jo.addProperty("minMiles", mileLeft);
        jo.addProperty("maxMiles", mileRight);
        jo.addProperty("minPrice", priceLeft);
        jo.addProperty("maxPrice", priceRight);

        jo.addProperty("expectPrice", etPrice.getText().toString());

        jo.addProperty("carColorId", outColorId);
        jo.addProperty("interiorColorId", inColorId);
        new JsonController(context, JsonControllerID.ID_CREATEOLDBUYCARN, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateOldBuyCarnyBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateOldBuyCarnyBean response) {
                Toast.makeText(CreateUsedCarOrderActivity.this.context, response.info, Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    backToManager();
                }
            }
        });
    }

    /**
     * Starts true. The buttons are repainted only by onSexClick, so their first look comes from
     * the layout.
     */
    private boolean isMale = true;

    /**
     * Any tap on sex_view flips the choice, whichever half was tapped. The selected side gets
     * white text and its background drawable, and the other side gets grey text and no background.
     */
    @OnClick(R.id.sex_view)
    public void onSexClick() {
        isMale = !isMale;
        if (isMale) {
            male.setTextColor(Color.WHITE);
            female.setTextColor(Color.parseColor("#808080"));
            male.setBackgroundResource(R.drawable.type_left);
            female.setBackgroundResource(0);
        } else {
            female.setTextColor(Color.WHITE);
            male.setTextColor(Color.parseColor("#808080"));
            female.setBackgroundResource(R.drawable.type_right);
            male.setBackgroundResource(0);
        }
    }

    /**
     * Picks the create method from the two flags. A used listed car goes to createOldBuyCary and a
     * used car with no listing to createOldBuyCarn. A new car with offers goes to createNewBuyCary
     * and one without to createNewBuyCarn.
     */
    @OnClick(R.id.btn_ok)
    public void onClick() {
            if (used) {
                if (usedCarExist) {
                    createOldBuyCary();
                } else {
                    createOldBuyCarn();
                }
            } else {
                if (newCarExist) {
                    createNewBuyCary();
                } else {
                    createNewBuyCarn();
                }
            }
    }

    /**
     * Filter bounds are kept as strings and sent only by createOldBuyCarn. These defaults are also
     * what unchecking any filter button restores for its group.
     */
    private String carAgeLeft = "0";
    private String carAgeRight = "999";
    private String mileLeft = "0";
    private String mileRight = "9999";
    private String priceLeft = "0";
    private String priceRight = "9999";

    /**
     * Each rg group sets one pair of fields: rg1 sets the carAge pair, rg2 the mile pair and rg3
     * the price pair. Checking a button sets its bounds, so rg2_2 gives mileLeft "5" and mileRight
     * "10", and unchecking a button resets that group's pair.
     */
    @OnClick({R.id.rg1_1, R.id.rg1_2, R.id.rg1_3, R.id.rg2_1, R.id.rg2_2, R.id.rg2_3, R.id.rg3_1, R.id.rg3_2, R.id.rg3_3})
    public void onClick(ToggleableRadioButton v) {
        switch (v.getId()) {
            case R.id.rg1_1:
                if (v.isChecked()) {
                    carAgeLeft = "0";
                    carAgeRight = "2";
                } else {
                    carAgeLeft = "0";
                    carAgeRight = "999";
                }
                break;
            case R.id.rg1_2:
                if (v.isChecked()) {
                    carAgeLeft = "2";
                    carAgeRight = "5";
                } else {
                    carAgeLeft = "0";
                    carAgeRight = "999";
                }
                break;
            case R.id.rg1_3:
                if (v.isChecked()) {
                    carAgeLeft = "5";
                    carAgeRight = "999";
                } else {
                    carAgeLeft = "0";
                    carAgeRight = "999";
                }
                break;
            case R.id.rg2_1:
                if (v.isChecked()) {
                    mileLeft = "0";
                    mileRight = "5";
                } else {
                    mileLeft = "0";
                    mileRight = "9999";
                }
                break;
            case R.id.rg2_2:
                if (v.isChecked()) {
                    mileLeft = "5";
                    mileRight = "10";
                } else {
                    mileLeft = "0";
                    mileRight = "9999";
                }
                break;
            case R.id.rg2_3:
                if (v.isChecked()) {
                    mileLeft = "10";
                    mileRight = "9999";
                } else {
                    mileLeft = "0";
                    mileRight = "9999";
                }
                break;
            case R.id.rg3_1:
                if (v.isChecked()) {
                    priceLeft = "0";
                    priceRight = "10";
                } else {
                    priceLeft = "0";
                    priceRight = "9999";
                }
                break;
            case R.id.rg3_2:
                if (v.isChecked()) {
                    priceLeft = "10";
                    priceRight = "20";
                } else {
                    priceLeft = "0";
                    priceRight = "9999";
                }
                break;
            case R.id.rg3_3:
                if (v.isChecked()) {
                    priceLeft = "20";
                    priceRight = "9999";
                } else {
                    priceLeft = "0";
                    priceRight = "9999";
                }
                break;
        }
    }

    /**
     * Toggles the Alipay check mark by comparing its visibility with INVISIBLE. While Alipay is
     * marked the WeChat option is hidden, so these two handlers let only one method be marked.
     */
    @OnClick(R.id.alipay)
    public void alipayPay(View v) {
        if (checkMarkAlipay.getVisibility() == View.INVISIBLE) {
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else {
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works the same way as alipayPay, with the WeChat and Alipay roles swapped.
     */
    @OnClick(R.id.wechat)
    public void wechatPay(View v) {
        if (checkMarkWechat.getVisibility() == View.INVISIBLE) {
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        } else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The commission text from the Intent, shown in tvCommission in manager mode.
     */
    String strCommission = "";

    /**
     * Reads the payment method from whichever check mark is visible, and Alipay wins if both are.
     * The amount is deposit and the order is orderId, both left by an earlier create call.
     */
    @OnClick(R.id.pay)
    public void pay(View v) {
        boolean goWechatPay = false;
        boolean goAliPay = false;
        if (checkMarkWechat.getVisibility() == View.VISIBLE) {
            goWechatPay = true;
        }
        if (checkMarkAlipay.getVisibility() == View.VISIBLE) {
            goAliPay = true;
        }
        // With neither mark visible, a toast asks for a payment method and nothing is sent.
        if (!goWechatPay && !goAliPay) {
            Toast.makeText(context, "请选择付款方式", Toast.LENGTH_SHORT).show();
        } else if (goAliPay) {
            // Alipay is paid directly through PayHelper, with the deposit as a string, so 3000 is
            // sent as "3000".
            PayHelper.newInstance(this).payAlipay("买车订单", "2|0", String.valueOf(deposit), orderId);
        } else if (goWechatPay) {
            // WeChat needs a server-side prepay order first. Its prepayId, nonceStr, timeStamp and
            // sign are then handed to PayHelper.payWechat.
            JsonObject jo = new JsonObject();
            jo.addProperty("orderNo", orderId);
            jo.addProperty("payMoney", String.valueOf(deposit));
            jo.addProperty("payType", "2");
            jo.addProperty("goldNum", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            new JsonController(context, JsonControllerID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                    if (response.status.equals("0")) {
                        PayHelper.newInstance(CreateUsedCarOrderActivity.this).payWechat(CreateUsedCarOrderActivity.this.context, response.object.prepayId, response.object.nonceStr, response.object.timeStamp, response.object.sign);
                    } else {
                        Toast.makeText(CreateUsedCarOrderActivity.this.context, response.info, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Opens ModelColorActivity for the model with TAG_TYPE true for the outer color.
     * onInnerColorClick sends false, and the two request codes keep the results apart.
     */
    @OnClick(R.id.out_color_view)
    public void onOutColorClick() {
        Intent intent = new Intent(this, ModelColorActivity.class);
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", true);
        startActivityForResult(intent, REQUEST_CODE_COLOR_OUT);
    }

    @OnClick(R.id.in_color_view)
    public void onInnerColorClick() {
        Intent intent = new Intent(this, ModelColorActivity.class);
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", false);
        startActivityForResult(intent, REQUEST_CODE_COLOR_IN);
    }

    String outColorId = "";
    String inColorId = "";

    /**
     * Only RESULT_OK results are used, so a cancelled pick keeps the previous color id, name and
     * swatch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COLOR_OUT && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            // The color id goes into the next createNewBuyCarn or createOldBuyCarn request, while
            // the name and swatch only update the screen.
            outColorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            etOutColor.setText(colorName);
            String outColorHex = b.getString("TAG_COLOR_HEX");
            String rgbUp = outColorHex;
            String rgbDown = outColorHex;
            // two-tone colors come as "upper/lower"
            if (outColorHex.contains("/")) {
                String[] colors = outColorHex.split("/");
                rgbUp = colors[0];
                rgbDown = colors[1];
            }
            // A one-color value paints both halves alike. A two-tone value such as
            // "#112233/#445566" paints the upper half #112233 and the lower half #445566.
            out_canvas_up.setBackgroundColor(Color.parseColor(rgbUp));
            out_canvas_down.setBackgroundColor(Color.parseColor(rgbDown));
        } else if (requestCode == REQUEST_CODE_COLOR_IN && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            inColorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            etInnerColor.setText(colorName);
            String inColorHex = b.getString("TAG_COLOR_HEX");
            String rgbUp = inColorHex;
            String rgbDown = inColorHex;
            // The same split for the interior color, painting the in_canvas pair.
            if (inColorHex.contains("/")) {
                String[] colors = inColorHex.split("/");
                rgbUp = colors[0];
                rgbDown = colors[1];
            }
            in_canvas_up.setBackgroundColor(Color.parseColor(rgbUp));
            in_canvas_down.setBackgroundColor(Color.parseColor(rgbDown));
        }
    }

    /**
     * True until the first offer is picked, so the reselect hint shows once per screen.
     */
    boolean showKindPop = true;

    /**
     * Lets the user choose another offer. When offers exist it clears the summary, shows the list
     * and empties carId, so createNewBuyCary refuses until a row is picked again.
     */
    @OnClick(R.id.new_layout)
    public void onNewLayoutClick() {
        if (newCarExist) {
            price1.setText("");
            price2.setText("");
            commission.setText("");
            priceList.setVisibility(View.VISIBLE);
            carId = "";
        }
    }

    public static final String TAG_COMMISSION = "TAG_COMMISSION";

    /**
     * Adapter over the offers returned by checkState. guidPrice is stored once because the
     * response gives one guide price for all rows.
     */
    class PriceAdapter extends ArrayAdapter<CheckCarStateBean.CheckCarBeans> {
        LayoutInflater inflater;
        public String guidPrice;

        public PriceAdapter(Context context, int resource, List<CheckCarStateBean.CheckCarBeans> objects, String guidPrice) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.guidPrice = guidPrice;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Row views are reused. A new row is inflated and given a ViewHolder as its tag, a
            // recycled row returns its holder, and every field is then rewritten for the current
            // position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.price_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.storeName.setText(getItem(position).merchantName);
            vh.price1.setText("优惠价 " + getItem(position).minPrice + "万");
            vh.price2.setText(guidPrice);
            vh.commission.setText(getItem(position).commission + "元");
            vh.color.setText(getItem(position).carColorname);
            // carColorId is parsed as a color. Color.parseColor throws on text it cannot read, and
            // the catch lets the rest of the row still render.
            try {
                vh.canvas.setBackgroundColor(Color.parseColor(getItem(position).carColorId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds one row's views, which ButterKnife.bind(this, view) fills through the ViewHolder
         * binder.
         */
        class ViewHolder {
            @Bind(R.id.store_name)
            TextView storeName;
            @Bind(R.id.price1)
            TextView price1;
            @Bind(R.id.price2)
            TextView price2;
            @Bind(R.id.color)
            TextView color;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.canvas)
            View canvas;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Reached from the pay broadcast and from a successful createOldBuyCarn. It closes the screen
     * with RESULT_OK, which also closes the car detail screen that started it.
     */
    private void backToManager() {
        setResult(RESULT_OK);
        finish();
    }
}
