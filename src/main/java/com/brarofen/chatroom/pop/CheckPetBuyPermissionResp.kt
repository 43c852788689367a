/*
 * Holds a pet-purchase permission check result; every field defaults when omitted.
 */
package com.brarofen.chatroom.pop

data class CheckPetBuyPermissionResp(
        val content:String?=null,
        val moneyType:String="",
        val moneyTitle:String="",
        val money:Double=0.0,
        val checkPetChangePower:Boolean=false
)
