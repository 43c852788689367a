/*
 * Shows a centered popup card for one teacher profile: an auto-looping image banner with a row of
 * dot indicators, nickname, age, sex, city, up to three labelled game items, a description and a
 * voice clip button. The constructor finds the views and then fills them from the TeacherCardInfo.
 * The field mCurrentBannerPosition is shared, so the banner's page listener can redraw the dots.
 * Voice playback goes through the shared SingleMediaPlayerUtils instance, and updateAudioStatus
 * keeps the play icons in step with it, both from player callbacks and from EventBus completion
 * messages received while the card is showing.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundLinearLayout
import com.brarofen.chatroom.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.adapter.TeacherCardBannerAdapter
import com.brarofen.chatroom.bean.TeacherCardInfo
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifImageView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * Dismissing the card unregisters it from EventBus, stops the shared player and destroys the
 * popup, so one instance is meant to be shown once.
 */
class BaseTeacherCardPop : BasePopupWindow {

    private val context: Context
    private val fromChatRoom: Boolean
    private val cardInfo: TeacherCardInfo
    private var banner: Banner<String?, TeacherCardBannerAdapter>? = null

    //指示器滑动显示
    private var mCurrentBannerPosition = 0
    private var llAge: RoundLinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var ivSex: ImageView? = null
    private var tvName //昵称
            : TextView? = null
    private var tvAge //年龄
            : TextView? = null
    private var tvAddress //用户地址
            : TextView? = null
    private var ivAudioOpen: ImageView? = null
    private var giftIv: GifImageView? = null


