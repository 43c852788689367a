package net.lanrorel.mojito.loader

import net.lanrorel.mojito.interfaces.ImageViewLoadFactory

/** Chooses the loader of each page, and whether the page loads its target url at all. */
interface MultiContentLoader {
    fun providerLoader(position: Int): ImageViewLoadFactory

    fun providerEnableTargetLoad(position: Int): Boolean
}
