/*
 * Fills a full-screen banner for gift and blind-box events from a TeamType33BoxBean. update picks
 * the styled award sentence in tvAwardInfo by type: 0 sends a box, 1 opens a box, 2 claims a box,
 * and 100 sends a gift. Any other type leaves tvAwardInfo showing its previous text. After that,
 * every call fills the nickname, the gift count, the avatar, the gift and level icons, and the
 * room-name group. In each SpanUtils chain, setForegroundColor colors the segment appended just
 * before it, so appends and colors must stay paired in order.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.TeamType33BoxBean

/**
 * Description: 房间 全屏动画特效（普通礼物、普通盲盒）
 */
class TopFloatScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var ivAvatar: ImageView
    private lateinit var ivGift: ImageView
    private lateinit var ivLevel: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvAwardInfo: TextView
    private lateinit var tvRoomName: TextView
    private lateinit var tvGiftCount: TextView
    /**
     * Constraint Group that toggles tvRoomName and its related views together.
     */
    private lateinit var groupRoomInfo: Group

    init {
        initLayout()
    }

    private fun initLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_top_float_screen, this)
        ivAvatar = findViewById(R.id.ivAvatar)
        ivGift = findViewById(R.id.ivGift)
        ivLevel = findViewById(R.id.ivLevel)
        tvUserName = findViewById(R.id.tvUserName)
        tvAwardInfo = findViewById(R.id.tvAwardInfo)
        tvRoomName = findViewById(R.id.tvRoomName)
        tvGiftCount = findViewById(R.id.tvGiftCount)
        groupRoomInfo = findViewById(R.id.groupRoomInfo)
    }

    fun update(type: Int, data: TeamType33BoxBean) {
        // init already binds the views; this guard only re-inflates if they are unbound.
        if (!this::ivAvatar.isInitialized) {
            initLayout()
        }
        when (type) {
            0 -> {
                //盲盒
                SpanUtils.with(tvAwardInfo)
                    .append("送给")
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                    .appendSpace(DimensionUtil.dp2px(0.5f))
                    .also { spanUtils ->
                        var username = data.data.giftUsername
                        // The digit count of the box number decides how many username characters
                        // fit beside it.
                        var len = data.data.getBoxnum()
                            .toString().length //计算出礼物数量的长度, mg的长度，每个居中位置不一样
                        // Example: boxnum 8 or 35 gives 5 kept characters; boxnum 120 gives 4.
                        if (len == 1 || len == 2) len = 5 else len = 4
                        // Only names longer than 6 characters are cut. The cut length is at most
                        // 5, so substring stays in range. For example, "abcdefgh" with boxnum 8
                        // becomes "abcde…" and with boxnum 120 becomes "abcd…".
                        if (username.length > 6) {
                            username = username.substring(0, len) + "…"
                        }
                        spanUtils.append(username)
                    }
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .appendSpace(DimensionUtil.dp2px(0.5f))
                    .append(data.data.boxname + "x" + data.data.boxnum)
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                    .appendSpace(DimensionUtil.dp2px(6f))
                    .append("获得")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .create()
            }
            // Claim sentence: "领取" in white, box name in pink, "获得" in white, then the prize title
            // and count in pink.
            2 -> {
                //领取盲盒
                SpanUtils.with(tvAwardInfo)
                    .append("领取")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .appendSpace(DimensionUtil.dp2px(0.5f))
                    .append(data.data.boxname)
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                    .appendSpace(DimensionUtil.dp2px(6f))
                    .append("获得")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .appendSpace(DimensionUtil.dp2px(4f))
                    .also { spanUtils ->
                        val giftTitle = data.data.gift?.title ?: ""
                        // A missing gift gives an empty title, so only "x" plus giftnum is shown.
                        spanUtils.append("$giftTitle" + "x" + data.data.giftnum)
                    }
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                    .create()
            }
            // Gift sentence: "送给" in pink, followed by the recipient name in white, with no
            // truncation.
            100 -> {
                //礼物
                tvUserName.text = data.data.userinfo.nickname
                SpanUtils.with(tvAwardInfo)
                    .append("送给")
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                    .appendSpace(DimensionUtil.dp2px(0.5f))
                    .append(data.data.giftUsername)
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .create()
            }
            // Same layout as type 0 but opens with "开启" and omits the recipient name.
            1 -> {
                //开启盲盒
                SpanUtils.with(tvAwardInfo)
                    .append("开启")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .appendSpace(DimensionUtil.dp2px(0.5f))
                    .append(data.data.boxname + "x" + data.data.boxnum)
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                    .appendSpace(DimensionUtil.dp2px(6f))
                    .append("获得")
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    .create()
            }
        }
        // Applied for every type, including ones that matched no branch above.
        tvUserName.text = data.data.userinfo.nickname
        // For example, giftnum 3 is shown as "x3".
        tvGiftCount.text = "x%s".format(data.data.giftnum.toString())
        // The avatar shows a loading animation while it loads and the wheat placeholder on failure
        // or when empty.
        GlideTools.loadImageCenterCrop(
            context,
            data.data.userinfo.getAvatar(),
            ivAvatar,
            1,
            R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer,
            R.drawable.ic_wheat_placeholer
        )
        // A null gift passes an empty path, so the loader gets no image url.
        GlideTools.loadImageCenterCrop(context, data.data.gift?.pic ?: "", ivGift, 0, 0)
        GlideTools.loadImageCenterCrop(context, data.data.userinfo.vipicon, ivLevel, 0, 0)
        if (data.data.chatname.isNullOrEmpty()) {
            // INVISIBLE keeps the group's layout space, so other views don't shift when there is
            // no room name.
            groupRoomInfo.visibility = View.INVISIBLE
        } else {
            groupRoomInfo.visibility = View.VISIBLE
            tvRoomName.text = data.data.chatname
        }
    }
}
