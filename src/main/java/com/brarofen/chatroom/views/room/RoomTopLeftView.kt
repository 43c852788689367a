/*
 * Shows a room's title, its ID or online count, and a star-rating task indicator in the room's
 * top-left corner. initData stores the room type, cid and callback, registers with EventBus, and
 * fills the title and ID. It then either reuses the cached StarTaskBean on a same-room switch or
 * requests one through getCidNowStar. Every StarTaskBean, whether cached, fetched or pushed in a
 * type-25 Type33Message, goes through updateNowStar, which caches it, sets the star views and may
 * open an H5 popup or pass the URL to the callback. initData must run first, since it sets the
 * mCid used for requests and event filtering and registers the subscriber that
 * onDetachedFromWindow removes.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.NowStarMsgBean
import com.brarofen.chatroom.bean.StarTaskBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type113
import com.brarofen.chatroom.bean.typebean.TypeId33Type25
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.key.RoomCacheKey
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.socket.chatroom.message.Type33Message
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 房间左上角房间标题和今日之星任务view
 */
class RoomTopLeftView : ConstraintLayout {
    private lateinit var mTvTitle: TextView

    private lateinit var mTvRoomId: TextView

    /**
     * 今日之星星星
     */
    private lateinit var mViewStar: XLHRatingBar

    /**
     * 今日明星任务加分icon
     */
    private lateinit var mViewShowStarTask: View

    /**
     * Type 5 hides the ID and star views, shrinks the title to 15dp and skips all star task
     * loading.
     */
    private var mTypeId = 0

    /**
     * Used only to forward the room-pet URL; cleared on detach.
     */
    private var mCallBack: ComRoomViewCallBack? = null

    /**
     * 房间号
     */
    private var mCid = 0

    /**
     * 是否为同一房间切换
     */
    private var mSameRoomChanged = false

