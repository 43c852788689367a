/*
 * Shows a bottom dialog with the mixer controls for a KTV room: three switches, three volume
 * sliders, two horizontal lists of sound presets and a next-song button. Room state comes from the
 * sound console bean cached in KtvSongRoomOrderManager, or is fetched by cid when nothing is
 * cached, and local volume values come from MMKV. Slider moves go straight to AudioHelper on
 * currentChannel and are saved to MMKV. Switch toggles and preset taps are posted to
 * ChatRoomService; only after a successful reply do they update the shared console bean, the local
 * selection and the audio engine, and then tell MixerSetCallBack using type 1, 2 or 3. initViews
 * must bind the views and read currentChannel before it runs initRecyclerView, initListener and
 * initData, because each of those uses them.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.SwitchButton
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.PopClickInter
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean
import com.brarofen.chatroom.bean.PersonSound
import com.brarofen.chatroom.bean.Sound
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseSureKtvRoomTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.NumTipSeekBar
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * All three switches share one onCheckedChanged, which tells them apart by view id.
 */
class BaseKTVRoomMixerDialogFragment : BaseFullDialogFragment(), CompoundButton.OnCheckedChangeListener {
    private var recyclerViewVoice: RecyclerView? = null
    private var recyclerViewAmbientSound: RecyclerView? = null
    private var swbOriginal: SwitchButton? = null
    private var sbMicVol: NumTipSeekBar? = null
    private var sbBGVol: NumTipSeekBar? = null
    private var swbMonitoring: SwitchButton? = null
    private var sbEarVolume: NumTipSeekBar? = null
    private var tvEarVolume: TextView? = null
    private var ivPlayNextSong: ImageView? = null
    private var swbSingingScore: SwitchButton? = null
    /**
     * cid is passed to every ChatRoomService request and to the console data fetch; it stays 0
     * when the arguments have no "cid".
     */
    private var cid = 0
    private var typeId = 0
    /**
     * Holds 1 or 2 and follows original_switch (1 gives 2, anything else gives 1), so
     * setOriginalSingingSwitch resends the dual-mono mode only when the mode really changes.
     */
    private var mCurrentAudioMode = 1
    private var songCode = ""

    /**
     * Events raised before this is called are dropped, because every use of callBack checks it for
     * null.
     */
    fun setCallBack(callBack: MixerSetCallBack) {
        this.callBack = callBack
    }

    private var callBack: MixerSetCallBack? = null
    override fun getLayoutId(): Int {
        return R.layout.pop_base_ktv_song_room_mixer
    }

    /**
     * The arguments are read before the null check, so cid is set even when there is no root view
     * to bind.
     */
    override fun initViews(rootView: View?) {
        arguments?.run {
            cid = getInt("cid")
            typeId = getInt("typeId")
            songCode = getString("songCode", "")
        }
        if (rootView == null) {
            return
        }
        // Every AudioHelper call in this class is addressed to this channel, so it must be read
        // before the listeners can fire; it stays an empty string until then.
        currentChannel = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        swbOriginal = rootView?.findViewById(R.id.swbOriginal)
        sbMicVol = rootView?.findViewById(R.id.sbMicVol)
        sbBGVol = rootView?.findViewById(R.id.sbBGVol)
        swbMonitoring = rootView?.findViewById(R.id.swbMonitoring)
        sbEarVolume = rootView?.findViewById(R.id.sbEarVolume)
        tvEarVolume = rootView?.findViewById(R.id.tvEarVolume)
        recyclerViewVoice = rootView?.findViewById(R.id.recyclerViewVoice)
        recyclerViewAmbientSound = rootView?.findViewById(R.id.recyclerViewAmbientSound)
        ivPlayNextSong = rootView?.findViewById(R.id.ivPlayNextSong)
        swbSingingScore = rootView?.findViewById(R.id.swbSingingScore)
        rootView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        // A tap on the outer root closes the dialog in the same way as the close icon.
        rootView?.findViewById<View>(R.id.rflRoot)?.setOnClickListener { dismiss() }
        // The adapters must exist before initData, because initState can run at once from cached
        // data and notify them.
        initRecyclerView()
        initListener()
        initData()
    }

    /**
     * These are the ids of the selected voice and ambient presets; each adapter highlights the
     * item whose id matches. They change only after the server accepts a selection.
     */
    var person_sound_id = 0
    var sound_id = 0

