/*
 * Base for a loading overlay on a web page: init inflates the subclass layout into a
 * caller-supplied container and hides it, and subclasses then switch between loading and error
 * states through showLoading, showLoadUrlError and hideLoading.
 */
package com.brarofen.chatroom.utils.webview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class IWebViewLoading{
    protected var loadingContent:ViewGroup?=null
    protected var webActivity: Activity? = null
    abstract fun loadingLayout():Int
    protected var onReLoadWebUrl:(()->Unit)?=null

    fun init(
        activity: Activity?,
        loadingContent:ViewGroup?
    ){
        webActivity=activity
        // If either argument is null the container is never stored, so the subclass show and hide
        // calls then do nothing.
        if (loadingContent==null||activity==null){
            return
        }
        this.loadingContent=loadingContent
        val layout = loadingLayout()
        LayoutInflater.from(activity).inflate(layout, loadingContent, true)
        loadingContent.visibility=View.GONE
    }

    fun setReLoadWebUrl(onReload:()->Unit){
        this.onReLoadWebUrl=onReload
    }

    abstract fun showLoading()
    abstract fun showLoadUrlError()
    abstract fun hideLoading()
}
