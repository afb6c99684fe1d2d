// Stands in for the Umeng share SDK (no registry here serves it): starts the platform's app for a result,
// and ends the share or login that the result answers.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
  private static final String ACTION_AUTH = "com.umeng.socialize.action.AUTH";
  private static UMShareAPI instance;

  private final Map<Integer, Request> pending = new HashMap<>();
  private int nextRequestCode = 0x5500;

  /** How a started share or login ends; action is its request code. */
  interface Request {
    void ok(int action, Intent data);

    void cancel(int action);

    void error(int action, Throwable t);
  }

  public static synchronized UMShareAPI get(Context context) {
    if (instance == null) {
      instance = new UMShareAPI();
    }
    return instance;
  }

  /** Reports onStart, then asks the platform's app for the user's profile. */
  public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
    listener.onStart(platform);
    start(activity, platform, new Intent(ACTION_AUTH).setPackage(platform.packageName), new Request() {
      @Override
      public void ok(int action, Intent data) {
        Map<String, String> profile = new HashMap<>();
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
          for (String key : extras.keySet()) {
            if (extras.get(key) instanceof String) {
              profile.put(key, extras.getString(key));
            }
          }
        }
        listener.onComplete(platform, action, profile);
      }

      @Override
      public void cancel(int action) {
        listener.onCancel(platform, action);
      }

      @Override
      public void error(int action, Throwable t) {
        listener.onError(platform, action, t);
      }
    });
  }

  /** Starts the intent, with the platform's key, for a result; where no app takes it, an error. */
  void start(Activity activity, SHARE_MEDIA platform, Intent intent, Request request) {
    int requestCode = nextRequestCode++;
    if (intent.resolveActivity(activity.getPackageManager()) == null) {
      request.error(requestCode, new ActivityNotFoundException(platform + " app is not installed"));
      return;
    }
    pending.put(requestCode, request);
    activity.startActivityForResult(intent.putExtra("appKey", PlatformConfig.getKey(platform)), requestCode);
  }

  /** Ends the share or login started with that request code; other request codes are left alone. */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Request request = pending.remove(requestCode);
    if (request == null) {
      return;
    }
    if (resultCode == Activity.RESULT_OK) {
      request.ok(requestCode, data);
    } else if (resultCode == Activity.RESULT_CANCELED) {
      request.cancel(requestCode);
    } else {
      request.error(requestCode, new Throwable("result code " + resultCode));
    }
  }
}
