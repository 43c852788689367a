/*
 * Pairs a token string with an integer uid in one immutable value.
 */
package com.brarofen.login.bean

data class CheckTokenBean(val token: String, val uid: Int)
