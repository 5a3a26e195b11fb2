/*
 * Holds a status, an info string and a list of per-month entries, each giving spiderOrder and
 * washOrder counts and amounts as text.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class MonthTurnOverCarBean {
	
	public String status;
	public String info;
	public List<MonthTurnOverCarData> data;
	
	public class MonthTurnOverCarData{
		public String monthMoney;
		public String monthTime;
		public String spiderOrderNum;
		public String spiderOrderMoney;
		public String washOrderNum;
		public String washOrderMoney;
	}
	
}
