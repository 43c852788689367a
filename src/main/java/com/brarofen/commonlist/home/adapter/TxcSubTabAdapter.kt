/*
 * Binds area tags as sub-tab items that show each tag's title. A selected value of 1 marks the tab
 * as selected, with white text and a bold font. Any other value, including 0, gives the unselected
 * state, the cl_color_5e6671 color and a regular font.
 */
package com.brarofen.commonlist.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.AreaTag

class TxcSubTabAdapter : BaseQuickAdapter<AreaTag, BaseViewHolder>(
    R.layout.cl_item_txc_live_sub_tab
) {
    override fun convert(holder: BaseViewHolder, item: AreaTag) {
        val textView = holder.getView<TextView>(R.id.tvText)
        textView.text = item.title

        if (item.selected == 1) {
            // Each branch sets all three properties, so a recycled view never keeps the style of
            // its previous tag.
            textView.isSelected = true
            textView.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            textView.typeface = ResUtil.getResFont(com.brarofen.aliplayer.R.font.pingfang_bold)
        } else {
            textView.isSelected = false
            textView.setTextColor(ResUtil.getColor(R.color.cl_color_5e6671))
            textView.typeface = ResUtil.getResFont(com.brarofen.aliplayer.R.font.pingfang_regular)
        }
    }
}
