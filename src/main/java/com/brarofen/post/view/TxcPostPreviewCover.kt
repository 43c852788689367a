/*
 * Builds the overlay drawn over a full-screen preview: a back button, a page counter, the author's
 * avatar and name, a description and a copy button. attach inflates the layout, keeps the views it
 * needs and wires the click callbacks. pageChange then fills those views for the page being shown
 * and records its position, which the avatar and name clicks pass on. attach must run before
 * providerView or pageChange, since both read lateinit views that it sets.
 */
package com.brarofen.post.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.LineupVideoInfo
import net.lanrorel.mojito.interfaces.ActivityCoverLoader
import net.lanrorel.mojito.interfaces.IMojitoActivity

/**
 * 点击大图 预览布局
 */
class TxcPostPreviewCover(
    private val itemList: List<LineupVideoInfo>? = null,
    private val onClickUser: ((Int) -> Unit)? = null,
    private val onClickCopy: ((Context) -> Unit)? = null,
    private val onChangePage: ((Int) -> Unit)? = null,
) : ActivityCoverLoader {
    private lateinit var view: View
    private lateinit var tvPageIndex: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvDesc :TextView
    /**
     * Written by pageChange and read by the avatar and name listeners; it stays 0 until the first
     * page change.
     */
    private var currentPosition = 0

    override fun attach(context: IMojitoActivity) {
        val theContext = context.context
        val inflater = LayoutInflater.from(theContext)
        view = inflater.inflate(R.layout.layout_txc_post_preview_cover, null)
        val ivBack = view.findViewById<ImageView>(R.id.ivBack)
        tvPageIndex = view.findViewById(R.id.tvPageIndex)
        ivAvatar = view.findViewById(R.id.ivAvatar)
        tvUserName = view.findViewById(R.id.tvUserName)
        tvDesc = view.findViewById(R.id.tvDesc)
        val tvCopy = view.findViewById<TextView>(R.id.tvCopy)
        ivBack.setOnClickListener {
            // If no fragment is current, the back tap does nothing.
            val currentFragment = context.currentFragment
            currentFragment?.backToMin()
        }
        tvCopy.setOnClickListener {
            onClickCopy?.invoke(theContext)
        }
        ivAvatar.setOnClickListener {
            onClickUser?.invoke(currentPosition)
        }
        tvUserName.setOnClickListener {
            onClickUser?.invoke(currentPosition)
        }
    }

    override fun providerView(): View {
        return view
    }

    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
        //忽略
    }

    override fun startFinish() {
    }

    override fun pageChange(totalSize: Int, position: Int) {
        currentPosition = position
        // A null list or an out-of-range position keeps the previous page's author fields, while
        // the counter and the onChangePage callback still update.
        itemList?.getOrNull(position)?.apply {

            ivAvatar.loadCropRectImg(authorPic)
            tvUserName.text = authorNickName
            // A null or empty description falls back to the fixed Chinese text below.
            if (videoDesc!=null && videoDesc.isNotEmpty()) {
                tvDesc.text = videoDesc
            } else {
                tvDesc.text = "用这套阵容上分如饮水，快去试试吧"
            }
        }
        // The counter is one-based: position 0 of 5 shows "1/5".
        tvPageIndex.text = "${position + 1}/${totalSize}"
        onChangePage?.invoke(position)
    }

    override fun move(moveX: Float, moveY: Float) {
    }
}
