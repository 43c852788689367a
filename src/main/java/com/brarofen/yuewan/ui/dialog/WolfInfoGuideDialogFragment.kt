/*
 * Shows a full-width guide dialog whose pages sit in a horizontal RecyclerView that
 * PagerSnapHelper snaps one page at a time, with a circle indicator and left and right arrows.
 * setData fills in the pages, popId and button text. When scrolling settles, the snapped position
 * decides which arrows and whether the confirm button are visible. Confirming reports popId to
 * YueWanService, clears that pop's stored show count and dismisses the dialog. The companion keeps
 * a show count for each popId in MMKV, so callers can record each showing and ask isCanShowPop
 * first.
 */
package com.brarofen.yuewan.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.indictor.CircleIndicator2
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.adapter.WolfInfoGuidePagerAdapter
import com.brarofen.yuewan.entity.HomeTipsBean
import com.brarofen.yuewan.service.YueWanService

/**
 *Desc 引导弹窗
 *
 */

class WolfInfoGuideDialogFragment(context: Context) : TWBaseDialogFragment(context) {

    private var rvBanner: RecyclerView? = null
    private var tvBtnSure: TextView? = null
    private var ivClickLeft: ImageView? = null
    private var ivClickRight: ImageView? = null

    private var popId = 0
    private val adapter = WolfInfoGuidePagerAdapter()
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * The starting value of -1 matches no page, so the first settled scroll always triggers
     * onPageSelected.
     */
    private var currentSnapPosition = -1 // 当前位置索引

    override fun getLayoutRes(): Int = R.layout.pop_wolf_info_guide

    override fun getDialogWidth(): Int = DimensionUtil.screenWidth()

    override fun initView(view: View) {
        val indicator = view.findViewById<CircleIndicator2>(R.id.indicator)
        rvBanner = view.findViewById(R.id.rvBanner)
        tvBtnSure = view.findViewById(R.id.tvBtnSure)
        ivClickLeft = view.findViewById(R.id.ivClickLeft)
        ivClickRight = view.findViewById(R.id.ivClickRight)

        // The indicator, the scroll listener and the arrows all share this PagerSnapHelper, so
        // they agree on which page is current.
        rvBanner!!.adapter = adapter
        pagerSnapHelper.attachToRecyclerView(rvBanner)
        indicator.attachToRecyclerView(rvBanner!!, pagerSnapHelper)
    }

    override fun initListener() {
        // The dialog starts on the first page, so the left arrow stays hidden until a scroll lands
        // past it.
        ivClickLeft?.visibility = View.GONE
        ivClickLeft?.setOnDebouncedClickListener {
            scrollToPosition(-1)
        }

        ivClickRight?.setOnDebouncedClickListener {
            scrollToPosition(1)
        }

        rvBanner?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only settled scrolls count, and a page change is reported once for each new snap
                // position, not on every idle event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
                        val snapView: View? = pagerSnapHelper.findSnapView(linearLayoutManager)
                        if (snapView != null) {
                            val position = linearLayoutManager.getPosition(snapView)
                            if (currentSnapPosition != position) {
                                onPageSelected(position)
                                currentSnapPosition = position
                            }
                        }
                    }
                }
            }
        })

        tvBtnSure?.setOnDebouncedClickListener {
            submit(popId)
            dismiss()
        }
    }

    override fun initData() {}

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun isCancelable(): Boolean = false

    override fun isCancelableOutside(): Boolean = false

    /**
     * The button text falls back to a fixed default when buttonText is null. tvBtnSure is non-null
     * only after initView, so the text is applied only if the view is already bound.
     */
    fun setData(dataGuide: HomeTipsBean.DataGuide) {
        adapter.setList(dataGuide.content)
        popId = dataGuide.popId
        tvBtnSure?.text = dataGuide.buttonText ?: "我知道了"
    }

    /**
     * With 4 pages, position 0 hides the left arrow, and position 3 hides the right arrow and
     * shows tvBtnSure. The other positions keep tvBtnSure INVISIBLE, so its space stays reserved.
     */
    private fun onPageSelected(position: Int) {
        ivClickLeft?.visibility = if (position == 0) View.GONE else View.VISIBLE
        ivClickRight?.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE
        tvBtnSure?.visibility = if (position == adapter.itemCount - 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Moves value pages away from the currently snapped page. With 3 pages at position 2, a value
     * of 1 gives 3, which is outside 0 until 3, so nothing scrolls.
     */
    private fun scrollToPosition(value: Int) {
        val manager = rvBanner?.layoutManager as? LinearLayoutManager ?: return
        val currentView = pagerSnapHelper.findSnapView(manager) ?: return
        val currentPos = manager.getPosition(currentView)
        val targetPos = currentPos + value
        if (targetPos in 0 until adapter.itemCount) {
            rvBanner?.smoothScrollToPosition(targetPos)
        }
    }

    /**
     * The request is subscribed without observing its result, and the stored count is cleared
     * right away without waiting for a response.
     */
    private fun submit(popId: Int) {
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java)
            .submitWolfInfoGuide(popId)
            .compose(RxUtil.io_main())
            .subscribe()
        clearRecordPopShowCount(popId)
    }

    companion object {
        // 拼接 弹窗id 作为 key
        const val WOLF_GUIDE_SHOW_POP_COUNT = "wolf_guide_show_pop_count"

        // 记录显示 弹窗次数（每个弹窗最多显示两次）
        @JvmStatic
        fun recordPopShowCount(popId: Int) {
            // Stores the current count plus one under WOLF_GUIDE_SHOW_POP_COUNT_popId; for
            // example, popId 7 uses the key wolf_guide_show_pop_count_7.
            val cachePopShowCount = getPopShowCount(popId)
            MmkvDataUtils.getInstance()
                .writeInt(WOLF_GUIDE_SHOW_POP_COUNT + "_" + popId, cachePopShowCount + 1)
        }

        /**
         * Drops the recorded count for this pop once the user has confirmed the guide.
         */
        private fun clearRecordPopShowCount(popId: Int) {
            MmkvDataUtils.getInstance().removeValueForKey(WOLF_GUIDE_SHOW_POP_COUNT + "_" + popId)
        }

        @JvmStatic
        fun isCanShowPop(popId: Int): Boolean {
            // Counts of 0 and 1 allow the pop to show. After recordPopShowCount has run twice, the
            // count is 2 and this returns false.
            val showCount = getPopShowCount(popId)
            return showCount < 2
        }

        @JvmStatic
        private fun getPopShowCount(popId: Int): Int {
            return MmkvDataUtils.getInstance().readInt(WOLF_GUIDE_SHOW_POP_COUNT + "_" + popId)
        }
    }
}
