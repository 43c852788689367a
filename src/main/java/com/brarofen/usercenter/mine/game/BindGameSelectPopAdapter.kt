/*
 * Draws one option chip in the selection popup. The style follows isActionSelect, not selected, so
 * the chip shows choices made in the popup before they are confirmed. The popup updates the
 * adapter after each change, which reruns this method and restyles the chip.
 */
package com.brarofen.usercenter.mine.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R

/**
 * @description 游戏绑定选择项适配器
 */
class BindGameSelectPopAdapter : BaseQuickAdapter<GameEditEntity.GameEditSelectEntity, BaseViewHolder>(R.layout.uc_item_bind_game_select_pop) {
    override fun convert(holder: BaseViewHolder, item: GameEditEntity.GameEditSelectEntity) {
        val tvContent = holder.getView<RoundTextView>(R.id.tvContent)

        val delegate = tvContent.delegate
        if (item.isActionSelect) {
            delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_1aff6691)
            delegate.strokeColor = ResUtil.getColor(R.color.uc_color_66ff6691)
            tvContent.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691))
        } else {
            // The stroke uses the same color as the background, so an unmarked chip has no visible
            // border.
            delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_f8f9fc)
            delegate.strokeColor = ResUtil.getColor(R.color.uc_color_f8f9fc)
            tvContent.setTextColor(ResUtil.getColor(R.color.uc_color_1a1a1a))
        }

        tvContent.text = item.title
    }
}
