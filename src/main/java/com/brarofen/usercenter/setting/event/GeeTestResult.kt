/*
 * Event carrying a result string and a phone number, compared by value.
 */
package com.brarofen.usercenter.setting.event

import com.brarofen.usercenter.Event

data class GeeTestResult(val geeTestResult: String, val phoneNumber: String) : Event()
