/*
 * Status and info wrapping name, carStoreName, imagePath and mobileNo.
 */
package com.teldavo.cymerchant.bean;

public class GetMerchantInfoBean {

	public String status;
	public String info;
	public GetMerchantInfoData data;

	public class GetMerchantInfoData {

		public String name;
		public String carStoreName;
		public String imagePath;
		public String mobileNo;
	}

}
