/*
 * Exposes one shared FlavorDiffServiceImpl as IFlavorDiffService, created on the first getInstance
 * call.
 */
package com.brarofen.android.xflavor

class FlavorServiceSingleton private constructor() {

    /**
     * JVM class initialization of this holder object builds the instance exactly once.
     */
    private object SingletonHolder {
        val holder: IFlavorDiffService = FlavorDiffServiceImpl()
    }

    companion object {

        @JvmStatic
        fun getInstance(): IFlavorDiffService = SingletonHolder.holder
    }
}
