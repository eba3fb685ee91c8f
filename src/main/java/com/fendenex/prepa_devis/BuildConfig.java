package com.fendenex.prepa_devis;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fendenex.prepa_devis";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.0.612.0";
  public static final int VERSION_CODE = 599;
}
