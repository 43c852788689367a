/*
 * Binds session search results to list rows and highlights the first match of the current keyword
 * in the user name and in the latest message. Each text is split around the keyword, and only the
 * matched piece is colored through SpanUtils. The avatar is set from a drawable, or loaded from a
 * URL as a cropped circle with a default placeholder. The keyword is read on every bind, so a new
 * keyword shows only on rows bound after setSearchKeyWorld.
 */
package com.brarofen.nim.search

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.nim.R
import com.brarofen.nim.utils.ModelImUtils

class SearchSessionHistoryAdapter :
    BaseQuickAdapter<SessionItemEntity, BaseViewHolder>(ModelImUtils.getSearchSessionAdapterLayout()) {
    /**
     * Read on each bind, so rows already on screen keep their old highlighting until they are
     * bound again.
     */
    private var searchKeyWord: String = ""

    override fun convert(holder: BaseViewHolder, item: SessionItemEntity) {
        val tvUserName = holder.getView<TextView>(R.id.tvUserName)
        val tvSessionContent = holder.getView<TextView>(R.id.tvSessionContent)
        holder.getView<TextView>(R.id.tvMsgTime).text = item.timeStr
        // The match is case-sensitive, and only the first occurrence is highlighted.
        var str = substringOfKeyword(searchKeyWord, item.userName)
        if (str.isEmpty()) {
            tvUserName.text = item.userName
        } else {
            // Appends three pieces and colors only the middle one, the matched keyword.
            SpanUtils.with(tvUserName)
                .append(str[0])
                .append(str[1])
                .setForegroundColor(ResUtil.getColor(ModelImUtils.getSearchSessionForegroundColor()))
                .append(str[2])
                .create()
        }

        str = substringOfKeyword(searchKeyWord, item.recentChatContent)
        if (str.isEmpty()) {
            tvSessionContent.text = item.recentChatContent
        } else {
            SpanUtils.with(tvSessionContent)
                .append(str[0])
                .append(str[1])
                .setForegroundColor(ResUtil.getColor(ModelImUtils.getSearchSessionForegroundColor()))
                .append(str[2])
                .create()
        }
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)

        // NET_PATH rows need a url, and LOCAL_DRAWABLE rows need a drawable id.
        if (item.avatarRes.imageResType == ImageResType.LOCAL_DRAWABLE) {
            ivAvatar.setImageResource(item.avatarRes.drawableResId)
        } else if (item.avatarRes.imageResType == ImageResType.NET_PATH) {
            holder.getView<ImageView>(R.id.ivAvatar).loadCropCircleImg(
                item.avatarRes.url,
                R.drawable.nim_avatar_defalut_dian
            )
        }
    }

    // Splits content into [before, keyword, after]; empty when the keyword is absent
    private fun substringOfKeyword(keyword: String, content: String): Array<String> {
        // For example, content "hello world" with keyword "lo" gives index 3 and the parts "hel",
        // "lo" and " world".
        val index = content.indexOf(keyword)
        if (index <= -1) {
            return arrayOf()
        }
        return arrayOf(
            content.substring(0, index),
            keyword,
            content.substring(index + keyword.length, content.length)
        )
    }

    /**
     * Only stores the keyword and does not refresh any row.
     */
    fun setSearchKeyWorld(searchWord: String) {
        this.searchKeyWord = searchWord
    }
}
