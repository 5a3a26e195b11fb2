/*
 * Lets a user mark damaged car parts, price each from a per-car price list, attach photos, pick a
 * service type and a store, and create an order paid by Alipay or WeChat. The brand picker
 * (request code 0) sets series and seriesId; initView then resets the screen, requests the prices
 * into sprayContentBean and builds six fragment pages handed this activity. appendItem and
 * removeItem keep damagePictureList and both totals in step. A photo reveals the type choice, a
 * type reveals the store list, and a store reveals the payment part. pay leads to createOrder, and
 * the ACTION_PAY broadcast closes the screen.
 */
package com.teldavo.cymerchant.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.WashMerchantAdapter;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.DamageIndicatorReset;
import com.teldavo.cymerchant.base.DamagePictureListAppend;
import com.teldavo.cymerchant.bean.CreateSprayOrderBean;
import com.teldavo.cymerchant.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.cymerchant.bean.SprayContentBean;
import com.teldavo.cymerchant.bean.UploadImageBean;
import com.teldavo.cymerchant.bean.WashStoreListBean;
import com.teldavo.cymerchant.fragment.SprayFrontFragment;
import com.teldavo.cymerchant.fragment.SprayLeftFragment;
import com.teldavo.cymerchant.fragment.SprayMoreFragment;
import com.teldavo.cymerchant.fragment.SprayRearFragment;
import com.teldavo.cymerchant.fragment.SprayRightFragment;
import com.teldavo.cymerchant.fragment.SprayTopFragment;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.pay.PayHelper;
import com.teldavo.cymerchant.util.ImageUtils;
import com.teldavo.cymerchant.util.LocHelper;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.teldavo.cymerchant.widget.ExpandableHeightListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logic:
 * 1. the price will change with the damage picture
 * <p/>
 * 2. the detail of the layout
 * a) the damage picture layout will show only when an item is added
 * b) choosing type1 or type2 hides the other one and shows the merchant layout
 * c) the merchant_layout
 * c-1) the merchant list is requested with the filter
 * c-2) when chosen, the merchant list hides and the chosen merchant shows
 * c-3) show the pay layout
 * c-4) at last show the check-confirm layout
 */
public class SprayActivity extends BaseActivity implements DamagePictureListAppend {

    /**
     * for use {@link BrandActivity} to select brand
     */
    public static final int REQUEST_CODE_BRAND = 0x00;

