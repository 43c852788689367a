/*
 * Declares a multi-item list adapter for AppNewListBean.DataBean entries; it starts with a null
 * list, so data is supplied later.
 */
package com.brarofen.commonlist.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.commonlist.entity.AppNewListBean

class TeacherItemAdapter : BaseMultiItemQuickAdapter<AppNewListBean.DataBean, BaseViewHolder>(null) {
    override fun convert(holder: BaseViewHolder, item: AppNewListBean.DataBean) {

    }
}
