/*
 * Holds a reply made of a numeric code, a Data payload and a message.
 */
package com.brarofen.yuewan.entity

data class AppNewWolfHomePageBean(
    val code: Int,
    val data: Data,
    val message: String
)
