package com.xy.commonlib;

/**
 * 自动生成的,请勿修改
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.xy.commonlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "outbeta_qxh";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = "http://backend.example/foodsafety-app-ys/t3933/";
}
