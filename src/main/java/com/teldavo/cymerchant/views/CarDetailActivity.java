/*
 * Shows one car's details loaded from the server and lets the user book it, pay a deposit, select
 * it for an order, call the seller, collect it or share it. onCreate reads the launch extras,
 * switches the buttons for manage mode, registers a payment broadcast receiver and calls getData;
 * getData's reply fills the views and is stored in bean. The booking, deposit and order handlers
 * read bean, so they expect that reply to have arrived. Booking runs appoint, which collects
 * contact data in a dialog and passes it to lineBook; with pay set, a successful booking opens the
 * payment dialog for the new order. The screen closes itself after a booking without payment, on
 * the payment broadcast, or when the order screen returns a positive result.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.CarInfoBean;
import com.teldavo.cymerchant.bean.CreateNewBuyCarBean;
import com.teldavo.cymerchant.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.pay.PayHelper;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.karon.greendao.nor_city;
import com.karon.greendao.nor_cityDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity {
    /**
     * Intent extra keys, read in onCreate and onCreateOrder; TAG_PICTURE is only passed on
     * unchanged to the order screen.
     */
    public static final String TAG_PICTURE = "TAG_PICTURE";
    public static final String TAG_TITLE = "TAG_TITLE";
    public static final String TAG_MANAGE_MODE = "TAG_MANAGE_MODE";
    public static final String TAG_ID = "TAG_ID";
    public static final String TAG_COMMISSION = "TAG_COMMISSION";
    /**
     * Request code for the order screen; onActivityResult checks it before finishing on RESULT_OK.
     */
    private static final int REQUEST_CODE_CREATE_ORDER = 0;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.brand)
    TextView brand;
    @Bind(R.id.model)
    TextView model;
    @Bind(R.id.lic_year)
    TextView licYear;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.color)
    TextView color;
    @Bind(R.id.canvas)
    View canvas;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.highlight_iv_1)
    ImageView highlightIv1;
    @Bind(R.id.highlight_iv_2)
    ImageView highlightIv2;
    @Bind(R.id.highlight_iv_3)
    ImageView highlightIv3;
    @Bind(R.id.highlight_iv_4)
    ImageView highlightIv4;
    @Bind(R.id.highlight_iv_5)
    ImageView highlightIv5;
    @Bind(R.id.highlight_iv_6)
    ImageView highlightIv6;
    @Bind(R.id.highlight_iv_7)
    ImageView highlightIv7;
    @Bind(R.id.highlight_iv_8)
    ImageView highlightIv8;
    @Bind(R.id.highlight_iv_9)
    ImageView highlightIv9;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.appointment)
    ImageView appointment;
    @Bind(R.id.create_order)
    Button create_order;
    @Bind(R.id.vender_name)
    TextView venderName;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.contact_name)
    TextView contactName;
    @Bind(R.id.vender_address)
    TextView venderAddress;
    @Bind(R.id.deposit)
    Button deposit;

    @Bind(R.id.ht1)
    TextView ht1;
    @Bind(R.id.ht2)
    TextView ht2;
    @Bind(R.id.ht3)
    TextView ht3;
    @Bind(R.id.ht4)
    TextView ht4;
    @Bind(R.id.ht5)
    TextView ht5;
    @Bind(R.id.ht6)
    TextView ht6;
    @Bind(R.id.ht7)
    TextView ht7;
    @Bind(R.id.ht8)
    TextView ht8;
    @Bind(R.id.ht9)
    TextView ht9;
    @Bind(R.id.collect)
    ImageView collect;
    @Bind(R.id.license_date_view)
    View license_date_view;
    @Bind(R.id.distance_view)
    View distance_view;
    @Bind(R.id.transfer_view)
    View transfer_view;
    @Bind(R.id.transfer)
    TextView transfer;
    @Bind(R.id.series)
    TextView series;
    @Bind(R.id.commission_view)
    View commission_view;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.fixed_price)
    TextView fixed_price;
    @Bind(R.id.specialOfferState)
    TextView specialOfferState;
    @Bind(R.id.price_tag)
    TextView price_tag;
    @Bind(R.id.specialOfferState_tag)
    TextView specialOfferState_tag;
    @Bind(R.id.fixed_price_tag)
    TextView fixed_price_tag;
    @Bind(R.id.specialOfferState_line)
    View specialOfferState_line;
    @Bind(R.id.sold_state)
    TextView sold_state;

    /**
     * Pager adapter over the car pictures, created anew on each successful getData reply.
     */
    CarImageAdapter adapter;
    /**
     * Last successful car info response. It is null until getData's reply arrives, and onAppoint,
     * payDeposit and onCreateOrder all read it.
     */
    CarInfoBean bean;
    /**
     * Car id from the launch intent. It is sent in the info, booking and collect requests and
     * passed on to the order screen.
     */
    private String id;
    /**
     * Seller phone number copied from the info reply, used by onTel to fill the dialer.
     */
    private String phone;
    /**
     * Whether the current user has collected the car. It is set from the info reply and flipped
     * only after the server confirms a collect or cancel request.
     */
    boolean collectStatus = false;
    /**
     * Manage mode swaps the booking and deposit buttons for a select-car button and shows the
     * commission row.
     */
    private boolean manageMode;

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view and fails on missing ids.
        setContentView(R.layout.car_detail_layout);
        ButterKnife.bind(this);

        // Defaults to false, so a launch without this extra shows the ordinary buyer layout.
        manageMode = getIntent().getBooleanExtra(TAG_MANAGE_MODE, false);
        if (manageMode) {
            create_order.setText("选中该车");
            create_order.setVisibility(View.VISIBLE);
            appointment.setVisibility(View.GONE);
            deposit.setVisibility(View.GONE);
            commission_view.setVisibility(View.VISIBLE);
            // The commission extra is shown with the yuan unit appended, so 500 reads as 500元.
            commission.setText(getIntent().getStringExtra(TAG_COMMISSION) + "元");
        } else {
            // Outside manage mode the deposit button keeps the visibility from its layout, since
            // this branch sets only the other three views.
            create_order.setVisibility(View.GONE);
            appointment.setVisibility(View.VISIBLE);
            commission_view.setVisibility(View.GONE);
        }
        id = getIntent().getStringExtra(TAG_ID);
        // An empty title is replaced by the brand name later, once the car info arrives.
        title.setText(getIntent().getStringExtra(TAG_TITLE));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.cymerchant.base.ACTION_PAY");
        // Registered here and unregistered in onDestroy; the receiver closes the screen when a
        // broadcast with this action arrives.
        registerReceiver(payReceiver, filter);

        getData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not stay registered after
        // the screen is destroyed.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Requests the car's info by id and the logged-in mobile number, then fills every detail view
     * from the reply inside the response handler.
     */
    private void  getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(context, JsonControllerID.ID_CARINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<CarInfoBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarInfoBean response) {
                // Only status "0" counts as success; any other reply leaves bean and the views as
                // they were.
                if (response.status.equals("0")) {
                    bean = response;
                    CarInfoBean.CarInfoData data = response.data;


                    // The adapter is replaced on each reply, and the indicator is rebound to the
                    // pager so its dots match the new picture count.
                    adapter = new CarImageAdapter(context, data.carPicList);
                    viewpager.setAdapter(adapter);
                    indicator.setViewPager(viewpager);

                    // collectState "0" means not collected; any other value counts as collected.
                    if (data.collectState.equals("0")) {
                        collectStatus = false;
                        collect.setImageResource(R.drawable.uncollect);
                    } else {
                        collectStatus = true;
                        collect.setImageResource(R.drawable.collect);
                    }

                    CarInfoBean.CarInfoData.CarDetailItem detail = data.carDetails;
                    brand.setText(detail.brandName);
                    if (title.getText().toString().isEmpty()) {
                        title.setText(detail.brandName);
                    }

                    String seriesName = detail.seriesName;
                    // Drops a leading brand name from the series name. With brand "Foo" and series
                    // "Foo X5" the label shows " X5", keeping the leading space; a series that
                    // does not start with the brand is shown unchanged.
                    if (seriesName.startsWith(detail.brandName)) {
                        seriesName = seriesName.substring(detail.brandName.length());
                    }
                    series.setText(seriesName);

                    model.setText(detail.modelName);

                    // Car type "0" hides the mileage, licence date and transfer rows and uses
                    // new-car labels. Any other type fills those rows and reads soldState, where
                    // "0" shows as unsold.
                    if (data.carType.equals("0")) { // 新车
                        distance_view.setVisibility(View.GONE);
                        license_date_view.setVisibility(View.GONE);
                        transfer_view.setVisibility(View.GONE);

                        price_tag.setText("指导价");
                        specialOfferState_tag.setText("团购车");
                        sold_state.setText("未出售");
                    } else {
                        licYear.setText(detail.licenceTime);
                        // Mileage is shown in units of ten thousand kilometres, so a value of 3.5
                        // reads as 3.5万公里.
                        distance.setText(detail.drivingRange + "万公里");
                        transfer.setText(detail.transferTime);

                        price_tag.setText("上牌价");
                        specialOfferState_tag.setText("特价车");
                        sold_state.setText(data.soldState.equals("0") ? "未出售" : "已出售");
                    }

                    color.setText(data.carColorname);
                    try {
                        // parseColor throws on a colour string it cannot read. Catching the
                        // exception here lets the remaining details fill in, and the swatch keeps
                        // its previous colour.
                        canvas.setBackgroundColor(Color.parseColor(data.carColorId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Prices are shown in units of ten thousand, so 12.8 reads as 12.8万.
                    price.setText(detail.price + "万");

                    fixed_price.setText(data.fixedPrice + "万");

                    // specialOfferState "1" shows the special-offer line. Below, bargainState "1"
                    // labels the fixed price as negotiable, and any other value labels it as
                    // non-negotiable.
                    if (data.specialOfferState.equals("1")) {
                        specialOfferState_line.setVisibility(View.VISIBLE);
                    } else {
                        specialOfferState_line.setVisibility(View.GONE);
                    }
                    if (data.bargainState.equals("1")) {
                        fixed_price_tag.setText("可议价");
                    } else {
                        fixed_price_tag.setText("一口价");
                    }

                    tvDesc.setText(data.carContect);
                    venderName.setText(data.merchantName);
                    venderAddress.setText(data.merchantAddress);
                    contactName.setText(data.name);
                    tel.setText(data.phone);
                    // Kept for onTel, which dials this number.
                    phone = data.phone;

                    // Looks up the city name in the local city table by cityId and takes the name
                    // of the first matching row.
                    Query query = getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.Id.eq(data.cityId)).build();
                    List<nor_city> list = query.list();
                    String strCity = list.get(0).getName();
                    city.setText(strCity);

                    // configureIds 每一位对应一项亮点配置, '0' 表示未配置
                    String cs = data.configureIds;
                    // hl, normals, press and ht are parallel arrays: index i holds the i-th
                    // highlight icon, its off and on images, and its caption.
                    ImageView[] hl = {highlightIv1, highlightIv2, highlightIv3,
                            highlightIv4, highlightIv5, highlightIv6, highlightIv7, highlightIv8,
                            highlightIv9};

                    int[] normals = {R.drawable.h1_normal, R.drawable.h2_normal, R.drawable.h3_normal,
                            R.drawable.h4_normal, R.drawable.h5_normal, R.drawable.h6_normal,
                            R.drawable.h7_normal, R.drawable.h8_normal, R.drawable.h9_normal};
                    int[] press = {R.drawable.h1_press, R.drawable.h2_press, R.drawable.h3_press,
                            R.drawable.h4_press, R.drawable.h5_press, R.drawable.h6_press,
                            R.drawable.h7_press, R.drawable.h8_press, R.drawable.h9_press};
                    TextView[] ht = {ht1, ht2, ht3, ht4, ht5, ht6, ht7, ht8, ht9};

                    // Walks configureIds with one character per highlight. With "101", the first
                    // and third icons show their pressed image and gold caption, and the second
                    // shows its normal image and black caption; highlights past the string's
                    // length keep their layout state. The arrays hold nine entries, so the string
                    // may have at most nine characters.
                    for (int i = 0; i < cs.length(); i++) {
                        if (cs.charAt(i) == '0') {
                            hl[i].setImageResource(normals[i]);
                            ht[i].setTextColor(getResources().getColor(R.color.black));
                        } else {
                            hl[i].setImageResource(press[i]);
                            ht[i].setTextColor(getResources().getColor(R.color.gold));
                        }
                    }
                }
            }

        });

    }

    /**
     * Gets the city DAO from the application's DAO session; the cast needs the application context
     * to be a MyApplication.
     */
    private nor_cityDao getnor_cityDao() {
        return ((MyApplication)context.getApplicationContext()).getDaoSession().getNor_cityDao();
    }

    @OnClick(R.id.appointment)
    public void onAppoint(View view) {
        // mineState "0" means the user has not booked this car yet, so the contact dialog opens
        // without payment; otherwise a toast reports the car as already booked.
        if (bean.data.mineState.equals("0")) {
            appoint(false);
        } else {
            Toast.makeText(context, "您已预约过该车", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the contact dialog for a booking. pay decides whether a successful booking opens the
     * payment dialog or closes the screen.
     */
    private void appoint(boolean pay) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_layout, null, false);
        final EditText etName = ButterKnife.findById(view, R.id.et_name);
        final EditText etPhone = ButterKnife.findById(view, R.id.et_phone);

        final Button male = ButterKnife.findById(view, R.id.male);
        final Button female = ButterKnife.findById(view, R.id.female);
        // A one-element array, so the click listener below can flip the sex choice, which starts
        // as male.
        final boolean[] isMale = {true};

        View sexView = ButterKnife.findById(view, R.id.sex_view);
        // Each tap on the sex row toggles the choice. The chosen button gets white text and a side
        // background, and the other gets grey text and no background.
        sexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMale[0] = !isMale[0];
                if (isMale[0]) {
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
        });

        // The buttons are given null listeners here and the positive one is rewired in onShow. A
        // button set through the builder closes the dialog on any click, while the rewired one
        // closes it only when lineBook returns true.
        final AlertDialog appointDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                .setTitle("我的联系方式")
                .setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        appointDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {

                // getButton returns the button only once the dialog is showing, which is why the
                // listener is attached in onShow.
                Button okButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // 只有提交成功才关闭对话框
                        if (lineBook(etName.getText().toString(), etPhone.getText().toString(), (isMale[0] ? "0" : "1"), pay)) {
                            // lineBook returns true as soon as the request is sent, before the
                            // server replies, so the dialog stays open only when a field was left
                            // empty.
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        appointDialog.show();
    }

    /**
     * Sends the booking with payMentState "0" when both name and phone are non-empty, and returns
     * true once the request is sent. If either field is empty it shows a toast and returns false.
     */
    private boolean lineBook(String name, String phoneNo, String sex, boolean pay) {
        boolean started = false;


        if (!(name.isEmpty() || phoneNo.isEmpty())) {
            JsonObject jo = new JsonObject();
            jo.addProperty("carId", id);
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("payMentState", "0");
            jo.addProperty("name", name);
            jo.addProperty("phoneNo", phoneNo);
            jo.addProperty("sex", sex);

            new JsonController(context, JsonControllerID.ID_LINEBOOKINGBUYCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final CreateNewBuyCarBean response) {
                    // The server's info text is shown for every reply; only status "0" goes on to
                    // payment or closing.
                    Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                    if (!response.status.equals("0")) {
                        return;
                    }

                    // pay here is the method's parameter; inside this branch a local button of the
                    // same name shadows it.
                    if (pay) {

                        View view = LayoutInflater.from(context).inflate(R.layout.pay_layout, null, false);
                        final View check_mark_wechat = ButterKnife.findById(view, R.id.check_mark_wechat);
                        final View check_mark_alipay = ButterKnife.findById(view, R.id.check_mark_alipay);

                        TextView total_price = ButterKnife.findById(view, R.id.total_price);
                        // The amount is series_level_id times 1000, so level id "3" gives 3000 and
                        // the label "总计 3000". The pay handlers get "3000" back by splitting the
                        // label on the space and taking the second part.
                        int price = Integer.parseInt(bean.data.series_level_id) * 1000;
                        total_price.setText("总计 " + price);

                        Button pay = ButterKnife.findById(view, R.id.pay); // 立即支付
                        final View wechat = ButterKnife.findById(view, R.id.wechat); // 微信
                        final View alipay = ButterKnife.findById(view, R.id.alipay); // 支付宝

                        pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean goWechatPay = false;
                                boolean goAliPay = false;

                                // The payment method is read from which check mark is visible;
                                // Alipay takes precedence if both are.
                                if (check_mark_wechat.getVisibility() == View.VISIBLE) {
                                    goWechatPay = true;
                                }
                                if (check_mark_alipay.getVisibility() == View.VISIBLE) {
                                    goAliPay = true;
                                }
                                if (goWechatPay || goAliPay) {
                                    if (goAliPay) {
                                        PayHelper payHepler = PayHelper.newInstance(CarDetailActivity.this);

                                        // Alipay uses the new order id from the booking reply's
                                        // data map, whereas payDeposit pays the order id already
                                        // held in bean.
                                        payHepler.payAlipay("买车订单", "2|0", total_price.getText().toString().split(" ")[1], response.data.get("orderId"));

                                    } else { // 微信支付
                                        // WeChat Pay first asks the server for a prepaid order
                                        // with this amount and order number, then hands the
                                        // returned prepay id, nonce, timestamp and signature to
                                        // PayHelper; a non-zero status only shows the server's
                                        // message.
                                        JsonObject jo = new JsonObject();
                                        jo.addProperty("orderNo", response.data.get("orderId"));
                                        jo.addProperty("payMoney", total_price.getText().toString().split(" ")[1]);
                                        jo.addProperty("payType", "2"); // 2 微信
                                        jo.addProperty("goldNum", "0");
                                        jo.addProperty("mobileNo", LoginHelper.getMobile());

                                        new JsonController(context, JsonControllerID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                                if (response.status.equals("0")) {

                                                    PayHelper payHepler = PayHelper.newInstance(CarDetailActivity.this);
                                                    payHepler.payWechat(context, response.object.prepayId,
                                                            response.object.nonceStr,
                                                            response.object.timeStamp,
                                                            response.object.sign);


                                                } else {
                                                    Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    Toast.makeText(context, "请选择付款方式", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Tapping a method toggles its check mark and hides the other method's row
                        // while the mark is shown, so only one method can be chosen; a second tap
                        // clears the mark and brings the other row back.
                        wechat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (check_mark_wechat.getVisibility() == View.INVISIBLE) {
                                    check_mark_wechat.setVisibility(View.VISIBLE);
                                    alipay.setVisibility(View.GONE);
                                } else {
                                    check_mark_wechat.setVisibility(View.INVISIBLE);
                                    alipay.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        alipay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (check_mark_alipay.getVisibility() == View.INVISIBLE) {
                                    check_mark_alipay.setVisibility(View.VISIBLE);
                                    wechat.setVisibility(View.GONE);
                                } else {
                                    check_mark_alipay.setVisibility(View.INVISIBLE);
                                    wechat.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // The dialog has only a cancel button; payment starts from the pay button
                        // inside its view, and the pay handlers do not dismiss the dialog.
                        AlertDialog payDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                                .setTitle("选择付款方式")
                                .setView(view)
                                .setNegativeButton("取消", null).create();

                        payDialog.show();

                    } else {
                        // A booking without payment closes the screen once the server accepts it.
                        finish();
                    }
                }
            });

            started = true;
        } else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();

        }

        return started;
    }

    /**
     * Opens the used-car order screen with the displayed texts and the ids from bean, and waits
     * for its result so that a completed order closes this screen.
     */
    @OnClick(R.id.create_order)
    public void onCreateOrder(View view) {
        Intent intent = new Intent(context, CreateUsedCarOrderActivity.class);

        intent.putExtra(CarDetailActivity.TAG_PICTURE, getIntent().getStringExtra(CarDetailActivity.TAG_PICTURE));
        intent.putExtra("TAG_BRAND", brand.getText().toString());
        intent.putExtra("TAG_LIC_TIME", licYear.getText().toString());
        intent.putExtra("TAG_MODEL", model.getText().toString());
        intent.putExtra("TAG_SERIES", series.getText().toString());
        // Any car type other than "0" is passed as a used car.
        intent.putExtra("TAG_USED_CAR", !bean.data.carType.equals("0"));
        intent.putExtra("TAG_DRIVE_MILE", distance.getText().toString());
        intent.putExtra("TAG_PRICE", price.getText().toString());

        intent.putExtra("TAG_CAR_ID", id);
        intent.putExtra("TAG_MODEL_ID", bean.data.norModelId);
        intent.putExtra("TAG_BRAND_ID", bean.data.norBrandId);
        intent.putExtra("TAG_SERIES_ID", bean.data.norSeriesId);
        intent.putExtra("TAG_SERIES_LEVEL_ID", bean.data.series_level_id);

        intent.putExtra("TAG_COMMISSION", bean.data.commission);
        startActivityForResult(intent, REQUEST_CODE_CREATE_ORDER);
    }

    /**
     * Shows one image per car picture and opens the full-size viewer at the tapped index, with the
     * whole list of image URLs.
     */
    class CarImageAdapter extends PagerAdapter {

        Context context;
        List<CarInfoBean.CarInfoData.CarPicItem> data;

        /**
         * The URLs are collected once in the constructor, so every page's click hands the viewer
         * the same list.
         */
        ArrayList<String> imageList = new ArrayList<>();

        public CarImageAdapter(Context context, List<CarInfoBean.CarInfoData.CarPicItem> data) {
            this.context = context;
            this.data = data;

            for (int i = 0; i < data.size(); i++) {
                imageList.add(data.get(i).carImage);
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(context);
            ImageLoader.getInstance().displayImage(data.get(position).carImage, iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(iv, 0);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(CarDetailActivity.this, BigPictureActivity.class);
                    intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
                    // position is captured per page, so the viewer opens at the picture that was
                    // tapped.
                    intent.putExtra("TAG_INDEX", position);
                    startActivity(intent);
                }
            });

            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the ImageView from instantiateItem; removing it lets the pager drop pages
            // that are no longer kept.
            container.removeView((View) object);
        }
    }

    @OnClick(R.id.tel)
    public void onTel(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent dial = new Intent();
        dial.setAction(Intent.ACTION_DIAL);
        dial.setData(Uri.parse("tel:" + phone));
        startActivity(dial);
    }

    @OnClick(R.id.deposit)
    public void payDeposit(View view) {

        // state "1" means the deposit is already paid and "2" means the car is taken; any other
        // state allows payment.
        if (bean.data.state.equals("1")) { // 1 订金已支付
            Toast.makeText(context, "您已支付过订金", Toast.LENGTH_SHORT).show();
        } else if (bean.data.state.equals("2")) {
            Toast.makeText(context, "您下手晚了, 换辆试试吧", Toast.LENGTH_SHORT).show();
        } else {
            // Without a booking, the user first books through the contact dialog with pay set,
            // which opens payment once the booking succeeds. An existing booking goes straight to
            // the payment dialog for bean's order id.
            if (bean.data.mineState.equals("0")) {
                appoint(true);
            } else {
                View payView = LayoutInflater.from(context).inflate(R.layout.pay_layout, null, false);

                final View check_mark_wechat = ButterKnife.findById(payView, R.id.check_mark_wechat);
                final View check_mark_alipay = ButterKnife.findById(payView, R.id.check_mark_alipay);
                TextView total_price = ButterKnife.findById(payView, R.id.total_price);
                // Same amount rule as after booking: series_level_id "3" gives 3000.
                int price = Integer.parseInt(bean.data.series_level_id) * 1000;
                total_price.setText("总计 " + price);

                Button pay = ButterKnife.findById(payView, R.id.pay);
                final View wechat = ButterKnife.findById(payView, R.id.wechat);
                final View alipay = ButterKnife.findById(payView, R.id.alipay);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean goWechatPay = false;
                        boolean goAliPay = false;

                        if (check_mark_wechat.getVisibility() == View.VISIBLE) {
                            goWechatPay = true;
                        }
                        if (check_mark_alipay.getVisibility() == View.VISIBLE) {
                            goAliPay = true;
                        }
                        // Same selection rule as after booking: a visible Alipay mark takes
                        // precedence, and with no mark visible a toast asks for a method.
                        if (goWechatPay || goAliPay) {
                            if (goAliPay) {
                                PayHelper payHepler = PayHelper.newInstance(CarDetailActivity.this);

                                payHepler.payAlipay("买车订单", "2|0", total_price.getText().toString().split(" ")[1], bean.data.orderId);

                            } else { // 微信支付
                                JsonObject jo = new JsonObject();
                                jo.addProperty("orderNo", bean.data.orderId);
                                jo.addProperty("payMoney", total_price.getText().toString().split(" ")[1]);
                                jo.addProperty("payType", "2"); // 2 微信
                                jo.addProperty("goldNum", "0");
                                jo.addProperty("mobileNo", LoginHelper.getMobile());

                                new JsonController(context, JsonControllerID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                        if (response.status.equals("0")) {

                                            PayHelper payHepler = PayHelper.newInstance(CarDetailActivity.this);
                                            payHepler.payWechat(context, response.object.prepayId,
                                                    response.object.nonceStr,
                                                    response.object.timeStamp,
                                                    response.object.sign);


                                        } else {
                                            Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(context, "请选择付款方式", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check_mark_wechat.getVisibility() == View.INVISIBLE) {
                            check_mark_wechat.setVisibility(View.VISIBLE);
                            alipay.setVisibility(View.GONE);
                        } else {
                            check_mark_wechat.setVisibility(View.INVISIBLE);
                            alipay.setVisibility(View.VISIBLE);
                        }
                    }
                });
                alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check_mark_alipay.getVisibility() == View.INVISIBLE) {
                            check_mark_alipay.setVisibility(View.VISIBLE);
                            wechat.setVisibility(View.GONE);
                        } else {
                            check_mark_alipay.setVisibility(View.INVISIBLE);
                            wechat.setVisibility(View.VISIBLE);
                        }
                    }
                });

                AlertDialog payDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                        .setTitle("选择付款方式")
                        .setView(payView)
                        .setNegativeButton("取消", null)
                        .create();
                payDialog.show();
            }
        }
    }

    @OnClick(R.id.collect)
    public void onCollect() {
        // Collecting needs a login; without one the user is asked to log in and no request is
        // sent.
        if (!LoginHelper.hasLogin()) {
            LoginHelper.askForLogin(context);
        } else {
            JsonObject jo = new JsonObject();
            jo.addProperty("id", id);
            jo.addProperty("mobileNo", LoginHelper.getMobile());

            JsonControllerID jid = JsonControllerID.ID_COLLECTCAR;
            // The endpoint follows the current state: collect when the car is not collected,
            // cancel when it is.
            if (collectStatus) {
                jid = JsonControllerID.ID_CANCLECOLLECTCAR;
            }
            new JsonController(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                    Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                    if (response.status.equals("0")) {
                        // The state and the icon flip only on status "0", so a failed request
                        // leaves both unchanged.
                        collectStatus = !collectStatus;
                        if (collectStatus) {
                            collect.setImageResource(R.drawable.collect);
                        } else {
                            collect.setImageResource(R.drawable.uncollect);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.share)
    public void onShare() {
        // The car as the screen shows it, handed to the system share sheet.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Joins the brand, series, model and price texts as displayed, with spaces between them.
        share.putExtra(Intent.EXTRA_TEXT, brand.getText() + " " + series.getText() + " " + model.getText() + " " + price.getText());
        startActivity(Intent.createChooser(share, "分享"));
    }

    /**
     * Closes the screen when a payment broadcast arrives; onCreate registers it for this one
     * action.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_PAY")) {
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the order screen are handled here; other request codes fall through
        // with no effect.
        if (requestCode == REQUEST_CODE_CREATE_ORDER) {
            // A completed order closes this screen too.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
