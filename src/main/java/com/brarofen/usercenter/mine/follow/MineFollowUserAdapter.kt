/*
 * Binds each followed-user row: avatar, level icon, nickname, gender and age, a row of game icons,
 * and a follow button whose look depends on which app variant is running. The constructor picks
 * one of four row layouts using the same variant checks, in the same order, that both convert
 * overloads use, so the views each branch expects exist in the chosen layout. A full bind runs the
 * two-argument convert, while a partial refresh with a non-empty payload redraws only the follow
 * button from item.follow.
 */
package com.brarofen.usercenter.mine.follow

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.android.widget.GenderView
import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.PublicUtils

class MineFollowUserAdapter :
    BaseQuickAdapter<MineUserFollowEntity, BaseViewHolder>(
        when {
            /**
             * The new wolf UI check comes first, so it wins even when the LeYuan or TXC check is
             * also true; both convert overloads test the variants in this same order.
             */
            PlatformUtil.isUseNewWolfUiUMenCode() -> {
                R.layout.uc_wolf_item_mine_follow_user
            }
            PublicUtils.isLeYuanApp() -> {
                R.layout.uc_ly_item_mine_follow_user
            }
            PublicUtils.isTXCApp() -> {
                R.layout.uc_item_mine_follow_user_txc
            }
            else -> {
                R.layout.uc_item_mine_follow_user
            }
        }
    ) {

    init {
        // Registers both ids with the adapter's child-click mechanism, so taps on the follow
        // button and the user area reach the host's item-child click listener instead of being
        // handled here.
        addChildClickViewIds(R.id.btnFollowUser, R.id.clickUser)
    }

    // Full bind for new or recycled holders; every view is set on each call because a recycled
    // holder may still show a previous item's data.
    override fun convert(holder: BaseViewHolder, item: MineUserFollowEntity) {
        // 设置头像
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.avatar)

        holder.getView<ImageView>(R.id.ivLevel).loadCropRectImg(item.vipicon)

        holder.setText(R.id.tvUserName, item.nickname)

        // 设置性别
        holder.getView<GenderView>(R.id.genderView).let {
            // Only sex == 1 selects the boy style; every other value, including 0, falls to the
            // girl style.
            if (item.sex == 1) {
                it.setGender(GenderView.Gender.BOY)
            } else {
                it.setGender(GenderView.Gender.GIRL)
            }
            it.setAge(item.age)

            // The icon row is cleared and rebuilt on each bind, because a recycled holder would
            // otherwise keep the previous user's icons; an empty gameicon list leaves the row
            // empty.
            holder.getView<LinearLayout>(R.id.llGameIc).let { linearLayout ->
                linearLayout.removeAllViews()
                item.gameicon.forEach { gameIcon ->
                    val imageView = ImageView(context)
                    // Each icon is a 20dp square with a 7dp start margin, so three icons give
                    // three image views, each set 7dp after the previous one or after the row
                    // start.
                    val params = LinearLayout
                        .LayoutParams(
                            DimensionUtil.dp2px(20f),
                            DimensionUtil.dp2px(20f)
                        )
                    params.marginStart = DimensionUtil.dp2px(7f)
                    linearLayout.addView(imageView, params)
                    imageView.loadCropRoundImg(gameIcon)
                }
            }
            // The follow-button styling sits inside the GenderView let block, so it here still
            // refers to the gender view rather than the button.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                // In the wolf layout the gender view contains a rounded rlParent container, looked
                // up by the base library's id; its 0.4dp border takes one colour for sex == 1 and
                // another for every other value.
                val rlParent = it.findViewById<RoundLinearLayout>(com.brarofen.android.R.id.rlParent)
                rlParent.delegate.strokeWidth = DimensionUtil.dp2px(0.4f)
                if (item.sex == 1) {
                    rlParent.delegate.setStrokeColor(ColorUtils.parseColor("#235ED2"))
                } else {
                    rlParent.delegate.setStrokeColor(ColorUtils.parseColor("#DD2815"))
                }

                // 设置关注状态
                holder.getView<TextView>(R.id.btnFollowUser).let { textView ->
                    if (item.isFollowRoom) {
                        // The wolf style changes only the label and text colour; the button
                        // background comes from the layout.
                        textView.text = "已关注"
                        textView.setTextColor(ColorUtils.parseColor("#7E7060"))
                    } else {
                        textView.text = "关注"
                        textView.setTextColor(ColorUtils.parseColor("#3F372F"))
                    }
                }
            } else if (PublicUtils.isLeYuanApp()) {
                // 设置关注状态
                holder.getView<TextView>(R.id.btnFollowUser).let { textView ->
                    if (item.isFollowRoom) {
                        textView.text = "已关注"
                        // LeYuan swaps the whole background drawable between the followed and
                        // unfollowed resources instead of recolouring the view.
                        textView.setBackgroundResource(R.drawable.uc_ly_bg_btn_un_follow)
                    } else {
                        textView.text = "关注"
                        textView.setBackgroundResource(R.drawable.uc_ly_bg_btn_follow)
                    }
                }
            } else if (PublicUtils.isTXCApp()) {
                // The TXC and default layouts declare btnFollowUser as a RoundTextView, so its
                // delegate can recolour the fill and border in code.
                holder.getView<RoundTextView>(R.id.btnFollowUser).let { view ->
                    val roundViewDelegate = view.getDelegate()
                    // 设置关注状态
                    if (item.isFollowRoom) {
                        // In the followed state the fill is transparent and the text and border
                        // share one colour; the unfollowed state uses one colour for both fill and
                        // border, with white text.
                        view.setTextColor(ResUtil.getColor(R.color.uc_color_8889A0))
                        view.text = "已关注"
                        roundViewDelegate
                            .setBackgroundColor(ResUtil.getColor(com.brarofen.aliplayer.R.color.transparent))
                        roundViewDelegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_8889A0))
                    } else {
                        view.text = "关注"
                        roundViewDelegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_2dc1e2))
                        view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        roundViewDelegate
                            .setStrokeColor(ResUtil.getColor(R.color.uc_color_2dc1e2))
                    }
                }
            } else {
                // The default style recolours only the text and border, leaving the fill
                // untouched, with one shared colour per state.
                holder.getView<RoundTextView>(R.id.btnFollowUser).let { temp ->
                    val roundViewDelegate = temp.getDelegate()
                    // 设置关注状态
                    if (item.isFollowRoom) {
                        temp.setTextColor(ResUtil.getColor(R.color.uc_color_dadada))
                        temp.text = "已关注"
                        roundViewDelegate
                            .setStrokeColor(ResUtil.getColor(R.color.uc_color_dadada))
                    } else {
                        temp.text = "关注"
                        temp.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691))
                        roundViewDelegate
                            .setStrokeColor(ResUtil.getColor(R.color.uc_color_ff6691))
                    }
                }
            }
        }
    }

    // Partial-refresh overload, called with the payloads given to notifyItemChanged; an empty list
    // means a full rebind, so it delegates to the two-argument convert.
    override fun convert(
        holder: BaseViewHolder,
        item: MineUserFollowEntity,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            // With any non-empty payload, only the follow button is redrawn, whatever the payload
            // contains. Full and partial binds look the same only while these branches match the
            // follow styling in convert.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                // 设置关注状态
                holder.getView<TextView>(R.id.btnFollowUser).let { textView ->
                    if (item.isFollowRoom) {
                        textView.text = "已关注"
                        textView.setTextColor(ColorUtils.parseColor("#7E7060"))
                    } else {
                        textView.text = "关注"
                        textView.setTextColor(ColorUtils.parseColor("#3F372F"))
                    }
                }
            } else if (PublicUtils.isLeYuanApp()) {
                // 设置关注状态
                holder.getView<TextView>(R.id.btnFollowUser).let { textView ->
                    if (item.isFollowRoom) {
                        textView.text = "已关注"
                        textView.setBackgroundResource(R.drawable.uc_ly_bg_btn_un_follow)
                    } else {
                        textView.text = "关注"
                        textView.setBackgroundResource(R.drawable.uc_ly_bg_btn_follow)
                    }
                }
            } else if (PublicUtils.isTXCApp()) {
                holder.getView<RoundTextView>(R.id.btnFollowUser).let { view ->
                    val roundViewDelegate = view.getDelegate()
                    // 设置关注状态
                    if (item.isFollowRoom) {
                        view.setTextColor(ResUtil.getColor(R.color.uc_color_8889A0))
                        view.text = "已关注"
                        roundViewDelegate
                            .setBackgroundColor(ResUtil.getColor(com.brarofen.aliplayer.R.color.transparent))
                        roundViewDelegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_8889A0))
                    } else {
                        view.text = "关注"
                        roundViewDelegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_2dc1e2))
                        view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        roundViewDelegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_2dc1e2))
                    }
                }
            } else {
                holder.getView<RoundTextView>(R.id.btnFollowUser).let { temp ->
                    val roundViewDelegate = temp.getDelegate()
                    // 设置关注状态
                    if (item.isFollowRoom) {
                        temp.setTextColor(ResUtil.getColor(R.color.uc_color_dadada))
                        temp.text = "已关注"
                        roundViewDelegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_dadada))
                    } else {
                        temp.text = "关注"
                        temp.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691))
                        roundViewDelegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_ff6691))
                    }
                }
            }
        }
    }
}
