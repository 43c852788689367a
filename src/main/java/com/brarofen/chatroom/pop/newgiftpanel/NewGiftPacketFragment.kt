/*
 * Shows one page of a gift backpack as a paged grid, keeps one selected cell and updates counts
 * after gifts are sent or added. setUpView reads the serialized pass bean into fields and builds
 * the grid and adapter, setUpListener asks the view model for data, and observeState refreshes the
 * adapter before initParam restores a selection. The selection is stored as an absolute adapter
 * position in previousSelectPos. The layout manager's page callbacks feed pageCurrentIndex and
 * pageTotalSize, which lookups and animations combine with giftPageSize. A host registers
 * callbacks so it learns of selection changes and can report which backpack page is showing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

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
import com.brarofen.chatroom.bean.NewGiftPacketPassBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.FragmentNewGiftListBinding
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.Urls

/**
 * Implements the page listener so the grid's layout manager reports the page count and the current
 * page back into this fragment.
 */
class NewGiftPacketFragment : BaseBindingFragment<FragmentNewGiftListBinding>(),
    PagerGridLayoutManager.PageListener {
    /**
     * Built over viewModel.giftPacketList in initRecyclerView and null before that, so every
     * caller checks it first.
     */
    private var commonAdapter: CommonAdapter<PacketGiftBean.DataBean>? = null
    private var mLayoutManager: PagerGridLayoutManager? = null
    private var mTypeId = 0
    private var cid = 0
    private var tabId = 0
    private var platform = 0
    private var tid = 0

    //用于区分第几个ViewPage的fragment
    private var packetPosition = 0
    /**
     * Background for the selected cell only; initExtra picks it by orientation and platform.
     */
    private var selectDrawable: Drawable? = null

    //当前选中的页码
    private var pageCurrentIndex = 0

    //总页码数量
    private var pageTotalSize = 0
    /**
     * Absolute adapter position of the selected gift, not an index within the current page; 0
     * selects the very first item.
     */
    private var previousSelectPos = 0
    private var selectGiftInter: SelectGiftInter?=null
    /**
     * Its outPagerPosition is compared with packetPosition, so only the backpack page that is
     * showing tells the host about automatic selection changes.
     */
    private var hasGiftInPacket: HasGiftInPacket? = null
    private var isHorizontalScreen = false
    private var fromJingBiao = false
    private val viewModel by viewModels<NewGiftPacketViewModel>()
    private var newGiftPacketPassBean: NewGiftPacketPassBean? = null

    /**
     * Recomputed in initRecyclerView as rows times columns, and used to turn a page index into an
     * adapter position.
     */
    private var giftPageSize = 10 // 礼物每页大小，默认10个

    // params
    private var beforeGiftId = -1 // 之前选择的礼物ID



    // 上次滚动到的ViewPager所处的位置
    private var lastViewPagerIndex = -1

    /**
     * Lets the host say which backpack page is on screen, so a hidden page does not report its
     * selection.
     */
    interface HasGiftInPacket {
        /**
         * 是否存在礼物
         * @return 礼物所在fragment的位置
         */
        fun outPagerPosition(): Int
    }

    override fun setUpView() {
        // Arguments are set only through getInstance; the safe cast leaves the bean null when it
        // is missing or of another type, and the ids then stay 0.
        if (arguments != null){
            newGiftPacketPassBean = arguments?.getSerializable("newGiftPacketPassBean") as? NewGiftPacketPassBean
        }
        // Stays hidden until observeState knows whether the backpack is empty.
        binding.emptyStatusView.visibility = View.GONE
        // initExtra must run first because initRecyclerView reads isHorizontalScreen and mTypeId
        // to choose the row count.
        initExtra()
        initRecyclerView()
    }

    private fun initExtra() {
        // Returning here also skips the orientation check, so isHorizontalScreen stays false and
        // selectDrawable stays null.
        if (newGiftPacketPassBean==null)return
        mTypeId = newGiftPacketPassBean!!.typeId
        cid = newGiftPacketPassBean!!.cid
        tabId = newGiftPacketPassBean!!.tabId
        platform = newGiftPacketPassBean!!.platform
        tid = newGiftPacketPassBean!!.tid
        packetPosition = newGiftPacketPassBean!!.packetPosition
        fromJingBiao = newGiftPacketPassBean!!.isFromJingBiao
        isHorizontalScreen = SystemUtil.isHorizontalScreen()
        selectDrawable = if (isHorizontalScreen) {
            ResUtil.getDrawable(R.drawable.room_4df7f7f7_line0h5_e5e5e5_round5)
        } else {
            // In portrait with platform "124", the grid also gets 18dp padding on both sides and a
            // different highlight.
            if (PlatformUtil.getPlatform() == "124") {
                binding.rvGiftRecyclerview.setPadding(
                    DimensionUtil.dp2px(18f),
                    0,
                    DimensionUtil.dp2px(18f),
                    0
                )
                ResUtil.getDrawable(R.drawable.room_f2ece3_noline_round5)
            } else {
                ResUtil.getDrawable(R.drawable.room_f7f7f7_round5)
            }
        }
    }
    override fun setUpListener() {
        // Uses the ids read in initExtra; the result arrives through giftPacketsLiveData.
        viewModel.getGiftPacketsData(platform,tid,cid,tabId)
    }
    override fun observeState() {
        // Fires on the first load and after every requestPackedData; the empty branch leaves the
        // current list untouched.
        viewModel.giftPacketsLiveData.observe(this){
            val data = it?.data
            if (it == null || data == null || data.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.visibility = View.GONE
                binding.emptyStatusView.hideEmptyDataView()
                viewModel.updateGiftList(data)
                commonAdapter?.notifyDataSetChanged()
                // Runs after the adapter refresh so the restored selection is drawn against the
                // new list.
                initParam()
            }
        }
    }

    companion object {
        /**
         * Stores the bean under the same key that setUpView reads back.
         */
        fun getInstance(newGiftPacketPassBean: NewGiftPacketPassBean): NewGiftPacketFragment {
            val fragment = NewGiftPacketFragment()
            val bundle = Bundle()
            bundle.putSerializable("newGiftPacketPassBean", newGiftPacketPassBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both callbacks stay null until this is called; each use is null-safe, so selection still
     * works without them.
     */
    fun setOnCallBackListener(
        selectGiftInterRoot: SelectGiftInter,
        hasGiftInPacketRoot: HasGiftInPacket
    ) {
        selectGiftInter = selectGiftInterRoot
        hasGiftInPacket = hasGiftInPacketRoot
    }

    /**
     * Asks the view model for the item at the absolute selected position.
     */
    fun getCurrentGiftData(): PacketGiftBean.DataBean? {
        return viewModel.getCurrentGiftData(previousSelectPos)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val columnCount = ChatRoomUtils.getGiftPagerColumnCount()
        val row = if (isHorizontalScreen) 1 else ChatRoomUtils.getGiftPagerRowCount(mTypeId)
        val column = columnCount
        // For example, 2 rows and 5 columns give 10 gifts per page; landscape forces 1 row, so 5
        // columns give 5.
        giftPageSize = row * column
        mLayoutManager = PagerGridLayoutManager(row, column, 1)
        // Registering makes onPageSizeChanged and onPageSelect keep pageTotalSize and
        // pageCurrentIndex current.
        mLayoutManager!!.setPageListener(this)
        binding.rvGiftRecyclerview.layoutManager = mLayoutManager
        val pageSnapHelper = PagerGridSnapHelper()
        // The snap helper makes scrolls settle on whole pages.
        pageSnapHelper.attachToRecyclerView(binding.rvGiftRecyclerview)
        // 关闭默认动画
        (binding.rvGiftRecyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // With no item animator, notifyItemChanged redraws a cell at once when the selection
        // moves.
        binding.rvGiftRecyclerview.itemAnimator = null
        // The layout depends on the platform string, and the adapter reads the view model's list,
        // so later changes to that list show after a notify call.
        commonAdapter = object : CommonAdapter<PacketGiftBean.DataBean>(
            context,
            if (PlatformUtil.getPlatform().equals("124"))
                R.layout.item_new_gift_list_packet_ly
            else
                R.layout.item_new_gift_list_packet,
            viewModel.giftPacketList
        ) {
            override fun convert(
                holder: ViewHolder,
                dataBean: PacketGiftBean.DataBean,
                position: Int
            ) {
                // Every bind resets the background because a recycled holder may still carry the
                // highlight from another position.
                holder.getView<RelativeLayout>(R.id.rl_item_back)
                    .background = if (previousSelectPos == position) selectDrawable else null
                holder.setText(R.id.tv_item_name, dataBean.title)
                if (isHorizontalScreen) {
                    holder.setTextColor(R.id.tv_item_name, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                } else {
                    holder.setTextColor(R.id.tv_item_name, ResUtil.getColor(R.color.room_666666))
                }
                // type 7 和 24 的礼物展示价格图标，选中时展示规则说明按钮
                if (dataBean.type == 7 || dataBean.type == 24) {
                    // Worth 3 gets the purple icon; otherwise the platform decides between the
                    // wallet and diamond icons.
                    if (dataBean.worth == 3) {
                        holder.setImageDrawable(
                            R.id.iv_icon_box,
                            ResUtil.getDrawable(R.drawable.icon_purple_small)
                        )
                    } else {
                        if (PlatformUtil.getPlatform().equals("124")) {
                            holder.setImageDrawable(
                                R.id.iv_icon_box, ResUtil.getDrawable(R.drawable.room_ic_mine_wallet_small)
                            )
                        } else {
                            holder.setImageDrawable(
                                R.id.iv_icon_box,
                                ResUtil.getDrawable(R.drawable.room_ic_diamond_small)
                            )
                        }
                    }
                    // Type 24 shows a price only when priority_display is positive, otherwise the
                    // count; price 525 shows "52" through integer division, and num 3 shows "x3".
                    if (dataBean.type == 24) {
                        if (dataBean.priority_display > 0) {
                            holder.setVisible(R.id.iv_icon_box, true)
                            holder.setText(R.id.tv_item_num, "" + dataBean.price / 10)
                        } else {
                            holder.setVisible(R.id.iv_icon_box, false)
                            holder.setText(R.id.tv_item_num, "x" + dataBean.num)
                        }
                    } else {
                        holder.setVisible(R.id.iv_icon_box, true)
                        holder.setText(R.id.tv_item_num, "" + dataBean.price / 10)
                    }
                    // The help button appears only on the selected cell.
                    holder.setVisible(R.id.fl_item_packet_help, previousSelectPos == position)
                } else {
                    // 血量和枫叶飞扬
                    if (dataBean.id == 866 || dataBean.id == 873) {
                        // These two ids get the help button on the selected cell even though their
                        // type is not 7 or 24.
                        holder.setVisible(R.id.fl_item_packet_help, previousSelectPos == position)
                    } else {
                        holder.setVisible(R.id.fl_item_packet_help, false)
                    }
                    holder.setVisible(R.id.iv_icon_box, false)
                    holder.setText(R.id.tv_item_num, "x" + dataBean.num)
                }
                // mContext comes from CommonAdapter; the icon is reloaded on every bind.
                Glide.with(mContext).load(dataBean.pic).into(
                    (holder.getView<View>(R.id.iv_item_icon) as ImageView)
                )
                // The tag is shown only on the selected cell and is trimmed of leading and
                // trailing characters at or below a space.
                if (previousSelectPos == position) {
                    if (!TextUtils.isEmpty(dataBean.tag)) {
                        holder.setText(R.id.tv_item_tag, dataBean.tag.trim { it <= ' ' })
                        holder.setVisible(R.id.tv_item_tag, true)
                    } else {
                        holder.setVisible(R.id.tv_item_tag, false)
                    }
                } else {
                    holder.setVisible(R.id.tv_item_tag, false)
                }
                // The page opened depends on the checks in order: ids 866 and 873 first, then type
                // 7 with worth 3, then type 24, otherwise a fixed page.
                holder.setOnClickListener(R.id.fl_item_packet_help) { v: View? ->
                    // 点击跳转
                    val url: String
                    if (dataBean.id == 866) {//血量
                        url = "https://h5.example/activity/340Cb43562m?v=1703303588331#/"
                    } else if (dataBean.id == 873) {//飞扬
                        url = "https://h5.example/activity/354C139769m"
                    } else {
                        if(dataBean.type == 7&& dataBean.worth == 3){//马赫巴隆
                            url = "https://h5.example/activity/340Cb43562m?v=1703303588331#/"
                        } else {
                            // A type 24 gift without explain_url falls back to the description
                            // link with its id as a query, such as "?giftId=42".
                            if (dataBean.type == 24) { // 盲盒礼物说明链接
                                url =
                                    if (!TextUtils.isEmpty(dataBean.explain_url)) dataBean.explain_url
                                    else Urls.GIFT_BLAND_BOX_DESC + "?giftId=" + dataBean.id
                            } else {
                                url = "https://h5.example/activity/36C33a2dem?v=1656553263108#/"
                            }
                        }
                    }
                    ARouterUtil.startWebActivity(mContext, url)
                }
            }
        }
        commonAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // A tap passes true to the host, while page changes and restored selections pass
                // false.
                changeSelectPosition(position)
                selectGiftInter?.selectOtherGiftInter(true)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Long clicks are not consumed.
                return false
            }
        })
        binding.rvGiftRecyclerview.adapter = commonAdapter
    }

    /**
     * Public so the host can also move the selection.
     */
    fun changeSelectPosition(selectPosition: Int) {
        try {
            if (commonAdapter == null) return
            AnimationUtils.playTargetGiftViewChoiceAnim(
                selectPosition,
                binding.rvGiftRecyclerview
            )
            // The old position is notified while previousSelectPos still holds it, so its
            // highlight clears; the new value is stored only after both cells are queued for
            // rebinding.
            commonAdapter!!.notifyItemChanged(previousSelectPos)
            commonAdapter!!.notifyItemChanged(selectPosition)
            previousSelectPos = selectPosition
        } catch (e: Exception) {
            // ignore
        }
    }

    // 初始化参数
    private fun initParam() {
        // beforeGiftId is set by flushPacketData or flushPacketFragmentItem just before a reload,
        // so the same gift is found again by id.
        if (beforeGiftId != -1) {// 之前有选择的礼物
            val giftPacketList = viewModel.giftPacketList
            var tempIndex = -1
            val size = giftPacketList.size
            // The loop does not break, so with duplicate ids the last match wins.
            for (i in 0 until size) {
                if (giftPacketList[i].id == beforeGiftId) {
                    tempIndex = i
                }
            }
            // A missing id gives -1 / 10 = 0 through integer division, so the tempIndex check
            // rejects that case; index 23 with 10 per page lands on page 2, which must be below
            // pageTotalSize.
            val pageIndex = tempIndex / giftPageSize
            if (tempIndex < 0 || pageIndex < 0 || pageIndex >= pageTotalSize) { // 数据出现问题了
                selectLastViewPagerIndex()
                return
            }
            // 滚到对应页码
            mLayoutManager?.scrollToPage(pageIndex)
            pageCurrentIndex = pageIndex
            previousSelectPos = tempIndex
            commonAdapter?.notifyDataSetChanged()
        } else { // 直接滑动到上一个礼包
            selectLastViewPagerIndex()
        }
    }

    private fun selectLastViewPagerIndex() {
        // Pages from 1 upward are restored; 0 and the initial -1 fall through to the else branch,
        // which shows the first page.
        if (1 <= lastViewPagerIndex && lastViewPagerIndex < pageTotalSize) {// 省略0，默认为0，不需要显示了
            mLayoutManager?.scrollToPage(lastViewPagerIndex)
            pageCurrentIndex = lastViewPagerIndex
            // Example: lastViewPagerIndex 3 with 10 per page selects position 30.
            previousSelectPos = pageCurrentIndex * giftPageSize // 取每页第一个
            commonAdapter?.notifyDataSetChanged()
        } else {
            // 滚到对应页码
            mLayoutManager?.scrollToPage(0)
            pageCurrentIndex = 0
            previousSelectPos = 0
            commonAdapter?.notifyDataSetChanged()
        }
        // Only the backpack page that is showing tells the host, passing false because no tap
        // caused the change.
        if (hasGiftInPacket != null) {
            if (hasGiftInPacket!!.outPagerPosition() == packetPosition) {
                selectGiftInter?.selectOtherGiftInter(false)
            }
        }
    }

    private fun getCurrentPacketDataList(): List<PacketGiftBean.DataBean?>? {
        // The view model slices out the current page from these three values.
        return viewModel.getCurrentPacketDataList(pageTotalSize, pageCurrentIndex, giftPageSize)
    }

    override fun onPageSizeChanged(pageSize: Int) {
        // initParam and selectLastViewPagerIndex both rely on this count to bound the page
        // indexes.
        pageTotalSize = pageSize
    }

    /**
     * Changing page moves the selection to the first cell of the new page.
     */
    override fun onPageSelect(pageIndex: Int) {
        Log.i("GiftPacketLog", "onPageSelect  pageCurrentIndex=$pageIndex")
        pageCurrentIndex = pageIndex
        // Posting defers the work past the current layout pass; if the list is still computing
        // layout or animating, onPageSelect posts itself again and retries until the list is idle.
        binding.rvGiftRecyclerview.post {
            if (binding.rvGiftRecyclerview.isComputingLayout || binding.rvGiftRecyclerview.isAnimating) {
                Log.i("GiftPacketLog", "onPageSelect 正在isComputingLayout 或 isAnimating")
                onPageSelect(pageIndex)
            } else {
                // 兼容滑动两个ViewPager, 同时刷新Item
                Log.i("GiftPacketLog", "onPageSelect  notifyItemChanged =$previousSelectPos")
                // The old cell is rebound before previousSelectPos changes so its highlight
                // clears; page 2 with 10 per page then selects position 20.
                commonAdapter?.notifyItemChanged(previousSelectPos)
                previousSelectPos = pageIndex * giftPageSize
                Log.i("GiftPacketLog", "onPageSelect  last notifyItemChanged =$previousSelectPos")
                commonAdapter?.notifyItemChanged(previousSelectPos)
                selectGiftInter?.selectOtherGiftInter(false)
            }
        }
    }

    /**
     * 更新礼包（礼包中多出的部分放到最后一个位置）
     * @param packetGiftBeans 增加的礼包列表
     */
    fun refreshGiftPackData(packetGiftBeans: List<PacketGiftBean.DataBean>) {
        // Merges by id with a linear search: a known gift gets the incoming count added (2 plus 3
        // gives 5), and an unknown one is appended at the end.
        val giftPacketList = viewModel.giftPacketList
        val size = packetGiftBeans.size
        for (i in 0 until size) {
            val addTemp = packetGiftBeans[i]
            var tempIndex = -1
            val innerSize = giftPacketList.size
            for (innerI in 0 until innerSize) {
                if (addTemp.id == (giftPacketList[innerI]).id) {
                    tempIndex = innerI
                    break
                }
            }
            // If the incoming list repeats an id, the second copy finds the first one already
            // appended and adds to its count.
            if (tempIndex >= 0) { // has save one
                // add it index
                (giftPacketList[tempIndex]).num =
                    giftPacketList[tempIndex].num + addTemp.num
                commonAdapter?.notifyItemChanged(tempIndex)
            } else {// add it at last
                tempIndex = giftPacketList.size
                giftPacketList.add(tempIndex, addTemp)
                commonAdapter?.notifyItemInserted(tempIndex)
            }
        }
    }

    /**
     * 发送礼物之后更新数量
     * @param sendGiftNum 发送礼物的数量
     */
    fun flushPacketFragmentItem(sendGiftNum: Int) {
        val giftPacketList = viewModel.giftPacketList
        val currentPacketGiftBean = getCurrentGiftData()
        // Sending 2 from 5 leaves 3. When the count is not above the number sent, the gift is
        // treated as used up: its id is kept and the backpack reloads, and initParam falls back to
        // the last page if the id is gone.
        if (currentPacketGiftBean != null && currentPacketGiftBean.num > sendGiftNum) {
            if (currentPacketGiftBean.num > sendGiftNum) {
                giftPacketList[previousSelectPos].num = currentPacketGiftBean.num - sendGiftNum
                commonAdapter?.notifyItemChanged(previousSelectPos)
            }
        } else {// 获取下一个,说明当前选中的为空了
            beforeGiftId = currentPacketGiftBean?.id ?: -1
            requestPackedData()
        }
    }

    /**
     * 请求背包数据
     */
    private fun requestPackedData() {
        // The page is saved before the request so selectLastViewPagerIndex can return to it when
        // the remembered gift is not found.
        lastViewPagerIndex = pageCurrentIndex
        viewModel.getGiftPacketsData(platform,tid,cid,tabId)
    }

    /**
     * 简单背包数据刷新
     */
    fun flushPacketData() {
        // Reloads the backpack while keeping the current gift's id, so initParam can select it
        // again.
        val currentPacketGiftBean = getCurrentGiftData()
        beforeGiftId = currentPacketGiftBean?.id ?: -1
        requestPackedData()
    }

    /**
     * 单独刷新某个GiftId
     */
    fun flushSingleGiftCount(giftId: Int) {
        //判断本地多个包是否有此个礼物背包数据
        var exist = false
        // Read only when exist is true.
        var position = 0
        val allGiftPacketList = viewModel.giftPacketList
        for (i in allGiftPacketList.indices) {
            val item = allGiftPacketList[i]
            if (item != null && item.id == giftId) {
                exist = true
                position = i
                break
            }
        }
        if (exist){ //如果存在礼物背包
            val adapter = commonAdapter ?: return
            val bean = adapter.datas[position]
            // Adds exactly one to the stored count.
            bean.num = bean.num + 1
            adapter.notifyItemChanged(position)
        } else {//如果不存在礼物背包  调用原有刷新方法
            // An unknown gift needs the full reload because its place in the grid is not known
            // here.
            flushPacketData()
        }
    }

    /**
     * Searches only the current page, then turns the match into an adapter position; index 4 on
     * page 2 with 10 per page gives 24.
     */
    fun getLocalPositionFromId(giftId: Int): IntArray? {
        val list = getCurrentPacketDataList()
        if (!list.isNullOrEmpty()) {
            var index = -1
            val size = list.size
            for (i in 0 until size) {
                // Entries of the page list are assumed to be non-null here, unlike in
                // playAnimFromGiftId.
                val `object` = list[i]!!
                if (`object`.id == giftId) {
                    index = i
                    break
                }
            }
            if (index > -1) {
                return getTargetViewLocation(pageCurrentIndex * giftPageSize + index)
            }
        }
        return null
    }

    private fun getTargetViewLocation(positionView: Int): IntArray? {
        // Returns null when that position has no laid-out holder, such as a cell scrolled out of
        // view.
        val holder = binding.rvGiftRecyclerview.findViewHolderForAdapterPosition(positionView)
        if (holder != null) {
            val location = IntArray(2)
            val view = holder.itemView.findViewById<View>(R.id.iv_item_icon)
            // Fills the array with the icon's x and y in window coordinates.
            view.getLocationInWindow(location)
            return location
        }
        return null
    }

    /**
     * Uses the same page-local search as getLocalPositionFromId but skips null entries, and
     * animates the whole cell instead of returning a location.
     */
    fun playAnimFromGiftId(giftId: Int) {
        val list = getCurrentPacketDataList()
        if (!list.isNullOrEmpty()) {
            var index = -1
            for (i in list.indices) {
                val `object` = list[i]
                if (`object` != null && `object`.id == giftId) {
                    index = i
                    break
                }
            }
            if (index > -1) {
                playTargetViewAnim(pageCurrentIndex * giftPageSize + index)
            }
        }
    }

    private fun playTargetViewAnim(positionView: Int) {
        val holder = binding.rvGiftRecyclerview.findViewHolderForAdapterPosition(positionView)
        if (holder != null) {
            val view = holder.itemView
            startAnimation(view)
        }
    }

    /**
     * Fades the cell in from 0.1 alpha while its scale grows from 0.5 past 1.1, dips to 0.9 and
     * settles at 1, all within 300 ms.
     */
    private fun startAnimation(view: View) {
        val animSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f)
        alpha.duration = 300
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.1f, 0.9f, 1f)
        scaleX.duration = 300
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.1f, 0.9f, 1f)
        scaleY.duration = 300
        // with() starts all three animators together, so they run in parallel.
        animSet.play(alpha).with(scaleX).with(scaleY)
        animSet.start()
    }
}
