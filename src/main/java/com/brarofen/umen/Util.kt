/*
 * Helpers for sharing files with other apps: an installed-package check, and two builders that
 * turn a file path into a FileProvider content URI the receiving app can read. Failures are
 * swallowed, giving "" for Douyin and null for Kwai.
 */
package com.brarofen.umen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.FileProvider

import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil

import java.io.File

object Util {
    fun isPackageExisted(c: Context, targetPackage: String): Boolean {
        val pm = c.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 通过兼容性Provider获取针对于抖音的共享Uri路径
     *
     * @param context 上下文对象
     * @param packageName 包名，用于拼接provider路径
     * @param filePath 文件路径
     * @return FileProvider路径
     */
    fun getFileUriByteDance(context: Context, packageName: String, filePath: String): String {
        try {
            val mediaFile = File(filePath)
            // getUriForFile throws if the file lies outside the provider's configured paths, and
            // the catch then yields "".
            var uri = FileProvider.getUriForFile(context, "$packageName.fileprovider", mediaFile)
            // Read access is granted to two hard-coded package names, so either receiving app can
            // open the URI.
            context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 生成适用于快手的共享的 Uri 路径
     *
     * @param activity 上下文对象
     * @param inFilePath 文件路径
     * @param packageName 包名，用于拼接provider路径
     * @param req 请求对象
     * @param kwaiOpenAPI 快手OpenAPI 初始化对象
     * @return 可用的 Uri 路径，不支持Uri时返回null
     */
    fun generateFileUriPathForKwai(
        activity: Activity, inFilePath: String?, packageName: String, req: BaseReq?, kwaiOpenAPI: IKwaiOpenAPI,
    ): String? {
        try {
            val file = File(inFilePath)
            // A content URI is built only when the SDK reports URI support for req; otherwise the
            // method returns null.
            if (kwaiOpenAPI.isAppSupportUri(activity.applicationContext, req)) {
                val contentUri =
                    FileProvider.getUriForFile(activity.applicationContext, "$packageName.fileprovider", file)
                // A null req throws at req!! and is caught like any other failure, so the result
                // is null.
                activity.grantUriPermission(
                    KwaiPlatformUtil.getPackageNameByReq(activity, req!!),
                    contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                return contentUri.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
