/*
 * Linear layout that fills itself with the item layout as soon as it is constructed, inflating
 * straight into this view.
 */
package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.brarofen.group.R

class ItemHtmlLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    init {

        initView()
        initListener()
    }

    private fun initView() {
        // Passing this as root attaches the inflated children here, so no separate addView is
        // needed.
        inflate(context, R.layout.item_html_layout, this)
    }

    private fun initListener() {

    }

    override fun onClick(v: View?) {

    }
}
