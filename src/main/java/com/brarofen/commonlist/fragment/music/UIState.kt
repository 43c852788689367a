/*
 * Fixed set of list-loading states: refresh, load more, either one, error and success.
 */
package com.brarofen.commonlist.fragment.music

sealed class UIState {
    object RefreshAction : UIState()
    object LoadMoreAction : UIState()
    object RefreshOrLoadMoreAction : UIState()
    object LoadError : UIState()
    object LoadSuccess : UIState()
}
