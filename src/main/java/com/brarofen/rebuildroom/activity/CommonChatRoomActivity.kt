/*
 * Hosts a chat room screen: onCreate reads a RoomExtraBean from the intent, restores its room
 * details from MMKV when the activity is being rebuilt from saved state, clears the message queues
 * and adds a CommonChatFragment that receives the bean and a rebuild flag. Key events, and
 * activity results with request code 1000, are passed on to that fragment. The activity also
 * manages four kinds of floating view (game, main task, activity banner, wish list), each kept in
 * a field so repeated add calls reuse a view that still exists. Teardown is split: finish releases
 * the KTV player for some room types, onPause removes three floating views when finishing, and
 * onDestroy stops the IM service when the activity is not finishing.
 */
package com.brarofen.rebuildroom.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.imuxuan.floatingview.MagnetViewListener
import com.imuxuan.floatingview.OnTouchUpDownListener
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatRoomActivitysBean
import com.brarofen.chatroom.bean.GameFloatViewBean
import com.brarofen.chatroom.bean.HasGoTeamBean
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.room.RoomExtraBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.fragment.CommonChatFragment
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.message.MessageListUtils
import com.brarofen.chatroom.views.ClickBannerCallBack
import com.brarofen.chatroom.views.floating.ActivitysBannerFloatingView
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView
import com.brarofen.chatroom.views.floating.MainTaskFloatingView
import com.brarofen.chatroom.views.floating.TwFloatingMagnetView
import com.brarofen.chatroom.views.floating.WishListFloatingView
import java.lang.ref.WeakReference
import java.util.HashMap
import timber.log.Timber

class CommonChatRoomActivity : BaseRoomActivity() {

    /**
     * True only when onCreate received a saved bundle holding screenOrientationChange, which
     * onSaveInstanceState always writes as true, so it marks a rebuilt activity; it is passed to
     * the fragment as InitByPageResume.
     */
    var booRedrawRoom: Boolean = false
    /**
     * Created together with the activity, so the field is never null and each call made through it
     * reaches this same instance.
     */
    var commonChatFragment: CommonChatFragment = CommonChatFragment() //普通聊天室fragment
    /**
     * Weak references can be cleared by the garbage collector, so the add methods treat an empty
     * reference like a missing one and build a new view.
     */
    private var mainTaskFloatingView: WeakReference<MainTaskFloatingView>? = null //主任务小窗口
    /**
     * Held strongly; while it is non-null, addGameFloatView does nothing, and removeGameFloatView
     * resets it to null.
     */
    private var gameChatRootFloatingView: GameChatRootFloatingView? = null //游戏小窗口
    private var activitysBannerFloatingView: WeakReference<ActivitysBannerFloatingView>? =
        null//直播间活动标签view

    private var wishListFloatingView: WeakReference<WishListFloatingView>? = null

