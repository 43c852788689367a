/*
 * A serializable, mutable holder for a code, a message, optional user data and a nested token
 * wrapper, with fields starting as null or zero.
 */
package com.brarofen.login.bean

import com.brarofen.common.bean.login.Login

import java.io.Serializable

class ShanYanNewLoginBean : Serializable {
    var userdata: Login.UserDataBean? = null
    var code = 0
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        var token: String? = null
    }
}
