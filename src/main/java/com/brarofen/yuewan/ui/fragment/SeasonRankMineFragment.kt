/*
 * Shows the signed-in user's season rank on a pull-to-refresh screen and links to the battle
 * panel. On setup and on every pull, the fragment requests the user's season data in a coroutine,
 * retrying a failed call a limited number of times. The response is folded into a Success or
 * Failure. A Success with data fills three optional sections: the rank badge and its stars, the
 * game record statistics, and the season task progress. Either way, the refresh indicator is then
 * stopped.
 */
package com.brarofen.yuewan.ui.fragment

import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.databinding.FragmentSeasonRankMineBinding
import com.brarofen.yuewan.entity.SeasonMineResp
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.GameHotPanelActivity

import java.io.IOException

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.awaitResponse
import retrofit2.Response

class SeasonRankMineFragment : BaseBindingFragment<FragmentSeasonRankMineBinding>() {
    override fun setUpView() {
        // Loads the data as soon as the view is set up, without waiting for a pull.
        getSeasonRankMineServer()
    }

    override fun setUpListener() {
        // Each pull starts a new, independent request through the same path as the first load.
        binding.swipeRefresh.setOnRefreshListener { getSeasonRankMineServer() }
        binding.tvGotoBattle.setOnClickListener {

            activity?.also {
                val intent = Intent(it, GameHotPanelActivity::class.java)
                startActivity(intent)
            }

        }
    }

    override fun observeState() {

    }

