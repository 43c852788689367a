package com.brarofen.login.bean

import java.io.Serializable

/**
 * A third-party (QQ: type 0, WeChat: type 1) sign-in result, as sent to the umeng login call.
 */
class MultiTerminalLandingBean : Serializable {
    var type = 0
    var name: String? = null
    var profile_image_url: String? = null
    var accessToken: String? = null
    var appname: String? = null
    var openid: String? = null
    var unionid: String? = null
}
