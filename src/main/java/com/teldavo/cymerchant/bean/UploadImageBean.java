/*
 * Holds the result of an upload: status, info and one pair of image paths.
 */
package com.teldavo.cymerchant.bean;

public class UploadImageBean {
	
	public String status;
	public String info;
	public UploadImageData data;
	
	public class UploadImageData{
		public String breviaryImagePath; //缩略图url
		public String imagePath; //原图url
	}

}
