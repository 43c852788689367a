/*
 * Shows a post's title, content and rate-info tab title as read-only text over a tinted
 * background.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean

import razerdp.basepopup.BasePopupWindow

/**
 * Describe:详细打分的点评
 */
class PostScoreSimpleDesPop(private val context :Context,private val scoreObject :JavaPostBean):BasePopupWindow(context) {

    init {
        setBackground(R.color.group_bg_80000000)
        initView(context)
    }

    private fun initView(context: Context) {
        val tvUserName =findViewById<TextView>(R.id.tvUserName)
        val tvUserTable =findViewById<TextView>(R.id.tvUserTable)
        val tvUserDes =findViewById<TextView>(R.id.tvUserDes)
        // Each null field from the bean shows as an empty string instead of leaving stale layout
        // text.
        tvUserName.text =scoreObject.postTitle?: ""
        tvUserDes.text =scoreObject.postContent?: ""
        tvUserTable.text =scoreObject.rateInfo?.tabTitle?: ""
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_socre_simple_des)
    }
}
