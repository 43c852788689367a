/*
 * Shows a centered popup for giving the shop item in shoppingServiceData to another user,
 * including checks on price, ownership and self-gifting. Construction loads the default recipient
 * list, and typing in the search box swaps it for search results. setUserData always highlights
 * the first user and calls getUserSendInfo, whose reply fills sendGoodsData, chooseMoney, the
 * price row, the description and the price grid. Tapping a user refetches that info, and tapping a
 * price cell rewrites chooseMoney and the description locally. The send button needs chooseMoney,
 * a selected user and is_give == 1 before it opens GameCarBuyConfirmPop, which dismisses this
 * popup through its callback.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.GoodsSendSearchUserData
import com.brarofen.usercenter.shop.entity.GoodsSendUser
import com.brarofen.usercenter.shop.entity.GoodsSendUserData
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow

/**
 * Built around one shop item, shoppingServiceData, whose type and id go into every per-user info
 * request; navid is only passed on to the confirmation popup.
 */
class GameGoodsSendPop(
    val mContext: Context,
    val navid: String = "",
    val shoppingServiceData: SubShoppingServiceData
) : BasePopupWindow(mContext) {

    private var recyclerView: RecyclerView? = null
    private var rvMoney: RecyclerView? = null

    private var tvMoneyItem: TextView? = null //底部提示

    //空布局
    private var emptyStatusView: EmptyStatusView? = null //空布局
    private var clContent: ConstraintLayout? = null

    private var tvGoodsMoneyNum: TextView? = null //底部货币item数量
    private var ivGoodsValueUnit: ImageView? = null //底部货币类型icon
    private var tvSend: TextView? = null //赠送
    private var llGoodsMoneyView: LinearLayout? = null //赠送容器
    private var tvDesc: TextView? = null //描述文字
    private var etUserSearch: EditText? = null //搜索框
    private var tvSearchNone: TextView? = null//空布局

    /**
     * Set to null by getUserSendInfo before each request and set again only by a reply with a
     * non-empty moneyList or by a tap on a price cell; the send button shows an error toast while
     * it is null.
     */
    private var chooseMoney: Money? = null //当前选择的货币
    /**
     * Kept across recipients, so the same price position stays selected after switching users; if
     * the new user's moneyList is shorter, getUserSendInfo resets it, e.g. index 2 with a
     * two-entry list becomes 0.
     */
    private var moneyChooseIndex: Int = 0 //货币item的index
    /**
     * Index into mListData; setUserData resets it to 0, and getUserSendInfo's reply is dropped
     * once the user at this index no longer matches the requested id.
     */
    private var chooseIndex: Int = 0 //选择好友的index

    private var commonAdapter: CommonAdapter<GoodsSendUser>? = null
    /**
     * This same list instance is handed to the user adapter, so it is refilled in place with clear
     * and addAll rather than replaced.
     */
    private val mListData: MutableList<GoodsSendUser> = mutableListOf()

    /**
     * Last trimmed text seen by the watcher; search replies for any other keyword are ignored.
     */
    private var searchStr: String = "" //搜索框文字
    /**
     * Filled from getUserSendInfo's reply; its is_give value decides whether the send button opens
     * the confirmation popup.
     */
    private var sendGoodsData: SubShoppingServiceData? = null //查询好友拥有某件商品时 订阅信息
    private var goodsType = ""
    /**
     * Compared as a string with each recipient's teacherid to stop a user from gifting to
     * themselves.
     */
    private var currUid = 0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_game_pop_goods_send)
    }

    /**
     * initView finds the views and builds the user adapter before initListener attaches to them,
     * and the first request goes out last, so its reply finds every field set.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        initView()
        initListener()
        getSendUsersData()
    }

    private fun initView() {
        // Current user id from MMKV storage, 0 when nothing is stored.
        currUid = MmkvDataUtils.getInstance()
            .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        goodsType = shoppingServiceData.typeTitle
        findViewById<TextView>(R.id.tvTitle).text = "赠送$goodsType"
        emptyStatusView = findViewById(R.id.emptyStatusView)
        clContent = findViewById(R.id.clContent)
        etUserSearch = findViewById(R.id.etUserSearch)
        recyclerView = findViewById(R.id.recyclerView)
        tvDesc = findViewById(R.id.tvDesc)
        rvMoney = findViewById(R.id.rvMoney)
        tvMoneyItem = findViewById(R.id.tvMoneyItem)
        tvGoodsMoneyNum = findViewById(R.id.tvGoodsMoneyNum)
        ivGoodsValueUnit = findViewById(R.id.ivGoodsValueUnit)
        tvSend = findViewById(R.id.tvSend)
        llGoodsMoneyView = findViewById(R.id.llGoodsMoneyView)
        tvSearchNone = findViewById(R.id.tvSearchNone)

        initRecyclerView()
    }

    private fun initListener() {
        // Each edit sends a request right away, with no debounce: empty text reloads the default
        // list, and anything else searches. Overlapping replies are sorted out by the checks in
        // each response handler.
        etUserSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                searchStr = s.toString().trim()
                if (TextUtils.isEmpty(searchStr)) {
                    getSendUsersData()
                } else {
                    searchFriendData(searchStr)
                }
            }

        })
        // Retry repeats whichever request matches the current search text.
        emptyStatusView?.setRetryLoadListener {
            if (TextUtils.isEmpty(searchStr)) {
                getSendUsersData()
            } else {
                searchFriendData(searchStr)
            }
        }

        // The search key only searches for non-empty text and otherwise shows a toast; returning
        // false leaves the keyboard's own handling of the action in place.
        etUserSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val kw = etUserSearch?.text.toString().trim()
                if (TextUtils.isEmpty(kw)) {
                    BaseToastUtils.getInstance()
                        .showToast("请输入搜索内容")
                } else {
                    searchFriendData(kw)
                }
            }
            false
        }
        tvSend?.setOnClickListener {
            // Bounds check, since chooseIndex is 0 even when the list is empty.
            val item = if (mListData.size > chooseIndex) mListData[chooseIndex] else null
            // Three checks in turn: a price must be chosen and a recipient must exist, or a
            // generic error toast is shown; then is_give must equal 1, or the toast says the
            // recipient already owns this type of item.
            chooseMoney?.let { money ->
                item?.let {
                    if (sendGoodsData?.is_give == 1) {
                        showSendConfirmPop(item, money)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast("TA已拥有该${goodsType}，不可重复赠送")
                    }
                } ?: kotlin.run {
                    BaseToastUtils.getInstance()
                        .showToast("赠送信息有误")
                }
            } ?: kotlin.run {
                BaseToastUtils.getInstance()
                    .showToast("赠送信息有误")
            }
        }
    }

    /**
     * Requests page 1 of the default recipient list on the io scheduler and handles the reply on
     * the main thread.
     */
    private fun getSendUsersData() {
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getShopSendUserList(1)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<GoodsSendUserData>>() {
                override fun onNext(t: BaseResp<GoodsSendUserData>) {
                    super.onNext(t)
                    if (t.code == 0) {
                        if (t.data != null && !t.data.data.isNullOrEmpty()) {
                            // If text was typed while this request was in flight, search results
                            // own the list, so this reply is dropped.
                            if (!TextUtils.isEmpty(etUserSearch?.text.toString())) {
                                return
                            }
                            setUserData(t.data.data)
                        } else {
                            // An empty list shows the inline "none" text instead of the error
                            // view.
                            showErrorOrEmptyView(0)
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(t.message)) "获取赠送列表失败" else t.message)
                        showErrorOrEmptyView(1)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("获取赠送列表失败")
                    showErrorOrEmptyView(1)
                }
            })

    }

    /**
     * Searches recipients by keyword; the other arguments are passed as fixed values.
     */
    private fun searchFriendData(kw: String) {
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .searchShopSendUserList("3", kw, "", 1)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<GoodsSendSearchUserData>>() {
                override fun onNext(t: BaseResp<GoodsSendSearchUserData>) {
                    super.onNext(t)
                    // Drops replies for an outdated keyword: typing "ab" sends searches for "a"
                    // and then "ab", and a late "a" reply is ignored because searchStr is already
                    // "ab".
                    if (kw != searchStr) return
                    if (t.code == 0) {
                        if (t.data != null && !t.data.users.isNullOrEmpty()) {
                            // If the box was cleared in the meantime, the default list request
                            // owns the view.
                            if (TextUtils.isEmpty(etUserSearch?.text.toString())) {
                                return
                            }
                            setUserData(t.data.users)
                        } else {
                            showErrorOrEmptyView(0)
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(t.message)) "搜索失败" else t.message)
                        showErrorOrEmptyView(1)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("搜索失败")
                    showErrorOrEmptyView(1)
                }
            })
    }

    /**
     * Callers pass only non-empty lists, which the users[chooseIndex] lookup at index 0 depends
     * on. The selection goes back to the first user, whose send info is fetched at once, so the
     * price area always belongs to the highlighted user.
     */
    private fun setUserData(users: List<GoodsSendUser>) {
        chooseIndex = 0
        clContent?.visibility = View.VISIBLE
        emptyStatusView?.visibility = View.GONE
        tvSearchNone?.visibility = View.GONE
        mListData.clear()
        mListData.addAll(users)
        commonAdapter?.notifyDataSetChanged()
        getUserSendInfo(users[chooseIndex].teacherid)
    }

    /**
     * Type 1 shows the network error view with retry, and any other value shows the inline "none"
     * text; the content area is hidden in both cases.
     */
    private fun showErrorOrEmptyView(type: Int) {
        if (type == 1) {
            emptyStatusView?.showNetErrorView()
            tvSearchNone?.visibility = View.GONE
            emptyStatusView?.visibility = View.VISIBLE
        } else {
            emptyStatusView?.showEmptyDataView()
            tvSearchNone?.visibility = View.VISIBLE
            emptyStatusView?.visibility = View.GONE
        }
        clContent?.visibility = View.GONE


    }


    private fun initRecyclerView() {

        // convert reads chooseIndex at bind time, so calling notifyDataSetChanged after changing
        // chooseIndex is enough to move the highlight.
        commonAdapter = object :
            CommonAdapter<GoodsSendUser>(mContext, R.layout.uc_game_pop_goods_send_user_item, mListData) {
            override fun convert(holder: ViewHolder, item: GoodsSendUser?, position: Int) {
                item?.run {
                    holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(avatar)
                    // Nicknames longer than 8 characters are cut to their first 8, e.g. a
                    // 10-character name loses its last two; a null or empty name shows as empty
                    // text.
                    var userName = if (TextUtils.isEmpty(nickname)) "" else {
                        if (nickname!!.length > 8) nickname.substring(0, 8) else nickname
                    }
                    holder.setText(R.id.tvUserName, userName)
                    val tvUserName = holder.getView<TextView>(R.id.tvUserName)
                    // The selected user gets the avatar border, the accent color and the bold
                    // font, and every other row is reset, because recycled holders keep their old
                    // styling.
                    if (position == chooseIndex) {
                        holder.setVisible(R.id.ivAvatarBorder, true)
                        holder.setTextColorRes(R.id.tvUserName, R.color.uc_color_e49c39)
                        tvUserName.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold)
                    } else {
                        holder.setVisible(R.id.ivAvatarBorder, false)
                        holder.setTextColorRes(R.id.tvUserName, R.color.uc_color_4d4945)
                        tvUserName.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_regular)
                    }
                }
            }
        }

        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // A tap on the user who is already selected is ignored, so no repeat request is
                // sent.
                if (chooseIndex != position) {
                    chooseIndex = position
                    //更新选择
                    commonAdapter?.notifyDataSetChanged()
                    //更新赠送信息
                    if (mListData.size > position) {
                        getUserSendInfo(mListData[position].teacherid)
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = commonAdapter

    }

    /**
     * Clears sendGoodsData and chooseMoney before the request, so the send button refuses to act
     * until a reply arrives; on failure they stay null. A successful reply sets the price, the
     * description, the button visibility and the price grid.
     */
    private fun getUserSendInfo(teacherid: String) {
        sendGoodsData = null
        chooseMoney = null
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getSendShopInfo(shoppingServiceData.type, shoppingServiceData.id, teacherid)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<SubShoppingServiceData>>() {
                override fun onNext(t: BaseResp<SubShoppingServiceData>) {
                    super.onNext(t)
                    // Drops the reply if the selection moved to another user, or the list changed,
                    // while the request was in flight.
                    if (mListData.size <= chooseIndex || mListData[chooseIndex].teacherid != teacherid) return
                    if (t.code == 0 && t.data != null) {
                        sendGoodsData = t.data
                        sendGoodsData?.let {
                            // With no price options, a label from the reply is shown, or a fixed
                            // fallback if none is given, and the grid, price and icon are hidden;
                            // chooseMoney stays null.
                            if (it.moneyList.isNullOrEmpty()) {
                                tvMoneyItem?.text = if (!it.money_empty_title.isNullOrEmpty()){
                                    it.money_empty_title
                                }else {
                                    "活动专属"
                                }
                                rvMoney?.visibility = View.GONE
                                tvMoneyItem?.visibility = View.VISIBLE
                                tvGoodsMoneyNum?.visibility = View.GONE
                                ivGoodsValueUnit?.visibility = View.GONE
                            } else {
                                // Keeps the previously chosen price position if it still exists in
                                // this list, and otherwise falls back to the first entry.
                                val money = if (it.moneyList.size > moneyChooseIndex) {
                                    chooseMoney = it.moneyList[moneyChooseIndex]
                                    it.moneyList[moneyChooseIndex]
                                } else {
                                    chooseMoney = it.moneyList[0]
                                    moneyChooseIndex = 0
                                    it.moneyList[0]
                                }
                                tvGoodsMoneyNum?.visibility = View.VISIBLE
                                ivGoodsValueUnit?.visibility = View.VISIBLE
                                tvGoodsMoneyNum?.setText(money.money.toString())
                                ivGoodsValueUnit?.loadImage(money.icon)

                                // Items of type "role" are labelled permanent, and other types
                                // show the chosen price's num and unit as the duration.
                                var timeStr = if ("role" != it.type) "（${money.num}${money.unit}）" else "（永久）"
                                var desc = ""
                                // Three cases: not owned means a gift with the send controls
                                // shown; an owned "role" item cannot be given, so they are hidden;
                                // any other owned item is offered as a renewal.
                                if (it.state == -1) {//未拥有
                                    tvSend?.visibility = View.VISIBLE
                                    llGoodsMoneyView?.visibility = View.VISIBLE
                                    desc = "您将赠送TA " + it.title + it.typeTitle + timeStr
                                } else {
                                    if ("role" == it.type) {
                                        desc = "很遗憾，TA已拥有 " + it.title + it.typeTitle + timeStr
                                        tvSend?.visibility = View.GONE
                                        llGoodsMoneyView?.visibility = View.GONE
                                    } else {
                                        llGoodsMoneyView?.visibility = View.VISIBLE
                                        tvSend?.visibility = View.VISIBLE
                                        desc =
                                            "您将为TA续费 " + it.title + it.typeTitle + timeStr
                                    }

                                }
                                // The self-gift check runs last so it overrides whatever text and
                                // visibility the ownership branches set.
                                if (teacherid == currUid.toString()) {
                                    tvSend?.visibility = View.GONE
                                    llGoodsMoneyView?.visibility = View.GONE
                                    desc = "很抱歉，您不能赠送东西给自己"
                                }
                                tvDesc?.text = desc

                                // With a single price the grid is hidden and a label is chosen in
                                // order: permanent, not owned, payType 0 (empty text), and
                                // otherwise renewal. The label is set while tvMoneyItem stays
                                // hidden.
                                if (it.moneyList.size == 1) {
                                    var buyStr = when {
                                        money.isPermanent == 1 -> {
                                            if (it.state == -1) "兑换${it.typeTitle}永久" else "永久"
                                        }
                                        it.state == -1 -> {
                                            //未拥有
                                            "兑换${it.typeTitle}${money.num}${money.unit}"
                                        }
                                        it.payType == 0 -> {
                                            ""
                                        }
                                        else -> {
                                            "续费${it.typeTitle}${money.num}${money.unit}"
                                        }
                                    }
                                    tvMoneyItem?.visibility = View.GONE
                                    tvMoneyItem?.text = buyStr
                                    rvMoney?.visibility = View.GONE
                                } else {
                                    rvMoney?.visibility = View.VISIBLE
                                    tvMoneyItem?.visibility = View.GONE
                                    tvMoneyItem?.text = ""
                                    initRvMoney(it.moneyList)
                                }
                            }
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(t.message)) "获取赠送商品信息失败" else t.message)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("获取赠送商品信息失败")
                }
            })
    }

    /**
     * Makes a new adapter over moneyList on every call; the cell at moneyChooseIndex is drawn as
     * selected, with its check mark shown.
     */
    private fun initRvMoney(moneyList: List<Money>) {
        var moneyAdapter =
            object : CommonAdapter<Money>(mContext, R.layout.uc_pop_goods_preview_money_item, moneyList) {
                override fun convert(viewHolder: ViewHolder?, money: Money?, position: Int) {
                    viewHolder?.run {
                        if (moneyChooseIndex == position) {
                            getView<TextView>(R.id.tvMoneyItem)?.isSelected = true
                            setVisible(R.id.ivChoose, true)
                        } else {
                            getView<TextView>(R.id.tvMoneyItem)?.isSelected = false
                            setVisible(R.id.ivChoose, false)
                        }
                        // Permanent prices are labelled as permanent, and other prices show their
                        // num followed by their unit.
                        if (money != null && 1 == money.isPermanent) {
                            setText(R.id.tvMoneyItem, "永久")
                        } else {
                            setText(R.id.tvMoneyItem, "${money?.num}${money?.unit}")
                        }
                    }
                }
            }

        moneyAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // A tap on a new cell updates chooseMoney, the price text and the description with
                // the same ownership and self-gift rules as getUserSendInfo. The price icon is
                // left unchanged.
                if (moneyChooseIndex != position) {
                    moneyChooseIndex = position
                    moneyAdapter.notifyDataSetChanged()
                    chooseMoney = moneyList[moneyChooseIndex]
                    tvGoodsMoneyNum?.text = moneyList[moneyChooseIndex].money.toString()
                    sendGoodsData?.let {
                        var timeStr = if ("role" != it.type) " （${moneyList[moneyChooseIndex].num}${moneyList[moneyChooseIndex].unit}）" else "（永久）"
                        var desc = ""
                        if (it.state == -1) {
                            llGoodsMoneyView?.visibility = View.VISIBLE
                            tvSend?.visibility = View.VISIBLE
                            desc = "您将赠送TA " + it.title + it.typeTitle + timeStr
                        } else {
                            if ("role" == it.type) {
                                desc = "很遗憾，TA已拥有 " + it.title + it.typeTitle + timeStr
                                llGoodsMoneyView?.visibility = View.GONE
                                tvSend?.visibility = View.GONE
                            } else {
                                desc = "您将为TA续费 " + it.title + it.typeTitle + timeStr
                                llGoodsMoneyView?.visibility = View.VISIBLE
                                tvSend?.visibility = View.VISIBLE
                            }

                        }
                        // The self-gift check uses the user who is currently highlighted.
                        val user = mListData[chooseIndex]
                        if (user.teacherid == currUid.toString()) {
                            llGoodsMoneyView?.visibility = View.GONE
                            tvSend?.visibility = View.GONE
                            desc = "很抱歉，您不能赠送东西给自己"
                        }
                        tvDesc?.text = desc
                    }
                }

            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = false
        })

        // Price options are laid out in a grid of three columns.
        rvMoney?.layoutManager = GridLayoutManager(mContext, 3)
        rvMoney?.adapter = moneyAdapter
    }

    /**
     * Builds a "title (duration)" line, with "permanent" used for permanent prices, and opens the
     * confirmation popup with navid, the per-user item data, the price and the recipient. Its
     * callback dismisses this popup, and nothing opens while sendGoodsData is null.
     */
    private fun showSendConfirmPop(item: GoodsSendUser, money: Money) {
        //赠送二次确认弹窗
        sendGoodsData?.let {
            var timeStr = if (1 == money.isPermanent) "(永久)" else "(${money.num}${money.unit})"
            val desc = "${it.title} $timeStr"
            GameCarBuyConfirmPop(mContext, navid, it, money, item, desc) {
                dismiss()
            }.showPopupWindow()
        }
    }
}
