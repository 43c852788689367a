/*
 * A horizontal LinearLayoutManager that reports it cannot scroll horizontally, so its RecyclerView
 * lays items out in a row but ignores horizontal scrolling.
 */
package com.brarofen.commonlist.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NoHorizontalScrollableRv(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
