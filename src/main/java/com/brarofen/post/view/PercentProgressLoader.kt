/*
 * Supplies a new default percent progress indicator whenever the image viewer asks for one.
 */
package com.brarofen.post.view

import net.lanrorel.mojito.impl.DefaultPercentProgress
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.loader.InstanceLoader

class PercentProgressLoader : InstanceLoader<IProgress> {
    override fun providerInstance(): IProgress {
        return DefaultPercentProgress()
    }
}
