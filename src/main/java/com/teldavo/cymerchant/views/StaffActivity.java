/*
 * Lists the merchant's staff members fetched from the server and runs in one of two modes chosen
 * by an intent flag. In assign mode a tap on a member returns that member's account number and the
 * incoming order id to the caller and closes the screen. Otherwise it acts as a management screen:
 * a header button opens the add-staff screen, a long press offers delete or edit, and a successful
 * add or edit result, or a successful delete, reloads the list. The list field backs the adapter,
 * so every reload refills it in place.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.MemberListBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StaffActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Created at the end of onCreate; the listeners built earlier only read it when an item is
     * tapped, by which time it is set.
     */
    MemberAdapter adapter;
    /**
     * Backing list handed to the adapter; getData clears and refills this same object so the
     * adapter sees new rows without being recreated.
     */
    List<MemberListBean.MemberListData> list = new ArrayList<MemberListBean.MemberListData>();
    /**
     * Intent extra keys: TAG_ASSIGN and TAG_ORDER_ID are read on entry, while TAG_MEMBER_NO and
     * TAG_ORDER_ID are written into the result returned in assign mode.
     */
    public static final String TAG_ASSIGN = "TAG_ASSIGN";
    public static final String TAG_MEMBER_NO = "TAG_MEMBER_NO";
    public static final String TAG_ORDER_ID = "TAG_ORDER_ID";
    boolean assignMode = false;
    String orderId = "";

    @Override
    protected void onCreate() {
        setContentView(R.layout.staff_layout);
        ButterKnife.bind(this);
        assignMode = getIntent().getBooleanExtra(TAG_ASSIGN, false);
        // getStringExtra yields null when the caller sent no order id, replacing the empty
        // default; the value is only echoed back in the result.
        orderId = getIntent().getStringExtra(TAG_ORDER_ID);
        if (assignMode) {
            title.setText("指派人员");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent data = new Intent();
                    // The result carries the chosen member's mobileNo, not the displayed phone
                    // number, together with the order id received on entry.
                    data.putExtra(TAG_MEMBER_NO, adapter.getItem(position).mobileNo);
                    data.putExtra(TAG_ORDER_ID, orderId);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        } else {

            title.setText("人员管理");
            rightText.setText("添加员工");
            // The header text only becomes an add button in management mode.
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addStaff();
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                            .setTitle("操作")
                            .setMessage("选择了员工: " + adapter.getItem(position).name)

                            .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Deletion sends the selected member's own stored pw along
                                    // with its mobileNo.
                                    deleteMember(adapter.getItem(position).mobileNo, adapter.getItem(position).pw);
                                }
                            })
                            .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, AddStaffActivity.class);
                                    // Passing the member under TAG_CHANGE opens the add-staff
                                    // screen with the member to change; it reuses
                                    // REQUEST_CODE_ADD, so a successful edit also triggers a
                                    // reload.
                                    intent.putExtra("TAG_CHANGE", adapter.getItem(position));
                                    StaffActivity.this.startActivityForResult(intent, REQUEST_CODE_ADD);
                                }
                            })
                            .create().show();

                    return false;
                }
            });
        }
        // Resource id 0 is never inflated because getView supplies its own row layout.
        adapter = new MemberAdapter(context, 0, list);
        listView.setAdapter(adapter);
        // Initial load; the list stays empty until this request succeeds.
        getData();
    }

    private void addStaff() {
        Intent intent = new Intent(context, AddStaffActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    /**
     * Shared by add and edit, so onActivityResult cannot tell them apart and reloads for either.
     */
    private final static int REQUEST_CODE_ADD = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave the list as it was.
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            getData();
        }

    }

    /**
     * Requests the member list with the logged-in account's mobile number and password, and on
     * success replaces the whole list with response.data rather than merging, so removed members
     * disappear from the view.
     */
    private void getData() {

        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());

        new JsonController(context, JsonControllerID.ID_MEMBERLIST,
                jo.toString(), new MyBaseJsonHttpResponseHandler<MemberListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MemberListBean response) {
                list.clear();
                list.addAll(response.data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server to remove memberNo under the logged-in account, sending the pw passed in
     * rather than the login password. The server's info message is always toasted; only status "0"
     * counts as success and triggers a reload.
     */
    private void deleteMember(String memberNo, String pw) {

        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("memberNo", memberNo);
        jo.addProperty("pw", pw);

        new JsonController(context, JsonControllerID.ID_DELETEMEMBER,
                jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {

                Toast.makeText(StaffActivity.this, response.info, Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    getData();
                }
            }
        });
    }

    /**
     * Turns each MemberListData into a member row, reusing recycled rows through a ViewHolder kept
     * in the view's tag.
     */
    class MemberAdapter extends ArrayAdapter<MemberListBean.MemberListData> {

        LayoutInflater inflater;

        public MemberAdapter(Context context, int resource, List<MemberListBean.MemberListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;

            // A new row is inflated and bound once; recycled rows reuse the stored holder and skip
            // the id lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.member_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.name.setText(getItem(position).name);
            vh.phoneNo.setText("电话号码:" + getItem(position).phoneNo);
            // Coded fields map to labels: sex, merchantType and orderState equal to "0" pick the
            // first label and any other value the second, while type works the other way round,
            // with "1" picking the first label.
            vh.gender.setText(getItem(position).sex.equals("0") ? "男" : "女");
            vh.merchantType.setText(getItem(position).merchantType.equals("0") ? "美容" : "车商");
            vh.type.setText(getItem(position).type.equals("1") ? "店长" : "员工");
            vh.orderState.setText(getItem(position).orderState.equals("0") ? "正常接单" : "不接单");
            vh.mobileNo.setText("账户号码:" + getItem(position).mobileNo);

            // image paths may come without a scheme
            String url = getItem(position).imagePath;
            if (!url.isEmpty()) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, vh.picture);
            }

            return convertView;
        }

        /**
         * Holds one row's widgets, filled by ButterKnife from the row view given to the
         * constructor.
         */
        class ViewHolder {
            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.phone_no)
            TextView phoneNo;
            @Bind(R.id.gender)
            TextView gender;
            @Bind(R.id.order_state)
            TextView orderState;
            @Bind(R.id.merchant_type)
            TextView merchantType;
            @Bind(R.id.type)
            TextView type;
            @Bind(R.id.mobile_no)
            TextView mobileNo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
