/*
 * Status and info plus a list of member entries with type, name, sex, phone numbers, pw,
 * merchantType, imagePath and orderState; each entry is marked Serializable.
 */
package com.teldavo.cymerchant.bean;

import java.io.Serializable;
import java.util.List;

public class MemberListBean {

	public String status;
	public String info;
	public List<MemberListData> data;

	public class MemberListData implements Serializable {

		public String type;
		public String name;
		public String sex;
		public String phoneNo;
		public String pw;
		public String mobileNo;
		public String merchantType;
		public String imagePath;
		public String orderState;

	}

}
