/*
 * Turns this LinearLayout into a title bar by inflating a fixed layout into it and wiring up its
 * child views. A tap on the back icon closes the hosting Activity. Taps on the "more" icon and on
 * the right-hand frame are debounced and handed to one listener that the host supplies through
 * setOnClickChildListener. Until that listener is set, those taps are dropped. The host can tell
 * the two forwarded taps apart by the id of the view passed to onClick.
 */
package com.brarofen.post.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.group.R

class JavaPostDetailTopLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {
    private var ivTopBack: ImageView? = null
    private var tvTopTital: TextView? = null
    private var ivTopMore: ImageView? = null
    private var flRight: FrameLayout? = null
    private var onClickListener: OnClickListener? = null
    private var tvRight: TextView? = null

    /**
     * initView must run before initListener, because the listeners are attached to fields that
     * initView fills in; in the reverse order the safe calls would skip and no click would be
     * wired.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        val view = inflate(context, R.layout.layout_java_post_top, this)
        ivTopBack = view.findViewById<ImageView>(R.id.ivTopBack)
        tvTopTital = view.findViewById<TextView>(R.id.tvTopTital)
        ivTopMore = view.findViewById<ImageView>(R.id.ivTopMore)
        flRight = view.findViewById<FrameLayout>(R.id.flRight)
        tvRight = view.findViewById<TextView>(R.id.tvRight)
    }

    private fun initListener() {
        ivTopBack?.setOnClickListener(this)
        // The listener is read from onClickListener at tap time, so a listener set after
        // construction still receives these clicks.
        ivTopMore?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onClickListener?.onClick(v)
            }
        })
        flRight?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onClickListener?.onClick(v)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTopBack -> {
                // The view only finishes the screen when its context is an Activity; with any
                // other context, the back tap does nothing.
                if (context != null && context is Activity) {
                    (context as Activity).finish()
                }
            }
        }
    }

    fun setTitle(title: String) {
        tvTopTital?.text = title
    }

    fun setRightTextStr(str: String){
        tvRight?.text = str
    }



    fun setMoreViewShow(isShow: Boolean) {
        // GONE also releases the icon's space in the bar, unlike INVISIBLE.
        ivTopMore?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setRightTextViewShow(isShow: Boolean) {
        flRight?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setOnClickChildListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }
}
