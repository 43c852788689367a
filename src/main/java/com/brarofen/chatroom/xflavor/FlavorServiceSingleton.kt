/*
 * Returns one shared IFlavorDiffService instance, built the first time getInstance is called.
 */
package com.brarofen.chatroom.xflavor

/**
 * 使用单例模式提供 IFlavorDiffService 实现
 */
class FlavorServiceSingleton private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): IFlavorDiffService {
            return SingletonHolder.holder
        }
    }

    /**
     * Object initialization runs once, on first access, so the implementation is created only
     * once.
     */
    private object SingletonHolder {
        val holder: IFlavorDiffService =
            FlavorDiffServiceImpl()
    }
}
