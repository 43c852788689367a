/*
 * Binds search-info rows to a card layout. It sizes the cover card from the screen width and from
 * source, loads the cover through Glide, and fills the text fields with fallbacks. A click opens a
 * news web page through the chat room service, using the test host when the network environment is
 * TEST. addReport builds a tracking event map.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.R
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil

/**
 * source chooses the card style: 0 gives a cover-ratio card with a two-line title, and any other
 * value gives a fixed-ratio card with a one-line title.
 */
class TxcSearchInformationItem(
    private val mContext: Context?,
    val source: Int
) :
    ItemViewDelegate<TxcSearchTypeItem> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_info_txc
    }


    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        // Only rows with viewType 2 are claimed here, so other view types must be handled by other
        // delegates.
        return item.viewType == 2
    }

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        val bean = dataBean.searchInfo
        // When searchInfo is null, nothing is bound and no click listener is set.
        if (bean != null) {
            // Width is the screen width minus 29 dp, halved into one column. For example, on a
            // 1080 px screen at density 3: 1080 - 87 = 993, so showWidth is 496.
            val screenWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(29f)
            // margin acts as the column divisor here and as the max title line count further down.
            val margin = 2
            val showWidth: Int = screenWidth / margin
            if (source == 0) {
                val findViewById = holder.getView<View>(R.id.cardview)
                val layoutParams = findViewById!!.layoutParams as ConstraintLayout.LayoutParams
                // Both dimensions must be positive, which keeps the division from hitting zero.
                // The multiply comes before the divide to keep integer precision, so a 400x300
                // cover at showWidth 496 gives 300*496/400 = 372.
                if (bean.coverHeight > 0 && bean.coverWidth > 0) {
                    layoutParams.height = bean.coverHeight * showWidth / bean.coverWidth
                } else {
                    // Without valid cover dimensions, the card falls back to a 200:173 ratio, e.g.
                    // 496*200/173 = 573.
                    layoutParams.height = showWidth * 200 / 173
                }
                // Assigning layoutParams back makes the new height take effect.
                findViewById.layoutParams = layoutParams

                GlideTools.loadImageCenterCrop(
                    mContext,
                    bean.cover,
                    holder.getView(R.id.ivImage),
                    0,
                    R.color.cl_color_f2f2f2
                )
            } else {
                val findViewById = holder.getView<View>(R.id.cardview)
                val layoutParams = findViewById!!.layoutParams as ConstraintLayout.LayoutParams
                // This height ignores the cover size: 496*130/173 = 372.
                layoutParams.height = showWidth * 130 / 173
                findViewById.layoutParams = layoutParams
                GlideTools.loadImageCenterCrop(
                    mContext,
                    bean.cover,
                    holder.getView(R.id.ivImage),
                    0,
                    R.drawable.cl_bg_default_search_info_txc
                )
            }
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            tvTitle.maxLines = if (source == 0) margin else 1
            // Null or empty title, author and time show as empty text.
            holder.setText(
                R.id.tvTitle,
                if (TextUtils.isEmpty(bean.postTitle)) "" else bean.postTitle
            )
            holder.setText(
                R.id.tvAuthor,
                if (TextUtils.isEmpty(bean.authorName)) "" else bean.authorName
            )
            holder.setText(
                R.id.tvDateTime,
                if (TextUtils.isEmpty(bean.createTime)) "" else bean.createTime
            )
            // Missing comment and like counts show "0" instead of blank.
            holder.setText(
                R.id.tvComment,
                if (TextUtils.isEmpty(bean.commentValue)) "0" else bean.commentValue
            )
            holder.setText(
                R.id.tvLike,
                if (TextUtils.isEmpty(bean.likeValue)) "0" else bean.likeValue
            )

            holder.convertView.setOnClickListener {
                if (mContext != null) {
                    // The click is ignored when there is no postId or no chat room service.
                    if (bean.postId.isNullOrEmpty() ||
                        ARouterUtil.navigationChatRoomService() == null
                    )
                        return@setOnClickListener
                    val info = "https://www.sample-site.example/txch5#/pages/post/news?postId=" + bean.postId
                    // The host follows the current network environment: TEST uses the test host,
                    // and any other environment uses the production link built above.
                    val link =  if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST)   "https://www-test.sample-site.example/txch5#/pages/post/news?postId=" + bean.postId else info
                    ARouterUtil.navigationChatRoomService()!!.startWebActivity(link, true)
                }
            }
        }

    }

    /*** 埋点*/
    private fun addReport(action: String, uid: Int) {
        try {
            // The event is sent only when app reporting is allowed. The action key is added only
            // when action is non-empty. Any exception is printed and swallowed, so reporting never
            // breaks the caller.
            if (ReportUtils.isAppCanReport()) {
                val eventCode = "universal"
                val map = HashMap<String, String>()
                map["type"] = eventCode
                map["below_type"] = "user"
                map["sub_user_id"] = "" + uid
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
