/*
 * Receives a payment's outcome: success, or failure with an error code and message.
 */
package com.brarofen.pay

interface IPayCallback {
    fun onSuccess()
    fun onFailure(errorCode:Int,message:String)
}
