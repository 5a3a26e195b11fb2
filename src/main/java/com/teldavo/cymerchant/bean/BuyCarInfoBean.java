/*
 * Status and info wrapping a single car detail record in data. Every field is a String, including
 * prices, times and states, so callers parse numbers and dates themselves, and an absent value is
 * null, not zero. Pictures sit in fixed numbered fields rather than in a collection.
 */
package com.teldavo.cymerchant.bean;

public class BuyCarInfoBean {
	public String status;
	public String info;
	public BuyCarInfoData data;

	public class BuyCarInfoData {

		public String merchantCarId;
		public String cj;
		public String dsxh;
		public String pp;
		public String xsmc;
		public String carColorname;
		public String csxs;
		public String cx;
		public String gl;
		public String pl;
		public String nk;
		public String zdjg;
		public String operatingState;
		public String personalState;
		public String buyCarPrice;
		/**
		 * Paint values come as left/right pairs for A and C here, and for B split into up and down
		 * further on.
		 */
		public String leftAPaint;
		public String rightAPaint;
		public String leftCPaint;
		public String rightCPaint;
		public String hpcqn;
		public String qpcqn;
		public String drivingRange;
		public String memo;
		public String factoryTime;
		public String licenseTime;
		public String examinedTime;
		public String vehicleLicenseImage;
		public String bsqms;
		public String dgnfxp;
		public String jqxs;
		public String pfbz;
		public String wysqdxt;
		/**
		 * Twenty-five separate fields, imagePath1 to imagePath25, not a list, so reading a picture
		 * by its number means choosing the field by name; vehicleLicenseImage is kept apart from
		 * them.
		 */
		public String imagePath1;
		public String imagePath2;
		public String imagePath3;
		public String imagePath4;
		public String imagePath5;
		public String imagePath6;
		public String imagePath7;
		public String imagePath8;
		public String imagePath9;
		public String imagePath10;
		public String imagePath11;
		public String imagePath12;
		public String imagePath13;
		public String imagePath14;
		public String imagePath15;
		public String imagePath16;
		public String imagePath17;
		public String imagePath18;
		public String imagePath19;
		public String imagePath20;
		public String imagePath21;
		public String imagePath22;
		public String imagePath23;
		public String imagePath24;
		public String imagePath25;
		public String nLevelID;
		public String hptbqn;
		public String dcspyx;
		public String jbqn;
		public String blueSmokeState;
		public String scnf;
		public String leftBUpPaint;
		public String rightBUpPaint;
		public String leftBDownPaint;
		public String rightBDownPaint;
		public String jszaqqn;
		public String obdData;
		public String gb;
		public String fjszzyddtj;
		public String jszzyddtj;
		public String interiorColorname;
		public String qptbqn;
		/**
		 * The three nor ids are strings as well, so comparing them with numeric ids needs a parse.
		 */
		public String norBrandId;
		public String norSeriesId;
		public String norModelId;
		public String soundState;
		public String travelDocuments;
		public String insuranceTime;
		public String shakeState;
		public String fjszaqqn;
		public String ddct;
		public String zpzy;
		
		
	}
}