    /**
     * The adapters hold these lists by reference, so initState clears and refills them in place
     * instead of replacing them.
     */
    private val mListDataPersonSound: MutableList<PersonSound> = ArrayList()
    private val mListDataSound: MutableList<Sound> = ArrayList()
    var mAdapterVoice: CommonAdapter<PersonSound>? = null
    private var mAdapterAmbientSound: CommonAdapter<Sound>? = null
    fun initRecyclerView() {
        mAdapterVoice = object : CommonAdapter<PersonSound>(
            context, R.layout.room_item_mixer_voice_sound,
            mListDataPersonSound
        ) {
            // The selected preset gets the pink overlay and pink name; every other item gets the
            // dark overlay and the faded white name.
            override fun convert(holder: ViewHolder, response: PersonSound, position: Int) {
                holder.setText(R.id.tvName, response.name)
                if (person_sound_id == response!!.id) {
                    holder.setVisible(R.id.viewBlackMen, false)
                    holder.setVisible(R.id.viewPinkMen, true)
                    holder.setTextColor(R.id.tvName, ResUtil.getColor(R.color.room_ff6691))
                } else {
                    holder.setVisible(R.id.viewBlackMen, true)
                    holder.setVisible(R.id.viewPinkMen, false)
                    holder.setTextColor(R.id.tvName, ResUtil.getColor(R.color.room_ccffffff))
                }
                GlideTools.loadImageCenterCrop(
                    context, response.pic,
                    holder.getView<View>(R.id.ivSoundBg) as ImageView?,
                    0, -1
                )
            }
        }
        // A tap only sends the request; the highlight moves later, inside setPersonSound, once the
        // server confirms.
        mAdapterVoice!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
                val item = mListDataPersonSound[position]
                var id: Int
                run { id = item!!.id }
                setPersonSound(id)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
        recyclerViewVoice?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewVoice?.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off so these short horizontal strips do not compete with the
        // dialog's own scrolling.
        recyclerViewVoice?.isNestedScrollingEnabled = false
        recyclerViewVoice?.adapter = mAdapterVoice
        mAdapterAmbientSound = object : CommonAdapter<Sound>(
            context, R.layout.room_item_mixer_voice_sound,
            mListDataSound
        ) {
            override fun convert(holder: ViewHolder, response: Sound, position: Int) {
                holder.setText(R.id.tvName, response.name)
                if (sound_id == response.id) {
                    holder.setVisible(R.id.viewBlackMen, false)
                    holder.setVisible(R.id.viewPinkMen, true)
                    holder.setTextColor(R.id.tvName, ResUtil.getColor(R.color.room_ff6691))
                } else {
                    holder.setVisible(R.id.viewBlackMen, true)
                    holder.setVisible(R.id.viewPinkMen, false)
                    holder.setTextColor(R.id.tvName, ResUtil.getColor(R.color.room_ccffffff))
                }
                GlideTools.loadImageCenterCrop(
                    context, response.pic,
                    holder.getView<View>(R.id.ivSoundBg) as ImageView,
                    0, -1
                )
            }
        }
        // Same flow as the voice list: the highlight moves only after setSound succeeds.
        mAdapterAmbientSound!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
                val soundConsoleDataSoundList = mListDataSound[position]
                val id = soundConsoleDataSoundList.id
                setSound(id)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
        recyclerViewAmbientSound?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewAmbientSound?.itemAnimator = DefaultItemAnimator()
        recyclerViewAmbientSound?.isNestedScrollingEnabled = false
        recyclerViewAmbientSound?.adapter = mAdapterAmbientSound
    }

