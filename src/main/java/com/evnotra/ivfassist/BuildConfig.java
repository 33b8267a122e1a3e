package com.evnotra.ivfassist;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.evnotra.ivfassist";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "baidu";

  public static final int VERSION_CODE = 25092201;

  public static final String VERSION_NAME = "5.0.7";

  public static final boolean IGNORE = false;

  public static final boolean LOG_DEBUG = false;

  public static final int EVN = 3;

  public static final boolean SHOW_RECOMMOND = true;
}
