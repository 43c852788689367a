/*
 * Routes a request to enter a game through a chain of gate checks, then opens a Unity or H5 game
 * screen, or falls back to a chat room, a private IM chat or a toast. joinGame runs the channel,
 * meeting and verification checks in order, and each check calls the next only through its
 * callback, so a refused or declined check ends the chain. When isCheckRunGame is set, a server
 * check returns canJoin, which picks entry, a return to an unfinished game, a popup, or the
 * checkRoomInfo fallback. toGame tears down any floating room and mic seat before launching, and
 * outcomes are broadcast over EventBus as strings by sendEventMsg.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.showLoading
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.chatroom.bean.EnterGameInfo
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.androidjs.Type20Bean.DataBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.pop.common.DoubleConfirmPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.LeaveRoomUtils
import com.brarofen.chatroom.utils.NetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean
import com.brarofen.game.bean.GameEnterBean
import com.brarofen.hub.ChatRoomRouter
import com.brarofen.im.meeting.helper.closeMeeting
import com.brarofen.im.meeting.helper.doubleCheckPop
import com.brarofen.im.meeting.helper.inMeeting
import com.brarofen.unity.UnityRoomMainHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields; flows share only values persisted in MMKV, the CommonDialog loading dialog and
 * EventBus posts.
 */
object JoinGameUtils {
    /**
     * Static for Java callers. A null bean returns at once. The checks then nest as callbacks,
     * channel then meeting then verification. Only when all pass does it either ask the server
     * about table state, which needs the activity for popups and loading, or go straight to
     * toGame.
     */
    @JvmStatic
    fun joinGame(activity: Activity?, joinGameBean: JoinGameBean?) {
        joinGameBean ?: return
        if (isTxcAndX86()) {
            //对接腾讯云x86手机设备处理逻辑
            BaseToastUtils.getInstance().showToast("请使用手机APP打开")
            return
        }
        checkXiaoMiChannel(joinGameBean) {
            checkImMeeting {
                checkAuthenticate(joinGameBean){
                    if (joinGameBean.isCheckRunGame){
                        checkRunGameState(activity,joinGameBean)
                    }else{
                        toGame(joinGameBean)
                    }
                }

            }
        }
    }

    /**
     * 检查小米渠道，限制进游戏
     * 处理渠道参数  5007
     */
    private fun checkXiaoMiChannel(joinGameBean: JoinGameBean, isCanEnter: () -> Unit) {
        // Only channel 5007 is gated, and gameId 90000 is exempt. For example, gameId 90000 on
        // channel 5007 continues at once, as does any game on another channel.
        val umChannelCode = AppUtil.getUMChannelCode()
        if (!(90000 == joinGameBean.gameId) && "5007" == umChannelCode) {
            //当前版本未记录为已检查时才去判断小米开关
            val xmChannel = MmkvDataUtils.getInstance().readString("xiaomi_app_checked")
            // A stored value that differs from the current version name triggers the network
            // recheck. Its cantJoin path never calls isCanEnter, so the chain stops there.
            if (!xmChannel.equals(AppUtil.getVersionName())) {
                NetUtils.reCheckMiGameState(object : NetUtils.CheckMiState {
                    override fun canJoin() {
                        isCanEnter()
                    }

                    override fun cantJoin() {
                        // On refusal the loading dialog is closed, a toast says the feature is off
                        // and NetUtils.checkMi is called, with no entry.
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast("该功能已关闭")
                        NetUtils.checkMi()
                    }
                })
            } else {
                isCanEnter()
            }
        } else {
            isCanEnter()
        }
    }

    /**
     * 检查会议 挂断 提示
     */
    private fun checkImMeeting(isCanEnter: () -> Unit) {
        // The meeting prompt is on by default, since the read falls back to true when the key is
        // absent. Without an active meeting the chain continues directly.
        val isOpenImMeeting = MmkvDataUtils.getInstance().readBoolean("isOpen_meeting", true)
        if (isOpenImMeeting && inMeeting()) {
            doubleCheckPop(
                "进入游戏后，当前会议将挂断",
                object : DoubleConfirmPop.DoubleConfirmBack {
                    // Declining leaves the meeting running and never calls isCanEnter, so no game
                    // is opened.
                    override fun clickLeft() {}
                    // Only confirming hangs up the meeting, and it does so before the next check
                    // runs.
                    override fun clickRight() {
                        closeMeeting()
                        isCanEnter()
                    }
                })
        }else{
            isCanEnter()
        }
    }

