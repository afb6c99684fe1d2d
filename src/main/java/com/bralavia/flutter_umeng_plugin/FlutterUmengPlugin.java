/*
 * Connects a Flutter method channel named "umeng_plugin" to the Umeng SDK and to a few Android
 * intents. registerWith builds the channel and the plugin, and the constructor passes every
 * activity result on to UMShareAPI so that share and login flows started through it can finish.
 * onMethodCall dispatches by method name: share channel names go to doShare, login names go to
 * login, and the rest cover analytics, launching apps, saving to the gallery, installing an APK
 * and AESUtil calls. Many replies are maps with a "status" key sent through result.success, even
 * on failure, so Dart receives errors as data rather than as exceptions. Share and login reply
 * later, from SDK callbacks.
 */
package com.bralavia.flutter_umeng_plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.sina.helper.MD5;
import com.ut.device.UTDevice;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every call on its channel. As a permissions-result listener it claims nothing.
 */
public class FlutterUmengPlugin implements MethodCallHandler, PluginRegistry.RequestPermissionsResultListener {

  /**
   * Supplies both the Activity and the application Context. Handlers read registrar.activity() at
   * call time rather than caching it.
   */
  private final Registrar registrar;

  /**
   * These are the values of the shareType argument that doShare switches on. UMWEB is also used
   * when shareType is absent.
   */
  public static final String UMTEXT = "UMText";
  public static final String UMIMAGE = "UMImage";
  public static final String UMIMAGES = "UMImages";
  public static final String UMWEB = "UMWeb";
  public static final String UMMin = "UMMin";
  public static final String UMUSIC = "UMusic";
  public static final String UMVIDEO = "UMVideo";

  /**
   * Method names for sharing. onMethodCall maps each one to a SHARE_MEDIA platform, and
   * initShareUrl appends the same string to shared URLs as the shareChannel query value.
   */
  public static final String weChatCircle = "ShareT_WxTimeline";
  public static final String weChat = "ShareT_WxSession";
  public static final String sinaWeibo = "ShareT_SinaWeibo";
  public static final String qq = "ShareT_QQ";
  public static final String qZone = "ShareT_QZone";
  public static final String sms = "ShareT_SMS";

  private final MethodChannel channel;

