/*
 * Loads paged red packet detail through the repository and publishes it as a single immutable UI
 * state. Each call first moves the page counter and then launches a request. On success it writes
 * the header fields and, when the page has records, the records tagged with the page action that
 * produced them. The activity reads that tag to decide between replacing and appending.
 */
package com.brarofen.nim.ui.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.ImRedPacketRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamRedPackageDetailViewModel : ViewModel() {

    /**
     * Only this class writes the state. The public StateFlow exposes it read-only, and every
     * change goes through copy, so observers receive a new value each time.
     */
    private val _uiViewState: MutableStateFlow<RedPacketDetailUiViewState> =
        MutableStateFlow(RedPacketDetailUiViewState())
    val uiViewState: StateFlow<RedPacketDetailUiViewState> = _uiViewState.asStateFlow()
    /**
     * One-based page number that persists between calls.
     */
    private var curPage = 1

    /**
     * The page counter changes before the request. A failed LoadMore rolls it back, so a
     * following LoadMore asks for the same page again.
     */
    fun getRedPacketDetail(token: String, pageAction: PageAction) {
        when (pageAction) {
            PageAction.Refresh -> {
                curPage = 1
            }
            PageAction.LoadMore -> {
                curPage++
            }
        }
        viewModelScope.launch {
            when (val result = ImRedPacketRepo.getRedPacketDetail(token, curPage)) {
                is Success -> {
                    val detailResp = result.get()
                    // The header is written on every success, whatever the page action. For
                    // example, receive_num 3 and num 10 give a grab line beginning 已领取3/10个.
                    _uiViewState.update {
                        it.copy(
                            whoRedPacketAvatar = detailResp.avatar,
                            whoRedPacket = String.format("%s的红包", detailResp.nickname),
                            redPacketDesc = detailResp.desc,
                            grabRedPacketAmount = detailResp.give_money,
                            redPacketGrabInfo = String.format(
                                "已领取%s/%s个,共%s/%s钻",
                                detailResp.receive_num,
                                detailResp.num,
                                detailResp.give_total_money,
                                detailResp.money
                            )

                        )
                    }
                    // When the page's user_list is null or empty, the state keeps its previous
                    // records and page action. curPage also stays advanced even though that page
                    // was empty.
                    when (pageAction) {
                        PageAction.Refresh -> {
                            if (!detailResp.user_list.isNullOrEmpty()) {
                                _uiViewState.update {
                                    it.copy(
                                        pageAction = PageAction.Refresh,
                                        redRecords = detailResp.user_list
                                    )
                                }
                            }
                        }
                        PageAction.LoadMore -> {
                            if (!detailResp.user_list.isNullOrEmpty()) {
                                _uiViewState.update {
                                    it.copy(
                                        pageAction = PageAction.LoadMore,
                                        redRecords = detailResp.user_list
                                    )
                                }
                            }
                        }
                    }
                }
                is Failure -> {
                    if (pageAction == PageAction.LoadMore) curPage--
                }
            }
        }
    }

}
