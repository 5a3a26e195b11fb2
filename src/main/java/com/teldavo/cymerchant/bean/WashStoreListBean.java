/*
 * Wraps a status, an info string and a list of WashMerchantBean store records.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class WashStoreListBean {
	
	public String status;
	public String info;
	public List<WashMerchantBean> data;

}
