package net.lanrorel.mojito.loader

/** Makes a new instance each time the viewer needs one (e.g. one progress view a page). */
interface InstanceLoader<T> {
    fun providerInstance(): T
}
