package com.bratevio.buspamplona;

/** The build's settings, which the Android Gradle plugin would generate. */
public final class BuildConfig {
  public static final boolean ALLOW_CUSTOM_FAV_NAME = true;
  public static final boolean USE_SAVED_CONNECTIONS = true;
}
