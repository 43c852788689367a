/*
 * Binds a list row for a room that already exists, showing its cover, name, star level, number,
 * chat name, type, status, player count and price or reward. It also handles taps on the enter
 * button. A tap reports the tab name and room type first, then asks the chat room service to join,
 * through one of two entry paths chosen by an app flag. Both paths tag the entry with tabIndexType
 * plus 3200.
 */
package com.brarofen.yuewan.adapter.findroom

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean
import java.util.HashMap

/**
 * Handles rows whose itemType is 1 by default. tabIndexType feeds the entrance type, and tabName
 * is sent as the report action.
 */
class CreatedRoomMultiItem(override val itemViewType: Int = 1, override val layoutId: Int = R.layout.item_follow_created_room,
                           private val tabIndexType:Int,private val tabName:String) : BaseItemProvider<WolfTablesListBean.DataBean>() {

    init {
        // The id must be registered here, or taps on it never reach onChildClick.
        addChildClickViewIds(R.id.tvEnterGame)
    }



    override fun convert(holder: BaseViewHolder, item: WolfTablesListBean.DataBean) {
        GlideTools.loadImageCenterCrop(context, item.imgCover,
                holder.getView(R.id.ivRoomIcon), 1,
                com.brarofen.android.R.color.base_transparent, com.brarofen.common.R.drawable.ic_default_header,
                com.brarofen.common.R.drawable.ic_default_header)

        holder.setText(R.id.tvRoomName, item.roomName)
        val ratingBar: WolfStarRatingBar = holder.getView(R.id.viewStar) as WolfStarRatingBar
        val roomLevelInfo = item.roomLevelInfo
        // The stars show only when level data exists and the level and temp star values are not
        // both zero. A 0/0 pair counts as having no rating.
        if (roomLevelInfo != null && !(roomLevelInfo.roomLevel == 0 && roomLevelInfo.tempStarLevel == 0)) {
            ratingBar.setCountNum(roomLevelInfo.tempStarLevel, roomLevelInfo.roomLevel)
            ratingBar.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the star bar's space, so the row layout does not
            // shift.
            ratingBar.visibility = View.INVISIBLE
        }
        holder.setText(R.id.tvRoomId, item.roomNum)
        var chatName = item.chatName
        // A name longer than five characters keeps its first five plus "...". For example,
        // "abcdefgh" becomes "abcde...", while "abcde" stays as it is.
        if (chatName.length>5){
            chatName =  chatName.substring(0, 5)
            chatName = "$chatName..."
        }
        holder.setText(R.id.tvCidName, chatName)
        holder.setText(R.id.tvRoomType, item.roomTypeDesc)
        // The state label appears only for roomStatus 1.
        holder.setVisible(R.id.tvRoomState, item.roomStatus == 1)
        holder.setText(R.id.tvPlayerNum, item.players.toString())

        //房间价格展示
        when {
            // A coin room takes priority and shows its entry price in needCoins with the gold
            // icon, whatever the reward fields hold.
            item.coinsRoom == 1 -> {
                holder.setVisible(R.id.ivIcGold, true)
                holder.setVisible(R.id.tvGoldValue, true)
                holder.setText(R.id.tvGoldValue, "${item.needCoins}")
                holder.setImageResource(R.id.ivIcGold, R.drawable.icon_gold_home)
            }
            // A reward type or amount of zero hides both the icon and the value.
            item.roomRewardCostType == 0 || item.roomRewardCosts == 0 -> {
                holder.setVisible(R.id.ivIcGold, false)
                holder.setVisible(R.id.tvGoldValue, false)
            }
            else -> {
                holder.setVisible(R.id.ivIcGold, true)
                holder.setVisible(R.id.tvGoldValue, true)
                holder.setText(R.id.tvGoldValue, "奖金${item.roomRewardCosts}")
                // Reward type 2 uses the gold icon, and any other nonzero type uses the diamond
                // icon. The amount is shown after the bonus prefix.
                holder.setImageResource(R.id.ivIcGold, if (item.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home)
            }
        }
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, item: WolfTablesListBean.DataBean, position: Int) {
        // Taps are ignored unless the context is a FragmentActivity, because both join calls need
        // an activity.
        val activity = if (context is FragmentActivity) (context as FragmentActivity) else null
        if(null!=activity) {
            when (view.id) {
                R.id.tvEnterGame -> {
                    // The report goes out before joining. Because addReport swallows its own
                    // exceptions, a reporting failure cannot stop the join.
                    addReport(tabName,"${item.roomType}")
                    // Picks the join path. Either way, nothing happens if the chat room service is
                    // not available.
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()?.let {
                            // The entrance type is offset by 3200. For example, tabIndexType 2
                            // gives 3202.
                            it.joinGame(activity, JoinGameBean.configGameEntryParams(item.roomNum.toInt(), item.cid, 1).entranceType(tabIndexType+3200))
                        }
                    } else {
                        // On the older path, the room is described as a bean, and that bean is
                        // passed to onGameInfoCheck as a JSON string.
                        val joinCocosRoomBean = JoinCocosRoomBean(item.roomNum.toInt(), item.cid, 1, -1, "")
                        joinCocosRoomBean.entrance_type=tabIndexType+3200
                        ARouterUtil.navigationChatRoomService()?.let {
                            it.onGameInfoCheck(activity, GsonUtil.toJson(joinCocosRoomBean), null, -1, true)
                        }
                    }

                }
            }
        }
    }
    /**
     * 子页面上报
     * */
    private fun addReport(action:String,nums:String) {
        // Builds a two-key map with action as the tab name and nums as the room type.
        try {
            val map = HashMap<String,String>()
            map["action"] = action
            map["nums"] = nums
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
