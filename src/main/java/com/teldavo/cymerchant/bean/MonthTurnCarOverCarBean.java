/*
 * Holds a status, an info string and a list of per-month entries, each giving order counts and
 * amounts for sold and bought cars as text.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class MonthTurnCarOverCarBean {
	
	public String status;
	public String info;
	public List<MonthTurnCarOverCarData> data;
	
	public class MonthTurnCarOverCarData{
		public String monthMoney;
		public String monthTime;
		public String soldCarOrderNum;
		public String soldCarOrderMoney;
		public String buyCarOrderNum;
		public String buyCarOrderMoney;
	}
	
}
