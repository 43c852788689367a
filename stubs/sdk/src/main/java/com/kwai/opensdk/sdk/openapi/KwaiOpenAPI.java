// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoClip;
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil;

import java.util.UUID;

/**
 * The Kwai open API. Kwai's cloud is not reachable here: a share is handed to the installed Kwai
 * app with a send intent, and the listener hears errorCode 100 when it was handed on, -1 when no
 * Kwai app is installed.
 */
public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private OpenSdkConfig config = new OpenSdkConfig.Builder().build();
    private IKwaiAPIEventListener listener;

    public KwaiOpenAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config == null ? new OpenSdkConfig.Builder().build() : config;
    }

    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean isAppSupportUri(Context context, BaseReq req) {
        return KwaiPlatformUtil.getPackageNameByReq(context, req) != null;
    }

    public boolean sendReq(BaseReq req, Activity activity) {
        String pkg = KwaiPlatformUtil.getPackageNameByReq(activity, req);
        BaseResp resp = new BaseResp(req instanceof SingleVideoClip.Req ? SingleVideoClip.COMMAND : "");
        resp.transaction = req.transaction;
        boolean sent = false;
        if (pkg != null && req instanceof SingleVideoClip.Req && ((SingleVideoClip.Req) req).mediaInfo != null
                && ((SingleVideoClip.Req) req).mediaInfo.mMultiMediaAssets != null
                && !((SingleVideoClip.Req) req).mediaInfo.mMultiMediaAssets.isEmpty()) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setPackage(pkg);
            send.setType("video/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(((SingleVideoClip.Req) req).mediaInfo.mMultiMediaAssets.get(0)));
            if (config.newTaskFlag) {
                send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                activity.startActivity(send);
                sent = true;
            } catch (android.content.ActivityNotFoundException e) {
                sent = false;
            }
        }
        resp.platform = pkg;
        resp.errorCode = sent ? 100 : -1;
        resp.errorMsg = sent ? "" : "快手未安装";
        if (listener != null) {
            listener.onRespResult(resp);
        }
        return sent;
    }

    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        this.listener = listener;
    }

    public void removeKwaiAPIEventListerer() {
        listener = null;
    }
}
