/*
 * Loads pages of past competition announcements and publishes them to the UI as events on a shared
 * flow. Refresh and load-more first set the shared page counter curHistoryPage and then call
 * getHistoryCompetitionList. That call either requests the generic history endpoint or, on one
 * platform, hands off to a separate endpoint whose items are converted into CompetitionItem. Each
 * request captures its page number when it starts, emits HistoryListData on success and emits
 * RefreshLoadMoreFinish from onComplete.
 */
package com.brarofen.group.fragment.group.wolf.competition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.networkRequest
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class HistoryAnnounceViewModel: ViewModel() {

    /**
     * Created with no replay, so an event emitted while nothing collects uiViewState is lost
     * rather than delivered later.
     */
    private val _uiViewState = MutableSharedFlow<HistoryAnnounceUiState>()
    val uiViewState: SharedFlow<HistoryAnnounceUiState> = _uiViewState.asSharedFlow()

    //历史页
    private var curHistoryPage = 1

    /**下拉刷新，查询历史公告*/
    fun getHistoryCompetitionListRefresh(id:Int?){
        // Resetting to 1 makes the next load-more request page 2, and makes this response count as
        // a first page.
        curHistoryPage = 1
        getHistoryCompetitionList(id)
    }

    /**上拉加载更多，查询历史公告*/
    fun getHistoryCompetitionListLoadMore(id:Int?){
        // The page is advanced before the request and is rolled back if the request fails.
        curHistoryPage++
        getHistoryCompetitionList(id)
    }

    /**
     * Each event is emitted in its own coroutine on viewModelScope, so the network callbacks that
     * call this do not suspend on emit.
     */
    private fun sendEvent(uiState: HistoryAnnounceUiState) {
        viewModelScope.launch {
            _uiViewState.emit(uiState)
        }
    }

    /**
     * 历史公告
     */
    private fun getHistoryCompetitionList(id:Int?) {
        //平台 124 使用专属接口
        if("124" == PlatformUtil.getPlatform()){
            // This branch ignores id, and the other function reads curHistoryPage itself.
            getHistoryCompetitionLyList()
            return
        }

        val page = curHistoryPage
        viewModelScope.networkRequest<List<CompetitionItem>> {

            api {
                // Requests 30 items per page, with page numbers starting at 1.
                GroupNetApiService.create()
                    .getCompetitionHistory(id,page, 30)
            }

            // page is the number the request was made with, not the one current when the response
            // arrives.
            onSuccess { data, _ ->
                if(page == 1){
                    // A first page always sends the flag false, using an empty list when data is
                    // null or empty.
                    if (!data.isNullOrEmpty()){
                        sendEvent(HistoryAnnounceUiState.HistoryListData(false,data))
                    }else{
                        sendEvent(HistoryAnnounceUiState.HistoryListData(false,emptyList()))
                    }
                }else{
                    // A later page with items sends true; a null or empty later page sends false
                    // with an empty list.
                    if (!data.isNullOrEmpty()){
                        sendEvent(HistoryAnnounceUiState.HistoryListData(true,data))
                    }else{
                        sendEvent(HistoryAnnounceUiState.HistoryListData(false,emptyList()))
                    }
                }
            }

            // Page 1 is never decremented, so the counter cannot fall below 1. For example, a
            // failed load-more for page 3 while curHistoryPage is still 3 moves it back to 2. If a
            // refresh has already reset the counter to 1, nothing changes.
            onFailed { code, msg, e ->
                if (page > 1 && curHistoryPage == page) curHistoryPage--
            }

            onComplete {
                // onFailed emits nothing itself; RefreshLoadMoreFinish is emitted only here.
                sendEvent(HistoryAnnounceUiState.RefreshLoadMoreFinish)
            }
        }
    }

    /**
     * 平台 124 的历史公告
     */
    private fun getHistoryCompetitionLyList() {
        val page = curHistoryPage
        viewModelScope.networkRequest<List<CompetitionLyItem>> {

            api {
                // This endpoint takes only the page and a page size of 30, with no id.
                GroupNetApiService.create()
                    .getRaceHistory(page, 30)
            }

            onSuccess { data, _ ->
                if(page == 1){
                    if (!data.isNullOrEmpty()){
                        val list = arrayListOf<CompetitionItem>()
                        for (d in data){
                            // Each CompetitionLyItem becomes a CompetitionItem with an empty
                            // string as the fourth argument, so both paths emit the same item
                            // type.
                            list.add(CompetitionItem(
                                d.start_time,
                                d.end_time,
                                d.banner_url,
                                "",
                                d.h5_url,
                                d.race_name,
                                d.status,
                            ).apply {
                                // desc is stored in toastForEmptyBannerUrl, which the constructor
                                // does not take.
                                toastForEmptyBannerUrl = d.desc
                            })
                        }
                        sendEvent(HistoryAnnounceUiState.HistoryListData(false,list))
                    }else{
                        sendEvent(HistoryAnnounceUiState.HistoryListData(false,emptyList()))
                    }
                }else{
                    // Unlike the generic path, a null or empty later page sends no
                    // HistoryListData, only the finish event from onComplete.
                    if (!data.isNullOrEmpty()){
                        val list = arrayListOf<CompetitionItem>()
                        for (d in data){
                            list.add(CompetitionItem(
                                d.start_time,
                                d.end_time,
                                d.banner_url,
                                "",
                                d.h5_url,
                                d.race_name,
                                d.status,
                            ).apply {
                                toastForEmptyBannerUrl = d.desc
                            })
                        }
                        sendEvent(HistoryAnnounceUiState.HistoryListData(true,list))
                    }
                }
            }

            onFailed { code, msg, e ->
                if (page > 1 && curHistoryPage == page) curHistoryPage--
            }

            onComplete {
                sendEvent(HistoryAnnounceUiState.RefreshLoadMoreFinish)
            }
        }
    }
}
