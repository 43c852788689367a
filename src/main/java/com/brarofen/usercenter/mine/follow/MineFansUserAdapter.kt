/*
 * Binds fan or followed-user entries into list rows: avatar, level icon, nickname, gender with
 * age, and a follow button whose look depends on isUseTxcUI() and item.isFollowRoom. The adapter
 * calls convert(holder, item) for a full bind. It calls the payload overload for partial updates,
 * which restyles only the follow button and falls back to the full bind when no payload is given.
 * Both methods style the button in the same way, so a change to one must be copied to the other.
 */
package com.brarofen.usercenter.mine.follow

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.GenderView
import com.brarofen.usercenter.R

/**
 * Rows are rebuilt from MineUserFollowEntity items, and the follow button on each row is a
 * RoundTextView whose delegate holds its fill and stroke colours.
 */
class MineFansUserAdapter : BaseQuickAdapter<MineUserFollowEntity, BaseViewHolder>(if (PlatformUtil.isUseTxcUI()) R.layout.uc_item_mine_fans_user_txc else R.layout.uc_item_mine_fans_user_txc) {

    init {
        // Registering these ids lets an item-child click listener set on this adapter receive taps
        // on the follow button and on the clickUser area, with the row position.
        addChildClickViewIds(R.id.btnFollowUser, R.id.clickUser)
    }

    /**
     * A full bind of every view in the row; it runs on first display, on recycling, and when a
     * payload update arrives with no payloads.
     */
    override fun convert(holder: BaseViewHolder, item: MineUserFollowEntity) {
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.loadCropRectImg(item.avatar)
        val ivLevel = holder.getView<ImageView>(R.id.ivLevel)
        ivLevel.loadCropRectImg(item.vipicon)

        holder.setText(R.id.tvUserName, item.nickname)

        val genderView = holder.getView<GenderView>(R.id.genderView)
        // Only sex == 1 shows BOY; 0, 2 or any other value falls through to GIRL.
        if (item.sex == 1) {
            genderView.setGender(GenderView.Gender.BOY)
        } else {
            genderView.setGender(GenderView.Gender.GIRL)
        }
        genderView.setAge(item.age)


        // The TXC style sets text, fill and stroke for each state, so a recycled row never keeps
        // the previous item's fill colour.
        if (PlatformUtil.isUseTxcUI()) {
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowUser)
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
            // This style changes only the text and stroke colours and leaves the button's fill as
            // the layout set it.
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowUser)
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
     * Partial rebind used when the list is notified of a change with a payload, for example after
     * a follow toggle; only the follow button is restyled, so images are not reloaded.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MineUserFollowEntity,
        payloads: List<Any>
    ) {
        // An empty payload list means a plain change notification, so the whole row is rebound.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        // This repeats the button styling from the full bind, so for isFollowRoom = true under the
        // TXC UI it again gives the followed text with grey text, a transparent fill and a grey
        // stroke.
        if (PlatformUtil.isUseTxcUI()) {
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowUser)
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
            val tvFollow = holder.getView<RoundTextView>(R.id.btnFollowUser)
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
