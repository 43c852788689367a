/*
 * Groups an avatar string, a name and an integer sex value into one immutable value.
 */
package com.brarofen.login.bean

data class BasicInfoUploadBean(val avatar: String, val name: String, val sex: Int)
