/*
 * Response wrapper with status code, message and a nullable data payload.
 */
package com.brarofen.group.bean

data class MatchWolfKillBanerBean(

    val data: MatchWolfKillBaner?,
    val code: Int,
    val message: String
)
