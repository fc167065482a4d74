/*
 * Compile-time constants marking the QR library as a non-debug release build.
 */
package com.torlefen.sanshi.qrlibrary;

public final class QrLibraryConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.torlefen.sanshi.qrlibrary";
  public static final String BUILD_TYPE = "release";
}
