/*
 * Shows one chorus participant as an avatar inside a ring container with wave and highlight
 * animation views. Avatar and container sizes come from layout attributes or setViewSize and are
 * applied to the children in a block posted from initView, so they take effect only when that
 * block runs. setData then loads the avatar or the empty-seat image, tags the view with the user
 * id, and passes an id missing from the joined-users map to RoomUtils.saveUsersInfo.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvChorusUserInfo
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils

class BaseChorusItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {
    private var imageAvatar: ImageView? = null
    private var svgaWave: SVGAImageView? = null

    /**
     * Wave, highlight and default ring sizes are 1.25 times the avatar diameter; a 40px avatar
     * gives 50px.
     */
    private val avatarRippleScale = 1.25F
    private var svgaAvatarSize = 0
    private var seatContentSize = 0

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BaseSeatItemView)
            // Both sizes default to 0 when an attribute is missing; without attrs they stay 0
            // until setViewSize.
            this.svgaAvatarSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_avatar_size, 0F).toInt()
            this.seatContentSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_content_size, 0F).toInt()
            typedArray.recycle()
        }
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId() = R.layout.layout_room_chorus_item_view

    fun initView() {
        // Because this runs later, setViewSize called right after construction is still picked up;
        // until it runs imageAvatar and svgaWave are null, so setData cannot load an image or hide
        // the wave.
        post {
            val svgaContent = findViewById<View>(R.id.rl_seat_content)
            // Ring container uses seatContentSize when set, otherwise the scaled avatar size.
            val rippleLayoutParams = LayoutParams(
                    if (seatContentSize == 0) (svgaAvatarSize * avatarRippleScale).toInt() else seatContentSize,
                    if (seatContentSize == 0) (svgaAvatarSize * avatarRippleScale).toInt() else seatContentSize
            )
            rippleLayoutParams.addRule(CENTER_HORIZONTAL)
            svgaContent.layoutParams = rippleLayoutParams

            imageAvatar = findViewById(R.id.image)
            val avatarLayoutParams = LayoutParams(svgaAvatarSize, svgaAvatarSize)
            avatarLayoutParams.addRule(CENTER_IN_PARENT)
            imageAvatar?.layoutParams = avatarLayoutParams

            svgaWave = findViewById(R.id.svga)
            // Wave view keeps its inflated size unless a content size was given.
            if (seatContentSize != 0) {
                val svgaLayoutParams = LayoutParams(
                        (svgaAvatarSize * avatarRippleScale).toInt(),
                        (svgaAvatarSize * avatarRippleScale).toInt()
                )
                svgaLayoutParams.addRule(CENTER_IN_PARENT)
                svgaWave?.layoutParams = svgaLayoutParams
            }

            val ivPerfect = findViewById<SVGAImageView>(R.id.ivPerfect)
            val perfectLayoutParams = LayoutParams(
                    (svgaAvatarSize * avatarRippleScale).toInt(),
                    (svgaAvatarSize * avatarRippleScale).toInt()
            )
            perfectLayoutParams.addRule(CENTER_IN_PARENT)
            ivPerfect?.layoutParams = perfectLayoutParams

            val flContent = findViewById<View>(R.id.fl_item_other)
            val flParams = LayoutParams(svgaAvatarSize, svgaAvatarSize)
            flParams.addRule(CENTER_IN_PARENT)
            flContent.layoutParams = flParams
        }
    }

    fun setData(data: KtvChorusUserInfo?) {
        if (data == null) {
            tag = null
            // Empty-seat drawable is passed for all three image slots.
            imageAvatar?.let {
                // 空麦位头像填充
                GlideTools.loadImageCenterCrop(context, "", it, 1, R.drawable.bg_chorus_seat_empty, R.drawable.bg_chorus_seat_empty, R.drawable.bg_chorus_seat_empty)
            }
            // Wave is hidden only for an empty seat; the filled branch leaves its visibility as it
            // was.
            svgaWave?.visibility = View.GONE
        } else {
            // Tag holds the uid; an empty seat clears it to null.
            tag = data.uid
            imageAvatar?.let {
                GlideTools.loadImageCenterCrop(context, data.avatar, it, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                imageAvatar?.visibility = View.VISIBLE
            }
            // Looks the user up by uid string; only a miss triggers saveUsersInfo.
            val user = RoomUsersHelp.getInstance().usersJoinedMap[data.uid.toString()]
            if (user == null) {
                RoomUtils.saveUsersInfo(data.uid.toString())
            }
        }
    }

    /**
     * params avatarSize 头像直径
     * params contentSize 头像外层圈容器直径
     */
    fun setViewSize(avatarSize: Int, contentSize: Int) {
        // Only stores the sizes; nothing is laid out again, so values set after the posted block
        // in initView has run do not change the views.
        this.svgaAvatarSize = avatarSize
        this.seatContentSize = contentSize
    }
}
