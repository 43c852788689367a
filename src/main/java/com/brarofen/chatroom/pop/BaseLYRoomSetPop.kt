/*
 * Shows a bottom-anchored room settings sheet and routes each tap either to the BaseRoomSetBack
 * callback or to a local action. The constructor stores its flags and then calls initView, which
 * reads stored state (the room channel, the ear-monitoring switch and volume, and the VIP level)
 * to set visibility, labels and icons. Most actions dismiss the sheet and hand off to the
 * callback. Others act here: flipping AppConfig.SHIELD_GIFT_SWITCH, opening the rule, volume or
 * fleet popups, or asking the server to end the whiteboard game. The ear-monitoring switch and
 * seek bar save to MMKV config and push to AudioHelper on the cached channel. setShowFleetSetting
 * must be called after construction to reveal the fleet row.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.SwitchButton
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.AppConfig
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 名称:房间设置Pop
 */
class BaseLYRoomSetPop : BasePopupWindow, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Set once by the constructor and dereferenced with !! in onClick, so every callback branch
     * assumes it is present.
     */
    private var mBaseRoomSetBack: BaseRoomSetPop.BaseRoomSetBack? = null
    /**
     * The value 5 blocks unfollowing a room that is already followed. The value is also passed to
     * the rule and volume popups.
     */
    private var typeid = 0
    private var cid = 0 //房间号
    /**
     * The value 1 blocks sharing with a toast and keeps the sheet open.
     */
    private var tag = 0
    private var ifIsCurrentHost = false //是否是主持人
    private var isRoomManager = false //是否是房间管理员
    /**
     * Read once in initView and passed to every AudioHelper ear-monitoring call.
     */
    private var roomChannel: String? = null //房间Channel
    private var ifHost = false //是否是房主
    private var ifShowCancelCollect = false //是否已经关注
    private var mContext: Context? = null
    private var llGiftSwitch: LinearLayout? = null
    private var ivGiftSwitch: ImageView? = null
    private var tvGiftSwitch: TextView? = null
    private var llRoomSetMic: LinearLayout? = null
    private var llLoginoutRoom: LinearLayout? = null
    private var llJubaoRoom: LinearLayout? = null
    private var llGuanzhuRoom: LinearLayout? = null
    private var roomName: String? = null
    private var tv_room_wanfa: TextView? = null
    private var wanfaDesc: String? = null
    private var llRoomVoice: LinearLayout? = null
    private var ivRoomVoice: ImageView? = null
    private var tvRoomVoice: TextView? = null
    private var tv_bgm_room: TextView? = null
    private var tv_finish_white_board : TextView? = null
    private var ivGuanzhuRoom: ImageView? = null
    private var tvGuanzhuRoom: TextView? = null
    private var llSharedRoom: LinearLayout? = null
    private var receiveHostsVoice = false
    private var tvSettingRoomcid: TextView? = null

    private var rlEarMonitoring: RelativeLayout? = null
    private var switchButtonEar: SwitchButton? = null
    private var llEarVolume: LinearLayout? = null
    private var sbEarVolume: SeekBar? = null

    private var llFleetSetting: LinearLayout? = null
    /**
     * Defaults to false. Because initView runs inside the constructor, the fleet row always starts
     * hidden until setShowFleetSetting(true) is called.
     */
    private var isShowFleetSetting: Boolean = false

    constructor(
        cid: Int,
        typeid: Int,
        context: Context?,
        baseRoomSetBack: BaseRoomSetPop.BaseRoomSetBack,
        tag: Int,
        ifHost: Boolean,
        ifShowCancelCollect: Boolean,
        ifIsCurrentHost: Boolean,
        isRoomManager: Boolean,
        roomName: String?,
        wanfaDesc: String?,
        receiveHostsVoice: Boolean
    ) : super(context) {
        // These assignments must come before initView, which reads cid, ifShowCancelCollect and
        // receiveHostsVoice to build the labels.
        this.cid = cid
        this.typeid = typeid
        this.tag = tag
        this.ifHost = ifHost
        this.ifShowCancelCollect = ifShowCancelCollect
        mContext = context
        this.ifIsCurrentHost = ifIsCurrentHost
        this.isRoomManager = isRoomManager
        mBaseRoomSetBack = baseRoomSetBack
        this.roomName = roomName
        this.wanfaDesc = wanfaDesc
        this.receiveHostsVoice = receiveHostsVoice
        // Anchoring to the bottom matches the slide-up and slide-down animations below.
        popupGravity = Gravity.BOTTOM
        setBackground(com.brarofen.android.R.color.base_transparent)
        initView()
        initListener()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides the sheet back down over 200 ms, mirroring the show animation.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_ly_chat_room_set)
    }

    private fun initView() {
        // The channel is cached here so the ear switch and seek bar handlers do not read storage
        // again.
        roomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        llGiftSwitch = findViewById(R.id.llGiftSwitch)
        ivGiftSwitch = findViewById(R.id.ivGiftSwitch)
        tvGiftSwitch = findViewById(R.id.tvGiftSwitch)
        llLoginoutRoom = findViewById(R.id.llLoginoutRoom)
        llJubaoRoom = findViewById(R.id.llJubaoRoom)
        llGuanzhuRoom = findViewById(R.id.llGuanzhuRoom)
        ivGuanzhuRoom = findViewById(R.id.ivGuanzhuRoom)
        tvGuanzhuRoom = findViewById(R.id.tvGuanzhuRoom)
        llRoomVoice = findViewById(R.id.llRoomVoice)
        ivRoomVoice = findViewById(R.id.ivRoomVoice)
        tvRoomVoice = findViewById(R.id.tvRoomVoice)
        tv_room_wanfa = findViewById(R.id.tv_room_wanfa)
        llSharedRoom = findViewById(R.id.llSharedRoom)
        tv_bgm_room = findViewById(R.id.tv_bgm_room)
        tv_finish_white_board = findViewById(R.id.tv_finish_white_board)
        llRoomSetMic = findViewById(R.id.llRoomSetMic)

        rlEarMonitoring = findViewById(R.id.rl_ear_monitoring)
        switchButtonEar = findViewById(R.id.switchButtonEar)
        llEarVolume = findViewById(R.id.llEarVolume)
        sbEarVolume = findViewById(R.id.sbEarVolume)
        // Restores the ear state, with the switch off and the volume at 80 when nothing is stored.
        // This runs before initListener attaches the listeners, so restoring the state writes
        // nothing back and makes no AudioHelper calls.
        val earOn = MmkvConfigUtils.getInstance().readBoolean("room_ear_return_switch", false)
        sbEarVolume?.progress = MmkvConfigUtils.getInstance().readInt("room_ear_return_volume", 80)
        switchButtonEar?.isChecked = earOn
        switchButtonEar?.setBackColorRes(if (earOn) R.color.room_34c759 else R.color.room_9e9e9e)
        // When the switch is off, the volume row is dimmed to 0.3 alpha and the seek bar is
        // disabled, matching what onCheckedChanged does.
        llEarVolume?.alpha = if (earOn) 1f else 0.3f
        sbEarVolume?.isEnabled = earOn
        tvSettingRoomcid = findViewById(R.id.tvSettingRoomcid)
        llFleetSetting = findViewById(R.id.llFleetSetting)

        // 是否显示舰队设置按钮
        if (isShowFleetSetting) {
            llFleetSetting?.visibility = View.VISIBLE
        } else {
            llFleetSetting?.visibility = View.GONE
        }

        // An unset level reads as -1. The row appears from level 5 up: level 4 hides it and level
        // 5 shows it.
        val vipLevel = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_VIP, -1)
        if (vipLevel >= 5) {
            llGiftSwitch?.visibility = View.VISIBLE
            // The label offers the opposite of the current global flag. For example, when the flag
            // is true, gift animations are shielded and the row offers to turn them back on.
            if (AppConfig.SHIELD_GIFT_SWITCH) {
                tvGiftSwitch?.text = "开启礼物动画"
                ivGiftSwitch?.setImageResource(R.drawable.room_icon_setting_open_gift_room)
            } else {
                tvGiftSwitch?.text = "屏蔽礼物动画"
                ivGiftSwitch?.setImageResource(R.drawable.room_icon_setting_close_gift_room)
            }
        } else {
            llGiftSwitch?.visibility = View.GONE
        }
        // Each label names the action a tap would take, based on the follow and voice state passed
        // into the constructor.
        tvGuanzhuRoom?.text = if (ifShowCancelCollect) "取消关注" else "关注"
        ivGuanzhuRoom?.setImageResource(if (ifShowCancelCollect) R.drawable.room_icon_setting_cancle_attention_room else R.drawable.room_icon_setting_attention_room)
        tvRoomVoice?.text = if (receiveHostsVoice) "关闭声音" else "打开声音"
        ivRoomVoice?.setImageResource(if (receiveHostsVoice) R.drawable.room_icon_setting_open_voice_room else R.drawable.room_icon_setting_close_voice_room)
        tvSettingRoomcid?.text = "本厅ID:$cid"
    }

    private fun initListener() {
        // Every clickable row shares one onClick dispatcher keyed by view id.
        llGiftSwitch?.setOnClickListener(this)
        llLoginoutRoom?.setOnClickListener(this)
        llJubaoRoom?.setOnClickListener(this)
        llGuanzhuRoom?.setOnClickListener(this)
        tv_room_wanfa?.setOnClickListener(this)
        llSharedRoom?.setOnClickListener(this)
        llRoomVoice?.setOnClickListener(this)
        tv_bgm_room?.setOnClickListener(this)
        tv_finish_white_board?.setOnClickListener(this)
        llRoomSetMic?.setOnClickListener(this)
        switchButtonEar?.setOnCheckedChangeListener(this)
        sbEarVolume?.setOnSeekBarChangeListener(this)
        llFleetSetting?.setOnClickListener(this)
    }

    /**
     * Most branches dismiss the sheet before invoking the callback, so the callback runs with the
     * sheet already closing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.llLoginoutRoom) {
            dismiss()
            mBaseRoomSetBack!!.setLoginOutRoom()
        } else if (id == R.id.llJubaoRoom) {
            dismiss()
            mBaseRoomSetBack!!.setJuBaoRoom()
        } else if (id == R.id.llGuanzhuRoom) {
            // When typeid is 5 and the room is already followed, a toast is shown and the sheet
            // stays open. Otherwise the callback handles the follow or unfollow.
            if (typeid == 5 && ifShowCancelCollect) {
                BaseToastUtils.getInstance().showToast("临时厅不支持取消关注用户")
            } else {
                dismiss()
                mBaseRoomSetBack!!.setGuanZhuRoom()
            }
        } else if (id == R.id.tv_room_wanfa) {
            dismiss()
            val context = mContext
            // The rule popup opens only when both the description and the context exist, but the
            // sheet is dismissed either way.
            if (wanfaDesc != null && context != null) {
                BaseRoomRulePop(context, typeid, "玩法", wanfaDesc!!).showPopupWindow()
            }
        } else if (id == R.id.llSharedRoom) {
            if (tag == 1) {
                BaseToastUtils.getInstance().showToast("临时厅不支持分享")
            } else {
                dismiss()
                mBaseRoomSetBack!!.setSharedRoom()
            }
        } else if (id == R.id.tv_bgm_room) {
            dismiss()
            mBaseRoomSetBack!!.jumpToBGM()
        } else if (id == R.id.llGiftSwitch) {
            // Flips the global flag and shows a toast for the new state. The labels are not
            // refreshed because the sheet closes, and the next sheet rebuilds them from the flag.
            if (AppConfig.SHIELD_GIFT_SWITCH) {
                AppConfig.SHIELD_GIFT_SWITCH = false
                BaseToastUtils.getInstance().showToast("已开启礼物动画")
            } else {
                AppConfig.SHIELD_GIFT_SWITCH = true
                BaseToastUtils.getInstance().showToast("已屏蔽礼物动画")
            }
            dismiss()
        } else if (id == R.id.tv_finish_white_board) {
            // The request is sent asynchronously and the sheet is dismissed at once; the result
            // arrives later as a toast.
            finishWhiteBoardGame()
            dismiss()
        } else if (id == R.id.llRoomSetMic) {
            dismiss()
            val context = mContext
            // Without a context no popup is created, and the null-safe calls do nothing.
            var pop: RoomVolumeSettingPop? = null
            if (context != null) {
                pop = RoomVolumeSettingPop(context)
            }
            pop?.setTypeId(typeid)
            pop?.showPopupWindow()
        } else if (id == R.id.llRoomVoice) {
            dismiss()
            mBaseRoomSetBack!!.setReceiveVoiceRoom()
        } else if (id == R.id.llFleetSetting) {// 舰队设置
            // The fleet popup receives this room's cid and is shown before this sheet is
            // dismissed.
            var pop: BaseFleetSettingPop? = null
            mContext?.let {
                pop = BaseFleetSettingPop(it, cid)
            }
            pop?.showPopupWindow()
            dismiss()
        }
    }

    /**
     * Saves the switch state and passes it to the audio engine. When the switch is turned on, the
     * current seek bar volume is reapplied so the engine matches the slider.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        switchButtonEar?.setBackColorRes(if (isChecked) R.color.room_34c759 else R.color.room_9e9e9e)
        AudioHelper.getInstance().enableInEarMonitoring(roomChannel, isChecked)
        MmkvConfigUtils.getInstance().writeBoolean("room_ear_return_switch", isChecked)
        if (isChecked) {
            val inEarMonitoringVolume = sbEarVolume?.progress
            inEarMonitoringVolume?.let {
                AudioHelper.getInstance().setInEarMonitoringVolume(roomChannel, it)
            }
            llEarVolume?.alpha = 1f
            sbEarVolume?.isEnabled = true
        } else {
            llEarVolume?.alpha = 0.3f
            sbEarVolume?.isEnabled = false
        }
    }

    /**
     * Every progress change is saved and applied whether or not it came from the user. Dragging is
     * only possible while the switch is on, because the seek bar is disabled otherwise.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        MmkvConfigUtils.getInstance().writeInt("room_ear_return_volume", progress)
        AudioHelper.getInstance().setInEarMonitoringVolume(roomChannel, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * 结束白板游戏调用
     */
    fun finishWhiteBoardGame(){
        // Calls the endGameClient endpoint for this room on the IO scheduler, with results
        // delivered on the main thread so the toasts can touch the UI.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .endGameClient("json", cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    // An error code of 0 means success. Otherwise the server's message is shown,
                    // falling back to a generic failure text when the message is empty.
                    if (errorMsgBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("解散成功")
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(errorMsgBean.error_msg)) errorMsgBean.error_msg else "解散失败"
                        )
                    }
                }
                // Network or parsing failures skip onNext and show a network error toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("接口网络异常")
                }
            })
    }



    /**
     * Updates both the flag and the row visibility, since the views already exist once
     * construction has finished.
     */
    fun setShowFleetSetting(warband_game_fleet: Boolean) {
        isShowFleetSetting = warband_game_fleet
        if (isShowFleetSetting) {
            llFleetSetting?.visibility = View.VISIBLE
        } else {
            llFleetSetting?.visibility = View.GONE
        }
    }
}
