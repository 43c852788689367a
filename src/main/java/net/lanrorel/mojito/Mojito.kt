package net.lanrorel.mojito

import android.content.Context
import android.content.Intent
import android.app.Activity
import net.lanrorel.mojito.interfaces.IMojitoConfig
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.ImageLoader
import net.lanrorel.mojito.ui.MojitoActivity

/**
 * Image / video viewer. Mojito.initialize (at app start) gives the image loader and the default
 * page factory; Mojito.start opens the viewer on what the builder sets.
 */
class Mojito {
    companion object {
        private var imageLoader: ImageLoader? = null
        private var imageViewLoadFactory: ImageViewLoadFactory? = null
        private var config: IMojitoConfig = object : IMojitoConfig {}

        @JvmStatic
        @JvmOverloads
        fun initialize(imageLoader: ImageLoader, imageViewLoadFactory: ImageViewLoadFactory,
                       mojitoConfig: IMojitoConfig? = null) {
            this.imageLoader = imageLoader
            this.imageViewLoadFactory = imageViewLoadFactory
            if (mojitoConfig != null) {
                config = mojitoConfig
            }
        }

        @JvmStatic
        fun mojitoConfig(): IMojitoConfig = config

        @JvmStatic
        fun imageLoader(): ImageLoader? = imageLoader

        @JvmStatic
        fun imageViewFactory(): ImageViewLoadFactory? = imageViewLoadFactory

        /** Opens the viewer; nothing happens without a context or urls. */
        fun start(context: Context?, builder: MojitoBuilder.() -> Unit) {
            if (context == null) return
            val options = MojitoBuilder().apply(builder)
            if (options.originUrls.isEmpty()) return
            MojitoActivity.pending = options
            val intent = Intent(context, MojitoActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
