/*
 * Drives shares and logins through the share SDK. The plug-in starts the platform's app for a
 * result, and its reply is withheld until answer feeds that app's result back through the host's
 * onActivityResult. The tests cover the URL a share hands over, the success, cancel and error
 * replies, shares refused before any app starts, and how a login's profile is filled.
 */
package com.bralavia.flutter_umeng_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
  /**
   * The action a login intent carries; each fake app installed for a login must take it or the
   * login cannot start.
   */
  private static final String AUTH = "com.umeng.socialize.action.AUTH";
  private HostActivity host;

  @Before
  public void setUp() {
    host = HostActivity.start();
  }

  /** The platform app's answer to what the plug-in last started; returns the started intent. */
  private Intent answer(int resultCode, Intent data) {
    // getNextStartedActivity takes the oldest intent not yet taken, so each answer ends the next
    // started share or login in call order.
    Intent started = shadowOf(host).getNextStartedActivity();
    shadowOf(host).receiveResult(started, resultCode, data);
    return started;
  }

  private static String sharedUrl(Intent started) {
    // Each media of a share travels as a Bundle in the "media" list; the first is the web page.
    return started.<Bundle>getParcelableArrayListExtra("media").get(0).getString("url");
  }

  @Test
  public void webShareToWeChatEndsWithTheAppsResult() {
    HostActivity.installApp(host, "com.tencent.mm", "com.tencent.mm.Share", Intent.ACTION_SEND);
    List<Object> replies = host.call("ShareT_WxSession", Map.of("url", "https://example.com/a", "title", "T"));
    // Still empty: the reply waits for the app's result.
    assertEquals(List.of(), replies);
    assertEquals("https://example.com/a?shareChannel=ShareT_WxSession", sharedUrl(answer(Activity.RESULT_OK, null)));
    assertEquals(List.of(Map.of("status", "success")), replies);

    replies = host.call("ShareT_WxSession", Map.of("url", "https://example.com/a?b=1"));
    assertEquals("https://example.com/a?b=1&shareChannel=ShareT_WxSession", sharedUrl(answer(Activity.RESULT_CANCELED, null)));
    // RESULT_CANCELED from the app becomes status "cancel".
    assertEquals(List.of(Map.of("status", "cancel")), replies);
  }

  @Test
  public void sharesThatCannotStart() {
    // No QQ app is installed, so the share cannot start and the reply, status "error", comes at
    // once.
    assertEquals("error", ((Map<?, ?>) host.call("ShareT_QQ", Map.of("url", "https://example.com")).get(0)).get("status"));
    HostActivity.installApp(host, "com.tencent.mm", "com.tencent.mm.Share", Intent.ACTION_SEND);
    assertEquals(List.of(Map.of("status", "error", "message", "分享图片不能为空")),
        host.call("ShareT_WxSession", Map.of("shareType", "UMImages", "imageUrls", List.of())));
    assertEquals(List.of(Map.of("status", "fail", "message", "未配置小程序参数")),
        host.call("ShareT_WxSession", Map.of("shareType", "UMMin")));
    assertEquals(List.of(Map.of("status", "error", "message", "不支持的分享类型")),
        host.call("ShareT_WxSession", Map.of("shareType", "UMusic")));
    assertNull(shadowOf(host).getNextStartedActivity());
  }

  @Test
  public void loginRepliesWithTheProfile() {
    HostActivity.installApp(host, "com.sina.weibo", "com.sina.weibo.Auth", AUTH);
    List<Object> replies = host.call("loginSina", Map.of());
    answer(Activity.RESULT_OK, new Intent().putExtra("uid", "42").putExtra("name", "Li"));
    // Only uid and name come back from the app. Every other profile field must be present as an
    // empty string.
    Map<String, Object> profile = new HashMap<>();
    for (String field : new String[] {"openid", "unionid", "gender", "iconurl", "accessToken", "refreshToken",
        "expiration", "country", "province", "city"}) {
      profile.put(field, "");
    }
    profile.putAll(Map.of("status", "success", "uid", "42", "name", "Li"));
    assertEquals(List.of(profile), replies);
  }

  @Test
  public void loginWithoutProfile() {
    HostActivity.installApp(host, "com.tencent.mobileqq", "com.tencent.mobileqq.Auth", AUTH);
    List<Object> empty = host.call("loginQQ", Map.of());
    // The two logins are answered in call order. An OK result with no data gives status "error", a
    // cancel gives "cancel", and both replies carry an Integer code.
    answer(Activity.RESULT_OK, null);
    List<Object> cancelled = host.call("loginQQ", Map.of());
    answer(Activity.RESULT_CANCELED, null);
    assertEquals("error", ((Map<?, ?>) empty.get(0)).get("status"));
    assertTrue(((Map<?, ?>) empty.get(0)).get("code") instanceof Integer);
    assertEquals("cancel", ((Map<?, ?>) cancelled.get(0)).get("status"));
    assertTrue(((Map<?, ?>) cancelled.get(0)).get("code") instanceof Integer);
  }
}
