/*
 * Supplies the home screen with its data and chooses its background. getHomePage starts a request
 * on viewModelScope, and getNewWolfHomeData does the network work on the IO dispatcher. The result
 * then goes to wolfHomeData and leftBtnData, or the error goes to failureLiveData. The three
 * private fetch methods share one pattern: they execute a Retrofit call and turn HTTP errors,
 * non-zero body codes and thrown exceptions into Failure wrapping NetAppException, returning
 * Success with the body data otherwise. getHomeBg is synchronous; it turns a key stored in MMKV
 * into a background type and file paths, and may start a background job that extracts a video
 * cover frame.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.os.Environment
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.yuewan.entity.HomeBgResItem
import com.brarofen.yuewan.entity.MainTaskInfo
import com.brarofen.yuewan.entity.NewWolfHomeData
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.service.WolfCallApiService
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.utils.homebg.HomeBgResType
import com.brarofen.yuewan.utils.homebg.HomeBgThemeDownloadWorker
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 狼人杀首页 ViewModel
 */
class NewHomeFragmentViewModel : ViewModel(){

    // 左侧按钮数据
    private val _leftBtnData = MutableStateFlow<List<WolfHomeButton>>(emptyList())
    /**
     * Starts as an empty list and is replaced on each successful load; when the response has no
     * buttons or no left list, it becomes an empty list rather than null.
     */
    val leftBtnData: StateFlow<List<WolfHomeButton>> = _leftBtnData.asStateFlow()

    /**
     * Has no initial value, so observers receive nothing until the first successful getHomePage.
     */
    private val _wolfHomeData = MutableLiveData<NewWolfHomeData>()
    val wolfHomeData: LiveData<NewWolfHomeData> = _wolfHomeData

    /**
     * Set on every failed getHomePage, after any toast, so observers can react even when a message
     * was already shown.
     */
    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveDataLiveData

    // 请求首页数据
    fun getHomePage(){
        // viewModelScope runs on the main dispatcher, so the value assignments below happen on the
        // main thread; the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when (val result = getNewWolfHomeData()) {
                is Success -> {
                    val item = result.get()
                    // Published before the left buttons are extracted, so a wolfHomeData observer
                    // may run before leftBtnData changes.
                    _wolfHomeData.value = item
                    // 提取左侧按钮
                    _leftBtnData.value = item.buttons?.left ?: emptyList()
                }
                is Failure -> {
                    val err = result.exception
                    if (err is NetAppException) {
                        // Shows the server message when present, otherwise the fixed fallback
                        // text.
                        BaseToastUtils.show(err.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = err
                }
            }
        }
    }

