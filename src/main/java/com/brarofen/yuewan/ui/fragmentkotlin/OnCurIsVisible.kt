/*
 * Declares a single check that implementers answer with whether their fragment is currently
 * visible.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

interface OnCurIsVisible {
    fun curFragmentIsVisible():Boolean
}
