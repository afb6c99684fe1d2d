// Stands in for the Umeng share SDK (no registry here serves it): hands the content to the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
  private final Activity activity;
  private final List<BaseMediaObject> medias = new ArrayList<>();
  private SHARE_MEDIA platform;
  private String text;
  private UMShareListener callback;

  public ShareAction(Activity activity) {
    this.activity = activity;
  }

  public ShareAction setPlatform(SHARE_MEDIA platform) {
    this.platform = platform;
    return this;
  }

  public ShareAction withText(String text) {
    this.text = text;
    return this;
  }

  public ShareAction withMedia(BaseMediaObject media) {
    medias.add(media);
    return this;
  }

  public ShareAction withMedias(UMImage... images) {
    medias.addAll(Arrays.asList(images));
    return this;
  }

  public ShareAction setCallback(UMShareListener callback) {
    this.callback = callback;
    return this;
  }

  /**
   * Reports onStart, then starts the platform's app for a result with the text and each media;
   * the activity result, through UMShareAPI.onActivityResult, ends the share.
   */
  public void share() {
    final SHARE_MEDIA platform = this.platform;
    final UMShareListener listener = callback;
    listener.onStart(platform);
    ArrayList<Bundle> bundles = new ArrayList<>();
    List<String> lines = new ArrayList<>();
    lines.add(text);
    for (BaseMediaObject media : medias) {
      Bundle bundle = media.toBundle();
      bundles.add(bundle);
      lines.addAll(Arrays.asList(bundle.getString("title"), bundle.getString("description"), bundle.getString("url")));
    }
    lines.removeIf(TextUtils::isEmpty);
    Intent intent = platform == SHARE_MEDIA.SMS
        ? new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", TextUtils.join("\n", lines))
        : new Intent(Intent.ACTION_SEND).setPackage(platform.packageName)
            .putExtra(Intent.EXTRA_TEXT, text).putParcelableArrayListExtra("media", bundles);
    UMShareAPI.get(activity).start(activity, platform, intent, new UMShareAPI.Request() {
      @Override
      public void ok(int action, Intent data) {
        listener.onResult(platform);
      }

      @Override
      public void cancel(int action) {
        listener.onCancel(platform);
      }

      @Override
      public void error(int action, Throwable t) {
        listener.onError(platform, t);
      }
    });
  }
}
