/*
 * Binds one lineup card in a RecyclerView list. convert picks either a tag strip or a divider,
 * then shows either the empty placeholder or the full card built by updateLineupUi. Each child
 * list (tag tabs, other heroes, core components) gets a freshly built CommonAdapter on every bind.
 * Tapping a tag writes the selected tag id and name into shared fields on TxcHomeDataUtils,
 * fetches a lineup for that tag, copies it into the same LineupData and rebinds the card in place.
 * Share, collect, copy and tag actions also send a report through addReport.
 */
package com.brarofen.post.multiItem.javapost

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.SpannableFoldTextView
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.ComponentBean
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.JccHero
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TagInfo
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.utils.TxcHomeDataUtils
import com.brarofen.post.view.JavaLineupSubView
import com.brarofen.post.view.SpannableFoldView
import com.brarofen.umen.share.SharePlatform

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Delegate for LineupData rows. source is only read in postLineupCollect, where a value of 10001
 * posts an event bus message instead of showing a toast after a lineup is uncollected.
 */
class JavaPostLineupListNewMultiItem(val context: Context, var source: Int = 0) :
    ItemViewDelegate<LineupData> {
    /**
     * Stays null until setOnItemClickListener is called; while null, a tap on the video row does
     * nothing.
     */
    private var onItemChildClickListener: OnItemChildClickListener? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_txc_lineup_item_new
    }

    /**
     * Returns true for every item and position, so this delegate matches any LineupData it is
     * asked about.
     */
    override fun isForViewType(item: LineupData, position: Int): Boolean {
        return true
    }

    override fun convert(holder: ViewHolder, item: LineupData, position: Int) {
        // isHotTags is true exactly when the item has tag info. It is passed on as isHotLineUp,
        // which decides whether reports carry the selected tag id and name or two empty strings.
        var isHotTags = false
        if (!item.tagInfoList.isNullOrEmpty()) {
            isHotTags = true
            holder.setVisible(R.id.rvLineupTabs, true)
            holder.setVisible(R.id.viewLine, false)
            setLineupTabs(holder, item)
        } else {
            holder.setVisible(R.id.rvLineupTabs, false)
            holder.setVisible(R.id.viewLine, true)
        }

        // With both id and code empty there is no lineup to show. The placeholder is shown in
        // empty mode (type 0), which attaches no retry click.
        if (TextUtils.isEmpty(item.lineupId) && TextUtils.isEmpty(item.lineupCode)) {
            //搜阵容为空
            showEmptyOrErrorView(holder, item, 0)
        } else {
            updateLineupUi(holder, item, isHotTags)
        }
    }


    /**
     * Called from convert and again after a tag fetch on the same holder. Because holders are
     * recycled and rebound in place, each section sets both its shown and hidden state and either
     * sets or clears its click listener.
     */
    fun updateLineupUi(holder: ViewHolder, data: LineupData, isHotLineUp: Boolean) {
        holder.getView<View>(R.id.clLineupContent).visibility = View.VISIBLE
        holder.getView<View>(R.id.llEmpty).visibility = View.GONE
        //数据展示
        GlideTools.loadImageCenterCrop(
            context,
            data.rateLabelIcon,
            holder.getView<View>(R.id.ivHeroLevel) as ImageView,
            true,
            2,
            com.brarofen.android.R.color.base_transparent
        )
        holder.setText(R.id.tvLineupTitle, data.name)
        // The report is sent before postFunction starts the share request, so a share that later
        // fails is still reported.
        holder.getView<View>(R.id.ivShare)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (isHotLineUp) {
                    addReport(
                        "share_lineup",
                        TxcHomeDataUtils.selectLineUpTagId.toString(),
                        TxcHomeDataUtils.selectLineUpTagName,
                        data
                    )
                } else {
                    addReport("share_lineup", "", "", data)
                }
                postFunction(data, holder)
            }
        })

        holder.setText(R.id.tvCommentNum, data.commentValue)
        // The web URL is the domain returned for the key plus a detail path, with lineupId added
        // as a query parameter.
        holder.setOnClickListener(R.id.flComment) {
            val webUrl =
                DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=${data.lineupId}"
            ARouterUtil.navigationChatRoomService()?.startWebActivity(webUrl, false)
        }


        // No animation on bind, so a rebind shows the static icon for the current isFavs.
        updateCollectUI(data, holder)
        holder.getView<View>(R.id.flCollect)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The action name comes from isFavs before the request: a lineup already collected
                // reports "unlike_lineup". The report goes out before the server confirms.
                var action = "like_lineup"
                if (isHotLineUp) {
                    addReport(
                        if (data.isFavs) "unlike_lineup" else action,
                        TxcHomeDataUtils.selectLineUpTagId.toString(),
                        TxcHomeDataUtils.selectLineUpTagName,
                        data
                    )
                } else {
                    addReport(if (data.isFavs) "unlike_lineup" else action, "", "", data)
                }
                postLineupCollect(data, holder)
            }
        })


        // heroType is written on the data item itself, 0 for the main C hero and 1 for the main T
        // hero, before it is handed to JavaLineupSubView.
        if (data.mainCHero == null) {
            holder.setVisible(R.id.mainCHero, false)
        } else {
            data.mainCHero!!.heroType = 0
            holder.setVisible(R.id.mainCHero, true)
            val mainCHeroView = holder.getView<View>(R.id.mainCHero) as JavaLineupSubView
            mainCHeroView.setData(data.mainCHero!!)
        }

        if (data.mainTHero == null) {
            holder.setVisible(R.id.mainTHero, false)
        } else {
            data.mainTHero!!.heroType = 1
            holder.setVisible(R.id.mainTHero, true)
            val mainTHeroView = holder.getView<View>(R.id.mainTHero) as JavaLineupSubView
            mainTHeroView.setData(data.mainTHero!!)
        }

        // The row is hidden rather than left with stale heroes when the list is null or empty.
        if (!data.otherHeroList.isNullOrEmpty()) {
            holder.setVisible(R.id.rvOtherHero, true)
            setOtherHeros(holder.getView<View>(R.id.rvOtherHero) as RecyclerView, data.otherHeroList!!)
        } else {
            holder.setVisible(R.id.rvOtherHero, false)
        }

        if (!data.coreComponentList.isNullOrEmpty()) {
            holder.setVisible(R.id.llCoreComponent, true)
            setCoreComponent(
                holder.getView<View>(R.id.rvCoreComponent) as RecyclerView,
                data.coreComponentList
            )
        } else {
            holder.setVisible(R.id.llCoreComponent, false)
        }

        // The click handler checks videoInfoList again at tap time, since a tag fetch can replace
        // the list on this same item. The else branch clears the listener so a recycled holder
        // keeps no old click.
        if (!data.videoInfoList.isNullOrEmpty()) {
            holder.setVisible(R.id.llResumeVideo, true)
            holder.setOnClickListener(R.id.llResumeVideo) {
                if (!data.videoInfoList.isNullOrEmpty()) {
                    onItemChildClickListener.let {
                        onItemChildClickListener?.onItemClick(data)
                    }
                }
            }
        } else {
            holder.setVisible(R.id.llResumeVideo, false)
            holder.setOnClickListener(R.id.llResumeVideo, null)
        }

        // A tap opens an H5 pop with the picture value. The listener is cleared when there is no
        // picture, for the same reuse reason as the video row.
        if (!data.lineUpPicture.isNullOrEmpty()) {
            holder.setVisible(R.id.llOnePic, true)
            holder.setOnClickListener(R.id.llOnePic) {
                if (!data.lineUpPicture.isNullOrEmpty()) {
                    ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(
                        context,
                        data.lineUpPicture,
                        null
                    )
                }
            }
        } else {
            holder.setVisible(R.id.llOnePic, false)
            holder.setOnClickListener(R.id.llOnePic, null)
        }

        //描述
        val tvOperateTv = holder.getView<View>(R.id.tvLineupDescContent) as SpannableFoldTextView
        // A null or empty description becomes an empty string.
        tvOperateTv.text =
            if (TextUtils.isEmpty(data.lineupOperateDesc)) "" else data.lineupOperateDesc
        val tvFoldText = holder.getView<View>(R.id.tvFoldText) as SpannableFoldView
        // An expand tap toggles the view and stores the resulting state in data.isContentExpand,
        // so the state survives rebinding and recycling.
        tvFoldText.setOnExpandSpanClickListener {
            tvFoldText.setOutsideSpanClick()
            data.isContentExpand = tvFoldText.getExpandStatus()
        }
        // Reconciles the view with the stored state. If data says expanded but the view is
        // collapsed, set the text and expand it. If data says collapsed but the view is expanded,
        // reset it. A tag fetch sets isContentExpand to false, so a new lineup starts collapsed.
        if (data.isContentExpand && !tvFoldText.getExpandStatus()) {
            val commentContent =
                if (TextUtils.isEmpty(data.lineupOperateDesc)) "" else data.lineupOperateDesc
            tvFoldText.setData(commentContent!!)
            tvFoldText.setOutsideSpanClick()
        } else if (!data.isContentExpand && tvFoldText.getExpandStatus()) {
            tvFoldText.reSetExpand()
        }

        // setData runs in every case with the current description after the expand state is
        // reconciled.
        val commentContent = if (TextUtils.isEmpty(data.lineupOperateDesc)) "" else data.lineupOperateDesc
        tvFoldText.setData(commentContent!!)

        // The copy row shows only when there is a lineupCode. A tap puts the code on the clipboard
        // as plain text, shows PostLineupCopyPop for lineupId, then reports copy_lineup.
        if (!data.lineupCode.isNullOrEmpty()) {
            holder.setVisible(R.id.llCopyCode, true)
            holder.setOnClickListener(R.id.llCopyCode) {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("兔小铲", data.lineupCode)
                clipboardManager.setPrimaryClip(clipData)
                PostLineupCopyPop(context, data.lineupId.toString()).showPopupWindow()
                if (isHotLineUp) {
                    addReport(
                        "copy_lineup",
                        TxcHomeDataUtils.selectLineUpTagId.toString(),
                        TxcHomeDataUtils.selectLineUpTagName,
                        data
                    )
                } else {
                    addReport("copy_lineup", "", "", data)
                }
            }
        } else {
            holder.setVisible(R.id.llCopyCode, false)
            holder.setOnClickListener(R.id.llCopyCode, null)
        }
    }

    /**
     * The selected tag does not live in the adapter but in TxcHomeDataUtils.selectLineUpTagId and
     * selectLineUpTagName, which every bind reads and writes; 0 means no tag is selected yet.
     */
    private fun setLineupTabs(
        viewHolder: ViewHolder,
        data: LineupData
    ) {

        val recyclerView = viewHolder.getView<RecyclerView>(R.id.rvLineupTabs)

        val tagInfos = data.tagInfoList
        val mTagAdapter = object : CommonAdapter<TagInfo>(
            context,
            R.layout.layout_java_lineup_tag_item,
            tagInfos
        ) {
            override fun convert(holder: ViewHolder, item: TagInfo, position: Int) {
                holder.setText(R.id.tvTag, item.name)
                // Binding selects a tag as a side effect. With tags [id 5, id 8] and a selected id
                // of 0, binding position 0 sets the selection to 5, so tag 5 is drawn highlighted.
                if (TxcHomeDataUtils.selectLineUpTagId == 0 && position == 0) {
                    TxcHomeDataUtils.selectLineUpTagId = item.id
                    TxcHomeDataUtils.selectLineUpTagName = item.name
                }
                val tagView = holder.getView<View>(R.id.tvTag) as TextView
                // The selected tag is orange and bold, the others gray and normal. Both branches
                // set color and typeface because tag holders are reused.
                if (TxcHomeDataUtils.selectLineUpTagId == item.id) {
                    tagView.setTextColor(ResUtil.getColor(R.color.group_color_ff7732))
                    tagView.setTypeface(null, Typeface.BOLD);
                } else {
                    tagView.setTextColor(ResUtil.getColor(R.color.group_color_5e6671))
                    tagView.setTypeface(null, Typeface.NORMAL);
                }

                // Tapping the selected tag does nothing. Any other tag updates the shared
                // selection, redraws every tag and fetches a lineup for it. The outer viewHolder
                // and data are passed so the result rebinds this card.
                holder.setOnClickListener(R.id.tvTag) {
                    if (TxcHomeDataUtils.selectLineUpTagId != item.id) {
                        TxcHomeDataUtils.selectLineUpTagId = item.id
                        TxcHomeDataUtils.selectLineUpTagName = item.name
                        recyclerView.adapter?.notifyDataSetChanged()
                        getTxcJavaSearchLineUp(TxcHomeDataUtils.selectLineUpTagId, viewHolder, data)
                    }
                }
            }
        }
        // Tags are laid out in two rows that scroll horizontally. GAP_HANDLING_NONE keeps the
        // layout manager from moving items between rows to fill gaps.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        layoutManager.isItemPrefetchEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mTagAdapter
    }


    /**
     * Builds a new horizontal adapter over the other heroes each time the card is bound.
     */
    private fun setOtherHeros(recyclerView: RecyclerView, data: List<JccHero>) {
        val mTagAdapter = object : CommonAdapter<JccHero>(
            context,
            R.layout.layout_java_other_hero_item,
            data
        ) {
            // Border color by fee. A fee from 1 to brokeColors.size picks brokeColors[fee - 1];
            // any other fee, including 0 or negative, uses index 0. With five colors, fee 3 gives
            // index 2 and fee 7 gives index 0.
            override fun convert(holder: ViewHolder, item: JccHero, position: Int) {
                (holder.getView<View>(R.id.flHeroCover) as RoundFrameLayout).delegate.strokeColor =
                    if (item.fee > 0 && item.fee <= TxcHomeDataUtils.brokeColors.size) {
                        ColorUtils.parseColor(TxcHomeDataUtils.brokeColors.get(item.fee - 1))
                    } else {
                        ColorUtils.parseColor(TxcHomeDataUtils.brokeColors.get(0))
                    }
                GlideTools.loadImageCenterCrop(
                    context,
                    item.picture,
                    holder.getView<ImageView>(R.id.ivHeroItem),
                    true,
                    2,
                    com.brarofen.android.R.color.base_transparent
                )

                // The hero pop opens only for a positive id and is passed the hero's season.
                holder.setOnClickListener(R.id.cdHeroContent) {
                    if (item.id > 0) {
                        TxcHomeDataUtils.showJavaHeroPop(context, item.id.toString(), item.season)
                    }
                }

                val llEquemsLayout = holder.getView<View>(R.id.llEquems) as LinearLayout
                // Cleared first because the row is reused; otherwise icons from a previously bound
                // hero would pile up with the new ones.
                llEquemsLayout.removeAllViews()
                if (!item.normalEquipmentList.isNullOrEmpty()) {
                    llEquemsLayout.visibility = View.VISIBLE
                    for (equipmentItem in item.normalEquipmentList) {
                        val emulImage = ImageView(context)
                        GlideTools.loadImageCenterCrop(
                            context,
                            equipmentItem.picture,
                            emulImage,
                            true,
                            2,
                            com.brarofen.android.R.color.base_transparent
                        )
                        // Each equipment icon is an 11dp square with 1dp margins on both sides, so
                        // each takes 13dp of row width; three items take 39dp.
                        val imageLayoutParams = LinearLayout.LayoutParams(
                            DimensionUtil.dp2px(11f),
                            DimensionUtil.dp2px(11f)
                        )
                        imageLayoutParams.leftMargin = DimensionUtil.dp2px(1f)
                        imageLayoutParams.rightMargin = DimensionUtil.dp2px(1f)
                        llEquemsLayout.addView(emulImage, imageLayoutParams)
                    }

                } else {
                    llEquemsLayout.visibility = View.GONE
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mTagAdapter
    }

    /**
     * data is nullable by signature, but updateLineupUi only calls this when the list is
     * non-empty.
     */
    private fun setCoreComponent(recyclerView: RecyclerView, data: List<ComponentBean>?) {
        val mTagAdapter = object : CommonAdapter<ComponentBean>(
            context,
            R.layout.layout_java_corecomponent_item,
            data
        ) {
            override fun convert(holder: ViewHolder, item: ComponentBean, position: Int) {
                // The count badge is visible only for a count above 0, but its text is always set,
                // so a hidden badge still holds "0".
                holder.setVisible(R.id.tvComponentNum, item.count > 0)
                holder.setText(R.id.tvComponentNum, item.count.toString())
                GlideTools.loadImageCenterCrop(
                    context,
                    item.picture,
                    holder.getView<ImageView>(R.id.ivComponentItem),
                    true,
                    2,
                    com.brarofen.android.R.color.base_transparent
                )
                // The equipment pop opens only for a positive id.
                holder.setOnClickListener(R.id.cvComponentItem) {
                    if (item.id > 0) {
                        TxcHomeDataUtils.showJavaHeroEquipPop(context, item.id.toString())
                    }
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mTagAdapter
    }

    /**
     * 搜阵容接口
     */
    fun getTxcJavaSearchLineUp(
        tagId: Int,
        holder: ViewHolder,
        item: LineupData
    ) {
        // The loading indicator is hidden again in both onNext and onError, so it is cleared
        // whether the request succeeds or fails.
        holder.getView<View>(R.id.ivLoading).visibility = View.VISIBLE
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getTxcJavaSearchLineUp(tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaTxcHomeSearchLineUpBean>() {
                override fun onNext(bean: JavaTxcHomeSearchLineUpBean) {
                    super.onNext(bean)
                    holder.getView<View>(R.id.ivLoading).visibility = View.GONE
                    // Three outcomes. Code 0 with null data shows the empty view. Code 0 with data
                    // fills and rebinds the card. Any other code toasts the server message, if
                    // there is one, and shows the error view with retry.
                    if (bean.code == 0) {
                        if (bean.data == null) {
                            showEmptyOrErrorView(holder, item, 0)
                        } else {
                            // Fields are copied onto the same LineupData object the list holds, so
                            // later rebinds of this position show the fetched lineup. Fields not
                            // copied here, such as tagInfoList, keep their values, so the tag
                            // strip stays.
                            item.lineupCode = bean.data.lineupCode
                            item.lineupId = bean.data.lineupId
                            item.rateLabelIcon = bean.data.rateLabelIcon
                            item.lineupOperateDesc = bean.data.lineupOperateDesc
                            item.mainCHero = bean.data.mainCHero
                            item.mainTHero = bean.data.mainTHero
                            item.name = bean.data.name
                            item.isFavs = bean.data.isFavs
                            item.otherHeroList = bean.data.otherHeroList
                            item.videoInfoList = bean.data.videoInfoList
                            item.hotValue = bean.data.hotValue
                            item.commentValue = bean.data.commentValue
                            item.collectValue = bean.data.collectValue
                            item.isContentExpand = false
                            // The rebind passes true because the lineup came from a tag. The
                            // click_label report is sent after the item already holds the new
                            // lineup's code, id and name.
                            updateLineupUi(holder, item, true)
                            addReport(
                                "click_label",
                                TxcHomeDataUtils.selectLineUpTagId.toString(),
                                TxcHomeDataUtils.selectLineUpTagName,
                                item
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            BaseToastUtils.getInstance().showToast(bean.msg)
                        }
                        showEmptyOrErrorView(holder, item, 1)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    holder.getView<View>(R.id.ivLoading).visibility = View.GONE
                    showEmptyOrErrorView(holder, item, 1)
                }
            })
    }

    /**
     * type 1 means error and attaches a retry that reads the selected tag id at tap time; any
     * other type means empty. The content is set INVISIBLE rather than GONE, so it keeps its
     * layout space while hidden.
     */
    fun showEmptyOrErrorView(holder: ViewHolder, data: LineupData, type: Int) {
        holder.getView<View>(R.id.llEmpty).visibility = View.VISIBLE
        if (1 == type) {
            holder.getView<View>(R.id.llEmpty).setOnClickListener {
                getTxcJavaSearchLineUp(TxcHomeDataUtils.selectLineUpTagId, holder, data)
            }
        }
        (holder.getView<View>(R.id.ivEmpty) as ImageView).setImageResource(if (1 == type) R.drawable.group_ic_lineup_recm_error else R.drawable.group_ic_lineup_recm_empty)
        (holder.getView<View>(R.id.tvEmpty) as TextView).text =
            if (1 == type) "网络开小差了..." else "没有相关内容..."
        holder.getView<View>(R.id.clLineupContent).visibility = View.INVISIBLE
    }


//-点击事件---------------------------------------------

    /**
     * 分享
     */
    fun postFunction(data: LineupData, holder: ViewHolder) {
        // A lineupId that is not a decimal number leaves the share request unsent.
        val lineupId = data.lineupId.toLongOrNull() ?: return
        // Asks the service for share info with the "list" argument. A zero error with non-null
        // data opens the share popup; any other reply toasts error_msg or a default message.
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getLineupShareInfo(lineupId, "list")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(t: SharedInfoBeanV2) {
                    super.onNext(t)
                    if (t.error == 0 && t.data != null) {
                        SharedPop.Builder(context)
                            .setCoverImage(t.data.pic)
                            .setCoverDescText(t.data.content)
                            .setTitle(t.data.title)
                            .setWebUrl(t.data.qqurl)
                            .setIsShowBottomLayout(true)
                            .setShareListener(object : SharedPop.AdapterShareListener() {
                                // The share is reported to the server only after the share
                                // listener reports success.
                                override fun onSuccess(platform: SharePlatform) {
                                    postShareReport(data.lineupId.toLong())
                                }
                            })
                            .show()
                    } else {
                        // The fixed text is used when the reply has no error_msg.
                        BaseToastUtils.getInstance().showToast(t.error_msg ?: "分享信息获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * Sent once and not awaited. The result is ignored and an error only prints its stack trace.
     */
    fun postShareReport(lineupId: Long) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .shareJavaReport(lineupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { e -> e.printStackTrace() })
    }

    /**
     * 收藏
     */
    fun postLineupCollect(data: LineupData, holder: ViewHolder) {
        // The operation code is 2 when the lineup is currently collected and 1 when it is not.
        // isFavs is flipped only after the server returns code 0.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .lineupCollect(data.lineupId, if (data.isFavs) 2 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(t: ErrorMsgV2Bean) {
                    super.onNext(t)
                    if (t.code == 0) {
                        // Flips first, then adjusts the count. It adds 1 when the lineup becomes
                        // collected and subtracts 1 when uncollected, unless the count is already
                        // 0. So "3" becomes "4" on collect, and uncollecting at "0" stays "0".
                        // collectValue must hold a decimal integer string for toInt.
                        data.isFavs = !data.isFavs
                        if (data.isFavs || data.collectValue.toInt() != 0) {
                            data.collectValue =
                                if (data.isFavs) (data.collectValue.toInt() + 1).toString() else (data.collectValue.toInt() - 1).toString()
                        }
                        // needAni is true here, so a newly collected lineup plays the GIF once,
                        // while an uncollect shows the static default icon.
                        updateCollectUI(data, holder, true)

                        // When source is 10001 and the lineup was just uncollected, a
                        // BaseEvenTagBean with "cancelLineupFavs" and the lineupId goes to the
                        // event bus instead of a toast. Every other case shows a toast.
                        if (10001 == source && !data.isFavs) {
                            val bean = BaseEvenTagBean()
                            bean.messageStr = "cancelLineupFavs"
                            bean.valueStr = data.lineupId
                            EventBus.getDefault().post(bean)
                        } else {
                            BaseToastUtils.getInstance()
                                .showToast(if (data.isFavs) "已收藏" else "已取消收藏")
                        }
                    } else {
                        // Prefers the server message. Otherwise the fallback is chosen by isFavs,
                        // which still holds its value from before the request because it was not
                        // flipped.
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(t.message)) t.message else if (data.isFavs) "取消收藏失败" else "收藏失败"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // isFavs is unchanged on error, so true here means an uncollect attempt
                    // failed.
                    BaseToastUtils.getInstance().showToast(if (data.isFavs) "取消收藏失败" else "收藏失败")
                }
            })
    }

    /**
     * With needAni and a collected lineup, the static icon is hidden and the GIF is shown. The
     * static icon is already set to the collected image, so a later non-animated bind shows the
     * right state.
     */
    fun updateCollectUI(data: LineupData, holder: ViewHolder, needAni: Boolean = false) {
        val giftCollectView = holder.getView<View>(R.id.giftCollect) as GifImageView
        val realCollect = holder.getView<View>(R.id.ivCollect) as ImageView
        if (needAni && data.isFavs) {
            realCollect.visibility = View.GONE
            giftCollectView.visibility = View.VISIBLE
            realCollect.setImageResource(R.drawable.group_ic_post_collect_txc)
            giftCollectView.setImageResource(R.drawable.group_txc_collect_anim)
            // Posted so it runs after the view has taken the new drawable. The GIF then plays one
            // loop instead of repeating.
            giftCollectView.post {
                (giftCollectView.drawable as? GifDrawable)?.loopCount = 1
            }
        } else {
            realCollect.visibility = View.VISIBLE
            giftCollectView.visibility = View.GONE
            realCollect.setImageResource(if (data.isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc)
        }
        // Count text and color are updated in both branches, pink when collected and gray when
        // not.
        holder.setText(R.id.tvCollectNum, data.collectValue)
        holder.setTextColor(
            R.id.tvCollectNum,
            ResUtil.getColor(if (data.isFavs) R.color.group_color_ff597a else R.color.group_color_97a3b4)
        )
    }


    /**
     * Replaces any earlier listener; passing null turns off the video row's tap handling.
     */
    fun setOnItemClickListener(itemClickListener: OnItemChildClickListener?) {
        onItemChildClickListener = itemClickListener
    }

    /**
     * 上报埋点
     * action，    like_lineup: 点赞  unlike_lineup: 取消点赞 share_lineup: 分享   copy_lineup: 复制代码    click_label: 阵容tab点击
     */
    fun addReport(action: String, label_id: String, label_name: String, item: LineupData) {
        // Builds a flat string map. action is added only when non-empty, while the label and
        // lineup keys are always present, using "" for a null code or name. Any exception is
        // printed and swallowed, so a failed report never stops the click handler that called it.
        try {
            val paramMap = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) paramMap["action"] = action
            paramMap["label_id"] = label_id
            paramMap["label_name"] = label_name
            paramMap["lineup_code"] = item.lineupCode ?: ""
            paramMap["lineup_id"] = item.lineupId.toString()
            paramMap["lineup_name"] = item.name ?: ""
            ReportEvenUtils.reportEven(paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
