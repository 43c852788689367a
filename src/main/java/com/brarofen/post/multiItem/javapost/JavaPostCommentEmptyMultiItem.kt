/*
 * Supplies the comment-list row for beans whose commentType is 1. It inflates the empty-reply
 * layout, and convert binds nothing because the row shows only fixed content.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostCommentBean

class JavaPostCommentEmptyMultiItem(context: Context) : ItemViewDelegate<JavaPostCommentBean> {
  override fun getItemViewLayoutId(): Int {
    return R.layout.item_java_post_reply_empty
  }

  override fun isForViewType(item: JavaPostCommentBean, position: Int): Boolean {
    return item.commentType == 1
  }

  override fun convert(holder: ViewHolder, item: JavaPostCommentBean, position: Int) {
  }

}
