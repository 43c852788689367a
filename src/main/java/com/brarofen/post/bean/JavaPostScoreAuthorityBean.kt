package com.brarofen.post.bean

import java.io.Serializable

/**
 * Score-authority response: code 0 means answered; data tells whether the user may publish a score.
 */
class JavaPostScoreAuthorityBean : Serializable {
    var code: Int = 0
    var message: String = ""
    var data: Boolean = false
}
