/*
 * Moves a user from a game entry point into a game table, a chat room, a private chat screen or an
 * error toast. onGameInfoCheck either asks the server through enterGameCheck, whose canJoin result
 * dealCommendGameTableInfo dispatches on, or goes straight to joinRandomTableAndCheckVerified.
 * Table entries end in joinRandomTable, which tears down any floating room window and voice
 * session before routing to the game activity. Fallbacks end in checkRoomInfo or goChatRoom. A
 * shared blocking CommonDialog is shown before network calls and cancelled by the branches that
 * finish the flow, and most outcomes are broadcast on the default EventBus through sendEventMsg.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.chatroom.bean.EnterGameInfo
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.androidjs.Type20Bean.DataBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.LeaveRoomUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean
import com.brarofen.game.bean.GameEnterBean
import com.brarofen.hub.ChatRoomRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields besides the result codes; state travels in the beans passed along, the shared
 * CommonDialog, MMKV and the floating window singleton.
 */
object GameEnterUtils {

    /**
     *@function:进入游戏信息检查
     */
    @JvmStatic
    fun onGameInfoCheck(activity: Activity?, cocosRoomBean: JoinGameBean, joinInRoomBean: DataBean?, toImUid: Int?, isCheck: Boolean) {
        // On devices where PlatformUtil.isUseTxcUI() holds and the CPU string starts with x86, the
        // flow stops with a toast, and no EventBus message is posted.
        if (isTxcAndX86()) {
            BaseToastUtils.getInstance().showToast("请使用手机APP打开")
            return
        }
        // With isCheck true the server is asked first; with false every server check is skipped
        // and the table described by cocosRoomBean is entered directly.
        if (isCheck) {
            enterGameCheck(activity, cocosRoomBean, joinInRoomBean, toImUid)
        } else {
            joinRandomTableAndCheckVerified(activity, cocosRoomBean)
        }
    }

    private fun isTxcAndX86(): Boolean {
        // TextUtils.isEmpty is also true for null, so a missing CPU string gives false here
        // instead of reaching startsWith.
        return PlatformUtil.isUseTxcUI() && !TextUtils.isEmpty(AppUtil.getCpu()) && AppUtil.getCpu().startsWith("x86")
    }

