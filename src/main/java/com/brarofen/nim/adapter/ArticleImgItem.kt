/*
 * Binds an article that has a cover picture into a list row. The host asks isForViewType, which
 * claims non-null articles whose cover_pic is non-empty; ArticleTextItem claims the empty case.
 * The host then inflates the layout picked by ModelImUtils.isLeYuan() and calls convert. convert
 * sets a 16:9 cover height that is fixed per instance, loads the picture, and fills in the time
 * and title.
 */
package com.brarofen.nim.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.nim.R
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.uikit.common.util.sys.TimeUtil
import com.brarofen.nim.utils.ModelImUtils

class ArticleImgItem(private val mActivity: Activity) : ItemViewDelegate<ArticleListBean.ArticleBean> {

    /**
     * This uses integer math: a 1080 px screen with 30 dp as 90 px gives 990 * 9 / 16 = 556, and
     * the fraction is dropped.
     */
    private var imgHeight = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)) * 9 / 16

    override fun getItemViewLayoutId(): Int {
        return if (ModelImUtils.isLeYuan()) {
            R.layout.nim_ly_article_img_item
        } else {
            R.layout.nim_article_img_item
        }
    }

    override fun isForViewType(item: ArticleListBean.ArticleBean?, position: Int): Boolean {
        return item != null && !TextUtils.isEmpty(item.cover_pic)
    }


    override fun convert(holder: ViewHolder, dataBean: ArticleListBean.ArticleBean?, position: Int) {
        if (dataBean == null) {
            return
        }
        val params = holder.getView<ImageView>(R.id.iv_article_icon).layoutParams
        params.height = imgHeight
        GlideTools.loadImageCenterCrop(mActivity, dataBean.cover_pic, holder.getView(R.id.iv_article_icon), 0, 0)
        val timeStr = TimeUtil.getTimeShowString2(dataBean.publish_time_int)
        // Both branches set visibility, so a recycled row never keeps an earlier article's time.
        if (dataBean.isShowTime && !TextUtils.isEmpty(timeStr)) {
            holder.setVisible(R.id.tv_time, true)
            holder.setText(R.id.tv_time, timeStr)
        } else {
            holder.setVisible(R.id.tv_time, false)
        }
        holder.setText(R.id.tv_article_title, dataBean.title)
    }

}
