// Stands in for the Umeng share SDK (no registry here serves it): what a share hands to the platform's app.
package com.umeng.socialize.media;

import android.os.Bundle;

public abstract class BaseMediaObject {
  protected final String url;
  protected String title;
  protected String description;
  protected UMImage thumb;

  protected BaseMediaObject(String url) {
    this.url = url;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setThumb(UMImage thumb) {
    this.thumb = thumb;
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("title", title);
    bundle.putString("description", description);
    bundle.putString("thumb", thumb == null ? null : thumb.url);
    return bundle;
  }
}
