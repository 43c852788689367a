/*
 * Shows a one-page newbie guide that highlights a target view. Tapping the highlight opens the
 * user's CP room or its web page. showSmallWorldGuide builds the guide with label "smallWorld" and
 * reports to YueWanService when the page changes. Its highlight click calls clickCpWorld and
 * removes the guide one second later. clickCpWorld fetches room info for the uid stored under
 * "currentUid", then either jumps into the chat room or opens the returned URL.
 */
package com.brarofen.yuewan.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

object GuideUtil {

    /**
     * 小世界引导提示
     * @param context Activity
     * @param targetView View
     */
    fun showSmallWorldGuide(context: Activity, targetView: View) {
        // Declared before the listener so the click lambda can capture it. It is assigned only
        // when show() returns, and the safe call covers a click before that.
        var controller: Controller? = null
        val listener = HighlightOptions()
        listener.relativeGuide = RelativeGuideExt(R.layout.home_guide_three,Gravity.BOTTOM)
        listener.onClickListener = View.OnClickListener {
            clickCpWorld(context)
            // The guide stays visible for 1000 ms after the tap while the room request starts.
            targetView.postDelayed({
                controller?.remove()
            }, 1000)
        }
        controller = NewbieGuide.with(context)
                .setLabel("smallWorld")
                .addGuidePage(
                        GuidePage.newInstance().setBackgroundColor(
                                ResUtil.getColor(com.brarofen.android.R.color.base_70black)
                        )
                                .addHighLightWithOptions(targetView, listener)
                                .setEverywhereCancelable(true)
                                .setLayoutRes(R.layout.home_guide_one)
                )
                .setOnPageChangedListener {
                    // Each page change reports "wolf_index" with 1. Both the response and any
                    // error go only to the base observer, so the result is not used.
                    CommonServiceFactory.getInstance()
                            .createService(YueWanService::class.java)
                            .reportHomeGuide("wolf_index", 1)
                            .compose(RxUtil.io_main())
                            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                                override fun onNext(response: BaseResp<RespNoData>) {
                                    super.onNext(response)
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }
                            })
                }
                .show()
    }


    @JvmStatic
    fun clickCpWorld(context: Context) {
        // The uid is read as an int from the key "currentUid".
        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .getCPRoomInfo(MmkvDataUtils.getInstance().readInt("currentUid"))
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<UCenterCPRoomBean>() {
                    override fun onNext(uCenterCPRoomBean: UCenterCPRoomBean) {
                        super.onNext(uCenterCPRoomBean)
                        // Only error 0 with non-null data proceeds. Any other response does
                        // nothing.
                        if (uCenterCPRoomBean.error == 0 && uCenterCPRoomBean.data != null) {
                            val data: UCenterCPRoomBean.DataBean? = uCenterCPRoomBean.data
                            // isOwn 1 enters the chat room, passing the room bean serialized to
                            // JSON together with the CP H5 URL and live flag.
                            if (data?.isOwn == 1) {
                                val joinInRoomBean = JoinInRoomBean(
                                        data.typeid,
                                        data.channel,
                                        0,
                                        true
                                )
                                joinInRoomBean.setCpH5url(data.url)
                                joinInRoomBean.live = data.live
                                val chatRoomService =
                                        ARouterUtil.navigationChatRoomService()
                                chatRoomService?.jumpChatRoomActivity(
                                        context,
                                        null,
                                        GsonUtil.toJson(joinInRoomBean)
                                )
                            } else {
                                // Any other isOwn value opens the room URL in a web activity, but
                                // only when the URL is neither null nor empty.
                                val url: String? = data?.url
                                if (!url.isNullOrEmpty()) {
                                    val service = ARouterUtil.navigationChatRoomService()
                                    service?.startWebActivity(
                                            data?.url,
                                            false
                                    )
                                }
                            }
                        }
                    }
                })
    }


}
