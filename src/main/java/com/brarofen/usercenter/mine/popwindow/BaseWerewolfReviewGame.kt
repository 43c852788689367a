/*
 * Shows a dialog that reviews a finished werewolf game as swipeable tabs: an optional camp tab
 * followed by one tab per reviewed day. The response stored through setRequestData is read in
 * initData, which fills the title and fragment lists in matching order and binds them to the pager
 * and tab strip. A null response leaves the pager empty.
 */
package com.brarofen.usercenter.mine.popwindow

import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.wolf.bean.WerewolfReviewResp
import com.brarofen.usercenter.mine.wolf.result.CampResultFragment
import com.brarofen.usercenter.mine.wolf.result.DayEventResultFragment

class BaseWerewolfReviewGame(context: Context): TWBaseDialogFragment(context){

  private lateinit var vpContent : ViewPager
  private lateinit var tabLayout : SlidingTabLayout
  private lateinit var ivClose : View

  /**
   * Stays null until setRequestData is called; initData does nothing while it is null.
   */
  private var data : WerewolfReviewResp?=null
  private val titles = ArrayList<String>()
  private val resultFragments = ArrayList<Fragment>()

  /**
   * Created once in initView and reused as the first tab, so initView has to run before initData
   * touches it.
   */
  private lateinit var campResultFragment: CampResultFragment




  override fun getLayoutRes(): Int = R.layout.uc_pop_werewolf_review_game

  override fun getDialogHeight(): Int {
    return DimensionUtil.dp2px(525f)
  }

  override fun getDialogWidth(): Int = DimensionUtil.screenWidth() - DimensionUtil.dp2px(68f)


  override fun initView(view: View) {
    vpContent = view.findViewById(R.id.vpContent)
    tabLayout = view.findViewById(R.id.tabLayout)
    ivClose = view.findViewById(R.id.ivClose)
    campResultFragment = CampResultFragment()
  }

  fun setRequestData(data : WerewolfReviewResp?){
    this.data = data
  }

  override fun initListener() {
    ivClose.setOnClickListener {
      dismiss()
    }
  }

  override fun initData() {
    data?.let{
      // Clearing first keeps titles and fragments from doubling if initData runs more than once.
      titles.clear()
      resultFragments.clear()
      // The camp tab is added only when reply is non-null, so when present it always sits at index
      // 0.
      it.reply?.let {
        titles.add("阵营")
        resultFragments.add(campResultFragment)
      }
      it.review?.let { list ->
        for (review in list) {
          // The title is built from the day number, so days = 3 yields the title for day 3.
          titles.add("第" + review.days + "天")
          val dayEventResultFragment = DayEventResultFragment()
          // Each day fragment gets that day's night and day events, plus the game type of the
          // whole response.
          dayEventResultFragment.setData(review.nightEvents, review.dayEvents, it.gameType)
          resultFragments.add(dayEventResultFragment)
        }
      }
      // Titles and fragments are appended together, so tab i always labels fragment i.
      vpContent.adapter = TabFragmentPagerAdapter(childFragmentManager, resultFragments, titles)
      tabLayout.setViewPager(vpContent, titles.toTypedArray())
      // This call runs even when reply is null, so the camp fragment can receive null.
      campResultFragment.setData(it.reply)
    }
  }
}
