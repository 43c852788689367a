/*
 * Shows a centered modal popup that previews a shop item's Spine animation with its title, intro
 * and a row of colored tag labels. All setup runs once from init through initView. initView builds
 * a BoyCrowBean from the SubShoppingServiceData, creates a SpineAnim and passes both with the
 * FrameLayout container to SpineUtils.playSpine, then fills the texts and rebuilds the tag row.
 * The spineAnim field is kept so that onDismiss can release it. When PlatformUtil.getPlatform()
 * returns "124", a different close button, a shorter tag row and smaller bold tags are used.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.badlogic.gdx.backends.android.SpineAnim
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.spine.BoyCrow
import com.brarofen.android.uitl.spine.BoyCrowBean
import com.brarofen.android.uitl.spine.SpineUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

import razerdp.basepopup.BasePopupWindow

class GameGoosSpinePreviewtPop(
    val mContext: Context,
    val shoppingServiceData: SubShoppingServiceData
) : BasePopupWindow(mContext) {

    /**
     * Set in initView and released in onDismiss; the safe call there does nothing while it is
     * still null.
     */
    private var spineAnim: SpineAnim? = null
    private var boyCrowBean: BoyCrowBean? = null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_spine_preview)
    }


    private fun initView() {
        // Exactly one of the two close buttons is visible, chosen by platform, and both dismiss
        // the popup.
        val changeStyle = PlatformUtil.getPlatform() == "124"
        findViewById<ImageView>(R.id.ivClose).visibility =
            if (changeStyle) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.ivCloseDD).visibility =
            if (changeStyle) View.GONE else View.VISIBLE

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.ivCloseDD).setOnClickListener { dismiss() }
        val flSpine = findViewById<FrameLayout>(R.id.flSipne)
        // The dp sizes are converted to pixels for the current screen by DimensionUtil.dp2px, and
        // an empty animationName falls back to "talk".
        boyCrowBean = BoyCrowBean(
            shoppingServiceData.spineName,
            shoppingServiceData.version,
            shoppingServiceData.spine,
            1.5f,
            DimensionUtil.dp2px(305F).toFloat(),
            0f,
            DimensionUtil.dp2px(160F).toFloat(),
            DimensionUtil.dp2px(15F).toFloat(),
            if (TextUtils.isEmpty(shoppingServiceData.animationName)) "talk" else shoppingServiceData.animationName
        )
        // mContext must be an AppCompatActivity, or the cast here throws ClassCastException.
        spineAnim = SpineAnim(mContext as AppCompatActivity, true)
        // Starts playback inside flSpine using the spineAnim created just above, so that field
        // must be assigned before this call.
        SpineUtils.playSpine(
            mContext,
            BoyCrow(boyCrowBean!!),
            spineAnim!!,
            flSpine,
            false
        )
        findViewById<TextView>(R.id.tvSpineName).text = shoppingServiceData.title
        findViewById<TextView>(R.id.tvSpineDesp).text = shoppingServiceData.intro

        val llSpcial = findViewById<LinearLayout>(R.id.llSpecial)

        // The tag row's parent must be a FrameLayout, or this cast throws ClassCastException; the
        // row is set to 15dp high with a 20dp bottom margin.
        if(PlatformUtil.getPlatform() == "124"){
            val layoutParam = llSpcial.layoutParams as FrameLayout.LayoutParams
            layoutParam.height = DimensionUtil.dp2px(15f)
            layoutParam.bottomMargin = DimensionUtil.dp2px(20f)
        }


        // Clearing first keeps the generated tags from being appended after any children the row
        // already holds.
        llSpcial.removeAllViews()
        var index = 0
        // Each special entry becomes a non-clickable tag with white text on the color parsed from
        // specialBean.color, at a fixed width; for example, three tags span 50+5+50+5+50 = 160dp
        // on platform "124" and 65+10+65+10+65 = 215dp otherwise.
        for (specialBean in shoppingServiceData.specialList) {
            val rtvSpecial = RoundTextView(mContext)
            rtvSpecial.delegate.backgroundColor = ColorUtils.parseColor(specialBean.color)
            rtvSpecial.delegate.isRippleEnable = false
            rtvSpecial.stateListAnimator = null
            rtvSpecial.text = specialBean.title
            rtvSpecial.includeFontPadding = false
            rtvSpecial.setTextColor(ColorUtils.parseColor("#FFFFFF"))
            rtvSpecial.gravity = Gravity.CENTER
            rtvSpecial.isClickable = false
            if (PlatformUtil.getPlatform() == "124") {
                rtvSpecial.delegate.cornerRadius = 3
                rtvSpecial.typeface = ResUtil.getResFont(
                    com.twaun.commonres.R.font.pingfang_bold
                )
                rtvSpecial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            } else {
                rtvSpecial.delegate.cornerRadius = 11
                rtvSpecial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
            }
            val itemWidth = DimensionUtil.dp2px(if (PlatformUtil.getPlatform() == "124") 50F else 65F)
            val lp = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            // Only tags after the first get a left margin, so spacing falls between tags and never
            // before the first one.
            if (index > 0) {
                lp.leftMargin = if (PlatformUtil.getPlatform() == "124") DimensionUtil.dp2px(5F) else DimensionUtil.dp2px(10F)
            }
            llSpcial.addView(rtvSpecial, lp)
            index++
        }
    }

    /**
     * The Spine animation is destroyed after the base dismissal, so its resources are not held
     * once the popup closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        spineAnim?.onDestroySpine()
    }
}
