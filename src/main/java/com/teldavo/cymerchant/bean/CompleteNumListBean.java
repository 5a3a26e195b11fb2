/*
 * Status and info plus a list of entries, each giving all and com counts for wash and spider
 * orders for one monthTime, as strings.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class CompleteNumListBean {

	public String status;
	public String info;
	public List<CompleteNumListData> data;

	public class CompleteNumListData {

		public String washOrderAllNum;
		public String washOrderComNum;
		public String spiderOrderAllNum;
		public String spiderOrderComNum;
		
		public String monthTime;
	}
}
