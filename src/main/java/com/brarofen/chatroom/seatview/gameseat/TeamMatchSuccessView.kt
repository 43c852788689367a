package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brarofen.chatroom.R

/**
 * Shown over the room (Type1015SeatView adds it to the room's root) when the team's match has
 * succeeded and the team stage begins: the notice stays until it is tapped, then it leaves the room.
 */
class TeamMatchSuccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_room_team_match_success_view, this)
        setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
    }
}
