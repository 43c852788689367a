/*
 * Fetches the competition page and pushes banner, tab and pop-up states to observers through a
 * shared flow. getCompetitionPageData picks one of two endpoints by platform, and both success
 * handlers map their responses onto the same CompetitionPageUiState variants, emitting only the
 * parts that are non-empty. Both paths read and write one MMKV key holding the day the pop-up was
 * last shown. Failure and completion callbacks are empty, so an error emits nothing.
 */
package com.brarofen.group.fragment.group.wolf.competition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.commonnet.networkRequest
import com.brarofen.commonlist.entity.BannerBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CompetitionViewModel : ViewModel() {

    /**
     * No replay or buffer is configured, so a state emitted while no collector is subscribed is
     * dropped and never redelivered.
     */
    private val _uiViewSate = MutableSharedFlow<CompetitionPageUiState>()
    val uiViewSate: SharedFlow<CompetitionPageUiState> = _uiViewSate.asSharedFlow()

    /**
     * Each event is emitted from its own launched coroutine, so the network callback does not
     * suspend while waiting for collectors.
     */
    private fun sendEvent(uiState: CompetitionPageUiState) {
        viewModelScope.launch {
            _uiViewSate.emit(uiState)
        }
    }

    fun getCompetitionPageData() {
        // Platform "124" loads its page data from the race banner endpoint
        if ("124" == PlatformUtil.getPlatform()) {
            getCompetitionLyPageData()
            return
        }
        viewModelScope.networkRequest<CompetitionResp> {
            api {
                GroupNetApiService.create().getCompetitionPageData()
            }

            onSuccess { data: CompetitionResp?, _ ->
                data?.apply {
                    if (!matchBanners.isNullOrEmpty()) {
                        sendEvent(CompetitionPageUiState.BannerData(matchBanners))
                    }
                    if (!tags.isNullOrEmpty()) {
                        sendEvent(CompetitionPageUiState.TabLayoutData(tags))
                    }
                    // Show the pop-up at most once per Beijing calendar day
                    if (popWindowVo?.pic.isNullOrEmpty().not()) {
                        // This key is shared with getCompetitionLyPageData, so a pop-up shown by
                        // either endpoint blocks the other for the rest of that day.
                        val lastDayTime = MmkvConfigUtils.getInstance().readString("wolf_competition_day_time")
                        val nowDayTime = TimeUtils.getBeijingNowTime("yyyyMMdd")
                        // If the stored yyyyMMdd string equals today's, nothing is emitted.
                        // Otherwise the key is updated before the event is sent.
                        if (lastDayTime.isNullOrEmpty() || lastDayTime != nowDayTime) {
                            MmkvConfigUtils.getInstance().writeString("wolf_competition_day_time", nowDayTime)
                            // popWindowVo cannot be null here, because the pic check above only
                            // passes when it exists.
                            sendEvent(CompetitionPageUiState.PopData(popWindowVo!!))
                        }
                    }
                }
            }
            // Errors are swallowed, and observers receive no state for a failed load.
            onFailed { _, _, _ ->

            }
            onComplete {

            }
        }
    }

    /**
     * This variant maps the race-banner response onto the same UI states that the default endpoint
     * produces.
     */
    private fun getCompetitionLyPageData() {
        viewModelScope.networkRequest<CompetitionLyResp> {
            api {
                GroupNetApiService.create().getRaceBanner()
            }

            onSuccess { data: CompetitionLyResp?, _ ->
                data?.apply {
                    if (banners.isNullOrEmpty().not()) {
                        // This local list shadows the response field, which is why the loop reads
                        // data.banners explicitly.
                        val banners = ArrayList<BannerBean>()
                        data.banners?.forEach {
                            val bannerBean = BannerBean().apply {
                                pic = it.banner_url
                                value = it.h5_url
                                // Every mapped banner gets typeid 1, and its sort order comes from
                                // the item's no field.
                                typeid = 1
                                sort = it.no
                            }
                            banners.add(bannerBean)
                        }
                        sendEvent(CompetitionPageUiState.BannerData(banners))
                    }
                    if (!buttons.isNullOrEmpty()) {
                        buttons.forEach {
                            // Each button is mutated in place, with type copied from id, before
                            // the list is emitted as tab data.
                            it.type = it.id
                        }
                        sendEvent(CompetitionPageUiState.TabLayoutData(buttons))
                    }
                    // Show the pop-up at most once per Beijing calendar day
                    if (pop?.banner_url.isNullOrEmpty().not()) {
                        val lastDayTime = MmkvConfigUtils.getInstance().readString("wolf_competition_day_time")
                        val nowDayTime = TimeUtils.getBeijingNowTime("yyyyMMdd")
                        if (lastDayTime.isNullOrEmpty() || lastDayTime != nowDayTime) {
                            MmkvConfigUtils.getInstance().writeString("wolf_competition_day_time", nowDayTime)
                            // The pop-up is built positionally from content, banner_url,
                            // channel_id and channel_name. pop cannot be null here, because the
                            // banner_url check passed.
                            val popWindowVo = PopWindowVo(
                                pop!!.content,
                                pop.banner_url,
                                pop.channel_id,
                                pop.channel_name,
                            )
                            sendEvent(CompetitionPageUiState.PopData(popWindowVo))
                        }
                    }
                }
            }
            // As on the other path, a failure leaves the UI without any emitted state.
            onFailed { _, _, _ ->

            }
            onComplete {

            }
        }
    }
}
