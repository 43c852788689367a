package com.brarofen.usercenter.setting.develop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.SvgnImageUtils

/**
 * A list adapter for SVGA items; id selects how the preview image loads and which field decides
 * the label.
 */
class ItemSvgaAdapter(var id: Int) :
    BaseQuickAdapter<SvgaItem, BaseViewHolder>(R.layout.uc_item_check_svga) {

    /**
     * Animation starts whenever a row's view is attached and stops when it is detached, so only
     * rows on screen keep playing.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val svgaImageView: SVGAImageView? = holder.getView(R.id.svga)
        svgaImageView?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val svgaImageView: SVGAImageView? = holder.getView(R.id.svga)
        svgaImageView?.stopAnimation()

    }

    override fun convert(holder: BaseViewHolder, item: SvgaItem) {
        val svgImg = holder.getView<SVGAImageView>(R.id.svga)
        val svgImgUrl = item.pic
        // Only id 4 loads the pic URL through SvgnImageUtils as an SVGA. Every other id loads pic
        // as a cropped ordinary image.
        if (id == 4) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), svgImg, svgImgUrl)
        } else {
            svgImg.loadCropRectImg(svgImgUrl)
        }
        holder.setText(R.id.tvSvgaName, item.title)
        // The label reads "Svga-ID:" when the chosen field ends in .svga, and "ID:" otherwise. The
        // field is gifpic for id 1, svga_app for 2 and 3, and pic for 4. For example, pic "a.svga"
        // with id 4 and item id 7 gives "Svga-ID:7".
        when (id) {
            1 -> {
                if (item.gifpic.endsWith(".svga")) {
                    holder.setText(R.id.tvSvgaId, "Svga-ID:" + item.id)
                } else {
                    holder.setText(R.id.tvSvgaId, "ID:" + item.id)
                }

            }
            2,3->{
                // When svga_app is null or empty, the label is not set at all and keeps whatever
                // text the view already held. The same happens for any id outside 1 to 4.
                if (!item.svga_app.isNullOrEmpty()) {
                    if (item.svga_app.endsWith(".svga")) {
                        holder.setText(R.id.tvSvgaId, "Svga-ID:" + item.id)
                    } else {
                        holder.setText(R.id.tvSvgaId, "ID:" + item.id)
                    }

                }

            }
            4 -> {
                if (item.pic.endsWith(".svga")) {
                    holder.setText(R.id.tvSvgaId, "Svga-ID:" + item.id)
                } else {
                    holder.setText(R.id.tvSvgaId, "ID:" + item.id)
                }
            }
        }
        // The diamond count is shown as plain text for every item, whatever the id.
        holder.setText(R.id.tvSvgaDiamondCount, "${item.diamond}")
    }
}
