package com.selmenix.dwdfz.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
