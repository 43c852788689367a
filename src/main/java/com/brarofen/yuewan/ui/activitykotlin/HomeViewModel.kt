/*
 * Holds the home screen's network checks and saves their results to MMKV storage or AppUtil for
 * later reads. checkHomeResourceInfo compares the server's home background list with the entries
 * stored under "DOWNLOAD_INFO_KEY". It queues a WorkManager download for new items, deletes
 * folders and entries for removed ones, and then picks a random background id. Every request goes
 * through safeApiCall, which turns each response or exception into Success or Failure, and through
 * executeWithRetry, which reruns 429 and IO errors.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.HomeBgThemeItemRes
import com.brarofen.yuewan.service.WolfCallApiService
import com.brarofen.yuewan.utils.homebg.HomeBgThemeDownloadWorker
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Has no fields of its own; each public method launches a coroutine in viewModelScope, so
 * unfinished work is cancelled when the ViewModel is cleared.
 */
class HomeViewModel : ViewModel() {

    /**
     * Draws from size + 1 outcomes, so "0_noSupport" can win even when items exist. With 3 items,
     * indices 0–2 store that element and index 3 stores "0_noSupport", a 1-in-4 chance.
     */
    private fun nextRandomHomeBg(downloadAvailableItem: Set<String>) {
        if (downloadAvailableItem.isNotEmpty()) {
            val randomBgId = Random.nextInt(downloadAvailableItem.size + 1)
            if (randomBgId in 0..downloadAvailableItem.size - 1) {
                MmkvConfigUtils.getInstance().writeString(
                    "random_bg_id",
                    downloadAvailableItem.elementAt(randomBgId)
                )
            } else {
                MmkvConfigUtils.getInstance().writeString("random_bg_id", "0_noSupport")
            }
        } else {
            MmkvConfigUtils.getInstance().writeString("random_bg_id", "0_noSupport")
        }
    }

    /**
     * Fetches the loading theme for the fixed id "90000" and stores its id, url and md5 under keys
     * ending in that id. A Failure or null data leaves the stored values untouched.
     */
    fun preloadUnityLoading() {
        viewModelScope.launch {
            val bean =
                safeApiCall { WolfCallApiService.create().preloadUnityThemeLoading("90000") }
            when (bean) {
                is Failure -> {}
                is Success -> {
                    val loading = bean.get()
                    if (loading != null) {
                        MmkvConfigUtils.getInstance().writeInt("loadThemeId_90000", loading.loadThemeId)
                        MmkvConfigUtils.getInstance().writeString("loadThemeUrl_90000", loading.loadThemeUrl)
                        MmkvConfigUtils.getInstance().writeString("loadThemeMd5_90000", loading.loadThemeMd5)
                    }
                }
            }
        }
    }

    /**
     * Stores the server's examine flag, falling back to 0 when the request fails.
     */
    fun checkWolfServerExamine() {
        viewModelScope.launch {
            val itemCheckExamine =
                safeApiCall { WolfCallApiService.create().checkWolfServerExamine() }
            when (itemCheckExamine) {
                is Failure -> {
                    AppUtil.examine = 0
                }
                is Success -> {
                    val bean = itemCheckExamine.get()
                    // A successful response with null data also sets the flag to 0, so every
                    // completed call overwrites it.
                    if (bean != null) {
                        AppUtil.examine = bean.examine
                    }else{
                        AppUtil.examine = 0
                    }
                }
            }
        }
    }

