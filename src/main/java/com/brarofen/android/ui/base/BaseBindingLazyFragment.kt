/*
 * Same binding, decoration and setup flow as the plain base fragment, plus a data load deferred to
 * the first onResume. The isLoaded flag gates lazyLoadData and is cleared in onDestroyView, so a
 * rebuilt view loads again.
 */
package com.brarofen.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate

abstract class BaseBindingLazyFragment<VB : ViewBinding> : Fragment(),
    LoadingState by LoadingStateDelegate(),
    OnReloadListener,
    Decorative,
    IPageSetUp,
    FragmentBinding<VB> by FragmentBindingDelegate() {

    /**
     * True once lazyLoadData has run for the current view.
     */
    protected var isLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rawView = createViewWithBinding(inflater, container)
        return rawView.decorate(this, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setUpListener()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes, such as returning from another screen, skip the load because the flag is
        // already set.
        if (!isLoaded) {
            lazyLoadData()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag makes the next onResume after the view is rebuilt call lazyLoadData
        // again.
        isLoaded = false
    }

    protected abstract fun lazyLoadData()
}
