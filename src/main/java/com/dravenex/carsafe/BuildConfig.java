package com.dravenex.carsafe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dravenex.carsafe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huaweiused";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "2.4";
  // Fields from build type: release
  public static final boolean IS_TEST = false;
  public static final boolean IS_BRANCH_1 = true;
}
