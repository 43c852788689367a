/*
 * Binds ZuoQiListBean.DataListBean items to BaseViewHolder rows, with the multi-item base class
 * choosing each row's layout by item type.
 */
package com.brarofen.usercenter.mine.dressup

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.usercenter.mine.entity.ZuoQiListBean

/**
 * 坐骑列表 adapter
 */
class DressUpItemAdapter :
    BaseMultiItemQuickAdapter<ZuoQiListBean.DataListBean, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: ZuoQiListBean.DataListBean) {
    }

}
