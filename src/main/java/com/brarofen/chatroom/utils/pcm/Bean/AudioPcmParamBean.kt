/*
 * Serializable holder of five Int settings, each starting at zero.
 */
package com.brarofen.chatroom.utils.pcm.Bean

import java.io.Serializable

class AudioPcmParamBean : Serializable {
    var cid : Int = 0
    var pCid : Int = 0
    var intervalDuration : Int = 0
    var totalDuration : Int = 0
    var reportType : Int = 0
}
