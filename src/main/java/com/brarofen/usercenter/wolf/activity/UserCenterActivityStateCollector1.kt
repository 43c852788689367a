/*
 * Applies each emitted UiViewState's user info to the user-center screen. It stores the info on
 * the activity and refreshes the invite item. It fills in the avatar, nickname, gender badge, VIP
 * icon, UID and balance rows, then caches profile fields in MMKV. A null user info is still
 * written to userInfoBean, but every view and cached value is left unchanged. The collector writes
 * the activity's userInfoBean field directly, so each emit replaces what the rest of the activity
 * reads.
 */
package com.brarofen.usercenter.wolf.activity

import android.text.TextUtils
import android.view.View
import com.flyco.roundview.RoundLinearLayout
import com.brarofen.android.R
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.GenderView
import kotlinx.coroutines.flow.FlowCollector

internal class UserCenterActivityStateCollector1(
    private val activity: UserCenterActivity,
) : FlowCollector<UiViewState> {

    override suspend fun emit(value: UiViewState) {
        activity.apply {
            userInfoBean = value.userInfo

            if (userInfoBean == null) return@apply

            // The invite item is reinserted on every non-null emit, using the view model's current
            // visibility flag.
            insertLocalItemData(viewModel.getIsVisibleInviteItem())
            /** 加载玩家头像  */
            val playerAvatar = userInfoBean!!.avatar
            GlideTools.loadImageCenterCrop(
                this,
                playerAvatar,
                binding.ivUserHeader,
                1,
                -1
            )
            binding.genderView.visibility = View.VISIBLE
            binding.tvNickname.text = userInfoBean!!.nickname

            val rlRectify =
                binding.genderView.findViewById<RoundLinearLayout>(R.id.rlParent)
            rlRectify.delegate.setStrokeWidth(DimensionUtil.dp2px(0.4f))

            // Only sex 1 gets the boy badge and its stroke colour. Any other value, including 0,
            // falls to the girl branch.
            if (userInfoBean!!.sex == 1) {
                rlRectify.delegate.setStrokeColor(ColorUtils.parseColor("#235ED2"))
                binding.genderView.setGender(GenderView.Gender.BOY)
            } else {
                rlRectify.delegate.setStrokeColor(ColorUtils.parseColor("#DD2815"))
                binding.genderView.setGender(GenderView.Gender.GIRL)
            }
            binding.genderView.setAge(userInfoBean!!.age)

            GlideTools.loadImageCenterCrop(
                activity,
                userInfoBean!!.vipicon,
                binding.ivVipIcon,
                0,
                -1
            )
            // The VIP icon view is made visible whatever value vipicon holds.
            binding.ivVipIcon.visibility = View.VISIBLE
            binding.tvUid.text = "UID:" + userInfoBean!!.uid
            vipUidAndUserUidUpdate(userInfoBean)
            binding.tvGameCoin.text = userInfoBean!!.coins_str
            binding.flGameCoin.visibility = View.VISIBLE
            binding.tvGameDiamond.text = userInfoBean!!.diamond_str
            binding.flGameDiamond.visibility = View.VISIBLE
            // When isteacher is 1, the gold row is shown even if the balance is empty or zero. For
            // anyone else, the row is hidden when currency_str is empty, "0.0" or "0".
            if (1 == userInfoBean!!.isteacher) {
                binding.flGameGold.visibility = View.VISIBLE
                binding.tvGameGold.text = userInfoBean!!.currency_str
            } else {
                if (TextUtils.isEmpty(userInfoBean!!.currency_str)) {
                    binding.flGameGold.visibility = View.GONE
                } else if ("0.0" == userInfoBean!!.currency_str) {
                    binding.flGameGold.visibility = View.GONE
                } else if ("0" == userInfoBean!!.currency_str) {
                    binding.flGameGold.visibility = View.GONE
                } else {
                    binding.flGameGold.visibility = View.VISIBLE
                    binding.tvGameGold.text = userInfoBean!!.currency_str
                }
            }
            if (1 == userInfoBean!!.number_show) { //这个字段判断是否展示号码余额、话费充值
                binding.tvNumberBalance.text = userInfoBean!!.number_str //需要先展示号码，才可以进行话费充值操作
                binding.flNumberBalance.visibility = View.VISIBLE
                //活费充值图标，是否展示
                if (userInfoBean!!.isNumber_recharge) {
                    binding.ivNumberRecharge.visibility = View.VISIBLE
                    // Disabling the frame stops its clicks when recharge is off, while the balance
                    // text stays visible.
                    binding.flNumberBalance.isEnabled = true
                } else {
                    binding.ivNumberRecharge.visibility = View.GONE
                    binding.flNumberBalance.isEnabled = false
                }
            } else {
                // Only the frame is hidden here, so the recharge icon and enabled state keep
                // whatever an earlier emit set.
                binding.flNumberBalance.visibility = View.GONE
            }
            //处理余额之间的距离
            setBalanceMarginAndSize()
            // Each emit overwrites the cached uid, avatar, playvip, nickname, sex, age, im_switch
            // and isteacher flag, so the stored values follow the latest non-null user info.
            MmkvDataUtils.getInstance().writeInt(
                MmkvDataKey.DATAKEY_CURENT_UID,
                userInfoBean!!.uid
            )
            MmkvDataUtils.getInstance().writeString(
                MmkvDataKey.DATAKEY_CURENT_AVATOR,
                userInfoBean!!.avatar
            )
            MmkvDataUtils.getInstance().writeInt(
                MmkvDataKey.DATAKEY_CURENT_VIP,
                userInfoBean!!.playvip
            )
            MmkvDataUtils.getInstance()
                .writeString(MmkvDataKey.DATAKEY_USER_NAME, userInfoBean!!.nickname)
            // These three writes use plain string keys rather than MmkvDataKey constants, so
            // readers must use the same literals.
            MmkvDataUtils.getInstance().writeInt("sex", userInfoBean!!.sex)
            MmkvDataUtils.getInstance().writeInt("age", userInfoBean!!.age)
            MmkvDataUtils.getInstance().writeInt("imSwitch", userInfoBean!!.im_switch)
            // Stored as a boolean that is true only when isteacher equals 1.
            MmkvDataUtils.getInstance()
                .writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, userInfoBean!!.isteacher == 1)
        }
    }
}
