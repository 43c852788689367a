/*
 * Shows one tab of gifts as a paged grid, tracks which gift is selected and reports selection
 * changes to the host through SelectGiftInter. setUpView reads the NewGiftListPassBean, copies its
 * fields in initExtra, sizes the grid in initRecyclerView, then either uses the passed list or
 * asks NewGiftListViewModel to load one. Once the list is present, initParams works out a default
 * gift and scrolls to its page after layout. previousSelectPos is the single selection index: it
 * is shared by the adapter's binding, page changes, taps and currentGiftData, and changes are
 * shown by rebinding only the old and new cells.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.widget.pagerrecycleview.PagerGridLayoutManager
import com.brarofen.android.widget.pagerrecycleview.PagerGridSnapHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GiftTabsBean.DataBean
import com.brarofen.chatroom.bean.NewGiftListPassBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.FragmentNewGiftListBinding
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.Urls

class NewGiftListFragment : BaseBindingFragment<FragmentNewGiftListBinding>(), PagerGridLayoutManager.PageListener {
    private var defaultSelectGiftId = 0
    private var mLayoutManager: PagerGridLayoutManager? = null
    private var mCid = 0
    private var tabId = 0
    private var typeId = 0
    private var platform = 0
    private var tid = 0
    private var fromVipButtom = false

    /**
     * Number of cells on one page, set to columns times rows in initRecyclerView; initParams and
     * onPageSelect use it to turn an item index into a page index.
     */
    private var giftPageSize = 10
    /**
     * -1 means no default selection is pending; while either value is 0 or more, onPageSelect does
     * not move the selection.
     */
    private var defaultGiftPagerPosition = -1
    private var defaultGiftItemPosition = -1
    private var commonAdapter: CommonAdapter<DataBean>? = null
    private val viewModel by viewModels<NewGiftListViewModel>()

    @JvmField
    var isHorizontalScreen = false
    private var mGiftOfSpecifiedAmount = 0
    private var selectGiftInter: SelectGiftInter? = null

    companion object {
        /**
         * Puts the pass bean into the arguments bundle under the key that setUpView reads back.
         */
        fun getInstance(newGiftListPassBean: NewGiftListPassBean): NewGiftListFragment {
            val fragment = NewGiftListFragment()
            val bundle = Bundle()
            bundle.putSerializable("newGiftListPassBean", newGiftListPassBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var newGiftListPassBean: NewGiftListPassBean? = null

    override fun setUpListener() {

    }

    /**
     * initExtra has to run before initRecyclerView, because the grid's row count depends on
     * isHorizontalScreen and typeId, which initExtra sets.
     */
    override fun setUpView() {
        arguments?.let {
            newGiftListPassBean = it.getSerializable("newGiftListPassBean") as? NewGiftListPassBean
        }

        newGiftListPassBean?.let {
            initExtra()
            initRecyclerView()

            // Only tab 0 uses a list passed in by the caller; for other tabs, or when tab 0 still
            // has nothing, the data is fetched and observeState calls initParams when it arrives.
            if (tabId == 0 && it.list != null) {
                viewModel.updateGiftList(it.list!!)
            }

            if (tabId == 0 && viewModel.giftList.size > 0) {
                initParams()
            } else {
                viewModel.getGiftListData(tabId, platform, mCid, tid, 4)
            }
        }

        binding.emptyStatusView.visibility = View.GONE
    }

    /**
     * Background that convert gives to the selected cell; it depends on screen orientation and
     * platform.
     */
    @JvmField
    var selectDrawable: Drawable? = null

    private fun initExtra() {
        newGiftListPassBean?.let {
            mCid = it.cid
            tabId = it.tabId
            platform = it.platform
            tid = it.tid
            fromVipButtom = it.isFromVipButtom
            mGiftOfSpecifiedAmount = it.giftOfSpecifiedAmount
            typeId = it.typeId
            defaultSelectGiftId = it.defaultSelectGiftId
            isHorizontalScreen = SystemUtil.isHorizontalScreen()

            // In portrait on platform "124" this branch also adds 18dp of horizontal padding to
            // the grid.
            selectDrawable = if (isHorizontalScreen) {
                ResUtil.getDrawable(R.drawable.room_4df7f7f7_line0h5_e5e5e5_round5)
            } else {
                if (PlatformUtil.getPlatform() == "124") {
                    binding.rvGiftRecyclerview.setPadding(
                        DimensionUtil.dp2px(18f), 0, DimensionUtil.dp2px(18f), 0
                    )
                    ResUtil.getDrawable(R.drawable.room_f2ece3_noline_round5)
                } else {
                    ResUtil.getDrawable(R.drawable.room_f7f7f7_round5)
                }
            }
        }
    }

    /**
     * An empty or missing result is ignored, so the grid stays as it was and no default selection
     * is applied.
     */
    override fun observeState() {
        viewModel.giftTabsBeanLiveData.observe(this) { giftTabsBean ->
            giftTabsBean?.data?.let {
                if (it.isNotEmpty()) {
                    viewModel.updateGiftList(it)
                    initParams()
                }
            }
        }
    }

    fun setOnCallBackListener(selectGiftInterRoot: SelectGiftInter) {
        selectGiftInter = selectGiftInterRoot
    }

    private fun initRecyclerView() {
        // 通过这个类计算出分多少页合适
        val pagerGridRowCount: Int = ChatRoomUtils.getGiftPagerColumnCount()
        // Landscape always uses a single row; portrait asks ChatRoomUtils for a row count based on
        // typeId.
        val giftPagerRowCount = if (isHorizontalScreen) 1 else ChatRoomUtils.getGiftPagerRowCount(typeId)
        // For example, 5 columns and 2 rows give 10 gifts per page.
        giftPageSize = pagerGridRowCount * giftPagerRowCount

        mLayoutManager = PagerGridLayoutManager(
            giftPagerRowCount,
            pagerGridRowCount,
            1
        )
        mLayoutManager?.setPageListener(this)
        // 绑定布局管理器
        binding.rvGiftRecyclerview.layoutManager = mLayoutManager
        PagerGridSnapHelper().attachToRecyclerView(binding.rvGiftRecyclerview)
        (binding.rvGiftRecyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are turned off, then the animator is removed, so notifyItemChanged
        // redraws the highlight without a fade.
        binding.rvGiftRecyclerview.itemAnimator = null

        // adapter
        commonAdapter = object : CommonAdapter<DataBean>(
            activity,
            if (PlatformUtil.getPlatform().equals("124")) R.layout.item_new_gift_list_ly else R.layout.item_new_gift_list,
            viewModel.giftList
        ) {
            override fun convert(
                holder: ViewHolder, bean: DataBean, position: Int
            ) {
                // Every cell is rebound through here, so the highlight and help button follow
                // previousSelectPos and nothing else.
                holder.getView<RelativeLayout>(R.id.rl_item_back).background =
                    if (previousSelectPos == position) selectDrawable else null
                // The help button only appears on the selected cell, and only for gift types 7 and
                // 24.
                holder.setVisible(
                    R.id.fl_item_packet_help,
                    previousSelectPos == position && (bean.type == 7 || bean.type == 24)
                )
                holder.setText(R.id.tv_item_name, bean.title)
                if (bean.worth == 3) {
                    holder.setImageDrawable(R.id.iv_icon_box, ResUtil.getDrawable(R.drawable.icon_purple_small))
                } else {
                    if (PlatformUtil.getPlatform().equals("124")) {
                        holder.setImageDrawable(
                            R.id.iv_icon_box,
                            ResUtil.getDrawable(R.drawable.room_ic_mine_wallet_small)
                        )
                    } else {
                        holder.setImageDrawable(
                            R.id.iv_icon_box,
                            ResUtil.getDrawable(R.drawable.room_ic_diamond_small)
                        )
                    }
                }

                if (isHorizontalScreen) {
                    holder.setTextColor(R.id.tv_item_name, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                } else {
                    holder.setTextColor(R.id.tv_item_name, ResUtil.getColor(R.color.room_666666))
                }
                // Price is divided by 10 with integer division, so a price of 525 shows as 52.
                holder.setText(R.id.tv_item_num, (bean.price / 10).toString() + "")
                Glide.with(mContext)
                    .load(bean.pic)
                    .into(holder.getView<View>(R.id.iv_item_icon) as ImageView)

                // Type 24 opens its own explain_url when one is set, otherwise the blind box
                // description URL with the gift id; all other types open the fixed activity page.
                holder.setOnClickListener(R.id.fl_item_packet_help) { _ ->
                    var url = "https://y.app.example/activity/36C33a2dem?v=1656553263108#/"
                    if (bean.type == 24) {
                        url = if (!TextUtils.isEmpty(bean.explain_url)) {
                            bean.explain_url
                        } else {
                            Urls.GIFT_BLAND_BOX_DESC + "?giftId=" + bean.id
                        }
                    }
                    ARouterUtil.startWebActivity(mContext, url)
                }
            }
        }
        // item的点击监听
        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            // Highlights the tapped cell first, then tells the host the selection has changed.
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                changeSelectPosition(position)
                selectGiftInter!!.selectOtherGiftInter(false)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        binding.rvGiftRecyclerview.adapter = commonAdapter
    }

    /**
     * Starts at 0, so the first gift is highlighted until a default, a page change or a tap moves
     * it.
     */
    private var previousSelectPos = 0
    /**
     * Returns early when the fragment is not attached, because it touches the binding and the view
     * tree.
     */
    private fun initParams() {
        if (!isAdded) {
            return
        }

        viewModel.giftList.let {
            // There is no break here, so the last gift of type 17 wins. The searches below run
            // afterwards and overwrite it, so the order of priority is gift id, then specified
            // amount, then type 17.
            if (fromVipButtom) {
                for (i in 0 until it.size) {
                    if (17 == it[i].type) {
                        // Index 23 with 10 per page gives page 2.
                        defaultGiftPagerPosition = i / giftPageSize
                        defaultGiftItemPosition = i
                    }
                }
            }
            if (mGiftOfSpecifiedAmount > 0) { //选中指定价格的礼物
                for (i in 0 until it.size) {
                    // Matches the same divided-by-10 price that convert shows, so an amount of 52
                    // matches a price of 520 to 529.
                    if (mGiftOfSpecifiedAmount == it[i].price / 10) {
                        defaultGiftPagerPosition = i / giftPageSize
                        defaultGiftItemPosition = i
                        break
                    }
                }
            }
            if (defaultSelectGiftId > 0) {
                for (i in 0 until it.size) {
                    if (defaultSelectGiftId == it[i].id) {
                        defaultGiftPagerPosition = i / giftPageSize
                        defaultGiftItemPosition = i
                        break
                    }
                }
            }

            if (defaultGiftPagerPosition >= 0 && defaultGiftItemPosition >= 0) {
                // Waits for a layout pass so the layout manager has pages it can scroll to.
                binding.rvGiftRecyclerview.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Checks again because several listeners may have been added; only the
                        // first one to run applies the default.
                        if (defaultGiftPagerPosition >= 0 && defaultGiftItemPosition >= 0) {
                            mLayoutManager?.scrollToPage(defaultGiftPagerPosition)
                            // Without this bounds check, a list that has shrunk since the index
                            // was found would leave previousSelectPos pointing past its end.
                            if (it.size > defaultGiftItemPosition) {
                                previousSelectPos = defaultGiftItemPosition
                            }
                            commonAdapter?.notifyDataSetChanged()
                            selectGiftInter?.selectOtherGiftInter(false)
                            // Resetting both to -1 lets onPageSelect go back to moving the
                            // selection on later page changes.
                            defaultGiftItemPosition = -1
                            defaultGiftPagerPosition = -1
                        }
                        // The listener removes itself after one layout pass, whether or not it
                        // applied a default.
                        binding.rvGiftRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }

            // Redraws every cell right away with the current previousSelectPos, before any
            // deferred scroll happens.
            commonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Swiping to a page selects that page's first cell, for example page 2 with 10 per page
     * selects index 20. The work is posted so it runs after the current scroll or layout pass.
     */
    override fun onPageSelect(pageIndex: Int) {
        if (defaultGiftItemPosition < 0 && defaultGiftPagerPosition < 0) {
            binding.rvGiftRecyclerview.post {
                commonAdapter?.notifyItemChanged(previousSelectPos)
                previousSelectPos = pageIndex * giftPageSize
                commonAdapter?.notifyItemChanged(previousSelectPos)
            }
        }
    }

    override fun onPageSizeChanged(pageSize: Int) {

    }

    /**
     * Plays the choice animation on the new cell, then rebinds both the old and the new cell so
     * only one highlight remains. Any exception is caught and ignored.
     */
    fun changeSelectPosition(selectPosition: Int) {
        try {
            commonAdapter?.let {
                //显示动画
                AnimationUtils.playTargetGiftViewChoiceAnim(selectPosition, binding.rvGiftRecyclerview)
                //显示选中
                it.notifyItemChanged(previousSelectPos)
                it.notifyItemChanged(selectPosition)

                previousSelectPos = selectPosition
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the gift at previousSelectPos through the view model, so its result follows whatever
     * the grid currently highlights.
     */
    val currentGiftData: DataBean?
        get() = viewModel.getCurrentGiftData(previousSelectPos)

    /**
     * Replaces the list and redraws every cell but keeps previousSelectPos, then tells the host to
     * refresh its selection. A null or empty list changes nothing.
     */
    fun flushNewcomerGiftPackData(list: List<DataBean>?) {
        list?.let {
            if (it.isNotEmpty()) {
                viewModel.updateGiftList(it as MutableList<DataBean>)

                commonAdapter?.notifyDataSetChanged()

                if (viewModel.giftList.size > 0) {
                    selectGiftInter!!.selectOtherGiftInter(false)
                }
            }
        }
    }
}
