/*
 * Hosts the Unity player in its own activity and layers native views over it: a loading image, a
 * small status dot, and two SVGA animation views (full screen and lower half). onCreate publishes
 * nativeCallUnity to UnityRoomProcessHelper and registers a listener on bridge key 0. onDestroy
 * removes that listener and clears the shared reference only if it still points at this instance.
 * Messages from Unity are handled on the UI thread: channel 11 hides the loading overlay, 18
 * queues an animation, and other channels go to UnityRoomProcessHelper.dispatch. Calls from the
 * main side arrive through main2UnityActivityCallback and either finish the activity or become
 * EventBus events.
 */
package com.brarofen.unity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.cocos.bean.FullScreenBeanGame
import com.brarofen.cocos.pop.GameWelcomeSVGAView
import com.unity3d.player.UnityPlayerActivity
import com.unity3d.player.bridge.UnityBridgeHelper
import com.unity3d.player.bridge.UnityDataListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import razerdp.basepopup.BasePopupSDK

class UnityActivity : UnityPlayerActivity() {

    /**
     * Loading image shown above Unity until channel 11 arrives; it is null only before
     * onCreateUnityTopContainer runs.
     */
    private var ivGamePlaceholderLoading: ImageView? = null
    /**
     * A 7dp dot in the top-right corner. Its background is swapped on channel 64 and it is hidden
     * on channel 11.
     */
    private var greenView: View? = null

    /**
     * Both SVGA views are created in onCreateUnityTopContainer, so the queue methods must not run
     * before that.
     */
    private lateinit var fullSVGAView: GameWelcomeSVGAView
    private lateinit var halfSVGAView: GameWelcomeSVGAView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound reference to this instance; onDestroy compares it with a fresh bound reference,
        // which is equal when the receiver and function match.
        UnityRoomProcessHelper.nativeCallUnity = this::nativeCallUnity
        //注册Unity事件监听器
        UnityBridgeHelper.addUnityListener(0, unityListenerInUnity)
        UnityBridgeHelper.log("Unity 进程", "---")
        //隐藏状态栏
        SystemUtil.hideStatusBar(this)
        //透明导航栏
        if (!SystemUtil.hasNav(this)) {
            SystemUtil.transNavigationBar(this)
        }
        //常亮屏幕
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Add order sets z-order: the loading image is at the bottom, then the dot, then the
     * full-screen SVGA view, with the half-screen view on top.
     */
    override fun onCreateUnityTopContainer(unityTopContainer: FrameLayout) {
        //初始化POP
        BasePopupSDK.getInstance().init(this)

        //Unity启动初始图
        ivGamePlaceholderLoading = ImageView(this)

        greenView = View(this)

        greenView?.let {
            it.background = ResUtil.getDrawable(R.drawable.room_bec5be_circle)
        }

        // The stored game id only matters when no theme image is usable. The !! holds because the
        // view was just created.
        handleGameThemeLoading(ivGamePlaceholderLoading!!, MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID ))
        ivGamePlaceholderLoading?.let {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            // Added without explicit params, so FrameLayout gives it MATCH_PARENT in both
            // directions and CENTER_CROP fills the container.
            unityTopContainer.addView(it)
        }

        greenView?.let {
            unityTopContainer.addView(it)
            // The cast works because FrameLayout.addView assigned FrameLayout.LayoutParams. The
            // edited params are reassigned at the end so the new size and margins take effect.
            val layoutParams: FrameLayout.LayoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = DimensionUtil.dp2px(7f)
            layoutParams.height = DimensionUtil.dp2px(7f)

            layoutParams.topMargin = DimensionUtil.dp2px(15f)
            layoutParams.rightMargin = DimensionUtil.dp2px(15f)

            // RIGHT gravity combined with the top and right margins places the dot 15dp in from
            // the top-right corner.
            layoutParams.gravity = Gravity.RIGHT

            it.layoutParams = layoutParams
        }

        //添加全屏svg动画View
        fullSVGAView = GameWelcomeSVGAView(this)
        unityTopContainer.addView(fullSVGAView)

