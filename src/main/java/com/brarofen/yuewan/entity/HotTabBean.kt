package com.brarofen.yuewan.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotTabBean(
    val itemType: Int = 0,
    val des: String? = null
) : Parcelable
