// Stands in for the Umeng share SDK (no registry here serves it): a WeChat mini program page.
package com.umeng.socialize.media;

import android.os.Bundle;

public class UMMin extends BaseMediaObject {
  private String path;
  private String userName;

  public UMMin(String url) {
    super(url);
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = super.toBundle();
    bundle.putString("path", path);
    bundle.putString("userName", userName);
    return bundle;
  }
}