    /**
     * 实名认证检查
     */
    private fun checkAuthenticate(joinGameBean: JoinGameBean, isCanEnter: () -> Unit) {
        // Beans that ignore authentication continue at once. Others continue only from the
        // callback that ChatRoomRouter.checkVerified invokes.
        if (!joinGameBean.isIgnoreAuthrntication()) {
            ChatRoomRouter.checkVerified {
                isCanEnter()
            }
        } else {
            isCanEnter()
        }
    }


    /**
     * 检测是否有游戏中状态的桌子
     */
    private fun checkRunGameState(
        activity: Activity?,//游戏弹窗需要Activity
        joinGameBean: JoinGameBean
    ) {
        activity?.showLoading()
        // Inside a chat room activity the source is always "room", whatever the bean says.
        // Elsewhere only "match" passes through, and any other value is sent as an empty string.
        val enterSource =
            if (activity is CommonChatRoomActivity) "room" else if ("match" == joinGameBean.enterSource) "match" else ""
        // A non-empty cidStr wins over the numeric cid. For example, a null cidStr with cid 42
        // sends "42".
        val cidStr: String =
            if (joinGameBean.cidStr.isNullOrEmpty()) joinGameBean.cid.toString() else joinGameBean.cidStr
        // -1 marks an unset field and is sent as 0. Any other value, including other negatives,
        // passes through unchanged.
        val fidx = if (joinGameBean.fid == -1) 0 else joinGameBean.fid
        val gameIdx = if (joinGameBean.gameId == -1) 0 else joinGameBean.gameId
        val navidx = if (joinGameBean.navid == -1) 0 else joinGameBean.navid
        val joinTypex = if (joinGameBean.joinType == -1) 0 else joinGameBean.joinType
        val roomTypex = if (joinGameBean.roomType == -1) 0 else joinGameBean.roomType
        // Any parse failure yields null instead of throwing. checkRoomInfo then skips the room
        // fallback.
        val joinInRoomBean: DataBean? = try {
            GsonUtil.fromJson(joinGameBean.roomInfoJsonStr, DataBean::class.java)
        } catch (e: Throwable) {
            null
        }

        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the dialogs and popups below are shown.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .enterGameCheck(
                fidx,
                gameIdx,
                navidx,
                cidStr,
                joinGameBean.gameArea,
                joinTypex,
                roomTypex,
                enterSource, 1, joinGameBean.entrance_type
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameEnterBean>>() {
                override fun onNext(gameRoomBean: BaseResp<GameEnterBean>) {
                    super.onNext(gameRoomBean)
                    // Results for an activity that is destroyed or finishing are dropped, so no
                    // popup is attached to a dead window.
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    // Only platform "124" reports the interface_finish event.
                    if ("124" == PlatformUtil.getPlatform()) {
                        addReport("interface_finish")
                    }
                    // Code 0 with data hands the decision to dealCommendGameTableInfo2 with IM uid
                    // 0. Code -1006 opens the real-name dialog. Any other code goes to
                    // checkRoomInfo with the server message, or the default text when that is
                    // empty.
                    if (gameRoomBean.code == 0 && gameRoomBean.data != null) {
                        dealCommendGameTableInfo2(activity, joinGameBean,gameRoomBean.data,joinInRoomBean, 0)
                    } else {
                        if (gameRoomBean.code == -1006) {
                            activity.hideLoading()
                            UserVerifiedDialogFragment(activity).showDialog("userVerifiedDialogFragment")
                        } else {
                            checkRoomInfo(activity, joinInRoomBean,0
                                , joinGameBean.entrance_type
                                , if (gameRoomBean.message.isNullOrEmpty())
                                    "游戏桌信息加载失败"
                                else gameRoomBean.message ?: "")
                        }
                    }
                }

                // Network or parse errors take the same room, IM or toast fallback with the
                // default message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity == null || activity.isDestroyed || activity.isFinishing) return

                    checkRoomInfo(activity, joinInRoomBean, 0, joinGameBean.entrance_type, "游戏桌信息加载失败")
                }
            })
    }

    /**
     * 处理正常还是再游戏服务器是否可以继续玩游戏还是，进直播间，还是用IM
     */
    internal fun dealCommendGameTableInfo2(
        activity: Activity?,
        joinGameBean: JoinGameBean,
        gameEnterBean: GameEnterBean,
        joinInRoomBean: DataBean?,
        toImUid:Int?=0
    ) {
        // canJoin selects the outcome: 1 enters, 2 offers the unfinished game, 3 shows the quiz
        // popup, 4 a choice popup and 5 an H5 popup. Any other value uses checkRoomInfo. For 1 the
        // server's table values overwrite the caller's bean in place before toGame reads it, with
        // gameType becoming gameId and playersType becoming roomType.
        if (gameEnterBean.canJoin == 1) {//进入游戏
            //替换参数。
            joinGameBean.fid = gameEnterBean.fid
            joinGameBean.cid = gameEnterBean.cid
            joinGameBean.gameId = gameEnterBean.gameType
            joinGameBean.gameArea = gameEnterBean.gameArea
            joinGameBean.roomType = gameEnterBean.playersType
            joinGameBean.gameVersion = gameEnterBean.gameVersion
            joinGameBean.is_u3d = gameEnterBean.is_u3d
            joinGameBean.transPara = gameEnterBean.transPara
            //主题相关参数处理
            joinGameBean.loadThemeId = gameEnterBean.loadThemeId
            joinGameBean.loadThemeUrl = gameEnterBean.loadThemeUrl
            joinGameBean.loadThemeMd5 = gameEnterBean.loadThemeMd5
            joinGameBean.pcid = gameEnterBean.pcid
            toGame(joinGameBean)
        } else if (gameEnterBean.canJoin == 2) {//返回在玩的游戏
            // Each popup branch closes the loading dialog before showing its popup.
            CommonDialog.cancelDialog()
            backBeforeGames(activity, gameEnterBean, joinGameBean.cid,joinGameBean.entrance_type)
        } else if (gameEnterBean.canJoin == 3) {//答题房间
            CommonDialog.cancelDialog()
            // The quiz popup takes playersType and fid from the server but gameArea and is_u3d
            // from the caller's bean.
            val bean = WolfAnswerQuestionsParmBean(activity, gameEnterBean.content, gameEnterBean.playersType, gameEnterBean.fid, joinGameBean.gameArea)
            bean.setIs_u3d(joinGameBean.is_u3d)
            bean.h5Url = gameEnterBean.h5_url
            ARouterUtil.navigationChatRoomService()?.showWolfAnswerQuestionsPopRebuild(bean)
        } else if (gameEnterBean.canJoin == 4) {
            CommonDialog.cancelDialog()
            val titleStr = gameEnterBean.title
            val content = gameEnterBean.content
            // Two-button mode is used only when the server sends exactly two buttons. One button,
            // or a null list, gives the single-confirm layout.
            val areSure = gameEnterBean.button != null && gameEnterBean.button.size == 2
            val baseComGameSingleTextPop = BaseComGameSingleTextPop(activity, areSure, true, object : BaseComGameSingleTextPop.BaseSureBack {
                override fun clickConfirm(typeId: Int, navid: Int) {
                    // Confirming starts a second lookup by type and nav id, which ends in toGame
                    // or in result 4.
                    getGameEnterInfo(activity, "" + typeId, "" + navid)
                }
                override fun clickSingleSure() {}
            })
            baseComGameSingleTextPop.updataUi(titleStr, content, 0, gameEnterBean.button)
            baseComGameSingleTextPop.showPopupWindow()
        } else if (gameEnterBean.canJoin == 5) {
            CommonDialog.cancelDialog()
            val url = gameEnterBean.h5_url
            // An empty H5 url only shows a toast and posts no result event.
            if (TextUtils.isEmpty(url)) {
                BaseToastUtils.show("游戏桌信息加载失败")
            } else {
                // This branch needs a non-null activity; the !! throws otherwise. The url is known
                // to be non-empty here.
                BaseCommonH5Pop(activity!!, url!!, H5OtherOperateBean()).showPopupWindow()
            }
        } else {//无法进入游戏时按房间信息或IM处理
            // Server content, when present, replaces the default text shown if neither a room nor
            // an IM target exists.
            var checkMsg = "游戏桌信息加载失败"
            if (!TextUtils.isEmpty(gameEnterBean.content)) {
                checkMsg = gameEnterBean.content
            }
            checkRoomInfo(activity, joinInRoomBean, toImUid, joinGameBean.entrance_type,checkMsg)
        }
    }

    //处理还有其他的游戏信息回到
    private fun backBeforeGames(activity: Activity?, dataBean:GameEnterBean, cid: Int, entranceType: Int) {
        // The confirm action depends on game_position. 1 re-enters the previous game table, 2
        // rejoins the previous room and posts result 2, and any other value does nothing.
        // Cancelling does nothing.
        val baseGameSureTextPop = BaseGameSureTextPop(activity, true, object : BaseGameSureTextPop.BaseSureBack {
            override fun clickSure() {
                if (dataBean.game_position == 1) {//游戏
                    // Shows the loading dialog again; toGame closes it after launching.
                    CommonDialog.show(activity, "", false, null)
                    // The caller's cid is kept unless it is the -1 unset marker. For example, cid
                    // -1 with server cid 88 enters table cid 88.
                    val joinValue = JoinGameBean(dataBean.fid,if (cid == -1) dataBean.cid else cid ,dataBean.gameType, dataBean.type_icon)
                    joinValue.gameArea = dataBean.gameArea
                    joinValue.roomType = dataBean.playersType
                    joinValue.gameVersion = dataBean.gameVersion
                    joinValue.is_u3d = dataBean.is_u3d
                    joinValue.entrance_type = entranceType
                    toGame(joinValue)
                } else if (dataBean.game_position == 2) {//房间
                    val bean = JoinInRoomBean(dataBean.typeid, dataBean.channel_name, 0, true)
                    bean.entrance_type = entranceType
                    JoinInRoomUtils.clickJoinRoom(activity, null, bean)
                    sendEventMsg(2)
                }
            }
            override fun clickNo() {}
        })
        // A blank server title falls back to the default question text.
        val titleStr = if (TextUtils.isEmpty(dataBean.title)) "是否回到未结束战局" else dataBean.title
        baseGameSureTextPop.updataUi(titleStr, "否", "是")
        baseGameSureTextPop.showPopupWindow()
    }

    //请求游戏详细信息 case 4 返回的TypeId NavId获取 然后再请求接口
    internal fun getGameEnterInfo(activity: Activity?, typeId: String, navId: String) {
        // Opens the loading dialog that toGame or the failure paths close.
        CommonDialog.show(activity, "", false)
        CommonServiceFactory.getInstance()
            .createService(ChatRoomService::class.java)
            .getGameEnterInfo(typeId, navId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EnterGameInfo>>() {
                override fun onNext(response: BaseResp<EnterGameInfo>) {
                    super.onNext(response)
                    // Success builds a fresh bean from room id, cid and game type, plus is_u3d
                    // only. Every other field keeps the bean's defaults. A failed response toasts
                    // the server message and posts result 4.
                    if (response.code == 0 && response.data != null) {
                        val data: EnterGameInfo? = response.data

                        if (data != null) {
                            val joinValue = JoinGameBean(data.roomId, data.cid, data.gameType)
                            joinValue.is_u3d = data.is_u3d
                            toGame(joinValue)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(response.message)
                        CommonDialog.cancelDialog()
                        sendEventMsg(4)
                    }
                }

                // Errors close the dialog and post result 4 without a toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    sendEventMsg(4)
                }
            })
    }

    //有房间信息进房间，有IM用户进IM，否则提示
    internal fun checkRoomInfo(activity: Activity?, joinInRoomBean: DataBean?, toImUid: Int?,entranceType:Int, msg: String) {
        // The fallback order is fixed. A room with a positive cid comes first, and its fleet is
        // joined before entry when fid is positive. Next comes a private IM chat when toImUid is
        // positive, and otherwise a toast with result 4. For example, cid 5 with fid 0 goes
        // straight to the room, and cid 0 with toImUid 1001 opens IM.
        if (joinInRoomBean != null && joinInRoomBean.getCid() > 0) {
            if (joinInRoomBean.getFid() > 0) {
                joinTeamFleet(activity, joinInRoomBean, entranceType)
            } else {
                CommonDialog.cancelDialog()
                goChatRoom(activity, joinInRoomBean, entranceType)
            }
        } else {
            // A null toImUid counts as 0 and falls through to the toast.
            if ((toImUid?:0) > 0) {
                CommonDialog.cancelDialog()
                ARouterUtil.navigationImService()?.startP2PMessageActivity(false, toImUid.toString())
                sendEventMsg(3)
            } else {
                CommonDialog.cancelDialog()
                BaseToastUtils.getInstance().showToast(msg)
                sendEventMsg(4)
            }
        }
    }

    /**
    加入车队后进入房间
     */
    private fun joinTeamFleet(activity: Activity?, joinInRoomBean: DataBean, entranceType: Int) {
        // Success and error both continue to goChatRoom, and the response body is not inspected. A
        // failed fleet join therefore still enters the room.
        CommonServiceFactory.getInstance()
            .createService(ChatRoomService::class.java)
            .addTeamInPop(
                "json",
                joinInRoomBean.getId(),
                joinInRoomBean.getFid(),
                joinInRoomBean.getFleet_num(),
                joinInRoomBean.getToken(),
                0
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    CommonDialog.cancelDialog()
                    goChatRoom(activity, joinInRoomBean, entranceType)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    goChatRoom(activity, joinInRoomBean, entranceType)
                }
            })
    }


    /**
     * Order matters here. The floating room and mic seat are torn down, and the chat room service
     * is told to exit, before any game screen starts. is_u3d 1 or gameId 1 selects Unity; anything
     * else selects H5.
     */
    internal fun toGame(joinGameBean: JoinGameBean) {
        //关闭麦位。如果有即清除后全部。
        downMicSeatAndClearRoomInfo()
        //通报服务。
        ARouterUtil.navigationChatRoomService().exitChatRoom()

        if (joinGameBean.is_u3d == 1 || joinGameBean.gameId == 1) {
            goUnityGame(joinGameBean)
        } else {
            goH5Game(joinGameBean)
        }

        CommonDialog.cancelDialog()

        sendEventMsg(1)
    }

    /**
     * 去unity游戏。
     */
    private fun goUnityGame(joinGameBean: JoinGameBean) {
        // Posts tag 5060 on EventBus before anything else runs.
        val baseEvenTagBean = BaseEvenTagBean(5060)
        EventBus.getDefault().post(baseEvenTagBean)
        // The audio reset and closing the chat room activity are best effort. Exceptions are
        // swallowed so the launch continues.
        try {
            //重置声网音量
            AudioHelper.getInstance().adjustVolumeToInitialValue("声网", 100)
            AppManager.getAppManager()
                .killActivity(CommonChatRoomActivity::class.java)
        } catch (e: Exception) {
        }

        // The launch parameters reach the Unity side through MMKV keys, and all of them are
        // written before startUnityActivity runs.
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_ID, joinGameBean.gameId)
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, joinGameBean.fid)
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, joinGameBean.cid)
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, joinGameBean.roomType)
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, joinGameBean.followUid)
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ACTION, joinGameBean.action)
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ROOM_AREA, joinGameBean.gameArea)
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ENTRANCE_TYPE, joinGameBean.entrance_type)
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PCID, joinGameBean.pcid)
        //主题相关参数处理
        ChatRoomRouter.handleGameThemeLoading(joinGameBean.loadThemeId, joinGameBean.loadThemeUrl, joinGameBean.loadThemeMd5)

        // transPara is stored via toString only when Gson serializes it to non-empty JSON.
        // Otherwise no write happens and any value stored earlier under that key remains.
        if (joinGameBean.transPara != null && GsonUtil.getGson() != null && !TextUtils.isEmpty(GsonUtil.getGson().toJson(joinGameBean.transPara))) {
            MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_TRANSPARA, joinGameBean.transPara.toString())
        }
        UnityRoomMainHelper.startUnityActivity()

    }

    /**
     * 去H5游戏。H5的游戏特殊。
     */
    private fun goH5Game(joinGameBean: JoinGameBean) {
        //H5判断下fid和roomType。
        val filter = ChatRoomRouter.unCheckFilter
        // Unless enterSource is in the unchecked filter, a bean with neither a positive fid nor a
        // positive roomType must carry a gameArea. For example, fid 0, roomType 0 and an empty
        // gameArea show a toast, and nothing opens.
        if (!filter.contains(joinGameBean.enterSource) && joinGameBean.fid <= 0 && joinGameBean.roomType <= 0) {
            val gameArea = joinGameBean.gameArea
            if (gameArea.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("游戏桌信息异常")
                return
            }
        }

        try {
            if (AppManager.getAppManager().topActivity != null) {
                // A GameWebActivity already on top is finished, matched by simple class name, so
                // the new web game screen replaces it.
                if ("GameWebActivity" == AppManager.getAppManager().topActivity.javaClass.simpleName) {
                    AppManager.getAppManager().topActivity.finish()
                }
            }
            // The whole bean is passed as a Serializable under the key joinInRoomBean. The chat
            // room activity is closed after navigation. Exceptions are printed and the flow goes
            // on.
            ARouter.getInstance()
                .build("/common_chat_room/game_web_activity")
                .withSerializable("joinInRoomBean", joinGameBean)
                .navigation()
            AppManager.getAppManager()
                .killActivity(CommonChatRoomActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 直接调用 房间的点击事件。走自动进入房间流程。
     */
    internal fun goChatRoom(context: Context?, dataBean: DataBean?, entranceType: Int) {
        // With a null context or data no room is joined, yet result 2 is still posted.
        if (context != null && dataBean != null) {
            val bean = JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true)
            bean.entrance_type = entranceType
            JoinInRoomUtils.clickJoinRoom(context, bean)
        }
        sendEventMsg(2)
    }

    /**
     * Does nothing unless the floating room window is showing.
     */
    private fun downMicSeatAndClearRoomInfo() {
        //关闭麦位
        if (FloatWindowUtils.getInstance().ifShowing()) {
            val mmkvTypeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID)
            // The listed room type ids leave through LeaveRoomUtils with the stored cid; every
            // other type only closes the seat. In both cases the room users, chat activity, float
            // window and Agora login are then cleared.
            when (mmkvTypeId) {
                0, 7, 10, 11, 12, 16, 17, 18, 19, 21, 22, 23, 24, 25, -> {
                    LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), mmkvTypeId)
                }
                else -> {
                    ChatRoomUtils.closeSeat()
                }
            }
            RoomUsersHelp.getInstance().removeAllUsers()
            AppManager.getAppManager()
                .killActivity(CommonChatRoomActivity::class.java)
            FloatWindowUtils.getInstance().destroyFlowWindow()
            FloatWindowUtils.getInstance().loginOutAgora()
        }
    }

    /**
     * 流程中如果有回调，处理对应的流程。
     * result:  1 进入游戏 2 进入房间 3 进入IM 4 进入失败
     */
    internal fun sendEventMsg(result: Int) {
        // A result code outside 1 to 4 posts an event with no message set.
        val baseEvent = BaseEvenTagBean()
        when (result) {
            1 -> baseEvent.setMessageStr("enterGameSuccess")
            2 -> baseEvent.setMessageStr("enterRoomSuccess")
            3 -> baseEvent.setMessageStr("enterImSuccess")
            4 -> baseEvent.setMessageStr("enterGameError")
        }
        EventBus.getDefault().post(baseEvent)
    }

    //上报游戏资源事件
    internal fun addReport(msg: String) {
        // Report failures are printed and ignored, so reporting does not interrupt the join flow.
        try {
            val map = HashMap<String, String>()
            map["msg"] = msg
            map["network_type"] = NetworkUtil.getNetWorkTypeName(AppContext.mAppContext)
            map["event_time"] = TimeUtils.getNowString()
            ReportEvenUtils.reportEven("game_res_download", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * True only when PlatformUtil.isUseTxcUI is true and the CPU string starts with "x86". An
     * empty CPU string yields false.
     */
    private fun isTxcAndX86(): Boolean {
        return PlatformUtil.isUseTxcUI() && !TextUtils.isEmpty(AppUtil.getCpu()) && AppUtil.getCpu().startsWith("x86")
    }
}
