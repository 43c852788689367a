package net.lanrorel.mojito.interfaces

/** One page of the viewer. */
interface IMojitoFragment {
    /** Closes the viewer back to the original view. */
    fun backToMin()

    /** The page's first (small) image url. */
    fun obtainOriginalUrl(): String?

    /** The page's full-size image url, or null when it has none. */
    fun obtainTargetUrl(): String?
}
