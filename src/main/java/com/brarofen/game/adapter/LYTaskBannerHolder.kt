/*
 * Keeps the banner image view for one carousel page, looked up once when the holder is created and
 * reused on every bind.
 */
package com.brarofen.game.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.chatroom.R

class LYTaskBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView

    init {
        imageView = view.findViewById<View>(R.id.ivBanner) as ImageView
    }
}
