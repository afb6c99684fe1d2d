package com.bralavia.flutter_umeng_plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The start: the plug-in in the Flutter host, sent a few calls as the Dart side would. */
@RunWith(RobolectricTestRunner.class)
public class Example {

  @Test
  public void run() {
    HostActivity host = HostActivity.start();
    host.call("shareInit", Map.of("umengAppkey", "example-appkey", "channel", "example",
        "wxAppKey", "wx-example", "wxAppSecret", "wx-secret"));

    // A stand-in WeChat on the device, which reports the share done.
    HostActivity.installApp(host, "com.tencent.mm", "com.tencent.mm.ShareActivity", Intent.ACTION_SEND);
    host.call("ShareT_WxSession", Map.of("title", "Hello", "url", "https://example.com/page"));
    Intent toWeChat = shadowOf(host).getNextStartedActivity();
    System.out.println("WeChat got " + toWeChat.getExtras());
    shadowOf(host).receiveResult(toWeChat, Activity.RESULT_OK, null);

    Map<String, Object> aes = Map.of("key", "0123456789abcdef", "iv", "fedcba9876543210", "src", "hello umeng");
    List<Object> encrypted = host.call("encrypt", aes);
    Object ciphertext = ((Map<?, ?>) encrypted.get(0)).get("result");
    host.call("decrypt", Map.of("key", "0123456789abcdef", "iv", "fedcba9876543210", "src", ciphertext));
    host.call("deviceToken", Map.of());
  }
}
