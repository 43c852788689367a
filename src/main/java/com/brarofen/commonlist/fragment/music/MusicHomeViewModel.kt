/*
 * Loads and holds the data for a music home screen: a top tab strip, a rotating batch of featured
 * singers, a paged hot-room list and room lookup by id. Each public action launches a coroutine in
 * viewModelScope and calls a private suspend method that runs the Retrofit call on Dispatchers.IO.
 * That method folds every outcome into Success or a Failure wrapping NetAppException. The action
 * then publishes results to StateFlows or the uiState LiveData, and writes failures as UiError
 * into error. When the first tab's background is an .mp4, the home load also caches the tab videos
 * through OkDownload before signalling playback via isStartVideo.
 */
package com.brarofen.commonlist.fragment.music

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lzy.okgo.OkGo
import com.lzy.okserver.OkDownload
import com.lzy.okserver.task.XExecutor
import com.brarofen.android.uitl.UiError
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntity
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntityListPage
import com.brarofen.commonlist.fragment.music.entity.MostInSingerEntity
import com.brarofen.commonlist.fragment.music.entity.MostInSingerEntityListPage
import com.brarofen.commonlist.fragment.music.entity.MusicHomeAllEntity
import com.brarofen.commonlist.fragment.music.entity.SongRoomTopItemEntity
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.HttpException
import retrofit2.awaitResponse

class MusicHomeViewModel : ViewModel() {
    /**
     * Starts null; each failure replaces it with a new UiError.
     */
    private val _error: MutableStateFlow<UiError?> = MutableStateFlow(null)
    val error = _error.asStateFlow()

    // 顶部选项卡数据
    private val _songRoomTopItems: MutableStateFlow<List<SongRoomTopItemEntity>> =
        MutableStateFlow(emptyList())
    /**
     * The list starts empty, so collectors get an empty list before the first load finishes.
     */
    val songRoomTopItems: Flow<List<SongRoomTopItemEntity>> =
        _songRoomTopItems.asStateFlow().filterNotNull()

    // 今日大咖（最劲歌手）
    private val _mostInSingerItems: MutableStateFlow<List<MostInSingerEntity>> =
        MutableStateFlow(emptyList())
    val mostInSingerItems: Flow<List<MostInSingerEntity>> =
        _mostInSingerItems.asStateFlow().filterNotNull()

    // 热点房间
    data class HostRoomItemData(
        val uiState: UIState,
        val data: List<HotRoomItemEntity>
    )

    /**
     * Null until the first successful home load or load-more, so collectors see nothing until real
     * data arrives.
     */
    private val _hotRoomItems: MutableStateFlow<HostRoomItemData?> =
        MutableStateFlow(null)
    val hotRoomItems: Flow<HostRoomItemData> =
        _hotRoomItems.asStateFlow().filterNotNull()

    // 根据id查找聊天室
    private val _joinRoomInfo = MutableStateFlow<HotRoomItemEntity?>(null)
    /**
     * Set only by quickFindChatRoom, and only for a room with a non-zero typeid and a non-empty
     * channel_name.
     */
    val joinRoomInfo =
        _joinRoomInfo.asStateFlow().filterNotNull()

    // 是否开始播放视频
    private val _isStartVideo: MutableStateFlow<Boolean?> = MutableStateFlow(false)
    /**
     * Briefly set to null before true, to force a fresh true emission; filterNotNull keeps that
     * null from reaching collectors.
     */
    val isStartVideo: Flow<Boolean> =
        _isStartVideo.asStateFlow().filterNotNull()

    // 页面状态
    private val _uiState = MutableLiveData<UIState>()
    val uiState: MutableLiveData<UIState> = _uiState

    /**
     * 1 means the first tab's background is treated as an image and 2 as an .mp4 video; only 2
     * triggers the download path.
     */
    private var songRoomTopMediaType = 1
    /**
     * Starts at 2 because the first batch of singers comes from the home load's userList, so the
     * first change request asks for page 2.
     */
    private var mostInSingerPage = 2

    /**
     * Reset to 1 on every home load, so the next load-more after a refresh asks for page 2.
     */
    private var hotRoomCurPage = 1

