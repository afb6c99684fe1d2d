// Stand-in for the Flutter host (no registry here serves Flutter's embedding): what the host gives a plug-in.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface PluginRegistry {

  interface Registrar {
    Activity activity();

    Context context();

    BinaryMessenger messenger();

    Registrar addActivityResultListener(ActivityResultListener listener);
  }

  /** Returns true where it handled the result, so that no later listener sees it. */
  interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }

  interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }
}
