package com.brarofen.usercenter.userhome.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultEntity @JvmOverloads constructor(
    val eventType: String,
    val intValue: Int = 0,
    val stringValue: String = ""
) : Parcelable
