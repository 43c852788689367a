/*
 * Shows a chat room's pet as a full-screen bottom sheet: name, level icon, background, daily
 * stars, a ten-cell monthly progress bar, a pet animation, a lottery box and a tab pager of
 * rewards for each star level. initViews binds the views, then sets click listeners, subscribes to
 * the view model's LiveData and finally asks for the pet info and the lottery pool. Each emission
 * redraws its own views. initRewardViewPager is called from both the pet-info and the awards
 * observer and acts only once both values are present. show registers with EventBus and onDismiss
 * unregisters and stops animations; string events in between trigger fresh requests.
 */
package com.brarofen.chatroom.pop.pet

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimView
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.inter.VapInter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.chatroom.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetInfo
import com.brarofen.chatroom.bean.RoomPetLevel
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.pet.PetMonthLevelItemView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomPetPop : BaseFullDialogFragment() {
    private val viewModel by viewModels<RoomPetViewModel>()
    /**
     * Read from the arguments in initViews, staying 0 if the key is absent; passed to every view
     * model request and child popup.
     */
    private var cid: Int = 0
    private var flPetContent: View? = null
    private var clPetContent: View? = null
    private var ivPetContent: ImageView? = null
    private var tvPetName: TextView? = null
    private var ivPetIconLevel: ImageView? = null
    private var llMonthLevel: LinearLayout? = null
    private var tvPetDailyScore: TextView? = null
    private var viewStar: XLHRatingBar? = null
    private var ivPetNameEdit: ImageView? = null
    private var ivRoomPetRule: ImageView? = null
    private var viewDailyLevel: View? = null
    private var flRoomPetAnim: FrameLayout? = null
    private var sivRoomPetBoxAnim: SVGAImageView? = null
    private var viewRoomPetBoxAnim: View? = null
    private var ivRoomPetFeeding: ImageView? = null
    private var rtvRedTips: SVGAImageView? = null
    private var ivRoomPetSwitch: ImageView? = null
    private var ivRoomPetRank: ImageView? = null
    private var ivRoomPetLucky: ImageView? = null
    private var ivRewardLevelForward: ImageView? = null
    private var ivRewardLevelNext: ImageView? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: TwTabLayout? = null
    /**
     * Assigned only after loadPetAnim has run, so during an emission it still holds the previous
     * info that loadPetAnim compares against.
     */
    private var mPetInfo: RoomPetInfo? = null
    /**
     * Filled only on the first pager build; later award updates are handed to these same fragments
     * by index.
     */
    private val fragments = ArrayList<RoomPetRewardFragment>()
    private val titleList = ArrayList<String>()
    private var roomPetAwards: List<RoomPetAwards>? = null
    /**
     * Kept so updatePetSwitchMoney can forward socket updates to the open switch popup.
     */
    private var roomSwitchPetPop: RoomSwitchPetPop? = null

    companion object {
        /**
         * cid travels in the arguments bundle rather than a constructor parameter, so initViews
         * can read it back whenever the fragment is created.
         */
        fun getInstance(cid: Int): RoomPetPop {
            val roomUserPop = RoomPetPop()

            val bundle = Bundle()
            bundle.putInt("cid", cid)
            roomUserPop.arguments = bundle

            return roomUserPop
        }
    }

    override fun getDialogDimAmount(): Float {
        // No dimming, so the room behind stays fully visible.
        return 0F
    }

    override fun getLayoutId() = R.layout.pop_room_pet

    override fun initViews(roomView: View?) {
        arguments?.let {
            cid = it.getInt("cid")
        }
        roomView?.apply {
            flPetContent = findViewById(R.id.flPetContent)
            clPetContent = findViewById(R.id.clPetContent)
            ivPetContent = findViewById(R.id.ivPetContent)
            // Posted so it runs after the view is attached. Height is the smaller of 576dp and
            // 576/375 of the screen width; e.g. 1080px wide at density 3 gives min(1728, 1658) =
            // 1658px.
            ivPetContent?.post {
                val h = Math.min(DimensionUtil.dp2px(576F), 576 * DimensionUtil.screenWidth() / 375)
                val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h)
                ivPetContent?.layoutParams = lp
            }
            tvPetName = findViewById(R.id.tvPetName)
            ivPetIconLevel = findViewById(R.id.ivPetIconLevel)
            llMonthLevel = findViewById(R.id.llMonthLevel)
            ivPetNameEdit = findViewById(R.id.ivPetNameEdit)
            ivRoomPetRule = findViewById(R.id.ivRoomPetRule)
            tvPetDailyScore = findViewById(R.id.tvPetDailyScore)
            viewStar = findViewById(R.id.viewStar)
            viewDailyLevel = findViewById(R.id.viewDailyLevel)
            flRoomPetAnim = findViewById(R.id.flRoomPetAnim)
            sivRoomPetBoxAnim = findViewById(R.id.sivRoomPetBoxAnim)
            viewRoomPetBoxAnim = findViewById(R.id.viewRoomPetBoxAnim)
            // The box animation is stopped in onDismiss and when lotteryPoolBox is empty.
            sivRoomPetBoxAnim?.isClearsAfterDetached = true
            ivRoomPetFeeding = findViewById(R.id.ivRoomPetFeeding)
            rtvRedTips = findViewById(R.id.rtvRedTips)
            rtvRedTips?.isClearsAfterDetached = true
            ivRoomPetSwitch = findViewById(R.id.ivRoomPetSwitch)
            ivRoomPetRank = findViewById(R.id.ivRoomPetRank)
            ivRoomPetLucky = findViewById(R.id.ivRoomPetLucky)
            viewPager = findViewById(R.id.viewPager)
            tabLayout = findViewById(R.id.tabLayout)
            ivRewardLevelForward = findViewById(R.id.ivRewardLevelForward)
            ivRewardLevelNext = findViewById(R.id.ivRewardLevelNext)

            // Listeners and observers are set up before initData issues the first requests.
            initListener()
            observeState()
            initData()
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomInAndOutStyle
    }

    override fun getStatusBarColor() = ResUtil.getColor(com.brarofen.android.R.color.base_transparent)

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host saved its state, where
     * a plain commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()

        // EventBus throws when the same subscriber registers twice, hence the check; onDismiss
        // does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 监听事件
     */
    private fun initListener() {
        // A tap on the outer area closes the dialog.
        flPetContent?.setOnClickListener {
            dismiss()
        }
        // The empty listener consumes taps on the content, so they do not fall through to
        // flPetContent and dismiss it.
        clPetContent?.setOnClickListener {

        }
        //改名
        ivPetNameEdit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                viewModel.checkCanRename(cid)
            }
        })
        //今日等级
        viewDailyLevel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                roomPetAwards?.let {
                    // The page index doubles as the index into roomPetAwards, because the pager
                    // pages are built from that list in the same order.
                    val currLevel = viewPager?.currentItem ?: 0
                    if (currLevel >= 0 && currLevel < it.size) {
                        val mRewardPoolPop = RoomPetRewardPoolPop(
                            this@RoomPetPop,
                            cid, true,
                            mPetInfo?.daily, it[currLevel].awards,
                            it[currLevel].star
                        )
                        mRewardPoolPop.showPopupWindow()
                    }
                }
            }
        })
        //规则
        ivRoomPetRule?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val popRoomPetRule = RoomPetRulePop(this@RoomPetPop, cid)
                popRoomPetRule.showPopupWindow()
            }
        })
        //盒子
        viewRoomPetBoxAnim?.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(view: View?) {
                if (sivRoomPetBoxAnim != null && sivRoomPetBoxAnim?.visibility == View.VISIBLE) {
                    viewModel.getExchangePayList(cid)
                }
            }
        })
        //喂食
        ivRoomPetFeeding?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                showFeedingPop()
            }
        })
        //前
        ivRewardLevelForward?.setOnClickListener {
            // Steps one page back unless already on the first page or no pages exist.
            if (!fragments.isNullOrEmpty() && (viewPager?.currentItem ?: 0) > 0) {
                viewPager?.currentItem = viewPager?.currentItem!!.minus(1)
            }
        }
        //后
        ivRewardLevelNext?.setOnClickListener {
            // Steps one page forward unless already on the last page.
            if (!fragments.isNullOrEmpty() && (viewPager?.currentItem
                    ?: 0) < fragments.size - 1
            ) {
                viewPager?.currentItem = viewPager?.currentItem!!.plus(1)
            }
        }
        //切换
        ivRoomPetSwitch?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // A fresh popup is created on each tap and kept in the field for money updates.
                roomSwitchPetPop = RoomSwitchPetPop(cid)
                roomSwitchPetPop?.showNow(childFragmentManager, "RoomSwitchPetPop")
            }
        })
        //排行
        ivRoomPetRank?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Guards against a tap arriving after the fragment has lost its context.
                if (context != null) {
                    val popRoomPetRanking = RoomPetRankingPop.getInstance(cid)
                    popRoomPetRanking.showDialog(context, "RoomPetRankingPop")
                }
            }
        })
        //幸运
        ivRoomPetLucky?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val popRoomPetRanking = RoomPetLuckStrikePop(this@RoomPetPop, cid)
                popRoomPetRanking.showPopupWindow()
            }
        })
    }


    /**
     * 观察数据
     */
    private fun observeState() {
        // A null value means the request failed and only a toast is shown; all other views keep
        // their previous state.
        viewModel.petInfoLiveData.observe(this) {
            if (it != null) {
                tvPetName?.text = it.name
                ivPetNameEdit?.visibility = if (it.canEditName) View.VISIBLE else View.GONE//显示编辑按钮
                GlideTools.loadImageCenterFitCenter(
                    requireContext(),
                    it.levelIcon,
                    ivPetIconLevel,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )//等级图标
                // Without a background URL the bundled default drawable is shown; otherwise Glide
                // loads the URL with that drawable passed as a fallback.
                if (TextUtils.isEmpty(it.bgImg)) {
                    ivPetContent?.setImageResource(R.drawable.bg_room_pet_pop)
                } else {
                    GlideTools.loadImageCenterCrop(
                        requireContext(),
                        it.bgImg,
                        ivPetContent,
                        0,
                        R.drawable.bg_room_pet_pop
                    )//背景图
                }
                calculateDailyLevel(it.daily)//计算今日等级
                calculateMonthLevel(it.month)//计算月度等级
                ivRoomPetSwitch?.visibility =
                    if (it.transformedEntry) View.VISIBLE else View.GONE   //显示切换按钮
                ivRoomPetLucky?.visibility =
                    if (it.criticButton) View.VISIBLE else View.GONE  //显示幸运按钮
                //免费喂食红点
                if (it.freeFeeding) {
                    SvgnImageUtils.getInstance()
                        .loadSvgnAssets(SVGAParser.shareParser(), "red_dot.svga", rtvRedTips)
                    rtvRedTips?.visibility = View.VISIBLE
                } else {
                    rtvRedTips?.stopAnimation(true)
                    rtvRedTips?.visibility = View.GONE
                }
                //等级动画
                loadPetAnim(it.petAnimation, it.petAnimationMd5)
                //盒子动画
                sivRoomPetBoxAnim?.apply {
                    // Box shown and animated only when a box URL is present; otherwise its
                    // animation is stopped and it is hidden.
                    when {
                        !TextUtils.isEmpty(it.lotteryPoolBox) -> {
                            visibility = View.VISIBLE
                            SvgnImageUtils.getInstance()
                                .loadSvgnNet(SVGAParser.shareParser(), this, it.lotteryPoolBox)
                        }
                        else -> {
                            stopAnimation(true)
                            visibility = View.GONE
                        }
                    }
                }

                mPetInfo = it
                // Builds the reward pager if the awards have already arrived, or refreshes it.
                initRewardViewPager()
            } else {
                BaseToastUtils.show("厅宠数据获取失败")
            }
        }
        //等级奖励
        viewModel.roomPetAwardsLiveData.observe(this) {
            // Awards may arrive before or after the pet info; whichever arrives second makes
            // initRewardViewPager do the work.
            roomPetAwards = it
            initRewardViewPager()
        }
        //打开礼包
        viewModel.exchangePayListLiveData.observe(this) {
            // The exchange data is completed from the current pet info, falling back to an empty
            // SVGA and false when the info has not loaded yet.
            it.lotterySvga = mPetInfo?.lotterySvga ?: ""
            it.canCustomLotteryTimes = mPetInfo?.canCustomLotteryTimes ?: false

            val popRoomPetExchange = RoomPetExchangePop(this@RoomPetPop, cid, it)
            popRoomPetExchange.showPopupWindow()
        }
        //改名
        viewModel.canRenameLiveData.observe(this) {
            // The rename popup gets the edited count and price from the pet info, 0 if it is not
            // loaded.
            val mRoomPetNameEditQuery =
                RoomPetNameEditPop(
                    this@RoomPetPop,
                    cid,
                    mPetInfo?.nameEdited ?: 0,
                    mPetInfo?.renamePrice ?: 0
                )
            mRoomPetNameEditQuery.showPopupWindow()
        }
    }

    /**
     * 计算当前的日等级
     */
    private fun calculateDailyLevel(daily: RoomPetLevel?) {
        daily?.let {
            // The vitality is shown as text and the star bar selects as many stars as the daily
            // level.
            tvPetDailyScore?.text = PublicUtils.getValue2Str(it.vitality)


            viewStar?.setCountSelected(it.level)
        }
    }

    /**
     * 计算当前的月等级
     */
    private fun calculateMonthLevel(month: RoomPetLevel?) {
        month?.let {
            // Cleared first so repeated emissions do not append another row of ten cells.
            llMonthLevel?.removeAllViews()
            // minLv ends as the vitality threshold of the current level and maxLv as that of the
            // next level; both stay 0 when no entry matches.
            var minLv: Long = 0
            var maxLv: Long = 0
            if (!it.levelMap.isNullOrEmpty()) {
                for (levelItem in it.levelMap) {
                    if (levelItem.level == it.level) {
                        minLv = levelItem.vitality
                    } else if (levelItem.level == it.level + 1) {
                        maxLv = levelItem.vitality
                    }
                }
            }
            val ratio: Float = (it.vitality - minLv).toFloat() / (maxLv - minLv)// 这里默认10颗星
            // With no next-level entry maxLv is 0 and the bar is shown full.
            val ratio2: Float = if (0L == maxLv) 1f else ratio
            Log.d("RoomPetPop", "ratio:${ratio2}__nextLevelMax:$maxLv")
            // Each cell i gets ratio2*10 - i clamped to 0..1. E.g. thresholds 100 and 300 with
            // vitality 170 give 0.35, so cells 0-2 are full, cell 3 is half filled and the rest
            // are empty.
            for (i in 0 until 10) {
                val image = PetMonthLevelItemView(requireContext())
                val f = ratio2 * 10 - i
                if (f >= 1f) {
                    image.setData(1f)
                } else if (f > 0f) {
                    image.setData(f)
                } else {
                    image.setData(0f)
                }

                val lp = LinearLayout.LayoutParams(
                    DimensionUtil.dp2px(11f),
                    DimensionUtil.dp2px(11f)
                )
                lp.leftMargin = DimensionUtil.dp2px(0.5f)
                lp.rightMargin = DimensionUtil.dp2px(0.5f)
                llMonthLevel?.addView(image, lp)
            }
        }
    }

    /**
     * 加载厅宠动画
     */
    private fun loadPetAnim(detailSvgaFlow: List<String>?, vapMd5: String?) {
        //新图
        if (!detailSvgaFlow.isNullOrEmpty() && (
                    detailSvgaFlow.toString() != mPetInfo?.petAnimation?.toString() || vapMd5 != mPetInfo?.petAnimationMd5
                    )
        ) {
            // Reached only for a non-empty list whose text or MD5 differs from the previous info;
            // on the first emission the previous info is null, so it always loads. Only the first
            // URL is used.
            val netPetAnim = detailSvgaFlow[0]
            flRoomPetAnim?.apply {
                // The old animation view is stopped and removed before the new one is added.
                clearPetRes()
                when {
                    // SVGA is chosen by the URL suffix, matching only all-lowercase or
                    // all-uppercase "svga".
                    netPetAnim.endsWith("svga") || netPetAnim.endsWith("SVGA") -> {
                        val petAnimSvg = SVGAImageView(requireContext())
                        SvgnImageUtils.getInstance()
                            .loadSvgnNet(SVGAParser.shareParser(), petAnimSvg, netPetAnim)
                        petAnimSvg.isClearsAfterDetached = true
                        addView(petAnimSvg, FrameLayout.LayoutParams(-1, -1))
                    }
                    // An MP4 plays as a VAP video only when an MD5 is given; otherwise, as for any
                    // other suffix, the cleared frame stays empty.
                    netPetAnim.endsWith(".mp4") -> {
                        if (!vapMd5.isNullOrEmpty()) {
                            VapVideoUtil.playVapVideo(
                                requireActivity(),
                                VapVideoFile(netPetAnim, vapMd5),
                                this, object : VapInter {
                                    override fun vapFail() {

                                    }

                                    override fun vapSuccess() {

                                    }
                                },
                                -1,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化奖励View的数据
     */
    private fun initRewardViewPager() {
        // Acts only when the daily level map, the daily info and a non-empty awards list are all
        // present.
        if (mPetInfo?.daily?.levelMap != null && !roomPetAwards.isNullOrEmpty() && mPetInfo?.daily != null) {
            // The pool level takes priority over the daily level when it is positive.
            mPetInfo?.daily!!.currLevel =
                if ((mPetInfo?.poolLevel ?: 0) > 0) mPetInfo?.poolLevel ?: 0 else mPetInfo?.daily?.level
                    ?: 0

            // True only on the first build; later calls reuse the pages and their titles.
            val isInit = fragments.isNullOrEmpty() || titleList.isNullOrEmpty()
            var position = 0
            // position ends at the last award whose star equals currLevel, or 0 if none matches.
            roomPetAwards?.forEachIndexed { index, roomPetAwards ->
                if (mPetInfo?.daily?.currLevel == roomPetAwards.star) {
                    position = index
                }
                if (isInit) {
                    fragments.add(
                        RoomPetRewardFragment.getInstance(
                            cid,
                            roomPetAwards,
                            mPetInfo?.consumedOK ?: false,
                            mPetInfo?.daily
                        )
                    )
                    titleList.add(roomPetAwards.star.toString())
                }
            }
            //优化：奖池抽取次数为0 前往下一级
            val leftTime = mPetInfo?.userLeftLotteryTimes
            // Parsed as (not the unlimited marker and exactly "0") or no pool left. E.g. stars
            // [1,2,3], currLevel 2, no draws left and daily level 2 moves position from 1 to 2;
            // already on 2 it stays; daily level 0 resets it to 0.
            if (
                leftTime != "无限制" && leftTime == "0" ||
                (mPetInfo?.poolLeft ?: 0) <= 0
            ) {
                if ((mPetInfo?.daily?.level ?: 0) > 0) {
                    //最后一个等级时不再前往了
                    if (position != roomPetAwards!!.size - 1) {
                        ++position
                    }
                } else {
                    position = 0
                }
            }

            if (isInit) {
                viewPager?.adapter = ClCommonFragmentsAdapter(childFragmentManager, fragments)
                tabLayout?.setViewPager(viewPager, titleList.toTypedArray())
                // Keeps every page alive so the refresh branch can call initData on all fragments.
                viewPager?.offscreenPageLimit = titleList.size
            }else{
                // Refreshes each existing page with the award at the same index and the current
                // daily info.
                fragments.forEachIndexed { index, roomPetRewardFragment ->
                    roomPetRewardFragment.initData(
                        roomPetAwards!![index],
                        mPetInfo?.daily
                    )
                }
            }

            // Re-applied on every call, so each refresh moves the pager to the computed page.
            viewPager?.currentItem = position
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Requests both the pet info and the lottery pool; flushData asks only for the info, so
        // the awards are not refetched.
        viewModel.getPetInfo(cid)
        viewModel.getPetLotteryPool(cid)
    }

    fun flushData() {
        viewModel.getPetInfo(cid)
    }

    /**
     * 更新切换厅宠数据
     */
    fun updatePetSwitchMoney(money: Int) {
        // Forwarded only while the switch popup is visible; if it was never opened nothing
        // happens.
        roomSwitchPetPop?.apply {
            if (isVisible) {
                socketUpdateDonateProgress(money)
            }
        }
    }


    /**
     * Delivered on the main thread. "refrePetPop" reloads only the pet info, while
     * "refrePetPopAndPool" also reloads the lottery pool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageBean: BaseEvenTagBean?) {
        messageBean?.messageStr?.let {
            if (!TextUtils.isEmpty(it)) {
                //刷新厅宠数据
                if ("refrePetPop" == it) {
                    flushData()
                } else if ("refrePetPopAndPool" == it) {
                    initData()
                }
            }
        }
    }

    /**
     * Releases the animations and the EventBus registration made in show.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clearPetRes()
        sivRoomPetBoxAnim?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 清空
     */
    private fun clearPetRes() {
        // Only the first child is inspected, since loadPetAnim adds at most one view after
        // clearing. An SVGA view has its callback detached and is stopped and cleared, and a VAP
        // AnimView is stopped, before all children are removed.
        flRoomPetAnim?.apply {
            if (childCount > 0) {
                val petAnimView = getChildAt(0)
                if (petAnimView is SVGAImageView) {
                    petAnimView.callback = null
                    petAnimView.stopAnimation(true)
                    petAnimView.clear()
                    petAnimView.clearAnimation()
                } else if (petAnimView is AnimView) {
                    petAnimView.stopPlay()
                }
            }
            removeAllViews()
        }
    }

    /**
     * 显示喂食弹窗
     */
    private fun showFeedingPop() {
        // A new feeding popup is created on each call.
        val mRoomPetFeedingPop = RoomPetFeedingPop(this, cid)
        mRoomPetFeedingPop.showPopupWindow()
    }
}
