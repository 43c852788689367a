/*
 * Renders the heading row of a search result list for items whose viewType is 0. It picks a
 * recommended or non-recommended label from titleType (1 to 4) and isRecommend. When the heading
 * is tapped, it posts an EventBus event that carries the section's titleType.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.Context
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.commonlist.R
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem

import org.greenrobot.eventbus.EventBus

/**
 *  <功能描述>搜索头部标题
 * 热门内容 相关内容 热门阵容 相关阵容 热门用户 相关用户
 */
class TxcSearchTitleItem (private val mContext: Context) : ItemViewDelegate<TxcSearchTypeItem> {


    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_data_title_txc
    }

    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        return item.viewType == 0
    }

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        val titleType = dataBean.titleType
        // A titleType of 0 or below binds nothing, so the row keeps whatever the recycled holder
        // last showed. A titleType above 4 sets no text but still sets the visibility and the
        // click listener.
        if (titleType > 0) {
            // Recommended sections hide the "more" control. Non-recommended sections show it.
            holder.setVisible(R.id.tv_show_more, !dataBean.isRecommend)
            if (titleType == 1) {
                holder.setText(R.id.tv_title_text, if (dataBean.isRecommend) "热门阵容" else "相关阵容")
            } else if (titleType == 2) {
                holder.setText(R.id.tv_title_text, if (dataBean.isRecommend) "热门内容" else "相关内容")
            } else if (titleType == 3) {
                holder.setText(R.id.tv_title_text, if (dataBean.isRecommend) "热门用户" else "相关用户")
            } else if (titleType == 4) {
                holder.setText(R.id.tv_title_text, if (dataBean.isRecommend) "热门聊天室" else "相关聊天室")
            }

            // The listener sits on the whole ll_title row, so it fires even when tv_show_more is
            // hidden. Subscribers to tag 5030 tell the sections apart by value, which holds the
            // titleType, for example 3 for the user section.
            holder.setOnClickListener(R.id.ll_title) {
                //更多
                val evenTagBean = BaseEvenTagBean(5030)
                evenTagBean.value = dataBean.titleType
                EventBus.getDefault().post(evenTagBean)
            }
        }
    }
}
