/*
 * Connects a WebView page to native app features. The page calls publicInteraction with a numeric
 * type and a string payload, usually JSON. The call is moved to the UI thread and dispatched to
 * the handler for that type, and the same type and payload are then forwarded to the
 * OtherInteractionInter callback, except for type 4 and any call whose handler throws. Handlers
 * parse payloads with GsonUtil into per-type beans and act through ARouterUtil services, EventBus
 * events, storage permission requests, ChatRoomService requests over RxJava, and WeChat or Alipay
 * payment. Results go back to the page through mOtherInteractionInter, for example type 13 after a
 * payment, 55100 after identity certification and 110 after the input-dialog upload flow. That
 * upload flow keeps state across calls: type 72 clears both file lists, initOss must create the
 * OSS client, and startUpLoadTask then uploads queued files one at a time.
 */
package com.brarofen.chatroom.utils.webview

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.core.AppContext
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.ThreadPoolUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.UriUtils
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.usercenter.userhome.SharePopShareListener
import com.brarofen.chatroom.bean.AuthenticationBean
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.H5ParamsBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.group.bean.ItemChatRoomInfoBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.common.bean.SharedInfoBean
import com.brarofen.chatroom.bean.UrlBean
import com.brarofen.chatroom.bean.WebBase64DataBean
import com.brarofen.chatroom.bean.WebJsInputSoftBean
import com.brarofen.chatroom.bean.WebJsInputSoftOssBean
import com.brarofen.chatroom.bean.WebPostInfo
import com.brarofen.chatroom.bean.WebUid
import com.brarofen.chatroom.bean.androidjs.Type20Bean
import com.brarofen.chatroom.bean.androidjs.Type24Bean
import com.brarofen.chatroom.bean.androidjs.Type2Bean
import com.brarofen.chatroom.bean.androidjs.Type30Bean
import com.brarofen.chatroom.bean.androidjs.Type33Bean
import com.brarofen.chatroom.bean.androidjs.Type35Bean
import com.brarofen.chatroom.bean.androidjs.Type37Bean
import com.brarofen.chatroom.bean.androidjs.Type46Bean
import com.brarofen.chatroom.bean.androidjs.Type58Bean
import com.brarofen.yuewan.entity.AlipayBean
import com.brarofen.yuewan.entity.AlipayRecharge
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseHomeRechargePayPop
import com.brarofen.chatroom.pop.common.WebInputCommonDialog
import com.brarofen.chatroom.service.AliYunOssIntentService
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.certification.TaskVerifyBack
import com.brarofen.chatroom.utils.certification.TaskVerifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.cocos.bean.CocosRechargeModel
import com.brarofen.cocos.pop.BaseCocosRechargePayPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.game.utils.GameEnterUtils
import com.brarofen.game.utils.JoinGameUtils
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.unity3d.player.UnityPlayerActivity
import com.yalantis.ucrop.util.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Each instance is bound to one Context and one host callback. The class also implements
 * RechargePayResultBack, so a recharge pop that is given this object reports success back through
 * onRechargeSuccess.
 */
class AndroidNewJs : RechargePayResultBack {
    /**
     * When true, finishOrDimissPrePage finishes mActivity. When false, it asks the host callback
     * to close the page with type 11, and room jumps first set the report page attribute to
     * "window".
     */
    private var mParentIsActivity = true
    /**
     * Host-side receiver for every forwarded type and for the results this class produces: 13
     * after payment, 55100 after certification and 110 after uploads. A null value silently drops
     * all of these.
     */
    internal var mOtherInteractionInter: OtherInteractionInter? = null
    private var mContext: Context? = null
    /**
     * Set only when the constructor's context is an Activity. publicInteraction does nothing
     * unless both mContext and this are non-null and the activity is not destroyed.
     */
    private var mActivity: Activity? = null
    /**
     * Cached share data from the last successful inviteShareInfo call. openSharedPop reuses it
     * only when mSharedInfoType equals the requested share type.
     */
    private var mSharedInfoBean: SharedInfoBean? = null
    private var mSharedInfoType = 0
    /**
     * Null until initOss runs. upLoadMediaFile issues no request and no callback while it is null,
     * so the type 110 result would never be sent.
     */
    private var oss: OSSClient? = null
    private val WX_PAY_ERRMSG_1 = "您没有安装微信..."
    private val WX_PAY_ERRMSG_2 = "当前版本不支持支付功能..."

    /**
     * Only startSharePop reads this flag. The three-argument constructor leaves it true, so share
     * pops open unless the four-argument constructor passed false.
     */
    private var isMainProcess = true
    /**
     * Picker mode taken from the type 4 payload: 1 for avatar, 2, or 3 for image-or-video.
     * picsPermissionSuccessBack acts only on 1 and 3.
     */
    private var mSelectType = 1

    /**
     * Queue of files for the OSS upload flow. startUpLoadTask removes the head entry on each step,
     * and type 72 clears the queue before opening a new input dialog.
     */
    internal var type72FileList: MutableList<ReportFileBean> = ArrayList()

    //输入框文本内容
    internal var textString = ""
    /**
     * Collects imgHost plus object key for each file uploaded successfully. send110TypeCallJs
     * sends the list as uploadImgList, but only when it is non-empty.
     */
    val mFiles110ListData: MutableList<String> = ArrayList()
    /**
     * Read by send110TypeCallJs for extraDate and by upLoadMediaFile for the bucket, key prefix
     * and host. When it is null, extraDate becomes an empty string and the bucket and prefix
     * resolve to null.
     */
    internal var mWebJsInputSoftBean: WebJsInputSoftBean? = null