    private fun getSeasonRankMineServer() {

        // The coroutine is tied to the fragment's lifecycle, so it is cancelled with it.
        lifecycleScope.launch {
            val call = YueWanService.create().seasonRankMineServer()
            val result: Result<SeasonMineResp?> = try {
                // Retries only on IO errors or HTTP 429, honouring a Retry-After header
                val maxAttempts = 3
                // Before a retry the wait is attempt² × 100 ms: 0 ms after the first failure and
                // 100 ms after the second. The third failure is rethrown without waiting.
                val initialDelay = 100L
                var awaited: Response<BaseResp<SeasonMineResp>>? = null
                for (attempt in 0 until maxAttempts) {
                    var delayMs = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can run only once, so later attempts use a fresh clone
                        // of the same request.
                        val request = if (call.isExecuted) call.clone() else call
                        awaited = request.awaitResponse()
                        // awaitResponse returns normally for any HTTP status, so a 429 is turned
                        // into an exception here to reach the retry logic below.
                        if (awaited.code() == 429) throw HttpException(awaited)
                        break
                    } catch (e: Exception) {
                        // Only HTTP 429 and IOException count as retryable. Any other exception,
                        // including a non-429 HttpException, is rethrown at once.
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        // Rethrown exceptions land in the outer catch, which wraps them in a
                        // Failure.
                        if (attempt == maxAttempts - 1 || !retryable) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Whatever number the header holds is used as milliseconds
                                    // plus 10, with a floor of 100. For example, "500" gives 510.
                                    // A non-numeric value keeps the quadratic delay.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                // Every loop exit either sets awaited and breaks, or throws, so this branch is
                // reached only if that changes.
                val response = awaited ?: throw IllegalStateException("Unknown exception from executeWithRetry")

                // This inner catch turns any exception from reading the body, such as a null body
                // hitting !!, into a Failure instead of a crash.
                try {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        // A code of 0 in the body means success. Any other code becomes a Failure
                        // that carries the server's code and message.
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(null, body.code, body.message))
                        }
                    } else {
                        // A non-2xx status other than a final 429 ends up here with no retry.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }

            // A Failure only stops the indicator, so the screen keeps whatever it showed before.
            when (result) {
                is Failure -> binding.swipeRefresh.finishRefresh()
                is Success -> {
                    // A Success with null data also leaves the existing views untouched.
                    result.get()?.let { updateMineUi(it) }
                    binding.swipeRefresh.finishRefresh()
                }
            }
        }

    }

    private fun updateMineUi(seasonMineResp: SeasonMineResp) {

        // Each section is filled only when it is present. A missing section keeps its previous
        // contents.
        seasonMineResp.userSeasonInfo?.also {
            //设置徽章
            binding.ivC.loadCropRectImg(it.rankIcon, com.brarofen.android.R.color.base_transparent)
            updateTopBadge(it.starSlot, it.fiveStar)
            binding.tvCLevel.text = it.rankName

            binding.tvCLevel.setColor(
                ColorUtils.parseColor(it.outlineColor),
                ColorUtils.parseColor(it.gradualFrom),
                ColorUtils.parseColor(it.gradualTo)
            )

            // A negative starCount hides the whole row. In that case the star text itself is left
            // unchanged.
            if (it.starCount >= 0) {
                binding.llStrongest.visibility = View.VISIBLE
                binding.tvStrongestRankStar.visibility = View.VISIBLE
                binding.tvStrongestRankStar.setText("x" + it.starCount)
            } else {
                binding.llStrongest.visibility = View.GONE
            }
            // tvA is the points earned within the current rank and tvB is the points that rank
            // spans. For example, score 150 with ranks starting at 100 and 200 gives 50 and 100.
            val tvA = it.score - it.curRankBeginScore
            val tvB = it.nextRankBeginScore - it.curRankBeginScore
            val date = "%s/%s"
            val formatArray = arrayOf(tvA, tvB)
            // With the example numbers the label reads "当前段位积分50/100".
            val progressText = String.format("当前段位积分$date", *formatArray)
            binding.tvProgress.text = progressText

            // Counts how many sixths of the rank span have been earned. In the example, 50 / (100
            // / 6) = 3.0.
            val progress = formatArray[0] / (formatArray[1] / 6f)
            var current = 0
            try {
                // Rounds up and clamps to 1..6, so the bar always shows at least one of six
                // segments. With tvA at 0 it still shows one.
                current = min(max(ceil(progress).toInt(), 1), 6)
            } catch (e: Exception) {
            }
            binding.segmentProgressBar.setSegmentCur(current, 6)
        }


        seasonMineResp.gameRecordInfo?.also {
            // A null statistic is shown as "0". The rate fields get a literal percent sign
            // appended.
            binding.tvDetailOneValue.text = String.format("%s", it.count ?: "0")
            binding.tvDetailTwoValue.text = String.format("%s%%", it.winRate ?: "0")
            binding.tvDetailThreeValue.text = String.format("%s", it.mvpCount ?: "0")
            binding.tvDetailFourValue.text = String.format("%s%%", it.aliveRate ?: "0")
            binding.tvDetailFiveValue.text = String.format("%s%%", it.goodWinRate ?: "0")
            binding.tvDetailSixValue.text = String.format("%s%%", it.wolfWinRate ?: "0")
            binding.tvDetailSevenValue.text = String.format("%s%%", it.otherWinRate ?: "0")
            binding.tvDetailEightValue.text = String.format("%s%%", it.voteRightRate ?: "0")
            binding.tvWarDetailText.text = it.seasonName
        }
        seasonMineResp.userSeasonPassportInfo?.also {
            binding.tvPassTaskTxt.text = String.format(
                "赛季任务：%s/%s",
                it.finishTaskCount,
                it.totalTaskCount
            )
            binding.tvPassTaskLevel.text = String.format("Lv.%s", it.level)
            var progress = 0
            try {

                // Gives the percentage of tasks finished, truncated toward zero. For example, 3 of
                // 10 gives 30. If the computation throws, the bar is set to 0.
                progress = (it.finishTaskCount.toFloat() / it.totalTaskCount * 100).toInt()
            } catch (e: Exception) {
            }
            binding.pbPass.setProgress(progress)


        }


    }

    /**
     * Shows the star row for the rank badge. starSlot picks how many star icons appear, and
     * fiveStar is how many of them, from the left, are marked selected.
     */
    private fun updateTopBadge(starSlot: Int, fiveStar: Int) {
        // Only 3 and 5 are handled. Any other starSlot leaves every icon's visibility and
        // selection as it was.
        when (starSlot) {
            // With three slots only the middle icons (two to four) are used, and the outer two are
            // hidden.
            3 -> {
                binding.ivOneStar.visibility = View.GONE
                binding.ivFiveStar.visibility = View.GONE
                binding.ivTwoStar.visibility = View.VISIBLE
                binding.ivThreeStar.visibility = View.VISIBLE
                binding.ivFourStar.visibility = View.VISIBLE

                // A fiveStar outside 1..3 leaves the previous selection in place.
                when (fiveStar) {
                    1 -> {
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = false
                        binding.ivFourStar.isSelected = false

                    }

                    2 -> {
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = true
                        binding.ivFourStar.isSelected = false
                    }

                    3 -> {
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = true
                        binding.ivFourStar.isSelected = true
                    }

                }

            }

            // With five slots all icons are shown, and fiveStar 1..5 selects that many from the
            // left.
            5 -> {
                binding.ivOneStar.visibility = View.VISIBLE
                binding.ivFiveStar.visibility = View.VISIBLE
                binding.ivTwoStar.visibility = View.VISIBLE
                binding.ivThreeStar.visibility = View.VISIBLE
                binding.ivFourStar.visibility = View.VISIBLE

                // A fiveStar outside 1..5, such as 0, does not clear the selection left from an
                // earlier update.
                when (fiveStar) {
                    1 -> {
                        binding.ivOneStar.isSelected = true
                        binding.ivTwoStar.isSelected = false
                        binding.ivThreeStar.isSelected = false
                        binding.ivFourStar.isSelected = false
                        binding.ivFiveStar.isSelected = false
                    }

                    2 -> {
                        binding.ivOneStar.isSelected = true
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = false
                        binding.ivFourStar.isSelected = false
                        binding.ivFiveStar.isSelected = false
                    }

                    3 -> {
                        binding.ivOneStar.isSelected = true
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = true
                        binding.ivFourStar.isSelected = false
                        binding.ivFiveStar.isSelected = false
                    }

                    4 -> {
                        binding.ivOneStar.isSelected = true
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = true
                        binding.ivFourStar.isSelected = true
                        binding.ivFiveStar.isSelected = false
                    }

                    5 -> {
                        binding.ivOneStar.isSelected = true
                        binding.ivTwoStar.isSelected = true
                        binding.ivThreeStar.isSelected = true
                        binding.ivFourStar.isSelected = true
                        binding.ivFiveStar.isSelected = true
                    }

                }
            }


        }

    }
}
