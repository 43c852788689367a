/*
 * Shows the row for a user with no room yet, offering two buttons. One opens the chat room
 * service's room creation and the other opens its offline room creation.
 */
package com.brarofen.yuewan.adapter.findroom

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.common.router.ARouterUtil
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

/**
 * 没开房间
 */
class NoCreateRoomMultiItem(override val itemViewType: Int = 2, override val layoutId: Int = R.layout.item_follow_no_created_room) : BaseItemProvider<WolfTablesListBean.DataBean>() {

    init {
        // Both button ids are registered here, so their taps reach onChildClick.
        addChildClickViewIds(R.id.tvCreateRoom,R.id.tvCreateOfflineRoom)
    }



    /**
     * The row shows no item data, so binding has nothing to set.
     */
    override fun convert(holder: BaseViewHolder, item: WolfTablesListBean.DataBean) {

    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: WolfTablesListBean.DataBean, position: Int) {
        // Taps do nothing unless the context is a FragmentActivity, and nothing happens if the
        // service is unavailable.
        val activity = if (context is FragmentActivity) (context as FragmentActivity) else null
        if(null!=activity) {
            when(view.id){
                R.id.tvCreateRoom->{
                    ARouterUtil.navigationChatRoomService()?.let {
                        // Opens room creation with the arguments 0 and 1. The offline button below
                        // passes the same arguments to the offline variant.
                        it.showGameTableCreate(activity,0,1)
                    }
                }
                R.id.tvCreateOfflineRoom->{
                    ARouterUtil.navigationChatRoomService()?.let {
                        it.showGameOfflineTableCreate(activity,0,1)
                    }
                }
            }

        }
    }
}
