// Stands in for the Umeng SDK (no registry here serves it): keeps what the app is set up with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;

  static boolean logEnabled;
  static Context context;
  static int deviceType;
  static String pushSecret;
  public static String appkey;
  public static String channel;

  public static void setLogEnabled(boolean enabled) {
    logEnabled = enabled;
  }

  public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    UMConfigure.context = context;
    UMConfigure.appkey = appkey;
    UMConfigure.channel = channel;
    UMConfigure.deviceType = deviceType;
    UMConfigure.pushSecret = pushSecret;
  }
}
