package com.brarofen.login.bean

/**
 * A random nickname suggested by the server, held in name.
 */
data class BasicInfoRandomName(val name: String?)
