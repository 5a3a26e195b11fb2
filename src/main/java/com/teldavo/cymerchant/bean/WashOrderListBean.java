/*
 * Holds a list of wash order rows, each with store, date, distance and money fields and a typed
 * list of content items.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class WashOrderListBean {
	
	public String status;
	public String info;
	public List<WashOrderListData> data;
	
	public class WashOrderListData{
		public String id;
		public List<WashOrderContentListItem> washOrderContentList;
		public String washOrderType;
		public String washOrderMoney;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String createDate;
		public String highPraiseRate;
		public String distance;
	}
	
	/**
	 * WashOrderInfoBean also uses this class as its content item type.
	 */
	public class WashOrderContentListItem{
		public String washOrderContentName;
		public String washOrderContentNum;
		public String price;
	}

}
