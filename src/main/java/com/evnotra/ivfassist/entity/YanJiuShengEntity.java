/*
 * Maps a user record, a text value and a list of MedalEntity items onto public fields.
 */
package com.evnotra.ivfassist.entity;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * 研究生勋章信息实体类
 */
public class YanJiuShengEntity implements JsonTag {

	public UserEntity user;
	/**
	 * Kept as a raw Gson JsonElement, so it can hold a string, object, array or JSON null without
	 * a fixed type.
	 */
	public JsonElement thread_text;
	public List<MedalEntity> medals;

	public static class UserEntity implements JsonTag {
		public int id;
		public int status;
		public String username;
		public int uid;
		public int create_time;
		public int update_time;
		public String signature;
		public String bg_image;
		public int views;
		public int digest;
		public int lauds;
		public int quality_assets;
		public int extract_assets;
		public int reward_assets;
		public String wechat_unionid;
		public String wechat_nickname;
		public String wechat_openid;
		public String wechat_app_id;
		public int assets;
	}

}
