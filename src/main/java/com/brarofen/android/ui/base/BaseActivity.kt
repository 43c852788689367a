/*
 * Base activity that inflates a given layout resource, decorates it and runs the page setup hooks
 * in onCreate, with loading state delegated to a LoadingStateDelegate per instance. Subclasses can
 * call setCurrentBarType to pick a status bar style.
 */
package com.brarofen.android.ui.base

import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.jaeger.library.StatusBarUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.SystemUtil

/**
 * @Description Activity基类
 */
abstract class BaseActivity(@LayoutRes private val layoutRes: Int) : AppCompatActivity(),
    LoadingState by LoadingStateDelegate(),
    OnReloadListener,
    Decorative,
    IPageSetUp {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PlatformUtil.getPlatform().equals("124")) {
            // Keeps the screen on only when the platform string equals "124".
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(layoutRes)
        // Must follow setContentView so the content view exists; then view setup, listeners and
        // state observation run in that order.
        decorateContentView(this, this)
        setUpView()
        setUpListener()
        observeState()
    }

    /**
     * 设置当前bar类型
     */
    open fun setCurrentBarType(type: Int) {
        when (type) {
            1 -> {
                StatusBarUtil.setTransparentForImageViewInFragment(this, null)
                StatusBarUtil.setLightMode(this)
            }

            2 -> {
                StatusBarUtil.setTransparentForImageViewInFragment(this, null)
                StatusBarUtil.setDarkMode(this)
            }

            // Type 3 hides the status bar and makes the navigation bar transparent only when
            // hasNav returns false; other types do nothing.
            3 -> {
                SystemUtil.hideStatusBar(this)
                if (!SystemUtil.hasNav(this)) {
                    SystemUtil.transNavigationBar(this)
                }
            }
        }
    }
}