    /**
     * On an empty navList, only four placeholder tabs are published; singers, hot rooms and
     * uiState keep their previous values.
     */
    fun getMusicHomeAllData() {
        hotRoomCurPage = 1
        viewModelScope.launch {
            when (val result = getMusicHomeAllDataServer()) {
                is Success -> {
                    val data = result.get()
                    if (data.navList.isEmpty()) {
                        // 占位顶部选项卡数据
                        songRoomTopMediaType = 1
                        _songRoomTopItems.value = arrayListOf(
                            SongRoomTopItemEntity(),
                            SongRoomTopItemEntity(),
                            SongRoomTopItemEntity(),
                            SongRoomTopItemEntity(),
                        )
                    } else {
                        // At most four tabs are kept; index 0 is safe below because this branch
                        // runs only when navList is non-empty.
                        val songRoomTopItemList = data.navList.take(4)
                        _songRoomTopItems.value = songRoomTopItemList
                        _mostInSingerItems.value = data.userList
                        _hotRoomItems.value =
                            HostRoomItemData(UIState.RefreshAction, data.fleetList)
                        _uiState.value = UIState.RefreshAction

                        // Only the first tab decides the media type. For example, "x/a.mp4" gives
                        // type 2 and "x/a.png" gives type 1, while an empty bg_icon also gives 1.
                        // Only type 1 clears isStartVideo here.
                        if (songRoomTopItemList[0].bg_icon.isEmpty()) {
                            songRoomTopMediaType = 1
                            _isStartVideo.value = false
                        } else {
                            if (songRoomTopItemList[0].bg_icon.contains(".mp4")) {
                                songRoomTopMediaType = 2
                            } else {
                                songRoomTopMediaType = 1
                                _isStartVideo.value = false
                            }
                        }

                        if (songRoomTopMediaType == 2) {
                            // The call suspends until every missing file has finished. It returns
                            // true in both paths, including when nothing needs downloading.
                            if (downloadVideo(songRoomTopItemList)) {
                                // StateFlow drops a value equal to the current one, so going
                                // through null makes the later true emit even if the value was
                                // already true.
                                _isStartVideo.value = null
                                delay(2000)
                                _isStartVideo.value = true
                            }
                        }
                    }
                }
                is Failure -> {
                    // Only a NetAppException sets an error message; a Failure from the server
                    // method always wraps one.
                    if (result.exception is NetAppException) {
                        result.exception.message?.let {
                            _error.value = UiError(it)
                        } ?: run {
                            _error.value = UiError("数据加载失败，请检查网络")
                        }
                    }
                    // setValue delivers each value to active observers at once, so they see
                    // LoadError and then RefreshOrLoadMoreAction when no tabs have ever loaded,
                    // and only the latter otherwise.
                    if (_songRoomTopItems.value.isEmpty()) {
                        _uiState.value = UIState.LoadError
                    }
                    _uiState.value = UIState.RefreshOrLoadMoreAction
                }
            }
        }
    }

    // 下载视频资源
    private suspend fun downloadVideo(songRoomTopItemList: List<SongRoomTopItemEntity>): Boolean {
        // Files in ITEM_DOWNLOAD_PATH are matched by name against each item's bg_icon_key. An item
        // counts as cached if a file with that name exists, whatever its size or content.
        return withContext(Dispatchers.IO) {
            val downloadVideoEntityList = ArrayList<DownloadVideoEntity>()
            var downloadVideoList: List<String>
            songRoomTopItemList.forEach {
                downloadVideoEntityList.add(DownloadVideoEntity(it.bg_icon, it.bg_icon_key))
            }
            try {
                // listFiles returns null if the folder does not exist or cannot be read; both that
                // case and any exception mean "nothing cached", so every video is requested.
                val videoList =
                    File(MusicHomeFragment.ITEM_DOWNLOAD_PATH).listFiles()
                downloadVideoList = videoList?.map {
                    it.name
                } ?: emptyList()
            } catch (e: Exception) {
                downloadVideoList = emptyList()
            }
            // A LinkedHashSet keeps the tasks in tab order.
            val needDownLoadEntityList = LinkedHashSet<DownloadVideoEntity>()
            downloadVideoEntityList.forEach {
                if (!downloadVideoList.contains(it.videoTag)) {
                    needDownLoadEntityList.add(it)
                }
            }

            if (needDownLoadEntityList.isEmpty()) {
                // 视频资源都已经缓存
                true
            } else {
                // Clears any queued or earlier tasks, so the all-tasks-end signal below relates
                // only to this batch.
                OkDownload.getInstance().removeAll()
                needDownLoadEntityList.map {
                    // The tag serves as both the OkDownload task id and the saved file name, which
                    // is what the cache check above compares.
                    OkDownload.request(
                        it.videoTag,
                        OkGo.get(it.videoUrl)
                    )
                        .folder(MusicHomeFragment.ITEM_DOWNLOAD_PATH)
                        .fileName(it.videoTag)
                        .save()
                }
                OkDownload.getInstance().startAll()
                // Suspends on the IO dispatcher until OkDownload reports that all tasks have
                // ended.
                downloadDone()
            }
        }
    }

