/*
 * Routes requests that a web-hosted game sends through CocosWebBridge to native code, choosing a
 * branch by a numeric type and, for types 26 and 71, by subType. A branch does one of three
 * things. It can answer the game by serializing a NativeToCocosData that carries the caller's
 * backType and a result, then passing it to WebViewManager.onWebCallBack for this gameType. It can
 * forward the raw request to the per-game callback registered in webViewManager.callBacks. Or it
 * can open a native page, pop or audio action and send no reply. WebViewManager holds the shared
 * state: the game's WebView, the loading overlay, the callbacks, the mic-seat uid list, and a
 * second activity reference that many pops use instead of the constructor's activity.
 */
package com.brarofen.game.utils

import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.chatroom.bean.GameTaskBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseRoomIconSettingPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.pop.WerewolfDanUpgradeAnswerTipPop
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.im.IMService
import com.brarofen.game.bean.GameWheatUidsBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.bean.ShareThirdBean
import com.brarofen.game.pop.WerewolfAppDanUpgradeAnswerTipPop
import com.brarofen.game.service.CocosWebBridge
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import io.agora.rtc2.ChannelMediaOptions
import org.json.JSONObject

/**
 * Holds one gameType, so every reply and every callback lookup in this class is keyed by that same
 * value, even when the manager serves several games.
 */
