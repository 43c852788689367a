/*
 * Contract for a trumpet view: set a trumpet with a load callback, then run its marquee.
 */
package com.brarofen.chatroom.views

import com.brarofen.chatroom.bean.Trumpet

interface TrumpetView {
    fun setTrumpet(nextTrumpet: Trumpet, loadSVGACallback: () -> Unit)
    fun runMarquee(nextTrumpet: Trumpet)
}
