/*
 * Click handler that ignores repeated taps. It reports the "privilege" page name and then opens
 * UrlConfig.JueweiUrl in a web page through the chat-room service.
 */
package com.brarofen.usercenter.wolf.activity

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.util.UrlConfig

class UserCenterActivitySetUpListener4 : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View) {
        ReportEvenUtils.setPageNameAndReport("privilege")
        val chatRoomService = ARouterUtil.navigationChatRoomService()
        // If the service is not found, the click only reports the event.
        if (chatRoomService != null) {
            chatRoomService.startWebActivityForLY(
                UrlConfig.JueweiUrl, false, true, true
            )
        }
    }
}
