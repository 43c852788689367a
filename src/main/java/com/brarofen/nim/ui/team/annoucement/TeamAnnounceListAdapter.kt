/*
 * Turns each announcement into one list row. Its parts are joined into a single line of text,
 * where text parts appear as they are and media parts appear as markers. The first picture URL or
 * video cover becomes a rounded thumbnail, and the footer shows the nickname and creation time.
 */
package com.brarofen.nim.ui.team.annoucement

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.TeamAnnounceListItemResp

class TeamAnnounceListAdapter :
    BaseQuickAdapter<TeamAnnounceListItemResp, BaseViewHolder>(R.layout.nim_item_team_announce) {
    override fun convert(
        holder: BaseViewHolder,
        item: TeamAnnounceListItemResp
    ) {
        val ivPicture = holder.getView<ImageView>(R.id.ivPicture)
        val contentString = StringBuilder()
        // Only the first picture or video part fills this. For example, parts [text "Hi", picture
        // a, video cover b] give "Hi[图片][视频]" with thumbnail a.
        var ivPictureUrl = ""
        item.announcement?.let {
            if (it.isNotEmpty()) {
                it.forEach { dto ->
                    if (dto.type == 0) { //文本
                        if (dto.content.isEmpty()) {
                            // Skips only this empty text part and moves to the next one. Parts
                            // whose type is not 0, 1 or 2 also add nothing.
                            return@forEach
                        }
                        contentString.append(dto.content)
                    } else if (dto.type == 1) { //图片
                        contentString.append("[图片]")
                        if (ivPictureUrl.isEmpty()) {
                            ivPictureUrl = dto.url
                        }

                    } else if (dto.type == 2) { //视频
                        contentString.append("[视频]")
                        if (ivPictureUrl.isEmpty()) {
                            ivPictureUrl = dto.videoCover
                        }
                    }
                }
            }
        }
        holder.setText(R.id.tvContent, contentString.toString())

        // Both branches set visibility because a recycled row may still show an image from a
        // previous item.
        if (ivPictureUrl.isNotEmpty()) {
            ivPicture.visibility = View.VISIBLE
            ivPicture.loadCropRoundImg(
                ivPictureUrl, DimensionUtil.dp2px(5F)
            )
        } else {
            ivPicture.visibility = View.GONE
        }
        holder.setText(R.id.tvAnnouncementInfo, "${item.nickname} ${item.create_time}")
    }

}
