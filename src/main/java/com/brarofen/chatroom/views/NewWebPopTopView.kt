/*
 * Custom title bar for the Cocos and Unity H5 pop windows. It inflates a layout holding a fake
 * status bar and a top row with back, title, right-text and share views. The host calls one of the
 * two initViewData overloads, which stores the pop window that the back button dismisses and
 * decides whether both bars are shown. The Unity overload can also pin a title in forceTitle,
 * after which setUnityTopTitleText leaves the title alone, while setTopTitleText always overwrites
 * it.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.chatroom.R
import com.brarofen.chatroom.pop.BaseCocosH5Pop
import com.brarofen.chatroom.pop.BaseUnityH5Pop

/**
 * CocosH5PopWindow && UnityH5PopWindow 页面的自定义标题栏
 */
class NewWebPopTopView : RelativeLayout {

    /**
     * UI Init BEGIN
     */
    private var fakeStatusBar: View? = null
    private var rlTop: RelativeLayout? = null
    private var rlBack: RelativeLayout? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvTopRight: TextView? = null
    private var ivShare: ImageView? = null
    private var baseCocosH5Pop: BaseCocosH5Pop? = null
    private var baseUnityH5Pop: BaseUnityH5Pop? = null
    /**
     * Becomes non-empty only when the Unity initViewData receives a non-empty title; while it is
     * non-empty, setUnityTopTitleText does nothing.
     */
    var forceTitle = ""

    /**
     * UI Init END
     */

    constructor(context: Context?) : this(context!!, null, 0) {}
    constructor(context: Context?, attrs: AttributeSet?) : this(context!!, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs from the init block during every constructor, so the views are looked up once per
     * instance; the layout is inflated with this view as its root and attached to it.
     */
    private fun initView(context: Context) {
        val view =
            RelativeLayout.inflate(context, R.layout.chat_room_layout_new_web_pop_top, this)
        fakeStatusBar = view.findViewById(R.id.fakeStatusBar)
        rlTop = view.findViewById(R.id.rlTop)
        rlBack = view.findViewById(R.id.rlBack)
        ivBack = view.findViewById(R.id.ivBack)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvTopRight = view.findViewById(R.id.tvTopRight)
        ivShare = view.findViewById(R.id.ivShare)
        initListener()
    }

    fun initListener() {
        // Dismisses whichever pop window initViewData stored; before that call both are null and a
        // tap does nothing.
        rlBack?.setOnClickListener {
            baseCocosH5Pop?.dismiss()
            baseUnityH5Pop?.dismiss()
        }
        tvTopRight?.setOnClickListener { view: View? -> }
        ivShare?.setOnClickListener { view: View? -> }
    }

    fun initViewData(urlWeb: String, baseCocosH5Pop: BaseCocosH5Pop) {
        this.baseCocosH5Pop = baseCocosH5Pop
        // full_screen=1 is matched as a plain substring anywhere in the URL; when it is present
        // both bars are GONE so the page fills the pop.
        if (urlWeb.contains("full_screen=1")) {
            fakeStatusBar?.visibility = GONE
            rlTop?.visibility = GONE
        } else {
            fakeStatusBar?.visibility = VISIBLE
            rlTop?.visibility = VISIBLE
        }
    }

    fun initViewData(urlWeb: String, baseUnityH5Pop: BaseUnityH5Pop, popType: Int, title: String?) {
        this.baseUnityH5Pop = baseUnityH5Pop
        if (!TextUtils.isEmpty(title)) {
            forceTitle = title!!
            tvTitle?.text = title
        }
        // Only popType 0 shows the bars; any other value hides both.
        if (popType == 0) {
            fakeStatusBar?.visibility = VISIBLE
            rlTop?.visibility = VISIBLE
        } else {
            fakeStatusBar?.visibility = GONE
            rlTop?.visibility = GONE
        }
    }

    fun setTopTitleText(title: String?) {
        tvTitle?.text = title ?: ""
    }

    fun setUnityTopTitleText(title: String?) {
        if (TextUtils.isEmpty(forceTitle)) {
            tvTitle?.text = title ?: ""
        }
    }

    /**
     * Kept below the field declarations because property initializers and init blocks run in
     * declaration order; moved above them, the field initializers would reset the looked-up views
     * to null.
     */
    init {
        initView(context)
    }
}
