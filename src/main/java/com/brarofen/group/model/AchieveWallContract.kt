/*
 * Declares the achievement wall MVP contract: the presenter side adds no methods, and the view
 * receives either the list of grade cards or an error callback.
 */
package com.brarofen.group.model

import com.brarofen.android.ui.contract.BaseMvpContract
import com.brarofen.group.bean.AchieveWall2Bean

import java.util.ArrayList

interface AchieveWallContract {
    interface Present : BaseMvpContract.BaseMvpPresent

    interface View : BaseMvpContract.BaseMvpView {
        /**
         * 返回卡片的类型列表
         */
        fun returnCards(tabs: ArrayList<AchieveWall2Bean.AchieveGradeCardsInfo>)

        /**
         * 请求失败
         */
        fun dataError()
    }
}
