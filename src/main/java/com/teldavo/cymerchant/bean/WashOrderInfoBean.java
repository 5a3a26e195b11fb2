/*
 * Holds one wash order's details: customer and car strings, store fields, a list of content items
 * typed by WashOrderListBean, and four groups of six image paths.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class WashOrderInfoBean {
	
	public String status;
	public String info;
	public WashOrderInfoData data;
	
	public class WashOrderInfoData{
		public String mobileNo;
		public String licenseNumber;
		public String id;
		public String imagePath;
		public String carColor;
		public String carModel;
		public String name;
		public String washOrderType;
		public String vinNumber;
		public List<WashOrderListBean.WashOrderContentListItem> washOrderContentList;
		/**
		 * Slots 1 to 6 are separate fields in each group with no array, so code that handles them
		 * must address each one by name.
		 */
		public String imagePath1;
		public String imagePath2;
		public String imagePath3;
		public String imagePath4;
		public String imagePath5;
		public String imagePath6;
		public String newImagePath1;
		public String newImagePath2;
		public String newImagePath3;
		public String newImagePath4;
		public String newImagePath5;
		public String newImagePath6;
		public String thumbImagePath1;
		public String thumbImagePath2;
		public String thumbImagePath3;
		public String thumbImagePath4;
		public String thumbImagePath5;
		public String thumbImagePath6;
		/**
		 * Thumbnails of the new images use the thumbNewImagePath prefix here, while
		 * SprayOrderInfoBean names them newThumbImagePath, so shared code must handle both
		 * spellings.
		 */
		public String thumbNewImagePath1;
		public String thumbNewImagePath2;
		public String thumbNewImagePath3;
		public String thumbNewImagePath4;
		public String thumbNewImagePath5;
		public String thumbNewImagePath6;
		public String merchantName;
		public String merchantNo;
		public String scratchState;
		public String mineState;
		public String sex;
		
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
	}
	
}
