/*
 * Shows a full-screen dialog where the user browses a room's pets, picks a pet and one of its
 * levels, previews that level's SVGA animation, and can buy, donate toward, or set a pet to show.
 * Data comes in through the view model: initData asks for a refresh and passes each uiPetData
 * value to refreshPetData. refreshPetData fills the pet list and calls selectedPet for the
 * remembered position, and selectedPet fills the level list and the center button. The click
 * handlers and these methods share two indexes: lastPetItemSelectedPosition into the pet adapter,
 * and lastPetShowLevel into the selected pet's source levels. View tags carry state from refresh
 * to click: ivOperate holds a Boolean that chooses buy or donate, and ivCurPetState holds the
 * button status Int.
 */
package com.brarofen.chatroom.pop.pet

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PetLevel
import com.brarofen.chatroom.bean.SwitchPetItem
import com.brarofen.chatroom.bean.SwitchPetResp
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.utils.RoomSwitchPetAnimaUtil
import kotlinx.coroutines.launch

/**
 * cid is passed to every view model call and child pop. lastPetItemSelectedPosition is the pet
 * index selected on first load, and it is reset to 0 whenever a response has isRefreshItem set.
 */
class RoomSwitchPetPop constructor(private val cid: Int, private var lastPetItemSelectedPosition: Int = 0) : BaseFullDialogFragment() {
    //根布局
    private lateinit var flRootView: View

    //宠物列表
    private lateinit var rvPets: RecyclerView

    //宠物列表 adapter
    private lateinit var switchPetRvAdapter: SwitchPetRvAdapter

    //保存上次选中的宠物等级
    private var lastPetShowLevel: Int = 0

    //关闭按钮
    private lateinit var ivClose: ImageView

    //宠物动画容器
    private lateinit var petAnimContainer: FrameLayout


    //宠物等级标志
    private lateinit var ivPetLeveName: ImageView

    // 捐赠金额
    private lateinit var tvCrow: TextView

    //头部背景图片
    private lateinit var ivTopBg: ImageView

    //宠物中心状态按钮
    private lateinit var ivCurPetState: ImageView

    //宠物购买/捐赠按钮
    private lateinit var ivOperate: ImageView

    //捐赠进度 progress
    private lateinit var pbDonate: ProgressBar

    //捐赠进度 根布局
    private lateinit var cardProgress: View

    //宠物规则
    private lateinit var ivPetRule: ImageView

    //宠物等级 RecyclerView
    private lateinit var rvPetLevel: RecyclerView

    //宠物等级 Adapter
    private lateinit var switchPetLevelAdapter: SwitchPetLevelAdapter

    /**
     * Copied from each response as isCrowdNotice == 1 and handed to the donate pop when it opens.
     */
    private var isCrowdNotice = false

    override fun getWindowAnimations() = com.brarofen.android.R.style.comDialogAnimCenterShow

    override fun getStatusBarColor() = ResUtil.getColor(com.brarofen.android.R.color.base_transparent)

    override fun getLayoutId() = R.layout.pop_room_switch_pet

    private val viewModel: RoomSwitchPetViewModel by viewModels()

    override fun getDialogDimAmount(): Float {
        return 0.3F
    }

    /**
     * Listeners use the adapters created in initView, so initView must run first, and initData
     * comes last so collected data meets views and adapters that are already set up.
     */
    override fun initViews(v: View) {
        initView(v)
        initListener()
        initData()
    }

    private fun initView(view: View) {
        flRootView = view.findViewById(R.id.flRootView)
        rvPets = view.findViewById(R.id.rvPets)
        ivClose = view.findViewById(R.id.ivClose)
        petAnimContainer = view.findViewById(R.id.petAnimContainer)
        ivPetLeveName = view.findViewById(R.id.ivPetLeveName)
        tvCrow = view.findViewById(R.id.tvCrow)
        ivTopBg = view.findViewById(R.id.ivTopBg)
        ivCurPetState = view.findViewById(R.id.ivCurPetState)
        ivOperate = view.findViewById(R.id.ivOperate)
        pbDonate = view.findViewById(R.id.pbDonate)
        cardProgress = view.findViewById(R.id.cardProgress)
        ivPetRule = view.findViewById(R.id.ivPetRule)
        rvPetLevel = view.findViewById(R.id.rvPetLevel)

        switchPetRvAdapter = SwitchPetRvAdapter()
        rvPets.adapter = switchPetRvAdapter

        switchPetLevelAdapter = SwitchPetLevelAdapter()
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.stackFromEnd = true
        // With reverseLayout on a vertical LinearLayoutManager, adapter position 0 is drawn at the
        // bottom; stackFromEnd is set alongside it.
        mLayoutManager.reverseLayout = true
        rvPetLevel.layoutManager = mLayoutManager
        rvPetLevel.adapter = switchPetLevelAdapter
    }

