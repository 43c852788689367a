/*
 * Shows a hall screen made of a banner carousel, a header row with up to two game-entry shortcuts,
 * and a pull-to-refresh list of rooms, all fed by HallListViewModel. setUpView builds the adapter,
 * the header and the banner and schedules the first load. setUpListener wires refresh, retry and
 * row taps. observeState collects three ViewModel flows (list and banner UI state, top game info,
 * one-off events) and writes them into the binding. Entry taps go through joinRoomOrCocosGame,
 * which either asks the ViewModel to join a chat room, answered later by a JoinRoom or
 * JoinRoomError event, or hands off to the chat-room service to launch a game.
 */
package com.brarofen.commonlist.home.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.adapter.TxcBannerAdapter
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.databinding.ClFragmentConListTxcBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.home.adapter.HallListComAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.BaseBanner
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class TxcHallListComFragment : BaseBindingFragment<ClFragmentConListTxcBinding>() {
    /**
     * Created in setUpView. setUpListener and the Success branch of observeState read it, so
     * reaching them before setUpView fails with an uninitialized lateinit property.
     */
    internal lateinit var adapter: HallListComAdapter
    /**
     * Inflated in addRecycleViewHeaderView. The top-game collector writes titles, images and
     * listeners into it, so it must exist before that flow emits.
     */
    internal lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding
    /**
     * Created with null data; the banner's items arrive later through setDatas when a Banner state
     * is collected.
     */
    private var txcBannerAdapter: TxcBannerAdapter? = null

    /**
     * Scoped by viewModels() to this fragment, so the state survives configuration changes while
     * the fragment lives.
     */
    internal val viewModel: HallListViewModel by viewModels()

    override fun setUpView() {
        adapter = HallListComAdapter()
        // The first load waits 400 ms on the refresh view's handler. When there is no network it
        // hides the spinner and shows the network-error view instead; onResume retries from
        // exactly that state.
        binding.clContent.smartRefresh.postDelayed({
            if (NetworkUtil.isAvailable(activity)) {
                viewModel.getHallListCommonData(0, 0)
            } else {
                binding.clContent.pbLoading.visibility = View.GONE
                binding.clContent.emptyStatusView.showNetErrorView()
                binding.clContent.emptyStatusView.visibility = View.VISIBLE
            }
        }, 400)
        // Only pull-to-refresh is used; there is no paging, and every load asks for the fixed
        // arguments (0, 0).
        binding.clContent.smartRefresh.setEnableLoadMore(false)
        binding.clContent.rvList.adapter = adapter
        addRecycleViewHeaderView()
        initBannrGroup()
    }

    // 添加游戏入口到列表顶部
    private fun addRecycleViewHeaderView() {
        // Inflated against rvList without attaching, so it gets RecyclerView layout params while
        // the adapter stays the only owner that adds it.
        gameEntryBinding =
            ClRRvHeaderGameEnterBinding.inflate(
                layoutInflater, binding.clContent.rvList, false
            )
        // Removing old headers first keeps exactly one game-entry header, even if this runs more
        // than once.
        if (adapter.hasHeaderLayout()) {
            adapter.removeAllHeaderView()
        }
        adapter.addHeaderView(gameEntryBinding.root)
    }

    private fun initBannrGroup() {
        //保持和原来1020*207比例
        val bannerHeight = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(15F)) * 0.2029f).toInt()
        val bannerLayoutParams = AppBarLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bannerHeight
        )
        // The 7.5 dp left and right margins add up to the 15 dp subtracted above, so the ratio
        // holds for the banner's real width.
        bannerLayoutParams.leftMargin = DimensionUtil.dp2px(7.5f)
        bannerLayoutParams.rightMargin = DimensionUtil.dp2px(7.5f)
        bannerLayoutParams.topMargin = DimensionUtil.dp2px(9f)
        bannerLayoutParams.bottomMargin = DimensionUtil.dp2px(7.5f)

        binding.flBanner.flBanner.layoutParams = bannerLayoutParams

        initBanner()
    }

    private fun initBanner() {
        txcBannerAdapter = TxcBannerAdapter(null, requireContext())
        // The lifecycle observer ties the banner's auto-loop to this fragment's lifecycle. Slides
        // change every 3500 ms with 5 dp rounded corners and a circle indicator.
        binding.flBanner.banner.addBannerLifecycleObserver(this)
            .setBannerRound(DimensionUtil.dp2px(5F).toFloat())
            .isAutoLoop(true)
            .setLoopTime(3500)
            .setAdapter(txcBannerAdapter)
            .setIndicator(CircleIndicator(requireContext()))
            .setOnBannerListener(object : OnBannerListener<BaseBanner> {
                override fun OnBannerClick(banner: BaseBanner?, position: Int) {
                    banner?.let {
                        // A tap on a null item is ignored. If the chat-room service cannot be
                        // resolved, the safe call makes the tap do nothing.
                        ARouterUtil.navigationChatRoomService()?.clickItemBaner(requireContext(), it)
                    }
                }
            })
    }

    override fun setUpListener() {
        // Retry and pull-to-refresh send the same request. The refresh spinner is stopped only
        // when the LoadComplete event arrives.
        binding.clContent.emptyStatusView.setRetryLoadListener {
            //刷新数据
            viewModel.getHallListCommonData(0, 0)
        }

        binding.clContent.smartRefresh.setOnRefreshListener { viewModel.getHallListCommonData(0, 0) }

        adapter.setOnItemClickListener { adp, _, position ->
            val data = adp.data.getOrNull(position)
            // Rows with itemType 2 are not opened. Every other row opens its chat room with its
            // typeid and channel_name and the fixed values shown.
            if (data is HallListItemBean && data.itemType != 2) {
                context?.let {
                    ARouterUtil.goChatRoom(
                        it,
                        data.typeid,
                        data.channel_name,
                        0,
                        1,
                        15,
                        "金铲铲",
                        0,
                        ""
                    )
                }
            }
        }

        adapter.setOnItemChildClickListener { adp, view, position ->
            when (view.id) {
                R.id.iv_attention_or_msg -> {
                    // 关注 or msg
                    val data = adp.data.getOrNull(position)
                    if (data is HallListItemBean) {
                        // Optimistic follow: the row is marked followed and redrawn before the
                        // request is sent. The local mark stays set whatever the server answers,
                        // and the toast appears only when error is 0.
                        if (data.isShowFollowIcon()) {
                            data.setFollowed()
                            // The adapter position counts the header but the data index does not.
                            // With one header, data index 3 is redrawn at adapter position 4.
                            adp.notifyItemChanged(position + adp.headerLayoutCount)
                            // 关注
                            CommonServiceFactory.getInstance()
                                .createService(CommonListService::class.java)
                                .add_Attention("json", data.uid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                                    override fun onNext(errorMsgV2Bean: ErrorMsgBean) {
                                        super.onNext(errorMsgV2Bean)
                                        if (errorMsgV2Bean.error == 0)
                                            BaseToastUtils.getInstance().showToast("关注成功")
                                    }
                                })
                        } else if (data.uid > 0) {
                            // 发私信
                            ARouterUtil.navigationImService()?.startP2PMessageActivity(
                                false,
                                data.uid.toString()
                            )
                        }
                    }

                }
            }
        }
    }

    override fun observeState() {
        // Each flow gets its own child coroutine, so a slow or silent flow never blocks the
        // others. flowWithLifecycle stops collecting below STARTED and restarts on return.
        lifecycleScope.launch {
            launch {
                viewModel.hallListUiState.flowWithLifecycle(lifecycle).collect { state ->
                    when (state) {
                        HallListComUiState.Error -> {
                            // Errors show the empty-data view rather than the network-error view.
                            binding.clContent.emptyStatusView.showEmptyDataView()
                            binding.clContent.emptyStatusView.visibility = View.VISIBLE
                            binding.clContent.pbLoading.visibility = View.GONE
                        }

                        HallListComUiState.Loading -> {
                            // Loading only turns the spinner on and leaves any list already shown
                            // in place.
                            binding.clContent.pbLoading.visibility = View.VISIBLE
                        }

                        is HallListComUiState.Success -> {
                            binding.clContent.emptyStatusView.visibility = View.GONE
                            binding.clContent.pbLoading.visibility = View.GONE
                            // A non-empty result replaces the adapter's data with a mutable copy.
                            // An empty result hides the whole RecyclerView, and the game-entry
                            // header goes with it.
                            if (state.data.isNotEmpty()) {
                                binding.clContent.rvList.visibility = View.VISIBLE

                                adapter.setNewInstance(state.data.toMutableList())
                            } else {  // 为空
                                binding.clContent.rvList.visibility = View.GONE
                                binding.clContent.emptyStatusView.showEmptyDataView()
                                binding.clContent.emptyStatusView.visibility = View.VISIBLE
                            }
                        }

                        is HallListComUiState.Banner -> {
                            // An empty banner list hides the banner container. Otherwise the data
                            // is replaced and the carousel restarts from the first slide.
                            if (state.data.isNotEmpty()) {
                                binding.flBanner.flBanner.isVisible = true
                                binding.flBanner.banner.setDatas(state.data)
                                binding.flBanner.banner.setStartPosition(0)
                            } else {
                                binding.flBanner.flBanner.isVisible = false
                            }
                        }
                    }
                }
            }
            launch {
                viewModel.hallListTopGameInfoState.flowWithLifecycle(lifecycle).collect { newData ->
                    if (newData.isNotEmpty()) {
                        // The first entry's icon alone chooses the mode for both entries. With no
                        // icon on entry 0, both use text buttons, even if entry 1 has an icon.
                        // Otherwise both use images. Entries after index 1 are ignored.
                        val iconNullOrEmpty = newData[0].icon.isNullOrEmpty()
                        newData.forEachIndexed { ix, it ->
                            when (ix) {
                                0 -> {
                                    if (iconNullOrEmpty) {
                                        gameEntryBinding.btnGameEntryOne.text = it.title
                                    } else {
                                        // In image mode, icon_type 2 shows the title as a caption
                                        // over the image; any other type clears the caption.
                                        when (it.icon_type) {
                                            2 -> {
                                                gameEntryBinding.tvGameEntryOne.text = it.title
                                            }

                                            else -> {
                                                gameEntryBinding.tvGameEntryOne.text = ""
                                            }
                                        }
                                        GlideTools.loadImageCenterCrop(
                                            activity,
                                            it.icon,
                                            gameEntryBinding.ivGameEntryOne,
                                            0,
                                            -1
                                        )
                                    }

                                }

                                1 -> {
                                    if (iconNullOrEmpty) {
                                        gameEntryBinding.btnGameEntryTwo.text = it.title
                                    } else {
                                        when (it.icon_type) {
                                            2 -> {
                                                gameEntryBinding.tvGameEntryTwo.text = it.title
                                            }

                                            else -> {
                                                gameEntryBinding.tvGameEntryTwo.text = ""
                                            }
                                        }

                                        GlideTools.loadImageCenterCrop(
                                            activity, it.icon,
                                            gameEntryBinding.ivGameEntryTwo,
                                            0,
                                            -1
                                        )
                                    }
                                }
                            }
                        }
                        // Shows the text row or the picture group, never both, to match the mode
                        // chosen from entry 0.
                        if (iconNullOrEmpty) {
                            gameEntryBinding.llText.isVisible = true
                            gameEntryBinding.clPic.isVisible = false
                        } else {
                            gameEntryBinding.llText.isVisible = false
                            gameEntryBinding.clPic.isVisible = true
                        }
                        val gameEntryOne = newData[0]
                        val gameEntryTwo = newData.getOrNull(1)

                        // The button and the image of one entry start the same action. A null
                        // typeid becomes "" and the navigation id is fixed at 15.
                        gameEntryBinding.btnGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(
                                gameEntryOne.click_type,
                                gameEntryOne.typeid ?: "",
                                15,
                                gameEntryOne.gameType,
                                gameEntryOne.is_u3d
                            )
                        }
                        gameEntryBinding.ivGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(
                                gameEntryOne.click_type,
                                gameEntryOne.typeid ?: "",
                                15,
                                gameEntryOne.gameType,
                                gameEntryOne.is_u3d
                            )
                        }

                        // With a single entry, the entry-two views keep any listeners set by an
                        // earlier emission, because nothing clears them here.
                        if (gameEntryTwo != null) {
                            gameEntryBinding.btnGameEntryTwo.setOnClickListener {
                                joinRoomOrCocosGame(
                                    gameEntryTwo.click_type,
                                    gameEntryTwo.typeid ?: "",
                                    15,
                                    gameEntryTwo.gameType,
                                    gameEntryTwo.is_u3d
                                )
                            }

                            gameEntryBinding.ivGameEntryTwo.setOnClickListener {
                                joinRoomOrCocosGame(
                                    gameEntryTwo.click_type,
                                    gameEntryTwo.typeid ?: "",
                                    15,
                                    gameEntryTwo.gameType,
                                    gameEntryTwo.is_u3d
                                )
                            }
                        }

                    } else {
                        // An empty game list hides both header layouts, leaving an empty header
                        // row.
                        gameEntryBinding.llText.isVisible = false
                        gameEntryBinding.clPic.isVisible = false
                    }
                }
            }
            launch {
                viewModel.hallListEvent.flowWithLifecycle(lifecycle).collect { event ->
                    when (event) {
                        HallListEvent.LoadComplete -> {
                            // Both finish calls are made because the event does not tell a refresh
                            // apart from a load-more.
                            binding.clContent.smartRefresh.finishRefresh()
                            binding.clContent.smartRefresh.finishLoadMore()
                        }

                        is HallListEvent.EntryGame -> {
                            // The app-wide flag chooses the launch path. The newer path builds a
                            // JoinGameBean with the event's roomId and cid. The older path sends a
                            // JoinCocosRoomBean as JSON to onGameInfoCheck. Both mark entrance
                            // type 29.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()?.joinGame(
                                    activity, JoinGameBean
                                        .configGameEntryParams(
                                            event.gameInfo.roomId, event.gameInfo.cid, 0
                                        )
                                        .entranceType(29)
                                )
                            } else {
                                val joinCocosBean = JoinCocosRoomBean(
                                    event.gameInfo.roomId,
                                    event.gameInfo.cid,
                                    0,
                                    -1,
                                    ""
                                )
                                joinCocosBean.entrance_type = 29
                                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                                    activity,
                                    GsonUtil.toJson(joinCocosBean),
                                    null, -1, true
                                )
                            }
                        }

                        is HallListEvent.ToastMessage -> {
                            toastShort(event.toastMsg)
                        }

                        is HallListEvent.JoinRoom -> {
                            // Opens the room the ViewModel resolved, then closes the loading
                            // dialog that joinRoomOrCocosGame opened before asking to join.
                            activity?.let {
                                ARouterUtil.goChatRoom(
                                    it,
                                    event.typeId,
                                    event.channel,
                                    0,
                                    event.enterType,
                                    15,
                                    "金铲铲",
                                    0,
                                    ""
                                )
                            }

                            CommonDialog.cancelDialog()
                        }

                        HallListEvent.JoinRoomError -> {
                            // A failed join only closes the dialog. Any message for the user comes
                            // separately as a ToastMessage event.
                            CommonDialog.cancelDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * clickType 2 means a chat room: it shows a blocking dialog and lets the ViewModel resolve the
     * room with enter type 1. Any other clickType launches a game through the chat-room service.
     * Game type 90000 is handled only when is_u3d is 1 and carries no entrance type. Every other
     * game type is sent as game id 0 with entrance type 29.
     */
    internal fun joinRoomOrCocosGame(
        clickType: Int,
        typeId: String,
        navId: Int,
        gameType: Int,
        is_u3d: Int
    ) {
        if (clickType == 2) {
            // 进入聊天房间
            //显示加载对话框
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, typeId, 1)
        } else {
            if (gameType == 90000) {
                /**
                 * 这个判断处理游戏跳转问题
                 */
                if (is_u3d == 1) {
                    // In each game branch, the early return keeps the newer builder path from also
                    // running the older JSON path.
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()?.joinGame(
                            activity, JoinGameBean
                                .configGameEntryParamsByGameId(gameType)
                                .navid(navId)
                                .gameArea(typeId)
                                .isU3d(is_u3d)
                        )
                        return
                    }
                    val joinGameRoomBean = JoinCocosRoomBean(-1, -1, gameType, -1, "")
                    joinGameRoomBean.navid = navId.toString()
                    joinGameRoomBean.gameArea = typeId
                    joinGameRoomBean.is_u3d = is_u3d
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                        activity,
                        GsonUtil.toJson(joinGameRoomBean),
                        null, -1, false
                    )
                }
            } else {
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        activity, JoinGameBean
                            .configGameEntryParamsByGameId(0)
                            .navid(navId)
                            .gameArea(typeId)
                            .entranceType(29)
                    )
                    return
                }
                // Example: gameType 5 with the flag off builds JoinCocosRoomBean(-1, -1, 0, -1,
                // "") with navid "15", gameArea typeId and entrance_type 29, then calls
                // onGameInfoCheck with true as its last argument.
                val joinGameRoomBean = JoinCocosRoomBean(-1, -1, 0, -1, "")
                joinGameRoomBean.navid = navId.toString()
                joinGameRoomBean.gameArea = typeId
                joinGameRoomBean.entrance_type = 29
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                    activity,
                    GsonUtil.toJson(joinGameRoomBean),
                    null, -1, true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the user comes back with the network-error view still visible (emptyMode 1) and the
        // network now up, the list reloads without a tap on retry.
        if (binding.clContent.emptyStatusView.visibility == View.VISIBLE) {
            // 1：网络错误状态
            if (binding.clContent.emptyStatusView.emptyMode == 1) {
                if (NetworkUtil.isAvailable(activity)) {
                    viewModel.getHallListCommonData(0, 0)
                }
            }
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; all of its data comes from the ViewModel.
         */
        @JvmStatic
        fun getInstance(): Fragment {
            return TxcHallListComFragment()
        }
    }
}
