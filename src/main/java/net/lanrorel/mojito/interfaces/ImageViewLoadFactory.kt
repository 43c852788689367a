package net.lanrorel.mojito.interfaces

import android.net.Uri
import android.view.View
import net.lanrorel.mojito.loader.ContentLoader

/** Makes the content of a page and fills its view. */
interface ImageViewLoadFactory {
    /** Shows the loaded file (a local uri) in the view. */
    fun loadSillContent(view: View, uri: Uri)

    /** Shows a failure image in the view. */
    fun loadContentFail(view: View, drawableResId: Int)

    fun newContentLoader(): ContentLoader
}
