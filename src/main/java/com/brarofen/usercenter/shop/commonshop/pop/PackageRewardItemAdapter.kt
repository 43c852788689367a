/*
 * Binds each PackRewardData of a gift package to a list item, inflating the wolf layout when the
 * constructor flag is true. convert sets the padding of the icon frame, then loads the icon as an
 * SVGA animation or as a plain image. Last, it shows the amount followed by its unit with no
 * separator, so num 5 with unit U gives "5U".
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils

/**
 * > 通用商城礼包道具列表Adapter
 */
class PackageRewardItemAdapter(isUseWolfNewUI: Boolean = false) :
    BaseQuickAdapter<PackRewardData, BaseViewHolder>(if (isUseWolfNewUI) R.layout.uc_wolf_item_package_result_preview else R.layout.uc_item_package_result_preview) {

    // 每边内边距为 70dp 的 10%
    private val p20 = (DimensionUtil.dp2px(70F) * 0.2f).toInt() / 2

    override fun convert(holder: BaseViewHolder, item: PackRewardData) {
        val svga = holder.getView<SVGAImageView>(R.id.svga)
        val flBg = holder.getView<View>(R.id.flBg)
        // On platform codes 104, 144 and 154 every item gets the p20 inset. Elsewhere only type
        // "card" gets it, and the explicit zero padding matters because a recycled holder would
        // otherwise keep a previous card's inset.
        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
            flBg.setPadding(p20, p20, p20, p20)
        } else {
            if (item.type == "card") {
                flBg.setPadding(p20, p20, p20, p20)
            } else {
                flBg.setPadding(0, 0, 0, 0)
            }
        }
        // Only an exact lowercase or uppercase svga suffix takes the SVGA path; a mixed-case
        // suffix falls through to loadImage.
        if (item.icon.endsWith("svga") || item.icon.endsWith("SVGA")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svga, item.icon)
        } else {
            svga.loadImage(item.icon)
        }
        holder.setText(R.id.tvDesc, item.num.toString() +
                item.unit)
    }
}
