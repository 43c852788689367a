/*
 * Pairs a uuid string with a TeamFileAttachment in one value.
 */
package com.brarofen.nim.ui.data.model

import com.brarofen.nim.custommsg.extension.TeamFileAttachment

data class TeamFileUploadTempBean(
    val uuid: String,
    val teamFileAttachment: TeamFileAttachment
)
