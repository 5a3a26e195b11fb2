/*
 * Status and info plus a list of colors, each with id, type, name and an rgb string.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class CarColorListBean {

	public String status;
	public String info;
	public List<CarColorListData> data;

	public class CarColorListData {

		public String id;
		public String type;
		public String name;
		public String rgb;

	}

}
