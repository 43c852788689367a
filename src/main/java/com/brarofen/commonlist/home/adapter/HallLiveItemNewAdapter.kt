/*
 * Binds HallListLiveItem rows in one of two layouts, chosen by isTxcApp(), which is true when the
 * platform string is "164". One is a fleet card with tier, self description and a voice clip
 * button; the other is a live-room card with margins, game icon, a top-right tag and a user count.
 * Both share the first-row margin rule, the count and name text, the tag chips built by
 * showRoomDescView and the avatar strip. The payload overload lets callers refresh only the voice
 * clip views through notifyItemChanged(position, "playAudio" or "stopAudio") instead of rebinding
 * the whole row.
 */
package com.brarofen.commonlist.home.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler3View

/**
 * The layout id is fixed at construction from the cached isTxcApp value; every isTxcApp() branch
 * below must match it, because each branch reads ids from its own layout.
 */
class HallLiveItemNewAdapter :
    BaseQuickAdapter<HallListLiveItem, BaseViewHolder>(
        if (isTxcApp()) {
            R.layout.cl_layout_txc_fleet_item
        } else {
            R.layout.cl_live_video_item_new
        }
    ) {

    init {
        // Clicks on views with these ids are reported to the OnItemChildClickListener, which
        // HallListLiveAdapter forwards; in the fleet layout llSpeech holds the voice clip.
        addChildClickViewIds(R.id.llSpeech, R.id.root)
    }

    // Taken from the freshly inflated layout in onItemViewHolderCreated; each new holder
    // overwrites it, and it stays 0 until the first holder is created.
    private var itemTopMargin = 0

    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        itemTopMargin = (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin
        // Only the live-room layout registers its avatar strip. Each of the two view classes is
        // cast and registered on its own, and a view of any other type is not registered.
        if (!isTxcApp()) {
            val activity = (context as? ComponentActivity)
            if (activity != null) {
                val autoMove = holder.getView<View>(R.id.rv_auto_move)
                if (autoMove is AutoMoveItemRecycler2View) {
                    activity.lifecycle.addObserver(autoMove)
                } else if (autoMove is AutoMoveItemRecycler3View) {
                    activity.lifecycle.addObserver(autoMove)
                }

            }
        }

    }

    override fun convert(holder: BaseViewHolder, item: HallListLiveItem) {
        val llRightTopTag: View? = holder.getView(R.id.llRightTopTag)
        if (isTxcApp()) {
            loadWebpCropRectImg(
                holder.getView(R.id.iv_cover),
                item.cover_img,
                R.drawable.cl_bg_default_txc
            )
            holder.setGone(R.id.llBottom, true)
            holder.setGone(R.id.iv_game_icon, true)
            // The level row shows only when both tier_icon and tier are non-empty;
            // TextUtils.isEmpty treats null as empty, so a null game_role hides it.
            if (!TextUtils.isEmpty(item.game_role?.tier_icon)) {
                if (!TextUtils.isEmpty(item.game_role?.tier)) {
                    holder.setVisible(R.id.llLevel, true)
                    val ivLevel = holder.getView<ImageView>(R.id.ivLevel)
                    loadRectImg(ivLevel, item.game_role?.tier_icon)
                    holder.setText(R.id.tvLeveName, item.game_role?.tier)
                } else {
                    holder.setVisible(R.id.llLevel, false)
                }
            } else {
                holder.setVisible(R.id.llLevel, false)
            }

            // Visibility follows tier_icon, not self_desc, so with a tier icon the text view is
            // shown even when self_desc is empty.
            if (TextUtils.isEmpty(item.game_role?.tier_icon)) {
                holder.setGone(R.id.tvSelfDesc, true)
            } else {
                holder.setGone(R.id.tvSelfDesc, false)
                holder.setText(R.id.tvSelfDesc, item.self_desc)
            }

            // For example, a duration of 15 shows as 15"; zero or a negative value hides the voice
            // clip view.
            if (item.speech_durtion > 0) {
                holder.setGone(R.id.llSpeech, false)
                holder.setText(R.id.tvSpeedDuration, "${item.speech_durtion}\"")
            } else {
                holder.setGone(R.id.llSpeech, true)
            }
            holder.setGone(R.id.llRightTopTag, true)
        } else {
            loadCropRectImg(holder.getView(R.id.iv_cover), item.cover_img)
            holder.setGone(R.id.llBottom, false)

            val layout: RoundRelativeLayout? = holder.getView(R.id.rrl_layout_live)
            // Both horizontal margins are reset to 10dp on every bind, whatever the layout set.
            val layoutParams = layout?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMarginStart(
                DimensionUtil.dp2px(
                    10f
                )
            )
            layoutParams.setMarginEnd(
                DimensionUtil.dp2px(
                    10f
                )
            )
            layout?.layoutParams = layoutParams
            if (item.game_icon?.isNotEmpty() == true) {
                holder.setGone(R.id.iv_game_icon, false)
                loadCropRectImg(holder.getView(R.id.iv_game_icon), item.game_icon)
            } else {
                holder.setGone(R.id.iv_game_icon, true)
            }

            // With no tag the user count shows. With a tag named exactly "秒开", the count icon and
            // text are made INVISIBLE, which keeps their space, while the tag shows.
            if (item.rightTopTag == null) {
                llRightTopTag?.visibility = View.GONE
                holder.setVisible(R.id.iv_room_user_count, true)
                holder.setVisible(R.id.tv_room_user_count, true)
            } else {
                llRightTopTag?.visibility = View.VISIBLE
                loadImage(holder.getView(R.id.ivTopTag), item.rightTopTag?.icon)
                holder.setText(R.id.tvTopTag, item.rightTopTag?.name)
                holder.setVisible(R.id.iv_room_user_count, "秒开" != item.rightTopTag?.name)
                holder.setVisible(R.id.tv_room_user_count, "秒开" != item.rightTopTag?.name)
            }

        }

        // This applies to both layouts: position 0 gets no top margin, the others the layout's.
        val itemLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        itemLayoutParams.topMargin = if (holder.adapterPosition == 0) DimensionUtil.dp2px(0f) else itemTopMargin
        holder.itemView.layoutParams = itemLayoutParams
        // For example, a number of 8 shows as "8人" in either layout.
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))
        holder.setText(R.id.tv_room_name, item.intro)
        showRoomDescView(
            holder.getView<LinearLayout>(R.id.ll_room_desc),
            item.unionTags
        )

        // Both auto-move view classes take the same calls. Avatars are replaced only when the list
        // is non-empty; an empty list hides the view.
        val moveView = holder.getView<View>(R.id.rv_auto_move)
        moveView.visibility = if (item.user_avatars?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        if (moveView is AutoMoveItemRecycler2View) {
            moveView.mStartAnimCount = 4
            if (item.user_avatars?.isNotEmpty() == true) {
                moveView.putData(item.user_avatars!!)
            }
        } else if (moveView is AutoMoveItemRecycler3View) {
            moveView.mStartAnimCount = 4
            if (item.user_avatars?.isNotEmpty() == true) {
                moveView.putData(item.user_avatars!!)
            }
        }
    }

    // An empty payload list runs the full convert. Otherwise only the first payload is checked,
    // and any value other than "playAudio" or "stopAudio" changes nothing.
    override fun convert(holder: BaseViewHolder, item: HallListLiveItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            // "playAudio" updates only the duration text and the button image from
            // isItemAudioPlaying; it leaves llSpeech visibility as it was.
            if ("playAudio" == payloads.getOrNull(0)) {
                holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))
                val speechBtn = holder.getView<ImageView>(R.id.ivSpeechBtn)
                if (item.isItemAudioPlaying) {
                    speechBtn.setImageResource(R.drawable.cl_bg_txc_live_audio_btn_playing)
                } else {
                    speechBtn.setImageResource(R.drawable.cl_bg_txc_live_audio_btn)
                }
            } else if ("stopAudio" == payloads.getOrNull(0)) {
                // "stopAudio" first applies the same llSpeech visibility rule as the full bind,
                // then sets the button image, so a zero duration hides the clip view again.
                if (item.speech_durtion > 0) {
                    holder.setGone(R.id.llSpeech, false)
                    holder.setText(R.id.tvSpeedDuration, "${item.speech_durtion}\"")
                } else {
                    holder.setGone(R.id.llSpeech, true)
                }
                val speechBtn = holder.getView<ImageView>(R.id.ivSpeechBtn)
                if (item.isItemAudioPlaying) {
                    speechBtn.setImageResource(R.drawable.cl_bg_txc_live_audio_btn_playing)
                } else {
                    speechBtn.setImageResource(R.drawable.cl_bg_txc_live_audio_btn)
                }
            }

        }
    }

    /**
     * 显示房间标签
     */
    private fun showRoomDescView(llRoomDesc: LinearLayout, unionTags: List<String>?) {
        // Old chips are removed first so a recycled row shows only this item's tags; a null or
        // empty unionTags leaves the row empty.
        llRoomDesc.removeAllViews()
        // Reads the platform on each call instead of using the cached isTxcApp(), with the same
        // "164" comparison.
        val isTxc = "164" == PlatformUtil.getPlatform()
        unionTags?.forEach { tag ->
            // 标签
            val roundText = RoundTextView(context)
            roundText.text = tag
            roundText.textSize = 12f
            roundText.gravity = Gravity.CENTER
            roundText.setTextColor(
                ResUtil.getColor(
                    if (isTxc)
                        R.color.cl_color_333333
                    else R.color.cl_color_8889A0
                )
            )
            roundText.delegate.cornerRadius = DimensionUtil.dp2px(1.5f)
            roundText.delegate
                .setBackgroundColor(
                    ColorUtils.parseColor(
                        if (isTxc) {
                            "#f4f7f9"
                        } else {
                            "#f5f4fb"
                        }
                    )
                )
            roundText.includeFontPadding = false
            // The left padding is 5.5dp in the fleet style and 5dp otherwise; the right padding is
            // 5dp in both.
            roundText.setPadding(
                DimensionUtil.dp2px(if (isTxc) 5.5f else 5f), 0, DimensionUtil.dp2px(5f), 0
            )
            // Each chip is as wide as its text and as tall as the row, with a 5dp gap after it,
            // the last chip included.
            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            params.rightMargin = DimensionUtil.dp2px(5f)
            llRoomDesc.addView(roundText, params)
        }

    }

}

/**
 * Evaluated once, when this file's top-level code is first used, so a later change in the platform
 * value does not change the adapter's layout or branches.
 */
private val isTxcApp = "164" == PlatformUtil.getPlatform()
fun isTxcApp(): Boolean = isTxcApp
