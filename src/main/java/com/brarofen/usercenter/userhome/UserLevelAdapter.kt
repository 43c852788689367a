/*
 * Binds each AwardBean to a row with an icon and a caption. Icons whose url contains ".svga" are
 * played as SVGA animations through SvgnImageUtils with the shared parser, and any other url is
 * loaded as a plain image. The caption is either the name alone or the name with count and unit.
 */
package com.brarofen.usercenter.userhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.AwardBean
import com.brarofen.usercenter.util.SvgnImageUtils

class UserLevelAdapter :
    BaseQuickAdapter<AwardBean, BaseViewHolder>(R.layout.uc_item_user_level) {

    override fun convert(holder: BaseViewHolder, item: AwardBean) {
        val view = holder.getView<SVGAImageView>(R.id.ivPromoteLevel)
        if (item.icon.contains(".svga")) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), view, item.icon)
        } else {
            view.loadImage(item.icon)
        }
        // A count of zero shows only the name. Otherwise the format joins the parts with no
        // spaces: name "Rose", num 3, unit "pcs" gives "Rosex3pcs".
        if (item.num == 0) {
            holder.setText(R.id.tvPromoteLevel, item.name)
        } else {
            holder.setText(
                R.id.tvPromoteLevel,
                String.format("%sx%s%s", item.name, item.num, item.unit)
            )
        }
    }
}