    /**
     * Keeps the last task popup so a new one replaces it instead of stacking on top.
     */
    private var baseTastH5Pop: BaseCommonH5Pop? = null
    /**
     * Compared against the platform string each time it is read: "124" and "64" get their own
     * layouts, and every other platform gets the default one.
     */
    private val viewLayoutId: Int
        private get() = if ("124" == PlatformUtil.getPlatform()) {
            R.layout.layout_room_top_left_view_ly
        } else if ("64" == PlatformUtil.getPlatform()) {
            R.layout.layout_room_top_left_view_music
        } else {
            R.layout.layout_room_top_left_view
        }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, set: AttributeSet?) : this(context, set, -1) {}
    /**
     * Inflation happens here, so the lateinit views are set once any constructor returns; the
     * shorter constructors pass null attrs and -1 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setContentView()
    }

    private fun setContentView() {
        // Inflating with this view as root attaches the layout's children directly, so each of the
        // three layouts must contain all four ids that initView looks up.
        LayoutInflater.from(context).inflate(viewLayoutId, this)
        initView()
        initListener()
    }

    private fun initListener() {
        // A click fetches with source 1, so the H5 popup may open; source 0 loads never open it.
        mViewShowStarTask.setOnClickListener { getCidNowStar(1) }
    }

    fun initView() {
        mTvTitle = findViewById(R.id.tv_titlebar_title)
        mTvRoomId = findViewById(R.id.tv_room_id)
        mViewStar = findViewById(R.id.view_star)
        //今日明星任务加分icon
        mViewShowStarTask = findViewById(R.id.view_show_star_task)
    }

    fun initData(
        typeId: Int, floatWindowOpen: Boolean,
        sameRoomChanged: Boolean,
        webRoomDetailsBean: WebRoomDetailsBean,
        callBack: ComRoomViewCallBack?
    ) {
        mTypeId = typeId
        mCid = webRoomDetailsBean.data?.cid ?: 0
        mSameRoomChanged = sameRoomChanged
        mCallBack = callBack
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (typeId == 5) {
            mTvRoomId.visibility = GONE
            mViewStar.visibility = GONE
            //今日明星任务加分icon
            mViewShowStarTask.visibility = GONE
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        //设置房间的标题
        updateRoomTitle(webRoomDetailsBean.data?.title ?: "")
        //设置房间号
        updateRoomId(floatWindowOpen, webRoomDetailsBean)
        //check任务
        if (mTypeId!=5){
            // Reads the same MAP_STAR_TASK key that updateNowStar writes.
            val cacheStarTask= ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_STAR_TASK, StarTaskBean::class.java)
            if (mSameRoomChanged && cacheStarTask!=null) {
                // Source 0 reuses the cached stars without reopening a popup that may already have
                // been shown.
                cacheStarTask.source = 0
                updateNowStar(cacheStarTask)
            }else{
                getCidNowStar(0)
            }

        }

    }

    /**
     * 更新房间左上角的标题
     */
    fun updateRoomTitle(roomTitle: String) {
        //平台124：标题大于8个字时只显示前8个字
        if (PlatformUtil.getPlatform() == "124"&&roomTitle.length>8){
            // For example, a 10-character title shows only its first 8 UTF-16 chars.
            mTvTitle.text = roomTitle.substring(0,8)
        }else{
            mTvTitle.text = roomTitle
        }

    }

    /**
     * 更新房间的id
     */
    fun updateRoomId(floatWindowOpen:Boolean,webRoomDetailsBean: WebRoomDetailsBean) {
        //平台124：房间号位置显示当前房间在线人数
        if (PlatformUtil.getPlatform()=="124"){
            if (floatWindowOpen){
                // With the floating window open, the stored count under "Curent_Room_Number" wins,
                // and the bean's number is only the fallback.
                var currentNumber= MmkvDataUtils.getInstance().readInt("Curent_Room_Number",webRoomDetailsBean.data?.number ?:0)
                mTvRoomId.text = currentNumber.toString()+" 在线"
            }else{
                mTvRoomId.text = (webRoomDetailsBean.data?.number?:0).toString() + " 在线"
            }

        }else{
            //默认 房间号显示ID
            var vipId = webRoomDetailsBean.data?.vipid ?: 0
            // A vipid of 0 or less, or a missing one, falls back to the cid; for example, vipid 0
            // and cid 1234 show "ID 1234".
            if (vipId <= 0) vipId = webRoomDetailsBean.data?.cid ?: 0
            mTvRoomId.text = "ID $vipId"
        }
    }

    /**
     * 更新明星任务
     */
    fun updateNowStar(dataBean: StarTaskBean) {
        // Any exception is printed and swallowed, leaving the views as they were when it was
        // thrown.
        try {
            //缓存 今日明星
            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_STAR_TASK,dataBean)
            //隐藏明星任务的星星
            if (dataBean.show_star != 1) {
                // The cache write above runs before this check, so a hidden state is cached as
                // well.
                hideNowStar()
                return
            }

            mViewStar.visibility = VISIBLE
            // A max_star of 0 or less keeps the rating bar's current total.
            if (dataBean.max_star > 0) mViewStar.setCountNum(dataBean.max_star)

            mViewStar.setCountSelected(dataBean.new_star)
            mViewShowStarTask.visibility = VISIBLE
            //弹窗类型为2、有h5地址、非初始加载且非横屏时打开任务h5页面
            if (dataBean.h5_popup_type==2&&!TextUtils.isEmpty(dataBean.h5_url_new)&&dataBean.source!=0&&!SystemUtil.isHorizontalScreen()) {
                //是否打开房间宠物
                if (!dataBean.is_open_room_pet){
                    // The old popup is dismissed before its reference is overwritten, so it is not
                    // left showing.
                    baseTastH5Pop?.run {
                        if (isShowing)dismiss()
                    }
                    baseTastH5Pop = BaseCommonH5Pop(context,dataBean.h5_url_new,H5OtherOperateBean())
                    baseTastH5Pop?.showPopupWindow()
                }else{
                    // With the room-pet flag set, the URL goes to the callback instead of a popup;
                    // without a callback nothing opens.
                    mCallBack?.onOpenRoomPet(dataBean.h5_url_new)

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏明星任务的星星
     */
    fun hideNowStar() {
        // Platform 124 collapses the star with GONE, while others keep its space with INVISIBLE;
        // the task icon is always GONE.
        if (PlatformUtil.getPlatform() == "124") {
            mViewStar.visibility = GONE
        } else {
            mViewStar.visibility = INVISIBLE
        }
        mViewShowStarTask.visibility = GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type33Message(event: Type33Message?) {
        // obj3 must be a JSON string; a failed cast or bad JSON is caught below.
        if (event != null && event.obj3 != null) {
            try {
                val json = event.obj3 as String
                val jsonObject = JSONObject(json)
                val type = jsonObject.optInt("type")
                val cid = jsonObject.optInt("cid")
                if (type == 25 && cid == mCid) {
                    val task: StarTaskBean? = GsonUtil.fromJson(json, TypeId33Type25::class.java).data
                    if (task != null) {
                        // Pushed tasks are forced visible, and only popup type 2 gets source 1, so
                        // other types never open the popup.
                        task.show_star = 1
                        if (task.h5_popup_type == 2) {
                            task.source = 1
                        } else {
                            task.source = 0
                        }
                        updateNowStar(task)
                    }
                }else if (type == 113 && PlatformUtil.getPlatform() == "124") {
                    // On platform 124 the online count is replaced in place; missing data ends the
                    // handler.
                    val typeData= GsonUtil.fromJson(json,TypeId33Type113::class.java)?.data ?: return
                    mTvRoomId.text = typeData.number.toString()+" 在线"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取当前房间的今日之星
     */
    fun getCidNowStar(source: Int) {
        var service = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
        service.getCidNowStar("json", mCid.toString())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<NowStarMsgBean>() {
                override fun onNext(nowStarMsgBean: NowStarMsgBean) {
                    super.onNext(nowStarMsgBean)
                    // Skips view updates once the hosting Activity is finishing.
                    if (context == null || (context as? Activity)?.isFinishing == true) return
                    // A nonzero error or null data hides the stars instead of keeping stale
                    // values.
                    if (nowStarMsgBean.error != 0 || nowStarMsgBean.data == null) {
                        hideNowStar()
                        return
                    }
                    val task = nowStarMsgBean.data
                    // Stamping the caller's source lets updateNowStar decide whether the popup may
                    // open.
                    task.source = source
                    updateNowStar(task)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context as? Activity)?.isFinishing == true) return
                    // A failed request hides the stars.
                    hideNowStar()
                }
            })
    }

    fun getRoomTitle(): String {
        // Returns the trimmed displayed text, which on platform 124 may be the truncated title.
        return mTvTitle.text.toString().trim()
    }
    fun setComRoomViewCallBack(callBack: ComRoomViewCallBack) {
        mCallBack = callBack
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the callback and unregistering stops pushes reaching a detached view; initData
        // registers again if the view is reused.
        mCallBack = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
