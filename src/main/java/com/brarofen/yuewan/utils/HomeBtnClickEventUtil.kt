/*
 * Routes a tap on a home-screen top button to a destination chosen by the button's numeric id.
 * Most destinations are reached through routed services obtained with null-aware calls, so an
 * unavailable service drops the action without any message. Several branches act only when the
 * button carries a non-empty H5 url. The CP world, wolf-coin and gathering branches also call the
 * server through the private helpers, and the observers of those calls handle the reply. The
 * optional callback runs in some branches once their action has started, or after a server reply
 * succeeds.
 */
package com.brarofen.yuewan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.brarofen.android.entity.base.BaseBean2
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.EmptyBean
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean
import com.brarofen.yuewan.entity.WolfCoinBoxData
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.SeasonRankingActivity
import com.brarofen.yuewan.ui.activitykotlin.BloodTowerActivity
import com.brarofen.yuewan.ui.popupwindow.BaseWolfIconBoxPop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 主页顶部按钮点击
 */
object HomeBtnClickEventUtil {

    /**
     * Activity and button may both be null, and each branch checks only what it uses. Ids with no
     * branch do nothing.
     */
    fun btnClick(
        activity: Activity?,
        homeBtn: WolfHomeButton?,
        itemClickCallback: (()->Unit)?=null
    ) {
        // A null button maps to id 0. No branch matches 0, so the whole call does nothing.
        when (homeBtn?.buttonId ?: 0) {
            //成就
            1 -> {
                activity?.let {
                    ARouterUtil.navigationCommonUserCenterService()
                        ?.startGameAchieveActivity(
                            it,
                            2,
                            PlatformUtil.getPlatform()
                        )
                }
            }

            //任务
            2 -> homeBtn?.apply {
                // Reporting sits inside the url check, so a task button with an empty url neither
                // reports nor navigates.
                if (urlH5 != null && urlH5.isNotEmpty()) {
                    //设置页面上报
                    if (ReportUtils.isAppCanReport()) {
                        ReportEvenUtils.setPageNameAndReport("task")
                    }
                    // The web activity takes string parameters, so the module value is passed as
                    // the text "3".
                    val param = HashMap<String, String>()
                    param["url"] = urlH5
                    param["webModule"] = "3"
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(param)
                }
            }

            //赛事
            3 -> {
                // A newMatch of null counts as false. For example, true passes 1 and false or null
                // passes 0.
                if (homeBtn?.newMatch == true) {
                    //标题需要显示“NEW”
                    ARouterUtil.navigationCommonGroupService()
                        ?.startActivityCompetitionActivity(1)
                } else {
                    //不显示
                    ARouterUtil.navigationCommonGroupService()
                        ?.startActivityCompetitionActivity(0)
                }
            }

            //狼币
            4 -> {
                // The popup needs server data, so it opens later. The callback fires only once the
                // popup is actually shown.
                openWolfBoxPop(activity,itemClickCallback)
            }

            //乐园杀
            5 -> {
                // This id only shows a toast and navigates nowhere.
                BaseToastUtils.getInstance().showToast("乐园杀")
            }

            //约玩
            6 -> {
                ModelYue.routerToRoomsList()
            }

            //指南
            7 -> {
                homeBtn?.apply {
                    if (urlH5 != null && urlH5.isNotEmpty()) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(
                            mapOf(
                                "url" to urlH5,
                                "loadingModule" to "true"
                            )
                        )
                        // The tutorial event is sent with empty parameters and without the
                        // isAppCanReport check that ids 2 and 9 make.
                        ReportEvenUtils.reportEven("tutorial", HashMap())
                    }
                }
            }
            // 商城
            8 -> {
                ARouterUtil.navigationCommonUserCenterService()?.jumpToShop()
            }

            // 活动
            9 -> homeBtn?.apply {
                if (urlH5 != null && urlH5.isNotEmpty()) {
                    //设置页面上报
                    if (ReportUtils.isAppCanReport()) {
                        ReportEvenUtils.setPageNameAndReport("active")
                    }
                    // This overload takes the url and a boolean flag, passed here as false.
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(this.urlH5, false)
                }
            }

            // 活动弹窗
            10 -> {
                // Unlike id 9, the page name is reported before the url check, so it is reported
                // even when no popup opens.
                if (ReportUtils.isAppCanReport()) {
                    ReportEvenUtils.setPageNameAndReport("active")
                }
                homeBtn?.apply {
                    if (urlH5 != null && urlH5.isNotEmpty()) {
                        ARouterUtil.navigationChatRoomService()
                            ?.openCommonH5Pop(activity, urlH5, H5OtherOperateBean())
                        // The callback runs right after the popup is requested, and only when a
                        // url was present.
                        itemClickCallback?.invoke()
                    }
                }
            }
            // 休闲
            11 -> {
                // A null button returns from btnClick entirely. This is harmless because nothing
                // follows the when.
                homeBtn?:return
                // AppUtil.isNewJoinGame picks between two join paths. The newer one builds entry
                // params from typeId, -1 and 1. The older one serializes a JoinCocosRoomBean to
                // JSON and passes it to onGameInfoCheck.
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(activity,
                        JoinGameBean.configGameEntryParams(
                            homeBtn.typeId,
                            -1,
                            1
                        )
                    )
                } else {
                    val joinGameBean = JoinCocosRoomBean(homeBtn.typeId, -1, 1, -1, "")
                    ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(
                            activity, GsonUtil.toJson(joinGameBean),
                            null, -1, true
                        )
                }

            }
            // 集结
            12 -> {
                homeBtn?:return
                // The hot-dot refresh request starts before the join. The callback runs when the
                // server replies, not when the game opens.
                tellServiceFreshHot(itemClickCallback)
                if (AppUtil.isNewJoinGame()) {
                    // Both paths use the fixed game id 90000 and set the u3d flag to 1.
                    ARouterUtil.navigationChatRoomService()?.joinGame(activity,JoinGameBean.configGameEntryParamsByGameId(90000).isU3d(1))
                } else {
                    // This path uses the JoinCocosRoomBean from the commonlist package, not the
                    // imported one. The game id goes in the third argument, whereas id 11 passes
                    // typeId first.
                    val joinInfoBean = com.brarofen.commonlist.entity.JoinCocosRoomBean(-1, -1, 90000, -1, "")
                    joinInfoBean.is_u3d = 1
                    ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(
                            activity, GsonUtil.toJson(joinInfoBean),
                            null, -1, true
                        )
                }

            }
            // 商城
            13 -> ARouterUtil.navigationCommonUserCenterService()?.jumpToShop()
            // A non-null activity is required because the CP room is opened from that activity
            // later, inside the observer.
            14 -> activity?.let { clickCpWorld(it) }
            // 赛季排行
            15 -> activity?.startActivity(
                Intent(
                    activity,
                    SeasonRankingActivity::class.java
                )
            )
            // This branch joins like id 12 but takes the game id from the button and skips the
            // hot-dot refresh. It needs both the button and the activity to be non-null.
            16 -> if (homeBtn != null && activity != null) {
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(activity,
                        JoinGameBean.configGameEntryParamsByGameId(homeBtn.gameId)
                            .isU3d(1))
                } else {
                    // The imported bean takes the game id as its third argument and gets the u3d
                    // flag set afterwards.
                    val joinGameBean = JoinCocosRoomBean(-1, -1, homeBtn.gameId, -1, "")
                    joinGameBean.is_u3d = 1
                    ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(
                            activity, GsonUtil.toJson(joinGameBean),
                            null, -1, true
                        )
                }
            }
            //血染钟楼
            21 ->{
                activity?.apply {
                    val intent = Intent(this, BloodTowerActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * CP世界
     */
    private fun clickCpWorld(activity: Activity) {
        // Requests the CP room of the uid stored under "currentUid" in MMKV. A reply with a
        // non-zero error code or null data leads to no action.
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java)
            .getCPRoomInfo(MmkvDataUtils.getInstance().readInt("currentUid"))
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<UCenterCPRoomBean>() {
                override fun onNext(uCenterCPRoomBean: UCenterCPRoomBean) {
                    super.onNext(uCenterCPRoomBean)
                    if (uCenterCPRoomBean.error == 0) {
                        val dataBean = uCenterCPRoomBean.data
                        if (dataBean != null) {
                            // When isOwn is 1, the user enters the chat room by typeid and
                            // channel. Otherwise the room url is opened as a web page, if it is
                            // non-empty.
                            if (dataBean.isOwn == 1) {
                                val joinInRoomBean = JoinInRoomBean(
                                    dataBean.typeid, dataBean.channel, 0, true
                                )
                                // The CP H5 url and the live state travel inside the serialized
                                // join bean.
                                joinInRoomBean.setCpH5url(dataBean.url)
                                joinInRoomBean.live = dataBean.live
                                ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(
                                    activity, null,
                                    GsonUtil.toJson(joinInRoomBean)
                                )
                            } else {
                                if (dataBean.url != null && !dataBean.url.isEmpty()) {
                                    ARouterUtil.navigationChatRoomService()?.startWebActivity(
                                        dataBean.url,
                                        false
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 小铃铛刷新
     */
    private fun tellServiceFreshHot(itemClickCallback:(()->Unit)?=null) {
        // This helper builds the service with createCommonService, whereas clickCpWorld uses
        // createService.
        CommonServiceFactory.getInstance().createCommonService(YueWanService::class.java)
            .refreshHotDot()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<EmptyBean?>() {
                override fun onNext(emptyBean: EmptyBean) {
                    super.onNext(emptyBean)
                    // The callback runs only after a successful reply. On error, only the base
                    // handler runs.
                    itemClickCallback?.invoke()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    //获取狼币福袋页的json接口
    private fun openWolfBoxPop(context: Context?,itemClickCallback:(()->Unit)?=null) {
        // The Kotlin property wolfCoinBoxData exposes the service's getter, which returns the
        // request observable.
        CommonServiceFactory.getInstance().createCommonService(YueWanService::class.java)
            .wolfCoinBoxData
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean2<WolfCoinBoxData?>?>() {
                override fun onNext(result: BaseBean2<WolfCoinBoxData?>) {
                    super.onNext(result)
                    // The popup needs both isOk and non-null data. Otherwise a toast shows the
                    // server message, or the fallback text when that message is empty.
                    if (result.isOk && result.data != null) {
                        BaseWolfIconBoxPop(context, result.data).showPopupWindow()
                        itemClickCallback?.invoke()
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(result.message)) result.message else "获取福袋信息出错"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A request failure shows the same fallback toast and never invokes the
                    // callback.
                    BaseToastUtils.getInstance().showToast("获取福袋信息出错")
                }
            })
    }
}
