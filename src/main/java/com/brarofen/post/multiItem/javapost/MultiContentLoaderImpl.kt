package com.brarofen.post.multiItem.javapost

import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.MultiContentLoader
import net.lanrorel.mojito.wrap.IJKLoadFactory

/**
 * Preview of a post's videos: every page is a video played by the IJK loader, shown over its cover;
 * no page loads a target image.
 */
class MultiContentLoaderImpl : MultiContentLoader {
    override fun providerLoader(position: Int): ImageViewLoadFactory {
        return IJKLoadFactory()
    }

    override fun providerEnableTargetLoad(position: Int): Boolean {
        return false
    }
}
