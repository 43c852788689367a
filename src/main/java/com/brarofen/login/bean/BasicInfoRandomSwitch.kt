/*
 * Holds a single immutable boolean result named res.
 */
package com.brarofen.login.bean

data class BasicInfoRandomSwitch(val res: Boolean)
