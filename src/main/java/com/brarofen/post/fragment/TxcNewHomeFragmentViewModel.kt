/*
 * A ViewModel that loads home-screen data over the network and reports every outcome as an event
 * on a shared flow. getFirstHomeData starts one coroutine that takes the banner from cache or
 * requests it, then requests index data and then season tags in sequence, merges them, and emits a
 * success or failure event. reqJccIndexFleetData emits fleet-only results for one area tag. Each
 * private suspend helper turns any exception into null, so callers check for null as well as each
 * response's status field.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.HallFleetItem
import com.brarofen.post.bean.HallFleetTagItem
import com.brarofen.post.bean.HallListItemResp
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaTxcHomeBannerBean
import com.brarofen.post.bean.JavaTxcHomeBannerData
import com.brarofen.post.bean.RecHallListItemBean
import com.brarofen.post.utils.TxcHomeDataUtils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class TxcNewHomeFragmentViewModel: ViewModel() {

    /**
     * The default MutableSharedFlow has no replay and no buffer. emit suspends until every current
     * collector has taken the event, and an event emitted while nothing collects is lost.
     */
    private val javaNewHomeMutableFlow: MutableSharedFlow<JavaTxcNewHomeEven> = MutableSharedFlow()
    val javaNewHomeFlow: SharedFlow<JavaTxcNewHomeEven> = javaNewHomeMutableFlow.asSharedFlow()

    /**
     * Loads the home page data asynchronously; the result is delivered through [javaNewHomeFlow].
     * Always returns null.
     */
    fun getFirstHomeData(): JavaTxcNewHomeEven.HomeDataSuccess? {
        try {
            // The cache read runs synchronously before launch, so only an exception here reaches
            // the catch below. Exceptions thrown inside the launched coroutine are outside this
            // try.
            val homeCacheData = TxcHomeDataUtils.getDefaultBannerData()
            viewModelScope.launch {
                val dataFleet = mutableListOf<HallFleetItem>()
                val dataRecHall = mutableListOf<RecHallListItemBean>()
                val dataFleetTag = mutableListOf<HallFleetTagItem>()
                // Use the cached banner when present, otherwise request it
                val dataBanner = if (homeCacheData != null && homeCacheData.data != null) {
                    homeCacheData.data
                } else {
                    val b = reqBannerData()
                    // The banner counts only with code 0 and non-null data. Any other outcome
                    // gives a null banner but does not fail the whole load.
                    if (b?.code == 0 && b.data != null) {
                        b.data
                    } else {
                        null
                    }
                }
                // The two requests run one after the other inside the same coroutine, not in
                // parallel.
                val dataIndex = getJccIndexData()
                val dataSeason = getJccLineupSeasonTagList()
                // The index response's status field is error, not code. If it is nonzero or the
                // response is null, the three lists stay empty, and success can still be emitted.
                if (dataIndex?.error == 0 && dataIndex.data != null) {
                    if (!dataIndex.data.area_tag_list.isNullOrEmpty()) {
                        dataFleetTag += dataIndex.data.area_tag_list
                    }
                    if (!dataIndex.data.fleet_list.isNullOrEmpty()) {
                        dataFleet += dataIndex.data.fleet_list
                    }
                    if (!dataIndex.data.chatroom_list.isNullOrEmpty()) {
                        dataRecHall += dataIndex.data.chatroom_list
                    }
                }
                // Only the season tags decide the outcome. For example, code 0 with one tag emits
                // HomeDataSuccess even when the banner and index both failed, while a null or
                // empty tag list emits HomeDataFail.
                if (dataSeason != null && dataSeason.code == 0 && !dataSeason.data.isNullOrEmpty()) {
                    javaNewHomeMutableFlow.emit(
                        JavaTxcNewHomeEven.HomeDataSuccess(
                            true,
                            dataBanner,
                            dataFleet,
                            dataRecHall,
                            dataSeason.data!!,
                            dataFleetTag
                        )
                    )
                } else {
                    javaNewHomeMutableFlow.emit(
                        JavaTxcNewHomeEven.HomeDataFail("获取信息失败 请重试")
                    )
                }
            }
        } catch (e: Exception) {
            viewModelScope.launch {
                javaNewHomeMutableFlow.emit(
                    JavaTxcNewHomeEven.HomeDataFail("获取信息失败 请重试")
                )
            }
        }
        // The value returned here is always null; results arrive only through javaNewHomeFlow.
        return null
    }

    fun reqJccIndexFleetData(areaTagType: String, areaTagId: Int) {
        viewModelScope.launch {
            val data = getJccIndexFleetTagData(areaTagType, areaTagId)
            // A null response, meaning the request threw, and a nonzero error both produce the
            // same failure event.
            if (data == null || data.error != 0) {
                javaNewHomeMutableFlow.emit(
                    JavaTxcNewHomeEven.HomeDataFail(
                        "请求数据失败"
                    )
                )
                return@launch
            }
            // fleet_list is passed through unchanged and may be null.
            javaNewHomeMutableFlow.emit(
                JavaTxcNewHomeEven.HomeDataFleetSuccess(data.data?.fleet_list)
            )
        }
    }

    /**
     * Builds a JSON body with Gson from a map holding one positions list of three banner slot
     * keys, then posts it.
     */
    private suspend fun reqBannerData(): JavaTxcHomeBannerBean? {
        try {
            val map = hashMapOf<String, Any>()
            val list = mutableListOf<String>()
            list += "new_home_left"
            list += "new_home_right_top"
            list += "new_home_right_bottom"
            map["positions"] = list
            return CommonServiceFactory
                .getInstance()
                .createCommonService(GroupNetApiService::class.java)
                .getTxcJavaHomeBanner(
                    RequestBody.create("application/json".toMediaType(), GsonUtil.toJson(map))
                )
        } catch (e: Exception) {
            // Any exception, network errors included, becomes null, so the caller falls back to a
            // null banner.
            return null
        }
    }

    private suspend fun getJccIndexData(): HallListItemResp? {
        try {
            return CommonServiceFactory
                .getInstance()
                .createCommonService(GroupNetApiService::class.java)
                .getJccIndexData()
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun getJccLineupSeasonTagList(): JavaLineUpSeasonTagResp? {
        try {
            return CommonServiceFactory
                .getInstance()
                .createCommonService(GroupNetApiService::class.java)
                .getJccLineupSeasonTagList()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Requests fleets filtered by the area tag type and id passed in from reqJccIndexFleetData.
     */
    private suspend fun getJccIndexFleetTagData(
        areaTagType: String,
        areaTagId: Int
    ): HallListItemResp? {
        try {
            return CommonServiceFactory
                .getInstance()
                .createCommonService(GroupNetApiService::class.java)
                .getJccIndexFleetTagData(areaTagType, areaTagId)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A sealed hierarchy, so a collector can switch exhaustively over the three event kinds.
     */
    sealed class JavaTxcNewHomeEven {
        data class HomeDataFail(var errorMsg: String) : JavaTxcNewHomeEven()
        data class HomeDataFleetSuccess(val dataFleet: List<HallFleetItem>?) :
            JavaTxcNewHomeEven()

        /**
         * isFirst is true at the only construction shown. dataSeasonTag is non-null because
         * success is emitted only with a non-empty tag list.
         */
        data class HomeDataSuccess(
            val isFirst: Boolean,
            val dataBanner: JavaTxcHomeBannerData?,
            val dataFleet: List<HallFleetItem>?,
            val dataRecHall: List<RecHallListItemBean>?,
            val dataSeasonTag: List<JavaLineUpSeasonTag>,
            val dataFleetTag: List<HallFleetTagItem>?
        ) : JavaTxcNewHomeEven()
    }

}
