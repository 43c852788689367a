/*
 * Holds the state for a hall list screen and turns repository and network responses into UI state
 * and one-off events. Each loader starts a flow in viewModelScope, maps the response with
 * mapToData and writes the result into a private MutableStateFlow that is exposed read-only.
 * Results that need handling only once, such as navigation, toasts and load-finished signals, go
 * out through SharedFlows instead. The common list, activities and live sections each have their
 * own state and event flows. The live list keeps typeId and the page number as shared fields, so
 * the refresh and load-more entry points set them before the private loader reads them.
 */
package com.brarofen.commonlist.home.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.data.repostory.HallListRepository
import com.brarofen.commonnet.OnFailed
import com.brarofen.commonnet.OnSuccess
import com.brarofen.commonnet.mapToData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HallListViewModel : ViewModel() {

    /**
     * Refers to the HallListRepository object itself rather than building an instance, so all
     * repository calls below go through that one object.
     */
    private val chatRoomScreenRepo = HallListRepository

    /**
     * Starts in Loading and stays there until getHallListCommonData delivers its first response.
     */
    private val _hallListUiState = MutableStateFlow<HallListComUiState>(HallListComUiState.Loading)
    val hallListUiState = _hallListUiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors have taken it.
     */
    private val _hallListEvent = MutableSharedFlow<HallListEvent>()
    val hallListEvent = _hallListEvent.asSharedFlow()

    /**
     * Holds either exactly two items or an empty list, as getTabGameEnterInfo sets it.
     */
    private val _hallListTopGameInfoState: MutableStateFlow<List<HallListTopGameItem>> =
        MutableStateFlow(listOf()) // 置顶游戏内容
    val hallListTopGameInfoState: StateFlow<List<HallListTopGameItem>> =
        _hallListTopGameInfoState.asStateFlow() // 置顶游戏内容

    private val _hallListActivitiesUiState =
        MutableStateFlow<HallListActivitiesUiState>(HallListActivitiesUiState.Loading)
    val hallListActivitiesUiState = _hallListActivitiesUiState.asStateFlow()

    private val _hallListActivitiesEvent = MutableSharedFlow<HallListEvent>()
    val hallListActivitiesEvent = _hallListActivitiesEvent.asSharedFlow()

    private val _hallListLiveUiState =
        MutableStateFlow<HallListLiveUiState>(HallListLiveUiState.Loading)
    val hallListLiveUiState = _hallListLiveUiState.asStateFlow()

    private val _hallListLiveEvent = MutableSharedFlow<HallListEvent>()
    val hallListLiveEvent = _hallListLiveEvent.asSharedFlow()
    /**
     * Set by the refresh and load-more entry points and sent by getHallListLiveData as the
     * request's typeId.
     */
    private var typeId: Int = 0
    /**
     * Starts at 1; refresh resets it to 1 and load more raises it before the request, so the
     * loader always reads the page it is fetching.
     */
    private var curHallListLivePage = 1 //页数

    /**
     * 进场
     */
    fun joinRoom(navId: Int, typeId: String, enterType: Int = 1) {
        // The room lookup decides the path: data_type 2 needs a second addFeet call before entry,
        // and any other type enters directly when a channel is present. Each failing branch sends
        // a ToastMessage and a JoinRoomError, and each successful branch sends one JoinRoom with
        // the response's typeid and channel plus the given enterType.
        viewModelScope.launch {
            try {
                val joinResp = CommonListNetworkApi.create()
                    .getRoomInfo(navId, typeId)
                if (joinResp.code == 0 && joinResp.data != null) {
                    val match = joinResp.data!!
                    if (match.data_type == 2) {
                        val addFleetResp = CommonListNetworkApi.create()
                            .addFeet(match.cid, match.fid, match.fleet_num, match.token, enterType)
                        // The fleet join counts as done only when its code is 0 and the room
                        // lookup gave a channel; a zero code with an empty channel still ends in
                        // the failure branch.
                        if (addFleetResp.code == 0 && !match.channel.isNullOrEmpty()) {
                            _hallListEvent.emit(
                                value = HallListEvent.JoinRoom(
                                    match.typeid,
                                    match.channel,
                                    enterType
                                )
                            )
                            return@launch
                        } else {
                            _hallListEvent.emit(
                                value = HallListEvent.ToastMessage(
                                    addFleetResp.message ?: "匹配进厅失败~"
                                )
                            )
                            _hallListEvent.emit(HallListEvent.JoinRoomError)
                            return@launch
                        }
                    } else if (!match.channel.isNullOrEmpty()) {
                        _hallListEvent.emit(
                            value = HallListEvent.JoinRoom(
                                match.typeid,
                                match.channel,
                                enterType
                            )
                        )
                        return@launch
                    } else {
                        // Here JoinRoomError is emitted before the toast, while the other failing
                        // branches emit the toast first.
                        _hallListEvent.emit(HallListEvent.JoinRoomError)
                        _hallListEvent.emit(
                            value = HallListEvent.ToastMessage(
                                "匹配进厅失败~"
                            )
                        )
                        return@launch
                    }
                } else {
                    _hallListEvent.emit(
                        value = HallListEvent.ToastMessage(
                            joinResp.message ?: "匹配进厅失败~"
                        )
                    )
                    _hallListEvent.emit(HallListEvent.JoinRoomError)
                }
            } catch (e: Exception) {
                _hallListEvent.emit(
                    value = HallListEvent.ToastMessage(
                        "匹配进厅失败~"
                    )
                )
                _hallListEvent.emit(HallListEvent.JoinRoomError)
            }
        }
    }

    /**
     * 顶部游戏入口信息
     */
    fun getTabGameEnterInfo(navid: Int?, subId: Int) {
        // mapNotNull drops responses whose mapToData gives null, so a failed request leaves the
        // previous top games in place.
        chatRoomScreenRepo.getHomeTabGameEnterInfo(navid = navid, subId = subId)
            .mapNotNull { it.mapToData() }
            .onEach { data ->
                if (data.size == 2) {
                    _hallListTopGameInfoState.value = data
                } else {
                    _hallListTopGameInfoState.value = listOf()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 大厅列表
     */
    fun getHallListCommonData(navId: Int, subNavId: Int) {
        // map keeps null results so that the else branch can react to a failed load. LoadComplete
        // is sent from onCompletion, which runs when the flow ends, whether normally or with an
        // error.
        chatRoomScreenRepo.getHallListCommonData(navId = navId, subNavId = subNavId)
            .map { it.mapToData() }
            .onEach { data ->
                if (data != null) {
                    val newList = data.data.orEmpty().toMutableList()
                    val hotsList = data.hots.orEmpty().toMutableList()
                    // Hot items are appended after a title row (live_top 4), except on the
                    // listed platforms.
                    if (hotsList.isNotEmpty() && PlatformUtil.getPlatform() != "104" && PlatformUtil.getPlatform() != "144" && PlatformUtil.getPlatform() != "154" && PlatformUtil.getPlatform() != "174") {
                        newList.add(HallListItemBean(live_top = 4))
                        newList.addAll(hotsList)
                    }
                    // Banner is set straight before Success, so the list is the value left in the
                    // state flow: a collector that sees only the latest value still gets the list.
                    _hallListUiState.value = HallListComUiState.Banner(
                        data.banner.orEmpty(),
                    )
                    _hallListUiState.value = HallListComUiState.Success(newList)
                } else {
                    // Error replaces the screen only when no non-empty Success list is held, so a
                    // failed refresh over a loaded list keeps the list. The banner is cleared
                    // first, leaving Error as the value in the flow.
                    if ((_hallListUiState.value as? HallListComUiState.Success)?.data.isNullOrEmpty()) {
                        _hallListUiState.value = HallListComUiState.Banner(
                            emptyList(),
                        )
                        _hallListUiState.value = HallListComUiState.Error
                    }
                }
            }
            .onCompletion { _hallListEvent.emit(HallListEvent.LoadComplete) }
            .launchIn(viewModelScope)
    }

    /**
     * 活动列表
     */
    fun getHallListActivitiesData(navId: Int, subNavId: Int) {
        // Follows the common list pattern: a response replaces the banners, and a failure shows
        // Error only when no non-empty Success banner list is held. LoadComplete follows when the
        // flow ends.
        chatRoomScreenRepo.getHallListActivitiesData(navId = navId, subNavId = subNavId)
            .map { it.mapToData() }
            .onEach { data ->
                if (data != null) {
                    _hallListActivitiesUiState.value = HallListActivitiesUiState.Success(
                        data.banner.orEmpty(),
                    )
                } else {
                    if ((_hallListActivitiesUiState.value as? HallListActivitiesUiState.Success)?.data.isNullOrEmpty()) {
                        _hallListActivitiesUiState.value = HallListActivitiesUiState.Error
                    }
                }
            }
            .onCompletion { _hallListActivitiesEvent.emit(HallListEvent.LoadComplete) }
            .launchIn(viewModelScope)
    }

    /**
     * 活动入口列表数据
     */
    fun getHallListActivitiesData(labId: Int?) {
        // Unlike the overload above, mapNotNull skips failed responses, so a failure never sets
        // Error and only LoadComplete is sent.
        chatRoomScreenRepo.getHallListActivitiesData(labId = labId)
            .mapNotNull { it.mapToData() }
            .onEach {
                _hallListActivitiesUiState.value = HallListActivitiesUiState.Success(
                    it.banner.orEmpty(),
                )
            }
            .onCompletion { _hallListActivitiesEvent.emit(HallListEvent.LoadComplete) }
            .launchIn(viewModelScope)
    }

    /**
     * 有直播列表的大厅
     */
    private fun getHallListLiveData(uIds: String? = "", areaTagType: String?=null,
                                    areaTagId: Int = 0) {
        // Reads typeId and curHallListLivePage at call time, so callers update those fields first.
        // A null mapped response still yields a Success with an empty list, because list and
        // banner fall back to empty.
        chatRoomScreenRepo.getHallListLiveData(
            uIds = uIds,
            typeId = typeId,
            page = curHallListLivePage,
            areaTagType = areaTagType,
            areaTagId = areaTagId
        )
            .map { it.mapToData() }
            .onEach {
                // A sub-tab list is published only on this platform and only when it is non-empty.
                if (PlatformUtil.getPlatform() == "164") {
                    val areaTagList = it?.areaTagList.orEmpty()
                    if (areaTagList.isNotEmpty()) {
                        _hallListLiveUiState.value = HallListLiveUiState.TxcSubTab(
                            areaTagList
                        )
                    }
                }
                val listData = it?.list.orEmpty()
                // Page 1 replaces the list and also sends the banner; later pages send only that
                // page's items with their page number. Banner is set before Success, so the list
                // is the value left in the state flow.
                if (curHallListLivePage == 1) {
                    _hallListLiveUiState.value = HallListLiveUiState.Banner(
                        it?.banner.orEmpty(),
                    )
                    _hallListLiveUiState.value = HallListLiveUiState.Success(
                        listData,
                        curHallListLivePage
                    )
                } else {
                    val oldDataList = (hallListLiveUiState.value as? HallListLiveUiState.Success)?.data.orEmpty()
                    _hallListLiveUiState.value = HallListLiveUiState.Success(
                        listData,
                        curHallListLivePage
                    )
                }
            }
            .onCompletion { _hallListLiveEvent.emit(HallListEvent.LoadComplete) }
            .launchIn(viewModelScope)
    }

    //刷新
    fun onHallLiveListRefresh(typeId: Int, areaTagType: String? = null, areaTagId: Int = 0) {
        // Resetting to page 1 makes the loader send the banner and a replacing list, and uIds
        // keeps its default.
        this.typeId = typeId
        curHallListLivePage = 1
        getHallListLiveData(areaTagType = areaTagType, areaTagId = areaTagId)
    }

    //加载更多
    fun onHallLiveListLoadMore(typeId: Int, areaTagType: String? = null, areaTagId: Int = 0) {
        this.typeId = typeId
        // The page goes up before the request, for example from 1 to 2, and the uids of the
        // current list are sent with it.
        ++curHallListLivePage
        getHallListLiveData(uIds = getUids(_hallListLiveUiState),
            areaTagType=areaTagType,
            areaTagId=areaTagId
        )
    }

    /**
     * 获取当前列表的uid
     */
    private fun getUids(uiState: MutableStateFlow<HallListLiveUiState>): String? {
        // Joins the uid of each item in a Success list with commas, so uids 5 and 9 give "5,9"; an
        // empty list gives an empty string and any other state gives null.
        return (uiState.value as? HallListLiveUiState.Success)?.data?.map { it.uid }?.joinToString(",")
    }

    /**
     * 跳转房间
     */
    fun getGameInfo(typeId: String, navId: Int) {
        // OnSuccess with data sends EntryGame; OnSuccess without data and OnFailed both send a
        // toast with the server message or the default text.
        chatRoomScreenRepo.getGameInfo(typeId, navId)
            .onEach { response ->
                when (response) {
                    is OnSuccess -> {
                        // The elvis branch runs only when data is null, because the let block
                        // returns the Unit from emit, which is never null.
                        response.data?.let { gameInfo ->
                            _hallListEvent.emit(value = HallListEvent.EntryGame(gameInfo))
                        } ?: _hallListEvent.emit(
                            value = HallListEvent.ToastMessage(
                                response.msg ?: "未找到当前板子的房间~"
                            )
                        )
                    }

                    is OnFailed -> {
                        _hallListEvent.emit(
                            value = HallListEvent.ToastMessage(
                                response.msg ?: "未找到当前板子的房间~"
                            )
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
