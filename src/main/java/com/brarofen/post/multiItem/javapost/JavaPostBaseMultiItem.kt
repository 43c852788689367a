/*
 * Binds one post row, a JavaPostBean placed into a reused ViewHolder, and handles what the user
 * can do from that row: follow, like, share, collect, report, delete, open a topic, and view media
 * in the Mojito viewer. convertCommonView is the entry point; it fills the header, body and
 * footer, then calls initHotLayout, which draws the first top comment through the same
 * setPostAttachment path. The network actions here create a GroupService, subscribe on
 * Schedulers.io() and observe on the main thread. Follow, like and collect write the server's
 * answer back into the bound bean before repainting, so later rebinds show the same state. The
 * flags in javaPostMultiParam decide which parts are shown and clickable.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.SpannableFoldTextView
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.umen.share.SharePlatform
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.activity.JavaPostTopicDetailActivity
import com.brarofen.post.bean.JavaEventPostViewClick
import com.brarofen.post.bean.JavaLabelInfoBean
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.inter.LikeSuccessInter
import com.brarofen.post.utils.NetUtils
import com.brarofen.post.view.LabelPostTopicFlowLayout
import com.brarofen.post.view.PercentProgressLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.lang.ref.WeakReference

import kotlin.math.min

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.bean.ViewParams

import org.greenrobot.eventbus.EventBus

/**
 * One instance serves many rows, so per-row state lives in the bound JavaPostBean. The exception
 * is followViewRef, which holds only the most recently tapped follow button.
 */
open class JavaPostBaseMultiItem(protected val context: Context, val javaPostMultiParam: JavaPostMultiParam) {

    /**
     * Upper bound for a landscape attachment's width. In post detail, or when maxWidImage is 0, it
     * is the screen width minus 40dp; on a 1080px screen where dp2px(10f) is 30, that is 1080 - 60
     * - 60 = 960. Otherwise the caller's maxWidImage is used.
     */
    var maxViewWidth: Int = if (javaPostMultiParam.fromJavaPostDetail) {
        DimensionUtil.screenWidth() - DimensionUtil.dp2px(10f) * 2 - DimensionUtil.dp2px(20f)
    } else if (javaPostMultiParam.maxWidImage != 0) {
        javaPostMultiParam.maxWidImage
    } else {
        DimensionUtil.screenWidth() - DimensionUtil.dp2px(10f) * 2 - DimensionUtil.dp2px(20f)
    }
    /**
     * Cap on a portrait attachment's height. mDefaultViewHeight is the fixed side used for
     * landscape images, and the width used for portrait ones.
     */
    var maxViewHeight = DimensionUtil.dp2px(268f)
    var mDefaultViewHeight = DimensionUtil.dp2px(201f)
    /**
     * Starts square at the default height. The value is copied once at construction, so later
     * changes to mDefaultViewHeight do not carry over to it.
     */
    var mDefaultViewWidth = mDefaultViewHeight
    /**
     * Scale applied to every side when setImageViewWidthAndHeight gets booReply true, which is how
     * setPostAttachment always calls it.
     */
    val replayImageFloat = 0.6f

    /**
     * Read once when the item is built and used to hide the follow button on the viewer's own
     * posts. postFunction reads the stored id again instead of using this field.
     */
    var currentUid: Int = MmkvDataUtils.getInstance().readInt("currentUid")

    /**
     * Weak, so the TextView of a recycled row is not held by this object. It is set on each follow
     * tap and read at the start of followUser.
     */
    private var followViewRef: WeakReference<TextView>? = null

