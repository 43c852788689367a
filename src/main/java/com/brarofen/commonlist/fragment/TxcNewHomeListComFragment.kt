/*
 * Builds a tabbed home list and keeps it in sync with navigation data from the server. On setup it
 * checks connectivity and fetches the appNavV4 data on an IO thread. On the main thread it turns
 * each nav entry into a CommonRoomPagerFragment shown in vpRoomlist, with magicIndicator as the
 * tab strip, and fills an auto-looping banner. mLabelTags and mFragments stay index-aligned, and
 * positionGZ, positionSingleRadio and defaultOutTabPosition index into both; they are set during
 * the fetch before initViewPager runs. EventBus messages can rebuild the tabs or jump to a tab by
 * id.
 */
package com.brarofen.commonlist.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.databinding.ClFragmentTxcNewConListBinding
import com.brarofen.commonlist.entity.BannerBean
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean
import com.brarofen.commonlist.entity.LabelTagBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.wiget.ImageBannerAdapter
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TxcNewHomeListComFragment : BaseBindingFragment<ClFragmentTxcNewConListBinding>(),
  RoomClickItemInter {

  companion object {
    @JvmStatic
    fun getInstance(): Fragment {
      return TxcNewHomeListComFragment()
    }
  }

  private var screenWith: Int = 0

  /**
   * Becomes false when the device is offline or a fetch fails; reflushFragment refetches only
   * while this is false, so retry taps after a good load do nothing.
   */
  private var ifHasNetWork: Boolean = true
  /**
   * Index of the outer tab to show first: the last nav entry with selected == 1, or 0 when none
   * has it.
   */
  private var defaultOutTabPosition = 0
  private val mFragments = arrayListOf<CommonRoomPagerFragment>()
  private val mLabelTags = arrayListOf<LabelTagBean>()
  private var mActivityNumber = 0
  private var bannerLeftAdapter: ImageBannerAdapter?=null
  private var pageChangeListener: ViewPager.OnPageChangeListener? = null

  /**
   * Counts rebuilds and feeds the id passed to each page as 20 * initCount + index, e.g. the third
   * tab of the second build gets 42; ids from different builds stay apart while there are fewer
   * than 20 tabs.
   */
  private var initCount: Int = 0


  override fun observeState() {
  }

  override fun setUpView() {
    // The guard avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    //查询新的 导航数据值
    if (NetworkUtil.isAvailable(context)) {//有网络
      binding.flLoading.visibility = View.VISIBLE
      binding.emptyStatusView.hideNetErrorView()
      getAppNavData(false)
    } else {//无网络
      ifHasNetWork = false
      binding.emptyStatusView.showNetErrorView()
      binding.flLoading.visibility = View.GONE
    }
    initBanner()
  }

  private fun initBanner() {
    // The adapter starts with no data; items arrive later through setDatas in getAppNavData.
    bannerLeftAdapter = ImageBannerAdapter(null, activity, true)
    binding.bannerLeft
      .addBannerLifecycleObserver(this)
      .setBannerRound(DimensionUtil.dp2px(10f).toFloat())
      .isAutoLoop(true)
      .setLoopTime(3500)
      .setAdapter(bannerLeftAdapter)
      .indicator = CircleIndicator(activity)
    binding.bannerLeft.setOnBannerListener { data, position ->
      if (data != null) {
        // Only a non-null item is handled, and it is cast to BannerBean; the click is forwarded
        // with its typeid, value and its JSON form, and is dropped if the chat room service cannot
        // be resolved.
        val bannerBean = data as BannerBean
        val service = ARouterUtil.navigationChatRoomService()
        service?.clickItemBaner(bannerBean.typeid, bannerBean.value, GsonUtil.toJson(bannerBean))
      }
    }
  }


  override fun setUpListener() {
    binding.emptyStatusView.setRetryLoadListener { reflushFragment() } //网络错误

    binding.ivSearch.setOnClickListener {
      val service = ARouterUtil.navigationCommonListService()
      if (service != null) {
        service.routerToSearchPage()
      }
    }
    binding.ivCup.setOnClickListener {
      if (ARouterUtil.navigationTxcYueWanService() != null) {
        val service = ARouterUtil.navigationTxcYueWanService()
        service!!.routerToGameRankingActivity()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Refreshes the tab found by positionGZ on every resume, then reports the page name.
    reflushGuanZhu()
    ReportEvenUtils.setPageNameAndReport("chatroom")
  }

  /*****
   * 刷选新的关注的数据
   */
  fun reflushGuanZhu() {
    // positionGZ stays -1 until nav data contains an entry with id TABIDGUANZHU; the size check
    // covers a rebuild that left fewer fragments.
    if (-1 != positionGZ && mFragments.size > positionGZ) {
      try {
        mFragments[positionGZ].reflushRoomGuanZhuData()
      } catch (e: Exception) {
        e.printStackTrace()
      }

    }
  }


  /**
   * 动态添加 tab和 Fragment
   *
   */
  private fun initViewPager() {
    // Rebuilds every page from mLabelTags, discarding the previous fragment list.
    initCount++
    mFragments.clear()
    for (index in mLabelTags.indices) {//默认分类
      var defaultPage = 0
      // The lambda's index shadows the outer one and counts inner tags; the last inner tag with
      // selected == 1 becomes the page's default, else 0.
      mLabelTags[index].tag.forEachIndexed { index, tabBean ->
        if (tabBean.selected == 1) {//选中的
          defaultPage = index
        }
      }
      var fragment = CommonRoomPagerFragment(
        this,
        mLabelTags[index].tag, mLabelTags[index].id, mLabelTags[index].name, (20 * initCount + index).toLong(), mActivityNumber
      )
      fragment.setDeafultPage(defaultPage)
      mFragments.add(index, fragment)
    }
    // If the host is gone, the new fragments stay in mFragments but are not attached to the pager.
    if (activity != null && !activity!!.isDestroyed && isAdded) {
      binding.magicIndicator.setViewPager(binding.vpRoomlist as ViewPager, mLabelTags, childFragmentManager, mFragments)
      if (mFragments.size > defaultOutTabPosition && defaultOutTabPosition >= 0) {
        // Selecting the default tab waits for the indicator's next layout; the bounds check here
        // is what makes the index in layoutListener valid.
        binding.magicIndicator.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
      }

      // Removes the listener from the previous build so that rebuilds do not stack duplicate
      // callbacks.
      pageChangeListener?.let { binding.vpRoomlist.removeOnPageChangeListener(it) }
      pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
          if (position < 0 || mFragments.size <= position) return
          mFragments[position].parentPagerSelectCurentFragment()
          mFragments[position].addReport("switch", true)
          //对单声传进去的id更新数据
          if (mLabelTags.size > position) {//更新单声的数据
            // Switching onto the tab whose id is TABIDSINGLERADIO reloads that page's data.
            if (mLabelTags[position].id == TABIDSINGLERADIO) {
              reflushSingleRaidoFragment()
            }
          }
        }
      }
      binding.vpRoomlist.addOnPageChangeListener(pageChangeListener!!)
      // Keeps every page alive, e.g. 4 tabs give a limit of 3; with a single tab the value 0 is
      // below ViewPager's minimum, so ViewPager uses 1 instead.
      binding.vpRoomlist.offscreenPageLimit = mFragments.size - 1
    }
  }


  fun reflushSingleRaidoFragment() {
    // Does nothing until nav data has given positionSingleRadio a valid index.
    if (positionSingleRadio < 0 || mFragments.size <= positionSingleRadio) return
    mFragments[positionSingleRadio].reflushData()
  }


  /**
   * 网络错误重新刷新当前页面
   */
  fun reflushFragment() {
    if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {//无网络
      ifHasNetWork = false
      binding.emptyStatusView.showNetErrorView()
      BaseToastUtils.getInstance().showToast("暂无网络")
    } else {
      // Online but with a good load already standing: nothing is reloaded.
      if (ifHasNetWork) return
      binding.emptyStatusView.hideNetErrorView()
      getAppNavData(false)
    }
  }

  //获得新的导航页的数据
  fun getAppNavData(isInitLabel: Boolean) {
    // When isInitLabel is false, the tabs are built only if none exist yet; when it is true, they
    // are rebuilt from the response. Results arrive on the main thread.
    binding.flLoading.visibility = View.VISIBLE
    CommonServiceFactory.getInstance().createService(CommonListService::class.java).appNavV4
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<ClHomeChatRoomLabelBean>() {
        override fun onNext(roomLabelBean: ClHomeChatRoomLabelBean) {
          ifHasNetWork = true
          // Checks that the host is alive before touching the binding, because the response can
          // arrive after the view is gone.
          if (activity != null && !activity!!.isDestroyed && isAdded) {
            if (roomLabelBean.nav != null && roomLabelBean.nav.size > 0) {
              if (mFragments.isEmpty() || isInitLabel) {
                // If several entries have selected == 1, the last one wins. positionGZ and
                // positionSingleRadio are -1 when no entry has a matching id.
                positionSingleRadio = -1
                positionGZ = -1
                defaultOutTabPosition = 0
                // A single pass records both special tab indexes and the default outer tab.
                for (ii in 0 until roomLabelBean.nav.size) {
                  if (roomLabelBean.nav[ii].id == TABIDSINGLERADIO) {
                    positionSingleRadio = ii
                  }
                  if (roomLabelBean.nav[ii].id == TABIDGUANZHU) {
                    positionGZ = ii
                  }
                  if (roomLabelBean.nav[ii].selected == 1) { //设置默认选中的tab
                    defaultOutTabPosition = ii
                  }
                }//end for

                if (roomLabelBean.banner != null && !roomLabelBean.banner.isEmpty()) {
                  binding.flBanner.visibility = View.VISIBLE
                  binding.bannerLeft.setDatas(roomLabelBean.banner)
                  // Restarts the banner at its first item whenever new data is set.
                  binding.bannerLeft.setStartPosition(0)
                } else {
                  binding.flBanner.visibility = View.GONE
                }

                mLabelTags.clear()
                mLabelTags.addAll(roomLabelBean.nav) //导航数据
                mActivityNumber = roomLabelBean.active_num
                initViewPager()

              }
            }
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.hideNetErrorView()
            // Covers a first load where nav was null or empty: no pages were built, so the empty
            // view is shown.
            if (mFragments.size == 0) { //空数据
              binding.emptyStatusView.showEmptyDataView()
            } else {
              binding.emptyStatusView.hideEmptyDataView()
              binding.emptyStatusView.hideNetErrorView()
            }
          }
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          if (activity != null && !activity!!.isDestroyed && isAdded) {
            // Marks the fetch as failed so that a later retry refetches; tabs that are already
            // built stay visible and only a toast is shown.
            ifHasNetWork = false
            binding.flLoading.visibility = View.GONE
            BaseToastUtils.getInstance().showToast("首页数据加载失败")
            if (mFragments.size == 0) {
              binding.emptyStatusView.showNetErrorView()
            } else {
              binding.emptyStatusView.hideEmptyDataView()
              binding.emptyStatusView.hideNetErrorView()
            }
          }
        }
      })
  }



  /**
   * 接收 EventBus 事件
   *
   * @param evenTagBean
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
    // Handles two kinds of message: tag 5053 forces a rebuild of the tabs, and a message string
    // containing "switchTabIndex" selects a tab. Other messages, and null, are ignored.
    if (evenTagBean != null) {
      if (evenTagBean.tag == 5053) {
        getAppNavData(true)
      } else {
        if (!TextUtils.isEmpty(evenTagBean.getMessageStr())) {
          if (evenTagBean.getMessageStr().contains("switchTabIndex")) {//切换到指定分区
            try {
              // For a switch message, tag is matched against nav ids and value is passed on as the
              // inner tab id of the matched page.
              var tabIndex = evenTagBean.tag
              var defaultTabPosition = -1
              for (index in mLabelTags.indices) {
                if (tabIndex == mLabelTags[index].id) {
                  defaultTabPosition = index
                  break
                }
              }
              // Does nothing when no nav entry has the requested id or its fragment does not
              // exist.
              if (defaultTabPosition in 0 until mFragments.size) {
                binding.vpRoomlist.setCurrentItem(defaultTabPosition)
                val tab_id = evenTagBean.value
                mFragments[defaultTabPosition].setDeafultTabId(tab_id)
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
      }
    }
  }


  /*绘制完成并显示当前页*/
  val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      synchronized(this@TxcNewHomeListComFragment) {
        // firstGlobalIndicator is never set back to true in this class, so only the first build
        // selects defaultOutTabPosition here; later layouts just remove the listener.
        if (firstGlobalIndicator == true) {
          firstGlobalIndicator = false
          binding.vpRoomlist.setCurrentItem(defaultOutTabPosition)
          // The report for the initial tab is sent only while the fragment is resumed.
          if (isResumed) {
            mFragments[defaultOutTabPosition].addReport("", true)
          }
        }
        // Removes itself after the first callback, whether or not the flag was still set.
        binding.magicIndicator.viewTreeObserver?.removeOnGlobalLayoutListener(this)
      }
    }
  }

  private fun addReport(action: String, type: String) {
    try {
      // Sends a report only when ReportUtils allows it, adding action and type only when they are
      // non-empty; any failure is printed and swallowed.
      if (ReportUtils.isAppCanReport()) {
        val headerMaps: MutableMap<String, String> = HashMap<String, String>()
        if (!TextUtils.isEmpty(action)) {
          headerMaps["action"] = action
        }
        if (!TextUtils.isEmpty(type)) {
          headerMaps["type"] = type
        }
        ReportEvenUtils.reportEven(headerMaps)
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }


  override fun onDestroy() {
    super.onDestroy()
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    // Also removes layoutListener in case it never fired before destruction.
    binding.magicIndicator.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
  }

  /*****
   * 对单声配置这里的几个变量指导单声刷新的数据
   */
  var TABIDGUANZHU = 1
  /**
   * Nav ids are compared against this value and TABIDGUANZHU to locate the two special tabs.
   */
  var TABIDSINGLERADIO = 5
  private var firstGlobalIndicator = true
  /**
   * Both positions are -1 until a fetch finds an entry with a matching id; readers bounds-check
   * them before use.
   */
  private var positionGZ = -1
  private var positionSingleRadio = -1
}
