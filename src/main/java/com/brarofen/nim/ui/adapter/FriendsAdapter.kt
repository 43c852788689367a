/*
 * Binds FriendUser rows in a multi-type list, where itemType picks the layout: 0 and 4 share the
 * friend-row layout, and 1, 2 and 3 each get their own. Only 0 and 4 get full user cards. Type 4
 * is the invitation variant, with an entry button and an invite line. Type 0 shows chat, play
 * count, room and online status. The constructor's uiType and the mutable isImTab flag choose the
 * empty texts, the header divider, the background and the new tag. Clicks on the registered child
 * views reach whatever listeners the host sets on the adapter.
 */
package com.brarofen.nim.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.FriendUser

/**
 * 好友Adapter
 */

class FriendsAdapter(private val uiType: FriendUiType = FriendUiType.Friend) :
    BaseMultiItemQuickAdapter<FriendUser, BaseViewHolder>(null) {


    /**
     * Read only inside convert for empty and header rows, so a change shows only on rows bound
     * afterwards.
     */
    var isImTab = false

    init {
        // The numbers must match FriendUser.itemType. Types 0 and 4 share one layout, so convert
        // sets each differing view on both paths; otherwise a recycled holder would keep the other
        // type's state.
        addItemType(0, R.layout.nim_item_friend_play)
        addItemType(1, R.layout.nim_item_ly_friend_together_head)
        addItemType(2, R.layout.nim_item_ly_empty)
        addItemType(3, R.layout.nim_item_ly_data_change)
        addItemType(4, R.layout.nim_item_friend_play)
        // Clicks on these ids go to the adapter's item-child click listener, and a long press on
        // root goes to the long-click listener; the host tells them apart by view id.
        addChildClickViewIds(R.id.ivAvatar)
        addChildClickViewIds(R.id.tvChange)
        addChildClickViewIds(R.id.ivMessage)
        addChildClickViewIds(R.id.tvAreaName)
        addChildClickViewIds(R.id.tvEntry)
        addChildLongClickViewIds(R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: FriendUser) {
        // Types 1, 2 and 3 carry no user data: they get their small setup and return before any
        // avatar or user field is read.
        if (item.itemType != 0 && item.itemType != 4) {
            when (item.itemType) {
                2 -> {
                    // isImTab wins over uiType: in the IM tab the empty row always reads the
                    // no-messages text, whatever uiType is.
                    if (isImTab) {
                        holder.setText(R.id.tvEmpty, "你还没有消息哦~")
                    } else {
                        if (uiType == FriendUiType.RecentFriend) {
                            holder.setText(R.id.tvEmpty, "最近还没有玩过哦~")
                        } else {
                            holder.setText(R.id.tvEmpty, "你还没有好友哦~")
                        }
                    }
                }
                // On the header row, the divider shows only in the IM tab.
                1 -> {
                    if (isImTab) {
                        holder.setVisible(R.id.itemLine, true)
                    } else {
                        holder.setVisible(R.id.itemLine, false)
                    }
                }
                else -> {
                }
            }
            return
        }

        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)

        GlideTools.loadImageCenterCrop(
            ivAvatar.context,
            item.avatar,
            holder.getView(R.id.ivAvatar),
            1,
            com.brarofen.android.R.color.base_f2f2f2,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer
        )

        val ivBg = holder.getView<ImageView>(R.id.ivBg)
        // The pinned background and new tag apply only to type 0 rows in the Friend list. Every
        // other case resets both, because recycled holders may still carry them. For example,
        // isTop 1 with is_new 1 gives friend1 plus the tag under Friend, but friend2 and no tag
        // under RecentFriend.
        if (uiType == FriendUiType.Friend && item.itemType == 0) {
            if (item.isTop == 1) {
                ivBg.setBackgroundResource(R.drawable.nim_ly_bg_item_friend1)
            } else {
                ivBg.setBackgroundResource(R.drawable.nim_ly_bg_item_friend2)
            }

            if (item.is_new == 1)
                holder.setVisible(R.id.ivNewTag, true)
            else
                holder.setVisible(R.id.ivNewTag, false)

        } else {
            holder.setVisible(R.id.ivNewTag, false)
            ivBg.setBackgroundResource(R.drawable.nim_ly_bg_item_friend2)
        }

        //等级图标
        GlideTools.loadImageCenterCrop(
            ivAvatar.context,
            item.rankImg,
            holder.getView(R.id.ivLabel),
            1,
            com.brarofen.android.R.color.base_f2f2f2,
            com.brarofen.android.R.color.base_f2f2f2,
            com.brarofen.android.R.color.base_f2f2f2
        )
        val ivSex = holder.getView<ImageView>(R.id.ivSex)//性别
        val tvStatus = holder.getView<RoundTextView>(R.id.tvStatus)//在线状态
        val tvTogetherPlayCount2 = holder.getView<TextView>(R.id.tvTogetherPlayCount2)

        // Any sex value other than 1 shows the girl icon.
        if (item.sex == 1) {
            ivSex.setImageResource(R.drawable.nim_ly_ic_boy)
        } else {
            ivSex.setImageResource(R.drawable.nim_ly_ic_girl)
        }
        val tvTag = holder.getView<RoundTextView>(R.id.tvTag)//标签
        val tvTag2 = holder.getView<RoundTextView>(R.id.tvTag2)//标签2
        // In invitation rows the background shrinks to 95dp and the second tag slot is used. Chat,
        // play count, room and status are hidden.
        if (item.itemType == 4) {
            //邀请
            val params = ivBg.layoutParams as ConstraintLayout.LayoutParams
            params.height = DimensionUtil.dp2px(95F)
            ivBg.layoutParams = params

            tvTag.visibility = View.GONE
            // A null or empty title hides the badge, and titleColor is parsed only when a title
            // exists.
            if (item.titleName.isNullOrEmpty()) {
                tvTag2.visibility = View.GONE
            } else {
                tvTag2.text = item.titleName
                tvTag2.delegate.backgroundColor =
                    ColorUtils.parseColor(item.titleColor)
                tvTag2.visibility = View.VISIBLE
            }
            //邀请你玩的房间
            if (item.templateName.isNullOrEmpty()) {
                // INVISIBLE keeps the line's space in invitation rows, while normal rows remove it
                // with GONE.
                tvTogetherPlayCount2.visibility = View.INVISIBLE
            } else {
                tvTogetherPlayCount2.visibility = View.VISIBLE
                // For example, templateName "X" gives "邀请你玩 X", with the prefix and the room name
                // in two different colours.
                SpanUtils.with(tvTogetherPlayCount2)
                    .append("邀请你玩")
                    .setForegroundColor(ResUtil.getColor(R.color.nim_bg_807a72))
                    .append(" ")
                    .append(item.templateName)
                    .setForegroundColor(ResUtil.getColor(R.color.nim_color_f29200))
                    .create()
            }

            holder.setVisible(R.id.tvEntry, true)

            holder.setVisible(R.id.ivMessage, false)
            holder.setVisible(R.id.tvTogetherPlayCount, false)
            holder.setVisible(R.id.tvAreaName, false)
            tvStatus.visibility = View.GONE

        } else {
            //非邀请
            val params = ivBg.layoutParams as ConstraintLayout.LayoutParams
            // The height is set on every bind, because the same holder may have been shrunk to
            // 95dp as an invitation row.
            params.height = DimensionUtil.dp2px(109F)
            ivBg.layoutParams = params


            // This mirrors the invitation branch: the first tag slot takes the title and the
            // second is hidden.
            tvTag2.visibility = View.GONE
            if (item.titleName.isNullOrEmpty()) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.text = item.titleName
                tvTag.delegate.backgroundColor =
                    ColorUtils.parseColor(item.titleColor)
                tvTag.visibility = View.VISIBLE
            }

            holder.setVisible(R.id.tvEntry, false)

            holder.setVisible(R.id.ivMessage, true)
            holder.setVisible(R.id.tvTogetherPlayCount, true)

            //一起玩过了
            holder.setText(R.id.tvTogetherPlayCount, "一起玩过 ${item.playCount} 局")
            //语音房
            if (item.templateName.isNullOrEmpty()) {
                holder.setVisible(R.id.tvAreaName, false)
            } else {
                holder.setVisible(R.id.tvAreaName, true)
                // For example, templateName "X" gives "X 跟房>".
                holder.setText(R.id.tvAreaName, "${item.templateName} 跟房>")
            }
            //状态
            tvStatus.visibility = View.VISIBLE
            // 0 shows lastLoginStr on a grey badge, and 1 to 3 show fixed texts with their own
            // colours. Any other value sets neither text nor colour, so the badge keeps what the
            // view held before.
            if (item.onlineStatus == 0) {
                //0：离线
                tvStatus.text = item.lastLoginStr
                tvStatus.delegate.backgroundColor =
                    ResUtil.getColor(R.color.nim_color_b5b3b3)
            } else if (item.onlineStatus == 1) {
                //1：在线
                tvStatus.text = "在线"
                tvStatus.delegate.backgroundColor =
                    ResUtil.getColor(R.color.nim_color_8fcc14)
            } else if (item.onlineStatus == 2) {
                //2：准备中
                tvStatus.text = "准备中"
                tvStatus.delegate.backgroundColor =
                    ResUtil.getColor(R.color.nim_color_f2bb00)
            } else if (item.onlineStatus == 3) {
                //3：游戏中
                tvStatus.text = "游戏中"
                tvStatus.delegate.backgroundColor =
                    ResUtil.getColor(R.color.nim_color_e6816b)
            }

            // Removes the invite line on holders that were earlier bound as invitation rows.
            tvTogetherPlayCount2.visibility = View.GONE
        }

        // Name and rank are set after the branch, so both row kinds get them.
        holder.setText(R.id.tvUserName, item.nickName)
        holder.setText(R.id.tvLabelName, item.rankName)
    }
}
