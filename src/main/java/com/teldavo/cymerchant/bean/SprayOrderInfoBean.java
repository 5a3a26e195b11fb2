/*
 * Holds one spray order's details: customer and car strings, six original image paths, six new
 * image paths, thumbnails for both sets, and a list of content items. The items reuse
 * SprayOrderListBean's item type, so a change to that class changes what this one holds.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class SprayOrderInfoBean {
	
	public String status;
	public String info;
	public SprayOrderInfoData data;
	
	public class SprayOrderInfoData{
		public String id;
		public String serviceType;
		public String doorState;
		public String merchantName;
		public String seriesName;
		/**
		 * Image slots run from 1 to 6 in four parallel groups (imagePath, newImagePath,
		 * newThumbImagePath, thumbImagePath). Slot n in each group is its own field, not an array
		 * element.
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
		public String newThumbImagePath1;
		public String newThumbImagePath2;
		public String newThumbImagePath3;
		public String newThumbImagePath4;
		public String newThumbImagePath5;
		public String newThumbImagePath6;
		public String thumbImagePath1;
		public String thumbImagePath2;
		public String thumbImagePath3;
		public String thumbImagePath4;
		public String thumbImagePath5;
		public String thumbImagePath6;
		public String carColor;
		public String carModel;
		public String name;
		public String mobileNo;
		public String licenseNumber;
		public String sprayOrderType;
		public String mineState;
		public String phoneNo;
		public String scratchState;
		public String vinNumber;
		public String sprayOrderMoney;
		public String nightState;
		public List<SprayOrderListBean.SprayOrderContentListItem> sprayOrderContentList;
		public String sprayOrderContentNum;
	}
	
}
