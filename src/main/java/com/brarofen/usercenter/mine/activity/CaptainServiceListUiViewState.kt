/*
 * Immutable screen state: whether the close-qualification button shows, plus a one-shot success
 * flag.
 */
package com.brarofen.usercenter.mine.activity

data class CaptainServiceListUiViewState(
    val isShowCloseCaptainQualificationButton: Boolean = true,
    val isCloseCaptainQualificationSuccessEvent: Boolean = false,

)
