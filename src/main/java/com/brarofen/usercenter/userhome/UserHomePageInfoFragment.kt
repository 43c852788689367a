/*
 * Shows another user's or your own profile page as one list: a header with charm level, knighthood
 * level, awards, games, personal info, game card and labels, followed by the user's groups.
 * initData starts two requests in parallel, for profile material and for groups. Each response
 * sets its own "has data" flag and calls setViewData. setViewData renders only once both flags are
 * true, so whichever request finishes second fills the whole page. Shared state (isUserSelf,
 * isTeacher and the view tags) decides whether empty fields become tappable prompts that open edit
 * screens. The needRefresh flag makes onResume reload after such a screen returns.
 */
package com.brarofen.usercenter.userhome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserHomeInfoBinding
import com.brarofen.usercenter.databinding.UcRvHeaderUserInfoBinding
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity
import com.brarofen.usercenter.mine.game.GameLabelSelectActivity
import com.brarofen.usercenter.mine.label.AddUserLabelActivity
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageActivity
import com.brarofen.usercenter.userhome.entity.GroupInfoEntity
import com.brarofen.usercenter.userhome.entity.GroupInfosEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.userhome.entity.UserLabel
import com.brarofen.usercenter.userhome.entity.UserMaterialEntity
import com.brarofen.usercenter.util.PublicUtils
import com.brarofen.usercenter.util.SvgnImageUtils
import com.brarofen.usercenter.util.UrlConfig
import com.brarofen.usercenter.widget.FlowLayoutManager

/**
 * Joins the two profile requests and renders them into a header binding that becomes the header
 * view of the groups adapter. The host can trigger a reload through OnLoadDataSuccess-style
 * callbacks, onRefresh or updateUserInfo.
 */