class WebViewGameInteraction(
    private val activity: FragmentActivity,
    private val webViewManager: WebViewManager,
    private val gameType: Int) : CocosWebBridge.CocosWebBridgeInteractionInter {
    override fun loadUrl(filePath: String) {
    }

    // The activity held by the manager may already be finishing
    private fun isManagerActivityFinishing(): Boolean {
        // mActivity is nullable and its get() may also give null; in either case this returns
        // false, so the caller carries on rather than returning.
        val managerActivity = webViewManager.mActivity?.get()
        return managerActivity != null && managerActivity.isFinishing
    }

    /**
     * data is a JSON string whose fields depend on type, and backType is copied back into replies
     * unchanged. Types without their own branch fall through to the else branch, which forwards
     * them to the registered callback. A type whose callback is missing is dropped without any
     * reply to the game.
     */
    override fun publicInteraction(type: Int, subType: Int, data: String?, backType: String?) {
        // Drops every request, whatever its type, once the constructor's activity is finishing, so
        // none of the branches below run against a dying screen.
        if (activity.isFinishing) {
            return
        }

        when (type) {
            2 -> {
                // The JoinGameBean is looked up by gameType and may be null when none was stored;
                // initGameRoom receives it as is and builds the result that is sent back.
                val joinInRoomBean: JoinGameBean? = webViewManager.joinInRoomBeans[gameType]
                // Every reply built in this class passes 0 as the middle NativeToCocosData
                // argument, with backType first and the result object last.
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(
                        NativeToCocosData(
                            backType,
                            0,
                            WebGameCallNativeMethodUtils.initGameRoom(activity, joinInRoomBean)
                        )
                    )
                )
            }

            4 -> {
                // Type 4 is handled entirely by the host callback; if none is registered for this
                // gameType, the request is silently ignored.
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)
            }

            6, 98 -> {
                // The generic native method is given the type so it can pick its own action; its
                // result, even null, is wrapped and sent back.
                val resultMap: Any? = WebGameCallNativeMethodUtils.webGameCallNativeMethod(activity, type, data)
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(NativeToCocosData(backType, 0, resultMap))
                )
            }

            7 -> {
                // The reply is sent only from the permission callback, once the check has
                // finished, as a map whose "result" key holds true or false.
                WebGameCallNativeMethodUtils.verifyAudioPermissions(activity) { result: Boolean ->
                    val resultMap: MutableMap<String?, Any?> = HashMap()
                    resultMap["result"] = result
                    webViewManager.onWebCallBack(
                        gameType,
                        GsonUtil.toJson(NativeToCocosData(backType, 0, resultMap))
                    )
                }
            }

            8 -> {
                // Type 8 goes to the host callback when one exists; only without one does it fall
                // back to the generic native method, and only that path sends a reply from here.
                if (webViewManager.callBacks[gameType] != null) {
                    webViewManager.callBacks[gameType]?.onWebManageCallBack(type, data, backType)
                } else {
                    val resultMap: Any? =
                        WebGameCallNativeMethodUtils.webGameCallNativeMethod(activity, type, data)
                    webViewManager.onWebCallBack(
                        gameType,
                        GsonUtil.toJson(NativeToCocosData(backType, 0, resultMap))
                    )
                }
            }

            10 -> {
                // The manager shows the comment input and is given gameType and backType so it can
                // address any answer itself.
                webViewManager.showInputBoxCommentDialog(activity, gameType, data, backType)
            }

            11 -> {
                // The game signals that it has finished loading, so its WebView, if one is mapped
                // to this gameType, is made visible first.
                val webView: WebView? = webViewManager.mWebViewMap.get(gameType)
                webView?.isVisible = true

                // Without a native loading overlay the host callback decides what to do. With one,
                // the overlay is hidden, detached from its parent and then resetLoadingView is
                // called.
                if (webViewManager.flGameLoading == null) {
                    val callBack = webViewManager.callBacks[gameType]
                    callBack?.onWebManageCallBack(type, data, backType)
                } else {
                    webViewManager.flGameLoading?.run {
                        isVisible = false
                        // Copies the parent property into a local value so that the is-check below
                        // can smart-cast it to ViewGroup.
                        val parent = parent
                        if (parent is ViewGroup) {
                            parent.removeView(this)
                        }
                        // Inside run, this is the overlay captured at the start, so calling
                        // resetLoadingView after removeView does not change which view was
                        // removed.
                        webViewManager.resetLoadingView()
                    }
                }
            }

            12, 13, 14, 15 -> {
                // Types 12 to 15 share the type 6 path: the generic native method chooses the
                // action by type and its result is always returned.
                val resultMap: Any? =
                    WebGameCallNativeMethodUtils.webGameCallNativeMethod(activity, type, data)
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(
                        NativeToCocosData(
                            backType, 0,
                            resultMap
                        )
                    )
                )
            }

            16 -> {
                // The result is discarded and no reply is sent, so the game must not wait on
                // backType for type 16.
                WebGameCallNativeMethodUtils.webGameCallNativeMethod(activity, type, data)
            }

            18 -> {
                // Forwarded unchanged to the registered host callback, with no reply from this
                // class.
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)
            }

            19 -> {
                try {
                    // An empty payload ends the whole call; a parse failure is caught below, so
                    // neither case sends anything back.
                    if (TextUtils.isEmpty(data)) {
                        return
                    }
                    val jsonObject = JSONObject(data)
                    // optString gives an empty string when the "json" field is missing, and that
                    // string is still passed to buy along with backType.
                    val json = jsonObject.optString("json")
                    webViewManager.buy(json, backType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            20 -> {
                try {
                    // ARouterUtil may return no IM service, in which case nothing is shown and
                    // nothing is sent. The second argument is 3 when gameType is 2 and 2 for any
                    // other game.
                    val imService: IMService? = ARouterUtil.navigationImService()
                    imService?.initBaseChatContactListPop(
                        activity,
                        if (gameType == 2) 3 else 2
                    ) { unReadCount ->
                        val dataMap = HashMap<String, Any>()
                        // The unread count is sent as text, so a count of 5 arrives in the game as
                        // "5" under the key "unReadCount".
                        dataMap["unReadCount"] = unReadCount.toString()
                        webViewManager.onWebCallBack(
                            gameType,
                            GsonUtil
                                .toJson(
                                    NativeToCocosData(
                                        backType,
                                        0,
                                        dataMap
                                    )
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            21 -> {
                try {
                    val imService: IMService? = ARouterUtil.navigationImService()
                    // Shows the contact list pop and reports the unread count back in the same
                    // "unReadCount" string form as type 20.
                    imService?.showBaseChatContactListPop(activity) { unReadCount ->
                        val dataMap = HashMap<String, Any>()
                        dataMap["unReadCount"] = unReadCount.toString()
                        webViewManager.onWebCallBack(
                            gameType,
                            GsonUtil
                                .toJson(
                                    NativeToCocosData(
                                        backType,
                                        0,
                                        dataMap
                                    )
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            22 -> {
                val resultMap = HashMap<String, Any?>()
                // Returns the asset folder for this gameType, built with an empty second argument,
                // under the key "result".
                resultMap["result"] = BaseGameAsset.getGameAssetsFolder(gameType, "")
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(NativeToCocosData(backType, 0, resultMap))
                )
            }

            24, 25, 27 -> {
                // Types 24, 25 and 27 run the generic native method and send no reply.
                WebGameCallNativeMethodUtils.webGameCallNativeMethod(activity, type, data)
            }

            23 -> {
                try {
                    // Type 23 shows a two-button confirmation pop; an empty payload or a finishing
                    // activity ends the call before any parsing.
                    if (TextUtils.isEmpty(data) || activity.isFinishing) {
                        return
                    }
                    val jsonObject = JSONObject(data)
                    val title = jsonObject.optString("title")
                    val content = jsonObject.optString("content")
                    val leftBtnLabel = jsonObject.optString("leftBtnLabel")
                    val rightBtnLabel = jsonObject.optString("rightBtnLabel")
                    // Each optString falls back to an empty string, so missing title, labels or
                    // key still produce a pop.
                    val key = jsonObject.optString("key")
                    // The callback is given the key, the manager, gameType and backType, so the
                    // request's identity travels with the pop.
                    val baseSureTextPop = BaseSureTextPop(
                        activity,
                        GameSureTextCallBack(key, webViewManager, gameType, backType))
                    baseSureTextPop.updataUi(title, content, leftBtnLabel, rightBtnLabel)
                    baseSureTextPop.showPopupWindow()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            26 -> {
                try {
                    if (TextUtils.isEmpty(data) || activity.isFinishing) {
                        return
                    }
                    val dataJson = JSONObject(data)
                    // optInt gives 0 when gameId is missing, so every gameId == 1 check below
                    // fails for such payloads.
                    val gameId = dataJson.optInt("gameId")

                    // subType picks the destination; a subType outside 1 to 11 matches no branch
                    // and the call ends with no effect.
                    when (subType) {
                        1 -> {
                            // Opens the game record page only for gameId 1, and only when the user
                            // center service can be resolved.
                            if(gameId==1&&ARouterUtil.navigationCommonUserCenterService()!=null){
                                ARouterUtil.navigationCommonUserCenterService()!!.startGameRecordActivity(
                                    activity,
                                    1,
                                    PlatformUtil.getPlatform()
                                )
                            }
                        }
                        //2-跳转到组队房
                        2 -> {
                            // Runs only when PlatformUtil reports the platform string "24" and
                            // gameId is 1, and only if the service resolves.
                            if ("24"==PlatformUtil.getPlatform()&&gameId==1) {
                                if(ARouterUtil.navigationBraroFenYuewanService()!=null){
                                    ARouterUtil.navigationBraroFenYuewanService()!!.startWolfRoomsActivity(activity)
                                }
                            }
                        }
                        //3-报名大厅
                        3 -> {
                            if (gameId==1) {
                                // Opens the sign-up flow for gameId 1, with the arguments true, 0
                                // and null.
                                GameSignManager.getInstance()
                                    .showGameSign(activity,true, 0,null)
                            }
                        }
                        //4-充值大厅
                        4 -> {
                            // Only a GameWebActivity host can show the recharge pop; under any
                            // other activity this subType does nothing.
                            if(activity is GameWebActivity){
                                activity.showRechargePop(0)
                            }
                        }
                        //5-点击加入房间
                        5 -> {
                            // cid is read as the room id and defaults to 0. For example
                            // {"gameId":1,"cid":1234} leads to checkCanJoinGame(1234, 1, -1, -1,
                            // 26, "").
                            val roomid = dataJson.optInt("cid")
                            webViewManager.checkCanJoinGame(roomid, gameId, -1, -1, type, "")
                        }
                        //6-点登入大厅入考试页面
                        6 -> {
                            if(gameId==1){
                                val mQuestToast = dataJson.optString("questToast")
                                val mRoomType = dataJson.optInt("roomType")
                                val mH5Url = dataJson.optString("h5Url")
                                // The two pop classes take the same setData arguments, and
                                // isUseNewWolfUiUMenCode picks which one is shown.
                                if(PlatformUtil.isUseNewWolfUiUMenCode()){
                                    val pop = WerewolfAppDanUpgradeAnswerTipPop(activity)
                                    pop.setData(mQuestToast, mRoomType, -1, "", 0, mH5Url)
                                    pop.showPopupWindow()
                                    // A null backType is stored as an empty string, so
                                    // wolfDanUpgradeAnswerBackType is never set to null here.
                                    webViewManager.wolfDanUpgradeAnswerBackType = backType ?: ""
                                }else{
                                    val pop = WerewolfDanUpgradeAnswerTipPop(activity)
                                    pop.setData(mQuestToast, mRoomType, -1, "", 0, mH5Url)
                                    pop.showPopupWindow()
                                    webViewManager.wolfDanUpgradeAnswerBackType = backType ?: ""
                                }

                            }
                        }
                        //7-赛事大厅
                        7 -> {
                            // Subtypes 7 to 11 ignore gameId and open their page for any game.
                            ARouterUtil.navigationCommonGroupService()?.startActivityCompetitionActivity(0)
                        }
                        //8-成就页面
                        8 -> {
                            // Subtypes 8 and 9 pass the manager's activity, which may be null,
                            // rather than the activity this class was built with.
                            ARouterUtil.navigationCommonUserCenterService()?.startGameAchieveActivity(webViewManager.mActivity?.get(),
                                1,PlatformUtil.getPlatform()
                            )
                        }
                        //9-战绩页面
                        9 -> {
                            ARouterUtil.navigationCommonUserCenterService()?.startGameRecordActivity(webViewManager.mActivity?.get(),1,
                                PlatformUtil.getPlatform()
                            )
                        }

                        //10-打开房间页面
                        10 -> {
                            // Navigates by ARouter path alone, with no context and no extras.
                            ARouter.getInstance().build("/brarofen_group/wolfFollowRoomPage").navigation()
                        }

                        //11-房间皮肤设置的地方
                        11 -> {
                            // The room icon setting pop is built from the manager's activity with
                            // null as its second argument.
                            BaseRoomIconSettingPop(webViewManager.mActivity?.get(), null).showPopupWindow()
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or navigation failure inside type 26 is printed and swallowed;
                    // type 26 never sends a reply.
                    e.printStackTrace()
                }
            }
            28 -> {
                // Sharing needs a non-empty payload and a live activity; otherwise type 28 does
                // nothing.
                if (!TextUtils.isEmpty(data) && !activity.isFinishing) {
                    try {
                        val shareBean = GsonUtil
                            .fromJson(data, ShareThirdBean::class.java)
                        // Maps the numeric share type to a SharePlatform constant, for example
                        // type 3 to SharePlatform.QQ; any value outside 1 to 4 ends the call
                        // without sharing.
                        val sharePlatform: SharePlatform? = when (shareBean.type) {
                            1 -> SharePlatform.WE_CHAT
                            2 -> SharePlatform.WE_CHAT_CIRCLE
                            3 -> SharePlatform.QQ
                            4 -> SharePlatform.SINA
                            else -> null
                        }
                        if (sharePlatform == null) {
                            return
                        }
                        // The share is built on the manager's activity, and ShareResultCallBack is
                        // given the chosen platform.
                        ShareManager.Builder(webViewManager.mActivity?.get())
                            .setTitle(shareBean.title)
                            .setCoverImage(shareBean.cover)
                            .setWebUrl(shareBean.webUrl)
                            .setCoverDescText(shareBean.desc)
                            .setSharePlatform(sharePlatform)
                            .build()
                            .shareCoverCard(ShareResultCallBack(sharePlatform))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            30, 29 -> {
                // Types 29 and 30 are forwarded unchanged to the host callback.
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)
            }

            31 -> {
                // An empty payload leaves the mic-seat state exactly as it was, because the clear
                // below is never reached.
                if (TextUtils.isEmpty(data)) {
                    return
                }
                val gameWheatBean = GsonUtil
                    .fromJson(data, GameWheatUidsBean::class.java)
                // Clearing first makes the stored list match only the latest message; a null or
                // empty uidList leaves it empty.
                webViewManager.gameWheatUidList.clear()
                if (gameWheatBean.uidList != null && gameWheatBean.uidList.size > 0) {
                    webViewManager.gameWheatUidList.addAll(gameWheatBean.uidList)

                }
                // gameBegin is true only when the payload value is exactly 1; any other value
                // stores false.
                webViewManager.gameOwnerUid = gameWheatBean.gameOwner
                webViewManager.gameBegin = gameWheatBean.gameBegin == 1
                if (gameWheatBean.uidList != null && gameWheatBean.uidList.size > 0) {
                    // Each listed uid gets muteAudioFromRoom on the manager's roomChannel with 0
                    // and false; uids left out of the new list are not touched here.
                    for (wheatUid in gameWheatBean.uidList) {
                        AudioHelper.getInstance()
                            .muteAudioFromRoom(webViewManager.roomChannel, 0, wheatUid, false)
                    }
                }
            }

            33 -> {
                // Types 33, 35, 43 to 46, 48, 50, 60, 65, 71 and the else branch check the
                // manager's activity instead of, or as well as, the constructor's one.
                if (isManagerActivityFinishing()) {
                    return
                }
                val taskBean = GsonUtil.fromJson(data, GameTaskBean::class.java)
                if (taskBean != null) {
                    // isopen equal to 1 opens the game task for cid; any other value dismisses the
                    // pop, and a null bean does nothing.
                    if (taskBean.isopen == 1) {
                        TaskUtils.getInstance().openGameTask(webViewManager.mActivity?.get(), taskBean.cid)
                    } else {
                        TaskUtils.getInstance().dismissPop()
                    }
                }
            }

            38, 39, 40, 41, 42 -> {
                val callBack = webViewManager.callBacks[gameType]
                // Types 38 to 42 are all forwarded unchanged to the host callback.
                callBack?.onWebManageCallBack(type, data, backType)
            }

            43 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // Opens the startGuanliActivity page with no arguments; no reply is sent.
                ARouterUtil.navigationCommonUserCenterService()?.startGuanliActivity()
            }

            44 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // rechargeType stays 0 when data is null, the key is missing or the JSON fails to
                // parse, and the page opens either way. For example {"rechargeType":2} opens
                // startDiamondActivity(0, 2).
                var rechargeType = 0
                if (data != null){
                  try {
                      rechargeType = JSONObject(data).optInt("rechargeType",0)
                  }catch (e: Exception){
                      e.printStackTrace()
                  }
              }
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0,rechargeType)
            }
            45 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // Shows the gold recharge pop on the manager's activity.
                ARouterUtil.navigationCommonUserCenterService()?.showGameGlodRechargePop(
                    webViewManager.mActivity?.get()
                )
            }
            46 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // The raw payload string is handed to the preview pop unparsed.
                ARouterUtil.navigationCommonUserCenterService()?.showShinePreviewPop(
                    webViewManager.mActivity?.get(), data
                )
            }
            35 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // Type 35 is forwarded only while the manager's activity is not finishing; type 36
                // below is forwarded without that check.
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)
            }

            36 -> {
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)
            }

            48 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // Saving the picture is left to the manager, which receives backType, the payload
                // and gameType.
                webViewManager.savePicToAublum(backType, data, gameType)
            }

            50 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                // The verification check receives backType only, so any answer is addressed by the
                // manager.
                webViewManager.checkVerified(backType)
            }

            52, 53 -> {
                // Types 52 and 53 are forwarded unchanged to the host callback.
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)
            }

            60 ->{
                try {
                    if (isManagerActivityFinishing()) {
                        return
                    }
                    if (TextUtils.isEmpty(data)) {
                        return
                    }
                    val json = JSONObject(data)
                    // optInt gives 0 for a missing userId, so only positive ids open a chat, and
                    // the id is passed as a string.
                    val userId =json.optInt("userId")
                    if(userId > 0){
                        ARouterUtil.navigationImService()?.showRecentContactChatPop(webViewManager.mActivity!!.get(),userId.toString(), 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            65 -> {
                if (isManagerActivityFinishing()) {
                    return
                }
                val resultMap: MutableMap<String?, Any?> = HashMap()
                // The mic state is reported as an integer, 1 when the mic is open and 0 otherwise,
                // under the key "result".
                val isOpenMic: Int = if (AudioHelper.getInstance().hasOpenMic()) 1 else 0
                resultMap["result"] = isOpenMic
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(NativeToCocosData(backType, 0, resultMap))
                )
            }

            69 -> {
                // Registration is keyed by gameType and backType.
                webViewManager.regestAudioFrame(gameType, backType)
            }
            70 ->{
                // Removes the RTC engine event handler through the helper singleton; no reply is
                // sent.
                AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
            }
            71 ->{
                // Type 71 drives music playback by subType 1 to 12; any other subType does
                // nothing. Each step is wrapped so that a failure is only printed.
                if(1 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val jsonObject = JSONObject(data)
                        val songUrl = jsonObject.optString("songUrl")
                        // optLong gives 0 when startPos is missing, and an empty songUrl skips the
                        // preload.
                        val startPos = jsonObject.optLong("startPos")
                        if(!TextUtils.isEmpty(songUrl)){
                            BGMNetPlayManager.instance.preloadComMusic(AppContext.mAppContext,songUrl,startPos,MusicPreloadCallBack(webViewManager, gameType, backType))
                        }
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(2 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val jsonObject = JSONObject(data)
                        val songUrl = jsonObject.optString("songUrl")
                        if(!TextUtils.isEmpty(songUrl)){
                            // Plays the source earlier preloaded for this songUrl, with
                            // MusicPositionCallBack keyed by the same url.
                            AudioHelper.getInstance().playPreloadedSrc(songUrl,MusicPositionCallBack(songUrl, webViewManager, gameType, backType))
                        }
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(3 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val jsonObject = JSONObject(data)
                        val songUrl = jsonObject.optString("songUrl")
                        val startPos = jsonObject.optLong("startPos")
                        if(!TextUtils.isEmpty(songUrl)){
                            // Opens the song from startPos, which defaults to 0 when missing;
                            // MusicStateCallBack is given the url and reply details.
                            BGMNetPlayManager.instance.openComMusic(AppContext.mAppContext,songUrl,startPos,MusicStateCallBack(songUrl, webViewManager, gameType, backType))
                        }
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(4 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        // Starts the player with a callback that is given only the manager,
                        // gameType and backType, not a url.
                        AudioHelper.getInstance().playerPlay(MusicPositionOnlyCallBack(webViewManager, gameType, backType))
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(5 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        // Subtypes 5 to 12 all pass the same literal player key string to
                        // AudioHelper.
                        AudioHelper.getInstance().pauseYsdMusicPlayer("声网")
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(6 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        AudioHelper.getInstance().resumeYsdMusicPlayer("声网")
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(7 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        // Stops playback, passing false as the second argument.
                        AudioHelper.getInstance().stopYsdMusicPlay("声网", false)
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(8 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val json = JSONObject(data)
                        val startPos =json.optLong("startPos")
                        // Seeks to startPos, which becomes 0 when the field is missing.
                        AudioHelper.getInstance().seekMusic("声网",startPos)
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(9 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        val duration = AudioHelper.getInstance().getDuration("声网")
                        val hashMap: MutableMap<String?, Any?> = HashMap()
                        // The duration is sent as text under "duration"; subType 10 reports the
                        // play position the same way under "playPosition".
                        hashMap["duration"] = duration.toString()
                        webViewManager.onWebCallBack(gameType,GsonUtil.toJson(NativeToCocosData(backType, 0, hashMap)))
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(10 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        val playPosition = AudioHelper.getInstance().getPlayPosition("声网")
                        val hashMap: MutableMap<String?, Any?> = HashMap()
                        hashMap["playPosition"] = playPosition.toString()
                        webViewManager.onWebCallBack(gameType,GsonUtil.toJson(NativeToCocosData(backType, 0, hashMap)))
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(11 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val json = JSONObject(data)
                        // optBoolean gives false when the key is missing, so such a payload turns
                        // publishing off.
                        val mpa =json.optBoolean("publishMediaPlayerAudioTrack")
                        val options = ChannelMediaOptions()
                        // 是否将播放器音频推送到频道中
                        options.publishMediaPlayerAudioTrack = mpa

                        AudioHelper.getInstance().updateChannelMediaOptions("声网", options)
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }else if(12 == subType){
                    try {
                        if (isManagerActivityFinishing()) {
                            return
                        }
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val json = JSONObject(data)
                        // optInt gives 0 for a missing volume, and that 0 is still passed to
                        // adjustAudioMixingLocalVolume.
                        val volume = json.optInt("volume")
                        AudioHelper.getInstance().adjustAudioMixingLocalVolume("声网",volume)
                    }catch (e :Exception){
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // Unlisted types reach the host callback only while the manager's activity is not
                // finishing.
                if (isManagerActivityFinishing()) {
                    return
                }
                val callBack = webViewManager.callBacks[gameType]
                callBack?.onWebManageCallBack(type, data, backType)

            }
        }
    }


}
