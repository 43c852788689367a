/*
 * Shows a centered fragment-preview dialog with a title and three fixed rules built from type,
 * followed by the activities that grant fragments, one per line, each as a colored clickable link.
 * Clicking a link opens its url as a web page through the chat-room service from ARouterUtil and
 * closes the dialog, while the confirm and close buttons only dismiss it. On platform codes 104,
 * 144 and 154 the wolf layout and the d49c49 link color are used. Everything is looked up and
 * filled once in init, so other data needs a new instance.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.FragmentActiveData

import razerdp.basepopup.BasePopupWindow

/**
 * > 模态框  碎片预览
 */
class ShopDebrisDetailPop(
    context: Context,
    private val type: String,
    fragActivities: List<FragmentActiveData>
) : BasePopupWindow(context) {
    private var tvActivitiesLink: TextView

    override fun onCreateContentView(): View {
        return if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
            createPopupById(R.layout.uc_wolf_pop_shop_debris_detail)
        } else {
            createPopupById(R.layout.uc_pop_shop_debris_detail)
        }
    }

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        // These lookups require the content view from onCreateContentView to exist already. Both
        // layouts must contain these ids, except ivClose, which the safe call below makes
        // optional.
        tvActivitiesLink = findViewById(R.id.tvActivitiesLink)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvDesc = findViewById<TextView>(R.id.tvDesc)
        val btnConfirm = findViewById<TextView>(R.id.btnConfirm)
        btnConfirm.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        tvTitle.text = "${type}碎片"
        SpanUtils.with(tvDesc)
            .append("1、碎片可用来兑换${type}")
            .setLineHeight(DimensionUtil.dp2px(26F))
            .appendLine()
            .append("2、碎片可通过活动获得")
            .setLineHeight(DimensionUtil.dp2px(26F))
            .appendLine()
            .append("3、当前可获得碎片的活动有")
            .setLineHeight(DimensionUtil.dp2px(26F))
            .create()
        val builder = SpanUtils.with(tvActivitiesLink)
        val colorRes = ResUtil.getColor(
            if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
                R.color.uc_color_d49c49
            } else {
                R.color.uc_color_ff6691
            }
        )
        // Each title becomes its own click span. A line break is added only between entries, so
        // three activities give two breaks and no trailing empty line, and an empty list leaves
        // the link text blank.
        fragActivities.forEachIndexed { i, fragmentActiveData ->
            builder.append(fragmentActiveData.title)
                .setLineHeight(DimensionUtil.dp2px(26F))
                .setClickSpan(colorRes, true) {
                    // If the service lookup returns null, the click still dismisses the dialog but
                    // opens nothing.
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(fragmentActiveData.url, false)
                    dismiss()
                }
            if (i < fragActivities.size - 1) {
                builder.appendLine()
            }
        }
        builder.create()
    }
}
