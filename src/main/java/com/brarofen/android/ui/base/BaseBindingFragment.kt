/*
 * Abstract base fragment that builds its view through a delegated view binding, passes that view
 * through decorate before returning it, then runs the page setup hooks. Loading state handling is
 * delegated to a LoadingStateDelegate.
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

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(),
    LoadingState by LoadingStateDelegate(),
    OnReloadListener,
    Decorative,
    IPageSetUp,
    FragmentBinding<VB> by FragmentBindingDelegate() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rawView = createViewWithBinding(inflater, container)
        return rawView.decorate(this, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has returned, so the binding already exists for setUpView,
        // setUpListener and observeState, which always run in this order.
        setUpView()
        setUpListener()
        observeState()
    }
}
