/*
 * A FrameLayout that shows one inflated tab view per pager page, in a single row of equal-width
 * tabs, and keeps them in step with a ViewPager. Styling is read once from XML attributes in init.
 * Either setViewPager overload registers this view as a page-change listener and calls
 * notifyDataSetChanged. That method rebuilds the children from the given titles or the adapter's
 * page titles, and addTab styles each tab and makes a click move the pager. onPageSelected then
 * swaps backgrounds, text colors and text sizes between the selected tab and the rest.
 */
package com.flyco.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

class LinearLayoutTabLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

  /**
   * Read by dp2px and sp2px, including during init.
   */
  private var mContext: Context? = null
  private var tabCount = 0
  /**
   * Computed in onMeasure and reused by onLayout as the horizontal step between tabs.
   */
  private var tabWidth = 0

  private lateinit var viewPager: ViewPager
  /**
   * Set only by the four-argument setViewPager; while null, tab count and titles come from the
   * pager adapter.
   */
  private var mTitles: List<String>? = null
  /**
   * Starts at 0 and is updated by onPageSelected; notifyDataSetChanged uses it to pick each new
   * tab's background.
   */
  private var onSelectedIndex = 0

  private var tabTextSelectedColor = Color.WHITE
  private var tabTextUnSelectedColor = Color.WHITE

  /**
   * -1f means the attribute was absent; onPageSelected changes text sizes only when both sizes are
   * set.
   */
  private var tabTextSelectedSize = -1f
  private var tabTextUnSelectedSize = -1f

  private var tabSelectedDrawable: Drawable? = null
  private var tabUnselectedDrawable: Drawable? = null
  /**
   * Also used as the gap between neighbouring tabs in onMeasure and onLayout.
   */
  private var tabSelectedDrawablePadding = 0

  private var tabTextSize = 0f
  private var tabTextColor = 0

  private var font: Typeface? = null

  /**
   * Only the value BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT selects resume-only behaviour; the
   * default 0 selects the user-visible-hint behaviour.
   */
  private var mFragmentLifecycleBehavior = 0

  /**
   * When true, a tab click jumps to the page without the scroll animation.
   */
  private var mSnapOnTabClick = false

  init {
    // Must be assigned before the attribute block, because the tl_textsize default calls sp2px,
    // which reads mContext; unset, the density would fall back to 0.
    mContext = context
    context.withStyledAttributes(
      attrs, R.styleable.LinearLayoutTabLayout
    ) {
      tabSelectedDrawable = getDrawable(
        R.styleable.LinearLayoutTabLayout_tl_drawable_selected
      )
      tabUnselectedDrawable = getDrawable(
        R.styleable.LinearLayoutTabLayout_tl_drawable_unselected
      )

      tabSelectedDrawablePadding = getDimensionPixelSize(
        R.styleable.LinearLayoutTabLayout_tl_drawable_padding,
        0
      )


      // TypedArray.getFont exists only from API 26, so older versions resolve the resource id
      // through ResourcesCompat.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        font = getFont(
          R.styleable.LinearLayoutTabLayout_tl_textFont
        )
      } else {
        val fontId = getResourceId(
          R.styleable.LinearLayoutTabLayout_tl_textFont, 0
        )

        // A resource id of 0 means no font was given, so font stays null and the tabs keep their
        // default typeface.
        fontId.takeIf { it != 0 }?.let {
          font = ResourcesCompat.getFont(context, it)
        }
      }

      tabTextSelectedColor = getColor(
        R.styleable.LinearLayoutTabLayout_tl_textSelectColor, Color.WHITE
      )

      tabTextUnSelectedColor = getColor(
        R.styleable.LinearLayoutTabLayout_tl_textUnselectColor, Color.WHITE
      )

      tabTextColor = getColor(
        R.styleable.LinearLayoutTabLayout_tl_textColor, Color.BLACK
      )

      tabTextSelectedSize = getDimension(
        R.styleable.LinearLayoutTabLayout_tl_textSelectSize, -1f
      )

      tabTextUnSelectedSize = getDimension(
        R.styleable.LinearLayoutTabLayout_tl_textUnSelectSize, -1f
      )

      tabTextSize = getDimension(
        R.styleable.LinearLayoutTabLayout_tl_textsize, sp2px(14)
      )
    }

  }


  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val measuredWidth = measuredWidth
    val measuredHeight = measuredHeight
    val padding = tabSelectedDrawablePadding

    // Tabs share the width equally, separated by the drawable padding
    if (tabCount > 0) {
      // Example: 1000px wide, 20px padding and 3 tabs give (1000 - 40) / 3 = 320px per tab;
      // integer division drops any remainder.
      tabWidth = (measuredWidth - padding * (tabCount - 1)) / tabCount
      for (index in 0 until tabCount) {
        // Assumes the first tabCount children are the tabs, as notifyDataSetChanged sets both
        // together.
        getChildAt(index).measure(
          MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
      }
    }
  }


  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    var nextLeft = 0

    // super.onLayout has already given each child its measured size, so this pass only moves the
    // tabs into a row at the top edge.
    repeat(childCount) { count ->
      val childView = getChildAt(count)
      childView.layout(
        nextLeft,
        0,
        nextLeft + childView.width,
        childView.height,
      )
      // With 320px tabs and 20px padding, the lefts are 0, 340 and 680.
      nextLeft += tabWidth + tabSelectedDrawablePadding
    }

  }

  fun setViewPager(vp: ViewPager?) {
    if (vp == null || vp.adapter == null) {
      throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
    }
    viewPager = vp
    // Removing first keeps repeated calls from registering this listener twice.
    viewPager.removeOnPageChangeListener(this)
    viewPager.addOnPageChangeListener(this)
    notifyDataSetChanged()
  }

  /**
   * The tab count follows titles, while the pager's page count follows fragments.
   */
  fun setViewPager(vp: ViewPager?, titles: Array<String>?, fa: FragmentActivity, fragments: List<Fragment>) {
    if (vp == null) {
      throw IllegalStateException("ViewPager can not be NULL !")
    }
    if (titles == null || titles.isEmpty()) {
      throw IllegalStateException("Titles can not be EMPTY !")
    }
    viewPager = vp

    val adapter = when (mFragmentLifecycleBehavior) {
      BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT -> InnerPagerAdapter(
        fa.supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles
      )
      else -> InnerPagerAdapter(
        fa.supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, fragments, titles
      )
    }

    mTitles = titles.toList()

    viewPager.adapter = adapter

    viewPager.removeOnPageChangeListener(this)
    viewPager.addOnPageChangeListener(this)

    notifyDataSetChanged()
  }

  /**
   * Clearing the children first makes each call rebuild the tabs rather than append to them. The
   * count falls back from the titles to the adapter count, then to 0.
   */
  private fun notifyDataSetChanged() {
    removeAllViews()

    tabCount = mTitles?.size
      ?: viewPager.adapter?.count ?: 0

    for (index in 0 until tabCount) {
      val linearLayoutTab = View.inflate(context, R.layout.linearlayout_tab, null)
      // Backgrounds are applied only when both drawables were supplied.
      tabSelectedDrawable?.let { selectDrawable ->
        tabUnselectedDrawable?.let { unDrawable ->
          when {
            onSelectedIndex == index -> linearLayoutTab.background = selectDrawable
            else -> linearLayoutTab.background = unDrawable
          }
        }
      }

      val titleText = mTitles?.get(index) ?: viewPager.adapter?.getPageTitle(index)
      addTab(index, titleText.toString(), linearLayoutTab)
    }
  }


  /**
   * The insertion index becomes the child index, which the click handler and onPageSelected treat
   * as the page index.
   */
  private fun addTab(index: Int, tabTitle: String, tabView: View) {
    tabView.findViewById<TextView>(R.id.tv_tab_title)?.let { tvTabTitle ->
      tvTabTitle.text = tabTitle
    }

    tabView.findViewById<TextView>(R.id.tv_tab_title)?.let { textView ->
      with(textView) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)
        setTextColor(tabTextColor)
        font?.let {
          typeface = it
        }
      }
    }


    tabView.setOnClickListener { view ->
      with(this@LinearLayoutTabLayout) {
        // The index is looked up at click time, so it matches the tab's current position among the
        // children.
        val childIndex = this.indexOfChild(view)
        // A detached view gives -1, and clicking the tab already shown does nothing.
        if (childIndex != -1 && viewPager.currentItem != childIndex) {
          viewPager.adapter?.let { adapter ->
            if (childIndex < adapter.count) {
              when {
                mSnapOnTabClick -> viewPager.setCurrentItem(childIndex, false)
                else -> viewPager.currentItem = childIndex
              }
            }
          }
        }
      }
    }
    addView(tabView, index)
  }


  override fun onPageScrolled(
    position: Int, positionOffset: Float,
    positionOffsetPixels: Int
  ) {
  }

  override fun onPageSelected(position: Int) {
    onSelectedIndex = position
    if (tabUnselectedDrawable != null && tabSelectedDrawable != null) {
      repeat(childCount) { index ->
        with(getChildAt(index)) {
          when {
            index == position -> background = tabSelectedDrawable
            else -> background = tabUnselectedDrawable
          }
        }
      }
    }

    // Color.WHITE is -1 as an int, so if either color is left at its white default or set to
    // white, the text colors are not changed.
    if (tabTextSelectedColor != -1 && tabTextUnSelectedColor != -1) {
      repeat(childCount) { index ->
        val tvTabTitle = getChildAt(index).findViewById<TextView>(R.id.tv_tab_title)
        when {
          index == position -> tvTabTitle?.setTextColor(tabTextSelectedColor)
          else -> tvTabTitle?.setTextColor(tabTextUnSelectedColor)
        }
      }
    }
    // Sizes are changed only when both selected and unselected sizes were given.
    if (tabTextSelectedSize == -1f) {
      return
    }
    if (tabTextUnSelectedSize == -1f) {
      return
    }

    repeat(childCount) { index ->
      val tvTabTitle = getChildAt(index).findViewById<TextView>(R.id.tv_tab_title)
      when {
        index == position -> tvTabTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSelectedSize)
        else -> tvTabTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextUnSelectedSize)
      }
    }
  }

  /**
   * Rounds to the nearest pixel: 2dp at density 3.0 gives 6 + 0.5 = 6.5, truncated to 6. The
   * density is 0 without a context.
   */
  private fun dp2px(dp: Int): Int {
    val density = mContext?.resources?.displayMetrics?.density ?: 0f
    return (dp * density + 0.5f).toInt()
  }

  /**
   * Returns a float with the 0.5 still added, so 14sp at scaled density 2.0 gives 28.5px.
   */
  private fun sp2px(sp: Int): Float {
    val scaledDensity = mContext?.resources?.displayMetrics?.scaledDensity ?: 0f
    return sp * scaledDensity + 0.5f
  }


  override fun onPageScrollStateChanged(state: Int) {
  }

  /**
   * Serves pages from the fixed fragment list and titles from the titles array, matched by
   * position.
   */
  class InnerPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private var fragments: List<Fragment>,
    private val titles: Array<String>,
  ) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int {
      return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
      return titles[position]
    }

    override fun getItem(position: Int): Fragment {
      return fragments[position]
    }

    /**
     * Left empty, so the base adapter never detaches pages that leave the offscreen range.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

    /**
     * POSITION_NONE makes the pager treat every item as changed when the adapter's data changes,
     * so it rebuilds its pages.
     */
    override fun getItemPosition(obj: Any): Int {
      return POSITION_NONE
    }
  }

  companion object {
    /**
     * Matches the default of mFragmentLifecycleBehavior, which selects the user-visible-hint
     * behaviour.
     */
    const val BEHAVIOR_HINT = 0
    const val BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1
  }
}
