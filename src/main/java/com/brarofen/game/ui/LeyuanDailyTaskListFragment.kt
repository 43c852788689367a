/*
 * Shows one category of daily tasks as a vertical list under a banner that loops on its own. The
 * constructor values are copied into the arguments bundle, and setUpView reads them back before it
 * builds the banner and the list adapter, so a recreated fragment shows the same data. Each row
 * shows the task description, one column per prize built in code, and a status button whose look
 * depends on taskStatus. Taps on that button go to onclickCallback with the task, this fragment's
 * type and the row position.
 */
package com.brarofen.game.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.FragmentLeyuanDailyTaskListBinding
import com.brarofen.game.adapter.LyTaskBannerAdapter
import com.brarofen.game.bean.DailyBanner
import com.brarofen.game.bean.DailyTask

class LeyuanDailyTaskListFragment(
    var activity: Activity?,
    var taskList: List<DailyTask>,
    var banners: List<DailyBanner>?,
    var type: Int,
    var onclickCallback: OnClickCallback?
) : BaseBindingFragment<FragmentLeyuanDailyTaskListBinding>() {

    /**
     * Used when the system recreates the fragment; the tasks, banners and type come back from the
     * arguments, the activity and the click callback from the host screen.
     */
    constructor() : this(null, emptyList(), null, 0, null)

    /**
     * This also runs for the no-argument constructor, where it stores an empty list, no banners
     * and type 0.
     */
    init {
        // Kept in the arguments, which the system hands back to the fragment it recreates.
        arguments = Bundle().apply {
            putSerializable("taskList", ArrayList(taskList))
            putSerializable("banners", banners?.let { ArrayList(it) })
            putInt("type", type)
        }
    }

    override fun observeState() {}

    override fun setUpListener() {}

    lateinit var mAdapter: CommonAdapter<DailyTask>

    private var bannerAdapter: LyTaskBannerAdapter? = null

    private val listBanner: MutableList<DailyBanner> = mutableListOf()

    override fun setUpView() {
        arguments?.let {
            // The casts are unchecked, and an empty list gives a list with no rows; banners may
            // come back null, which leaves the banner without data.
            taskList = it.getSerializable("taskList") as List<DailyTask>
            banners = it.getSerializable("banners") as List<DailyBanner>?
            type = it.getInt("type")
        }
        // A recreated fragment works for, and reports its clicks to, the screen that hosts it now.
        val activity = activity ?: requireActivity()
        // The callback stays null when none was passed and the host does not implement
        // OnClickCallback, and then button taps do nothing.
        onclickCallback = onclickCallback ?: activity as? OnClickCallback
        // The adapter starts with no data and is filled below only when there are banners.
        bannerAdapter = LyTaskBannerAdapter(null, activity)
        // The banner follows this fragment's lifecycle and switches page every 5000 ms; its click
        // listener is empty, so tapping a banner does nothing.
        binding.banner.addBannerLifecycleObserver(this)
            .setBannerRound(0f).isAutoLoop(true)
            .setLoopTime(5000)
            .setAdapter(bannerAdapter, true).setIntercept(false)
            .setOnBannerListener { banner: Any?, position: Int -> }
        if (!banners.isNullOrEmpty()) {
            // Clearing first means a second run of setUpView replaces the banner list instead of
            // adding the same banners again.
            listBanner.clear()
            listBanner.addAll(banners!!)
            bannerAdapter?.updateData(listBanner)
        }
        mAdapter = object : CommonAdapter<DailyTask>(
            activity,
            R.layout.item_ly_daily_task_list,
            taskList,
        ) {
            override fun convert(holder: ViewHolder?, dailyTask: DailyTask, position: Int) {
                holder?.setText(R.id.tvTaskTitle, dailyTask.desc)
                val taskGiftLayout: LinearLayout? =
                    holder?.getView<LinearLayout>(R.id.llDailyTaskGift)

                taskGiftLayout?.let {
                    // Rows are reused, so the prize views of an earlier task are removed before
                    // this task's prizes are added.
                    it.removeAllViews()
                    if (!dailyTask.prizes.isNullOrEmpty()) {
                        for (prize in dailyTask.prizes) {
                            // Without a context, convert returns at once, so the remaining prizes
                            // and the status button of this row are not set.
                            context ?: return
                            //礼物ITEM

                            val llItem = LinearLayout(context)
                            val flImg = FrameLayout(context!!)

                            llItem.orientation = LinearLayout.VERTICAL

                            // The view is added before its layoutParams are read, because the
                            // parent LinearLayout supplies them on addView; read before that they
                            // would be null and the cast would fail.
                            it.addView(llItem)
                            val layoutParamGiftItem = llItem.layoutParams as LinearLayout.LayoutParams
                            layoutParamGiftItem.rightMargin = DimensionUtil.dp2px(10f)
                            // Each prize column is 50dp wide with 10dp to its right, so three
                            // prizes take 180dp.
                            layoutParamGiftItem.width = DimensionUtil.dp2px(50f)
                            layoutParamGiftItem.gravity = Gravity.CENTER_HORIZONTAL
                            llItem.layoutParams = layoutParamGiftItem


                            //礼物图片
                            llItem.addView(flImg)
                            val layoutParams = flImg.layoutParams as LinearLayout.LayoutParams
                            layoutParams.width = DimensionUtil.dp2px(50f)
                            layoutParams.height = DimensionUtil.dp2px(50f)
                            layoutParams.gravity = Gravity.CENTER
                            flImg.layoutParams = layoutParams
                            // The 45dp icon sits centered in this 50dp frame, so (50 - 45) / 2 =
                            // 2.5dp of the rounded background shows on each side.
                            flImg.background =
                                ResUtil.getDrawable(R.drawable.room_d7d3cb_noline_round10)

                            val img = ImageView(context)
                            flImg.addView(img)
                            // The icon's parent is a FrameLayout, so its params are
                            // FrameLayout.LayoutParams, unlike those of its siblings.
                            val layoutParamImg = img.layoutParams as FrameLayout.LayoutParams
                            layoutParamImg.width = DimensionUtil.dp2px(45f)
                            layoutParamImg.height = DimensionUtil.dp2px(45f)
                            layoutParamImg.gravity = Gravity.CENTER
                            img.layoutParams = layoutParamImg
                            GlideTools.loadImageByRound(activity, prize.icon, img, 10, -1)

                            // 礼物数量
                            val giftNum = TextView(context)
                            llItem.addView(giftNum)
                            giftNum.setTextColor(ResUtil.getColor(R.color.room_807a72))
                            giftNum.textSize = 11f
                            giftNum.setLines(1)
                            // Auto-sizing needs API 26 or higher; there the count shrinks in 1dp
                            // steps from 11 down to 1 to stay on one line, and on older versions
                            // it stays at 11sp.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                giftNum.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                                // 设置自动调整文本大小的范围（步长）
                                giftNum.setAutoSizeTextTypeUniformWithConfiguration(
                                    1, // 最小字体大小
                                    11, // 最大字体大小
                                    1,  // 步长
                                    TypedValue.COMPLEX_UNIT_DIP // 单位为dp
                                )
                            }

                            val layoutParamNum = giftNum.layoutParams as LinearLayout.LayoutParams
                            layoutParamNum.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParamNum.topMargin = DimensionUtil.dp2px(4f);
                            layoutParamNum.gravity = Gravity.CENTER_HORIZONTAL
                            giftNum.layoutParams = layoutParamNum

                            // For a prize with count 3 the label reads "x 3".
                            SpanUtils.with(giftNum)
                                .append("x ${prize.count}")
                                .create()
                            giftNum.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.ly_platform_font)

                        }
                    }
                }

                val btnDailyTaskSchedule: TextView? =
                    holder?.getView<TextView>(R.id.tvDailyTaskSchedule)
                when (dailyTask.taskStatus) {//1：领取，2：已领取，0：进度
                    1 -> {
                        btnDailyTaskSchedule?.text = "领取"
                        btnDailyTaskSchedule?.background =
                            ResUtil.getDrawable(R.drawable.room_ly_btn_bg)
                        btnDailyTaskSchedule?.setTextColor(ResUtil.getColor(R.color.room_804a20))
                    }

                    2 -> {
                        btnDailyTaskSchedule?.text = "已领取"
                        btnDailyTaskSchedule?.background =
                            ResUtil.getDrawable(R.drawable.room_ly_btn_task_stroke_bg)
                        btnDailyTaskSchedule?.setTextColor(ResUtil.getColor(R.color.room_b1afa9))
                    }

                    // Progress is drawn in two colors, for example currentProgress 2 and
                    // totalProgress 5 give "2" in one color followed by "/5" in another, and the
                    // button background is removed.
                    0 -> {
                        SpanUtils.with(btnDailyTaskSchedule)
                            .append(dailyTask.currentProgress.toString())
                            .setForegroundColor(
                                ResUtil.getColor(R.color.room_e49c39)
                            )
                            .append("/${dailyTask.totalProgress}").setForegroundColor(
                                ResUtil.getColor(R.color.room_97958f)
                            )
                            .create()
                        btnDailyTaskSchedule?.background = null
                    }
                }

                // The listener is set for every status, including claimed and in-progress tasks,
                // so the callback decides what a tap does.
                btnDailyTaskSchedule?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        onclickCallback?.onClick(dailyTask, type, position)
                    }
                })

            }
        }

        // Rows are laid out top to bottom, and nested scrolling is left on so the list can scroll
        // inside a scrolling parent.
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator =
                DefaultItemAnimator()
            isNestedScrollingEnabled = true
            adapter = mAdapter
        }

    }

    /**
     * Implemented by the host activity, or passed to the constructor, to handle taps on a task's
     * status button.
     */
    interface OnClickCallback {
        fun onClick(dailyTask: DailyTask, type: Int, position: Int)
    }
}
