/*
 * Loading states for a paged list, including initial, refresh, paging, completion and errors.
 */
package com.brarofen.android.uitl.loaddata

enum class LoadDataAction {
    INITIAL, Refresh, LoadMore, Empty, Completed, RefreshError, LoadMoreError
}
