package com.brarofen.android.ui.base

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.brarofen.android.widget.ToolbarViewDelegate
import com.jaeger.library.StatusBarUtil
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 导航按钮的展示类型
 */
enum class NavBtnType {
    ICON, TEXT
}

/** Called when a page asks to load its data again. */
interface OnReloadListener {
    fun onReload() {}
}

/** A page that can be decorated with headers such as the toolbar; false leaves its view as it is. */
interface Decorative {
    val isDecorated: Boolean get() = true
}

/** The setup steps the base pages run after their view exists, in this order. */
interface IPageSetUp {
    fun setUpView() {}
    fun setUpListener() {}
    fun observeState() {}
}

/**
 * Page decoration (the toolbar header) that base activities and fragments take on by delegation
 * to [LoadingStateDelegate].
 */
interface LoadingState {
    fun Activity.decorateContentView(listener: OnReloadListener, decorative: Decorative)

    fun View.decorate(listener: OnReloadListener, decorative: Decorative): View

    fun setToolbar(
        activity: Activity,
        title: String? = null,
        navBtnType: NavBtnType = NavBtnType.ICON,
        block: (ToolbarConfig.() -> Unit)? = null
    )

    /** Colours the status bar with [colorRes]; [lightMode] gives it dark icons. */
    fun setToolbar(activity: Activity, @ColorRes colorRes: Int, lightMode: Boolean)

    fun setToolbar(
        title: String? = null,
        navBtnType: NavBtnType = NavBtnType.ICON,
        block: (ToolbarConfig.() -> Unit)? = null
    )

    fun updateToolbar(block: ToolbarConfig.() -> Unit)
}

class LoadingStateDelegate : LoadingState {
    private var loadingStateView: LoadingStateView? = null

    override fun Activity.decorateContentView(listener: OnReloadListener, decorative: Decorative) {
        findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?.decorate(listener, decorative)
    }

    override fun View.decorate(listener: OnReloadListener, decorative: Decorative): View {
        if (!decorative.isDecorated) return this
        val stateView = LoadingStateView(this, listener)
        loadingStateView = stateView
        return stateView.decorView
    }

    override fun setToolbar(
        activity: Activity,
        title: String?,
        navBtnType: NavBtnType,
        block: (ToolbarConfig.() -> Unit)?
    ) = setToolbar(title, navBtnType, block)

    override fun setToolbar(activity: Activity, colorRes: Int, lightMode: Boolean) {
        StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, colorRes), 0)
        if (lightMode) StatusBarUtil.setLightMode(activity) else StatusBarUtil.setDarkMode(activity)
    }

    override fun setToolbar(title: String?, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?) {
        val stateView = loadingStateView ?: return
        val delegate = stateView.getViewDelegate<ToolbarViewDelegate>(ViewType.TITLE) ?: return
        val config = ToolbarConfig(title, navBtnType)
        block?.invoke(config)
        delegate.config = config
        stateView.showHeader(ViewType.TITLE)
        delegate.bind()
    }

    override fun updateToolbar(block: ToolbarConfig.() -> Unit) {
        val delegate = loadingStateView?.getViewDelegate<ToolbarViewDelegate>(ViewType.TITLE) ?: return
        block(delegate.config)
        delegate.bind()
    }
}

/** A ToolbarConfig property kept in its [ToolbarConfig.extras] map under the property's name. */
fun <T> toolbarExtras(): ReadWriteProperty<ToolbarConfig, T> = object : ReadWriteProperty<ToolbarConfig, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ToolbarConfig, property: KProperty<*>): T = thisRef.extras[property.name] as T

    override fun setValue(thisRef: ToolbarConfig, property: KProperty<*>, value: T) {
        if (value == null) thisRef.extras.remove(property.name) else thisRef.extras[property.name] = value
    }
}