  /**
   * Entry point for the Registrar-based plugin API. It creates one plugin instance per
   * registration, bound to the channel it handles.
   */
  public static void registerWith(Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "umeng_plugin");
    channel.setMethodCallHandler(new FlutterUmengPlugin(registrar, channel));
  }

  private FlutterUmengPlugin(Registrar registrar, MethodChannel channel) {
    this.registrar = registrar;
    this.channel = channel;

    // Third-party share and login screens report back through onActivityResult, so UMShareAPI must
    // see each result. Returning false leaves the result unclaimed, so other listeners still
    // receive it.
    registrar.addActivityResultListener(new PluginRegistry.ActivityResultListener() {
      @Override
      public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(registrar.activity()).onActivityResult(requestCode, resultCode, data);
        return false;
      }
    });
  }

  @Override
  public void onMethodCall(MethodCall call, final Result result) {
    switch (call.method) {
      case "shareInit":
        {
          // Logging is switched off before init. The local channel here is the distribution
          // channel string for UMConfigure.init and shadows the MethodChannel field.
          UMConfigure.setLogEnabled(false);
          String umengAppkey = call.argument("umengAppkey");
          String umengMessageSecret = call.argument("umengMessageSecret");
          String channel = call.argument("channel");
          String wxAppKey = call.argument("wxAppKey");
          String wxAppSecret = call.argument("wxAppSecret");
          String qqAppID = call.argument("qqAppID");
          String qqSecret = call.argument("qqSecret");
          String wbAppKey = call.argument("wbAppKey");
          String wbAppSecret = call.argument("wbAppSecret");
          String wbRedirectURL = call.argument("wbRedirectURL");

          // The platform keys are set after the SDK init. No argument is checked, so an absent one
          // is passed on as null.
          UMConfigure.init(registrar.context(), umengAppkey, channel, UMConfigure.DEVICE_TYPE_PHONE,
              umengMessageSecret);
          //微信 appid appsecret
          PlatformConfig.setWeixin(wxAppKey, wxAppSecret);
          //新浪微博 appid appsecret
          PlatformConfig.setSinaWeibo(wbAppKey, wbAppSecret, wbRedirectURL);
          // QQ zone
          PlatformConfig.setQQZone(qqAppID, qqSecret);
          // Sets automatic page collection, then replies with a fixed string that the Dart side
          // can match.
          MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
          result.success("shareInitSuccess");
          break;
        }
      // Each share case passes its platform and also its own method name, which doShare writes
      // into the shared URL.
      case weChat:
        doShare(call, result, SHARE_MEDIA.WEIXIN, weChat);
        break;
      case weChatCircle:
        doShare(call, result, SHARE_MEDIA.WEIXIN_CIRCLE, weChatCircle);
        break;
      case qq:
        doShare(call, result, SHARE_MEDIA.QQ, qq);
        break;
      case qZone:
        doShare(call, result, SHARE_MEDIA.QZONE, qZone);
        break;
      case sinaWeibo:
        doShare(call, result, SHARE_MEDIA.SINA, sinaWeibo);
        break;
      case sms:
        doShare(call, result, SHARE_MEDIA.SMS, sms);
        break;
      // Login cases send no reply here. The reply comes asynchronously from the UMAuthListener in
      // login.
      case "loginWX":
        login(SHARE_MEDIA.WEIXIN, result);
        break;
      case "loginQQ":
        login(SHARE_MEDIA.QQ, result);
        break;
      case "loginSina":
        login(SHARE_MEDIA.SINA, result);
        break;
      case "beginPageView":
        MobclickAgent.onPageStart(call.argument("pageName"));
        result.success(null);
        break;
      case "endPageView":
        MobclickAgent.onPageEnd(call.argument("pageName"));
        result.success(null);
        break;
      case "deviceToken":
        // Replies with the MD5.hexdigest of the UTDevice id rather than the raw id.
        result.success(MD5.hexdigest(UTDevice.getUtdid(registrar.context())));
        break;
      // These three cases reply with the platform name only.
      case "analyticsInit":
        result.success("Android");
        break;
      case "logPageView":
        result.success("Android");
        break;
      case "analyticsEvent":
        result.success("Android");
        break;
      case "openThirdApp":
        String pkgName = call.argument("package");
        String className = call.argument("class");
        openThirdApp(registrar.context(), pkgName, className, result);
        break;
      case "openAppStore":
        String appID = call.argument("appId");
        openAppStore(registrar.context(), appID, result);
        break;
     // The path is decoded into a Bitmap first. A path that is not a decodable image gives null
     // and a fail status without touching storage, and that failure carries no message, unlike the
     // empty-path branch.
     case "saveFileToGallery":
        String path = call.argument("path");
        Map<String, Object> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(path)) {
          resultMap.put("status", "fail");
          resultMap.put("message", "路径不能为空");
          result.success(resultMap);
          // This uses return, not break, because the reply has already been sent.
          return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Short-circuit evaluation means saveImageToGallery runs only for a non-null bitmap.
        boolean isSuccess = bitmap != null && saveImageToGallery(bitmap);
        resultMap.put("status", isSuccess ? "success" : "fail");
        result.success(resultMap);
        break;
       case "installApp":
         String apkPath = call.argument("path");
         installApk(apkPath,result);
         break;
       case "encrypt":
        doEncrypt(call,result);
        break;
      case "decrypt":
        doDecrypt(call,result);
        break;
      // Any other name gets notImplemented, which Dart sees as a MissingPluginException.
      default:
        result.notImplemented();
        break;
    }
  }

  /**
   * Always returns false, so no permission result is ever consumed here.
   */
  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    return false;
  }

  /**
   * Builds one ShareAction for the current activity and chooses the media by shareType. Each
   * branch that starts a share replies later through UmengshareActionListener, while the
   * validation branches reply at once with a status map. For example, with shareType absent, url
   * "page?id=1" and channel ShareT_QQ, a web link to "page?id=1&shareChannel=ShareT_QQ" is shared
   * to QQ.
   */
  private void doShare(MethodCall call, final Result result, SHARE_MEDIA shareMedia, String shareChannel) {
    String shareType = call.argument("shareType");
    if (shareType == null) {
      shareType = UMWEB;
    }
    final Activity activity = registrar.activity();
    ShareAction shareAction = new ShareAction(activity);
    String title = call.argument("title");
    String message = call.argument("message");
    String imageUrl = call.argument("imageUrl");
    String url = call.argument("url");

    switch (shareType) {
      case UMWEB:
        // The thumbnail comes from imageUrl, and the link is tagged with the channel by
        // initShareUrl.
        UMImage thum = new UMImage(activity, imageUrl);
        UMWeb web = new UMWeb(initShareUrl(url, shareChannel));
        web.setTitle(title);//标题
        web.setThumb(thum);  //缩略图
        // An empty or null message falls back to the title as the description.
        web.setDescription(TextUtils.isEmpty(message) ? title : message);//描述
        shareAction.setPlatform(shareMedia)
            .withMedia(web)
            .setCallback(new UmengshareActionListener(activity, result)).share();
        break;
      case UMIMAGE:
        UMImage image = new UMImage(activity, imageUrl);
        // The image serves as its own thumbnail.
        image.setThumb(image);
        shareAction.setPlatform(shareMedia)
            .withText(message)
            .withMedia(image)
            .setCallback(new UmengshareActionListener(activity, result)).share();
        break;
      case UMIMAGES:
        List<String> imageUrls = call.argument("imageUrls");
        // A null or empty list replies "error" and returns before any share is built.
        if (imageUrls == null || imageUrls.isEmpty()) {
          Map<String, Object> resultMap = new HashMap<>();
          resultMap.put("status", "error");
          resultMap.put("message", "分享图片不能为空");
          result.success(resultMap);
          return;
        }
        // Creates one UMImage per URL, in list order.
        UMImage[] images = new UMImage[imageUrls.size()];
        for (int i = 0; i < imageUrls.size(); i++) {
          images[i] = new UMImage(activity, imageUrls.get(i));
        }
        shareAction.setPlatform(shareMedia)
            .withText(message)
            .withMedias(images)
            .setCallback(new UmengshareActionListener(activity, result)).share();
        break;
      case UMTEXT:
        // The text is the title, then a newline and the message only if one is given, then a
        // newline and the tagged URL. For example, title "Hi", message empty and url empty give
        // "Hi\n", since initShareUrl returns "" for an empty url.
        shareAction.withText(title+(TextUtils.isEmpty(message) ? "" : "\n"+message) + "\n"+initShareUrl(url, shareChannel))
            .setPlatform(shareMedia)
            .setCallback(new UmengshareActionListener(activity, result)).share();
        break;
      case UMMin:
        // The mini map must be present; if it is absent, the call replies with fail and returns.
        Map<String, Object> minMap = call.argument("mini");
        if (minMap == null) {
          Map<String, Object> resultMap = new HashMap<>();
          resultMap.put("status", "fail");
          resultMap.put("message", "未配置小程序参数");
          result.success(resultMap);
          return;
        }
        // Unlike the web and text cases, the mini-program page URL is used as given, with no
        // shareChannel added.
        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(activity, (String) minMap.get("minImageUrl"))); // 小程序消息封面图片
        String minTitle = (String) minMap.get("minTitle");
        // An empty minTitle falls back to the shared title.
        umMin.setTitle(TextUtils.isEmpty(minTitle) ?title : minTitle); // 小程序消息title
        umMin.setDescription(message); // 小程序消息描述
        umMin.setPath((String) minMap.get("path")); // 小程序页面路径
        umMin.setUserName((String) minMap.get("minAppId")); // 小程序原始id,在微信平台查询
        shareAction.withMedia(umMin)
            .setPlatform(shareMedia)
            .setCallback(new UmengshareActionListener(activity, result)).share();
        break;
      // Any other shareType, including unknown strings, replies with error and no share.
      default:
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", "error");
        resultMap.put("message", "不支持的分享类型");
        result.success(resultMap);
        break;
    }

  }

  /**
   * Asks UMShareAPI for the user's profile on the given platform. Each callback apart from onStart
   * replies through result.success, so completion, cancellation and errors all reach Dart as
   * status maps.
   */
  private void login(SHARE_MEDIA shareMedia, final Result result) {
    UMShareAPI.get(registrar.activity()).getPlatformInfo(registrar.activity(), shareMedia, new UMAuthListener() {
      /**
       * @desc 授权开始的回调
       * @param platform 平台名称
       */
      @Override
      public void onStart(SHARE_MEDIA platform) {

      }

      /**
       * @desc 授权成功的回调
       * @param platform 平台名称
       * @param action 行为序号，开发者用不上
       * @param data 用户资料返回
       */
      @Override
      public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Map<String, Object> resultMap = new HashMap<>();
        // Copies a fixed set of twelve keys and turns null or empty values into "" through
        // formatNull, so each of them reaches Dart as a string. Any other keys from the platform
        // are dropped.
        if (data != null && !data.isEmpty()) {
          resultMap.put("status", "success");
          resultMap.put("uid", formatNull(data.get("uid")));
          resultMap.put("openid", formatNull(data.get("openid")));
          resultMap.put("unionid", formatNull(data.get("unionid")));
          resultMap.put("name", formatNull(data.get("name")));
          resultMap.put("gender", formatNull(data.get("gender")));
          resultMap.put("iconurl", formatNull(data.get("iconurl")));
          resultMap.put("accessToken", formatNull(data.get("accessToken")));
          resultMap.put("refreshToken", formatNull(data.get("refreshToken")));
          resultMap.put("expiration", formatNull(data.get("expiration")));
          resultMap.put("country", formatNull(data.get("country")));
          resultMap.put("province", formatNull(data.get("province")));
          resultMap.put("city", formatNull(data.get("city")));
          result.success(resultMap);
        } else {
          // An empty or null profile counts as an error and carries the SDK's action code.
          resultMap.put("status", "error");
          resultMap.put("code", action);
          resultMap.put("message", "'三方信息返回为空'");
          result.success(resultMap);
        }
      }

      /**
       * @desc 授权错误的回调
       * @param platform 平台名称
       * @param action 行为序号，开发者用不上
       * @param t 错误原因
       */
      @Override
      public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", "error");
        resultMap.put("code", action);
        // The message is whatever the throwable reports, and may be null.
        resultMap.put("message", t.getMessage());
        result.success(resultMap);
      }

      /**
       * @desc 授权取消的回调
       * @param platform 平台名称
       * @param action 行为序号，开发者用不上
       */
      @Override
      public void onCancel(SHARE_MEDIA platform, int action) {
        Map<String, Object> resultMap = new HashMap<>();
        // Cancellation carries only the action code, with no message.
        resultMap.put("status", "cancel");
        resultMap.put("code", action);
        result.success(resultMap);
      }
    });
  }

  /**
   * Appends shareChannel using & when the URL already contains "?", and ? otherwise. For example,
   * "a?x=1" with ShareT_SMS becomes "a?x=1&shareChannel=ShareT_SMS", and "a" becomes
   * "a?shareChannel=ShareT_SMS". A null or empty url gives "" with no parameter.
   */
  private String initShareUrl(String url, String shareChannel) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    if (url.contains("?")) {
      return url+"&shareChannel="+shareChannel;
    }
    return url+"?shareChannel="+shareChannel;
  }

  private boolean isAppInstalled(Context context, String packageName) {
    final PackageManager packageManager = context.getPackageManager(); // 获取packagemanager
    ApplicationInfo info;
    try {
      // getApplicationInfo throws NameNotFoundException for an absent package. That exception is
      // the not-installed path and is logged, not rethrown.
      info = packageManager.getApplicationInfo(packageName, 0);
      if (info != null) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return false; // 未安装
  }

  /**
   * Requires both a package name and a class name, and requires the app to be installed. It then
   * launches that exact activity as a MAIN/LAUNCHER intent. Each outcome replies with a status
   * map.
   */
  private void openThirdApp(Context context, String packageName, String className, Result result) {
    Map<String, Object> resultMap = new HashMap<>();
    if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
      resultMap.put("status", "fail");
      resultMap.put("message", "参数异常");
      result.success(resultMap);
      return;
    }

    boolean isInstalled = isAppInstalled(context, packageName);
    if (!isInstalled) {
      resultMap.put("status", "fail");
      resultMap.put("message", "未安装应用");
      result.success(resultMap);
      return;
    }
    try {
      Intent intent = new Intent();
      ComponentName cn = new ComponentName(packageName, className);
      intent.setAction(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      // A new task is needed because this is started from the registrar Context, which need not be
      // an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(cn);
      context.startActivity(intent);
      resultMap.put("status", "success");
      result.success(resultMap);
    } catch (Exception e) {
      resultMap.put("status", "fail");
      resultMap.put("message", "未知异常");
      result.success(resultMap);
    }
  }

  private void openAppStore(Context context, String appId, Result result) {
    Map<String, Object> resultMap = new HashMap<>();
    try {
      Uri uri = Uri.parse("market://details?id=" + appId);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      resultMap.put("status", "success");
      result.success(resultMap);
    } catch (ActivityNotFoundException e) {
      resultMap.put("status", "fail");
      resultMap.put("message", "未知异常");
      result.success(resultMap);
    }
  }

  /**
   * Maps null and "" to "" and returns any other string unchanged.
   */
  String formatNull(String s) {
    return TextUtils.isEmpty(s) ? "" : s;
  }

  /**
   * Writes the bitmap as a quality-100 JPEG, named by the current milliseconds, into the public
   * Pictures directory. It then registers the file with MediaStore and broadcasts a media scan. It
   * returns false when storage is not mounted, the directory cannot be created, or writing or
   * inserting fails.
   */
  private boolean saveImageToGallery(Bitmap image) {
    String mediaState = Environment.getExternalStorageState();
    if (!mediaState.equals(Environment.MEDIA_MOUNTED)) {
      //外部存储不可用
      return false;
    }
    //获取外部储存的公共图片路径
    File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
    if (!picDir.exists()) {
      // mkdir creates only the last directory level, so it fails if a parent is missing.
      if (!picDir.mkdir()) {
        // 创建目录失败
        return false;
      }
    }
    String imageName = System.currentTimeMillis() + ".jpg";//以当前时间戳命名图片
    File file = new File(picDir, imageName);
    // try-with-resources closes the stream even when compress or flush throws.
    try (FileOutputStream fos = new FileOutputStream(file)) {
      image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    //把文件插入到系统图库
    try {
      // The return value of insertImage is not used. Only its exception makes the save count as
      // failed.
      MediaStore.Images.Media.insertImage(registrar.context().getContentResolver(), file.getAbsolutePath(), imageName, null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    }
    //通知图库更新
    registrar.context().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+file.getAbsolutePath())));
    return true;
  }

  /**
   * Opens the system package installer for the APK at path. An empty path or a missing file
   * replies with fail before any intent is built.
   */
  private void installApk(String path, Result result) {
    Map<String, Object> resultMap = new HashMap<>();
    if (TextUtils.isEmpty(path)) {
      resultMap.put("status", "fail");
      resultMap.put("message", "路径不能为空");
      result.success(resultMap);
      return;
    }

    try {
      File file = new File(path);
      if (!file.exists()) {
        resultMap.put("status", "fail");
        resultMap.put("message", "安装包获取失败,请重新下载...");
        result.success(resultMap);
        return;
      }

      Intent intent = new Intent(Intent.ACTION_VIEW);
      Uri apkUri ;
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        String authority = registrar.context().getPackageName() + ".provider";
        apkUri = FileProvider.getUriForFile(registrar.context(), authority, file);
        // setFlags replaces all flags, so it has to come before the addFlags call below. Otherwise
        // NEW_TASK would be lost.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
        apkUri = Uri.fromFile(file);
      }
      if (apkUri != null) {
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        registrar.context().startActivity(intent);
        resultMap.put("status", "success");
      } else {
        resultMap.put("status", "fail");
        resultMap.put("message", "安装失败,请重新下载...");
      }
      result.success(resultMap);
    } catch (Exception e) {
      resultMap.put("status", "fail");
      resultMap.put("message", "安装错误，请稍后再试...");
      result.success(resultMap);
    }

  }

  /**
   * Requires key, iv and src all to be non-empty, and otherwise replies with fail. On success the
   * result field holds exactly what AESUtil.encrypt returns, and the status is success whatever
   * that value is.
   */
  private void doEncrypt(MethodCall call, Result result) {
    String key = call.argument("key");
    String iv = call.argument("iv");
    String src = call.argument("src");

    Map<String, Object> resultMap = new HashMap<>();
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(src)) {
      resultMap.put("status", "fail");
      resultMap.put("message", "入参有误");
    } else {
      String encrypt = AESUtil.encrypt(key, iv, src);
      resultMap.put("status", "success");
      resultMap.put("result", encrypt);
    }
    result.success(resultMap);
  }

  private void doDecrypt(MethodCall call, Result result) {
    String key = call.argument("key");
    String iv = call.argument("iv");
    String src = call.argument("src");
    // The reply has the same shape as doEncrypt's, with the value returned by AESUtil.decrypt
    // under result.
    Map<String, Object> resultMap = new HashMap<>();
    // Same checks as doEncrypt.
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(src)) {
      resultMap.put("status", "fail");
      resultMap.put("message", "入参有误");
    } else {
      String decrypt = AESUtil.decrypt(key, iv, src);
      resultMap.put("status", "success");
      resultMap.put("result", decrypt);
    }
    result.success(resultMap);
  }

}
