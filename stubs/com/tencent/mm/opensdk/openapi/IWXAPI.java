/*
 * Stand-in for the WeChat SDK's API object. No WeChat app is reached: a payment request comes
 * back at once with the WeChat code for a cancelled payment (-2), so every payment is unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {

	public static final int ERR_OK = 0;
	public static final int ERR_USER_CANCEL = -2;

	IWXAPI() {
	}

	public int sendReq(PayReq req) {
		return ERR_USER_CANCEL;
	}
}
