/*
 * Turns Umeng share callbacks into a status map on the Flutter Result kept from the share call:
 * success, error with the throwable's message, or cancel. onStart sends nothing, so the Dart
 * future completes only once an outcome arrives.
 */
package com.bralavia.flutter_umeng_plugin;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class UmengshareActionListener implements UMShareListener {

    private final Activity activity;
    /**
     * This is the single pending reply for the share call that created this listener.
     */
    private final MethodChannel.Result result;

    public UmengshareActionListener(Activity activity, MethodChannel.Result result) {
        this.activity = activity;
        this.result = result;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", "success");
        result.success(resultMap);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", "error");
        // getMessage may be null, and a null message is sent to Dart as null.
        resultMap.put("message", throwable.getMessage());
        result.success(resultMap);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", "cancel");
        result.success(resultMap);
    }
}
