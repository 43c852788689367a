/*
 * Declares a stateless singleton Event, so every use shares one instance.
 */
package com.brarofen.usercenter.setting.event

import com.brarofen.usercenter.Event

object BindAccountUpdate : Event()
