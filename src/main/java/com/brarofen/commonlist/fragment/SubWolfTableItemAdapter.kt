/*
 * Binds each WolfTableItemUiState to one cl_item_wolf_table row through BaseQuickAdapter's convert
 * callback. A build type of 2 or 3 selects the luxury layout, which shows a star rating, a golden
 * or reward value and a background image. Every other build type gets the plain gold badge and the
 * paw image. After that, the fields both layouts share are bound: cover, table type, description,
 * player count, game status, player heads and label. Views switched on in one branch are switched
 * off in the other, because recycled holders keep the previous item's visibility.
 */
package com.brarofen.commonlist.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.WolfTableItemDataSource
import com.brarofen.android.R as BaseR

class SubWolfTableItemAdapter : BaseQuickAdapter<WolfTableItemUiState, BaseViewHolder>(R.layout.cl_item_wolf_table) {

    /**
     * Reads only the item and writes only to the holder's views, so it can be called again for the
     * same position with the same result.
     */
    override fun convert(holder: BaseViewHolder, item: WolfTableItemUiState) {
        // Only build types 2 and 3 take the luxury path; any other value, including 0, falls to
        // the plain branch.
        if (item.buildTypeId == 2 || item.buildTypeId == 3) {
            holder.setVisible(R.id.rl_gold, false)
            holder.setVisible(R.id.cl_luxurious_gold, true)
            holder.setVisible(R.id.iv_self_tab_luxury_bg, true)
            val ratingView = holder.getView<WolfStarRatingBar>(R.id.luxurious_view_star)
            val mRoomLevelInfo: WolfTableItemDataSource.RoomLevelInfo? = item.roomLevelInfo
            // The rating shows when room info exists and at least one level is non-zero; for
            // example roomLevel 0 and tempStarLevel 3 still shows it. INVISIBLE keeps the bar's
            // space, so the row does not shift.
            if (mRoomLevelInfo != null && (mRoomLevelInfo.roomLevel != 0 || mRoomLevelInfo.tempStarLevel != 0)) {
                // The temporary star level is passed first and the room level second.
                ratingView.setCountNum(mRoomLevelInfo.tempStarLevel,mRoomLevelInfo.roomLevel)
                ratingView.visibility = View.VISIBLE
            } else {
                ratingView.visibility = View.INVISIBLE
            }
            // A golden count takes priority over the reward, so the reward text is only considered
            // when isShowGolden is false.
            if (item.isShowGolden) {
                holder.setVisible(R.id.tv_luxurious_gold_value, true)
                holder.setVisible(R.id.iv_luxurious_gold_icon, true)
                // Concatenating with an empty string makes a String from the count for setText.
                holder.setText(R.id.tv_luxurious_gold_value, "" + item.showGoldenCoinCount)
                GlideTools.loadImageCenterCrop(
                    context,
                    item.coin_icon,
                    holder.getView<ImageView>(R.id.iv_luxurious_gold_icon),
                    0,
                    BaseR.color.base_transparent,
                    BaseR.color.base_transparent,
                    BaseR.color.base_transparent
                )
            } else {
                // roomRewardCostType：0、无；1、钻石；2、金币
                if (item.roomRewardCostType != 0 && !TextUtils.isEmpty(item.roomRewardCostsStr)) {
                    // The reward shows only when the cost type is non-zero and the text is
                    // non-empty; for example type 1 with "100" shows "奖金100" with the diamond
                    // drawable.
                    holder.setVisible(R.id.tv_luxurious_gold_value, true)
                    holder.setVisible(R.id.iv_luxurious_gold_icon, true)
                    holder.setText(R.id.tv_luxurious_gold_value, "奖金" + item.roomRewardCostsStr)
                    // Cost type 2 uses the loaded coin icon; any other non-zero type uses the
                    // bundled diamond drawable.
                    if (item.roomRewardCostType == 2) {
                        GlideTools.loadImageCenterCrop(
                            context,
                            item.coin_icon,
                            holder.getView<ImageView>(R.id.iv_luxurious_gold_icon),
                            0,
                            BaseR.color.base_transparent,
                            BaseR.color.base_transparent,
                            BaseR.color.base_transparent
                        )
                    } else {
                        holder.setImageResource(R.id.iv_luxurious_gold_icon, R.drawable.cl_ic_wolf_table_dimand)
                    }
                } else {
                    // Both views are hidden together so no icon is left beside an empty value.
                    holder.setVisible(R.id.tv_luxurious_gold_value, false)
                    holder.setVisible(R.id.iv_luxurious_gold_icon, false)
                }
            }
            holder.setVisible(R.id.rcv_self_tab_luxury, true)
            GlideTools.loadImageCenterCrop(
                context,
                item.roomListBgUrl,
                holder.getView<ImageView>(R.id.iv_self_tab_luxury),
                0,
                BaseR.color.base_transparent,
                BaseR.color.base_transparent,
                BaseR.color.base_transparent
            )
            // The paw view is hidden here, although the shared code below still loads bg_icon into
            // it.
            holder.setVisible(R.id.iv_wolf_paw,false)
        } else {
            holder.setVisible(R.id.rl_gold, true)
            holder.setVisible(R.id.cl_luxurious_gold, false)
            holder.setVisible(R.id.iv_wolf_paw, true)

            if (item.isShowGolden) {
                holder.setVisible(R.id.rl_gold, true)
                // Here the count is passed to setText directly, without the string concatenation
                // used in the luxury branch.
                holder.setText(R.id.tv_gold_value, item.showGoldenCoinCount)

                GlideTools.loadImageCenterCrop(
                    context,
                    item.coin_icon,
                    holder.getView<ImageView>(R.id.iv_gold_icon),
                    0,
                    BaseR.color.base_transparent,
                    BaseR.color.base_transparent,
                    BaseR.color.base_transparent
                )
            } else {
                // This overrides the visibility set at the start of the branch when no golden
                // count is shown.
                holder.setVisible(R.id.rl_gold, false)
            }

            // The luxury image and its background are turned off so a recycled luxury row does not
            // leak into a plain one.
            holder.setVisible(R.id.rcv_self_tab_luxury, false)
            holder.setVisible(R.id.iv_self_tab_luxury_bg, false)
        }
        //是否我创建的房间（主播自己创建的房间）
        holder.setVisible(R.id.iv_wolf_myroom, item.selfRoom)
        // This load runs for both layouts, but it only shows in the plain one because the luxury
        // branch hides the view.
        GlideTools.loadImageCenterCrop(
            context,
            item.bg_icon,
            holder.getView<ImageView>(R.id.iv_wolf_paw),
            0,
            BaseR.color.base_transparent,
            BaseR.color.base_transparent,
            BaseR.color.base_transparent
        )
        // This count is written whatever isShowGolden says.
        holder.setText(R.id.tvGoldenCount, item.showGoldenCoinCount)
        holder.setVisible(R.id.rlLock, item.isShowLockRoom)
        // This uses the shorter loader overload with both extra arguments zero.
        GlideTools.loadImageCenterCrop(context, item.roomImCover, holder.getView<ImageView>(R.id.ivCover), 0x0, 0x0)
        holder.getView<ImageView>(R.id.ivTableTypeCover).let {
            GlideTools.loadImageCenterCrop(context, item.roomTableTypeCover, it, 0x0, 0x0)
            // The type cover is loaded even when it is hidden; GONE also removes its space from
            // the layout.
            it.visibility = if (item.isShowRoomTableTypeCover) View.VISIBLE else View.GONE
        }
        holder.setText(R.id.tvTableTypeName, item.tableTypeName)
        holder.setText(R.id.tvDesc, item.tableDesc)
        holder.setText(R.id.tvGamePlayerCount, item.gamePlayersCount)
        holder.getView<ImageView>(R.id.iVGaming).let {
            // The preparing icon is used when isGamePrepare is true; otherwise the gaming icon is
            // used.
            if (item.isGamePrepare) {
                it.setImageResource(R.drawable.cl_ic_game_table_preparing)
            } else {
                it.setImageResource(R.drawable.cl_ic_game_table_gaming)
            }
        }
        holder.getView<LinearLayout>(R.id.llTableUsers).run {
            if (item.isShowRoomHeads) {
                visibility = View.VISIBLE
                // Old avatars are cleared first, because a recycled row still holds the previous
                // item's heads, which would otherwise pile up.
                removeAllViews()
                item.showRoomHeads.forEach {
                    // Each avatar is 18dp square with a 2dp right margin, so three heads take 3 ×
                    // 20 = 60dp.
                    val linearLayoutParams = LinearLayout.LayoutParams(DimensionUtil.dp2px(18F), DimensionUtil.dp2px(18F))
                    linearLayoutParams.setMargins(0, 0, DimensionUtil.dp2px(2F), 0)
                    RoundImageView(context).apply {
                        layoutParams = linearLayoutParams
                        loadCropCircleImg(it)
                    }.also { roundImageView ->
                        addView(roundImageView)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
        // The label shows only when roomLable is non-null and its background icon is non-empty;
        // the later non-null assertions rely on this check.
        if (item.roomLable != null && !TextUtils.isEmpty(item.roomLable!!.labelBgIcon)) {
            holder.setVisible(R.id.ivRoomLabel, true)
            GlideTools.loadImageCenterCrop(
                context,
                item.roomLable!!.labelBgIcon,
                holder.getView<ImageView>(R.id.ivRoomLabel),
                0,
                BaseR.color.base_transparent,
                BaseR.color.base_transparent,
                BaseR.color.base_transparent
            )
        } else {
            holder.setVisible(R.id.ivRoomLabel, false)
        }
    }


}
