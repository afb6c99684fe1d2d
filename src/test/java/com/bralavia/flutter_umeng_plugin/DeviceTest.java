/*
 * Exercises the plug-in's device calls (installApp, saveFileToGallery, openThirdApp and
 * openAppStore) through the host's channel on Robolectric. Each test checks the success reply
 * together with the intent or broadcast the call leaves behind, then the fail replies for bad
 * input. setUp starts a fresh HostActivity for every test, and each reply is read from the list
 * that HostActivity.call fills.
 */
package com.bralavia.flutter_umeng_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
  private HostActivity host;
  private Application app;

  /**
   * Every test gets a new host, which registers the plug-in again. app is the application whose
   * shadow records the activities started and the broadcasts sent.
   */
  @Before
  public void setUp() {
    host = HostActivity.start();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * Builds the reply for a refused call: status "fail" and a message. As a Map it compares equal
   * regardless of entry order.
   */
  private static Map<String, Object> fail(String message) {
    return Map.of("status", "fail", "message", message);
  }

  @Test
  public void installAppHandsTheApkOverThroughTheFileProvider() throws IOException {
    // The apk is placed in the cache dir; the expected content URI below shows it under the
    // provider's "cache" path.
    File apk = new File(app.getCacheDir(), "update.apk");
    assertTrue(apk.createNewFile());
    assertEquals(List.of(Map.of("status", "success")), host.call("installApp", Map.of("path", apk.getPath())));
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("content://com.bralavia.flutter_umeng_plugin.provider/cache/update.apk", install.getData().toString());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // Compared with assertEquals, so exactly these two flags and no others may be set: read
    // permission on the content URI, and a new task.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());

    // A path to a missing file and a missing path argument give two different fail messages.
    assertEquals(List.of(fail("安装包获取失败,请重新下载...")), host.call("installApp", Map.of("path", "/no/such.apk")));
    assertEquals(List.of(fail("路径不能为空")), host.call("installApp", Map.of()));
  }

  /**
   * NATIVE graphics mode makes Bitmap really encode pixels, so the PNG written here is a readable
   * image.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void saveFileToGalleryWritesAJpeg() throws IOException {
    // The external storage must report mounted before the plug-in writes to the public Pictures
    // folder.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File png = new File(app.getCacheDir(), "in.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    assertEquals(List.of(Map.of("status", "success")), host.call("saveFileToGallery", Map.of("path", png.getPath())));
    File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
    // A 4x4 PNG goes in and exactly one file must come out in Pictures with a .jpg name. Its first
    // bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the image is re-encoded as JPEG, not
    // copied.
    assertEquals(1, saved.length);
    assertTrue(saved[0].getName().endsWith(".jpg"));
    try (FileInputStream in = new FileInputStream(saved[0])) {
      assertEquals(0xFF, in.read());
      assertEquals(0xD8, in.read());
    }
    Intent scan = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    assertEquals(Uri.parse("file://" + saved[0].getAbsolutePath()), scan.getData());

    // An empty path gives a message. A path to a missing file gives a bare fail with no message.
    assertEquals(List.of(fail("路径不能为空")), host.call("saveFileToGallery", Map.of("path", "")));
    assertEquals(List.of(Map.of("status", "fail")), host.call("saveFileToGallery", Map.of("path", "/no/such.png")));
  }

  @Test
  public void openThirdAppStartsThatComponent() {
    // Registers the component with an ACTION_MAIN filter so the package manager knows it. The
    // unregistered "com.absent" then gives 未安装应用, and leaving out "class" gives 参数异常.
    HostActivity.installApp(host, "com.example.other", "com.example.other.Main", Intent.ACTION_MAIN);
    assertEquals(List.of(Map.of("status", "success")),
        host.call("openThirdApp", Map.of("package", "com.example.other", "class", "com.example.other.Main")));
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(new ComponentName("com.example.other", "com.example.other.Main"), started.getComponent());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    assertEquals(List.of(fail("未安装应用")), host.call("openThirdApp", Map.of("package", "com.absent", "class", "A")));
    assertEquals(List.of(fail("参数异常")), host.call("openThirdApp", Map.of("package", "com.example.other")));
  }

  @Test
  public void openAppStoreStartsTheMarket() {
    assertEquals(List.of(Map.of("status", "success")), host.call("openAppStore", Map.of("appId", "com.x")));
    assertEquals(Uri.parse("market://details?id=com.x"), shadowOf(app).getNextStartedActivity().getData());
    shadowOf(app).checkActivities(true);
    assertEquals(List.of(fail("未知异常")), host.call("openAppStore", Map.of("appId", "com.x")));
  }
}
