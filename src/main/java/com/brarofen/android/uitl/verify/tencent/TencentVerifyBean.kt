package com.brarofen.android.uitl.verify.tencent

/**
 * As a data class, equality and hashCode cover all five fields, nonce included.
 */
data class TencentVerifyBean(
       val faceId:String//人脸识别

        ,val orderNo: String//订单号
        ,val nonce:String//每次唯一（防篡改）
        ,val userId:String//用户ID
        ,val sign:String//签名
)
