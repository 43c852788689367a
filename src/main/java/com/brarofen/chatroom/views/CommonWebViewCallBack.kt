/*
 * Declares the callbacks a web page host implements for load errors, loading, title and share
 * controls.
 */
package com.brarofen.chatroom.views

import com.brarofen.chatroom.bean.androidjs.Data

interface CommonWebViewCallBack {

    fun callShowLoadUrlError()

    fun callHideLoadingView()

    fun callTopTitleText(text: String)

    fun callTopTitleViewShow(isShow: Boolean)

    fun callTopShareViewShow(isShow: Boolean, dataShare: Data?)
}
