package net.lanrorel.mojito.view.sketch

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.ContentLoader

/**
 * Pages that show a picture: a zoomable image view, filled with Glide.
 */
class SketchImageLoadFactory : ImageViewLoadFactory {
    override fun loadSillContent(view: View, uri: Uri) {
        if (view is ImageView) {
            Glide.with(view).load(uri).into(view)
        }
    }

    override fun loadContentFail(view: View, drawableResId: Int) {
        if (view is ImageView) {
            view.setImageResource(drawableResId)
        }
    }

    override fun newContentLoader(): ContentLoader = SketchContentLoaderImpl()
}
