/*
 * Holds an id and a token, both plain strings.
 */
package com.jr36.guquan.entity;

/**
 * 融云资源
 */
public class RongYunTokenInfo {

	public String id;
	public String token;
}
