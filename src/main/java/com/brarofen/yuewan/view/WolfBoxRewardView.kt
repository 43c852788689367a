/*
 * Card that shows one reward's goods (icon, title, type, quantity and description) placed relative
 * to a numbered item, with one of eight arrow images shown beside it. The layout is inflated into
 * the view itself in init, and its children are looked up once. The caller passes the item and
 * divider sizes through setGoodItemSize, then calls setData with a position. setData toggles the
 * card: it hides the card if it is showing, and otherwise fills it, picks an arrow and places it
 * with FrameLayout gravity and margins derived from those sizes.
 */
package com.brarofen.yuewan.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfLotteryReward

class WolfBoxRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        -1) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var clContent: ConstraintLayout? = null
    private lateinit var ivGood: ImageView
    private lateinit var tvGoodName: TextView
    private lateinit var tvGoodNum: TextView
    private lateinit var tvGoodType: TextView
    private lateinit var tvGoodDesp: TextView
    private lateinit var ivArrow1: ImageView
    private lateinit var ivArrow2: ImageView
    private lateinit var ivArrow3: ImageView
    private lateinit var ivArrow4: ImageView
    private lateinit var ivArrow5: ImageView
    private lateinit var ivArrow6: ImageView
    private lateinit var ivArrow7: ImageView
    private lateinit var ivArrow8: ImageView
    private var clBoxGiftsDevideWidth = 0
    private var clBoxGiftsItemWidth = 0
    private var clBoxGiftsItemHeight = 0
    private var parentViewWidth = 0

    /**
     * These dp values are converted to pixels once, at construction. xoffset applies to
     * left-anchored placements and xoffset2 to right-anchored ones. yoffset applies to positions
     * 1, 2, 9 and 10, and marginY to the rest.
     */
    private val xoffset : Int = DimensionUtil.dp2px(5f)
    private val xoffset2  = DimensionUtil.dp2px(4f)
    private val yoffset  = DimensionUtil.dp2px(13f)
    private val marginY  = DimensionUtil.dp2px(5f)

    init {
        setContentView()
    }

    private fun setContentView() {
        // Passing this as the parent attaches the inflated layout to this view, so the
        // findViewById calls in initView can reach its children.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId() : Int{
       return R.layout.pop_wolf_box_reward
    }

    fun initView() {
        clContent = findViewById(R.id.clContent)
        ivGood = findViewById(R.id.ivGood)
        tvGoodName = findViewById(R.id.tvGoodName)
        tvGoodType = findViewById(R.id.tvGoodType)
        tvGoodNum = findViewById(R.id.tvGoodNum)
        tvGoodDesp = findViewById(R.id.tvGoodDesp)
        // Lets links inside the description text respond to taps.
        tvGoodDesp.movementMethod = LinkMovementMethod.getInstance()
        ivArrow1 = findViewById(R.id.ivArrow1)
        ivArrow2 = findViewById(R.id.ivArrow2)
        ivArrow3 = findViewById(R.id.ivArrow3)
        ivArrow4 = findViewById(R.id.ivArrow4)
        ivArrow5 = findViewById(R.id.ivArrow5)
        ivArrow6 = findViewById(R.id.ivArrow6)
        ivArrow7 = findViewById(R.id.ivArrow7)
        ivArrow8 = findViewById(R.id.ivArrow8)
    }

    fun setData(position: Int, wolfLotteryReward: WolfLotteryReward?) {
        // Calling setData while the card is visible only hides it, so a second call for any
        // position closes the card instead of moving it.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            return
        }
        // A null reward or null goods leaves the texts and image from the previous call in place,
        // while the arrow and placement are still updated.
        val goods = wolfLotteryReward?.goods
        if (goods != null) {
            GlideTools.loadImageCenterFitCenter(context, goods.minIcon, ivGood, 0, com.brarofen.android.R.color.base_transparent)
            tvGoodName.text = goods.title
            tvGoodType.text = "类型：${goods.goodTypeName}"
            tvGoodNum.text = "数量：${goods.num}"
            tvGoodDesp.text = goods.goodDesc
        }
        // Every arrow is hidden first so that only the one chosen for this position shows.
        ivArrow1.visibility = View.GONE
        ivArrow2.visibility = View.GONE
        ivArrow3.visibility = View.GONE
        ivArrow4.visibility = View.GONE
        ivArrow5.visibility = View.GONE
        ivArrow6.visibility = View.GONE
        ivArrow7.visibility = View.GONE
        ivArrow8.visibility = View.GONE

         // The card must sit in a FrameLayout, since this cast throws for any other kind of layout
         // params.
         val lp = layoutParams as FrameLayout.LayoutParams

        // Positions 0 to 3 are placed from the top edge, 4 and 7 one item height lower, and 8 to
        // 11 from the bottom edge. Any other position shows no arrow and keeps the previous
        // gravity and margins. Example for position 1: item width 100, divider 20, item height
        // 120, and a density where yoffset is 26 px, give a left margin of 100 + 10 = 110 and a
        // top margin of 120 - 26 = 94.
        when (position) {
            0 -> {
                ivArrow1.visibility = View.VISIBLE
                val left = clBoxGiftsItemWidth - xoffset
                val top = marginY
                lp.gravity = Gravity.TOP or Gravity.LEFT
                lp.setMargins(left, top, 0, 0)
            }
            1 -> {
                ivArrow2.visibility = View.VISIBLE
                val left2 = clBoxGiftsItemWidth + clBoxGiftsDevideWidth / 2
                val top2 = clBoxGiftsItemHeight - yoffset
                lp.gravity = Gravity.TOP or Gravity.LEFT
                lp.setMargins(left2, top2, 0, 0)
            }
            2 -> {
                ivArrow3.visibility = View.VISIBLE
                val right3 = clBoxGiftsItemWidth + clBoxGiftsDevideWidth / 2
                val top3 = clBoxGiftsItemHeight - yoffset
                lp.gravity = Gravity.TOP or Gravity.RIGHT
                lp.setMargins(0, top3, right3, 0)
            }
            3 -> {
                ivArrow4.visibility = View.VISIBLE
                val right = clBoxGiftsItemWidth - xoffset2
                val top = marginY
                lp.gravity = Gravity.TOP or Gravity.RIGHT
                lp.setMargins(0, top, right, 0)
            }
            4 -> {
                ivArrow1.visibility = View.VISIBLE
                val left1 = clBoxGiftsItemWidth - xoffset
                val top1 = clBoxGiftsItemHeight + marginY
                lp.gravity = Gravity.TOP or Gravity.LEFT
                lp.setMargins(left1, top1, 0, 0)
            }
            7 -> {
                ivArrow4.visibility = View.VISIBLE
                val right1 = clBoxGiftsItemWidth - xoffset2
                val top1 = clBoxGiftsItemHeight + marginY
                lp.gravity = Gravity.TOP or Gravity.RIGHT
                lp.setMargins(0, top1, right1, 0)
            }
            8 -> {
                ivArrow8.visibility = View.VISIBLE
                val left4 = clBoxGiftsItemWidth - xoffset
                val bottom4 = marginY
                lp.gravity = Gravity.BOTTOM or Gravity.LEFT
                lp.setMargins(left4, 0, 0, bottom4)
            }
            9 -> {
                ivArrow7.visibility = View.VISIBLE
                val left4 = clBoxGiftsItemWidth + clBoxGiftsDevideWidth / 2
                val bottom4 = clBoxGiftsItemHeight - yoffset
                lp.gravity = Gravity.BOTTOM or Gravity.LEFT
                lp.setMargins(left4, 0, 0, bottom4)
            }
            10 -> {
                ivArrow6.visibility = View.VISIBLE
                val right2 = clBoxGiftsItemWidth + clBoxGiftsDevideWidth / 2
                val bottom2 = clBoxGiftsItemHeight - yoffset
                lp.gravity = Gravity.BOTTOM or Gravity.RIGHT
                lp.setMargins(0, 0, right2, bottom2)
            }
            11 -> {
                ivArrow5.visibility = View.VISIBLE
                val right2 = clBoxGiftsItemWidth - xoffset2
                val bottom2 = marginY
                lp.gravity = Gravity.BOTTOM or Gravity.RIGHT
                lp.setMargins(0, 0, right2, bottom2)
            }
        }
        // Shown last, after the content, arrow and margins are set.
        visibility = View.VISIBLE
    }

    /**
     * Stores the measurements that setData reads. Until this is called they are 0, so the margins
     * are built from the fixed offsets alone.
     */
    fun setGoodItemSize(clBoxGiftsDevideWidth: Int, clBoxGiftsItemWidth: Int, clBoxGiftsItemHeight: Int, parentViewWidth: Int) {
        this.clBoxGiftsDevideWidth = clBoxGiftsDevideWidth
        this.clBoxGiftsItemWidth = clBoxGiftsItemWidth
        this.clBoxGiftsItemHeight = clBoxGiftsItemHeight
        this.parentViewWidth = parentViewWidth
    }
}
