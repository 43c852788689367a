/*
 * Shows the row for items with itemType 2 and wires two buttons. One opens the online room creator
 * and the other the offline room creator. convert binds only click listeners and never reads the
 * bean.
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
 * 动态-房间-未开播 item
 */
class NoCreateRoomMultiItem constructor(val context: Context) :
    ItemViewDelegate<WolfTablesListBean.DataBean> {


    override fun isForViewType(data: WolfTablesListBean.DataBean?, position: Int): Boolean {
        return data?.itemType == 2
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_follow_no_created_room
    }

    override fun convert(holder: ViewHolder?, bean: WolfTablesListBean.DataBean?, position: Int) {
        // 创建房间
        holder?.setOnClickListener(R.id.tvCreateRoom) {
            val activity = context
            if (activity is FragmentActivity) {

              ARouterUtil.navigationChatRoomService()?.showGameTableCreate(activity,0,1)

                }
            }

        // 创建房间
        holder?.setOnClickListener(R.id.tvCreateOfflineRoom) {
            val activity = context
            if (activity is FragmentActivity) {
                    ARouterUtil.navigationChatRoomService()?.showGameOfflineTableCreate(activity,0,1)

                }
            }

    }
}
