/*
 * Shows one season leaderboard for the rankId passed in the arguments bundle. The board has a
 * podium of the top three, a list of the remaining entries and a bottom bar for the response's
 * userInfo entry. setUpView reads rankId, attaches the adapter and starts getSeasonRankListServer.
 * That method fetches inside lifecycleScope with retries, maps the response to Success or Failure,
 * then drives isEmptyLayout, updateSeasonRankUi and updateSeasonRankMineUi. Every step shares the
 * rankId field, and isRank2, derived from it, picks between star widgets and plain value text;
 * refresh repeats the fetch and an optional OnLoadComplete listener is told when each fetch ends.
 */
package com.brarofen.yuewan.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.common.R
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.databinding.FragmentChildSeasonRankServerBinding
import com.brarofen.yuewan.entity.SeasonItemInfo
import com.brarofen.yuewan.entity.SeasonRankResp
import com.brarofen.yuewan.service.YueWanService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

/**
 *《服务器》当前赛季上榜子fragment
 */
class SeasonChildRankServerFragment : BaseBindingFragment<FragmentChildSeasonRankServerBinding>()  {

    /**
     * Created on first use in setUpView; it only ever receives the entries after the top three.
     */
    private val itemAdapter: ItemAdapter by lazy { ItemAdapter() }
    /**
     * The initial 2 is replaced in setUpView by the argument, which defaults to 1; isRank2 and
     * refresh both read this field.
     */
    private var rankId = 2
    /**
     * Holds at most one listener; setOnLoadComplete replaces any earlier one.
     */
    private var onLoadComplete: OnLoadComplete?=null;
    override fun observeState() {
    }

    override fun setUpListener() {
    }

    override fun setUpView() {
        // Falls back to 1 both when the key is missing and when there is no arguments bundle, so a
        // fragment built without getInstance shows rankId 1.
        rankId = arguments?.getInt("rankId", 1) ?: 1
        binding.rvRankList.adapter = itemAdapter
        getSeasonRankListServer(rankId)
        itemAdapter.setRankId(rankId)
    }
    /**
     * True only for rankId 2; decides between star widgets and the plain value text in the podium
     * and the bottom bar.
     */
    private val isRank2 get() = rankId == 2

