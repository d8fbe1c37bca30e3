package com.telravik.bma;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telravik.bma.cn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chinaProd";
  public static final String LEGAL_URL = "https://www.example-vendor.example/legal-cn/";
  public static final int VERSION_CODE = 20404013;
  public static final String VERSION_NAME = "2.4.4.13-CN";
}
