/*
 * Keeps pending trumpets in a list sorted by trumpet_type in ascending order. Adding re-sorts the
 * list, nextTrumpet removes the head and peekTrumpet only reads it.
 */
package com.brarofen.chatroom.utils

import com.brarofen.chatroom.bean.Trumpet
import java.util.Collections

object TrumpetQueueManager {

    private val trumpets = mutableListOf<Trumpet>()

    /**
     * 按 trumpet_type 从小到大排序，相同时保持先进先出
     */
    private val trumpetComparator = Comparator<Trumpet> { trumpet, t1 ->
        when {
            // Collections.sort is stable, so equal types keep insertion order; for example, adding
            // a type 1 to [1, 2] gives [1 (old), 1 (new), 2].
            trumpet.trumpet_type == t1.trumpet_type -> 0
            trumpet.trumpet_type < t1.trumpet_type -> -1
            else -> 1
        }
    }

    @JvmStatic
    fun addTrumpet(trumpet: List<Trumpet>?) {
        if (trumpet.isNullOrEmpty()) return
        trumpets.addAll(trumpet)
        Collections.sort(trumpets, trumpetComparator)
    }

    @JvmStatic
    fun addTrumpet(trumpet: Trumpet?) {
        trumpet ?: return
        trumpets.add(trumpet)
        Collections.sort(trumpets, trumpetComparator)
    }

    @JvmStatic
    fun nextTrumpet(): Trumpet? {
        // Returns null when the queue is empty.
        return if (trumpets.isNotEmpty()) trumpets.removeAt(0) else null
    }

    @JvmStatic
    fun peekTrumpet(): Trumpet? {
        return if (trumpets.isNotEmpty()) trumpets[0] else null
    }

    @JvmStatic
    fun clearTrumpetQueue(){
        trumpets.clear()
    }
}