    /**
     * Runs on every bind because views are reused. Each visibility, text and listener is set here,
     * including the hidden and empty cases, so nothing from a previously bound post shows through.
     */
    fun convertCommonView(holder: ViewHolder, item: JavaPostBean, position: Int) {
        holder.getView<ImageView>(R.id.itemUserAvatar).apply {
            //头像
            GlideTools.loadImageCenterCrop(
                this@JavaPostBaseMultiItem.context,
                item.userInfo?.headImg,
                this,
                1,
                -1
            )
        }
        // Any sex value other than 1, including a missing userInfo, shows the second icon.
        holder.setImageDrawable(
            R.id.iv_item_user_sex, ResUtil.getDrawable(
                if (item.userInfo?.sex == 1) R.drawable.group_user_boy_txc else R.drawable.group_user_girl_txc
            )
        )
        holder.setText(R.id.itemUserName, item.userInfo?.nickName)
        holder.setText(R.id.itemPostTime, item.showTime)
        holder.setVisible(R.id.clUserOnLine, item.userInfo?.online == 1)
        // The bottom action bar is hidden in detail mode. The shared-post frame is always hidden
        // here, although it still gets a click listener further down.
        holder.setVisible(R.id.llBottom, !javaPostMultiParam.fromJavaPostDetail)
        holder.setVisible(R.id.flSharedPost, false)
        holder.setVisible(R.id.clTopHeader, !javaPostMultiParam.hideUserHeader)
        // userId falls back to 0 when userInfo is missing. If the user-center service is null, the
        // tap does nothing.
        holder.getView<View>(R.id.itemUserName)?.setOnClickListener {
            val commonUserCenterService = ARouterUtil.navigationCommonUserCenterService()
            commonUserCenterService?.startUserCenterActivity(item.userInfo?.userId ?: 0)
        }

        // The follow button shows only in post detail with the header visible, and never when the
        // author's id equals currentUid.
        if (javaPostMultiParam.hideUserHeader) {
            holder.setVisible(R.id.itemPostFollow, false)
        } else {
            if (javaPostMultiParam.fromJavaPostDetail) {
                val postFollow = holder.getView<TextView>(R.id.itemPostFollow)
                setPostFollowStatus(postFollow, item.userInfo?.isFollow == 1)
                holder.setVisible(R.id.itemPostFollow, !(item.userInfo?.userId == currentUid))
            } else {
                holder.setVisible(R.id.itemPostFollow, false)
            }
        }
        holder.getView<View>(R.id.itemPostFollow)?.run {
            setOnClickListener {
                // 关注用户
                followViewRef = (this as? TextView)?.let { WeakReference(it) }
                followUser(item.userInfo?.userId ?: 0, item, position)
            }
        }
        val tvPostStatus = holder.getView<TextView>(R.id.tvPostStatus)
        // Review status shows only in the viewer's own post list. postStatus -1 shows the rejected
        // text, 0 shows the pending text, and any other value hides it. Detail mode always hides
        // it.
        if (javaPostMultiParam.fromJavaPostDetail) {
            tvPostStatus.visibility = View.GONE
        } else if (javaPostMultiParam.isMyPost && (item.postStatus == -1 || item.postStatus == 0)) {
            tvPostStatus.visibility = View.VISIBLE
            tvPostStatus.text = if (item.postStatus == -1) "未通过" else "审核中"
        } else {
            tvPostStatus.visibility = View.GONE
        }
        //话题评论
        holder.setVisible(
            R.id.itemLabelFlow,
            !item.labelInfoList.isNullOrEmpty()
        )
        holder.getView<LabelPostTopicFlowLayout>(R.id.itemLabelFlow).let {
            // Cleared first because the flow layout is reused across rows. The tag listener is set
            // only when this post has labels.
            it.cleanTag()

            if (!item.labelInfoList.isNullOrEmpty()) {
                it.setTagListData(item.labelInfoList)

                // Inside the topic-detail screen a tag tap does nothing. Elsewhere it opens the
                // topic screen with the tapped tag's postCommentId and the post's whole label list
                // as a Serializable extra.
                it.setOnTagClickListener { labelInfoBean ->
                    if (!javaPostMultiParam.fromJavaTopicDetail) {
                        val lableList: MutableList<JavaLabelInfoBean> = ArrayList()
                        lableList.add(labelInfoBean)
                        val intent = Intent(context, JavaPostTopicDetailActivity::class.java)
                        intent.putExtra("postId", labelInfoBean.postCommentId)
                        intent.putExtra("labelList", item.labelInfoList as Serializable)
                        context.startActivity(intent, null)
                    }
                }
            }
        }
        holder.getView<SpannableFoldTextView>(R.id.itemPostDesc).run {
            // The fold label and reSetExpand reset the fold state of a recycled view before the
            // new text goes in. Null or empty content hides the view.
            setFoldText("全文  ")
            reSetExpand()
            visibility = if (item.postContent.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = item.postContent
            // Tapping the body opens post detail by postCommentId, except when already in detail.
            setOnClickListener {
                if (!javaPostMultiParam.fromJavaPostDetail) {
                    val intent = Intent(this@JavaPostBaseMultiItem.context, JavaPostDetailActivity::class.java)
                    intent.putExtra("postId", item.postCommentId)
                    this@JavaPostBaseMultiItem.context.startActivity(intent)
                }
            }
        }
        // Taps go through NoDoubleClickListener.onNoDoubleClick to postFunction. postFunction
        // loads the share info and opens the action sheet.
        holder.getView<View>(R.id.flSharedPost)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                postFunction(item, holder, position)
            }
        })
        holder.setText(R.id.tvReplayPost, item.commentCount.toString())
        // A zero or negative count is shown as "0".
        holder.setText(R.id.tvLikePost, if (item.likeCount > 0) "${item.likeCount}" else "0")
        holder.setImageResource(
            R.id.ivLikePost,
            if (item.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
        )
        holder.setTextColor(
            R.id.tvLikePost, ResUtil.getColor(
                if (item.isLike == 1) R.color.group_color_ff597a else R.color.group_color_97a3b4
            )
        )
        // The button stays disabled until the like callback runs. A request with isLike == 0 likes
        // the post; any other value unlikes it.
        holder.getView<View>(R.id.flLikePost)?.setOnClickListener {
            addReport(item, "like")
            it.isEnabled = false
            NetUtils.likeAndCancelPost(
                4,
                item.isLike == 0,
                item.postCommentId,
                object : LikeSuccessInter {
                    override fun likeSuccess(status: Int) {
                        it.isEnabled = true
                        // Status 1 means the post is now liked: the bean is updated in place and
                        // the icon and color are repainted. Any other status counts as unliked and
                        // lowers the count, so 5 likes become 4.
                        if (status == 1) {
                            item.isLike = 1
                            item.likeCount += 1
                            holder.setImageResource(
                                R.id.ivLikePost,
                                R.drawable.group_ic_perfect_click_txc
                            )
                            holder.setTextColor(
                                R.id.tvLikePost, ResUtil.getColor(
                                    R.color.group_color_ff597a
                                )
                            )
                        } else {
                            item.isLike = 0
                            item.likeCount -= 1
                            holder.setImageResource(
                                R.id.ivLikePost,
                                R.drawable.group_ic_perfect_txc
                            )
                            holder.setTextColor(
                                R.id.tvLikePost, ResUtil.getColor(
                                    R.color.group_color_97a3b4
                                )
                            )
                        }
                        holder.setText(
                            R.id.tvLikePost,
                            if (item.likeCount > 0) "${item.likeCount}" else "0"
                        )
                    }
                })
        }
        // The reply area is clickable only in detail mode. There a tap is reported and then posted
        // on EventBus as JavaEventPostViewClick with code 1, the row position and the bean.
        holder.getView<View>(R.id.flReplayPost)?.let {
            if (javaPostMultiParam.fromJavaPostDetail) {
                it.setOnClickListener {
                    addReport(item, "common")
                    EventBus.getDefault()
                        .post(JavaEventPostViewClick(1, position, item))
                }
            }
        }

        holder.getView<View>(R.id.itemUserAvatar)?.setOnClickListener {
            val commonUserCenterService = ARouterUtil.navigationCommonUserCenterService()
            commonUserCenterService?.startUserCenterActivity(item.userInfo?.userId ?: 0)
        }
        // Drawn after the main row so the top comment can reuse the attachment and report helpers.
        initHotLayout(holder, item, position)
        // The base spacer always shows and the detail spacer only in detail mode. The hot spacer
        // shows whenever topComments is non-empty, even when initHotLayout hides the hot block.
        holder.setVisible(R.id.spaceBottomLayout, true)
        holder.setVisible(R.id.spaceBottomLayoutDetail, javaPostMultiParam.fromJavaPostDetail)
        holder.setVisible(R.id.spaceBottomLayoutHot,
            item.topComments != null && item.topComments!!.isNotEmpty())

    }


    /**
     * Only the label and background change with the state; the text is white either way.
     */
    private fun setPostFollowStatus(postFollow: TextView, isFollow: Boolean) {
        postFollow.run {
            text = if (isFollow) "已关注" else "关注"
            setTextColor(
                ContextCompat.getColor(
                    this@JavaPostBaseMultiItem.context,
                    com.brarofen.android.R.color.base_white
                )
            )
            setBackgroundResource(
                if (isFollow)
                    R.drawable.group_bg_c1cad7_noline_round14
                else
                    R.drawable.group_bg_2dc1e2_noline_round14
            )
        }
    }

    /**
     * 关注操作
     */
    private fun followUser(uid: Int, item: JavaPostBean, position: Int) {
        // A missing userInfo makes uid 0, so the method stops here without a request.
        if (uid <= 0) {
            return
        }
        val followView = followViewRef?.get()
        val groupService =
            CommonServiceFactory.getInstance().createService(GroupService::class.java)
        // isFollow 0 sends a follow. Any other value, including 1 or a null userInfo, sends an
        // unfollow.
        val observable = if (item.userInfo?.isFollow == 0) {
            //关注
            groupService.addAttention(uid.toString())
        } else {
            // 取消关注
            groupService.cancelAttention(uid.toString())
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(hratBeatBean: ErrorMsgBean) {
                    super.onNext(hratBeatBean)
                    // On error 0 isFollow flips, 1 to 0 and anything else to 1, matching the
                    // request that was sent. The button repaints only if its TextView is still
                    // reachable.
                    if (hratBeatBean.error == 0) {
                        // 重置关注状态
                        item.userInfo?.isFollow = if (item.userInfo?.isFollow == 1) {
                            0
                        } else {
                            1
                        }
                        followView?.let { setPostFollowStatus(it, item.userInfo?.isFollow == 1) }
                    }
                }
            })
    }

    /**
     * 帖子动态三点分享删除操作
     */
    private fun postFunction(item: JavaPostBean, holder: ViewHolder, position: Int) {
        // The share tap is reported before the request starts, so it is counted even when the
        // request fails.
        addReport(item, "share")
        // Shadows the field so the delete option uses the id stored at tap time.
        val currentUid = MmkvDataUtils.getInstance().readInt("currentUid")
        val groupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java) as GroupService
        groupService.getJavaShareInfo(item.postCommentId.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    // The sheet opens only when error is 0 and data is non-null. Otherwise the
                    // server's error_msg, or a default text, is shown as a toast.
                    if (sharedInfoBean.error == 0 && sharedInfoBean.data != null) {
                        val builder: SharedPop.Builder = SharedPop.Builder(context)
                        // Cover, description, title and link come from the fetched share info, not
                        // from the bean. Collect is offered only in detail mode for postType 6,
                        // starts checked when isFavs == 1, and sends 1 to collect or 2 to
                        // uncollect. Report is always offered. Delete appears only when the
                        // author's id equals currentUid.
                        builder.setCoverImage(sharedInfoBean.data.pic)
                            .setCoverDescText(sharedInfoBean.data.content)
                            .setTitle(sharedInfoBean.data.title)
                            .setWebUrl(sharedInfoBean.data.qqurl)
                            .setIsShowBottomLayout(true)
                            .setCanCollect(
                                javaPostMultiParam.fromJavaPostDetail && item.postType == 6,
                                item.isFavs == 1
                            ) { isCollect -> //点击收藏
                                postShareCollect(
                                    item.postCommentId.toLong(),
                                    if (isCollect) 1 else 2,
                                    item
                                )
                            }
                            .setCanReport(true) { //点击举报
                                val chatRoomService =
                                    ARouterUtil.navigationChatRoomService()
                                // A null userId reports target 0, and a missing nickname falls
                                // back to a default label.
                                chatRoomService?.startReportActivity(
                                    if (item.userInfo?.userId == null) 0 else item.userInfo?.userId?.toLong()
                                        ?: 0,
                                    0,
                                    item.userInfo?.nickName ?: "帖子"
                                )
                            }
                            .setCanDelete(item.userInfo?.userId == currentUid) { //点击删除
                                // Type 0 is the only type in deletePost that posts
                                // EventSharePostDeleted on success.
                                deletePost(item.postCommentId.toLong(), 0, position)
                            }
                            .setShareListener(object : SharedPop.AdapterShareListener() {
                                override fun onSuccess(platform: SharePlatform?) {
                                    // A share that went through on any channel (QQ, QZone,
                                    // WeChat, Moments, Weibo, system share) is reported.
                                    postShareReport(item.postCommentId.toLong())
                                }
                            }


                            ).show()
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(sharedInfoBean.error_msg ?: "分享信息获取失败")
                    }
                }

                // On a network failure a generic toast is shown and no sheet opens.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 删除帖子
     */
    private fun deletePost(postId: Long, type: Int, firstCommentPosition: Int) {
        val groupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java) as GroupService
        // The list is not changed here; removal is left to subscribers of the delete event.
        groupService.shareJavaDelete(postId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(bean: ErrorMsgV2Bean) {
                    super.onNext(bean)
                    // Code 0 with type 0 posts EventSharePostDeleted carrying the post id. Any
                    // other code toasts the server message, or a text chosen by type.
                    if (bean.code == 0) {
                        if (type == 0) {
                            // 删除帖子成功
                            EventBus.getDefault().post(EventSharePostDeleted(postId))
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(bean.message ?: if (type == 0) "删除帖子失败" else "删除评论失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 查看视频
     */
    fun startAttachmentVideoMojito(attachment: Attachment, clickView: View) {
        // The viewer takes parallel cover and video lists. An empty cover is stored as an empty
        // string so both lists keep exactly one entry at index 0.
        val imageList = ArrayList<String>()
        imageList.add(if (TextUtils.isEmpty(attachment.coverUrl)) "" else attachment.coverUrl)
        val videoList = ArrayList<String>()
        videoList.add(attachment.ldFileUrl)
        val viewParams = ArrayList<ViewParams>()
        val location = IntArray(2)
        clickView.getLocationOnScreen(location)
        // The tapped view's screen rectangle gives the viewer the place its opening animation
        // starts from.
        viewParams.add(getViewParams(clickView))
        startNetVideoMojito(clickView, imageList, videoList, viewParams,  0)
    }

    fun startNetVideoMojito(
        clickView: View,
        coverUrls: ArrayList<String>,
        videoUrls: ArrayList<String>,
        viewParams: List<ViewParams>,
        position: Int
    ) {
        // position picks which pair of coverUrls and videoUrls opens first. views and viewParams
        // supply the origin rectangle, and the two loaders handle the cover and the media content.
        Mojito.start(context) {
            urls(coverUrls, videoUrls)
            setMultiContentLoader(MultiContentLoaderImpl())
            setActivityCoverLoader(TwActivityVideoCoverLoader())
            position(position)
            views(clickView)
            viewParams(viewParams)
        }
    }


    /**
     * Combines screen coordinates with the view's current size. A view at (40, 300) sized 576x361
     * gives left 40, top 300, width 576 and height 361.
     */
    private fun getViewParams(clickView: View): ViewParams {
        val location = IntArray(2)
        clickView.getLocationOnScreen(location)
        val viewParams = ViewParams()
        viewParams.left = location[0]
        viewParams.top = location[1]
        viewParams.width = clickView.width
        viewParams.height = clickView.height
        return viewParams
    }

    /**
     * 分享成功后，上报记录
     */
    internal fun postShareReport(postId: Long) {
        val groupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java) as GroupService

        // The observer overrides nothing, so results and errors are handled only by
        // CommonObserver's own behavior.
        groupService.shareJavaReport(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean?>() {

            })
    }

    /**
     * 点击收藏or取消收藏
     */
    private fun postShareCollect(postId: Long, collect: Int, item: JavaPostBean) {
        val groupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java) as GroupService
        // collect is 1 to collect and 2 to uncollect, as chosen in the share sheet.
        groupService.shareJavaCollect(postId, collect)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(bean: ErrorMsgV2Bean) {
                    super.onNext(bean)
                    // On code 0 isFavs takes the value that was sent. After uncollecting it is 2,
                    // which the sheet shows as not collected because it checks isFavs == 1.
                    if (bean.code == 0) {
                        BaseToastUtils.getInstance()
                            .showToast(bean.message ?: if (collect == 1) "收藏成功" else "取消收藏成功")
                        item.isFavs = collect
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(bean.message ?: if (collect == 1) "收藏失败" else "取消收藏失败")
                    }
                }

                // A failure leaves isFavs unchanged and toasts a message matching the attempted
                // action.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast(if (collect == 1) "收藏失败" else "取消收藏失败")
                }
            })
    }

    /**
     * 展示图片及视频
     */
    fun setPostAttachment(
        itemPostPic: ImageView,
        itemCardPostPic: View,
        itemVideoPauseIcon: View?,
        item: JavaPostBean
    ) {
        // With no attachments the card and play icon are hidden. Otherwise only the first
        // attachment is shown.
        if (item.attachments == null || item.attachments!!.isEmpty()) {
            itemCardPostPic.visibility = View.GONE
            itemVideoPauseIcon?.visibility = View.GONE
            return
        }
        val attachment = item.attachments!![0]
        // fileType 1 is an image and 2 is a video. Any other type hides the card, as an empty list
        // does.
        when (attachment.fileType) {
            1 -> {
                //图片
                setImageViewWidthAndHeight(itemPostPic, attachment, true)
                GlideTools.loadImageCenterCrop(
                    context,
                    attachment.coverUrl,
                    itemPostPic,
                    0,
                    -1
                )
                // An image opens in the viewer only when fileUrl is non-empty, with the cover as
                // thumbnail and a percent progress loader. The "view" report goes to the bean
                // passed in, which is the top comment when initHotLayout is the caller.
                itemPostPic.setOnClickListener {
                    if (!TextUtils.isEmpty(attachment.fileUrl)) {
                        val lists: MutableList<Attachment> = ArrayList()
                        lists.add(attachment)
                        Mojito.start(context) {
                            urls(attachment.coverUrl, attachment.fileUrl)
                            setActivityCoverLoader(TwActivityVideoCoverLoader())
                            views(itemPostPic)
                            setProgressLoader(PercentProgressLoader())
                        }

                        addReport(item, "view")
                    }
                }
                itemCardPostPic.visibility = View.VISIBLE
                itemVideoPauseIcon?.visibility = View.GONE
            }
            2 -> {
                //视频
                setImageViewWidthAndHeight(itemPostPic, attachment, true)
                GlideTools.loadImageCenterCrop(
                    context,
                    attachment.coverUrl,
                    itemPostPic,
                    0,
                    -1
                )
                // A video tap opens the viewer through startAttachmentVideoMojito and reports
                // "play". The pause icon is shown only for videos.
                itemPostPic.setOnClickListener {
                    startAttachmentVideoMojito(attachment, itemPostPic)
                    addReport(item, "play")
                }
                itemCardPostPic.visibility = View.VISIBLE
                itemVideoPauseIcon?.visibility = View.VISIBLE
            }
            else -> {
                itemCardPostPic.visibility = View.GONE
                itemVideoPauseIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * 按附件宽高比例设置图片控件的尺寸
     *
     * @param imageView 用于显示图片的ImageView
     * @param attachment 图片或视频附件
     * @param booReply  是否按比例缩小
     */
    fun setImageViewWidthAndHeight(
        imageView: ImageView, attachment: Attachment, booReply: Boolean
    ) {
        // The cast requires FrameLayout.LayoutParams on the image view; any other type throws
        // ClassCastException.
        val flLayoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        // Landscape: the height stays at the default and the width follows the aspect ratio,
        // capped at maxViewWidth. With a default of 603, a 1200x600 image gives 603*1200/600 =
        // 1206, capped to 960; scaled by 0.6 that is 576 wide by 361 high.
        if (attachment.width > attachment.height && attachment.height > 0) { //图片宽大于高
            // Despite its name this holds a width: the width that keeps the aspect ratio at the
            // default height.
            val generateHeight =
                ((mDefaultViewHeight * attachment.width).toFloat() / attachment.height).toInt()
            if (booReply) {
                flLayoutParams.width =
                    (min(generateHeight.toDouble(), maxViewWidth.toDouble()) * replayImageFloat).toInt()
                flLayoutParams.height = (mDefaultViewHeight * replayImageFloat).toInt()
            } else {
                flLayoutParams.width =
                    min(generateHeight.toDouble(), maxViewWidth.toDouble()).toInt()
                flLayoutParams.height = mDefaultViewHeight
            }
        } else if (attachment.height > attachment.width && attachment.width > 0) { //图片高大于宽
            val generateWidth =
                ((mDefaultViewWidth * attachment.height).toFloat() / attachment.width).toInt()
            if (booReply) {
                flLayoutParams.width = (mDefaultViewWidth * replayImageFloat).toInt()
                flLayoutParams.height =
                    (min(generateWidth.toDouble(), maxViewHeight.toDouble()) * replayImageFloat).toInt()
            } else {
                flLayoutParams.width = mDefaultViewWidth
                flLayoutParams.height =
                    min(generateWidth.toDouble(), maxViewHeight.toDouble()).toInt()
            }
        } else {
            // Square images, and any with a zero or negative side, get the default box: 603x603 in
            // the example, or 361x361 when scaled.
            if (booReply) {
                flLayoutParams.width = (mDefaultViewWidth * replayImageFloat).toInt()
                flLayoutParams.height = (mDefaultViewHeight * replayImageFloat).toInt()
            } else {
                flLayoutParams.width = mDefaultViewWidth
                flLayoutParams.height = mDefaultViewHeight
            }
        }
        // Reassigning layoutParams makes the view request a new layout at the new size.
        imageView.layoutParams = flLayoutParams
    }

    /**
     * 处理热评区域逻辑
     */
    fun initHotLayout(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // The hot block is hidden in detail mode, when hideHotComment is set, or when there are no
        // top comments. Otherwise only the first top comment is drawn.
        val hasHotReplay = !(item.topComments == null || item.topComments!!.isEmpty())
        if (javaPostMultiParam.fromJavaPostDetail || javaPostMultiParam.hideHotComment || !hasHotReplay) {
            holder.setVisible(R.id.viewPostListHotReplay, false)
        } else {
            val hotReplay = item.topComments?.get(0)
            if (hotReplay != null) {
                GlideTools.loadImageCenterCrop(
                    context,
                    hotReplay.userInfo?.headImg,
                    holder.getView(R.id.hotReplayUserAvatar),
                    1,
                    -1
                )
                holder.setText(R.id.hotReplayUserName, hotReplay.userInfo?.nickName)
                holder.setText(R.id.hotReplayLikeNum, "${hotReplay.likeCount}")
                holder.setImageResource(
                    R.id.hotReplayLikeIcon,
                    if (hotReplay.isLike == 1)
                        R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
                )
                holder.setText(R.id.hotReplayText, hotReplay.postContent)
                holder.setVisible(
                    R.id.hotReplayText,
                    !(hotReplay.postContent == null || hotReplay.postContent?.isEmpty() == true)
                )
                holder.setText(R.id.hotReplayMore, "查看全部${item.commentCount}条评论")
                holder.setVisible(R.id.viewPostListHotReplay, true)
                // Sends 1 to like when the comment's isLike is 0, otherwise 0. The callback
                // updates the comment bean and repaints the icon and count. Unlike the main like
                // button, the layout stays enabled while the request runs.
                holder.getView<View>(R.id.hotReplayLikeLayout)?.setOnClickListener {
                    // The listener is created on each tap and handed to NetUtils.likePost through
                    // get().
                    val weakLikeSuccessInter = WeakReference(object : LikeSuccessInter {
                        override fun likeSuccess(status: Int) {
                            if (status == 1) {
                                hotReplay.isLike = 1
                                hotReplay.likeCount += 1
                                holder.setImageResource(
                                    R.id.hotReplayLikeIcon,
                                    R.drawable.group_ic_perfect_click_txc
                                )
                            } else {
                                hotReplay.isLike = 0
                                hotReplay.likeCount -= 1
                                holder.setImageResource(
                                    R.id.hotReplayLikeIcon,
                                    R.drawable.group_ic_perfect_txc
                                )
                            }
                            holder.setText(R.id.hotReplayLikeNum, "${hotReplay.likeCount}")
                        }
                    })
                    NetUtils.likePost(
                        3,
                        if (hotReplay.isLike == 0) 1 else 0,
                        hotReplay.postCommentId,
                        weakLikeSuccessInter.get()
                    )
                    // Reported as "unlike" on every tap, against the parent post, whichever way
                    // the request goes.
                    addReport(item, "unlike")
                }
                // The top comment's media is drawn with the hot-row views through the same path as
                // the main post.
                setPostAttachment(
                    holder.getView(R.id.itemPicHot), holder.getView(R.id.itemCardHot),
                    holder.getView(R.id.itemVideoIconHot), hotReplay
                )
            }
        }
    }

    /**
     * Builds one event map per action: the action name, the author id, the post id and type "0". A
     * missing userInfo gives the string "null" as author id through the string template. Any
     * exception is caught and printed, so reporting cannot break a click handler, and subclasses
     * may override this method.
     */
    open fun addReport(postBean: JavaPostBean, action: String) {
        try {
            val actionbean = HashMap<String, String>()
            actionbean["action"] = action
            actionbean["media_user_id"] = "${postBean.userInfo?.userId}"
            actionbean["media_id"] = "${postBean.postCommentId}"
            actionbean["type"] = "0"
            ReportEvenUtils.reportEven(actionbean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
