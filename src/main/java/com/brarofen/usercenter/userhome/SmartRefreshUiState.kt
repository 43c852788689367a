/*
 * Sealed refresh state whose only case marks that loading more has finished.
 */
package com.brarofen.usercenter.userhome

sealed class SmartRefreshUiState {

    //  结束加载跟多
    object FinishLoadMore : SmartRefreshUiState()

}