    /**
     * initViews must run before initData, because initData writes into the view fields that
     * initViews looks up; with the order reversed those fields would still be null and every safe
     * call would skip its update.
     */
    constructor(context: Context, cardInfo: TeacherCardInfo, fromChatRoom: Boolean) : super(context) {
        this.context = context
        this.cardInfo = cardInfo
        this.fromChatRoom = fromChatRoom
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_50black)
        initViews()
        initData()
    }

    /**
     * Grows the card from 10% to full size about its center over 360 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
            .toShow()
    }

    /**
     * Mirrors the show animation, shrinking from full size to 10% over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
            .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_pop_teacher_card)
    }

    private fun initViews() {
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        banner = findViewById(R.id.banner)
        recyclerView = findViewById(R.id.recyclerView)

        //昵称
        tvName = findViewById(R.id.tvName)
        llAge = findViewById(R.id.llAge)
        ivSex = findViewById(R.id.ivSex)
        //年龄
        tvAge = findViewById(R.id.tvAge)
        //用户地址
        tvAddress = findViewById(R.id.tvAddress)
        ivAudioOpen = findViewById(R.id.ivAudioOpen)
        giftIv = findViewById(R.id.giftIv)
        // Tapping the voice button when the shared player already holds this card's clip toggles
        // it: a true state flag stops playback, a false one restarts it. Otherwise the clip starts
        // only when it has a non-empty url and a duration above zero, so a card without a clip
        // ignores the tap.
        findViewById<View>(R.id.ivBgAudio)?.setOnClickListener {
            if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().getCurrentUrl())) {
                if (SingleMediaPlayerUtils.getInstance().getCurrentUrl() == cardInfo?.speech?.url) {
                    if (SingleMediaPlayerUtils.getInstance().state) {
                        updateAudioStatus(false, true)
                    } else {
                        updateAudioStatus(true, true)
                    }
                    return@setOnClickListener
                }
            }
            if (!TextUtils.isEmpty(cardInfo?.speech?.url) && cardInfo?.speech?.duration ?: 0L > 0L) {
                updateAudioStatus(true, true)
            }
        }
        findViewById<TextView>(R.id.tvDesc)?.let {
            it.text = cardInfo?.desc ?: ""
        }
    }

    private fun initRecyclerView() {
        // Dots are built only for two or more images; a single image or none hides the indicator
        // row.
        if (cardInfo?.bgImgArr != null && cardInfo?.bgImgArr!!.size > 1) {
            val indicatorAdapter: CommonAdapter<String> =
                object :
                    CommonAdapter<String>(
                        context,
                        R.layout.layout_teacher_card_banner_indicate_item,
                        cardInfo?.bgImgArr
                    ) {
                    // Every bind compares its position with mCurrentBannerPosition, so after a
                    // page change exactly the dot for the shown page takes the brighter color.
                    override fun convert(holder: ViewHolder?, item: String?, position: Int) {
                        holder ?: return
                        item ?: return
                        holder.getView<RoundFrameLayout>(R.id.flIndicator)?.run {
                            delegate?.backgroundColor =
                                if (position == mCurrentBannerPosition) ResUtil.getColor(R.color.room_ccffffff) else ResUtil.getColor(
                                    R.color.room_4dffffff
                                )
                        }
                    }
                }
            // With no item animator, the notifyDataSetChanged call made on each page change
            // recolors the dots at once, without change animations.
            recyclerView?.itemAnimator = null
            // The span count equals the image count, so all dots sit in one row; three images give
            // three columns.
            recyclerView?.layoutManager = GridLayoutManager(getContext(), cardInfo?.bgImgArr?.size ?: 1)
            recyclerView?.adapter = indicatorAdapter
            recyclerView?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

    private fun initBanner() {
        // The adapter starts with no data; the images arrive through setDatas at the end of this
        // method.
        val adapter = TeacherCardBannerAdapter(null, getContext(), DimensionUtil.dp2px(10.5f))
        //注册刷新指示器监听事件
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (banner?.itemCount ?: 0 <= 1) {
                    banner?.stop()
                }
            }
        })
        // The popup's context must be an AppCompatActivity, because the lifecycle observer call
        // casts it and the cast throws for any other context.
        banner?.isAutoLoop(true)
            ?.addBannerLifecycleObserver(getContext() as AppCompatActivity)
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    mCurrentBannerPosition = position
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            ?.setAdapter(adapter, true)
        mCurrentBannerPosition = 0
        banner?.setDatas(cardInfo?.bgImgArr)
    }

    private fun initData() {
        initRecyclerView()
        initBanner()
        setUserInfo()
        if (cardInfo != null) {
            // Items 0, 1 and 2 fill the level, location and area rows, each with its name as the
            // label. Every index is guarded by a size check, so a list of two fills only the first
            // two rows, and items past the third are ignored.
            val gameInfoList = cardInfo?.baseItemArr
            if (gameInfoList != null) {
                if (gameInfoList.size > 2) {
                    findViewById<TextView>(R.id.tvGameArea)?.text = gameInfoList[2].value
                    findViewById<TextView>(R.id.tvGamelabel3)?.text = gameInfoList[2].name
                }
                if (gameInfoList.size > 1) {
                    findViewById<TextView>(R.id.tvGameLocation)?.text = gameInfoList[1].value
                    findViewById<TextView>(R.id.tvGamelabel2)?.text = gameInfoList[1].name
                }
                if (gameInfoList.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvGameLevel)?.text = gameInfoList[0].value
                    findViewById<TextView>(R.id.tvGamelabel1)?.text = gameInfoList[0].name
                }
            }
        }

        // From the chat room the card only mirrors the player: the icons change only if the player
        // already holds this clip, and needInvoMedia is false, so playback is not touched. From
        // elsewhere, any playback is stopped and this card's clip is started.
        if (this.fromChatRoom) {
            if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().getCurrentUrl())) {
                if (SingleMediaPlayerUtils.getInstance().getCurrentUrl() == cardInfo?.speech?.url) {
                    if (SingleMediaPlayerUtils.getInstance().state) {
                        updateAudioStatus(true, false)
                    } else {
                        updateAudioStatus(false, false)
                    }
                }
            }
        } else {
            if (SingleMediaPlayerUtils.getInstance().state) {
                SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            }
            updateAudioStatus(true, true)
        }
    }

    private fun setUserInfo() {
        //昵称
        var nickname = cardInfo?.userInfo?.nickname ?: ""
        // Names longer than seven characters are cut to seven and followed by an ellipsis; a
        // ten-character name shows its first seven characters plus "...".
        if (nickname.length > 7) {
            nickname = "${nickname.substring(0, 7)}..."
        }
        tvName?.text = nickname

        //年龄
        tvAge?.text = cardInfo?.userInfo?.age?.toString() ?: ""

        //用户地址
        tvAddress?.text = cardInfo?.userInfo?.city ?: ""

        // Only the value 2 selects the girl icon and pink colors; every other value, including a
        // missing sex, falls to the boy icon and blue colors.
        when (cardInfo?.userInfo?.sex) {
            2 -> {
                ivSex?.setImageResource(R.drawable.room_ic_teacher_girl)
                tvAge?.setTextColor(ResUtil.getColor(R.color.room_fe6286))
                llAge?.delegate?.run {
                    backgroundColor = ResUtil.getColor(R.color.room_4dff75b7)
                    strokeColor = ResUtil.getColor(R.color.room_ccff75b7)
                }
            }
            else -> {
                ivSex?.setImageResource(R.drawable.room_ic_teacher_boy)
                tvAge?.setTextColor(ResUtil.getColor(R.color.room_62cffe))
                llAge?.delegate?.run {
                    backgroundColor = ResUtil.getColor(R.color.room_4d62cffe)
                    strokeColor = ResUtil.getColor(R.color.room_cc62cffe)
                }
            }
        }

    }

    /**
     * start picks which icons to show, the pause icon while playing and the open icon otherwise;
     * needInvoMedia decides whether the shared player is also driven. With needInvoMedia false,
     * only the icons change.
     */
    private fun updateAudioStatus(start: Boolean, needInvoMedia: Boolean) {
        if (start) {
            if (needInvoMedia) {
                // Any clip already loaded is stopped before this card's listener replaces the
                // previous one.
                SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
                SingleMediaPlayerUtils.getInstance()
                    .setOnPlayerStateListener(object : SingleMediaPlayerUtils.OnPlayerStateListener {
                        override fun onPrepare(mp: MediaPlayer?) {

                        }

                        // Natural completion and playback errors both return the icons to the
                        // stopped look without touching the player again.
                        override fun onCompletion(mp: MediaPlayer?) {
                            updateAudioStatus(false, false)
                        }

                        override fun onPlayError(mp: MediaPlayer?, what: Int) {
                            super.onPlayError(mp, what)
                            updateAudioStatus(false, false)
                        }
                    })
                SingleMediaPlayerUtils.getInstance()
                    .resetMedia(cardInfo?.speech?.url, false, -1)
            }
            ivAudioOpen?.setImageResource(R.drawable.room_ic_teacher_audio_pause)
            giftIv?.setImageResource(R.drawable.room_teacher_audio_playing)
        } else {
            if (needInvoMedia) {
                SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            }
            ivAudioOpen?.setImageResource(R.drawable.room_ic_teacher_audio_open)
            giftIv?.setImageResource(R.drawable.room_teacher_audio_stop)
        }
    }

    override fun onShowing() {
        super.onShowing()
        // The guard keeps a second showing from registering the same subscriber twice with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
        if (evenTagBean != null) {
            // A message such as "MediaPlayerComplete@" followed by a url splits into exactly two
            // parts. Only when the second part equals this card's clip url are the icons reset. A
            // url containing "@" yields more parts and is ignored.
            if (evenTagBean.messageStr.contains("MediaPlayerComplete")) {
                val strs = evenTagBean.messageStr.split("@")
                if (strs.size == 2 && strs[1] == cardInfo?.speech?.url) {
                    updateAudioStatus(false, false)
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering here pairs with the registration in onShowing, so no event reaches the
        // card once it has closed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Stops whatever clip the shared player holds, even one started outside this card.
        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
        if (getContext() is LifecycleOwner) {
            (getContext() as LifecycleOwner).lifecycle.removeObserver(this)
        }
        // Destroying the popup after cleanup makes this instance single-use; a new card must be
        // constructed to show it again.
        onDestroy()
    }


}
