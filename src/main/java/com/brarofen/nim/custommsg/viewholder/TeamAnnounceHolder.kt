/*
 * Renders a team-announcement chat message as one text block: a heading line, the announcement
 * content and a clickable label that opens the announcement screen. The attachment is read in
 * bindContentView after inflateContentView has bound the text view. The item shows an avatar and
 * is not laid out as a centered item.
 */
package com.brarofen.nim.custommsg.viewholder

import android.content.Intent
import android.widget.TextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.TeamAnnounceAttachment
import com.brarofen.nim.ui.team.annoucement.TeamAnnounceSetActivity
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase

class TeamAnnounceHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
        MsgViewHolderBase(adapter) {
    private lateinit var tvMsgContent: TextView

    override fun getContentResId(): Int {
        // The content layout must contain a view with id tvMsgContent, or inflateContentView fails
        // to find it.
        return R.layout.nim_follow_back_msg
    }

    override fun inflateContentView() {
        tvMsgContent = view.findViewById(R.id.tvMsgContent)
    }

    override fun bindContentView() {
        // The cast throws if this holder is bound to a message whose attachment is not a
        // TeamAnnounceAttachment.
        val attachment = message.attachment as TeamAnnounceAttachment
        val teamAnnounceJsonArray = attachment.teamAnnounceJsonArray
        val announcementId = attachment.announcementId
        // When the array is null, the text is cleared.
        if (teamAnnounceJsonArray != null) {
           // Writes the built span text straight into tvMsgContent; only the last appended label
           // carries the click span.
           SpanUtils.with(tvMsgContent)
                    .append("群公告")
                    .appendLine()
                    .append(teamAnnounceJsonArray)
                    .appendLine()
                    .append("查看更多")
                    .setClickSpan(ResUtil.getColor(R.color.nim_bg_3b95e4), false) {
                        val intent = Intent(context, TeamAnnounceSetActivity::class.java)
                        intent.putExtra("team_announce_id", announcementId)
                        // The screen is always opened as a non-leader with the lookup action,
                        // whatever the viewer's role.
                        intent.putExtra("is_team_leader", false)
                        intent.putExtra("team_announce_action", "LOOKUP_ACTION")
                        context.startActivity(intent)
                    }.create()
        } else {
            tvMsgContent.text = ""
        }
    }

    override fun isShowHeadImage(): Boolean {
        return true
    }

    override fun isMiddleItem(): Boolean {
        return false
    }

}
