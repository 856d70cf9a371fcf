/*
 * Groups permission name strings as compile-time constants for code that checks or requests them.
 */
package com.ixdazo.zmsoft;

public final class Manifest {
  public static final class permission {
    public static final String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";
    public static final String JPUSH_MESSAGE="com.ixdazo.zmsoft.permission.JPUSH_MESSAGE";
  }
}
