/*
 * An overlay that shows a network-error panel, an empty-data panel or a loading panel, or none of
 * them, based on the emptyMode number. Construction picks one of two layouts by platform value,
 * reads size, margin and text attributes from XML, then restyles icons and text per platform. Only
 * after that does it apply the initial mode and wire the retry clicks. The show methods set
 * emptyMode and call switchEmptyMode. The hide methods and the retry clicks change a panel's
 * visibility directly and leave emptyMode as it was. Retry clicks check connectivity before
 * calling the callback registered with setRetryLoadListener.
 */
package com.brarofen.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil

class EmptyStatusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {


    /**
     * This is nullable because it is looked up without an assertion. When the inflated layout
     * lacks this id, handleNotNet skips wiring the refresh button.
     */
    private val btnRefresh: TextView?
    private val tvEmptyDataDesc: TextView
    private val llNoNet: LinearLayout
    private val llDataEmpty: LinearLayout
    /**
     * This may be null when the layout lacks this id. Every use goes through a safe call, so
     * loading mode then hides the other panels and shows nothing.
     */
    private val llLoading: View?
    private val ivNotNet:ImageView
    private val ivNoData:ImageView
    private val mContext: Context = context


    /**
     * EmptyPageView的状态，默认0
     * 0 数据正常,隐藏所有状态
     * 1 网络错误
     * 2 数据为空
     * 3 加载中
     */
    var emptyMode = 0
        /**
         * Values other than 1, 2 and 3 fall into the else branch of switchEmptyMode and hide every
         * panel. The value can be set from XML, by the show methods, or by setEmptyModeNoData.
         */
        private set
    /**
     * A value of -1 means the attribute was absent. Any other pixel value is applied to the
     * no-data image, or to the text margin, in a posted block below.
     */
    private var emptyDataViewWidth = -1
    private var emptyDataViewHeight = -1
    private var emptyDateTextMarginTop = -1

    private var emptyDataDesc = ""

    /**
     * This stays null until setRetryLoadListener is called. Until then, retry clicks only toggle
     * the network panel.
     */
    private var funRetryLoadData: (() -> Unit)? = null

    init {

        // The layout choice depends only on platform value "164". The later when block has an
        // empty branch for that value, so that layout keeps its own icons and text styles.
        val view = LayoutInflater.from(context)
                .inflate(
                    if(PlatformUtil.getPlatform()=="164") R.layout.con_view_txc_empty_page_state else R.layout.con_net_error_retry,
                        this)

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.EmptyStatusView)
        emptyMode = array.getInt(R.styleable.EmptyStatusView_empty_mode, 0)
        emptyDataViewWidth =
            array.getDimensionPixelSize(R.styleable.EmptyStatusView_empty_data_view_width, -1)
        emptyDataViewHeight =
            array.getDimensionPixelSize(R.styleable.EmptyStatusView_empty_data_view_height, -1)
        emptyDateTextMarginTop =
            array.getDimensionPixelSize(R.styleable.EmptyStatusView_empty_data_text_margin_top, -1)
        // When the attribute is missing, a fixed built-in string is used instead.
        emptyDataDesc = array.getString(R.styleable.EmptyStatusView_empty_data_desc)
            ?: "\u7a7a\u7a7a\u5982\u4e5f"
        // The TypedArray is recycled only after every attribute has been read, because it must not
        // be read after recycling.
        array.recycle()


         // The non-null assertions make construction throw a NullPointerException if the inflated
         // layout lacks any of these ids.
         llNoNet = view.findViewById(R.id.ll_no_network)!!
         llDataEmpty = view.findViewById(R.id.ll_data_empty)!!
         btnRefresh = view.findViewById(R.id.btn_refresh)
         tvEmptyDataDesc = view.findViewById(R.id.tvEmptyDataDesc)!!
         llLoading = view.findViewById(R.id.llLoading)
        val tvNotNet = view.findViewById<TextView>(R.id.tv_no_net)!!


        tvEmptyDataDesc.setText(emptyDataDesc)
         ivNotNet= view.findViewById(R.id.iv_not_net)!!
         ivNoData= view.findViewById(R.id.iv_no_data)!!


        //动态调整空数据布局大小
        if (emptyDataViewWidth != -1 || emptyDataViewHeight != -1) {
            // This is posted so it runs once the view has its LayoutParams; the cast requires the
            // image to sit in a LinearLayout. If only one dimension was given, the other is
            // written as -1, which equals LayoutParams.MATCH_PARENT.
            ivNoData.post {
                val params = ivNoData.layoutParams as LinearLayout.LayoutParams
                params.width = emptyDataViewWidth
                params.height = emptyDataViewHeight
                ivNoData.layoutParams = params
            }
        }

