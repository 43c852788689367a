/*
 * Shows a game's end result as three four-column grids of seats for the good, wolf and third-party
 * camps, each headed by a win or loss title. The host passes the Reply through setData before the
 * view is set up. setUpView then builds one CampAdapter per grid and calls updateUi once with the
 * stored value. A camp whose list is null or empty has its title, header row and grid hidden.
 * CampAdapter draws each seat's avatar, nickname, seat number and one or two role tags.
 */
package com.brarofen.usercenter.mine.wolf.result

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentCampResultBinding
import com.brarofen.usercenter.mine.wolf.bean.Reply
import com.brarofen.usercenter.mine.wolf.bean.SeatInfo

class CampResultFragment : BaseBindingFragment<UcFragmentCampResultBinding>() {
    private lateinit var goodManAdapter: CampAdapter
    private lateinit var wolfManAdapter: CampAdapter
    private lateinit var cupidManAdapter: CampAdapter

    /**
     * Held until setUpView runs. A later setData only changes this field, because updateUi is
     * called only from setUpView, so the grids are not redrawn.
     */
    private var reply: Reply? = null

    override fun observeState() {}

    /**
     * The adapters must be created before updateUi runs, because updateUi uses the lateinit
     * adapter fields and would throw if they were still unset.
     */
    override fun setUpView() {
        // Each grid needs its own layout manager, because a GridLayoutManager cannot be attached
        // to more than one RecyclerView at once.
        val goodMansManager = GridLayoutManager(context, 4)
        val wolfMansManager = GridLayoutManager(context, 4)
        val cupidMansManager = GridLayoutManager(context, 4)
        goodManAdapter = CampAdapter()
        wolfManAdapter = CampAdapter()
        cupidManAdapter = CampAdapter()

        binding.rvGoodMans.layoutManager = goodMansManager
        binding.rvGoodMans.adapter = goodManAdapter
        binding.rvWolfMans.layoutManager = wolfMansManager
        binding.rvWolfMans.adapter = wolfManAdapter
        binding.rvCupidMans.layoutManager = cupidMansManager
        binding.rvCupidMans.adapter = cupidManAdapter

        updateUi(reply)
    }

    fun setData(data: Reply?) {
        reply = data
    }

    /**
     * A null reply changes nothing, so every title and grid stays as the layout defines it.
     */
    private fun updateUi(data: Reply?) {
        if (data != null) {
            // The winner value picks which camp title reads victory: 1 for good, 2 for wolf, 3 for
            // third party. Any other value, for example 0, falls back to the same titles as 1.
            when (data.winner) {
                1 -> {
                    binding.tvTitleGoodMan.text = "好人阵营 胜利"
                    binding.tvTitleWolfMan.text = "狼人阵营 失败"
                    binding.tvTitleCupidMan.text = "第三方阵营 失败"
                }
                2 -> {
                    binding.tvTitleGoodMan.text = "好人阵营 失败"
                    binding.tvTitleWolfMan.text = "狼人阵营 胜利"
                    binding.tvTitleCupidMan.text = "第三方阵营 失败"
                }
                3 -> {
                    binding.tvTitleGoodMan.text = "好人阵营 失败"
                    binding.tvTitleWolfMan.text = "狼人阵营 失败"
                    binding.tvTitleCupidMan.text = "第三方阵营 胜利"
                }
                else -> {
                    binding.tvTitleGoodMan.text = "好人阵营 胜利"
                    binding.tvTitleWolfMan.text = "狼人阵营 失败"
                    binding.tvTitleCupidMan.text = "第三方阵营 失败"
                }
            }

            // A null or empty list hides the camp's title, header row and grid together. Otherwise
            // all three are shown, and the adapter gets a new mutable copy of the list that
            // replaces whatever it held.
            data.goodMan.let {
                if (it.isNullOrEmpty()) {
                    binding.tvTitleGoodMan.visibility = View.GONE
                    binding.rlGoodMan.visibility = View.GONE
                    binding.rvGoodMans.visibility = View.GONE
                } else {
                    binding.tvTitleGoodMan.visibility = View.VISIBLE
                    binding.rlGoodMan.visibility = View.VISIBLE
                    binding.rvGoodMans.visibility = View.VISIBLE
                    goodManAdapter.setNewInstance(it.toMutableList())
                }
            }

            // Same rule for the wolf camp; its title text set above stays hidden when the list is
            // empty.
            data.wolfMan.let {
                if (it.isNullOrEmpty()) {
                    binding.tvTitleWolfMan.visibility = View.GONE
                    binding.rlWolfMan.visibility = View.GONE
                    binding.rvWolfMans.visibility = View.GONE
                } else {
                    binding.tvTitleWolfMan.visibility = View.VISIBLE
                    binding.rlWolfMan.visibility = View.VISIBLE
                    binding.rvWolfMans.visibility = View.VISIBLE
                    wolfManAdapter.setNewInstance(it.toMutableList())
                }
            }

            // Same rule for the third-party camp.
            data.cupidMan.let {
                if (it.isNullOrEmpty()) {
                    binding.tvTitleCupidMan.visibility = View.GONE
                    binding.rlCupidMan.visibility = View.GONE
                    binding.rvCupidMans.visibility = View.GONE
                } else {
                    binding.tvTitleCupidMan.visibility = View.VISIBLE
                    binding.rlCupidMan.visibility = View.VISIBLE
                    binding.rvCupidMans.visibility = View.VISIBLE
                    cupidManAdapter.setNewInstance(it.toMutableList())
                }
            }
        }
    }

