/*
 * Exposes the hall-list network calls as Flows of ApiResponse, each calling
 * CommonListNetworkApi.create() inside its request lambda. The common-data and activity calls go
 * through networkRequestNormalFlow, while the live, game-entry and game-info calls go through
 * networkRequestFlow. Nullable string arguments are replaced by an empty string before the call,
 * while nullable ids are passed through unchanged.
 */
package com.brarofen.commonlist.data.repostory

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.data.model.GameInfoResp
import com.brarofen.commonlist.data.model.HallListActivitiesResp
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListLiveResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonnet.ApiResponse
import com.brarofen.commonnet.networkRequestFlow
import com.brarofen.commonnet.networkRequestNormalFlow
import kotlinx.coroutines.flow.Flow

object HallListRepository {

    /**
     * This is the only call here that also sends PlatformUtil.getPlatform() along with the nav and
     * sub-nav ids.
     */
    fun getHallListCommonData(navId: Int, subNavId: Int): Flow<ApiResponse<HallListItemResp>> {
        return networkRequestNormalFlow {
            CommonListNetworkApi.create().getHallListCommonData(
                PlatformUtil.getPlatform(),
                navId, subNavId
            )
        }
    }

    /**
     * 获取活动
     */
    fun getHallListActivitiesData(navId: Int, subNavId: Int): Flow<ApiResponse<HallListActivitiesResp>> {
        return networkRequestNormalFlow {
            CommonListNetworkApi.create()
                .getHallListActivitiesData(
                    navId, subNavId
                )
        }
    }

    /**
     * 获取活动
     */
    fun getHallListActivitiesData(labId: Int?): Flow<ApiResponse<HallListActivitiesResp>> {
        // This overload selects activities by a single nullable labId instead of nav and sub-nav
        // ids, and a null labId is forwarded as is.
        return networkRequestNormalFlow {
            CommonListNetworkApi.create()
                .getHallListActivitiesData(
                    labId
                )
        }
    }

    /**
     * 获取直播
     */
    fun getHallListLiveData(
        uIds: String?,
        typeId: Int,
        page: Int,
        areaTagType: String? = null,
        areaTagId: Int = 0
    ): Flow<ApiResponse<HallListLiveResp>> {
        // A null uIds is sent as an empty string, and when callers omit them areaTagType goes out
        // as null and areaTagId as 0.
        return networkRequestFlow {
            CommonListNetworkApi.create()
                .getHallListLiveData(uIds ?: "", typeId, page, areaTagType, areaTagId)
        }
    }

    fun getHomeTabGameEnterInfo(
        navid: Int?,
        subId: Int
    ): Flow<ApiResponse<List<HallListTopGameItem>>> {
        return networkRequestFlow {
            CommonListNetworkApi.create()
                .getHomeTabGameEnterInfo(navid, subId)
        }
    }

    fun getGameInfo(typeId: String?, navId: Int): Flow<ApiResponse<GameInfoResp>> {
        return networkRequestFlow {
            // A null typeId is sent as an empty string, the same way uIds is handled in
            // getHallListLiveData.
            CommonListNetworkApi.create()
                .getGameInfo(typeId ?: "", navId)
        }
    }
}