    /**
     * The Activity check matters because most handlers need mActivity for permissions, pops and
     * finishing. A non-Activity context leaves it null, and publicInteraction then ignores every
     * call.
     */
    constructor(context: Context?, parentIsActivity: Boolean, otherInteractionInter: OtherInteractionInter?) {
        try {
            mContext = context
            mParentIsActivity = parentIsActivity
            mOtherInteractionInter = otherInteractionInter
            if (context is Activity) {
                mActivity = context
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same as the first constructor but also sets isMainProcess, which startSharePop checks before
     * opening a share pop.
     */
    constructor(context: Context?, parentIsActivity: Boolean, otherInteractionInter: OtherInteractionInter?, isMianProcess: Boolean) {
        try {
            mContext = context
            mParentIsActivity = parentIsActivity
            mOtherInteractionInter = otherInteractionInter
            if (context is Activity) {
                mActivity = context
            }
            this.isMainProcess = isMianProcess
        } catch (e: Exception) {
        }
    }

    /**
     * JavaScript overload without the extra argument. It forwards with extend set to null, so type
     * 1 then uses no entrance_type override.
     */
    @JavascriptInterface
    fun publicInteraction(type: Int, id: String?) {
        publicInteraction(type, id, null)
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, so all work is posted to
     * the activity's UI thread. A call is dropped with nothing forwarded if the context or
     * activity is missing or the activity is destroyed. An unknown type matches no branch but is
     * still forwarded to mOtherInteractionInter.
     */
    @JavascriptInterface
    fun publicInteraction(type: Int, id: String?, extend: String?) {
        if (mContext != null && mActivity != null && !mActivity!!.isDestroyed) {
            mActivity!!.runOnUiThread {
                // One try covers dispatch and forwarding. An exception in any handler, such as a
                // failed toInt or a ClassCastException, is printed and also skips the forward call
                // below.
                try {
                    when (type) {
                        1 -> {
                            // The id must be a numeric room id. extend is optional JSON whose
                            // positive entrance_type overrides the default entrance type.
                            skipToChatRoom(id, extend)
                        }
                        2 -> {    //去充值页面
                            // An empty id opens the diamond page with no price. Any other id is
                            // parsed for a price.
                            jumpDiamondActivity(id)
                        }
                        3 -> {
                            // id.toInt() throws for non-numeric text, and the outer catch then
                            // skips forwarding as well.
                            if (!id.isNullOrEmpty()) {
                                val service = ARouterUtil.navigationCommonUserCenterService()
                                service?.startUserCenterActivity(id.toInt())
                            }
                        }
                        4 -> {   //更换头像
                            // Type 4 parses the picker mode and requests storage permission. The
                            // labeled return exits the UI-thread lambda, so type 4 is never
                            // forwarded to the host callback.
                            selectPhoneAlbum(id)
                            return@runOnUiThread
                        }
                        5 -> {    //弹出充值
                            popRechargeOpen()
                        }
                        6 -> {   //弹出聊天
                            val service = ARouterUtil.navigationImService()
                            // This cast throws ClassCastException if the context is not a
                            // FragmentActivity, which the outer catch absorbs.
                            service?.showRecentContactChatPop(mContext as FragmentActivity, id, 0)
                        }
                        8 -> {    //保存图片到相册
                            saveImgToAlbum(id)
                        }
                        10 -> {   //分享
                            shareAction(id)
                        }
                        11 -> {   //页面返回
                            finishOrDimissPrePage()
                        }
                        13 -> {   //指定金额充值
                            rechargeDimondWithNum(id)
                        }
                        14 -> {    //P2P
                            skipToP2PPage(id)
                        }
                        15 -> {   //举报
                            ARouterUtil.startComplaintsActivity()
                        }
                        16 -> {    //联系QQ
                            skipToTencentQQ(id)
                        }
                        17 -> {   //获取分享数据
                            // The id is an activity id that must parse as an Int. A parse failure
                            // is caught by the outer catch, not inside getShareData.
                            getShareData(id)
                        }
                        18 -> {
                            if (!TextUtils.isEmpty(id)) {
                                BaseToastUtils.getInstance().showToast(id)
                            }
                        }
                        20 -> {    //加入车队
                            skipToChatRoomAndEnterTeam(id)
                        }
                        22 -> {
                            if (!TextUtils.isEmpty(id)) {
                                ARouterUtil.startWebActivity(mContext, id)
                            }
                        }
                        24 -> {
                            // GsonUtil may return a bean without data. joinGameTable returns early
                            // for a null bean, null data or a missing chat-room service.
                            joinGameTable(GsonUtil.fromJson(id, Type24Bean::class.java))
                        }
                        26 -> {//跳转模版这个人的所有动态
                            skipToTeacherDymicPage(id)
                        }
                        27 -> {//打开单个动态详情
                            skipToTeacherSingleDymic(id)
                        }
                        28 -> {//申请接单
                            ARouterUtil.startLeaderApproveActivity()
                        }
                        30 -> {
                            skipToChatRoomOrLittleRoom(id)
                        }
                        31 -> {
                            ARouterUtil.loginOutAccount(mActivity)
                        }
                        33 -> {
                            startSharePop(id)
                        }
                        34 -> {
                            base64HandleAction(id)
                        }
                        35 -> {
                            clipDataToKeyboard(id)
                        }
                        36 -> {
                            // Posts a bare event tag and carries none of the payload.
                            EventBus.getDefault().post(BaseEvenTagBean(5053))
                        }
                        37 -> {
                            sendGiftToPointUser(id)
                        }
                        38 -> {
                            skipToFllowList()
                        }
                        39 -> {
                            skipToFriendsList()
                        }
                        46 -> {
                            popBuyPayOpen(id)
                        }
                        48 -> {
                            eventRefreshYue()//刷新余额
                        }
                        49 -> {
                            wolfSignSuccess()//报名成功
                        }
                        52 -> {
                            if (!TextUtils.isEmpty(id)) {
                                ARouterUtil.navigationChatRoomService().openCommonH5Pop(mActivity, id, null)
                            }
                        }
                        53 -> {
                            EventBus.getDefault().post(BaseEvenTagBean(6634))
                        }
                        54 -> {
                            if (mContext != null) {
                                SmobaManager.saiBaoBindAccount(mContext!!)
                            }
                        }
                        55 -> {
                            //实人认证
                            if (SystemUtil.inMainProcess(AppContext.mAppContext)) {
                                // Certification needs the main process. Elsewhere the request is
                                // passed to UnityPlayerActivity with code 30001, and no 55100
                                // result is produced from here.
                                riskCertifyInit()
                            } else {
                                //非主进程实人认证
                                UnityPlayerActivity.unity2MainStatic(30001)
                            }
                        }
                        56 -> {
                            //实人认证--指定名字和身份证号码进行认证
                            if (SystemUtil.inMainProcess(AppContext.mAppContext)) {
                                // The name and ID number are read from the JSON payload. In a
                                // non-main process the raw payload is passed on with code 30002.
                                riskCertifyInitByName(id)
                            } else {
                                //非主进程实人认证--指定名字和身份证号码进行认证
                                UnityPlayerActivity.unity2MainStatic(30002, id)
                            }
                        }
                        57 -> {
                            //打开新模式个人资料名片Pop
                            if (!TextUtils.isEmpty(id)) {
                                try {
                                    // Only a positive uid posts the showNewUserDetailPop event. A
                                    // zero or negative uid, or missing data, does nothing.
                                    val uid = GsonUtil.fromJson(id, WebUid::class.java)
                                    if (uid?.data != null) {
                                        if (uid.data.uid > 0) {
                                            val bean = BaseEvenTagBean()
                                            bean.messageStr = "showNewUserDetailPop"
                                            bean.value = uid.data.uid
                                            EventBus.getDefault().post(bean)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        58 -> {
                            joinCpRoom(id)
                        }
                        60 -> {
                            if (id != null) {
                                try {
                                    // Payload shape is {"mute": bool}, and optBoolean treats a
                                    // missing key as false. Muting applies at once. Unmuting waits
                                    // 1000 ms and only takes effect if the float window is still
                                    // showing then.
                                    val jsonObject = JSONObject(id)
                                    val mute = jsonObject.optBoolean("mute")
                                    if (mute) {
                                        AudioHelper.getInstance().muteAllAudioFromGroup("声网", true)
                                    } else {
                                        ThreadUtils.runOnUiThread(Runnable { if (FloatWindowUtils.getInstance().ifShowing()) AudioHelper.getInstance().muteAllAudioFromGroup("声网", false) }, 1000L)
                                    }
                                    // A stored value of -1 means no saved volume. Mixing volume is
                                    // 0 when muted, otherwise the stored value or 70: stored 40
                                    // gives 40, nothing stored gives 70.
                                    val audioVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", -1)
                                    AudioHelper.getInstance().adjustAudioMixingLocalVolume("", if (!mute) if (audioVolume == -1) 70 else audioVolume else 0)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        63 -> {
                            //切换Tab
                            if (id != null) {
                                try {
                                    val jsonObject = JSONObject(id)
                                    // A missing "data" object gives -1, and a missing key inside
                                    // it gives 0 from optInt. Either way tabId is not positive and
                                    // no event is posted. {"data":{"tabId":2}} posts tag 2 with
                                    // value 0.
                                    val tabId = jsonObject.optJSONObject("data")?.optInt("tabId") ?: -1
                                    val subTabId = jsonObject.optJSONObject("data")?.optInt("subTabId") ?: -1
                                    if (tabId > 0) {
                                        val bean = BaseEvenTagBean()
                                        bean.messageStr = "switchTabIndex"
                                        bean.tag = tabId
                                        bean.value = subTabId
                                        EventBus.getDefault().post(bean)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        65->{    //暂停播放音乐
                            BGMNetPlayManager.instance.pausePlayingMusic()
                        }
                        66->{   //恢复播放音乐
                            BGMNetPlayManager.instance.resumePlayingMusic()
                        }
                        67->{  //停止播放音乐
                            BGMNetPlayManager.instance.stopPlayingMusic()
                        }
                        72 -> {
                            // Both lists are cleared before the dialog opens, so files and URLs
                            // from an earlier input session cannot leak into the next type 110
                            // result.
                            type72FileList.clear()
                            mFiles110ListData.clear()
                            if (!TextUtils.isEmpty(id)) {
                                try {
                                    val bean = GsonUtil.fromJson(id, WebJsInputSoftBean::class.java)
                                    if (bean != null) {
                                        //弹出Dialog
                                        val dialog = WebInputCommonDialog(bean)
                                        // mActivity is cast to FragmentActivity to host the dialog
                                        // fragment. commitAllowingStateLoss lets the add go
                                        // through even after the activity has saved its state.
                                        val fragmentTransaction = (mActivity as FragmentActivity).supportFragmentManager.beginTransaction()
                                        fragmentTransaction.add(dialog, "WebInputCommonDialog")
                                        fragmentTransaction.commitAllowingStateLoss()
                                        //创建监听器
                                        dialog.setOnTextCallBackListener(PublicInteractionTextListener(bean, this))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        73 -> {
                            if (id != null && mContext != null) {
                                try {
                                    // optString falls back to an empty string. Only lineupCode is
                                    // required, and an empty mLineupId is still passed to the copy
                                    // pop.
                                    val jsonObject = JSONObject(id)
                                    val mLineupId = jsonObject.optString("mLineupId", "") ?: ""
                                    val lineupCode = jsonObject.optString("lineupCode", "") ?: ""
                                    if (!TextUtils.isEmpty(lineupCode)) {
                                        val service = ARouterUtil.navigationCommonGroupService()
                                        service?.showCopyLineupCodePop(mContext, mLineupId, lineupCode)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        3000 -> {
                            val service = ARouterUtil.navigationCommonUserCenterService()
                            // The cast uses mActivity, which the guard at the top of
                            // publicInteraction has already checked for null.
                            service?.showGameGlodRechargePop(mActivity as Context)
                        }
                    }
                    if (mOtherInteractionInter != null) {
                        // Forwarding happens after the local handler, so the host sees each type
                        // only once native handling has finished without throwing.
                        mOtherInteractionInter!!.publicInteraction(type, id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Posts an event identified only by messageStr, with no payload.
     */
    private fun wolfSignSuccess() {
        val bean = BaseEvenTagBean()
        bean.messageStr = "gameSigndSuccess"
        EventBus.getDefault().post(bean)
    }

    /**
     * Posts two events, one by numeric tag and one by string tag, so both kinds of subscriber
     * refresh.
     */
    private fun eventRefreshYue() {
        EventBus.getDefault().post(BaseEvenTagBean(5080))
        EventBus.getDefault().post(BaseEvenTagBean("refreshShoppingPage"))
    }

    /**
     * The payload is Type46Bean JSON. On platform "124" the extend field is parsed as a Cocos
     * recharge model and shown in that pop. Otherwise BaseBuyPayPop shows the price.
     */
    private fun popBuyPayOpen(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                val bean = GsonUtil.fromJson(id, Type46Bean::class.java)
                if (bean == null || bean.data == null) return
                //124平台使用Cocos充值弹窗
                if ("124" == PlatformUtil.getPlatform()) {
                    val model = GsonUtil.fromJson(bean.data.extend, CocosRechargeModel::class.java)
                    val pop = BaseCocosRechargePayPop(mContext, null)
                    pop.setData(model)
                    pop.showPopupWindow()
                    return
                }
                // The pop's callback type picks the channel: 1 starts WeChat payment, 2 starts
                // Alipay, and any other value does nothing.
                BaseBuyPayPop(mContext, 0, 2000, bean.data.price, false) { type, price, diamond, isorder ->
                    when (type) {
                        1 -> run {
                            weChatPay(bean.data.aid, bean.data.type, bean.data.extend)
                        }
                        2 -> run {
                            serviceAlipay(bean.data.aid, bean.data.type, bean.data.extend)
                        }
                    }
                }.showPopupWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes to a per-platform service chosen by the PlatformUtil code. A platform code not listed
     * here opens nothing, as does a service lookup that returns null.
     */
    private fun skipToFriendsList() {
        when (PlatformUtil.getPlatform()) {
            "104" -> {
                val service = ARouterUtil.navigationYueWanWolfService()
                service?.routerToFriendsList()
            }
            "124" -> {
                val service = ARouterUtil.navigationYueWanLeYuanService()
                service?.routerToFriendsList()
            }
            "144" -> {
                val service = ARouterUtil.navigationYueWanNewWolfService()
                service?.routerToFriendsList()
            }
            "154" -> {
                val service = ARouterUtil.navigationYueWanYJLDService()
                service?.routerToFriendsList()
            }
            "174" -> {
                val service = ARouterUtil.navigationYueWanYJWolfService()
                service?.routerToFriendsList()
            }
        }
    }

    /**
     * Same platform routing as skipToFriendsList, but opening the follow list.
     */
    private fun skipToFllowList() {
        when (PlatformUtil.getPlatform()) {
            "104" -> {
                val service = ARouterUtil.navigationYueWanWolfService()
                service?.routerToFllowList()
            }
            "124" -> {
                val service = ARouterUtil.navigationYueWanLeYuanService()
                service?.routerToFllowList()
            }
            "144" -> {
                val service = ARouterUtil.navigationYueWanNewWolfService()
                service?.routerToFllowList()
            }
            "154" -> {
                val service = ARouterUtil.navigationYueWanYJLDService()
                service?.routerToFllowList()
            }
            "174" -> {
                val service = ARouterUtil.navigationYueWanYJWolfService()
                service?.routerToFllowList()
            }
        }
    }

    /**
     * Posts event 5070 with the target uid as value and the gift id as value2. Parse errors are
     * swallowed without logging.
     */
    private fun sendGiftToPointUser(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                val bean = GsonUtil.fromJson(id, Type37Bean::class.java)
                if (bean != null && bean.data != null) {
                    val bean1 = EvenTagBean(5070)
                    bean1.value = bean.data!!.uid
                    bean1.value2 = bean.data!!.giftId
                    EventBus.getDefault().post(bean1)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the bean's data string as plain text to the clipboard. An empty data field returns
     * before the clipboard service is touched.
     */
    private fun clipDataToKeyboard(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                val bean = GsonUtil.fromJson(id, Type35Bean::class.java)
                if (bean == null || TextUtils.isEmpty(bean.data)) return
                val cm = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("点点开黑", bean.data)
                cm.primaryClip = mClipData
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If GsonUtil returns null, reading .data throws and is caught below. A missing type,
     * extension or content returns silently.
     */
    private fun base64HandleAction(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                val data = GsonUtil.fromJson(id, WebBase64DataBean::class.java).data
                if (data.type == null || data.extension == null || data.content == null) return
                // Only the exact lowercase strings "image" and "video" go to the album path,
                // behind storage permission. Any other type is written as a file under the app's
                // external cache directory.
                if (data.type == "image" || data.type == "video") {
                    val permissions = arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    XXPermissions.with(mActivity!!)
                            .permission(permissions)
                            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request { permissions, all ->
                                if (all) {
                                    handleBase64StringToAlbum(data.type!!, data.extension!!, data.content!!)
                                }
                            }
                } else {
                    handleBase64String(data.type!!, data.extension!!, data.content!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only when isMainProcess is true. Each of the four fields is force-unwrapped, so any
     * null field throws and shows the share-failed toast.
     */
    private fun startSharePop(id: String?) {
        if (isMainProcess) {
            try {
                if (!id.isNullOrEmpty()) {
                    val bean = GsonUtil.fromJson(id, Type33Bean::class.java)
                    if (bean != null && bean.data != null) {
                        startShare(bean.data.webUrl!!, bean.data.cover!!, bean.data.title!!, bean.data.desc!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.getInstance().showToast("分享失败")
            }
        }
    }

    private fun skipToChatRoomOrLittleRoom(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                // Returns quietly when the chat-room service is unavailable or the bean or its
                // data is missing.
                val bean = GsonUtil.fromJson(id, Type30Bean::class.java)
                if (ARouterUtil.navigationChatRoomService() == null || bean == null || bean.data == null) {
                    return
                }
                if (!mParentIsActivity) {
                    //设置页面属性
                    ReportEvenUtils.setPageAttribute("window")
                }
                val bean1 = JoinInRoomBean(bean.data.fleet_typeid, bean.data.fleet_channel_name, 0, true)
                // Only fleet type 5 copies the live field into the join bean. Other types keep the
                // constructor default.
                if (bean.data.fleet_typeid == 5) {
                    bean1.setLive(bean.data.live)
                }
                bean1.setEntrance_type(bean.data.entrance_type)
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(bean1))
            }
        } catch (e: Exception) {
        }
    }

    private fun joinCpRoom(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                val bean = GsonUtil.fromJson(id, Type58Bean::class.java)
                if (ARouterUtil.navigationChatRoomService() == null || bean == null || bean.data == null) {
                    return
                }
                if (!mParentIsActivity) {
                    //设置页面属性
                    ReportEvenUtils.setPageAttribute("window")
                }
                // Entrance type is fixed at 28 for this path, whatever the payload says. cpH5url
                // and live are copied from the payload.
                val bean1 = JoinInRoomBean(bean.data!!.typeid, bean.data!!.channel, 0, true)
                bean1.cpH5url = bean.data!!.cpH5url
                bean1.setLive(bean.data!!.live)
                bean1.setEntrance_type(28)
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(bean1))
            }
        } catch (e: Exception) {
        }
    }

    //打开单个动态
    private fun skipToTeacherSingleDymic(id: String?) {
        try {
            if (!TextUtils.isEmpty(id)) {
                // Needs both a post id and the user info from WebPostInfo data. If the data is
                // missing, nothing is opened.
                val info = GsonUtil.fromJson(id, WebPostInfo::class.java)
                if (info?.data != null) {
                    val data = info.data
                    val userInfo = data!!.userInfo
                    ARouterUtil.startPostDetail(data.postId, userInfo)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //跳转单个模版用户的动态
    private fun skipToTeacherDymicPage(id: String?) {
        // A parse failure is printed and leaves uid null, which then skips navigation. Only a
        // positive uid opens the user space.
        if (!TextUtils.isEmpty(id)) {
            var uid: WebUid? = null
            try {
                uid = GsonUtil.fromJson(id, WebUid::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (uid?.data != null) {
                if (uid.data.uid > 0) {
                    ARouterUtil.startUserSpaceActivity(uid.data.uid)
                }
            }
        }
    }


    /**
     * Parses Type20Bean JSON and requires a non-empty channel_name, then shows a blocking loading
     * dialog while the server is asked to add the user to the team.
     */
    private fun skipToChatRoomAndEnterTeam(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                val type20Bean = GsonUtil.fromJson(id, Type20Bean::class.java)
                if (type20Bean == null || type20Bean.data == null || TextUtils.isEmpty(type20Bean.data.channel_name)) return
                CommonDialog.show(mContext, "", false, null)
                CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                        .addTeamInPop("json", type20Bean.data.cid, type20Bean.data.fid, type20Bean.data.fleet_num, type20Bean.data.token, type20Bean.data.entrance_type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CommonObserver<ErrorMsgBean?>() {
                            override fun onNext(errorMsgBean: ErrorMsgBean) {
                                super.onNext(errorMsgBean)
                                CommonDialog.cancelDialog()
                                // Error 0 jumps into the room with source value 3 and then closes
                                // the current page or pop. Any other error toasts the server
                                // message, or a default text if it is empty.
                                if (errorMsgBean.error == 0) {
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        if (!mParentIsActivity) {
                                            //设置页面属性
                                            ReportEvenUtils.setPageAttribute("window")
                                        }
                                        val bean = JoinInRoomBean(type20Bean.data.typeid, type20Bean.data.channel_name, 3, true)
                                        bean.setEntrance_type(type20Bean.data.entrance_type)
                                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(bean))
                                    }
                                    finishOrDimissPrePage()
                                } else {
                                    BaseToastUtils.getInstance()
                                            .showToast(if (TextUtils.isEmpty(errorMsgBean.error_msg)) "加入车队失败" else errorMsgBean.error_msg)
                                }
                            }

                            // On network failure only the loading dialog is closed. No toast is
                            // shown and the page stays open.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                CommonDialog.cancelDialog()
                            }
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun skipToTencentQQ(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                // The id is appended as the last query parameter of an encoded QQ URL. When the QQ
                // package is missing, a not-installed toast is shown instead.
                if (checkApkExist(mContext!!, "com.tencent.mobileqq")) {
                    val intent = Intent()
                    intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$id")
                    mContext!!.startActivity(intent)
                } else {
                    BaseToastUtils.getInstance().showToast("本机未安装QQ应用")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun skipToP2PPage(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                // When the current screen is already the P2P message activity, CLEAR_TOP with
                // SINGLE_TOP reuses that instance instead of stacking a second one.
                if (mActivity != null && "P2PMessageActivity" == mActivity!!.javaClass.simpleName) {
                    val service = ARouterUtil.navigationImService()
                    if (service != null) {
                        service.startP2PMessageActivity(false, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, id)
                    }
                } else {
                    val service = ARouterUtil.navigationImService() ?: return
                    service.startP2PMessageActivity(false, id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun rechargeDimondWithNum(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                // The id must be an integer string. It is divided by 100 and rounded half-up to
                // two decimals, so "1999" gives 19.99 and "5" gives 0.05.
                val parseLong = id.toLong()
                val value = BigDecimal(parseLong * 1.0 / 100).setScale(2, BigDecimal.ROUND_HALF_UP)
                // Passing this as the result callback routes success to onRechargeSuccess. The
                // mode is 2003 when userWolfRechargeMode is true, otherwise 2001.
                val pop = BaseHomeRechargePayPop(mContext, null, this, 0, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001)
                pop.setData(value.toFloat(), 0f)
                pop.showPopupWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareAction(id: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                // Only "2" requests share type 2. Any other number requests type 1, and
                // non-numeric text throws into the catch, which also opens type 1.
                if (id.toInt() == 2) {
                    openSharedPop(id.toInt(), "分享")
                } else {
                    openSharedPop(1, "邀请")
                }
            }
        } catch (e: Exception) {
            openSharedPop(1, "邀请")
        }
    }

    private fun saveImgToAlbum(id: String?) {
        if (!id.isNullOrEmpty()) {
            // Casting mContext to FragmentActivity throws if it is not one. That exception reaches
            // the outer catch in publicInteraction.
            XXPermissions.with(mContext as FragmentActivity)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { permissions, all ->
                        if (all) {
                            savePicture(id)
                        }
                    }
        }
    }

    private fun popRechargeOpen() {
        try {
            val pop = BaseComRechargePop(mContext, null, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001)
            pop.showPopupWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectPhoneAlbum(id: String?) {
        // Empty, null or "1" selects mode 1, "2" selects 2 and "3" selects 3. Any other value
        // leaves mSelectType at whatever the previous call set, so "5" after "3" still opens the
        // mode 3 picker.
        if (!TextUtils.isEmpty(id) && "1" != id) {
            if ("2" == id) {
                mSelectType = 2
            } else if ("3" == id) {
                mSelectType = 3
            }
        } else {
            mSelectType = 1
        }
        try {
            // The picker opens only after every requested permission is granted. A partial grant
            // does nothing further.
            if (mActivity != null && !mActivity!!.isDestroyed) {
                val permissions = arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                XXPermissions.with(mContext as FragmentActivity)
                        .permission(permissions)
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request { permissions, all ->
                            if (all) picsPermissionSuccessBack()
                        }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun skipToChatRoom(id: String?, extend: String?) {
        try {
            if (!id.isNullOrEmpty()) {
                // id.toInt() throws for non-numeric input, which the catch here prints.
                onClickBannerJumpRoom(id.toInt(), extend)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun jumpDiamondActivity(id: String?) {
        // Only an empty, non-null id opens the page without a price. A null or JSON id goes
        // through parsing, and if parsing throws the price stays 0.
        if (id != null && id.isEmpty()) {
            ARouterUtil.startDiamondActivity()
        } else {
            var price = 0
            try {
                val bean = GsonUtil.fromJson(id, Type2Bean::class.java)
                price = bean.price
            } catch (e: Exception) {
            }
            ARouterUtil.startDiamondActivity(price)
        }
    }


    private fun savePicture(id: String?) {
        if (TextUtils.isEmpty(id)
        ) {
            BaseToastUtils.getInstance().showToast("图片地址错误")
        } else {
            // The id is treated as a network image URL, and the download and album save happen in
            // BitmapUtil.
            BitmapUtil.saveImageRes2AlbumByNetUrl(id, SavePictureCallback())
        }
    }


    private fun handleBase64String(fileType: String, extension: String, base64Str: String) {
        // Decoding and file writing run on a pool thread, away from the UI thread that
        // publicInteraction dispatches on.
        ThreadPoolUtil.execute(Runnable {
            var os: FileOutputStream? = null
            try {
                // Files go to braroFenFiles/webFiles under the app's external cache directory, and
                // the folders are created when missing.
                val dir = File(File(AppContext.mAppContext.externalCacheDir, "braroFenFiles"), "webFiles")
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                // Content is expected as a data URL such as "data:...;base64,<payload>". Without a
                // comma, arr[1] throws, and the failure toast is shown.
                val arr = base64Str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val fileBytes = Base64.decode(arr[1], Base64.DEFAULT)
                val out = ByteArrayOutputStream()
                val textFile = String.format("%s/%s.%s", dir.absoluteFile, UUID.randomUUID().toString(), extension)
                // The file name is a random UUID plus the given extension. If the extension
                // contains path parts that move the canonical file outside the webFiles directory,
                // the write is refused with an IOException.
                if (File(textFile).canonicalFile.parentFile != dir.canonicalFile) {
                    throw IOException("Invalid file extension: $extension")
                }
                out.write(fileBytes)
                os = FileOutputStream(textFile)
                out.writeTo(os)
                os.flush()
                BaseToastUtils.getInstance().showToast("保存成功 \n 文件路径：$textFile")
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.getInstance().showToast("保存失败")
            } finally {
                // 关闭流
                if (os != null) {
                    try {
                        os.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }


    private fun handleBase64StringToAlbum(fileType: String, extension: String, base64Str: String) {
        try {
            // The type comparison ignores case. A video is saved only when mActivity is set, since
            // its content resolver is needed.
            if (fileType.equals("image", true)) {
                saveBase64ImgToAlbum(base64Str)
            } else if (fileType.equals("video", true)) {
                if (mActivity != null)
                    saveBase64VideoToMediaStore(mActivity!!, base64Str)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("保存失败")
        }
    }


    private fun saveBase64ImgToAlbum(base64Str: String) {
        // Strips only the PNG data-URL prefix before decoding. Any other image prefix is left in
        // place for base64ToBitmap.
        val bitmap = BitmapUtil.base64ToBitmap(base64Str.replace("data:image/png;base64,", ""))
        // The image is re-encoded as JPEG whatever the source format, and a null path from
        // saveBitmap2Album shows the failure toast.
        val imgPath = BitmapUtil.saveBitmap2Album(bitmap, Bitmap.CompressFormat.JPEG)
        if (imgPath != null) {
            BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~")
        } else {
            BaseToastUtils.getInstance().showToast("保存失败")
        }
    }

    /**
     * Takes the text after the last comma, so it accepts both a bare base64 string and a full data
     * URL. It returns false on decoding, insert or write failure.
     */
    fun saveBase64VideoToMediaStore(context: Context, base64String: String): Boolean {
        try {
            // 1. Base64解码
            val decodedBytes = Base64.decode(base64String.split(",").last(), Base64.DEFAULT)

            // 2. 创建保存参数
            val contentValues = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, "${UUID.randomUUID()}.mp4")
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // MediaStore DATE_ADDED is in seconds, hence the division of the millisecond clock
                // by 1000.
                put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.MediaColumns.DATA, "")
            }

            // 3. 插入到MediaStore
            val contentResolver = context.contentResolver
            // A null URI from insert returns false without any toast.
            val uri = contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return false

            // 4. 写入文件
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(decodedBytes)
            }
            BaseToastUtils.getInstance().showToast("视频已保存，请在相册中查看哦~")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("保存失败")
            return false
        }
    }


    private fun onClickBannerJumpRoom(id: Int, extend: String?) {
        // Room details are fetched by numeric id before the join bean is built, because the jump
        // needs the room's type id and channel name.
        val observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getRoomInfo(id, "json")
        observable.compose(RxUtil.io_main()).subscribe(object : CommonObserver<ItemChatRoomInfoBean>() {
            override fun onNext(response: ItemChatRoomInfoBean) {
                super.onNext(response)
                if (response.data != null) {
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        if (!mParentIsActivity) {
                            ReportEvenUtils.setPageAttribute("window")
                        }
                        val bean = JoinInRoomBean(response.data.typeid, response.data.channel_name, 0, true)
                        if (!TextUtils.isEmpty(extend)) {
                            try {
                                val jsonObject = JSONObject(extend)
                                // Only a positive entrance_type from extend is applied. A missing
                                // key yields -1, so the bean's default stays.
                                val entrance_type = jsonObject.optInt("entrance_type", -1)
                                if (entrance_type > 0) {
                                    bean.setEntrance_type(entrance_type)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // When the host is GameWebActivity, the join bean asks the room flow to
                        // finish that activity.
                        if (mContext is GameWebActivity) bean.isIfNeesFinishAcctivity = true
                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(bean))
                    }
                    // The current page or pop closes whenever room data came back, even if the
                    // chat-room service was unavailable and no jump happened.
                    finishOrDimissPrePage()
                } else {
                    BaseToastUtils.getInstance().showToast("聊天室详情获取失败")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("聊天室详情获取失败")
            }
        })
    }

    /**
     * Called after storage permission is granted, and it rechecks that the activity is still
     * alive. Mode 1 opens the avatar picker and passes the chosen path to the host's loadUrl.
     */
    fun picsPermissionSuccessBack() {
        if (mActivity != null && !mActivity!!.isDestroyed) {
            if (mSelectType == 1) {         //点击头像
                SelectPicUtils.selectPicByAvator(mActivity, null, object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        if (result != null && result.size > 0) {
                            val imgPath = SelectPicUtils.getResultPicPath(result[0], mContext)
                            if (mOtherInteractionInter != null) {
                                mOtherInteractionInter!!.loadUrl(imgPath)
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
            } else if (mSelectType == 3) {     //选择图片or视频
                SelectPicUtils.selectAlbum(mActivity, null, object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        if (result != null && result.size > 0) {
                            val resultBean = result[0]
                            // Videos over 200 * 1024 * 1024 = 209,715,200 bytes are rejected with
                            // a toast. Smaller videos upload as media type 2, using the path
                            // resolved by getRealPath.
                            if (FileUtils.isHasVideo(resultBean!!.mimeType)) {
                                if (resultBean!!.getSize() > 200 * 1024 * 1024) {
                                    BaseToastUtils.getInstance().showToast("视频大小超过200M限制~")
                                    return
                                }
                                uploadFileToAliYunOss(getRealPath(resultBean), 2)
                            } else if (PictureMimeType.isHasImage(resultBean.mimeType)) {
                                val picPath = SelectPicUtils.getResultPicPath(resultBean, mContext)
                                uploadFileToAliYunOss(picPath!!, 1)
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    private fun uploadFileToAliYunOss(uploadPath: String, mediaType: Int) {
        // The upload runs in AliYunOssIntentService. The second put of UPLOAD_MEDIA_TYPE
        // overwrites the first, so the service receives mediaType.
        val intent = Intent()
        intent.setClass(mContext!!, AliYunOssIntentService::class.java)
        intent.putExtra("UPLOAD_MEDIA_TYPE", 1)
        intent.putExtra("UPLOAD_MEDIA_TYPE", mediaType)
        intent.putExtra("UPLOAD_PATH_KEY", uploadPath)
        mContext!!.startService(intent)
    }


    private fun weChatPay(price: String, typeid: Int, extend: String) {
        val observable: Observable<AlipayRecharge>?
        val service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // An empty extend uses the plain recharge order request. A non-empty extend uses the game
        // order request, which also carries extend.
        observable = if (TextUtils.isEmpty(extend)) {
            service.wxpay1("json", "" + price, typeid, 1)
        } else {
            service.wxpayGame("json", "" + price, typeid, extend, 1)
        }
        if (observable == null) return
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AlipayRecharge?>() {
                    override fun onNext(WeiXin: AlipayRecharge) {
                        super.onNext(WeiXin)
                        CommonDialog.cancelDialog()
                        // If the response interceptor handles the response, nothing else runs.
                        // Error 0 launches WeChat with the returned order data.
                        if (NetResponseInterceptorUtil.intercept(WeiXin)) return
                        if (WeiXin.error == 0) {
                            paywx(WeiXin.data)
                        } else if (WeiXin.error == 8) {
                            if (WeiXin.data != null && mContext != null) {
                                val service = ARouterUtil.navigationChatRoomService()
                                service?.showRechargeTipsPop(mContext, WeiXin.error_msg, WeiXin.data.money)
                            } else {
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(WeiXin.error_msg)) WeiXin.error_msg else "支付失败")
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(WeiXin.error_msg)) WeiXin.error_msg else "支付失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * 调起微信支付，拉起微信支付页面
     */
    private fun paywx(data: AlipayRecharge.DataBean) {
        // Does nothing without an activity. The order fields are copied into WeChatPayData in the
        // order its constructor expects.
        if (mActivity == null) return
        val payData = WeChatPayData(
                data.noncestr, data.appid, data.sign,
                data.partnerid, data.prepayid, data.timestamp, data.packageX)
        PayManager.payWeChat(mActivity!!, payData, object : IPayCallback {
            override fun onSuccess() {
                //刷新余额
                if (mOtherInteractionInter != null) {
                    val bean = UrlBean()
                    val bean1 = H5ParamsBean(20, bean)
                    mOtherInteractionInter!!.publicInteraction(13, GsonUtil.toJson(bean1))
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                // Only errors 9001 and 9002 map to the not-installed and unsupported-version
                // messages. Other failure codes show nothing.
                if (errorCode == 9001) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1)
                } else if (errorCode == 9002) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2)
                }
            }
        })
    }

    private fun serviceAlipay(price: String, typeid: Int, extend: String) {
        val observable: Observable<AlipayBean?>?
        val service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // The order request is chosen by extend as in weChatPay. Here the response data is an
        // order string handed to the Alipay SDK.
        observable = if (TextUtils.isEmpty(extend)) {
            service.aliapppay1("json", "" + price, typeid, 1)
        } else {
            service.aliapppayGame("json", "" + price, typeid, extend, 1)
        }
        if (observable == null) return
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AlipayBean>() {
                    override fun onNext(WeiXin: AlipayBean) {
                        super.onNext(WeiXin)
                        CommonDialog.cancelDialog()
                        if (NetResponseInterceptorUtil.intercept(WeiXin)) return
                        if (WeiXin.error == 0) {
                            payV2(WeiXin.data)
                        } else if (WeiXin.error == 8) {
                            // For error 8 the money is read from the data string as JSON.
                            // Unparsable data leaves it empty, and the tips pop still opens with
                            // the server message.
                            var money = ""
                            if (!TextUtils.isEmpty(WeiXin.data)) {
                                try {
                                    val jsonObject = JSONObject(WeiXin.data)
                                    money = jsonObject.optString("money")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            if (mContext != null) {
                                val service = ARouterUtil.navigationChatRoomService()
                                service?.showRechargeTipsPop(mContext, WeiXin.error_msg, money)
                            }
                        } else {
                            BaseToastUtils.getInstance()
                                    .showToast(if (TextUtils.isEmpty(WeiXin.error_msg)) "支付失败" else WeiXin.error_msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * orderInfo is force-unwrapped, so a null order string throws here. Success shows a toast and
     * tells the page to refresh through host type 13.
     */
    fun payV2(orderInfo: String?) {
        if (mActivity == null) return
        PayManager.payAli(mActivity!!, orderInfo!!, object : IPayCallback {
            override fun onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功")
                if (mOtherInteractionInter != null) {
                    val bean = UrlBean()
                    val bean1 = H5ParamsBean(20, bean)
                    mOtherInteractionInter!!.publicInteraction(13, GsonUtil.toJson(bean1))
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                BaseToastUtils.getInstance().showToast("支付失败")
            }
        })
    }

    /**
     * Recharge pops created with this as callback end up here. The page refresh and event 6620 are
     * both sent only when a host callback exists.
     */
    override fun onRechargeSuccess(tag: Int) {
        if (mOtherInteractionInter != null) {
            val bean = UrlBean()
            val bean1 = H5ParamsBean(20, bean)
            mOtherInteractionInter!!.publicInteraction(13, GsonUtil.toJson(bean1))
            EventBus.getDefault().post(EvenTagBean(6620))
        }
    }


    private fun finishOrDimissPrePage() {
        // Full activity hosts are finished directly. An embedded host is asked to close itself
        // with type 11 and an empty payload.
        if (mParentIsActivity) {
            if (mActivity != null && !mActivity!!.isDestroyed) mActivity!!.finish()
        } else {
            if (mOtherInteractionInter != null) {
                mOtherInteractionInter!!.publicInteraction(11, "")
            }
        }
    }

    //分享
    private fun openSharedPop(type: Int, tital: String) {
        // Cached share info is reused only for the same share type. Switching between type 1 and
        // type 2 always fetches fresh data.
        if (mSharedInfoBean?.data != null && mSharedInfoType == type) {
            val sharedInfo = mSharedInfoBean!!.data
            startShare(sharedInfo.qqurl, sharedInfo.pic, sharedInfo.title, sharedInfo.content)
        } else {
            CommonDialog.show(mContext, "", false, null)
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .inviteShareInfo("json", type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<SharedInfoBean?>() {
                        override fun onNext(sharedInfoBean: SharedInfoBean) {
                            super.onNext(sharedInfoBean)
                            CommonDialog.cancelDialog()
                            // The response is cached only when error is 0, and the share pop opens
                            // only when its data is present. Failures just close the loading
                            // dialog.
                            if (sharedInfoBean.error == 0) {
                                mSharedInfoBean = sharedInfoBean
                                mSharedInfoType = type
                                if (mSharedInfoBean!!.data != null) {
                                    val sharedInfo = mSharedInfoBean!!.data
                                    startShare(sharedInfo.qqurl, sharedInfo.pic, sharedInfo.title, sharedInfo.content)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            CommonDialog.cancelDialog()
                        }
                    })
        }
    }

    /**
     * Returns false for a null or empty package name. Otherwise a lookup that throws
     * NameNotFoundException means the app is not installed.
     */
    fun checkApkExist(context: Context, packageName: String?): Boolean {
        if (packageName == null || "" == packageName) return false
        return try {
            val info = context.packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun getShareData(activityId: String?) {
        if (activityId.isNullOrEmpty()) return
        // toInt is outside any try here. A non-numeric id throws into publicInteraction's catch
        // before the loading dialog is shown.
        val parseInt = activityId.toInt()
        CommonDialog.show(mContext, "", false, null)
        val observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getShareContent(parseInt)
        observable.compose(RxUtil.io_main()).subscribe(object : CommonObserver<SharedInfoBean>() {
            override fun onNext(response: SharedInfoBean) {
                super.onNext(response)
                CommonDialog.cancelDialog()
                // The share pop opens only for error 0 with non-null data. Any other result only
                // closes the loading dialog.
                if (response.error == 0) {
                    val data = response.data
                    if (data != null) {
                        startShare(data.qqurl, data.pic, data.title, data.content)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                CommonDialog.cancelDialog()
            }
        })
    }

    /**
     * All four values are non-null Strings. Every share pop from this class uses the same board
     * title and a new SharePopShareListener.
     */
    private fun startShare(url: String, cover: String, title: String, desc: String) {
        SharedPop.Builder(mContext)
                .setWebUrl(url)
                .setCoverImage(cover)
                .setTitle(title)
                .setCoverDescText(desc)
                .setBoardTitle("分享")
                .setShareListener(SharePopShareListener())
                .show()
    }

    /**
     * Both paths join with fid, cid and -1 and join type 1. AppUtil.isNewJoinGame chooses between
     * JoinGameUtils and the older GameEnterUtils check.
     */
    private fun joinGameTable(type24Bean: Type24Bean?) {
        if (ARouterUtil.navigationChatRoomService() == null || type24Bean == null || type24Bean.data == null) {
            return
        }
        if (AppUtil.isNewJoinGame()) {
            JoinGameUtils.joinGame(mActivity, JoinGameBean.configGameEntryParams(type24Bean.data.fid, type24Bean.data.cid, -1)
                    .joinType(1)
                    .entranceType(if (type24Bean.data != null) type24Bean.data!!.entrance_type else 0))
        } else {
            val bean = JoinGameBean(type24Bean.data!!.fid, type24Bean.data!!.cid, -1)
            bean.joinType = 1
            bean.entrance_type = if (type24Bean.data != null) type24Bean.data!!.entrance_type else 0
            GameEnterUtils.onGameInfoCheck(mActivity, bean, null, -1, true)
        }
    }

    private fun riskCertifyInit() {
        // The verify result is turned into JSCertifyBean, with status 1 for success and 0
        // otherwise plus the verify id, type id and error fields, and sent to the host as type
        // 55100.
        TaskVerifyHelper.initVerify(mActivity, -10000, object : TaskVerifyBack {
            override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                val bean = JSCertifyBean(if (taskVerifyBean.isSuccess) 1 else 0, taskVerifyBean.verifyId, taskVerifyBean.typeid)
                bean.setRiskErrorNo(taskVerifyBean.errorCode)
                bean.setRiskErrorMsg(taskVerifyBean.errorMsg)
                if (mOtherInteractionInter != null) {
                    mOtherInteractionInter!!.publicInteraction(55100, GsonUtil.toJson(bean))
                }
            }
        })
    }

    private fun riskCertifyInitByName(id: String?) {
        try {
            // A null bean, an empty name or an empty ID number each show their own toast and stop
            // before verification starts.
            val bean = GsonUtil.fromJson(id, AuthenticationBean::class.java)
            if (bean == null) {
                BaseToastUtils.getInstance().showToast("数据异常")
                return
            }
            if (bean.name.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入姓名")
                return
            }
            if (bean.idCard.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入身份证号")
                return
            }
            // Same result mapping and host type 55100 as riskCertifyInit, but the name and ID
            // number are passed to the verifier.
            TaskVerifyHelper.initVerify(mActivity, -10000, object : TaskVerifyBack {
                override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                    val bean = JSCertifyBean(if (taskVerifyBean.isSuccess) 1 else 0, taskVerifyBean.verifyId, taskVerifyBean.typeid)
                    bean.setRiskErrorNo(taskVerifyBean.errorCode)
                    bean.setRiskErrorMsg(taskVerifyBean.errorMsg)
                    if (mOtherInteractionInter != null) {
                        mOtherInteractionInter!!.publicInteraction(55100, GsonUtil.toJson(bean))
                    }
                }
            }, bean.name, bean.idCard)
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("数据异常")
        }
    }

    private fun send110TypeCallJs(isSuccess: Boolean) {
        val obj = JSONObject()
        // Builds {"type":110,"data":{...}}. Failure sends an empty inputValue and status 0.
        // Success sends textString and status 1, for example
        // {"inputValue":"hi","extraDate":"","status":1,"uploadImgList":"[...]"}.
        val s = mWebJsInputSoftBean?.extraDate ?: ""
        if (!isSuccess) {
            obj.put("inputValue", "")
            obj.put("extraDate", s)
            obj.put("status", 0)
        } else {
            obj.put("inputValue", textString)
            obj.put("extraDate", s)
            obj.put("status", 1)
            // uploadImgList is a JSON array serialized into a string, not a nested array, and it
            // is left out when no file was uploaded.
            if (mFiles110ListData.isNotEmpty()) obj.put("uploadImgList", GsonUtil.toJson(mFiles110ListData.toTypedArray()))
        }
        val result = JSONObject()
        result.put("type", 110)
        result.put("data", obj)
        val string = result.toString()
        mOtherInteractionInter?.publicInteraction(110, string)
    }

    companion object {
        /**
         * For a content URI the path is resolved to a real file when possible. Otherwise, and for
         * non-content paths, the media's realPath is returned.
         */
        private fun getRealPath(localMedia: LocalMedia): String {
            val path = localMedia.path
            if (path != null && path.contains("content://")) {
                val uri = Uri.parse(path)
                val file = UriUtils.uri2File(uri)
                if (file != null) {
                    return file.absolutePath
                }
                return localMedia.realPath
            } else {
                return localMedia.realPath
            }
        }
    }

    internal fun initOss(ossTokenBean: WebJsInputSoftOssBean) {
        // Builds an STS credential provider from the bean's access key id, secret and token. Each
        // call replaces the previous client.
        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.stsToken)
        val conf = ClientConfiguration()
        //连接超时15秒
        conf.connectionTimeout = 15 * 1000
        //socket超时15秒
        conf.socketTimeout = 15 * 1000
        //最大并发请求数
        conf.maxConcurrentRequest = 8
        //失败后最大重试次数
        conf.maxErrorRetry = 2
        OSSLog.enableLog()
        // The settings give 15,000 ms connect and socket timeouts, up to 8 concurrent requests and
        // 2 retries after a failure.
        oss = OSSClient(mContext, ossTokenBean.endpoint, credentialProvider, conf)
    }

    internal fun startUpLoadTask() {
        // Uploads are sequential: one file is removed and uploaded, and its success callback calls
        // this again. An empty queue sends the success result, so a session with no files reports
        // status 1 at once.
        if (type72FileList.size > 0) {
            val pop = type72FileList.removeAt(0)
            upLoadMediaFile(pop.imageFile.filePath)
        } else {
            send110TypeCallJs(true)
        }
    }

    private fun upLoadMediaFile(filePath: String) {
        // The suffix is the text after the last dot, so "/x/a.jpg" gives "jpg". The object name
        // becomes the date, an underscore, a random UUID and ".jpg".
        val split = filePath.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var suffix = ""
        if (split.isNotEmpty()) {
            suffix = split[split.size - 1]
        }
        val currentData = TimeUtil.getCurrentData()
        val uuid = UUID.randomUUID()
        val finalSuffix = if (TextUtils.isEmpty(suffix)) "" else ".$suffix"
        val uploadFileName = "${currentData}_${uuid}$finalSuffix"
        if (oss != null) {
            // The object key is the bean's fileName prefix followed by the generated name. A null
            // prefix turns into the text "null" through string concatenation.
            var obj = PutObjectRequest(mWebJsInputSoftBean?.oss?.bucket, mWebJsInputSoftBean?.oss?.fileName + uploadFileName, filePath)
            oss!!.asyncPutObject(obj, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The host URL plus object key is recorded, and the next upload is started
                    // back on the UI thread through the activity.
                    mFiles110ListData.add(mWebJsInputSoftBean?.oss?.imgHost + request?.objectKey)
                    mActivity?.runOnUiThread {
                        startUpLoadTask()
                    }
                }

                // One failure ends the session. A toast is shown, status 0 is sent without the
                // URLs collected so far, and the remaining queued files are not uploaded.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    BaseToastUtils.getInstance().showToast("图片资源上传失败")
                    send110TypeCallJs(false)
                }
            })
        }
    }

}
