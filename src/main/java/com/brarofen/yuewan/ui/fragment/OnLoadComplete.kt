/*
 * Callback with one method, called when loading finishes.
 */
package com.brarofen.yuewan.ui.fragment

interface OnLoadComplete {
    /**
     * 加载完成
     */
    fun onLoadComplete()
}
