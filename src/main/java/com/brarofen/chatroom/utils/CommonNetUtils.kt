/*
 * Runs ChatRoomService requests on the IO scheduler and handles their results on the main thread,
 * keeping some state across calls in the object's fields. One path fetches a list of video gift
 * URLs and queues a download for each one not already stored, guarded by a public flag. Another
 * caches the game creation response in private fields keyed by cid and game id, so repeated calls
 * with the same pair skip the request. The reconnect path asks the server for unfinished games,
 * then offers them one at a time in confirm popups and rejoins a game or a room on confirm.
 */
package com.brarofen.chatroom.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.lzy.okserver.OkDownload
import com.brarofen.android.R
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.giftutils.RoomGiftDownUtils
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.DownLoadVideosGift
import com.brarofen.chatroom.bean.GamePhpCreateBean
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.QuickJoinTableBean
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.GameEnterUtils
import com.brarofen.game.utils.JoinGameUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic

object CommonNetUtils {

    /**
     * Set before the request is sent; once true, downloadAllVideoFiles returns early, even after a
     * failed request, unless other code sets it back to false.
     */
    var hasDownLoadVideoFiles = false

    /**
     * Last response with error 0, returned as long as mCreatCid and mPGameId match the requested
     * pair.
     */
    private var mGameCreatBean: GamePhpCreateBean? = null
    private var mPGameId = 0
    private var mCreatCid = 0

    /**
     * Both methods have empty defaults, so an implementer overrides only the outcome it needs;
     * network results arrive on the main thread.
     */
    interface InterCreatPhpGameTeam {
        fun success(gameCreatBean: GamePhpCreateBean) {}
        fun failure(errorMsg: String) {}
    }

