/*
 * Holds only aopConfigMethodForReplace, which has an empty body.
 */
package com.brarofen.common.aop.privacy

class `UMDeviceConfigHook$$AndroidAopClass` {
    fun aopConfigMethodForReplace() {
    }
}
