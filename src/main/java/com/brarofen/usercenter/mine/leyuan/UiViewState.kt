/*
 * Holds one immutable snapshot of the page: user, battle, card data, a one-off toast text and the
 * bottom buttons. Every field has a default, so new states are made with copy().
 */
package com.brarofen.usercenter.mine.leyuan

import com.brarofen.usercenter.mine.entity.NewCardBean
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import com.brarofen.usercenter.mine.leyuan.bean.BattleInfo
import com.brarofen.usercenter.mine.leyuan.bean.UserInfo

/**
 * bottomButtons defaults to the view model's preloaded list, and every defaulted state shares that
 * same mutable instance.
 */
data class UiViewState(
        /**
         * 用户信息
         */
        val userInfo: UserInfo? = null,

        /**
         * 对战信息
         */
        val battleInfo: BattleInfo? = null,

        val toastString: String? = null,


        /**
         * 底部按钮
         */
        val bottomButtons: MutableList<UCenterHomeListBean.ItemListBean> = LYMinePageViewModel.preloadItemData,

        /**
         * 卡片信息
         */
        val newCardBean: NewCardBean? = null
)
