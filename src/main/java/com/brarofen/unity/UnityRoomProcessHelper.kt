/*
 * Routes requests from the game side to native Android features and sends each result back as JSON
 * through nativeCallUnity. dispatch reads methodType and runs the matching feature: toasts,
 * pickers and dialogs, payment, sharing, room-initialisation data, PCM recording or, for
 * methodType 1, the RTC calls in dispatchRtc. Each call creates one ReturnResult stamped with
 * methodType, fills its data with a CommonData or InitRoomData and serialises it with GsonUtil.
 * Some replies arrive later, from permission callbacks, network observers and dialog listeners,
 * which hold on to that same ReturnResult. The object keeps state between calls: the reply
 * callback, the open input dialog, the upload client and a volume-control flag.
 */
package com.brarofen.unity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.bytedance.hume.readapk.HumeSDK
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.brarofen.agora.api.RTCAgoraApi
import com.brarofen.agora.api.RTCChannelApi
import com.brarofen.android.core.AppContext
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseUnityH5Pop
import com.brarofen.chatroom.service.AudioGamePcmFileManager
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.utils.WebGameCallNativeMethodUtils
import com.brarofen.im.meeting.helper.currentUid
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.InitRoomData
import com.brarofen.unity.bean.ReturnResult
import com.brarofen.unity.views.CustomInputEditDialog

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.LeaveChannelOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object UnityRoomProcessHelper {
    /**
     * Only dispatchRtc function 98 writes this, from optInt("audioVolumeControlFlag"), so a
     * missing key stores 0. Nothing in this object reads it; internal visibility lets other code
     * in the same module read or change it.
     */
    internal var audioVolumeControlFlag = 0
    /**
     * Holds the dialog that dispatch case 10 created most recently. Each open request makes a new
     * dialog and overwrites this field, so an isClose request can only dismiss the latest one.
     */
    private var customInputEditDialog: CustomInputEditDialog? = null

    /**
     * Every reply in this object goes through this callback with the serialised ReturnResult.
     * Every call uses ?.invoke, so while it is null replies are dropped without error. It must be
     * set before dispatch if the game side expects answers. Async callbacks read it when they
     * fire, not when the request started.
     */
    var nativeCallUnity: ((String) -> Unit)? = null
    /**
     * Upload client built from the latest token; startUpLoad does nothing while this is null and
     * clears it after each upload.
     */
    internal var oss: OSSClient? = null

    /**
     * Handles one request. methodType selects the feature and paramsObj carries its arguments,
     * read with opt* getters, so missing keys become 0, false or an empty string rather than
     * exceptions. Unknown methodType values do nothing and send no reply. Cases 3, 5, 16, 36 and
     * 48 never reply from here. Case 35 replies only through its album callback, and only after
     * storage permission is granted.
     */
    fun dispatch(curActivity: FragmentActivity, methodType: Int, paramsObj: JSONObject) {
        // A single ReturnResult per request. backType echoes methodType so the receiver can match
        // the reply to the request. Closures and observers created below keep this instance and
        // overwrite its data when they fire.
        val returnResult = ReturnResult()
        returnResult.backType = methodType
        when (methodType) {
            1 -> { //声网相关调用
                val subType = paramsObj.optInt("subType")
                // subType is passed to dispatchRtc as the RTC function code, and backType stays 1
                // for every RTC reply. For example, {"subType":1004,"channelId":"a","muted":true}
                // mutes the local stream in channel "a".
                dispatchRtc(subType, paramsObj, returnResult)
            }
            3 -> { //弹出提示
                val toastStr = paramsObj.optString("toastStr")
                BaseToastUtils.getInstance().showToast(toastStr)
            }
            5 -> { //钻石充值
                ARouterUtil.startDiamondActivity()
            }
            6 -> { //是否支持刘海屏适配
                // Replies at once with isAdaptive = 1 when the activity reports bangs bounds and 0
                // otherwise. The isAdaptive field is reused here as a yes/no flag.
                var isAdaptive = if (WebGameCallNativeMethodUtils.isBangsBounds(curActivity)) {
                    1
                } else {
                    0
                }/*0表示不支持，1表示支持*/
                val commonData = CommonData()
                commonData.isAdaptive = isAdaptive
                returnResult.data = commonData
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            7 -> audioPermissionRequest(
                curActivity, returnResult
            )
            10 -> { //输入框弹窗
                // With isClose true the case only dismisses the last dialog and returns with no
                // reply. The field keeps its reference after dismissal, and a second close request
                // calls dismiss on it again.
                val isClose = paramsObj.optBoolean("isClose")
                if (isClose) {
                    if (customInputEditDialog != null) {
                        customInputEditDialog?.dismiss()
                    }
                    return
                }
                val fragmentTransaction = curActivity.supportFragmentManager.beginTransaction()
                // The whole paramsObj is handed to the dialog as the "dataJson" string argument.
                // The dialog decides what to show from it.
                customInputEditDialog = CustomInputEditDialog()
                val bundle = Bundle()
                bundle.putString("dataJson", paramsObj.toString())

                customInputEditDialog?.apply {
                    arguments = bundle
                    // Runs each time the user sends text, not just once. Every send overwrites
                    // returnResult.data with the text in msg and isAdaptive 0, then replies with
                    // backType 10. One open dialog can therefore produce many replies.
                    onClickSend = {
                        val commonData = CommonData()
                        commonData.isAdaptive = 0
                        commonData.msg = it
                        returnResult.data = commonData
                        nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }
                    fragmentTransaction.add(this, "customInputEditDialog")
                }
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state. In that case the dialog may not survive a state restore.
                fragmentTransaction.commitAllowingStateLoss()
            }

            16 -> { //打开H5弹窗
                val url = paramsObj.optString("url")
                val type = paramsObj.optInt("popType")
                val title = paramsObj.optString("title")
                paramsObj.optString("cookie")
                // An empty or missing url skips the popup and shows the toast below instead. The
                // "cookie" value is read above but not passed on. BaseUnityH5Pop gets the url, the
                // popType, the title and a null last argument.
                if (!TextUtils.isEmpty(url)) { //url不为空
                    val pop = BaseUnityH5Pop(
                        curActivity,
                        url,
                        type,
                        title,
                        null
                    )
                    // Popup dismissal is handled by DispatchDismissListener.
                    pop.setOnDismissListener(DispatchDismissListener())
                    pop.showPopupWindow()
                    return
                }

                // No reply is sent in this branch, so the caller learns of the empty URL only
                // through the toast.
                BaseToastUtils.getInstance().showToast("URL不可以为空")
            }
            14 -> { //获取渠道号
                var channelCode = ""
                // If reading the channel code throws, the reply carries an empty string in msg
                // rather than failing the request.
                try {
                    channelCode = AppUtil.getUMChannelCode()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val commonData = CommonData()
                commonData.isAdaptive = 0
                commonData.msg = channelCode

                returnResult.data = commonData
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            2 -> { //初始化房间数据
                var channelCode = ""
                try {
                    channelCode = AppUtil.getUMChannelCode()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                var eifiCode = ""
                var useEijiStyle = 0
                // Which channel lookup runs depends on the UM channel code. "5014" and "600" read
                // HumeSDK. "800" reads ChannelReaderUtil. Any other code leaves eifiCode empty.
                // useEijiStyle can become 1 only on the "5014" path. For example, channelCode
                // "5014", HumeSDK channel "auto_100067" and the config switch unset (it defaults
                // to true) give useEijiStyle 1. Any other HumeSDK value gives 0.
                if ("5014" == channelCode) {
                    eifiCode = HumeSDK.getChannel(AppContext.mAppContext)
                    useEijiStyle = if ("auto_100067" == eifiCode &&
                        MmkvConfigUtils.getInstance().readBoolean(
                            "use_eiji_style_switch",
                            true
                        )
                    ) {
                        1
                    } else {
                        0
                    }
                } else if ("600" == channelCode) {
                    eifiCode = HumeSDK.getChannel(AppContext.mAppContext)
                } else if ("800" == channelCode) {
                    eifiCode = ChannelReaderUtil.getChannel(AppContext.mAppContext)
                }
                // "examine" comes from the launching intent and is 0 when the extra is absent.
                // Case 64 reads it the same way.
                val examine = curActivity.intent.getIntExtra("examine", 0)
                // The RTC engine is initialised here, before the room data is returned, so later
                // methodType 1 RTC requests assume this call has already run.
                AudioHelper.getInstance().initRTCEngine(0)
                returnResult.backType = methodType
                // The arguments are positional, so their order must match InitRoomData's
                // constructor exactly. Cocos-side integers default to -1 when unset, while the
                // first two arguments are fixed at 0. DeviceUtils.getNewMac() is passed in two
                // separate positions, and eifiCode is passed as "" when empty.
                val initRoomData = InitRoomData(
                    0,
                    0,
                    MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE),
                    MmkvDataUtils.getInstance()
                        .readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID),
                    MmkvDataUtils.getInstance()
                        .readString("user_name"),
                    MmkvDataUtils.getInstance().readString("currentAvatar"),
                    MmkvCocosUtils.getInstance()
                        .readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, -1),
                    MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID, -1),
                    MmkvCocosUtils.getInstance()
                        .readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, -1),
                    MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, -1),
                    MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_ROOM_AREA),
                    MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, -1),
                    SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease(),
                    PlatformUtil.getPlatform(),
                    AppUtil.getVersionName(),
                    DeviceUtils.getNewMac(),
                    "3",
                    SystemUtil.getSystemModel(),
                    SystemUtil.getSystemVersion(),
                    DeviceUtils.getNewMac(),
                    MmkvCocosUtils.getInstance()
                        .readInt(MmkvCocosKey.COCOSKEY_ENTRANCE_TYPE, -1),
                    channelCode,
                    if (TextUtils.isEmpty(eifiCode)) "" else eifiCode,
                    useEijiStyle,
                    MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.LOAD_THEME_ID, -1),
                    MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_PCID, -1),
                    examine,
                )
                initRoomData.isAndroidPlatForm = 1
                returnResult.data = initRoomData
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            36 -> { //修改状态栏颜色
                val color = paramsObj.optInt("color")
                // color 1 gives light mode and color 2 dark mode, both after making the status bar
                // transparent. Any other value, including a missing key (0), changes nothing. No
                // reply is sent.
                if (color == 1) {
                    StatusBarUtil.setTransparentForImageViewInFragment(curActivity, null)
                    StatusBarUtil.setLightMode(curActivity)
                } else if (color == 2) {
                    StatusBarUtil.setTransparentForImageViewInFragment(curActivity, null)
                    StatusBarUtil.setDarkMode(curActivity)
                }
            }
            19 -> { //支付
                val type = paramsObj.optInt("type")
                val payType = paramsObj.optInt("payPoint")
                val pId = paramsObj.optInt("typeId")
                val json = paramsObj.optString("json")
                // payPoint is read as payType and typeId as pId. The string "json" is forwarded
                // unchanged to the payment request.
                pay(returnResult, curActivity, type, payType, pId, json)
            }
            35 -> {
                openAlbum(curActivity, paramsObj, returnResult)
            }
            28 -> { //分享
                val shareChannel = paramsObj.optInt("type") //1：微信好友，2：朋友圈，3：qq好友，4：微博
                var webUrl = paramsObj.optString("webUrl") //分享地址
                var cover = paramsObj.optString("cover") //封面地址
                var title = paramsObj.optString("title")
                var desc = paramsObj.optString("desc")

                // A finishing activity ends the share silently, before any platform or image work.
                if (curActivity.isFinishing) return

                // type 1 to 4 selects the share target. Any other value, including a missing key
                // (0), gives null and the share stops with no reply and no toast.
                var sharePlatform = when {
                    shareChannel == 1 -> SharePlatform.WE_CHAT
                    shareChannel == 2 -> SharePlatform.WE_CHAT_CIRCLE
                    shareChannel == 3 -> SharePlatform.QQ
                    shareChannel == 4 -> SharePlatform.SINA
                    else -> null
                }
                if (sharePlatform == null) return

                // When both title and webUrl pass this empty check and a cover path is given, the
                // cover is shared as a plain picture from the local file. Otherwise the share
                // falls through to a link card. A non-empty title or webUrl always leads to the
                // card, even if the cover is a local path.
                if (title.isStrNullOrEmptyOrNull() && webUrl.isStrNullOrEmptyOrNull()) {
                    if (cover.isNotEmpty()) {
                        var btP: Bitmap? = null
                        try {
                            // BitmapFactory.decodeFile returns null when the file is missing or
                            // can't be decoded, and that null leads to the failure toast. The try
                            // block only guards against exceptions.
                            btP = BitmapFactory.decodeFile(cover)
                        } catch (e: Exception) {
                        }
                        if (btP != null) {
                            sharePic(curActivity, btP, sharePlatform!!)
                        } else {
                            BaseToastUtils.getInstance().showToast("分享失败 ~")
                        }
                        return
                    }
                }

                // The card share reports its outcome to DispatchShareCallback with the chosen
                // platform. Exceptions thrown while building the share are printed and swallowed,
                // with no reply.
                try {
                    ShareManager.Builder(curActivity)
                        .setTitle(title)
                        .setCoverImage(cover)
                        .setWebUrl(webUrl)
                        .setCoverDescText(desc)
                        .setSharePlatform(sharePlatform)
                        .build()
                        .shareCoverCard(DispatchShareCallback(sharePlatform))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            48 -> { //save to album
                // The file at localPath is saved to the gallery, and DispatchResultCallback
                // receives the outcome. No reply is sent from here.
                BitmapUtil.saveImageRes2AlbumByFilePath(
                    paramsObj.optString("localPath"),
                    DispatchResultCallback()
                )
            }
            61 -> {
                try {
                    // Replies with code 1 only if initData returns without throwing. An exception
                    // skips the reply, so the caller gets nothing rather than a failure code.
                    // Cases 62 and 63 follow the same pattern.
                    AudioGamePcmFileManager.getInstance().initData(true, 1, 20)
                    returnResult.data = CommonData().apply {
                        code = 1
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            62 -> {
                try {
                    // Always passes true to openMicOrClose. This case has no request parameter for
                    // the opposite value.
                    AudioGamePcmFileManager.getInstance().openMicOrClose(true)
                    returnResult.data = CommonData().apply {
                        code = 1
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            63 -> {
                try {
                    val cid = paramsObj.optInt("cid")
                    val seat = paramsObj.optInt("seat")
                    val matchId = paramsObj.optString("matchId")
                    val isUpload = paramsObj.optInt("isUpload")
                    val deskId = paramsObj.optInt("deskId")
                    val actionType =
                        paramsObj.optString("actionType")
                    // Forwards six values read with defaults (0 for ints, "" for strings), so
                    // missing keys reach the manager as zeros and empty strings rather than being
                    // rejected.
                    AudioGamePcmFileManager.getInstance()
                        .stopRecordUpload(cid, seat, matchId, isUpload, deskId, actionType)
                    returnResult.data = CommonData().apply {
                        code = 1
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            64 -> {
                // Replies at once with the intent's examine flag, the current environment enum and
                // currentUid(), with isAdaptive 0.
                var examine = curActivity.intent.getIntExtra("examine", 0)

                val releaseEnum =
                    SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease()

                val uid = currentUid()
                returnResult.data = CommonData().apply {
                    this.isAdaptive = 0
                    this.examine = examine
                    this.releaseEnum = releaseEnum
                    this.uid = uid
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))

            }
            else -> {}
        }
    }

    /**
     * Starts a payment request on ChatRoomService and hands the outcome to an observer that holds
     * returnResult. Any reply is the observer's job. RxUtil.io_main is applied to each request
     * before subscribing.
     */
    private fun pay(
        returnResult: ReturnResult,
        curActivity: FragmentActivity,
        type: Int,
        payType: Int,
        pId: Int,
        json: String
    ) {
        // type 1 uses WeChatPayObserver and type 2 AliPayObserver, both of which get the activity.
        // type 3 calls ddCoinPay with only payType and uses NoDataPayObserver. pId and json are
        // not used for type 3.
        when (type) {
            1 -> {
                CommonServiceFactory.getInstance().createService(
                    ChatRoomService::class.java
                ).wechatPay("json",payType.toString(),pId,json,1)
                    .compose(
                        RxUtil.io_main()
                    )
                    .subscribe(WeChatPayObserver(curActivity, returnResult))
            }
            2 -> {
                CommonServiceFactory.getInstance().createService(
                    ChatRoomService::class.java
                ).aliapppayGame("json",payType.toString(),pId,json,1)
                    .compose(
                        RxUtil.io_main()
                    )
                    .subscribe(AliPayObserver(curActivity, returnResult))
            }
            3 -> {
                CommonServiceFactory.getInstance().createService(
                    ChatRoomService::class.java
                ).ddCoinPay(payType)
                    .compose(
                        RxUtil.io_main()
                    )
                    .subscribe(NoDataPayObserver(returnResult))
            }
            else -> {
                // Unknown pay types end here without a request or a reply.
                return
            }
        }
    }

    /**************************************************
     * 申请录音权限并把结果返回给unity
     * @param curActivity
     * @param returnResult
     **************************************************/
    private fun audioPermissionRequest(curActivity: FragmentActivity, returnResult: ReturnResult) {
        // When the permission is already held, the audio profile and recording volume are set
        // right away and the reply carries isAdaptive 1. The same setup and reply run after a
        // fresh grant.
        if (XXPermissions.isGranted(curActivity, Permission.RECORD_AUDIO)) {
            AudioHelper.getInstance().setProfile("声网", 0)
            AudioHelper.getInstance().adjustRecordingSignalVolume("声网", 150)
            returnResult.data = CommonData().apply {
                isAdaptive = 1
            }
            nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
        } else {
            // PermissionInterceptor shows the audio rationale around the system request. Each
            // outcome below sends exactly one reply.
            XXPermissions.with(curActivity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(
                    PermissionInterceptor(
                        PermissionDesConstant.PERMISSION_AUDIO
                    )
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // allGranted false means only part of the request was granted. That is
                        // reported as isAdaptive 0, the same as a denial, and the audio setup is
                        // skipped.
                        if (!allGranted) {
                            returnResult.data = CommonData().apply {
                                isAdaptive = 0
                            }
                            nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                            return
                        }
                        AudioHelper.getInstance().setProfile("声网", 0)
                        AudioHelper.getInstance().adjustRecordingSignalVolume("声网", 150)
                        returnResult.data = CommonData().apply {
                            isAdaptive = 1
                        }
                        nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }

                    // A denial always replies isAdaptive 0, whether or not doNotAskAgain is set.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        returnResult.data = CommonData().apply {
                            isAdaptive = 0
                        }
                        nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }
                })
        }
    }

    /**************************************************
     * 这里是打开相册
     * @param curActivity
     * @param paramsObj
     * @param returnResult
     **************************************************/
    private fun openAlbum(
        curActivity: FragmentActivity,
        paramsObj: JSONObject,
        returnResult: ReturnResult
    ) {
        // Three flags are read with defaults: typeid is 0 and both booleans are false when absent.
        // Only typeid 1 changes the camera option.
        val type = paramsObj.optInt("typeid")
        val isAllowVideo = paramsObj.optBoolean("isAllowVideo")
        val allowCrop = paramsObj.optBoolean("allowCrop")

        XXPermissions.with(curActivity)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .interceptor(
                PermissionInterceptor(
                    PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                )
            )
            .request { _, allGranted ->
                if (!allGranted) {
                    // A refused storage permission ends the request with no reply, so the caller
                    // waits on nothing.
                    return@request
                } else {
                    val selectPicParameter = SelectPicParameter()
                    // Exactly one image can be picked. Free-style cropping and aspect-ratio output
                    // are always turned on, and whether cropping runs at all depends on allowCrop
                    // below.
                    selectPicParameter.maxSelectNum = 1
                    selectPicParameter.isFreeStyleCropEnabled = true
                    selectPicParameter.isWithAspectRatio = true
                    selectPicParameter.galleryMode = SelectMimeType.ofImage()
                    if (type == 1) {
                        selectPicParameter.setIfOpenCamera(false)
                    } else if (type == 2) {
                        selectPicParameter.galleryMode = SelectMimeType.ofImage()
                    }
                    if (true == allowCrop) {
                        selectPicParameter.setIfAllowCrop(true)
                    } else {
                        selectPicParameter.setIfAllowCrop(false)
                    }
                    if (true == isAllowVideo) {
                        selectPicParameter.isPreviewVideo = true
                    } else {
                        selectPicParameter.isPreviewVideo = false
                    }
                    // OpenAlbumResultCallback receives the activity and returnResult and sends the
                    // reply once a picture is chosen.
                    SelectPicUtils.selectPicByAvator(
                        curActivity,
                        selectPicParameter,
                        OpenAlbumResultCallback(curActivity, returnResult)
                    )
                }

            }
    }

    //这里dispatch rtc
    private fun dispatchRtc(
        function: Int,
        paramsJson: JSONObject,
        returnResult: ReturnResult
    ) {
        // Runs one RTC operation selected by function and replies with the SDK's return value in
        // code and the function echoed back. The three when blocks share no function values, so at
        // most one branch runs for any code. Values in the 1000s go to per-channel RTCChannelApi
        // calls. Most smaller values go to RTCAgoraApi.
        when (function) {
            1 -> {
                // Registers DispatchRtcHandler under this literal tag and slot 8 so that later
                // engine events can be sent back with this returnResult. Nothing is replied
                // immediately.
                AudioHandlerHelper.getInstance()
                    .setAudioHandler("声网", 8, DispatchRtcHandler(returnResult))
            }
            1002 -> {
                try {
                    val token = paramsJson.optString("token")
                    val channelName = paramsJson.optString("channelName")
                    val optionalUid = paramsJson.optInt("optionalUid")
                    val array = paramsJson.optJSONArray("channelMediaOptions")
                    // The local audio stream for this channel and uid is muted before joining, so
                    // the microphone stays silent until the caller sends a 1004 unmute.
                    RTCChannelApi.muteLocalAudioStream(channelName,optionalUid,true)

                    var channelMediaOptions = ChannelMediaOptions()
                    if (array != null) {
                        channelMediaOptions = generalChannelMediaOptionsData(array)
                    }
                    // These four settings are applied after the array parsing, so they take
                    // precedence. A third array element that sets publishMicrophoneTrack is always
                    // overwritten to true.
                    channelMediaOptions.apply {
                        channelProfile =
                            Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                        publishMicrophoneTrack = true
                        autoSubscribeAudio = true//是否自动订阅远端音频流
                        clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                    }
                    // The reply below carries joinChannel's immediate return code. Later join or
                    // leave events are reported by DispatchRtcResultHandler, which keeps the
                    // channel name.
                    val channelRes = RTCChannelApi.joinChannel(
                        channelName,
                        token,
                        optionalUid,
                        channelMediaOptions,
                        DispatchRtcResultHandler(returnResult, channelName)
                    )
                    returnResult.data = CommonData().apply {
                        code = channelRes
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                //改变房间角色
                val result = RTCAgoraApi.setClientRole(paramsJson.optInt("role"))
                returnResult.data = CommonData().apply {
                    this.code = result
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            1003 -> {
                //改变频道内的房间角色
                try {
                    val channelId = paramsJson.optString("channelId")
                    val result = RTCChannelApi.setClientRoleForCocosWeb(channelId,paramsJson.optInt("role"))
                    returnResult.data = CommonData().apply {
                        this.code = result
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1004 -> {
                try {
                    val channelId = paramsJson.optString("channelId")
                    val muted = paramsJson.optBoolean("muted")
                    val optionalUid = paramsJson.optInt("optionalUid")
                    // A positive optionalUid selects the three-argument overload for that uid, and
                    // 0 or a negative value selects the channel-wide one. For example,
                    // {"channelId":"a","muted":false} unmutes through the two-argument call.
                    val muteLocalAudioStream = if (optionalUid>0){
                        RTCChannelApi.muteLocalAudioStream(channelId,optionalUid,muted)
                    }else{
                        RTCChannelApi.muteLocalAudioStream(channelId,muted)
                    }
                    returnResult.data = CommonData().apply {
                        code = muteLocalAudioStream
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1005 -> {
                //设置远端用户静音
                try {
                    val channelId = paramsJson.optString("channelId")
                    val result = RTCChannelApi.muteRemoteAudioStream(
                        channelId,
                        paramsJson.optInt("uid"),
                        paramsJson.optBoolean("muted")
                    )
                    returnResult.data = CommonData().apply {
                        code = result
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1006 -> {
                //设置所有远端用户静音
                try {
                    val result = RTCChannelApi.muteAllRemoteAudioStreams(
                        paramsJson.optString("channelId"),
                        paramsJson.optBoolean("muted")
                    )
                    returnResult.data = CommonData().apply {
                        code = result
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1007 -> {
                //退出频道
                try {
                    val channelId = paramsJson.optString("channelId")
                    val stopAudioMixing = paramsJson.optBoolean("stopAudioMixing")
                    val stopAllEffect = paramsJson.optBoolean("stopAllEffect")
                    // Both stop flags default to false when absent, so the channel is left while
                    // audio mixing and effects keep playing.
                    val leaveChannelOptions = LeaveChannelOptions().apply {
                        this.stopAudioMixing = stopAudioMixing
                        this.stopAllEffect = stopAllEffect
                    }
                    val leaveChannelOptions1 =
                        RTCChannelApi.leaveChannelOptions(channelId, leaveChannelOptions)

                    returnResult.data = CommonData().apply {
                        code = leaveChannelOptions1
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1009 -> {
                //退出所有频道
                try {
                    val stopAudioMixing = paramsJson.optBoolean("stopAudioMixing")
                    val stopAllEffect = paramsJson.optBoolean("stopAllEffect")
                    val leaveChannelOptions = LeaveChannelOptions().apply {
                        this.stopAudioMixing = stopAudioMixing
                        this.stopAllEffect = stopAllEffect
                    }
                    // Leaves every channel with the given options. Unlike the other branches of
                    // this block, this one sends no reply.
                    RTCChannelApi.leaveAllRtcChannelOptions(leaveChannelOptions)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1008 -> {
                //获取频道连接状态
                try {
                    val channelId = paramsJson.optString("channelId")
                    // The state is returned twice, in code and in channelConnectionState, together
                    // with the channelId that was asked about.
                    val channelConnectionState = RTCChannelApi.getChannelConnectionState(channelId)
                    returnResult.data = CommonData().apply {
                        code = channelConnectionState
                        this.function = function
                        this.channelId = channelId
                        this.channelConnectionState = channelConnectionState
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1010 -> {
                //设置立体声音
                try {
                    val result = RTCChannelApi.setRemoteVoicePosition(
                        paramsJson.optString("channelId"),
                        paramsJson.optInt("uid"),
                        paramsJson.optDouble("pan"),
                        paramsJson.optDouble("gain")
                    )
                    returnResult.data = CommonData().apply {
                        code = result
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            1011 -> {
                //调节频道内录音音量
                try {
                    val adjustRecordingSignalVolume = RTCChannelApi.adjustRecordingSignalVolume(
                        paramsJson.optString("channelId"),
                        paramsJson.optInt("volume")
                    )
                    returnResult.data = CommonData().apply {
                        code = adjustRecordingSignalVolume
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
        // The second when block handles main-engine audio and video stream controls. Each branch
        // replies with the call's return code and echoes the function.
        when (function) {
            9 -> {
                val muteLocalAudioStream = RTCAgoraApi.muteLocalAudioStream(paramsJson.optBoolean("muted"))
                returnResult.data = CommonData().apply {
                    code = muteLocalAudioStream
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            11 -> {
                val muteRemoteAudioStream = RTCAgoraApi.muteRemoteAudioStream(
                    paramsJson.optInt("uid"),
                    paramsJson.optBoolean("muted")
                )
                returnResult.data = CommonData().apply {
                    code = muteRemoteAudioStream
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))

            }
            40 -> {
                //调节本地录音音量
                val adjustRecordingSignalVolume =
                    RTCAgoraApi.adjustRecordingSignalVolume(
                        paramsJson.optInt("volume")
                    )
                returnResult.data = CommonData().apply {
                    code = adjustRecordingSignalVolume
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            22 -> {
                //停止/恢复接收所有远端音频流
                val result =
                    RTCAgoraApi.muteAllRemoteAudioStreams(paramsJson.optBoolean("muted"))
                returnResult.data = CommonData().apply {
                    code = result
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            30 -> {
                //停止/恢复发送本地视频流
                val result =
                    RTCAgoraApi.muteLocalVideoStream(paramsJson.optBoolean("muted"))

                returnResult.data = CommonData().apply {
                    code = result
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            58 -> {
                //开启语音立体声
                val result =
                    RTCAgoraApi.enableSoundPositionIndication(paramsJson.optBoolean("enabled"))
                returnResult.data = CommonData().apply {
                    code = result
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            59 -> {
                //录音信号静音
                val result =
                    RTCAgoraApi.muteRecordingSignal(paramsJson.optBoolean("isMute"))
                returnResult.data = CommonData().apply {
                    code = result
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            43 -> {
                //获取音效文件时长
                val result = RTCAgoraApi.getEffectDuration(
                    paramsJson.optString(
                        "filePath"
                    )
                )
                returnResult.data = CommonData().apply {
                    code = result
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            else -> {}
        }
        // The third when block handles engine settings, audio mixing, effects, video, the log file
        // and the single-engine join in function 14.
        when (function) {
            // Function 98 only stores the flag. It makes no SDK call and sends no reply.
            98 -> {
                //保存音量控制标记
                audioVolumeControlFlag = paramsJson.optInt("audioVolumeControlFlag")
            }
            4 -> {
                //设置音频编码属性和场景
                val audioProfile = RTCAgoraApi.setAudioProfile(
                    paramsJson.optInt("profile"),
                    paramsJson.optInt("scenario")
                )
                returnResult.data = CommonData().apply {
                    code = audioProfile
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            8 -> {
                //当第一次加入频道时静音
                val defaultMuteAllRemoteAudioStreams = RTCAgoraApi.setDefaultMuteAllRemoteAudioStreams(
                    paramsJson.optBoolean("muted")
                )
                returnResult.data = CommonData().apply {
                    code = defaultMuteAllRemoteAudioStreams
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            5 -> {
                //启用说话者音量提示
                val indication = RTCAgoraApi.enableAudioVolumeIndication(
                    paramsJson.optInt("interval"),
                    paramsJson.optInt("smooth"),
                    paramsJson.optBoolean("report_vad")
                )
                returnResult.data = CommonData().apply {
                    code = indication
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            6 -> {
                //设置SDK参数
                val parameters = RTCAgoraApi.setParameters(paramsJson.toString())
                returnResult.data = CommonData().apply {
                    code = parameters
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            12 -> {
                //开启音频

                val enableAudio = RTCAgoraApi.enableAudio()
                returnResult.data = CommonData().apply {
                    code = enableAudio
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            13 -> {
                //关闭音频
                val disableAudio = RTCAgoraApi.disableAudio()
                returnResult.data = CommonData().apply {
                    code = disableAudio
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            15 -> {
                val speakerphone = RTCAgoraApi.setEnableSpeakerphone(
                    paramsJson.optBoolean("enabled")
                )
                returnResult.data = CommonData().apply {
                    code = speakerphone
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            2 -> {
                //设置频道场景
                val channelProfile = RTCAgoraApi.setChannelProfile(paramsJson.optInt("profile"))
                returnResult.data = CommonData().apply {
                    code = channelProfile
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            // Both stop flags are fixed to false here, unlike 1007 and 1009, which take them from
            // the request.
            7 -> {
                //退出频道，不停止伴奏和音效
                val leaveChannelOptions = LeaveChannelOptions().apply {
                    stopAudioMixing = false
                    stopAllEffect = false
                }
                val leaveChannel = RTCAgoraApi.leaveChannel(leaveChannelOptions)
                returnResult.data = CommonData().apply {
                    code = leaveChannel
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            16 -> {
                //播放伴奏
                val startAudioMixing = RTCAgoraApi.startAudioMixing(
                    paramsJson.optString(
                        "filePath"
                    ),
                    paramsJson.optBoolean("loopback"),
                    paramsJson.optInt("cycle"),
                    paramsJson.optInt("startPos")
                )
                returnResult.data = CommonData().apply {
                    code = startAudioMixing
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            17 -> {
                //恢复伴奏
                val resumeAudioMixing = RTCAgoraApi.resumeAudioMixing()
                returnResult.data = CommonData().apply {
                    code = resumeAudioMixing
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            18 -> {
                //暂停伴奏
                val pauseAudioMixing = RTCAgoraApi.pauseAudioMixing()
                returnResult.data = CommonData().apply {
                    code = pauseAudioMixing
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            19 -> {
                //调节伴奏音量
                val volume = RTCAgoraApi.adjustAudioMixingVolume(
                    paramsJson.optInt("volume")
                )
                returnResult.data = CommonData().apply {
                    code = volume
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            20 -> {
                //获取伴奏时长
                val audioMixingDuration = RTCAgoraApi.getAudioMixingDuration()
                returnResult.data = CommonData().apply {
                    code = audioMixingDuration
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            21 -> {
                //获取伴奏播放进度
                val audioMixingCurrentPosition = RTCAgoraApi.getAudioMixingCurrentPosition()
                returnResult.data = CommonData().apply {
                    code = audioMixingCurrentPosition
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            23 -> {
                //调节本地播放音量
                val adjustPlaybackSignalVolume = RTCAgoraApi.adjustPlaybackSignalVolume(
                    paramsJson.optInt("volume")
                )
                returnResult.data = CommonData().apply {
                    code = adjustPlaybackSignalVolume
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            39 -> {
                val setAudioMixingDualMonoMode = RTCAgoraApi.setAudioMixingPosition(
                    paramsJson.optInt("pos")
                )
                returnResult.data = CommonData().apply {
                    code = setAudioMixingDualMonoMode
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            42 -> {
                val setAudioMixingDualMonoMode = RTCAgoraApi.setAudioMixingDualMonoMode(
                    paramsJson.optInt("mode")
                )
                returnResult.data = CommonData().apply {
                    code = setAudioMixingDualMonoMode
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            41 -> {
                val setAudioMixingDualMonoMode = RTCAgoraApi.stopAudioMixing()
                returnResult.data = CommonData().apply {
                    code = setAudioMixingDualMonoMode
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            24 -> {
                //调节伴奏本地播放音量
                val adjustAudioMixingPlayoutVolume = RTCAgoraApi.adjustAudioMixingPlayoutVolume(
                    paramsJson.optInt("volume")
                )
                returnResult.data = CommonData().apply {
                    code = adjustAudioMixingPlayoutVolume
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            37 -> {
                val setAudioMixingDualMonoMode = RTCAgoraApi.setAudioEffectPreset(
                    paramsJson.optInt(
                        "preset"
                    )
                )
                returnResult.data = CommonData().apply {
                    code = setAudioMixingDualMonoMode
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            10 -> {
                //设置变声效果
                val voiceConversionPreset = RTCAgoraApi.setVoiceConversionPreset(
                    paramsJson.optInt(
                        "preset"
                    )
                )
                returnResult.data = CommonData().apply {
                    code = voiceConversionPreset
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            27 -> {
                //开启视频
                val enableVideo = RTCAgoraApi.enableVideo()
                returnResult.data = CommonData().apply {
                    code = enableVideo
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            28 -> {
                //声网禁用视频
                val disableVideo = RTCAgoraApi.disableVideo()
                returnResult.data = CommonData().apply {
                    code = disableVideo
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            32 -> {
                val muteAllRemoteVideoStreams = RTCAgoraApi.muteAllRemoteVideoStreams(
                    paramsJson.optBoolean("muted")
                )
                returnResult.data = CommonData().apply {
                    code = muteAllRemoteVideoStreams
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            31 -> {
                val muteAllRemoteVideoStreams = RTCAgoraApi.muteRemoteVideoStream(
                    paramsJson.optInt("uid"),
                    paramsJson.optBoolean("muted")
                )
                returnResult.data = CommonData().apply {
                    code = muteAllRemoteVideoStreams
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            33 -> {
                val enableLocalAudio = RTCAgoraApi.setLocalRenderMode(
                    paramsJson.optInt("renderMode"),
                    paramsJson.optInt("mirrorMode")
                )
                returnResult.data = CommonData().apply {
                    code = enableLocalAudio
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            34 -> {
                val enableLocalAudio = RTCAgoraApi.setRemoteRenderMode(
                    paramsJson.optInt("uid"),
                    paramsJson.optInt("renderMode"),
                    paramsJson.optInt("mirrorMode")
                )
                returnResult.data = CommonData().apply {
                    code = enableLocalAudio
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            35 -> {
                val enableDualStreamMode = RTCAgoraApi.enableDualStreamMode(
                    paramsJson.optBoolean("enabled")
                )
                returnResult.data = CommonData().apply {
                    code = enableDualStreamMode
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            36 -> {
                val remoteVideoStreamType = RTCAgoraApi.setRemoteVideoStreamType(
                    paramsJson.optInt("uid"),
                    paramsJson.optInt("streamType")
                )
                returnResult.data = CommonData().apply {
                    code = remoteVideoStreamType
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            25 -> {
                val setLogFile = RTCAgoraApi.setLogFile(
                    paramsJson.optString(
                        "filePath"
                    )
                )
                returnResult.data = CommonData().apply {
                    code = setLogFile
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            26 -> {
                val enableLocalAudio = RTCAgoraApi.enableLocalAudio(
                    paramsJson.optBoolean("enabled")
                )
                returnResult.data = CommonData().apply {
                    code = enableLocalAudio
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            29 -> {
                val enableLocalAudio = RTCAgoraApi.enableLocalVideo(
                    paramsJson.optBoolean("enabled")
                )
                returnResult.data = CommonData().apply {
                    code = enableLocalAudio
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            99 -> {
                //获取声网SDK版本
                val sdkVersion = RTCAgoraApi.getAgorSdkVersion()
                // The version string goes in msg, and function is not set on this reply, unlike
                // the other branches.
                returnResult.data = CommonData().apply {
                    this.msg = sdkVersion
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            45 -> {
                //获取连接状态
                val connectionState = RTCAgoraApi.getConnectionState()
                returnResult.data = CommonData().apply {
                    code = connectionState
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            46 -> {
                // The volume is read as a double and narrowed to Float. A missing key gives
                // optDouble's NaN.
                val effectsVolume = RTCAgoraApi.setEffectsVolume(
                    paramsJson.optDouble("volume").toFloat()
                )
                returnResult.data = CommonData().apply {
                    code = effectsVolume
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))

            }
            47 -> {
                val soundId = paramsJson.optInt("soundId")
                val filePath = paramsJson.optString("filePath")
                val loopCount = paramsJson.optInt("loopCount")
                val pitch = paramsJson.optDouble("pitch")
                val pan = paramsJson.optDouble("pan")
                val gain = paramsJson.optDouble("gain")
                val publish = paramsJson.optBoolean("publish")
                // startPos defaults to -1 when absent, which selects the seven-argument playEffect
                // with no start position. For example, startPos 0 uses the eight-argument overload
                // and starts from the beginning.
                val startPos =paramsJson.optInt("startPos", -1)
                val playEffect = if (startPos>=0) { RTCAgoraApi.playEffect(
                    soundId,
                    filePath,
                    loopCount,
                    pitch.toFloat(),
                    pan.toFloat(),
                    gain.toFloat(),
                    publish,
                    startPos
                )}
                else { RTCAgoraApi.playEffect(
                    soundId,
                    filePath,
                    loopCount,
                    pitch.toFloat(),
                    pan.toFloat(),
                    gain.toFloat(),
                    publish,
                )}
                returnResult.data = CommonData().apply {
                    code = playEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            48 -> {
                val volumeOfEffect = RTCAgoraApi.setVolumeOfEffect(
                    paramsJson.optInt("soundId"),
                    paramsJson.optDouble("volume").toFloat()
                )
                returnResult.data = CommonData().apply {
                    code = volumeOfEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            49 -> {
                val stopEffect = RTCAgoraApi.stopEffect(
                    paramsJson.optInt("soundId")
                )
                returnResult.data = CommonData().apply {
                    code = stopEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            50 -> {
                val stopAllEffects = RTCAgoraApi.stopAllEffects()
                returnResult.data = CommonData().apply {
                    code = stopAllEffects
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            51 -> {
                val preloadEffect = RTCAgoraApi.preloadEffect(
                    paramsJson.optInt("soundId"),
                    paramsJson.optString("filePath")
                )
                returnResult.data = CommonData().apply {
                    code = preloadEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            52 -> {
                val unloadEffect = RTCAgoraApi.unloadEffect(
                    paramsJson.optInt("soundId")
                )
                returnResult.data = CommonData().apply {
                    code = unloadEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            53 -> {
                //暂停指定音效文件的混音
                val pauseEffect = RTCAgoraApi.pauseEffect(
                    paramsJson.optInt("soundId")
                )
                returnResult.data = CommonData().apply {
                    code = pauseEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            54 -> {
                //暂停所有音效文件的混音
                val pauseAllEffects = RTCAgoraApi.pauseAllEffects()
                returnResult.data = CommonData().apply {
                    code = pauseAllEffects
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            55 -> {
                //恢复指定音效文件的混音
                val resumeEffect = RTCAgoraApi.resumeEffect(
                    paramsJson.optInt("soundId")
                )
                returnResult.data = CommonData().apply {
                    code = resumeEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            56 -> {
                //恢复所有音效文件的混音
                val resumeAllEffects = RTCAgoraApi.resumeAllEffects()
                returnResult.data = CommonData().apply {
                    code = resumeAllEffects
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            57 -> {
                //设置远端用户声音位置，uid和gain为空时不处理
                val uid = paramsJson.optString("uid")
                val pan = paramsJson.optString("pan")
                val gain = paramsJson.optString("gain")
                // uid, pan and gain are read as strings so their presence can be tested. An empty
                // uid or gain skips the call and the reply. An empty pan becomes 0.0. For example,
                // uid "12", pan "" and gain "50" call setRemoteVoicePosition(12, 0.0, 50.0). A
                // non-numeric uid makes toInt throw out of dispatch, since this branch has no try
                // block.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gain)) {
                    val remoteVoicePosition = RTCAgoraApi.setRemoteVoicePosition(
                        uid.toInt(),
                        if (TextUtils.isEmpty(pan)) 0.0 else pan.toDouble(),
                        gain.toDouble()
                    )
                    returnResult.data = CommonData().apply {
                        code = remoteVoicePosition
                        this.function = function
                    }
                    nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                }
            }
            60 -> {
                //获取音效播放进度
                val effectCurrentPosition = RTCAgoraApi.getEffectCurrentPosition(
                    paramsJson.optInt("soundId")
                )
                returnResult.data = CommonData().apply {
                    code = effectCurrentPosition
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            61 -> {
                //调节指定远端用户的播放音量
                val adjustUserPlaybackSignalVolume = RTCAgoraApi.adjustUserPlaybackSignalVolume(
                    paramsJson.optInt("uid"),
                    paramsJson.optInt("volume")
                )
                returnResult.data = CommonData().apply {
                    code = adjustUserPlaybackSignalVolume
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            62 -> {
                val unloadEffect = RTCAgoraApi.unloadEffect(
                    paramsJson.optInt("soundId")
                )
                returnResult.data = CommonData().apply {
                    code = unloadEffect
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            63 -> {
                //获取音效音量
                val effectsVolume = RTCAgoraApi.getEffectsVolume()
                returnResult.data = CommonData().apply {
                    this.function = function
                    // The engine's effects volume goes in its own effectsVolume field, and code is
                    // left unset.
                    this.effectsVolume = effectsVolume
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            14 -> {
                val channelName = paramsJson.optString("channelName")
                val optionalInfo =
                    paramsJson.optString("optionalInfo")
                val optionalUid =
                    paramsJson.optInt("optionalUid")
                val token = paramsJson.optString("token")
                // The role is switched to broadcaster before joining, and the options below repeat
                // the broadcaster role, microphone publishing and automatic audio subscription.
                RTCAgoraApi.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                val channelMediaOptions = ChannelMediaOptions().apply {
                    publishMicrophoneTrack = true
                    autoSubscribeAudio = true//是否自动订阅远端音频流
                    channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                }
                // This overload takes the token before the channel name, the reverse of
                // RTCChannelApi.joinChannel in 1002. optionalInfo is forwarded as given.
                val joinChannelRes = RTCAgoraApi.joinChannel(
                    token,
                    channelName,
                    optionalInfo,
                    optionalUid,
                    channelMediaOptions
                )
                // The screen-record audio frame observer is set up after the join call, whatever
                // code the join returned.
                AudioRtcEngineHandlerHelper.getInstance().apply {
                    //初始化录屏音频帧回调
                    initAudioFrameObserverForScreenRecord()
                }
                returnResult.data = CommonData().apply {
                    code = joinChannelRes
                    this.function = function
                }
                nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
            else -> {}
        }
    }


    /**
     * Turns the request's array of booleans into options by position: 0 autoSubscribeAudio, 1
     * autoSubscribeVideo, 2 publishMicrophoneTrack, 3 publishCameraTrack. Lengths other than 1 to
     * 4, including an empty array, return defaults unchanged. For example, [true,false] sets audio
     * on and video off.
     */
    private fun generalChannelMediaOptionsData(channelMediaOptions: JSONArray): ChannelMediaOptions {
        val result = ChannelMediaOptions()
        try {
            // Each element is cast with as Boolean. A non-Boolean element such as 1 or "true"
            // raises ClassCastException, which the JSONException catch below does not handle. In
            // the 1002 branch the outer catch handles it and no reply is sent.
            if (channelMediaOptions.length() == 1) {
                result.autoSubscribeAudio = channelMediaOptions.get(0) as Boolean
            } else if (channelMediaOptions.length() == 2) {
                result.autoSubscribeAudio = channelMediaOptions.get(0) as Boolean
                result.autoSubscribeVideo = channelMediaOptions.get(1) as Boolean
            } else if (channelMediaOptions.length() == 3) {
                result.autoSubscribeAudio = channelMediaOptions.get(0) as Boolean
                result.autoSubscribeVideo = channelMediaOptions.get(1) as Boolean
                result.publishMicrophoneTrack = channelMediaOptions.get(2) as Boolean
            } else if (channelMediaOptions.length() == 4) {
                result.autoSubscribeAudio = channelMediaOptions.get(0) as Boolean
                result.autoSubscribeVideo = channelMediaOptions.get(1) as Boolean
                result.publishMicrophoneTrack = channelMediaOptions.get(2) as Boolean
                result.publishCameraTrack = channelMediaOptions.get(3) as Boolean
            }
        } catch (e: JSONException) {
            // After a JSONException the fields set before the failing element keep their values,
            // and the partly filled options are still returned.
            e.printStackTrace()
        }
        return result
    }


    /**************************************************
     * 这里是初始化oss
     * @param curActivity
     * @param path
     * @param returnResult
     **************************************************/
    private fun initOss(curActivity: FragmentActivity, path: String, returnResult: ReturnResult) {
        // The object name is the current uid followed by the millisecond clock and ".png". For
        // example, uid 42 at time 123 gives "42123.png", so two uploads by one user in the same
        // millisecond would share a name.
        val uidTime =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
                .toString() + (System.currentTimeMillis()).toString() + ".png"
        // A client that is already set is used as is; startUpLoad clears it after each upload, so
        // a later upload fetches a new token first. InitOssObserver receives the path, the name
        // and returnResult.
        if (oss != null) {
            startUpLoad(path, uidTime, returnResult)
        } else {
            // The token request runs on an IO thread, and its result is observed on the main
            // thread. InitOssObserver then builds the client and continues the upload.
            CommonServiceFactory.getInstance()
                .createService(ChatRoomService::class.java).ossToken
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitOssObserver(curActivity, path, uidTime,returnResult))
        }
    }

    /**************************************************
     * 开始上传图片
     * @param localFilePath
     * @param uidTime
     * @param returnResult
     **************************************************/
    internal fun startUpLoad(
        localFilePath: String,
        uidTime: String,
        returnResult: ReturnResult
    ) {
        oss?.let {
            // The object key is the name prefixed with "cocosgame/", placed in the fixed bucket
            // literal. For example, "42123.png" becomes "cocosgame/42123.png". StartUploadCallback
            // keeps returnResult for the reply.
            val put = PutObjectRequest(
                "example-bucket",
                "cocosgame/" + uidTime,
                localFilePath
            )
            it.asyncPutObject(put, StartUploadCallback(returnResult))
        }
        // The field is cleared whether or not a client was present. Each client therefore serves
        // at most one upload, and a null client means the upload is skipped silently.
        oss = null
    }


    // 分享图片的
    private fun sharePic(
        curActivity: Activity,
        bitmap:Bitmap,
        sharePlatform: SharePlatform
    ) {
        // Shares an already-decoded bitmap with no title or link. SharePicCallback receives the
        // outcome for the chosen platform. Any exception from the share builder propagates to
        // dispatch, because this call has no try block.
        ShareManager.Builder(curActivity)
            .setBitmap(bitmap)
            .setSharePlatform(sharePlatform)
            .build()
            .shareBitmap(SharePicCallback(sharePlatform))
    }
}
