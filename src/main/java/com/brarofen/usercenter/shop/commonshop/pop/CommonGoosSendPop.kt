/*
 * Shows a centered popup for gifting one shop item to another user: it lists possible recipients,
 * lets the user search them, loads gift details for the selected recipient and opens a
 * confirmation popup on send. On creation it looks up the views, attaches listeners and requests
 * the default recipient list. Typing switches between that list and a keyword search, and both end
 * in setUserData. Selecting a recipient calls getUserSendInfo, which stores sendGoodsData and
 * chooseMoney and redraws the price area; the price grid and changeGoodsDesc then keep both up to
 * date. The send button reads mListData, chooseIndex, chooseMoney and sendGoodsData together, so
 * it only proceeds once gift info for the current recipient has arrived.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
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
 * shoppingServiceData is the item being gifted. Its typeTitle names the goods type in the title
 * and messages, and its type and id choose the gift info fetched for each recipient. navid is only
 * passed on to the confirmation popups.
 */
class CommonGoosSendPop(val mContext: Context, val navid: String = "", val shoppingServiceData: SubShoppingServiceData) : BasePopupWindow(mContext) {

    private var emptyStatusView: EmptyStatusView? = null
    private var clContent: ConstraintLayout? = null
    private var etUserSearch: EditText? = null
    private var tvDesc: TextView? = null
    private var rvMoney: RecyclerView? = null
    private var tvMoneyItem: TextView? = null
    private var tvGoodsMoneyNum: TextView? = null
    private var ivGoodsValueUnit: ImageView? = null
    private var tvSend: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Built in initRecyclerView over mListData, which is why mListData is refilled in place and
     * never reassigned.
     */
    private var commonAdapter: CommonAdapter<GoodsSendUser>? = null

