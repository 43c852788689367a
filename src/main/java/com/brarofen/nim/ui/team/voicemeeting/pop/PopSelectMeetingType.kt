/*
 * Shows a bottom popup with two meeting actions and a cancel button. Each action looks up the
 * signed-in account's cached user info and, if it is found, opens its activity with the avatar,
 * the name and the team id given to the constructor. All three buttons close the popup, whatever
 * the lookup returns.
 */
package com.brarofen.nim.ui.team.voicemeeting.pop

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.nim.R
import com.brarofen.nim.ui.team.voicemeeting.BookMeetingActivity
import com.brarofen.nim.ui.team.voicemeeting.PublishMeetingActivity
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.core.NimUIKitImpl
import razerdp.basepopup.BasePopupWindow

class PopSelectMeetingType(context: Context, private val teamId: String) : BasePopupWindow(context) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_select_meeting_type)
    }

    init {
        setPopupGravity(Gravity.BOTTOM)
        // If any of these ids is missing from the popup layout, the click-listener calls below
        // fail on a null view.
        val publishMeeting = findViewById<TextView>(R.id.tvPublishMeeting)
        val bookMeeting = findViewById<TextView>(R.id.tvBookMeeting)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        publishMeeting.setOnClickListener {
            val userInfo =
                NimUserInfoCache.getInstance().getUserInfo(NimUIKitImpl.getAccount())
            // With no cached user info for the account, no activity starts, but the popup still
            // closes below.
            if (userInfo != null) {
                val intent = Intent(context, PublishMeetingActivity::class.java)
                intent.putExtra("USER_AVATAR_URL_EXT", userInfo.avatar)
                intent.putExtra("USER_NAME_NAME_EXT", userInfo.name)
                intent.putExtra("TEAM_ID_EXT", teamId)
                context.startActivity(intent, null)
            }
            dismiss()
        }
        bookMeeting.setOnClickListener {
            val userInfo =
                NimUserInfoCache.getInstance().getUserInfo(NimUIKitImpl.getAccount())
            if (userInfo != null) {
                val intent = Intent(context, BookMeetingActivity::class.java)
                // Both actions send the same three extras; only the target activity differs.
                intent.putExtra("USER_AVATAR_URL_EXT", userInfo.avatar)
                intent.putExtra("USER_NAME_NAME_EXT", userInfo.name)
                intent.putExtra("TEAM_ID_EXT", teamId)
                context.startActivity(intent, null)
            }
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
