/*
 * Shows the accounts found for recovery as rows with an avatar and a nickname, and marks at most
 * one row as selected. A full bind loads the avatar and name, then draws the selection. Setting
 * selectedItemPos refreshes the old and new rows with PAYLOAD_SELECT, and the payload overload of
 * convert redraws only the selection for them. Each selection redraw calls the callback set
 * through doAfterSelectChanged.
 */
package com.brarofen.usercenter.setting.findaccount

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.findaccount.data.AvailableUser

class FindUsersAdapter :
    BaseQuickAdapter<AvailableUser, BaseViewHolder>(if ("124" == PlatformUtil.getPlatform()) R.layout.uc_ly_item_find_result_user else R.layout.uc_item_find_result_user) {

    companion object {
        const val PAYLOAD_SELECT = "PAYLOAD_SELECT"
    }

    private var action: ((select: Boolean) -> Unit)? = null
    private val dp2 = DimensionUtil.dp2px(2f)
    /**
     * The row that was marked last, so the next assignment can clear it; -1 means none.
     */
    private var lastItemSelectedPos = -1
    var selectedItemPos = -1
        set(value) {
            field = value
            // 因为只会有一个是选中状态，所以需要刷新 2 个位置，选中和取消选中
            if (lastItemSelectedPos != -1) {
                notifyItemChanged(lastItemSelectedPos, PAYLOAD_SELECT)
            }
            lastItemSelectedPos = value
            notifyItemChanged(selectedItemPos, PAYLOAD_SELECT)
        }

    override fun convert(holder: BaseViewHolder, item: AvailableUser) {
        updateAvatar(holder, item)
        updateSelectedState(holder)
    }

    /**
     * 更新条目的状态
     */
    private fun updateSelectedState(helper: BaseViewHolder) {
        if ("124" == PlatformUtil.getPlatform()) {
            val ivSelectView = helper.getView<ImageView>(R.id.ivSelectedOut)
            ivSelectView.visibility = if (helper.bindingAdapterPosition == selectedItemPos) View.VISIBLE else View.INVISIBLE
            // Reports whether any row is selected, not whether this row is, and fires once for
            // each bound row.
            action?.invoke(if (selectedItemPos == -1) false else true)
        } else {
            val rlSelectView = helper.getView<RoundRelativeLayout>(R.id.rlSelectedOut)
            val ivSelectView = helper.getView<ImageView>(R.id.ivSelected)
            val rlSelectViewDelegate = rlSelectView.delegate
            // 有选中的才显示大框
            if (helper.bindingAdapterPosition == selectedItemPos) {
                rlSelectViewDelegate.strokeWidth = dp2
                ivSelectView.visibility = View.VISIBLE
            } else {
                rlSelectViewDelegate.strokeWidth = 0
                ivSelectView.visibility = View.INVISIBLE
            }
            // 回调出去是否选中状态
            action?.invoke(if (selectedItemPos == -1) false else true)
        }
    }

    /**
     * 更新头像和昵称
     */
    private fun updateAvatar(
        helper: BaseViewHolder,
        item: AvailableUser
    ) {
        val ivAvatarView = helper.getView<ImageView>(R.id.ivAvatar)
        ivAvatarView.loadCropRectImg(item.avatar)
        helper.setText(R.id.tvUserName, item.nickname)
    }

    /**
     * A non-empty payload list, such as PAYLOAD_SELECT from the setter, redraws just the
     * selection, so the avatar image is not reloaded just to move the highlight.
     */
    override fun convert(holder: BaseViewHolder, item: AvailableUser, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) convert(holder, item)
        else {
            // 更新条目的状态
            updateSelectedState(holder)
        }
    }

    /**
     * 返回现在选择的用户信息
     */
    fun curSelectedItem(): AvailableUser? {
        // Returns null while nothing is selected (-1) or when the position is past the end of the
        // data.
        return data.getOrNull(selectedItemPos)
    }

    /**
     * 选中状态改变的回调
     */
    fun doAfterSelectChanged(action: (select: Boolean) -> Unit) {
        this.action = action
    }
}
