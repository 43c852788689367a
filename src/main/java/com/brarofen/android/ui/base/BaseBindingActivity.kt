/*
 * Base activity whose layout comes from a ViewBinding of type VB through ActivityBindingDelegate;
 * otherwise it mirrors BaseActivity with decoration, setup hooks in onCreate, delegated loading
 * state and a status bar type selector.
 */
package com.brarofen.android.ui.base

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.SystemUtil

/**
 * @Description 基于viewbinding的Activity基类
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(),
    LoadingState by LoadingStateDelegate(),
    OnReloadListener,
    Decorative,
    IPageSetUp,
    ActivityBinding<VB> by ActivityBindingDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on only when the platform string equals "124".
        if (PlatformUtil.getPlatform().equals("124")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentViewWithBinding(this)
        // binding is set by setContentViewWithBinding, so decorating its root must come after that
        // call and before the setup hooks.
        binding.root.decorate(this, this)
        setUpView()
        setUpListener()
        observeState()
    }

    /**
     * 设置当前bar类型
     */
    open fun setCurrentBarType(type: Int) {
        when (type) {
            // Types 1 and 2 both make the status bar transparent and then choose light or dark
            // mode; any type outside 1 to 3 is ignored.
            1 -> {
                StatusBarUtil.setTransparentForImageViewInFragment(this, null)
                StatusBarUtil.setLightMode(this)
            }

            2 -> {
                StatusBarUtil.setTransparentForImageViewInFragment(this, null)
                StatusBarUtil.setDarkMode(this)
            }

            3 -> {
                SystemUtil.hideStatusBar(this)
                if (!SystemUtil.hasNav(this)) {
                    SystemUtil.transNavigationBar(this)
                }
            }
        }
    }
}
