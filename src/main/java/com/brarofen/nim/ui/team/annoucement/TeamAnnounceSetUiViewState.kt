/*
 * Holds one immutable snapshot of the team announcement setup screen, with every flag false and
 * every optional value null by default.
 */
package com.brarofen.nim.ui.team.annoucement

import com.brarofen.nim.ui.data.model.UploadAnnounceItem

/**
 * As a data class, it offers copy() for changing single fields.
 */
data class TeamAnnounceSetUiViewState(
    val isLoading: Boolean = false,
    val showRichTextList: List<UploadAnnounceItem>? = null,
    val toastString: String? = null,
    val isDeletedAnnounce: Boolean = false,
    val isEditComplete: Boolean = false,
    val isTeamLeader: Boolean = false,
    val isBtnEditClicked: Boolean = false,
    val announceUserInfo: TeamAnnounceUserInfo? = null,
    val isAnnounceExist: Boolean = false
)
