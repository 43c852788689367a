/*
 * Receives global socket messages from EventBus on the main thread and turns them into UI actions.
 * Only messages whose typeId is 2000 are read; their JSON "type" then picks a branch: a game-start
 * prompt, tips popups, banner refresh, a real-name dialog, a platform report, a recharge-pack
 * awards popup or a risk warning. Most branches look up the current or top activity from
 * AppManager and do nothing if it is missing or finishing. registerEventBus must run before any
 * message arrives, and unRegisterEventBus stops delivery. Parse failures are caught inside each
 * handler, so a bad message is dropped without reaching the caller.
 */
package com.brarofen.socket.global

import android.text.TextUtils
import com.brarofen.android.base.AppManager
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.leyuan.LyConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.chatroom.bean.GlobalSocketAwardsBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseRiskWarningDialogFragment
import com.brarofen.chatroom.pop.BaseWolfRechargePackAwardsPop
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.certification.TaskVerifyBack
import com.brarofen.chatroom.utils.certification.TaskVerifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.im.IMService
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.im.meeting.bean.GlobalMeetingCallMessage
import com.brarofen.im.meeting.helper.inChatRoom
import com.brarofen.im.meeting.helper.inH5Gaming
import com.brarofen.im.meeting.helper.inMeeting
import com.brarofen.im.meeting.helper.inMultiGaming
import com.brarofen.im.meeting.pop.IMNotifyMeetingStartPop
import com.unity3d.player.bridge.UnityBridgeHelper
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * A singleton object, so the same instance is registered with EventBus and receives every posted
 * GlobalSocketReceiveEvent.
 */