    /**
     * 已获得存储权限时，下载全部视频礼物文件（只执行一次）
     */
    @JvmStatic
    fun downloadAllVideoFiles(context: Context?) {
        if (context == null) return
        // Permission and availability are checked before the flag, so a call that fails them
        // leaves the flag false and a later call can still start the download.
        if (!RoomGiftUtils.ifHasExternalPermiss(context) || !ChatRoomUtils.isAvailable(context)) {
            return
        }
        if (hasDownLoadVideoFiles) return

        // 判断是否还有多余的存储空间
        if (!FileUtil.isAvailableInternalMemory(100)) {
            // On low space the flag also stays false, so the next call repeats the space check.
            BaseToastUtils.getInstance().showToast(context.resources.getString(R.string.disk_is_full))
            return
        }

        // Set before subscribing, so a second call made while this request is in flight returns at
        // the flag check instead of sending a duplicate request.
        hasDownLoadVideoFiles = true
        CommonServiceFactory.getInstance()
            .createService(ChatRoomService::class.java)
            .downloadVideosGift("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<DownLoadVideosGift>() {
                override fun onNext(downLoadVideosGift: DownLoadVideosGift) {
                    super.onNext(downLoadVideosGift)
                    val videos = downLoadVideosGift.data
                    // Downloads start only for error 0 with a non-empty list; any other response
                    // is ignored.
                    if (downLoadVideosGift.error == 0 && videos != null && videos.size > 0) {
                        for (i in 0 until videos.size) {
                            val videoStr = videos[i]
                            // Blank URLs and URLs RoomGiftUtils already reports as present are
                            // skipped, so only missing files are fetched.
                            if (!TextUtils.isEmpty(videoStr) && !RoomGiftUtils.ifExistsByVideoUrl(videoStr)) {
                                // Permission is checked again for each URL when the response
                                // arrives, not only at the start of the call.
                                if (RoomGiftUtils.ifHasExternalPermiss(context)) {
                                    try {
                                        // An existing OkDownload task tagged with this URL is
                                        // removed before downloadVideoFile is called; an exception
                                        // from either call is swallowed and the loop moves to the
                                        // next URL.
                                        if (OkDownload.getInstance().hasTask(videoStr)) {
                                            OkDownload.getInstance().removeTask(videoStr)
                                        }
                                        RoomGiftDownUtils.downloadVideoFile(videoStr, null)
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                        }
                    }
                }

                // Errors go only to the CommonObserver base handling and the flag stays true.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 根据位置/游戏id获取创建游戏需要的参数
     */
    @JvmStatic
    fun getCreatPhpGameTeamInfo(cid: Int, pGameId: Int, position: String = "", interCreatSpyTeam: InterCreatPhpGameTeam) {
        // The cache key is cid plus pGameId; position is not part of it. Example: a bean cached
        // for (3, 7) is dropped when (3, 8) is requested, but (3, 7) with another position reuses
        // it. Only cid and position are sent to the server.
        if (cid != mCreatCid || pGameId != mPGameId) {
            mGameCreatBean = null
        }
        if (mGameCreatBean != null) {
            // A cache hit calls success synchronously on the caller's thread.
            interCreatSpyTeam.success(mGameCreatBean!!)
            return
        }
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getPhpCreatGameInfo(cid, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<GamePhpCreateBean>() {
                    override fun onNext(gameCreatBean: GamePhpCreateBean) {
                        super.onNext(gameCreatBean)
                        // Only error 0 stores the pair and bean; otherwise failure gets error_msg,
                        // or a default text when it is null or empty.
                        if (gameCreatBean.error == 0) {
                            mPGameId = pGameId
                            mCreatCid = cid
                            mGameCreatBean = gameCreatBean
                            interCreatSpyTeam.success(gameCreatBean)
                        } else
                            interCreatSpyTeam.failure(gameCreatBean.error_msg.takeIf { !it.isNullOrEmpty() } ?: "数据异常")
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network or parse errors report a fixed text and leave the cache as it
                        // is.
                        interCreatSpyTeam.failure("网络异常")
                    }
                })
    }

    @JvmStatic
    fun getGameReconnect(activity: Activity, cid: Int, enterType: Int) {
        // Reconnect is skipped when PlatformUtil.isUseTxcUI() is true and AppUtil's CPU string
        // starts with x86.
        if (PlatformUtil.isUseTxcUI() && !TextUtils.isEmpty(AppUtil.getCpu()) && AppUtil.getCpu().startsWith("x86")) {
            return
        }
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .gameReconnect(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<QuickJoinTableBean>() {
                override fun onNext(quickJoinTableBean: QuickJoinTableBean) {
                    super.onNext(quickJoinTableBean)
                    if (quickJoinTableBean.error == 0) {
                        // Responses with a non-zero error are ignored, and there is no onError
                        // override here.
                        reconnectDealUnFinishGames(activity, quickJoinTableBean.data as ArrayList<GameRoomBean>?, cid, enterType)
                    }
                }
            })
    }

    /**
     * Offers the list's entries one at a time: each call takes the head entry, and declining calls
     * back with the shortened list, so confirming any entry ends the chain. Example: with three
     * entries, declining twice shows the third.
     */
    private fun reconnectDealUnFinishGames(
        mActivity: Activity,
        dataBeans: ArrayList<GameRoomBean>?,
        currentCid: Int,
        entryType: Int
    ) {
        // No popup on a finishing or destroyed activity, which also ends the decline chain.
        if (mActivity.isFinishing || mActivity.isDestroyed) return
        if (dataBeans == null || dataBeans.isEmpty())
            return
        // Removing the head changes the list that clickNo passes on; an empty list ends the
        // recursion.
        val dataBean: GameRoomBean = dataBeans.removeAt(0)
        val textPop = BaseGameSureTextPop(mActivity, true, object : BaseGameSureTextPop.BaseSureBack {
            override fun clickSure() {
                // game_position 1 rejoins a game and 2 rejoins a room; any other value does
                // nothing on confirm.
                if (dataBean.game_position == 1) {
                    //重连游戏位置
                    CommonDialog.show(mActivity, "", false, null)

                    // Only the first prompt uses the caller's cid, because clickNo passes -1.
                    // Example: called with cid 12, the first entry joins with 12; after a decline,
                    // an entry whose cid is 40 joins with 40.
                    val finalCid: Int = if (currentCid == -1) dataBean.cid else currentCid
                    // AppUtil.isNewJoinGame() picks the join path; both pass fid, cid, type, game
                    // version and the u3d flag, and the other path also passes type_icon.
                    if (AppUtil.isNewJoinGame()) {
                        JoinGameUtils.joinGame(
                            mActivity,
                            JoinGameBean.configGameEntryParams(dataBean.fid, finalCid, dataBean.type)
                                .gameVersion(dataBean.gameVersion).isU3d(dataBean.is_u3d)
                        )
                    } else {
                        val joinGameBean =
                            JoinGameBean(dataBean.fid, finalCid, dataBean.type, dataBean.type_icon)
                        joinGameBean.gameVersion = dataBean.gameVersion
                        joinGameBean.is_u3d = dataBean.is_u3d
                        GameEnterUtils.onGameInfoCheck(mActivity, joinGameBean, null, -1, true)
                    }
                } else if (dataBean.game_position == 2) {
                    //重连房间位置
                    val joinParams = JoinInRoomBean(dataBean.typeid, dataBean.channel_name, 0, true)
                    joinParams.setEntrance_type(entryType)
                    JoinInRoomUtils.clickJoinRoom(mActivity, null, joinParams)
                    // The event is posted right after the join call, without waiting for its
                    // result.
                    val event = BaseEvenTagBean()
                    event.setMessageStr("enterRoomSuccess")
                    EventBus.getDefault().post(event)
                }
            }

            override fun clickNo() {
                // Declining moves on to the next entry with -1 as cid.
                reconnectDealUnFinishGames(mActivity, dataBeans, -1, entryType)
            }
        })
        // Uses the entry's title when it is not empty, otherwise a default prompt.
        textPop.updataUi(if (TextUtils.isEmpty(dataBean.title)) "是否回到未结束战局" else dataBean.title, "否", "是")
        textPop.showPopupWindow()
    }
}
