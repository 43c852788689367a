/*
 * Loads a competition list over the network and publishes it to observers as a UI state through a
 * shared flow. The public entry point chooses one of two endpoints by platform. The schedule call
 * returns CompetitionItem objects directly. The race schedule call returns CompetitionLyItem
 * records, which are converted field by field into CompetitionItem first. Both paths end in
 * sendEvent, so collectors see the same Items state whichever source was used.
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.networkRequest
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CompetitionEventViewModel : ViewModel() {
    /**
     * The flow has no replay or buffer, so an Items value emitted while nothing is collecting is
     * dropped rather than kept for a later subscriber.
     */
    private val _uiViewState = MutableSharedFlow<CompetitionEventUiState>()
    val uiViewState: SharedFlow<CompetitionEventUiState> = _uiViewState.asSharedFlow()

    /**
     * Each emission runs in its own coroutine in viewModelScope, so callers need not suspend, and
     * pending emissions are cancelled when the view model is cleared.
     */
    private fun sendEvent(uiViewState: CompetitionEventUiState) {
        viewModelScope.launch {
            _uiViewState.emit(uiViewState)
        }
    }

    fun getCompetitionOne(id: Int?) {
        // Platform "124" uses the race schedule endpoint instead
        if ("124" == PlatformUtil.getPlatform()) {
            getCompetitionLyOne()
            return
        }
        viewModelScope.networkRequest<MutableList<CompetitionItem>> {
            api {
                GroupNetApiService.create()
                    .getCompetitionScheduleData(id, 1, 30)
            }
            // A null body emits nothing, so the collector keeps whatever it showed before.
            onSuccess { it, _ ->
                it?.let {
                    sendEvent(CompetitionEventUiState.Items(it))
                }
            }
            onFailed { code: Int, message: String?, data: List<CompetitionItem>? ->

            }
        }
    }

    private fun getCompetitionLyOne() {
        viewModelScope.networkRequest<MutableList<CompetitionLyItem>> {
            api {
                GroupNetApiService.create().getRaceScheduleData(1, 30)
            }
            onSuccess { t, msg ->
                t?.let {
                    // Each race record becomes a CompetitionItem with an empty smallBannerUrl and
                    // with cid and channel left at their defaults.
                    val competitionItems = arrayListOf<CompetitionItem>()
                    t.forEachIndexed { _, competitionItemDetails ->
                        competitionItems.add(
                            CompetitionItem(
                                competitionItemDetails.start_time,
                                competitionItemDetails.end_time,
                                competitionItemDetails.banner_url,
                                "", competitionItemDetails.h5_url,
                                competitionItemDetails.race_name,
                                competitionItemDetails.status, typeId = 0
                            )
                        )
                    }
                    sendEvent(CompetitionEventUiState.Items(competitionItems))
                }
            }
            onFailed { code, message, data ->
                BaseToastUtils.getInstance().showToast(
                    if (TextUtils.isEmpty(
                            message
                        )
                    ) "赛事信息获取失败" else message
                )
            }
        }
    }

}
