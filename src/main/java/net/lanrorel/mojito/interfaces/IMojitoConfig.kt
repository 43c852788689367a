package net.lanrorel.mojito.interfaces

/** Viewer settings given to Mojito.initialize. */
interface IMojitoConfig {
    /** Length of the open/close animation in milliseconds. */
    fun duration(): Int = 250

    /** Whether the viewer draws under a transparent navigation bar. */
    fun transparentNavigationBar(): Boolean = false
}
