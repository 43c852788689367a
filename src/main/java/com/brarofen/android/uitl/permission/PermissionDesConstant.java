package com.brarofen.android.uitl.permission;

/**
 * Why the app asks for each group of permissions; shown above the screen while the system asks.
 */
public class PermissionDesConstant {
    public static final String PERMISSION_EXTERNAL_STORAGE =
            "存储权限使用说明：用于选择、保存图片和视频，以及发布动态、修改头像等场景";
    public static final String PERMISSION_CAMERA =
            "相机权限使用说明：用于拍摄照片和视频，以及扫一扫、实名认证等场景";
    public static final String PERMISSION_AUDIO =
            "麦克风权限使用说明：用于语音房上麦发言、发送语音消息和录制声音";
    public static final String PERMISSION_EXTERNAL_STORAGE_AND_CAMERA =
            "存储和相机权限使用说明：用于拍摄、选择和保存图片和视频";
    public static final String PERMISSION_EXTERNAL_STORAGE_AND_AUDIO =
            "存储和麦克风权限使用说明：用于录制、保存和发送语音";
    public static final String PERMISSION_NOTIFICATION =
            "通知权限使用说明：用于及时收到消息、开播和活动提醒";
}
