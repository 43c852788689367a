/*
 * Hexagon-framed hero slot that shows either a HeroLocation's picture or an empty placeholder.
 * setData chooses between the two views based on whether the data and its picture exist. When it
 * shows the picture, it colors the hexagon stroke from TxcHomeDataUtils.brokeColors according to
 * the fee. The last data passed in is kept for the click listener, which calls showJavaHeroPop
 * with that location's id and season.
 */
package com.brarofen.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.HeroLocation
import com.brarofen.post.utils.TxcHomeDataUtils

class JavaHeroLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var ivHero: HexagonImageView
    private lateinit var ivLocationEmpty: ImageView
    private var locationData: HeroLocation? = null

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }
    private fun getViewLayoutId() = R.layout.layout_java_hero_location_view

    fun initView() {
        ivHero = findViewById(R.id.ivHero)
        ivLocationEmpty = findViewById(R.id.ivLocationEmpty)
        // The listener reads locationData at click time. A null setData makes clicks no-ops, but
        // data with an empty picture still opens the pop.
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                locationData?.let {
                    TxcHomeDataUtils.showJavaHeroPop(context, it.id.toString(), it.season)
                }
            }
        })
    }

    fun setData(data: HeroLocation?) {
        locationData = data
        if (data == null || TextUtils.isEmpty(data.picture)) {
            ivHero.visibility = View.GONE
            ivLocationEmpty.visibility = View.VISIBLE
        } else {
            ivHero.visibility = View.VISIBLE
            // INVISIBLE keeps the placeholder's space in the layout while it is hidden, whereas
            // the empty branch hides the hero view entirely with GONE.
            ivLocationEmpty.visibility = View.INVISIBLE
            ivHero.setStrokeWidth(DimensionUtil.dp2px(1.5f))
            // Fee picks the stroke color; out-of-range fees fall back to the first color
            val index = if (data.fee > 0) {
                // Fee is 1-based. With five colors, fee 1 picks brokeColors[0], fee 5 picks
                // brokeColors[4], and fee 6 fails this check. The result is a parsed color int
                // despite the name index.
                if (data.fee <= TxcHomeDataUtils.brokeColors.size) {
                    ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[data.fee - 1])
                } else {
                    ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[0])
                }
            } else {
                ColorUtils.parseColor(TxcHomeDataUtils.brokeColors[0])
            }
            ivHero.setStrokeColor(index)
            GlideTools.loadImageCenterCrop(context, data.picture, ivHero, 0, com.brarofen.android.R.color.base_transparent)
        }
    }
}
