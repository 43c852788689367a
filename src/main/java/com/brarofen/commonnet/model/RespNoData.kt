/*
 * Field-less marker type; the companion's empty holds one shared instance.
 */
package com.brarofen.commonnet.model

class RespNoData {

    companion object {
        val empty = RespNoData()
    }
}
