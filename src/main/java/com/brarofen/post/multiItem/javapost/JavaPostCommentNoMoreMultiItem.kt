/*
 * Supplies the comment-list row for beans whose commentType is 2. It inflates the no-more layout,
 * and convert is empty because the row reads nothing from the bean.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostCommentBean

class JavaPostCommentNoMoreMultiItem(context: Context) : ItemViewDelegate<JavaPostCommentBean> {
  override fun getItemViewLayoutId(): Int {
    return R.layout.item_java_post_nomore
  }

  override fun isForViewType(item: JavaPostCommentBean, position: Int): Boolean {
    return item.commentType == 2
  }

  override fun convert(holder: ViewHolder, item: JavaPostCommentBean, position: Int) {
  }

}
