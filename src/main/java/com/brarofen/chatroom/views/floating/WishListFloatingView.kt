/*
 * Shows a floating, draggable banner of wish-list gift items for a room, with a fallback text when
 * there is no data. Callers pass JSON to setWishBannerData, which parses it, either rebuilds the
 * banner or only refreshes the adapter, and remembers the data's uid and h5 URL. Taps on the
 * banner or the fallback text open that URL in a BaseCommonH5Pop. Touch interception claims only
 * clear vertical drags, and releasing a touch calls moveToEdge. Any open popup is dismissed on
 * detach or when the uid changes.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.imuxuan.floatingview.OnTouchUpDownListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.WishListBannerAdapter
import com.brarofen.chatroom.bean.WishItemDataBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.youth.banner.Banner

/**
 * 房间心愿单悬浮view
 */
class WishListFloatingView(
    context: Context, lifecycleOwner: LifecycleOwner
) : TwFloatingMagnetView(context) {
    private var bannerAdapter: WishListBannerAdapter? = null
    /**
     * User id read once from MMKV in init and never refreshed; the fallback click compares it with
     * lastUserId.
     */
    private var curr = 0
    /**
     * Uid of the last parsed data, or "" after empty input; it selects rebuild versus update and
     * triggers the early return in setWishBannerData.
     */
    private var lastUserId: String? = ""
    private var commonH5Pop: BaseCommonH5Pop? = null
    private var wishListDetailUrl: String? = null
    /**
     * Both lateinit views are assigned in initView, which init calls, so they exist before any
     * public method runs.
     */
    private lateinit var wishBanner: Banner<WishItemDataBean.WishItemGiftDataBean, WishListBannerAdapter>
    private lateinit var tvNoDataDes: TextView
    private var mLastMotionX = 0
    private var mLastMotionY = 0
    /**
     * Pixel distance a vertical move must exceed before this view intercepts the gesture.
     */
    private val TOUCH_MAX = 50
    private var mOnTouchUpDownListener: OnTouchUpDownListener?=null
    /**
     * Banner backing list, cleared and refilled in place; setWishBannerData's local of the same
     * name shadows it, hence the this. prefix there.
     */
    private val wishListDatas: MutableList<WishItemDataBean.WishItemGiftDataBean> = mutableListOf()
    var lifecycleOwner : LifecycleOwner

    init {
        inflate(context, R.layout.chat_room_wish_list_floating, this)
        val wlp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        wlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        wlp.addRule(RelativeLayout.BELOW, R.id.rl_host)

        // The right-align and below-rl_host rules only take effect when the parent is a
        // RelativeLayout.
        layoutParams = wlp
        this.lifecycleOwner = lifecycleOwner
        curr = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        initView()
    }

    private fun initView() {
        wishBanner = findViewById(R.id.wishBanner)
        tvNoDataDes = findViewById(R.id.tvNoDataDes)
        tvNoDataDes.setOnClickListener {
            // Opens the wish list only if the stored id is positive and equals the last uid, e.g.
            // curr 42 with lastUserId "42"; otherwise a toast.
            if (curr > 0 && curr.toString() == lastUserId) {
                wishListClick()
            } else {
                BaseToastUtils.getInstance().showToast("主持暂未设置心愿单")
            }
        }

        buildWishBanner()
    }

    private fun buildWishBanner() {
        wishListDatas.clear()
        bannerAdapter = WishListBannerAdapter(null, context)
        wishBanner.addBannerLifecycleObserver(lifecycleOwner) //添加生命周期观察者
            .setBannerRound(0f)
            .isAutoLoop(true)
            .setLoopTime(5000)
            .setAdapter(bannerAdapter,true)
            .setOnBannerListener { data, position ->
                wishListClick()
            }
        bannerAdapter?.registerAdapterDataObserver (object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // With one item or none there is nothing to rotate, so auto-looping stops; the
                // indicator is refreshed either way.
                if (wishBanner.getItemCount() <= 1) {
                    wishBanner.stop()
                }
                wishBanner.setIndicatorPageChange()
            }
        })
    }

    private fun wishListClick() {
        if (!TextUtils.isEmpty(wishListDetailUrl)) {
            // Dismissing the previous popup first keeps only one on screen.
            if (commonH5Pop != null) commonH5Pop!!.dismiss()
            commonH5Pop = BaseCommonH5Pop(context, wishListDetailUrl.orEmpty(), H5OtherOperateBean())
            commonH5Pop!!.showPopupWindow()
        } else {
            BaseToastUtils.getInstance().showToast("心愿单数据异常")
        }
    }

    fun setWishBannerData(wishDatasStr: String?) {
        val isEmpty = TextUtils.isEmpty(wishDatasStr)
        if (isEmpty) {
            tvNoDataDes.visibility = View.VISIBLE
            wishBanner.visibility = View.GONE
            wishBanner.stop()
            // Clearing the uid makes the next non-empty data always count as new, forcing a full
            // rebuild.
            wishListDetailUrl = ""
            lastUserId = ""
            return
        }
        val wishBean = GsonUtil.fromJson(wishDatasStr, WishItemDataBean::class.java)
        val wishListDatas = wishBean?.list
        if (wishBean == null || (wishListDatas == null || wishListDatas.size <= 0)) {
            tvNoDataDes.visibility = View.VISIBLE
            wishBanner.visibility = View.GONE
            wishBanner.stop()
        } else {
            // Rebuild when the list is empty, the banner is hidden, or the uid differs; e.g.
            // lastUserId "" and uid "7" rebuilds, while a repeat "7" with a visible banner only
            // calls updateData.
            if ((this.wishListDatas.isEmpty() || wishBanner.visibility != View.VISIBLE || (lastUserId == null || lastUserId != wishBean.uid))) {
                //uid 都不一样，说明切换了主持
                this.wishListDatas.clear()
                this.wishListDatas.addAll(wishListDatas)
                wishBanner.setStartPosition(1)
                // Only a positive rotation_time overrides the loop time; otherwise the previous
                // value (5000 at build) stays.
                if (wishBean.rotation_time>0L) {
                    wishBanner.setLoopTime(wishBean.rotation_time)
                }
                wishBanner.setDatas(this.wishListDatas)
                wishBanner.start()
            } else if ((this.wishListDatas.isNotEmpty() && lastUserId == wishBean.uid)) {
                //主持没有切换，更新adapter数据
                bannerAdapter?.updateData(wishBean.list)
            }
            tvNoDataDes.visibility = View.GONE
            wishBanner.visibility = View.VISIBLE
        }
        if (wishBean != null) {
            // Same uid keeps the current URL and leaves any open popup showing; a new uid closes
            // it and stores the new URL. This also runs when the parsed list is empty.
            if (lastUserId != null && lastUserId == wishBean.uid) return
            if (commonH5Pop != null) commonH5Pop!!.dismiss()
            wishListDetailUrl = wishBean.h5_url
            lastUserId = wishBean.uid
        } else {
            wishListDetailUrl = ""
            lastUserId = ""
        }
    }

    fun setOnTouchUpDownListener(listener: OnTouchUpDownListener) {
        mOnTouchUpDownListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        var isMove = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x
                mLastMotionY = y
                // On down, the start point is recorded and any running move animation is stopped.
                changeOriginalTouchParams(event)
                updateSize()
                mMoveAnimator.stop()
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (10,10), move to (20,80): dx 10 < dy 70 and 70 > 50, so the
                // gesture is intercepted.
                isMove =
                    Math.abs(mLastMotionX - x) < Math.abs(mLastMotionY - y) && Math.abs(mLastMotionY - y) > TOUCH_MAX
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mLastMotionX = 0
                mLastMotionY = 0
                clearPortraitY()
                moveToEdge()
            }
            else -> {}
        }
        // The intercept result is reported to the parent view as well as returned.
        setTnterceptedEvent(isMove)
        return isMove
    }

    /**
     * Resets the recorded start point so a later gesture does not compare against stale
     * coordinates.
     */
    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (commonH5Pop != null) commonH5Pop!!.dismiss()
    }
}
