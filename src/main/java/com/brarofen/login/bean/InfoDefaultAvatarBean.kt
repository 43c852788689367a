/*
 * Holds a string list with an error code and message; the avatar list popup treats error_code 0 as
 * success.
 */
package com.brarofen.login.bean

data class InfoDefaultAvatarBean(val data: List<String>, val error_code: Int, val error_msg: String)