class UserHomePageInfoFragment : BaseBindFragment<UcFragmentUserHomeInfoBinding>(),
    OnLoadDataSuccess {

    /**
     * Read from the "userUid" argument. It stays 0 when no arguments are given, and both fetch
     * methods then refuse to run.
     */
    private var userUid = 0
    private lateinit var userLabelAdapter: UserLabelAdapter
    /**
     * Created on the first full render only, so the header view is attached exactly once. Later
     * renders reuse it and only replace its data.
     */
    private var groupsAdapter: GroupsAdapter? = null
    /**
     * True when the shown uid equals the "currentUid" stored in MMKV. It turns empty fields into
     * "go fill in" prompts and enables the edit click handlers.
     */
    private var isUserSelf = false
    /**
     * Derived from is_teacher == 1 on every render. It controls the charm and game-detail sections
     * and which screen the no-game prompt opens.
     */
    private var isTeacher = false
    private var hasAddHeaderView = false
    private lateinit var ucRvUserInfoBinding: UcRvHeaderUserInfoBinding
    /**
     * Set just before launching any edit or selection screen, so onResume reloads the page when
     * the user comes back. It is cleared after that reload.
     */
    private var needRefresh = false
    /**
     * Index-aligned with threeAwardTextViewList. Slot i shows award i when exactly three awards
     * exist.
     */
    private lateinit var threeAwardImageList: Array<SVGAImageView>
    private lateinit var threeAwardTextViewList: Array<TextView>

    /**
     * 用户信息
     */
    private var userMaterialEntity: UserMaterialEntity? = null
    /**
     * Null while a groups request is in flight. During render it gains a type-1 header item at
     * index 0 and, if it was empty, a type-2 placeholder.
     */
    private var userGroups: MutableList<GroupInfoEntity>? = null
    /**
     * This flag and the next are the join condition for setViewData. They are reset when a request
     * starts and set on success, failure or error alike, so a failed request still lets the page
     * leave its loading state.
     */
    private var hasGetUserInfoData = false
    private var hasGetUserGroupData = false

    /**
     * A missing arguments bundle leaves userUid at 0 and isUserSelf false.
     */
    override fun initExtra() {
        super.initExtra()
        arguments?.let {
            userUid = it.getInt("userUid", 0)
            isUserSelf = userUid == MmkvDataUtils.getInstance().readInt("currentUid")
        }
    }

    /**
     * Builds the profile header once. It is not added to any list here; setViewData attaches it as
     * the groups adapter header on the first complete load.
     */
    override fun initViews() {
        super.initViews()
        // Inflated without a parent because its root is later handed to addHeaderView.
        ucRvUserInfoBinding = UcRvHeaderUserInfoBinding.inflate(layoutInflater)
        // Order matters: index 0, 1 and 2 map to award positions 0, 1 and 2 in the three-award
        // layout.
        threeAwardImageList = arrayOf(
            // The layout declares these three as SVGAImageView (awards may be .svga).
            ucRvUserInfoBinding.includeKnighthood.ivPromoteLevelOne as SVGAImageView,
            ucRvUserInfoBinding.includeKnighthood.ivPromoteLevelTwo as SVGAImageView,
            ucRvUserInfoBinding.includeKnighthood.ivPromoteLevelThree as SVGAImageView
        )
        threeAwardTextViewList = arrayOf(
            ucRvUserInfoBinding.includeKnighthood.tvPromoteLevelOne,
            ucRvUserInfoBinding.includeKnighthood.tvPromoteLevelTwo,
            ucRvUserInfoBinding.includeKnighthood.tvPromoteLevelThree
        )

        // Labels flow across lines through FlowLayoutManager. The adapter is kept in a field so
        // setViewData can replace its items.
        ucRvUserInfoBinding.includeUserLabel.rvUserLabel.run {
            layoutManager = FlowLayoutManager()
            addItemDecoration(UserLabelItemDecoration())
            userLabelAdapter = UserLabelAdapter().also {
                adapter = it
            }
        }
        // Only the synthetic "add label" item (itemType 2) reacts. Real labels are mapped to
        // itemType 1 in setViewData and do nothing when tapped.
        userLabelAdapter.setOnItemClickListener { adapter, view, position ->
            val userLabel = adapter.getItemOrNull(position) as UserLabel
            if (userLabel.itemType == 2) {
                needRefresh = true
                val intent = Intent(attachActivity, AddUserLabelActivity::class.java)
                attachActivity.startActivityForResult(intent, -1, null)
            }
        }
    }

    /**
     * Every edit shortcut below checks isUserSelf and a view tag of 1. setTextView and
     * updateGameView set tag 1 only on the viewer's own empty fields, so other users' pages and
     * filled fields ignore taps.
     */
    override fun initListener() {
        ucRvUserInfoBinding.includePlayGames.magicIndicator.setOnTabSelectListener(object :
            OnTabSelectListener {
            // Switching a game tab re-renders the voice, level and signature for the skill at that
            // tab index.
            override fun onTabSelect(position: Int) {
                updateGameView(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Shown only when the user has no skills. Teachers go to the platform's leader-approval
        // flow, everyone else to game selection. Taps on another user's page do nothing.
        ucRvUserInfoBinding.includePlayGames.tvNoGame.setOnClickListener { v ->
            if (isUserSelf) {
                needRefresh = true
                // isTeacher holds the value from the last render. Before any render it is false.
                if (isTeacher) {
                    startLeaderApproveActivity()
                } else {
                    startGameLabelSelectActivity()
                }

            }
        }
        // Tapping the level prompt opens the leader-approval flow.
        ucRvUserInfoBinding.includePlayGames.tvGameLevel.setOnClickListener { v ->
            if (isUserSelf && (v!!.getTag() is Int) && v!!.getTag() == 1) {
                needRefresh = true
                startLeaderApproveActivity()
            }
        }
        ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.setOnClickListener { v ->
            if (isUserSelf && (v!!.getTag() is Int) && v!!.getTag() == 1) {
                needRefresh = true
                startLeaderApproveActivity()
            }
        }
        // Both constellation and interest open the profile editor. The editor mode comes from
        // isTeacher.
        ucRvUserInfoBinding.includeUserInfo.tvConstellation.setOnClickListener { v ->
            if (isUserSelf && (v!!.getTag() is Int) && v!!.getTag() == 1) {
                needRefresh = true
                startEditdataActivity()
            }
        }
        ucRvUserInfoBinding.includeUserInfo.tvInterest.setOnClickListener { v ->
            if (isUserSelf && (v!!.getTag() is Int) && v!!.getTag() == 1) {
                needRefresh = true
                startEditdataActivity()
            }
        }
        // Needs the game card from the last profile response. Without it, a toast is shown instead
        // of the popup.
        ucRvUserInfoBinding.includeUserCardInfo.tvReview.setOnClickListener { v ->
            if (userMaterialEntity == null || userMaterialEntity?.game_card_base == null) {
                BaseToastUtils.getInstance().showToast("个人卡片信息异常")
                return@setOnClickListener
            }
            // The card is passed to the chat-room service as JSON. The call is skipped when that
            // routed service is absent.
            ARouterUtil.navigationChatRoomService()?.showTeacherCardInfoPop(
                context,
                GsonUtil.toJson(userMaterialEntity!!.game_card_base)
            )
        }
        // The retry button simply restarts both requests.
        binding.emptyStatusView.setRetryLoadListener {
            initData()
        }
        // Opens the knighthood web page through the chat-room service.
        ucRvUserInfoBinding.includeKnighthood.tvRemainWealthClick.setOnClickListener {
            // 跳转
            ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.JueweiUrl, false, true)
        }
        // The popup URL is built from the domain configured under "BASE_URL_Y" plus a fixed path
        // and query.
        ucRvUserInfoBinding.includeKnighthood.tvPromoteLevelClick.setOnClickListener {
            ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(
                attachActivity as Context,
                DomainManager.fetchDomainUrl("BASE_URL_Y") + "events/popup?type=7", null
            )
        }
    }

    /**
     * Reloads once after returning from a screen that set needRefresh, then clears the flag so
     * later resumes do not refetch.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            initData()
            needRefresh = false
        }
    }

    /**
     * Lets the host request a reload on the next onResume.
     */
    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    /**
     * Online: hides the error view and fires both requests. Offline: stops the spinner and shows
     * the network error only if at least one dataset never arrived, so content already on screen
     * stays visible.
     */
    override fun initData() {
        super.initData()
        // Both fetch methods reset their own flag at start, so after this the page waits until
        // both responses arrive.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            if (binding != null) {
                binding.emptyStatusView.hideNetErrorView()
            }
            getUserInfoData()
            getUserGroupsData()
        } else {
            if (binding != null) {
                binding.pbLoading.visibility = View.GONE
                if (!hasGetUserInfoData || !hasGetUserGroupData) {
                    binding.emptyStatusView.showNetErrorView()
                }
            }
        }
    }

    /**
     * Called after each response. It returns without doing anything until both flags are true, and
     * also when the host activity is gone or finishing. A null profile with both flags set shows
     * the empty-data view and skips the list.
     */
    fun setViewData() {
        if (attachActivity != null && !attachActivity.isFinishing) {
            if (hasGetUserInfoData && hasGetUserGroupData) {
                binding.pbLoading.visibility = View.GONE
                if (userMaterialEntity == null) {
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    // Recomputed on every render, so the click handlers follow the latest
                    // response.
                    isTeacher = userMaterialEntity!!.is_teacher == 1
                    ucRvUserInfoBinding.includeCharmLevel.rootView.visibility =
                        if (isTeacher) View.VISIBLE else View.GONE
                    ucRvUserInfoBinding.includePlayGames.clGameDetail.visibility =
                        if (isTeacher) View.VISIBLE else View.GONE

                    // 魅力信息
                    userMaterialEntity!!.charm?.run {
                        ucRvUserInfoBinding.includeCharmLevel.ivTeacherInfoCharmLevel.loadImage(tempCharmLevel)
                        ucRvUserInfoBinding.includeCharmLevel.ivTeacherInfoNextCharmLevel.loadImage(nextCharmIconNew)
                        // The bar spans the current level's range. For example, base 100, next 300
                        // and score 180 give max 200, progress 80 and remain 120.
                        ucRvUserInfoBinding.includeCharmLevel.progressBar.max =
                            (nextTotal - charmBaseScore)
                        ucRvUserInfoBinding.includeCharmLevel.progressBar.progress =
                            (charmScore - charmBaseScore)
                        // A remain of zero or below means the top level, which shows the
                        // full-level text instead of the "needs N more" span.
                        val remain = nextTotal - charmScore
                        if (remain > 0) {
                            var nextLevelName: String? = nextCharmName
                            if (TextUtils.isEmpty(nextLevelName)) {
                                nextLevelName = ""
                            }
                            SpanUtils.with(ucRvUserInfoBinding.includeCharmLevel.tvRemainCharm)
                                .append("还需 ")
                                .append("" + remain)
                                .setForegroundColor(
                                    ResUtil.getColor(R.color.uc_color_ff6691)
                                )
                                .setFontSize(12, true)
                                .append(" 魅力值升级至")
                                .append(nextLevelName)
                                .create()
                        } else {
                            ucRvUserInfoBinding.includeCharmLevel.tvRemainCharm.text =
                                "您魅力值已满级。魅力四射，光芒夺目"
                        }
                    }

                    // 骑士头衔等级
                    userMaterialEntity!!.vip_info?.run {
                        ucRvUserInfoBinding.includeKnighthood.ivTeacherInfoDevoteLevel.loadCropRectImg(
                            devoteLevelIcon,
                            R.drawable.uc_sp_user_home_ph_avatar
                        )
                        ucRvUserInfoBinding.includeKnighthood.ivTeacherInfoNextDevoteLevel.loadCropRectImg(
                            nextDevoteLevelIcon,
                            R.drawable.uc_sp_user_home_ph_avatar
                        )
                        // Same scheme as charm, using the devote scores. For example, base 0, next
                        // 500 and score 450 give max 500, progress 50 and remain 50.
                        ucRvUserInfoBinding.includeKnighthood.progressBarDevoteLevel.max =
                            (nextDevoteScore - devoteBaseScore)
                        ucRvUserInfoBinding.includeKnighthood.progressBarDevoteLevel.progress =
                            (devoteScore - devoteBaseScore)
                        val remain = nextDevoteScore - devoteScore
                        if (remain > 0) {
                            SpanUtils.with(ucRvUserInfoBinding.includeKnighthood.tvRemainWealth)
                                .append("还需 ")
                                .append("" + remain)
                                .setForegroundColor(
                                    ResUtil.getColor(R.color.uc_color_ff6691)
                                )
                                .setFontSize(12, true)
                                .append(" 贡献值升级至")
                                .append(nextLevelName)
                                .create()
                        } else {
                            ucRvUserInfoBinding.includeKnighthood.tvRemainWealth.text =
                                "您已满级。您英姿飒爽，受万人景仰"
                        }
                    }

                    // orEmpty turns a null award list into an empty one, which hides the whole
                    // award group.
                    userMaterialEntity!!.award.orEmpty().run {
                        if (isNotEmpty()) {
                            ucRvUserInfoBinding.includeKnighthood.awardGroup.visibility =
                                View.VISIBLE
                            // Exactly three awards use the fixed three-slot layout. Any other
                            // count uses a horizontal RecyclerView. The fixed slots are hidden
                            // with INVISIBLE rather than GONE.
                            val isThreeG = size == 3

                            if (isThreeG) {
                                ucRvUserInfoBinding.includeKnighthood.promoteLevelRecycle.visibility =
                                    View.GONE
                                ucRvUserInfoBinding.includeKnighthood.promoteLevelRoot.visibility =
                                    View.VISIBLE
                                forEachIndexed { index, awardInfo ->
                                    if (awardInfo.icon.contains(".svga")) {
                                        // Icons whose URL contains ".svga" are played as SVGA
                                        // animations through the shared parser. Other icons load
                                        // as plain images.
                                        SvgnImageUtils.getInstance().loadSvgnNet(
                                            SVGAParser.shareParser(),
                                            threeAwardImageList[index],
                                            awardInfo.icon
                                        )
                                    } else {
                                        threeAwardImageList[index].loadImage(awardInfo.icon)
                                    }
                                    // A count of 0 shows only the name. Otherwise name, count and
                                    // unit are joined, so name "A", num 5, unit "u" gives "Ax5u".
                                    if (awardInfo.num == 0) {
                                        threeAwardTextViewList[index].text = awardInfo.name
                                    } else {
                                        threeAwardTextViewList[index].text =
                                            String.format(
                                                "%sx%s%s",
                                                awardInfo.name,
                                                awardInfo.num,
                                                awardInfo.unit
                                            )
                                    }
                                }
                            } else {
                                // A new UserLevelAdapter and layout manager are installed on every
                                // render with a count other than three.
                                ucRvUserInfoBinding.includeKnighthood.promoteLevelRecycle.visibility =
                                    View.VISIBLE
                                ucRvUserInfoBinding.includeKnighthood.promoteLevelRoot.visibility =
                                    View.INVISIBLE

                                val userLevelAdapter = UserLevelAdapter()
                                ucRvUserInfoBinding.includeKnighthood.promoteLevelRecycle.run {
                                    layoutManager =
                                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                    adapter = userLevelAdapter
                                }
                                userLevelAdapter.setNewInstance(toMutableList())
                            }
                        } else {
                            ucRvUserInfoBinding.includeKnighthood.awardGroup.visibility =
                                View.GONE
                        }
                    }

                    // With at least one skill, the tab indicator is filled and skill 0 is shown
                    // immediately, because no tab-select event fires for the initial tab.
                    if (userMaterialEntity!!.skill != null && userMaterialEntity!!.skill!!.size > 0) {
                        ucRvUserInfoBinding.includePlayGames.tvNoGame.visibility = View.GONE
                        ucRvUserInfoBinding.includePlayGames.magicIndicator.visibility =
                            View.VISIBLE
                        ucRvUserInfoBinding.includePlayGames.magicIndicator.setDatas(
                            userMaterialEntity!!.skill,
                            isTeacher
                        )
                        updateGameView(0)
                        ucRvUserInfoBinding.includePlayGames.clGameDetail.visibility =
                            if (isTeacher) View.VISIBLE else View.GONE
                    } else {
                        // With no skills, the viewer's own page shows a tappable "go select"
                        // prompt. Other users' pages show grey plain text. Both hide the tabs and
                        // details.
                        ucRvUserInfoBinding.includePlayGames.tvNoGame.visibility = View.VISIBLE
                        // 如果是自己
                        if (isUserSelf) {
                            ucRvUserInfoBinding.includePlayGames.tvNoGame.text =
                                Html.fromHtml("游戏：<font color='#4F80FF'>去选择</font>")
                        } else {
                            ucRvUserInfoBinding.includePlayGames.tvNoGame.text = "暂未选择游戏"
                            ucRvUserInfoBinding.includePlayGames.tvNoGame.setTextColor(
                                ColorUtils.parseColor("#999999")
                            )
                        }
                        ucRvUserInfoBinding.includePlayGames.magicIndicator.visibility =
                            View.GONE
                        ucRvUserInfoBinding.includePlayGames.clGameDetail.visibility =
                            View.GONE
                    }
                    // setTextView also sets the tags that the constellation and interest click
                    // handlers check.
                    userMaterialEntity!!.user_info?.run {
                        setTextView(ucRvUserInfoBinding.includeUserInfo.tvConstellation, constellation)
                        setTextView(ucRvUserInfoBinding.includeUserInfo.tvInterest, interest)
                    }

                    // The card section shows only when baseItemArr has at least one entry. Up to
                    // the first three entries fill area, level and location as "name：value".
                    // Entries beyond three are not shown.
                    if (userMaterialEntity!!.game_card_base != null
                        && userMaterialEntity!!.game_card_base!!.baseItemArr != null
                        && userMaterialEntity!!.game_card_base!!.baseItemArr!!.size > 0
                    ) {
                        ucRvUserInfoBinding.includeUserCardInfo.root.visibility = View.VISIBLE
                        userMaterialEntity!!.game_card_base?.run {
                            baseItemArr?.run {
                                if (isNotEmpty()) {
                                    ucRvUserInfoBinding.includeUserCardInfo.tvArea.text =
                                        "${this[0].name}：${this[0].value}"
                                }
                                if (size > 1) {
                                    ucRvUserInfoBinding.includeUserCardInfo.tvLevel.text =
                                        "${this[1].name}：${this[1].value}"
                                }
                                if (size > 2) {
                                    ucRvUserInfoBinding.includeUserCardInfo.tvLocation.text =
                                        "${this[2].name}：${this[2].value}"
                                }
                            }
                        }
                    } else {
                        ucRvUserInfoBinding.includeUserCardInfo.root.visibility = View.GONE
                    }
                    // A null label_list leaves the label section as it was. An empty list shows
                    // only the "add label" item on the viewer's own page and hides the section
                    // otherwise.
                    userMaterialEntity!!.label_list?.run {
                        if (isEmpty()) {
                            if (isUserSelf) {
                                ucRvUserInfoBinding.includeUserLabel.root.visibility = View.VISIBLE
                                with(userLabelAdapter) {
                                    val source: MutableList<UserLabel> =
                                        mutableListOf(UserLabel(0, "+ 添加标签", 2))
                                    setNewInstance(source)
                                }
                            } else {
                                ucRvUserInfoBinding.includeUserLabel.root.visibility = View.GONE
                            }
                        } else {
                            ucRvUserInfoBinding.includeUserLabel.root.visibility = View.VISIBLE
                            // Every label is forced to itemType 1 so the click handler ignores it.
                            // The viewer's own page then appends the itemType 2 add item at the
                            // end.
                            val source: MutableList<UserLabel> = map {
                                it.copy(label_id = it.label_id, label_name = it.label_name, itemType = 1)
                            }.toMutableList()
                            if (isUserSelf) {
                                source.add(UserLabel(0, "+ 添加标签", 2))
                            }
                            userLabelAdapter.setNewInstance(source)
                        }
                    }

                    // The header binding's root can have only one parent, so the adapter and
                    // header are set up once and reused.
                    if (groupsAdapter == null) {
                        groupsAdapter = GroupsAdapter()
                        binding.recyclerview.adapter = groupsAdapter
                        groupsAdapter!!.addHeaderView(ucRvUserInfoBinding.root)
                    }
                    // A failed or empty groups response leaves null here. It becomes an empty
                    // list, which then gets the placeholder below.
                    if (userGroups == null) {
                        userGroups = ArrayList()
                    }
                    // The click listener is set only when real groups exist. It reads the field at
                    // click time, when the type-1 header item already sits at index 0. Only
                    // entries with a positive id open the group detail.
                    if (userGroups!!.size > 0) {
                        groupsAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
                            val groups = userGroups
                            if (groups != null && groups.size > position && groups[position]
                                    .id > 0
                            ) {
                                startGroupDetailActivity(groups[position].id)
                            }
                        }
                    } else {
                        // A type-2 item stands in for "no groups", so the list is never just the
                        // header.
                        val emptyItem = GroupInfoEntity()
                        emptyItem.type = 2
                        userGroups!!.add(emptyItem)
                    }
                    // Inserted at index 0 after the empty check. A user with two groups ends up
                    // with [header, g1, g2], and one with none gets [header, placeholder].
                    val headerItem = GroupInfoEntity()
                    headerItem.type = 1
                    userGroups!!.add(0, headerItem)
                    groupsAdapter!!.setNewInstance(userGroups)
                }
            }
        }
    }

    /**
     * Called on tab changes and after each render with index 0. Out-of-range indices and a null
     * skill list do nothing.
     */
    private fun updateGameView(cardPosition: Int) {
        userMaterialEntity?.skill?.let {
            if (it.size > cardPosition) {
                ucRvUserInfoBinding.includePlayGames.viewGameVoice.setVoiceData(
                    it[cardPosition].speech, it[cardPosition].speech_durtion
                )
                setTextView(ucRvUserInfoBinding.includePlayGames.tvGameLevel, it[cardPosition].grading)
                val desc = it[cardPosition].desc
                // On the viewer's own page, an empty signature becomes a two-colour "go fill in"
                // span with tag 1, so tapping it opens leader approval. Otherwise the tag is 0 and
                // the text is grey.
                if (TextUtils.isEmpty(desc)) {
                    if (isUserSelf) {
                        ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.text =
                            "个性签名：去填写"
                        ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.tag = 1
                        SpanUtils.with(ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle)
                            .append("个性签名：")
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_999999))
                            .append("去填写")
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_4F80FF))
                            .create()
                    } else {
                        ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.text =
                            "个性签名：未填写"
                        ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.tag = 0
                        ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.setTextColor(
                            ColorUtils.parseColor("#999999")
                        )
                    }
                } else {
                    ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.text =
                        "个性签名：$desc"
                    ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.tag = 0
                    ucRvUserInfoBinding.includePlayGames.tvGameCommentTitle.setTextColor(
                        ColorUtils.parseColor("#999999")
                    )
                }
            }
        }
    }

    /**
     * Sets the text together with the tag that the click handlers use. Tag 1 (blue "go fill in")
     * appears only for the viewer's own empty fields. Filled fields, and empty fields on other
     * users' pages, get tag 0 and grey text.
     */
    private fun setTextView(textView: TextView, str: String?) {
        if (TextUtils.isEmpty(str)) {
            if (isUserSelf) {
                textView.text = "去填写"
                textView.tag = 1
                textView.setTextColor(ColorUtils.parseColor("#4f80ff"))
            } else {
                textView.text = "未填写"
                textView.tag = 0
                textView.setTextColor(ColorUtils.parseColor("#999999"))
            }
        } else {
            textView.text = str
            textView.tag = 0
            textView.setTextColor(ColorUtils.parseColor("#999999"))
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfoData() {
        // Returns before resetting the flags, so those flags keep their earlier values.
        if (userUid <= 0) {
            BaseToastUtils.getInstance().showToast("用户信息有误")
            return
        }
        // Cleared before the call so a failed response leaves null, which setViewData renders as
        // the empty-data view.
        userMaterialEntity = null
        hasGetUserInfoData = false
        // io_main runs the call off the main thread and delivers results on the main thread, where
        // setViewData touches views.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getUserMaterial(userUid)
            .compose(RxUtil.io_main<BaseResp<UserMaterialEntity>>())
            .subscribe(object : CommonObserver<BaseResp<UserMaterialEntity>>() {
                override fun onNext(userInfoEntityBaseResponse: BaseResp<UserMaterialEntity>) {
                    super.onNext(userInfoEntityBaseResponse)
                    // Only code 0 with non-null data counts as success. Anything else still sets
                    // the flag and renders, then toasts the server message or a default text.
                    if (userInfoEntityBaseResponse != null && userInfoEntityBaseResponse.code == 0 && userInfoEntityBaseResponse.data != null) {
                        userMaterialEntity = userInfoEntityBaseResponse.data
                        hasGetUserInfoData = true
                        setViewData()
                    } else {
                        hasGetUserInfoData = true
                        setViewData()
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(userInfoEntityBaseResponse.message)) "用户信息获取失败" else userInfoEntityBaseResponse.message
                        )
                    }
                }

                // Network errors also complete this half of the join, so the page does not wait
                // forever.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    hasGetUserInfoData = true
                    setViewData()
                }
            })
    }

    /**
     * 获取用户群组信息
     */
    private fun getUserGroupsData() {
        // Same uid guard as getUserInfoData.
        if (userUid <= 0) {
            BaseToastUtils.getInstance().showToast("用户信息有误")
            return
        }
        userGroups = null
        hasGetUserGroupData = false
        // Two platform identifiers, when PublicUtils.isNeedGoWeb() is true, use the alternative
        // groups endpoint. Both endpoints produce a GroupInfosEntity.
        val service = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        (if ((PlatformUtil.getPlatform() == "24" || PlatformUtil.getPlatform() == "4") && PublicUtils.isNeedGoWeb()) {
            service.getUserGroupsWithGo(userUid)
        } else {
            service.getUserGroups(userUid)
        }).compose(RxUtil.io_main<GroupInfosEntity>())
            .subscribe(object : CommonObserver<GroupInfosEntity>() {
                override fun onNext(measureInfoEntityBaseResponse: GroupInfosEntity) {
                    super.onNext(measureInfoEntityBaseResponse)
                    if (measureInfoEntityBaseResponse != null && measureInfoEntityBaseResponse.code == 0 && measureInfoEntityBaseResponse.data != null) {
                        // Copied into a mutable list because setViewData inserts the header and
                        // placeholder items into it.
                        userGroups = measureInfoEntityBaseResponse.data?.toMutableList()
                        hasGetUserGroupData = true
                        setViewData()
                    } else {
                        // A failed response leaves userGroups null, so the render shows the "no
                        // groups" placeholder.
                        hasGetUserGroupData = true
                        setViewData()
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(measureInfoEntityBaseResponse.message)) "用户群组信息获取失败" else measureInfoEntityBaseResponse.message
                        )
                    }
                }

                // Completes the groups half of the join on error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    hasGetUserGroupData = true
                    setViewData()
                }
            })
    }

    /**
     * Routes to the leader-approval screen of the routed service for the current platform
     * identifier. Unlisted platforms, and services that resolve to null, do nothing.
     */
    private fun startLeaderApproveActivity() {
        if ("4" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationDianDianYueWanService()?.startLeaderApproveActivity()
        } else if ("164" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationTxcYueWanService()?.startLeaderApproveActivity()
        } else if ("114" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationOverSeasYueWanService()?.startLeaderApproveActivity()
        } else if ("64" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationMusicUserCenterService()?.startLeaderApproveActivity()
        } else if (PlatformUtil.getPlatform() == "14") {
            ARouterUtil.navigationTuwanjunYueWanService()?.startLeaderApproveActivity()
        } else if (PlatformUtil.getPlatform() == "104") {
            ARouterUtil.navigationYueWanWolfService()?.startLeaderApproveActivity()
        } else if (PlatformUtil.getPlatform() == "144") {
            ARouterUtil.navigationYueWanNewWolfService()?.startLeaderApproveActivity()
        } else if (PlatformUtil.getPlatform() == "154") {
            ARouterUtil.navigationYueWanYJLDService()?.startLeaderApproveActivity()
        } else if (PlatformUtil.getPlatform() == "24") {
            ARouterUtil.navigationBraroFenYuewanService()?.startLeaderApproveActivity()
        }
    }

    /**
     * Called after needRefresh is set, so the chosen games appear once the user returns.
     */
    private fun startGameLabelSelectActivity() {
        val intent = Intent(attachActivity, GameLabelSelectActivity::class.java)
        attachActivity.startActivityForResult(intent, -1, null)
    }

    /**
     * One platform identifier uses its own edit page. Others use the shared profile editor. Both
     * get 1 for teachers and 0 otherwise.
     */
    private fun startEditdataActivity() {
        if (PlatformUtil.getPlatform().equals("124")) {
            LYMineEditPageActivity.launchActivity(attachActivity, if (isTeacher) 1 else 0)
        } else {
            EditUserProfileActivity.launchActivity(attachActivity, if (isTeacher) 1 else 0)
        }
    }

    /**
     * The common group service wins whenever it is available. Only when it is absent is a
     * platform-specific service chosen. Unmatched platforms do nothing.
     */
    private fun startGroupDetailActivity(groupUid: Int) {
        if (ARouterUtil.navigationCommonGroupService() != null) {
            ARouterUtil.navigationCommonGroupService()?.startGroupDetailActivity(groupUid)
        } else if ("4" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationDiandianGroupService()?.startGroupDetailActivity(groupUid)
        } else if ("164" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationTxcGroupService()?.startGroupDetailActivity(groupUid)
        } else if ("114" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationOverSeasGroupService()?.startGroupDetailActivity(groupUid)
        } else if ("64" == PlatformUtil.getPlatform()) {
            ARouterUtil.navigationMusicGroupService()?.startGroupDetailActivity(groupUid)
        } else if (PlatformUtil.getPlatform() == "14") {
            ARouterUtil.navigationBraroFenJunGroupService()?.startGroupDetailActivity(groupUid)
        } else if (PlatformUtil.getPlatform() == "104") {
            ARouterUtil.navigationWolfGroupService()?.startGroupDetailActivity(groupUid)
        } else if (PlatformUtil.getPlatform() == "144") {
            ARouterUtil.navigationNewWolfGroupService()?.startGroupDetailActivity(groupUid)
        } else if (PlatformUtil.getPlatform() == "154") {
            ARouterUtil.navigationYJLDGroupService()?.startGroupDetailActivity(groupUid)
        } else if (PlatformUtil.getPlatform() == "124") {
            ARouterUtil.navigationLeYuanGroupService()?.startGroupDetailActivity(groupUid)
        } else if (PlatformUtil.getPlatform() == "24") {
            ARouterUtil.navigationBraroFenGroupService()?.startGroupDetailActivity(groupUid)
        }
    }

    /**
     * Resets the header flag when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        hasAddHeaderView = false
    }

    /**
     * Pull-to-refresh from the host reruns both requests.
     */
    override fun onRefresh() {
        initData()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): UcFragmentUserHomeInfoBinding {
        return UcFragmentUserHomeInfoBinding.inflate(inflater, container, false)
    }

    /**
     * f5
     */
    fun updateUserInfo() {
        // Lets the host force a full reload of both profile and groups.
        initData()
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
    }

    companion object {

        /**
         * Stores the uid under "userUid", the key initExtra reads. A uid of 0 or below makes both
         * requests toast and skip.
         */
        fun getInstance(userUid: Int): UserHomePageInfoFragment {
            val fragment = UserHomePageInfoFragment()
            val args = Bundle()
            args.putInt("userUid", userUid)
            fragment.setArguments(args)
            return fragment
        }
    }
}
