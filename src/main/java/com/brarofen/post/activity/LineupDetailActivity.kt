/*
 * Shows one lineup's detail page: it reads the lineup id and a scroll-to-comments flag from the
 * intent, sizes hero and equipment cards from the screen width, then asks the view model to load
 * the detail. Load results arrive as events on the view model's flow and go to lineupDetailSuccess
 * or lineupDetailFail, which fill or hide each section. mLineupDetailBean stays null until the
 * first success, and the failure path uses that to decide whether to show the error page. After a
 * success, the measured section heights give the comment area's offset, which the scroll listener,
 * the reply button and the intent flag all use. Pull-to-refresh reloads both the detail and the
 * comments, and EventBus registration follows the activity lifecycle.
 */
package com.brarofen.post.activity

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.group.databinding.ActivityJavaLineupDetailCommentBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LineupDetailActivity :
    BaseBindActivity<ActivityJavaLineupDetailCommentBinding>(),
    OnRefreshListener {

    /**
     * initData and onRefresh both load through this view model, and initListener collects its
     * lineupDetailFlow.
     */
    private val viewModel by viewModels<LineupDetailViewModel>()

    /**
     * 顶部阵容主要英雄区域高度
     */
    private var lineupMainHeroesLayoutHeight = 0

    /**
     * 英雄卡片item宽度
     */
    private var mHeroWidth = 0

    /**
     * 装备卡片item宽度
     */
    private var mEquipWidth = 0

    /**
     * 阵容id
     */
    private var mLineupId = ""

    /**
     * 是否定位到评论区域
     */
    private var scrollComment = false

    /**
     * 阵容详情实体
     */
    private var mLineupDetailBean: LineupDetailBean? = null

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityJavaLineupDetailCommentBinding =
        ActivityJavaLineupDetailCommentBinding.inflate(layoutInflater)

    override fun initExtra() {
        super.initExtra()
        // The loading view and the empty container stay up until a success hides clEmptyParent, or
        // a first-load failure swaps in the error view.
        binding.pageStatusView.showLoadingView()
        binding.clEmptyParent.visibility = View.VISIBLE
        // If the extra is missing, calling toString on null gives the text "null", so mLineupId is
        // never null.
        mLineupId = intent.getStringExtra("lineupId").toString()
        scrollComment = intent.getBooleanExtra("scrollComment",false)
        // Five hero cards share the width left after 40dp and 36dp are taken off; if dp2px(40f) is
        // 120 and dp2px(36f) is 108 on a 1080px screen, the width is (1080-120-108)/5 = 170 by
        // integer division.
        mHeroWidth =
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f) - DimensionUtil.dp2px(
                36f
            )) / 5
        // Continuing that example, if dp2px(168f) is 504, each of three equipment cards gets
        // (1080-504-170)/3 = 135.
        mEquipWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(168f) - mHeroWidth) / 3
        binding.layoutComment.setDetailId(mLineupId, 1)
        // The bottom bar is reset before it receives the id, the same reset that EventBus codes
        // 70017 and 70019 trigger later.
        binding.bottomLayout.resetLayout()
        binding.bottomLayout.setDetailId(mLineupId, 1)
    }

    override fun initListener() {
        super.initListener()
        binding.layoutLineupTop.setData(mLineupId)
        binding.refreshLayout.setOnRefreshListener(this)
        // A newly added observer is brought up to the current lifecycle state, so its onCreate
        // still runs here and registers with EventBus; the isRegistered check avoids registering
        // the same subscriber twice.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                if (!EventBus.getDefault().isRegistered(this@LineupDetailActivity)) {
                    EventBus.getDefault().register(this@LineupDetailActivity)
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                reportPageName()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                binding.bottomLayout.clearEditFocus()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (EventBus.getDefault().isRegistered(this@LineupDetailActivity)) {
                    EventBus.getDefault().unregister(this@LineupDetailActivity)
                }
            }
        })
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed; each
        // success or failure event goes to its handler on the main thread.
        lifecycleScope.launch {
            viewModel.lineupDetailFlow.collect { even ->
                when (even) {
                    is LineupDetailViewModel.LineupDetailEven.LineupDetailSuccess -> {
                        lineupDetailSuccess(even.lineupDetailBean)
                    }
                    is LineupDetailViewModel.LineupDetailEven.LineupDetailFail -> {
                        lineupDetailFail(even.errorMsg)
                    }
                }

            }
        }
        // The retry button on the error page only starts a refresh animation; the reload itself
        // happens in onRefresh.
        binding.pageStatusView.setRetryLoadListener {
            binding.refreshLayout.autoRefresh()
        }
        binding.nestScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.e("LineupDebug", "scrollY ${scrollY}")
            // The code badge appears once the view scrolls past the main heroes block, e.g. with
            // that block 600px tall, scrollY 601 shows it and 600 hides it.
            binding.layoutLineupTop.setLineUpCodeShow(scrollY - lineupMainHeroesLayoutHeight > 0)
            Log.e("LineupDebug", "getCommentHeight()${getCommentHeight()}")
            // getCommentHeight is recomputed on every scroll event, and the sticky comment title
            // shows only while scrollY is strictly past the comment offset.
            binding.flCommentTitle.visibility =
                if (scrollY - getCommentHeight() <= 0) View.GONE else View.VISIBLE

        })
        // Reply jumps the scroll to the comment area; share hands the lineup id to the top
        // layout's postFunction.
        binding.bottomLayout.setOnChildClickListener {
            when(it.id){
                com.brarofen.group.R.id.flReplayPost -> setScrollComment()
                com.brarofen.group.R.id.flSharedPost -> {
                    binding.layoutLineupTop.postFunction(mLineupId)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getLineupDetailInfo(mLineupId)
    }

    /**
     * 获取阵容详情成功
     */
    fun lineupDetailSuccess(lineupDetailBean: LineupDetailBean) {
        // Events can arrive after the activity starts finishing, so views are not touched then.
        if (isFinishing || isDestroyed) return
        mLineupDetailBean = lineupDetailBean
        binding.refreshLayout.finishRefresh()

        /**
         * 赋值顶部英雄区域
         */
        lineupDetailBean.data?.run {
            moduleInfoMap?.run {
                lineup_base_info?.run {
                    binding.lineupMainHeroesLayout.setHeroesData(
                        this,
                        mLineupId.toString()
                    )
                    //顶部阵容视频解析
                    if (videoInfoList.isNullOrEmpty()) {
                        binding.lineupVideoLayout.visibility = View.GONE
                    } else {
                        binding.lineupVideoLayout.visibility = View.VISIBLE
                        binding.lineupVideoLayout.setHeroesData(this, mLineupId.toString())
                    }
                    //赋值吸顶文件
                    binding.layoutLineupTop.setLineupCodeData(this.lineupCode, this.lineupName)
                }
            }
        }
        /**
         * 赋值龙吼
         */
        lineupDetailBean.data?.moduleInfoMap?.lineup_dragon_road?.let {
            binding?.run {
                lineupDragonRoadInfoLayout.visibility = View.VISIBLE
                lineupDragonRoadInfoLayout.setData(
                    lineupDetailBean.data!!.moduleInfoMap.lineup_dragon_road,
                    mHeroWidth
                )
            }


        } ?: binding.lineupDragonRoadInfoLayout.run {
            visibility = View.GONE
        }
        /**
         * 赋值装备与C位
         */
        lineupDetailBean.data?.moduleInfoMap?.lineup_main_c_hero_info?.let {
            binding?.run {
                equipmentMainC.setEquipmentData(
                    lineupDetailBean.data!!.moduleInfoMap.lineup_main_c_hero_info,
                    mHeroWidth,
                    mEquipWidth
                )

                equipmentMainC.visibility = View.VISIBLE
            }


        } ?: binding.equipmentMainC.run {
            visibility = View.GONE
        }
        /**
         * 赋值t位英雄与装备
         */
        lineupDetailBean.data?.moduleInfoMap?.lineup_main_t_hero_info?.let {
            binding?.run {
                equipmentMainT.setEquipmentData(
                    lineupDetailBean.data!!.moduleInfoMap.lineup_main_t_hero_info,
                    mHeroWidth,
                    mEquipWidth
                )
                equipmentMainT.visibility = View.VISIBLE
            }


        } ?: binding.equipmentMainT.run {
            visibility = View.GONE
        }

        /**
         * 赋值果子
         */
        lineupDetailBean.data?.moduleInfoMap?.lineup_goop_info?.let {
            binding.run {
                lineupFruitsLayout.setFruitsData(
                    lineupDetailBean.data!!.moduleInfoMap.lineup_goop_info,
                    mHeroWidth,
                    mEquipWidth
                )
                lineupFruitsLayout.visibility = View.VISIBLE
            }
        } ?: binding.lineupFruitsLayout.run {
            visibility = View.GONE
        }


        /**
         * 赋值限定条件
         */
        binding.lineupConditionLayout.setData(lineupDetailBean)

        // The first success hides the loading or empty container for good; lineupDetailFail only
        // hides it again.
        binding.clEmptyParent.visibility = View.GONE

        /**
         * 赋值其他推荐英雄
         */
        lineupDetailBean.data?.run {
            moduleInfoMap?.run {
                lineup_other_hero_info?.let {
                    binding.lineupOtherHeroesLayout.setOtherHeroData(
                        it,
                        mHeroWidth,
                        mEquipWidth
                    )
                }
            }
        }
        if (lineupDetailBean.data?.moduleInfoMap?.lineup_other_hero_info == null) {
            binding.lineupOtherHeroesLayout.visibility = View.GONE
        }
        /**
         * 赋值推荐抢装备顺序
         */
        lineupDetailBean.data?.moduleInfoMap?.lineup_rob_equip_order_info?.let {
            binding.lineupRobEquipOrderInfoLayout.setData(it)
            // The section is hidden when the order info exists but its equipmentList is empty, as
            // well as when the info is missing.
            if (it.equipmentList.isEmpty()) {
                binding.lineupRobEquipOrderInfoLayout.visibility = View.GONE
            } else {
                binding.lineupRobEquipOrderInfoLayout.visibility = View.VISIBLE

            }
        } ?: kotlin.run {
            binding.lineupRobEquipOrderInfoLayout.visibility = View.GONE
        }
        /**
         * 赋值阵法
         */
        lineupDetailBean.data?.run {
            moduleInfoMap?.run {
                lineup_hex_buff_info?.let {
                    binding.lineupHexBuffInfoLayout.setData(it, mEquipWidth)
                }
            }
        }
        // As with the other-heroes section, visibility is only set to GONE when the buff info is
        // null.
        if (lineupDetailBean.data?.moduleInfoMap?.lineup_hex_buff_info == null) {
            binding.lineupHexBuffInfoLayout.visibility = View.GONE
        }
        /**
         * 赋值点赞转发收藏评论等数据
         */
        lineupDetailBean.data?.run {
            moduleInfoMap?.run {
                // Like, share and comment counts feed the bottom bar and the comment header; if
                // the count info is missing, both keep their previous values.
                this.lineup_count_info?.let {
                    binding.bottomLayout.setLineUpData(it)
                    binding.layoutComment.setCommentTotalCount(it.commentCount)
                }
            }
        }
        // post runs after the next layout pass, so measuredHeight is real here. scrollComment is
        // never cleared, so the jump repeats after every successful refresh.
        binding.lineupMainHeroesLayout.post {
            lineupMainHeroesLayoutHeight = binding.lineupMainHeroesLayout.measuredHeight
            if (scrollComment){
                setScrollComment()
            }
        }
    }

    /**
     * Jumps directly to the comment offset without animating.
     */
    private fun setScrollComment(){
        binding.nestScrollView.scrollY = getCommentHeight()

    }

    /**
     * Adds the measured height of every section above the comments, plus a dp gap for each section
     * with a height above 0. For example, heroes 600, dragon road 300, C section 400, condition
     * 200 and the rest 0 give margins of 10+5+15 = 30dp, so the result is 1500 + dp2px(30f).
     */
    private fun getCommentHeight(): Int{
        val lineupDragonRoadInfoLayoutHeight = binding.lineupDragonRoadInfoLayout.measuredHeight
        val equipmentMainCHeight = binding.equipmentMainC.measuredHeight
        val equipmentMainTHeight = binding.equipmentMainT.measuredHeight
        val lineupOtherHeroesLayoutHeight = binding.lineupOtherHeroesLayout.measuredHeight
        val lineupRobEquipOrderInfoLayoutHeight = binding.lineupRobEquipOrderInfoLayout.measuredHeight
        val lineupHexBuffInfoLayoutHeight = binding.lineupHexBuffInfoLayout.measuredHeight
        val lineupVideoLayoutHeight = binding.lineupVideoLayout.measuredHeight
        val lineupConditionLayoutHeight = binding.lineupConditionLayout.measuredHeight
        val lineupFruitsLayoutHeight = binding.lineupFruitsLayout.measuredHeight
        var marginHeight = 0
        // The dragon road adds 10dp when it is present, and 5dp is still added when it is absent.
        if (lineupDragonRoadInfoLayoutHeight > 0){
            marginHeight+=10
        }else{
            marginHeight+=5
        }
        if (equipmentMainCHeight >0){
            marginHeight+=5
        }
        if (equipmentMainTHeight>0){
            marginHeight+=5
        }
        if (lineupOtherHeroesLayoutHeight >0){
            marginHeight+=5
        }
        if (lineupRobEquipOrderInfoLayoutHeight >0){
            marginHeight+=5
        }
        if (lineupHexBuffInfoLayoutHeight >0){
            marginHeight+=5
        }
        if (lineupVideoLayoutHeight>0){
            marginHeight+=15
        }
        if (lineupConditionLayoutHeight>0){
            marginHeight+=15
        }
        if (lineupFruitsLayoutHeight>0){
            marginHeight+=15
        }
        return lineupMainHeroesLayoutHeight+equipmentMainCHeight+lineupDragonRoadInfoLayoutHeight+equipmentMainTHeight+lineupOtherHeroesLayoutHeight+
                lineupRobEquipOrderInfoLayoutHeight+lineupHexBuffInfoLayoutHeight+lineupFruitsLayoutHeight+lineupVideoLayoutHeight+lineupConditionLayoutHeight + DimensionUtil.dp2px(
                    marginHeight.toFloat()
                )
    }

    /**
     * 获取阵容详情失败
     */
    fun lineupDetailFail(errorMsg: String?) {
        if (isFinishing || isDestroyed) return
        binding.refreshLayout.finishRefresh()
        toastShort(errorMsg ?: "网络异常")
        //接口报错且第一请求无数据，显示网络异常页面
        if (mLineupDetailBean == null) {
            binding.pageStatusView.showNetErrorView()
            binding.clEmptyParent.visibility = View.VISIBLE
        } else {
            binding.clEmptyParent.visibility = View.GONE
        }
    }

    /**
     * Runs for pull-to-refresh and for autoRefresh from the retry button; detail results come back
     * through the flow, while the comment layout refreshes itself.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getLineupDetailInfo(mLineupId)
        binding.layoutComment.refreshData()
    }

    /**
     * 收到70017、70019事件后重置底部操作栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(even: EvenReleseBean?) {
        // Null events and any other codes are ignored.
        even?.let {
            when (even.evenCode) {
                70017 -> {
                    binding.bottomLayout.resetLayout()
                }
                70019 -> {
                    binding.bottomLayout.resetLayout()
                }
            }
        }

    }

    /**
     * Runs on every resume, so each return to the page reports it again.
     */
    private fun reportPageName() {
        ReportEvenUtils.setPageName("lineup_detail")
        addReport("")
    }

    private fun addReport(action: String) {
        // Any exception while building or sending the report is caught and printed, so reporting
        // cannot crash the page.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                // An empty action, as passed from reportPageName, leaves the action key out of the
                // map.
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                map["lineup_code"] = mLineupId.toString()
                map["media_id"] = mLineupId.toString()
                // If the detail or author info is not loaded yet, toString of null puts the text
                // "null" here.
                map["media_user_id"] =
                    mLineupDetailBean?.data?.moduleInfoMap?.lineup_author_info?.authorId.toString()
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