    /**
     * Wires the sliders and the next-song button; the switch listeners are added at the end of
     * initData instead.
     */
    fun initListener() {
        /**
         * 麦克风音量
         */
        sbMicVol?.setOnProgressChangeListener { i ->
            val vol = 100 + i
            // the engine volume is capped at 150, the stored value keeps the slider position
            val engineVol = if (vol > 150) 150 else vol
            // AudioHelper returns 0 on success, and only then is the value saved. For example,
            // slider 30 gives vol 130, which is sent and saved; slider 70 saves 170 but sends 150.
            if (AudioHelper.getInstance().adjustRecordingSignalVolume(currentChannel, engineVol) == 0) {
                MmkvConfigUtils.getInstance().writeInt("room_voice_location", vol)
            } else {
                // On failure the slider is set back to the saved value minus 100. With nothing
                // saved that is 100 - 100 = 0.
                sbMicVol?.selectProgress = MmkvConfigUtils.getInstance()
                    .readInt("room_voice_location", 100) - 100
                BaseToastUtils.getInstance().showToast("设置失败")
            }
        }
        // Touches on the background slider are passed to the callback first; the default onTouch
        // returns false, so the slider still handles the touch itself.
        sbBGVol?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (callBack != null) {
                    callBack!!.onTouch(v, event)
                } else false
            }
        })
        /**
         * 背景音量
         */
        sbBGVol?.setOnProgressChangeListener { currentValue ->
            if (AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(
                    currentChannel,
                    currentValue,
                    true
                ) == 0
            ) {
                // The value is saved only when the engine accepts it; unlike the mic slider, the
                // slider is not moved back on failure.
                MmkvConfigUtils.getInstance().writeInt("room_voice_song", currentValue)
            } else {
                BaseToastUtils.getInstance().showToast("音量设置失败")
            }
        }
        // The ear-return volume is saved and applied without checking the engine result.
        sbEarVolume?.setOnProgressChangeListener { currentValue ->
            MmkvConfigUtils.getInstance()
                .writeInt("room_ear_return_volume", currentValue)
            AudioHelper.getInstance().setInEarMonitoringVolume(currentChannel, currentValue)
        }
        ivPlayNextSong?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Both values are captured when the button is tapped, and the confirm handler uses
                // these captured values rather than reading them again.
                val currentSoundConsoleData: KtvRoomSoundConsoleBean? =
                    KtvSongRoomOrderManager.instance.getCurrentSoundConsoleData()
                val currentPlayingOrderSong: KtvRoomSongOrderListBean? =
                    KtvSongRoomOrderManager.instance.getCurrentPlayingOrderSong()
                BaseSureKtvRoomTextPop(
                    context,
                    this@BaseKTVRoomMixerDialogFragment, "", "确认切歌吗？", "取消",
                    "确定", false, object : PopClickInter() {
                        override fun clickSureByNewBaseSureTextPop() {
                            super.clickSureByNewBaseSureTextPop()
                            // With no console data a toast is shown; with console data but no song
                            // playing, nothing happens.
                            if (currentSoundConsoleData != null) {
                                currentPlayingOrderSong?.let {
                                    switchSong(it.order_id)
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("您不可以切歌")
                            }
                        }
                    }
                ).showPopupWindow()
            }
        })
    }

    var currentChannel = ""
    /**
     * Cached console data is applied at once; otherwise it is fetched by cid and applied in the
     * callback. The sliders below are restored from MMKV without waiting for that fetch.
     */
    fun initData() {
        KtvSongRoomOrderManager.instance.ktvRoomSoundConsoleData?.let {
            initState(it)
        } ?: KtvSongRoomOrderManager.instance.getKtvSongRoomSoundConsoleData(
            cid,
            object : KtvSongRoomOrderManager.SoundConsoleCallback {
                override fun onGetSoundConsoleDataSuccess(soundConsoleData: KtvRoomSoundConsoleBean) {
                    initState(soundConsoleData)
                }
            })

        //麦克风
        val currentVolume = MmkvConfigUtils.getInstance()
            .readInt("room_voice_location", 100)
        // The saved mic value is 100 plus the slider offset, so 100 is taken off here. The default
        // of 100 puts the slider at 0.
        sbMicVol?.selectProgress = currentVolume - 100
        //伴奏
        val progress = MmkvConfigUtils.getInstance()
            .readInt("room_voice_song", 80)
        sbBGVol?.selectProgress = progress
        //耳返开关
        val earReturnVolume = MmkvConfigUtils.getInstance().readInt("room_ear_return_volume", 80)
        val earReturnSwitch = MmkvConfigUtils.getInstance().readBoolean("room_ear_return_switch", false)
        swbMonitoring?.setBackColorRes(if (earReturnSwitch) R.color.room_ff6691 else R.color.room_e9e9ea)
        //耳返音量
        sbEarVolume?.selectProgress = earReturnVolume
        // When monitoring is off, the ear-volume label and slider are dimmed to 0.3 and the slider
        // is disabled; onCheckedChanged applies the same rule.
        if (earReturnSwitch) {
            swbMonitoring?.isChecked = true
            tvEarVolume?.alpha = 1.0f
            sbEarVolume?.alpha = 1.0f
            sbEarVolume!!.isEnabled = true
        } else {
            swbMonitoring?.isChecked = false
            tvEarVolume?.alpha = 0.3f
            sbEarVolume?.alpha = 0.3f
            sbEarVolume!!.isEnabled = false
        }
        // The listeners are attached only after isChecked has been restored, so setting the
        // initial state sends no request and does not toggle monitoring.
        swbOriginal?.setOnCheckedChangeListener(this)
        swbMonitoring?.setOnCheckedChangeListener(this)
        swbSingingScore?.setOnCheckedChangeListener(this)
    }

    /**
     * The server marks each flag as on with 1. Listeners are removed around each isChecked so that
     * showing the server state does not send it back as a new request.
     */
    fun initState(response: KtvRoomSoundConsoleBean) {
        mCurrentAudioMode = if (response!!.original_switch == 1) {
            2
        } else {
            1
        }
        swbOriginal?.setOnCheckedChangeListener(null)
        swbOriginal?.isChecked = response.original_switch == 1
        swbOriginal?.setOnCheckedChangeListener(this)
        swbOriginal?.setBackColorRes(if (response.original_switch == 1) R.color.room_ff6691 else R.color.room_e9e9ea)
        if (response.change_show == 1) {
            ivPlayNextSong?.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the button but keeps its space in the layout.
            ivPlayNextSong?.visibility = View.INVISIBLE
        }
        swbSingingScore?.setOnCheckedChangeListener(null)
        swbSingingScore?.isChecked = response.score_switch == 1
        swbSingingScore?.setOnCheckedChangeListener(this)
        swbSingingScore?.setBackColorRes(if (response.score_switch == 1) R.color.room_ff6691 else R.color.room_e9e9ea)
        person_sound_id = response.person_sound_id
        sound_id = response.sound_id
        // A null or empty list from the server leaves the matching strip empty.
        mListDataPersonSound.clear()
        val personSoundList = response.person_sound_list
        if (personSoundList != null && personSoundList.size > 0) {
            mListDataPersonSound.addAll(personSoundList)
        }
        if (mAdapterVoice != null) {
            mAdapterVoice!!.notifyDataSetChanged()
        }
        mListDataSound.clear()
        val soundList = response.sound_list
        if (soundList != null && soundList.size > 0) {
            mListDataSound.addAll(soundList)
        }
        if (mAdapterAmbientSound != null) {
            mAdapterAmbientSound!!.notifyDataSetChanged()
        }
    }

    /**
     * Gives the dialog window the bottom slide-in and slide-out animation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            val window = dialog!!.window
            if (null != window) {
                val lp = window.attributes
                lp.windowAnimations = R.style.BottomInAndOutStyle
                window.attributes = lp
            }
        }
    }

    /**
     * The original and score switches send 1 for on and 2 for off. Their background color changes
     * right away, while their side effects wait for the server reply.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.swbOriginal -> {
                swbOriginal?.setBackColorRes(if (isChecked) R.color.room_ff6691 else R.color.room_e9e9ea)
                setOriginalSingingSwitch(if (isChecked) 1 else 2)
            }
            // Monitoring is handled only on the device, through the engine and MMKV. Turning it on
            // applies the current slider value again.
            R.id.swbMonitoring -> {
                swbMonitoring?.setBackColorRes(if (isChecked) R.color.room_ff6691 else R.color.room_e9e9ea)
                AudioHelper.getInstance().enableInEarMonitoring(currentChannel, isChecked)
                MmkvConfigUtils.getInstance().writeBoolean("room_ear_return_switch", isChecked)
                if (isChecked) {
                    sbEarVolume?.selectProgress?.let {
                        AudioHelper.getInstance().setInEarMonitoringVolume(currentChannel, it)
                    }
                    tvEarVolume?.alpha = 1.0f
                    sbEarVolume?.alpha = 1.0f
                    sbEarVolume!!.isEnabled = true
                    if (callBack != null) {
                        callBack!!.onSetMixerOpenSuccess(2)
                    }
                } else {
                    tvEarVolume?.alpha = 0.3f
                    sbEarVolume?.alpha = 0.3f
                    sbEarVolume!!.isEnabled = false
                    if (callBack != null) {
                        callBack!!.onSetMixerCloseSuccess(2)
                    }
                }
            }
            R.id.swbSingingScore -> {
                swbSingingScore?.setBackColorRes(if (isChecked) R.color.room_ff6691 else R.color.room_e9e9ea)
                setScoreSwitch(if (isChecked) 1 else 2)
            }
        }
    }

    /**
     * On success the shared bean's original_switch is updated. The dual-mono mode is sent only
     * when the mode changes: status 1 while in mode 1 sends 1 and saves current_audio_mode 2;
     * status 2 while in mode 2 sends 0 and saves 1. The callback gets type 1.
     */
    private fun setOriginalSingingSwitch(status: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).setKtvRoomOriginalSwitch(
            cid, status
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    val data = KtvSongRoomOrderManager.instance.ktvRoomSoundConsoleData
                    data?.original_switch = status
                    if (status == 1) {
                        if (mCurrentAudioMode == 1) {
                            AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(
                                currentChannel,
                                1
                            )
                            MmkvDataUtils.getInstance()
                                .writeInt("current_audio_mode", 2)
                        }
                        mCurrentAudioMode = 2
                        callBack?.onSetMixerOpenSuccess(1)
                    } else {
                        if (mCurrentAudioMode == 2) {
                            AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(
                                currentChannel,
                                0
                            )
                            MmkvDataUtils.getInstance()
                                .writeInt("current_audio_mode", 1)
                        }
                        mCurrentAudioMode = 1
                        callBack?.onSetMixerCloseSuccess(1)
                    }
                }
            })
    }

    /**
     * An error value of 0 counts as success and shows nothing; any other value shows the server's
     * error_msg, or the default text when that is empty.
     */
    fun switchSong(orderId: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).songChange(
            cid,
            orderId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(response: ErrorMsgBean) {
                    super.onNext(response)
                    if (response!!.error != 0) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(response!!.error_msg)) "切歌失败" else response!!.error_msg
                        )
                    }
                }
            })
    }

    /**
     * On success the callback gets type 3 for on or off, and the shared bean's score_switch is
     * updated.
     */
    private fun setScoreSwitch(status: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).setKtvRoomScoreSwitch(
            cid,
            status
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    if (status == 1) {
                        if (callBack != null) {
                            callBack!!.onSetMixerOpenSuccess(3)
                        }
                    } else {
                        if (callBack != null) {
                            callBack!!.onSetMixerCloseSuccess(3)
                        }
                    }
                    val data = KtvSongRoomOrderManager.instance.ktvRoomSoundConsoleData
                    data?.score_switch = status
                }
            })
    }

    /**
     * The id is sent as a string. On success the shared bean and person_sound_id are updated, the
     * list is redrawn, and the id is passed to setVirtualSoundCard.
     */
    private fun setPersonSound(sound_id: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).setKtvRoomPersonSound(
            cid,
            sound_id.toString() + ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    val data = KtvSongRoomOrderManager.instance.ktvRoomSoundConsoleData
                    data?.person_sound_id = sound_id
                    person_sound_id = sound_id
                    if (mAdapterVoice != null) {
                        mAdapterVoice!!.notifyDataSetChanged()
                    }
                    AudioHelper.getInstance().setVirtualSoundCard(currentChannel, sound_id)
                }
            })
    }

    /**
     * Follows the same success path as setPersonSound, but for sound_id, and applies the id
     * through setKtvRoomAudioEffectPreset.
     */
    private fun setSound(sound_id: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).setKtvRoomSound(
            cid,
            sound_id.toString() + ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    this@BaseKTVRoomMixerDialogFragment.sound_id = sound_id
                    val data = KtvSongRoomOrderManager.instance.ktvRoomSoundConsoleData
                    if (null != data) {
                        data.sound_id = this@BaseKTVRoomMixerDialogFragment.sound_id
                    }
                    if (null != mAdapterAmbientSound) {
                        mAdapterAmbientSound!!.notifyDataSetChanged()
                    }
                    /* 设置混响效果 */
                    AudioHelper.getInstance().setKtvRoomAudioEffectPreset(currentChannel, sound_id)
                }
            })
    }

    /**
     * The type argument is 1 for the original switch, 2 for monitoring and 3 for singing score.
     * The onTouch method receives background-slider touches and has a default that returns false.
     */
    interface MixerSetCallBack {
        fun onSetMixerOpenSuccess(type: Int)
        fun onSetMixerCloseSuccess(type: Int)
        fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Puts cid, typeId and songCode into the arguments Bundle, which the fragment framework
         * keeps when it recreates the fragment, so initViews can read them back.
         */
        fun getInstance(cid: Int, typeId: Int, songCode: String): BaseKTVRoomMixerDialogFragment {
            val popSelectTheme = BaseKTVRoomMixerDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("typeId", typeId)
            bundle.putString("songCode", songCode)
            popSelectTheme.arguments = bundle
            return popSelectTheme
        }
    }
}
