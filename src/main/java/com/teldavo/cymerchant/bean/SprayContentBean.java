/*
 * Holds one record of per-part spray entries plus series_level_id and goldNum, all as strings.
 * Most body parts have a _paint field and a _both field, and a few have only a _paint field.
 */
package com.teldavo.cymerchant.bean;

public class SprayContentBean {
	
	public String status;
	public String info;
	public SprayContentData data;
	
	public class SprayContentData{
		public String id;
		/**
		 * The _paint/_both pairs run from left_front_wing through roof. Code that walks the parts
		 * must name each field, because there is no list or map to iterate.
		 */
		public String left_front_wing_paint;
		public String left_front_wing_both;
		public String right_front_wing_paint;
		public String right_front_wing_both;
		public String left_back_wing_paint;
		public String left_back_wing_both;
		public String right_back_wing_paint;
		public String right_back_wing_both;
		public String engine_cover_paint;
		public String engine_cover_both;
		public String trunk_cover_paint;
		public String trunk_cover_both;
		public String left_front_door_paint;
		public String left_front_door_both;
		public String right_front_door_paint;
		public String right_front_door_both;
		public String left_back_door_paint;
		public String left_back_door_both;
		public String right_back_door_paint;
		public String right_back_door_both;
		public String front_guard_paint;
		public String front_guard_both;
		public String back_guard_paint;
		public String back_guard_both;
		public String left_front_guard_paint;
		public String left_front_guard_both;
		public String right_front_guard_paint;
		public String right_front_guard_both;
		public String left_back_guard_paint;
		public String left_back_guard_both;
		public String right_back_guard_paint;
		public String right_back_guard_both;
		public String right_boder_paint;
		public String right_boder_both;
		public String left_boder_paint;
		public String left_boder_both;
		public String roof_paint;
		public String roof_both;
		/**
		 * From here on, each part has only a _paint field with no matching _both field, so
		 * pair-based loops must not expect one.
		 */
		public String left_rear_paint;
		public String body_paint;
		public String handle_paint;
		public String right_rear_paint;
		public String series_level_id;
		public String goldNum;
	}

}
