/*
 * Callback through which TaskVerifyHelper hands a verification result, as a TaskVerifyBean, back
 * to its caller.
 */
package com.brarofen.chatroom.utils.certification

interface TaskVerifyBack {
    fun onResponse(taskVerifyBean: TaskVerifyBean)
}
