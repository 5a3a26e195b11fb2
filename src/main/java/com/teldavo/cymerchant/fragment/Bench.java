/*
 * Shows the merchant's workbench: a header with the merchant's picture, name, phone and store, a
 * button that toggles whether orders are taken, a QR scanner for orders, and a tabbed pager of
 * order lists. The pager's adapter is chosen once from the store type, and the header is refilled
 * from a merchant-info request each time the view is created. A scanned code is sent to the
 * server. The reply is shown as a toast, and an update broadcast makes this fragment's own
 * receiver rebuild every pager page. Wash or spray orders also open a dialog that leads to the
 * order detail screen.
 */
package com.teldavo.cymerchant.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.internal.view.ContextThemeWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.adapter.OrderAdapter;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.GetMerchantInfoBean;
import com.teldavo.cymerchant.bean.ScanOrderBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.FragmentIntentIntegrator;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.OrderDetailActivity;
import com.teldavo.cymerchant.views.PersonActivity;
import com.teldavo.cymerchant.widget.ExpandableHeightListView;
import com.teldavo.cymerchant.widget.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Bench extends Fragment {
    private static final String TAG = "Bench";
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.scan)
    Button scan;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.state)
    Button state;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.mobile_no)
    TextView mobileNo;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.upper_layout)
    View upper_layout;

    /**
     * Set in the first onCreateView and kept, like mView, for the fragment's whole life;
     * updateReceiver calls it.
     */
    FragmentStatePagerAdapter adapter;
    /**
     * Kept after onDestroyView so that a later onCreateView reuses the inflated tree and its pager
     * instead of inflating again.
     */
    View mView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy against the same activity; the pair must
        // stay matched, since unregistering a receiver that was never registered throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    /**
     * Builds the pager only once, but sets the state label and starts a fresh merchant-info
     * request on every call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //窗口只初始化一次，防止重复初始化
        if (mView == null) {
            mView = inflater.inflate(R.layout.bench_layout, container, false);
            ButterKnife.bind(this, mView);
            // Store type "1" gets the six vehicle trading pages; any other value gets the wash and
            // spray pages, whose count depends on LoginHelper.isBoss().
            if (LoginHelper.getStoreType().equals("1")) {
                adapter = new VehicleBenchAdapter(getActivity().getSupportFragmentManager());
            } else {
                adapter = new NonVehicleBenchAdapter(getActivity().getSupportFragmentManager());
            }
            // An offscreen limit equal to the page count keeps every page alive once it has been
            // created; for a boss on the non-vehicle adapter that is 8 pages.
            viewpager.setOffscreenPageLimit(adapter.getCount());
            viewpager.setAdapter(adapter);
            tabs.setCustomTabView(R.layout.tab_item_layout, R.id.text);
            tabs.setDistributeEvenly(true);
            tabs.setViewPager(viewpager);
        } else {
            // onDestroyView unbound the fields, so they are bound again to the kept view.
            ButterKnife.bind(this, mView);
        }
        // Saved state "0" gives the button its first label and any other value the second; onState
        // flips between the two.
        if (LoginHelper.getState().equals("0")) {
            state.setText("接单中");
        } else {
            state.setText("不接单");
        }
        // The phone number fills the name field until getMerchantInfo's reply replaces it with the
        // merchant's name.
        name.setText(LoginHelper.getMobile());
        getMerchantInfo();
        return mView;
    }

    BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the single action in the filter registered in onCreate, which is also the
            // action getScanData broadcasts.
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE")) {
                Log.d(TAG, "hello");
                // Both adapters return POSITION_NONE, so this drops and recreates the pages,
                // which reloads their lists.
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * Requests the merchant's profile by the logged-in phone number and fills the header from the
     * reply. The callback runs when the request returns, which may be after the view has been
     * destroyed.
     */
    private void getMerchantInfo() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(getActivity(), JsonControllerID.ID_GETMERCHANTINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<GetMerchantInfoBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetMerchantInfoBean response) {
                // The view was destroyed, and its fields unbound, before the reply came.
                if (head == null) {
                    return;
                }
                String url = response.data.imagePath;
                if (url.trim().isEmpty() || url.equals("http://")) {
                    head.setImageResource(R.drawable.default_head);
                } else {
                    if (!url.startsWith("http://")) {
                        url = "http://" + url;
                    }
                    ImageLoader.getInstance().displayImage(url, head);
                }

                // carStoreName goes into the address field and mobileNo into the phone field.
                name.setText(response.data.name);
                address.setText(response.data.carStoreName);
                mobileNo.setText(response.data.mobileNo);
            }
        });
    }

    @OnClick(R.id.state)
    public void onState() {
        // Asks the server to flip the order-taking state: with a saved state of "0" it sends "1",
        // and with any other value it sends "0". The saved state and the label change only when
        // the reply's status is "0"; any other status leaves both as they were.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("state", LoginHelper.getState().equals("0") ? "1" : "0");
        new JsonController(getActivity(), JsonControllerID.ID_CHANGEORDERSTATE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                if (response.status.equals("0")) {
                    // The label is chosen from the old state before saveState runs. Swapping these
                    // two lines would show the wrong label. With the view destroyed only the state
                    // is saved; onCreateView labels the button from it.
                    if (state != null) {
                        state.setText(LoginHelper.getState().equals("0") ? "不接单" : "接单中");
                    }
                    LoginHelper.saveState(LoginHelper.getState().equals("0") ? "1" : "0");
                }
            }
        });

    }


    @OnClick(R.id.scan)
    public void onScan(View v) {
        // Starts a portrait, QR-only scan through this fragment; onActivityResult below reads the
        // result.
        FragmentIntentIntegrator intentIntegrator = new FragmentIntentIntegrator(Bench.this);
        intentIntegrator.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intentIntegrator.setPrompt("订单二维码");
        intentIntegrator.initiateScan(IntentIntegrator.QR_CODE_TYPES);
    }

    @OnClick(R.id.head)
    public void onHead(View v) {
        Intent intent = new Intent(getActivity(), PersonActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for a request code that is not the scanner's, and
        // getContents is null when the scan was cancelled, so only a completed scan reaches
        // getScanData.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                Log.d(TAG, "scan result=" + scanResult.getContents());
                getScanData(scanResult.getContents());
            }
        }
    }

    /**
     * Turns the scanned text into a scan-order request and presents the server's answer.
     */
    private void getScanData(String _scanResult) {
        // The QR text must be a JSON object. Malformed text makes the parser throw, and a
        // non-object value makes getAsJsonObject throw; either is refused with a toast.
        final JsonObject jo;
        try {
            JsonElement je = new JsonParser().parse(_scanResult);
            jo = je.getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            Toast.makeText(getActivity(), "不是订单二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Adds the merchant's phone number to the scanned object, replacing any mobileNo key the
        // code already carried, and sends the whole object as the request.
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonController(getActivity(), JsonControllerID.ID_SCANORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<ScanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ScanOrderBean response) {
                // The fragment left its activity before the reply came.
                if (getActivity() == null) {
                    return;
                }
                // The server's info text is shown whatever the status.
                Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                // 通知刷新数据.
                Intent intent = new Intent();
                intent.setAction("com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE");
                getActivity().sendBroadcast(intent);
                // Only status "0" goes on to build an order summary.
                if (response.status.equals("0")) {
                    // These defaults stay in place for states other than "0" and "1", which never
                    // reach the dialog.
                    String orderLabel = "";
                    String carStoreName = "";
                    String carStoreAddress = "";
                    String highPraiseRate = "";
                    ArrayList<Map<String, String>> content = new ArrayList<>();
                    boolean nightWork = false;
                    boolean ondoor = false;
                    String orderId = "";
                    final ScanOrderBean.ScanOrderData data = response.data;
                    // The wash and spray branches each flatten the order's items into maps with
                    // the keys that the dialog's OrderAdapter receives.
                    switch (data.state) {
                        case "0":
                            //洗车
                            orderLabel = "洗车订单";
                            ScanOrderBean.ScanWashOrderBean orderBean = data.scanWashOrderBean;
                            carStoreName = orderBean.carStoreName;
                            carStoreAddress = orderBean.carStoreAddress;
                            highPraiseRate = orderBean.highPraiseRate;
                            for (Map<String, String> itemMap : orderBean.washOrderContentList) {
                                Map<String, String> map = new HashMap<>();
                                map.put("name", itemMap.get("washOrderContentName"));
                                // The count gets a multiplication-sign prefix: a
                                // washOrderContentNum of "2" becomes "× 2".
                                map.put("count", "× " + itemMap.get("washOrderContentNum"));
                                map.put("price", itemMap.get("price"));
                                content.add(map);
                            }
                            orderId = orderBean.id;
                            break;
                        case "1":
                            //钣喷
                            orderLabel = "钣喷订单";
                            ScanOrderBean.ScanSprayOrderBean sprayOrderBean = data.scanSprayOrderBean;
                            carStoreName = sprayOrderBean.carStoreName;
                            carStoreAddress = sprayOrderBean.carStoreAddress;
                            highPraiseRate = sprayOrderBean.highPraiseRate;
                            for (Map<String, String> itemMap : sprayOrderBean.sprayOrderContentList) {
                                Map<String, String> map = new HashMap<>();
                                map.put("name", itemMap.get("sprayOrderContentName"));
                                map.put("count", "× " + itemMap.get("sprayOrderContentNum"));
                                // Spray items also carry a thumbnail under "image"; wash items
                                // have none.
                                map.put("image", itemMap.get("thumbImage"));
                                map.put("price", itemMap.get("price"));
                                content.add(map);
                            }
                            // Only the exact value "1" turns the night-work or on-door flag on;
                            // the flags set the visibility of two labels in the dialog.
                            nightWork = sprayOrderBean.nightState.equals("1");
                            ondoor = sprayOrderBean.doorState.equals("1");
                            orderId = sprayOrderBean.id;
                            break;
                        case "2":
                            final ScanOrderBean.NewCarOrderInfoyBean newCarOrderInfoyBean = data.newCarOrderInfoyBean;
                            break;
                        case "3":
                            final ScanOrderBean.MerchantCarOrderBean merchantCarOrderBean = data.merchantCarOrderBean;
                            break;
                    }
                    // Only wash and spray orders get a dialog; states "2" and "3" end after the
                    // toast and the broadcast.
                    if (data.state.equals("0") || data.state.equals("1")) {
                        // The Holo theme wrapper around the activity makes the dialog use that
                        // theme whatever the activity's own theme is.
                        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo)).create();
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View customView = inflater.inflate(R.layout.order_layout_in_dialog, null, false);
                        TextView highlight_text1 = ButterKnife.findById(customView, R.id.highlight_text1);
                        highlight_text1.setText(orderLabel);
                        TextView title = ButterKnife.findById(customView, R.id.title);
                        title.setText(carStoreName);
                        // This local address shadows the header field of the same name, so the
                        // header is left untouched.
                        TextView address = ButterKnife.findById(customView, R.id.address);
                        address.setText(carStoreAddress);
                        TextView zan = ButterKnife.findById(customView, R.id.zan);
                        // highPraiseRate is shown exactly as received, with a fixed suffix
                        // appended.
                        zan.setText(highPraiseRate + "好评");
                        Button start_service = ButterKnife.findById(customView, R.id.start_service);
                        // Copied into a final local because the click listener cannot capture the
                        // non-final orderId.
                        final String finalOrderId = orderId;
                        start_service.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
                                // TAG_TYPE is true for a wash order and false for a spray order;
                                // TAG_ID carries that order's id.
                                intent.putExtra("TAG_TYPE",data.state.equals("0"));
                                intent.putExtra("TAG_ID", finalOrderId);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        ExpandableHeightListView order_content = ButterKnife.findById(customView, R.id.order_content);
                        order_content.setExpanded(true);
                        // The last argument is true only for spray orders, whose item maps include
                        // an image.
                        OrderAdapter orderAdapter = new OrderAdapter(getActivity(), 0, content, data.state.equals("1"));
                        order_content.setAdapter(orderAdapter);
                        TextView night_work = ButterKnife.findById(customView, R.id.night_work);
                        TextView on_door = ButterKnife.findById(customView, R.id.ondoor);
                        // GONE, rather than INVISIBLE, also removes the label's space when the
                        // flag is off.
                        night_work.setVisibility(nightWork ? View.VISIBLE : View.GONE);
                        on_door.setVisibility(ondoor ? View.VISIBLE : View.GONE);
                        dialog.setView(customView);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field; the null checks in the network callbacks rely on this
        // happening before a late reply arrives.
        ButterKnife.unbind(this);
    }

    /**
     * Serves the wash and spray order lists. A boss gets 8 pages, with positions 0-3 holding wash
     * lists and 4-7 spray lists; any other user gets 6, with 0-2 wash and 3-5 spray. getItem,
     * getCount and getPageTitle each call isBoss separately, so all three must see the same value
     * for the pages and titles to line up.
     */
    class NonVehicleBenchAdapter extends FragmentStatePagerAdapter {

        public NonVehicleBenchAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (LoginHelper.isBoss()) {
                if (position>=0&&position<=3){
                    // The pager position is passed on unchanged, so for a non-boss the spray lists
                    // receive 3, 4 and 5 rather than starting at 0.
                    fragment = WashOrderAllFragment.newInstance(position);
                } else {
                    fragment = SprayOrderFragment.newInstance(position);
                }
            } else {
                if (position>=0&&position<=2){
                    fragment = WashOrderAllFragment.newInstance(position);
                } else {
                    fragment = SprayOrderFragment.newInstance(position);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return LoginHelper.isBoss() ? 8 : 6;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside the switch get an empty title.
            CharSequence cs = "";
            if (LoginHelper.isBoss()) {
                switch (position) {
                    case 0:
                        cs = "已售洗车订单";
                        break;
                    case 1:
                        cs = "所有洗车订单";
                        break;
                    case 2:
                        cs = "已接待洗车订单";
                        break;
                    case 3:
                        cs = "施工中洗车订单";
                        break;
                    case 4:
                        cs = "已售钣喷订单";
                        break;
                    case 5:
                        cs = "所有钣喷订单";
                        break;
                    case 6:
                        cs = "预约中钣喷订单";
                        break;
                    case 7:
                        cs = "施工中钣喷订单";
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        cs = "所有洗车订单";
                        break;
                    case 1:
                        cs = "已接待洗车订单";
                        break;
                    case 2:
                        cs = "施工中洗车订单";
                        break;
                    case 3:
                        cs = "所有钣喷订单";
                        break;
                    case 4:
                        cs = "预约中钣喷订单";
                        break;
                    case 5:
                        cs = "施工中钣喷订单";
                        break;
                }
            }
            return cs;
        }
    }

    /**
     * Serves six fixed pages: positions 0-2 come from the SellCar fragments and 3-5 from the
     * BuyCar fragments, in the same order as their titles. Unlike the other adapter, its page
     * count does not depend on the login role.
     */
    class VehicleBenchAdapter extends FragmentStatePagerAdapter {

        public VehicleBenchAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = SellCarOrderBenchFragment.newInstance();
                    break;
                case 1:
                    fragment = SellCarPriceBenchFragment.newInstance();
                    break;
                case 2:
                    fragment = SellCarOldPriceBenchFragment.newInstance();
                    break;
                case 3:
                    fragment = BuyCarOrderBenchFragment.newInstance();
                    break;
                case 4:
                    fragment = BuyCarPriceBenchFragment.newInstance();
                    break;
                case 5:
                    fragment = BuyCarOldPriceBenchFragment.newInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem.
            CharSequence cs = "";
            switch (position) {
                case 0:
                    cs = "卖车订单";
                    break;
                case 1:
                    cs = "卖车报价";
                    break;
                case 2:
                    cs = "历史卖车报价";
                    break;
                case 3:
                    cs = "收车订单";
                    break;
                case 4:
                    cs = "收车报价";
                    break;
                case 5:
                    cs = "历史收车报价";
                    break;
            }
            return cs;
        }
    }
}
