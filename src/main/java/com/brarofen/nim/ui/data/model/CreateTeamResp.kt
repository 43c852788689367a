/*
 * Holds the nullable group_id string for a created team.
 */
package com.brarofen.nim.ui.data.model

class CreateTeamResp(val group_id: String?)
