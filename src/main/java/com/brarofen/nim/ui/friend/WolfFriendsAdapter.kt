/*
 * Binds the typed rows that WolfFriendFragment builds, with one layout per item type; types 1 and
 * 3 share the user-row layout and the same binding. convert fills only those user rows, while the
 * placeholder and title layouts stay static. The child view ids registered in init are the views
 * whose clicks reach the fragment's item-child click listener.
 */
package com.brarofen.nim.ui.friend

import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.WolfFriendPlayItemResp

class WolfFriendsAdapter : BaseMultiItemQuickAdapter<WolfFriendPlayItemResp, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: WolfFriendPlayItemResp) {
        // Types 0 and 2 need no data binding and are skipped.
        if (item.itemType == 1 || item.itemType == 3) {
            // A row with null data keeps whatever its recycled view last showed.
            if (item.data == null) return
            var avatarUrl = item.data.avatar
            GlideTools.loadImageCenterCrop(
                context,
                avatarUrl,
                holder.getView(R.id.iv_friend_header),
                1,
                com.brarofen.android.R.color.base_transparent,
                R.drawable.nim_avatar_defalut_dian,
                R.drawable.nim_avatar_defalut_dian
            )
            holder.setText(R.id.tv_friend_name, item.data.userName)
            holder.setText(R.id.tv_rating_name, item.data.ratingName)
            holder.setVisible(R.id.ivGamePlaying,item.data.inGame)
            // A positive count is shown, so 5 gives "一起玩过5局"; zero or a negative count shows the
            // not-yet-played text instead.
            if (item.data.togetherCount > 0) {
                holder.setText(R.id.tvTogetherPlayDes, "一起玩过" + item.data.togetherCount + "局")
            } else {
                holder.setText(R.id.tvTogetherPlayDes, "还没有一起玩过")
            }
            // sex 1 uses the boy icon, and every other value, including 0, uses the girl icon.
            holder.setImageResource(
                R.id.iv_friend_sex,
                if (item.data.sex == 1) R.drawable.nim_ic_wolf_sex_boy else R.drawable.nim_ic_wolf_sex_girl
            )
            // The follow-room button appears only for a non-empty roomNum; the fragment still
            // joins only when that value parses to a positive id.
            holder.setVisible(R.id.flFollowRoom, !TextUtils.isEmpty(item.data.roomNum))
            if (!TextUtils.isEmpty(item.data.roomNum)) {
                holder.setText(R.id.tv_table_type_des, item.data.roomTypeDesc)
            } else {
                // Without a room number, the description still shows when cid is positive;
                // otherwise it is set to a single space.
                if (item.data.cid > 0) {
                    holder.setText(R.id.tv_table_type_des, item.data.roomTypeDesc)
                } else {
                    holder.setText(R.id.tv_table_type_des, " ")
                }
            }
        }
    }

    /**
     * These type ids must match the ones the fragment assigns to WolfFriendPlayItemResp rows.
     */
    init {
        addItemType(0, R.layout.item_wolfapp_friend_empty_view)
        addItemType(1, R.layout.item_wolfapp_friend_play)
        addItemType(2, R.layout.item_wolfapp_friend_play_title)
        addItemType(3, R.layout.item_wolfapp_friend_play)
        addChildClickViewIds(
            R.id.cd_friend_header,
            R.id.itemRoot,
            R.id.tvToPlayAttention,
            R.id.flFollowRoom,
            R.id.tv_table_type_des,
            R.id.ivChatIcon
        )
    }
}
