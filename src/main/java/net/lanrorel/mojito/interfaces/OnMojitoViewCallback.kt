package net.lanrorel.mojito.interfaces

/** Told when the viewer has closed, with the page it was on. */
interface OnMojitoViewCallback {
    fun onMojitoViewFinish(pagePosition: Int)
}
