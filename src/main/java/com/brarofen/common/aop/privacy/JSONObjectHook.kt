/*
 * Declares an empty singleton object in this package, with no members.
 */
package com.brarofen.common.aop.privacy

object JSONObjectHook
