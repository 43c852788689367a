/*
 * Shows a paged, pull-to-refresh list of watchable game tables for one tab, chosen by itemType,
 * and opens the spectate flow when a row is tapped. setUpView reads itemType from the arguments
 * and loads page 1. The refresh and load-more listeners change the shared pageIndex field and call
 * getWatchWarList. That method fetches a page in a coroutine, turns the response into Success or
 * Failure, then fills or extends ItemAdapter, or rolls pageIndex back. ItemAdapter binds each
 * DataBean to a row, choosing which badges, avatars and star ratings to show.
 */
package com.brarofen.yuewan.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentWatchWarListBinding
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.entity.WolfTablesListBean
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class WatchWarListFragment : BaseBindingFragment<FragmentWatchWarListBinding>() {

    /**
     * Set from the fragment arguments in setUpView. It is both the request filter for
     * getWatchWarList and the offset added to the entrance type on tap.
     */
    private var itemType = 0

    companion object {
        /**
         * Stores itemType in the arguments bundle under "itemType", which is where setUpView reads
         * it back, so the value survives the fragment being recreated.
         */
        fun getInstance(itemType: Int): Fragment {
            return WatchWarListFragment().apply {
                arguments = bundleOf("itemType" to itemType)
            }
        }
    }

    /**
     * One-based page cursor shared by both listeners: load-more advances it, refresh resets it to
     * 1, and a failed load-more request moves it back.
     */
    private var pageIndex = 1
    private val adapter = ItemAdapter()

    override fun setUpView() {
        // With no arguments, or no "itemType" key, the tab falls back to 0.
        itemType = arguments?.getInt("itemType")?:0
        binding.rvList.adapter = adapter
        getWatchWarList(pageIndex)
    }

    /**
     * The parameter is the page being requested, and it shadows the field. The failure branch
     * compares the two to tell whether a newer request has already moved the cursor.
     */
    private fun getWatchWarList(pageIndex: Int) {
        lifecycleScope.launch {
            val result: Result<RoomListData> = try {
                val call = WolfCallApiService.create().getWatchWarList(itemType, pageIndex)
                // With maxRetries at 1 the loop runs only attempt 0, which equals maxRetries - 1.
                // Any exception is therefore rethrown at once, and neither the backoff nor
                // Retry-After takes effect.
                val maxRetries = 1
                val initialDelay = 100L
                val response: Response<BaseResp<RoomListData>> = run retry@{
                    var attempt = 0
                    while (attempt < maxRetries) {
                        // Quadratic backoff from initialDelay: attempt 1 would wait 100 ms and
                        // attempt 2 would wait 400 ms.
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so any later attempt must send a
                            // clone of it.
                            return@retry (if (call.isExecuted) call.clone() else call).awaitResponse()
                        } catch (e: Exception) {
                            // Only rate limiting (429) and I/O failures are retried
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value is used as milliseconds plus 10, but
                                        // never less than initialDelay. For example, "2" gives 12,
                                        // which is raised to 100. A non-numeric value, such as an
                                        // HTTP date, keeps the backoff delay.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                            attempt++
                        }
                    }
                    // Reached only if the loop body never runs, which happens when maxRetries is 0
                    // or less.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // A non-2xx status becomes Failure wrapping an HttpException. A 2xx reply whose
                // code is not 0 becomes Failure with the server code and message. Only code 0
                // yields Success.
                if (response.isSuccessful) {
                    // A null body throws here, and the outer catch turns that into a Failure.
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                // Every exception, including those rethrown by the retry block, ends as a Failure,
                // so the UI branch below always runs.
                Failure(NetAppException(e))
            }
            when (result) {
                is Failure -> {
                    // Rolls back only a failed load-more whose page is still the current one. For
                    // example, page 3 fails while the field is 3, so the field becomes 2 and the
                    // next load-more asks for 3 again. If a refresh has reset the field to 1
                    // meanwhile, it is left alone.
                    if (pageIndex > 1 && this@WatchWarListFragment.pageIndex == pageIndex) {
                        this@WatchWarListFragment.pageIndex = pageIndex - 1
                    }
                    // Both indicators are finished because this method does not know which gesture
                    // started the request.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
                is Success -> {
                    val itemList = result.get().otherRoomInfos
                    // Page 1 replaces the list and switches between the empty view and the list.
                    // Later pages only append, so an empty later page leaves the screen unchanged.
                    if (pageIndex == 1) {
                        if (itemList.isNullOrEmpty()) {
                            binding.flNoData.visibility = View.VISIBLE
                            binding.rvList.visibility = View.GONE
                        } else {
                            binding.flNoData.visibility = View.GONE
                            binding.rvList.visibility = View.VISIBLE
                            adapter.setList(itemList)
                        }
                    } else {
                        if (!itemList.isNullOrEmpty()) {
                            adapter.addData(itemList)
                        }
                    }
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The cursor moves forward before the request, and the failure branch undoes that
                // if the page does not load.
                pageIndex += 1
                getWatchWarList(pageIndex)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                getWatchWarList(pageIndex)
            }
        })

        // Taps on positions without a DataBean are ignored.
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val data = baseQuickAdapter.getItemOrNull(i) as? WolfTablesListBean.DataBean ?: return@setOnItemClickListener
            (context as? FragmentActivity)?.let { f ->
                addReport("观战", data.roomType.toString())
                // The report above is sent before this check, so taps on locked tables are still
                // reported. canPlay 0 shows lockToast, or a default message when it is empty, and
                // stops here.
                data.playLimit?.let {
                    if (it.canPlay == 0) {
                       BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(it.lockToast)) "游戏桌已锁" else it.lockToast)
                        return@setOnItemClickListener
                    }
                }
                val roomInfo = JoinCocosRoomBean(
                    data.roomNum.toInt(),
                    data.cid,
                    1,
                    data.roomType,
                    ""
                )
                // Encodes the tab in the entrance type: itemType 2 gives 3202.
                roomInfo.entrance_type = 3200 + itemType
                // If the service lookup returns null, the tap does nothing further. Otherwise the
                // room info is passed to it as JSON.
                ARouterUtil.navigationChatRoomService()
                    ?.onGameInfoCheck(context as FragmentActivity, GsonUtil.toJson(roomInfo), null, -1,true)
            }
        }
    }

    override fun observeState() {
    }

    /**
     * The dp sizes are converted to pixels once per adapter instead of on every bind.
     */
    class ItemAdapter : BaseQuickAdapter<WolfTablesListBean.DataBean, BaseViewHolder>(R.layout.item_watch_war) {
        private val dp25 = DimensionUtil.dp2px(25F)
        private val dp2 = DimensionUtil.dp2px(2F)

        override fun convert(helper: BaseViewHolder, item: WolfTablesListBean.DataBean) {
            helper.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.imgCover)
            helper.setText(R.id.tvTableName, item.roomTypeDesc)
            val llLevel = helper.getView<LinearLayout>(R.id.llLevel)

            //桌上头像
            if (!item.showHeadImgs.isNullOrEmpty()) {
                // Rows are recycled, so avatars added for an earlier item must be cleared before
                // new ones are added.
                llLevel.removeAllViews()
                // At most 6 avatars are shown. The negative 2dp left margin makes neighbouring
                // avatars overlap slightly.
                val subList = item.showHeadImgs?.take(6)
                subList?.let {
                    for (headInfo in it) {
                        val layoutParams = LinearLayout.LayoutParams(dp25, dp25)
                        val imageView = ImageView(context)
                        layoutParams.leftMargin = -dp2
                        llLevel.addView(imageView, layoutParams)
                        imageView.loadCropRectImg(headInfo.ratingIcon)
                    }
                }
                llLevel.visibility = View.VISIBLE
            } else {
                llLevel.visibility = View.GONE
            }

            helper.getView<ImageView>(R.id.ivDayBg).loadCropRectImg(item.gameDayIcon)
            helper.setText(R.id.tvDay, "第%s天".format(item.gameDay))
            helper.setText(R.id.tvWatchCount, item.watchers.toString())
            helper.setText(R.id.tvName, item.roomName)
            //既显示奖金 又显示金币 显示金币
            if (item.coinsRoom == 1) {
                helper.setVisible(R.id.ivIcGold, true)
                helper.setVisible(R.id.tvGoldValue, true)
                helper.setText(R.id.tvGoldValue, "${item.needCoins}")
                helper.setImageResource(R.id.ivIcGold, R.drawable.icon_gold_home)
            } else if (item.roomRewardCostType != 0 && item.roomRewardCosts != 0) {
                helper.setVisible(R.id.ivIcGold, true)
                helper.setVisible(R.id.tvGoldValue, true)
                helper.setText(R.id.tvGoldValue, "奖金${item.roomRewardCosts}")
                helper.setImageResource(
                    R.id.ivIcGold,
                    if (item.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home
                )
            } else {
                helper.setVisible(R.id.ivIcGold,false)
                helper.setVisible(R.id.tvGoldValue, false)
            }
            val tvRoomLabel = helper.getView<RoundTextView>(R.id.tvRoomLabel)
            if (item.roomLabel != null) {
                tvRoomLabel.visibility = View.VISIBLE
                tvRoomLabel.text = item.roomLabel?.labelName
                // The label background colour comes from the server string each time the row is
                // bound.
                tvRoomLabel.delegate.backgroundColor = ColorUtils.parseColor(item.roomLabel?.labelBgColor)
            } else {
                tvRoomLabel.visibility = View.GONE
            }

            val starBar = helper.getView<WolfStarRatingBar>(R.id.viewStar)
            val roomLevelInfo = item.roomLevelInfo
            // The bar shows when either the level or the temporary star count is non-zero.
            // INVISIBLE keeps its space in the row, so rows line up whether or not they have
            // stars.
            if (roomLevelInfo != null && (roomLevelInfo.roomLevel != 0 || roomLevelInfo.tempStarLevel != 0)) {
                starBar.setCountNum(roomLevelInfo.tempStarLevel, roomLevelInfo.roomLevel)
                starBar.visibility = View.VISIBLE
            } else {
                starBar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sends the action and its value as a string map. Any exception is only printed, so a
     * reporting failure cannot stop the click handler.
     */
    private fun addReport(action: String, nums: String) {
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            map["nums"] = nums
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
