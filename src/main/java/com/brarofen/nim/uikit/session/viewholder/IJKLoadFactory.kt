/*
 * Gives the image viewer its video support: still content and failure placeholders are applied
 * only when the target is an ImageView, other views are left unchanged, and each newContentLoader
 * call creates a fresh IJKPlayerImpl.
 */
package com.brarofen.nim.uikit.session.viewholder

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
