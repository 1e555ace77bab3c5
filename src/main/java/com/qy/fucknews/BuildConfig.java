package com.qy.fucknews;

// Fields from build type: release
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qy.fucknews";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.3";
  // Fields from default config.
  public static final String API_URL = "http://203.0.113.1:8082";
  public static final String REST_API_URL = "http://203.0.113.2:8187";
}
