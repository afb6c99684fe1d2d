/*
 * Checks what shareInit passes on. The WeChat key reaches the WeChat share intent as "appKey", a
 * page view is logged with the init's appkey and channel, and deviceToken returns the same
 * 32-digit hex string on each call.
 */
package com.bralavia.flutter_umeng_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {
  private HostActivity host;

  @Before
  public void setUp() {
    host = HostActivity.start();
  }

  @Test
  public void shareInitHandsTheWeChatKeyToWeChat() {
    assertEquals(List.of("shareInitSuccess"), host.call("shareInit", Map.of("umengAppkey", "appkey",
        "channel", "test", "wxAppKey", "wx-key", "qqAppID", "qq-id", "wbAppKey", "wb-key")));
    HostActivity.installApp(host, "com.tencent.mm", "com.tencent.mm.Share", Intent.ACTION_SEND);
    host.call("ShareT_WxTimeline", Map.of("url", "https://example.com"));
    // The "appKey" extra carries the key stored for the share's platform; setWeixin stores it for
    // both WeChat platforms, session and timeline.
    assertEquals("wx-key", shadowOf(host).getNextStartedActivity().getStringExtra("appKey"));
  }

  @Test
  public void pageViewIsRecorded() {
    host.call("shareInit", Map.of("umengAppkey", "appkey", "channel", "test"));
    host.call("beginPageView", Map.of("pageName", "home"));
    host.call("endPageView", Map.of("pageName", "home"));
    // A view is logged only when a started page ends, so one begin and end pair gives exactly one
    // entry.
    List<ShadowLog.LogItem> views = ShadowLog.getLogsForTag("MobclickAgent");
    assertEquals(1, views.size());
    assertTrue(views.get(0).msg, views.get(0).msg.matches("page=home duration=\\d+ms appkey=appkey channel=test"));
  }

  @Test
  public void deviceTokenIsTheSameMd5Twice() {
    // The token must have the shape of a lower-case hex MD5 digest, and a second call must return
    // the same one.
    Object token = host.call("deviceToken", Map.of()).get(0);
    assertTrue((String) token, ((String) token).matches("[0-9a-f]{32}"));
    assertEquals(List.of(token), host.call("deviceToken", Map.of()));
  }
}
