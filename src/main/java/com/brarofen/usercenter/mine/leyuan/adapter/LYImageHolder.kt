/*
 * Holds one banner page's views: picture, pending-review label and delete container. They are
 * looked up once at construction so ImageBannerAdapter.onBindView can reuse them without searching
 * again.
 */
package com.brarofen.usercenter.mine.leyuan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.usercenter.R

class LYImageHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView =view.findViewById(R.id.iv_pic)
    var tvShenhe: TextView =view.findViewById(R.id.tv_shenhe)
    var llDelete: LinearLayout =view.findViewById(R.id.ll_delete)

}
