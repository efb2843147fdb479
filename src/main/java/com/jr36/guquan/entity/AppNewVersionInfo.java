/*
 * Holds the server's latest app version details, its update messages and the force flag; limit
 * starts at 1.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端最新app版本信息
 */
public class AppNewVersionInfo implements Serializable{

	public String app;
	public String app_os;
	public String versionName;
	public String url;
	public List<String> updateMsg;
	public boolean force;
	public int limit = 1;
}
