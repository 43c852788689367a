/*
 * Callback for receiving loaded user home info, possibly null, and refresh requests.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

interface OnLoadDataSuccess {
    fun onLoadSuccess(userInf: UserHomeInfoEntity?)
    fun onRefresh()
}
