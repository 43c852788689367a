/*
 * Builds the team-status button strip for a chat room. It inflates one of two layouts depending on
 * the platform code, stores the child buttons, and gives the room screen setters to show, hide or
 * reskin each button. Most taps are passed to the one listener stored by setOnClickListener. The
 * match button, the want-sing button and server-supplied buttons instead send their own
 * ChatRoomService requests and react with toasts or popups. importDataInitView should run before
 * those requests and before addServerButtonList, because they read the type, live mode and cid it
 * stores.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CheckStartSingBean
import com.brarofen.chatroom.bean.CommonChatTeamStatusBean
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.bean.MatchEventData
import com.brarofen.chatroom.bean.ServerButtonList
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseSquadronRoomMatchPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.state.StateContext
import com.brarofen.chatroom.service.AudioPcmFileManager
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import io.reactivex.Observable

import razerdp.basepopup.BasePopupWindow

/**
 * All room values below start at -1 and keep that value until importDataInitView fills them, so a
 * request made before then is sent with cid -1.
 */
class CommonChatTeamStatusView : FrameLayout {
    /**
     * Holds the one running match-cooldown timer. updateTeamMatchCutDown replaces it, and
     * cancelTeamCdMatchCountDownTimer cancels it and sets it back to null.
     */
    private var teamCdMatchCountDownTimer: CountDownTimer? = null
    /**
     * mTypeId decides whether addServerButtonList does anything (only type 5). mLive chooses the
     * match endpoint. mCid goes into every request and popup. mPcid is used only when the audio
     * recorder is set up.
     */
    private var mTypeId = -1
    private var pGameId = -1
    private var mLive = -1
    private var mCid = -1
    private var mPcid = -1

    /**
     * Each constructor inflates the layout and wires the listeners at once, so the view fields are
     * already set before any public setter can be called.
     */
    constructor(context: Context?) : super(context!!) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * View.inflate with this view as parent adds the layout as children, so each findViewById
     * below searches that content. If a layout lacks one of the ids, the field stays null, and the
     * ?. calls everywhere else then skip that view.
     */
    fun initView(context: Context?) {
        // Platform code "124" chooses the alternate layout. The same check comes back in several
        // icon choices below, so both layouts must stay in step with these ids.
        val inflate = if (PlatformUtil.getPlatform() == "124") {
            View.inflate(context, R.layout.common_chat_team_status_layout_ly, this)
        } else {
            View.inflate(context, R.layout.common_chat_team_status_layout, this)
        }
        fl_squadron = inflate.findViewById(R.id.fl_squadron)
        fl_team_match = inflate.findViewById(R.id.fl_team_match)
        tv_team_match = inflate.findViewById(R.id.tv_team_match)
        fl_team_code = inflate.findViewById(R.id.fl_team_code)
        llStatusTeam = inflate.findViewById(R.id.ll_status_team)
        rl_yingxin = inflate.findViewById(R.id.rl_yingxin)
        iv_yingxin = inflate.findViewById(R.id.iv_yingxin)
        iv_yingxin_close = inflate.findViewById(R.id.iv_yingxin_close)
        rl_fache = inflate.findViewById(R.id.rl_fache)
        iv_fache = inflate.findViewById(R.id.iv_fache)
        rl_jump_bisai = inflate.findViewById(R.id.rl_jump_bisai)
        rl_xiache = inflate.findViewById(R.id.rl_xiache)
        rl_jingbiao = inflate.findViewById(R.id.rl_jingbiao)
        iv_jingbiao_status = inflate.findViewById(R.id.iv_jingbiao)
        iv_xiache = inflate.findViewById(R.id.iv_xiache)
        tv_xiache_ly = inflate.findViewById(R.id.tv_xiache_ly)
        rl_chedui = inflate.findViewById(R.id.rl_chedui)
        iv_chedui = inflate.findViewById(R.id.iv_chedui)
        rl_want_sing = inflate.findViewById(R.id.rl_want_sing)
        rl_shangfen = inflate.findViewById(R.id.rl_shangfen)
        iv_shangfen = inflate.findViewById(R.id.iv_shangfen)
        rl_cheduiliebiao = inflate.findViewById(R.id.rl_cheduiliebiao)
        iv_chedui_cover = inflate.findViewById(R.id.iv_chedui_cover)
        iv_team_list_icon = inflate.findViewById(R.id.iv_team_list_icon)
        tv_team_list_text = inflate.findViewById(R.id.tv_team_list_text)
        rl_jiesan = inflate.findViewById(R.id.rl_jiesan)
        rl_team_song = inflate.findViewById(R.id.rl_team_song)
        rl_yaoqing = inflate.findViewById(R.id.rl_yaoqing)
        rl_vip_countdown = inflate.findViewById(R.id.rl_vip_countdown)
        iv_vip_countdown = inflate.findViewById(R.id.iv_vip_countdown)
        tv_vip_countdown = inflate.findViewById(R.id.tv_vip_countdown)
        rl_vip_room = inflate.findViewById(R.id.rl_vip_room)
        iv_vip = inflate.findViewById(R.id.iv_vip)
        rl_order_list = inflate.findViewById(R.id.rl_order_list)
        riv_order_list = inflate.findViewById(R.id.riv_order_list)
        tv_order_list = inflate.findViewById(R.id.tv_order_list)
        iv_yaoqing = inflate.findViewById(R.id.iv_yaoqing)
        iv_jiesan = inflate.findViewById(R.id.iv_jiesan)
        iv_jump_bisai = inflate.findViewById(R.id.iv_jump_bisai)
        tv_jump_bisai = inflate.findViewById(R.id.tv_jump_bisai)
        tv_team_song = inflate.findViewById(R.id.tv_team_song)
        rl_game_role = inflate.findViewById(R.id.rl_game_role)
        iv_game_role = inflate.findViewById(R.id.iv_game_role)
        rl_wolf_pipei = inflate.findViewById(R.id.rl_wolf_pipei)
        mainTaskView = inflate.findViewById(R.id.mainTaskView)
        rlAdminUser1v1Button = inflate.findViewById(R.id.rlAdminUser1v1Button)
        flRightTask = inflate.findViewById(R.id.fl_right_task)
        // This runs after every field is assigned, because initListener reads those fields when it
        // registers its handlers.
        initListener()
    }

