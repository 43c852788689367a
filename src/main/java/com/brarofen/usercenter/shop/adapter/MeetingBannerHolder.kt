/*
 * Holds the one ImageView of a banner page, found once by ivBanner when the holder is created so
 * that each bind can reuse it.
 */
package com.brarofen.usercenter.shop.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.usercenter.R

class MeetingBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView

    init {
        imageView = view.findViewById<View>(R.id.ivBanner) as ImageView
    }
}
