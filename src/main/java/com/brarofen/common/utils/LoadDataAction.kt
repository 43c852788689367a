/*
 * A closed set of three list-loading actions, so a `when` over them can be exhaustive.
 */
package com.brarofen.common.utils

sealed interface LoadDataAction {
    object Refresh:LoadDataAction
    object LoadMore:LoadDataAction
    object LoadError:LoadDataAction
}
