/*
 * Login result holding a user, a status code, a message and token fields. copy builds one from
 * UloginData, filling only the four token-related fields and leaving user, code and msg at their
 * defaults.
 */
package com.jr36.guquan.entity;

import com.jr36.guquan.login.model.UloginData;
import com.jr36.guquan.login.model.UserInfo;

/**
 * 用户信息，登陆时使用
 */
public class UserInfoLogin {

	private UserInfo user;
	private int code;
	private String msg;
	private String kr_plus_id;
	private String krid_user_version;
	private String expired_time;
	private String kr_plus_token;

	public String getKr_plus_id(){
		return kr_plus_id;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Returns null for null input. expired_time is turned into a string with String.valueOf,
	 * whatever its source type.
	 */
	public static UserInfoLogin copy(UloginData loginData) {
		if (loginData==null){
			return null;
		}
		UserInfoLogin info = new UserInfoLogin();
		info.kr_plus_id = loginData.kr_plus_id;
		info.krid_user_version = loginData.krid_user_version;
		info.expired_time = String.valueOf(loginData.expired_time);
		info.kr_plus_token = loginData.kr_plus_token;
		return info;
	}
}
