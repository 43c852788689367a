/*
 * Handles app-link launches. initData reads "typeid" and "channel" from the intent URI, sends
 * users with no stored cookie to the splash screen, and otherwise closes the open activities and
 * opens home with the parsed type id and channel. Whenever a URI is present, every branch finishes
 * this screen.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

public class AppLinkActivity extends BaseAppActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_applink;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        getSharedData();
    }

    /**
     * 获取通用链接传过来的信息
     */
    private void getSharedData() {
        //第一步 获取intent
        Intent intent = getIntent();
        //第二步 获取intent中所需要的数据
        Uri data = intent.getData();

        Log.d("shared_log", "uri:" + data);
        //读取url中的 typeid 和 channel 参数
        if (data != null) {
            // getQueryParameter gives null for an absent parameter. A missing or non-numeric
            // typeid closes this screen below without opening home.
            String mTypeId = getValueByName(data, "typeid");
            String channel = getValueByName(data, "channel");

            //检查是否登录，未登录 则跳转启动页面
            if (MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE).isEmpty()) {
                ModelYue.routerToSplash();
                finish();
                return;
            }

            int typeId;
            try {
                // "12" gives 12. Null or text like "a1" throws NumberFormatException, and the
                // screen closes.
                typeId = Integer.parseInt(mTypeId);
            } catch (NumberFormatException e) {
                finish();
                return;
            }

            // Clears the activity stack and any HomeActivity, then opens home with
            // FLAG_ACTIVITY_CLEAR_TOP and the link values.
            AppManager.getAppManager().killAll();
            AppManager.getAppManager().killActivity(HomeActivity.class);
            ModelYue.routerToHomeActivityFromAppLink(Intent.FLAG_ACTIVITY_CLEAR_TOP, true, typeId,channel);
            finish();
        }
    }

    private String getValueByName(Uri uri, String name) {
        return uri.getQueryParameter(name);
    }


    /**
     * Takes the text after the first '?' (with none, indexOf gives -1 and the whole string is
     * used), splits it on '&' and returns the first pair containing the name, minus "name=". For
     * example "x?typeid=3&channel=w" with "channel" gives "w"; with no match it gives "".
     */
    private String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

}
