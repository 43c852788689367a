/*
 * Shows a screen with two tabs, one listing daily tasks and one listing weekly tasks, and lets the
 * user claim the reward for a finished task. The view model is asked to load the tasks, and the
 * screen waits on two of its flows while resumed: one for the task lists and one for claim
 * results. Each successful load rebuilds the tab titles and both pages. A successful claim shows a
 * gift popup, which closes itself after three seconds, and then reloads the tasks so that their
 * statuses refresh.
 */
package com.brarofen.game.ui

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter
import com.brarofen.chatroom.databinding.ActivityLeyuanDailyTaskBinding
import com.brarofen.game.bean.DailyBanner
import com.brarofen.game.bean.DailyTask
import com.brarofen.game.pop.BaseLYDailyTaskGiftPop
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import razerdp.basepopup.BasePopupWindow

class LeyuanDailyTaskActivity : BaseBindingActivity<ActivityLeyuanDailyTaskBinding>(),
    LeyuanDailyTaskListFragment.OnClickCallback {

    val viewModel: LeyuanDailyTaskViewModel by viewModels()
    private val mFragmentList: MutableList<Fragment> = ArrayList()

    private var uid = 0
    var countDownTimer: CountDownTimer? = null
    var baseLYDailyTaskGiftPop: BaseLYDailyTaskGiftPop? = null
    /**
     * Set once the indicator has been bound to the pager, so that later reloads do not bind it a
     * second time.
     */
    private var indicatorBound = false

    override fun setUpView() {
        setCurrentBarType(3)
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

        // The result comes back through uiViewState, which observeState collects.
        viewModel.getDailyTask()
    }

    override fun setUpListener() {
        // Retry runs the same load, so a success here goes down the normal path that hides the
        // error view.
        binding.emptyStatusView.setRetryLoadListener { viewModel.getDailyTask() }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun observeState() {
        // 任务列表
        lifecycleScope.launchWhenResumed {
            viewModel.uiViewState.collect { response ->
                if (isFinishing) {
                    return@collect
                }

                // Both lists are needed to build the two tabs, so if either is null the error view
                // is shown. A null banners value is still allowed.
                if (response.dailyTaskList == null || response.weekTaskList == null) {
                    binding.emptyStatusView.showNetErrorView()
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.vpViewpager.visibility = View.GONE
                    binding.magicIndicator.visibility = View.GONE
                } else {
                    binding.emptyStatusView.hideNetErrorView()
                    binding.emptyStatusView.visibility = View.GONE
                    binding.vpViewpager.visibility = View.VISIBLE
                    binding.magicIndicator.visibility = View.VISIBLE

                    initList(response.dailyTaskList, response.weekTaskList, response.banners)
                }
            }
        }

        //领取奖励
        lifecycleScope.launchWhenResumed {
            viewModel.uiViewReceiverState.collect { response ->
                if (isFinishing) {
                    return@collect
                }
                // A null or empty reward list shows no popup and does not reload the tasks.
                if (!response.taskList.isNullOrEmpty()) {
                    baseLYDailyTaskGiftPop = BaseLYDailyTaskGiftPop(
                        this@LeyuanDailyTaskActivity,
                        response.taskList,
                    )
                    // Cancels the auto-close timer when the popup is closed by hand, so the timer
                    // does not fire later for a popup that is already gone.
                    baseLYDailyTaskGiftPop?.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            stopCountDownTimer()
                        }

                    }
                    baseLYDailyTaskGiftPop?.showPopupWindow()

                    // Three seconds becomes a 3000 ms timer whose onFinish closes the popup if it
                    // is still open.
                    startCountDownTimer(3)

                    // Reloads so the claimed task's new status shows in the list. This replaces
                    // both pages through initList.
                    viewModel.getDailyTask()
                }
            }
        }
    }

    /**
     * Does nothing when seconds is zero or less. It cancels any running timer first, so only the
     * newest timer can close the popup. Ticks are ignored and only onFinish acts.
     */
    fun startCountDownTimer(seconds: Int) {
        if (seconds <= 0) return
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                // The popup may already have been dismissed, or replaced by a newer one.
                if (baseLYDailyTaskGiftPop != null && baseLYDailyTaskGiftPop!!.isShowing) {
                    baseLYDailyTaskGiftPop!!.dismiss()
                }
            }
        }.start()
    }

    /**
     * Cancels the timer but keeps the reference, so startCountDownTimer and onDestroy can still
     * cancel it again.
     */
    fun stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Builds a new navigator and a new pair of pages on every call. Tab index 0 is the daily list
     * and index 1 is the weekly list, in the same order as titles and mFragmentList.
     */
    fun initList(
        dailyTask: List<DailyTask>,
        weekTask: List<DailyTask>,
        banners: List<DailyBanner>?
    ) {

        val titles = arrayListOf("每日任务", "每周任务")
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val customLayout = LayoutInflater.from(context).inflate(R.layout.room_layout_center_indicator_item, null)
                val imageView = customLayout.findViewById<ImageView>(R.id.ivBg)
                val textView = customLayout.findViewById<TextView>(R.id.tvText)


                textView.text = titles[index]
                commonPagerTitleView.contentView = customLayout

                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    // The selected tab gets dark text and a background image: the left-side image
                    // for index 0 and the right-side image for any other index.
                    override fun onSelected(index: Int, totalCount: Int) {
                        textView.setTextColor(ColorUtils.parseColor("#4D4945"))
                        if (index == 0) {
                            imageView.setImageResource(R.drawable.room_bg_ly_task_left)
                        } else {
                            imageView.setImageResource(R.drawable.room_bg_ly_task_right)
                        }
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        textView.setTextColor(ColorUtils.parseColor("#80FFFFFF"))
                        // Resource id 0 clears the background image, so only the selected tab
                        // shows one.
                        imageView.setImageResource(0)
                    }
                }

                commonPagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager to that page. The bound helper then moves
                    // the highlight to match.
                    binding.vpViewpager.currentItem = index
                }

                return commonPagerTitleView
            }

            // No indicator bar is drawn. The selection is shown only by the title colours and
            // images set above.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        // Keeps the tab highlight in sync when the pager is swiped. Bound once, since the
        // indicator forwards page changes to whichever navigator it currently holds.
        if (!indicatorBound) {
            ViewPagerHelper.bind(binding.magicIndicator, binding.vpViewpager)
            indicatorBound = true
        }



        // Called on every successful load, so the old pages are dropped before the new ones are
        // built. Before the first adapter the pager holds only the pages the system restored after
        // a rotation, which that adapter shows again, so their views stay.
        mFragmentList.clear()
        if (binding.vpViewpager.adapter != null) {
            binding.vpViewpager.removeAllViews()
        }
        // The number 1 marks the daily page and 2 marks the weekly page. Both pages get the same
        // banners and use this activity as their click callback.
        mFragmentList.add(LeyuanDailyTaskListFragment(this, dailyTask, banners, 1, this))
        mFragmentList.add(LeyuanDailyTaskListFragment(this, weekTask, banners, 2,  this))

        // Setting a new adapter replaces the pages that were cleared above.
        binding.vpViewpager.adapter = TabFragmentStatePagerAdapter(supportFragmentManager, mFragmentList, titles.toList())
    }

    override fun onResume() {
        super.onResume()
        // Reports the page name on every resume, but only when reporting is allowed.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("leyuantask")
        }
    }

    /**
     * 上报点击事件
     *
     * @param action 上报点
     */
    private fun addReport(action: String?) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String?>()
                map["action"] = action
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores clicks while the screen is finishing. Status 0 only shows a toast, status 1 asks the
     * view model to claim the prize for this type and task id, and any other status does nothing.
     */
    override fun onClick(dailyTask: DailyTask, type: Int, position: Int) {
        if (isFinishing) {
            return
        }

        when (dailyTask.taskStatus) {
            // 任务没做完
            0 -> BaseToastUtils.getInstance().showToast("请先完成任务")
            // 任务完成，领取奖励
            1 -> viewModel.getDailyTaskReceivePrize(type, dailyTask.taskId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels a pending timer so its onFinish cannot dismiss the popup after the screen is
        // destroyed.
        countDownTimer?.cancel()
    }
}
