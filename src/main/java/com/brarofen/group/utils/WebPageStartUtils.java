/*
 * Opens a target chosen by jumpType from a configured link: 1 opens jumpUrl in an in-app web page
 * through the chat room service, 2 opens it in an external browser, 3 opens a user's page and 6
 * opens a private chat with jumpUrl as the target. Any other value does nothing.
 */
package com.brarofen.group.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.activity.CanyonUserSpaceActivity;

public class WebPageStartUtils {


    public static void startWebPage(Activity activity, String jumpUrl, int jumpType) {
        if (jumpType == 1) {
            // A null router service skips the jump silently.
            if (null != ARouterUtil.navigationChatRoomService()) {
                ARouterUtil.navigationChatRoomService().startWebActivity(jumpUrl, false);
            }
        } else if (jumpType == 2) {  //跳转浏览器界面
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri url = Uri.parse(jumpUrl);//网址
            intent.setData(url);
            activity.startActivity(intent);
        } else if (jumpType == 3) {  //跳转个人主页
            try {
                // Platform "54" opens the local user space activity; other platforms go through
                // the common user center service.
                if ("54".equals(PlatformUtil.getPlatform())) {
                    Intent intent = new Intent(activity, CanyonUserSpaceActivity.class);
                    // jumpUrl must hold a decimal user id. A non-numeric value is reported
                    // with a toast instead of opening the page.
                    intent.putExtra("userId", Integer.parseInt(jumpUrl));
                    activity.startActivity(intent);
                } else {
                    if (null != ARouterUtil.navigationCommonUserCenterService()) {
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(Integer.parseInt(jumpUrl));
                    }
                }
            } catch (NumberFormatException e) {
                BaseToastUtils.getInstance().showToast("banner配置出错啦");
            }
        } else if (jumpType == 6) {  //跳转私聊
            // Any exception from the chat service is reported with the same toast as a bad user
            // id.
            try {
                if (null != ARouterUtil.navigationImService()) {
                    ARouterUtil.navigationImService().startP2PMessageActivity(false, jumpUrl);
                }
            } catch (Exception e) {
                BaseToastUtils.getInstance().showToast("banner配置出错啦");
            }
        }
    }
}
