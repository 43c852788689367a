/*
 * Holds a replaceable list of hex color strings that Java sees as static through @JvmStatic, so
 * reassigning it affects every later reader.
 */
package com.brarofen.commonlist.utils

import android.content.Context

import kotlin.jvm.JvmStatic

object TxcCommonListDataUtils {

    @JvmStatic
    var brokeColors = arrayListOf<String>("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937", "#FF9225",
            "#FF9225", "#FF9225", "#FF9225", "#FF9225", "#FF9225")

    @JvmStatic
    fun showJavaHeroPop(context: Context, heroId: String, season: Int) {
    }
}
