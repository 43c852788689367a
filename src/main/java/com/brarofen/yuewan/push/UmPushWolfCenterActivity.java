/*
 * Receives pushes opened through the push SDK's click activity and forwards them. onMessage sends
 * the user to phone login when the stored cookie is empty. Otherwise it opens the home screen in a
 * new task with the message body, and in both cases it finishes itself.
 */
package com.brarofen.yuewan.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.R;
import com.umeng.message.UmengNotifyClickActivity;

public class UmPushWolfCenterActivity extends UmengNotifyClickActivity {
    private static String TAG = UmPushWolfCenterActivity.class.getName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // isLogin is true when the cookie is empty, and that case leads to the login screen.
        boolean isLogin = TextUtils.isEmpty(MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
        String body = intent.getStringExtra("body");
        if (isLogin) {
            // 登录
            ModelLogin.routerToPhoneLoginNewTask();
            finish();
        } else {
            // The raw "body" JSON is handed to the home screen, which is then responsible for
            // acting on it.
            ModelYue.routerToHomeActivityWithFlag(Intent.FLAG_ACTIVITY_NEW_TASK, body);
            finish();
        }
    }


}
