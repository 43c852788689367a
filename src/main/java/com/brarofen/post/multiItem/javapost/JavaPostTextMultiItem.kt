/*
 * Binds plain-text posts (postType 1) into their own layout using only the shared post fields
 * filled by convertCommonView.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

class JavaPostTextMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam) :
    JavaPostBaseMultiItem(context, javaPostMultiParam), ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_text
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 1
    }

    /**
     * No extra views exist for text posts, so the base binding is the whole job.
     */
    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)
    }
}
