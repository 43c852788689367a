/*
 * Shows the current KTV singer's name, avatar and song title, and hides itself five seconds after
 * new data unless the accompaniment is still downloading. setData fills the views and stores the
 * cid and order id that switchSong later sends. updateBtnStatus sets mIsDownLoad, which both the
 * hide task and the start button read. Role 1 gets the start and switch-song controls, while any
 * other role gets a disabled waiting button. Switching a song asks for confirmation in a popup and
 * then calls the songChange service.
 */
package com.brarofen.chatroom.seatview.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.PopClickInter
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.pop.BaseSureKtvRoomTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class BaseKtvReadyView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * Every constructor chains here, so the child views are inflated and bound before any setter
     * can touch the lateinit fields.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setContentView()
    }

    private lateinit var tvCurrSinger: TextView
    private lateinit var ivCurrSinger: ImageView
    private lateinit var tvCurrSongName: TextView
    private lateinit var tvSongPlay: TextView
    private lateinit var pbSongLoad: ProgressBar
    private lateinit var ivSongSwitch: ImageView

    private var mIsDownLoad = false
    private var mCid = -1
    /**
     * This hide task is shared by setData and the start button, and it leaves the panel visible
     * while mIsDownLoad is true; detaching sets it to null.
     */
    private var runnable: Runnable? = Runnable {
        if (!mIsDownLoad) visibility = View.GONE
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun initView() {
        tvCurrSinger = findViewById(R.id.tvCurrSinger)
        ivCurrSinger = findViewById(R.id.ivCurrSinger)
        tvCurrSongName = findViewById(R.id.tvCurrSongName)
        tvSongPlay = findViewById(R.id.tvSongPlay)
        pbSongLoad = findViewById(R.id.pbSongLoad)
        ivSongSwitch = findViewById(R.id.ivSongSwitch)
    }

    var mCurrSongOrderId = -1

    /**
     * 设置当前唱歌人的数据，5秒后自动隐藏（伴奏下载中除外）
     */
    fun setData(cid: Int, songInfo: KtvMusicSong) {
        // tag holds the last shown order_id, so a repeated call for the same order does nothing
        // and does not restart the timer. For example, two calls with order_id 12 update the view
        // only once. Order ids of zero or below are ignored.
        if (tag != songInfo.order_id && songInfo.order_id > 0) {
            // Cancels the previous song's pending hide so that the new song gets a full five
            // seconds.
            removeCallbacks(runnable)

            tvCurrSinger.text = songInfo.nickname.toString()
            tvCurrSongName.text = "《${songInfo.name}》"
            GlideTools.loadImageCenterCrop(
                    context,
                    songInfo.avatar, ivCurrSinger, 1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
            )
            tag = songInfo.order_id
            visibility = View.VISIBLE

            mCid = cid
            mCurrSongOrderId = songInfo.order_id

            // The runnable is null after a detach, so it is rebuilt here before posting.
            if (runnable == null) {
                runnable = Runnable {
                    if (!mIsDownLoad) visibility = View.GONE
                }
            }
            postDelayed(runnable, 5_000)
        }
    }

    fun updateBtnStatus(role: Int, isDownLoad: Boolean) {
        if (role == 1) {
            // Only role 1 tracks download state; other roles reset it to false, so the timer
            // always hides the panel for them.
            mIsDownLoad = isDownLoad
            if (isDownLoad) {
                tvSongPlay.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                tvSongPlay.text = "伴奏下载中"

                tvSongPlay.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                tvSongPlay.isEnabled = false
                tvSongPlay.setOnClickListener(null)
                // Copies the panel's own visibility, so the progress bar shows only if the panel
                // is currently shown.
                pbSongLoad.visibility = visibility
            } else {
                tvSongPlay.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongPlay.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))

                tvSongPlay.isEnabled = true
                pbSongLoad.visibility = View.GONE
                tvSongPlay.text = "开始演唱"
                tvSongPlay.setOnClickListener {
                    EventBus.getDefault().post(
                            BaseEvenTagBean().apply {
                                messageStr = "openMic"
                            }
                    )
                    // After posting the openMic event, the panel hides unless a download is still
                    // flagged.
                    if (!mIsDownLoad) visibility = View.GONE
                }
            }
            ivSongSwitch.visibility = View.VISIBLE
            // Each role-1 call replaces this listener, and NoDoubleClickListener filters out rapid
            // repeat taps.
            ivSongSwitch.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The order id is read when the button is clicked, so the check uses the song
                    // from the latest setData.
                    if (mCurrSongOrderId > 0) {
                        BaseSureKtvRoomTextPop(
                                context,
                                "",
                                "确认切歌吗？",
                                "取消",
                                "确定",
                                false,
                                object : PopClickInter() {
                                    override fun clickSureByNewBaseSureTextPop() {
                                        super.clickSureByNewBaseSureTextPop()
                                        // This reads mCurrSongOrderId again at confirmation time,
                                        // so a setData that runs while the popup is open changes
                                        // which order gets switched.
                                        switchSong(mCurrSongOrderId)
                                    }
                                }
                        ).showPopupWindow()
                    }
                }
            })
        } else {
            mIsDownLoad = false
            tvSongPlay.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
            tvSongPlay.text = "等待演唱中"

            tvSongPlay.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            tvSongPlay.isEnabled = false
            tvSongPlay.setOnClickListener(null)
            ivSongSwitch.visibility = View.GONE
        }
    }

    /**
     * Sends the mCid stored by the last setData together with the given order. The request runs on
     * the io scheduler and its result is observed on the main thread. The observer adds no
     * handling of its own.
     */
    fun switchSong(orderId: Int) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .songChange(mCid, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                })
    }

    /**
     * 设置伴奏下载进度
     */
    fun setDownloadProgress(progress: Int) {
        // Passing true animates the bar to the new value.
        pbSongLoad.setProgress(progress, true)
    }

    fun getGameLayoutId(): Int = R.layout.layout_room_ktv_ready_view

    /**
     * Cancels the pending hide so it cannot run after detach. The next setData then creates a
     * fresh runnable.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
        runnable = null
    }
}
