/*
 * Process-wide event channel with no replay or buffer. produceEvent suspends until current
 * subscribers take the event, and an event sent with no subscriber is lost.
 */
package com.brarofen.usercenter

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventBus {
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    suspend fun produceEvent(event: Event) {
        _events.emit(event)
    }
}
