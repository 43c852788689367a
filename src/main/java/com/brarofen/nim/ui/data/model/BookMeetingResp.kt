/*
 * Wraps one id that Gson maps from the JSON key id, defaulting to an empty string.
 */
package com.brarofen.nim.ui.data.model

import com.google.gson.annotations.SerializedName

data class BookMeetingResp(
    @SerializedName(value = "id")val id:String="",
)
