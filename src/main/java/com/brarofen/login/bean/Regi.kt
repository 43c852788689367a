package com.brarofen.login.bean

import com.google.gson.Gson

/**
 * Registration payload: account name, password, phone number and SMS code. Its string form is
 * the JSON that goes (after "||brarofen|") into the encrypted "data".
 */
data class Regi(val account: String, val password: String, val mobile: String, val code: String) {
    override fun toString(): String = Gson().toJson(this)
}
