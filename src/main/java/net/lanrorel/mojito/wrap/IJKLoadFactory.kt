/*
 * Supplies the image hooks for video items. Both hooks set the still cover or the failure drawable
 * only when the view is an ImageView and leave other views untouched, and each loader request gets
 * a new IJKPlayerImpl.
 */
package net.lanrorel.mojito.wrap

import android.net.Uri
import android.view.View
import android.widget.ImageView

import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.ContentLoader

class IJKLoadFactory : ImageViewLoadFactory {
    override fun loadSillContent(view: View, uri: Uri) {
        if (view is ImageView) {
            view.setImageURI(uri)
        }
    }

    override fun loadContentFail(view: View, drawableResId: Int) {
        if (view is ImageView) {
            view.setImageResource(drawableResId)
        }
    }

    override fun newContentLoader(): ContentLoader {
        return IJKPlayerImpl()
    }
}
