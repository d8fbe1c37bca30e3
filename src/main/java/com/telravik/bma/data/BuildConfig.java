package com.telravik.bma.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.telravik.bma.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chinaProd";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String ENROLLMENT_APP_NAME = "cn.bma";
  public static final String AUTH_API_HTTPS_HOST = "https://www.gamenet.example/enrollment/";
  public static final String AUTH_API_HOST = "http://mobile-service.gamenet.example/enrollment/";
  public static final String LOGIN_HOST = "https://cn.login.example/";
  public static final String NYDUS_HOST = "https://redirect.login.example/bma/";
  public static final String LIBRARY_PACKAGE_NAME = "com.telravik.bma.data";
  public static final String GCM_PRODUCT_ID = "YOUR_GCM_PRODUCT_ID";
  public static final boolean CHINA_BUILD = true;
  public static final boolean DEV_BUILD = true;
  public static final String VERSION_URI = "https://www.games-portal.example/services/mibao/android";
}