    /**
     * 获取赛季排行榜
     */
    private fun getSeasonRankListServer(rankId: Int) {
        // Tied to the fragment lifecycle, so the request and the UI updates stop with it; each
        // call starts an independent request.
        lifecycleScope.launch {
            val call = YueWanService.create().getSeasonRankListServer(rankId)
            // Every path below ends in a Result, so the UI step after it never sees an exception
            // from the network layer.
            val result: Result<SeasonRankResp?> = try {
                val maxAttempts = 3
                val initialDelay = 100L
                // 失败时按次数平方退避重试，429 时参考 Retry-After
                val response: Response<BaseResp<SeasonRankResp>> = run retry@{
                    for (attempt in 0 until maxAttempts) {
                        // Quadratic backoff: attempt 0 waits 0 ms and attempt 1 waits 100 ms;
                        // attempt 2 is the last and rethrows instead of waiting, so at most two
                        // waits happen.
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so later attempts run a
                            // clone of the same request.
                            val current = if (call.isExecuted) call.clone() else call
                            val awaited = current.awaitResponse()
                            // Only 429 becomes an exception here so the catch can choose to retry;
                            // other non-success codes are returned and handled below.
                            if (awaited.code() == 429) throw HttpException(awaited)
                            return@retry awaited
                        } catch (e: Exception) {
                            // Only HTTP 429 and IOException are retried, and never on the last
                            // attempt.
                            if (attempt == maxAttempts - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                throw e
                            }
                            if (e is HttpException) {
                                // The header is read only for 429 failures; a missing, empty or
                                // non-numeric value keeps the quadratic delay.
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value plus 10 is used as milliseconds with a
                                        // floor of 100: "2" gives 12, raised to 100, while "500"
                                        // gives 510.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    // Reached only if the loop runs no iterations, since the last attempt always
                    // returns or rethrows; it also gives the run block a Response type with no
                    // fallback value.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    // An HTTP success whose body code is 0 yields the data; any other body code
                    // becomes a Failure carrying the server's code and message.
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here and is caught just below, ending as a Failure.
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(null, resp.code, resp.message))
                        }
                    } else {
                        // Non-success codes other than 429 arrive here, wrapped in NetAppException
                        // like every other failure.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Catches what the retry loop rethrows: non-retryable errors and the error from
                // the final attempt.
                Failure(NetAppException(e))
            }
            // A Failure, or a Success with null data, changes nothing on screen, so the previous
            // load's content stays.
            if (result is Success) {
                val curData = result.get()
                if (curData != null) {
                    // A null or empty list shows the empty state and skips both the podium and the
                    // bottom bar updates.
                    if (curData.rankList.isNullOrEmpty()) {
                        isEmptyLayout(true)
                    } else {
                        // Must run before updateSeasonRankUi, which may hide rvRankList again when
                        // there are three or fewer entries.
                        isEmptyLayout(false)
                        updateSeasonRankUi(rankId, curData)
                        updateSeasonRankMineUi(curData.userInfo)
                    }
                }
            }
            // Runs after success and failure alike, so the listener hears about every request that
            // finishes.
            onLoadComplete?.onLoadComplete()
        }
    }

    /**
     * 无数据
     */
    fun isEmptyLayout(isEmptyLayout: Boolean){
        // true hides every podium part, the list and the bottom bar and shows only llEmpty; false
        // restores them all and hides llEmpty.
        if (isEmptyLayout) {
            binding.apply {
                ivOne.visibility = View.GONE
                ivTwo.visibility = View.GONE
                ivThree.visibility = View.GONE
                ivRankTwo.visibility = View.GONE
                ivRankOne.visibility = View.GONE
                ivRankThree.visibility = View.GONE
                llOneStar.visibility = View.GONE
                llTowStr.visibility = View.GONE
                llThreeStar.visibility = View.GONE
                rlAvatarTwo.visibility = View.GONE
                rlAvatarOne.visibility = View.GONE
                rlAvatarThree.visibility = View.GONE
                rvRankList.visibility = View.GONE
                llBottom.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                ivOne.visibility = View.VISIBLE
                ivTwo.visibility = View.VISIBLE
                ivThree.visibility = View.VISIBLE
                ivRankTwo.visibility = View.VISIBLE
                ivRankOne.visibility = View.VISIBLE
                ivRankThree.visibility = View.VISIBLE
                llOneStar.visibility = View.VISIBLE
                llTowStr.visibility = View.VISIBLE
                llThreeStar.visibility = View.VISIBLE
                rlAvatarTwo.visibility = View.VISIBLE
                rlAvatarOne.visibility = View.VISIBLE
                rlAvatarThree.visibility = View.VISIBLE
                rvRankList.visibility = View.VISIBLE
                llBottom.visibility = View.VISIBLE
                llEmpty.visibility = View.GONE
            }
        }
    }

    /**
     *  底部状态数据设置
     */
    fun updateSeasonRankMineUi(userinfo: SeasonItemInfo?) {
        binding.apply {
            if (userinfo != null) {
                // An inRank of 0 shows the not-ranked label in place of the rank number.
                if (userinfo.inRank==0) {
                    tvBottomNum.text = "未上榜"
                }else {
                    tvBottomNum.text = userinfo.rank.toString()
                }

                loadCropRectImg(ivBottomItemAvatar, userinfo.headImg, R.color.bg_999999)
                tvBottomUserName.text = userinfo.userNick
                loadCropRectImg(ivBottomRankLevel, userinfo.rankIcon, com.brarofen.android.R.color.base_transparent)
                tvBottomRankLevelName.visibility = View.VISIBLE
                tvBottomRankLevelName.text = userinfo.levelName
                // For rankId 2 the star row shows only when starSlot is positive; other boards
                // show value in the same row with the star widget hidden.
                if (isRank2) {
                    if (userinfo.starSlot > 0) {
                        llBottomRankStar.visibility = View.VISIBLE
                        // starSlot sets the widget's total and fiveStar its active count.
                        rankBottomStar.count = userinfo.starSlot
                        rankBottomStar.activeCount = userinfo.fiveStar

                        // A non-negative starCount adds a multiplier label, e.g. 3 gives "x3"; a
                        // negative one hides the label.
                        if (userinfo.starCount>=0){
                            tvBottomRankStarNum.visibility=View.VISIBLE
                            tvBottomRankStarNum.text = "x" + userinfo.starCount
                        } else {
                            tvBottomRankStarNum.visibility = View.GONE
                        }

                    } else {
                        llBottomRankStar.visibility = View.GONE
                    }

                } else {
                    llBottomRankStar.visibility = View.VISIBLE
                    rankBottomStar.visibility = View.GONE
                    tvBottomRankStarNum.visibility=View.VISIBLE
                    tvBottomRankStarNum.text = userinfo.value
                }
            } else {
                // A null userInfo resets the bar: not-ranked label, placeholder images, empty
                // name, and the level and star rows hidden.
                tvBottomNum.text = "未上榜"
                loadCropRectImg(ivBottomItemAvatar, null, R.color.bg_999999)
                tvBottomUserName.text = ""
                loadCropRectImg(ivBottomRankLevel, null, com.brarofen.android.R.color.base_transparent)
                tvBottomRankLevelName.visibility = View.GONE
                llBottomRankStar.visibility = View.GONE
            }
        }
    }


    /**
     * 上分3个人 不足 一人，二人
     */
    fun updateSeasonRankUi(rankId: Int, curData: SeasonRankResp) {

        // getOrNull leaves missing places null, so a list of one or two entries still fills the
        // podium, with placeholders for the rest.
        val itemOne = curData.rankList?.getOrNull(0)
        val itemTwo = curData.rankList?.getOrNull(1)
        val itemThird = curData.rankList?.getOrNull(2)

        binding.apply {
            // 1.
            if (itemOne != null) {
                loadCropRectImg(ivRankOneAvatar, itemOne.headImg, R.color.bg_999999)
                tvRankOneUserName.text = itemOne.userNick
                loadCropRectImg(ivRankOneAvatarLevel, itemOne.rankIcon)
                tvRankOneAvatarLevelName.visibility = View.VISIBLE
                tvRankOneAvatarLevelName.text = itemOne.levelName

                // With a non-negative starCount the widget shows one active star plus a label,
                // e.g. 12 gives one star and "x12"; otherwise it shows starSlot stars with
                // fiveStar active and no label.
                if (isRank2) {
                    ivRankStarOne.visibility = View.VISIBLE
                    if(itemOne.starCount>=0){
                        ivRankStarOne.count = 1
                        ivRankStarOne.activeCount = 1
                        tvRankStarOneNum.visibility = View.VISIBLE
                        tvRankStarOneNum.text = "x" + itemOne.starCount
                    }else{
                        tvRankStarOneNum.visibility=View.GONE
                        ivRankStarOne.count = itemOne.starSlot
                        ivRankStarOne.activeCount = itemOne.fiveStar
                    }

                } else {
                    // Other boards hide the star widget and show the entry's value text instead.
                    ivRankStarOne.visibility = View.GONE
                    tvRankStarOneNum.visibility = View.VISIBLE
                    tvRankStarOneNum.text = itemOne.value
                }
            } else {
                // An empty place gets the placeholder avatar and the waiting text, with level
                // name, label and stars hidden.
                loadCropRectImg(ivRankOneAvatar, null, R.color.bg_999999)
                tvRankOneUserName.text = "虚位以待"
                loadCropRectImg(ivRankOneAvatarLevel, null, com.brarofen.android.R.color.base_transparent)
                tvRankOneAvatarLevelName.visibility = View.GONE
                tvRankStarOneNum.visibility = View.GONE
                ivRankStarOne.visibility = View.GONE
            }

            // 2.
            if (itemTwo != null) {
                // Second place follows the same rules as first place, including the placeholder
                // when absent.
                loadCropRectImg(ivRankTwoAvatar, itemTwo.headImg, R.color.bg_999999)
                tvRankTwoUserName.text = itemTwo.userNick
                loadCropRectImg(ivRankTwoAvatarLevel, itemTwo.rankIcon, com.brarofen.android.R.color.base_transparent)
                tvRankTwoAvatarLevelName.visibility = View.VISIBLE
                tvRankTwoAvatarLevelName.text = itemTwo.levelName
                if (isRank2) {
                    ivRankStarTwo.visibility = View.VISIBLE
                    if(itemTwo.starCount>=0){
                        ivRankStarTwo.count = 1
                        ivRankStarTwo.activeCount = 1
                        tvRankStarTwoNum.visibility = View.VISIBLE
                        tvRankStarTwoNum.text = "x" + itemTwo.starCount
                    }else{
                        tvRankStarTwoNum.visibility=View.GONE
                        ivRankStarTwo.count = itemTwo.starSlot
                        ivRankStarTwo.activeCount = itemTwo.fiveStar
                    }
                } else {
                    ivRankStarTwo.visibility = View.GONE
                    tvRankStarTwoNum.visibility = View.VISIBLE
                    tvRankStarTwoNum.text = itemTwo.value
                }
            } else {
                loadCropRectImg(ivRankTwoAvatar, null, R.color.bg_999999)
                tvRankTwoUserName.text = "虚位以待"
                loadCropRectImg(ivRankTwoAvatarLevel, null, com.brarofen.android.R.color.base_transparent)
                tvRankTwoAvatarLevelName.visibility = View.GONE
                tvRankStarTwoNum.visibility = View.GONE
                ivRankStarTwo.visibility = View.GONE
            }

            // 3.
            if (itemThird != null) {
                // Third place follows the same rules as first and second place.
                loadCropRectImg(ivRankThreeAvatar, itemThird.headImg, R.color.bg_999999)
                tvRankThreeUserName.text = itemThird.userNick
                loadCropRectImg(ivRankThreeAvatarLevel, itemThird.rankIcon, com.brarofen.android.R.color.base_transparent)
                tvRankThreeAvatarLevelName.visibility = View.VISIBLE
                tvRankThreeAvatarLevelName.text = itemThird.levelName
                if (isRank2) {
                    ivRankStarThree.visibility = View.VISIBLE
                    if(itemThird.starCount>=0){
                        ivRankStarThree.count = 1
                        ivRankStarThree.activeCount = 1
                        tvRankStarThreeNum.visibility = View.VISIBLE
                        tvRankStarThreeNum.text = "x" + itemThird.starCount
                    }else{
                        tvRankStarThreeNum.visibility=View.GONE
                        ivRankStarThree.count = itemThird.starSlot
                        ivRankStarThree.activeCount = itemThird.fiveStar
                    }
                } else {
                    ivRankStarThree.visibility = View.GONE
                    tvRankStarThreeNum.visibility = View.VISIBLE
                    tvRankStarThreeNum.text = itemThird.value
                }
            } else {
                loadCropRectImg(ivRankThreeAvatar, null, R.color.bg_999999)
                tvRankThreeUserName.text = "虚位以待"
                loadCropRectImg(ivRankThreeAvatarLevel, null, com.brarofen.android.R.color.base_transparent)
                tvRankThreeAvatarLevelName.visibility = View.GONE
                tvRankStarThreeNum.visibility = View.GONE
                ivRankStarThree.visibility = View.GONE
            }

            // 排行榜列表数据
            val restList = curData.rankList?.drop(3)
            // drop(3) removes the podium entries: five entries leave two for the adapter, while
            // three or fewer leave nothing and the list is hidden.
            if (restList != null && restList.isNotEmpty()) {
                binding.rvRankList.visibility = View.VISIBLE
                itemAdapter.setList(restList)
            } else {
                binding.rvRankList.visibility = View.GONE
            }
        }
    }
    /**
     * Reuses the rankId read in setUpView and launches a new request alongside any still running.
     */
    fun refresh() {
        getSeasonRankListServer(rankId)
    }
    fun setOnLoadComplete(onLoadComplete :OnLoadComplete){
        this.onLoadComplete=onLoadComplete
    }
    companion object {
        /**
         * Stores rankId in the arguments bundle, which the framework restores when it recreates
         * the fragment, so setUpView can read it again.
         */
        fun getInstance(rankId: Int): Fragment {
            val fragment = SeasonChildRankServerFragment()
            val args = Bundle()
            args.putInt("rankId", rankId)
            fragment.arguments = args
            return fragment
        }
    }
}
