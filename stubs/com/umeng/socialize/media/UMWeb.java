// Stands in for the Umeng share SDK (no registry here serves it): a web page by its URL.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
  public UMWeb(String url) {
    super(url);
  }
}
