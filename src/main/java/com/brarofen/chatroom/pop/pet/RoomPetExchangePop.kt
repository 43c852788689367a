/*
 * Shows a bottom popup for drawing pet rewards, with two fixed draw options and, when allowed, a
 * custom-count mode, and sends each draw to the server. The constructor binds the views, attaches
 * listeners and fills them from RoomPetExchangeData, which must hold exactly two options or the
 * popup dismisses itself. Every draw path ends in petExchange, which calls doLottery with the room
 * id and level. On success it opens a result popup, refreshes the pool and personal-count labels
 * and posts a refresh event. poolLeftCount is shared between the "open all" button, the
 * confirm-again path and each server reply.
 */
package com.brarofen.chatroom.pop.pet

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.brarofen.chatroom.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.RoomPetExchangeData
import com.brarofen.chatroom.bean.RoomPetExchangeResult
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Description: 交换宠物弹窗
 */
class RoomPetExchangePop(fragment: Fragment, cid: Int, roomPetExchangeData: RoomPetExchangeData) : BasePopupWindow(fragment) {

    /**
     * Outer full-screen container; a tap on it dismisses the popup (see initListener).
     */
    private lateinit var flPetContent: ViewGroup
    private lateinit var clPetContent: ViewGroup
    private lateinit var ivPopTitle: ImageView

    private lateinit var ivExchangeOne: ImageView
    private lateinit var ivExchangeDescOne: ImageView
    private lateinit var ivExchangeIconOne: ImageView
    private lateinit var tvExchangeOnePrice: TextView
    private lateinit var tvResidueTimesOne: TextView
    private lateinit var viewExchangeOneClick: View

    private lateinit var ivExchangeMore: ImageView
    private lateinit var ivExchangeDescMore: ImageView
    private lateinit var ivExchangeIconMore: ImageView
    private lateinit var tvExchangeMorePrice: TextView
    private lateinit var tvResidueTimesMore: TextView
    private lateinit var viewCustomInput: View
    private lateinit var llCustomInput: ViewGroup
    private lateinit var ivCustomInput: ImageView//切换自定义
    private lateinit var groupNormalOpen: Group//普通模式下需要展示的控件
    private lateinit var groupCustomInput: Group//自定义模式下需要展示的控件
    private lateinit var etCustomInput: EditText
    private lateinit var tvPriceNum: TextView
    private lateinit var ivOpenAll: View
    private lateinit var ivOpenNow: View

    /**
     * Room id sent as the first doLottery argument.
     */
    private var mCid: Int = 0
    /**
     * Held weakly and handed to the result and confirm popups; get() can yield null once the
     * fragment is collected.
     */
    private var mFragment: WeakReference<Fragment>? = null

