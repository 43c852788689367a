package com.brarofen.android.network

/**
 * 接口返回码
 */
object RespCode {

    //uuid 校验错误
    const val USER_ID_VERIFY_CODE = -1006

}
