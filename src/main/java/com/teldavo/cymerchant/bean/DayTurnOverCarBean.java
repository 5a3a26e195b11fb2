/*
 * Status and info wrapping counts and money amounts for sold-car and buy-car orders, kept as
 * strings.
 */
package com.teldavo.cymerchant.bean;

public class DayTurnOverCarBean {

	public String status;
	public String info;
	public DayTurnOverCarData data;

	public class DayTurnOverCarData {

		public String soldCarOrderNum;
		public String soldCarOrderMoney;
		public String buyCarOrderNum;
		public String buyCarOrderMoney;

	}

}
