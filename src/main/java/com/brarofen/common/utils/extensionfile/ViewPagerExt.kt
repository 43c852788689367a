/*
 * Registers a page-change listener on a nullable ViewPager and forwards only page selections to
 * the callback; a null pager registers nothing.
 */
package com.brarofen.common.utils.extensionfile

import androidx.viewpager.widget.ViewPager

fun ViewPager?.onOnlyPageSelected(onPageSelected: ((Int) -> Unit)){
    this?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {

        }

        override fun onPageSelected(position:  Int) {
            onPageSelected(position)
        }

    })
}
