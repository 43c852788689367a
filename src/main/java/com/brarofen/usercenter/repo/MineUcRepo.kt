/*
 * Exposes user-center network calls as Flows of ApiResponse. Each function calls
 * ApiUserCenterServiceKt.create() and passes one service method reference to networkRequestFlow.
 */
package com.brarofen.usercenter.repo

import com.brarofen.commonnet.ApiResponse
import com.brarofen.commonnet.networkRequestFlow
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.mine.entity.IndexInfoBean
import com.brarofen.usercenter.mine.entity.UserGameInfoBean
import kotlinx.coroutines.flow.Flow

object MineUcRepo {
    fun getUserInfo(): Flow<ApiResponse<IndexInfoBean.DataBean>> =
            networkRequestFlow(ApiUserCenterServiceKt.create()::getIndexInfo)

    fun getWolfBoardInfo(): Flow<ApiResponse<UserGameInfoBean.DataBean>> =
            networkRequestFlow(ApiUserCenterServiceKt.create()::getWolfBoardInfo)
}
