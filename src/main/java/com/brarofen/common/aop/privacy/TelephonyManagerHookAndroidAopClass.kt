/*
 * Declares an empty aopConfigMethodForReplace method; the class holds no fields.
 */
package com.brarofen.common.aop.privacy

class `TelephonyManagerHook$$AndroidAopClass` {
    fun aopConfigMethodForReplace(){
    }
}
