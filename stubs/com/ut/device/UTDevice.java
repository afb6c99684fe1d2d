// Stands in for the Umeng SDK's device id (no registry here serves it).
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
  /** This install's device id: made once at random, then kept in the app's SharedPreferences. */
  public static synchronized String getUtdid(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
    String utdid = prefs.getString("utdid", null);
    if (utdid == null) {
      utdid = UUID.randomUUID().toString();
      prefs.edit().putString("utdid", utdid).apply();
    }
    return utdid;
  }
}
