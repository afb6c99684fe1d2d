// Stands in for the Umeng share SDK (no registry here serves it): an image by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
  public UMImage(Context context, String url) {
    super(url);
  }
}
