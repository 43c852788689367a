/*
 * Receives the callback intent from the Douyin open SDK, turns a share response into a toast, and
 * closes itself. onCreate builds the API object and hands the launching intent to handleIntent,
 * with this activity as the handler, which then calls onResp or onErrorIntent. Both of those
 * finish the activity, so it never stays on screen.
 */
package com.brarofen.game.werewolf.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.brarofen.android.uitl.BaseToastUtils;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DouYinOpenApi create = DouYinOpenApiFactory.create(this);
        this.douYinOpenApi = create;
        create.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type 4 are cast to Share.Response; a response of any other type shows
        // nothing but still finishes the activity.
        if (baseResp.getType() == 4) {
            Share.Response response = (Share.Response) baseResp;
            Log.e("shellray", "分享失败,errorCode: " + response.errorCode + "subcode" + response.subErrorCode + " Error Msg : " + response.errorMsg);
            // Error code 0 shows a success toast, -2 a cancelled toast, and every other code a
            // failure toast.
            if (response.errorCode == 0) {
                BaseToastUtils.getInstance().showToast("分享成功");
            } else if (response.errorCode == -2) {
                BaseToastUtils.getInstance().showToast("分享取消");
            } else {
                BaseToastUtils.getInstance().showToast("分享失败");
            }
        }
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", 1).show();
        finish();
    }
}
