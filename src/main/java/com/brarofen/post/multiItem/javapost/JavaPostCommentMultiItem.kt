/*
 * Renders a top-level comment row in a post's comment list, along with its nested list of loaded
 * replies, and handles the row's clicks. convert binds the author, text, optional image, like
 * state and reply section, and builds a fresh inner adapter for the replies on every bind. Loading
 * more replies goes through clickSecondReplayButton, which merges the new page into the comment
 * bean and asks the outer adapter to rebind this row. likePost sends a toggle request and, on
 * success, flips the bean's like flag and count in place and repaints that row's views directly.
 * addReport sends an analytics event for each tracked click, and exceptions it throws are caught.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.JavaLikePostBean
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader
import com.brarofen.post.bean.JavaEventPostCommentViewClick
import com.brarofen.post.bean.JavaLikePostCommentParams
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaPostCommentListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.impl.DefaultPercentProgress
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.loader.InstanceLoader

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * mPostId is passed on to likePost, and rootSubjectType is sent with every reply-page request.
 * Both are fixed for the delegate's lifetime, so one instance serves a single post.
 */
class JavaPostCommentMultiItem(val context: Context, val mPostId: Int, val rootSubjectType: Int) :
    ItemViewDelegate<JavaPostCommentBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_comment
    }

    /**
     * This delegate claims only beans whose commentType is 0. Rows of any other type must be
     * matched by another delegate registered on the same adapter.
     */
    override fun isForViewType(item: JavaPostCommentBean, position: Int): Boolean {
        return item.commentType == 0
    }

    /**
     * Every view is reset on each bind, because the holder may be recycled from another comment.
     * The reply-section and picture branches below set visibility in both directions for the same
     * reason.
     */
    override fun convert(holder: ViewHolder, item: JavaPostCommentBean, position: Int) {
        GlideTools.loadImageCenterCrop(
            context,
            item?.userInfo?.headImg,
            holder.getView(R.id.itemUserAvatar),
            1,
            -1
        )
        holder.setText(R.id.itemUserName, item?.userInfo?.nickName)
        holder.setImageDrawable(
            R.id.ivItemUserSex,
            ResUtil.getDrawable(if (item.userInfo?.sex == 1) R.drawable.group_user_boy_white else R.drawable.group_user_girl_white)
        )
        // A null age becomes an empty string rather than the text "null".
        holder.setText(R.id.tvItemUserAge, "${item.userInfo?.age ?: ""}")
        holder.setBackgroundRes(
            R.id.ll_sex,
            if (item.userInfo?.sex == 1) R.drawable.group_bg_27b5fe_noline_round8 else R.drawable.group_bg_ff94ab_noline_round8
        )
        holder.setText(R.id.itemPostTime, item.showTime)
        holder.setText(R.id.itemPostDesc, item.content)
        // The description is hidden when the content is null or empty, so an image-only comment
        // takes no blank text line.
        holder.setVisible(
            R.id.itemPostDesc,
            !(item.content == null || item.content?.isEmpty() == true)
        )
        // The picture card is shown only when the first attachment has fileType 1. Any later
        // attachments are never displayed.
        holder.setVisible(
            R.id.itemCardPostPic,
            !(item.attachmentInfoList == null || item.attachmentInfoList?.isEmpty() == true) && item.attachmentInfoList[0].fileType == 1
        )
        if (item.attachmentInfoList != null && !item.attachmentInfoList?.isEmpty()!!) {

            if (item.attachmentInfoList[0].fileType == 1) {
                val attachment = item.attachmentInfoList[0]
                // The remote url is preferred, and the local path is the fallback when the url is
                // empty. This lets a comment show its image before the upload has produced a url.
                val fileUrl: String =
                    if (!TextUtils.isEmpty(attachment.url)) attachment.url else attachment.localPath
                GlideTools.loadImageFitXy(context, fileUrl, holder.getView(R.id.itemPostPic))

                val bean = attachment
                // bigR is the height divided by the width. A width of 0 is replaced by 1 to avoid
                // dividing by zero, so bigR then equals the raw height. For example, 1080x1920
                // gives about 1.78, which is the portrait case.
                val bigR: Float = bean.height.toFloat() / (if (bean.width == 0f) 1f else bean.width)
                val imageView: View = holder.getView(R.id.itemPostPic)
                val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
                // The image box is sized from the picture's ratio before it loads. This keeps the
                // row height stable while Glide fetches the image.
                layoutParams.ratioWidthHeight(bigR)
                imageView.layoutParams = layoutParams

                // A tap opens the Mojito viewer with the same address as both cover and full
                // image. The tapped card is passed as the source view for the opening transition.
                holder.setOnClickListener(R.id.itemCardPostPic) {
                    val arrayList = ArrayList<Attachment>()
                    val queryStory = Attachment()
                    queryStory.fileType = 1
                    queryStory.fileUrl = fileUrl

                    queryStory.coverUrl = fileUrl

                    arrayList.add(queryStory)

                    Mojito.start(context) { val mojitoOptions = this
                        mojitoOptions
                            .urls(queryStory.coverUrl, queryStory.fileUrl)
                            .setActivityCoverLoader(TwActivityVideoCoverLoader())
                            .views(holder.getView(R.id.itemCardPostPic))
                            .setProgressLoader(object : InstanceLoader<IProgress> {
                                override fun providerInstance(): IProgress {
                                    return DefaultPercentProgress()
                                }
                            })

                    }
                    addReport(item, "postPic")
                }
            }
        }

        // Positive counts are shown as numbers. Zero and any negative value are both shown as "0".
        holder.setText(R.id.tvLikePost, if (item.likeCount > 0) "${item?.likeCount}" else "0")
        holder.setTextColor(
            R.id.tvLikePost,
            ResUtil.getColor(if (item.isLike == 1) R.color.group_color_ff597a else R.color.group_color_5e6671)
        )
        holder.setImageResource(
            R.id.ivLikePost,
            if (item.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
        )

        // Tapping the comment body does not open anything here. It posts an event with kind 2, the
        // row position and the bean, and an EventBus subscriber elsewhere decides what happens.
        holder.setOnClickListener(R.id.itemReplyLevelOne) { view ->
            //二级回复进度页
            EventBus.getDefault().post(JavaEventPostCommentViewClick(2, position, item))
            addReport(item, "common")
        }
        // There are three states for the reply area. With no replies, both the list and the expand
        // row are hidden. When some replies are loaded, only the list is shown. When the count is
        // positive but nothing is loaded, only the expand row is shown.
        if (item.subCommentCount <= 0) {
            holder.setVisible(R.id.rvItemSecondReplyList, false)
            holder.setVisible(R.id.llItemFirstReplay, false)
        } else {
            if (item.subCommentInfoList != null && !item.subCommentInfoList.isEmpty()) {
                holder.setVisible(R.id.rvItemSecondReplyList, true)
                holder.setVisible(R.id.llItemFirstReplay, false)
            } else {
                // The label reads "expand N replies" using the server's total count. For example,
                // a subCommentCount of 7 shows that 7 replies are available.
                holder.setText(R.id.tvItemFirstReplay, "展开" + item.subCommentCount + "条回复")
                holder.setVisible(R.id.llItemFirstReplay, true)
                holder.setVisible(R.id.rvItemSecondReplyList, false)
            }
        }
        //点赞布局监听
        holder.setOnClickListener(R.id.flLikePost,object :NoDoubleClickListener(){
            override fun onNoDoubleClick(p0: View?) {
                val javaLikePostCommentParams = JavaLikePostCommentParams()
                javaLikePostCommentParams.item = item
                javaLikePostCommentParams.itemPosition = position
                // postType 2 marks a top-level like. likePost uses it to read and update the bean
                // itself rather than one of its replies.
                javaLikePostCommentParams.postType = 2
                javaLikePostCommentParams.postId = item.commentId
                likePost(mPostId, javaLikePostCommentParams, holder)
            }
        })
        //二级回复展开查看按钮
        holder.setOnClickListener(R.id.llItemFirstReplay){
            addReport(item, "commonMore")
            // The first request for a comment with more than 10 replies asks for 5. Every other
            // request asks for 10. For example, with 25 replies the first tap loads 5, and later
            // taps load 10 each.
            val i = if (item.subPage == 1&&item.subCommentCount>10) { 5
            } else { 10 }
            // The current page, the comment id and the last reply id seen are sent as the cursor.
            // The outer holder is passed so that the response can rebind this whole row.
            clickSecondReplayButton(
                item.subPage, item.commentId, item.subLastId, item, position,i,
                holder
            )
        }
        //头像、昵称跳转
        holder.setOnClickListener(R.id.itemUserAvatar) {
            // A null user or id counts as 0, and a zero id does nothing. The same check guards the
            // nickname tap below.
            if ((item?.userInfo?.userId ?: 0) != 0) {
                var userCenterService =
                    ARouterUtil.navigationCommonUserCenterService()

                userCenterService?.startUserCenterActivity(item?.userInfo?.userId!!)
            }

        }
        holder.setOnClickListener(R.id.itemUserName) {
            if ((item?.userInfo?.userId ?: 0) != 0) {

                var userCenterService =
                    ARouterUtil.navigationCommonUserCenterService()

                userCenterService?.startUserCenterActivity(item?.userInfo?.userId!!)
            }
        }
        // The nested list is built only when replies are loaded. A new CommonAdapter is created on
        // each bind, so every rebind after more replies arrive shows the merged list.
        if (item.subCommentInfoList != null && !item.subCommentInfoList.isEmpty()) {
            val rvRefresh = holder.getView(R.id.rvItemSecondReplyList) as RecyclerView
            val adapter =
                object : CommonAdapter<JavaPostCommentBean>(
                    context, R.layout.item_java_post_comment_second, item.subCommentInfoList
                ) {
                    // Binds one reply row. It mirrors the parent's binding but uses the reply's
                    // own fields, so a change to one side usually needs the same change on the
                    // other.
                    override fun convert(
                        secondHolder: ViewHolder,
                        secondItem: JavaPostCommentBean,
                        secondPosition: Int
                    ) {
                        GlideTools.loadImageCenterCrop(
                            context,
                            secondItem?.userInfo?.headImg,
                            secondHolder.getView(R.id.itemUserAvatar),
                            1,
                            -1
                        )
                        secondHolder.setText(R.id.itemUserName, secondItem?.userInfo?.nickName)

                        // A positive replyUserId means the reply answers another user, and the "@
                        // " label is shown. Otherwise the label is hidden so that a recycled row
                        // does not keep an old target.
                        if (secondItem?.replyUserId!! > 0) {
                            secondHolder?.setVisible(R.id.itemReplyUserName, true)
                            secondHolder.setText(
                                R.id.itemReplyUserName,
                                "@ " + (secondItem?.replyUserName ?: "" + secondItem?.replyUserId)
                            )
                        } else {
                            secondHolder?.setVisible(R.id.itemReplyUserName, false)
                        }

                        secondHolder.setText(R.id.itemPostTime, secondItem?.showTime)
                        secondHolder.setText(R.id.itemPostDesc, secondItem?.content)
                        secondHolder.setVisible(
                            R.id.itemPostDesc,
                            !(secondItem?.content == null || secondItem?.content?.isEmpty() == true)
                        )
                        secondHolder.setText(
                            R.id.tvLikePost,
                            if ((secondItem?.likeCount ?: 0) > 0) "${secondItem?.likeCount}" else "0"
                        )
                        secondHolder.setTextColor(
                            R.id.tvLikePost,
                            ResUtil.getColor(if (secondItem?.isLike == 1) R.color.group_color_ff597a else R.color.group_color_5e6671)
                        )

                        secondHolder.setVisible(
                            R.id.itemCardPostPic,
                            !(secondItem.attachmentInfoList == null || secondItem.attachmentInfoList?.isEmpty() == true) && secondItem.attachmentInfoList[0].fileType == 1
                        )
                        if (secondItem.attachmentInfoList != null && !secondItem.attachmentInfoList?.isEmpty()!!) {

                            if (secondItem.attachmentInfoList[0].fileType == 1) {
                                val attachment = secondItem.attachmentInfoList[0]
                                val fileUrl: String =
                                    if (!TextUtils.isEmpty(attachment.url)) attachment.url else attachment.localPath
                                GlideTools.loadImageFitXy(
                                    context,
                                    fileUrl,
                                    secondHolder.getView(R.id.itemPostPic)
                                )

                                val bean = attachment
                                // This uses the same height-to-width rule as the parent picture,
                                // so reply images fall into the same three box sizes.
                                val bigR: Float =
                                    bean.height.toFloat() / (if (bean.width == 0f) 1f else bean.width)
                                val imageView: View = secondHolder.getView(R.id.itemPostPic)
                                val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
                                layoutParams.ratioWidthHeight(bigR)
                                imageView.layoutParams = layoutParams

                                // Opens the reply's image in the viewer. The analytics event uses
                                // the parent comment's fields with the action "subpostPic".
                                secondHolder.setOnClickListener(R.id.itemCardPostPic) {
                                    val arrayList = ArrayList<Attachment>()
                                    val queryStory = Attachment()
                                    queryStory.fileType = 1
                                    queryStory.fileUrl = fileUrl

                                    queryStory.coverUrl = fileUrl

                                    arrayList.add(queryStory)

                                    Mojito.start(context) { val mojitoOptions = this
                                        mojitoOptions
                                            .urls(queryStory.coverUrl, queryStory.fileUrl)
                                            .setActivityCoverLoader(TwActivityVideoCoverLoader())
                                            .views(secondHolder.getView(R.id.itemCardPostPic))
                                            .setProgressLoader(object : InstanceLoader<IProgress> {
                                                override fun providerInstance(): IProgress {
                                                    return DefaultPercentProgress()
                                                }
                                            })

                                    }
                                    addReport(item, "subpostPic")
                                }
                            }
                        }
                        secondHolder.setImageResource(
                            R.id.ivLikePost,
                            if (secondItem?.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
                        )
                        // The "more" row appears only under the last loaded reply, and only while
                        // fewer replies are loaded than the server total. For example, with 3 of 8
                        // loaded it shows on index 2, and with 8 of 8 it is hidden.
                        secondHolder.setVisible(
                            R.id.llItemSecondReplay, secondPosition == item.subCommentInfoList.size - 1&&item.subCommentInfoList.size<item.subCommentCount)
                        // This runs the same paging call as the parent's expand row, using the
                        // parent's page, cursor, position and holder, so the response rebinds the
                        // whole parent row.
                        secondHolder.setOnClickListener(R.id.llItemSecondReplay) {
                            addReport(item, "commonMore")
                            val i = if (item.subPage == 1 && item.subCommentCount>10) { 5 }else{ 10}
                            clickSecondReplayButton(
                                item.subPage, item.commentId, item.subLastId, item, position,i,
                                holder
                            )
                        }

                        // This event uses kind 3 and carries the parent's position and bean plus
                        // the tapped reply's id and index, so a subscriber can tell which reply
                        // was tapped.
                        secondHolder.setOnClickListener(R.id.itemReplyLevelOne) { view ->
                            //二级回复进度页
                            EventBus.getDefault().post(
                                JavaEventPostCommentViewClick(
                                    3,
                                    position,
                                    item,
                                    secondItem!!.commentId,
                                    secondPosition
                                )
                            )
                            addReport(item, "common")
                        }
                        //点赞布局监听
                        secondHolder.setOnClickListener(R.id.flLikePost,object :NoDoubleClickListener(){
                            override fun onNoDoubleClick(p0: View?) {
                                val javaLikePostCommentParams = JavaLikePostCommentParams()
                                javaLikePostCommentParams.item = item
                                javaLikePostCommentParams.itemPosition = position
                                // postType 3 with secondPosition tells likePost to toggle the
                                // reply at that index. Passing secondHolder means the success path
                                // repaints the reply row, not the parent.
                                javaLikePostCommentParams.postType = 3
                                javaLikePostCommentParams.postId = secondItem.commentId
                                javaLikePostCommentParams.secondPosition = secondPosition
                                likePost(mPostId, javaLikePostCommentParams, secondHolder)
                            }
                        })
                        //头像、昵称跳转
                        secondHolder.setOnClickListener(R.id.itemReplyUserName) {
                            // The reply target's profile opens only for a positive id. A null id
                            // would fall back to 0 at the navigation call.
                            if (secondItem?.replyUserId!! > 0) {
                                var userCenterService =
                                    ARouterUtil.navigationCommonUserCenterService()

                                userCenterService?.startUserCenterActivity(secondItem?.replyUserId ?: 0)
                            }
                        }
                        secondHolder.setOnClickListener(R.id.itemUserAvatar) {
                            if ((secondItem?.userInfo?.userId ?: 0) != 0) {
                                var userCenterService =
                                    ARouterUtil.navigationCommonUserCenterService()

                                userCenterService?.startUserCenterActivity(secondItem?.userInfo?.userId!!)
                            }

                        }
                        secondHolder.setOnClickListener(R.id.itemUserName) {
                            if ((secondItem?.userInfo?.userId ?: 0) != 0) {
                                var userCenterService =
                                    ARouterUtil.navigationCommonUserCenterService()

                                userCenterService?.startUserCenterActivity(secondItem?.userInfo?.userId!!)
                            }
                        }
                    }
                }
            // Each bind gives the nested list a fresh vertical layout manager and a default
            // animator before the adapter is attached.
            rvRefresh.setLayoutManager(LinearLayoutManager(context))
            rvRefresh.setItemAnimator(DefaultItemAnimator())
            // Nested scrolling is turned off so the reply list scrolls with the outer list instead
            // of on its own.
            rvRefresh.isNestedScrollingEnabled = false
            rvRefresh.setAdapter(adapter)
        }


    }

    /**
     * Maps a height-to-width ratio onto one of three fixed boxes. A ratio above 1 (portrait) gets
     * 100x133.5dp, exactly 1 gets 100x100dp, and anything below 1 gets 200x112.5dp. For example,
     * 0.75 falls into the wide box.
     */
    private fun ViewGroup.LayoutParams.ratioWidthHeight(bigR: Float) {
        when {
            bigR > 1 -> { //大于1 宽减小 高增大 1:1.335
                this.width = DimensionUtil.dp2px(100f)
                this.height = DimensionUtil.dp2px(133.5f)
            }
            // An exact float equality is used here, so only ratios that compute to exactly 1 get
            // the square box. A value like 0.999 goes to the wide box.
            bigR == 1f -> {//等于1
                this.width = DimensionUtil.dp2px(100f)
                this.height = DimensionUtil.dp2px(100f)
            }
            else -> { //小于1 宽增大 高减小 1:0.5625
                this.width = DimensionUtil.dp2px(200f)
                this.height = DimensionUtil.dp2px(112.5f)
            }
        }
    }

    /**
     * Fetches one page of replies for a comment and merges it into the bean. postId is the comment
     * id and clientPostIds is the bean's subLastId cursor. The request runs on the IO scheduler,
     * and the result is handled on the main thread.
     */
    private fun clickSecondReplayButton(
        page: Int,
        postId: String,
        clientPostIds: String,
        item: JavaPostCommentBean,
        position: Int,
        pageSize:Int,
        holder: ViewHolder
    ) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getJavaPostSecondCommentList(
                pageSize,
                page,
                postId,
                3,
                rootSubjectType,
                clientPostIds
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaPostCommentListBean>() {
                override fun onNext(javaPostReplyListBean: JavaPostCommentListBean) {
                    // A response code other than 0 shows the server's message and leaves the bean
                    // untouched, so the page and cursor stay ready for a retry.
                    if (javaPostReplyListBean?.code != 0) {
                        BaseToastUtils.getInstance().showToast(javaPostReplyListBean?.message)
                        return
                    }
                    if (javaPostReplyListBean.data != null && javaPostReplyListBean.data?.list != null && !javaPostReplyListBean.data!!.list.isEmpty()) {
                        val listBeans: MutableList<JavaPostCommentBean>? = item.subCommentInfoList
                        // A missing or empty list is replaced with a new ArrayList so that the
                        // merge below can append to it.
                        if (listBeans == null || listBeans.isEmpty()) {
                            item.subCommentInfoList = ArrayList()
                        }

                        val subCommentInfoList = item.subCommentInfoList

                        // When replies are already loaded, only those whose commentId is not
                        // present yet are appended. This keeps overlapping pages from showing a
                        // reply twice. For example, loaded ids {a,b} plus a page {b,c} leaves a,
                        // b, c.
                        if (item.subCommentInfoList.size > 0) {

                            val subCommentInfoList1 = item.subCommentInfoList.map { it.commentId }.toSet()
                            for (subCommentBean in javaPostReplyListBean.data?.list ?: emptyList()) {
                                if (!subCommentInfoList1.contains(
                                        subCommentBean.commentId
                                    )
                                ) { //只添加本地集合中没有相同commentId的数据
                                    subCommentInfoList.add(subCommentBean)
                                }
                            }
                        } else {
                            subCommentInfoList.addAll(javaPostReplyListBean.data!!.list)
                        }

                        item.subCommentInfoList = subCommentInfoList
                        // The page number advances and the cursor moves to the server's lastId, or
                        // to an empty string when that is null. The next tap then asks for the
                        // following page.
                        item.subPage = item.subPage + 1
                        item?.subLastId = javaPostReplyListBean.data?.lastId?:""
                        // The outer adapter rebinds this position, and convert then builds a new
                        // reply adapter over the merged list. If the holder is no longer bound,
                        // the null-safe calls skip the refresh.
                        holder?.bindingAdapter?.notifyItemChanged(position)

                    } else {
                        // An empty or missing list shows a "no more data" toast, and the page and
                        // cursor stay unchanged.
                        BaseToastUtils.getInstance().showToast("暂无更多数据")
                        return
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network failure shows a "network error" toast and leaves the bean
                    // unchanged.
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }
    /**
     * Sends a like or unlike for a comment or one of its replies. On success it updates the bean's
     * count and flag and the given holder's views, without notifying the adapter.
     */
    fun likePost(
        mPostID: Int,
        javaLikePostParams: JavaLikePostCommentParams,
        holder: ViewHolder
    ) {
        val postId = javaLikePostParams.postId
        val postType = javaLikePostParams.postType
        val firstPosition = javaLikePostParams.itemPosition
        val item = javaLikePostParams.item
        val secondPosition = javaLikePostParams.secondPosition
        // The attitude is the opposite of the current state: 0 (unlike) when the target is liked,
        // and 1 otherwise. For a reply whose index is out of range, the default is 1.
        val attitude = if (javaLikePostParams.postType == 3) {
            if (item.subCommentInfoList.size > secondPosition!! && item.subCommentInfoList[secondPosition].isLike == 1
            ) {
                0
            } else {
                1
            }
        } else {
            if (item?.isLike == 1) {
                0
            } else {
                1
            }
        }
        addReport(item, if (item.isLike == 1) "unlike" else "like")
    // The request carries only the target comment id and the attitude, and its response is handled
    // on the main thread.
    CommonServiceFactory
    .getInstance()
    .createCommonService(GroupService::class.java)
    .postCommentLikeWithJava(postId, attitude)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(object : CommonObserver<JavaLikePostBean>() {
        override fun onNext(javaLikePostBean: JavaLikePostBean) {
            super.onNext(javaLikePostBean)
            // Only code 0 changes local state. The count is adjusted before the flag is flipped,
            // because both read the old flag. For example, isLike 0 with a count of 4 becomes a
            // count of 5 and isLike 1.
            if (javaLikePostBean?.code == 0) {
                if (postType == 3) {
                    val subCommentInfoList: MutableList<JavaPostCommentBean>? = item?.subCommentInfoList
                    // The range check guards against the reply list shrinking between the tap and
                    // the response. In that case the state is not updated and no view changes.
                    if (subCommentInfoList != null && subCommentInfoList.size > secondPosition!!) {
                        subCommentInfoList[secondPosition].likeCount = if (subCommentInfoList[secondPosition].isLike == 0) subCommentInfoList[secondPosition].likeCount + 1 else subCommentInfoList[secondPosition].likeCount - 1
                        subCommentInfoList[secondPosition].isLike = if (subCommentInfoList[secondPosition].isLike == 0) 1 else 0
                        holder.setText(
                            R.id.tvLikePost, if (subCommentInfoList[secondPosition].likeCount > 0) "${subCommentInfoList[secondPosition].likeCount}" else "0"
                        )
                        holder.setTextColor(
                            R.id.tvLikePost, ResUtil.getColor(
                                if (subCommentInfoList[secondPosition].isLike == 1
                                ) R.color.group_color_ff597a else R.color.group_color_5e6671
                            )
                        )
                        holder.setImageResource(
                            R.id.ivLikePost, if (subCommentInfoList[secondPosition].isLike == 1
                            ) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
                        )
                    }
                } else {
                    item.likeCount = if (item.isLike == 0) item.likeCount + 1 else item.likeCount - 1
                    item.isLike = if (item.isLike == 0) 1 else 0
                    holder.setText(R.id.tvLikePost, if (item.likeCount > 0) "${item.likeCount}" else "0")
                    holder.setTextColor(
                        R.id.tvLikePost, ResUtil.getColor(
                            if (item.isLike == 1
                            ) R.color.group_color_ff597a else R.color.group_color_5e6671
                        )
                    )
                    // A new top-level like swaps in the animated icon. The loop count is set in a
                    // posted runnable, once the drawable set just above is on the view, so the
                    // animation plays one cycle. A drawable that is not a GifDrawable is left as
                    // is.
                    if (item.isLike == 1) {

                        val imageView: GifImageView = holder.getView(R.id.ivLikePost) as GifImageView
                        imageView.setImageResource(R.drawable.group_txc_perfect_anim)
                        imageView.post { //设置gif播放次数
                            val gifDrawable: GifDrawable? =
                                if (imageView.drawable is GifDrawable) imageView.drawable as GifDrawable else null
                            //获取drawable后设置循环次数
                            gifDrawable?.setLoopCount(1)
                        }

                    } else {
                        // Unliking a top-level comment shows the static icon. Inside this branch
                        // isLike is already 0, so the unliked drawable is always chosen.
                        holder.setImageResource(
                            R.id.ivLikePost, if (item.isLike == 1
                            ) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
                        )
                    }
                }
            } else {
                // When the server gives no message, a generic "like failed" toast is shown
                // instead.
                BaseToastUtils.getInstance()
                    .showToast(if (javaLikePostBean?.message == null) "点赞失败" else javaLikePostBean.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            BaseToastUtils.getInstance().showToast("网络异常")
        }
    })
}
    /**
     * Builds the report map with the action, the author id, the comment id and a type of "0".
     * Nullable values are rendered through string templates, so a missing id is sent as the text
     * "null".
     */
    fun addReport(item: JavaPostCommentBean, action: String) {
        // Any exception from building or sending the report is caught and printed, so a reporting
        // failure never interrupts the click that triggered it.
        try {
            val reportParme: MutableMap<String, String?> =HashMap()
            reportParme.put("action", action)
            reportParme.put("media_user_id", "${item?.userInfo?.userId}")
            reportParme.put("media_id", "${item?.commentId}")
            reportParme.put("type", "0")
            ReportEvenUtils.reportEven(reportParme)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
