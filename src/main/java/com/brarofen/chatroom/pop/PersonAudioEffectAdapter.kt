/*
 * Binds AudioEffectBean items to a cover image, a name and a selected marker. The full convert
 * draws the whole row. The payload convert updates only the selection marker and the name color,
 * so toggling a selection does not reload the cover image.
 */
package com.brarofen.chatroom.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AudioEffectBean

class PersonAudioEffectAdapter :
    BaseQuickAdapter<AudioEffectBean, BaseViewHolder>(R.layout.room_item_audio_effect) {

    override fun convert(holder: BaseViewHolder, item: AudioEffectBean) {
        holder.getView<ImageView>(R.id.ivCover).loadCropRectImg(item.pic)
        holder.setText(R.id.tvAudioEffectName, item.name)
        val ivAudioEffectSelected = holder.getView<ImageView>(R.id.ivAudioEffectSelected)
        val tvAudioEffectName = holder.getView<TextView>(R.id.tvAudioEffectName)
        // isSelected is compared with true, so a null value counts as unselected.
        if (item.isSelected == true) {
            ivAudioEffectSelected.visibility = View.VISIBLE
            tvAudioEffectName.setTextColor(ResUtil.getColor(R.color.room_ff6691))
        } else {
            ivAudioEffectSelected.visibility = View.GONE
            tvAudioEffectName.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
        }
    }

    /**
     * 状态改变刷新选中
     */
    override fun convert(holder: BaseViewHolder, item: AudioEffectBean, payloads: List<Any>) {
        // An empty payload list leaves the row untouched here; complete redraws go through the
        // full convert above.
        if (payloads.isNotEmpty()) {
            val ivAudioEffectSelected = holder.getView<ImageView>(R.id.ivAudioEffectSelected)
            val tvAudioEffectName = holder.getView<TextView>(R.id.tvAudioEffectName)
            if (item.isSelected == true) {
                ivAudioEffectSelected.visibility = View.VISIBLE
                tvAudioEffectName.setTextColor(ResUtil.getColor(R.color.room_ff6691))
            } else {
                ivAudioEffectSelected.visibility = View.GONE
                tvAudioEffectName.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            }
        }
    }
}