    /**
     *@function:进入游戏的请求接口 用于游戏检查以及游戏信息
     */
    private fun enterGameCheck(activity: Activity?, cocosRoomBean: JoinGameBean, joinInRoomBean: DataBean?, toImUid: Int?) {
        // Source is room when called from inside a chat room activity, match when enterSource is
        // match, and empty otherwise; the room case wins even if enterSource is match.
        val source = if (activity is CommonChatRoomActivity) {
            "room"//表示加入别的房间
        } else {
            if ("match" == cocosRoomBean.enterSource) {
                "match"
            } else {
                ""
            }
        }
        // The dialog is not stacked when one is already showing. A null activity shows none, and
        // the response handlers below then return without acting.
        if (activity != null && !CommonDialog.isOnShowing()) {
            CommonDialog.show(activity, "", false, null)
        }
        // cidStr takes priority over the numeric cid: cid 42 with an empty cidStr sends "42",
        // while a non-empty cidStr is sent as it is.
        var cidString = "" + cocosRoomBean.cid
        if (!TextUtils.isEmpty(cocosRoomBean.cidStr)) {
            cidString = cocosRoomBean.cidStr
        }
        // Any of fid, gameId, navid, joinType and roomType that is -1 goes out as 0. For example,
        // gameId -1 becomes 0 while gameId 5 stays 5. gameArea, entrance_type and the constant 1
        // pass unchanged.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .enterGameCheck(if (cocosRoomBean.fid == -1) 0 else cocosRoomBean.fid,
                        if (cocosRoomBean.gameId == -1) 0 else cocosRoomBean.gameId,
                        if (cocosRoomBean.navid == -1) 0 else cocosRoomBean.navid,
                        cidString, cocosRoomBean.gameArea, if (cocosRoomBean.joinType == -1) 0 else cocosRoomBean.joinType,
                        if (cocosRoomBean.roomType == -1) 0 else cocosRoomBean.roomType,
                        source, 1,cocosRoomBean.entrance_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<GameEnterBean>>() {
                    override fun onNext(gameRoomBean: BaseResp<GameEnterBean>) {
                        super.onNext(gameRoomBean)
                        // The response can arrive after the screen is gone, so nothing is shown on
                        // a destroyed, finishing or null activity.
                        if (activity == null || activity.isDestroyed || activity.isFinishing) return
                        // The interface_finish report is sent only when the platform identifier
                        // equals 124.
                        if ("124" == PlatformUtil.getPlatform()) {
                            addReport("interface_finish")
                        }
                        if (gameRoomBean.code == 0 && gameRoomBean.data != null) {
                            // These server values are written into the caller's bean because
                            // dealCommendGameTableInfo reads is_u3d and the theme fields from
                            // cocosRoomBean, not from the response.
                            cocosRoomBean.is_u3d = gameRoomBean.data.is_u3d
                            // 游戏主题包
                            cocosRoomBean.loadThemeId = gameRoomBean.data.loadThemeId
                            cocosRoomBean.loadThemeUrl = gameRoomBean.data.loadThemeUrl
                            cocosRoomBean.loadThemeMd5 = gameRoomBean.data.loadThemeMd5
                            //处理游戏和牌桌信息
                            dealCommendGameTableInfo(activity, cocosRoomBean, joinInRoomBean, toImUid, gameRoomBean.data)
                        } else {
                            // Code -1006 opens the user verification dialog and ends the flow
                            // without an EventBus message. Other failures fall back through
                            // checkRoomInfo, using the server message or a default failure text.
                            if (gameRoomBean.code == -1006) {
                                CommonDialog.cancelDialog()
                                val userVerifiedDialogFragment = UserVerifiedDialogFragment(activity)
                                userVerifiedDialogFragment.showDialog("userVerifiedDialogFragment")
                            } else {
                                val errorMsg = if (TextUtils.isEmpty(gameRoomBean.message)) "游戏桌信息加载失败" else gameRoomBean.message!!
                                //去加入房间
                                checkRoomInfo(activity, joinInRoomBean, toImUid, cocosRoomBean.entrance_type, errorMsg)
                            }
                        }
                    }

                    // Request or parsing failures take the same fallback as a non-zero code, with
                    // the default failure text.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (activity == null || activity.isDestroyed || activity.isFinishing) return
                        //去加入房间
                        checkRoomInfo(activity, joinInRoomBean, toImUid, cocosRoomBean.entrance_type, "游戏桌信息加载失败")
                    }
                })
    }

    /**
     *@function:处理游戏桌详情
     */
    fun dealCommendGameTableInfo(activity: Activity?, cocosRoomBean: JoinGameBean, joinInRoomBean: DataBean?, toImUid: Int?, gameRoomBean: GameEnterBean) {
        // canJoin picks the outcome. 1 enters the table, 2 offers to resume an unfinished game, 3
        // hands a WolfAnswerQuestionsParmBean to the chat room service, 4 shows a
        // server-configured confirm pop-up and 5 opens an H5 page. Any other value falls back
        // through checkRoomInfo with the server content.
        when (gameRoomBean.canJoin) {
            1 -> {
                // A fresh bean is built, so the server's fid and cid replace the request's ids.
                // Only action, entrance_type and the theme fields come from cocosRoomBean. The
                // loading dialog stays up until joinRandomTable cancels it.
                val joinGameBean = JoinGameBean(gameRoomBean.fid, gameRoomBean.cid,
                        gameRoomBean.gameType, gameRoomBean.type_icon)
                joinGameBean.gameArea = gameRoomBean.gameArea
                joinGameBean.roomType = gameRoomBean.playersType
                joinGameBean.gameVersion = gameRoomBean.gameVersion
                joinGameBean.action = cocosRoomBean.action
                joinGameBean.is_u3d = gameRoomBean.is_u3d
                joinGameBean.transPara = gameRoomBean.transPara
                joinGameBean.entrance_type = cocosRoomBean.entrance_type
                // 游戏主题包
                joinGameBean.loadThemeId = cocosRoomBean.loadThemeId
                joinGameBean.loadThemeUrl = cocosRoomBean.loadThemeUrl
                joinGameBean.loadThemeMd5 = cocosRoomBean.loadThemeMd5
                // 匹配roomID
                joinGameBean.pcid = gameRoomBean.pcid
                joinRandomTableAndCheckVerified(activity, joinGameBean)
            }
            2 -> {
                CommonDialog.cancelDialog()
                // The caller's cid is passed so dealUnFinishGames can prefer it over the server's
                // cid unless it is -1.
                dealUnFinishGames(activity, gameRoomBean, cocosRoomBean.cid, cocosRoomBean.entrance_type)
            }
            3 -> {
                CommonDialog.cancelDialog()
                val answerQuestionsParmBean = WolfAnswerQuestionsParmBean(activity, gameRoomBean.content,
                        gameRoomBean.playersType, gameRoomBean.fid, cocosRoomBean.gameArea)
                answerQuestionsParmBean.is_u3d = cocosRoomBean.is_u3d
                answerQuestionsParmBean.h5Url = gameRoomBean.h5_url
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                // If the router returns no chat room service, nothing is shown and no EventBus
                // message is posted.
                chatRoomService?.showWolfAnswerQuestionsPopRebuild(answerQuestionsParmBean)
            }
            4 -> {
                CommonDialog.cancelDialog()
                //弹弹窗
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                // The service is only checked for presence; the pop-up itself is built by this
                // object.
                if (chatRoomService != null) {
                    showGameCommonConfirmPop(activity, gameRoomBean.title, gameRoomBean.content,
                            gameRoomBean.button)
                }
            }
            5 -> {
                CommonDialog.cancelDialog()
                val url = gameRoomBean.h5_url
                // An empty or null h5_url ends with a toast and no EventBus message.
                if (TextUtils.isEmpty(url)) {
                    val errorMsg = "游戏桌信息加载失败"
                    BaseToastUtils.show(errorMsg)
                    return
                }
                val baseCommonH5Pop = BaseCommonH5Pop(activity!!, url!!, H5OtherOperateBean())
                baseCommonH5Pop.showPopupWindow()
            }
            else -> {
                //其他的时候弹框来自服
                val errorMessage = if (TextUtils.isEmpty(gameRoomBean.content)) "游戏桌信息加载失败" else gameRoomBean.content
                checkRoomInfo(activity, joinInRoomBean, toImUid, cocosRoomBean.entrance_type, errorMessage)
            }
        }
    }

    /**
     *@function:处理未完结游戏
     */
    private fun dealUnFinishGames(activity: Activity?, dataBean: GameEnterBean, cid: Int, entranceType: Int) {
        // Confirming decides where to resume. game_position 1 re-enters the game table, 2 rejoins
        // the room given by typeid and channel_name, and any other value does nothing.
        val baseSureTextPop = BaseGameSureTextPop(activity, true, object : BaseGameSureTextPop.BaseSureBack {
            override fun clickSure() {
                if (1 == dataBean.game_position) {
                    CommonDialog.show(activity, "", false, null)
                    // A cid of -1 from the caller means the server's cid is used. For example, cid
                    // -1 with server cid 88 resumes table 88, while cid 30 keeps 30.
                    val mCid = if (cid == -1) dataBean.cid else cid
                    val joinGameBean = JoinGameBean(dataBean.fid, mCid,
                            dataBean.gameType, dataBean.type_icon)
                    joinGameBean.gameArea = dataBean.gameArea
                    joinGameBean.roomType = dataBean.playersType
                    joinGameBean.gameVersion = dataBean.gameVersion
                    joinGameBean.is_u3d = dataBean.is_u3d
                    joinGameBean.entrance_type = entranceType
                    joinRandomTableAndCheckVerified(activity, joinGameBean)
                } else if (2 == dataBean.game_position) {
                    val joinInRoomBean =
                            JoinInRoomBean(dataBean.typeid, dataBean.channel_name, 0, true)
                    joinInRoomBean.entrance_type = entranceType
                    JoinInRoomUtils.clickJoinRoom(activity, null, joinInRoomBean)
                    //发送额外数据做显示RoomUI
                    sendEventMsg(ENTER_ROOM_SUCCESS)
                }
            }

            override fun clickNo() {

            }
        })
        // The buttons read no then yes. When the server title is empty, a default prompt asking
        // whether to return to the unfinished match is used.
        baseSureTextPop.updataUi(if (TextUtils.isEmpty(dataBean.title)) "是否回到未结束战局" else dataBean.title, "否", "是")
        baseSureTextPop.showPopupWindow()
    }

    /**
     *@function:展示游戏弹窗
     */
    private fun showGameCommonConfirmPop(activity: Activity?, hint: String?, content: String?, buttons: List<GameRoomBean.Button>?) {
        // The two-button flag is true only when the server sent exactly two buttons. clickConfirm
        // restarts entry through getGameEnterInfo with the chosen typeId and navid, turned into
        // strings.
        val mBaseComGameSingleTextPop = BaseComGameSingleTextPop(activity, buttons != null && buttons.size == 2, true, object : BaseComGameSingleTextPop.BaseSureBack {

            override fun clickConfirm(typeId: Int, navid: Int) {
                getGameEnterInfo(activity, "" + typeId, "" + navid)
            }

            override fun clickSingleSure() {

            }
        })
        mBaseComGameSingleTextPop.updataUi(hint, content, 0, buttons)
        mBaseComGameSingleTextPop.showPopupWindow()
    }

    /**
     *@function:根据房间ID 和 游戏ID获取游戏接入信息并进入游戏
     */
    fun getGameEnterInfo(activity: Activity?, typeId: String?, navid: String?) {
        // This call shows the dialog without checking whether one is already showing. Its handlers
        // go on without checking whether the activity is still alive.
        CommonDialog.show(activity, "", false)
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .getGameEnterInfo(typeId, navid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EnterGameInfo>>() {
                    override fun onNext(response: BaseResp<EnterGameInfo>) {
                        super.onNext(response)
                        if (response.code == 0 && response.data != null) {
                            val enterInfo = response.data
                            // Only room id, cid, game type and is_u3d are set here; area, theme
                            // and entrance fields are not filled in on this path.
                            val joinGameBean = JoinGameBean(enterInfo.roomId, enterInfo.cid, enterInfo.gameType)
                            joinGameBean.is_u3d = enterInfo.is_u3d
                            joinRandomTableAndCheckVerified(activity, joinGameBean)
                        } else {
                            // On a non-zero code or missing data, the server message is shown, the
                            // dialog is cancelled and enterGameError is posted.
                            BaseToastUtils.getInstance().showToast(response.message)
                            CommonDialog.cancelDialog()
                            sendEventMsg(ENTER_GAME_ERROR)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        sendEventMsg(ENTER_GAME_ERROR)
                    }
                })
    }

    /**
     *@function:检查房间
     */
    fun checkRoomInfo(activity: Activity?, joinInRoomBean: DataBean?, toImUid: Int?, entranceType: Int, errorMsg: String) {
        // Fallback order: a room with a positive cid wins, going through the fleet join first when
        // fid is also positive. Next comes a positive IM uid, and otherwise the error toast. For
        // example, cid 0 with toImUid 7 opens the P2P chat for "7".
        if (joinInRoomBean != null && joinInRoomBean.cid > 0) {
            if (joinInRoomBean.fid > 0) {
                //回到舰队
                joinTeamFleet(activity, joinInRoomBean, entranceType)
            } else {
                //否则跳转到对应房间
                CommonDialog.cancelDialog()
                goChatRoom(activity, joinInRoomBean, entranceType)
            }
        } else if (null != toImUid && toImUid > 0) {
            CommonDialog.cancelDialog()
            //聊天房间已解散  跳转到IM
            val chatIm = ARouterUtil.navigationImService()
            // If no IM service is found, no chat opens, but enterImSuccess is still posted.
            chatIm?.startP2PMessageActivity(false, toImUid.toString())
            sendEventMsg(ENTER_IM_SUCCESS)
        } else {
            // 没有跳转到游戏的页面， 也没有房间的信息，不能跳转到房间
            CommonDialog.cancelDialog()
            BaseToastUtils.getInstance().showToast(errorMsg)
            sendEventMsg(ENTER_GAME_ERROR)
        }
    }

    /**
     *@function:加入舰队
     */
    private fun joinTeamFleet(activity: Activity?, joinInRoomBean: DataBean, entranceType: Int) {
        // The request's outcome does not change the next step: both onNext and onError cancel the
        // dialog and enter the room.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .addTeamInPop("json", joinInRoomBean.id,
                        joinInRoomBean.fid, joinInRoomBean.fleet_num, joinInRoomBean.token, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(errorMsgBean: ErrorMsgBean) {
                        super.onNext(errorMsgBean)
                        CommonDialog.cancelDialog()
                        // 可以进行跳转到对应的房间中去
                        goChatRoom(activity, joinInRoomBean, entranceType)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        // 可以进行跳转到对应的房间中去
                        goChatRoom(activity, joinInRoomBean, entranceType)
                    }
                })
    }


    /**
     * Inside a chat room activity, entry waits for ChatRoomRouter.checkVerified unless the bean
     * sets isIgnoreAuthrntication. From anywhere else, including a null activity, the table is
     * entered at once.
     */
    fun joinRandomTableAndCheckVerified(mActivity: Activity?, cocosRoomBean: JoinGameBean) {
        if (mActivity != null) {
            if (mActivity is CommonChatRoomActivity && !cocosRoomBean.isIgnoreAuthrntication) {
                // 房内加入其他游戏桌再去校验
                ChatRoomRouter.checkVerified { joinRandomTable(mActivity, cocosRoomBean) }
            } else {
                joinRandomTable(mActivity, cocosRoomBean)
            }
        } else {
            joinRandomTable(null, cocosRoomBean)
        }
    }

    /**
     * //1.关闭悬浮窗  2.销毁起悬浮窗  3.关闭声网通话  4.销毁所有房间页面
     */
    private fun downMicSeatAndClearRoomInfo() {
        // Teardown runs only while the floating window is showing; otherwise the current room
        // state is left alone.
        if (FloatWindowUtils.getInstance().ifShowing()) {
            var cid: Int
            var mTypeId = 0
            mTypeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID)
            val finalMTypeId = mTypeId
            // The stored room type id picks how the seat is released. The listed ids go through
            // LeaveRoomUtils with the stored cid, and every other id goes through
            // ChatRoomUtils.closeSeat.
            if (finalMTypeId == 0 || finalMTypeId == 7 || finalMTypeId == 10 || finalMTypeId == 11 || finalMTypeId == 12 || finalMTypeId == 16 || finalMTypeId == 17
                    || finalMTypeId == 18 || finalMTypeId == 19 || finalMTypeId == 21 || finalMTypeId == 22 || finalMTypeId == 23 || finalMTypeId == 24 || finalMTypeId == 25) {
                cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
                LeaveRoomUtils.leaveRoomDownWeat(cid, finalMTypeId)
            } else {
                ChatRoomUtils.closeSeat()
            }
            RoomUsersHelp.getInstance().removeAllUsers()
            AppManager.getAppManager().killActivity(CommonChatRoomActivity::class.java)
            FloatWindowUtils.getInstance().destroyFlowWindow()
            FloatWindowUtils.getInstance().loginOutAgora()
        }
    }

    /**
     * mActivity is not read here; routing goes through ChatRoomRouter alone.
     */
    private fun joinRandomTable(mActivity: Activity?, cocosRoomBean: JoinGameBean) {
        //关闭悬浮窗  销毁起悬浮窗 关声网 销毁所有房间页面
        downMicSeatAndClearRoomInfo()
        // 关闭语音房间
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true)
        // Routing comes after teardown, so the game starts without the previous room's seat or
        // floating window. enterGameSuccess is posted as soon as the route is requested.
        ChatRoomRouter.routerToCocosAppActivityFromRoom(cocosRoomBean)
        CommonDialog.cancelDialog()
        sendEventMsg(ENTER_GAME_SUCCESS)
    }

    //jump to chat room
    fun goChatRoom(context: Context?, dataBean: DataBean?, entranceType: Int) {
        // With a null context or bean nothing is joined, yet enterRoomSuccess is still posted.
        if (context != null && dataBean != null) {
            val joinInRoomBean = JoinInRoomBean(dataBean.typeid, dataBean.channel_name, 0, true)
            joinInRoomBean.entrance_type = entranceType
            JoinInRoomUtils.clickJoinRoom(context, joinInRoomBean)
        }
        sendEventMsg(ENTER_ROOM_SUCCESS)
    }

    /**
     * A code outside the four constants leaves messageStr unset, but the event is still posted.
     */
    fun sendEventMsg(enterResult: Int) {
        val eventBean = BaseEvenTagBean()
        when (enterResult) {
            ENTER_GAME_ERROR -> eventBean.messageStr = "enterGameError"
            ENTER_GAME_SUCCESS -> eventBean.messageStr = "enterGameSuccess"
            ENTER_ROOM_SUCCESS -> eventBean.messageStr = "enterRoomSuccess"
            ENTER_IM_SUCCESS -> eventBean.messageStr = "enterImSuccess"
        }
        EventBus.getDefault().post(eventBean)
    }

    /**
     * These codes only select the messageStr in sendEventMsg; subscribers receive the strings, not
     * the numbers.
     */
    private const val ENTER_GAME_ERROR = 4
    private const val ENTER_GAME_SUCCESS = 1
    private const val ENTER_ROOM_SUCCESS = 2
    private const val ENTER_IM_SUCCESS = 3
    /**
     * Sends a game_res_download event with the given msg, the network type name and the current
     * time string. Any exception while building or sending it is printed and swallowed.
     */
    fun addReport(msg: String) {
        try {
            val reportMap: MutableMap<String, String> = HashMap()
            reportMap["msg"] = msg
            reportMap["network_type"] = NetworkUtil.getNetWorkTypeName(AppContext.mAppContext)
            reportMap["event_time"] = TimeUtils.getNowString()
            ReportEvenUtils.reportEven("game_res_download", reportMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
