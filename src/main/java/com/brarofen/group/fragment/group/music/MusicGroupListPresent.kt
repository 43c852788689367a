/*
 * Presenter for a list of music video posts: it fetches pages of posts from GroupService, binds
 * each post into a list ViewHolder (poster header, review status, chat room link, like, share, IM
 * and more buttons, and a video player), and sends like, follow, share, delete and pin requests.
 * Every request is built from CommonServiceFactory, runs on the io scheduler and delivers its
 * result on the main thread. mListData is the shared list state: the like, delete and pin handlers
 * index it by the adapter position captured at bind or click time, so it must stay aligned with
 * the adapter. The player box size is computed once in init from the screen width.
 */
package com.brarofen.group.fragment.group.music

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.present.BaseMvpPresenter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.im.IMService
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.bean.NewsInfoBean
import com.brarofen.group.bean.NewsInfoListBean
import com.brarofen.group.popup.BasePostDeleteOrSetTopPop
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.activity.PostShareReportObserver
import com.brarofen.group.utils.LocationUtils
import com.brarofen.group.utils.video.StandardVideoControllerMusic
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.min

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifImageView

class MusicGroupListPresent(context: Context) :
    BaseMvpPresenter<MusicGroupListContract.View>(context), MusicGroupListContract.Present,
    FullScreenInter {
    /**
     * Sent unchanged with every page request; nothing in this class assigns it after its initial
     * 0.
     */
    var maxPostId = 0L
    /**
     * Width of the player box in pixels, fixed in init; it is also the upper bound for portrait
     * video widths in convert.
     */
    private var videoViewWidth: Int = 0
    /**
     * Height of the player box and of every card, always 9/16 of videoViewWidth.
     */
    private var videoViewHeight: Int = 0
    /**
     * Rows shown by the list. Positions passed to postLike, delatePostId and setPostTop are used
     * directly as indices here, so reordering or removing rows must be mirrored by the adapter.
     */
    var mListData = ArrayList<NewsInfoBean>()
        get() = field

    init {
        // Example: a 1080 px wide screen where dp2px(30f) gives 90 yields a width of 990 and a
        // height of (9 * 990) / 16 = 556.875, truncated to 556.
        videoViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)
        videoViewHeight = ((9f * videoViewWidth) / 16f).toInt()
    }


    override fun initView(view: View) {

    }

    /**
     * Requests one page of music posts, sending the last known location (0.0 for both coordinates
     * when none) and maxPostId.
     */
    override fun getNewsListData(pager: Int, useId: Int, source: Int) {
        val location = LocationUtils.getInstance().location
        val apiService =
            CommonServiceFactory.getInstance()
                .createCommonService(GroupService::class.java)
        var observable: Observable<NewsInfoListBean>? = null
        // Sources 1, 2 and 3 send useId as well; any other source calls the overload without a
        // user id.
        if (source == 1 || source == 2 || source == 3) {
            observable = apiService.getMusicPostList(
                "json",
                pager,
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0,
                maxPostId,
                useId
            )
        } else {
            observable =
                apiService.getMusicPostList(
                    "json",
                    pager,
                    location?.latitude ?: 0.0,
                    location?.longitude ?: 0.0,
                    maxPostId
                )
        }
        // The page number goes to NewsListObserver along with this presenter, so handling of the
        // response depends on which page it was.
        observable
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                NewsListObserver(
                    pager,
                    this
                )
            )

    }

    /**
     * Binds one row: the shared parts first, then the card height, then the video player if the
     * post has at least one attachment.
     */
    override fun convert(
        holder: ViewHolder?,
        dataBean: NewsInfoBean?,
        position: Int,
        source: Int,
        fragmentActivity: Activity
    ) {
        dealCommonView(holder, dataBean, position, source, fragmentActivity)

        //设置CardView高度
        if (holder != null) {
            // The card always gets the 16:9 box height, whatever the shape of the video.
            val cdCardview: CardView = holder.getView(R.id.cd_cardview)
            val params = cdCardview.layoutParams as LinearLayout.LayoutParams
            params.height = videoViewHeight
            cdCardview.layoutParams = params
        }

        // Only the first attachment is used. A null or empty attachment list yields null, and the
        // player part of the row is then left as it was.
        val videoData: Attachment? = if (dataBean?.attachments != null
            && dataBean.attachments.size > 0
        ) {
            dataBean.attachments[0]
        } else {
            null
        }
        if (videoData != null) {
            if (holder != null) {
                val ijkVideo = holder.getView<IjkVideoView>(R.id.ijkv_post_list)
                // A non-empty String tag is only set by this method, so it marks a view that was
                // configured on an earlier bind. Playback is stopped and the old config,
                // controller and listener are detached before the new ones are attached.
                val tag = ijkVideo.tag
                if (tag != null && tag is String) {
                    val tagStr: String = tag
                    if (!TextUtils.isEmpty(tagStr)) {
                        if (ijkVideo.isPlaying) {
                            ijkVideo.stopPlayback()
                        }
                        ijkVideo.setPlayerConfig(null)
                        ijkVideo.setVideoController(null)
                        ijkVideo.setVideoListener(null)
                    }
                }

                val layoutParams = ijkVideo.layoutParams as FrameLayout.LayoutParams
                // Portrait video fills the box height and scales its width. Example: 720 x 1280
                // with a box of 990 x 556 gives (720 * 556) / 1280 = 312.75, truncated to 312, and
                // min(990, 312) = 312. Landscape, square or zero-width video fills the whole box.
                // The width > 0 check ensures that height is positive before it is used as a
                // divisor.
                if (videoData.height > videoData.width && videoData.width > 0) {
                    layoutParams.height = videoViewHeight
                    var vvWidth = ((videoData.width * videoViewHeight).toFloat() / videoData.height).toInt()
                    layoutParams.width = min(videoViewWidth, vvWidth)
                } else {
                    layoutParams.width = videoViewWidth
                    layoutParams.height = videoViewHeight
                }

                // A new controller is made on every bind. Its full-screen callbacks come back to
                // this presenter through FullScreenInter.
                val controller =
                    StandardVideoControllerMusic(fragmentActivity as Context)
                controller.setFullScreenChange(this)
                controller.setVideoTitle(if (TextUtils.isEmpty(dataBean?.postTitle)) "" else dataBean?.postTitle)
                // Tapping play logs a "play" event with the poster's user id and the post id,
                // using 0 when either is missing.
                controller.setPlayBtnClickListener {
                    val addReportId = dataBean?.userInfo?.userId ?: 0
                    addReport(addReportId, dataBean?.postCommentId ?: 0, "play")

                }
                // The same cover URL is loaded twice: as the controller thumbnail and as a blurred
                // background behind the player.
                GlideTools.loadImageCenterCrop(
                    fragmentActivity,
                    videoData.coverUrl,
                    controller.thumb,
                    0,
                    -1
                )
                GlideTools.loadImageBlurCenterCrop(
                    fragmentActivity,
                    videoData.coverUrl,
                    holder.getView(R.id.iv_video_bg),
                    -1,
                    30
                )
                holder.setText(
                    R.id.tv_video_title,
                    if (TextUtils.isEmpty(dataBean?.postTitle)) "" else dataBean?.postTitle
                )
                // Each bind builds a fresh player config that uses CustomMediaPlayer, registers
                // with the player manager and enables caching.
                ijkVideo.setPlayerConfig(
                    PlayerConfig
                        .Builder()
                        .setCustomMediaPlayer(CustomMediaPlayer(fragmentActivity))
                        .addToPlayerManager()
                        .enableCache()
                        .build()
                )
                ijkVideo.setUrl(videoData.ldFileUrl)
                // The tag joins the low-definition URL, "position:" plus the row position, and the
                // post content. trimIndent drops the trailing blank line appended here. Within
                // this class the tag is only read as the non-empty marker checked above.
                ijkVideo.tag = ("${videoData.ldFileUrl}position:$position${if (TextUtils.isEmpty(dataBean?.postContent)) "" else dataBean?.postContent}${"\n                            "}").trimIndent()
                ijkVideo.setVideoController(controller)
                ijkVideo.setTitle(if (!TextUtils.isEmpty(dataBean?.postTitle)) dataBean?.postTitle else "")
                // The state listener gets both the post and the view, so it can react to playback
                // for this row.
                ijkVideo.setVideoListener(
                    VideoStateListener(
                        dataBean,
                        ijkVideo
                    )
                )

            }
        }
    }

    /**
     * Binds everything except the video. type is the list source passed through convert: 0 shows
     * the poster header and room link, 1 shows the review status and hides the IM button. A null
     * item binds nothing, so a recycled row keeps whatever it showed before.
     */
    private fun dealCommonView(
        holder: ViewHolder?,
        itemDataBean: NewsInfoBean?,
        position: Int,
        type: Int,
        fragmentActivity: Activity
    ) {
        if (itemDataBean != null) {
            val userInfo = itemDataBean?.userInfo
            // The header is shown only for source 0 with user info present. Otherwise rl_top is
            // hidden explicitly, so a recycled row does not keep a previous poster's header.
            if (userInfo != null && type == 0) {
                if (holder != null) {
                    holder.setVisible(R.id.rl_top, true)
                    GlideTools.loadImageCenterCrop(
                        fragmentActivity,
                        itemDataBean?.userInfo?.headImg,
                        holder.getView(R.id.riv_item_user_header),
                        1,
                        -1
                    )//显示用户头像
                    holder.setText(R.id.tv_item_user_nikename, itemDataBean?.userInfo?.nickName)
                    holder.setVisible(R.id.tv_item_user_nikename, true)
                    holder.setOnClickListener(
                        R.id.riv_item_user_header,
                        UserHeaderClickListener(itemDataBean)
                    ) //头像
                    // sex == 1 selects the boy icon, the blue age color and the matching
                    // background. Any other value, including null, selects the girl variants.
                    holder.setImageDrawable(
                        R.id.iv_item_user_sex,
                        if (itemDataBean?.userInfo?.sex == 1) ResUtil.getDrawable(R.drawable.group_ic_user_boy_music) else ResUtil.getDrawable(
                            R.drawable.group_ic_user_girl_music
                        )
                    )
                    holder.setText(R.id.tv_item_user_age, itemDataBean?.userInfo?.age.toString())
                    holder.setTextColor(
                        R.id.tv_item_user_age,
                        Color.parseColor(if (itemDataBean?.userInfo?.sex == 1) "#4e96ef" else "#ed7794")
                    )
                    holder.setBackgroundRes(
                        R.id.ll_sex,
                        if (itemDataBean?.userInfo?.sex == 1) R.drawable.group_bg_cde3ff_noline_round12 else R.drawable.group_bg_fbe2ea_noline_round12
                    )
                    // The follow button is always hidden in this row layout.
                    holder.setVisible(R.id.tv_attention, false)

                }
            } else {
                if (holder != null) {
                    holder.setVisible(R.id.rl_top, false)
                }
            }

            // Source 1 shows a review badge: postStatus 1 shows the reviewed text, 2 the rejected
            // text, and any other value the in-review text. The pin label is shown only when isTop
            // == 1.
            if (type == 1) {
                if (holder != null) {
                    holder.setVisible(R.id.fl_post_status, true)
                    holder.setVisible(
                        R.id.tv_set_top,
                        itemDataBean?.isTop == 1
                    )
                    if (itemDataBean?.postStatus == 1) {
                        holder.setText(R.id.tv_post_status, "已审核")
                    } else if (itemDataBean?.postStatus == 2) {
                        holder.setText(R.id.tv_post_status, "审核拒绝")
                    } else {
                        holder.setText(R.id.tv_post_status, "审核中")
                    }

                }
            } else {
                holder?.setVisible(R.id.fl_post_status, false)
            }

            // The room row needs source 0, a roomInfo and a non-empty roomName. In every other
            // case it is hidden.
            if (itemDataBean?.roomInfo != null
                && !TextUtils.isEmpty(itemDataBean?.roomInfo?.roomName)
                && type == 0
            ) {
                if (holder != null) {
                    holder.setVisible(R.id.ll_room_info, true)
                    val gfvRoom = holder.getView<GifImageView>(R.id.gfv_room)
                    gfvRoom.setImageResource(R.drawable.group_gif_room_wave)
                    holder.setText(
                        R.id.tv_room_title,
                        if (TextUtils.isEmpty(itemDataBean?.roomInfo?.roomName)) "" else itemDataBean?.roomInfo?.roomName
                    )
                    holder.setOnClickListener(
                        R.id.fl_room_title
                    ) {
                        // If the chat room service resolves, the click opens the room with a JSON
                        // JoinInRoomBean built from typeId and channelName, which default to 0 and
                        // "". If the service is null, the click does nothing.
                        val chartService: ChatRoomService? =
                            ARouterUtil.navigationChatRoomService()
                        chartService?.jumpChatRoomActivity(
                            fragmentActivity,
                            null,
                            GsonUtil.toJson(
                                JoinInRoomBean(
                                    itemDataBean.roomInfo?.typeId ?: 0,
                                    itemDataBean.roomInfo?.channelName ?: "",
                                    0,
                                    true
                                )
                            )
                        )
                    }
                }
            } else {
                holder?.setVisible(R.id.ll_room_info, false)
            }

            // In this chain the share button is hidden but still gets its listener. The like icon
            // reflects isLike at bind time.
            if (holder != null) {
                //分享
                holder.setVisible(R.id.fv_share, false)
                    .setOnClickListener(
                        R.id.fv_share
                    ) { showShare(itemDataBean, fragmentActivity) }
                    .setBackgroundRes(
                        R.id.iv_like,
                        if (itemDataBean?.isLike == 1) R.drawable.group_ic_music_list_liked else R.drawable.group_ic_music_list_unlike
                    )
                    .setOnClickListener(
                        R.id.fv_like
                    ) {
                        // Action 2 removes an existing like (isLike == 1) and action 1 adds one.
                        // The holder is passed so the icon can be updated when the response
                        // arrives.
                        postLike(
                            fragmentActivity,
                            if (itemDataBean?.isLike == 1) 2 else 1,
                            itemDataBean.postCommentId,
                            position,
                            holder
                        )
                    }
                    .setVisible(R.id.fv_im, type != 1)
                    .setOnClickListener(
                        R.id.fv_im
                    ) {
                        // Opens a one-to-one chat with the post's userId, as a string.
                        val imService: IMService? = ARouterUtil.navigationImService()
                        imService?.startP2PMessageActivity(
                            false,
                            itemDataBean?.userId.toString()
                        )
                    }
                    .setOnClickListener(
                        R.id.fv_more
                    ) {
                        // The current uid is read from MMKV on every click. Source 1, or a post by
                        // the current user, gets the delete and pin popup. Anyone else's post
                        // opens the report screen and logs a "report" event.
                        val uid = MmkvDataUtils.getInstance()
                            .readInt(MmkvDataKey.DATAKEY_CURENT_UID)
                        if (type == 1 || uid == itemDataBean?.userInfo?.userId) {
                            BasePostDeleteOrSetTopPop(
                                fragmentActivity,
                                type,
                                position,
                                itemDataBean.isTop,
                                PostDeleteCallback(
                                    this,
                                    itemDataBean
                                )
                            ).showPopupWindow()
                        } else {
                            val chartService: ChatRoomService? =
                                ARouterUtil.navigationChatRoomService()
                            if (chartService != null) {
                                chartService.startReportActivity(
                                    (itemDataBean?.userInfo?.userId ?: 0).toLong(),
                                    0,
                                    itemDataBean?.userInfo?.nickName ?: ""
                                )
                            }
                            addReport(
                                itemDataBean?.userInfo?.userId ?: 0,
                                itemDataBean.postCommentId,
                                "report"
                            )
                        }
                    }
            }
        }
    }

    /**
     * Shows the follow view when not followed and hides it when followed. Nothing changes if the
     * activity is null or already destroyed.
     */
    private fun setAttentionStatus(
        fragmentActivity: Activity?,
        mTvAttention: TextView,
        isLike: Boolean
    ) {
        if (!(fragmentActivity == null || fragmentActivity.isDestroyed)) {
            if (isLike) {
                mTvAttention.visibility = View.GONE
            } else {
                mTvAttention.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 加关注或者取消关注
     */
    private fun addAttentionOrCancel(needfollow: Boolean, followedUid: Int, position: Int) {
        // A user id of zero or below shows an error toast and sends no request.
        if (followedUid <= 0) {
            BaseToastUtils.getInstance().showToast("用户信息异常")
            return
        }
        val apiService: GroupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        // Action 1 follows and action 2 unfollows. AttentionObserver receives the flag and the uid
        // to handle the result.
        val observable = apiService.followUser("json", followedUid, if (needfollow) 1 else 2)

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AttentionObserver(
                    needfollow,
                    this,
                    followedUid
                )
            )

    }

    /**
     * 喜欢或者取消喜欢
     */
    private fun postLike(
        fragmentActivity: Activity,
        action: Int,
        postId: Int,
        position: Int,
        holder: ViewHolder
    ) {
        // When there is no network, the method shows a toast and returns before any request or
        // report is made.
        if (!NetworkUtil.isAvailable(fragmentActivity)) {
            BaseToastUtils.getInstance().showToast(fragmentActivity.resources.getString(R.string.network_is_not_available))
            return
        }
        val apiService: GroupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)

        val observable = apiService.postLikeWithGo("json", postId, action)

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                // code 0 means success. Any other code shows the server message, or a default like
                // or unlike failure text when that message is empty.
                override fun onNext(t: ErrorMsgV2Bean) {
                    super.onNext(t)
                    if (t.code == 0) {
                        // The position is looked up in mListData when the response arrives, not
                        // when the click happened. The stored flag becomes 1 for action 1 and 0
                        // for action 2, and then the icon is redrawn from it.
                        mListData[position]?.isLike = if (action == 1) 1 else 0
                        holder.setBackgroundRes(
                            R.id.iv_like,
                            if (mListData[position]?.isLike == 1) R.drawable.group_ic_music_list_liked else R.drawable.group_ic_music_list_unlike
                        )
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(t.message)) {
                                    if (action == 1) "点赞失败" else "取消失败"
                                } else {
                                    t.message
                                }
                            )
                    }
                }

                // A transport error shows the same default failure text as an empty server
                // message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (action == 1) "点赞失败" else "取消失败")
                }
            })
        // The report is sent right after the request is subscribed, before any response, so "like"
        // or "unlike" is logged whether or not the request succeeds.
        addReport(mListData[position]?.userInfo?.userId ?: 0, postId, if (action == 1) "like" else "unlike")
    }


    /**
     * Shows a CommonDialog before requesting share info for the post id with type 1. This method
     * does not close the dialog; the activity, presenter and post go to ShareInfoObserver.
     */
    fun showShare(dataBean: NewsInfoBean, fragmentActivity: Activity) {
        CommonDialog.show(fragmentActivity, "", false, null)

        val apiService: GroupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        val observable =
            apiService.getFleetSharedInfo(dataBean.postCommentId.toString(), 1)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ShareInfoObserver(
                    fragmentActivity,
                    this,
                    dataBean
                )
            )
    }


    /**
     * 上报分享
     * @param postId Int
     * @param scope Int
     */
    fun postShareReport(postId: Int, scope: Int) {
        // Sends the post id as a string with a fixed 1 and the given scope. The result goes to
        // PostShareReportObserver.
        val apiService: GroupService =
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        val observable =
            apiService.postShareReport(postId.toString(), 1, scope)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PostShareReportObserver()
            )
    }

    /**
     * 删除帖子
     */
    fun delatePostId(postId: Int, clickPosition: Int) {
        // Deletes a post. On success the row is removed only if clickPosition is still inside
        // mListData, and the view then refreshes and shows the empty state if no rows remain.
        val apiService: GroupService =
            CommonServiceFactory.getInstance().createService(GroupService::class.java)

        val observable = apiService.removePostWithGo("json", postId)

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(t: ErrorMsgV2Bean) {
                    super.onNext(t)
                    if (t.code == 0) {
                        if (mListData.size > clickPosition) {
                            mListData.removeAt(clickPosition)
                            view?.notifyDataChanged()
                            view?.showNoDataView(mListData.isEmpty())
                        }
                        // The success toast is shown even when the index was out of range and no
                        // row was removed.
                        BaseToastUtils.getInstance().showToast("帖子删除成功")
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(t.message)) {
                                "帖子删除失败"
                            } else t.message
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("帖子删除失败")
                }
            })

    }

    /**
     *设置帖子置顶
     */
    fun setPostTop(postId: Int, clickPosition: Int, type: Int) {
        // type 1 pins a post and any other value unpins it. The same type decides how mListData is
        // reordered on success.
        val apiService: GroupService =
            CommonServiceFactory.getInstance().createService(GroupService::class.java)

        val observable = apiService.topPost(
            "json", postId, type
        )

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(t: ErrorMsgV2Bean) {
                    super.onNext(t)
                    if (t.code == 0) {
                        // A pinned row moves to the front and an unpinned row moves to the end.
                        // Example: [A, B, C] with clickPosition 2 and type 1 becomes [C, A, B].
                        // With clickPosition 0 and any other type it becomes [B, C, A].
                        if (mListData.size > clickPosition) {
                            val topData = mListData.removeAt(clickPosition)
                            if (type == 1) {
                                topData?.isTop = 1
                                mListData.add(0, topData)
                            } else {
                                topData?.isTop = 0
                                mListData.add(topData)
                            }
                            view?.notifyDataChanged()
                        }
                        // The toast text depends only on type, and it is shown even when
                        // clickPosition was out of range.
                        BaseToastUtils.getInstance().showToast(if (type == 1) "帖子置顶成功" else "帖子取消置顶成功")
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(t.message)) {
                                "操作失败"
                            } else t.message
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败")
                }
            })
    }

    /**
     * Logs an event as a string map with media_user_id, media_id and action. The callers pass
     * "play", "like", "unlike" and "report".
     */
    fun addReport(
        media_user_id: Int,
        media_id: Int,
        action: String
    ) {
        val map = HashMap<String, String>()
        map["media_user_id"] = media_user_id.toString()
        map["media_id"] = media_id.toString()
        map["action"] = action
        ReportEvenUtils.reportEven(map)

    }

    /**
     * Leaving full screen posts a BaseEvenTagBean with the message "music_video_not_full_screen"
     * on the default EventBus, so subscribers elsewhere can react.
     */
    override fun closeFullScreen() {
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.setMessageStr("music_video_not_full_screen")
        EventBus.getDefault().post(baseEvenTagBean)
    }

    /**
     * Entering full screen triggers nothing in this presenter.
     */
    override fun fullScreen() {
    }


}
