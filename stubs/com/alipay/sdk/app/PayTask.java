/*
 * Stand-in for the Alipay SDK's payment call. No payment service is reached: every payment
 * comes back unpaid, as the user cancelling it ("6001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
