// Stand-in for ViewBindingKTX (com.dylanc.viewbinding), used because no reachable registry serves it.
package com.dylanc.viewbinding.base

import android.app.Activity
import androidx.viewbinding.ViewBinding

/** An activity's view binding, made from the activity class's ViewBinding type argument. */
interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding and makes its root the activity's content view. */
    fun setContentViewWithBinding(activity: Activity)
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = checkNotNull(_binding) { "binding is used before setContentViewWithBinding" }

    override fun setContentViewWithBinding(activity: Activity) {
        val created = inflateBindingWithGeneric<VB>(activity.javaClass, activity.layoutInflater, null, false)
        _binding = created
        activity.setContentView(created.root)
    }
}
