/*
 * Checks that the registered plug-in answers the "umeng_plugin" channel. An unknown method gets
 * notImplemented, which the host reports as the NOT_IMPLEMENTED string, and the three analytics
 * methods reply "Android". encrypt and decrypt round-trip a known AES-128-CBC vector and refuse
 * bad arguments.
 */
package com.bralavia.flutter_umeng_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
  /**
   * 16 ASCII characters each, so the key is 16 bytes (AES-128) and the IV the 16 bytes CBC needs.
   */
  private static final String KEY = "0123456789abcdef";
  private static final String IV = "fedcba9876543210";
  /** openssl enc -aes-128-cbc of "hello umeng" with that key and IV, in Base64. */
  private static final String CIPHERTEXT = "0m1FtDT6SXRov3M7NYN9ew==";

  private HostActivity host;

  @Before
  public void setUp() {
    host = HostActivity.start();
  }

  @Test
  public void registeredPluginAnswersTheChannel() {
    // HostActivity turns notImplemented into a success carrying that string, so the reply list
    // holds exactly it.
    assertEquals(List.of(HostActivity.NOT_IMPLEMENTED), host.call("noSuchMethod", Map.of()));
    for (String method : new String[] {"analyticsInit", "logPageView", "analyticsEvent"}) {
      assertEquals(List.of("Android"), host.call(method, Map.of()));
    }
  }

  @Test
  public void encryptThenDecrypt() {
    assertEquals(List.of(Map.of("status", "success", "result", CIPHERTEXT)),
        host.call("encrypt", Map.of("key", KEY, "iv", IV, "src", "hello umeng")));
    assertEquals(List.of(Map.of("status", "success", "result", "hello umeng")),
        host.call("decrypt", Map.of("key", KEY, "iv", IV, "src", CIPHERTEXT)));
  }

  @Test
  public void aesRejectsBadArguments() {
    // An empty key is refused before AES with a message. By contrast, a wrong-length key only ends
    // with a missing result.
    assertEquals(List.of(Map.of("status", "fail", "message", "入参有误")),
        host.call("encrypt", Map.of("key", "", "iv", IV, "src", "hello umeng")));
    // AES refuses a 5-byte key and a text that is not Base64: no result.
    assertNull(((Map<?, ?>) host.call("encrypt", Map.of("key", "short", "iv", IV, "src", "x")).get(0)).get("result"));
    assertNull(((Map<?, ?>) host.call("decrypt", Map.of("key", KEY, "iv", IV, "src", "not base64!")).get(0)).get("result"));
  }
}
