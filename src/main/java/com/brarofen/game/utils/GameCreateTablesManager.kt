/*
 * Sends the user into a game table or opens a table-creation popup. First it asks the server
 * (checkInGames, keyed by the uid stored in MMKV) whether the user still has unfinished games. If
 * so, it offers to rejoin them one at a time; if not, it either enters the requested game or shows
 * a creation popup. Creation rules for game id 1 are fetched per cid and cached in maps, so a
 * second request for the same cid skips the network call. Each popup step reads the activity back
 * from a WeakReference stored by a public entry point, and onPause releases everything once that
 * activity is finishing.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.GamePhpCreateBean
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean
import com.brarofen.chatroom.bean.GameSelfCreateBean
import com.brarofen.chatroom.bean.GameWhosUndercoverCreateBean
import com.brarofen.chatroom.bean.QuickJoinTableBean
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.inter.BaseCreateOfflineGameBack
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseGameCreatPop
import com.brarofen.chatroom.pop.BaseGamePHPCreatPop
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.pop.BaseWolfOfflineGameCreatePop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.CommonNetUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.service.GameAssetManager
import com.brarofen.hub.ChatRoomRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class GameCreateTablesManager : DefaultLifecycleObserver {

    /**
     * Only joinGameByGameType, checkCanJoinGame and showCreateOfflineGameTablePop store it.
     * showCreateGameTablePop, getGameNewCreateInfo and showRechargePop rely on an earlier call
     * having stored it, and their popups silently do nothing when it is null, collected or
     * finishing.
     */
    private var mActivity: WeakReference<Activity>? = null

    companion object {
        private var gameCreateTablesManager: GameCreateTablesManager? = GameCreateTablesManager()

        /**
         * The getter creates a new manager if the field is null. release only empties state and
         * does not null this field, so the same instance keeps being returned.
         */
        val instance: GameCreateTablesManager
            get() {
                if (gameCreateTablesManager == null) {
                    gameCreateTablesManager = GameCreateTablesManager()
                }
                return gameCreateTablesManager!!
            }
    }

    /**
     * Creation rules for the online wolf flow, keyed by cid. They are filled only by
     * getGameNewCreateInfo with a buildTypeId other than 4, and emptied by release.
     */
    private val wolfGameSelfCreateBeans = HashMap<Int?, GameSelfCreateBean?>()
    private val otherGameSelfCreateBeans = HashMap<Int?, GameWhosUndercoverCreateBean?>()
    /**
     * Offline counterpart of wolfGameSelfCreateBeans, filled only when getGameNewCreateInfo runs
     * with buildTypeId 4.
     */
    private val wolfGameOfflineCreateBeans = HashMap<Int?, GameSelfCreateBean?>()
    /**
     * Delegates with an empty action, so the game is entered without any extra action string.
     */
    fun joinGameByGameType(gameId: Int, roomType: Int, activity: Activity) {
        joinGameByGameType(gameId, roomType, activity, "")
    }

    /**
     * Shows a non-cancelable loading dialog, then acts on the server check. With no unfinished
     * games it enters gameId directly. With some, it starts the rejoin prompts. On any error it
     * shows a toast. Unlike checkCanJoinGame, it does not register this manager as a lifecycle
     * observer.
     */
    fun joinGameByGameType(gameId: Int, roomType: Int, activity: Activity, action: String) {
        mActivity = WeakReference(activity)
        CommonDialog.show(
            activity,
            "",
            false,
            null
        )
        // Falls back to uid 0 when no current uid is stored; the id is sent to the server as a
        // string.
        val uid: Int = MmkvDataUtils.getInstance()
            .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).checkInGames(uid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<QuickJoinTableBean>() {
                override fun onNext(quickJoinTableBean: QuickJoinTableBean) {
                    super.onNext(quickJoinTableBean)
                    // The dialog is cancelled before the finishing check, so it is dismissed even
                    // when the result is then ignored.
                    CommonDialog.cancelDialog()
                    if (activity.isFinishing) {
                        return
                    }
                    // Example: error 0 with data null or [] enters the game; error 0 with [A, B]
                    // goes to dealQuickJoinTableBean; any non-zero error shows error_msg, or the
                    // fixed text when that is empty.
                    if (quickJoinTableBean.error == 0 && (quickJoinTableBean.data == null || quickJoinTableBean.data.isEmpty())) {
                        // AppUtil.isNewJoinGame selects between the JoinGameUtils entry path and
                        // the older ChatRoomRouter path. Both pass -1 for the first two ids, the
                        // value this code elsewhere treats as unset, as in the cid fallback in
                        // showWolfTableCreatePop.
                        if (AppUtil.isNewJoinGame()) {
                            JoinGameUtils.joinGame(
                                null,
                                JoinGameBean.configGameEntryParams(
                                    -1,
                                    -1,
                                    gameId,
                                    roomType
                                ).isCheckRunGame(false)
                                    .isU3d(0).action(action)
                            )
                        } else {
                            // The older path sets action and is_u3d on the bean itself, mirroring
                            // the builder calls in the new path.
                            val roomUtil = JoinGameBean(-1, -1, gameId, roomType, "")
                            roomUtil.action = action
                            roomUtil.is_u3d = 0
                            ChatRoomRouter.routerToCocosAppActivityFromRoom(
                                roomUtil
                            )
                        }
                    } else if (quickJoinTableBean.error == 0 && quickJoinTableBean.data != null
                        && quickJoinTableBean.data.size > 0
                    ) {
                        dealQuickJoinTableBean(
                            quickJoinTableBean.data
                        )
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(quickJoinTableBean.error_msg)) "游戏桌信息加载失败" else quickJoinTableBean.error_msg
                            )
                    }
                }

                // Transport failures show only the fixed message, since there is no server
                // error_msg to use.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    if (activity.isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance()
                        .showToast("游戏桌信息加载失败")
                }
            })
    }

    /**
     * Runs the same unfinished-game check as joinGameByGameType, but when nothing is pending it
     * opens the creation popup for gameId and cid instead of entering the game. A null or
     * finishing activity returns before any dialog or request.
     */
    fun checkCanJoinGame(
        activity: FragmentActivity?,
        cid: Int,
        gameId: Int,
        position: String
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        mActivity = WeakReference(activity)
        // Registering lets onPause call release when this activity finishes. LifecycleRegistry
        // ignores an observer that is already added, so repeated calls do not stack callbacks.
        activity.lifecycle.addObserver(this)
        CommonDialog.show(
            activity,
            "",
            false,
            null
        )
        val uid: Int = MmkvDataUtils.getInstance()
            .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).checkInGames(uid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<QuickJoinTableBean>() {
                override fun onNext(quickJoinTableBean: QuickJoinTableBean) {
                    super.onNext(quickJoinTableBean)
                    // Here the finishing check comes before cancelDialog, so for a finishing
                    // activity this callback returns without touching the dialog.
                    if (activity.isFinishing) {
                        return
                    }
                    CommonDialog.cancelDialog()
                    if (quickJoinTableBean.error == 0 && (quickJoinTableBean.data == null || quickJoinTableBean.data.isEmpty())) {
                        // position is passed on as the page-source value used only by the PHP
                        // creation flow for game ids 2 and 4.
                        showCreateGameTablePop(
                            gameId,
                            cid,
                            position
                        )
                    } else if (quickJoinTableBean.error == 0 && quickJoinTableBean.data != null
                        && quickJoinTableBean.data.size > 0
                    ) {
                        dealQuickJoinTableBean(
                            quickJoinTableBean.data
                        )
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(quickJoinTableBean.error_msg)) "游戏桌信息加载失败" else quickJoinTableBean.error_msg
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity.isFinishing) {
                        return
                    }
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance()
                        .showToast("游戏桌信息加载失败")
                }
            })
    }

    /**
     * Rejoin prompt for unfinished tables. Each call shows one table; "yes" enters it and ends the
     * chain, while "no" calls this method again on the same list. Example: [A, B] shows A; no
     * shows B; no leaves an empty list and the method returns. A missing or finishing activity
     * stops the chain at any step.
     */
    private fun dealQuickJoinTableBean(dataBeans: List<GameRoomBean>?) {
        val activity = mActivity?.get()
        if (activity == null ||
            activity.isFinishing
        ) return
        if (dataBeans.isNullOrEmpty()) {
            return
        }
        //获取到第一条数据并删除该数据
        val bean = (dataBeans as ArrayList<GameRoomBean>).removeAt(0)
        val sureTextPop = BaseGameSureTextPop(activity,
            true,
            object : BaseGameSureTextPop.BaseSureBack {
                override fun clickSure() {
                    // The new path builds entry params from fid, game id and is_u3d. The old path
                    // uses type_icon as the fourth constructor argument and hands the bean to
                    // GameEnterUtils.onGameInfoCheck with the current activity.
                    if (AppUtil.isNewJoinGame()) {
                        JoinGameUtils.joinGame(
                            activity,
                            JoinGameBean.configGameEntryParams(
                                bean.getFid(),
                                bean.getGameid()
                            ).isCheckRunGame(false)
                                .isU3d(bean.is_u3d)
                        )
                    } else {
                        val roomUtil = JoinGameBean(bean.getFid(), -1, bean.getGameid(), bean.getType_icon())
                        roomUtil.is_u3d = bean.is_u3d
                        GameEnterUtils.onGameInfoCheck(activity, roomUtil, null, -1, false)
                    }
                }

                override fun clickNo() {
                    dealQuickJoinTableBean(dataBeans)
                }
            })
        // The title falls back to a fixed prompt when the table has none; the last two arguments
        // are the button labels.
        sureTextPop.updataUi(
            if (TextUtils.isEmpty(bean.getTitle())) "是否回到未结束战局" else bean.getTitle(),
            "否",
            "是"
        )
        sureTextPop.showPopupWindow()
    }

    /**
     * Game id 1 uses the cached online rules for cid, or fetches them with preload 0 and
     * buildTypeId 0, and the fetch then shows the popup. Ids 2 and 4 always fetch PHP team info.
     * Any other id does nothing. No activity is taken here, so mActivity must already be set.
     */
    fun showCreateGameTablePop(gameId: Int, cid: Int, position: String) {
        when (gameId) {
            1 ->           //狼人杀创建规则弹窗
                if (wolfGameSelfCreateBeans[cid] == null) {
                    //获取狼人杀创建规则
                    getGameNewCreateInfo(cid, 0, true, 0)
                } else {
                    showWolfTableCreatePop(cid)
                }
            2, 4 -> showNewPhpCreatGamePop(
                cid,
                gameId,
                position
            )
            else -> {}
        }
    }

    /**
     * Offline variant of showCreateGameTablePop. It registers for lifecycle events, handles only
     * game id 1 and uses buildTypeId 4, so its rules go to wolfGameOfflineCreateBeans and never
     * mix with the online cache.
     */
    fun showCreateOfflineGameTablePop(
        activity: FragmentActivity?,
        gameId: Int,
        cid: Int,
        position: String
    ) {
        if (activity == null || activity.isFinishing()) return
        mActivity = WeakReference(activity)
        activity.getLifecycle().addObserver(this)
        when (gameId) {
            1 ->           //狼人杀创建规则弹窗
                if (wolfGameOfflineCreateBeans.get(cid) == null) {
                    //获取狼人杀创建规则
                    getGameNewCreateInfo(cid, 0, true, 4)
                } else {
                    showOfflineWolfTableCreatePop(cid)
                }

            else -> {
            }
        }
    }

    /**
     * Shows the offline creation popup with the cached rules for cId. A created room is entered
     * through joinRandomTable with entrance_type 5001, where the online wolf popup uses 45.
     */
    private fun showOfflineWolfTableCreatePop(cId: Int) {
        val activity = mActivity?.get()
        if (activity == null || activity.isFinishing) return
        val gameSelfCreateBean = wolfGameOfflineCreateBeans[cId]
        val creatPop =
            BaseWolfOfflineGameCreatePop(activity,
                gameSelfCreateBean,
                cId,
                object : BaseCreateOfflineGameBack {
                    override fun createWolfOfflineRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                        if (gameSelfBuildRoomBean == null ||
                            gameSelfBuildRoomBean.data == null
                        ) return
                        // Destructuring takes the first three componentN values of data in
                        // declaration order. JoinGameBean takes fid first, so reordering either
                        // side would swap the ids.
                        val (roomCid, roomGameId, roomFid) = gameSelfBuildRoomBean.data
                        val roomUtil = JoinGameBean(roomFid, roomCid, roomGameId, "")
                        // A server cid of -1 is replaced by the cid the popup was opened for.
                        if (roomUtil.cid == -1) roomUtil.cid = cId
                        roomUtil.is_u3d = gameSelfBuildRoomBean.data.is_u3d
                        roomUtil.entrance_type = 5001
                        joinRandomTable(roomUtil)
                    }
                })
        creatPop.showPopupWindow()
    }

    /**
     * On code 0 the rules are cached under cid and the popup is shown: buildTypeId 4 goes to the
     * offline map and popup, any other value to the online ones. Example: cid 7 with buildTypeId 4
     * stores wolfGameOfflineCreateBeans[7]. A non-zero code shows the server message, or a fixed
     * text when it is empty.
     */
    fun getGameNewCreateInfo(cid: Int, preload: Int, isShowPop: Boolean, buildTypeId: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getGameNewCreateInfo(preload, buildTypeId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<GameSelfCreateBean>() {
                override fun onNext(gameCreatBean: GameSelfCreateBean) {
                    super.onNext(gameCreatBean)
                    if (gameCreatBean.code == 0) {
                        if (buildTypeId == 4) {
                            wolfGameOfflineCreateBeans[cid] = gameCreatBean
                            showOfflineWolfTableCreatePop(cid)
                        } else {
                            wolfGameSelfCreateBeans[cid] = gameCreatBean
                            showWolfTableCreatePop(cid)
                        }
                    } else {
                        if (TextUtils.isEmpty(gameCreatBean.message)) BaseToastUtils.getInstance()
                            .showToast("获取创建信息失败") else BaseToastUtils.getInstance()
                            .showToast(gameCreatBean.message)
                    }
                }
            })
    }

    /**
     * Online wolf creation popup. A created room is entered through joinRandomTable with
     * entrance_type 45, and a shortage of diamonds opens the recharge popup. The undercover
     * callback is left empty.
     */
    private fun showWolfTableCreatePop(cId: Int) {
        val activity = mActivity?.get()
        if (activity == null || activity.isFinishing) return
        val gameSelfCreateBean = wolfGameSelfCreateBeans[cId]
        val creatPop = BaseGameCreatPop(
            activity,
            gameSelfCreateBean,
            cId,
            object : BaseCreatGameBack {
                override fun creatWolfRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                    if (gameSelfBuildRoomBean == null ||
                        gameSelfBuildRoomBean.data == null
                    ) return
                    val (roomCid, roomGameId, roomFid) = gameSelfBuildRoomBean.data
                    val roomUtil = JoinGameBean(roomFid, roomCid, roomGameId, "")
                    if (roomUtil.cid == -1) roomUtil.cid = cId
                    roomUtil.is_u3d = gameSelfBuildRoomBean.data.is_u3d
                    roomUtil.entrance_type = 45
                    joinRandomTable(roomUtil)
                }

                override fun creatGameRoomNeedRecharge(rechargeDiamonds: Int) {
                    showRechargePop(rechargeDiamonds)
                }

                override fun creatWhosUndercoverRoom(whosUndercoverRoomCreateBean: GameSelfBuildRoomBean?) {
                }
            })
        creatPop.showPopupWindow()
    }

    /**
     * The PHP game type comes from GameAssetManager.gameIdKeyMap, defaulting to 21 when gameId has
     * no entry. Nothing is cached, so team info is requested on every call.
     */
    private fun showNewPhpCreatGamePop(cId: Int, gameId: Int, fromPageStatNum: String) {
        val activity = mActivity?.get()
        if (activity == null ||
            activity.isFinishing
        ) return
        val type: Int
        type =
            if (GameAssetManager.gameIdKeyMap.containsKey(gameId)) GameAssetManager.gameIdKeyMap[gameId]!! else 21

        CommonNetUtils.getCreatPhpGameTeamInfo(cId,
            type,
            fromPageStatNum,
            object : CommonNetUtils.InterCreatPhpGameTeam {
                // The failure text comes straight from CommonNetUtils and is shown as is.
                override fun failure(errorMsg: String) {
                    BaseToastUtils.getInstance().showToast(errorMsg)
                }

                override fun success(gameCreatBean: GamePhpCreateBean) {
                    val creatPop =
                        BaseGamePHPCreatPop(activity,
                            cId,
                            type,
                            gameCreatBean,
                            object : BaseCreatGameBack {
                                override fun creatWolfRoom(data: GameSelfBuildRoomBean?) {
                                    if (data == null ||
                                        data.data == null
                                    ) return
                                    // The new path builds params from roomId, cid and gameType
                                    // without the cid fallback or entrance_type. The old path sets
                                    // both and enters through GameEnterUtils instead of
                                    // joinRandomTable, so the float window is left as it is.
                                    if (AppUtil.isNewJoinGame()) {
                                        JoinGameUtils.joinGame(
                                            activity,
                                            JoinGameBean.configGameEntryParams(
                                                data.data.roomId,
                                                data.data.cid,
                                                data.data.gameType
                                            )
                                        )
                                    } else {
                                        val (roomCid, roomGameId, roomFid) = data.data
                                        val roomUtil = JoinGameBean(roomFid, roomCid, roomGameId, "")
                                        if (roomUtil.cid == -1) roomUtil.cid = cId
                                        roomUtil.is_u3d = data.data.is_u3d
                                        roomUtil.entrance_type = 45
                                        GameEnterUtils.onGameInfoCheck(
                                            activity,
                                            roomUtil,
                                            null,
                                            -1,
                                            false
                                        )
                                    }
                                }

                                override fun creatGameRoomNeedRecharge(rechargeDiamonds: Int) {
                                    showRechargePop(rechargeDiamonds)
                                }

                                override fun creatWhosUndercoverRoom(data: GameSelfBuildRoomBean?) {
                                }
                            })
                    creatPop.showPopupWindow()
                }
            })
    }

    /**
     * Before entering, the float window is hidden, its voice session logged out and the in-app
     * window closed. The new path passes a null activity with is_u3d and entrance_type, and the
     * old path routes the bean directly.
     */
    private fun joinRandomTable(joinRoomBean: JoinGameBean) {
        val activity = mActivity?.get()
        if (activity == null || activity.isFinishing) return
        FloatWindowUtils.getInstance().hideFloatWindow(true)
        FloatWindowUtils.getInstance().loginOutAgora()
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true)
        if (AppUtil.isNewJoinGame()) {
            JoinGameUtils.joinGame(
                null,
                JoinGameBean.configGameEntryParams(
                    joinRoomBean.fid,
                    joinRoomBean.cid,
                    joinRoomBean.gameId
                ).isCheckRunGame(false)
                    .isU3d(joinRoomBean.is_u3d).entranceType(joinRoomBean.entrance_type)
            )
        } else {
            ChatRoomRouter.routerToCocosAppActivityFromRoom(joinRoomBean)
        }

    }

    /**
     * Example: rechargeDiamonds 0 with the platform wolf mode off selects 2001. Any positive
     * amount, or the mode being on, selects 2003. The needed amount is also passed to the popup.
     */
    fun showRechargePop(rechargeDiamonds: Int) {
        val activity = mActivity?.get()
        if (activity == null || activity.isFinishing) return
        val comRechargePop: BaseComRechargePop =
            BaseComRechargePop(
                activity,
                null,
                if (PlatformUtil.userWolfRechargeMode() || rechargeDiamonds > 0) 2003 else 2001
            )
        comRechargePop.setCreateWolfNeedDiamond(rechargeDiamonds)
        comRechargePop.showPopupWindow()
    }

    /**
     * Checks the stored activity rather than owner. A pause without finishing keeps the caches, so
     * returning to the screen reuses the fetched rules.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val activity = mActivity?.get()
        if (activity != null && activity.isFinishing) {
            release()
        }
    }

    /**
     * Empties all three caches and drops the activity. Until a public entry point stores an
     * activity again, every popup step returns early.
     */
    fun release() {
        wolfGameSelfCreateBeans.clear()
        otherGameSelfCreateBeans.clear()
        wolfGameOfflineCreateBeans.clear()
        mActivity = null
    }
}
