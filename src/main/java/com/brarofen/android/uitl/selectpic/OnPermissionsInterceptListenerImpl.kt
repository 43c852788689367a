/*
 * Bridges the picture selector's permission hooks to XXPermissions. requestPermission sends the
 * exact camera set to its own request with an explanatory interceptor. Any other set is first
 * mapped by toCompatPermissions, checked one by one with XXPermissions.isGranted, and requested
 * only if something is missing. hasPermissions runs the same check without asking. The listener
 * gets true once everything is granted, either right away or from the request callback.
 */
package com.brarofen.android.uitl.selectpic

import android.os.Build
import androidx.fragment.app.Fragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor

class OnPermissionsInterceptListenerImpl : OnPermissionsInterceptListener {
    /**
     * 如果你有自定权限申请框架！请在这里实现你自己的权限申请
     */
    override fun requestPermission(
        fragment: Fragment?, permissionArray: Array<String>?,
        call: OnRequestPermissionListener?
    ) {
        // A missing array, fragment or context ends the call without invoking the listener at all.
        if (permissionArray == null ||
            fragment == null || fragment.context == null
        ) {
            return
        }

        // contentEquals compares elements and their order, so only an array equal to
        // PermissionConfig.CAMERA takes the camera path. Any other array, even one that contains
        // the camera, goes through the generic check.
        if (permissionArray.contentEquals(PermissionConfig.CAMERA)) {
            showCamerPermissionRequest(fragment, permissionArray, call)
        } else {
            //使用XXPermissions检查权限
            val compatPermissions = permissionArray.toCompatPermissions
            // Despite its name this list holds whether each permission is already granted. all {
            // it } is true only if every entry is, and an empty array counts as all granted.
            val needRequestPermissions = ArrayList<Boolean>()
            for (compatPermission in compatPermissions) {
                val isGranted = XXPermissions.isGranted(fragment.context!!,compatPermission)
                needRequestPermissions.add(isGranted)
            }
            val isAllAuth = needRequestPermissions.all { it }
            // If any permission is missing, it is requested and the listener is called once all
            // are granted.
            if (!isAllAuth) {
                XXPermissions.with(fragment)
                    .permission(*compatPermissions)
                    .request { _, allGranted ->
                        if (allGranted) {
                            call?.onCall(permissionArray, true)
                        }
                    }
                return
            }

            //使用这个方法回调其他方法再进行之后的操作
            call?.onCall(permissionArray, true)
        }
    }

    /**
     * 检查是否拥有这些权限
     */
    override fun hasPermissions(fragment: Fragment?, permissionArray: Array<String>?): Boolean {
        if (permissionArray == null || fragment == null) {
            return false
        }

        //使用XXPermissions检查权限
        val compatPermissions = permissionArray.toCompatPermissions
        val needRequestPermissions = ArrayList<Boolean>()
        for (compatPermission in compatPermissions) {
            val isGranted = XXPermissions.isGranted(fragment.context!!, compatPermission)
            needRequestPermissions.add(isGranted)
        }
        return needRequestPermissions.all { it }
    }

    /**
     * Requests camera plus both storage permissions together, as listed and without the Android 13
     * mapping, with PermissionInterceptor given the camera-and-storage description. The listener
     * gets the caller's original array back.
     */
    private fun showCamerPermissionRequest(
        fragment: Fragment,
        permissionArray: Array<String>,
        call: OnRequestPermissionListener?
    ) {
        XXPermissions.with(fragment)
            .permission(Permission.CAMERA)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
            .request { permissions, allGranted ->
                if (allGranted) {
                    //使用这个方法回调其他方法再进行之后的操作
                    call?.onCall(permissionArray, true)
                }
            }
    }
}

/**
 * True when either storage permission is present; this decides whether toCompatPermissions
 * rewrites the array.
 */
private val Array<String>.isFilePermission: Boolean
    get() = contains(Permission.WRITE_EXTERNAL_STORAGE) || contains(Permission.READ_EXTERNAL_STORAGE)

// Android 13+ 用媒体图片权限替代存储读写权限
val Array<String>.toCompatPermissions: Array<String>
    get() = if (isFilePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33+ only the storage entries are replaced: [CAMERA,
        // READ_EXTERNAL_STORAGE] becomes [CAMERA, READ_MEDIA_IMAGES].
        (filterNot { it == Permission.WRITE_EXTERNAL_STORAGE || it == Permission.READ_EXTERNAL_STORAGE } +
                "android.permission.READ_MEDIA_IMAGES").toTypedArray()
    } else {
        // Below API 33, or when no storage permission is present, the same array instance is
        // returned unchanged.
        this
    }
