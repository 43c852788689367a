/*
 * A ConstraintLayout row that shows one lineup hero: a portrait with a fee-coloured border, the
 * fee, star icons, and up to two core and three backup equipment icons. Building the view inflates
 * the layout, binds the child views and resizes the hero and equipment boxes from the screen
 * width. setData then fills everything from a JccHero and can be called again on the same view.
 * Taps on the hero or on an equipment icon open popups through TxcHomeDataUtils, but only when the
 * id is positive.
 */
package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JccEquipment
import com.brarofen.post.bean.JccHero
import com.brarofen.post.utils.TxcHomeDataUtils

class JavaLineupSubView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        setContentView()
    }

    /**
     * Inflating with this as the root attaches the layout as children of this view, so initView
     * must run afterwards or every findViewById would find nothing.
     */
    private fun setContentView() {
        LayoutInflater.from(context).inflate(viewLayoutId, this)
        initView()
    }

    private val viewLayoutId: Int
        get() = R.layout.layout_txc_lineup_sub_item2

    private lateinit var tvPosition: TextView
    private lateinit var ivHero: ImageView //头像
    private lateinit var flHeroCover : RoundFrameLayout //头像边框
    private lateinit var tvHeroFee : TextView //费用
    private lateinit var llHeroStar : LinearLayout //头像星级

    private lateinit var tvCoreEqu: TextView
    private lateinit var ivEqu1: ImageView
    private lateinit var ivEqu2: ImageView


    private lateinit var tvSubEqu: TextView
    private lateinit var ivSubEqu1: ImageView
    private lateinit var ivSubEqu2: ImageView
    private lateinit var ivSubEqu3: ImageView

    fun initView() {
        tvPosition = findViewById(R.id.tvPosition)

        ivHero = findViewById(R.id.ivHero)
        flHeroCover = findViewById(R.id.flHeroCover)
        tvHeroFee = findViewById(R.id.tvHeroFee)
        llHeroStar = findViewById(R.id.llHeroStar)

        tvCoreEqu = findViewById(R.id.tvCoreEqu)
        ivEqu1 = findViewById(R.id.ivEqu1)
        ivEqu2 = findViewById(R.id.ivEqu2)

        tvSubEqu = findViewById(R.id.tvSubEqu)
        ivSubEqu1 = findViewById(R.id.ivSubEqu1)
        ivSubEqu2 = findViewById(R.id.ivSubEqu2)
        ivSubEqu3 = findViewById(R.id.ivSubEqu3)

        // Scale the item sizes to the available width
        var radio = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(140f)) / 235f
        // Example: at 1080px width and density 3, dp2px(140f) is 420, so radio = 660 / 235 ≈ 2.81;
        // the hero box becomes 50 × 2.81 = 140px square and each equipment box 37 × 2.81 = 103px.
        var cdHero: ViewGroup = findViewById(R.id.cdHero)
        updateLayoutParams(cdHero, 50, radio,0)
        var cdEqu1: ViewGroup = findViewById(R.id.cdEqu1)
        updateLayoutParams(cdEqu1, 37, radio,4)
        var cdEqu2: ViewGroup = findViewById(R.id.cdEqu2)
        updateLayoutParams(cdEqu2, 37, radio,4)
        var cdSubEqu1: ViewGroup = findViewById(R.id.cdSubEqu1)
        updateLayoutParams(cdSubEqu1, 37, radio,4)
        var cdSubEqu2: ViewGroup = findViewById(R.id.cdSubEqu2)
        updateLayoutParams(cdSubEqu2, 37, radio,4)
        var cdSubEqu3: ViewGroup = findViewById(R.id.cdSubEqu3)
        updateLayoutParams(cdSubEqu3, 37, radio,4)
    }

    /**
     * The square size is dpSize times radio, truncated, with no dp2px step, because radio is
     * already pixels per unit; only the left margin is converted from dp. The child's previous
     * layout params are replaced entirely.
     */
    private fun updateLayoutParams(child: View, dpSize: Int, radio: Float, margin: Int) {
        val size = (dpSize * radio).toInt()
        val params = LinearLayout.LayoutParams(size, size)
        params.gravity = Gravity.CENTER_VERTICAL
        params.leftMargin = DimensionUtil.dp2px(margin.toFloat())
        child.layoutParams = params
    }


    /**
     * Holds the last hero bound, so a star-building runnable posted for an earlier hero can tell
     * it is stale.
     */
    private var heroItem: JccHero? = null

    fun setData(heroItem: JccHero) {
        this.heroItem = heroItem
        // heroType 1 gives 主T and any other value gives 主C; this label is used only when the hero
        // has no title.
        var defaultTitle = if (1 == heroItem.heroType) {
            "主T"
        } else {
            "主C"
        }
        tvPosition.text = heroItem.title ?: defaultTitle
        GlideTools.loadImageCenterCrop(
            context, heroItem.picture, ivHero, true, 2,
            com.brarofen.android.R.color.base_transparent
        )
        // The listener is replaced on every bind, so a reused row never opens the previous hero's
        // popup.
        ivHero.setOnClickListener {
            if(heroItem.id > 0) {
                TxcHomeDataUtils.showJavaHeroPop(context, heroItem.id.toString(), heroItem.season)
            }
        }
        tvHeroFee.text = "${heroItem.fee}"
        // A fee from 1 to the list size picks brokeColors[fee - 1], so fee 3 uses index 2; a fee
        // of 0, a negative fee or one past the end falls back to index 0.
        flHeroCover.delegate.setStrokeColor(
            if (heroItem.fee > 0 && heroItem.fee <= TxcHomeDataUtils.brokeColors.size) {
                ColorUtils.parseColor(TxcHomeDataUtils.brokeColors.get(heroItem.fee - 1))
            } else {
                ColorUtils.parseColor(TxcHomeDataUtils.brokeColors.get(0))
            }
        )
        if (heroItem.starLevel > 0) {
            // Posting waits for ivHero to be laid out so its width is known; stars are a quarter
            // of that width, so 140px gives 35px stars. The identity check skips the run if
            // setData was called with another hero in the meantime.
            ivHero.post {
                if (this.heroItem !== heroItem) return@post
                llHeroStar.removeAllViews()
                val starSize = (ivHero.width / 4f).toInt()
                for (i in 0 until heroItem.starLevel) {
                    val iv = ImageView(context)
                    val params = LinearLayout.LayoutParams(starSize, starSize)
                    iv.setImageResource(R.drawable.group_ic_lineup_star)
                    llHeroStar.addView(iv, params)
                }
            }
        } else {
            // With no stars the old icons are cleared at once, so a reused row does not keep the
            // previous hero's stars.
            llHeroStar.removeAllViews()
        }
        // Slots are hidden with INVISIBLE rather than GONE so the row keeps its layout. Every slot
        // is set on each bind, because a slot shown for an earlier hero stays visible until it is
        // changed.
        if (!heroItem.coreEquipmentList.isNullOrEmpty()) {
            tvCoreEqu.visibility = View.VISIBLE
            heroItem.coreEquipmentList?.let {
                if (it.size > 0) {
                    setEquipViewData(ivEqu1, it[0])
                } else {
                    ivEqu1.visibility = View.INVISIBLE
                }
                if (it.size > 1) {
                    setEquipViewData(ivEqu2, it[1])
                } else {
                    ivEqu2.visibility = View.INVISIBLE
                }
            }
        } else {
            tvCoreEqu.visibility = View.INVISIBLE
            ivEqu1.visibility = View.INVISIBLE
            ivEqu2.visibility = View.INVISIBLE
        }
        if (!heroItem.backupEquipmentList.isNullOrEmpty()) {
            tvSubEqu.visibility = View.VISIBLE
            heroItem.backupEquipmentList?.let {
                if (it.size > 0) {
                    setEquipViewData(ivSubEqu1, it[0])
                } else {
                    ivSubEqu1.visibility = View.INVISIBLE
                }
                if (it.size > 1) {
                    setEquipViewData(ivSubEqu2, it[1])
                } else {
                    ivSubEqu2.visibility = View.INVISIBLE
                }
                if (it.size > 2) {
                    setEquipViewData(ivSubEqu3, it[2])
                } else {
                    ivSubEqu3.visibility = View.INVISIBLE
                }
            }
        } else {
            tvSubEqu.visibility = View.INVISIBLE
            ivSubEqu1.visibility = View.INVISIBLE
            ivSubEqu2.visibility = View.INVISIBLE
            ivSubEqu3.visibility = View.INVISIBLE
        }
    }

    /**
     * Makes the slot visible again, since an earlier bind may have hidden it, loads the equipment
     * picture and rebinds the tap to this item's id.
     */
    private fun setEquipViewData(ivEquipment: ImageView, data: JccEquipment) {
        ivEquipment.visibility = View.VISIBLE
        GlideTools.loadImageCenterCrop(
            context, data.picture, ivEquipment, true, 2,
            com.brarofen.android.R.color.base_transparent
        )
        ivEquipment.setOnClickListener {
            if(data.id > 0) {
                TxcHomeDataUtils.showJavaHeroEquipPop(context, data.id.toString())
            }
        }
    }
}
