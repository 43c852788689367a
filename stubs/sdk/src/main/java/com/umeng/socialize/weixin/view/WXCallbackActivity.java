// Stand-in for the Umeng share SDK (com.umeng.socialize), used because no reachable registry serves it.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The screen WeChat returns to after a sign-in or share; with no WeChat here it just closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** A request WeChat sends to the app (none arrive here). */
    public void onReq(BaseReq req) {
    }
}
