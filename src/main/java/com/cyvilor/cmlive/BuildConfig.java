/**
 * Automatically generated file. DO NOT MODIFY
 * (written by hand here: the Maven build has no Android Gradle plugin to generate it).
 */
package com.cyvilor.cmlive;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cyvilor.cmlive";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Field from build type: debug
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
