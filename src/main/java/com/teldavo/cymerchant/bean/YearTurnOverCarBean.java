/*
 * Mirrors MonthTurnOverCarBean field for field, with spiderOrder and washOrder counts and amounts
 * in each entry, as its own type.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class YearTurnOverCarBean {
	
	public String status;
	public String info;
	public List<YearTurnOverCarData> data;
	
	public class YearTurnOverCarData{
		public String monthMoney;
		public String monthTime;
		public String spiderOrderNum;
		public String spiderOrderMoney;
		public String washOrderNum;
		public String washOrderMoney;
	}
	
}