    private fun initListener() {
        ivClose.setOnClickListener { dismiss() }

        ivOperate.setOnClickListener {
            // The tag is set in refreshPetData from checkPetChangePower. Any value other than
            // true, including a null tag before the first response, falls through to donating.
            if (ivOperate.tag == true) {
                petBuy() //购买
            } else {
                petDonate()//捐赠
            }
        }

        ivCurPetState.setOnClickListener {
            // Only status 3, the set-to-show state, sends a request; statuses 1 and 2 show a
            // button that does nothing here. The bounds check guards lastPetShowLevel, which is -1
            // when the pet's petShowLevel is 0.
            val state = ivCurPetState.tag as? Int
            if (state != null && 3 == state) {
                val data = getCurSelectedPet()
                if (data != null && data.source != null && lastPetShowLevel >= 0 && data.source.size > lastPetShowLevel) {
                    val curShowPetData = data.source[lastPetShowLevel]
                    viewModel.setCurShowPet(cid, data.id, curShowPetData.level) //设为出战
                }
            }
        }

        ivPetRule.setOnClickListener {
            val rulePop = RoomPetRulePop(this, cid, 2)
            rulePop.showPopupWindow()
        }

        switchPetRvAdapter.setOnItemClickListener { adapter, view, position ->
            val connData = adapter.getItemOrNull(position)
            // Clicking the pet that is already selected is ignored. The old item is cleared with a
            // "Selected" payload so only that part rebinds, and the cast expects
            // lastPetItemSelectedPosition to still index a SwitchPetItem in the current list.
            if (connData is SwitchPetItem && lastPetItemSelectedPosition != position) {
                //刷新上次选中
                val curData = adapter.getItem(lastPetItemSelectedPosition) as SwitchPetItem
                curData.isSelected = false
                adapter.notifyItemChanged(lastPetItemSelectedPosition, "Selected")

                //刷新当前点击
                connData.isSelected = true
                adapter.notifyItemChanged(position, "Selected")

                //记录当前点击
                lastPetItemSelectedPosition = position

                selectedPet(connData)
            }
        }

        switchPetLevelAdapter.setOnItemClickListener { adapter, view, position ->
            val connData = adapter.getItemOrNull(position)
            if (connData is PetLevelItem && lastPetShowLevel != position) {
                //刷新上次选中 (none when the selected pet shows no level, lastPetShowLevel -1, or its levels are not this list)
                val curData = adapter.getItemOrNull(lastPetShowLevel) as? PetLevelItem
                if (curData != null) {
                    curData.curSelected = false
                    adapter.notifyItemChanged(lastPetShowLevel, "Selected")
                }

                //刷新当前点击
                connData.curSelected = true
                adapter.notifyItemChanged(position, "Selected")

                //记录当前点击
                lastPetShowLevel = position

                // The level items are built by mapping source in order, so the level position is
                // also the index into source. For example, tapping position 1 picks source[1], and
                // lastPetShowLevel becomes 1.
                val curShowPetData = connData.source[position]

                selectedPetLevel(curShowPetData)

                switchCenterButtonStatus(curShowPetData.buttonStatus)
            }
        }

        flRootView.setOnClickListener { dismiss() }
    }

    /**
     * Reads from the adapter, so it reflects the list last passed to setList, and gives null when
     * the index is out of range or the list is empty.
     */
    fun getCurSelectedPet() = switchPetRvAdapter.getItemOrNull(lastPetItemSelectedPosition)

