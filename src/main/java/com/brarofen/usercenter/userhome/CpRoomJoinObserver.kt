/*
 * Handles the room response for the user home page: when error is 0 and data is present, it either
 * opens the chat room activity with a JSON-serialized JoinInRoomBean or opens the returned url as
 * a web page. Any other response does nothing, and so does a null navigation service.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean

class CpRoomJoinObserver(private val activity: UserHomePageActivity) :
    CommonObserver<UCenterCPRoomBean>() {

    override fun onNext(uCenterCPRoomBean: UCenterCPRoomBean) {
        super.onNext(uCenterCPRoomBean)
        if (uCenterCPRoomBean.error == 0) {
            val dataBean: UCenterCPRoomBean.DataBean? = uCenterCPRoomBean.data
            if (dataBean != null) {
                // An isOwn of exactly 1 selects the chat room path; any other value falls back to
                // the url, which is skipped when null or empty.
                if (dataBean.isOwn == 1) {
                    //有房间
                    val joinInRoomBean = JoinInRoomBean(dataBean.typeid, dataBean.channel,0,true)
                    joinInRoomBean.cpH5url = dataBean.url
                    joinInRoomBean.live = dataBean.live
                    //CPjoin
                    joinInRoomBean.entrance_type = 28
                    ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(activity,null,
                        GsonUtil.toJson(joinInRoomBean))
                } else {
                    //走H5
                    if (!dataBean.url.isNullOrEmpty()) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(dataBean.url,false)
                    }
                }
            }
        }
    }
}