        //添加半屏svg动画View
        halfSVGAView = GameWelcomeSVGAView(this)
        halfSVGAView.clearAllData()
        halfSVGAView.visibility = View.GONE

        // The half-screen view is half the screen height tall and sits 15% of the screen height
        // above the bottom. On a 2000px screen it is 1000px tall with a 300px bottom margin.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtil.screenHeight() / 2
        )

        layoutParams.bottomMargin = (DimensionUtil.screenHeight() * 0.15).toInt()
        layoutParams.gravity = Gravity.BOTTOM

        unityTopContainer.addView(halfSVGAView, layoutParams)

        //前台Service，防止Unity后台时被系统杀掉
        if (MmkvConfigUtils.getInstance().readBoolean("isSupportUnityService")) {
            KeepUnityForegroundService.startForegroundService(this)
        }
    }
    /**
     * Uses the stored theme image only when the theme id is positive, the path is non-empty and
     * the file decodes. Any failed check falls back to setFallbackGameLoading with the same ids.
     */
    private fun handleGameThemeLoading(target : ImageView,gameId: Int) {
        val themeId = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.LOAD_THEME_ID)
        val themeImgPath = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.LOAD_THEME_IMG_PATH)
        if (themeId <= 0) {
            setFallbackGameLoading(target,themeId,gameId)
            return
        }
        if (themeImgPath.isEmpty()) {
            setFallbackGameLoading(target,themeId,gameId)
            return
        }
        // decodeFile returns null instead of throwing when the file is missing or is not an image,
        // and the next check handles that.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(themeImgPath)
        if (bitmap == null) {
            setFallbackGameLoading(target,themeId,gameId)
            return
        }
        target.setImageBitmap(bitmap)
    }

    /**
     * 异常兜底：主题加载图不可用时使用默认加载图
     */
    private fun setFallbackGameLoading(target : ImageView, themeId:Int, gameId: Int){
        if (gameId == 90000) { //换装不设置主题
            target.setImageResource(R.drawable.icon_dress_up_loading)
            return
        }
        if (themeId > 0
            && PlatformUtil.isUseNewWolfUiUMenCode()
        ) {
            if (themeId == 7700001) {
                target.setImageResource(R.drawable.bg_game_loading_theme_7700001)
            }
            else {
                target.setImageResource(R.drawable.icon_3dwolf_loading)
            }
            return
        }
        // default
        target.setImageResource(R.drawable.icon_3dwolf_loading)
    }

    override fun onServiceConnected() {
        // Sends method type 30000 through unity2Main each time the service connection is reported.
        unity2Main(30000)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (MmkvConfigUtils.getInstance().readBoolean("isSupportUnityService")) {
            KeepUnityForegroundService.stopService()
        }
        UnityBridgeHelper.removeUnityListener(0)
        // Leaves the hook alone if a newer instance has already replaced it.
        if (UnityRoomProcessHelper.nativeCallUnity == this::nativeCallUnity) {
            UnityRoomProcessHelper.nativeCallUnity = null
        }
    }

    override fun main2UnityActivityCallback(methodType: Int, action: String, paramsJson: String?) {
        // All work runs on the main thread. "finishActivity" is tested before methodType, so it
        // finishes whatever the type is.
        runOnUiThread(Runnable {
            if ("finishActivity" == action) {
                if (MmkvConfigUtils.getInstance().readBoolean("isSupportUnityService")) {
                    KeepUnityForegroundService.stopService()
                }
                finish()
                return@Runnable
            }
            // Types 30001 and 30002 re-post the raw JSON as a BaseEvenTagBean carrying the same
            // type. Types other than these and 30003 are ignored.
            if (methodType == 30001) {
                val event = BaseEvenTagBean(30001)
                event.messageStr = paramsJson
                EventBus.getDefault().post(event)
            } else if (methodType == 30002) {
                val event = BaseEvenTagBean(30002)
                event.messageStr = paramsJson
                EventBus.getDefault().post(event)
            } else if (methodType == 30003) {
                // A null or empty payload is skipped. Malformed JSON is caught and logged, so
                // nothing is dispatched.
                if (!paramsJson.isNullOrEmpty()) {
                    try {
                        val jsonObject =  JSONObject(paramsJson)
                        // Payloads of type 30003 are dispatched under channel id 16.
                        UnityRoomProcessHelper.dispatch(this,16,jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        })
    }

    private val unityListenerInUnity = UnityDataListener { channelID: Int, msg: String? ->
        runOnUiThread {
            // msg is parsed before the switch, so every channel must send a JSON string, even 11,
            // which does not use the result.
            val jsonObject = JSONObject(msg!!)
            when (channelID) {
                //开场动效完成
                11 -> {
                    ivGamePlaceholderLoading?.let {
                        // The image hides 300ms later, while the dot hides at once.
                        it.postDelayed({ it.visibility = View.GONE }, 300)
                    }
                    greenView?.let { it.visibility = View.GONE }
                }
                //进入房间
                64 -> {
                    greenView?.let {
                        // The dot switches to the other circle drawable before the room event is
                        // forwarded.
                        it.background = ResUtil.getDrawable(R.drawable.room_29e71b_circle)
                    }
                    UnityRoomProcessHelper.dispatch(this, channelID, JSONObject(msg!!))
                }
                18 -> {
                    try {
                        // A missing key gives "" from optString, which the queue methods drop, and
                        // false from optBoolean, which routes to the half-screen queue.
                        val svgaPath = jsonObject.optString("svgaPath")
                        val attrStr = jsonObject.optString("attrStr")
                        val isFullSvga = jsonObject.optBoolean("isFullSvga")
                        val isFit = jsonObject.optBoolean("isFit")
                        val isCar = jsonObject.optBoolean("isCar")
                        if (isFullSvga) {
                            // Only the full-screen queue receives isCar.
                            addFullSvgaToAnimQueue(svgaPath, attrStr, isFit,isCar)
                        } else {
                            addSvgaToAnimQueue(svgaPath, attrStr, isFit)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                //房间监听事件
                else ->
                {
                    UnityRoomProcessHelper.dispatch(this, channelID, JSONObject(msg!!))
                }
            }
        }
    }

    /**
     * 全屏 svga 动画队列
     */
    private fun addFullSvgaToAnimQueue(svgnPath: String?, attrStr: String?, isFit:Boolean, isCar: Boolean) {
        // Drops the request when the path is empty or the activity is destroyed. Attribute-parse
        // failures are logged, and the animation still queues without attributes. The outer try
        // also catches errors from building the bean or from addData.
        try {
            if (TextUtils.isEmpty(svgnPath) || isDestroyed) {
                return
            }

            var attributeNums: List<FullScreenBeanGame.AttrBean?>? = null
            try {
                attributeNums = GsonUtil.json2List(
                    attrStr,
                    FullScreenBeanGame.AttrBean::class.java
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val fullScreenBean = FullScreenBeanGame()
            fullScreenBean.pathSvga = svgnPath
            fullScreenBean.isFit = isFit
            fullScreenBean.isCar = isCar
            // The list is assigned only when non-empty; otherwise the bean keeps its own default.
            if (!attributeNums.isNullOrEmpty()) {
                fullScreenBean.list = attributeNums
            }

            fullSVGAView.addData(
                fullScreenBean,
                SVGAParser.shareParser()
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 半屏 svga 动画队列
     */
    private fun addSvgaToAnimQueue(svgnPath: String?, attrStr: String?, isFit:Boolean) {
        // Same steps as the full-screen queue, but without isCar and without an outer try, so an
        // addData exception reaches the catch in the channel 18 handler.
        if (TextUtils.isEmpty(svgnPath) || isDestroyed) {
            return
        }

        var attributeNums: List<FullScreenBeanGame.AttrBean?>? = null
        try {
            attributeNums = GsonUtil.json2List(
                attrStr,
                FullScreenBeanGame.AttrBean::class.java
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val fullScreenBean = FullScreenBeanGame()
        fullScreenBean.pathSvga = svgnPath
        fullScreenBean.isFit = isFit
        if (!attributeNums.isNullOrEmpty()) {
            fullScreenBean.list = attributeNums
        }

        halfSVGAView.addData(
            fullScreenBean,
            SVGAParser.shareParser()
        )
    }

}
