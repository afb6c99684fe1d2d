// Stands in for the Umeng share SDK (no registry here serves it): each platform's key, which the share
// and login hand to the platform's app.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
  private static final Map<SHARE_MEDIA, String> keys = new EnumMap<>(SHARE_MEDIA.class);

  public static void setWeixin(String appId, String appSecret) {
    keys.put(SHARE_MEDIA.WEIXIN, appId);
    keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, appId);
  }

  public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    keys.put(SHARE_MEDIA.SINA, appKey);
  }

  public static void setQQZone(String appId, String appKey) {
    keys.put(SHARE_MEDIA.QQ, appId);
    keys.put(SHARE_MEDIA.QZONE, appId);
  }

  static String getKey(SHARE_MEDIA platform) {
    return keys.get(platform);
  }
}
