/*
 * Same fields as GeeTestResult but a separate type, so the two stay distinct.
 */
package com.brarofen.usercenter.setting.event

import com.brarofen.usercenter.Event

data class GeeTestResult2(val geeTestResult: String, val phoneNumber: String) : Event()
