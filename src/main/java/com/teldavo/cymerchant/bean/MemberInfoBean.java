/*
 * Status and info wrapping member data; signState, goldNum and washGoldNum are ints that default
 * to 0 when unset, alongside imagePath, mobileNo and the increaseCurve list.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class MemberInfoBean {

	public String status;
	public String info;
	public MemberInfoData data;

	public class MemberInfoData {

		public int signState;
		public int goldNum;
		public int washGoldNum;
		public String imagePath;
		public String mobileNo;
		public List<ThreasureGrowthItem> increaseCurve;
		
	}
	
}
