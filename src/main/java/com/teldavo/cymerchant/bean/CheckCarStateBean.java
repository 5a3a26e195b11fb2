/*
 * Status and info wrapping series_level_id, guidPrice and a list of per-car color, price and
 * merchant entries.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class CheckCarStateBean {

	public String status;
	public String info;
	public CheckCarStateData data;

	public class CheckCarStateData {

		public String series_level_id;
		public String guidPrice;

		public List<CheckCarBeans> checkCarBeans;

	}

	/**
	 * Declared beside the data class, not inside it, so it is referenced as
	 * CheckCarStateBean.CheckCarBeans.
	 */
	public class CheckCarBeans {

		public String carId;
		public String bargainState;
		public String commission;
		public String minPrice;
		public String carColorId;
		public String carColorname;
		public String carType;
		public String merchantName;
		public String interiorColorId;
		public String interiorColorname;
		
	}

}
