/*
 * Callback through which the web loading view asks its owner to reload.
 */
package com.brarofen.chatroom.views

interface NewWebLoadingCallBack {
    fun reloadWebUrl()
}