object GlobalEventReceiver {
    @JvmStatic
    fun registerEventBus() {
        // The isRegistered guard makes repeated calls harmless, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @JvmStatic
    fun unRegisterEventBus() {
        // Unregistering only when registered lets this be called even if registerEventBus never
        // ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so the dialogs and popups below can be created directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalSocketEven(event: GlobalSocketReceiveEvent) {
        try {
            // Events with any other typeId are ignored, as are 2000 events with a null or empty
            // message.
            if (event.typeId == 2000) {
                if (event.message.isNullOrEmpty()) {
                    return
                }
                val dataObj = JSONObject(event.message)
                // A missing or non-integer "type" throws, and the catch below drops the whole
                // message.
                when (dataObj.getInt("type")) {
                    3 -> {
                        //开局
                        startingMeetingSocket(dataObj)
                    }
                    5 -> {
                        //各种弹窗
                        popsEven(dataObj)
                    }
                    7 -> {
                        //轮播图跟新
                        val banner = BaseEvenTagBean()
                        // Both arrays are read with opt calls, so a missing "data" or banner key
                        // yields null rather than an exception.
                        val array = dataObj.optJSONObject("data")?.optJSONArray("banner")
                        val banner2 = dataObj.optJSONObject("data")?.optJSONArray("banner2")
                        val rootOBJ = JSONObject()
                        // With Android's org.json, putting a null value leaves that key out, so
                        // subscribers may find either key absent.
                        rootOBJ.put("updateBannerData", array)
                        rootOBJ.put("updateBannerData2", banner2)
                        banner.messageStr = rootOBJ.toString()
                        // The banner data travels as a JSON string in messageStr, not as typed
                        // fields.
                        EventBus.getDefault().post(banner)
                    }
                    6 -> {
                        //实名认证
                        openAuthenticationPop()
                    }
                    8 -> {
                        //抖新相关
                        if ("124" == PlatformUtil.getPlatform()) {
                            ARouterUtil.navigationLeYuanHomeService().reportDouyinEvent(event.message)
                        }
                    }
                    9 -> {
                        //礼包充值推送
                        if (MmkvConfigUtils.getInstance().readBoolean("useRechargePackage", false) && (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154" || PlatformUtil.getPlatform() == "174")) {
                            popsRechargePackEven(dataObj)
                        }
                    }
                    10 -> {
                        //风险提示
                        var currentActivity =
                            AppManager.getAppManager()?.currentActivity
                        // This return leaves onGlobalSocketEven itself, so nothing else is done
                        // for this message.
                        if (currentActivity == null || currentActivity.isFinishing) {
                            return
                        }
                        // getString throws if "content" or "title" is missing inside "data", which
                        // the outer catch absorbs and no dialog appears.
                        var content = dataObj.optJSONObject("data")?.getString("content")
                        var title = dataObj.optJSONObject("data")?.getString("title")
                        // An empty or null title falls back to the default text.
                        if (TextUtils.isEmpty(title)) {
                            title = "提示"
                        }
                        // The trailing lambda starts TaskVerifyHelper verification with mode 1 for
                        // the same activity; its response callback is empty.
                        BaseRiskWarningDialogFragment.getInstance(currentActivity!!, title, content, false, 0){
                            TaskVerifyHelper.initVerify(currentActivity, 1, object : TaskVerifyBack {
                                override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                                }
                            })
                        }.showDialog("BaseRiskWarningDialogFragment")
                    }
                }

            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 推送给狼人杀开局
     *
     * @param obj socket data数据集合
     */
    fun startingMeetingSocket(obj: JSONObject) {
        try {
            // getJSONObject throws rather than returning null when "data" is missing, so that case
            // ends in the catch.
            val meetingDataObj = obj.getJSONObject("data")
            if (meetingDataObj != null) {
                // Inside a multi-game session the raw data string goes to the IM service instead
                // of being shown here.
                if (inMultiGaming()) {
                    ARouterUtil.navigationImService().sendMsgToMultiProgress(1, meetingDataObj.toString())
                } else {
                    val receiveMeetingStartData = GsonUtil.fromJson(
                        meetingDataObj.toString(),
                        GlobalMeetingCallMessage::class.java
                    )
                    // A null Gson result means the data could not be mapped to
                    // GlobalMeetingCallMessage, and no prompt is shown.
                    if (receiveMeetingStartData != null) {
                        val currentActivity = AppManager.getAppManager()?.currentActivity
                        if (currentActivity != null && !currentActivity.isFinishing) {
                            val notifyMeetingStartPop =
                                IMNotifyMeetingStartPop(currentActivity, receiveMeetingStartData)
                            notifyMeetingStartPop.showPopupWindow()
                        }
                    }

                }
            }

        } catch (e: java.lang.Exception) {

        }
    }


    /**
     * 弹窗 - 实名认证
     *
     */
    fun openAuthenticationPop() {
        val currentActivity =
            AppManager.getAppManager()?.currentActivity
        // No dialog is shown if there is no current activity or it is finishing.
        if (currentActivity == null || currentActivity.isFinishing) {
            return
        }
        val authenticationDialog =
            UserVerifiedDialogFragment(currentActivity)
        authenticationDialog.showDialog("userVerifiedDialogFragment")
    }


    /**
     * socket 弹窗系列
     *
     * @param obj socket data数据集合
     */
    fun popsEven(obj: JSONObject) {
        try {
            val pushDataJsonOBJ = obj.getJSONObject("data")
            if (pushDataJsonOBJ != null) {
                // Only tips_type 10000 and 13 are handled; other values are ignored.
                val typeId = pushDataJsonOBJ.getInt("tips_type")
                when (typeId) {
                    10000 -> {
                        //h5通知栏
                        pop10000(pushDataJsonOBJ)
                    }
                    13 -> {
                        //骑士升级弹窗
                        val pushUpgradeDataJSONObject = pushDataJsonOBJ.getJSONObject("data")
                        if (pushUpgradeDataJSONObject != null) {
                            showKnightUpgradePop(pushUpgradeDataJSONObject)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 弹窗10000
     */
    fun pop10000(dataObject: JSONObject) {
        try {
            // The popup path runs unless the platform is "124" and the guide is showing; for
            // example, on platform "124" with isShowingGuide true nothing happens.
            if (!PlatformUtil.getPlatform().equals("124") || !LyConfigUtils.isShowingGuide) {
                val dataObj = dataObject.getJSONObject("data")
                dataObj?.let {
                    // getString throws on a missing url, so only a present, non-empty url reaches
                    // the popup logic.
                    val url = dataObj.getString("url")
                    if (!url.isNullOrEmpty()) {
                        val id = dataObj.optInt("id")
                        val isUnityShow = dataObj.optBoolean("isUnityShow")
                        val tipsLogId = dataObj.optInt("tipsLogId")
                        val isDialog = dataObj.optInt("isDialog")
                        val filterAuth = dataObj.optBoolean("filterAuth")
                        val isClosePopAfterLoad = dataObj.optBoolean("isClosePopAfterLoad")

                        // Every accepted popup is first reported with type 1; drops are reported
                        // below with type 3, reason 2.
                        addReport(id, tipsLogId, 1, 0)
                        if (isUnityShow) { //跨屏显示
                            // When isUnityShow is true, the whole data object is also passed to
                            // the Unity side, and the Android path below still runs.
                            UnityBridgeHelper.callUnityActivity(30003, null, dataObj.toString())
                        }
                        val notificationMessageReceiverActivity =
                            AppManager.getAppManager()?.topActivity
                        // A missing or finishing top activity counts as a drop and is reported as
                        // such.
                        if (notificationMessageReceiverActivity == null || notificationMessageReceiverActivity.isFinishing) { //activity对象为空 - 栈顶活动对象为空
                            addReport(id, tipsLogId, 3, 2)
                        } else {
                            //过滤当前检测中的gameWeb游戏
                            val gameWebActivity = AppManager.getAppManager().currentActivity!!
                            // The check compares the simple class name of the current activity
                            // rather than the top activity, so while a GameWebActivity is current
                            // the popup is dropped and reported.
                            if ("GameWebActivity" == gameWebActivity.javaClass.simpleName) {
                                addReport(id, tipsLogId, 3, 2)
                            } else {
                                val otherOperateBean = H5OtherOperateBean()
                                // The popup flavour depends on id: -10035 and -10002 get special
                                // options, filterAuth routes to RoomUtils, and all other ids get a
                                // standard H5 popup.
                                if (-10035 == id) {
                                    // For -10035 the popup is built only when the user is in no
                                    // chat room, H5 game, multi-game or meeting.
                                    if (!inChatRoom() && !inH5Gaming() && !inMultiGaming() && !inMeeting()) {
                                        //新手引导弹窗
                                        if (!isClosePopAfterLoad) {
                                            otherOperateBean?.isGoneProgressIcon = true
                                            otherOperateBean?.isShowPopAfterLoad = true
                                        }
                                        BaseCommonH5Pop(
                                            notificationMessageReceiverActivity,
                                            url,
                                            id,
                                            tipsLogId,
                                            otherOperateBean
                                        )
                                    }
                                } else if (-10002 == id) {
                                    //抖音弹窗
                                    otherOperateBean?.isGoneProgressIcon = true
                                    // For -10002 these two options are always set, whatever
                                    // isClosePopAfterLoad says.
                                    otherOperateBean?.isShowPopAfterLoad = true
                                    BaseCommonH5Pop(
                                        notificationMessageReceiverActivity,
                                        url,
                                        id,
                                        tipsLogId,
                                        otherOperateBean
                                    )
                                } else if (filterAuth) { //过滤审核状态
                                    // With filterAuth set, the url goes to RoomUtils.isAppInCheck
                                    // instead of a popup built here.
                                    RoomUtils.isAppInCheck(notificationMessageReceiverActivity, url)
                                } else {
                                    //判断webActivity
                                    if (id == -10005 && notificationMessageReceiverActivity is GameWebActivity) {
                                    } else {
                                        // An isDialog of 1 also posts a BaseEvenTagBean tagged
                                        // 345678 before the popup is shown, so subscribers learn
                                        // about it first.
                                        if (isDialog == 1) {
                                            EventBus.getDefault()
                                                .post(BaseEvenTagBean(345678))
                                        }
                                        BaseCommonH5Pop(
                                            notificationMessageReceiverActivity,
                                            url,
                                            id,
                                            tipsLogId,
                                            otherOperateBean
                                        ).showPopupWindow()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 打开骑士升级弹窗
     *
     * @param dataObject 后台推送过来的data对象
     */
    private fun showKnightUpgradePop(dataObject: JSONObject) {
        // Without an IM service the upgrade push is dropped.
        val imService: IMService? = ARouterUtil.navigationImService()
        if (imService != null) {
            imService.showKnightUpgradePop(dataObject.toString())
        }
    }

    /**
     * 日志统计
     */
    private fun addReport(id: Int, tipsLogId: Int, type: Int, reason: Int) {
        // Every value is sent as a string; for example, addReport(5, 7, 3, 2) sends id "5",
        // tipsLogId "7", type "3" and reason "2".
        val params: MutableMap<String, String> = HashMap()
        params["id"] = "" + id
        params["tipsLogId"] = "" + tipsLogId
        params["type"] = "" + type
        // Reason is included only for type 3 reports, so a type 1 call ignores its reason
        // argument.
        if (type == 3) params["reason"] = "" + reason
        ReportEvenUtils.reportEven("window_detail", params)
    }

    /**
     * 弹窗 - 礼包充值
     *
     * @param dataObject socket data数据集合
     */
    private fun popsRechargePackEven(dataObject: JSONObject) {
        try {
            val pushDataJsonOBJ = dataObject.getJSONObject("data")
            if (pushDataJsonOBJ != null) {
                // optJSONArray returns null for a missing "awards" key, and the length call below
                // then throws into the catch.
                val awardsArray = pushDataJsonOBJ.optJSONArray("awards")
                val dataMessageList: MutableList<GlobalSocketAwardsBean> =
                    java.util.ArrayList<GlobalSocketAwardsBean>()
                val len: Int = awardsArray.length()
                for (i in 0 until len) {
                    // Each element is re-serialised and mapped by Gson, keeping the array order in
                    // the list.
                    dataMessageList.add(
                        GsonUtil.fromJson(
                            awardsArray[i].toString(),
                            GlobalSocketAwardsBean::class.java
                        )
                    )
                }
                val notificationMessageReceiverActivity =
                    AppManager.getAppManager().topActivity
                // The popup needs at least one award and a live top activity; otherwise the parsed
                // list is discarded.
                if (dataMessageList.isNotEmpty() && notificationMessageReceiverActivity != null && !notificationMessageReceiverActivity.isFinishing) {
                    var wolfRechargePackAwardsPop = BaseWolfRechargePackAwardsPop(
                        notificationMessageReceiverActivity,
                        dataMessageList
                    )
                    wolfRechargePackAwardsPop.showPopupWindow()
                }
            }
        } catch (e: Exception) {
            // Unlike the other handlers, this one prints the stack trace of a failure.
            e.printStackTrace()
        }
    }
}
