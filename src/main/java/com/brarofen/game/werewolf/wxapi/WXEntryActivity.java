/*
 * Extends the share SDK's WeChat callback activity; a request of type 4 also routes to the splash
 * screen and closes this activity.
 */
package com.brarofen.game.werewolf.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.brarofen.common.router.yuewan.ModelYue;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        if (baseReq.getType() != 4) {
            return;
        }
        ModelYue.routerToSplash();
        finish();
    }
}
