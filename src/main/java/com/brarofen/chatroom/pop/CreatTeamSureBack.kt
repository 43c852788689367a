/*
 * On confirm, hands the team socket bean to the popup's result callback, if one is set, then
 * dismisses the popup; cancel does nothing.
 */
package com.brarofen.chatroom.pop

import com.brarofen.chatroom.bean.message.CreatTeamSocketBean

class CreatTeamSureBack(private val pop: RoomCreatTeamPop, private val creatTeamSocketBean: CreatTeamSocketBean) : BaseSureTextPop.BaseSureBack {

    override fun clickSure() {
        pop.mCreatResultCallBack?.creatResultCallBack(creatTeamSocketBean)
        pop.dismiss()
    }

    override fun clickNo() {
    }
}
