/*
 * Vap playback callbacks; only success and failure must be overridden.
 */
package com.brarofen.android.inter

/**
 * @Description vap播放接口
 */
interface VapInter {

    fun vapStart() {}

    fun vapSuccess()

    fun vapFail()

}
