/*
 * Shows the row with only an offline-room creation button. Tapping it opens the chat room
 * service's offline room creation.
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
 * 无离线房
 */
class NoOfflineRoomMultiItem(override val itemViewType: Int = -2, override val layoutId: Int = R.layout.item_follow_no_offline_only_room) : BaseItemProvider<WolfTablesListBean.DataBean>() {

    init {
        // Only this id is registered, so it is the only child tap this row handles.
        addChildClickViewIds(R.id.tvCreateOfflineRoom)
    }



    override fun convert(holder: BaseViewHolder, item: WolfTablesListBean.DataBean) {

    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: WolfTablesListBean.DataBean, position: Int) {
        // Taps are ignored unless the context is a FragmentActivity. A missing chat room service
        // also turns the tap into a no-op.
        val activity = if (context is FragmentActivity) (context as FragmentActivity) else null
        if(null!=activity) {
            when(view.id){
                R.id.tvCreateOfflineRoom->{
                    ARouterUtil.navigationChatRoomService()?.let {
                        it.showGameOfflineTableCreate(activity,0,1)
                    }
                }
            }

        }
    }
}
