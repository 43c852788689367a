/*
 * Builds the options object for the Unicorn customer-service SDK. create() asks the other three
 * methods for the chat UI customization, default input-panel options and a status-bar notification
 * config that points at the Activity class given to the constructor, then adds listeners. Tapped
 * message links open a web page through the chat-room service. Returning from the floating video
 * window reopens the service screen. An event factory maps one event type to
 * RequestPermissionEvent, which requests runtime permissions with XXPermissions for a fixed set of
 * scene types and passes every other scene straight back through the SDK callback.
 */
package com.brarofen.nim.qiyukf

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.OnMessageItemClickListener
import com.qiyukf.unicorn.api.OnVideoFloatBackIntent
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.SDKEvents
import com.qiyukf.unicorn.api.event.UnicornEventBase
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.nim.R
import com.brarofen.nim.utils.ARouterUtil

/**
 * The clazz passed here goes to the parent constructor and is also read by create() as the
 * Activity that notifications open.
 */
class DianQiYuConfigOptions(private val clazz: Class<out Activity>) :
    QiYuKfConfigOptions(clazz) {

    /**
     * Returns a new UICustomization on every call, with colors read through ResUtil and a fixed
     * back icon, avatar, text size and input hint.
     */
    override fun configUICustomization(): UICustomization {
        val uiCustomization = UICustomization()

        uiCustomization.titleBackBtnIconResId = R.drawable.nim_ic_qiyukf_back

        uiCustomization.msgBackgroundColor = ResUtil.getColor(R.color.nim_color_f6f7f9)
        // 消息气泡头像，默认展示在消息对方的左侧
        uiCustomization.leftAvatar =
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext.mAppContext.packageName + "/" + com.brarofen.nim.R.drawable.nim_ic_im_helper

        uiCustomization.textMsgColorLeft = ResUtil.getColor(R.color.nim_color_333333)
        uiCustomization.hyperLinkColorLeft = ResUtil.getColor(R.color.nim_color_11a5f1)
        uiCustomization.textMsgColorRight = ResUtil.getColor(com.brarofen.android.R.color.base_white)
        uiCustomization.hyperLinkColorRight = ResUtil.getColor(R.color.nim_color_11a5f1)
        uiCustomization.textMsgSize = 17f

        uiCustomization.titleBackgroundColor = ResUtil.getColor(com.brarofen.android.R.color.base_white)
        uiCustomization.titleBarStyle = 0
        uiCustomization.titleCenter = true

        uiCustomization.buttonBackgroundColorList = ResUtil.getColor(R.color.nim_color_ff6691)
        uiCustomization.buttonTextColor = ResUtil.getColor(com.brarofen.android.R.color.base_white)

        uiCustomization.screenOrientation = 0

        uiCustomization.hideKeyboardOnEnterConsult = true
        uiCustomization.hideAudio = true
        uiCustomization.hideAudioWithRobot = true
        uiCustomization.hideEmoji = false

        uiCustomization.editTextHint = "请输入消息..."

        return uiCustomization
    }

    /**
     * No input-panel settings are changed, so the SDK defaults apply.
     */
    override fun configUIInputPanelOptions(): InputPanelOptions {
        return InputPanelOptions()
    }

    /**
     * The clazz parameter decides which Activity a tap on the notification opens, and the app icon
     * is used as the small icon.
     */
    override fun configUIStatusBarNotificationConfig(clazz: Class<out Activity>): StatusBarNotificationConfig {
        val statusBarNotificationConfig = StatusBarNotificationConfig()
        statusBarNotificationConfig.notificationSmallIconId = PlatformUtil.getAppIcon()
        statusBarNotificationConfig.notificationEntrance = clazz
        statusBarNotificationConfig.notificationExtraType = NotificationExtraTypeEnum.MESSAGE
        return statusBarNotificationConfig
    }

    /**
     * SDKEvents is assigned before its eventProcessFactory is set, because the factory is a
     * property of that instance and would otherwise be set on a null object.
     */
    override fun create(): YSFOptions {
        val ysfOptions = YSFOptions()

        ysfOptions.uiCustomization = configUICustomization()
        ysfOptions.inputPanelOptions = configUIInputPanelOptions()
        ysfOptions.statusBarNotificationConfig =
            configUIStatusBarNotificationConfig(
                clazz
            )
        ysfOptions.onMessageItemClickListener =
            OnMessageItemClickListener { context, url ->
                ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
            }

        ysfOptions.sdkEvents = SDKEvents()
        // 事件类型 5 为权限请求事件
        ysfOptions.sdkEvents.eventProcessFactory = EventProcessFactory {
            when (it) {
                5 -> RequestPermissionEvent()

                else -> {
                    null
                }
            }
        }

        ysfOptions.onVideoFloatBackIntent =
            OnVideoFloatBackIntent { context ->
                Unicorn.openServiceActivity(
                    context,
                    "视频客服来的",
                    ConsultSource(
                        "来自视频客服",
                        "视频客服",
                        null
                    )
                )
            }

        return ysfOptions
    }


    /**
     * Stateless handler for permission-request events, created anew by the factory for each event
     * of type 5.
     */
    class RequestPermissionEvent : UnicornEventBase<RequestPermissionEventEntry> {
        override fun onEvent(
            entry: RequestPermissionEventEntry?,
            context: Context?,
            callback: EventCallback<RequestPermissionEventEntry>?
        ) {
            // A null entry makes scenesType null, which falls into the else branch and goes back
            // through the callback at once.
            val scenesType = entry?.getScenesType()
            // 仅处理需要存储、相机或录音权限的场景，其余交由 SDK 处理
            when (scenesType) {
                // Each listed scene has its own branch below, so the starting description and
                // empty list are always replaced. For example, scene 1 asks for CAMERA,
                // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE with the storage-and-camera
                // description, and scene 8 asks only for RECORD_AUDIO.
                0, 1, 4, 6, 7, 8 -> {
                    var des: String = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                    val permissions: MutableList<String> = ArrayList()
                    when (scenesType) {
                        0 -> {
                            des = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        1 -> {
                            des = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA
                            permissions.add(Manifest.permission.CAMERA)
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        4 -> {
                            des = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        6 -> {
                            des = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        7 -> {
                            des = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA
                            permissions.add(Manifest.permission.CAMERA)
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                        8 -> {
                            des = PermissionDesConstant.PERMISSION_AUDIO
                            permissions.add(Manifest.permission.RECORD_AUDIO)
                        }
                    }
                    // A permission request is made only when the context is a FragmentActivity.
                    // For any other context, neither a request nor the callback happens.
                    val activity = context as? FragmentActivity
                    if (activity != null) {
                        // PermissionInterceptor receives the description chosen above. The SDK
                        // callback runs only when every requested permission is granted, so a
                        // partial grant or a denial leaves it uncalled.
                        XXPermissions.with(activity)
                            .permission(permissions)
                            .interceptor(PermissionInterceptor(des))
                            .request { _, all ->
                                if (all) {
                                    callback?.onNotPorcessEvent()
                                }
                            }
                    }
                }

                else -> {
                    callback?.onNotPorcessEvent()
                }
            }
        }


    }
}
