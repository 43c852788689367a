/*
 * Shows a centred result dialog after a shop action, with the layout, title and confirm text
 * chosen by payType. The constructors only store payType, icon, contentStr2 and the reward list.
 * onCreateContentView then picks a layout from payType, the platform code and the stored
 * useNewShop flag, and onViewCreated fills whichever views that layout has. Views that only some
 * layouts contain are looked up as nullable and skipped when missing, and a given reward list
 * feeds a PackageRewardItemAdapter.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.app.Dialog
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
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils
import razerdp.basepopup.BaseLazyPopupWindow

class CommonGoosPayResultPop : BaseLazyPopupWindow {
    /**
     * This value selects both the layout and the title, so it has to be assigned in the
     * constructor, before the content view is created.
     */
    private var payType: Int = 0
    private var useNewShop = false
    private var mContext: Context
    private var icon: String = ""
    private var contentStr2: String = ""
    private var packageRewardList: List<PackRewardData>? = null

    /**
     * This leaves payType 0, an empty icon, an empty contentStr2 and no reward list, so the
     * payType 0 layouts are used and no image is loaded.
     */
    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    constructor(mContext: Context, payType: Int, icon: String, contentStr2: String, packageRewardList: List<PackRewardData>? = null) : super(mContext) {
        this.mContext = mContext
        this.payType = payType
        this.icon = icon
        this.contentStr2 = contentStr2
        this.packageRewardList = packageRewardList
    }

    /**
     * It stores the same fields as the constructor above but builds the popup on the given Dialog.
     */
    constructor(mContext: Context, dialog: Dialog, payType: Int, icon: String, contentStr2: String, packageRewardList: List<PackRewardData>? = null) : super(dialog) {
        this.mContext = mContext
        this.payType = payType
        this.icon = icon
        this.contentStr2 = contentStr2
        this.packageRewardList = packageRewardList
    }

    override fun onCreateContentView(): View {
        // The flag is read when the content is created, so both the layout and the gift resizing
        // in initView follow its stored value.
        useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        // On the new layouts, payType 0 and 4 each get their own layout, and every other value,
        // including 99 and 1024, shares uc_wolf_pop_goods_pay_result.
        return if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
            when (payType) {
                0 -> createPopupById(R.layout.uc_wolf_pop_goods_pay_result2)
                4 -> createPopupById(R.layout.uc_wolf_common_pop_package_result4)
                else -> createPopupById(R.layout.uc_wolf_pop_goods_pay_result)
            }
        } else {
            // On the common layouts, 1 and 3 share result2, and unlisted values such as 5 or 99
            // fall back to the payType 0 layout.
            when (payType) {
                0 -> createPopupById(R.layout.uc_common_pop_goods_pay_result)
                1 -> createPopupById(R.layout.uc_common_pop_goods_pay_result2)
                2 -> createPopupById(R.layout.uc_common_pop_goods_pay_result3)
                3 -> createPopupById(R.layout.uc_common_pop_goods_pay_result2)
                4 -> createPopupById(R.layout.uc_common_pop_package_result4)
                1024 -> createPopupById(R.layout.uc_common_pop_coin_recharge_result)
                else -> createPopupById(R.layout.uc_common_pop_goods_pay_result)
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Gravity and background are applied once the content view exists, before the views are
        // filled.
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    private fun initView() {
        // tvTitle and tvConfirm use !!, so every layout chosen above must contain both; the image
        // and text views below are optional.
        val tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)!!
        val ivRechargeGlod = findViewById<SVGAImageView>(R.id.ivRechargeGlod)
        val tvGoldRecharge = findViewById<TextView>(R.id.tvGoldRecharge)
        // Unlisted values keep the title the layout defines. For example, payType 2 sets the
        // renewal title, and payType 4 also changes the confirm button text.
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
                tvConfirm.text = "领取"
            }
            5 -> {
                tvTitle.text = "购买成功"
            }

            99 -> {
                if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
                    tvTitle.text = "已成功赠送好友"
                    // The size changes are posted so they run after the views are laid out. This
                    // layout must contain ivRechargeGlod and tvGoldRecharge with ConstraintLayout
                    // params, or the !! and casts throw.
                    tvTitle.post(Runnable {
                        ivRechargeGlod!!.layoutParams = (ivRechargeGlod.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = DimensionUtil.dp2px(90f)
                            height = DimensionUtil.dp2px(90f)
                            topMargin = DimensionUtil.dp2px(18f)
                        }
                        tvConfirm.layoutParams = (tvConfirm.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = DimensionUtil.dp2px(130f)
                            height = DimensionUtil.dp2px(35f)
                        }
                        tvGoldRecharge!!.layoutParams = (tvGoldRecharge.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = DimensionUtil.dp2px(116f)
                        }
                    })
                } else {
                    tvTitle.text = "赠送成功"
                }
            }
        }
        findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            dismiss()
        }
        if (ivRechargeGlod != null) {
            // The suffix check matches only these two spellings, so "a.Svga" goes to loadImage; an
            // empty icon loads nothing.
            if (icon.endsWith("svga") || icon.endsWith("SVGA")) {
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivRechargeGlod, icon)
            } else {
                if (!TextUtils.isEmpty(icon)) {
                    ivRechargeGlod.loadImage(icon)
                }
            }
        }
        // This is skipped silently when the layout has no tvGoldRecharge.
        tvGoldRecharge?.text = contentStr2
        // A null list skips the adapter, and an empty list installs an empty one.
        packageRewardList?.let {
            val rvPackageList = findViewById<RecyclerView>(R.id.rvPackageList)
            // The adapter flag is true exactly when the new layouts are in use.
            val adapter = PackageRewardItemAdapter(if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) true else false)

            // If the layout has no rvPackageList, the adapter is still filled but is never
            // attached.
            rvPackageList?.adapter = adapter
            adapter.setNewInstance(it.toMutableList())
        }
    }
}