    /**
     * for use {@link SelectPicActivity} to select photo
     */
    private static final int TO_SELECT_PHOTO = 0x01;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.car_model)
    TextView carModel;
    /**
     * Rebuilt by every initView call; it supplies the six part pages that the indicator dots
     * follow.
     */
    SprayPagerAdapter adapter;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.total_price)
    TextView total_price;
    @Bind(R.id.damage_picture)
    ExpandableHeightListView damagePicture;
    /**
     * Created in initView over damagePictureList itself, so list edits show only after
     * notifyDataSetChanged; it is null until initView has run once.
     */
    DamagePicture damagePictureAdapter;
    /**
     * Holds one map per chosen repair, in the order chosen. Its keys are: title (part label shown
     * in the row); service (the service label); price (the amount as a string); serviceName (the
     * price-list key sent with the order); picture (local file URI for display); image and
     * thumbImage (paths returned by the upload). A row's index plus TO_SELECT_PHOTO is the request
     * code used for that row's photo.
     */
    List<Map<String, String>> damagePictureList = new ArrayList<>();
    /**
     * The sum shown in total_price under the pager. appendItem and removeItem change it by the
     * same amount as totalPrice, and initView resets both to 0.
     */
    double priceForViewPager = 0;
    @Bind(R.id.merchant_check_mark)
    View merchantCheckMark;
    @Bind(R.id.merchant_picture)
    ImageView merchantPicture;
    @Bind(R.id.merchant_name)
    TextView merchantName;
    @Bind(R.id.merchant_address)
    TextView merchantAddress;
    @Bind(R.id.good_rate)
    TextView goodRate;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.check_mark_wechat)
    View checkMarkWechat;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.check_mark_alipay)
    View checkMarkAlipay;
    @Bind(R.id.alipay)
    LinearLayout alipay;
    @Bind(R.id.fetch_car)
    CheckBox fetchCar;
    @Bind(R.id.night)
    CheckBox night;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.damage_picture_layout)
    LinearLayout damagePictureLayout;
    @Bind(R.id.type_layout)
    LinearLayout typeLayout;
    @Bind(R.id.merchant_layout)
    View merchantLayout;
    @Bind(R.id.pay_layout)
    LinearLayout payLayout;
    @Bind(R.id.last_layout)
    LinearLayout lastLayout;
    @Bind(R.id.cutoff)
    View cutoff;
    @Bind(R.id.type1_flag)
    View type1Flag;
    @Bind(R.id.type2_flag)
    View type2Flag;
    @Bind(R.id.type1_layout)
    View type1_layout;
    @Bind(R.id.type2_layout)
    View type2_layout;
    @Bind(R.id.merchant_inside_layout)
    View merchant_inside_layout;
    @Bind(R.id.chosen_merchant_inside_layout)
    View chosen_merchant_inside_layout;
    @Bind(R.id.merchant_list)
    ExpandableHeightListView merchantList;
    @Bind(R.id.list_load)
    View listLoading;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;

    /**
     * the adapter of the merchant list
     */
    WashMerchantAdapter merchantAdapter;

    private String brand = "";

    /**
     * the url params of the merchant's list request
     */
    //the page no;
    private int merchantPageNo = 1;
    //the page count;
    private int merchantPageSize = 500;

    /**
     * the url params of the create order
     */
    //the car
    String series = "";
    /**
     * Set from the brand picker's result or from the saved state; sent with both the price request
     * and the order.
     */
    String seriesId = "";

    /**
     * Order number read from the create-order response; used as the order reference on either
     * payment path.
     */
    String sprayOrderId = "";
    /**
     * Id of the store row last tapped; it stays empty until a store is picked and is sent as is
     * with the order.
     */
    String carStoreId = "";
    /**
     * service type
     * <p/>
     * 0 , set by type1
     * 1 , set by type2
     */
    String serviceType = "0";

    /**
     * the total price
     */
    private double totalPrice = 0;

    /**
     * the handler to assist the scrollview fullscroll
     */
    Handler mHandler = new Handler();
    /**
     * Null until the chosen car's price request returns status "0". appendItem does nothing while
     * it is null, and createOrder reads series_level_id from it.
     */
    SprayContentBean sprayContentBean;

    Map<String, String> map = new HashMap<>();

    /**
     * Finishes this screen when the ACTION_PAY broadcast arrives; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_PAY")) {
                SprayActivity.this.finish();
            }
        }
    };

    /**
     * the merchant filter: 0 all, 1 city, 2 country
     */
    int filterArea = 0;
    /**
     * the merchant order: 0 all, 1 credit, 2 distance
     */
    int filterCredit = 0;

    /**
     * Called with a part label, the tapped view id and a callback that can unmark that part. It
     * does nothing while sprayContentBean is null, that is, before the price request succeeds.
     * With 12 entries already listed, it unmarks the part at once. Otherwise it reads the paint
     * price and, for 18 of the 22 listed ids, a repair-plus-paint price. It then shows a dialog
     * whose lines add the chosen service to the list and to the totals.
     */
    @Override
    public void appendItem(String item, int id, final DamageIndicatorReset reset) {
        if (sprayContentBean != null) {
            // The cap counts list entries; at 12 the new mark is undone through reset and no
            // dialog opens.
            if (damagePictureList.size() == 12) {
                reset.resetPicture(id);
            } else {
                float paintPriceValue = 0, bothPriceValue = 0;
                String paintServiceNameValue = "", bothServiceNameValue = "";
                // Each id selects two price strings and their price-list keys. Float.parseFloat
                // throws on a null or non-numeric string, so every field read here must hold a
                // number. An id not listed leaves both prices at 0 and both keys empty, so the
                // dialog offers only a ￥0.00 paint line.
                switch (id) {

                    // The ids left_mirror, right_mirror, knobs and whole set only a paint price;
                    // bothPriceValue stays 0, so the second line is hidden below.
                    case R.id.left_mirror:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_rear_paint);
                        bothPriceValue = 0;
                        paintServiceNameValue = "left_rear_paint";
                        bothServiceNameValue = "";
                        break;

                    case R.id.right_mirror:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_rear_paint);
                        bothPriceValue = 0;
                        paintServiceNameValue = "right_rear_paint";
                        bothServiceNameValue = "";
                        break;

                    case R.id.knobs:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.handle_paint);
                        bothPriceValue = 0;
                        paintServiceNameValue = "handle_paint";
                        bothServiceNameValue = "";
                        break;

                    case R.id.whole:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.body_paint);
                        bothPriceValue = 0;
                        paintServiceNameValue = "body_paint";
                        bothServiceNameValue = "";
                        break;

                    case R.id.a:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.front_guard_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.front_guard_both);
                        paintServiceNameValue = "front_guard_paint";
                        bothServiceNameValue = "front_guard_both";
                        break;

                    case R.id.a1:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_front_guard_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_front_guard_both);
                        paintServiceNameValue = "right_front_guard_paint";
                        bothServiceNameValue = "right_front_guard_both";
                        break;

                    case R.id.a2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_front_guard_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.left_front_guard_both);
                        paintServiceNameValue = "left_front_guard_paint";
                        bothServiceNameValue = "left_front_guard_both";
                        break;

                    case R.id.b:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.back_guard_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.back_guard_both);
                        paintServiceNameValue = "back_guard_paint";
                        bothServiceNameValue = "back_guard_both";
                        break;

                    case R.id.b1:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_back_guard_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_back_guard_both);
                        paintServiceNameValue = "right_back_guard_paint";
                        bothServiceNameValue = "right_back_guard_both";
                        break;

                    case R.id.b2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_back_guard_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.left_back_guard_both);
                        paintServiceNameValue = "left_back_guard_paint";
                        bothServiceNameValue = "left_back_guard_both";
                        break;

                    case R.id.c1:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_front_wing_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.left_front_wing_both);
                        paintServiceNameValue = "left_front_wing_paint";
                        bothServiceNameValue = "left_front_wing_both";
                        break;

                    case R.id.c2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_front_wing_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_front_wing_both);
                        paintServiceNameValue = "right_front_wing_paint";
                        bothServiceNameValue = "right_front_wing_both";
                        break;

                    case R.id.d1:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_back_wing_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.left_back_wing_both);
                        paintServiceNameValue = "left_back_wing_paint";
                        bothServiceNameValue = "left_back_wing_both";
                        break;

                    case R.id.d2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_back_wing_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_back_wing_both);
                        paintServiceNameValue = "right_back_wing_paint";
                        bothServiceNameValue = "right_back_wing_both";
                        break;

                    case R.id.e1:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_front_door_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.left_front_door_both);
                        paintServiceNameValue = "left_front_door_paint";
                        bothServiceNameValue = "left_front_door_both";
                        break;

                    case R.id.e2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_front_door_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_front_door_both);
                        paintServiceNameValue = "right_front_door_paint";
                        bothServiceNameValue = "right_front_door_both";
                        break;

                    case R.id.f1:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.left_back_door_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.left_back_door_both);
                        paintServiceNameValue = "left_back_door_paint";
                        bothServiceNameValue = "left_back_door_both";
                        break;

                    case R.id.f2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_back_door_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_back_door_both);
                        paintServiceNameValue = "right_back_door_paint";
                        bothServiceNameValue = "right_back_door_both";
                        break;

                    case R.id.j2:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.right_boder_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.right_boder_both);
                        paintServiceNameValue = "right_boder_paint";
                        bothServiceNameValue = "right_boder_both";
                        break;

                    case R.id.g:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.engine_cover_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.engine_cover_both);
                        paintServiceNameValue = "engine_cover_paint";
                        bothServiceNameValue = "engine_cover_both";
                        break;

                    case R.id.h:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.trunk_cover_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.trunk_cover_both);
                        paintServiceNameValue = "trunk_cover_paint";
                        bothServiceNameValue = "trunk_cover_both";
                        break;

                    case R.id.i:
                        paintPriceValue = Float.parseFloat(sprayContentBean.data.roof_paint);
                        bothPriceValue = Float.parseFloat(sprayContentBean.data.roof_both);
                        paintServiceNameValue = "roof_paint";
                        bothServiceNameValue = "roof_both";
                        break;
                }

                // Copied into finals because the click listeners below capture them. The double
                // takes the float's exact value: for example, 199.9f becomes 199.89999389648438.
                final double paintPrice = paintPriceValue, bothPrice = bothPriceValue;
                final String paintServiceName = paintServiceNameValue, bothServiceName = bothServiceNameValue;
                //format the number decimal
                final DecimalFormat  fnum  = new DecimalFormat("##0.00");

                // Inflated without a parent because the dialog supplies its own container.
                View view = LayoutInflater.from(context).inflate(R.layout.spray_price_layout, null, false);
                TextView price1 = ButterKnife.findById(view, R.id.price1);
                price1.setText("￥" + fnum.format(paintPrice));
                TextView price2 = ButterKnife.findById(view, R.id.price2);
                price2.setText("￥" + fnum.format(bothPrice));

                final View line1 = ButterKnife.findById(view, R.id.line1);
                View line2 = ButterKnife.findById(view, R.id.line2);

                //a zero repair+paint price means this part has only the paint option
                if (bothPriceValue == 0) {
                    line2.setVisibility(View.GONE);
                }

                // Not cancelable, so back presses and outside taps are ignored. The dialog closes
                // only through a price line, which lists the part and leaves it marked, or through
                // the cancel button, whose reset.resetPicture call unmarks the part.
                final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                        .setCancelable(false)
                        .setView(view)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reset.resetPicture(id);
                            }
                        }).create();
                // The paint-only choice adds an entry, raises both totals by paintPrice and
                // rewrites both labels. For example, with totals at 0 and a paint price of 300,
                // both labels end in 300.00.
                line1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        damagePictureLayout.setVisibility(View.VISIBLE);
                        Map<String, String> newItem = new HashMap<String, String>();
                        newItem.put("title", item);
                        newItem.put("service", "喷漆");
                        damagePictureList.add(newItem);
                        damagePictureAdapter.notifyDataSetChanged();
                        damagePicture.setExpanded(true);

                        priceForViewPager = priceForViewPager + paintPrice;
                        totalPrice = totalPrice + paintPrice;
                        total_price.setText("共计￥" + fnum.format(priceForViewPager));
                        // Stored as the widened double's string, for example "300.0"; removeItem
                        // parses it back to take the same amount off.
                        newItem.put("price", paintPrice + "");
                        newItem.put("serviceName", paintServiceName);
                        price.setText("总计￥" + fnum.format(totalPrice));
                        d.dismiss();
                    }
                });

                // Same steps as line1, but with the repair-plus-paint price and key; it can be
                // reached only when bothPriceValue was not 0, since line2 is hidden otherwise.
                line2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        damagePictureLayout.setVisibility(View.VISIBLE);
                        Map<String, String> newItem = new HashMap<String, String>();
                        newItem.put("title", item);
                        newItem.put("service", "修复+喷漆");
                        damagePictureList.add(newItem);
                        damagePictureAdapter.notifyDataSetChanged();
                        damagePicture.setExpanded(true);

                        priceForViewPager = priceForViewPager + bothPrice;
                        totalPrice = totalPrice + bothPrice;
                        total_price.setText("共计￥" + fnum.format(priceForViewPager));
                        newItem.put("price", bothPrice + "");
                        newItem.put("serviceName", bothServiceName);
                        price.setText("总计￥" + fnum.format(totalPrice));
                        d.dismiss();
                    }
                });

                d.show();
            }
        }

    }

    /**
     * Removes every entry whose title equals item, which covers a part listed more than once, and
     * subtracts each entry's price from both totals. Once the list is empty, it folds every later
     * section back and clears the payment marks, so the next damage pick starts again from the
     * type choice.
     */
    @Override
    public void removeItem(String item) {
        // Matches are collected first and removed in a second loop. Removing inside the indexed
        // loop would shift later entries and skip the one after each removal.
        List<Map<String, String>> toRemove = new ArrayList<>();
        for (int i = 0; i < damagePictureList.size(); i++) {
            Map<String, String> map = damagePictureList.get(i);
            if (map.get("title").equals(item)) {
                toRemove.add(map);
            }
        }
        for (Map<String, String> map : toRemove) {
            //get the price from map and delete it
            float price = Float.parseFloat(map.get("price"));
            //the price in the viewpager will change
            priceForViewPager = priceForViewPager - price;
            //the total price will change too
            totalPrice = totalPrice - price;
            // List.remove(Object) drops the first entry equal to map. Maps with the same keys and
            // values are equal, but one call per collected match still removes them all.
            // Float.parseFloat rounds "199.89999389648438" back to 199.9f, so exactly the added
            // amount comes off.
            damagePictureList.remove(map);
        }

        // The labels are rewritten even when nothing matched, in which case the numbers stay the
        // same.
        DecimalFormat  fnum  = new DecimalFormat("##0.00");
        total_price.setText("共计￥" + fnum.format(priceForViewPager));
        price.setText("总计￥" + fnum.format(totalPrice));
        damagePictureAdapter.notifyDataSetChanged();

        //if the list is empty, all the layouts return to the init status
        if (damagePictureList.size() == 0) {
            damagePictureLayout.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);


            type1_layout.setVisibility(View.VISIBLE);
            type2_layout.setVisibility(View.VISIBLE);
            type1Flag.setVisibility(View.INVISIBLE);
            type2Flag.setVisibility(View.INVISIBLE);

            merchantLayout.setVisibility(View.GONE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            checkMarkWechat.setVisibility(View.INVISIBLE);
            lastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views before anything touches them and registers the payment receiver. It then
     * either restores the chosen car and rebuilds the screen, or asks for a car first.
     */
    @Override
    protected void onCreate() {

        setContentView(R.layout.spray_layout);
        ButterKnife.bind(this);
        title.setText("享钣喷");

        /**
         * for receive the broadcast for pay result
         */
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.cymerchant.base.ACTION_PAY");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(payReceiver, filter);

        /**
         * restore the car, or ask for the car brand first
         */
        if (savedInstanceState != null) {
            // Only the car survives recreation; initView then rebuilds from an empty damage list
            // and fetches the prices again.
            seriesId = savedInstanceState.getString("seriesId");
            series = savedInstanceState.getString("series");
            initView();
        } else {
            // Uses code 0 (REQUEST_CODE_BRAND); onActivityResult finishes the screen if no car
            // comes back.
            startActivityForResult(new Intent(this, BrandActivity.class), REQUEST_CODE_BRAND);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        // Unregistering a receiver that is not registered throws, so the two calls must stay
        // paired.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Shrinks the photo at path, compresses it and uploads the bytes. On a "0" status it stores
     * the returned image and thumbnail paths on the list entry with this serviceName, and
     * createOrder later sends them. The request is asynchronous, so an order placed before the
     * reply arrives carries no paths for that entry.
     */
    private void uploadImage(String path,final String serviceName) {
        BitmapFactory.Options   options  = new   BitmapFactory.Options();
        // ARGB_8888 uses 4 bytes per pixel, so the size is read first and the photo is decoded
        // only as large as the 1350×900 it is scaled to needs: a 4000×3000 photo is decoded at
        // 2000×1500, about 12,000,000 bytes instead of 48,000,000.
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated; only outWidth and outHeight are filled.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / 1350, options.outHeight / 900));
        options.inJustDecodeBounds = false;
        options.inPreferredConfig  =  Bitmap.Config.ARGB_8888;
        // The real decode, at 1/inSampleSize of each side.
        Bitmap   original  = BitmapFactory.decodeFile(path,options);


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
       original = ImageUtils.zoomImage(original, 1350, 900);
        // Encodes as JPEG at quality 70 into memory; these bytes, not the original file, are
        // uploaded.
        original.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        InputStream inStream = new ByteArrayInputStream(baos.toByteArray());
        new JsonController(context, JsonControllerID.ID_UPLOADIMAGE, inStream, new MyBaseJsonHttpResponseHandler<UploadImageBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                // Only a "0" status stores paths; any other status leaves the entry without image
                // keys.
                if (response.status.equals("0")) {
                   // Stops at the first entry with this serviceName, so when two entries share it,
                   // the later one gets no paths from this upload.
                   for (int i=0;i<damagePictureList.size();i++){
                       if (damagePictureList.get(i).get("serviceName").equals(serviceName)){
                           damagePictureList.get(i).put("image", response.data.imagePath);
                           damagePictureList.get(i).put("thumbImage", response.data.breviaryImagePath);
                           break;
                       }
                   }
                }
            }
        });
    }
    /**
     * Only the car is saved; the damage list, totals, chosen store and payment choice start over
     * after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("seriesId", seriesId);
        outState.putString("series", series);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate in the lifecycle and sets the same two fields again from the same
        // bundle.
        super.onRestoreInstanceState(savedInstanceState);
        seriesId = savedInstanceState.getString("seriesId");
        series = savedInstanceState.getString("series");
    }

    /**
     * Handles photo picks, whose codes start at 1, and the brand picker, code 0. A cancelled photo
     * pick fails the RESULT_OK test and is not code 0, so it changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * request codes from 1 are the picture of the damage item at (requestCode - 1)
         */
        if (requestCode >= TO_SELECT_PHOTO && resultCode == RESULT_OK) {
            // SelectPicActivity returns its picks under all_path; only the first path is used.
            String[] picPaths = data.getStringArrayExtra("all_path");
            if (picPaths.length > 0) {
                // For example, code 3 comes from row 2, so position is 3 - 1 = 2.
                int position = requestCode - TO_SELECT_PHOTO;

                damagePictureList.get(position).put("picture", "file://" + picPaths[0]);
                damagePictureAdapter.notifyDataSetChanged();


                // show the type layout once a picture is attached
                if (damagePictureList.size() > 0) {
                    typeLayout.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs on a later turn of the main thread, after the
                    // newly shown type layout can be laid out; scrolling at once could stop short
                    // of it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

                // The upload result is matched back to its entry by serviceName, not by position.
                uploadImage(picPaths[0], damagePictureList.get(position).get("serviceName"));
            }
        } else if (requestCode == REQUEST_CODE_BRAND) {
            /**
             * get the car from brand and reload, or leave if none was chosen
             */
            if (resultCode == RESULT_OK) {
                // A new car replaces the old one, and initView drops everything chosen for the old
                // car, because prices are requested per seriesId.
                series = data.getStringExtra("TAG_SERIES_NAME");
                seriesId = data.getStringExtra("TAG_SERIES_ID");
                initView();
            } else {
                // When no car is chosen, whether on first start or when changing model, the screen
                // closes.
                finish();
            }
        }
    }

    /**
     * here to
     * 1. reset the price and layouts
     * 2. get the price
     * 3. get the merchant list
     */
    private void initView() {
        /**
         * reset the price and the layouts to the init status
         */
        priceForViewPager = 0;
        // Both totals restart at 0.
        totalPrice = 0;
        total_price.setText("共计￥0.00");
        // Clearing only a non-empty list also skips damagePictureAdapter, which is still null on
        // the first call because it is created further down.
        if (damagePictureList.size() > 0) {
            damagePictureList.clear();
            damagePictureAdapter.notifyDataSetChanged();
            damagePictureLayout.setVisibility(View.GONE);
        }
        // The type, store and payment sections are hidden and both type options are shown
        // unmarked, the state a new car starts from.
        typeLayout.setVisibility(View.GONE);
        type1_layout.setVisibility(View.VISIBLE);
        type2_layout.setVisibility(View.VISIBLE);
        type1Flag.setVisibility(View.INVISIBLE);
        type2Flag.setVisibility(View.INVISIBLE);

        merchantLayout.setVisibility(View.GONE);

        payLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);


        // The price request runs once for the new seriesId; the previous car's prices are dropped,
        // so no part is priced until that request succeeds.
        carModel.setText(series);
        sprayContentBean = null;

        getPrice();

        /**
         * init the viewpager and its adapter
         */
        adapter = new SprayPagerAdapter(getSupportFragmentManager());
        // A limit of 6 with six pages keeps every page attached, so no page is torn down while
        // swiping between them.
        viewpager.setOffscreenPageLimit(6);
        viewpager.setAdapter(adapter);
        // The indicator follows the new pager's pages.
        indicator.setViewPager(viewpager);

        /**
         * the holder for the filter dialog views
         */
        dialogViewHolder = new DialogViewHolder();

        // listLoading shows while the list has no adapter or an empty one, that is, until
        // getMerchantData succeeds with stores.
        merchantList.setEmptyView(listLoading);
        merchantList.setExpanded(true);

        /**
         * the adapter for the damage picture list
         */
        damagePictureAdapter = new DamagePicture(context, 0, damagePictureList);
        // The adapter wraps damagePictureList itself, so appendItem and removeItem edit its rows
        // directly. Resource 0 is not read because getView inflates its own layout.
        damagePicture.setAdapter(damagePictureAdapter);

        // Picking a store records its id for the order, fills the chosen-store card and reveals
        // the payment and confirm sections.
        merchantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * here is the action of choosing the merchant
                 */
                carStoreId = merchantAdapter.getItem(position).id;
                merchantName.setText(merchantAdapter.getItem(position).name);
                merchantAddress.setText(merchantAdapter.getItem(position).address);
                goodRate.setText(merchantAdapter.getItem(position).highPraiseRate);
                distance.setText(merchantAdapter.getItem(position).distance);
                // ImageLoader loads the store image into merchantPicture asynchronously.
                ImageLoader.getInstance().displayImage(merchantAdapter.getItem(position).image, merchantPicture);

                //here show the chosen merchant inside layout and hide the unchosen merchant inside layout
                chosen_merchant_inside_layout.setVisibility(View.VISIBLE);
                merchant_inside_layout.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
                lastLayout.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the chosen store returns to the list and clears the payment choice by showing
        // both rows unmarked; carStoreId keeps the old id until another store is tapped.
        chosen_merchant_inside_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //back to the merchant list, so hide pay and last and init pay way
                merchant_inside_layout.setVisibility(View.VISIBLE);
                chosen_merchant_inside_layout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                wechat.setVisibility(View.VISIBLE);
                alipay.setVisibility(View.VISIBLE);
                checkMarkAlipay.setVisibility(View.INVISIBLE);
                checkMarkWechat.setVisibility(View.INVISIBLE);
                lastLayout.setVisibility(View.GONE);
            }
        });

        // Every load starts at page 1 with a page size of 500, fetching the list in one request.
        merchantPageNo = 1;
        getMerchantData();
    }

    /**
     * here to get the price of the chosen car
     * @see SprayContentBean
     */
    private void getPrice() {
        // The spinner does not close on outside touches while the prices load; appendItem ignores
        // picks until they arrive.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("获取价格, 请稍后");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        JsonObject jo = new JsonObject();
        // The car's seriesId selects the price list.
        jo.addProperty("seriesId", seriesId);
        new JsonController(context, JsonControllerID.ID_SPARYCONTENT, jo.toString(), new MyBaseJsonHttpResponseHandler<SprayContentBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayContentBean response) {
                // Any other status leaves sprayContentBean null, so no part can be priced for this
                // car.
                if (response.status.equals("0")) {
                    sprayContentBean = response;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed in onFinish rather than onSuccess, so the spinner also closes when the
                // status is not "0".
                dialog.dismiss();
            }
        });
    }

    /**
     * here let chose the type
     * type1_layout : means can show the merchant
     */
    @OnClick(R.id.type1)
    public void onType1(View v) {
        // Set before the toggle, so serviceType reads "0" after a tap on type1 whether that tap
        // expands or collapses.
        serviceType = "0";

        // The first tap, with both types shown, commits to type1; a tap while type2 is hidden
        // undoes it.
        if (type2_layout.getVisibility() == View.VISIBLE) {
            type2_layout.setVisibility(View.GONE);
            type1Flag.setVisibility(View.VISIBLE);
            /**
             * can chose the merchant now
             */
            merchantLayout.setVisibility(View.VISIBLE);
            // Posted so the new merchant layout can be laid out before scrolling to typeLayout's
            // top.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    float y = typeLayout.getY();
                    scrollview.smoothScrollTo(0, (int) y);
                }
            });
        } else {
            // Folding back also hides the chosen-store card, the payment section and the confirm
            // section, and clears both payment marks.
            type2_layout.setVisibility(View.VISIBLE);
            type2Flag.setVisibility(View.INVISIBLE);
            type1Flag.setVisibility(View.INVISIBLE);

            /**
             * note if not show the merchant, you should set
             * 1. all is set to default status
             * 2. the merchant  layout is gone
             * 3. the payLayout & lastLayout is gone
             */
            merchantLayout.setVisibility(View.GONE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            checkMarkWechat.setVisibility(View.INVISIBLE);
            lastLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.type2)
    public void onType2(View v) {
        // Mirrors onType1, with serviceType "1" and the roles of the two layouts swapped.
        serviceType = "1";
        if (type1_layout.getVisibility() == View.VISIBLE) {
            type1_layout.setVisibility(View.GONE);
            type2Flag.setVisibility(View.VISIBLE);
            merchantLayout.setVisibility(View.VISIBLE);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    float y = typeLayout.getY();
                    scrollview.smoothScrollTo(0, (int) y);
                }
            });
        } else {
            type1_layout.setVisibility(View.VISIBLE);
            type1Flag.setVisibility(View.INVISIBLE);
            type2Flag.setVisibility(View.INVISIBLE);
            merchantLayout.setVisibility(View.GONE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            checkMarkWechat.setVisibility(View.INVISIBLE);
            lastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * here to show the filter dialog of the merchant list
     */
    @OnClick(R.id.merchant_filter)
    public void showFilter(View v) {
        // Inflates a fresh filter view on each call and rebinds the shared dialogViewHolder to it,
        // so the holder's fields follow the newest dialog.
        final View view = LayoutInflater.from(context).inflate(R.layout.merchant_fiilter_layout, null, false);

        //bind the dialogViewHolder
        ButterKnife.bind(dialogViewHolder, view);

        //keep the filter to restore it on cancel
        final int filterAreaBackup = filterArea;
        final int filterCreditBackup = filterCredit;

        // Highlights the stored choice; a value outside 0 to 2 highlights nothing in that group.
        switch (filterArea) {
            case 0:
                dialogViewHolder.allArea.setTextColor(getResources().getColor(R.color.page_bg));
                break;
            case 1:
                dialogViewHolder.cityArea.setTextColor(getResources().getColor(R.color.page_bg));
                break;
            case 2:
                dialogViewHolder.countryArea.setTextColor(getResources().getColor(R.color.page_bg));
                break;
        }

        switch (filterCredit) {
            case 0:
                dialogViewHolder.allPriority.setTextColor(getResources().getColor(R.color.page_bg));
                break;
            case 1:
                dialogViewHolder.creditPriority.setTextColor(getResources().getColor(R.color.page_bg));
                break;
            case 2:
                dialogViewHolder.distancePriority.setTextColor(getResources().getColor(R.color.page_bg));
                break;
        }

        // Not cancelable, so closing always goes through OK, which keeps the new values and
        // reloads the store list, or cancel, which restores the old ones. getMerchantData reads them.
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                .setCancelable(false)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store list is loaded again from its first page under the new filter.
                        merchantPageNo = 1;
                        getMerchantData();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel restores the values from before the dialog, undoing what
                        // onFilterClicked wrote, and does not reload the list.
                        dialog.dismiss();
                        SprayActivity.this.filterArea = filterAreaBackup;
                        SprayActivity.this.filterCredit = filterCreditBackup;
                    }
                }).create().show();
    }

    /**
     * Holds the six option views of the latest filter dialog. As an inner class, its click method
     * writes the activity's filterArea and filterCredit directly.
     */
    class DialogViewHolder {

        @Bind(R.id.all_area)
        TextView allArea;
        @Bind(R.id.city_area)
        TextView cityArea;
        @Bind(R.id.country_area)
        TextView countryArea;
        @Bind(R.id.all_priority)
        TextView allPriority;
        @Bind(R.id.credit_priority)
        TextView creditPriority;
        @Bind(R.id.distance_priority)
        TextView distancePriority;

        /**
         * highlights the clicked filter option and stores it
         *
         * @param v the button
         */
        @OnClick({R.id.all_area, R.id.city_area, R.id.country_area, R.id.all_priority, R.id.credit_priority, R.id.distance_priority})
        public void onFilterClicked(View v) {
            // Colours the clicked option, sets the other two of its group to black and stores its
            // index at once; showFilter's cancel restores the old index.
            switch (v.getId()) {
                case R.id.all_area:
                    dialogViewHolder.allArea.setTextColor(getResources().getColor(R.color.page_bg));
                    dialogViewHolder.cityArea.setTextColor(Color.BLACK);
                    dialogViewHolder.countryArea.setTextColor(Color.BLACK);
                    filterArea = 0;
                    break;
                case R.id.city_area:
                    dialogViewHolder.cityArea.setTextColor(getResources().getColor(R.color.page_bg));
                    dialogViewHolder.allArea.setTextColor(Color.BLACK);
                    dialogViewHolder.countryArea.setTextColor(Color.BLACK);
                    filterArea = 1;
                    break;
                case R.id.country_area:
                    dialogViewHolder.countryArea.setTextColor(getResources().getColor(R.color.page_bg));
                    dialogViewHolder.cityArea.setTextColor(Color.BLACK);
                    dialogViewHolder.allArea.setTextColor(Color.BLACK);
                    filterArea = 2;
                    break;
                case R.id.all_priority:
                    dialogViewHolder.allPriority.setTextColor(getResources().getColor(R.color.page_bg));
                    dialogViewHolder.creditPriority.setTextColor(Color.BLACK);
                    dialogViewHolder.distancePriority.setTextColor(Color.BLACK);
                    filterCredit = 0;
                    break;
                case R.id.credit_priority:
                    dialogViewHolder.creditPriority.setTextColor(getResources().getColor(R.color.page_bg));
                    dialogViewHolder.allPriority.setTextColor(Color.BLACK);
                    dialogViewHolder.distancePriority.setTextColor(Color.BLACK);
                    filterCredit = 1;
                    break;
                case R.id.distance_priority:
                    dialogViewHolder.distancePriority.setTextColor(getResources().getColor(R.color.page_bg));
                    dialogViewHolder.creditPriority.setTextColor(Color.BLACK);
                    dialogViewHolder.allPriority.setTextColor(Color.BLACK);
                    filterCredit = 2;
                    break;
            }
        }

    }

    /**
     * Created in initView; showFilter binds to this instance.
     */
    DialogViewHolder dialogViewHolder;


    /**
     * here change the car model to do the whole action above
     */
    @OnClick(R.id.car_model)
    public void changeModel(View v) {
        // Uses the same code as the first launch: a new car runs initView and resets everything,
        // while backing out closes the whole screen through onActivityResult.
        Intent intent = new Intent(this, BrandActivity.class);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    /**
     * here load the merchant list with the filter
     */
    private void getMerchantData() {
        // Builds the store query from the filters and the current location, and replaces the list
        // adapter on success.
        JsonObject jo = new JsonObject();
        jo.addProperty("cityId", "11067");
        // filterArea 0 or 1 sends areaId "1" and 2 sends "0", so the all and city choices send the
        // same value.
        jo.addProperty("areaId", filterArea == 0 || filterArea == 1 ? "1" : "0");
        jo.addProperty("longitude", LocHelper.getLongitude() + "");
        jo.addProperty("latitude", LocHelper.getLatitude() + "");
        jo.addProperty("pageno", merchantPageNo + "");
        jo.addProperty("pagesize", merchantPageSize + "");
        // filterCredit 0 or 2 sends condition "1" and 1 sends "0", so the all and distance choices
        // send the same value.
        jo.addProperty("condition", filterCredit == 0 || filterCredit == 2 ? "1" : "0");

        new JsonController(context, JsonControllerID.ID_SPRAYSTORELIST, jo.toString(), new MyBaseJsonHttpResponseHandler<WashStoreListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, WashStoreListBean response) {
                if (response.status.equals("0")) {
                    // Each response gets a new adapter, which replaces the old list outright
                    // rather than appending a page.
                    merchantAdapter = new WashMerchantAdapter(context, 0, response.data);
                    merchantList.setAdapter(merchantAdapter);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * here to chose the pay way
     */
    @OnClick(R.id.wechat)
    public void wechatPay(View v) {
        // Toggles WeChat. Marking it hides the Alipay row, so these taps can leave at most one
        // method marked; unmarking brings the row back.
        if (checkMarkWechat.getVisibility() == View.INVISIBLE) {
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        } else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
        // Posted so the scroll to the bottom happens after the row visibility change is laid out.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @OnClick(R.id.alipay)
    public void alipayPay(View v) {
        // Alipay counterpart of wechatPay: marking it hides the WeChat row.
        if (checkMarkAlipay.getVisibility() == View.INVISIBLE) {
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else {
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * here to create the order and chose the pay way
     */
    @OnClick(R.id.confirm)
    public void pay(View v) {
        // The check marks are the only record of the chosen payment method.
        boolean goWechatPay = false, goAliPay = false;

        if (checkMarkWechat.getVisibility() == View.VISIBLE) {
            goWechatPay = true;
        }
        if (checkMarkAlipay.getVisibility() == View.VISIBLE) {
            goAliPay = true;
        }
        if (!(goWechatPay || goAliPay)) {
            Toast.makeText(context, "请选择付款方式", Toast.LENGTH_SHORT).show();
        } else {
            // Only goAliPay is passed on; createOrder takes the WeChat path whenever it is false.
            createOrder(goAliPay);
        }
    }

    /**
     * Needs a login, a non-empty name and a phone of exactly 11 characters; otherwise it prompts
     * and returns false. It returns true as soon as the order request is sent, before any reply.
     * sprayContentBean must be set, because series_level_id is read from it.
     */
    private boolean createOrder(final boolean goAliPay) {
        if (!LoginHelper.hasLogin()) {
            LoginHelper.askForLogin(this);
            return false;
        } else {
            // For example, a 10-digit phone is refused with the same message as an empty name.
            if (etName.getText().toString().isEmpty() || etPhone.getText().length() != 11) {
                Toast.makeText(context, "请填写联系方式", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                JsonObject jo = new JsonObject();
                jo.addProperty("pw", LoginHelper.getPassword());
                jo.addProperty("longitude", LocHelper.getLongitude() + "");
                jo.addProperty("latitude", LocHelper.getLatitude() + "");
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("seriesId", seriesId);
                // Each checkbox becomes "1" when checked and "0" otherwise.
                jo.addProperty("doorState", fetchCar.isChecked() ? "1" : "0");
                jo.addProperty("nightState", night.isChecked() ? "1" : "0");
                jo.addProperty("carStoreId", carStoreId);
                jo.addProperty("serviceType", serviceType);
                jo.addProperty("series_level_id", sprayContentBean.data.series_level_id);

                jo.addProperty("mineState", "0");
                jo.addProperty("name", etName.getText().toString());
                jo.addProperty("phoneNo", etPhone.getText().toString());
                jo.addProperty("carColor", "");
                jo.addProperty("goldNum", "0");

                // One object per list entry, each with serviceNum "1". image and thumbImage come
                // from uploadImage and are null for entries whose upload has not come back.
                JsonArray ja = new JsonArray();
                for (int i = 0; i < damagePictureList.size(); i++) {
                    JsonObject jo1 = new JsonObject();
                    jo1.addProperty("serviceNum", "1");
                    jo1.addProperty("thumbImage", damagePictureList.get(i).get("thumbImage"));
                    jo1.addProperty("image", damagePictureList.get(i).get("image"));
                    jo1.addProperty("serviceName", damagePictureList.get(i).get("serviceName"));
                    ja.add(jo1);
                }
                jo.add("spiderContentList", ja);
                new JsonController(context, JsonControllerID.ID_CREATESPRAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateSprayOrderBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateSprayOrderBean response) {
                        if (response.status.equals("0")) {
                            // The server's info text is shown first, whichever path follows.
                            Toast.makeText(SprayActivity.this.context, response.info, Toast.LENGTH_SHORT).show();
                            // Both payment calls use the order id returned here as their
                            // reference.
                            sprayOrderId = response.data.get("orderId");
                            final DecimalFormat  fnum  = new DecimalFormat("##0.00");
                            // Compares the rounded text, so a total such as 0.004 counts as zero
                            // and the screen just closes without starting a payment.
                            if (!fnum.format(totalPrice).equals("0.00")) {
                                if (goAliPay) {
                                    // Alipay gets the formatted amount and the order id directly.
                                    PayHelper.newInstance(SprayActivity.this).payAlipay("钣喷订单", "1|0", String.valueOf(fnum.format(totalPrice)), sprayOrderId);
                                } else {
                                    // WeChat needs a prepay order first; its reply supplies the
                                    // fields passed to payWechat.
                                    JsonObject jo = new JsonObject();
                                    jo.addProperty("orderNo", sprayOrderId);
                                    jo.addProperty("payMoney", String.valueOf(fnum.format(totalPrice)));
                                    jo.addProperty("payType", "1");
                                    jo.addProperty("goldNum", "0");
                                    jo.addProperty("mobileNo", LoginHelper.getMobile());
                                    new JsonController(context, JsonControllerID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                            if (response.status.equals("0")) {
                                                // Any other status shows the server's info text, and
                                                // no payment starts.
                                                PayHelper.newInstance(SprayActivity.this).payWechat(context, response.object.prepayId, response.object.nonceStr, response.object.timeStamp, response.object.sign);
                                            } else {
                                                Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            } else {
                                finish();
                            }
                        }
                    }
                });
                return true;
            }
        }
    }

    /**
     * Shows the damagePictureList rows. The context must be an Activity: the constructor casts it,
     * and photo picks are started from it so their results reach SprayActivity.onActivityResult.
     */
    static class DamagePicture extends ArrayAdapter<Map<String, String>> {

        LayoutInflater inflater;
        Activity context;

        public DamagePicture(Context context, int resource, List<Map<String, String>> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.context = (Activity) context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.damage_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.damageTitle.setText(getItem(position).get("title"));
            vh.service.setText(getItem(position).get("service"));
            // picture is set only after a photo pick; until then the row shows default_pic.
            String filePath = getItem(position).get("picture");
            if (filePath != null) {
                ImageLoader.getInstance().displayImage(filePath, vh.damagePicture);
            } else {
                // Displaying null first stops a recycled row from finishing the previous row's
                // image load over the placeholder.
                ImageLoader.getInstance().displayImage(null, vh.damagePicture);
                vh.damagePicture.setImageResource(R.drawable.default_pic);
            }
            // The listener is replaced on every bind, so the captured position matches the row now
            // shown.
            vh.damagePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DamagePicture.this.context, SelectPicActivity.class);
                    // Adding TO_SELECT_PHOTO (1) keeps code 0 free for the brand picker. For example,
                    // row 0 asks with code 1.
                    DamagePicture.this.context.startActivityForResult(intent, position + TO_SELECT_PHOTO);
                }
            });

            return convertView;
        }

        /**
         * Bound once per inflated row, in the constructor.
         */
        static class ViewHolder {
            @Bind(R.id.service)
            TextView service;
            @Bind(R.id.damage_picture)
            ImageView damagePicture;
            @Bind(R.id.damage_title)
            TextView damageTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Pages 0 to 5 are the left, right, front, rear, top and more fragments, each created with
     * this activity as its argument.
     */
    class SprayPagerAdapter extends FragmentPagerAdapter {

        public SprayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 5 return null; getCount keeps the pager within that range.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = SprayLeftFragment.initInstance(SprayActivity.this);
                    break;
                case 1:
                    fragment = SprayRightFragment.initInstance(SprayActivity.this);
                    break;
                case 2:
                    fragment = SprayFrontFragment.initInstance(SprayActivity.this);
                    break;
                case 3:
                    fragment = SprayRearFragment.initInstance(SprayActivity.this);
                    break;
                case 4:
                    fragment = SprayTopFragment.initInstance(SprayActivity.this);
                    break;
                case 5:
                    fragment = SprayMoreFragment.initInstance(SprayActivity.this);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 6;
        }
    }
}
