/*
 * Screen that loads a set of quick-game types once on setup and lets the user start a game from
 * three entry buttons. setUpView starts getWolfHomeEijiPage, which requests the data in
 * lifecycleScope with one possible retry and stores a successful result in wolfHomeData. Each
 * button reads that field, picks the last game type with its own roomType and passes it to
 * clickNewQuickGame. That method reports the action, honours a lock message and then hands off to
 * the chat room service by one of two join paths. Until the request succeeds, the buttons do
 * nothing.
 */
package com.brarofen.yuewan.ui.activity

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.databinding.ActivityYjGameBinding
import com.brarofen.yuewan.entity.WolfGameTypeItem
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.service.WolfCallApiService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException
import kotlin.ranges.coerceAtLeast

class YJGameActivity : BaseBindingActivity<ActivityYjGameBinding>() {

    /**
     * Stays null when the request fails, so every entry click is then a no-op.
     */
    private var wolfHomeData: WolfHomeData? = null

    override fun setUpView() {
        setCurrentBarType(3)
        getWolfHomeEijiPage()
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSixEntry.setOnClickListener {
            wolfHomeData?.homeItemGameTypes?.also {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                // If several entries share roomType 2, the last one wins; the list must also hold
                // at least two entries.
                val sixRoom = it.lastOrNull { it.roomType == 2 }
                if (it.size > 1 && sixRoom != null) {
                    clickNewQuickGame(sixRoom)
                }
            }

        }
        binding.ivNineEntry.setOnClickListener {
            wolfHomeData?.homeItemGameTypes?.also {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                val nineRoom = it.lastOrNull { it.roomType == 1 }
                // Only needs a non-empty list, unlike the other two buttons, which need at least
                // two or three entries.
                if (it.isNotEmpty() && nineRoom != null) {
                    clickNewQuickGame(nineRoom)
                }
            }

        }
        binding.tvTwelveEntry.setOnClickListener {
            wolfHomeData?.apply {
                this.homeItemGameTypes?.also {
                    HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                    val tenRoom = it.lastOrNull { it.roomType == 4 }
                    // Needs at least three entries besides a roomType 4 match.
                    if (it.size > 2 && tenRoom != null) {
                        clickNewQuickGame(tenRoom)
                    }
                }
            }
        }
    }

    override fun observeState() {

    }

    /**
     * 记录数据
     *
     */
    fun addReport(action: String, cid: String = "") {
        // Nothing is sent when reporting is not allowed, and any exception from reporting is
        // printed and swallowed so a click never fails on it.
        if (ReportUtils.isAppCanReport()) {
            try {
                val eventVaribals: MutableMap<String, String> = HashMap()
                eventVaribals["action"] = action
                if (!TextUtils.isEmpty(cid)) {
                    eventVaribals["cid"] = cid
                }
                ReportEvenUtils.reportEven(eventVaribals)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun clickNewQuickGame(item: WolfGameTypeItem) {
        addReport(item.gameType.toString())
        var playLimit = item.playLimit
        // Blocks only when lock is non-zero and lockToast has text; a null playLimit gives a null
        // lockToast and passes, as does a lock with no message.
        if (playLimit?.lock != 0 && !playLimit?.lockToast.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast(playLimit?.lockToast)
            return
        }
        // Both paths send the same data: -1 for the first two ids, the game and room types,
        // gameArea as a string and entrance type 33.
        if (AppUtil.isNewJoinGame()) {
            ARouterUtil.navigationChatRoomService()?.run {
                this.joinGame(
                    this@YJGameActivity,
                    JoinGameBean.configGameEntryParams(-1, -1, item.gameType, item.roomType)
                        .gameArea(item.gameArea.toString())
                        .entranceType(33)
                )
            }
        } else {
            val bean = JoinCocosRoomBean(-1, -1, item.gameType, item.roomType, "")
            bean.gameArea = item.gameArea.toString()
            bean.entrance_type = 33
            // The old path passes the bean as JSON rather than as an object.
            ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(this, GsonUtil.toJson(bean), null, -1, true)
        }
    }

    private fun getWolfHomeEijiPage() {
        lifecycleScope.launch {
            val call = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java).getWolfHomeEijiPage()
            val result: Result<WolfHomeData?> = try {
                // Request with retry: only HTTP 429 and IO errors are retried, honouring Retry-After
                val maxRetries = 1
                // Backoff before a retry is attempt squared times 100 ms; with one retry allowed
                // the only wait is for attempt 0, which is 0 ms.
                val initialDelay = 100L
                var response: Response<BaseResp<WolfHomeData>>? = null
                var attempt = 0
                while (response == null) {
                    if (attempt > maxRetries) {
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call runs only once, so a retry must use a clone.
                        val currentResponse = (if (call.isExecuted) call.clone() else call).awaitResponse()
                        // Turning 429 into an exception sends it through the retry path; other
                        // non-2xx responses leave the loop and become a Failure below.
                        if (currentResponse.code() == 429) throw HttpException(currentResponse)
                        response = currentResponse
                    } catch (e: Exception) {
                        // Rethrows on the last attempt, on any HTTP error other than 429 and on
                        // any non-IO error; the outer catch turns it into a Failure. So at most
                        // two requests are made.
                        if (attempt == maxRetries || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // A Retry-After value that is not a plain number is ignored,
                                    // and the computed backoff is kept. The value is in seconds.
                                    delayMillis = (retryAfter.toLong() * 1000 + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                        attempt++
                    }
                }
                try {
                    // A body code of 0 marks success; any other code becomes a Failure carrying
                    // the server's code and message.
                    if (response.isSuccessful) {
                        // An empty body throws here and is caught below as a Failure.
                        val body = response.body()!!
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(null, body.code, body.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
            // A Failure is dropped without a message, and the previous wolfHomeData is kept.
            when (result) {
                is Failure -> {
                }

                is Success -> {
                    wolfHomeData = result.get()
                }
            }
        }
    }

}
