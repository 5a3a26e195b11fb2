/*
 * Holds a list of quote rows. Store fields are flattened into each row instead of being nested,
 * and the row key is named quoteId.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class QuoteListBean {
	
	public String status;
	public String info;
	public List<QuoteListData> data;
	
	public class QuoteListData{
		public String quoteId;
		public String price;
		public String sendTime;
		public String state;
		public String commission;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		public String memo;
		public String merchantInfoName;
		public String merchantNo;
	}
	
}
