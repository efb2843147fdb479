package com.jr36.guquan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jr36.guquan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 18012919;
  public static final String VERSION_NAME = "2.1.0";
  public static final int SCHEMA_VERSION = 2;
}
