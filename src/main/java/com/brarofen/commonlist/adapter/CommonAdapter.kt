/*
 * Binds a mixed room feed to several row layouts keyed by item type, filling avatar, title, host,
 * head count, game icon and one colored tag per row. convert dispatches on the holder's view type
 * to one bind method per layout. It then attaches a touch listener that forwards events, together
 * with the row position, to an optional external receiver. Type 2 is registered but has no binder,
 * so its layout is shown as inflated. The wolf-room image height is computed once in init and
 * shared by every wolf row.
 */
package com.brarofen.commonlist.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.shadow.ShadowLayout
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.AppNewListBean

class CommonAdapter() : BaseMultiItemQuickAdapter<AppNewListBean.DataBean, BaseViewHolder>(null) {
    /**
     * Tag stroke and text colors, picked by adapter position modulo 3 so successive rows cycle
     * through them.
     */
    private val colors = arrayOf("#7A7DFC", "#27B5FE", "#FF6691")
    var wolfRoomItemHeight = 0

    init {
        // Registered item types are 1, 2 and 4 to 7; no layout is registered for type 3.
        addItemType(1, R.layout.cl_item_home_room_list_attent)
        addItemType(2, R.layout.cl_item_chatlist_tital)
        addItemType(4, R.layout.cl_item_home_room_list_live)
        addItemType(5, R.layout.cl_item_home_room_list_liveing_player)
        addItemType(6, R.layout.cl_item_home_room_list_person)
        addItemType(7, R.layout.cl_item_home_room_list_wolf)
        // Half of the screen width minus 40dp, times 0.838. For example, on a 1080px screen where
        // 40dp is 120px: (1080 − 120) / 2 = 480, and 480 × 0.838 = 402.24, truncated to 402.
        wolfRoomItemHeight =
            ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(40F)) / 2 * 0.838f).toInt()
    }

    /**
     * Optional receiver of raw touch events on any row; while null, touches are not forwarded.
     */
    var onTouchListener: LiveVideoItemAdapter.OnItemTouchEvent? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: AppNewListBean.DataBean) {
        // Type 2 has no branch here, so only the touch listener below is applied to it.
        when (holder.itemViewType) {
            1 -> {
                bindAttentionData(holder, item)
            }

            4 -> bindDataToLiveItem(holder, item)
            5 -> bindDataToVideoItem(holder, item)
            6 -> bindDataToVideoPerson(holder, item)
            7 -> bindDataToWolfRoomItem(holder, item)
        }
        // The listener is set again on each bind, and holder.adapterPosition is read when the
        // touch happens. Returning false leaves the event unconsumed, so the view's own touch
        // handling still runs.
        holder.itemView.setOnTouchListener { v, event ->
            if (onTouchListener != null) {
                onTouchListener!!.onTouch(v, event, holder.adapterPosition)
            }
            false
        }
    }

    /**
     * 关注tab
     */
    private fun bindDataToVideoPerson(holder: BaseViewHolder, item: AppNewListBean.DataBean) {
        loadCropRectImg(
            holder.getView<ImageView>(R.id.riv_item_header), item.avatar
        )
        holder.setText(R.id.tv_room_name, item.nickname)
        // The gif icon is gone whenever the title is null or empty.
        holder.setGone(R.id.iv_gif_room, TextUtils.isEmpty(item.title))
        holder.setText(R.id.tv_room_host_name, item.title)
        val livStatus = holder.getView<ImageView>(R.id.iv_attention_or_msg)
        // Followable people get the attention icon; everyone else gets the message icon.
        if (item.isShowFollowIcon) {
            livStatus.setImageResource(R.drawable.cl_ic_attention)
        } else {
            livStatus.setImageResource(R.drawable.cl_ic_im_msg)
        }
        if (!TextUtils.isEmpty(item.gameicon)) {
            loadCropRectImg(holder.getView<ImageView>(R.id.iv_game_icon), item.gameicon)
        }
        holder.setGone(R.id.cv_game_icon, item.gameicon.isNullOrEmpty())
        handleTabs(holder, item)
    }

    /**
     * 聊天室 Item ViewHolder
     */
    private fun bindAttentionData(holder: BaseViewHolder, item: AppNewListBean.DataBean) {
        loadCropRectImg(
            holder.getView<ImageView>(R.id.riv_item_header), item.img,
            com.brarofen.android.R.color.base_faf3ed
        )
        // Only the first character is checked. A title starting with 【 shows view_has_fuhao and
        // hides view_no_fuhao, and any other start does the reverse. An empty title leaves both
        // views as they were.
        if (!item.title.isNullOrEmpty()) {
            val fuHao = item.title.substring(0, 1)
            holder.setVisible(R.id.view_has_fuhao, "【" == fuHao)
            holder.setVisible(R.id.view_no_fuhao, "【" != fuHao)
        }
        // A null or empty title_simple falls back to a fixed room-name placeholder.
        holder.setText(R.id.tv_room_name, if (item.title_simple.isNullOrEmpty()) "聊天室房间" else item.title_simple)

        // When title_naming is empty, tv_program is cleared, so a recycled holder never keeps the
        // text it last showed.
        if (!item.title_naming.isNullOrEmpty()) {
            holder.setText(R.id.tv_program, item.title_naming)
        } else {
            holder.setText(R.id.tv_program, "")
        }
        holder.setVisible(R.id.iv_gif_room, !item.host.isNullOrEmpty())


        // A non-empty host gets a bracketed host label in front of it; otherwise a no-host
        // placeholder is shown.
        holder.setText(R.id.tv_room_host_name, if (!item.host.isNullOrEmpty()) "[主持] " + item.host else "暂无主持")
        holder.setText(R.id.tv_num_persons, item.num.toString() + "")
        if (item.gameicon.isNullOrEmpty()) {
            holder.setVisible(R.id.iv_game_icon, false)
        } else {
            loadCropRectImg(
                holder.getView<ImageView>(R.id.iv_game_icon), item.gameicon
            )
            holder.setVisible(R.id.iv_game_icon, true)
        }
        handleTabs(holder, item)
        // The recommendation badge is shown only when rec equals 1.
        holder.setGone(R.id.tv_tuijian, item.rec != 1)
    }

    /**
     * 点播
     */
    private fun bindDataToVideoItem(
        holder: BaseViewHolder, item: AppNewListBean.DataBean
    ) {
        //点播
        val cardView: ShadowLayout = holder.getView(R.id.shadow_layout)
        // Records the adapter position at bind time on the card.
        cardView.tag = holder.adapterPosition
        val flContainer = holder.getView<FrameLayout>(R.id.fl_live_container)
        // The container's tag holds the cid last bound to it, set at the end of this method. If a
        // recycled holder now shows a different cid, the container's child views are cleared;
        // rebinding the same cid keeps them. A tag that is not a String, such as one never set,
        // clears nothing.
        val videoTag = flContainer.tag
        if (videoTag is String) {
            if (videoTag != item.cid.toString()) {
                flContainer.removeAllViews()
            }
        }
        loadCropRectImg(
            holder.getView<ImageView>(R.id.riv_item_header), item.img,
            com.brarofen.android.R.color.base_faf3ed
        )
        if (!item.title.isNullOrEmpty()) {
            val fuHao = item.title.substring(0, 1)
            holder.setVisible(R.id.view_has_fuhao, "【" == fuHao)
            holder.setVisible(R.id.view_no_fuhao, "【" != fuHao)
        }
        holder.setText(
            R.id.tv_room_name, if (item.title_simple.isNullOrEmpty()) "聊天室房间" else item.title_simple
        )
        // When liveType is 1, the host line shows the host. For any other value, the host goes
        // into the program text and title_simple serves as the hall name, with a placeholder if it
        // is empty.
        if (item.liveType == 1) {
            holder.setText(R.id.tv_program, item.host_title_naming)
            holder.setVisible(R.id.iv_gif_room, !item.host.isNullOrEmpty())
            holder.setText(
                R.id.tv_room_host_name, if (!item.host.isNullOrEmpty()) "[主持] " + item.host else "暂无主持"
            )
        } else {//其他直播
            holder.setText(R.id.tv_program, item.host)
            holder.setVisible(R.id.iv_gif_room, !item.title_simple.isNullOrEmpty())
            holder.setText(
                R.id.tv_room_host_name,
                if (TextUtils.isEmpty(item.title_simple)) "暂无所属大厅" else item.title_simple
            )
        }
        holder.setText(R.id.tv_num_persons, item.num.toString() + "")
        if (!item.gameicon.isNullOrEmpty()) {
            loadCropRectImg(
                holder.getView<ImageView>(R.id.iv_game_icon), item.gameicon
            )
        }
        // The game icon card is visible only when gameicon is non-empty.
        holder.setVisible(R.id.cv_game_icon, !item.gameicon.isNullOrEmpty())
        flContainer.tag = item.cid.toString()
        handleTabs(holder, item)
    }

    /**
     * 狼人房间卡包 item
     */
    private fun bindDataToWolfRoomItem(holder: BaseViewHolder, item: AppNewListBean.DataBean) {
        val imageView = holder.getView<View>(R.id.iv_room_icon)
        // The cast requires the room icon's parent to be a FrameLayout, or a ClassCastException is
        // thrown.
        val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = wolfRoomItemHeight
        imageView.layoutParams = layoutParams
        loadCropRectImg(
            holder.getView<ImageView>(R.id.iv_room_icon), item.img_pc,
            com.brarofen.android.R.color.base_faf3ed
        )
        // Despite the view id, this shows the host, or an empty string when host is null or empty.
        holder.setText(
            R.id.tv_person_num, if (TextUtils.isEmpty(item.host)) "" else item.host
        )
        holder.setText(R.id.tv_room_hot, item.num.toString() + "")
        holder.setText(
            R.id.tv_room_name, if (!TextUtils.isEmpty(item.title)) item.title else ""
        )
    }

    private fun bindDataToLiveItem(holder: BaseViewHolder, item: AppNewListBean.DataBean) {
        loadCropRectImg(
            holder.getView<ImageView>(R.id.riv_item_header), item.img,
            com.brarofen.android.R.color.base_faf3ed
        )
        if (!item.title.isNullOrEmpty()) {
            val fuHao = item.title.substring(0, 1)
            holder.setVisible(R.id.view_has_fuhao, "【" == fuHao)
            holder.setVisible(R.id.view_no_fuhao, "【" != fuHao)
        }
        holder.setText(
            R.id.tv_room_name, if (item.title_simple.isNullOrEmpty()) "聊天室房间" else item.title_simple
        )
        holder.setText(R.id.tv_program, item.host_title_naming)
        holder.setVisible(R.id.iv_gif_room, !item.host.isNullOrEmpty())
        holder.setText(
            R.id.tv_room_host_name, if (!item.host.isNullOrEmpty()) "[主持] " + item.host else "暂无主持"
        )
        holder.setText(R.id.tv_num_persons, item.num.toString() + "")
        if (item.gameicon.isNullOrEmpty()) {
            holder.setVisible(R.id.cv_game_icon, false)
        } else {
            loadCropRectImg(
                holder.getView<ImageView>(R.id.iv_game_icon), item.gameicon
            )
            holder.setVisible(R.id.cv_game_icon, !item.gameicon.isNullOrEmpty())
        }
        handleTabs(holder, item)
    }

    /**
     * Clears ll_tags on every bind so recycled rows never pile up tags. It then either hides the
     * container when tags is null or empty, or adds a single TextView holding the whole tags
     * string.
     */
    private fun handleTabs(holder: BaseViewHolder, item: AppNewListBean.DataBean) {
        val tagLayout = holder.getView<LinearLayout>(R.id.ll_tags) //tag父容器
        tagLayout.removeAllViews()
        if (item.tags.isNullOrEmpty()) {
            tagLayout.visibility = View.GONE
            return
        }
        tagLayout.visibility = View.VISIBLE
        val tvTag = TextView(context) //添加到父Layout
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, 0, 0)
        tvTag.layoutParams = lp
        tvTag.setPadding(
            DimensionUtil.dp2px(6F),
            DimensionUtil.dp2px(2.5f),
            DimensionUtil.dp2px(6F),
            DimensionUtil.dp2px(2.5f)
        )
        tvTag.text = item.tags
        // The cast requires the resource to be a GradientDrawable. mutate() gives this tag its own
        // drawable state, so setting the stroke does not recolor other views using the same
        // resource.
        val drawable = (ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3) as GradientDrawable).mutate() as GradientDrawable
        drawable.setStroke(
            DimensionUtil.dp2px(1F), ColorUtils.parseColor(colors[holder.adapterPosition.coerceAtLeast(0) % 3])
        )
        tvTag.background = drawable
        tvTag.setTextColor(ColorUtils.parseColor(colors[holder.adapterPosition.coerceAtLeast(0) % 3]))
        tvTag.gravity = Gravity.CENTER_VERTICAL
        tagLayout.addView(tvTag)
    }
}
