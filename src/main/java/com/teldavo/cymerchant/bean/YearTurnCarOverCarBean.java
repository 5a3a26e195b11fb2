/*
 * Holds entries with the same fields as MonthTurnCarOverCarBean, monthMoney and monthTime
 * included, but as a separate type.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class YearTurnCarOverCarBean {
	
	public String status;
	public String info;
	public List<YearTurnCarOverCarData> data;
	
	public class YearTurnCarOverCarData{
		public String monthMoney;
		public String monthTime;
		public String soldCarOrderNum;
		public String soldCarOrderMoney;
		public String buyCarOrderNum;
		public String buyCarOrderMoney;
	}
	
}
