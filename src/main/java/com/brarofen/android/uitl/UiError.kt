package com.brarofen.android.uitl

/**
 * A one-off message for the screen: view models put it in their error flow, screens show [message] as a toast.
 */
data class UiError(val message: String)
