/*
 * Shows a two-column grid of red packet cover backgrounds, each previewed with the current user's
 * avatar and name, and lets the user pick one. setUpView reads the starting index and background
 * list from the intent, reads the avatar and name from MMKV, and computes the card size.
 * setUpListener builds the adapter from those fields, so setUpView must have run first. Tapping
 * the button on an item whose vip_state is 1, when that item is not already in use, returns its
 * index under "team_red_default_position" and closes the screen; other vip_state values show a
 * toast.
 */
package com.brarofen.nim.ui.redpacket

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.nim.R
import com.brarofen.nim.databinding.ActivityTeamRedPackageCoverBinding
import com.brarofen.nim.ui.data.model.TeamRedBgItem
import com.brarofen.nim.ui.data.model.TeamSendRedInfoResp
import com.brarofen.nim.uikit.common.util.sys.ScreenUtil

class TeamRedPackageCoverActivity : BaseBindingActivity<ActivityTeamRedPackageCoverBinding>() {
    /**
     * Adapter position of the cover marked as in use. It starts from the intent extra and is sent
     * back as the result when the user picks another cover.
     */
    private var defaultPosition: Int = 0
    private var mAdapter: CommonAdapter<TeamRedBgItem>? = null
    /**
     * Stays null when the intent has no TeamSendRedInfoResp, and is then passed to the adapter as
     * null.
     */
    private var redBgList: List<TeamRedBgItem>? = null
    private var curentAvator = ""
    private var curentName = ""
    /**
     * Card size in pixels, computed once in setUpView and applied to every card in convert.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    /**
     * Card width is the screen width minus 30dp, split into two columns, and height keeps the
     * 168:233 ratio. For example, a 1080px screen at density 3 gives 990px, so itemWidth is 495
     * and itemHeight is 495*233/168 = 686 with integer division.
     */
    override fun setUpView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
        // Defaults to 0, so the first cover shows as in use when the extra is missing.
        defaultPosition = intent.getIntExtra("team_red_default_position", 0)
        curentAvator = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        curentName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        val sendRedInfoResp = intent.getParcelableExtra<TeamSendRedInfoResp>("team_red_package_info")
        sendRedInfoResp?.let {
            redBgList = it.background_image_list
        }
        //行数
        val row = 2
        //自己实际宽
        val realWith: Int = (ScreenUtil.screenWidth - DimensionUtil.dp2px(30f))
        //item项的宽
        itemWidth = realWith / row
        //Item项的高度   168 * 233
        itemHeight = (itemWidth * 233) / 168
    }

    override fun observeState() {

    }

    override fun setUpListener() {
        mAdapter = object :
            CommonAdapter<TeamRedBgItem>(this, R.layout.nim_item_group_red_cover_bg, redBgList) {
            override fun convert(holder: ViewHolder?, dataBean: TeamRedBgItem?, position: Int) {
                holder?.getView<ImageView>(R.id.iv_header)?.let { view ->
                    view.loadCropCircleImgWithBoard(
                        curentAvator,
                        DimensionUtil.dp2px(1.5f),
                        ResUtil.getColor(R.color.nim_bg_FDEBCB),
                        com.brarofen.android.R.color.base_transparent
                    )
                }
                holder?.setText(R.id.tv_red_name, "$curentName" + "的红包")
                // The card is resized to the computed cell so every cover gets the same size and
                // ratio, whatever its image.
                val layoutParams = holder?.getView<CardView>(R.id.cardView)?.layoutParams
                layoutParams?.width = itemWidth
                layoutParams?.height = itemHeight
                holder?.getView<CardView>(R.id.cardView)?.layoutParams = layoutParams

                val viewParams = holder?.getView<RelativeLayout>(R.id.rlRootView)?.layoutParams
                (viewParams as GridLayoutManager.LayoutParams).run {
                    if (position % 2 == 0) {
                        leftMargin = DimensionUtil.dp2px(15f)
                    } else {
                        leftMargin = DimensionUtil.dp2px(10f)
                    }

                }
                holder?.getView<RelativeLayout>(R.id.rlRootView)?.layoutParams = viewParams
                // Both branches set text and alpha, because recycled holders would otherwise keep
                // the in-use look of another position.
                if (position == defaultPosition) {
                    holder?.setText(R.id.tvDressUp, "已使用")
                    holder?.getView<TextView>(R.id.tvDressUp)?.alpha = 0.5f
                } else {
                    holder?.setText(R.id.tvDressUp, "使用")
                    holder?.getView<TextView>(R.id.tvDressUp)?.alpha = 1f
                }
                holder?.setText(R.id.tvBgName, dataBean?.background_name)

                // The icon is hidden first and shown only when vip_icon is non-empty, so a
                // recycled holder never keeps an earlier icon.
                holder?.setVisible(R.id.ivTouxian, false)
                if (!dataBean?.vip_icon.isNullOrEmpty()) {
                    holder?.setVisible(R.id.ivTouxian, true)
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        dataBean?.vip_icon,
                        holder!!.getView<View>(R.id.ivTouxian) as ImageView,
                        0,
                        -1
                    )
                }
                GlideTools.loadImageCenterCrop(
                    mContext,
                    dataBean?.background_image,
                    holder!!.getView<View>(R.id.ivChatBg) as ImageView,
                    0,
                    -1
                )

                // The listener is replaced on every bind and captures this bind's position.
                holder.setOnClickListener(R.id.tvDressUp, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Looks the item up in redBgList by the captured position rather than
                        // using dataBean.
                        val select = redBgList!![position]
                        if (select.vip_state == 1) {
                            // Tapping the cover already in use does nothing and leaves the screen
                            // open.
                            if (defaultPosition == position) {
                                return
                            }
                            defaultPosition = position
                            select.isSelected = !select.isSelected
                            // Refreshes the labels before the result is set and the activity
                            // finishes.
                            mAdapter?.notifyDataSetChanged()
                            val intent = Intent()
                            // Uses the same key the intent was read with, so the caller gets the
                            // new index back in that form.
                            intent.putExtra("team_red_default_position", defaultPosition)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            BaseToastUtils.getInstance().showToast("您的等级不够不能选择")
                        }
                    }
                })

            }
        }

        // The span count of 2 matches the two-column width split and the position % 2 margin
        // choice in convert.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mAdapter
        // Back finishes without calling setResult, so the caller gets the default cancelled
        // result.
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


}
