/*
 * Binds each reward preview row for the package result popup. Every row gets padding on its
 * background by reward type, loads its icon as an SVGA animation or as a plain image depending on
 * the file suffix, and shows the count joined to its unit.
 */
package com.brarofen.usercenter.shop.wolfshop.pop

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils

class PackageRewardItemAdapter : BaseQuickAdapter<PackRewardData, BaseViewHolder>(R.layout.uc_item_package_result_preview) {

    /**
     * Half of 20% of 70dp in pixels, truncated before halving; at a density of 2, dp2px(70) is
     * 140, 20% is 28, and halving gives 14 px per side.
     */
    private val p20 = ( DimensionUtil.dp2px(70f) * 0.2f).toInt()/2

    override fun convert(holder: BaseViewHolder, item: PackRewardData) {

        val imgView:SVGAImageView = holder.getView(R.id.svga)
        val bgView:View = holder.getView(R.id.flBg)

        // Only the "card" type gets the inset, and other types reset it to zero because recycled
        // views may still carry a card's padding.
        if (item.type == "card"){
            bgView.setPadding(p20,p20,p20,p20)

        }else{
            bgView.setPadding(0,0,0,0)

        }

        // The suffix check is case-sensitive apart from these two spellings, so an icon ending in
        // "Svga" goes to loadImage.
        if (item.icon.endsWith("svga") || item.icon.endsWith("SVGA")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),imgView, item.icon)

        }else{
            imgView.loadImage(item.icon)
        }

        // Joined with no separator, so num 3 with unit "x" shows "3x".
        holder.setText(R.id.tvDesc,"${item.num}${item.unit}")


    }
}
