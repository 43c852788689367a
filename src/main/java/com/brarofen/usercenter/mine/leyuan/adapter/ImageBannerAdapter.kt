/*
 * Feeds a photo banner where each page shows one picture with either a pending-review label or a
 * delete button. A tap on delete reports the photo's id and bound position through
 * OnClickDeleteIconBack. updateData replaces the whole list and updateRemoveData drops one photo,
 * and each refreshes all pages.
 */
package com.brarofen.usercenter.mine.leyuan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.leyuan.bean.LyPhotoBannerBean
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(mDatas: MutableList<LyPhotoBannerBean>?, private val context: Context,
                         val onClickDeleteIconBack: OnClickDeleteIconBack?)
    : BannerAdapter<LyPhotoBannerBean, LYImageHolder>(mDatas) {


    /**
     * Precondition: data is non-null. The list is cleared and refilled in place.
     */
    fun updateData(data: List<LyPhotoBannerBean>?) {
        this.mDatas.clear()
        this.mDatas.addAll(data!!)
        notifyDataSetChanged()
    }

    /**
     * Removes the first element equal to data. If none matches, nothing is removed, but the pages
     * are still redrawn.
     */
    fun updateRemoveData(data: LyPhotoBannerBean) {
        mDatas.remove(data)
        notifyDataSetChanged()
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LYImageHolder {
        return LYImageHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.uc_ly_item_user_info_edit_pic, parent, false))
    }

    /**
     * State 0 shows the review label and hides delete. Any other state, including a null bean,
     * shows delete; for example, state 1 gives a delete button.
     */
    override fun onBindView(holder: LYImageHolder?, data: LyPhotoBannerBean?, position: Int, size: Int) {

        // 状态 0 为待审核
        if (data?.state == 0) {
            holder?.tvShenhe?.visibility = View.VISIBLE
            holder?.llDelete?.visibility = View.GONE
        } else {
            holder?.tvShenhe?.visibility = View.GONE
            holder?.llDelete?.visibility = View.VISIBLE
        }

        // Loads the picture center-cropped into the holder's image view.
        GlideTools.loadImageCenterCrop(context, data?.pic, holder?.imageView, 0, com.brarofen.android.R.color.base_transparent)
        holder?.llDelete?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback fires only when the photo has an id. The position is the one
                // captured at bind time.
                data?.id?.let {
                    onClickDeleteIconBack?.onClickDelete(it, position)
                }

            }
        })
    }

    /**
     * Implemented by the owner to act on a delete tap.
     */
    interface OnClickDeleteIconBack {
        // 点击删除的回调
        fun onClickDelete(id: String, position: Int)

    }


}