    private fun petBuy() {
        val connData = getCurSelectedPet() ?: return
        viewModel.checkPetBuyPermission(cid, connData.id, connData.moneyType, connData.money)
    }

    private fun petDonate() {
        getCurSelectedPet() ?: return
        val connData = getCurSelectedPet()!!
        val petDonatePop = RoomSwitchPetDonatePop(this, cid, isCrowdNotice, connData)
        petDonatePop.showPopupWindow()
    }

    /**
     * Stores the status as the tag that the center button's click handler reads. Statuses 1, 2 and
     * 3 each get their own background, and any other value hides the button.
     */
    private fun switchCenterButtonStatus(buttonStatus: Int) {
        ivCurPetState.tag = buttonStatus
        when (buttonStatus) {
            1 -> {
                ivCurPetState.setBackgroundResource(R.drawable.room_pop_switch_pet_state_unlock) //去解锁
                ivCurPetState.visibility = VISIBLE
            }
            2 -> {
                ivCurPetState.setBackgroundResource(R.drawable.room_pop_switch_pet_state_show) //去展示
                ivCurPetState.visibility = VISIBLE
            }
            3 -> {
                ivCurPetState.setBackgroundResource(R.drawable.room_pop_switch_pet_state_set_show) //设为出战
                ivCurPetState.visibility = VISIBLE
            }
            else -> ivCurPetState.visibility = GONE
        }
    }

    private fun initData() {
        viewModel.refreshSwitchPetData(cid)

        // Both collectors run as children of one lifecycleScope coroutine. flowWithLifecycle
        // pauses collection while the lifecycle is below STARTED and starts it again when the
        // lifecycle returns.
        lifecycleScope.launch {
            launch {
                viewModel.uiPetData.flowWithLifecycle(lifecycle)
                        .collect {
                            refreshPetData(it)
                        }
            }
            launch {
                viewModel.uiEvent.flowWithLifecycle(lifecycle)
                        .collect { event ->
                            when (event) {
                                is RoomSwitchPetEvent.BuyPetEvent -> {
                                    // A buy event follows petBuy, which returns early when no pet
                                    // is selected, so a selected item is expected here. A
                                    // successful purchase reloads the data with false as the
                                    // second argument.
                                    val curSelected = getCurSelectedPet()!!
                                    val switchPetBuyConfirmPop = RoomSwitchPetBuyConfirmPop(this@RoomSwitchPetPop,
                                            event, curSelected)
                                    switchPetBuyConfirmPop.onBuySuccess = {
                                        viewModel.refreshSwitchPetData(cid, false)
                                    }
                                    switchPetBuyConfirmPop.showPopupWindow()
                                }
                                is RoomSwitchPetEvent.Refresh -> {
                                    viewModel.refreshSwitchPetData(cid, true)
                                }
                                is RoomSwitchPetEvent.RefreshItem -> {

                                }
                            }
                        }
            }
        }

    }

    /**
     * A null or empty petList leaves the adapter and the selection untouched, while isCrowdNotice
     * and the operate button are still updated from the response.
     */
    fun refreshPetData(data: SwitchPetResp) {
        isCrowdNotice = data.isCrowdNotice == 1
        if (data.checkPetChangePower) {
            ivOperate.tag = true
            ivOperate.setImageResource(R.drawable.room_pop_switch_pet_buy)
        } else {
            ivOperate.tag = false
            ivOperate.setImageResource(R.drawable.room_pop_switch_pet_donate)
        }

        data.petList?.let { nonNullList ->
            if (nonNullList.isNotEmpty()) {
                if (data.isRefreshItem) {
                    lastPetItemSelectedPosition = 0
                }
                switchPetRvAdapter.setList(data.petList)

                // If the kept index is past the end of the new list, say 4 with three pets, no pet
                // is marked selected and the header keeps its earlier content.
                if (nonNullList.size > lastPetItemSelectedPosition) {
                    val pet = nonNullList[lastPetItemSelectedPosition]
                    pet.isSelected = true

                    selectedPet(pet)
                }
            }
        }
    }

