/*
 * Renders a feed row for posts whose postType is 12, in which both "more" views open the topic
 * list screen and the post's topicList fills a nested vertical list showing each topic's heat
 * count and title. Whenever topicList is non-null, each bind builds a new inner adapter and click
 * listener for the current item. Tapping an inner row looks up that topic by position and opens
 * the topic detail screen with its postCommentId and labelInfoList as extras.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.activity.JavaPostTopicDetailActivity
import com.brarofen.post.activity.JavaPostTopicListActivity
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

import java.io.Serializable

class JavaPostTopicMultiItem(context: Context) :
    JavaPostBaseMultiItem(context, JavaPostMultiParam()), ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_topic
    }

    /**
     * Only postType is checked and position is ignored, so every row whose postType is 12 uses
     * this layout.
     */
    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 12
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // The text and the arrow icon start the same list screen, with no extras and a null
        // options bundle.
        holder.setOnClickListener(R.id.tvMore) {
            //查看更多
            context.startActivity(
                Intent(context, JavaPostTopicListActivity::class.java), null
            )
        }
        //查看更多
        holder.setOnClickListener(R.id.ivMore) {
            context.startActivity(
                Intent(context, JavaPostTopicListActivity::class.java), null
            )
        }
        // A null topicList skips the whole block, so a recycled holder's inner RecyclerView keeps
        // the adapter set by an earlier bind.
        item.topicList?.let {
            val rvJavaTopic: RecyclerView = holder.getView(R.id.recyclerView)
            val topicAdapter = object :
                CommonAdapter<JavaPostBean>(context, R.layout.item_java_post_topic_item, it) {
                override fun convert(subholder: ViewHolder, subPost: JavaPostBean, position: Int) {
                    // A hotCount of 120 shows as "120热度".
                    subholder.setText(R.id.tvTopicHot, "${subPost.hotCount}热度")
                    subholder.setText(R.id.tvDesc, subPost.title)
                }
            }
            topicAdapter.let { adapter ->
                rvJavaTopic.layoutManager = LinearLayoutManager(context)
                rvJavaTopic.itemAnimator = DefaultItemAnimator()
                // Turning off nested scrolling stops the inner list from taking scroll gestures
                // from the outer feed.
                rvJavaTopic.isNestedScrollingEnabled = false
                rvJavaTopic.adapter = adapter
                adapter.setOnItemClickListener(object :
                    MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, p: Int) {
                        //话题
                        item.topicList?.getOrNull(p)?.let {
                            context.startActivity(
                                Intent(context, JavaPostTopicDetailActivity::class.java).apply {
                                    this.putExtra("postId", it.postCommentId)
                                    // The cast selects the Serializable overload of putExtra, and
                                    // a null list is sent as a null extra.
                                    this.putExtra(
                                        "labelList",
                                        it.labelInfoList as Serializable?
                                    )
                                }, null
                            )
                        }
                    }

                    override fun onItemLongClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ): Boolean {
                        // Returning false leaves long presses unconsumed, so they get no special
                        // handling.
                        return false
                    }
                })
            }
        }
    }
}
