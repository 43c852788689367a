/*
 * Holds a single integer red-dot value, with nothing else stored or computed.
 */
package com.brarofen.usercenter.userhome

class UiRedot(val redot:Int)
