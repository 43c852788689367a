/*
 * Host callbacks for a pop-up web view: show, close, title text, share click and typed
 * interaction.
 */
package com.brarofen.chatroom.views

interface ComForPopWebViewCallBack {
    fun callShowPop()
    fun callClosePop()
    fun callTopTitleText(text: String?)
    fun onShareClick(platform: Int, id: String?)
    fun publicInteraction(type: Int, id: String?)
}
