package com.prirotix.vs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hcrjjsj.city.goosebattle.ml233nxh";
  public static final String BUILD_TYPE = "release";
  public static final String PERSISTENCE_NAME = "goosebattle";
  public static final String FLAVOR = "ml233nxh";
  public static final int VERSION_CODE = 1202;
  public static final String VERSION_NAME = "1.2.0.2";
}
