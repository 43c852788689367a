package com.brarofen.android.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Wraps a page's content view in a vertical container so that header views (such as the toolbar)
 * can sit above it. Header views come from [ViewDelegate]s: those registered in the global pool
 * through [setViewDelegatePool], or passed to [register].
 */
class LoadingStateView(private val contentView: View, var onReloadListener: OnReloadListener? = null) {

    /** The view that replaces the content view in its parent (or is handed out as the page's root). */
    val decorView: LinearLayout = LinearLayout(contentView.context).apply {
        orientation = LinearLayout.VERTICAL
    }

    private val delegates = HashMap<Any, ViewDelegate>()
    private val headerViews = HashMap<Any, View>()

    init {
        poolCallback?.apply(PoolInitializer(this))
        val parent = contentView.parent as? ViewGroup
        val params = contentView.layoutParams
        if (parent != null) {
            val index = parent.indexOfChild(contentView)
            parent.removeView(contentView)
            parent.addView(decorView, index, params)
        } else if (params != null) {
            decorView.layoutParams = params
        }
        decorView.addView(
            contentView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
    }

    fun register(vararg viewDelegates: ViewDelegate) {
        viewDelegates.forEach {
            it.onReloadListener = onReloadListener
            delegates[it.viewType] = it
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDelegate> getViewDelegate(viewType: Any): T? = delegates[viewType] as? T

    /**
     * Shows the header of the given type above the content, creating it on first use; returns the
     * header view, or null when no delegate of that type is registered.
     */
    fun showHeader(viewType: Any): View? {
        val delegate = delegates[viewType] ?: return null
        return headerViews.getOrPut(viewType) {
            val view = delegate.onCreateView(LayoutInflater.from(decorView.context), decorView)
            decorView.addView(view, decorView.indexOfChild(contentView))
            view
        }.also { it.visibility = View.VISIBLE }
    }

    abstract class ViewDelegate(val viewType: Any) {
        var onReloadListener: OnReloadListener? = null
        abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    }

    class PoolInitializer internal constructor(private val stateView: LoadingStateView) {
        fun register(vararg viewDelegates: ViewDelegate) = stateView.register(*viewDelegates)
    }

    fun interface Callback {
        fun apply(initializer: PoolInitializer)
    }

    companion object {
        private var poolCallback: Callback? = null

        /** The callback runs for each new LoadingStateView and registers its delegates. */
        @JvmStatic
        fun setViewDelegatePool(callback: Callback) {
            poolCallback = callback
        }
    }
}