    var mRoomExtraBean: RoomExtraBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        StatusBarUtil.setDarkMode(this)
        setContentView(R.layout.activity_common_chat)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A first launch has a null bundle, which gives false here.
        booRedrawRoom = savedInstanceState?.getBoolean("screenOrientationChange", false) == true
        //重置房间IM的消息队列
        MessageListUtils.getInstance().clearMessageList()
        //重置IM的消息队列
        ScreenShareFloatWindowUtils.getInstance().clearMessage()
        // Registers with AppManager only if no instance of this class is already recorded there,
        // so a second instance is not added.
        if (!AppManager.getAppManager().activityClassIsLive(CommonChatRoomActivity::class.java)) {
            AppManager.getAppManager().addActivity(this)
        }
        // Null when the extra is missing, which leads to the toast-and-finish branch below.
        mRoomExtraBean = intent.getSerializableExtra("RoomExtraBean") as RoomExtraBean?
        if (mRoomExtraBean != null) {
            if (booRedrawRoom) {
                // On a rebuild the bean may lack its room details, so they are parsed from the
                // JSON cached under MMKV_ROOM_DETAILS; a null or empty cache leaves them null.
                if (mRoomExtraBean!!.roomDetailsBean == null) {
                    //找回bean对象
                    val roomDetailsBean =
                        MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS)
                    if (roomDetailsBean != null && roomDetailsBean.isNotEmpty()) {
                        val mWebBaseChatRoomBean: WebRoomDetailsBean =
                            GsonUtil.fromJson(
                                roomDetailsBean,
                                WebRoomDetailsBean::class.java
                            )
                        mRoomExtraBean!!.roomDetailsBean = mWebBaseChatRoomBean
                    }
                }
                // Runs only on a rebuild and only for a typeId of zero or more; -1 skips the call.
                if (mRoomExtraBean!!.typeId > -1) {
                    ChatRoomUtils.getAppStatusInitArgo(this, mRoomExtraBean!!.typeId, mRoomExtraBean!!.channelName)
                }
            }
            KtvMusicPlayer.getInstance().init()
            //重置表白推送消息
            ChatRoomUtils.resetConfessionMsgIndex()
            // The fragment gets the bean, possibly with restored details, plus the rebuild flag.
            val bundle = Bundle()
            bundle.putSerializable("RoomExtraBean", mRoomExtraBean)
            bundle.putBoolean("InitByPageResume", booRedrawRoom)
            commonChatFragment.setArguments(bundle)
            addFragment(R.id.fragment_container, commonChatFragment, "CommonChatFragment")
        } else {
            // onCreate runs on the UI thread, so runOnUiThread runs this block at once and the
            // activity finishes without adding a fragment.
            runOnUiThread {
                BaseToastUtils.getInstance().showToast("数据异常，请重新进入房间")
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Only hands the new intent to the IM service's checkNotifyMsg when that service is
        // available; the intent is not stored with setIntent, and the room is not reloaded.
        ARouterUtil.navigationImService()?.checkNotifyMsg(this, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code stop at the activity and never reach the fragment.
        if (requestCode == 1000) {
            commonChatFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The super call is reached only if the fragment's onKeyDown yields null.
        return commonChatFragment?.onKeyDown(keyCode, event)
            ?: super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
        try {
            mRoomExtraBean?.let {
                // The page name becomes small_room for typeId 5 and room for every other type;
                // with no bean, nothing is set.
                ReportEvenUtils.setPageName(if (mRoomExtraBean!!.typeId == 5) "small_room" else "room")
            }
            //特定渠道下进入房间时停止首页背景音乐
            if (PlatformUtil.getPlatform() == "124" && ARouterUtil.navigationLeYuanLoginService() != null) {
                // Runs only when the platform id equals "124" and the login service exists. Any
                // exception in this block is swallowed so that resuming goes on.
                ARouterUtil.navigationLeYuanLoginService()?.flushBGMState(false)
                HomeBgmUtils.getInstance()!!.stopBgSoundPlay()
            }
        }catch (e:java.lang.Exception){}

    }

    override fun finish() {
        super.finish()
        mRoomExtraBean?.let {
            val typeId: Int = mRoomExtraBean!!.typeId
            val live: Int = mRoomExtraBean!!.live
            //离开直播主界面回收资源。
            if ((typeId == 5 && live == 6) || typeId == 41 || typeId == 42) {
                KtvMusicPlayer.getInstance().unregisterPlayerObserver()
                KtvMusicPlayer.getInstance().destory()
            }
        }
    }

    /**
     * 是否显示活动视图
     */
    val activeStatus: Boolean
        get() = commonChatFragment?.showActiveView
            ?:false


    override fun onDestroy() {
        super.onDestroy()
        // Called directly only if the fragment manager has not already destroyed and detached it.
        if (commonChatFragment.isAdded) {
            commonChatFragment.onDestroy()
        }
        // A destroy that is not a finish means the activity will be rebuilt, so the IM service is
        // shut down here before that happens.
        if (!isFinishing) {
            ARouterUtil.navigationImService()?.onDestory()
        }
    }

    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the flag on every save so the next onCreate reads booRedrawRoom as true.
        outState.putBoolean("screenOrientationChange", true)
    }

    fun toast(res: Int) {
        runOnUiThread { BaseToastUtils.getInstance().showToast(res) }
    }

    fun toast(msg: String?) {
        runOnUiThread { BaseToastUtils.getInstance().showToast(msg) }
    }

    protected fun addFragment(idRes: Int, fragment: Fragment?, tag: String?) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // A null fragment throws here. commit is asynchronous, so the fragment is not yet attached
        // when onCreate returns.
        fragmentTransaction.add(idRes, fragment!!, tag)
        fragmentTransaction.commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * visible, invisible and gone give every view passed the same visibility; INVISIBLE keeps the
     * view's layout space, GONE releases it.
     */
    fun visible(vararg views: View) {
        for (view in views) {
            view.visibility = View.VISIBLE
        }
    }

    fun invisible(vararg views: View) {
        for (view in views) {
            view.visibility = View.INVISIBLE
        }
    }

    fun gone(vararg views: View) {
        for (view in views) {
            view.visibility = View.GONE
        }
    }

    /**
     * 添加游戏小窗口入口
     */
    fun addGameFloatView(
        hasGoTeamBean: HasGoTeamBean?,
        onClickFloatView: GameChatRootFloatingView.OnClickFloatView?
    ) {
        // At most one game view exists, and none is made while finishing; hasGoTeamBean and
        // onClickFloatView must be non-null or the !! checks throw.
        if (gameChatRootFloatingView == null && !isFinishing) {
            gameChatRootFloatingView = GameChatRootFloatingView(
                this,
                hasGoTeamBean!!,
                onClickFloatView!!
            )
            FloatingView.get().customView(gameChatRootFloatingView)
                .listener(object :
                    MagnetViewListener {
                    override fun onRemove(magnetView: FloatingMagnetView) {
                        Timber.e("onRemove")
                    }

                    override fun onClick(magnetView: FloatingMagnetView) {
                        Timber.e("onClick")
                        // A tap on the floating view joins the team room through the caller's
                        // callback.
                        onClickFloatView?.joinTeamRoom()
                    }
                })
                .setOnTouchViewListener(object : OnTouchUpDownListener {
                    // Releasing a touch closes the view, and pressing it opens it again.
                    override fun onUp() {
                        gameChatRootFloatingView?.close()
                    }

                    override fun onDown() {
                        gameChatRootFloatingView?.open()
                    }
                })
                .isOnlyBackLeft(true)
                .attach(this)


        }
    }

    /**
     * 移除游戏小窗口入口
     */
    fun removeGameFloatView() {
        if (gameChatRootFloatingView != null) {
            // Removes whatever view the FloatingView singleton currently holds; clearing the field
            // lets the next add call build a fresh one.
            FloatingView.get().remove()
            gameChatRootFloatingView = null
        }
    }



    /**
     * 添加主任务小窗口
     */
    fun addMainTaskFloatView(
        data: MainTaskInfo?,
        marginBottom: Int,


        onClickFloatView: MainTaskFloatingView.OnClickFloatView
    ) {
        if (!isFinishing) {
            // A view is built only when none is alive, so marginBottom has an effect only on the
            // call that creates it.
            if (mainTaskFloatingView == null || mainTaskFloatingView?.get() == null) {
                //初始化
                val floatView =
                    MainTaskFloatingView(this, marginBottom)

                floatView.setOnTouchUpDownListener(object : OnTouchUpDownListener {
                    override fun onUp() {
                        onClickFloatView.onEventUp()
                    }

                    override fun onDown() {
                        onClickFloatView.onEventDown()
                    }
                })
                //加到最顶层
                attachFloatingMagnetView2RelativeLayout(floatView, true)
                mainTaskFloatingView = WeakReference(floatView)
            }

            /**
             * 设置view数据
             */

            if (data == null || !data.has_task) {
                removeMainTaskFloatView()
            } else {
                mainTaskFloatingView?.get()?.let {
                    it.setMainTaskData(data)
                }
            }
        }
    }

    /**
     * 移除主任务小窗口
     */
    fun removeMainTaskFloatView() {
        // Acts only while the view is still alive; if it was collected, the field keeps its empty
        // reference, which the add method treats as missing.
        mainTaskFloatingView?.get()?.let {
            detachFloatingMagnetViewFromRelativeLayout(it)
            mainTaskFloatingView = null
        }
    }

    /**
     * 活动标签入口
     * @param mTypeid  房间类型id
     * @param callBack  点击事件回调
     */
    fun initActivitysBannerFloatView(
        mTypeid: Int,
        callBack: ClickBannerCallBack?,
        chatRoomActivitysBean: ChatRoomActivitysBean?,
        marginTop:Int
    ) {
        if (!isFinishing) {

            // This banner goes onto the window's content FrameLayout, not onto rl_room_all, and
            // marginTop counts only when the view is created.
            if (activitysBannerFloatingView == null || activitysBannerFloatingView?.get() == null) {
                val floatView =
                    ActivitysBannerFloatingView(this,marginTop)
                //加到最顶层
                attachFloatingMagnetView(floatView, true)
                activitysBannerFloatingView = WeakReference(floatView)
            }
            if (activitysBannerFloatingView?.get() != null) {
                // chatRoomActivitysBean must be non-null here, or the !! check throws.
                activitysBannerFloatingView?.get()?.initBannerAndSetData(this, mTypeid, callBack, chatRoomActivitysBean!!)
            }
        }
    }


    /**
     * 更新活动标签
     */
    fun updateActivitysBanner(data: String?) {
        if (activitysBannerFloatingView?.get() != null) {
            // data must be non-null only while a banner view is alive; with no view the call is
            // ignored.
            activitysBannerFloatingView?.get()?.upDataActivityInfo(data!!)
        }
    }

    /**
     * 移除活动标签
     */
    fun removeActivitysBannerFloatView() {
        activitysBannerFloatingView?.get()?.let {
            detachFloatingMagnetView(it)
            activitysBannerFloatingView = null
        }
    }


    /**
     * 显示愿望单
     */
    fun initWishListBannerFloatView(mTypeid: Int) {
        if (isFinishing) {
            return
        }
        // Only room types 7, 30, 32, 39 and 44 get a wish list; for any other type nothing is
        // created. A view that is still alive is reused and the method returns.
        if (mTypeid == 7 || mTypeid == 30 || mTypeid == 32 || mTypeid == 39 || mTypeid == 44) {
            if (wishListFloatingView != null) {
                if (wishListFloatingView!!.get() != null) {
                    return
                }
            }
            val floatView =
                WishListFloatingView(this, this)
            //加到最顶层
            attachFloatingMagnetView2RelativeLayout(floatView, true)
            wishListFloatingView = WeakReference(floatView)

        }

    }

    fun updateWishListBanner(mTypeid: Int, wishListData: String?) {
        // Creates the view first when the type allows it, so for other types with no existing view
        // the data is dropped.
        initWishListBannerFloatView(mTypeid)
        wishListFloatingView?.get()?.let {
            it.setWishBannerData(wishListData)
        }
    }
    fun updateGameFloatViewData(gameFloatViewBean: GameFloatViewBean?){

    }
    /**
     * 移除愿望单
     */
    fun removeWishListFloatView() {
        wishListFloatingView?.get()?.let {
            detachFloatingMagnetViewFromRelativeLayout(it)
            wishListFloatingView = null
        }
    }

    /**
     * Returns whether a game view existed to take the new vertical range.
     */
    fun setGameFloatingViewRange(floatViewMinY: Int, floatViewMaxY: Int):Boolean{
        return if (gameChatRootFloatingView!=null){
            gameChatRootFloatingView!!.setFloatViewRange(floatViewMinY, floatViewMaxY)
            true
        }else{
            false
        }

    }

    override fun onPause() {
        super.onPause()
        // Only a finishing pause removes these three views; the game view is not removed here.
        if (isFinishing) {
            //销毁小窗口
            removeMainTaskFloatView()
            removeWishListFloatView()
            removeActivitysBannerFloatView()
        }
    }

    /**
     * 获取Activity的根ViewGroup
     */
    private val activityRoot: FrameLayout
        get() = window.decorView.findViewById(android.R.id.content) as FrameLayout

    /**
     * Moves the view under rl_room_all: nothing happens if it is already a child there, and
     * otherwise it is first removed from any other parent, since a View can have only one parent
     * and addView throws if it already has one.
     */
    fun attachFloatingMagnetView2RelativeLayout(
        mEnFloatingView: TwFloatingMagnetView?,
        isOnlyLeft: Boolean
    ) {
        val activityRoot = findViewById<RelativeLayout>(R.id.rl_room_all)
        if (activityRoot != null && mEnFloatingView != null) {
            if (mEnFloatingView.parent !== activityRoot) {
                if (mEnFloatingView.parent != null) {
                    val parent = mEnFloatingView.parent as ViewGroup
                    parent.removeView(mEnFloatingView as View)
                }
                activityRoot.addView(mEnFloatingView as View)
            }
        }
    }


    fun detachFloatingMagnetViewFromRelativeLayout(mEnFloatingView: TwFloatingMagnetView?) {
        val activityRoot = findViewById<RelativeLayout>(R.id.rl_room_all)
        if (mEnFloatingView != null && activityRoot != null) {
            // Removal is attempted only while the view is attached to a window.
            if (ViewCompat.isAttachedToWindow(mEnFloatingView as View)) {
                activityRoot!!.removeView(mEnFloatingView as View)
            }
        }
    }

    /**
     * Works like attachFloatingMagnetView2RelativeLayout, but targets the content FrameLayout.
     */
    fun attachFloatingMagnetView(mEnFloatingView: TwFloatingMagnetView?, isOnlyLeft: Boolean) {
        val activityRoot = activityRoot
        if (activityRoot != null && mEnFloatingView != null) {
            if (mEnFloatingView.parent !== activityRoot) {
                if (mEnFloatingView.parent != null) {
                    val parent = mEnFloatingView.parent as ViewGroup
                    parent.removeView(mEnFloatingView as View)
                }
                activityRoot.addView(mEnFloatingView as View)
            }
        }
    }


    fun detachFloatingMagnetView(mEnFloatingView: TwFloatingMagnetView?) {
        val activityRoot = activityRoot
        if (mEnFloatingView != null && activityRoot != null) {
            if (ViewCompat.isAttachedToWindow(mEnFloatingView as View)) {
                activityRoot!!.removeView(mEnFloatingView as View)
            }
        }
    }


    /**
     * Reports the message under the GlideMemoryTrim event; a failing report only prints its stack
     * trace.
     */
    private fun addReport(msg: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["msg"] = msg
            ReportEvenUtils.reportEven("GlideMemoryTrim", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
