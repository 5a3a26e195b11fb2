/*
 * Status and info with the payload under object rather than data, holding prepayId, nonceStr,
 * timeStamp and sign.
 */
package com.teldavo.cymerchant.bean;

public class GetSceneWeixinPayOrderBean {

	public String status;
	public String info;
	public GetSceneWeixinPayOrderData object;

	public class GetSceneWeixinPayOrderData {

		public String prepayId;
		public String nonceStr;
		public String timeStamp;
		public String sign;
	}
}
