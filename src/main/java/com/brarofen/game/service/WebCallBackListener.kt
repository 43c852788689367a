package com.brarofen.game.service

/**
 * Both callbacks have empty default bodies, so implementers override only those they need.
 */
interface WebCallBackListener {
    /**
     * @param gameType game type
     * @param jsonResult json result
     */
    fun onWebCallBack(gameType: Int, jsonResult: String?) {}
    fun onWebManageCallBack(type: Int, params: String?, backType: String?) {}
}
