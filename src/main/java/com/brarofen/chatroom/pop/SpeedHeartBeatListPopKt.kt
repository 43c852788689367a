/*
 * Holds the view helpers shared by the rank popup: circular avatar loading with a placeholder, and
 * the coloured score label used on every ranked row.
 */
@file:JvmName("SpeedHeartBeatListPopKt")

package com.brarofen.chatroom.pop

import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.loadCropCircleImg

/**
 * Loads url cropped to a circle, with ic_wheat_placeholer as the placeholder.
 */
internal fun ImageView.loadAvatar(url: String?) {
    loadCropCircleImg(url, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer)
}

/**
 * Builds the text from three spans, a base_white prefix, the score in room_FFFA64 and a base_white
 * suffix, and applies them to this TextView.
 */
internal fun TextView.distanceHeartBeatText(score: Int) {
    SpanUtils.with(this)
        .append("心动距离:")
        .setForegroundColor(ResUtil.getColor(R.color.base_white))
        .append(score.toString())
        .setForegroundColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_FFFA64))
        .append("米")
        .setForegroundColor(ResUtil.getColor(R.color.base_white))
        .create()
}
