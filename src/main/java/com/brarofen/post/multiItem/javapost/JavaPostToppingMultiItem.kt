/*
 * Renders a feed row for posts whose postType is 11, listing the post's topList as a nested
 * vertical list of pinned posts. Each inner row shows a bordered category tag chosen from
 * postSubType, followed by the post title. Whenever topList is non-null, each bind builds a new
 * inner adapter and click listener. Tapping an inner row opens that post's skipH5Url in a web
 * screen through the chat room service, but only when the URL is non-empty.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

class JavaPostToppingMultiItem(context: Context) :
    JavaPostBaseMultiItem(context, JavaPostMultiParam()), ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_topping
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        // Only postType is checked and position is ignored, so every row whose postType is 11 uses
        // this layout.
        return item.postType == 11
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // A null topList skips the block, so a recycled holder's inner RecyclerView keeps whatever
        // adapter an earlier bind set.
        item.topList?.let {
            val rvJavaTop: RecyclerView = holder.getView(R.id.recyclerView)
            val topAdapter = object :
                CommonAdapter<JavaPostBean>(context, R.layout.item_java_post_topping_item, it) {
                override fun convert(subholder: ViewHolder, subPost: JavaPostBean, position: Int) {
                    // The view is taken as a RoundTextView so that its border color can be set
                    // through its delegate.
                    val type: RoundTextView = subholder.getView(R.id.tvSubType)
                    // postSubType values 1 to 4 each set a label, a text color and a border color.
                    // Any other value clears the label text on tvSubType.
                    when (subPost.postSubType) {
                        1 -> {
                            type.run {
                                text = "精华"
                                setTextColor(ResUtil.getColor(R.color.group_color_ff3805))
                                delegate.setStrokeColor(ResUtil.getColor(R.color.group_color_ff3805))
                            }
                        }
                        2 -> {
                            type.run {
                                text = "公告"
                                // Only the announcement case uses a text color from the base
                                // module's resources together with a different grey stroke, while
                                // the other cases use one color for both.
                                setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_666666))
                                delegate.setStrokeColor(ResUtil.getColor(R.color.group_color_aaaaaa))
                            }
                        }
                        3 -> {
                            type.run {
                                text = "投票"
                                setTextColor(ResUtil.getColor(R.color.group_bg_0a9cfc))
                                delegate.setStrokeColor(ResUtil.getColor(R.color.group_bg_0a9cfc))
                            }
                        }
                        4 -> {
                            type.run {
                                text = "活动"
                                setTextColor(ResUtil.getColor(R.color.group_color_ff9114))
                                delegate.setStrokeColor(ResUtil.getColor(R.color.group_color_ff9114))
                            }
                        }
                        else -> type.text = ""
                    }
                    // The title is set for every sub-type, including unknown ones.
                    subholder.setText(R.id.tvDesc, subPost.title)
                }
            }
            topAdapter.let { adapter ->
                rvJavaTop.layoutManager = LinearLayoutManager(context)
                rvJavaTop.itemAnimator = DefaultItemAnimator()
                // Turning off nested scrolling stops the inner list from taking scroll gestures
                // from the outer feed.
                rvJavaTop.isNestedScrollingEnabled = false
                rvJavaTop.adapter = adapter
                adapter.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, p: Int) {
                        //置顶帖
                        if (p < it.size && it[p] != null && !TextUtils.isEmpty(it[p].skipH5Url)) {
                            val url = it[p].skipH5Url
                            // If the service lookup returns null, the call is skipped and nothing
                            // opens.
                            ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
                        }
                    }

                    override fun onItemLongClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ): Boolean {
                        // Returning false leaves long presses unconsumed.
                        return false
                    }
                })
            }
        }
    }
}