    /**
     * Draw count of the first option, copied from list[0].num in initData.
     */
    private var exchangeNum1 = 0//获取次数
    /**
     * Unit price for custom input, taken from roomPetExchangeData.price rather than from either
     * option; 0 keeps the custom total label empty.
     */
    private var exchangeNum1Price = 0//消耗金额
    /**
     * Draw count of the second option, from list[1].num.
     */
    private var exchangeNum2 = 0//获取次数
    private var isCustomInput: Boolean = false//是否已经展开自定义弹窗
    /**
     * Starts from data.left and is overwritten by every reply that carries poolLeft; "open all"
     * and the confirm-again request both read it.
     */
    internal var poolLeftCount = 0//奖池剩余数量
    /**
     * Taken from icons.level when icons is present and passed to doLottery; stays 0 otherwise.
     */
    private var mLevel: Int = 0
    /**
     * Animation source passed to RoomPetExchangeResultPop; stays empty when lotterySvga is null.
     */
    private var mLotterySvga: String = ""

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBackground(com.brarofen.android.R.color.base_transparent)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        this.mCid = cid
        this.mFragment = WeakReference(fragment)
        // Order matters: the lateinit views must be bound before listeners and data touch them,
        // and initData may already call dismiss() here when the option list is invalid.
        initView()
        initListener()
        initData(roomPetExchangeData)
    }

    /**
     * Slides the content up from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateContentView(): View? {
        return createPopupById(R.layout.room_pet_exchange_pop)
    }

    private fun initView() {
        flPetContent = findViewById(R.id.flPetContent)
        clPetContent = findViewById(R.id.clPetContent)
        ivPopTitle = findViewById(R.id.ivPopTitle)

        ivExchangeOne = findViewById(R.id.ivExchangeOne)
        ivExchangeDescOne = findViewById(R.id.ivExchangeDescOne)
        ivExchangeIconOne = findViewById(R.id.ivExchangeIconOne)
        tvExchangeOnePrice = findViewById(R.id.tvExchangeOnePrice)
        tvResidueTimesOne = findViewById(R.id.tvResidueTimesOne)
        viewExchangeOneClick = findViewById(R.id.viewExchangeOneClick)

        ivExchangeMore = findViewById(R.id.ivExchangeMore)
        ivExchangeDescMore = findViewById(R.id.ivExchangeDescMore)
        ivExchangeIconMore = findViewById(R.id.ivExchangeIconMore)
        tvExchangeMorePrice = findViewById(R.id.tvExchangeMorePrice)
        tvResidueTimesMore = findViewById(R.id.tvResidueTimesMore)
        viewCustomInput = findViewById(R.id.viewCustomInput)
        llCustomInput = findViewById(R.id.llCustomInput)
        ivCustomInput = findViewById(R.id.ivCustomInput)

        groupNormalOpen = findViewById(R.id.groupNormalOpen)
        groupCustomInput = findViewById(R.id.groupCustomInput)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvPriceNum = findViewById(R.id.tvPriceNum)
        ivOpenAll = findViewById(R.id.ivOpenAll)
        ivOpenNow = findViewById(R.id.ivOpenNow)
    }

    private fun initListener() {
        // Only taps outside the content reach this container.
        flPetContent.setOnClickListener { dismiss() }
        // Giving the content a click listener makes it clickable, so taps inside it are consumed
        // and never fall through to the dismissing outer container.
        clPetContent.setOnClickListener { Log.i("qqqq", "sdfsd") }
        viewExchangeOneClick.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View) {
                // The first option is ignored while custom mode is open; its double-tap filter
                // comes from NoDoubleClickListener.
                if (!isCustomInput) {
                    petExchange(exchangeNum1, 0)
                }
            }
        })
        // Both the second option's image and its description send exchangeNum2 with getAll 0, in
        // either mode and with no double-tap filter.
        ivExchangeDescMore.setOnClickListener { petExchange(exchangeNum2, 0) }
        ivExchangeMore.setOnClickListener { petExchange(exchangeNum2, 0) }
        viewCustomInput.setOnClickListener { showCustomInputView() }

        // 点击了全部开奖
        ivOpenAll.setOnClickListener {
            // Fills the input with the whole remaining pool, e.g. poolLeftCount 37 writes "37" and
            // puts the cursor after it, which also updates the price label through the
            // TextWatcher.
            if (poolLeftCount > 0) {
                val poolCountStr = poolLeftCount.toString()
                etCustomInput.setText(poolCountStr)
                etCustomInput.setSelection(poolCountStr.length)
            } else {
                BaseToastUtils.getInstance().showToast("奖池已经抽空啦")
            }
        }
        // 点击了立即开奖
        ivOpenNow.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View) {
                try {
                    val etNum = etCustomInput.text.toString().trim()
                    // Rejects empty input and the literal "0"; any other text goes on to toInt.
                    if (TextUtils.isEmpty(etNum) || "0" == etNum) {
                        BaseToastUtils.getInstance().showToast("请输入数量")
                        return
                    }
                    // Text that does not parse as Int throws here and is caught below, so no
                    // request is sent and the keyboard stays open.
                    petExchange(etNum.toInt(), 0)
                    // The keyboard is hidden only after the request has been started.
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(etCustomInput.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val etNum = s.toString().trim()
                // Empty text or a zero unit price clears the total instead of showing "0钻石".
                if (TextUtils.isEmpty(etNum) || exchangeNum1Price == 0) {
                    tvPriceNum.text = ""
                    return
                }
                try {
                    // Total = count × unit price, e.g. "5" with price 20 shows "100钻石"; unparsable
                    // text throws, is caught and leaves the previous label.
                    tvPriceNum.text = "${etNum.toInt() * exchangeNum1Price}钻石"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun initData(roomPetExchangeData: RoomPetExchangeData) {
        // Only a list of exactly two options is accepted; anything else dismisses the popup and
        // shows a failure toast.
        if (roomPetExchangeData.list == null || roomPetExchangeData.list.isEmpty() || roomPetExchangeData.list.size != 2) {
            dismiss()
            BaseToastUtils.getInstance().showToast("抽奖信息获取失败")
        } else {
            // 顶部标题图
            GlideTools.loadImageCenterCrop(context, roomPetExchangeData.starIcon, ivPopTitle, 0, com.brarofen.android.R.color.base_transparent)

            // app_star_icons indices 0 and 2 go to the first option's image and description, 1 and
            // 3 to the second option's.
            GlideTools.loadImageCenterCrop(context, roomPetExchangeData.icons?.app_star_icons?.get(0), ivExchangeOne, 0, com.brarofen.android.R.color.base_transparent)
            GlideTools.loadImageCenterCrop(context, roomPetExchangeData.icons?.app_star_icons?.get(2), ivExchangeDescOne, 0, com.brarofen.android.R.color.base_transparent)

            GlideTools.loadImageCenterCrop(context, roomPetExchangeData.icons?.app_star_icons?.get(1), ivExchangeMore, 0, com.brarofen.android.R.color.base_transparent)
            GlideTools.loadImageCenterCrop(context, roomPetExchangeData.icons?.app_star_icons?.get(3), ivExchangeDescMore, 0, com.brarofen.android.R.color.base_transparent)

            // Stored for the custom-total calculation in the TextWatcher.
            exchangeNum1Price = roomPetExchangeData.price
            val defaultExchange = roomPetExchangeData.list[0]
            loadPayIcon(ivExchangeIconOne, defaultExchange.payType)
            tvExchangeOnePrice.text = "${defaultExchange.price} 获得${defaultExchange.num}次奖励"
            tvResidueTimesOne.text = "剩余礼物：${roomPetExchangeData.left}"
            exchangeNum1 = defaultExchange.num
            // Seeds the shared pool count that "open all" and later replies use.
            poolLeftCount = roomPetExchangeData.left

            val defaultExchangeMore = roomPetExchangeData.list[1]
            loadPayIcon(ivExchangeIconMore, defaultExchangeMore.payType)
            tvExchangeMorePrice.text = "${defaultExchangeMore.price} 获得${defaultExchangeMore.num}次奖励"
            // The personal count shown here is later replaced by userLeftLotteryTimes from each
            // successful reply.
            tvResidueTimesMore.text = "个人次数：${roomPetExchangeData.canLotteryTimes}"
            exchangeNum2 = defaultExchangeMore.num

            roomPetExchangeData.icons?.let {
                mLevel = it.level
            }

            roomPetExchangeData.lotterySvga?.let {
                mLotterySvga = it
            }

            // When custom counts are allowed, the custom-input entry takes the place of the
            // personal-count label; otherwise the label shows and the entry is hidden.
            if (roomPetExchangeData.canCustomLotteryTimes) {
                tvResidueTimesMore.visibility = View.GONE
                llCustomInput.visibility = View.VISIBLE
                viewCustomInput.visibility = View.VISIBLE
            } else {
                tvResidueTimesMore.visibility = View.VISIBLE
                llCustomInput.visibility = View.GONE
                viewCustomInput.visibility = View.GONE
            }
        }
    }

    private fun loadPayIcon(imgView: ImageView, payType: Int) {
        // Maps payType to a drawable; unknown types map to 0, which is not a valid resource id.
        val payIcon: Int = when (payType) {
            1 -> R.drawable.room_ic_game_ly_gold    //金币
            2 -> R.drawable.room_ic_mine_wallet_small
            3 -> R.drawable.icon_pay_list_item
            4 -> R.drawable.icon_purple_small  //紫钻
            else -> 0
        }
        GlideTools.loadImageCenterCrop(context, "", imgView, 0, payIcon)
    }

    /**
     * 是否展示自定义输入框
     */
    private fun showCustomInputView() {
        // Leaving custom mode restores the normal views, deselects the toggle and hides the
        // keyboard; entering it does the reverse without showing the keyboard.
        if (isCustomInput) {
            groupCustomInput.visibility = View.GONE
            groupNormalOpen.visibility = View.VISIBLE
            ivCustomInput.isSelected = false
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etCustomInput.windowToken, 0)
        } else {
            groupCustomInput.visibility = View.VISIBLE
            groupNormalOpen.visibility = View.GONE
            ivCustomInput.isSelected = true
        }
        // The flag flips after the views change, so the branch above reads the state being left.
        isCustomInput = !isCustomInput
    }

    /**
     * 开奖
     * @param payNum 开奖次数
     * @param getAll 是否全部抽奖 1:全部抽奖, 0:点击开奖
     */
    internal fun petExchange(payNum: Int, getAll: Int) {
        // A new service is created per call; getAll 1 means a full-pool draw and 0 a normal one.
        CommonServiceFactory
                .getInstance()
                .createCommonService<KChatRoomCallApiService>(KChatRoomCallApiService::class.java)
                .doLottery(mCid, mLevel, payNum, getAll)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RoomPetExchangeResult>>() {
                    override fun onNext(response: BaseResp<RoomPetExchangeResult>) {
                        super.onNext(response)
                        // Skips all handling once the popup's activity is gone or finishing.
                        if (context == null || context.isFinishing) {
                            return
                        }
                        if (response.code == 0) {
                            // The result popup gets the weakly held fragment, which may be null,
                            // plus the animation source and a mutable copy of the prize list.
                            RoomPetExchangeResultPop(mFragment?.get(), mLotterySvga, response.data.list.toMutableList()).showPopupWindow()
                            if (response.data.criticalSuccess) {
                                BaseToastUtils.getInstance().showToast("恭喜你获得幸运暴击大奖")
                            }
                            // Pool and personal labels are refreshed from the reply, and
                            // poolLeftCount is kept in step for "open all".
                            tvResidueTimesOne.text = "剩余礼物：${response.data.poolLeft}"
                            poolLeftCount = response.data.poolLeft
                            tvResidueTimesMore.text = "个人次数：${response.data.userLeftLotteryTimes}"

                            // 通知刷新宠物弹窗和奖池
                            val baseEven = BaseEvenTagBean()
                            // Other listeners match on this message string to refresh the pet
                            // popup and pool.
                            baseEven.messageStr = "refrePetPopAndPool"
                            EventBus.getDefault().post(baseEven)
                            // Closes when the pool is empty or the personal count, compared as a
                            // string, is "0".
                            if (response.data.poolLeft == 0 || "0" == response.data.userLeftLotteryTimes) {
                                // 没有奖项或已经达到个人上限
                                dismiss()
                            }
                        } else {
                            // Code -2 shows a low-balance toast and opens the diamond recharge
                            // screen.
                            if (-2 == response.code) {
                                // 余额不足 跳转充值
                                BaseToastUtils.getInstance().showToast("余额不足")
                                ARouterUtil.startDiamondActivity()
                            } else if (24 == response.code) {
                                // 提示二次确认开奖数量
                                if (response.data != null) {
                                    // Code 24 may carry the actual remaining pool; it replaces
                                    // poolLeftCount before the confirm dialog opens.
                                    poolLeftCount = response.data.poolLeft
                                    tvResidueTimesOne.text = "剩余礼物：$poolLeftCount"
                                }
                                val msg = response.message ?: ""
                                // Shows the server message as the confirmation text; cancel does
                                // nothing.
                                val pop = RoomPetFeedingConfirmPop(mFragment, msg,
                                        object : RoomPetFeedingConfirmPop.ConfirmBack {
                                            override fun clickConfirm(isCheck: Boolean) {
                                                // Re-sends with the current pool size and getAll 1,
                                                // e.g. a reply with poolLeft 30 makes this
                                                // petExchange(30, 1).
                                                petExchange(poolLeftCount, 1)
                                            }

                                            override fun clickCancel() {

                                            }
                                        })
                                // The "don't ask again" option is hidden, so this prompt appears
                                // on each code-24 reply.
                                pop.showAskAgainView(false)
                                pop.showPopupWindow()
                            } else {
                                // Any other code shows the server message, or a generic failure
                                // text when it is null or empty.
                                BaseToastUtils.getInstance().showToast(if (response.message.isNullOrEmpty()) "抽奖失败" else response.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network or parse errors show a failure toast only while the activity is
                        // still alive.
                        if (context != null && !context.isFinishing) {
                            BaseToastUtils.getInstance().showToast("抽奖失败")
                        }
                    }
                })
    }
}
