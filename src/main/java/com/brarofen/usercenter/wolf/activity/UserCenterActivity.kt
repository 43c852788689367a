/*
 * Drives the user-center page: currency balances, the plain or special user id badge, and a grid
 * of bottom buttons that open other screens, web pages or popups. Setup registers for EventBus
 * messages, seeds the button list from a cached JSON string, and reads the current uid from MMKV
 * storage. Each resume re-fetches the server button list and asks the view model for page, game
 * and home data, whose three flows are collected in observeState. The grid holds server items
 * first and a fixed tail of local items with negative types, and flushUCenterList relies on that
 * layout. EventBus registration in setUpView is paired with unregistration in onDestroy.
 */
package com.brarofen.usercenter.wolf.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.XXPermissions
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityMinePageBinding
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.mine.activity.CustomCaptureActivity
import com.brarofen.usercenter.mine.activity.GuanLiActivity
import com.brarofen.usercenter.mine.entity.IndexUserInfoBean
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import com.brarofen.usercenter.mine.entity.VipUidTrans
import com.brarofen.usercenter.mine.popwindow.BaseEditCodePop
import com.brarofen.usercenter.mine.wolf.WolfMineEditPageActivity
import com.brarofen.usercenter.mine.wolf.WolfWarRecordActivity
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop
import com.brarofen.usercenter.userhome.UserHomePageActivity
import com.brarofen.usercenter.util.PageActivitySkipUtils
import com.brarofen.usercenter.wolf.pop.BaseWolfEditCodeGiftPop
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterActivity : BaseBindingActivity<UcActivityMinePageBinding>() {
    internal val viewModel by viewModels<WolfMinePageViewModel>()
    /**
     * Stays 0 until setUpListener reads the stored uid; onResume passes it to getUserHomeInfo, so
     * it depends on setUpListener having run first.
     */
    private var uid = 0

    private lateinit var mineBottomBtnAdapter: MineBottomBtnAdapter
    /**
     * True while the special uid frame is shown instead of the plain uid text;
     * vipUidAndUserUidUpdate sets it and switchVipUidLayout flips it.
     */
    private var isVisibleVipView = false;
    /**
     * Guards insertLocalItemData so the local tail items are appended at most once per activity
     * instance.
     */
    var hasInitItemList = false
    /**
     * Read when opening account settings and when applying for captain; while null, no special-uid
     * extras are sent and empty avatar and nickname strings are passed.
     */
    var userInfoBean: IndexUserInfoBean? = null

    /**
     * The tutorial row opens this address only when it is non-empty.
     */
    var creditUrl = ""
    /**
     * Backing list for the bottom grid: cached server items first, then the local items from
     * insertLocalItemData.
     */
    private val bottomBtnItems: MutableList<UCenterHomeListBean.ItemListBean> = arrayListOf()
    /**
     * Records whether the invite-code item is in the local tail, which makes the tail 6 items long
     * instead of 5; flushUCenterList uses this to split server items from local ones.
     */
    private var isAddInvite = true

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from any opened screen refreshes the button list and
        // all three view model requests.
        flushUCenterList()
        viewModel.getPersonalPageInfo()
        viewModel.getUserWolfGameInfo()

        viewModel.getUserHomeInfo(uid)

        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("my")
        }
    }

    override fun setUpView() {
        setCurrentBarType(3)
        // The check avoids a second register call, which EventBus rejects for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Cleared before reseeding so a repeated setup does not duplicate cached items.
        bottomBtnItems.clear()

        this.mineBottomBtnAdapter = MineBottomBtnAdapter()
        binding.rvButtons.adapter = mineBottomBtnAdapter


        // The cached items are only added to the backing list here; the adapter receives that list
        // in insertLocalItemData, so they are not shown before it runs.
        try {
            val bean = GsonUtil.fromJson(
                MmkvDataUtils.getInstance().readString("wolf_hot_dog"),
                UCenterHomeListBean::class.java
            )
            bottomBtnItems.addAll(bean.data.myList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun insertLocalItemData(isAddInvite: Boolean) {
        // A second call is ignored, so a later change to isAddInvite does not rebuild the list.
        if (hasInitItemList) {
            return
        }
        this.isAddInvite = isAddInvite
        // Each local item carries a negative type, from -6 to -1, that the item click handler
        // matches to pick its action.
        val groupActiationBean = UCenterHomeListBean.ItemListBean(
            -6,
            false,
            "",
            "队长申请",
            "",
            1,
            R.drawable.uc_wolf_mine_game_req_captain_icon
        );
        val floatBean = UCenterHomeListBean.ItemListBean(
            -4,
            false,
            "",
            "个性装扮",
            "",
            1,
            R.drawable.uc_wolf_mine_game_guanli_icon
        );
        //邀请码
        val numberBean = UCenterHomeListBean.ItemListBean(
            -5,
            false,
            "",
            "邀请码",
            "",
            1,
            R.drawable.uc_wolf_mine_game_invited_code_icon
        );

        val onlineServiceBean = UCenterHomeListBean.ItemListBean(
            -3,
            false,
            "",
            "联系客服",
            "",
            1,
            R.drawable.uc_wolf_mine_game_call_service_icon
        );
        val accountSetBean = UCenterHomeListBean.ItemListBean(
            -2,
            false,
            "",
            "账号设定",
            "",
            1,
            R.drawable.uc_wolf_mine_game_account_set_icon
        );
        val systemSetBean = UCenterHomeListBean.ItemListBean(
            -1,
            false,
            "",
            "系统设定",
            "",
            1,
            R.drawable.uc_wolf_mine_game_system_set_icon
        );
        // Tail order is captain, dressing, optional invite code, service, account, system; with 3
        // cached items and the invite item, the list holds 9 entries, the last 6 local.
        bottomBtnItems.add(groupActiationBean)
        bottomBtnItems.add(floatBean)

        if (isAddInvite) {
            bottomBtnItems.add(numberBean)
        }
        bottomBtnItems.add(onlineServiceBean)
        bottomBtnItems.add(accountSetBean)
        bottomBtnItems.add(systemSetBean)
        // Hands the backing list to the adapter, so the cached server items and the local tail
        // appear together.
        mineBottomBtnAdapter.setNewInstance(bottomBtnItems)
        hasInitItemList = true
    }

    override fun setUpListener() {
        // Read here, not in setUpView; onResume and the home-page button depend on this value.
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHomePage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val intent = Intent(
                    this@UserCenterActivity,
                    UserHomePageActivity::class.java
                )
                intent.putExtra("BUNDLE_KEY_UID", uid)
                // A negative request code makes startActivityForResult behave like startActivity,
                // so no result comes back; every launch in this file uses -1.
                startActivityForResult(intent, -1, null)
            }

        })
        binding.ivEdit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val intent = Intent(
                    this@UserCenterActivity,
                    WolfMineEditPageActivity::class.java
                )
                startActivityForResult(intent, -1, null)
            }
        })
        // The click behaviour is defined by that listener class.
        binding.ivPrivilege.setOnClickListener(UserCenterActivitySetUpListener4());
        binding.flGameCoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                ReportEvenUtils.setPageNameAndReport("coin_recharge")
                // Reports the coin recharge page name before showing the recharge popup; the
                // dismiss listener runs when the popup closes.
                GameWolfGlodRechargePop(this@UserCenterActivity)
                    .setOnDismissListener(UserCenterActivitySetUpListener5DismissListener())
                    .showPopupWindow()
            }
        });
        binding.flGameDiamond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val intent = Intent(
                    this@UserCenterActivity,
                    WolfDiamondsActivity::class.java
                )
                startActivityForResult(intent, -1, null)
            }
        })
        // Opens the same diamonds screen as the diamond button but with rechargeType 1 and a
        // different reportType.
        binding.flNumberBalance.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View) {
                val intent = Intent(
                    this@UserCenterActivity,
                    WolfDiamondsActivity::class.java
                ).apply {
                    this.putExtra(
                        "rechargeType",
                        1
                    )
                    this.putExtra("reportType", "amethyst")
                }
                startActivityForResult(intent, -1, null)
            }
        })
        binding.flGameGold.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View) {
                // Same screen again, differing only in reportType.
                val intent = Intent(
                    this@UserCenterActivity,
                    WolfDiamondsActivity::class.java
                ).apply { this.putExtra("reportType", "diandian") }
                startActivityForResult(intent, -1, null)
            }
        })

        binding.llWolfTutorial.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Nothing happens while creditUrl is empty or when the chat room service is
                // unavailable.
                if (!TextUtils.isEmpty(creditUrl)) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivityForLY(
                        creditUrl,
                        false,
                        false,
                        true
                    )
                }
            }

        })
        binding.llWarRecord.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val intent = Intent(
                    this@UserCenterActivity,
                    WolfWarRecordActivity::class.java
                )
                startActivityForResult(intent, -1, null)
            }
        })
        binding.rlCpHeaders.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickCpWorld()
            }
        })
        binding.ivRQCodeScan.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View) {
                scanQcodeLogin()
            }
        })
        binding.tvWarDoubt.setOnClickListener {
            // Opens a fixed web page; a null service skips it.
            ARouterUtil.navigationChatRoomService()
                ?.startWebActivity("https://y.app.example/activity/916C54b61em?full_screen=1&platform=1#/", false)
        }
        // Both the plain uid and the special uid frame toggle between the two views.
        binding.tvUid.setOnClickListener { switchVipUidLayout() }
        binding.flVipUid.setOnClickListener { switchVipUidLayout() }

        mineBottomBtnAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int
            ) {
                // getOrNull turns a stale or out-of-range position into null, so the click is
                // ignored instead of throwing.
                val bean = adapter.data.getOrNull(position)
                // Dispatches on the item type; any type not listed below does nothing.
                if (bean is UCenterHomeListBean.ItemListBean) {
                    if (bean.type == -1) {
                        val intent = Intent(
                            this@UserCenterActivity,
                            UserSystemSetActivity::class.java
                        )
                        startActivityForResult(intent, -1, null)
                    } else if (bean.type == -2) {
                        val intent = Intent(
                            this@UserCenterActivity,
                            UserAccountSetActivity::class.java
                        )
                        // The account settings screen gets the invite-item visibility and, when
                        // user info is loaded, the special-uid state bundled as VipUidTrans.
                        intent.putExtra("isVisibleInviteItem", viewModel.getIsVisibleInviteItem())
                        userInfoBean?.let {
                            val vipUidTrans = VipUidTrans(
                                it.isShowVipUid(),
                                it.vipUid(),
                                it.vipUidLevel(),
                                it.vipPic(),
                            )
                            intent.putExtra(
                                "vipUidTrans",
                                vipUidTrans
                            )
                        }

                        startActivityForResult(intent, -1, null)
                    } else if (bean.type == -3) {

                        addReport("service")
                        // Reports the action first, then opens customer service through the IM
                        // service if it is available.
                        ARouterUtil.navigationImService()
                            ?.launchQiYuKfPage(this@UserCenterActivity, "我的客服")
                    } else if (bean.type == -4) {
                        val intent = Intent(this@UserCenterActivity, GuanLiActivity::class.java)
                        startActivityForResult(intent, -1, null)
                    } else if (bean.type == -5) {
                        //弹出邀请码
                        BaseEditCodePop(this@UserCenterActivity) {
                            if ((it?.data?.size ?: 0) > 0)
                                BaseWolfEditCodeGiftPop(this@UserCenterActivity, it)
                                    .showPopupWindow()
                        }
                            .showPopupWindow()
                        addReport("invitation_code")
                    } else if (bean.type == -6) {
                        applyCaptain()
                    } else if (bean.type == 1) {
                        //跳转到网页
                        if ((bean.url?.length ?: 0) > 0)
                            ARouterUtil.navigationChatRoomService()
                                ?.startWebActivity(bean.url, false)
                    } else if (bean.type == 2) {
                        //宠物中心

                        CommonServiceFactory.getInstance()
                            .createService(ApiUserCenterService::class.java).getPetRoomInfo()
                            .compose(RxUtil.io_main())
                            .subscribe(UserCenterActivitySetUpListener16Observer(bean, this@UserCenterActivity))
                        addReport("pet")

                    } else if (bean.type == 5) {
                        // Type 5 takes the same path as tapping the CP header row.
                        clickCpWorld()
                    } else if (bean.type == 7) {
                        // Reads the uid from storage again rather than using the uid field, and
                        // marks the launch with from type 1.
                        val myUid =
                            MmkvDataUtils.getInstance()
                                .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
                        val intent = Intent(
                            this@UserCenterActivity,
                            UserHomePageActivity::class.java
                        )
                        intent.putExtra("BUNDLE_KEY_UID", myUid)
                        intent.putExtra("BUNDLE_KEY_FROM_TYPE", 1)
                        startActivityForResult(intent, -1, null)
                    } else if (bean.type == 8) {
                        ReportEvenUtils.setPageNameAndReport("tutorial")
                        // Built from the domain registered under BASE_URL_Y plus the FAQ path and
                        // a query carrying the current platform; the map form also asks for the
                        // loading module.
                        val url =
                            DomainManager.fetchDomainUrl("BASE_URL_Y") + "langren_faq" +
                                    "?full_screen=1&cocosdissloading=1&platform=" + PlatformUtil.getPlatform()
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(

                            mapOf(
                                "url" to url,
                                "loadingModule" to "true"
                            )
                        )
                    }
                }
            }
        })
    }

    private fun switchVipUidLayout() {
        // The tag is true only when vipUidAndUserUidUpdate found a special uid to show; otherwise
        // taps do nothing.
        if (binding.tvUid.tag == true) {
            if (isVisibleVipView) {
                binding.tvUid.visibility = VISIBLE
                binding.flVipUid.visibility = GONE
                isVisibleVipView = false;
            } else {
                // INVISIBLE keeps the uid text's space in the layout while the special uid frame
                // is shown over it.
                binding.tvUid.visibility = View.INVISIBLE
                binding.flVipUid.visibility = VISIBLE
                isVisibleVipView = true;
            }
        }
    }

    private fun clickCpWorld() {
        // Reads the uid under the "currentUid" key and fetches the CP room info, then decides
        // where to go on the main thread.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getCPRoomInfo(
                MmkvDataUtils.getInstance().readInt("currentUid")
            ).compose(RxUtil.io_main()).subscribe(object :
                CommonObserver<UCenterCPRoomBean>() {
                override fun onNext(beanCPRoom: UCenterCPRoomBean) {
                    super.onNext(beanCPRoom)
                    // Non-zero error codes and null data are ignored silently.
                    if (beanCPRoom.error == 0) {
                        beanCPRoom.data?.also {
                            // When isOwn is 1, the room join data is serialised to JSON and passed
                            // to the chat room screen; otherwise the returned url opens as a web
                            // page if non-empty.
                            if (it.isOwn == 1) {
                                val jbean = JoinInRoomBean(
                                    it.typeid,
                                    it.channel, 0, true
                                )
                                jbean.cpH5url = it.url
                                jbean.live = it.live
                                ARouterUtil.navigationChatRoomService()
                                    ?.jumpChatRoomActivity(
                                        this@UserCenterActivity,
                                        null,
                                        GsonUtil.toJson(jbean)
                                    )
                            } else {
                                if ((it.url?.length ?: 0) > 0)
                                    ARouterUtil.navigationChatRoomService()
                                        ?.startWebActivity(it.url, false)
                            }

                        }
                    }
                }
            });
    }

    /**
     * Fetches the server's button list and merges it in front of the local tail that the adapter
     * already holds.
     */
    private fun flushUCenterList() {

        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java).myUCenterHomeList()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<UCenterHomeListBean>() {
                override fun onNext(data: UCenterHomeListBean) {
                    super.onNext(data)
                    if (data.error == 0) {
                        data.data?.let {
                            // An empty or missing server list leaves the current grid untouched.
                            if (it.myList.isNullOrEmpty()) {
                                return@let
                            }
                            val apiList: List<UCenterHomeListBean.ItemListBean> = data.data.myList
                            val adapterList = mineBottomBtnAdapter.data;
                            // More than 5 entries means the local tail is present: with the invite
                            // item, the last 6 are local, otherwise the last 5.
                            if (adapterList.size > 5) {
                                val adapterApiList = if (isAddInvite) {
                                    adapterList.take(adapterList.size - 6)
                                } else {
                                    adapterList.take(adapterList.size - 5)
                                }
                                // List equality, which relies on ItemListBean's equals; when
                                // nothing changed, the grid is not reset, and this return leaves
                                // onNext.
                                if (apiList == adapterApiList) {
                                    return
                                }
                                // Example with invite: adapter [A, B, L1..L6] and server [A, C, D]
                                // differ, so the tail L1..L6 is kept and the result is [A, C, D,
                                // L1..L6].
                                val adapterLocalList = if (isAddInvite) {
                                    adapterList.drop(adapterList.size - 6)
                                        .toMutableList()

                                } else {
                                    adapterList.drop(adapterList.size - 5)
                                        .toMutableList()
                                }
                                // Inserting the reversed list at index 0 one item at a time keeps
                                // the server order at the front.
                                apiList.reversed().forEach { item ->
                                    adapterLocalList.add(0, item);
                                }
                                mineBottomBtnAdapter.setList(adapterLocalList)
                            } else if (apiList.size > 0) {
                                apiList.reversed().forEach { item ->
                                    adapterList.add(0, item);
                                }
                                mineBottomBtnAdapter.setList(adapterList)
                            }

                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed request leaves the grid as it was.
                    super.onError(e)

                }
            })

    }

    override fun observeState() {
        // Each flow gets its own coroutine because collect suspends and would block any later
        // collector in the same coroutine.
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
            // resumes when it returns.
            viewModel.uiViewState
                .flowWithLifecycle(this@UserCenterActivity.lifecycle)
                .collect(UserCenterActivityStateCollector1(this@UserCenterActivity))
        }
        lifecycleScope.launch {
            viewModel.uiGameViewState.flowWithLifecycle(lifecycle)
                .collect(UserCenterActivityStateCollector2(this@UserCenterActivity))
        }
        lifecycleScope.launch {
            viewModel.userInfoEntity.flowWithLifecycle(lifecycle)
                .collect(UserCenterActivityStateCollector3(this@UserCenterActivity))
        }
    }

    /**
     * Chooses one of three layouts for the balance row from the visibility of the gold and
     * number-balance frames.
     */
    internal fun setBalanceMarginAndSize() {
        // Both visible means four entries: tighter padding, 4dp margins and 10dp text.
        if (binding.flGameGold.visibility == VISIBLE &&
            binding.flNumberBalance.visibility == VISIBLE
        ) {
            binding.llGold.setPadding(
                DimensionUtil.dp2px(11F),
                0,
                DimensionUtil.dp2px(15F),
                0
            )
            (binding.flGameDiamond.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(4F)
            (binding.flGameGold.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(4F)
            (binding.flNumberBalance.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(4F)
            binding.tvGameCoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            binding.tvGameDiamond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            binding.tvGameGold.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            binding.tvNumberBalance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
        } else if (binding.flGameGold.visibility == GONE &&
            binding.flNumberBalance.visibility == GONE
        ) {
            binding.llGold.setPadding(
                DimensionUtil.dp2px(79F),
                0,
                DimensionUtil.dp2px(79F),
                0
            )
            (binding.flGameDiamond.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(12.5F)
            binding.tvGameCoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvGameDiamond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvGameGold.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvNumberBalance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        } else {
            binding.llGold.setPadding(
                DimensionUtil.dp2px(25F),
                0,
                DimensionUtil.dp2px(27.5F),
                0
            )
            (binding.flGameDiamond.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(12.5F)
            (binding.flGameGold.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(12.5F)
            (binding.flNumberBalance.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DimensionUtil.dp2px(12.5F)
            binding.tvGameCoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvGameDiamond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvGameGold.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvNumberBalance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        }
    }

    /**
     * Delivered on the main thread, so the view model call runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        // Null events and empty messages are ignored.
        if (event != null && !TextUtils.isEmpty(event.messageStr)) {

            val tag = event.messageStr
            // A prefix match, so any message that begins with refreshShoppingPage triggers the
            // refresh.
            if (tag.startsWith("refreshShoppingPage")) {
                viewModel.getPersonalPageInfo();
            }
        }

    }

    internal fun vipUidAndUserUidUpdate(it: IndexUserInfoBean?) {
        // Null info changes nothing, so the badge keeps its last state.
        if (it == null) {
            return
        }
        // The special uid is shown only when the flag is set and the id is positive; the tag then
        // enables the uid toggle.
        if (it.isShowVipUid() && it.vipUid() > 0) {
            binding.tvUid.tag = true;
            isVisibleVipView = true;
            binding.flVipUid.visibility = VISIBLE
            binding.tvUid.visibility = View.INVISIBLE

            binding.tvVipUid.text = it.vipUid().toString()
            // Level 2 with a picture shows only that picture; level 2 without a picture falls to
            // the else branch and gets the non-level-1 drawables.
            if (it.vipUidLevel() == 2 && !TextUtils.isEmpty(it.vipPic())) {
                binding.flBgVip.visibility = GONE
                binding.ivVipId.visibility = GONE
                binding.ivSuperVip.visibility = VISIBLE
                GlideTools.loadImageCenterCrop(
                    this,
                    it.vipPic(),
                    binding.ivSuperVip,
                    0,
                    0
                )
            } else {
                binding.flBgVip.visibility = VISIBLE
                binding.ivVipId.visibility = VISIBLE
                binding.ivSuperVip.visibility = GONE
                if (it.vipUidLevel() == 1) {
                    binding.flBgVip.setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_hao)
                    binding.ivVipId.setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_hao)
                } else {
                    binding.flBgVip.setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_liang)
                    binding.ivVipId.setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_liang)
                }
            }

        } else {
            // Tag false disables switchVipUidLayout, and the plain uid stays visible.
            binding.tvUid.tag = false;
            isVisibleVipView = false
            binding.flVipUid.visibility = GONE
            binding.tvUid.visibility = VISIBLE
        }
    }

    /**
     * 队长申请
     */
    private fun applyCaptain() {
        // Passes the loaded avatar and nickname, or empty strings when user info has not arrived
        // yet.
        PageActivitySkipUtils.jumpToServicesListActivity(
            this,
            userInfoBean?.avatar ?: "",
            userInfoBean?.nickname ?: ""
        )
    }


    private fun scanQcodeLogin() {
        // Camera and both storage permissions are requested together, and the interceptor is given
        // a description constant for the request.
        val permissionList: MutableList<String> = ArrayList()
        permissionList.add(Manifest.permission.CAMERA)
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        XXPermissions.with(this)
            .permission(permissionList)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
            .request { _, all ->
                if (!all) {
                    return@request
                }
                val intent = Intent(
                    this@UserCenterActivity,
                    CustomCaptureActivity::class.java
                )
                startActivityForResult(intent, -1, null)
            }
    }

    private fun addReport(action: String) {
        //上报
        try {
            // Sends a single-entry map whose action key names the clicked feature, and only when
            // reporting is allowed.
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String>().apply {
                    this["action"] = action
                    ReportEvenUtils.reportEven(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded so destroying without a prior registration does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
