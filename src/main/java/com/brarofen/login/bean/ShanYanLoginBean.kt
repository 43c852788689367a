package com.brarofen.login.bean

import java.io.Serializable

/**
 * Payload of a one-key (ShanYan) login or bind: the one-key token and the one-key app id, sent
 * as JSON inside the encrypted "data".
 */
data class ShanYanLoginBean(val token: String?, val appId: String?) : Serializable
