package net.lanrorel.mojito.interfaces

import android.content.Context

/** The viewer screen, as cover loaders see it. */
interface IMojitoActivity {
    val context: Context

    val currentFragment: IMojitoFragment?
}