    fun checkHomeResourceInfo() {
        try {
            // Runs on the IO dispatcher because the branches below read storage and delete files.
            viewModelScope.launch(Dispatchers.IO) {
                val homeBgResourcesDto =
                    safeApiCall { WolfCallApiService.create().homeResourcesInfo() }
                when (homeBgResourcesDto) {
                    is Failure -> {
                        // Without server data the pick falls back to whatever was downloaded
                        // before.
                        val localDownloadList =
                            MmkvConfigUtils.getInstance().readStringSet("DOWNLOAD_INFO_KEY")
                        nextRandomHomeBg(localDownloadList)
                    }
                    is Success -> {
                        val itemData = homeBgResourcesDto.get()
                        if (itemData != null && itemData.homeBgResources != null) {
                            val serverDownloadList = itemData.homeBgResources!!.resources
                            val localDownloadList =
                                MmkvConfigUtils.getInstance().readStringSet("DOWNLOAD_INFO_KEY")
                            // A present but null or empty resource list skips the diff, so local
                            // files and entries stay and only a new random pick is made.
                            if (!serverDownloadList.isNullOrEmpty()) {
                                //本地还一个都没有下载过
                                if (localDownloadList.isEmpty()) {
                                    startDownloadHomeBgRes(serverDownloadList)
                                } else {
                                    //区分出新增的，下载。  删除带下线的
                                    val localItemRegionList = localDownloadList.map { it.split("_")[1] }
                                    val serverItemRegionList = serverDownloadList.map { it.md5 }
                                    val unionList = localItemRegionList.union(serverItemRegionList)
                                    // Holds md5 values that the server has and local storage
                                    // lacks. With local {a, b} and server {b, c}, the union is {a,
                                    // b, c} and this gives {c}.
                                    val addList = unionList.subtract(localItemRegionList)
                                    if (addList.isNotEmpty()) {
                                        val filter =
                                            serverDownloadList.filter { serverItem -> addList.contains(serverItem.md5) }
                                        startDownloadHomeBgRes(filter)
                                    }

                                    // Holds local md5 values the server no longer lists. In the
                                    // same example this gives {a}, whose folder and stored entry
                                    // are removed.
                                    val delList = unionList.subtract(serverItemRegionList)
                                    if (delList.isNotEmpty()) {
                                        val filter =
                                            localDownloadList.filter { serverItem -> delList.contains(serverItem.split("_")[1]) }
                                        //清除已下载的文件资源，以及保存在的sp本地下载可用数据
                                        val file = File(
                                            AppContext.mAppContext.getExternalFilesDir(
                                                Environment.DIRECTORY_DOWNLOADS
                                            ), "home_bg_theme_file"
                                        )
                                        filter.forEach {
                                            // Each folder is named after the full stored entry,
                                            // not just its md5 part.
                                            val dirPath = file.absolutePath + "/" + it
                                            FileUtil.deleteDir(dirPath)
                                            MmkvConfigUtils.getInstance()
                                                .removeStringSet("DOWNLOAD_INFO_KEY", it)
                                        }
                                    }
                                }
                            }
                            // Picks from the set read again after this pass, so items just queued for
                            // download are not candidates yet.
                            nextRandomHomeBg(MmkvConfigUtils.getInstance().readStringSet("DOWNLOAD_INFO_KEY"))
                        } else {
                            //清除已下载的文件资源，以及保存在的sp本地下载可用数据
                            val downloadPath =
                                AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            File(downloadPath, "home_bg_theme_file").deleteRecursively()
                            MmkvConfigUtils.getInstance().removeValueForKey("DOWNLOAD_INFO_KEY")
                            val localDownloadList =
                                MmkvConfigUtils.getInstance().readStringSet("DOWNLOAD_INFO_KEY")
                            // Picks from the set read after the key was removed; an empty set
                            // makes nextRandomHomeBg store "0_noSupport".
                            nextRandomHomeBg(localDownloadList)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Passes the items to the worker as JSON under "DOWNLOAD_DATA". Each call enqueues a separate
     * request that runs only on a connected network and retries with linear backoff starting at 10
     * seconds.
     */
    private fun startDownloadHomeBgRes(downloadListInfo: List<HomeBgThemeItemRes>) {
        val inputData = Data.Builder().putString(
            "DOWNLOAD_DATA",
            GsonUtil.toJson(downloadListInfo)
        ).build()

        //necessary 配置网络，必须在网络状态链接时候才执行
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest =
            OneTimeWorkRequest.Builder(HomeBgThemeDownloadWorker::class.java).setInputData(
                inputData
            )
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build()
        WorkManager.getInstance(AppContext.mAppContext).enqueue(workRequest)
    }
}

// Runs the call, wraps the response body into a Result; any error becomes a Failure.
private suspend inline fun <T> safeApiCall(apiCall: () -> Call<BaseResp<T>>): Result<T> {
    // The call is built outside the try, so an exception thrown while creating it reaches the
    // caller rather than becoming a Failure.
    val call = apiCall()
    return try {
        val response = executeWithRetry(call)
        // Exceptions raised while reading the response, such as the forced non-null body being
        // absent, also become a Failure.
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                val body = response.body()!!
                // A code of 0 means success even when data is null, which is why callers check the
                // value from get() for null.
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
}

// Retries on HTTP 429 or IO errors, honouring a Retry-After header when present.
private suspend fun <T> executeWithRetry(
    call: Call<T>,
    maxRetries: Int = 1,
    initialDelay: Long = 100L
): Response<T> {
    // With the default maxRetries of 1 the loop runs once and any exception is rethrown, so no
    // retry happens unless a larger value is passed.
    for (attempt in 0 until maxRetries) {
        // The delay grows with the square of the attempt: 0 ms after attempt 0, 100 ms after
        // attempt 1, 400 ms after attempt 2, with the default initialDelay.
        var delayTime = attempt * attempt * initialDelay
        try {
            // A Retrofit Call can run only once, so later attempts use a fresh clone.
            val currentCall = if (call.isExecuted) call.clone() else call
            return currentCall.awaitResponse()
        } catch (e: Exception) {
            // Only HTTP 429 and IO errors are retried; any other exception is thrown at once.
            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
            if (attempt == maxRetries - 1 || !retryable) {
                throw e
            }
            if (e is HttpException) {
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        // A header of "500" gives a delay of 510 ms, and "3" gives 13, raised to
                        // the 100 ms minimum. A non-numeric value keeps the quadratic delay.
                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                    } catch (_: NumberFormatException) {
                    }
                }
            }
            delay(delayTime)
        }
    }
    // Reached only when maxRetries is 0 or less, since otherwise the last attempt either returns
    // or rethrows.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}
