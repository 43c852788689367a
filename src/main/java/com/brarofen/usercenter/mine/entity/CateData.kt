/*
 * Holds three text fields, each defaulting to an empty string.
 */
package com.brarofen.usercenter.mine.entity

data class CateData(
    var cert_no: String = "",

    var cert_name: String = "",

    var content: String = ""
)
