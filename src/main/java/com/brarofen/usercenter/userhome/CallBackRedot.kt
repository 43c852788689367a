/*
 * Callback interface that hands one integer red-dot value to its implementer.
 */
package com.brarofen.usercenter.userhome

interface CallBackRedot {
    fun onCallBack(redot: Int)
}
