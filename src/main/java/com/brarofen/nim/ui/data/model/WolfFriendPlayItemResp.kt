/*
 * Pairs a user with a row type so a multi-type list adapter can choose each row's layout.
 */
package com.brarofen.nim.ui.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType takes one of the companion constants below, and data can be replaced later.
 */
class WolfFriendPlayItemResp(override val itemType: Int, var data: WolfFriendFriendUser) :
    MultiItemEntity {
    companion object {
        const val FRIEND = 1 //常一起玩的用户
        const val REC_FRIEND = 3  //推荐用户
        const val TITLE = 2 //标题
        const val EMPTY = 0 //空布局
    }

}
