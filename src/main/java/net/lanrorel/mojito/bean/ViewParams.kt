package net.lanrorel.mojito.bean

/**
 * Screen position and size of the view a preview opens from and closes back to.
 */
class ViewParams {
    @JvmField var left: Int = 0
    @JvmField var top: Int = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
}
