package net.lanrorel.mojito.bean

/**
 * Screen position and size of the view a preview opens from and closes back to.
 */
class ViewParams {
    var left: Int = 0
    var top: Int = 0
    var width: Int = 0
    var height: Int = 0
}
