/*
 * Round header image with an optional rank border, inflated from its layout during construction.
 * setData loads the header URL with loading and placeholder drawables and picks a border by rank
 * position.
 */
package com.brarofen.chatroom.views.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R

class CommonChatRoomUserView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    private var rivHeader: ImageView? = null
    private var ivHeaderBorder: ImageView? = null

    init {
        initView(context)
    }

    fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.common_chat_room_user_layout, this, true)
        rivHeader = findViewById(R.id.riv_header)
        ivHeaderBorder = findViewById(R.id.iv_header_border)
    }

    fun setData(position: Int, headerUrl: String) {
        // The loading animation shows while the image loads. The wheat placeholder is used for
        // both remaining drawable slots.
        GlideTools.loadImageCenterCrop(
            context,
            headerUrl,
            rivHeader,
            1,
            R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer,
            R.drawable.ic_wheat_placeholer
        )
        // Positions 0, 1 and 2 get distinct border drawables. Any other position leaves the border
        // unchanged, so a reused view keeps its earlier border.
        when (position) {
            0 -> {
                ivHeaderBorder?.setImageResource(R.drawable.userlist_jin)
            }
            1 -> {
                ivHeaderBorder?.setImageResource(R.drawable.userlist_yin)
            }
            2 -> {
                ivHeaderBorder?.setImageResource(R.drawable.userlist_tong)
            }
            else -> {}
        }
    }
}
