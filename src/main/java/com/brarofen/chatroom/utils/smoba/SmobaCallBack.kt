/*
 * Callback reporting a Boolean bind state; its empty default body makes overriding optional.
 */
package com.brarofen.chatroom.utils.smoba

interface SmobaCallBack {

    fun isBind(isBind: Boolean){}

}
