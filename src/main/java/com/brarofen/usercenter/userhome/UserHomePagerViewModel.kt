/*
 * ViewModel behind a user's home page that loads the profile from the server, tracks follow state
 * and the personal brief, and launches report, blacklist, edit and post-release screens. Each
 * public network method launches on viewModelScope and calls a private *Server function. That
 * function switches to Dispatchers.IO, builds a Retrofit call, runs it through executeWithRetry
 * and turns the response into Success or Failure with handleResult. Results land in
 * MutableStateFlows, and both failures and success messages go to _error. The last loaded
 * _userInfoEntity backs the getter methods, which return defaults until a load succeeds. Showing
 * the complete-info popup depends on the companion flag appInShowedCompleteInfoTipPop, which
 * handleAction clears before starting a five-second countdown.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.UiError
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.im.IMService
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageActivity
import com.brarofen.usercenter.mine.wolf.WolfMineEditPageActivity
import com.brarofen.usercenter.userhome.entity.CPInfoEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.userhome.sealed.FollowUiState
import com.brarofen.usercenter.userhome.sealed.GenderUiState
import com.brarofen.usercenter.userhome.sealed.MineUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

class UserHomePagerViewModel : ViewModel() {
    /**
     * Set to true only when the viewer's own profile comes back with a non-empty msg; nothing in
     * this class sets it back to false.
     */
    var isAllowShowCompleteInfoTipPop = false
        private set
    /**
     * Becomes true when the countdown flow completes, which also happens if viewModelScope is
     * cancelled first.
     */
    var isFiveSecondsCompleted = false
        private set

    /**
     * Carries success notices such as "关注成功" as well as errors, so collectors treat it as a
     * general toast channel.
     */
    private var _error = MutableStateFlow<UiError?>(null)
    val error: StateFlow<UiError?> = _error.asStateFlow()

    private var _userInfoEntity = MutableStateFlow<UserHomeInfoEntity?>(null)
    /**
     * filterNotNull keeps collectors silent until the first successful getUserHomeInfo.
     */
    val userInfoEntity = _userInfoEntity.asStateFlow().filterNotNull()

    private var _userBriefProfile = MutableStateFlow<UserBriefProfile?>(null)
    val userBriefProfile = _userBriefProfile.asStateFlow().filterNotNull()

    /**看看是否有关注该用户，用作判断界面显示*/
    private var _userIsFollowed = MutableStateFlow<FollowUiState>(FollowUiState.NotFollow)
    /**
     * Starts as NotFollow, so collectors receive that value at once, even for the viewer's own
     * page.
     */
    var userIsFollowed: Flow<FollowUiState> = _userIsFollowed.asStateFlow().filterNotNull()

    /**
     * Set to RefreshAction after every getUserHomeInfo call, whether it succeeds or fails.
     */
    private var _uiState = MutableLiveData<UserHomePageActivity.UIState>()
    val uiState: MutableLiveData<UserHomePageActivity.UIState> get() = _uiState

    sealed class UiAction {
        object CompleteInfoTipPopFiveSecondsCountDown : UiAction()
    }

    /**
     * Clearing the companion flag first means no later getUserHomeInfo in this process emits
     * ShowCompleteInfoTipPop again.
     */
    fun handleAction(action: UiAction) = when (action) {
        UiAction.CompleteInfoTipPopFiveSecondsCountDown -> {
            appInShowedCompleteInfoTipPop = false
            fiveSecondsCountDown()
        }
    }

    /**
     * Five emits with a one-second delay after each one make the flow finish after about five
     * seconds. flowOn moves only the upstream to IO, so onCompletion runs in viewModelScope's
     * context.
     */
    private fun fiveSecondsCountDown() {
        flow {
            var i = 5
            while (i > 0) {
                emit(1)
                delay(1000)
                i--
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion {
                isFiveSecondsCompleted = true
                _uiEvent.emit(UiEvent.HideCompleteInfoTipPop)
            }.launchIn(viewModelScope)
    }

    sealed class UiEvent {
        object HideCompleteInfoTipPop : UiEvent()
        data class ShowCompleteInfoTipPop(val msg: String) : UiEvent()
    }

    /**
     * No replay and no buffer: emit suspends until every current subscriber takes the event, and
     * an event emitted with no subscriber is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * On success, both entity and brief flows are refreshed. Follow state is updated only for
     * other users' pages, and the popup is considered only for the viewer's own page.
     */
    fun getUserHomeInfo(uid: Int) {
        viewModelScope.launch {
            when (val result = getUserHomeInfoServer(uid)) {
                is Success -> {
                    _userInfoEntity.value = result.get()
                    _userBriefProfile.value = UserBriefProfile(
                        result.get().isMine(), result.get().desc, result.get().is_apply_desc == 1
                    )

                    // For the viewer's own page, follow state keeps its previous value.
                    if (result.get().isMine() == MineUiState.NotMine) {
                        _userIsFollowed.value = result.get().isFollow()
                    } else {
                        //个人 界面弹弹窗 填写个人详细资料
                        result.get().msg?.let { msg ->
                            if (msg.isNotEmpty()) {
                                isAllowShowCompleteInfoTipPop = true
                                //记录启动后，是否已弹弹窗，若未弹窗则弹弹窗，若弹过了  进入其他页面之后又 切回个人home界面，则不再需要弹弹窗
                                if (appInShowedCompleteInfoTipPop == true)
                                //通知 弹弹窗
                                    _uiEvent.emit(UiEvent.ShowCompleteInfoTipPop(msg))
                            }
                        }
                    }
                }

                is Failure -> {
                    // Every Failure produced by the *Server helpers wraps a NetAppException, so
                    // this cast holds for their results.
                    _error.value =
                        UiError((result.exception as NetAppException).message ?: "数据加载失败!")
                    _uiState.value = UserHomePageActivity.UIState.RefreshAction
                    // The failure path refreshes at once and skips the one-second delay below.
                    return@launch
                }
            }

            // The success path waits one second before posting RefreshAction.
            delay(1000)
            _uiState.value = UserHomePageActivity.UIState.RefreshAction
        }
    }


    fun getCurrVipUserid(): Int {
        // Returns 0 until a profile has loaded.
        return _userInfoEntity.value?.vip_user_id ?: 0
    }

    fun getCurUserBriefProfile(): String {
        // Returns an empty string until a profile has loaded.
        return _userBriefProfile.value?.editContent ?: ""
    }

    fun setCurrentUserBriefProfile(content: String) {
        // Changes the field on the existing object in place. The StateFlow reference does not
        // change, so collectors of userBriefProfile get no new emission, and the call does nothing
        // before a load.
        _userBriefProfile.value?.editContent = content
    }

    fun getIsFollowCurUser(): Boolean {
        return _userIsFollowed.value == FollowUiState.Followed
    }

    /**
     * On success, the follow state is updated locally without reloading the profile.
     */
    fun followUser(uid: Int) {
        viewModelScope.launch {
            when (val result = followUserServer(uid)) {
                is Success -> {
                    _userIsFollowed.value = FollowUiState.Followed
                    _error.value = UiError("关注成功")
                }

                is Failure -> {
                    // Failures with server code 4 produce no message; every other failure shows
                    // the server message or "关注失败".
                    if (4 != (result.exception as NetAppException).code) {
                        _error.value =
                            UiError(result.exception.message ?: "关注失败")
                    }
                }
            }
        }
    }

    /**
     * Any failure gives the same fixed message, and the server's code and message are ignored.
     */
    fun cancelFollowUser(uid: Int) {
        viewModelScope.launch {
            when (cancelFollowUserServer(uid)) {
                is Success -> {
                    _userIsFollowed.value = FollowUiState.NotFollow
                    _error.value = UiError("已经取消关注")
                }

                is Failure -> {
                    _error.value = UiError("取消关注失败")
                }
            }
        }
    }

    fun actionReport() {
        // Opens the report screen only once a profile is loaded and uidIsValid accepts it;
        // otherwise the call does nothing.
        if (_userInfoEntity.value != null && _userInfoEntity.value!!.uidIsValid()) {
            ARouterUtil.navigationChatRoomService()?.startReportActivity(
                _userInfoEntity.value!!.uid.toLong(), 0, _userInfoEntity.value!!.nick_name
            )
        }
    }

    /**
     * The four *Server helpers share this shape. Any exception from building or running the call
     * becomes a Failure, so callers never see a throw.
     */
    private suspend fun getUserHomeInfoServer(uid: Int): Result<UserHomeInfoEntity> {
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java).getUserHomeInfo(uid)
            try {
                handleResult(executeWithRetry(call))
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    private suspend fun followUserServer(uid: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java).followUser(uid)
            try {
                handleResult(executeWithRetry(call))
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    private suspend fun cancelFollowUserServer(uid: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java).cancelFollowUser(uid)
            try {
                handleResult(executeWithRetry(call))
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /** Runs the call once; HTTP 429 and IO errors would be retried, honouring Retry-After. */
    private suspend fun <T> executeWithRetry(
        call: Call<T>, times: Int = 1, initialDelay: Long = 100L
    ): Response<T> {
        // With the default times = 1, the loop runs once and any exception is rethrown because i
        // == times - 1. With times = 3, failed tries wait 0 ms after i=0 and 100 ms after i=1, and
        // the try at i=2 rethrows.
        for (i in 0 until times) {
            var delayTime = i * i * initialDelay
            try {
                // A Retrofit Call can run only once, so later tries use a fresh clone.
                val current = if (call.isExecuted) call.clone() else call
                return current.awaitResponse()
            } catch (e: Exception) {
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (i == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // A numeric Retry-After header overrides the backoff, plus 10 and
                            // never below initialDelay. For example, "5" gives 15, which is raised
                            // to 100. A value that is not a number keeps the computed delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
            }
            delay(delayTime)
        }
        // Reached only when times is 0 or less, because with times of at least 1 the loop either
        // returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * A 2xx response with code 0 becomes Success(data); a 2xx response with another code becomes a
     * Failure holding the server's code and message. A non-2xx response is wrapped as
     * HttpException. A null body makes !! throw, which the catch turns into a Failure.
     */
    private fun <T> handleResult(response: Response<out BaseResp<out T>>): Result<T> {
        return try {
            if (response.isSuccessful) {
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Gives only toast feedback and changes no state; if navigationImService() returns null,
     * nothing happens.
     */
    fun addBlackList(uid: Int) {
        ARouterUtil.navigationImService()
            ?.addToBlackList(uid.toString(), object : IMService.AddToBlackListInter {
                override fun onAddToBlackListSuccess() {
                    BaseToastUtils.getInstance().showToast("已添加到黑名单")
                }

                override fun onAddToBlackListFailed() {
                    BaseToastUtils.getInstance().showToast("加入黑名单失败")
                }

                override fun onException(throwable: Throwable) {
                    BaseToastUtils.getInstance().showToast("加入黑名单失败")
                }
            })
    }

    fun editProfile(context: Activity) {
        // showRegion is 1 when the stored "ifIsTeacher" flag is true and 0 otherwise.
        var showRegion = if (MmkvDataUtils.getInstance().readBoolean("ifIsTeacher", false)) 1 else 0
        // Platform "124" is checked before the new-wolf UI check. Every branch uses request code
        // 1000, so the Activity can match the result from whichever screen opened.
        if (PlatformUtil.getPlatform() == "124") {
            LYMineEditPageActivity.launchActivity(context, showRegion, 1000)
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            WolfMineEditPageActivity.launchActivity(context, showRegion, 1000)
        } else {
            EditUserProfileActivity.launchActivity(context, showRegion, 1000)
        }
    }

    fun dynamicReleasePage() {
        // The common group service takes priority, with a first argument of 1 only on platforms
        // "4" and "114". The per-platform routes are tried only when it is null, and an unlisted
        // platform opens nothing.
        if (ARouterUtil.navigationCommonGroupService() != null) {
            ARouterUtil.navigationCommonGroupService()?.startReleaseNewsActivity(
                if (PlatformUtil.getPlatform() == "4" || PlatformUtil.getPlatform() == "114") 1 else -1,
                -1
            )

        } else if (PlatformUtil.getPlatform() == "4") {
            ARouterUtil.navigationDiandianGroupService()?.routerToReleaseNews(1, -1)

        }else if (PlatformUtil.getPlatform() == "164") {
            ARouterUtil.navigationTxcGroupService()?.routerToReleaseNews(1, -1)

        } else if (PlatformUtil.getPlatform() == "114") {
            ARouterUtil.navigationOverSeasGroupService()?.routerToReleaseNews(1, -1)

        } else if (PlatformUtil.getPlatform() == "64") {
            ARouterUtil.navigationMusicGroupService()?.routerToReleaseNews(-1, -1)

        } else if (PlatformUtil.getPlatform() == "14") {
            ARouterUtil.navigationBraroFenJunGroupService()?.routerToReleaseNews(-1, -1)

        } else if (PlatformUtil.getPlatform() == "104") {
            ARouterUtil.navigationWolfGroupService()?.routerToReleaseNews(-1, -1)

        } else if (PlatformUtil.getPlatform() == "144") {
            ARouterUtil.navigationNewWolfGroupService()?.routerToReleaseNews(-1, -1)

        } else if (PlatformUtil.getPlatform() == "154") {
            ARouterUtil.navigationYJLDGroupService()?.routerToReleaseNews(-1, -1)

        } else if (PlatformUtil.getPlatform() == "124") {
            ARouterUtil.navigationLeYuanGroupService()?.routerToReleaseNews(-1, -1)

        } else if (PlatformUtil.getPlatform() == "24") {
            ARouterUtil.navigationBraroFenGroupService()?.routerToReleaseNews(-1, -1)

        }
    }

    fun savePersonalBriefProfile(uid: Int, content: String) {
        viewModelScope.launch {
            when (val result = savePersonalBriefProfileServer(uid, content)) {
                is Success -> {
                    // Replaces the brief with a new object, so collectors do get an emission,
                    // unlike setCurrentUserBriefProfile. The text is marked "（审核中）" and desApply
                    // is set to true. The mine state falls back to NotMine if no profile is
                    // loaded.
                    _userBriefProfile.value =
                        UserBriefProfile(_userInfoEntity.value?.isMine() ?: MineUiState.NotMine,
                            "（审核中）$content", true)
                    _error.value = UiError("个人简介信息保存成功")
                }

                is Failure -> {
                    _error.value =
                        UiError((result.exception as NetAppException).message ?: "保存失败，请重试")
                }
            }
        }
    }

    private suspend fun savePersonalBriefProfileServer(
        uid: Int, content: String
    ): Result<Any?> {
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java).savePersonalBriefProfile(uid, content)
            try {
                handleResult(executeWithRetry(call))
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * editContent and desApply are var fields. Changing them in place does not notify collectors
     * of userBriefProfile.
     */
    data class UserBriefProfile(
        val mineUiState: MineUiState = MineUiState.NotMine,
        var editContent: String, var desApply: Boolean
    )

    /**--------------View的-----------------------------*/
    fun generateShareTitle(): String {
        return _userInfoEntity.value?.share_title ?: ""
    }

    fun getUserAvatar(): String {
        return _userInfoEntity.value?.user_photo ?: ""
    }

    fun getCPInfoEntity(): CPInfoEntity? {
        return _userInfoEntity.value?.cpInfo
    }

    fun getGenderUiState(): GenderUiState {
        // Defaults to Boy until a profile has loaded.
        return _userInfoEntity.value?.isGenderUiState() ?: GenderUiState.Boy
    }

    fun isMyself(): Boolean {
        return _userInfoEntity.value?.isMine() == MineUiState.Mine
    }

    fun generateShareUrl(uid: Int): String {
        // For example, url_host "H", platform "24" and uid 7 give "H?platform=24&type=2&uid=7";
        // with no profile loaded, the URL starts at "?platform=".
        return (_userInfoEntity.value?.url_host ?: "") + "?platform=${PlatformUtil.getPlatform()}" + "&type=2&uid=$uid"
    }

    fun generateShareDes(): String {
        return _userInfoEntity.value?.share_desc ?: ""
    }

    companion object {
        /**
         * One flag shared by every instance for the life of the process. It starts true and only
         * handleAction sets it to false.
         */
        var appInShowedCompleteInfoTipPop = true
    }
}
