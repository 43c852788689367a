/*
 * Handles Unity messages on the main side through one listener registered under key 1 by register
 * and removed by unRegister. Channel 4 clears stored room and theme values, routes by routeType
 * and then tells the Unity activity to finish. Channels 30001 and 30002 start
 * UnityTransHelperActivity with the method type, and 30002 also passes the raw JSON. Channel 30000
 * posts two EventBus events, and startUnityActivity launches UnityActivity from the application
 * context.
 */
package com.brarofen.unity

import android.content.Intent
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.game.utils.WebGameCallNativeMethodUtils
import com.unity3d.player.bridge.UnityBridgeHelper
import com.unity3d.player.bridge.UnityDataListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object UnityRoomMainHelper {

    private val unityListerInMain =
        UnityDataListener { channelID, msg ->
            val jsonObject = if (!msg.isNullOrEmpty()) JSONObject(msg!!) else JSONObject()
            when (channelID) {
                4 -> {
                    // Reset to -1 or "" before routing. UnityActivity treats a non-positive
                    // LOAD_THEME_ID or an empty path as having no theme image.
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, -1)
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, -1)
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, -1)
                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ROOM_AREA, "")
                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_TRANSPARA, "")
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, -1)
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ENTRANCE_TYPE, -1)
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PCID, -1)
                    // 用于进入游戏后判断是否展示主题加载页
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.LOAD_THEME_ID, -1)
                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, "")
                    val routeType = jsonObject.optString("routeType")
                    // optString yields "" for a missing key and the text "null" for a JSON null,
                    // so both take the chat-room route.
                    if (routeType.isNullOrEmpty() || routeType == "null" || routeType == "chatRoom") {
                        //回到语音房间
                        val typeId = jsonObject.optInt("typeId")
                        val channelName = jsonObject.optString("channelName")
                        val showFloatingWindow = jsonObject.optBoolean("ifShowFloatingWindow")
                        // tableId defaults to -1 when absent; typeId defaults to 0.
                        val micUid = jsonObject.optInt("tableId",-1)
                        // Without a channel name nothing is opened, but the Unity activity is
                        // still finished below.
                        if (!channelName.isNullOrEmpty() && channelName != "null") {
                            WebGameCallNativeMethodUtils.backAndroidRoom(null,channelName,typeId,showFloatingWindow,micUid)
                        }
                    } else if (routeType == "imP2PMessage") {
                        //点击私信
                        val userId = jsonObject.optString("userId")
                        ARouterUtil.navigationImService()
                            .startP2PMessageActivity(false, userId)
                    } else if (routeType == "logout") {
                        logoutAccount()
                    }
                    // Runs for every routeType, including unrecognised ones.
                    UnityBridgeHelper.callUnityActivity(channelID, "finishActivity")
                }
                30001 -> {
                    val intent = Intent(AppContext.mAppContext, UnityTransHelperActivity::class.java)
                    // NEW_TASK is required because the start comes from the application context
                    // rather than an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("methodType", channelID)
                    AppContext.mAppContext.startActivity(intent)
                }
                30002 -> {
                    val intent = Intent(AppContext.mAppContext, UnityTransHelperActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("methodType", channelID)
                    intent.putExtra("json",msg)
                    AppContext.mAppContext.startActivity(intent)
                }
                30000 -> {
                    EventBus.getDefault().post(EvenTagBean(6603))
                    EventBus.getDefault().post(EvenTagBean(5044))
                }
            }
        }

    /**
     * Shows a toast and posts event 5004; nothing else is cleared here.
     */
    private fun logoutAccount() {
        BaseToastUtils.getInstance()
            .showToast("你的账号正在其他设备登录，当前账号已退出")
        EventBus.getDefault().post(EvenTagBean(5004))
    }

    /**
     * 调起Unity
     */
    @JvmStatic
    fun startUnityActivity() {
        // Adds the chat room service's listener before the activity starts; the safe call skips
        // this when the service is absent.
        ARouterUtil.navigationChatRoomService()?.addUnityDataRoomMainHelperListener()
        val intent = Intent(AppContext.mAppContext, UnityActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        // Forwards AppUtil.examine as the "examine" extra.
        intent.putExtra("examine", AppUtil.examine)
        AppContext.mAppContext.startActivity(intent)
    }

    @JvmStatic
    fun register() {
        // Key 1 must match removeMainListener(1) in unRegister.
        UnityBridgeHelper.addMainListener(
            1,
            unityListerInMain
        )
    }

    @JvmStatic
    fun unRegister() {
        //移除Unity事件监听器
        UnityBridgeHelper.removeMainListener(1)
    }
}
