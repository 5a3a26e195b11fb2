/*
 * Status and info wrapping counts and money amounts for wash and spider orders, kept as strings.
 */
package com.teldavo.cymerchant.bean;

public class DayTurnOverBean {

	public String status;
	public String info;
	public DayTurnOverData data;

	public class DayTurnOverData {

		public String washOrderNum;
		public String washOrderMoney;
		public String spiderOrderNum;
		public String spiderOrderMoney;

	}

}
