/*
 * Initialization result callbacks: success, or failure with code and message.
 */
package com.brarofen.gamesdk.logic.init

interface InitCallBackLister {
    fun onSuccess()
    fun onFailure(errorCode: Int, msg: String)
}
