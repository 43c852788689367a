/*
 * A centered popup lets the user set up and create a team room across up to three tabs, each tab
 * backed by one entry of a server-provided list. Construction binds the views, wires the
 * listeners, then fetches the team configuration for cid; only a successful response reaches
 * initLayout, which seeds each tab's defaults and renders the first tab. Each tab keeps its own
 * area, level, description, tag and background choice in parallel pagerOne/Two/Three fields,
 * picked by curentPagerPosition, so switching tabs restores earlier picks. The create button sends
 * either a live-game request or a game-room build request, or it builds a team bean for
 * CreatResultCallBack, with an optional paid welcome-fleet check before that callback.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.CreatTeamInfoBean
import com.brarofen.chatroom.bean.CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.GamePhpBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean
import com.brarofen.chatroom.bean.RoomInfoPhpBuild
import com.brarofen.chatroom.bean.WelcomeFleetMoneyCheck
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean
import com.brarofen.chatroom.bean.socket.RunGameLiveBean
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * cid is sent with the configuration, game-room and live-game requests, and fleet_type goes only
 * into CreatTeamSocketBean. roomContext is cast to Activity in several listeners and callbacks, so
 * it has to be an Activity. baseCreatGameBack receives only the outcomes of buildGameRoom.
 */
class RoomCreatTeamPop(
    val cid: Int,
    val fleet_type: Int,
    val typeid: Int,
    val roomContext: Context,
    val baseCreatGameBack: BaseCreatGameBack?
) : BasePopupWindow(roomContext), RechargePayResultBack {

    private lateinit var radiusCardView: ViewGroup
    private lateinit var tv_tital_pop: TextView
    private lateinit var rl_checkbox_one: RelativeLayout
    private lateinit var rl_checkbox_two: RelativeLayout
    private lateinit var rl_checkbox_three: RelativeLayout
    private lateinit var cb_one: CheckBox
    private lateinit var cb_two: CheckBox
    private lateinit var cb_three: CheckBox
    private lateinit var tv_one: TextView
    private lateinit var tv_two: TextView
    private lateinit var tv_three: TextView
    private lateinit var rl_area: RelativeLayout
    private lateinit var tv_area_title: TextView
    private lateinit var tv_area: TextView
    private lateinit var view_area_line: View
    private lateinit var rl_level: RelativeLayout
    private lateinit var tv_level_title: TextView
    private lateinit var tv_level: TextView
    private lateinit var view_level_line: View
    private lateinit var et_dec: EditText
    private lateinit var rl_tags: RelativeLayout
    private lateinit var tv_tags: TextView
    private lateinit var view_tags_line: View
    private lateinit var rl_game_video: RelativeLayout
    private lateinit var switch_button_game: Switch
    private lateinit var rl_play_video: RelativeLayout
    private lateinit var switch_button_play: Switch
    private lateinit var rv_select_bg: RecyclerView
    private lateinit var clNewFleetSetting: ViewGroup
    private lateinit var switchFleetSetting: Switch
    private lateinit var groupFleet: Group
    private lateinit var cbFleetMode1: CheckBox
    private lateinit var tvFleetMode1: TextView
    private lateinit var llFleetMode1: LinearLayout
    private lateinit var llFleetMode2: LinearLayout
    private lateinit var cbFleetMode2: CheckBox
    private lateinit var tvFleetMode2: TextView
    private lateinit var tvPriceNum: TextView
    private lateinit var ivDiamondIcon: View
    private lateinit var tvFleetDesc: TextView
    private lateinit var ivFleetHelp: View
    private lateinit var btn_create_team: Button
    /**
     * Index of the selected tab into data.data, from 0 to 2. Every listener and builder uses it to
     * choose which pagerOne/Two/Three field group to read or write, so it must change before
     * upDataPopUI runs.
     */
    internal var curentPagerPosition: Int = 0
    /**
     * Copied from the selected tab's typeid by upDataPopUI and stays -1 until the first render.
     * The value 2 sends the create button to the game endpoints instead of the team callback.
     */
    private var curentTypeId: Int = -1
    /**
     * gameType of the selected tab. A value above 0 together with curentTypeId 2 selects
     * buildGameRoom.
     */
    private var curentGameType = 0
    /**
     * Per-tab selections: each Id field holds -1 and each Str field is empty until the
     * initXxxModelByPosition helpers seed them from the server defaults. The picker callbacks then
     * overwrite the group for the current tab.
     */
    private var pagerOneAreaId = -1
    private var pagerOneAreaStr = ""
    private var pagerOneLevelId = -1
    private var pagerOneLevelStr = ""
    private var pagerOneDecStr = ""
    private var pagerOneTagId = -1
    private var pagerOneTagStr = ""
    /**
     * Background ids are internal rather than private because the adapter's convert and item click
     * read and write them from inside anonymous objects.
     */
    internal var pagerOneBgId = -1
    private var pagerTwoAreaId = -1
    private var pagerTwoAreaStr = ""
    private var pagerTwoLevelId = -1
    private var pagerTwoLevelStr = ""
    private var pagerTwoDecStr = ""
    private var pagerTwoTagId = -1
    private var pagerTwoTagStr = ""
    internal var pagerTwoBgId = -1
    private var pagerThreeAreaId = -1
    private var pagerThreeAreaStr = ""
    private var pagerThreeLevelId = -1
    private var pagerThreeLevelStr = ""
    private var pagerThreeDecStr = ""
    private var pagerThreeTagId = -1
    private var pagerThreeTagStr = ""
    internal var pagerThreeBgId = -1
    /**
     * Stays null until initData receives a response. The tab click listeners ignore clicks while
     * it is null, and the later helpers dereference it with !!.
     */
    private var mCreatTeamInfoBean: CreatTeamInfoBean? = null
    /**
     * Assigned in initBgsModel. upDataPopUI calls notifyDataSetChanged on it, so initBgsModel must
     * run before the first upDataPopUI.
     */
    private lateinit var bgsAdapter: CommonAdapter<ItemTypeBean>
    /**
     * 0 means no welcome fleet. Any positive value makes creatRoomItemTeam run checkPayInfo before
     * it hands over the bean.
     */
    private var welcomeFleetMode = 0
    /**
     * Starts at 8, but initWelcomeFleet and the switch listener set it to -1 whenever the fleet
     * options are off, and to the chosen price's fleetnum when an option is checked.
     */
    private var fleetnum = 8

    /**
     * Backing list shared with bgsAdapter. upDataPopUI replaces its contents in place and never
     * reassigns it, so the adapter keeps pointing at the same list.
     */
    val mListBgs: ArrayList<ItemTypeBean> by lazy {
        ArrayList<ItemTypeBean>()
    }

    /**
     * The order matters: views are bound before listeners touch the lateinit fields, and initData
     * comes last because its asynchronous callback renders into those views.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_transparent)
        initViews()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        val contentView = createPopupById(R.layout.pop_room_create_team)
        return contentView
    }

    /**
     * Binds every lateinit view from pop_room_create_team. Touching any of these fields before
     * this runs throws UninitializedPropertyAccessException.
     */
    private fun initViews() {

        radiusCardView = findViewById(R.id.radiusCardView)
        tv_tital_pop = findViewById(R.id.tv_tital_pop)
        rl_checkbox_one = findViewById(R.id.rl_checkbox_one)
        rl_checkbox_two = findViewById(R.id.rl_checkbox_two)
        rl_checkbox_three = findViewById(R.id.rl_checkbox_three)
        cb_one = findViewById(R.id.cb_one)
        cb_two = findViewById(R.id.cb_two)
        cb_three = findViewById(R.id.cb_three)
        tv_one = findViewById(R.id.tv_one)
        tv_two = findViewById(R.id.tv_two)
        tv_three = findViewById(R.id.tv_three)
        rl_area = findViewById(R.id.rl_area)
        tv_area_title = findViewById(R.id.tv_area_title)
        tv_area = findViewById(R.id.tv_area)
        view_area_line = findViewById(R.id.view_area_line)
        rl_level = findViewById(R.id.rl_level)
        tv_level_title = findViewById(R.id.tv_level_title)
        tv_level = findViewById(R.id.tv_level)
        view_level_line = findViewById(R.id.view_level_line)
        et_dec = findViewById(R.id.et_dec)
        rl_tags = findViewById(R.id.rl_tags)
        tv_tags = findViewById(R.id.tv_tags)
        view_tags_line = findViewById(R.id.view_tags_line)
        rl_game_video = findViewById(R.id.rl_game_video)
        switch_button_game = findViewById(R.id.switch_button_game)
        rl_play_video = findViewById(R.id.rl_play_video)
        switch_button_play = findViewById(R.id.switch_button_play)
        rv_select_bg = findViewById(R.id.rv_select_bg)
        clNewFleetSetting = findViewById(R.id.clNewFleetSetting)
        switchFleetSetting = findViewById(R.id.switchFleetSetting)
        groupFleet = findViewById(R.id.groupFleet)
        cbFleetMode1 = findViewById(R.id.cbFleetMode1)
        tvFleetMode1 = findViewById(R.id.tvFleetMode1)
        llFleetMode1 = findViewById(R.id.llFleetMode1)
        llFleetMode2 = findViewById(R.id.llFleetMode2)
        cbFleetMode2 = findViewById(R.id.cbFleetMode2)
        tvFleetMode2 = findViewById(R.id.tvFleetMode2)
        tvPriceNum = findViewById(R.id.tvPriceNum)
        ivDiamondIcon = findViewById(R.id.ivDiamondIcon)
        tvFleetDesc = findViewById(R.id.tvFleetDesc)
        ivFleetHelp = findViewById(R.id.ivFleetHelp)
        btn_create_team = findViewById(R.id.btn_create_team)
    }

    private fun initListener() {

        // A tab click is ignored when the tab is already selected or the configuration has not
        // arrived yet. Otherwise the position changes first, so upDataPopUI and initWelcomeFleet
        // read the new tab's data and stored picks.
        rl_checkbox_one.setOnClickListener {
            if (curentPagerPosition == 0) {

            } else {
                if (null == mCreatTeamInfoBean) {

                } else {
                    curentPagerPosition = 0
                    upDataPopUI()
                    initWelcomeFleet()
                }
            }
        }

        rl_checkbox_two.setOnClickListener {
            if (curentPagerPosition == 1) {

            } else {
                if (null == mCreatTeamInfoBean) {

                } else {
                    curentPagerPosition = 1
                    upDataPopUI()
                    initWelcomeFleet()
                }
            }
        }

        rl_checkbox_three.setOnClickListener {
            if (curentPagerPosition == 2) {

            } else {
                if (null == mCreatTeamInfoBean) {

                } else {
                    curentPagerPosition = 2
                    upDataPopUI()
                    initWelcomeFleet()
                }
            }
        }

        // Opens a pick list of the current tab's areas with that tab's stored area id preselected.
        // The chosen item updates the label and the tab's id/string pair. The size check keeps the
        // data.data index in range.
        rl_area.setOnClickListener {
            val creatTeamInfoBean = mCreatTeamInfoBean
            if (null != creatTeamInfoBean && creatTeamInfoBean.data.data.size > curentPagerPosition) {
                val selectList = creatTeamInfoBean.data.data.get(curentPagerPosition).infos.areas
                val selectId = when (curentPagerPosition) {
                    0 -> pagerOneAreaId
                    1 -> pagerTwoAreaId
                    else -> pagerThreeAreaId
                }

                val select = RoomCreatTeamSelectListPop(
                    roomContext as Activity,
                    selectList,
                    selectId
                ) {
                    tv_area.text = it.value
                    when (curentPagerPosition) {
                        0 -> {
                            pagerOneAreaId = it.id
                            pagerOneAreaStr = it.value
                        }
                        1 -> {
                            pagerTwoAreaId = it.id
                            pagerTwoAreaStr = it.value
                        }
                        else -> {
                            pagerThreeAreaId = it.id
                            pagerThreeAreaStr = it.value
                        }
                    }
                }
                // The pick list is shown only while the hosting activity is not finishing.
                if (roomContext.isFinishing) {

                } else {
                    // Shifts the list horizontally by the divider's width minus 111 dp. For
                    // example, if dp2px(111f) returns 333 and the line is 900 px wide, the offset
                    // is 567 px.
                    select.offsetX = view_area_line.width - DimensionUtil.dp2px(100f + 11f)
                    select.setBackgroundColor(
                        ColorUtils.parseColor(
                            "#03000000",
                            "#03000000"
                        )
                    )
                    // The list is tied to the divider line and shown against it, so it opens next
                    // to the row that was tapped.
                    select.linkTo(view_area_line)
                    select.showPopupWindow(view_area_line)
                }
            }
        }

        // Works the same way as the area picker, but over the current tab's levels and the level
        // fields. The row is only visible when the tab has at least two levels.
        rl_level.setOnClickListener {
            val creatTeamInfoBean = mCreatTeamInfoBean
            if (null != creatTeamInfoBean && creatTeamInfoBean.data.data.size > curentPagerPosition) {
                val selectList = creatTeamInfoBean.data.data.get(curentPagerPosition).infos.levels
                val selectId = when (curentPagerPosition) {
                    0 -> pagerOneLevelId
                    1 -> pagerTwoLevelId
                    else -> pagerThreeLevelId
                }

                val select = RoomCreatTeamSelectListPop(
                    roomContext as Activity,
                    selectList,
                    selectId
                ) {
                    tv_level.text = it.value
                    when (curentPagerPosition) {
                        0 -> {
                            pagerOneLevelId = it.id
                            pagerOneLevelStr = it.value
                        }
                        1 -> {
                            pagerTwoLevelId = it.id
                            pagerTwoLevelStr = it.value
                        }
                        else -> {
                            pagerThreeLevelId = it.id
                            pagerThreeLevelStr = it.value
                        }
                    }
                }
                if (roomContext.isFinishing) {

                } else {
                    select.offsetX = view_level_line.width - DimensionUtil.dp2px(100f + 11f)
                    select.setBackgroundColor(
                        ColorUtils.parseColor(
                            "#03000000",
                            "#03000000"
                        )
                    )
                    select.linkTo(view_level_line)
                    select.showPopupWindow(view_level_line)
                }
            }
        }

        // Mirrors every edit into the current tab's description field. The setText in upDataPopUI
        // also fires this listener, but the position has already changed by then, so the value is
        // written back into the tab being shown.
        et_dec.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val decStr = et_dec.text.toString()
                when (curentPagerPosition) {
                    0 -> pagerOneDecStr = decStr
                    1 -> pagerTwoDecStr = decStr
                    else -> pagerThreeDecStr = decStr
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Same picker flow as the area row, applied to the current tab's tags and the tag fields.
        rl_tags.setOnClickListener {
            val creatTeamInfoBean = mCreatTeamInfoBean
            if (null != creatTeamInfoBean && creatTeamInfoBean.data.data.size > curentPagerPosition) {
                val selectList = creatTeamInfoBean.data.data.get(curentPagerPosition).infos.tags
                val selectId = when (curentPagerPosition) {
                    0 -> pagerOneTagId
                    1 -> pagerTwoTagId
                    else -> pagerThreeTagId
                }

                val select = RoomCreatTeamSelectListPop(
                    roomContext as Activity,
                    selectList,
                    selectId
                ) {
                    tv_tags.text = it.value
                    when (curentPagerPosition) {
                        0 -> {
                            pagerOneTagId = it.id
                            pagerOneTagStr = it.value
                        }
                        1 -> {
                            pagerTwoTagId = it.id
                            pagerTwoTagStr = it.value
                        }
                        else -> {
                            pagerThreeTagId = it.id
                            pagerThreeTagStr = it.value
                        }
                    }
                }

                if (roomContext.isFinishing) {

                } else {
                    select.offsetX = view_tags_line.width - DimensionUtil.dp2px(100f + 11f)
                    select.setBackgroundColor(
                        ColorUtils.parseColor(
                            "#03000000",
                            "#03000000"
                        )
                    )
                    select.linkTo(view_tags_line)
                    select.showPopupWindow(view_tags_line)
                }
            }
        }

        //迎新车队设置
        switchFleetSetting.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the switch on shows the option group and reruns initWelcomeFleet, which
                // checks the first price and takes its mode and fleetnum. Turning it off resets
                // the mode to 0, so creatRoomItemTeam skips the payment check.
                groupFleet.visibility = View.VISIBLE;
                initWelcomeFleet()
            } else {
                groupFleet.visibility = View.GONE;
                welcomeFleetMode = 0;
                fleetnum = -1;
            }

        }

        // The two mode checkboxes act as a radio pair: checking one unchecks the other. Only a
        // check copies price[0]'s value, mode and fleetnum; an uncheck leaves the last values in
        // place.
        cbFleetMode1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbFleetMode2.isChecked = false
            }
            // Indexes data.data with the current position, so it reads the welcome_fleet of the
            // tab on screen.
            mCreatTeamInfoBean?.data?.data?.get(curentPagerPosition)?.infos?.welcome_fleet?.let { welcome_fleet ->
                welcome_fleet.price.takeIf { it.isNotEmpty() && isChecked }?.let { price ->
                    tvPriceNum.text = "${price.get(0).value}"
                    welcomeFleetMode = price.get(0).mode
                    fleetnum = price.get(0).fleetnum
                }
            }
        }

        // The second option needs at least two prices. Checking it copies price[1] in the same way
        // the first option copies price[0].
        cbFleetMode2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbFleetMode1.isChecked = false
            }
            mCreatTeamInfoBean?.data?.data?.get(curentPagerPosition)?.infos?.welcome_fleet?.let { welcome_fleet ->
                welcome_fleet.price.takeIf { it.size > 1 && isChecked }?.let { price ->
                    tvPriceNum.text = "${price.get(1).value}"
                    welcomeFleetMode = price.get(1).mode
                    fleetnum = price.get(1).fleetnum
                }
            }
        }

        // Shows the current tab's welcome-fleet description in a help popup sized from the card's
        // current height. Nothing happens when the tab has no welcome_fleet.
        ivFleetHelp.setOnClickListener {
            mCreatTeamInfoBean?.data?.data?.get(curentPagerPosition)?.infos?.welcome_fleet?.let {
                RoomWelcomeFleetHelpPop(
                    it.desc,
                    radiusCardView.height,
                    roomContext
                ).showPopupWindow()
            }

        }

        // The description length is checked on the raw editor text, and 5 to 15 characters pass.
        // For example, 4 characters show a toast and stop, while 15 go on.
        btn_create_team.setOnClickListener {
            if (et_dec.text.length < 5 || et_dec.text.length > 15) {
                BaseToastUtils.getInstance().showToast("请填写车队说明，限5-15字")
                return@setOnClickListener
            }

            // Routes in this order: a visible, switched-on game-video row wins; then typeid 2 with
            // a positive gameType builds a game room; then any other typeid 2 takes the live
            // route; every other case builds the team bean. For example, typeid 2 with gameType 0
            // calls creatGameVideoOrLitterGameRoom.
            if (rl_game_video.visibility == View.VISIBLE && switch_button_game.isChecked) {
                creatGameVideoOrLitterGameRoom()
            } else if (curentTypeId == 2 && curentGameType > 0) {
                buildGameRoom()
            } else if (curentTypeId == 2) {
                creatGameVideoOrLitterGameRoom()
            } else {
                creatRoomItemTeam()
            }
        }
    }


    /**
     * Requests the team configuration for cid on the IO scheduler and handles the result on the
     * main thread.
     */
    private fun initData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getCreatTeamInfo(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<CreatTeamInfoBean>() {
                override fun onNext(result: CreatTeamInfoBean) {
                    super.onNext(result)

                    // Drops the response when the activity is already destroyed, so no views of a
                    // dead window are updated.
                    if (roomContext is Activity && roomContext.isDestroyed) return

                    // Stored before the error check so that the error branch can read error_msg
                    // from it.
                    mCreatTeamInfoBean = result
                    // Renders only when error is 0 and the popup still has a context. Any other
                    // result closes the popup with the server's error_msg, or with a fixed message
                    // when error_msg is null or empty.
                    if (result.error == 0 && null != context) {

                        initLayout()

                    } else {
                        dissmissPop(
                            if (null == mCreatTeamInfoBean) {
                                "车队信息数据异常"
                            } else {
                                if (null == mCreatTeamInfoBean!!.error_msg || mCreatTeamInfoBean!!.error_msg.isEmpty()) {
                                    "车队信息数据异常"
                                } else {
                                    mCreatTeamInfoBean!!.error_msg ?: "车队信息数据异常"
                                }
                            }
                        )
                    }
                }

                // A network or parse failure shows a fixed message and closes the popup.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dissmissPop("车队信息加载失败")
                }
            })
    }

    /**
     * Closes the popup when the data list is missing or empty. After this check, the helpers below
     * dereference mCreatTeamInfoBean with !! and index data.data freely.
     */
    private fun initLayout() {
        if (null == mCreatTeamInfoBean || null == mCreatTeamInfoBean!!.data || null == (mCreatTeamInfoBean!!.data.data) || mCreatTeamInfoBean!!.data != null && mCreatTeamInfoBean!!.data.data != null && mCreatTeamInfoBean!!.data.data.size == 0) {
            dissmissPop("车队信息数据异常")
            return
        }

        // The seeding helpers run before initBgsModel creates the adapter, and upDataPopUI runs
        // last. It relies on both the seeded per-tab values and the adapter.
        initTopTypeModel()

        initAreaModelByPosition()

        initLevelModelByPosition()

        initDecModelByPosition()

        initTagsModelByPosition()

        initBgsModel()

        initWelcomeFleet();

        upDataPopUI()

    }

    /**
     * Tab i gets a label and becomes visible only when the list has more than i entries. For
     * example, 2 entries show tabs one and two and hide tab three. A null title shows as an empty
     * label.
     */
    private fun initTopTypeModel() {

        tv_one.text = when {
            null == mCreatTeamInfoBean -> ""
            mCreatTeamInfoBean!!.data.data.size > 0 -> (mCreatTeamInfoBean!!.data.data.get(0).title
                ?: "")
            else -> ""
        }

        tv_two.text = when {
            null == mCreatTeamInfoBean -> ""
            mCreatTeamInfoBean!!.data.data.size > 1 -> (mCreatTeamInfoBean!!.data.data.get(1).title
                ?: "")
            else -> ""
        }

        tv_three.text = when {
            null == mCreatTeamInfoBean -> ""
            mCreatTeamInfoBean!!.data.data.size > 2 -> (mCreatTeamInfoBean!!.data.data.get(2).title
                ?: "")
            else -> ""
        }

        rl_checkbox_one.visibility = when {
            null == mCreatTeamInfoBean -> View.GONE
            mCreatTeamInfoBean!!.data.data.size > 0 -> View.VISIBLE
            else -> View.GONE
        }

        rl_checkbox_two.visibility = when {
            null == mCreatTeamInfoBean -> View.GONE
            mCreatTeamInfoBean!!.data.data.size > 1 -> View.VISIBLE
            else -> View.GONE
        }

        rl_checkbox_three.visibility = when {
            null == mCreatTeamInfoBean || mCreatTeamInfoBean!!.data.data.size <= 2 -> View.GONE
            else -> View.VISIBLE
        }
    }


    /**
     * For each of the first three tabs, looks for the area whose id equals the server's default
     * areaid. When none matches, or the match has an empty value, the tab falls back to the first
     * area's id and value. For example, with areaid 7 and areas [3, 7] the tab gets 7; with areaid
     * 9 it gets 3. Entries past index 2 are ignored.
     */
    private fun initAreaModelByPosition() {

        mCreatTeamInfoBean!!.data.data.forEachIndexed { index, dataBean ->

            var dataId = dataBean.infos.areaid
            var dataStr = ""
            dataBean.infos.areas.forEach {
                if (it.id == dataId) {
                    dataStr = it.value
                }
            }
            if (dataStr.isEmpty()) {
                dataId = dataBean.infos.areas.get(0).id
            }
            if (dataStr.isEmpty()) {
                dataStr = dataBean.infos.areas.get(0).value
            }

            when (index) {
                0 -> {
                    pagerOneAreaId = dataId
                    pagerOneAreaStr = dataStr
                }
                1 -> {
                    pagerTwoAreaId = dataId
                    pagerTwoAreaStr = dataStr
                }
                2 -> {
                    pagerThreeAreaId = dataId
                    pagerThreeAreaStr = dataStr
                }
                else -> Unit
            }
        }

    }

    /**
     * Tabs with fewer than two levels are skipped and keep -1 and an empty string. upDataPopUI
     * hides the level row on the same condition, so those values are never shown.
     */
    private fun initLevelModelByPosition() {

        mCreatTeamInfoBean!!.data.data.forEachIndexed { index, dataBean ->
            if (null == dataBean.infos.levels || dataBean.infos.levels.size <= 1) {
                return@forEachIndexed
            }
            var dataId = dataBean.infos.levelid
            var dataStr = ""
            dataBean.infos.levels.forEach {
                if (it.id == dataId) {
                    dataStr = it.value
                }
            }
            if (dataStr.isEmpty()) {
                dataId = dataBean.infos.levels.get(0).id
            }
            if (dataStr.isEmpty()) {
                dataStr = dataBean.infos.levels.get(0).value
            }

            when (index) {
                0 -> {
                    pagerOneLevelId = dataId
                    pagerOneLevelStr = dataStr
                }
                1 -> {
                    pagerTwoLevelId = dataId
                    pagerTwoLevelStr = dataStr
                }
                2 -> {
                    pagerThreeLevelId = dataId
                    pagerThreeLevelStr = dataStr
                }
                else -> Unit
            }
        }

    }

    /**
     * The server's default description is copied unchanged as each tab's starting text.
     */
    private fun initDecModelByPosition() {
        mCreatTeamInfoBean!!.data.data.forEachIndexed { index, dataBean ->
            when (index) {
                0 -> {
                    pagerOneDecStr = dataBean.infos.desc
                }
                1 -> {
                    pagerTwoDecStr = dataBean.infos.desc
                }
                2 -> {
                    pagerThreeDecStr = dataBean.infos.desc
                }
                else -> Unit
            }
        }

    }

    /**
     * Picks each tab's default tag with the same match-then-fall-back-to-first rule used for
     * areas.
     */
    private fun initTagsModelByPosition() {

        mCreatTeamInfoBean!!.data.data.forEachIndexed { index, dataBean ->

            var dataId = dataBean.infos.tagid
            var dataStr = ""
            dataBean.infos.tags.forEach {
                if (it.id == dataId) {
                    dataStr = it.value
                }
            }
            if (dataStr.isEmpty()) {
                dataId = dataBean.infos.tags.get(0).id
            }
            if (dataStr.isEmpty()) {
                dataStr = dataBean.infos.tags.get(0).value
            }

            when (index) {
                0 -> {
                    pagerOneTagId = dataId
                    pagerOneTagStr = dataStr
                }
                1 -> {
                    pagerTwoTagId = dataId
                    pagerTwoTagStr = dataStr
                }
                2 -> {
                    pagerThreeTagId = dataId
                    pagerThreeTagStr = dataStr
                }
                else -> Unit
            }
        }

    }

    /**
     * A bgid of 0 or below becomes the first background's id when the tab has any backgrounds.
     * Otherwise the server value is kept. For example, bgid 0 with bgs [12, 15] gives 12.
     */
    private fun initBgsModel() {
        mCreatTeamInfoBean!!.data.data.forEachIndexed { index, dataBean ->

            var dataId = dataBean.infos.bgid
            if (dataId <= 0) {
                if (!(dataBean.infos.bgs == null
                            || dataBean.infos.bgs.isEmpty()
                            || dataBean.infos.bgs.size <= 0)
                ) {
                    dataId = dataBean.infos.bgs.get(0).id
                }
            }
            when (index) {
                0 -> {
                    pagerOneBgId = dataId
                }
                1 -> {
                    pagerTwoBgId = dataId
                }
                2 -> {
                    pagerThreeBgId = dataId
                }
                else -> Unit
            }
        }

        bgsAdapter = object : CommonAdapter<ItemTypeBean>(
            this.context,
            R.layout.pop_item_base_create_ktv_bg,
            mListBgs
        ) {
            override fun convert(
                holder: ViewHolder?,
                item: ItemTypeBean?,
                position: Int
            ) {
                // Shows the check icon only on the row whose id equals the current tab's
                // background id, so each redraw follows the tab on screen.
                if (curentPagerPosition == 0) {
                    holder?.setVisible(R.id.iv_pay, pagerOneBgId == item!!.id)
                } else if (curentPagerPosition == 1) {
                    holder?.setVisible(R.id.iv_pay, pagerTwoBgId == item!!.id)
                } else if (curentPagerPosition == 2) {
                    holder?.setVisible(R.id.iv_pay, pagerThreeBgId == item!!.id)
                }
                val bgIv = holder?.getView<ImageView>(R.id.iv_bgs)
                // Loads the image as a bitmap and uses the same drawable as placeholder and error
                // image.
                val options = RequestOptions().placeholder(R.drawable.tzz_icon_yuan)
                    .error(R.drawable.tzz_icon_yuan)
                Glide.with(this@RoomCreatTeamPop.context)
                    .asBitmap()
                    .load(item!!.img)
                    .apply(options)
                    .into(object : BitmapImageViewTarget(bgIv) {
                        // Replaces the default bitmap handling with a drawable rounded to 16 dp
                        // corners.
                        override fun setResource(bitmap: Bitmap?) {
                            val roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(
                                    view.resources,
                                    bitmap
                                )
                            roundedBitmapDrawable.cornerRadius =
                                DimensionUtil.dp2px(16f).toFloat()
                            view.setImageDrawable(roundedBitmapDrawable)
                        }
                    })
            }
        }

        // Ignores positions outside the list, stores the tapped background id for the current tab,
        // and redraws every row so the check mark moves.
        bgsAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                if (mListBgs.size <= position) {
                    return
                }
                val bean = mListBgs.get(position)
                if (curentPagerPosition == 0) {
                    pagerOneBgId = bean.id
                } else if (curentPagerPosition == 1) {
                    pagerTwoBgId = bean.id
                } else if (curentPagerPosition == 2) {
                    pagerThreeBgId = bean.id
                }
                bgsAdapter.notifyDataSetChanged()
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }

        });

        // The background choices scroll horizontally.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_select_bg.layoutManager = linearLayoutManager
        rv_select_bg.itemAnimator = DefaultItemAnimator()
        rv_select_bg.adapter = bgsAdapter

    }

    /**
     * Hides the fleet section and resets the mode and fleetnum when the position is past the list
     * or the tab has no welcome_fleet. This keeps a previous tab's fleet choice out of the new
     * tab's request.
     */
    private fun initWelcomeFleet() {
        if (curentPagerPosition >= mCreatTeamInfoBean!!.data.data.size || mCreatTeamInfoBean!!.data.data.get(
                curentPagerPosition
            )?.infos?.welcome_fleet == null
        ) {
            clNewFleetSetting.visibility = View.GONE;
            groupFleet.visibility = View.GONE;
            welcomeFleetMode = 0;
            fleetnum = -1;
            return
        }
        mCreatTeamInfoBean?.data?.data?.get(curentPagerPosition)?.infos?.welcome_fleet?.let { welcome_fleet ->

            clNewFleetSetting.visibility = if (welcome_fleet.can_create) View.VISIBLE else View.GONE
            // The switch state carries over between tabs. When it is on and the fleet can be
            // created, the first price is checked by default and its mode and fleetnum are taken.
            if (switchFleetSetting.isChecked && welcome_fleet.can_create) {
                // Setting cbFleetMode1 to true fires its listener only when the state actually
                // changes. That listener unchecks cbFleetMode2 and copies price[0] again; the next
                // two lines set the same values either way.
                groupFleet.visibility = View.VISIBLE;
                welcome_fleet.price?.takeIf { it.isNotEmpty() }?.let { price ->
                    cbFleetMode1.isChecked = true
                    welcomeFleetMode = price.get(0).mode
                    fleetnum = price.get(0).fleetnum
                }

            } else {
                groupFleet.visibility = View.GONE;
                welcomeFleetMode = 0;
                fleetnum = -1;
            }

            // The price label always shows price[0]'s value here, even if the second option was
            // checked before. The second option row is hidden when there is only one price.
            welcome_fleet.price?.takeIf { it.isNotEmpty() }?.let { price ->
                tvFleetMode1.text = price[0].name
                tvPriceNum.text = "${price[0].value}"
                ivDiamondIcon.visibility = View.VISIBLE
                llFleetMode1.visibility = View.VISIBLE
                llFleetMode2.visibility = View.VISIBLE
                if (price.size > 1)
                    tvFleetMode2.text = price[1].name
                else
                    llFleetMode2.visibility = View.GONE
            } ?: let {
                // Runs when price is null or empty, and hides both option rows.
                llFleetMode1.visibility = View.GONE
                llFleetMode2.visibility = View.GONE
            }

        }
    }


    /**
     * Renders the current tab from its data and its stored picks. When the position is past the
     * list it only shows a toast, and the other widgets keep the previous tab's state.
     */
    private fun upDataPopUI() {

        if (curentPagerPosition >= mCreatTeamInfoBean!!.data.data.size) {
            BaseToastUtils.getInstance().showToast("数据异常")
        } else {
            val temDataBean = mCreatTeamInfoBean!!.data.data.get(curentPagerPosition)

            if (null == temDataBean || null == temDataBean!!.infos) {
                BaseToastUtils.getInstance().showToast("数据异常")
                return
            }

            // These two values are read later by the create button's routing, so they must follow
            // every tab change.
            curentTypeId = temDataBean!!.typeid
            curentGameType = temDataBean.infos.gameType

            tv_tital_pop.text =
                if (null == temDataBean.infos.create_title || temDataBean.infos.create_title.length == 0) "创建车队" else temDataBean.infos.create_title

            // Exactly one of the three checkboxes ends up checked, which makes them look like
            // radio buttons.
            cb_one.isChecked = curentPagerPosition == 0
            cb_two.isChecked = curentPagerPosition == 1
            cb_three.isChecked = curentPagerPosition == 2

            tv_area_title.text =
                if (null == temDataBean.infos.area_title || temDataBean.infos.area_title.length == 0) "分类：" else (temDataBean.infos.area_title + "：")

            tv_area.text = when (curentPagerPosition) {
                0 -> pagerOneAreaStr
                1 -> pagerTwoAreaStr
                else -> pagerThreeAreaStr
            }

            // Rows for tabs with fewer than two levels are hidden, which matches what
            // initLevelModelByPosition skipped.
            if (null == temDataBean.infos.levels || temDataBean.infos.levels.size <= 1) {
                rl_level.visibility = View.GONE
            } else {
                tv_level.text = when (curentPagerPosition) {
                    0 -> pagerOneLevelStr
                    1 -> pagerTwoLevelStr
                    else -> pagerThreeLevelStr
                }

                rl_level.visibility = View.VISIBLE
            }

            et_dec.setText(
                when (curentPagerPosition) {
                    0 -> pagerOneDecStr
                    1 -> pagerTwoDecStr
                    else -> pagerThreeDecStr
                }
            )
            // Moves the cursor to the end of the restored description.
            et_dec.setSelection(et_dec.text.length)


            tv_tags.text = when (curentPagerPosition) {
                0 -> pagerOneTagStr
                1 -> pagerTwoTagStr
                else -> pagerThreeTagStr
            }

            // A live value of 2 shows the game-video switch and 1 shows the play-video switch. Any
            // other value hides both. The switches' checked states carry over between tabs.
            rl_game_video.visibility = if (temDataBean.infos.live == 2) View.VISIBLE else View.GONE
            rl_play_video.visibility = if (temDataBean.infos.live == 1) View.VISIBLE else View.GONE

            // A tab without backgrounds only hides the list. mListBgs still holds the previous
            // tab's items.
            if (null == temDataBean.infos.bgs || temDataBean.infos.bgs.size == 0) {
                rv_select_bg.visibility = View.INVISIBLE
            } else {
                mListBgs.clear()
                mListBgs.addAll(temDataBean.infos.bgs)
                bgsAdapter.notifyDataSetChanged()
                rv_select_bg.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Collects the current tab's area, background and description and sends them as a game-room
     * build request with curentGameType. The result goes to baseCreatGameBack.
     */
    private fun buildGameRoom() {

        val areaId = when (curentPagerPosition) {
            0 -> pagerOneAreaId
            1 -> pagerTwoAreaId
            else -> pagerThreeAreaId
        }
        val bgsId = when (curentPagerPosition) {
            0 -> pagerOneBgId
            1 -> pagerTwoBgId
            else -> pagerThreeBgId
        }

        val decStr = when (curentPagerPosition) {
            0 -> pagerOneDecStr
            1 -> pagerTwoDecStr
            else -> pagerThreeDecStr
        }

        if (decStr.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入说明")
            return
        }

        // The loading dialog opened here is closed in both onNext and onError.
        CommonDialog.show(context, "", true)

        val buildRoom = RoomInfoPhpBuild(cid, false, null, bgsId, decStr, areaId, curentGameType)
        val creatBean = GamePhpBean(1, buildRoom);
        try {
            // Logs the request body as JSON. Any serialization exception is swallowed so logging
            // cannot stop the request.
            Log.d("creat_php_data", GsonUtil.toJson(creatBean))
        } catch (ex: Exception) {
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .buildPhpGameRoom(creatBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<GameSelfBuildRoomBean>() {
                override fun onNext(result: GameSelfBuildRoomBean) {
                    super.onNext(result)

                    CommonDialog.cancelDialog()

                    // Returns without acting once the activity is finishing. The dialog has
                    // already been closed above.
                    if (null != context) {
                        if ((this@RoomCreatTeamPop.context as Activity).isFinishing) return
                    }

                    // For code -2, creatGameRoomNeedRecharge receives rechargeDiamonds, or 0 when
                    // data is null, and the popup stays open. Code 0 passes the whole result to
                    // creatWolfRoom and closes the popup. Any other code shows the server message
                    // or a fixed fallback.
                    when (result.code) {
                        -2 -> {
                            if (result.data != null) {
                                baseCreatGameBack?.creatGameRoomNeedRecharge(result.data.rechargeDiamonds)
                            } else {
                                baseCreatGameBack?.creatGameRoomNeedRecharge(0)
                            }
                        }
                        0 -> {
                            baseCreatGameBack?.creatWolfRoom(result)
                            dismiss()
                        }
                        else -> {
                            if (TextUtils.isEmpty(result.message)) {
                                BaseToastUtils.getInstance().showToast("创建失败")
                            } else {
                                BaseToastUtils.getInstance().showToast(result.message)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("创建失败")
                }
            })
    }

    /**
     * Sends the current tab's area, tag, background, description and typeid as a live-game
     * request. Unlike creatRoomItemTeam, it sends no level.
     */
    private fun creatGameVideoOrLitterGameRoom() {
        CommonDialog.show(roomContext, "", false, null)

        val areaId = when (curentPagerPosition) {
            0 -> pagerOneAreaId
            1 -> pagerTwoAreaId
            else -> pagerThreeAreaId
        }
        val tagId = when (curentPagerPosition) {
            0 -> pagerOneTagId
            1 -> pagerTwoTagId
            else -> pagerThreeTagId
        }
        val bgsId = when (curentPagerPosition) {
            0 -> pagerOneBgId
            1 -> pagerTwoBgId
            else -> pagerThreeBgId
        }

        val decStr = when (curentPagerPosition) {
            0 -> pagerOneDecStr
            1 -> pagerTwoDecStr
            else -> pagerThreeDecStr
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .runGameLive30("json", cid, areaId, tagId, bgsId, decStr, curentTypeId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<RunGameLiveBean>() {
                override fun onNext(result: RunGameLiveBean) {
                    CommonDialog.cancelDialog()
                    // On success, the result is wrapped in EvenTagBean(5061) and posted on the
                    // default EventBus before the popup closes. Otherwise the server's error_msg
                    // is shown, or a fixed fallback when it is empty.
                    if (result.error == 0 && result.data != null) {
                        val tagBean = EvenTagBean(5061)
                        tagBean.runGameLiveBean = result
                        EventBus.getDefault().post(tagBean);
                        dismiss()
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.error_msg)) "创建失败" else result.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("网络异常，创建失败")
                }
            })
    }


    /**
     * Builds the team bean from every per-tab field of the current tab.
     */
    private fun creatRoomItemTeam() {

        val areaId = when (curentPagerPosition) {
            0 -> pagerOneAreaId
            1 -> pagerTwoAreaId
            else -> pagerThreeAreaId
        }
        val areaStr = when (curentPagerPosition) {
            0 -> pagerOneAreaStr
            1 -> pagerTwoAreaStr
            else -> pagerThreeAreaStr
        }

        val levelId = when (curentPagerPosition) {
            0 -> pagerOneLevelId
            1 -> pagerTwoLevelId
            else -> pagerThreeLevelId
        }
        val levelStr = when (curentPagerPosition) {
            0 -> pagerOneLevelStr
            1 -> pagerTwoLevelStr
            else -> pagerThreeLevelStr
        }

        val decStr = when (curentPagerPosition) {
            0 -> pagerOneDecStr
            1 -> pagerTwoDecStr
            else -> pagerThreeDecStr
        }
        val tagId = when (curentPagerPosition) {
            0 -> pagerOneTagId
            1 -> pagerTwoTagId
            else -> pagerThreeTagId
        }
        val bgsId = when (curentPagerPosition) {
            0 -> pagerOneBgId
            1 -> pagerTwoBgId
            else -> pagerThreeBgId
        }

        // The play-video flag is 1 only when the row is visible for this tab and its switch is on,
        // so a hidden but checked switch sends 0.
        val isPlayVideo = rl_play_video.visibility == View.VISIBLE && switch_button_play.isChecked

        CreatTeamSocketBean(
            curentTypeId,
            areaId,
            areaStr,
            levelId,
            levelStr,
            decStr,
            tagId,
            if (isPlayVideo) 1 else 0,
            bgsId,
            fleet_type
        ).apply {
            // The mode and fleetnum come from the welcome-fleet options: 0 and -1 when the fleet
            // options are off, or the chosen price's values.
            setMode(welcomeFleetMode)
            setFleetnum(fleetnum)
        }.also {
            //选择了迎新模式时先校验支付信息
            if (welcomeFleetMode > 0) {
                // A positive mode holds back the bean until checkPayInfo confirms payment.
                // Otherwise the bean goes straight to the callback and the popup closes.
                checkPayInfo(it);
            } else {
                mCreatResultCallBack?.creatResultCallBack(it)
                dismiss()
            }
        }

    }

    /**
     * The only receiver of the team bean. If it is not set, creatRoomItemTeam still closes the
     * popup and the bean is dropped.
     */
    var mCreatResultCallBack: CreatResultCallBack? = null

    fun setCreatResultCallBack(creatResultCallBack: CreatResultCallBack) {
        this.mCreatResultCallBack = creatResultCallBack
    }


    /**
     * This popup is passed as the result receiver to BaseComRechargePop. The body is empty, so a
     * finished recharge does not restart creation on its own.
     */
    override fun onRechargeSuccess(tag: Int) {
    }

    /**
     * Asks the server about paying for the chosen fleet mode. When the response is OK with a price
     * above 0, a confirmation shows the price and pay type; confirming delivers the bean and
     * closes the popup, while cancelling leaves everything open. When the response is OK with no
     * price, the bean is delivered at once.
     */
    private fun checkPayInfo(it: CreatTeamSocketBean) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getWelcomeFleetPayInfo(welcomeFleetMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<WelcomeFleetMoneyCheck>>() {
                override fun onNext(result: BaseBean1<WelcomeFleetMoneyCheck>) {
                    super.onNext(result)
                    if (result.isOk) {
                        if (result.data != null && result.data!!.price > 0) {
                            BaseSureTextPop(
                                roomContext,
                                object : BaseSureTextPop.BaseSureBack {
                                    override fun clickSure() {
                                        mCreatResultCallBack?.creatResultCallBack(it)
                                        dismiss()
                                    }

                                    override fun clickNo() {}
                                }
                            ).apply {
                                updataUi(
                                    "温馨提示",
                                    "迎新车队需要支付${result.data!!.price}${result.data!!.payTypeStr}创建，是否确认支付创建",
                                    "取消",
                                    "确定"
                                )
                            }.showPopupWindow();
                        } else {
                            mCreatResultCallBack?.creatResultCallBack(it)
                            dismiss()
                        }
                    } else {
                        // 余额不足
                        if (-2 == result.error) {
                            //狼人杀
                            if (PlatformUtil.userWolfRechargeMode()) {
                                BaseComRechargePop(
                                    context,
                                    this@RoomCreatTeamPop,
                                    2003
                                ).showPopupWindow()
                            } else {
                                BaseComRechargePop(
                                    context,
                                    this@RoomCreatTeamPop,
                                    2001
                                ).showPopupWindow()
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("创建迎新车队失败")
                        }
                    }

                }

                // A network failure shows the same failure toast and leaves the popup open, so the
                // user can try again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("创建迎新车队失败")
                }
            })
    }


    /**
     * Shows the toast only when the text is non-null and non-empty, and closes the popup in every
     * case.
     */
    private fun dissmissPop(toastStr: String?) {
        if (null != toastStr && toastStr.isNotEmpty()) {
            BaseToastUtils.getInstance().showToast(toastStr)
        }
        dismiss()
    }

    /**
     * Receives the finished team bean from creatRoomItemTeam, either directly or after
     * checkPayInfo confirms payment.
     */
    interface CreatResultCallBack {
        fun creatResultCallBack(creatTeamSocketBean: CreatTeamSocketBean)
    }

}
