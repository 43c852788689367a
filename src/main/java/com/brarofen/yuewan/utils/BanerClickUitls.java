/*
 * Routes a banner tap by its type code. Types 1 and 12 open htmlurl in the in-app web activity, 2
 * hands it to an external ACTION_VIEW intent, and 6 treats it as a room id. Any other type is
 * ignored.
 */
package com.brarofen.yuewan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.PublicUtils;

public class BanerClickUitls {
    public static void clickItem(int type, String htmlurl, Context context) {
        //1网页 2浏览器 6语音直播 12更多
        if (type == 1) {// 网页
            ARouterUtil.navigationChatRoomService().startWebActivity(htmlurl, false);
        } else if (type  ==2) {//浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(htmlurl));
            context.startActivity(intent);
        } else if (type  ==6) {
            // For type 6, htmlurl must hold an integer; a non-numeric value makes parseInt throw
            // NumberFormatException.
            int roomid=Integer.parseInt(htmlurl);
            PublicUtils.onClickBannerJumpRoom(context,roomid);
        } else if (type  ==12) {
            ARouterUtil.navigationChatRoomService().startWebActivity(htmlurl,false);//更多
        }
    }
}
