/*
 * Shows a centered result popup after a purchase, renewal, exchange, gift or package claim. The
 * layout depends on the platform code and on payType, and the title text depends on payType alone.
 * BaseLazyPopupWindow defers onCreateContentView, and onViewCreated then sets gravity and
 * background before initView fills in the views. The icon and secondary text views are looked up
 * as nullable because not every chosen layout contains them. An optional reward list is shown
 * through PackageRewardItemAdapter.
 */
package com.brarofen.usercenter.shop.wolfshop.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * The icon is a URL for an image or an SVGA file, contentStr2 is the secondary line under it, and
 * packageRewardList fills the reward grid when it is not null.
 */
class WolfCommonGoosPayResultPop(val mContext: Context, val payType: Int, val icon: String, val contentStr2: String, private val packageRewardList: List<PackRewardData>? = null) : BaseLazyPopupWindow(mContext) {


    override fun onCreateContentView(): View {

        // These three platform codes use the wolf layout set; every other platform uses the common
        // set.
        if ("104" == PlatformUtil.getPlatform()||"144" == PlatformUtil.getPlatform()||"154" == PlatformUtil.getPlatform()) {
            // In the wolf set, only payType 0 and 4 get their own layouts, and all other payTypes,
            // 99 included, use uc_wolf_pop_goods_pay_result.
            return when (payType) {
                0 -> {
                    createPopupById(R.layout.uc_wolf_pop_goods_pay_result2)
                }
                4 -> {
                    createPopupById(R.layout.uc_wolf_common_pop_package_result4)
                }
                else -> {
                    createPopupById(R.layout.uc_wolf_pop_goods_pay_result)
                }
            }
        }else{
            return when (payType) {
                0 -> {
                    createPopupById(R.layout.uc_common_pop_goods_pay_result)
                }
                // Types 1 and 3 share a layout, and their titles are set apart in initView.
                1,
                3 -> {
                    createPopupById(R.layout.uc_common_pop_goods_pay_result2)
                }
                2 -> {
                    createPopupById(R.layout.uc_common_pop_goods_pay_result3)
                }
                4 -> {
                    createPopupById(R.layout.uc_common_pop_package_result4)
                }
                1024 -> {
                    createPopupById(R.layout.uc_common_pop_coin_recharge_result)
                }
                else -> {
                    createPopupById(R.layout.uc_common_pop_goods_pay_result)
                }
            }

        }

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()

    }

    private fun initView() {

        // The title and confirm button are declared non-null, so every layout chosen above must
        // contain them, while the icon and gold text may be missing.
        val tvTitle: TextView = findViewById(R.id.tvTitle)
        val tvConfirm: TextView = findViewById(R.id.tvConfirm)
        val ivRechargeGlod: SVGAImageView? = findViewById(R.id.ivRechargeGlod)
        val tvGoldRecharge: TextView? = findViewById(R.id.tvGoldRecharge)

        // payTypes not listed here, such as 6, keep whatever title the layout itself defines.
        when (payType) {

            0, 1, 1024 -> {
                tvTitle.text = "恭喜获得"
            }
            2 -> {
                tvTitle.text = "续费成功"
            }

            3 -> {
                tvTitle.text = "兑换成功"
            }

            4 -> {
                tvTitle.text = "恭喜获得"
                // Only the package claim changes the confirm button text.
                tvConfirm.text = "领取"
            }
            5 -> {
                tvTitle.text = "购买成功"
            }
            99 -> {

                if ("104" == PlatformUtil.getPlatform()||"144" == PlatformUtil.getPlatform()||"154" == PlatformUtil.getPlatform()) {
                    tvTitle.text = "已成功赠送好友"
                    // Posted to the title's message queue, so the resize runs after initView
                    // returns; it enlarges the icon to 90dp with an 18dp top margin, sets the
                    // button to 130x35dp, and moves the gold text down to a 116dp top margin,
                    // relying on the wolf layout having both views inside a ConstraintLayout.
                    tvTitle.post {
                        val layoutParams = ivRechargeGlod!!.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = DimensionUtil.dp2px(90f)
                        layoutParams.height = DimensionUtil.dp2px(90f)
                        layoutParams.topMargin = DimensionUtil.dp2px(18f)
                        ivRechargeGlod.layoutParams = layoutParams

                        val layoutParams1 = tvConfirm.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams1.width = DimensionUtil.dp2px(130f)
                        layoutParams1.height = DimensionUtil.dp2px(35f)
                        tvConfirm.layoutParams = layoutParams1

                        val layoutParams2 = tvGoldRecharge!!.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams2.topMargin = DimensionUtil.dp2px(116f)
                        tvGoldRecharge.layoutParams = layoutParams2
                    }
                } else {
                    tvTitle.text = "赠送成功"
                }
            }
        }

        // The close button is optional per layout, while the confirm button always dismisses.
        findViewById<View?>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            dismiss()
        }

        // An empty icon ends in neither suffix and is empty, so nothing is loaded and the layout's
        // default image stays.
        if (ivRechargeGlod != null) {
            if (!icon.endsWith("svga") && !icon.endsWith("SVGA")) {
                if (!TextUtils.isEmpty(icon)) {
                    ivRechargeGlod.loadImage(icon)
                }
            } else {
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivRechargeGlod, icon)
            }
        }
        // Set only when the layout has the view; otherwise contentStr2 is dropped.
        tvGoldRecharge?.text = contentStr2


        // Without a list, no adapter is created; if the layout lacks rvPackageList, the adapter is
        // built but never attached.
        packageRewardList?.apply {
            val recyclerView: RecyclerView? = findViewById(R.id.rvPackageList)
            val adapter = PackageRewardItemAdapter()

            recyclerView?.adapter = adapter
            // toMutableList gives the adapter its own mutable copy, so the constructor's list is
            // not handed to it directly.
            adapter.setNewInstance(this.toMutableList())

        }


    }

}