        //动态实现空数据图片与文字之间的间距
        if (emptyDateTextMarginTop != -1) {
            // This is posted for the same reason as the image sizing above, and it also requires a
            // LinearLayout parent.
            tvEmptyDataDesc.post {
                val params = tvEmptyDataDesc.layoutParams as LinearLayout.LayoutParams
                params.topMargin = emptyDateTextMarginTop
                tvEmptyDataDesc.layoutParams = params
            }
        }


        val platform = PlatformUtil.getPlatform()
        // Styling is chosen per platform value. Several branches also post a block that sets a 4dp
        // top margin on the description and resizes the no-data image to a 125dp square.
        when (platform) {
               "4", "14", "54", "64", "114" -> {
                   ivNotNet.setImageResource(R.drawable.con_ic_net_error_diandian)
                   ivNoData.setImageResource(R.drawable.con_ic_diandian_data_empty)
               }
              "164"  -> {
              }
               "24" -> {
                   ivNotNet.setImageResource(R.drawable.con_ic_net_error_tu_wan)
                   ivNoData.setImageResource(R.drawable.con_ic_tu_wan_data_empty)
               }
               "104" -> {
                   ivNotNet.setImageResource(R.drawable.con_ic_net_error_diandian)
                   ivNoData.setImageResource(R.drawable.con_ic_wolf_data_empty)
                   tvEmptyDataDesc.setTextColor(ResUtil.getColor(R.color.base_7e7060))
                   tvEmptyDataDesc.textSize = 14f
                   tvEmptyDataDesc.post {
                       val params = tvEmptyDataDesc.layoutParams as LinearLayout.LayoutParams
                       params.topMargin = DimensionUtil.dp2px(4f)
                       tvEmptyDataDesc.layoutParams = params

                       val ivNoDataLayoutParams=ivNoData.layoutParams as LinearLayout.LayoutParams
                       ivNoDataLayoutParams.width=DimensionUtil.dp2px(125f)
                       ivNoDataLayoutParams.height=DimensionUtil.dp2px(125f)
                       ivNoData.layoutParams = ivNoDataLayoutParams
                   }
               }
              "124" -> {
                  ivNotNet.setImageResource(R.drawable.con_ic_net_error_diandian)
                  ivNoData.setImageResource(R.drawable.con_ic_leyuan_data_empty)
                  // This is the only branch that restyles the no-network text, applying the bold
                  // font to it as well as to the description.
                  val pingFangBold = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold)
                  tvNotNet.typeface=pingFangBold
                  tvEmptyDataDesc.typeface=pingFangBold
                  tvEmptyDataDesc.setTextColor(ResUtil.getColor(R.color.base_999791))
                  tvEmptyDataDesc.textSize = 14f
              }
            "144", "154" ->{
                ivNotNet.setImageResource(R.drawable.con_ic_net_error_diandian)
                ivNoData.setImageResource(R.drawable.con_ic_wolf_data_empty)
                tvEmptyDataDesc.setTextColor(ResUtil.getColor(R.color.base_7e7060))
                tvEmptyDataDesc.textSize = 14f
                tvEmptyDataDesc.post {
                    val params = tvEmptyDataDesc.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = DimensionUtil.dp2px(4f)
                    tvEmptyDataDesc.layoutParams = params

                    val ivNoDataLayoutParams=ivNoData.layoutParams as LinearLayout.LayoutParams
                    ivNoDataLayoutParams.width=DimensionUtil.dp2px(125f)
                    ivNoDataLayoutParams.height=DimensionUtil.dp2px(125f)
                    ivNoData.layoutParams = ivNoDataLayoutParams
                }
            }
            "174" ->{
                ivNotNet.setImageResource(R.drawable.con_ic_net_error_diandian)
                ivNoData.setImageResource(R.drawable.con_ic_wolf_data_empty)
                tvEmptyDataDesc.setTextColor(ResUtil.getColor(R.color.base_7e7060))
                tvEmptyDataDesc.textSize = 14f
                tvEmptyDataDesc.post {
                    val params = tvEmptyDataDesc.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = DimensionUtil.dp2px(4f)
                    tvEmptyDataDesc.layoutParams = params

                    val ivNoDataLayoutParams=ivNoData.layoutParams as LinearLayout.LayoutParams
                    ivNoDataLayoutParams.width=DimensionUtil.dp2px(125f)
                    ivNoDataLayoutParams.height=DimensionUtil.dp2px(125f)
                    ivNoData.layoutParams = ivNoDataLayoutParams
                }
            }
            else -> {
                // Any unlisted platform gets the same two icons as the first branch.
                ivNotNet.setImageResource(R.drawable.con_ic_net_error_diandian)
                ivNoData.setImageResource(R.drawable.con_ic_diandian_data_empty)
            }
        }


        //根据不同的emptyMode进行显示
        switchEmptyMode()
        //处理无网络状态下点击
        handleNotNet()
    }

    /**
     * 切换空数据状态
     */
    private fun switchEmptyMode() {
        when (emptyMode) {
            //网络错误
            1 -> {
                // The let block returns View.VISIBLE, so the network panel is shown.
                llNoNet.setVisibility(View.GONE.let { View.VISIBLE })
                llDataEmpty.setVisibility(View.GONE)
                llLoading?.setVisibility(View.GONE)
            }
            //数据为空
            2 -> {
                llDataEmpty.setVisibility(View.VISIBLE)
                llNoNet.setVisibility(View.GONE)
                llLoading?.setVisibility(View.GONE)
            }
            //加载中
            3 -> {
                llLoading?.setVisibility(View.VISIBLE)
                llNoNet.setVisibility(View.GONE)
                llDataEmpty.setVisibility(View.GONE)
            }
            //数据正常
            else -> {
                llDataEmpty.setVisibility(View.GONE)
                llNoNet.setVisibility(View.GONE)
                llLoading?.setVisibility(View.GONE)
            }
        }
    }

    fun setEmptyDataDesc(emptyDescStr: String) {
        tvEmptyDataDesc.setText(emptyDescStr)
    }

    fun setEmptyDataColor(color: Int) {
        tvEmptyDataDesc.setTextColor(color)
    }

     /**
      * This accepts any int. Passing 0, or any value outside 1 to 3, hides every panel and also
      * records that state in emptyMode.
      */
     fun setEmptyModeNoData(emptyMode : Int){
         this.emptyMode=emptyMode
         switchEmptyMode()
    }

    //处理无网络状态下点击
    private fun handleNotNet() {
        // Both listeners behave like emptyPerformClick: when the network is available they hide
        // the error panel and run the callback; otherwise they show the error panel again. Neither
        // listener updates emptyMode.
        btnRefresh?.setOnClickListener {
            if (NetworkUtil.isAvailable(mContext)) {
                llNoNet.setVisibility(View.GONE)
                funRetryLoadData?.invoke()
            } else {
                llNoNet.setVisibility(View.VISIBLE)
            }
        }

        llNoNet.setOnClickListener {
            if (NetworkUtil.isAvailable(mContext)) {
                llNoNet.setVisibility(View.GONE)
                funRetryLoadData?.invoke()
            } else {
                llNoNet.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 展示网络异常布局
     */
    fun showNetErrorView() {
        emptyMode = 1
        switchEmptyMode()
    }

    /**
     * 隐藏网络异常布局
     */
    fun hideNetErrorView() {
        // This leaves emptyMode unchanged, so the recorded mode can stop matching what is on
        // screen. The same holds for the other hide methods.
        llNoNet.setVisibility(View.GONE)
    }

    /**
     * 展示空数据布局
     */
    fun showEmptyDataView() {
        emptyMode = 2
        switchEmptyMode()
    }

    /**
     * 隐藏空数据布局
     */
    fun hideEmptyDataView() {
        llDataEmpty.setVisibility(View.GONE)
    }

    /**
     * 展示加载数据布局
     */
    fun showLoadingView() {
        emptyMode = 3
        switchEmptyMode()
    }

    /**
     * 隐藏加载数据布局
     */
    fun hideLoadingView() {
        llLoading?.setVisibility(View.GONE)
    }

    /**
     * 隐藏所有布局
     */
    fun hideAllView() {
        // This hides every panel without resetting emptyMode to 0.
        llDataEmpty.setVisibility(View.GONE)
        llNoNet.setVisibility(View.GONE)
        llLoading?.setVisibility(View.GONE)
    }


    /**
     * A second call replaces the earlier callback, since only one is kept.
     */
    fun setRetryLoadListener(retryLoadCallback: () -> Unit) {
        funRetryLoadData = retryLoadCallback
    }

    //空数据逻辑触发点击
    fun emptyPerformClick() {
        // This runs the same connectivity check and retry as a click on the network panel or the
        // refresh button, and it also leaves emptyMode untouched.
        if (NetworkUtil.isAvailable(mContext)) {
            llNoNet.setVisibility(View.GONE)
            funRetryLoadData?.invoke()
        } else {
            llNoNet.setVisibility(View.VISIBLE)
        }
    }


}
