/*
 * A NoDoubleClickListener whose click callback does nothing at all.
 */
package com.brarofen.group.activity

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener

class NoOpClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
    }
}
