/*
 * Handles the two buttons of a quick-join confirm popup. Sure enters the game room held in
 * dataBean, while no hands the whole candidate list back to manager.
 */
package com.brarofen.game.utils

import com.brarofen.android.uitl.AppUtil
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.hub.ChatRoomRouter

/**
 * description：快速加入sure回调
 */
class QuickJoinSureCallBack constructor(
        private val dataBean: GameRoomBean,
        private val manager: WebViewManager,
        private val dataBeans: List<GameRoomBean>) : BaseGameSureTextPop.BaseSureBack {

    override fun clickSure() {
        // This flag picks the entry path: either JoinGameUtils with entry params built from fid
        // and gameid, or a direct route to the Cocos activity that also passes type_icon.
        if (AppUtil.isNewJoinGame()) {
            JoinGameUtils.joinGame(null, JoinGameBean.configGameEntryParams(dataBean.fid, dataBean.gameid).isCheckRunGame(false))
        } else {
            ChatRoomRouter.routerToCocosAppActivityFromRoom(JoinGameBean(dataBean.fid, -1, dataBean.gameid, dataBean.type_icon))
        }
    }

    override fun clickNo() {
        manager.dealQuickJoinTableBean(dataBeans)
    }
}
