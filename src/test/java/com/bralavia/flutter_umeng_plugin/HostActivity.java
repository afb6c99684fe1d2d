package com.bralavia.flutter_umeng_plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Flutter host's part: an activity that registers the plug-in as a Flutter activity does, hands it
 * the Dart side's calls on "umeng_plugin" and forwards its activity results to the registered listeners.
 */
public class HostActivity extends Activity implements PluginRegistry.Registrar {
  public static final String NOT_IMPLEMENTED = "notImplemented";

  private final BinaryMessenger messenger = new BinaryMessenger();
  private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new ArrayList<>();

  /** Starts the host on Robolectric's Android. */
  public static HostActivity start() {
    return Robolectric.buildActivity(HostActivity.class).setup().get();
  }

  /** Puts an app on the device whose activity className takes the intent action. */
  public static void installApp(Context context, String packageName, String className, String action) {
    ComponentName component = new ComponentName(packageName, className);
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FlutterUmengPlugin.registerWith(this);
  }

  @Override
  public Activity activity() {
    return this;
  }

  @Override
  public Context context() {
    return getApplicationContext();
  }

  @Override
  public BinaryMessenger messenger() {
    return messenger;
  }

  @Override
  public PluginRegistry.Registrar addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
    activityResultListeners.add(listener);
    return this;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (PluginRegistry.ActivityResultListener listener : activityResultListeners) {
      if (listener.onActivityResult(requestCode, resultCode, data)) {
        return;
      }
    }
  }

  /** Sends a call as the Dart side would; its replies are printed and added to the list as they come. */
  public List<Object> call(final String method, Map<String, Object> arguments) {
    final List<Object> replies = new ArrayList<>();
    messenger.send("umeng_plugin", new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        System.out.println(method + " -> " + result);
        replies.add(result);
      }

      @Override
      public void notImplemented() {
        success(NOT_IMPLEMENTED);
      }
    });
    return replies;
  }
}
