/*
 * Shows one chat message sender's header as a horizontal row: optional match, level, radio-guard,
 * medal and pendant icons plus a coloured nickname. The constructor inflates the layout into this
 * view and caches the child views, and setData then fills them from a SocketUserInfo and an
 * optional RadioGuardBean. Each icon is made visible and loaded through GlideTools only when its
 * URL is non-empty, and is set to GONE otherwise, so a reused view hides icons left over from an
 * earlier sender. The guard icon depends on both arguments: it comes from the sender's guard entry
 * whose cid and host uid match the given RadioGuardBean.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.brarofen.android.R.color.base_transparent
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SocketUserInfo
import com.brarofen.chatroom.bean.message.RadioGuardBean
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils

/**
 * defStyle defaults to -1 and is passed straight to LinearLayout; orientation and gravity are set
 * in code, so the inflated children sit in one vertically centred row.
 */
class RoomMsgUserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1)
    : LinearLayout(context, attrs, defStyle) {
    private var ivUserMatch: ImageView? = null
    private var ivUserLevel: ImageView? = null
    private var ivUserMedal: ImageView? = null
    private var ivUserGua: ImageView? = null
    private var ivUserRadioicon: ImageView? = null
    private var tvUsername: MarqueeDraweeTextView? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        initView(context)
    }

    fun initView(context: Context) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // returned view is this same LinearLayout and the lookups below search its new children.
        val view = inflate(context, R.layout.chat_room_layout_msg_user_info_view, this)
        ivUserMatch = view.findViewById(R.id.ivUserMatch)
        ivUserLevel = view.findViewById(R.id.ivUserLevel)
        ivUserMedal = view.findViewById(R.id.ivUserMedal)
        ivUserRadioicon = view.findViewById(R.id.ivUserRadioicon)
        tvUsername = view.findViewById(R.id.tvUsername)
        ivUserGua = view.findViewById(R.id.ivUserGua)
    }

    /**
     * A null info leaves every child unchanged, keeping whatever the previous call showed; a null
     * user only hides the radio guard icon.
     */
    public fun setData(info: SocketUserInfo?, user: RadioGuardBean?) {
        info?.let {
            // An empty nickname becomes an empty string; otherwise every character at or below the
            // space character, such as spaces and control characters, is trimmed from both ends.
            val nickName = if (!TextUtils.isEmpty(info.nickname)) info.nickname.trim { it <= ' ' } else ""
            val vipicon = if (TextUtils.isEmpty(info.vipicon)) "" else info.vipicon
            val medal = if (TextUtils.isEmpty(info.medal)) "" else info.medal
            val color = if (TextUtils.isEmpty(info.color)) "" else info.color
            val pendant = if (TextUtils.isEmpty(info.pendant)) "" else info.pendant
            val matchUserIcon = if (TextUtils.isEmpty(info.match_user_icon)) "" else info.match_user_icon

            //match
            ivUserMatch?.let {
                it.visibility = if (!TextUtils.isEmpty(matchUserIcon)) View.VISIBLE else View.GONE
            }
            if (!TextUtils.isEmpty(matchUserIcon)) {
                // The same transparent colour resource fills all three trailing arguments here and
                // in every icon load below.
                GlideTools.loadImageCenterCrop(context, matchUserIcon, ivUserMatch,
                    0, base_transparent, base_transparent, base_transparent)
            }

            //等级
            ivUserLevel?.let {
                it.visibility = if (!TextUtils.isEmpty(vipicon)) View.VISIBLE else View.GONE
            }
            if (!TextUtils.isEmpty(vipicon)) {
                GlideTools.loadImageCenterCrop(context, vipicon, ivUserLevel,
                    0, base_transparent, base_transparent, base_transparent)
            }
            //电台标

            var brarofenGuardPic = ""
            // Starting from an empty URL means the radio icon is hidden when user is null, when
            // the sender has no guards, or when no guard matches both the channel cid and the host
            // uid.
            user?.let {
                val cid = user.cid
                val hostUid = user.host
                val guards = info.guard ?: null
                if (guards?.isNotEmpty() == true) {
                    // the last matching guard with a type icon wins
                    for (hostUser in info.guard) {
                        if (hostUser.cid == cid && hostUser.hostuid == hostUid) {
                            if (hostUser.typeids != null && hostUser.typeids.isNotEmpty()) {
                                // Only the first type entry of a matching guard supplies the
                                // picture.
                                brarofenGuardPic = hostUser.typeids[0].pic
                            }
                        }
                    }
                }
            }
            ivUserRadioicon?.let {
                it.visibility = if (!TextUtils.isEmpty(brarofenGuardPic)) View.VISIBLE else View.GONE
            }
            if (!TextUtils.isEmpty(brarofenGuardPic)) {
                GlideTools.loadImageCenterCrop(context, brarofenGuardPic, ivUserRadioicon, 0,
                    base_transparent, base_transparent, base_transparent)
            }
            //名字
            var usernameColor = color
            // An empty colour or exactly "#666" is replaced by white: "#666" gives "#ffffff",
            // while "#ff0000" is kept as it is.
            if (TextUtils.isEmpty(usernameColor) || usernameColor == "#666") {
                usernameColor = "#ffffff"
            }
            // The flag and the built text both come from the same substituted colour, so they
            // always agree.
            tvUsername?.setXuancai(XuanCaiSpanUtils.isXuancai(usernameColor))
            tvUsername?.text = ChatRoomToolHelper.buildContent(nickName, usernameColor)
            //medal
            ivUserMedal?.let {
                it.visibility = if (!TextUtils.isEmpty(medal)) View.VISIBLE else View.GONE
            }
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(context, medal, ivUserMedal,
                    0, base_transparent, base_transparent, base_transparent)
            }
            //挂件
            ivUserGua?.let {
                it.visibility = if(TextUtils.isEmpty(pendant)) View.GONE else View.VISIBLE
            }
            if (!TextUtils.isEmpty(pendant)) {
                GlideTools.loadImageCenterCrop(context, pendant, ivUserGua,
                    0, base_transparent, base_transparent, base_transparent)
            }
        }
    }

}
