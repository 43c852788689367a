/*
 * Lists the states of the followed-room list: network error, empty refresh, refreshing, loading
 * more and no more data. The success and error results also carry the phase that produced them,
 * such as RefreshState or LoadMoreState.
 */
package com.brarofen.usercenter.mine.follow

sealed class FollowManagerRoomUIState {

    /**
     * 列表网络错误
     */
    object NetWorkErrorState : FollowManagerRoomUIState()

    /**
     * 刷新数据为空
     */
    object RefreshDataEmptyState : FollowManagerRoomUIState()

    /**
     * 正在刷新列表
     */
    object RefreshState : FollowManagerRoomUIState()

    /**
     * 正在加更多列表
     */
    object LoadMoreState : FollowManagerRoomUIState()

    /**
     * 已经没有更多列表数据
     */
    object LoadNoMoreDataState : FollowManagerRoomUIState()

    /**
     * 数据刷新成功
     */
    data class LoadSuccess(
        val uiState: FollowManagerRoomUIState,
        val data: List<MineRoomFollowEntity>
    ) : FollowManagerRoomUIState(){
        /**
         * Always unequal, even to itself, so an identical result is never taken as a repeat of the
         * last state.
         */
        override fun equals(other: Any?): Boolean = false
    }

    /**
     * 数据刷新失败
     */
    data class LoadError(val uiState: FollowManagerRoomUIState) : FollowManagerRoomUIState(){
        /**
         * Never equal, so a second identical error still counts as a new state.
         */
        override fun equals(other: Any?): Boolean = false
    }
}
