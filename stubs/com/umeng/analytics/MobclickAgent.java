// Stands in for the Umeng SDK's analytics and its server (no registry here serves them): a page view is
// written to the Android log under the tag "MobclickAgent" instead of being sent.
package com.umeng.analytics;

import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
  public enum PageMode { AUTO }

  static PageMode pageMode;
  private static final Map<String, Long> started = new HashMap<>();

  public static void setPageCollectionMode(PageMode mode) {
    pageMode = mode;
  }

  public static synchronized void onPageStart(String pageName) {
    started.put(pageName, SystemClock.elapsedRealtime());
  }

  /** Records the view of a started page: its name, how long it was shown, the app key and channel. */
  public static synchronized void onPageEnd(String pageName) {
    Long start = started.remove(pageName);
    if (start == null) {
      return;
    }
    Log.i("MobclickAgent", "page=" + pageName + " duration=" + (SystemClock.elapsedRealtime() - start)
        + "ms appkey=" + UMConfigure.appkey + " channel=" + UMConfigure.channel);
  }
}
