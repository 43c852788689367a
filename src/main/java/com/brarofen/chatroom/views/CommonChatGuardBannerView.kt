/*
 * Shows room guard entries in a vertical, auto-looping banner, only for room type ids 7, 30, 32
 * and 39. initGuardBanner configures the banner with a lifecycle owner. After that,
 * upDataBannerInfo parses pushed JSON as TypeId33Type156 and either replaces the list (subType 1)
 * or prepends new guards (subType 2). It can also open an H5 popup from a popUrl. listDatas is the
 * backing list shared by the banner and the click handler, and baseCommonH5Pop holds the current
 * popup, which an EventBus message can also dismiss while the view is attached.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.GuardBannerAdapter
import com.brarofen.chatroom.bean.RoomGuardItem
import com.brarofen.chatroom.bean.RoomGuardsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type156
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.youth.banner.Banner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间守护信息轮播
 */
class CommonChatGuardBannerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    /**
     * Stays 0 until buildActivityBanner runs, so upDataBannerInfo does nothing before a matching
     * initGuardBanner call.
     */
    private var mTypeid = 0
    private lateinit var banner: Banner<RoomGuardItem, GuardBannerAdapter>
    /**
     * Passed to banner.setDatas; clicks index into it by position.
     */
    private val listDatas: MutableList<RoomGuardItem> = ArrayList()
    private lateinit var guardBannerAdapter: GuardBannerAdapter
    /**
     * The popup currently open, if any; each new popup replaces the reference.
     */
    private var baseCommonH5Pop: BaseCommonH5Pop? = null
    fun initView(context: Context?) {
        val view = inflate(context, R.layout.common_chat_level_banner_layout, this)
        banner = view.findViewById(R.id.banner)
    }

    /**
     * The parameter shadows the field; for other type ids neither the banner nor mTypeid is set
     * up.
     */
    fun initGuardBanner(lifecycleOwner: LifecycleOwner, mTypeid: Int) {
        // 仅以下房间类型展示守护轮播
        if (mTypeid == 7
            || mTypeid == 30
            || mTypeid == 32
            || mTypeid == 39
        ) {
            buildActivityBanner(lifecycleOwner, mTypeid)
        }
    }

    /**
     * 构建守护信息轮播
     */
    private fun buildActivityBanner(viewLifecycleOwner: LifecycleOwner?, eventType: Int) {
        mTypeid = eventType
        listDatas.clear()
        // The adapter starts with no data; items arrive later through banner.setDatas.
        guardBannerAdapter = GuardBannerAdapter(null, context)
        banner.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setBannerRound(0f)
            .isAutoLoop(true)
            .setLoopTime(5000)
            .setAdapter(guardBannerAdapter, true)
            .setOnBannerListener { item: Any?, position: Int ->
                if (item != null) {
                    try {
                        // Reads the clicked entry from listDatas by position; any exception, such
                        // as an index outside the list, is printed and the click is dropped.
                        val newItem = listDatas[position]
                        if (!TextUtils.isEmpty(newItem.listPopupUrl)) {
                            val bean = H5OtherOperateBean()
                            baseCommonH5Pop = BaseCommonH5Pop(context, newItem.listPopupUrl, bean)
                            baseCommonH5Pop?.showPopupWindow()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        guardBannerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // On each data change, looping stops when the banner holds one item or none, and
                // the indicator is refreshed.
                if (banner.itemCount <= 1) {
                    banner.stop()
                }
                banner.setIndicatorPageChange()
            }
        })
    }

    /**
     * Replaces the whole list. A non-empty list fills it, starts at position 1 and loops; an empty
     * or null list leaves one placeholder and no loop.
     */
    private fun setChatRoomGuardInfo(guarDatas: RoomGuardsBean) {
        try {
            if (!listDatas.isEmpty()) {
                listDatas.clear()
            }
            val guardList = guarDatas.list
            if (guardList != null && guardList.isNotEmpty()) {
                listDatas.addAll(guardList)
                banner.setStartPosition(1)
                banner.setDatas(listDatas)
                banner.start()
            } else {
                // The placeholder's uid 0 is how upDataBannerInfo recognises a banner with no real
                // guards; its background and popUrl come from the payload.
                val newItem = RoomGuardItem()
                newItem.uid = 0
                newItem.nickname = "虚位以待"
                newItem.background = guarDatas.background
                newItem.listPopupUrl = guarDatas.popUrl
                listDatas.add(newItem)
                banner.setDatas(listDatas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun upDataBannerInfo(json: String) {
        //滚动守护信息
        if (mTypeid == 7
            || mTypeid == 30
            || mTypeid == 32
            || mTypeid == 39
        ) {
            val syncPublicBean =
                GsonUtil.fromJson<TypeId33Type156>(json, TypeId33Type156::class.java)
            val guardsData = syncPublicBean?.data
            if (guardsData != null) {
                // subType 1 is a full snapshot and subType 2 adds guards; other subtypes and
                // pushes with no data are ignored.
                if (guardsData.subType == 1) {
                    setChatRoomGuardInfo(guardsData)
                } else if (guardsData.subType == 2) {
                    if ((guardsData.list?.size ?: 0) > 0) {
                        // An empty banner, or one holding only the placeholder, is replaced
                        // outright: [placeholder uid 0] plus a push of two guards becomes just
                        // those two guards.
                        if (listDatas.isEmpty() || listDatas.size == 1 && listDatas[0].uid == 0) {
                            setChatRoomGuardInfo(guardsData)
                        } else {
                            val list = guardsData.list
                            if (list != null) {
                                // Otherwise the new guards go in front: existing [A, B] plus a
                                // push of [C] gives [C, A, B], and the banner restarts.
                                listDatas.addAll(0, list)
                                banner.setStartPosition(1)
                                banner.setDatas(listDatas)
                                banner.start()
                            }
                        }
                        // Only a subType 2 push with guards and a popUrl opens a popup; any open
                        // one is dismissed first, so at most one is shown.
                        if (!TextUtils.isEmpty(guardsData.popUrl)) {
                            if (baseCommonH5Pop?.isShowing == true) {
                                baseCommonH5Pop?.dismiss()
                            }
                            baseCommonH5Pop = BaseCommonH5Pop(
                                context,
                                guardsData.popUrl,
                                H5OtherOperateBean()
                            )
                            baseCommonH5Pop?.showPopupWindow()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread; only the message "dismissCommonH5Pop" closes the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventVolcAudioStream(ev: BaseEvenTagBean?) {
        if (ev != null && "dismissCommonH5Pop" == ev.messageStr) {
            baseCommonH5Pop?.dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment; the isRegistered check stops a second attach
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun release() {}

    /**
     * Runs after the property initializers, so listDatas exists; it inflates the layout and binds
     * banner.
     */
    init {
        initView(context)
    }
}
