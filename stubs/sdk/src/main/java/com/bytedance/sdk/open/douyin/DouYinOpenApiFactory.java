// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Makes the Douyin API for an activity. Douyin's cloud is not reachable here: the API only
 * checks whether the Douyin app is installed and hands a video share to it with a send intent.
 */
public class DouYinOpenApiFactory {
    static final String PACKAGE_DOUYIN = "com.ss.android.ugc.aweme";
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(PACKAGE_DOUYIN, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean share(Share.Request request) {
                if (config == null || !isAppInstalled() || request == null || request.mMediaContent == null
                        || request.mMediaContent.mMediaObject == null
                        || request.mMediaContent.mMediaObject.mVideoPaths == null
                        || request.mMediaContent.mMediaObject.mVideoPaths.isEmpty()) {
                    return false;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setPackage(PACKAGE_DOUYIN);
                send.setType("video/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.parse(request.mMediaContent.mMediaObject.mVideoPaths.get(0)));
                try {
                    activity.startActivity(send);
                    return true;
                } catch (android.content.ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra("_aweme_open_sdk_params_error_code")) {
                    if (handler != null) {
                        handler.onErrorIntent(intent);
                    }
                    return false;
                }
                Share.Response response = new Share.Response();
                response.errorCode = intent.getIntExtra("_aweme_open_sdk_params_error_code", -1);
                response.errorMsg = intent.getStringExtra("_aweme_open_sdk_params_error_msg");
                handler.onResp(response);
                return true;
            }
        };
    }
}
