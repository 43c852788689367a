/*
 * Binds an article without a cover picture into a list row. Its check is the exact complement of
 * ArticleImgItem's, so each non-null article matches exactly one of the two. convert fills in the
 * time and title the same way as the picture row, then shows the content text only when it is
 * non-empty.
 */
package com.brarofen.nim.adapter

import android.text.TextUtils
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.nim.R
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.uikit.common.util.sys.TimeUtil
import com.brarofen.nim.utils.ModelImUtils

class ArticleTextItem(): ItemViewDelegate<ArticleListBean.ArticleBean> {
    override fun getItemViewLayoutId(): Int {
        return if (ModelImUtils.isLeYuan()) {
            R.layout.nim_ly_article_text_item
        }else {
            R.layout.nim_article_text_item
        }
    }

    override fun isForViewType(item: ArticleListBean.ArticleBean?, position: Int): Boolean {
        return item != null && TextUtils.isEmpty(item.cover_pic)
    }


    override fun convert(holder: ViewHolder, dataBean: ArticleListBean.ArticleBean?, position: Int) {
        if (dataBean == null) {
            return
        }
        // The time shows only when the article allows it and the formatted string is non-empty.
        val timeStr = TimeUtil.getTimeShowString2(dataBean.publish_time_int)
        if (dataBean.isShowTime && !TextUtils.isEmpty(timeStr)) {
            holder.setVisible(R.id.tv_time, true)
            holder.setText(R.id.tv_time, timeStr)
        } else {
            holder.setVisible(R.id.tv_time, false)
        }
        holder.setText(R.id.tv_article_title, dataBean.title)
        // Visibility is set on both paths because rows are reused and may still show an earlier
        // article's content.
        if (TextUtils.isEmpty(dataBean.content)) {
            holder.setVisible(R.id.tv_article_content,false)
        }else {
            holder.setText(R.id.tv_article_content, dataBean.content)
            holder.setVisible(R.id.tv_article_content,true)
        }
    }
}
