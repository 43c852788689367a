/*
 * Binds each post to a list row. It forces the picture height to the value passed to the
 * constructor and loads the first attachment's cover as a cropped image. When a sub-label exists,
 * it is shown in a tag and prefixed to the title.
 */
package com.brarofen.group.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.PostInfoBean

class MatchItemAdapter(private var heightBannerAndImage:Int) :
    BaseQuickAdapter<PostInfoBean, BaseViewHolder>(R.layout.group_wolf_item_match, null) {
    override fun convert(holder: BaseViewHolder, item: PostInfoBean) {
        val ivMatchPic = holder.getView<ImageView>(R.id.iv_match_pic)
        val params = ivMatchPic.layoutParams as RelativeLayout.LayoutParams
        params.height = heightBannerAndImage
        ivMatchPic.layoutParams = params
        // Clears the picture first so a recycled row for a post without attachments shows nothing
        // instead of the previous post's image.
        ivMatchPic.setImageDrawable(null)
        val attachments = item.attachments
        if (attachments != null) {
            if (attachments.size > 0) {
                ivMatchPic.loadCropRectImg(attachments[0]?.coverUrl)
            }
        }
        // With no sub-label, the state tag is hidden and only the content is shown; with sub-label
        // "Hot" and content "Final" the title becomes "[Hot]Final".
        if (item.subLableName.isNullOrEmpty()){
            holder.setVisible(R.id.tv_state,false)
            holder.setText(R.id.tv_item_match_name, item.postContent)
            return
        }
        holder.setText(R.id.tv_state,item.subLableName)
        holder.setVisible(R.id.tv_state,true)
        holder.setText(R.id.tv_item_match_name, "[" + item.subLableName + "]" + item.postContent)
    }
}
