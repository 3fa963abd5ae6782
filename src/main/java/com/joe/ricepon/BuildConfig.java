package com.joe.ricepon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean isTest = false;
  public static final boolean USE_CANARY = false;
  public static final String APPLICATION_ID = "com.joe.ricepon";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.8.5";
  public static final int VERSION_CODE = 231;
  public static final boolean LOG_DEBUG = false;
  public static final String google_key = "YOUR_GOOGLE_API_KEY";
  public static final String google_search_key = "YOUR_GOOGLE_API_KEY";
  public static final String umeng_key = "YOUR_UMENG_APP_KEY";
}
