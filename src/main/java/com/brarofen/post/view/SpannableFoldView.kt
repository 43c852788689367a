/*
 * Combines a SpannableFoldTextView and a separate expand label inside a ConstraintLayout inflated
 * from a fixed layout. Debounced taps on the label go to a listener that the host sets. The host
 * changes the fold state through setOutsideSpanClick or reSetExpand; each one updates the inner
 * view and then relabels the outer label from the new expand status.
 */
package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.widget.SpannableFoldTextView
import com.brarofen.group.R

class SpannableFoldView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr){

    private lateinit var tvContent: SpannableFoldTextView
    private lateinit var tvExpand: TextView
    private var onExpandSpanClickListener: SpannableFoldTextView.OnExpandSpanClickListener? = null

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    /**
     * 获取布局Id
     */
    private fun getViewLayoutId(): Int {
        return R.layout.layout_spannable_folder_view
    }

    fun initView() {
        // The lateinit fields are assigned here during init, so every public getter can rely on
        // them.
        tvContent = findViewById(R.id.tvContent)
        tvContent.setFoldText("更多")
        tvContent.setExpandText("收起")
        tvContent.setOnExpandSpanClickListener { }
        tvExpand = findViewById(R.id.tvExpand)
        tvExpand.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View) {
                // With no listener set, taps on the label are ignored.
                onExpandSpanClickListener?.onClick(p0)
            }
        })
    }

    fun getExpandStatus(): Boolean {
        return tvContent.getExpandStatus()
    }

    fun getSpannableFoldTextView(): SpannableFoldTextView {
        return tvContent
    }

    fun setOutsideSpanClick() {
        tvContent.setOutsideSpanClick()
        // The label mirrors the inner view's state with the same two strings it was given: the
        // expanded state shows the collapse text, and the folded state shows the more text.
        tvExpand.text = if (tvContent.getExpandStatus()) "收起" else "更多"
    }

    fun reSetExpand() {
        tvContent.reSetExpand()
        tvExpand.text = if (tvContent.getExpandStatus()) "收起" else "更多"
    }

    fun setData(content: String) {
        // Only the content changes here; tvExpand keeps whatever label it had before.
        tvContent.text = content
    }

    fun setOnExpandSpanClickListener(onExpandSpanClickListener: SpannableFoldTextView.OnExpandSpanClickListener) {
        this.onExpandSpanClickListener = onExpandSpanClickListener
    }
}
