/*
 * StateFlow extensions built on flowWithLifecycle: the returned Flow collects only while the
 * Lifecycle is at least the given state, and it restarts collection on re-entry.
 */
package com.brarofen.post.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow订阅生命周期监听的扩展
 **/

/**
 * 当生命周期状态为[CREATED]时允许执行订阅
 * @receiver StateFlow<T>
 * @param lifecycle Lifecycle
 */
fun <T> StateFlow<T>.withLifecycleCreated(lifecycle: Lifecycle): Flow<T> {
    return this.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
}

fun <T> StateFlow<T>.withLifecycleStarted(lifecycle: Lifecycle): Flow<T> {
    return this.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
}
