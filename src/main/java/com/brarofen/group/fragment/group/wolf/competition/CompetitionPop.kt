/*
 * Builds a centered popup from a PopWindowVo that scales in and out and closes on outside tap or
 * back press. The picture is shown as an SVGA animation or as a cropped image. The button opens a
 * chat room when a channel and a nonzero type id are present. The layout and the button text both
 * depend on whether the platform code equals "124".
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.SvgnImageUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class CompetitionPop(context: Context, data: PopWindowVo) : BasePopupWindow(context) {

    /**
     * ivCover, btnOp and clContent are used without null checks, so whichever layout
     * onCreateContentView picks must contain them.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        val cover = findViewById<SVGAImageView>(R.id.ivCover)
        val btnOp = findViewById<TextView>(R.id.btnOp)
        // ivClose uses a safe call, so a layout without it simply gets no close handler.
        findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        findViewById<ViewGroup>(R.id.clContent).setOnClickListener {
            dismiss()
        }
        // Only a pic ending in ".svga" goes to the SVGA loader; a null or other pic goes to the
        // image loader with the transparent color resource.
        if (data.pic != null && data.pic.endsWith(".svga")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), cover, data.pic)
        } else {
            cover.loadCropRectImg(data.pic, com.brarofen.android.R.color.base_transparent)
        }
        // On platform "124" the button keeps its layout text; elsewhere it shows data.content.
        if ("124" != PlatformUtil.getPlatform()) {
            btnOp.text = data.content
        }
        btnOp.setOnClickListener {
            // Navigation needs an Activity; with any other Context the click only dismisses.
            val activity = if (context is Activity) context else null
            activity?.let {
                // A null channel or a typeId of 0 skips the jump, but the popup still dismisses.
                if (data.channel != null && data.typeId != 0) {
                    val bean = JoinInRoomBean(data.typeId, data.channel, 0, true)
                    // The room bean is passed as JSON; a null service means no navigation.
                    ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(it, null, GsonUtil.toJson(bean))
                }
            }
            dismiss()
        }
    }


    override fun onCreateContentView(): View {
        // Uses the same "124" check as the button text in init.
        return createPopupById(if ("124" == PlatformUtil.getPlatform()) {
            R.layout.pop_competition_ly
        } else {
            R.layout.pop_competition
        })
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper
            .asAnimation()
            .withScale(
                ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)
            )
            .toShow()
    }

    /**
     * Reverses the show scale, going from 1.0 to 0.1 over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper
            .asAnimation()
            .withScale(
                ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)
            )
            .toShow()
    }
}
