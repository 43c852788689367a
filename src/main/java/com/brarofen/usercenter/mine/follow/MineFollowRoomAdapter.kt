/*
 * Binds followed-room entries into list rows: room cover, optional game icon, title, host line and
 * a follow button. Four app variants are checked in a fixed order: the new wolf UI, then LeYuan,
 * then TXC, then the default. The same order picks the layout when the adapter is built and the
 * button styling in both convert methods. This keeps the view type read for btnFollowRoom matching
 * the layout that was inflated. The payload overload restyles only the follow button, and a
 * styling change must be made in both methods.
 */
package com.brarofen.usercenter.mine.follow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.PublicUtils

/**
 * The first matching flag wins, so an app that is both wolf-UI and TXC inflates the wolf layout
 * and gets the wolf button styling.
 */
class MineFollowRoomAdapter : BaseQuickAdapter<MineRoomFollowEntity, BaseViewHolder>(
    if (PlatformUtil.isUseNewWolfUiUMenCode()) R.layout.uc_wolf_item_mine_follow_room
    else if (PublicUtils.isLeYuanApp()) R.layout.uc_ly_item_mine_follow_room
    else if (PublicUtils.isTXCApp()) R.layout.uc_item_mine_follow_room_txc
    else R.layout.uc_item_mine_follow_room
) {

    init {
        // Taps on the follow button and on the clickRoom area go to whatever item-child click
        // listener the owner registers on this adapter.
        addChildClickViewIds(R.id.btnFollowRoom, R.id.clickRoom)
    }

    /**
     * A full bind of the row from a MineRoomFollowEntity; it also runs when a payload update
     * carries no payloads.
     */
    override fun convert(holder: BaseViewHolder, item: MineRoomFollowEntity) {
        //房间头像
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.loadCropRectImg(item.img)

        //游戏icon
        val ivGameIc = holder.getView<ImageView>(R.id.ivGameIc)
        // Both a null and an empty gameicon hide the icon, so rows without a game take no space
        // for it.
        if (item.gameicon.isNullOrEmpty()) {
            ivGameIc.visibility = View.GONE
        } else {
            // Visibility is set back explicitly because a recycled holder may have been hidden by
            // a previous item with no icon.
            ivGameIc.visibility = View.VISIBLE
            // Only the TXC app crops the game icon to a circle; every other variant uses the
            // rectangular crop.
            if (PublicUtils.isTXCApp()) {
                ivGameIc.loadCropCircleImg(item.gameicon)
            } else {
                ivGameIc.loadCropRectImg(item.gameicon)
            }
        }

        //房间title
        holder.setText(R.id.tvRoomName, item.title)
        //主持人
        holder.setVisible(R.id.ivGifRoom, item.host.isNotEmpty())
        // An empty host becomes the no-host placeholder, so for host "abc" TXC shows "主持·abc" and
        // other variants show "【主持】abc".
        if (PublicUtils.isTXCApp()) {
            holder.setText(
                R.id.tvRoomHostName,
                String.format("主持·%s", item.host.ifEmpty { "暂无主持" })
            )
        } else {
            holder.setText(
                R.id.tvRoomHostName,
                String.format("【主持】%s", item.host.ifEmpty { "暂无主持" })
            )
        }

        // In the wolf and LeYuan layouts the button is read as a plain TextView, while TXC and
        // default read a RoundTextView; this must match the layout chosen in the constructor.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            val btnFollowRoom = holder.getView<TextView>(R.id.btnFollowRoom)
            if (item.isFollowRoom) {
                btnFollowRoom.text = "已关注"
                btnFollowRoom.setTextColor(ColorUtils.parseColor("#7E7060"))
            } else {
                btnFollowRoom.text = "关注"
                btnFollowRoom.setTextColor(ColorUtils.parseColor("#3F372F"))
            }
        } else if (PublicUtils.isLeYuanApp()) {
            // LeYuan swaps whole background drawables for each state and leaves the text colour
            // unchanged.
            val btnFollowRoom = holder.getView<TextView>(R.id.btnFollowRoom)
            if (item.isFollowRoom) {
                btnFollowRoom.text = "已关注"
                btnFollowRoom.setBackgroundResource(R.drawable.uc_ly_bg_btn_un_follow)
            } else {
                btnFollowRoom.text = "关注"
                btnFollowRoom.setBackgroundResource(R.drawable.uc_ly_bg_btn_follow)
            }
        } else if (PublicUtils.isTXCApp()) {
            // TXC sets text, fill and stroke for both states, so no colour from a previously bound
            // item survives recycling.
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowRoom)
            val deliverFollow = tvFollow.delegate
            if (item.isFollowRoom) {
                tvFollow.setTextColor(ResUtil.getColor(R.color.uc_color_8889A0))
                tvFollow.text = "已关注"
                deliverFollow.backgroundColor = ResUtil.getColor(com.brarofen.aliplayer.R.color.transparent)
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_8889A0)
            } else {
                tvFollow.text = "关注"
                deliverFollow.backgroundColor = ResUtil.getColor(R.color.uc_color_2dc1e2)
                tvFollow.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_2dc1e2)
            }
        } else {
            // The default style changes only the text and stroke colours and leaves the fill as
            // the layout defines it.
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowRoom)
            val deliverFollow = tvFollow.delegate
            if (item.isFollowRoom) {
                tvFollow.setTextColor(ResUtil.getColor(R.color.uc_color_dadada))
                tvFollow.text = "已关注"
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_dadada)
            } else {
                tvFollow.text = "关注"
                tvFollow.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691))
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_ff6691)
            }
        }
    }

    /**
     * Partial rebind for change notifications that carry a payload; it skips the image loads and
     * text fields and only restyles the follow button from item.isFollowRoom.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MineRoomFollowEntity,
        payloads: List<Any>
    ) {
        // With no payloads this is an ordinary change notification, so the whole row is rebound.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }

        // This is the same four-way styling as the full bind, in the same order, so a followed
        // room under the wolf UI again gets the followed text in the darker-grey variant colour.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            val btnFollowRoom = holder.getView<TextView>(R.id.btnFollowRoom)
            if (item.isFollowRoom) {
                btnFollowRoom.text = "已关注"
                btnFollowRoom.setTextColor(ColorUtils.parseColor("#7E7060"))
            } else {
                btnFollowRoom.text = "关注"
                btnFollowRoom.setTextColor(ColorUtils.parseColor("#3F372F"))
            }
        } else if (PublicUtils.isLeYuanApp()) {
            val btnFollowRoom = holder.getView<TextView>(R.id.btnFollowRoom)
            if (item.isFollowRoom) {
                btnFollowRoom.text = "已关注"
                btnFollowRoom.setBackgroundResource(R.drawable.uc_ly_bg_btn_un_follow)
            } else {
                btnFollowRoom.text = "关注"
                btnFollowRoom.setBackgroundResource(R.drawable.uc_ly_bg_btn_follow)
            }
        } else if (PublicUtils.isTXCApp()) {
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowRoom)
            val deliverFollow = tvFollow.delegate
            if (item.isFollowRoom) {
                tvFollow.setTextColor(ResUtil.getColor(R.color.uc_color_8889A0))
                tvFollow.text = "已关注"
                deliverFollow.backgroundColor = ResUtil.getColor(com.brarofen.aliplayer.R.color.transparent)
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_8889A0)
            } else {
                tvFollow.text = "关注"
                deliverFollow.backgroundColor = ResUtil.getColor(R.color.uc_color_2dc1e2)
                tvFollow.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_2dc1e2)
            }
        } else {
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowRoom)
            val deliverFollow = tvFollow.delegate
            if (item.isFollowRoom) {
                tvFollow.setTextColor(ResUtil.getColor(R.color.uc_color_dadada))
                tvFollow.text = "已关注"
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_dadada)
            } else {
                tvFollow.text = "关注"
                tvFollow.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691))
                deliverFollow.strokeColor = ResUtil.getColor(R.color.uc_color_ff6691)
            }
        }
    }
}
