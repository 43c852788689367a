/*
 * Binds singer entries into cells sized to fit three per row, each showing a name, a title and a
 * circular avatar. Cell size is computed once per adapter instance from the screen width, then
 * applied to every row on bind.
 */
package com.brarofen.commonlist.fragment.music

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.fragment.music.entity.MostInSingerEntity

class MostInSingersAdapter :
    BaseQuickAdapter<MostInSingerEntity, BaseViewHolder>(
        R.layout.cl_music_item_home_most_in_singers,
        null
    ) {

    /**
     * Screen width minus 15dp on each side and 18dp of gaps, split three ways. At 1080px and 3x
     * density this is (1080 - 90 - 54) / 3 = 312.
     */
    private val itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(15f) * 2 -
            DimensionUtil.dp2px(18f)) / 3
    private val itemPadding = DimensionUtil.dp2px(9f)

    /**
     * Height keeps a ratio of about 1.27 to the width, so a width of 312 gives 397.
     */
    private val itemHeight = (itemWidth * 1.2727273f).toInt()

    override fun convert(holder: BaseViewHolder, item: MostInSingerEntity) {
        holder.itemView.apply {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // The 9dp padding is added to both width and height on top of the computed size.
            marginLayoutParams.width = itemWidth + itemPadding
            marginLayoutParams.height = itemHeight + itemPadding
            layoutParams = marginLayoutParams
        }
        holder.setText(R.id.tvSingerName, item.nickname)
        holder.setText(R.id.tvTitle, item.title)
        holder.getView<ImageView>(R.id.ivAvatar).loadCropCircleImg(
            item.avatar,
            R.drawable.cl_music_sp_placeholder_avatar
        )
    }
}
