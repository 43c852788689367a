/*
 * Wraps one fixed fragment as a no-argument function that returns it on every call.
 */
package com.brarofen.post.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
