/*
 * Holds a list of spray order rows with store, distance, money and goldNum fields, and each row
 * has its own typed list of content items.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class SprayManagerOrderListBean {
	
	public String status;
	public String info;
	public List<SprayOrderListData> data;
	
	public class SprayOrderListData{
		public String id;
		public String serviceType;
		public List<SprayOrderContentListItem> sprayOrderContentList;
		public String sprayOrderType;
		public String sprayOrderContentNum;
		public String sprayOrderMoney;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		public String distance;
		public String createDate;
		public String goldNum;
	}
	
	/**
	 * This class has the same fields as SprayOrderListBean.SprayOrderContentListItem but is a
	 * separate type, so a list of one can't be passed where the other is expected.
	 */
	public class SprayOrderContentListItem{
		public String price;
		public String sprayOrderContentName;
		public String sprayOrderContentNum;
		public String image;
		public String thumbImage;
	}

}
