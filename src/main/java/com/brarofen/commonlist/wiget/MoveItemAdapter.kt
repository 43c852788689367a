/*
 * Binds a list of image strings into circular avatars drawn with a white board. The layout is
 * chosen once, at construction, from the platform code: "14" gets its own layout.
 */
package com.brarofen.commonlist.wiget

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.R

class MoveItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    if (PlatformUtil.getPlatform() == "14") R.layout.cl_move_item_avatar_twj
    else R.layout.cl_move_item_avatar
) {

    /**
     * 1dp is converted to pixels once per adapter instance and passed as a float for every bound
     * row.
     */
    private val boardWidth = DimensionUtil.dp2px(1f).toFloat()

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_avatar).loadCropCircleImgWithBoard(
            item, boardWidth, Color.WHITE, R.drawable.cl_shape_live_circle_palace_holder
        )
    }

}
