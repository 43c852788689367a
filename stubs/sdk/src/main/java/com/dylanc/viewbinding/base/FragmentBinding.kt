// Stand-in for ViewBindingKTX (com.dylanc.viewbinding), used because no reachable registry serves it.
package com.dylanc.viewbinding.base

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding

/** A fragment's view binding, made from the fragment class's ViewBinding type argument. */
interface FragmentBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding for this fragment and returns its root; dropped when the view is destroyed. */
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null
    private var watchingViews = false

    override val binding: VB
        get() = checkNotNull(_binding) { "binding is used outside the fragment's view lifetime" }

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val created = inflateBindingWithGeneric<VB>(javaClass, inflater, container, false)
        _binding = created
        if (!watchingViews) {
            watchingViews = true
            viewLifecycleOwnerLiveData.observe(this) { owner ->
                val viewBinding = _binding
                owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    // dropped after the fragment's own onDestroyView/onDestroy have run, as the library does
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        Handler(Looper.getMainLooper()).post { if (_binding === viewBinding) _binding = null }
                    }
                })
            }
        }
        return created.root
    }
}
