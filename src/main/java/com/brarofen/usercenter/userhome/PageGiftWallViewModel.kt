/*
 * Loads a user's gift wall as two paged lists: the gift list, which also carries suit entries and
 * a red-dot value, and a separate suit list. Results reach the UI through state flows, a LiveData
 * for the refresh control, and one error flow that both lists share. Each loader checks the
 * network first and then, in a coroutine, resets or advances its own page counter. It fetches on
 * the IO dispatcher, where the service call is reduced to Success or Failure, and then maps the
 * result to a refresh, load-more or error state.
 */
package com.brarofen.usercenter.userhome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.UiError
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.userhome.entity.GiftWallAllEntity
import com.brarofen.usercenter.userhome.entity.GiftWallSuitEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.HttpException
import retrofit2.awaitResponse

class PageGiftWallViewModel : ViewModel() {

    private val _error = MutableStateFlow<UiError?>(null)
    /**
     * Both loaders write to this one flow, covering offline load-more attempts and failed
     * requests. A StateFlow drops a value equal to the current one, so the same error set twice in
     * a row reaches collectors only once.
     */
    val error: StateFlow<UiError?> = _error.asStateFlow()

    private val _giftItemList = MutableStateFlow<GiftWallUiState?>(null)
    /**
     * The flow starts at null and filterNotNull hides that, so collectors get nothing until the
     * first network-error, success or error state is set.
     */
    val giftItemList: Flow<GiftWallUiState> = _giftItemList.asStateFlow().filterNotNull()

    private var _smartRefreshUiState = MutableLiveData<SmartRefreshUiState>()
    /**
     * Both loaders post FinishLoadMore here, so one refresh control serves the gift list and the
     * suit list.
     */
    val smartRefreshUiState: MutableLiveData<SmartRefreshUiState> = _smartRefreshUiState

    /**
     * Starts at 1 and is changed only inside the launched coroutine. It is set before the request
     * suspends and stepped back if a later page fails.
     */
    private var curPage = 1

    private val _giftSuitItemList = MutableStateFlow<GiftWallUiSuitState?>(null)
    val giftSuitItemList: Flow<GiftWallUiSuitState> = _giftSuitItemList.asStateFlow().filterNotNull()

    private val _redotState = MutableStateFlow<UiRedot?>(null)
    val redotState: StateFlow<UiRedot?> = _redotState.asStateFlow()

    //首次拉取数据是否成功标识
    private var isHasData = false
    /**
     * Unlike isHasData, this is cleared again when a first suit page comes back empty.
     */
    private var isHasSuitData = false

    //记录当前套装页码
    private var curSuitPage = 1


    fun getUserGiftList(uid: Int, sort_field: Int, action: SmartRefreshAction) {
        //判断当前网络是否可用
        if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {
            // When offline, a refresh replaces the list with the network-error state only if no
            // first page has loaded yet. After a success, an offline refresh leaves the shown
            // items alone.
            if (action == SmartRefreshAction.RefreshAction) {
                if (!isHasData) {
                    _giftItemList.value = GiftWallUiState.NetWorkErrorState
                }
            } else if (action == SmartRefreshAction.LoadMoreAction) {
                // Offline load-more must still end the loading indicator, or the control would
                // keep spinning; the error message is also reported.
                _smartRefreshUiState.value = SmartRefreshUiState.FinishLoadMore
                _error.value = UiError("网络异常，请检查网络！")
            }
            return
        }

        viewModelScope.launch {
            if (action == SmartRefreshAction.RefreshAction) {
                curPage = 1
            } else {
                // Any action other than refresh counts as load-more here. For example, after page
                // 2 has loaded, the next load-more requests page 3.
                curPage++
            }
            val result = getUserGiftListServer(uid, sort_field, curPage)
            if (result is Success) {
                //请求成功
                val entity = result.get()
                val page = entity.page
                val suitList = entity.suit_list
                val list = entity.list
                val redot = entity.reddot
                // Refresh or append is chosen from the page number the server reports, not from
                // curPage.
                if (page == 1) {
                    //下拉刷新
                    isHasData = true
                    _giftItemList.value =
                        GiftWallUiState.LoadSuccess(GiftWallUiState.RefreshState, suitList, list)
                    // The red-dot value is read only from the first page, so loading more pages
                    // never changes it.
                    _redotState.value = UiRedot(redot)
                } else {
                    //加载更多
                    _giftItemList.value =
                        GiftWallUiState.LoadSuccess(GiftWallUiState.LoadMoreState, suitList, list)
                }

            } else if (result is Failure) {
                //请求失败
                val netAppException = result.exception as NetAppException
                // curPage has already been advanced before the request. A failed first page
                // replaces the list with an error state, while a failed later page keeps the
                // loaded items, steps the page back, ends the load-more indicator and reports
                // the message.
                if (curPage == 1) {
                    _giftItemList.value =
                        GiftWallUiState.LoadError(GiftWallUiState.RefreshState)
                } else {
                    // Example: curPage goes from 2 to 3, the request fails, and it drops back to
                    // 2, so the next load-more asks for page 3 again.
                    curPage--
                    _smartRefreshUiState.value = SmartRefreshUiState.FinishLoadMore
                }
                // Both server helpers wrap every Failure in a NetAppException, which is what the
                // cast above relies on. If the exception has no message, the fixed text is shown
                // instead.
                _error.value = UiError(netAppException.message ?: "数据加载失败!")
            }
        }
    }