    private fun selectedPet(data: SwitchPetItem) {
        val petSelected = data

        GlideApp.with(ivPetLeveName.context).load(petSelected.quality_icon).into(ivPetLeveName)
        if (petSelected.bgImg.isNullOrEmpty()) {
            GlideApp.with(ivPetLeveName.context).load(R.drawable.room_pop_bg_switch_pet_top).into(ivTopBg)
        } else {
            GlideApp.with(ivPetLeveName.context).load(petSelected.bgImg).into(ivTopBg)
        }

        // The progress card and operate button show only for salesType 2 with pick -1. Otherwise
        // both are hidden, so the buy or donate image set in refreshPetData is not visible.
        if (petSelected.salesType == 2 && petSelected.pick == -1) {
            cardProgress.visibility = VISIBLE
            ivOperate.visibility = VISIBLE
            updateDonateProgress(petSelected.crowdMoney) //更新捐赠进度
        } else {
            cardProgress.visibility = GONE
            ivOperate.visibility = GONE
        }

        petSelected.source?.let { itData ->

            lastPetShowLevel = petSelected.petShowLevel - 1
            val petUnlockLevel = petSelected.petUnlockLevel

            if (petSelected.petShowLevel <= itData.size && petSelected.petShowLevel != 0) {

                val curShowPetData = itData[lastPetShowLevel]

                switchCenterButtonStatus(curShowPetData.buttonStatus)

                //清理旧的资源
                RoomSwitchPetAnimaUtil.clearPetRes(petAnimContainer)
                // The container is cleared even when the level has no animation, so with a null or
                // empty list it is simply left empty.
                if (curShowPetData.petAnimation != null && curShowPetData.petAnimation!!.isNotEmpty()) {
                    RoomSwitchPetAnimaUtil.play(petAnimContainer, curShowPetData.petAnimation!!.toMutableList(),
                            curShowPetData.petAnimationMd5, SVGAParser.shareParser())
                }

                switchPetLevelAdapter.setList(itData.map {
                    // Each level is marked current when it equals petShowLevel and locked when it
                    // is above petUnlockLevel; with unlock level 2, levels 3 and up are locked.
                    // Every item carries the whole source list so the level click handler can
                    // index it.
                    PetLevelItem(it.level, (it.level == petSelected.petShowLevel)
                            , (it.level > petUnlockLevel),
                            it.buttonStatus,
                            itData)
                })
            }
        }
    }

    /**
     * 选择宠物等级
     */
    private fun selectedPetLevel(curShowPetData: PetLevel) {
        //清理旧的资源
        RoomSwitchPetAnimaUtil.clearPetRes(petAnimContainer)
        if (!curShowPetData.petAnimation.isNullOrEmpty()) {
            RoomSwitchPetAnimaUtil.play(petAnimContainer, curShowPetData.petAnimation!!.toMutableList(),
                    curShowPetData.petAnimationMd5, SVGAParser.shareParser())
        }
    }

    /**
     * Writes one crowd total into every pet in the adapter, not just the selected one, and then
     * redraws the progress for the selected pet; rows are not rebound.
     */
    fun socketUpdateDonateProgress(money: Int) {
        switchPetRvAdapter.data.forEach { it.crowdMoney = money }
        updateDonateProgress(money)
    }

    private fun updateDonateProgress(crowMoney: Int) {
        val curSelected = getCurSelectedPet() ?: return

        val money = curSelected.money
        // Float division keeps fractions: 250 of 1000 gives 0.25, so rate is 25. A money of 0
        // gives Infinity, or NaN when crowdMoney is also 0, which toInt turns into Int.MAX_VALUE
        // or 0; the ProgressBar clamps values above its max.
        val rate: Int = ((curSelected.crowdMoney.toFloat() / money) * 100).toInt()
        pbDonate.setProgress(rate, true)

        // The label uses the argument while the bar uses the item's crowdMoney. Callers here pass
        // either the selected pet's crowdMoney or the value just written into it.
        tvCrow.text = String.format("%s/%s", crowMoney, money)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the animation resources along with the view so playback does not outlive the
        // dialog's layout.
        RoomSwitchPetAnimaUtil.clearPetRes(petAnimContainer)
    }
}
