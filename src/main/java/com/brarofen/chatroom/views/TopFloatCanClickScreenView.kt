/*
 * Shows a tappable banner in a room, filled by update() with an icon, a caption, a target url and
 * a jump type. The root view's debounced click listener reads url and jumpType at tap time, so the
 * most recent update decides what opens. jumpType 2 opens the url in a web page; any other value
 * opens it as an H5 popup. While url is still empty, taps do nothing.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.TypeId33Type129
import com.brarofen.chatroom.componentservice.ARouterUtil

/**
 * Description: 房间 点击可弹出显示的view
 */
class TopFloatCanClickScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Stays empty until update() runs; the click handler returns early while it is empty.
     */
    private var url = ""
    /**
     * Only 2 is matched explicitly; any other value, including unexpected ones, falls through to
     * the popup branch.
     */
    private var jumpType = 1 //1=弹出，2=页面打开
    private lateinit var clRootView: ConstraintLayout
    private lateinit var ivIcon: ImageView
    private lateinit var tvDesc: TextView

    init {
        initLayout()
    }

    private fun initLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_top_float_can_click_screen, this)
        clRootView = findViewById(R.id.clRootView)
        ivIcon = findViewById(R.id.ivIcon)
        tvDesc = findViewById(R.id.tvDesc)

        // NoDoubleClickListener filters rapid repeat taps so one tap doesn't open the page twice.
        clRootView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (TextUtils.isEmpty(url)) {
                    return
                }
                when (jumpType) {
                    2 -> {
                        //页面打开
                        ARouterUtil.navigationChatRoomService().startWebActivity(url, false)
                    }
                    else -> {
                        // Default branch: the H5 popup is opened with this view's context.
                        ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, url, null)
                    }
                }
            }

        })
    }

    fun update(type: Int, data: TypeId33Type129) {
        // init already inflates the layout, so this only re-inflates if the views were somehow
        // never bound.
        if (!this::ivIcon.isInitialized) {
            initLayout()
        }
        tvDesc.text = data.data.getText()
        // Transparent placeholder and error colors leave an empty area when the icon is missing or
        // fails to load.
        GlideTools.loadImageCenterCrop(
            context,
            data.data.getIcon(),
            ivIcon,
            0,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.color.base_transparent
        )
        url = data.data.getUrl()
        // Both values are read only when the banner is tapped, so changing them here takes effect
        // on the next tap.
        jumpType = data.data.getJumpType()
    }
}
