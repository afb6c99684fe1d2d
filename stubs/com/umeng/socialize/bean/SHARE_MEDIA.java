// Stands in for the Umeng share SDK (no registry here serves it): the platforms and the apps they hand work to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  WEIXIN("com.tencent.mm"),
  WEIXIN_CIRCLE("com.tencent.mm"),
  QQ("com.tencent.mobileqq"),
  QZONE("com.tencent.mobileqq"),
  SINA("com.sina.weibo"),
  /** Goes to the phone's SMS app through smsto:. */
  SMS(null);

  public final String packageName;

  SHARE_MEDIA(String packageName) {
    this.packageName = packageName;
  }
}
