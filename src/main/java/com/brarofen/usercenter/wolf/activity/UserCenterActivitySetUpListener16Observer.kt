/*
 * Handles the reply to a pet-room request. When the reply has error 0 and non-null data, it builds
 * a JoinInRoomBean from the data's typeid and channel, sets the clicked item's url as directH5Url,
 * and passes the bean as JSON to the chat-room service to open the room from the activity.
 */
package com.brarofen.usercenter.wolf.activity

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import com.brarofen.usercenter.mine.entity.UCenterPetRoomBean

class UserCenterActivitySetUpListener16Observer(
    private val item: UCenterHomeListBean.ItemListBean,
    private val activity: UserCenterActivity,
) : CommonObserver<UCenterPetRoomBean>() {

    override fun onNext(t: UCenterPetRoomBean) {
        super.onNext(t)
        // A non-zero error or null data ends the handler here, and nothing is shown to the user.
        if (0 == t.error && null != t.data) {
            val bean =
                JoinInRoomBean(t.data.typeid, t.data.channel, 0, true)
            bean.directH5Url = item.url
            bean.entrance_type = 101
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            if (chatRoomService != null) {
                chatRoomService.jumpChatRoomActivity(activity, null, GsonUtil.toJson(bean))
            }
        }
    }
}
