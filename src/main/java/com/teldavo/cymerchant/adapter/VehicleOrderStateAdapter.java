/*
 * Lists an order's state codes as rows and lets the user move the order one step forward from a
 * dialog. Each row shows the code's label from orderStates: the row equal to orderState is marked
 * current, the row right after it is the clickable next step, and the rest are plain. A click
 * builds a JsonController request that sets the order to that row's code, first updating the
 * payment state when curOrderType differs from orderType. currentPosition is shared between the
 * constructor and getView, and parentDialog is public and set by the caller so a successful update
 * can close it.
 */
package com.teldavo.cymerchant.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VehicleOrderStateAdapter extends ArrayAdapter<String> {
    LayoutInflater inflater;
    String orderState;
    String orderType;
    int currentPosition = 0;
    Context context;
    String orderId;
    public Dialog parentDialog;
    String curOrderType;
    /**
     * Maps each state code to the label shown in its row; get returns null for any code that is
     * not listed.
     */
    final Map<String, String> orderStates = new HashMap<String, String>() {
        {
            put("10", "找车");
            put("20", "报价");
            put("25", "未付款");
            put("30", "预约中");
            put("35", "付尾款");
            put("40", "收集资料");
            put("50", "等待放款");
            put("60", "付首付");
            put("70", "交车中");
            put("100", "完成");
        }
    };

    public VehicleOrderStateAdapter(Context context, int resource, String[] objects, String orderState, String orderType,String curOrderType,String orderId) {
        super(context, resource,  objects);
        inflater = LayoutInflater.from(context);
        this.orderState = orderState;
        this.orderType = orderType;
        this.curOrderType = curOrderType;
        this.orderId = orderId;
        this.context = context;
        // Locates the current row up front so the next-step row is known before getView reaches
        // it. For example, objects {"10","20","30"} with orderState "20" gives 1, making position
        // 2 the next step. A state not in the array gives -1, clamped to 0, so position 1 becomes
        // clickable while no row is marked current.
        currentPosition = Math.max(0, Arrays.asList(objects).indexOf(orderState));
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vehicle_order_state_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so a view that was once the next-step row would otherwise keep its
        // old listener at a different position.
        convertView.setOnClickListener(null);
        if (getItem(position).equals(orderState)) {
            vh.checked.setVisibility(View.VISIBLE);
            vh.background.setBackgroundColor(Color.parseColor("#DCD7DE"));
            // The constructor already found this row, so rows bound before it know the next step.
            currentPosition = position;
            vh.state.setText(orderStates.get(getItem(position)) + "(当前状态)");
        } else if (position == currentPosition + 1) {
            // Only the row right after the current state is clickable
            vh.checked.setVisibility(View.INVISIBLE);
            vh.background.setBackgroundColor(Color.parseColor("#50E3C2"));
            vh.state.setText(orderStates.get(getItem(position)) + "(下一步状态)");
            // The listener captures the final position, so the request always carries the code of
            // the row that was bound.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Both type codes must be non-null here. When they match, only the order-state
                // request is built; otherwise the payment update is sent first.
                if(curOrderType.equals(orderType)) {
                    // This starts at the same id that case "4" picks, so any orderType outside "3"
                    // to "6" falls back to it. A string switch on a null orderType throws
                    // NullPointerException.
                    JsonControllerID jid = JsonControllerID.ID_UPDATENEWCARORDERYA;
                    switch (orderType) {
                        case "3":
                            jid = JsonControllerID.ID_UPDATENEWCARORDERYN;
                            break;
                        case "4":
                            jid = JsonControllerID.ID_UPDATENEWCARORDERYA;
                            break;
                        case "5":
                            jid = JsonControllerID.ID_UPDATENEWCARORDERNN;
                            break;
                        case "6":
                            jid = JsonControllerID.ID_UPDATENEWCARORDERNA;
                            break;
                    }
                    JsonObject jo = new JsonObject();
                    jo.addProperty("id", orderId);
                    // The new state is this row's code, always exactly one step after the current
                    // one.
                    jo.addProperty("state", getItem(position));
                    jo.addProperty("mobileNo", LoginHelper.getMobile());
                    jo.addProperty("pw", LoginHelper.getPassword());
                    // Only success is handled here: it toasts the server's info text and closes
                    // the dialog that hosts this list.
                    new JsonController(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                            Toast.makeText(context,response.info,Toast.LENGTH_SHORT).show();
                            if(parentDialog != null)
                                parentDialog.dismiss();
                        }
                    });
                } else {
                    // Payment type changed: update the payment state first, then the order state
                    JsonObject jo = new JsonObject();
                    jo.addProperty("mobileNo",LoginHelper.getMobile());
                    jo.addProperty("id",orderId);
                    // payMentState is "0" when the new type is "3" or "5" and "1" for any other
                    // type. For example, curOrderType "5" with orderType "6" sends "0", then
                    // updates the order using the id chosen for "6".
                    String payment = "1";
                    if(curOrderType.equals("3")||curOrderType.equals("5"))
                        payment = "0";
                    jo.addProperty("payMentState",payment);
                    jo.addProperty("pw",LoginHelper.getPassword());
                    new JsonController(context, JsonControllerID.ID_UPDATEPAYMENT,jo.toString(),new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                            // The id is chosen from orderType, not curOrderType, with the same
                            // fallback as the other branch.
                            JsonControllerID jid = JsonControllerID.ID_UPDATENEWCARORDERYA;
                            switch (orderType) {
                                case "3":
                                    jid = JsonControllerID.ID_UPDATENEWCARORDERYN;
                                    break;
                                case "4":
                                    jid = JsonControllerID.ID_UPDATENEWCARORDERYA;
                                    break;
                                case "5":
                                    jid = JsonControllerID.ID_UPDATENEWCARORDERNN;
                                    break;
                                case "6":
                                    jid = JsonControllerID.ID_UPDATENEWCARORDERNA;
                                    break;
                            }
                            JsonObject jo = new JsonObject();
                            jo.addProperty("id", orderId);
                            jo.addProperty("state", getItem(position));
                            jo.addProperty("mobileNo", LoginHelper.getMobile());
                            jo.addProperty("pw", LoginHelper.getPassword());
                            // This request is built only after the payment update succeeds, so a
                            // failed payment update leaves the order state unchanged.
                            new JsonController(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                    Toast.makeText(context,response.info,Toast.LENGTH_SHORT).show();
                                    if(parentDialog != null)
                                        parentDialog.dismiss();
                                }
                            });
                        }
                    });
                }
                }
            });
        } else {
            // Rows before the current one and rows beyond the next step stay white, with no check
            // mark and no listener.
            vh.checked.setVisibility(View.INVISIBLE);
            vh.background.setBackgroundColor(Color.WHITE);
            vh.state.setText(orderStates.get(getItem(position)));
        }
        return convertView;
    }

    /**
     * Created once per inflated row and kept in the view's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.checked)
        ImageView checked;
        @Bind(R.id.background)
        View background;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
