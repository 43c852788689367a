/*
 * Shows a rotating banner of room activities with a close button, filled first from a room
 * activity list and later by pushed JSON updates. buildActivityBanner creates the adapter and
 * configures the Banner. It must run before setChatRoomActivityInfo or upDataActivityInfo, which
 * use the lateinit adapter. listActivitys is the list handed to the Banner and read by the click
 * handler; after each data call it is also stored in RoomListEvenBusUtils under the room
 * activities cache key. Each call recomputes visibility from the room type, the caller's
 * canShowActivity flag and whether the user closed the banner.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.ActivitysBannerAdapter
import com.brarofen.chatroom.bean.ActivitysDataBean
import com.brarofen.chatroom.bean.ChatRoomActivitysBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type2
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.ui.key.RoomCacheKey
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.youth.banner.Banner

/**
 * 活动banner轮播图
 *
 */
class CommonChatActivityBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * A new adapter is created by each buildActivityBanner call; using this before that call
     * throws, because it is lateinit.
     */
    private lateinit var activitysBannerAdapter: ActivitysBannerAdapter

    /*房间活动 展示Activitys 的列表*/
    private lateinit var banner: Banner<ActivitysDataBean, ActivitysBannerAdapter>

    /**
     * 房间活动的关闭按钮
     */
    private lateinit var ivCloseActivitys: ImageView

    /**关闭房间活动按钮的点击状态标识
     */
    private var ifCloseActivitys = false

    /**
     * Room type stored by buildActivityBanner; types 23, 46 and 48 and chorus rooms keep the
     * banner hidden in setChatRoomActivityInfo.
     */
    private var mTypeid: Int = 0
    /**
     * Backing list for the Banner; click positions index into it, so it has to stay in the
     * adapter's order.
     */
    private val listActivitys: MutableList<ActivitysDataBean> = ArrayList()

    init {
        initView(context)
    }

    /**
     * 初始化View
     */
    fun initView(context: Context) {
        //无数据前先隐藏
        visibility = GONE
        val view = inflate(context,
            R.layout.common_chat_activity_banner_layout,
            this)
        banner = view.findViewById(R.id.banner)
        ivCloseActivitys = view.findViewById(R.id.iv_close_activitys)


        // A close click only hides this view instance. The flag blocks later re-shows from
        // setChatRoomActivityInfo and upDataActivityInfo, but initBannerAndSetData sets VISIBLE
        // without checking it.
        ivCloseActivitys.setOnClickListener {
            //隐藏房间活动
            visibility = GONE
            //记录关闭
            ifCloseActivitys = true
        }
    }



    /**
     * 创建Activity_Banner_adapter
     */
    fun buildActivityBanner(
        lifecycleOwner: LifecycleOwner,
        mTypeid: Int,
        callBack: ClickBannerCallBack?,
    ) {
        this.mTypeid = mTypeid
        // Clearing the list lets the next data call load again, since data is only loaded while
        // the list is empty.
        listActivitys.clear()
        activitysBannerAdapter = ActivitysBannerAdapter(null, context)
        banner.addBannerLifecycleObserver(lifecycleOwner)
            .setBannerRound(0f).isAutoLoop(true).setLoopTime(5000)
            .setAdapter(activitysBannerAdapter, true)
            .setOnBannerListener { data: Any?, position: Int ->
                try {
                    // A null item or a bean without appurl ignores the click; any exception, such
                    // as a position outside listActivitys, is swallowed.
                    if (data == null) return@setOnBannerListener
                    val bean = listActivitys[position]
                    val appUrl = bean.appurl
                    if (TextUtils.isEmpty(appUrl)) return@setOnBannerListener
                    // Beans with isShowWebView go to callActivityWebPop. Beans with h5_type 2 open
                    // a BaseCommonH5Pop here without calling back. All others go to
                    // callEnterActivity with appUrl.
                    if (bean.isShowWebView) {
                        callBack?.callActivityWebPop(bean.getId33Type49DataBean())
                    } else {
                        if (bean.h5_type == 2) {//h5_type为2时以H5弹窗打开
                            val h5OtherOperateBean = H5OtherOperateBean()
                            BaseCommonH5Pop(context, appUrl, h5OtherOperateBean).showPopupWindow()
                            return@setOnBannerListener
                        }
                        callBack?.callEnterActivity(appUrl)
                    }
                } catch (e: Exception) {
                }
            }
        activitysBannerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // After any adapter change, one item or none stops the auto loop; the indicator is
                // then refreshed.
                if (banner.itemCount <= 1) banner.stop()
                banner.setIndicatorPageChange()
            }
        })
    }


    /**
     * 设置Activity信息
     */
    fun setChatRoomActivityInfo(
        chatRoomActivitysBean: ChatRoomActivitysBean,
        canShowActivity: Boolean
    ) {
        if (chatRoomActivitysBean.data == null || chatRoomActivitysBean.data.isEmpty()) {
            visibility = GONE
        } else {
            // Data is copied only into an empty list, so a later call keeps the first list. For
            // example, 2 stored items stay 2 even if 3 arrive, and only visibility is recomputed.
            if (listActivitys.isEmpty()) {
                //只初始化一次数据
                listActivitys.addAll(chatRoomActivitysBean.data)
                banner.setStartPosition(1)
                banner.setDatas(listActivitys).start()
            }
            //部分房间类型不展示活动
            if (mTypeid != 23 &&
                mTypeid != 46 &&
                mTypeid != 48 &&
                !RoomConditionUtils.isChorusRoom(mTypeid) /* 合唱房间 */ &&
                canShowActivity &&
                !ifCloseActivitys) {
                // The banner is shown only when the room type is not 23, 46, 48 or a chorus room,
                // the caller allows it and the user has not closed it; otherwise visibility is
                // left unchanged, not set to GONE.
                visibility = VISIBLE
            }
        }
        // Published even when the incoming data was empty, so the cache then holds whatever the
        // list already contains.
        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST,
            listActivitys)
    }

    /**
     * 初始化Banner 设置Banner数据
     */
    fun initBannerAndSetData(
        lifecycleOwner: LifecycleOwner,
        mTypeid: Int,
        callBack: ClickBannerCallBack?,
        chatRoomActivitysBean: ChatRoomActivitysBean,
    ) {
        //做初始化Banner
        buildActivityBanner(lifecycleOwner, mTypeid, callBack)
        // Follows the same loading rule as setChatRoomActivityInfo, but when data is present the
        // banner is made visible regardless of room type or an earlier close.
        if (chatRoomActivitysBean.data == null || chatRoomActivitysBean.data.isEmpty()) {
            visibility = GONE
        } else {
            if (listActivitys.isEmpty()) { //只初始化一次数据
                listActivitys.addAll(chatRoomActivitysBean.data)
                banner.setStartPosition(1)
                banner.setDatas(listActivitys).start()
            }
            visibility = VISIBLE
        }
        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST,
            listActivitys)
    }

    /**
     * 更新Activity
     * 已存在的活动：close == 0 刷新，否则移除；不存在则添加
     */
    fun upDataActivityInfo(json: String) {
        val mTypeId33Type2 = GsonUtil.fromJson(json, TypeId33Type2::class.java)
        //没带有svga和图片字段的推送不处理
        val data = mTypeId33Type2.data
        // Returns when data is missing or carries neither appsvga nor appimg; because && binds
        // tighter than ||, either field alone is enough to continue.
        if (data == null || TextUtils.isEmpty(data.appsvga) && TextUtils.isEmpty(data.appimg)) return
        var activitysIndex = - 1
        val size = listActivitys.size
        // Linear search for the first item with the same activityid; an index left at -1 means the
        // activity is new.
        for (i in 0 until size) {
            val activitysDataBean = listActivitys[i]
            if (activitysDataBean.activityid == mTypeId33Type2.data.activityid) {
                activitysIndex = i
                break
            }
        }
        //已存在的活动
        if (activitysIndex != - 1 && activitysIndex < listActivitys.size) {
            //未关闭则刷新
            if (mTypeId33Type2.data.close == 0) {
                //刷新数据
                listActivitys[activitysIndex] = mTypeId33Type2.data
                //刷新Banner
                activitysBannerAdapter.updateData(activitysIndex, mTypeId33Type2.data)
                //只要存在数据展示
                if (mTypeid != 23 &&
                    mTypeid != 46 &&
                    !RoomConditionUtils.isChorusRoom(mTypeid) /* 合唱房间 */ &&
                    ifCloseActivitys == false) {
                    // This check excludes only types 23 and 46 and chorus rooms, and does not
                    // consult canShowActivity, unlike setChatRoomActivityInfo.
                    visibility = VISIBLE
                }
            } else {
                //移除(关闭)
                activitysBannerAdapter.removeData(activitysIndex)
                //只要存在数据 展示
                if (!ifCloseActivitys) {
                    visibility = if (listActivitys.isNotEmpty()) VISIBLE else GONE
                }
            }
        } else {
            //添加
            if (listActivitys.isEmpty()) { //第一次添加
                // The first activity goes through setDatas and start, like the initial load; later
                // ones are appended through the adapter.
                listActivitys.add(mTypeId33Type2.data)
                banner.setStartPosition(1)
                banner.setDatas(listActivitys).start()
            } else {
                activitysBannerAdapter.addData(mTypeId33Type2.data)
            }
            //只要存在数据 展示
            if (mTypeid != 23 &&
                mTypeid != 46 && !RoomConditionUtils.isChorusRoom(mTypeid) /* 合唱房间 */ && !ifCloseActivitys) {
                visibility = VISIBLE
            }
        }
        // Runs for every push that passes the first check, so the cache follows each update,
        // addition and removal.
        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST,
            listActivitys)
    }

    fun release() {
    }
}
