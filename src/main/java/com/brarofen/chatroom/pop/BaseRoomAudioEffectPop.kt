/*
 * A bottom popup for a room's audio settings: in-ear monitoring and its volume, AI noise
 * reduction, and a voice effect picked from a list fetched from the server. The init block finds
 * the views, attaches listeners and then restores state, so each restored value goes through the
 * same listeners a user tap would. Ear-monitoring state lives in MMKV, while the noise switch and
 * the chosen effect id live in companion fields shared by every instance in the process. Every
 * change is pushed to AudioHelper on the room channel.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.widget.SwitchButton
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AudioEffectBean
import com.brarofen.chatroom.bean.AudioEffectResp
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 音效设置
 *
 * @param cid 房间id
 * @param typeId 房间类型id（用于判断是否KTV房间）
 * @param live 房间状态（用于判断是否KTV房间）
 * @param roomChannel 房间频道号（用于设置软件耳返，音效)
 * @param isBoss 是否是房主，非房主不能设置AI降噪
 */
class BaseRoomAudioEffectPop @JvmOverloads constructor(
    context: Context,
    private val cid: Int? = 0,
    private val typeId: Int = 0,
    private val live: Int = 0,
    private val roomChannel: String?,
    private val isBoss: Boolean = false
) : BasePopupWindow(context) {

    private lateinit var tvInputDevice: TextView
    private lateinit var sbSetAiNoise: SwitchButton
    private lateinit var ivAiNoise: ImageView
    private lateinit var tvAiNoise: TextView
    private lateinit var sbEar: SwitchButton
    private lateinit var tvSetVolume: TextView
    private lateinit var seekbarVolume: SeekBar
    private lateinit var rootView: ViewGroup

    private lateinit var rvAudioEffect: RecyclerView
    private lateinit var audioEffectAdapter: PersonAudioEffectAdapter
    private lateinit var ivClose: ImageView

    /**
     * Both positions hold the adapter index of the selected effect, and -1 means nothing is
     * selected yet; the click handler always sets them to the same value.
     */
    private var curSelectedPos: Int = -1
    private var lastSelectedPos: Int = -1

    //第一次进入页面不需要提示降噪弹窗
    private var firstInit = true

    /**
     * The order matters: the listeners need the views, and initData needs the listeners already
     * attached so that restored values reach the audio engine.
     */
    init {
        popupGravity = Gravity.BOTTOM
        initView()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_audio_effect)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    /**
     * The popup slides back down over 200 ms, mirroring the show animation.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }

    private fun initView() {
        sbEar = findViewById(R.id.sbEar)
        sbSetAiNoise = findViewById(R.id.sbSetAiNoise)

        rootView = findViewById(R.id.rootView)

        seekbarVolume = findViewById(R.id.pbVolume)
        tvSetVolume = findViewById(R.id.tvSetVolume)

        ivAiNoise = findViewById(R.id.ivAiNoise)
        tvAiNoise = findViewById(R.id.tvAiNoise)
        rvAudioEffect = findViewById(R.id.rvAudioEffect)
        tvInputDevice = findViewById(R.id.tvInputDevice)
        ivClose = findViewById(R.id.ivClose)

        audioEffectAdapter = PersonAudioEffectAdapter()
        rvAudioEffect.adapter = audioEffectAdapter
    }

    private fun initListener() {
        ivClose.setOnClickListener {
            dismiss()
        }
        // The description popup is placed 16dp right of and 54dp above the icon's on-screen
        // position.
        ivAiNoise.setOnClickListener {
            //获取控件位置
            val location = intArrayOf(0, 0)
            ivAiNoise.getLocationOnScreen(location)
            BasePopAiNoiseDesc(context)
                .showPopupWindow(
                    location[0] + DimensionUtil.dp2px(16f),
                    location[1] - DimensionUtil.dp2px(54f)
                )
        }

        //耳返开关
        sbEar.listener {
            // Turning monitoring on or off is applied to the channel and persisted, and the volume
            // bar is enabled or dimmed to match.
            AudioHelper.getInstance().enableInEarMonitoring(roomChannel, it)
            MmkvConfigUtils.getInstance().writeBoolean("room_ear_return_switch", it)
            earReturnSwitch(it)
        }
        //降噪开关
        sbSetAiNoise.listener {
            // The confirmation dialog appears only when turning noise reduction on after init;
            // restoring the saved value in initData skips it because firstInit is still true.
            if (it && firstInit.not()) {//打开降噪提示弹窗
                val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun clickSure() {
                        // Only on confirm is noise reduction turned on and the shared flag stored.
                        AudioHelper.getInstance().switchAiNoiseOpen(it)
                        room_ai_noise_switch = it
                    }

                    override fun clickNo() {
                        // Cancelling reverts the switch to off; if that fires the listener again,
                        // the else branch turns noise reduction off and stores false.
                        sbSetAiNoise.isChecked = false
                    }
                })
                pop.updataUi("AI降噪会导致声卡播放BGM音质受损", "取消", "仍要开启")
                pop.showPopupWindow()
            } else {
                AudioHelper.getInstance().switchAiNoiseOpen(it)
                room_ai_noise_switch = it
            }
        }
        //耳返音量设置
        seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every progress change is persisted and applied, whether or not it came from the
            // user, including the value initData restores.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                MmkvConfigUtils.getInstance().writeInt(
                    "room_ear_return_volume",
                    progress
                )
                AudioHelper.getInstance().setInEarMonitoringVolume(roomChannel, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        //音效选择
        audioEffectAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItemOrNull(position) is AudioEffectBean) {
                //第一次选择
                if (lastSelectedPos == -1) {
                    curSelectedPos = position
                    lastSelectedPos = position
                    (adapter.getItemOrNull(position) as AudioEffectBean).isSelected = true
                    adapter.notifyItemChanged(curSelectedPos, "selected")
                    // The effect is applied and its id stored only when a channel exists; with a
                    // null channel the row shows as selected but the stored level is unchanged.
                    roomChannel?.let {
                        AudioHelper.getInstance()
                            .setVirtualSoundCard(it, (adapter.getItemOrNull(curSelectedPos) as AudioEffectBean).id)
                        room_virtual_sound_level = (adapter.getItemOrNull(curSelectedPos) as AudioEffectBean).id
                    }
                } else {
                    (adapter.getItemOrNull(lastSelectedPos) as? AudioEffectBean)?.isSelected = false
                    adapter.notifyItemChanged(lastSelectedPos, "selected")

                    curSelectedPos = position
                    lastSelectedPos = position
                    (adapter.getItemOrNull(position) as AudioEffectBean).isSelected = true
                    adapter.notifyItemChanged(curSelectedPos, "selected")
                    roomChannel?.let {
                        AudioHelper.getInstance()
                            .setVirtualSoundCard(it, (adapter.getItemOrNull(curSelectedPos) as AudioEffectBean).id)
                        room_virtual_sound_level = (adapter.getItemOrNull(curSelectedPos) as AudioEffectBean).id
                    }
                }
            }
        }
    }

    /**
     * With nothing saved, monitoring starts off at volume 80.
     */
    private fun initData() {
        val earReturnVolume = MmkvConfigUtils.getInstance()
            .readInt("room_ear_return_volume", 80)
        val earReturnSwitch = MmkvConfigUtils.getInstance()
            .readBoolean("room_ear_return_switch", false)
        sbEar.isChecked = earReturnSwitch
        seekbarVolume.progress = earReturnVolume
        earReturnSwitch(earReturnSwitch)
        // Noise-reduction controls are usable only by the room owner outside KTV rooms; in every
        // other case they are dimmed and the switch is forced off.
        enableAiNoiseUi(isBoss && (isKtvRoom(typeId, live).not()))
        if (isBoss) {
            sbSetAiNoise.isChecked = room_ai_noise_switch
            // The owner's saved setting is reapplied to the engine, but not in KTV rooms, where
            // noise reduction is unavailable.
            if (isKtvRoom(typeId, live).not()) AudioHelper.getInstance().switchAiNoiseOpen(room_ai_noise_switch)
        }

        // Cleared before the request so that any later switch-on by the user shows the
        // confirmation dialog.
        firstInit = false
        getPersonAudioEffectData()
    }

    //获取音效列表
    private fun getPersonAudioEffectData() {
        // The list is requested for this room on an IO thread and delivered on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getPersonSound(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<AudioEffectResp>>() {
                override fun onNext(t: BaseResp<AudioEffectResp>) {
                    super.onNext(t)
                    // Only a response with code 0 and a non-empty list fills the adapter; errors
                    // and empty lists leave it unchanged.
                    if (t.code == 0 && t.data != null && t.data.person_sound_list?.isNotEmpty() == true) {
                        initAudioEffectList(t.data.person_sound_list!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Marks the item whose id matches the stored level and records its index; e.g. with level 6
     * and ids [3, 6, 9], index 1 is selected and lastSelectedPos becomes 1. If no id matches,
     * lastSelectedPos keeps its old value, and from the initial -1 the next tap takes the
     * first-pick branch.
     */
    private fun initAudioEffectList(personSoundList: List<AudioEffectBean>) {
        //音效初始化
        personSoundList.forEachIndexed { index, personSoundBean ->
            if (personSoundBean.id == room_virtual_sound_level) {
            personSoundBean.isSelected = true
            lastSelectedPos = index
        } else {
            personSoundBean.isSelected = false
        }
    }
        personSoundList.firstOrNull {
            it.id == room_virtual_sound_level
        }?.isSelected = true
        // The adapter gets a mutable copy, which replaces its previous data.
        audioEffectAdapter.setNewInstance(personSoundList.toMutableList())
    }

    //耳返功能
    private fun earReturnSwitch(isOpen: Boolean) {
        if (isOpen) {
            AudioHelper.getInstance()
                .setInEarMonitoringVolume(roomChannel, seekbarVolume.progress)
            seekbarVolume.alpha = 1f
            tvSetVolume.alpha = 1f
            seekbarVolume.isEnabled = true
            seekbarVolume.isClickable = true
            seekbarVolume.isFocusable = true
        } else {
            seekbarVolume.alpha = 0.3f
            tvSetVolume.alpha = 0.3f
            seekbarVolume.isEnabled = false
            seekbarVolume.isClickable = false
            seekbarVolume.isFocusable = false
        }
    }

    //设置ai降噪是否有效（在KTV中无效）
    private fun enableAiNoiseUi(enableAi: Boolean) {
        if (enableAi) {
            tvAiNoise.alpha = 1f
            tvAiNoise.isEnabled = true
            ivAiNoise.alpha = 1f
            ivAiNoise.isEnabled = true
            sbSetAiNoise.alpha = 1f
            sbSetAiNoise.isEnabled = true
        } else {
            sbSetAiNoise.isChecked = false
            tvAiNoise.alpha = 0.4f
            tvAiNoise.isEnabled = false
            ivAiNoise.alpha = 0.4f
            ivAiNoise.isEnabled = false
            sbSetAiNoise.alpha = 0.4f
            sbSetAiNoise.isEnabled = false
        }
    }

    /**
     * These values last for the process and are shared by every popup, but they are not persisted;
     * they start as noise reduction on and level 6.
     */
    companion object {
        @JvmField
        var room_ai_noise_switch = true

        @JvmField
        var room_virtual_sound_level = 6
    }


    /**
     * Runs the caller's callback first, then recolours the switch pink or grey by state. It
     * finishes by setting the switch to flag (false by default), so each switch starts unchecked
     * until initData restores it.
     */
    private fun SwitchButton.listener(
        flag: Boolean = false,
        listener: ((Boolean) -> Unit)? = null,
    ) {
        setOnCheckedChangeListener { view, isChecked ->
            listener?.invoke(isChecked)
            if (view is SwitchButton) {
                if (isChecked) {
                    view.setBackColorRes(R.color.room_ff6691)
                } else {
                    view.setBackColorRes(R.color.room_e9e9eb)
                }
            }
        }
        this.isChecked = flag
    }

    /**
     * A room counts as KTV here exactly when RoomConditionUtils reports it as an Agora chorus
     * room.
     */
    private fun isKtvRoom(typeId: Int, live: Int): Boolean {
        return RoomConditionUtils.isAgoraChorusRoom(typeId, live)
    }
}
