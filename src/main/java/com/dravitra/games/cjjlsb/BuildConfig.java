package com.dravitra.games.cjjlsb;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.stwl.cjjlsbml.vivo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shengtian";
  public static final int VERSION_CODE = 1130;
  public static final String VERSION_NAME = "1.1.30";
}
