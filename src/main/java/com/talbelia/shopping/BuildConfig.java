package com.talbelia.shopping;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talbelia.shopping";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shopTea";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.3.5";
 public static final boolean DEBUG_MODE = true;

}