    /**
     * 获取礼物套装列表数据
     * @param uid 用户id
     * @param sort_field 排序字段
     * @param action 加载方式
     */
    fun getUserGiftSuitList(uid: Int, sort_field: Int, action: SmartRefreshAction) {
        //判断当前网络是否可用
        if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {
            if (action == SmartRefreshAction.RefreshAction) {
                // The same offline rule as the gift list applies, but it is guarded by the suit
                // flag, which an empty first page clears.
                if (!isHasSuitData) {
                    _giftSuitItemList.value = GiftWallUiSuitState.NetWorkErrorState
                }
            } else if (action == SmartRefreshAction.LoadMoreAction) {
                _smartRefreshUiState.value = SmartRefreshUiState.FinishLoadMore
                _error.value = UiError("网络异常，请检查网络！")
            }
            return
        }

        viewModelScope.launch {
            if (action == SmartRefreshAction.RefreshAction) {
                curSuitPage = 1
            } else {
                curSuitPage++
            }
            val result = getUserGiftSuitListServer(uid, sort_field, curSuitPage)
            if (result is Success) {
                //请求成功
                val entity = result.get()
                val page = entity.page
                val suitList = entity.list
                if (page == 1) {
                    //下拉刷新
                    if (suitList.isEmpty()) { //数据为空
                        // An empty first page gets its own empty state and counts as having no
                        // data, so a later offline refresh shows the network-error state.
                        _giftSuitItemList.value = GiftWallUiSuitState.LoadSuccess(GiftWallUiSuitState.RefreshDataEmptyState,suitList) //无数据
                        isHasSuitData = false
                    } else{ //数据不为空
                        isHasSuitData = true
                        _giftSuitItemList.value =
                            GiftWallUiSuitState.LoadSuccess(GiftWallUiSuitState.RefreshState, suitList)
                    }

                } else {
                    //加载更多
                    _giftSuitItemList.value =
                        GiftWallUiSuitState.LoadSuccess(GiftWallUiSuitState.LoadMoreState, suitList)
                }

            } else if (result is Failure) {
                //请求失败
                val netAppException = result.exception as NetAppException
                // Failure handling mirrors the gift list but uses the suit page counter. A failed
                // later page steps curSuitPage back so a retry asks for the same page.
                if (curSuitPage == 1) {
                    _giftSuitItemList.value =
                        GiftWallUiSuitState.LoadError(GiftWallUiSuitState.RefreshState)
                } else {
                    curSuitPage--
                    _smartRefreshUiState.value = SmartRefreshUiState.FinishLoadMore
                }
                _error.value = UiError(netAppException.message ?: "数据加载失败!")
            }
        }
    }

    /**
     * Builds the service call with uid, page, sort_field and two fixed arguments, waits for the
     * response, and reduces every outcome to a Result. No exception escapes to the caller.
     */
    private suspend fun getUserGiftListServer(
        uid: Int,
        sort_field: Int,
        page: Int
    ): Result<GiftWallAllEntity> {
        // Service creation and the response handling run on the IO dispatcher; the caller's
        // coroutine resumes with the Result.
        return withContext(Dispatchers.IO) {
            val call =
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                    .getUserGiftAllList(
                        uid,
                        page,
                        sort_field,
                        48,
                        2
                            )
            try {
                // 解决 java.lang.IllegalArgumentException: Only one call may be in-flight at a time
                val response =
                    if (call.isExecuted) {
                        // A Retrofit Call can run only once, so an already executed call is cloned
                        // before awaiting.
                        call.clone()
                    } else {
                        call
                    }.awaitResponse()
                try {
                    // A non-2xx HTTP status goes to the else branch and becomes a Failure wrapping
                    // an HttpException built from the response.
                    if (response.isSuccessful) {
                        response.let {
                            if (it.isSuccessful) {
                                // A null body throws NullPointerException here, and the inner
                                // catch turns it into a Failure.
                                val resp = it.body()!!
                                // The body carries its own code, and only 0 counts as success. Any
                                // other code becomes a Failure carrying the server's code and
                                // message, which the caller shows as the error text.
                                if (resp.code == 0) {
                                    Success(resp.data)
                                } else {
                                    Failure(NetAppException(code = resp.code, message = resp.message))
                                }
                            } else {
                                Failure(NetAppException(exception = HttpException(it)))
                            }
                        }

                    } else {
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    // This catches errors raised while reading the response body; the outer catch
                    // handles failures of awaitResponse itself, such as I/O errors.
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    }

    /**
     * Works like getUserGiftListServer but calls the suit-list service method with different fixed
     * arguments and returns the suit entity.
     */
    private suspend fun getUserGiftSuitListServer(
        uid: Int,
        sort_field: Int,
        page: Int
    ): Result<GiftWallSuitEntity> {
        return withContext(Dispatchers.IO) {
            val call =
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                    .getUserGiftSuitList(
                        uid,
                        page,
                        sort_field,
                        100,
                        2
                            )
            try {
                // 解决 java.lang.IllegalArgumentException: Only one call may be in-flight at a time
                val response =
                    if (call.isExecuted) {
                        // A call that has already run is cloned here for the same single-execution
                        // reason as in the gift-list helper.
                        call.clone()
                    } else {
                        call
                    }.awaitResponse()
                try {
                    if (response.isSuccessful) {
                        response.let {
                            if (it.isSuccessful) {
                                // A null body throws here and is caught below as a Failure, just
                                // like in the gift-list helper.
                                val resp = it.body()!!
                                if (resp.code == 0) {
                                    Success(resp.data)
                                } else {
                                    Failure(NetAppException(code = resp.code, message = resp.message))
                                }
                            } else {
                                Failure(NetAppException(exception = HttpException(it)))
                            }
                        }

                    } else {
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                // Failures from awaitResponse, such as I/O errors, become a Failure here, so the
                // caller always receives a Result.
                Failure(NetAppException(exception = e))
            }
        }

    }

}
