/*
 * Binds each follow-up room item to a hall row showing an optional cover image, two text fields, a
 * playing badge, a coin price and a nested avatar strip. The avatar URLs are copied and padded
 * with empty strings up to maxGamer, so the strip shows one slot per seat. Each bind gives the
 * nested RecyclerView a fresh AvatarAdapter holding that padded list, and AvatarAdapter loads
 * images only for non-empty entries.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp

class FollowUpRoomItemAdapter :
    BaseQuickAdapter<FollowUpRoomListItemDataResp, BaseViewHolder>(R.layout.room_item_follow_up_hall) {
    override fun convert(holder: BaseViewHolder, item: FollowUpRoomListItemDataResp) {
        if (!item.url.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.ivNetImg).loadCropRectImg(item.url)
            holder.setGone(R.id.ivNetImg, false)
        } else {
            holder.setGone(R.id.ivNetImg, true)
        }
        holder.setText(R.id.tvTabName, item.roomDesc)
        holder.setText(R.id.tvRoomDesc, item.roomName)
        // The playing badge shows only when roomStatus is 2.
        holder.setGone(R.id.tvGaming, item.roomStatus != 2)
        // The coin text and icon appear only for coin rooms that also have a coinNum.
        holder.setVisible(R.id.tvCoinCount, item.isCoin && item.coinNum != null)
        holder.setVisible(R.id.ivCoin, item.isCoin && item.coinNum != null)
        val imgs = item.imgs?.toMutableList() ?: mutableListOf()
        // For example, maxGamer 6 with 4 images adds 2 empty slots; if there are more images than
        // maxGamer, count is negative and nothing is added.
        val count = item.maxGamer - imgs.size
        if (count > 0) {
            for (i in 0 until count) {
                imgs.add("")
            }
        }
        val llCoin = holder.getView<LinearLayout>(R.id.llCoin)
        // 设置价格
        if (item.isCoin && item.coinNum != null) {
            llCoin.visibility = View.VISIBLE
            holder.setText(R.id.tvCoinCount, item.coinNum)
        } else {
            llCoin.visibility = View.GONE
        }
        val rvRoomNum = holder.getView<RecyclerView>(R.id.rvRoomNum)
        // A new adapter is created on every bind and replaces whatever the recycled row held.
        val avatarAdapter = AvatarAdapter()
        rvRoomNum.adapter = avatarAdapter

        avatarAdapter.setNewInstance(imgs)
    }


    class AvatarAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.room_item_follow_up_room_number) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // item才代表adapter中的一条数据
            if (item.isNotEmpty()) {
                holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item)
            }
        }
    }
}
