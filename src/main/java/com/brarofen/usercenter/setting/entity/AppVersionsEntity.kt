/*
 * Holds one app version record, with every field defaulting to an empty string or zero.
 */
package com.brarofen.usercenter.setting.entity

data class AppVersionsEntity(
    val ver: String = "",//版本号：1.0.2
    val intro: String = "",//版本发布内容
    val url: String = "",//下载地址
    val apkMd5: String = "",// md5
    private val isUpdate: Int = 0,// 是否更新：0、否；1、是
    val forceUpdate: Int = 0,//是否强制更新：0、否；1、是
) {
    /**
     * Only 1 counts as an update; any other value returns false.
     */
    fun isUpdate() = isUpdate == 1
}
