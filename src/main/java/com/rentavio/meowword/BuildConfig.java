package com.rentavio.meowword;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rentavio.meowword";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean LOG_ENABLE = false;
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
  public static final String HOST_URL = "http://203.0.113.10:8080/api/";
}
