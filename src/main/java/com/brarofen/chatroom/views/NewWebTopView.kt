/*
 * Title bar for a web activity that configures itself from the launching Intent and the page URL.
 * The three-argument constructor inflates the layout and wires the listeners. The host then calls
 * initViewData, which reads the Intent extras and runs initTopStatusView to choose visibility, the
 * bar type of the hosting BaseBindingActivity, and per-platform styling. Afterwards the host can
 * toggle the top row, set the title, or show the share button together with the share data that
 * the share click reads, while the back button finishes the hosting Activity.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.androidjs.Data
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.android.R as base_R

class NewWebTopView : RelativeLayout {

    /**
     * UI Init BEGIN
     */
    private var rlContainer: RelativeLayout? = null
    private var ivLyTitleBg: ImageView? = null
    private var fakeStatusBar: View? = null
    private var rlTop: RelativeLayout? = null
    private var rlBack: RelativeLayout? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvTopRight: TextView? = null
    private var ivShare: ImageView? = null


    /**
     * Set only through setTopShareViewShow; the share click does nothing while it is null.
     */
    private var mShareData: Data? = null
    private var urlWebView: String? = null
    private var fromtype: String? = null
    /**
     * Read from the isKnighthood extra; when true, initTopStatusView shows the right-hand text
     * button.
     */
    private var isKnighthood = false
    private var lyModule = false
    private var fromAchievement = false
    /**
     * Read from the all_full extra, or forced true when the URL contains full_screen=1; together
     * with fromAchievement it selects the hidden-bar branch of initTopStatusView.
     */
    private var allFullScreen = false
    /**
     * Compared against "3" in initTopStatusView, where that value hides both bars before any other
     * check.
     */
    private var mWebModule: String? = null

    /**
     * Both shorter constructors force a non-null context and delegate to the three-argument one,
     * which is the only place initView runs.
     */
    constructor(context: Context?) : this(context!!, null, 0) {}
    constructor(context: Context?, attrs: AttributeSet?) : this(context!!, attrs, 0) {}

    fun initView(context: Context) {
        val view =
            RelativeLayout.inflate(context, R.layout.chat_room_layout_new_web_top, this)
        rlContainer = view.findViewById(R.id.rlContainer)
        ivLyTitleBg = view.findViewById(R.id.ivLyTitleBg)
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
        rlBack?.setOnClickListener {
            // Only an Activity context can be finished; any other context makes the back tap a
            // no-op, and an Activity that is already finishing is not finished again.
            if (context != null && context is Activity) {
                if (!(context as Activity).isFinishing) (context as Activity).finish()
            }
        }
        tvTopRight?.setOnClickListener { 
            // The navigation service may be null, in which case the tap opens nothing.
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            chatRoomService?.startWebActivity("https://app.example/vip_faq", false)
        }
        ivShare?.setOnClickListener {
            // The share pop needs a live Activity, so the tap is ignored for any other context or
            // for a finishing Activity.
            if (context == null || (context !is Activity || (context as Activity).isFinishing)) return@setOnClickListener

            if (mShareData != null) {
                SharedPop.Builder(context)
                    .setWebUrl(mShareData!!.shareUrl)
                    .setTitle(mShareData!!.title)
                    .setCoverDescText(mShareData!!.content)
                    .setCoverImage(mShareData!!.pic)
                    .show()
            }
        }
    }

    fun initViewData(intent: Intent?, urlWebView: String) {
        // With no Intent, nothing is read and initTopStatusView never runs, so the inflated layout
        // keeps its default look.
        if (intent == null) return

        this.urlWebView = urlWebView
        fromtype = intent.getStringExtra("fromtype")
        fromAchievement = intent.getBooleanExtra("from_achievement", false)
        isKnighthood = intent.getBooleanExtra("isKnighthood", false)
        lyModule = intent.getBooleanExtra("lyModule", false)
        allFullScreen = intent.getBooleanExtra("all_full", false)
        mWebModule = intent.getStringExtra("webModule")
        // The !! holds because the field was just assigned from a non-null parameter; the URL flag
        // can turn a false all_full extra into true but never turns a true one off.
        if (this.urlWebView!!.contains("full_screen=1")) allFullScreen = true

        initTopStatusView()
    }

    /**
     * Toggles only the top row; fakeStatusBar keeps whatever visibility initTopStatusView gave it.
     */
    fun setTopTitleViewShow(show: Boolean) {
        rlTop?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Stores the data whatever show is; the share click reads it later.
     */
    fun setTopShareViewShow(show: Boolean, data: Data?) {
        ivShare?.visibility = if (show) VISIBLE else GONE
        mShareData = data
    }

    fun setTopTitleText(title: String?) {
        tvTitle?.text = title ?: ""
    }

    /**
     * Branch order matters: webModule "3" wins, then the case that is neither full screen nor
     * achievement may restyle the bar, and every other case hides it. The white background set
     * first stays unless the lyModule branch replaces it with transparent.
     */
    private fun initTopStatusView() {
        rlTop?.setBackgroundColor(ResUtil.getColor(base_R.color.base_white))
        // A non-empty title query parameter in the URL overrides the layout's title; an empty or
        // missing one leaves it unchanged.
        val title: CharSequence? = PublicUtils.getUrlValueByName(urlWebView, "title")
        if (!TextUtils.isEmpty(title)) tvTitle?.text = title
        if (isKnighthood) {
            tvTopRight?.visibility = VISIBLE
            tvTopRight?.text = "说明"
        }
        if (mWebModule != null && mWebModule == "3") {
            if (context != null && context is BaseBindingActivity<*>)
                (context as BaseBindingActivity<*>).setCurrentBarType(3)

            rlTop?.visibility = GONE
            fakeStatusBar?.visibility = GONE

        } else if (!allFullScreen && !fromAchievement) { //非全屏显示
            // Only the new wolf UI or lyModule on platform "124" restyles the bar; otherwise the
            // visible bar keeps its inflated layout with the white background.
            if (PlatformUtil.isUseNewWolfUiUMenCode() || (lyModule && PlatformUtil.getPlatform() == "124")) {
                if (context != null && context is BaseBindingActivity<*>)
                    (context as BaseBindingActivity<*>).setCurrentBarType(3)

                // This look shows the title background image through a transparent top row.
                if (lyModule && PlatformUtil.getPlatform() == "124") {
                    ivLyTitleBg?.visibility = VISIBLE
                    rlTop?.setBackgroundColor(ResUtil.getColor(base_R.color.base_transparent))
                    // The elvis throws rather than skipping when the view has no layout params.
                    fakeStatusBar?.let {
                        val statusLayoutParams = it.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        statusLayoutParams.height = DimensionUtil.dp2px(40f)
                        it.layoutParams = statusLayoutParams
                    }
                    // INVISIBLE rather than GONE, so the 40dp status bar still reserves space
                    // above the top row while drawing nothing.
                    fakeStatusBar?.visibility = INVISIBLE

                    // The back hit area becomes 60x40dp with no side margins; the 10dp side
                    // padding set below leaves a 40x40dp region for the icon.
                    ivBack?.let {
                        val param = it.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")

                        (param as RelativeLayout.LayoutParams).width = DimensionUtil.dp2px(60f)
                        param.height = DimensionUtil.dp2px(40f)
                        param.leftMargin = 0
                        param.rightMargin = 0
                        it.layoutParams = param
                    }
                    ivBack?.setPadding(DimensionUtil.dp2px(10f), 0, DimensionUtil.dp2px(10f), 0)
                    ivBack?.setImageResource(R.drawable.room_ly_con_ic_back_white)

                    // The title becomes 20sp (setTextSize defaults to sp), white, with a small
                    // offset shadow and the ly platform font.
                    tvTitle?.setTextSize(20f)
                    tvTitle?.setTextColor(Color.WHITE)
                    tvTitle?.setShadowLayer(3f, 2.5f, 2.5f, ColorUtils.parseColor("#4c000000"))
                    tvTitle?.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.ly_platform_font)

                } else {
                    // 10dp of padding on each side of the 42.5dp back button leaves 22.5dp for the
                    // icon.
                    val padding: Int = DimensionUtil.dp2px(10f)
                    // The status bar and the top row share one color and fixed heights of 29dp and
                    // 46dp, giving a 75dp header.
                    fakeStatusBar?.visibility = VISIBLE
                    fakeStatusBar?.setBackgroundColor(ResUtil.getColor(R.color.room_color_fbf7ec))
                    fakeStatusBar?.let {
                        val statusLayoutParams = it.layoutParams?:
                        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

                        statusLayoutParams.height = DimensionUtil.dp2px(29f)
                        it.layoutParams = statusLayoutParams
                    }

                    rlTop?.setBackgroundColor(ResUtil.getColor(R.color.room_color_fbf7ec))
                    rlTop?.let {
                        val topLayoutParams = it.layoutParams?:
                        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

                        topLayoutParams.height = DimensionUtil.dp2px(46f)
                        it.layoutParams = topLayoutParams
                    }

                    ivBack?.let {
                        val param = it.layoutParams
                                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")

                        (param as RelativeLayout.LayoutParams).width = DimensionUtil.dp2px(42.5f)
                        param.height = DimensionUtil.dp2px(42.5f)
                        param.leftMargin = 0
                        param.rightMargin = 0
                        it.layoutParams = param
                    }
                    ivBack?.setPadding(padding, padding, padding, padding)
                    ivBack?.setImageResource(R.drawable.room_wolf_ic_back)

                    tvTitle?.typeface =
                        ResUtil.getResFont(com.twaun.commonres.R.font.wl_platform_font)
                    tvTitle?.setTextSize(19f)
                    tvTitle?.setTextColor(ResUtil.getColor(R.color.room_color_3f372f))
                }

            }

        } else { //全屏显示 || 成就页面
            // Even with the bars hidden, the bar type set on the host follows the same platform
            // test as above: 3 for the new UI or lyModule on platform "124", otherwise 1.
            if (PlatformUtil.isUseNewWolfUiUMenCode() || (lyModule && PlatformUtil.getPlatform() == "124")) {
                if (context != null && context is BaseBindingActivity<*>)
                    (context as BaseBindingActivity<*>).setCurrentBarType(3)
            } else {
                if (context != null && context is BaseBindingActivity<*>)
                    (context as BaseBindingActivity<*>).setCurrentBarType(1)
            }

            rlTop?.visibility = GONE
            fakeStatusBar?.visibility = GONE
        }
    }

    /**
     * The only constructor that calls initView; the others reach it by delegation, and its body
     * runs after the field initializers, so the found views are not reset.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }
}
