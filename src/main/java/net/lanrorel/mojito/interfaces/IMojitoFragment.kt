package net.lanrorel.mojito.interfaces

/** One page of the viewer. */
interface IMojitoFragment {
    /** Closes the viewer back to the original view. */
    fun backToMin()
}