    /**
     * 视频下载完成回调
     */
    private suspend fun downloadDone(): Boolean = suspendCancellableCoroutine {
        // The callback reports that tasks ended, not that they succeeded, so the result is always
        // true.
        val listener = object : XExecutor.OnAllTaskEndListener {
            override fun onAllTaskEnd() {
                // Removal is posted so it runs after OkDownload has finished calling its listeners.
                val self = this
                Handler(Looper.getMainLooper()).post {
                    OkDownload.getInstance().removeOnAllTaskEndListener(self)
                }
                // Guards against resuming a continuation that is already cancelled or completed,
                // for example if the callback fires a second time.
                if (it.isActive) {
                    it.resume(true)
                }
            }
        }
        OkDownload.getInstance().addOnAllTaskEndListener(listener)
        // If the calling coroutine is cancelled, for example when viewModelScope is cleared, the
        // listener is removed on the main thread so it does not stay registered.
        it.invokeOnCancellation {
            Handler(Looper.getMainLooper()).post {
                OkDownload.getInstance().removeOnAllTaskEndListener(listener)
            }
        }
    }

    /**
     * 获取主界面所有数据
     */
    private suspend fun getMusicHomeAllDataServer(): Result<MusicHomeAllEntity> =
        withContext(Dispatchers.IO) {
            // The outer catch covers failures of the call itself, such as I/O errors.
            try {
                val response = CommonServiceFactory.getInstance()
                    .createCommonService(CommonListService::class.java).getAllMusicHomeData()
                    .awaitResponse()
                // The inner catch covers problems reading the response, including the
                // NullPointerException from body()!! on an empty 2xx body.
                try {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        // A 2xx response still fails unless the envelope code is 0. A non-zero
                        // code keeps the server's code and message.
                        if (body.code == 0) Success(body.data) else Failure(
                            NetAppException(
                                code = body.code, message = body.message
                            )
                        )
                    } else {
                        // A non-2xx status carries no envelope, so the HTTP error is wrapped
                        // instead.
                        Failure(
                            NetAppException(
                                exception = HttpException(response)
                            )
                        )
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * 换一换【今日大咖】
     */
    fun changeMostInSingers() {
        // Each call uses the current page and advances it only on success, so a failed request is
        // retried with the same page next time.
        viewModelScope.launch {
            when (val result = changeMostInSingersServer(mostInSingerPage)) {
                is Success -> {
                    val page = result.get()
                    // An empty page leaves the current singers on screen and restarts from page 1.
                    if (page.data == null || page.data.isEmpty()) {
                        mostInSingerPage = 1
                    } else {
                        // Only the first three singers of the page are shown.
                        _mostInSingerItems.value = page.data.take(3)
                        // Advances, then wraps to 1 once the next page would pass totalpage. With
                        // totalpage 3, requesting page 3 wraps the counter to 1.
                        if (++mostInSingerPage > page.totalpage) {
                            mostInSingerPage = 1
                        }
                    }
                }
                is Failure -> {
                    // This cast holds because changeMostInSingersServer wraps every failure in
                    // NetAppException.
                    val error = (result.exception as NetAppException)
                    _error.value = UiError(error.message ?: "数据加载失败")
                }
            }
        }
    }

    /**
     * 换一换【今日大咖】
     * @param page Int
     * @return Result<MostInSingerEntityListPage>
     */
    private suspend fun changeMostInSingersServer(page: Int): Result<MostInSingerEntityListPage> =
        withContext(
            Dispatchers.IO
        ) {
            // Same envelope handling as getMusicHomeAllDataServer: code 0 is Success, other codes
            // and non-2xx statuses are Failure, and exceptions are wrapped.
            try {
                val response = CommonServiceFactory.getInstance()
                    .createCommonService(CommonListService::class.java).changeMostInSingers(page)
                    .awaitResponse()
                try {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 0) Success(body.data) else Failure(
                            NetAppException(
                                code = body.code, message = body.message
                            )
                        )
                    } else {
                        Failure(
                            NetAppException(
                                exception = HttpException(response)
                            )
                        )
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * 加载更多【热点房间】
     */
    fun loadMoreHotRoomList() {
        // The page is advanced only once the request succeeds.
        val nextPage = hotRoomCurPage + 1
        // Two quick calls both read the same hotRoomCurPage, so each would request the same next
        // page.
        viewModelScope.launch {
            when (val result = loadMoreHotRoomListServer(nextPage)) {
                is Success -> {
                    hotRoomCurPage = nextPage
                    val page = result.get()
                    // LoadMoreAction goes with the list, so a collector can tell this page apart
                    // from the RefreshAction list set by the home load.
                    _hotRoomItems.value =
                        HostRoomItemData(UIState.LoadMoreAction, page.data)
                    _uiState.value = UIState.LoadMoreAction
                }
                is Failure -> {
                    // The cast holds because loadMoreHotRoomListServer only returns Failure with a
                    // NetAppException.
                    val error = (result.exception as NetAppException)
                    // Leaves the existing list untouched and only changes the page state.
                    _uiState.value = UIState.RefreshOrLoadMoreAction
                    _error.value = UiError(error.message ?: "数据加载失败")
                }
            }
        }
    }

    /**
     * 根据id快速加入歌房
     * @param roomID Int
     */
    fun quickFindChatRoom(roomID: Int) {
        // A lookup result is published only if it passes the validity check below; otherwise only
        // an error is raised.
        viewModelScope.launch {
            when (val result = quickFindChatRoomServer(roomID)) {
                is Success -> {
                    val data = result.get()
                    // A zero typeid or empty channel_name counts as an unusable room even when the
                    // server returned code 0.
                    if (data.typeid == 0 || data.channel_name.isEmpty()) {
                        _error.value = UiError("歌房信息获取异常")
                    } else {
                        _joinRoomInfo.value = data
                    }
                }
                is Failure -> {
                    // Safe to cast because quickFindChatRoomServer wraps every failure in
                    // NetAppException.
                    val error = (result.exception as NetAppException)
                    _error.value = UiError(error.message ?: "歌房信息获取异常")
                }
            }
        }
    }

    /**
     * 加载更多【热点房间】
     * @param page Int
     * @return Result<HotRoomItemEntityListPage>
     */
    private suspend fun loadMoreHotRoomListServer(page: Int): Result<HotRoomItemEntityListPage> =
        withContext(
            Dispatchers.IO
        ) {
            // Same envelope handling as the other server methods, for the requested hot-room page.
            try {
                val response = CommonServiceFactory.getInstance()
                    .createCommonService(CommonListService::class.java).loadMoreHotRoomList(page)
                    .awaitResponse()
                try {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 0) Success(body.data) else Failure(
                            NetAppException(
                                code = body.code, message = body.message
                            )
                        )
                    } else {
                        Failure(
                            NetAppException(
                                exception = HttpException(response)
                            )
                        )
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * 根据id快速加入歌房
     * @param roomID Int
     * @return Result<HotRoomItemEntity>
     */
    private suspend fun quickFindChatRoomServer(roomID: Int): Result<HotRoomItemEntity> =
        withContext(
            Dispatchers.IO
        ) {
            // Same envelope handling as the other server methods, for looking up the room id.
            try {
                val response = CommonServiceFactory.getInstance()
                    .createCommonService(CommonListService::class.java).quickFindChatRoom(roomID)
                    .awaitResponse()
                try {
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 0) Success(body.data) else Failure(
                            NetAppException(
                                code = body.code, message = body.message
                            )
                        )
                    } else {
                        Failure(
                            NetAppException(
                                exception = HttpException(response)
                            )
                        )
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * Resets the playback flag before the ViewModel is cleared; collectors still attached then see
     * false.
     */
    override fun onCleared() {
        _isStartVideo.value = false
        super.onCleared()
    }
}
