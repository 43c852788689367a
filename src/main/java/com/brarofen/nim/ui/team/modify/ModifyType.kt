/*
 * Names the two editable fields, matching the view model's two update methods.
 */
package com.brarofen.nim.ui.team.modify

enum class ModifyType{
    TEAM_NAME,
    TEAM_IN_MY_NAME
}
