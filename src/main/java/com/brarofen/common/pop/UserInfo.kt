/*
 * Holds the six user fields that `UserBannedPop` serialises to JSON for the customer-service
 * login.
 */
package com.brarofen.common.pop

internal data class UserInfo(val uid : String,val nickname : String,val mobile:String,var avatar:String,val identity:String,val vipStr:String) {

}
