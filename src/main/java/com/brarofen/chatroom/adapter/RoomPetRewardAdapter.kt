/*
 * Binds each RoomPetAwardBean into a reward row and keeps that row's two SVGA animations in step
 * with its lifecycle. convert shows the reward picture either in the SVGA player or as a still
 * image, fills the title and an optional quantity line, and shows an animated cover when high
 * equals 1. The attach and detach callbacks stop and start only the SVGA views that convert left
 * visible, so they depend on the visibility convert sets.
 */
package com.brarofen.chatroom.adapter

import android.content.Context
import android.view.View

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.utils.SvgnImageUtils

class RoomPetRewardAdapter(
    val mContext: Context, roomPetAwardBeans: List<RoomPetAwardBean>, private val showNum: Boolean = false
) : CommonAdapter<RoomPetAwardBean>(
    mContext, R.layout.item_room_pet_reward, roomPetAwardBeans
) {
    override fun convert(viewHolder: ViewHolder?, awardBean: RoomPetAwardBean?, position: Int) {
        val sivRewardItem = viewHolder?.getView<SVGAImageView>(R.id.sivRewardItem)
        // Holders are reused, so the player is stopped and cleared first; otherwise the previous
        // row's animation could keep playing under the new item.
        if (sivRewardItem != null) sivRewardItem.stopAnimation(true)
        val pic = awardBean?.pic
        val url = awardBean?.pic
        // pic and url read the same field, so this matches a name ending in lowercase "svga" or
        // uppercase "SVGA"; a mixed-case suffix such as "a.Svga" goes to the still-image branch
        // instead.
        if (awardBean != null && pic != null && pic.endsWith("svga") || awardBean != null && url != null && url.endsWith("SVGA")) {
            viewHolder?.setVisible(R.id.ivReward, false)
            sivRewardItem?.visibility = View.VISIBLE
            // The still image is hidden here, so only the animated player shows for this row.
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), sivRewardItem, awardBean!!.pic)
        } else {
            sivRewardItem?.visibility = View.GONE
            viewHolder?.setVisible(R.id.ivReward, true)
            GlideTools.loadImageCenterFitCenter(mContext, awardBean?.pic, viewHolder?.getView(R.id.ivReward), 0, com.brarofen.android.R.color.base_transparent)
        }
        viewHolder?.setText(R.id.tvRewardName, awardBean?.title)
        if (showNum) {
            viewHolder?.setVisible(R.id.tvRewardResidue, true)
            // The quantity label is followed by the bean's rate, so a null bean shows the label
            // followed by "null".
            viewHolder?.setText(R.id.tvRewardResidue, "数量：" + awardBean?.rate)
        } else {
            viewHolder?.setVisible(R.id.tvRewardResidue, false)
        }
        val sivRewardCover = viewHolder?.getView<SVGAImageView>(R.id.sivRewardCover)
        // Only a high value of exactly 1 shows the cover; a null bean or any other value hides it.
        if (awardBean != null && 1 == awardBean.high) {
            sivRewardCover?.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "pet/petReward.svga", sivRewardCover)
        } else {
            // INVISIBLE keeps the cover's layout space, and the stop below halts any animation
            // left from an earlier bind.
            sivRewardCover?.visibility = View.INVISIBLE
            if (sivRewardCover != null) sivRewardCover.stopAnimation(true)
        }
    }

    /**
     * Views hidden in convert were already stopped there, so only visible players are paused while
     * the row is off screen.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val sivRewardItem = holder.getView<SVGAImageView>(R.id.sivRewardItem)
        if (sivRewardItem != null && sivRewardItem.visibility == View.VISIBLE) {
            sivRewardItem.stopAnimation()
        }
        val sivRewardCover = holder.getView<SVGAImageView>(R.id.sivRewardCover)
        if (sivRewardCover != null && sivRewardCover.visibility == View.VISIBLE) {
            sivRewardCover.stopAnimation()
        }
    }

    /**
     * Restarts whichever players convert left visible, so a row scrolled back into view animates
     * again.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val sivRewardItem = holder.getView<SVGAImageView>(R.id.sivRewardItem)
        if (sivRewardItem != null && sivRewardItem.visibility == View.VISIBLE) {
            sivRewardItem.startAnimation()
        }
        val sivRewardCover = holder.getView<SVGAImageView>(R.id.sivRewardCover)
        if (sivRewardCover != null && sivRewardCover.visibility == View.VISIBLE) {
            sivRewardCover.startAnimation()
        }
    }
}
