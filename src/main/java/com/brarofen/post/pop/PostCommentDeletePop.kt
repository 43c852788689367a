/*
 * A bottom-anchored popup with two actions: delete calls the optional ClickBack and then
 * dismisses, while cancel only dismisses. Both views are looked up and wired in init, so the popup
 * works as soon as it is constructed.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brarofen.android.R
import razerdp.basepopup.BasePopupWindow

class PostCommentDeletePop(private val context: Context, val clickBack: ClickBack?) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.BOTTOM
        setBackground(R.color.base_50black)
        initListener()
    }
    /**
     * 返回context
     */
    fun getPopContext(): Context {
        return context
    }
    /**
     * 布局入口
     */
    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_comment_delete)
    }

    private fun initListener() {
        val pop = this

        findViewById<View>(com.brarofen.group.R.id.groupDelete).setOnClickListener {
            // When clickBack is null, delete simply closes the popup without reporting anything.
            clickBack?.clickDelete()
            pop.dismiss()

        }
        findViewById<View>(com.brarofen.group.R.id.tvCancel).setOnClickListener {
            pop.dismiss()
        }
    }

    /**
     * Implemented by the caller to perform the actual deletion when the delete row is tapped.
     */
    interface  ClickBack{
        fun clickDelete()
    }

}