    override fun setUpListener() {
    }

    /**
     * Binds one SeatInfo per grid cell using the uc_item_game_result_camp layout.
     */
    class CampAdapter : BaseQuickAdapter<SeatInfo, BaseViewHolder>(R.layout.uc_item_game_result_camp) {
        /**
         * The 1dp pixel size and the border colour are resolved once per adapter, not on every
         * bind. dp1 serves both as the avatar border width and as the gap between two stacked role
         * tags.
         */
        private val dp1 = DimensionUtil.dp2px(1f)
        private val circleBoard = ResUtil.getColor(R.color.uc_color_987656)

        override fun convert(holder: BaseViewHolder, item: SeatInfo) {
            // 头像
            holder.getView<ImageView>(R.id.ivAvatar)
                .loadCropCircleImgWithBoard(item.headImg, dp1, circleBoard)
            // 昵称
            holder.setText(R.id.tvUserName, item.nickName)

            // 身份
            val llDoubleIdentity = holder.getView<LinearLayout>(R.id.llDoubleIdentity)
            val ivSeatNo = holder.getView<ImageView>(R.id.ivSeatNo)
            setSeatNo(ivSeatNo, item.seatNo)
            val tvRoleShortName = holder.getView<RoundTextView>(R.id.tvRoleShortName)
            // Exactly two role descriptions switch to the stacked two-tag layout. Null, one, or
            // three or more fall back to the single short-name tag.
            if (item.roleDescs != null && item.roleDescs.size == 2) {
                llDoubleIdentity.visibility = View.VISIBLE
                // Rows are recycled, so old tags must be removed first; otherwise each rebind
                // would append two more.
                llDoubleIdentity.removeAllViews()
                tvRoleShortName.visibility = View.GONE
                item.roleDescs.forEachIndexed { index, identity ->
                    val identityParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val identityText = createIdentityTextTag(context, identity)
                    // Only the second tag gets a 1dp top margin, which separates it from the
                    // first.
                    if (index == 1) {
                        identityParams.topMargin = dp1.toInt()
                        llDoubleIdentity.addView(identityText, identityParams)
                    } else {
                        llDoubleIdentity.addView(identityText, identityParams)
                    }
                }
            } else {
                // Each branch sets both views' visibility, so a recycled row that last showed the
                // other layout is reset.
                llDoubleIdentity.visibility = View.GONE
                tvRoleShortName.visibility = View.VISIBLE
                tvRoleShortName.text = item.roleShortName
                // The short-name tag's background follows the seat's roleColor string, converted
                // by ColorUtils.parseColor.
                tvRoleShortName.delegate.backgroundColor = ColorUtils.parseColor(item.roleColor)
            }

        }

    }
}
