/*
 * Gson-mapped response envelope whose alternate keys let code, message and payload be read from
 * several JSON field names.
 */
package com.brarofen.commonnet.model

import com.google.gson.annotations.SerializedName

data class BaseResp<out T>(
    @SerializedName(value = "error", alternate = ["code"])
    val code: Int,
    @SerializedName(value = "error_msg", alternate = ["message","msg"])
    val message: String?,
    @SerializedName(value = "data", alternate = ["hots"])
    val data: T
)