    /**
     * Last trimmed search text. Search replies are compared against it to drop stale ones, and an
     * empty value means the default list is in use.
     */
    private var searchStr: String = ""
    private var mListData: ArrayList<GoodsSendUser> = ArrayList()
    /**
     * Gift details for the selected recipient. It stays null while a request is pending or when
     * the reply was not usable, and that blocks sending.
     */
    private var sendGoodsData: SubShoppingServiceData? = null
    /**
     * Price the gift will be sent at. It is set only when the recipient's moneyList is non-empty,
     * so an item with no prices cannot reach the confirmation popup.
     */
    private var chooseMoney: Money? = null
    var chooseIndex = 0//选择的送人索引
    /**
     * Not reset when the recipient changes, so a price choice carries over if the new recipient's
     * list is long enough; otherwise getUserSendInfo falls back to 0.
     */
    var moneyChooseIndex = 0//选择的价格索引
    private var goodsType = ""
    /**
     * Stored flag that selects the alternative layouts, colors and texts, but only for platform
     * codes 104, 144 and 154.
     */
    var useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)

    /**
     * initView must run before initListener, because the listeners go on views it looks up.
     * getSendUsersData comes last so that its reply finds clContent, emptyStatusView and the
     * adapter already set.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        initView()
        initListener()
        getSendUsersData()
    }

    override fun onCreateContentView(): View {
        // Reads the same stored flag as the field, so the popup layout agrees with the item
        // layouts chosen later from useNewShop.
        useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        var resId = when (PlatformUtil.getPlatform()) {
            "104", "144", "154" -> if (useNewShop) {
                R.layout.uc_wolf_pop_goods_send
            } else {
                R.layout.uc_common_pop_goods_send
            }
            else -> R.layout.uc_common_pop_goods_send
        }
        // Both layouts must contain every id used in initView, since ivClose and tvTitle are used
        // without a null check.
        return createPopupById(resId)
    }

    private fun initView() {
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // Cached because the send and toast messages reuse it after sendGoodsData has been
        // replaced.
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
        initRecyclerView()
    }

    private fun initListener() {
        etUserSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, so each keystroke with non-empty text starts a new search. The
            // stale checks in searchFriendData keep only the reply that matches the latest text,
            // and clearing the box reloads the default list.
            override fun afterTextChanged(s: Editable?) {
                val trim:String = s.toString().trim()
                searchStr = trim
                if(TextUtils.isEmpty(searchStr)){
                    //搜索内容为空
                    getSendUsersData()
                }else{
                    searchFriendData(searchStr)
                }
            }
        })
        // Retry repeats whichever request matches the current search text.
        emptyStatusView?.setRetryLoadListener {
            if(TextUtils.isEmpty(searchStr)){
                //搜索内容为空
                getSendUsersData()
            }else{
                searchFriendData(searchStr)
            }
        }

        etUserSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns false in every case, so the default editor-action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = etUserSearch?.text.toString().trim { it <= ' ' }
                    if(TextUtils.isEmpty(content)){
                        BaseToastUtils.getInstance().showToast("请输入搜索内容")
                        return false
                    }else{
                        // This repeats the search that afterTextChanged already started for the
                        // same text. Its reply passes the stale check, because content is trimmed
                        // the same way as searchStr.
                        searchFriendData(content)
                        return false
                    }
                }
                return false
            }
        })

        tvSend?.setOnClickListener {
            // Guards against chooseIndex pointing past the list, e.g. before recipients load, when
            // mListData is empty and chooseIndex is 0.
            val item = if(mListData.size > chooseIndex){
                mListData[chooseIndex]
            }else{
                null
            }
            if(item != null && chooseMoney != null){
                val sendGoodsData = sendGoodsData
                // Only is_give == 1 opens the confirmation. Any other value, or gift info that has
                // not loaded, shows the already-owned message instead.
                if(sendGoodsData !=null && sendGoodsData.is_give == 1){
                    showSendConfirmPop(item, chooseMoney!!)
                }else{
                    BaseToastUtils.getInstance().showToast("TA已拥有该"+goodsType + "，不可重复赠送")
                }
            }else{
                BaseToastUtils.getInstance().showToast("赠送信息有误")
            }
        }
    }

    /**
     * Requests the default recipient list with the argument 1, and shows it unless the user has
     * typed search text in the meantime.
     */
    private fun getSendUsersData() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .getShopSendUserList(1)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<BaseResp<GoodsSendUserData>>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取赠送列表失败")
                        showErrorOrEmptyView(1)
                    }

                    override fun onNext(resp: BaseResp<GoodsSendUserData>) {
                        super.onNext(resp)
                        if (resp.code == 0) {
                            if(resp.data == null || resp.data.data == null || resp.data.data.isEmpty()){
                                showErrorOrEmptyView(0)
                            }else{
                                // The user may have typed a query while this request ran. Its list
                                // would then overwrite the search results, so the reply is
                                // dropped.
                                if (!TextUtils.isEmpty(etUserSearch?.text.toString())) {
                                    return
                                }
                                setUserData(resp.data.data)
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "获取赠送列表失败" else resp.message)
                            showErrorOrEmptyView(1)
                        }
                    }
                })
    }

    /**
     * Searches recipients by kw. A reply is used only if kw still equals searchStr and the box is
     * not empty.
     */
    private fun searchFriendData(kw: String) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .searchShopSendUserList("3", kw, "", 1)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<BaseResp<GoodsSendSearchUserData>>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("搜索失败")
                        showErrorOrEmptyView(1)
                    }

                    override fun onNext(resp: BaseResp<GoodsSendSearchUserData>) {
                        super.onNext(resp)
                        // E.g. typing "ab" and then "abc" sends two requests. If the "ab" reply
                        // arrives last, searchStr is already "abc", so that reply is dropped.
                        if (kw != searchStr) {
                            return
                        }
                        if (resp.code == 0) {
                            if(resp.data == null || resp.data.users == null || resp.data.users.isEmpty()){
                                showErrorOrEmptyView(0)
                            }else{
                                // Clearing the box switches back to the default list, so a search
                                // reply that arrives afterwards is not shown.
                                if (TextUtils.isEmpty(etUserSearch?.text.toString())) {
                                    return
                                }
                                setUserData(resp.data.users)
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "搜索失败" else resp.message)
                            showErrorOrEmptyView(1)
                        }
                    }
                })
    }

    /**
     * Both callers pass a non-empty list, and users[chooseIndex] with chooseIndex 0 relies on
     * that.
     */
    private fun setUserData(users: List<GoodsSendUser>) {
        //默认的选择索引
        chooseIndex = 0
        clContent?.visibility = View.VISIBLE
        emptyStatusView?.visibility = View.GONE
        // Filled in place because the adapter was built over this same list object.
        mListData.clear()
        mListData.addAll(users)
        commonAdapter?.notifyDataSetChanged()
        // Loads gift info for the first recipient, who is now selected by default.
        getUserSendInfo(users[chooseIndex].teacherid)
    }

    /**
     * type 1 shows the network-error view and any other value shows the empty view. The content
     * area is hidden in both cases.
     */
    private fun showErrorOrEmptyView(type: Int){
        emptyStatusView?.visibility = View.VISIBLE
        if(type == 1){
            emptyStatusView?.showNetErrorView()
        }else{
            emptyStatusView?.showEmptyDataView()
        }
        clContent?.visibility = View.GONE
    }

    private fun initRecyclerView() {
        val cResId = when (PlatformUtil.getPlatform()){
            "104", "144", "154" -> if(useNewShop) R.layout.uc_wolf_pop_goods_send_user_item else R.layout.uc_common_pop_goods_send_user_item
            else -> R.layout.uc_common_pop_goods_send_user_item
        }
        commonAdapter = object : CommonAdapter<GoodsSendUser>(mContext, cResId, mListData) {
            override fun convert(holder: ViewHolder?, item: GoodsSendUser?, position: Int) {
                if (item == null) {
                    return
                }
                holder?.getView<ImageView>(R.id.ivAvatar)?.loadCropRectImg(item.avatar)
                // Nicknames longer than 8 characters are cut to their first 8, e.g. a 10-character
                // name shows characters 0 to 7. A null or empty nickname shows an empty string.
                holder?.setText(R.id.tvUserName, if (TextUtils.isEmpty(item.nickname)) "" else if (item.nickname?.length?:0 > 8) item.nickname?.substring(0, 8) else item.nickname)
                // The highlight comes from chooseIndex at bind time, so moving it needs a full
                // notifyDataSetChanged to redraw both the old and the new row.
                if (position == chooseIndex) {
                    holder?.setVisible(R.id.ivAvatarBorder, true)
                    holder?.setVisible(R.id.ivAvatarChoose, true)
                    when(PlatformUtil.getPlatform()){
                        "104", "144", "154" -> if(useNewShop) holder?.setTextColor(R.id.tvUserName, ColorUtils.parseColor("#3f372f")) else holder?.setTextColorRes(R.id.tvUserName, R.color.uc_color_ff6691)
                        else -> {
                            holder?.setTextColorRes(R.id.tvUserName, R.color.uc_color_ff6691)
                        }
                    }
                } else {
                    holder?.setVisible(R.id.ivAvatarBorder, false)
                    holder?.setVisible(R.id.ivAvatarChoose, false)
                    when(PlatformUtil.getPlatform()){
                        "104", "144", "154" -> if(useNewShop) holder?.setTextColor(R.id.tvUserName, ColorUtils.parseColor("#8C807A")) else holder?.setTextColorRes(R.id.tvUserName, R.color.uc_color_999999)
                        else -> {
                            holder?.setTextColorRes(R.id.tvUserName, R.color.uc_color_999999)
                        }
                    }
                }
            }
        }

        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
                // Clicking the recipient who is already selected does nothing, which avoids a
                // repeat info request.
                if(chooseIndex != position){
                    chooseIndex = position
                    commonAdapter?.notifyDataSetChanged()
                    // Index check before reading the list, since the click position comes from the
                    // adapter.
                    if(mListData.size > position){
                        getUserSendInfo(mListData[position].teacherid)
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        // Recipients scroll horizontally in one row.
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = commonAdapter

    }

    /**
     * Gift info depends on the recipient, for example whether they already own the item.
     * sendGoodsData and chooseMoney are cleared first, so a failure leaves none, and a reply for a
     * recipient no longer selected is ignored.
     */
    private fun getUserSendInfo(teacherid:String) {
        sendGoodsData = null
        chooseMoney = null
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .getSendShopInfo(shoppingServiceData.type,shoppingServiceData.id,teacherid)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<BaseResp<SubShoppingServiceData>>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取赠送商品信息失败")
                    }

                    override fun onNext(resp: BaseResp<SubShoppingServiceData>) {
                        super.onNext(resp)
                        // The check compares teacherid, not the list itself. A reply still applies
                        // if the list was replaced but the same user sits at chooseIndex.
                        if (mListData.size <= chooseIndex || mListData[chooseIndex].teacherid != teacherid) return
                        if (resp.code == 0 && resp.data != null) {
                            sendGoodsData = resp.data
                            sendGoodsData?.apply {
                                // With no prices, chooseMoney stays null, so the send button shows
                                // its error toast instead of confirming.
                                if (moneyList.isEmpty()) {
                                    //没有价格时显示活动专属
                                    tvMoneyItem?.text = if (money_empty_title.isNullOrEmpty()) "活动专属" else money_empty_title
                                    rvMoney?.visibility = View.GONE
                                    tvMoneyItem?.visibility = View.VISIBLE
                                    tvGoodsMoneyNum?.visibility = View.GONE
                                    ivGoodsValueUnit?.visibility = View.GONE
                                } else {
                                    // E.g. moneyChooseIndex is 2 from a previous recipient with
                                    // three prices and this list has two, so the index resets to 0
                                    // and the first price is used.
                                    val money = if(moneyList.size > moneyChooseIndex){
                                        moneyList[moneyChooseIndex]
                                    }else{
                                        moneyChooseIndex = 0
                                        moneyList[0]
                                    }
                                    chooseMoney = money
                                    changeGoodsDesc(chooseMoney)
                                    //新商城下对方已拥有的角色不展示价格
                                    val hideMoney = when(PlatformUtil.getPlatform()){
                                        "104", "144", "154" -> useNewShop && state != -1 && "role" == type
                                        else -> false
                                    }
                                    // hideMoney is true only on platform codes 104, 144 and 154
                                    // with useNewShop, for a role item whose state is not -1. The
                                    // whole price area is then hidden, though chooseMoney is still
                                    // set.
                                    if(hideMoney){
                                        tvGoodsMoneyNum?.visibility = View.GONE
                                        ivGoodsValueUnit?.visibility = View.GONE
                                        rvMoney?.visibility = View.GONE
                                        tvMoneyItem?.visibility = View.GONE
                                    }else{
                                        tvGoodsMoneyNum?.visibility = View.VISIBLE
                                        ivGoodsValueUnit?.visibility = View.VISIBLE
                                        tvGoodsMoneyNum?.text = money.money.toString()
                                        ivGoodsValueUnit?.loadImage(money.icon)
                                        // A single price is shown as text instead of a grid. state
                                        // -1 gives the exchange wording with typeTitle; any other
                                        // state gives the renewal wording, or no text when payType
                                        // is 0.
                                        if (moneyList.size == 1){//仅仅有一个价格
                                            var text = ""
                                            if(money.isPermanent == 1) {//永久
                                                text = if(state == -1) "兑换"+ typeTitle + "永久" else "永久"
                                            }else{//有效期
                                                text = if(state == -1) "兑换" + typeTitle + money.num + money.unit else {
                                                    if(payType == 0) "" else "续费" + typeTitle + money.num + money.unit
                                                }
                                            }
                                            tvMoneyItem?.visibility = View.VISIBLE
                                            tvMoneyItem?.text = text
                                            rvMoney?.visibility = View.GONE
                                        }else{
                                            rvMoney?.visibility = View.VISIBLE
                                            tvMoneyItem?.visibility = View.GONE
                                            tvMoneyItem?.text = ""
                                            // Builds a fresh adapter over this recipient's
                                            // moneyList on each call, with moneyChooseIndex
                                            // highlighted.
                                            initRvMoney(moneyList)
                                        }
                                    }
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "获取赠送商品信息失败" else resp.message)
                        }
                    }
                })
    }

    /**
     * Fills the three-column price grid, and keeps moneyChooseIndex, chooseMoney, the price number
     * and tvDesc in step with the user's choice.
     */
    private fun initRvMoney(
            moneyList: List<Money>
    ){
        val cResId = when (PlatformUtil.getPlatform()){
            "104", "144", "154" -> if(useNewShop) R.layout.uc_wolf_pop_goods_send_money_item else R.layout.uc_common_pop_goods_send_money_item
            else -> R.layout.uc_common_pop_goods_send_money_item
        }
        val adapter = object : CommonAdapter<Money>(mContext, cResId, moneyList) {
            override fun convert(viewHolder: ViewHolder?, money: Money?, position: Int) {
                if (viewHolder != null) {
                    // Only the new-shop branch uses its own drawables and hex colors. The old-shop
                    // branch and every other platform share the same pink and grey styles.
                    when(PlatformUtil.getPlatform()){
                        "104", "144", "154" -> if(useNewShop) {
                            if(moneyChooseIndex == position){
                                viewHolder.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_b3fff3a5_line1_edae70_round4)
                                viewHolder.setTextColor(R.id.tvMoneyItem, ColorUtils.parseColor("#66544c"))
                            }else {
                                viewHolder.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_fdfbf9_line1_e2dcd7_round4)
                                viewHolder.setTextColor(R.id.tvMoneyItem, ColorUtils.parseColor("#cc66544c"))
                            }
                        }else{
                            if(moneyChooseIndex == position){
                                viewHolder.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_40ff6691_noline_round5)
                                viewHolder.setTextColor(R.id.tvMoneyItem, ResUtil.getColor(R.color.uc_color_ff6691))
                            } else {
                                viewHolder.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_f8f9fd_noline_round5)
                                viewHolder.setTextColor(R.id.tvMoneyItem, ResUtil.getColor(R.color.uc_color_666666))
                            }
                        }
                        else -> if(moneyChooseIndex == position){
                            viewHolder.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_40ff6691_noline_round5)
                            viewHolder.setTextColor(R.id.tvMoneyItem, ResUtil.getColor(R.color.uc_color_ff6691))
                        } else {
                            viewHolder.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_f8f9fd_noline_round5)
                            viewHolder.setTextColor(R.id.tvMoneyItem, ResUtil.getColor(R.color.uc_color_666666))
                        }
                    }
                    // A permanent price reads as a fixed label. Others join num and unit, e.g. num
                    // 30 and unit "天" give "30天".
                    if(money != null && 1 == money.isPermanent){
                        viewHolder?.setText(R.id.tvMoneyItem, "永久")
                    } else{
                        viewHolder?.setText(R.id.tvMoneyItem, "${money?.num}${money?.unit}")
                    }
                }
            }
        }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
                // Clicking the price that is already selected is ignored. Otherwise the grid
                // redraws and chooseMoney, the number and the description follow the new index.
                if (moneyChooseIndex != position) {
                    moneyChooseIndex = position
                    adapter.notifyDataSetChanged()
                    chooseMoney = moneyList[moneyChooseIndex]
                    tvGoodsMoneyNum?.text = moneyList[moneyChooseIndex].money.toString()
                    changeGoodsDesc(chooseMoney)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        // Three prices per row.
        rvMoney?.layoutManager = GridLayoutManager(mContext,3)
        rvMoney?.adapter = adapter
    }

    /**
     * Sets tvDesc and the send button from sendGoodsData's state and type. state -1 gives the gift
     * wording with the button enabled; a role with any other state gives the already-owned
     * wording; any other type with another state gives the renewal wording.
     */
    private fun changeGoodsDesc(money:Money?) {
        sendGoodsData?.apply {
            // For non-role items, num 7 and unit "天" give " x7天", or "（7天）" on the new-shop
            // layout. A role gets no suffix.
            val dunwei = if (type == "role"){
                ""
            }else{
                when(PlatformUtil.getPlatform()){
                    "104", "144", "154" -> if(useNewShop) "（${money?.num}${money?.unit}）" else " x${money?.num}${money?.unit}"
                    else -> " x${money?.num}${money?.unit}"
                }
            }//角色的价格无用
            // The when blocks inside each branch only change tvSend. The string at the end of each
            // branch is the value assigned to s.
            val s = if(state == -1){
                when(PlatformUtil.getPlatform()){
                    "104", "144", "154" -> if(useNewShop) tvSend?.visibility =  View.VISIBLE else tvSend?.alpha = 1f
                    else -> {
                        tvSend?.alpha = 1f
                    }
                }
                "您将赠送TA $title${typeTitle}${dunwei}"
            }else{
                if(type == "role"){
                    when(PlatformUtil.getPlatform()){
                        "104", "144", "154" -> if(useNewShop) {
                            // The new-shop layout hides the button. The other layouts only dim it
                            // to 0.5 alpha, which leaves it clickable, so tvSend's own is_give
                            // check decides what a click does.
                            tvSend?.visibility =  View.GONE
                            "很遗憾，TA已拥有 $title${typeTitle}（永久）"
                        } else {
                            tvSend?.alpha = 0.5f
                            "TA已拥有该永久角色"
                        }
                        else -> {
                            tvSend?.alpha = 0.5f
                            "TA已拥有该永久角色"
                        }
                    }
                }else{
                    // Both visibility and alpha are reset, because a previous recipient may have
                    // left the button hidden or dimmed.
                    tvSend?.visibility =  View.VISIBLE
                    tvSend?.alpha = 1f
                    "您将为TA续费 $title${typeTitle}${dunwei}"
                }
            }
            tvDesc?.text = s
        }
    }

    /**
     * Builds the confirmation text from the chosen recipient and price, then opens a car-specific
     * or a general confirmation popup. Each gets a callback that dismisses this popup.
     */
    private fun showSendConfirmPop(item: GoodsSendUser, money: Money) {
        sendGoodsData?.apply {
            // Roles get no duration. Other items use the permanent label or num plus unit.
            val dw = if (type == "role"){
                ""
            }else{
                if(1 == money.isPermanent){
                    "永久"
                }else {
                    "${money.num}${money.unit}"
                }
            }//角色的价格无用
            val goodsTitle = "$title $dw"
            // Car items pass the whole sendGoodsData to their popup, while other types pass its
            // fields one by one.
            if("car" == type){
                CommonCarBuyConfirmPop(mContext,navid,this,money,item,goodsTitle,{
                    dismiss()
                }).showPopupWindow()
            }else{
                // A non-empty duration is wrapped in full-width brackets, e.g. "30天" becomes
                // "（30天）". An empty one stays empty, so role messages end right after the goods
                // type.
                val dw1 = if (!TextUtils.isEmpty(dw)) "（${dw}）" else dw
                CommonGoodsBuyConfirmPop(mContext,id, payType,type,navid,money,
                        "您将为 ${item.nickname ?: ""} 赠送$title${goodsType}${dw1}",
                        goodsTitle,item.teacherid ?:"",{dismiss()},"赠送${goodsType}").showPopupWindow()
            }
        }
    }

}
