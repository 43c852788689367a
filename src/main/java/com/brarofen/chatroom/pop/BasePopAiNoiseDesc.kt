/*
 * Popup with a transparent background that shows the room_pop_ai_noise_desc layout; it sets no
 * gravity, animations or listeners of its own.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow

class BasePopAiNoiseDesc(context: Context) : BasePopupWindow(context) {
    init {
        setBackground(R.color.room_transparent)
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_ai_noise_desc)
    }

}