    /**
     * 获取主任务信息
     */
    fun getMainTaskInfo() {
        // Runs the fetch on viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            getMainTaskData()
        }
    }

    /**
     * Executes the home-data call and maps the outcome to Result: a 2xx response with body code 0
     * gives Success(data), and a non-zero code, a non-2xx status or any exception gives
     * Failure(NetAppException).
     */
    private suspend fun getNewWolfHomeData(): Result<NewWolfHomeData> = withContext(Dispatchers.IO) {
        val service = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java)
        // Only builds the Call; nothing is sent until awaitResponse below.
        val call = service.getNewWolfHomeData()

        try {
            val maxAttempts = 1  // 最大尝试次数
            val baseDelay = 100L // 基础延迟（毫秒）
            val response = run retry@{
                for (attempt in 0 until maxAttempts) {
                    // Grows quadratically with the attempt index, for example attempt 2 gives 2 *
                    // 2 * 100 = 400 ms before that attempt's retry.
                    var delayMs = attempt * attempt * baseDelay
                    try {
                        // 已执行过的请求需要克隆后才能再次执行
                        val current = if (call.isExecuted) call.clone() else call
                        // Suspends until the response arrives and returns it as the value of the
                        // whole run block, leaving the loop.
                        return@retry current.awaitResponse()
                    } catch (e: Exception) {
                        // Rethrows on the last attempt, on any HTTP status other than 429, and on
                        // any non-HTTP exception that is not an IOException; only 429 and I/O
                        // errors before the last attempt reach the delay.
                        if (attempt == maxAttempts - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            // A numeric Retry-After header replaces the computed delay; a
                            // non-numeric one is ignored and the quadratic delay stays.
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // For example, a header of 250 gives 260 ms, while 3 gives 13,
                                    // which is raised to the 100 ms floor.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                // Reached only when the loop ends without returning or throwing, such as when
                // maxAttempts is zero.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A missing body throws here; the catch below turns that into Failure.
                    val body = response.body()!!
                    // Code 0 is the only success value in the body; any other code carries the
                    // server code and message into the failure.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    // Non-2xx statuses become a Failure wrapping an HttpException that holds the
                    // response.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            // Catches whatever the attempt loop rethrows, so callers receive Failure instead of an
            // exception.
            Failure(NetAppException(e))
        }
    }

    /**
     * Same request and mapping steps as getNewWolfHomeData, applied to the getWolfHomeEijiPage
     * call and typed as WolfHomeData.
     */
    private suspend fun getHomePageEijiData(): Result<WolfHomeData> = withContext(Dispatchers.IO) {
        val service = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java)
        val call = service.getWolfHomeEijiPage()

        try {
            val maxAttempts = 1  // 最大尝试次数
            val baseDelay = 100L // 基础延迟（毫秒）
            val response = run retry@{
                for (attempt in 0 until maxAttempts) {
                    var delayMs = attempt * attempt * baseDelay
                    try {
                        // 已执行过的请求需要克隆后才能再次执行
                        val current = if (call.isExecuted) call.clone() else call
                        return@retry current.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == maxAttempts - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val body = response.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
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
    }

    /**
     * Same request and mapping steps as getNewWolfHomeData, using YueWanService.getMainTaskInfo
     * and typed as MainTaskInfo.
     */
    private suspend fun getMainTaskData(): Result<MainTaskInfo> = withContext(Dispatchers.IO) {
        val service = CommonServiceFactory.getInstance().createCommonService(YueWanService::class.java)
        val call = service.getMainTaskInfo()

        try {
            val maxAttempts = 1  // 最大尝试次数
            val baseDelay = 100L // 基础延迟（毫秒）
            val response = run retry@{
                for (attempt in 0 until maxAttempts) {
                    var delayMs = attempt * attempt * baseDelay
                    try {
                        // 已执行过的请求需要克隆后才能再次执行
                        val current = if (call.isExecuted) call.clone() else call
                        return@retry current.awaitResponse()
                    } catch (e: Exception) {
                        if (attempt == maxAttempts - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val body = response.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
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
    }

    /**
     * 获取首页背景资源
     */
    fun getHomeBg(): HomeBgResItem {
        // The stored key names both the theme folder and, by its part before the first underscore,
        // the background type.
        val randomKey = MmkvConfigUtils.getInstance().readString("random_bg_id")
        if (randomKey.isNullOrEmpty()){
            return HomeBgResItem(HomeBgResType.UNSUPPORTED)
        } else {
            // For example, a key of 2_abc gives ordinal 2; a prefix that is not an integer makes
            // toInt throw, and this method does not catch it.
            val resType = randomKey.split("_")[0].toInt()
            // Ordinal 0 is treated as unsupported before any lookup.
            if (resType == 0) {
                return HomeBgResItem(HomeBgResType.UNSUPPORTED)
            }
            // Ordinals outside the enum range return null and fall back to UNSUPPORTED.
            val type = getEnumByOrdinal<HomeBgResType>(resType) ?: HomeBgResType.UNSUPPORTED
            // Each theme lives in its own folder named by the full key under the app's external
            // downloads directory.
            val configPath = File(
                AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "home_bg_theme_file/$randomKey"
            )
            // These paths are built for every type but used only by the two video branches.
            val videoCoverPath = configPath.absolutePath + "/bottom.mp4"
            val coverImagePath = configPath.absolutePath + "/bottomVideoCover.jpg"
            return when(type){
                HomeBgResType.VIDEO -> {
                    // The cover check runs asynchronously, so the returned item can point at a
                    // cover image that is still being written.
                    checkVideoCoverIsExist(videoCoverPath, coverImagePath)
                    HomeBgResItem(
                        type,
                        "",
                        videoCoverPath,
                        coverImagePath
                    )
                }
                // Image-only backgrounds use bottom.png and leave the video fields at their
                // defaults.
                HomeBgResType.IMAGE -> {
                    HomeBgResItem(
                        type,
                        configPath.absolutePath + "/bottom.png"
                    )
                }
                // Adds top.svga as an overlay on the video background.
                HomeBgResType.SVGA_PLUS_VIDEO -> {
                    checkVideoCoverIsExist(videoCoverPath, coverImagePath)
                    HomeBgResItem(
                        type,
                        "",
                        videoCoverPath,
                        coverImagePath,
                        configPath.absolutePath + "/top.svga"
                    )
                }
                // Passes empty strings for both video paths so that the overlay lands in the fifth
                // argument.
                HomeBgResType.IMAGE_PLUS_SVGA -> {
                    HomeBgResItem(
                        type,
                        configPath.absolutePath + "/bottom.png",
                        "",
                        "",
                        configPath.absolutePath + "/top.svga"
                    )
                }
                // Returned with no paths, so the caller gets only the type.
                HomeBgResType.UNSUPPORTED -> {
                    HomeBgResItem(type)
                }
            }
        }
    }


    /**
     * 检查本地是否存在对应的视频封面图，不存在则解析视频第一帧
     */
    private fun checkVideoCoverIsExist(videoPath: String, videoCoverImgPath: String){
        try {
            // Runs on the IO dispatcher because it checks files and decodes video; it does nothing
            // when the video is absent or a cover already exists.
            viewModelScope.launch(Dispatchers.IO) {
                val videoFile = File(videoPath)
                val coverImgFile = File(videoCoverImgPath)
                if (videoFile.exists() && !coverImgFile.exists()){
                    val uri = videoPath.toUri()
                    // Passes the video path as a Uri and writes the extracted first frame to the
                    // cover file.
                    HomeBgThemeDownloadWorker.saveVideoFirstFrame(AppContext.mAppContext, uri, coverImgFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * reified lets enumValues be read for the type given at the call site, so the method must stay
     * inline.
     */
    inline fun <reified E : Enum<E>> getEnumByOrdinal(ordinalValue: Int): E? {
        val values = enumValues<E>()
        // enumValues lists constants in declaration order, so the index equals the ordinal; for
        // example, with three constants an input of 3 or -1 returns null.
        return if (ordinalValue in values.indices) values.find { it.ordinal == ordinalValue } else null
    }
}
