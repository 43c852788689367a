/*
 * Keeps a page counter for an announcement list and fetches one page per request, pushing results
 * and a finish signal to observers through a shared flow. Refresh resets the counter to 1 and
 * load-more advances it before each fetch. A failed later page rolls the counter back.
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

class AnnounceViewModel: ViewModel() {

    /**
     * With no replay or buffer set, emit waits for active collectors and drops the value when none
     * are subscribed.
     */
    private val _uiViewSate = MutableSharedFlow<AnnounceUiViewState>()

    val uiViewSate: SharedFlow<AnnounceUiViewState> = _uiViewSate.asSharedFlow()



    /**
     * 第三个tab
     */
    var curThreeTabPage = 1
    fun getAnnouncementListLoadMore(id: Int?) {
        // The counter is raised before the request; onFailed lowers it again if this page fails.
        curThreeTabPage++
        getAnnouncementList(id)
    }

    fun getAnnouncementListRefresh(id: Int?){
        curThreeTabPage = 1
        getAnnouncementList(id)
    }

    private fun sendEvent(uiState: AnnounceUiViewState) {
        viewModelScope.launch {
            _uiViewSate.emit(uiState)
        }
    }

    private fun getAnnouncementList(id: Int?){
        // Captures the page so the callbacks judge the page this request asked for, even if
        // refresh or load-more changes the counter meanwhile.
        val page = curThreeTabPage
        viewModelScope.networkRequest<CompetitionThreeItemResp>{
            api {
                if (PlatformUtil.getPlatform() == "124") {
                    GroupNetApiService.create().getSpaceKillMatchPost(page, 30)
                } else {
                    GroupNetApiService.create().getCompetitionAnnounce(id, page)
                }

            }

            // On page 1 a null or empty list still emits an empty AnnounceList with false, so the
            // shown list gets replaced. Later pages emit with true, and only when they have items.
            onSuccess { response, _ ->
                if(page == 1){
                    if (response?.postInfoBeans != null && response.postInfoBeans!!.isNotEmpty())
                        sendEvent(AnnounceUiViewState.AnnounceList(false, response.postInfoBeans!!))
                    else
                        sendEvent(AnnounceUiViewState.AnnounceList(false, emptyList()))
                }else{
                    if (response?.postInfoBeans != null && response.postInfoBeans!!.isNotEmpty())
                        sendEvent(AnnounceUiViewState.AnnounceList(true, response.postInfoBeans!!))
                }
            }
            // The counter is only rolled back if no newer call has changed it. For example,
            // load-more from 2 to 3 fails, the counter returns to 2, and the next load-more asks
            // for 3 again.
            onFailed { code, _, _ ->
                if (page > 1 && curThreeTabPage == page) curThreeTabPage--
            }
            onComplete{
                // Sent from onComplete, separately from the list events.
                sendEvent(AnnounceUiViewState.RefreshLoadMoreFinish)
            }
        }
    }


}
