/*
 * Compile-time constants marking the slider library as a non-debug release build.
 */
package com.torlefen.sanshi.sliderlibrary;

public final class SliderLibraryConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.torlefen.sanshi.sliderlibrary";
  public static final String BUILD_TYPE = "release";
}
