/*
 * Shows a popup that slides in from the bottom and lists AdminUserTeamResp rows in a RecyclerView.
 * Each row shows the inviter's avatar, names, a gender icon and a join button whose look depends
 * on whether a game is running. The constructor looks up the views, builds the row adapter over
 * dataList and styles the header from gameid and chatActType. Callers then push rows with
 * refreshData and receive join taps through ItemOnClick. Tapping the top spacer or the close view
 * dismisses the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AdminUserTeamResp
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * gameid and chatActType only change the header styling in styleTitle. onItemClick may be null,
 * and then join taps do nothing.
 */
class BaseGameAdminUserTeamListPop(
    context: Context,
    private val gameid: Int,
    private val chatActType: Int,
    onItemClick: ItemOnClick? = null,
) :
    BasePopupWindow(context) {
    private var rvTeamList: RecyclerView? = null
    private var viewTop: View? = null
    private var ivClose: View? = null
    private var ivTitleBackground: ImageView? = null
    private var ivBackground: ImageView? = null
    private var rlGameLayout: RelativeLayout? = null
    private var tvBackToTop: View? = null
    private var adminUserTeamItemAdapter: MultiItemTypeAdapter<AdminUserTeamResp>? = null

    /**
     * This is the shared row state. refreshData rewrites it in place, and convert reads rows back
     * from it by position, so replace its contents only through refreshData so the adapter is
     * notified.
     */
    internal val dataList = mutableListOf<AdminUserTeamResp>()

    /**
     * Views are looked up by id once and kept in nullable fields. Later code uses safe calls, so
     * an id that is not found leaves that part unstyled or unwired instead of throwing.
     */
    init {
        rvTeamList = findViewById(R.id.rvTeamList);
        viewTop = findViewById(R.id.viewTop);
        ivClose = findViewById(R.id.ivClose);
        ivTitleBackground = findViewById(R.id.ivTitleBackground);
        ivBackground = findViewById(R.id.ivBackground);
        rlGameLayout = findViewById(R.id.rl_game_layout);
        tvBackToTop = findViewById(R.id.tvBackToTop);

        adminUserTeamItemAdapter =
            object : CommonAdapter<AdminUserTeamResp>(
                getContext(),
                R.layout.item_pop_game_admin_user_1v1_list,
                dataList
            ) {
                override fun convert(holder: ViewHolder, o: AdminUserTeamResp, position: Int) {
                    // The row is re-read from dataList by position rather than taken from o. If
                    // the position is past the end, binding is skipped: with 5 items, position 5
                    // returns early.
                    val item = dataList.getOrNull(position) ?: return

                    val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
                    val ivAvatarTop = holder.getView<ImageView>(R.id.ivAvatarTop)
                    val tvJoin = holder.getView<TextView>(R.id.tvJoin)
                    GlideTools.loadImageCenterCrop(
                        context,
                        item.invite_avatar,
                        ivAvatar,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                    holder.setText(R.id.tvRoomName, item.invite_nickname)
                    holder.setText(R.id.tvInviteInfo, item.nickname)
                    // invite_sex 1 picks icon_boy_team and any other value picks icon_girl_team.
                    // Value 0 still sets the girl icon, but the next call hides it; for example, 2
                    // gives a visible girl icon.
                    holder.setImageDrawable(
                        R.id.ivGender,
                        ResUtil.getDrawable(if (item.invite_sex == 1) R.drawable.icon_boy_team else R.drawable.icon_girl_team)
                    )
                    holder.setVisible(
                        R.id.ivGender,
                        item.invite_sex != 0
                    )

                    // Both branches set text, colour, background and the ivAvatarTop visibility
                    // because RecyclerView reuses holders. Setting only one branch would leak a
                    // previous row's in-game look into a new row.
                    if (item.is_game == 1) {
                        ivAvatarTop!!.setVisibility(View.VISIBLE)
                        tvJoin.setText("游戏中")
                        holder.setTextColor(
                            R.id.tvJoin,
                            ResUtil.getColor(R.color.room_4cffffff)
                        )
                        holder.setBackgroundRes(
                            R.id.tvJoin,
                            R.drawable.room_ic_team_1v1_gaming
                        )
                    } else {
                        tvJoin.setText("加入")
                        holder.setTextColor(
                            R.id.tvJoin,
                            ResUtil.getColor(com.brarofen.android.R.color.base_white)
                        )
                        holder.setBackgroundRes(
                            R.id.tvJoin,
                            R.drawable.icon_teamlist_light
                        )
                        ivAvatarTop!!.setVisibility(View.GONE)
                    }

                    // The tap passes this row's item even when is_game is 1, so the callback must
                    // decide whether joining is allowed.
                    holder.setOnClickListener(
                        R.id.tvJoin
                    ) {
                        onItemClick?.onClick(item)
                    }
                }
            }.also { rvTeamList?.adapter = it }

        RvFleetListBackToTopUtil.setBackToTop(rvTeamList, tvBackToTop);

        viewTop?.setOnClickListener { dismiss() }
        ivClose?.setOnClickListener { dismiss() }

        // styleTitle runs with the title image as receiver, so layoutParams and setImageResource
        // inside it act on ivTitleBackground.
        ivTitleBackground?.apply {
            styleTitle()
        }
    }

    /**
     * The 15, 24 and default branches cast layoutParams to RelativeLayout.LayoutParams, which
     * throws if the title image's parent is not a RelativeLayout.
     */
    private fun ImageView.styleTitle() {
        when (gameid) {
            15 -> {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.width = DimensionUtil.dp2px(286f)
                params.height = DimensionUtil.dp2px(116f)
                layoutParams = params
                rlGameLayout?.setBackgroundColor(ResUtil.getColor(R.color.room_282159))
                // Only chatActType 1 picks the match variants of both header images. Any other
                // value, such as 0, uses the plain werewolf images.
                if (chatActType == 1) {
                    ivBackground?.setImageResource(R.drawable.bg_room_werewolf_match_pop_top_one)
                    this.setImageResource(R.drawable.bg_room_werewolf_match_pop_top)
                } else {
                    ivBackground?.setImageResource(R.drawable.bg_room_werewolf_pop_top_one)
                    this.setImageResource(R.drawable.bg_room_werewolf_pop_top)
                }
            }
            21 -> {
                rlGameLayout?.setBackgroundColor(ResUtil.getColor(R.color.room_1F154D))
                ivBackground?.setImageResource(R.drawable.bg_room_space_pop_top)
                // The title image is hidden, and the header is carried by the solid layout colour
                // and the ivBackground image alone.
                setVisibility(View.GONE)
            }
//            谁是卧底
            24 -> {
                val params = layoutParams as RelativeLayout.LayoutParams
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width follows the drawable
                // while the height is fixed from 72 dp.
                params.width = -2
                params.height = DimensionUtil.dp2px(72f)
                layoutParams = params
                rlGameLayout?.setBackgroundColor(ResUtil.getColor(R.color.room_f21f154d))
                // Resource 0 clears the background image, leaving only the solid colour behind the
                // title image.
                ivBackground?.setImageResource(0)
                this.setImageResource(R.drawable.room_whos_undercover_pop_top)
            }
            else -> {
                // Uses the same size and plain images as 15 with chatActType 0, but leaves
                // rlGameLayout's colour as the layout defines it.
                val params = layoutParams as RelativeLayout.LayoutParams
                params.width = DimensionUtil.dp2px(286f)
                params.height = DimensionUtil.dp2px(116f)
                layoutParams = params
                ivBackground?.setImageResource(R.drawable.bg_room_werewolf_pop_top_one)
                this.setImageResource(R.drawable.bg_room_werewolf_pop_top)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_game_admin_user_1v1_table_list)
    }

    override fun onCreateShowAnimation(): Animation {
        // Both animations translate over 500 ms, entering from the bottom edge and leaving toward
        // it.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(500)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(500)).toShow()
    }

    /**
     * The list is cleared before the new rows are added, so an empty input empties the popup. A
     * full notifyDataSetChanged rebinds every visible row.
     */
    fun refreshData(data: List<AdminUserTeamResp>) {
        dataList.clear()
        dataList.addAll(data)
        adminUserTeamItemAdapter?.notifyDataSetChanged()
    }

    interface ItemOnClick {
        fun onClick(adminUserTeamResp: AdminUserTeamResp);
    }

    /**
     * Only top is applied, as the height of the tappable viewTop spacer that dismisses the popup.
     * bottom is accepted but not read.
     */
    fun setTopAndBottom(
        top: Int,
        bottom: Int,
    ) {
        viewTop?.run {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.height = top
            layoutParams = params
        }
    }
}
