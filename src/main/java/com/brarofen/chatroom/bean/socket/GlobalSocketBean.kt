/*
 * Holds socket server address, port and session fields; address and port are nullable.
 */
package com.brarofen.chatroom.bean.socket

data class GlobalSocketBean(
        val server_url: String? = null,
        val server_port: String? = null,
        val uid: Int,
        val time: Long,
        val token: String,
        val multi: Int,
        val ver: Int
) {
    fun isDataOk() = !server_url.isNullOrEmpty() && !server_port.isNullOrEmpty()

    /**
     * Throws NullPointerException when server_url is null, so call only after isDataOk returns
     * true.
     */
    fun getSocketDomain() = server_url!!

    fun getSocketPort() = server_port!!
}
