/*
 * Renders one started room in a delegate-based list and handles entering it. isForViewType claims
 * only data with itemType 1. convert fills the cover, name, star level, room number, truncated
 * chat name, type, state, player count and price badge. The enter button reports an event, then
 * passes a JSON JoinCocosRoomBean to the chat-room service's game check. The constructor's
 * itemType is a separate value from data.itemType and only sets entrance_type.
 */
package com.brarofen.yuewan.multiitem.followroom

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

/**
 * 动态-房间-已开播列表 item
 */
class CreatedRoomMultiItem constructor(
    val context : Context, val desc : String,val itemType: Int
) :
    ItemViewDelegate<WolfTablesListBean.DataBean> {


    /**
     * A null item gives false, so this delegate never binds null data.
     */
    override fun isForViewType(data: WolfTablesListBean.DataBean?, position: Int): Boolean {
        return data?.itemType == 1
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_follow_created_room
    }

    override fun convert(
        holder: ViewHolder?,
        data: WolfTablesListBean.DataBean?,
        position: Int,
    ) {
        // Both holder and data must be present, or nothing is bound.
        if (holder == null || data == null) {
            return
        }
        GlideTools.loadImageCenterCrop(
            context,
            data.imgCover,
            holder.getView<ImageView>(R.id.ivRoomIcon),
            1,
            R.color.tralation,
            R.drawable.ic_default_header,
            R.drawable.ic_default_header
        )

        holder.setText(R.id.tvRoomName, data.roomName)
        val viewStar = holder.getView<WolfStarRatingBar>(R.id.viewStar)
        val roomLevelInfo = data.roomLevelInfo
        // Stars appear only if either level is non-zero. Otherwise the view is INVISIBLE, not
        // GONE, so it keeps its layout space.
        if (roomLevelInfo != null && (roomLevelInfo.roomLevel != 0 || roomLevelInfo.tempStarLevel != 0)) {
            viewStar.setCountNum(roomLevelInfo.tempStarLevel, roomLevelInfo.roomLevel)
            viewStar.visibility = View.VISIBLE
        } else {
            viewStar.visibility = View.INVISIBLE
        }
        holder.setText(R.id.tvRoomId, data.roomNum)

        // Names longer than five characters are cut and suffixed; for example, "ABCDEFG" becomes
        // "ABCDE...", while "ABCDE" stays as is.
        var cidName = data.chatName
        if (cidName.length > 5) {
            cidName = "${cidName.substring(0, 5)}..."
        }
        holder.setText(R.id.tvCidName, cidName)
        holder.setText(R.id.tvRoomType, data.roomTypeDesc)
        // roomStatus 为 1 时显示房间状态
        holder.setVisible(R.id.tvRoomState, data.roomStatus == 1)
        holder.setText(R.id.tvPlayerNum, data.players.toString())
        //1 金币房
        if (data.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "${data.needCoins}")
            holder.setImageResource(
                R.id.ivIcGold,
                R.drawable.icon_gold_home
            )
        } else {
            // A reward badge needs both a non-zero cost type and a non-zero cost. Type 2 uses the
            // gold icon and any other type the diamond icon; for example, type 1 with cost 50
            // shows "奖金50" with the diamond.
            if (data.roomRewardCostType != 0 && data.roomRewardCosts != 0) {
                holder.setVisible(R.id.ivIcGold, true)
                holder.setVisible(R.id.tvGoldValue, true)
                holder.setText(R.id.tvGoldValue, "奖金${data.roomRewardCosts}")
                holder.setImageResource(
                    R.id.ivIcGold,
                    if (data.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home
                )
            } else {
                holder.setVisible(R.id.ivIcGold, false)
                holder.setVisible(R.id.tvGoldValue, false)
            }
        }

        // 进入房间
        holder.setOnClickListener(R.id.tvEnterGame) {
            val activity = context
            // Non-FragmentActivity contexts ignore the tap entirely, including the report.
            if (activity is FragmentActivity) {
                addReport(desc,data.roomType.toString())
                // roomNum is parsed with toInt, so it must be numeric text.
                val joinRoomBean = JoinCocosRoomBean(
                    data.roomNum.toInt(),
                    data.cid,
                    1,
                    -1,
                    ""
                )
                // The entrance code is offset from the constructor's itemType; for example,
                // itemType 5 gives 3205.
                joinRoomBean.entrance_type = itemType+3200

                // If the router finds no chat-room service, the safe call does nothing.
                ARouterUtil.navigationChatRoomService()
                    ?.onGameInfoCheck(
                        context as Activity,
                        GsonUtil.toJson(joinRoomBean),
                        null, -1,true)
            }

        }
    }

    /**
     * Sends one report with keys action and nums; a failed report only prints the stack trace and
     * does not stop the room entry.
     */
    private fun addReport(action: String,nums : String) {
        try {
            val rptMap = HashMap<String, String>()
            rptMap["action"] = action
            rptMap["nums"] = nums
            ReportEvenUtils.reportEven(rptMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
