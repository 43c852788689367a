/*
 * Hero card that shows a HeroItem's picture inside a rounded cover, with a colored stroke,
 * optional star and attribute badges, and a row of equipment icons. setData binds everything in
 * one pass and can be called again on the same view. It sets each visibility explicitly and clears
 * the equipment row before refilling it, so nothing from the previous item stays on screen.
 * initView runs from the constructor and must finish before setData.
 */
package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Group

import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.HeroItem
import com.brarofen.post.utils.TxcHomeDataUtils

class JavaHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var ivHero: ImageView
    private lateinit var flHeroCover: RoundFrameLayout
    private lateinit var groupStar: Group
    private lateinit var ivHeroAttrLeft: ImageView
    private lateinit var ivHeroAttrRight: ImageView
    private lateinit var llHeroBottom: LinearLayout

    private var source: Int = 0

    private var heroItem: HeroItem? = null

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    private fun getViewLayoutId() = R.layout.layout_java_hero_view

    fun initView() {
        ivHero = findViewById(R.id.ivHero)
        flHeroCover = findViewById(R.id.flHeroCover)
        groupStar = findViewById(R.id.groupStar)
        ivHeroAttrLeft = findViewById(R.id.ivHeroAttrLeft)
        ivHeroAttrRight = findViewById(R.id.ivHeroAttrRight)
        llHeroBottom = findViewById(R.id.llHeroBottom)
    }

    fun setData(source: Int = 0, heroItem: HeroItem) {
        this.source = source
        this.heroItem = heroItem
        GlideTools.loadImageCenterCrop(context, heroItem.picture, ivHero, 1, com.brarofen.android.R.color.base_transparent)

        // Sell price picks the cover stroke color; out-of-range prices fall back to the first color
        flHeroCover.delegate.setStrokeColor(
            if (heroItem.sellPrice > 0 && heroItem.sellPrice <= TxcHomeDataUtils.brokeColors.size) {
                // Uses the same 1-based mapping: sellPrice 3 selects brokeColors[2], while zero,
                // negative or too-large prices take the else branch.
                ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[heroItem.sellPrice - 1])
            } else ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[0])
        )
        // Each badge switches between VISIBLE and GONE, so a hidden badge gives up its space.
        groupStar.visibility = if (heroItem.level_3_heros) View.VISIBLE else View.GONE
        ivHeroAttrLeft.visibility = if (heroItem.is_carry_hero) View.VISIBLE else View.GONE
        ivHeroAttrRight.visibility = if (heroItem.isChosenHero) View.VISIBLE else View.GONE

        // Without this clear, binding a second item would append its icons after the previous
        // item's icons.
        llHeroBottom.removeAllViews()
        // A null equips list leaves the row empty; otherwise each entry adds one icon in list
        // order.
        heroItem.equips?.let {
            for (equipsData in it) {
                val imageView = ImageView(context)
                // Each icon gets fixed 9dp square layout params converted to pixels, so its size
                // does not depend on the loaded image.
                val lp =
                    LinearLayout.LayoutParams(DimensionUtil.dp2px(9f), DimensionUtil.dp2px(9f))
                GlideTools.loadImageCenterCrop(context, equipsData.picture, imageView, 0, 0)
                llHeroBottom.addView(imageView, lp)
            }
        }
    }
}
