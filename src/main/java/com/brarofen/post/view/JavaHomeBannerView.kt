/*
 * Shows a dismissible image banner that floats at the bottom right of its parent and can be
 * dragged. The constructor inflates the layout and hides the view. initBannerAndSetData then
 * builds a fresh adapter through buildActivityBanner, loads the list and shows the view only for
 * non-empty data. Touch interception tells a tap on a banner page apart from a drag of the whole
 * view, and hands drags and releases to the magnet superclass.
 */
package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.widget.TwFloatingMagnetView
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.chartroom.bean.BaseBanner
import com.brarofen.group.R
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.commonlist.adapter.TxcBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class JavaHomeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr: Int = 0) : TwFloatingMagnetView(context, attrs,defStyleAttr) {
    private var mLastMotionX = 0
    private var mLastMotionY = 0
    /**
     * Compared against raw event coordinates, so the unit is pixels, not dp.
     */
    private val TOUCH_MAX = 50 // 最大滑动边界

    private lateinit var homeFloatBannerAdapter: TxcBannerAdapter
    private lateinit var banner: Banner<BaseBanner, TxcBannerAdapter>
    private lateinit var ivClose: ImageView
    private var bannerData: MutableList<BaseBanner> = ArrayList()

    init {
        inflate(context, R.layout.layout_home_float_banner_view, this)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.RIGHT or Gravity.BOTTOM
        // The view sits 127dp above the parent's bottom edge, with right and bottom gravity.
        params.bottomMargin =  DimensionUtil.dp2px(127f)
        layoutParams = params

        initView()
    }
    private fun initView() {
        // Stays hidden until initBannerAndSetData receives a non-empty list; the close icon hides
        // it again.
        visibility = View.GONE
        banner  = findViewById(R.id.banner)
        ivClose =  findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            visibility = View.GONE
        }

        setOnlyLeft(true)
    }

    private fun buildActivityBanner(lifecycleOwner: LifecycleOwner) {
        // Clearing here means each call to initBannerAndSetData starts from an empty list and a
        // new adapter.
        bannerData.clear()
        homeFloatBannerAdapter =
            TxcBannerAdapter(null, context)

        banner?.let {
            it.addBannerLifecycleObserver(lifecycleOwner)
                .setBannerRound(0f)
                .isAutoLoop(true)
                .setLoopTime(5 * 1000)
                .setAdapter(homeFloatBannerAdapter, true)
                .setOnBannerListener(OnBannerListener<BaseBanner> { data, position ->
                    data?.let {
                        // Routing or click handling can throw, so the exception is caught and
                        // printed and a tap cannot crash the view.
                        try {
                            val chatRoomService: ChatRoomService? =
                                ARouterUtil.navigationChatRoomService()
                            chatRoomService?.clickItemBaner(context, data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            homeFloatBannerAdapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // Auto looping stops when the banner reports one item or none, so a single
                    // page does not cycle.
                    if (it.itemCount <= 1) {
                        it.stop()
                    }
                    it.setIndicatorPageChange()
                }
            })
        }
    }
    fun initBannerAndSetData(lifecycleOwner: LifecycleOwner, data: List<BaseBanner>?) {
        buildActivityBanner(lifecycleOwner)
        // The view is GONE unless data is non-null and non-empty. For example, null or an empty
        // list leaves it GONE, and three banners make it VISIBLE.
        var visibility: Int = GONE
        data?.let {
            if (it.isNotEmpty()) {
                if (bannerData.isEmpty()) {
                    bannerData.addAll(it)
                    // Setting the start position must come before setDatas and start so the first
                    // page shown is known.
                    banner.setStartPosition(1)
                    banner.setDatas(bannerData)
                    banner.start()
                }
                visibility =  VISIBLE
            }
        }
        this.visibility = visibility
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()
        val action = event.action
        val unInterceptedEvent: Boolean
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point of the gesture is kept, so each later move is measured against
                // this down position.
                mLastMotionX = touchX
                mLastMotionY = touchY
                //记录本次事件，最后一次事件
                changeOriginalTouchParams(event)
                //更新大小，为靠边和恢复位置做准备
                updateSize()
                //停止动画
                mMoveAnimator.stop()
                unInterceptedEvent = false
            }
            // A move beyond TOUCH_MAX is intercepted, so a drag goes to this view's own touch handling instead
            // of the banner pages.
            MotionEvent.ACTION_MOVE -> {
                // For example, a down at (100,100) and a move to (140,160) gives dx 40 and dy 60,
                // and 60 > 50 intercepts.
                unInterceptedEvent = Math.abs(touchX - mLastMotionX) > TOUCH_MAX ||
                        Math.abs(touchY - mLastMotionY) > TOUCH_MAX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastMotionX = 0
                mLastMotionY = 0
                // On release or cancel, the stored start is reset and the view is sent to an edge.
                clearPortraitY()
                moveToEdge()
                unInterceptedEvent = false
            }
            else -> {
                unInterceptedEvent = false
            }
        }
        // The same decision is passed to the superclass before it is returned to the touch
        // dispatcher.
        setTnterceptedEvent(unInterceptedEvent)
        return unInterceptedEvent
    }

    override fun onUpEventCall() {
        super.onUpEventCall()
        // This clears the start point in the same way as the ACTION_UP path, so the next gesture
        // measures from a fresh down.
        mLastMotionX = 0
        mLastMotionY = 0
    }
}
