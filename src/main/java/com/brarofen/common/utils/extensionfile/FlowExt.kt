package com.brarofen.common.utils.extensionfile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow while owner is at least in state (STARTED unless given), restarting when it
 * comes back; a new value cancels the action still running for the previous one.
 */
fun <T> collectLastLifecycleFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest(action)
        }
    }
}

fun <T> collectLastLifecycleFlow(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) =
    collectLastLifecycleFlow(owner, Lifecycle.State.STARTED, flow, action)

/** The same, with the receiver (an activity or fragment) as the owner. */
@JvmName("collectLastLifecycleFlowOfReceiver")
fun <T> LifecycleOwner.collectLastLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) =
    collectLastLifecycleFlow(this, Lifecycle.State.STARTED, flow, action)