    fun initListener() {
        // Each lambda reads onClickListener when the click happens, not when it is wired. A
        // listener set after construction still gets these clicks, and before one is set the taps
        // do nothing.
        fl_squadron?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        // The match button is not passed on. Live mode 15 opens the event-list popup, and every
        // other mode sends a match request straight away.
        fl_team_match?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (15 == mLive) {
                    getMatchEventList(v)
                } else {
                    clickTeamMatch()
                }
            }
        })
        fl_team_code?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_yingxin?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        iv_yingxin_close?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_fache?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_chedui?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_cheduiliebiao?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_shangfen?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_jiesan?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_order_list?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_jingbiao?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_yaoqing?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_team_song?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_vip_room?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_xiache?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_game_role?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rl_wolf_pipei?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        rlAdminUser1v1Button?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
        // The want-sing tap is handled here and never reaches the outside listener. It starts the
        // chain checkWantSing, then confirmSing, then clickWantSing.
        rl_want_sing?.setOnClickListener { checkWantSing() }
        flRightTask?.setOnClickListener { v: View -> onClickListener?.onClick(v) }
    }

    /**
     * This is the single listener shared by this view and by every forwarded child button. The
     * caller has to tell buttons apart by the id of the View it receives.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * The listener is stored as well as passed to super, so taps on this view itself and taps on
     * the forwarded children both reach the same listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        onClickListener = l
    }

    // 房间状态处理需要的view集合
    val stateContext: StateContext get() = StateContext().apply {
        // The getter builds a new StateContext on every read, filled with the current button
        // references. Note that rlCreateChedui and rl_shangfen both receive the same rl_shangfen
        // view.
        rlCheduiliebiao = rl_cheduiliebiao
        rlCreateChedui = this@CommonChatTeamStatusView.rl_shangfen
        rl_xiache = this@CommonChatTeamStatusView.rl_xiache
        rl_fache = this@CommonChatTeamStatusView.rl_fache
        rl_jiesan = this@CommonChatTeamStatusView.rl_jiesan
        rl_shangfen = this@CommonChatTeamStatusView.rl_shangfen
        rl_chedui = this@CommonChatTeamStatusView.rl_chedui
        setBuyVipViewBtn(rl_vip_room)
        rl_jingbiao = this@CommonChatTeamStatusView.rl_jingbiao
        fl_team_match = this@CommonChatTeamStatusView.fl_team_match
    }

    /**
     * Only the cid changes here. Later match, sing and popup calls use the new value, and the
     * other stored room values stay as they were.
     */
    fun updateCid(cid: Int) {
        mCid = cid
    }

    /**
     * Icon choices are applied in layers, and a later layer overrides an earlier one. First comes
     * the music/other pair, then the platform-specific tweaks, then the type 27/30/39/5 block, and
     * last the type-5 live-mode block. Example: typeid 5, live 2, not the music app, platform
     * other than "124". iv_xiache first gets icon_team_downweat, then
     * icon_team_downweat_new_diandian, and iv_jiesan ends up as icon_team_remove.
     */
    fun importDataInitView(data: WebRoomDetailsBean.DataBean) {
        mTypeId = data.typeid
        pGameId = data.pgameid
        mLive = data.live
        mCid = data.cid
        mPcid = data.pcid
        // This one flag picks between the two drawables for almost every button below.
        val ifUserMusicLayout = ChatUtil.ifUserMusicLayout(data.typeid)
        iv_vip_countdown?.setImageResource(if (ifUserMusicLayout) R.drawable.room_music_btn_control_bg else R.drawable.room_music_btn_control_bg_other)
        iv_vip?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_bug_vip else R.drawable.room_ic_bug_vip_other)
        iv_yaoqing?.setImageResource(if (ifUserMusicLayout) R.drawable.icon_fleet_yaoqing_music else R.drawable.icon_fleet_yaoqing)
        iv_fache?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_departure_chat_music else R.drawable.icon_team_upweat)
        iv_jiesan?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_disband_music else R.drawable.icon_team_remove)
        iv_jump_bisai?.setImageResource(if (ifUserMusicLayout) R.drawable.room_music_sp_btn_create else R.drawable.icon_jump_bisai)
        tv_jump_bisai?.visibility = if (ifUserMusicLayout) VISIBLE else GONE
        iv_xiache?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_get_off_music else R.drawable.icon_team_downweat)
        iv_chedui?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_squad_music else R.drawable.icon_team_list)
        tv_team_song?.setImageResource(if (ifUserMusicLayout) R.drawable.icon_team_song_music else R.drawable.icon_team_song)

        if (PlatformUtil.getPlatform() == "124") {
            iv_shangfen?.background = if (pGameId == 21) ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_ly) else ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_oher)
        } else {
            iv_shangfen?.background = if (ifUserMusicLayout) ResUtil.getDrawable(R.drawable.room_ic_create_music) else ResUtil.getDrawable(R.drawable.icon_chuangjian)
        }

        if (PlatformUtil.getPlatform() == "124") {
            // On platform "124" the label reads "进房" when either typeid or ptype is 32, and "队列"
            // otherwise.
            tv_team_list_text?.text = if (mTypeId != 32 && data.ptype != 32) "队列" else "进房"
        }

        //队列
        setTeamListIcon(if (PlatformUtil.getPlatform() == "124") if (pGameId == 21) R.drawable.icon_chedui_ly_ly else R.drawable.icon_chedui_ly_other else if (mTypeId != 32 && data.ptype != 32) if (ifUserMusicLayout) R.drawable.room_ic_song_room_music else R.drawable.room_ic_kaihei else R.drawable.icon_team_list_new_diandian)
        //角色
        iv_game_role?.setImageResource(if (ifUserMusicLayout) R.drawable.icon_team_game_music else R.drawable.icon_team_game)

        // This block replaces the xiache, fache and chedui icons that were set above. A match on
        // either typeid or ptype is enough, so a child room whose ptype is 5 also gets these
        // icons.
        if (mTypeId == 27 || mTypeId == 30 || mTypeId == 39 || mTypeId == 5 || data.ptype == 5) {
            if (ChatUtil.ifIsMusicApp()) {
                iv_xiache?.setImageResource(R.drawable.icon_team_downweat_new_music)
                iv_fache?.setImageResource(R.drawable.icon_team_upweat_new_music)
                iv_chedui?.setImageResource(R.drawable.icon_team_list_new_music)
            } else {
                if (PlatformUtil.getPlatform() == "124") {
                    iv_xiache?.setImageResource(R.drawable.icon_xiache_ly_other)
                } else {
                    iv_xiache?.setImageResource(R.drawable.icon_team_downweat_new_diandian)
                }
                iv_fache?.setImageResource(R.drawable.icon_team_upweat_new_diandian)
                iv_chedui?.setImageResource(R.drawable.icon_team_list_new_diandian)
            }
        }
        // Live mode 2 and live mode 10 change things again. Any other live value leaves the icons
        // from the earlier steps.
        if (mTypeId == 5 || data.ptype == 5) {
            if (mLive == 2) {
                iv_jiesan?.setImageResource(R.drawable.icon_team_remove)
                iv_xiache?.setImageResource(R.drawable.icon_team_downweat_new_diandian)
            } else if (mLive == 10) {
                if (PlatformUtil.getPlatform() == "124") {
                    tv_xiache_ly?.text = "离开"
                    iv_xiache?.setImageResource(R.drawable.icon_xiache_ly_other)
                }
            }
        }
        // && binds tighter than ||, so groudType only limits the live-25 case. Example: typeid 5,
        // live 16, groudType 1 makes it visible. Live 25 with groudType 1 hides it, and any typeid
        // other than 5 hides it.
        fl_squadron?.visibility = if (mTypeId == 5 && (mLive == 15 || mLive == 16 || mLive == 25 && data.groudType == 0)) VISIBLE else GONE
    }

    //电台隐藏队列列表和上分按钮
    fun setIsRadioView() {
        // Only these two buttons are hidden. A later setCheDuiliebiaoUI call makes the queue-list
        // button visible again.
        rl_cheduiliebiao?.visibility = GONE
        rl_shangfen?.visibility = GONE
    }

    // 当前队列列表收起，返回值为 false
    private val isShowCheduiliebiao: Boolean
        /**
         * This is worked out on each read. It is false when the button is GONE or INVISIBLE, or
         * was never found. It gates the guide animation in checkCheduiViewAnim.
         */
        private get() = rl_cheduiliebiao?.visibility == VISIBLE

    //狼人房根据是否管理显示上分按钮
    private fun setWolfRoomShangfen(ifIsMannage: Boolean) {
        // Only managers see the shangfen button. Platform "124" picks its background from pGameId,
        // the same way importDataInitView does.
        if (ifIsMannage) {
            if (PlatformUtil.getPlatform() == "124") {
                iv_shangfen?.background = if (pGameId == 21) ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_ly) else ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_oher)
            } else {
                iv_shangfen?.background = ResUtil.getDrawable(R.drawable.icon_chuangjian)
            }
            rl_shangfen?.visibility = VISIBLE
        } else {
            rl_shangfen?.visibility = GONE
        }
    }

    /**
     * Gives callers the welcome icon, whose tag changeYingXinState sets to the current state text.
     */
    val ivYingxin: ImageView?
        get() = iv_yingxin

    /**
     * This always shows the queue-list button. Type 26 also sets a 70dp bottom and 2.5dp right
     * margin. That step requires the button's layout params to be LinearLayout.LayoutParams,
     * because of the cast.
     */
    fun setCheDuiliebiaoUI(getTypeid: Int) {
        rl_cheduiliebiao?.visibility = VISIBLE
        if (getTypeid == 26) {
            val layoutParams = rl_cheduiliebiao?.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = DimensionUtil.dp2px(70f)
            layoutParams.rightMargin = DimensionUtil.dp2px(2.5f)
            rl_cheduiliebiao?.layoutParams = layoutParams
        }
    }

    /**
     * On platform "124" the argument is ignored, and the icon depends only on pGameId. Elsewhere
     * only room_ic_kaihei gets the "icon_chedui" tag. checkCheduiViewAnim and stopCheduiViewAnim
     * read that tag to choose between the SVGA guide and the cover animation.
     */
    fun setTeamListIcon(drawableResource: Int) {
        if (PlatformUtil.getPlatform() == "124") {
            iv_team_list_icon?.tag = ""
            iv_team_list_icon?.background = ResUtil.getDrawable(if (pGameId == 21) R.drawable.icon_chedui_ly_ly else R.drawable.icon_chedui_ly_other)
        } else {
            //开黑图标打上标记，用于引导动画
            if (R.drawable.room_ic_kaihei == drawableResource) {
                iv_team_list_icon?.tag = "icon_chedui"
            } else {
                iv_team_list_icon?.tag = ""
            }
            iv_team_list_icon?.background = ResUtil.getDrawable(drawableResource)
        }
    }

    fun setJiesanResource(imageResource: Int) {
        iv_jiesan?.setImageResource(imageResource)
    }

    fun setYaoQingBtnVisiable(visiable: Boolean) {
        rl_yaoqing?.visibility = if (visiable) VISIBLE else GONE
    }

    /**
     * The button shows only when ifShowBtn is true and ifCloseYingXinBtn is false. Example: (true,
     * true, false) shows icon_yingxinzhong with tag "迎新中", and (true, false, true) hides it. When
     * hidden, the tag goes back to "迎新", so the tag always matches the normal state.
     */
    fun changeYingXinState(ifShowBtn: Boolean, ifYingXining: Boolean, ifCloseYingXinBtn: Boolean) {
        if (ifShowBtn && !ifCloseYingXinBtn) {
            if (ifYingXining) {
                iv_yingxin?.tag = "迎新中"
                iv_yingxin?.setImageResource(R.drawable.icon_yingxinzhong)
            } else {
                iv_yingxin?.tag = "迎新"
                iv_yingxin?.setImageResource(R.drawable.icon_yingxin)
            }
            rl_yingxin?.visibility = VISIBLE
        } else {
            iv_yingxin?.tag = "迎新"
            rl_yingxin?.visibility = GONE
        }
    }

    //显示派单列表按钮
    fun setAssignOrderState(flag: Boolean) {
        rl_order_list?.visibility = if (flag) VISIBLE else GONE
    }

    fun setRightTask(flag: Boolean) {
        flRightTask?.visibility = if (flag) VISIBLE else GONE
    }

    //刷新派单列表数字
    fun updateAssignOrderList(listSize: Int) {
        // A size of zero or less clears the number and switches to the empty background. A
        // positive size shows the count as text.
        if (listSize > 0) {
            riv_order_list?.setBackgroundResource(R.drawable.order_list_back)
            tv_order_list?.text = listSize.toString()
        } else {
            riv_order_list?.setBackgroundResource(R.drawable.order_list_back_none)
            tv_order_list?.text = ""
        }
    }

    /**
     * Only the xiache and fache buttons are hidden. The others keep their current visibility.
     */
    fun hidenTeamButtons() {
        rl_xiache?.visibility = GONE
        setHiddenFache()
    }

    //是否显示1v1管理员按钮
    fun adminUser1v1ButtonVisible(isVisible: Boolean) {
        rlAdminUser1v1Button?.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setHiddenFache() {
        rl_fache?.visibility = GONE
    }

    fun setJingbiaoStatusResource(imageResource: Int) {
        iv_jingbiao_status?.setImageResource(imageResource)
    }

    fun setRlVipCountdown(isShow: Boolean) {
        rl_vip_countdown?.visibility = if (isShow) VISIBLE else GONE
    }

    fun setVipCountDownTime(countDownTime: String) {
        tv_vip_countdown?.text = countDownTime
    }

    fun setTeamSongVisiable(flag: Boolean) {
        rl_team_song?.visibility = if (flag) VISIBLE else GONE
    }

    fun getTeamSongView(): View? {
        return rl_team_song
    }

    /**
     * Only the first matching branch runs. The wolf-room test puts && before ||, so 29 and 45
     * count only when the parent type is 32. Example: typeId 29 with parent type 5 skips the wolf
     * branch and reaches the type-5 branch through getpTypeId.
     */
    fun setDifferentiationView(commonChatTeamStatusBean: CommonChatTeamStatusBean) {
        val typeId = commonChatTeamStatusBean.typeId
        val getpListType = commonChatTeamStatusBean.getpListType
        val ifIsMannage = commonChatTeamStatusBean.isIfIsMannage
        val getFleet_type = commonChatTeamStatusBean.getFleet_type
        val userGameShow = commonChatTeamStatusBean.isUserGameShow
        val live = commonChatTeamStatusBean.live
        val getpTypeId = commonChatTeamStatusBean.getpTypeId()
        //狼人房
        if (typeId == 25 || typeId == 32 || typeId == 29 && getpTypeId == 32 || typeId == 45 && getpTypeId == 32 || typeId == 44) {
            // Managers get the shangfen button, and everyone gets the plain queue icon. That icon
            // carries no guide tag.
            setWolfRoomShangfen(ifIsMannage)
            setTeamListIcon(R.drawable.icon_team_list_new_diandian)
        } else if (typeId == 7 || typeId == 27 || typeId == 30 || typeId == 39) {
            if (typeId == 30 || typeId == 39) {
                // For types 30 and 39, list type 2 picks song-room icons and any other list type
                // picks open-play icons. Outside platform "124", only room_ic_kaihei leads to the
                // tagged SVGA guide.
                if (getpListType != 2) {
                    if (ChatUtil.ifIsMusicApp()) {
                        setTeamListIcon(R.drawable.icon_chedui_music_room)
                    } else {
                        setTeamListIcon(R.drawable.room_ic_kaihei)
                    }
                } else {
                    if (ChatUtil.ifIsMusicApp()) {
                        setTeamListIcon(R.drawable.room_ic_song_room_music)
                    } else {
                        setTeamListIcon(R.drawable.icon_chedui_diandian_music)
                    }
                }
            } else {
                if (ChatUtil.ifIsMusicApp()) {
                    setTeamListIcon(R.drawable.room_ic_song_room_music)
                } else {
                    setTeamListIcon(R.drawable.icon_chedui_diandian_music)
                }
            }
        } else if (typeId == 5 || getpTypeId == 5) {
            // Fleet type 1 swaps the disband icon for the back icon. Other fleet types keep
            // whatever icon was set before.
            if (getFleet_type == 1) {
                setJiesanResource(if (ChatUtil.ifIsMusicApp()) R.drawable.room_music_ic_team_back else R.drawable.room_ic_team_back)
            }
            // The role button needs userGameShow and a parent type other than 5. So typeId 5 with
            // parent type 5 hides it even when userGameShow is true.
            rl_game_role?.visibility = if (userGameShow && getpTypeId != 5) VISIBLE else GONE
            if (live == 10) {
                setTeamListIcon(R.drawable.icon_team_list_new_diandian)
            }
        } else if (typeId == 36) {
            setTeamListIcon(R.drawable.icon_team_list_new_diandian)
        }
    }

    //我想唱按钮
    fun checkShowWantSingView(isShow: Boolean) {
        rl_want_sing?.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * This does nothing while the queue list is hidden. If the icon is tagged, the SVGA guide
     * plays once, until saveGuideAnim(1) records it. The background colour is cleared first so the
     * static drawable does not show under the animation. An untagged icon uses the cover view's
     * animation helper instead.
     */
    fun checkCheduiViewAnim() {
        if (isShowCheduiliebiao) {
            if ("icon_chedui" == iv_team_list_icon?.tag) {
                if (!ChatRoomUtils.hasShowGuideAnim(1)) {
                    iv_team_list_icon?.setBackgroundColor(Color.TRANSPARENT)
                    SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "room_team_create.svga", iv_team_list_icon)
                }
            } else {
                AnimationUtils.checkCheduiGuideAnim(iv_chedui_cover)
            }
        }
    }

    /**
     * For the tagged icon, this stops the SVGA and then restores room_ic_kaihei through
     * setTeamListIcon, which sets the tag again. Otherwise it cancels and hides the cover view.
     * Either way guide 1 is marked as shown, so later checkCheduiViewAnim calls skip the SVGA
     * path.
     */
    fun stopCheduiViewAnim() {
        if ("icon_chedui" == iv_team_list_icon?.tag) {
            iv_team_list_icon?.stopAnimation(true)
            setTeamListIcon(R.drawable.room_ic_kaihei)
        } else {
            if (iv_chedui_cover != null) {
                iv_chedui_cover!!.animation?.cancel()
                iv_chedui_cover!!.clearAnimation()
                iv_chedui_cover!!.visibility = GONE
            }
        }
        ChatRoomUtils.saveGuideAnim(1)
    }

    /**
     * The main-task widget from the layout. Its data is passed straight through, null included.
     */
    private var mainTaskView: MainTaskView? = null
    fun updateMainTask(data: MainTaskInfo?) {
        mainTaskView?.setData(data)
    }

    /**
     * countDown is in seconds. Zero stops the timer and puts "匹配" back. Any other value restarts a
     * 1-second-tick timer. Example: 90 gives 90000 ms, and each tick passes about 89, 88, and so
     * on to TimeUtil. onFinish then puts "匹配" back.
     */
    fun updateTeamMatchCutDown(countDown: Long) {
        if (countDown == 0L) {
            cancelTeamCdMatchCountDownTimer()
            tv_team_match?.text = "匹配"
            return
        }
        // The old timer is cancelled before it is replaced, so two timers never write to
        // tv_team_match at the same time.
        if (teamCdMatchCountDownTimer != null) {
            teamCdMatchCountDownTimer!!.cancel()
        }
        teamCdMatchCountDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_team_match?.text = TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                tv_team_match?.text = "匹配"
            }
        }
        teamCdMatchCountDownTimer!!.start()
    }

    /**
     * Setting the field to null after cancel lets repeated calls, and the call in
     * onDetachedFromWindow, do nothing once the timer is gone.
     */
    private fun cancelTeamCdMatchCountDownTimer() {
        if (teamCdMatchCountDownTimer != null) {
            teamCdMatchCountDownTimer!!.cancel()
            teamCdMatchCountDownTimer = null
        }
    }

    /**
     * The popup opens only for a non-empty list. It is placed to the left of the tapped button,
     * centred vertically, and shifted 5dp. A non-zero code with a message shows a toast even when
     * the popup also opened.
     */
    private fun getMatchEventList(view: View) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getMatchEventList()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<MatchEventData>>() {
                    override fun onNext(response: BaseResp<MatchEventData>) {
                        super.onNext(response)
                        if (response.data != null) {
                            if (response.data!!.list != null && !response.data!!.list.isEmpty()) {
                                val popupWindow = BaseSquadronRoomMatchPop(context, mCid, response.data!!.list)
                                popupWindow.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.LEFT or Gravity.CENTER_VERTICAL)
                                popupWindow.setOffsetX(DimensionUtil.dp2px(5f))
                                popupWindow.showPopupWindow(view)
                            }
                        }
                        if (response.code != 0 && !TextUtils.isEmpty(response.message)) {
                            BaseToastUtils.getInstance().showToast(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * Live mode 16, 21 and 25 each have their own endpoint, and every other mode uses
     * gameTeamMatch with -1 as the second argument. Success changes nothing in this view, and this
     * method does not start the cooldown timer. Only failures show a toast, except live 21 with
     * code 5, which stays silent.
     */
    private fun clickTeamMatch() {
        val service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        var observable: Observable<BaseResp<RespNoData>>? = null
        observable = if (16 == mLive) {
            service.game2TeamMatch(mCid)
        } else if (21 == mLive) {
            service.game3TeamMatch(mCid)
        } else if (25 == mLive) {
            service.jccTeamMatch(mCid)
        } else {
            service.gameTeamMatch(mCid, -1)
        }
        observable!!.compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(response: BaseResp<RespNoData>) {
                        super.onNext(response)
                        if (response.code != 0 && !TextUtils.isEmpty(response.message)) {
                            //mLive 为 21 且 code 为 5 时不提示
                            if (mLive == 21 && 5 == response.code) {
                                return
                            }
                            BaseToastUtils.getInstance().showToast(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    // 检查是否可以开始唱歌
    private fun checkWantSing() {
        // Only code 0 with data moves on to confirmSing. Any other reply shows the server message,
        // or "请求失败" when there is none.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).checkStartSing(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<CheckStartSingBean>>() {
                    override fun onNext(response: BaseResp<CheckStartSingBean>) {
                        super.onNext(response)
                        if (response.code == 0 && response.data != null) {
                            confirmSing(response.data)
                        } else {
                            if (!TextUtils.isEmpty(response.message)) {
                                BaseToastUtils.getInstance().showToast(response.message)
                            } else {
                                BaseToastUtils.getInstance().showToast("请求失败")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * A price of zero starts singing at once. Otherwise the user confirms the cost first. Example:
     * money 10 gives text with "消耗10" followed by moneyTitle. Cancel does nothing, and only "开始"
     * calls clickWantSing.
     */
    private fun confirmSing(data: CheckStartSingBean?) {
        if (data!!.money == 0) {
            clickWantSing()
            return
        }
        val pop = BaseSureTextPop(context, true, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                clickWantSing()
            }

            override fun clickNo() {}
        })
        pop.updataUi("温馨提示", "本次唱歌打卡消耗" + data.money + data.moneyTitle + "\n是否确认使用", "取消", "开始")
        pop.showPopupWindow()
    }

    /**
     * On success with is_record equal to 1, the audio recorder is set up with cid, pcid and the
     * voice-open and section-length limits, and then given the duration. A success toast follows
     * either way. Code -2 opens the recharge popup instead, using source 2003 or 2001 depending on
     * the recharge mode, and shows no toast.
     */
    private fun clickWantSing() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).startSing(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<WebRoomDetailsBean.RecordConfig>>() {
                    override fun onNext(response: BaseResp<WebRoomDetailsBean.RecordConfig>) {
                        super.onNext(response)
                        if (response.code == 0 && response.data != null) {
                            if (1 == response.data!!.is_record) {
                                AudioPcmFileManager.getInstance().initData(true, mCid, mPcid, response.data!!.open_voice_sec,
                                        response.data!!.section_max_sec)
                                AudioPcmFileManager.getInstance().setExtendData(2, response.data!!.duration, 0)
                            }
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "操作成功" else response.message)
                        } else {
                            if (-2 == response.code) {
                                val pop = BaseComRechargePop(context, null, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001)
                                pop.showPopupWindow()
                                return
                            } else {
                                if (!TextUtils.isEmpty(response.message)) {
                                    BaseToastUtils.getInstance().showToast(response.message)
                                } else {
                                    BaseToastUtils.getInstance().showToast("请求失败")
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,请重试")
                    }
                })
    }

    /**
     * This runs only for room type 5 with a non-null list. Each entry becomes a 40dp square label
     * inserted at index i of llStatusTeam, so the buttons keep list order and come before the
     * existing children. Nothing here removes buttons added earlier, so every call adds another
     * set. Entries without a url get no click handler.
     */
    fun addServerButtonList(buttonList: List<ServerButtonList?>?) {
        if (mTypeId == 5 && null != buttonList) {
            var i = 0
            while (i < buttonList.size) {
                val button = buttonList[i]
                val view = TextView(context)
                val title = button!!.title ?: ""
                view.text = title
                view.textSize = 13f
                // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                view.setTextColor(-0x1)
                view.gravity = Gravity.CENTER
                // Backgrounds alternate by position. Index 0, 2, 4 get order_list_back, and odd
                // indexes get the other drawable.
                view.setBackgroundResource(if (i % 2 == 0) R.drawable.order_list_back else R.drawable.room_music_btn_control_bg_other)
                if (!TextUtils.isEmpty(button.url)) {
                    view.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            val pop = BaseCommonH5Pop(context, button.url, H5OtherOperateBean())
                            pop.showPopupWindow()
                        }
                    })
                }
                val layoutParams = LinearLayout.LayoutParams(DimensionUtil.dp2px(40f),
                        DimensionUtil.dp2px(40f))
                layoutParams.gravity = Gravity.RIGHT
                layoutParams.rightMargin = DimensionUtil.dp2px(15f)
                layoutParams.bottomMargin = DimensionUtil.dp2px(10f)
                llStatusTeam?.addView(view, i, layoutParams)
                i++
            }
        }
    }

    /**
     * Stops the cooldown timer so it no longer writes to this view after detach. Nothing restarts
     * it when the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTeamCdMatchCountDownTimer()
    }

    /**
     * The vertical container that server buttons from addServerButtonList are inserted into.
     */
    private var llStatusTeam: LinearLayout? = null

    private var rl_yingxin: RelativeLayout? = null
    private var iv_yingxin: ImageView? = null
    private var iv_yingxin_close: ImageView? = null
    private var rl_fache: RelativeLayout? = null
    private var iv_fache: ImageView? = null

    private var fl_squadron: FrameLayout? = null

    /**
     * The match button. Its click depends on mLive, and its label is driven by the cooldown timer.
     */
    private var fl_team_match: FrameLayout? = null

    /**
     * 匹配按钮文字，匹配冷却时显示倒计时
     */
    private var tv_team_match: TextView? = null

    private var fl_team_code: FrameLayout? = null

    /**
     * 队列列表
     */
    private var rl_cheduiliebiao: RelativeLayout? = null

    /**
     * The overlay animated as the queue guide when the list icon is not tagged. stopCheduiViewAnim
     * hides it.
     */
    private var iv_chedui_cover: View? = null
    /**
     * An SVGA view, so it can show a static background and also play the guide animation. Its tag
     * records whether the guide applies.
     */
    private var iv_team_list_icon: SVGAImageView? = null
    private var tv_team_list_text: TextView? = null

    private var rl_chedui: RelativeLayout? = null
    private var iv_chedui: ImageView? = null
    private var rl_xiache: RelativeLayout? = null
    private var tv_xiache_ly: TextView? = null
    private var iv_xiache: ImageView? = null
    private var rl_shangfen: RelativeLayout? = null
    private var iv_shangfen: ImageView? = null

    /**
     * 我想唱按钮
     */
    private var rl_want_sing: RelativeLayout? = null

    private var rl_jiesan: RelativeLayout? = null
    private var iv_jiesan: ImageView? = null
    private var rl_jingbiao: RelativeLayout? = null
    private var iv_jingbiao_status: ImageView? = null

    private var rl_jump_bisai: RelativeLayout? = null
    private var iv_jump_bisai: ImageView? = null
    private var tv_jump_bisai: TextView? = null

    //邀请
    private var rl_yaoqing: RelativeLayout? = null
    private var iv_yaoqing: ImageView? = null
    private var rl_team_song: RelativeLayout? = null
    private var tv_team_song: ImageView? = null
    private var rl_game_role: RelativeLayout? = null
    private var iv_game_role: ImageView? = null

    private var rl_wolf_pipei: RelativeLayout? = null
    private var rl_order_list: RelativeLayout? = null
    private var riv_order_list: ImageView? = null
    private var tv_order_list: TextView? = null
    private var rl_vip_room: RelativeLayout? = null
    private var iv_vip: ImageView? = null

    // VIP房间倒计时
    private var rl_vip_countdown: RelativeLayout? = null
    private var iv_vip_countdown: ImageView? = null
    private var tv_vip_countdown: TextView? = null
    /**
     * Shown or hidden only by adminUser1v1ButtonVisible. Its taps are forwarded to the outside
     * listener.
     */
    private var rlAdminUser1v1Button: RelativeLayout? = null
    private var flRightTask: FrameLayout? = null

}
