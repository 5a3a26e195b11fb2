/*
 * Starts an Alipay or WeChat payment from an activity and reduces the outcome to paid or not paid.
 * A paid result sends the ACTION_PAY broadcast, and anything else shows a toast.
 */
package com.teldavo.cymerchant.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldavo.cymerchant.base.Action;

/** Pays an order through Alipay or WeChat; a paid order is announced with ACTION_PAY. */
public class PayHelper {

	private static final String WECHAT_APP_ID = "wx_merchant_app";

	private static final String WECHAT_PARTNER_ID = "merchant_partner";

	private final Activity activity;

	private PayHelper(Activity activity) {
		this.activity = activity;
	}

	public static PayHelper newInstance(Activity activity) {
		return new PayHelper(activity);
	}

	/** body is "<order type>|<gold>", amount is in yuan. */
	public void payAlipay(String subject, String body, String amount, String orderNo) {
		// Example: orderNo A1, subject S, body B and amount 0.01 give
		// out_trade_no="A1"&subject="S"&body="B"&total_fee="0.01".
		String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + amount + "\"";
		// pay returns its result string only when the payment ends, so this method blocks its
		// caller until then; only a result containing that resultStatus marker counts as paid.
		String result = new PayTask(activity).pay(orderInfo, true);
		onResult(result.contains("resultStatus={9000}"));
	}

	public void payWechat(Context context, String prepayId, String nonceStr, String timeStamp, String sign) {
		PayReq req = new PayReq();
		// The same app id fills the request and registers the API object, so the two must match.
		req.appId = WECHAT_APP_ID;
		req.partnerId = WECHAT_PARTNER_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
		onResult(WXAPIFactory.createWXAPI(context, WECHAT_APP_ID).sendReq(req) == IWXAPI.ERR_OK);
	}

	private void onResult(boolean paid) {
		if (paid) {
			activity.sendBroadcast(new Intent(Action.ACTION_PAY));
		} else {
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}
}
