/*
 * Keeps one lazily created FlavorDiffServiceImpl, built when getInstance first touches the holder
 * object, and hands that same instance to all callers.
 */
package com.brarofen.usercenter.xflavor

class FlavorServiceSingleton private constructor() {
    private object SingletonHolder {
        val holder: IFlavorDiffService = FlavorDiffServiceImpl()
    }
    companion object {
        @JvmStatic
        fun getInstance(): IFlavorDiffService = SingletonHolder.holder
    }
}
