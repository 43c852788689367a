/*
 * Shows the row for items with itemType -2; it has a single button that opens the offline table
 * creator. Nothing from the bean is displayed.
 */
package com.brarofen.yuewan.multiitem.followroom

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.common.router.ARouterUtil
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

/**
 * 动态-房间-本地无下载狼妖镜 item
 */
class NoOfflineRoomOnlyMultiItem constructor(val context: Context) :
    ItemViewDelegate<WolfTablesListBean.DataBean> {


    override fun isForViewType(data: WolfTablesListBean.DataBean?, position: Int): Boolean {
        return data?.itemType == -2
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_follow_no_offline_only_room
    }

    /**
     * A null holder skips binding. The tap acts only when the context is a FragmentActivity and
     * the chat-room service resolves.
     */
    override fun convert(holder: ViewHolder?, bean: WolfTablesListBean.DataBean?, position: Int) {
        // 创建房间
        holder?.setOnClickListener(R.id.tvCreateOfflineRoom) {

            val activity = context
            if (activity is FragmentActivity) {
                ARouterUtil.navigationChatRoomService()?.showGameOfflineTableCreate(activity,0,1)

                }
        }

    }
}
