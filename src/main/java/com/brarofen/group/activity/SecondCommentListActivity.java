/*
 * Shows one top-level comment as a header row, with optional room and group rows under it,
 * followed by its paged replies, and lets the user reply from a bottom input bar. initData fires
 * two independent requests: the detail request rebuilds the header rows in mListData and reads the
 * user's posting rights, while the reply request fills getPostInfoBeanList. dealRefreshCommentData
 * merges the two only once both requestPostInfo and requestCommentInfo are true, so whichever
 * response arrives second does the merge. Later pages are appended directly to both lists.
 * EventBus messages remove deleted replies, show upload progress and insert a newly published
 * reply above the existing replies.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.CommentListBean;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.NewsInfoBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostInfoDetailBean;
import com.brarofen.group.bean.UserInfo;
import com.brarofen.group.inter.MessageLayoutViewInter;
import com.brarofen.group.multiItem.comment.BaseCommentListItem;
import com.brarofen.group.multiItem.comment.GroupMutiItem;
import com.brarofen.group.multiItem.comment.MediaMoreMutiCommentListItem;
import com.brarofen.group.multiItem.comment.RoomMutiItem;
import com.brarofen.group.multiItem.comment.TextMutiCommentListItem;
import com.brarofen.group.multiItem.comment.VideoSingleMutiCommentListItem;
import com.brarofen.group.multiItem.comment.VoiceSingleMutiCommentListItem;
import com.brarofen.group.multiItem.news.BaseNewsListItem;
import com.brarofen.group.multiItem.news.MediaMoreMutiNewsDetailItem;
import com.brarofen.group.multiItem.news.MediaSingleMutiNewsDetailItem;
import com.brarofen.group.multiItem.news.TextMutiNewsDetailItem;
import com.brarofen.group.multiItem.news.VideoSingleMutiNewsDetailItem;
import com.brarofen.group.multiItem.post.BasePostListItem;
import com.brarofen.group.multiItem.post.MediaMoreMutiPostListItem;
import com.brarofen.group.multiItem.post.MediaSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.TextMutiPostListItem;
import com.brarofen.group.multiItem.post.VideoSingleMutiPostListItem;
import com.brarofen.group.multiItem.post.VoiceSingleMutiPostListItem2;
import com.brarofen.group.popup.BaseUpFilePop;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.group.utils.WebPageStartUtils;
import com.brarofen.group.view.BottomMessageLayoutView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 二级评论列表
 */
public class SecondCommentListActivity extends BaseAppActivity implements OnRefreshLoadMoreListener,
        BaseCommentListItem.OnItemClickListener, BasePostListItem.OnItemClickListener,
        BaseNewsListItem.OnItemClickListener, BaseCommentListItem.OnItemScrollListener {
    //基本控件
    private LinearLayout mLlBack;//返回按钮
    private LinearLayout mLlTeachInfo;//老师头像可点击区域
    private ImageView mIvUserSex;//老师性别图标
    private LinearLayout mLlSex;//老师性别图标背景+年龄
    private TextView mTvUserAge;//老师年龄
    private RoundImageView mRivUserHeader;//老师头像
    private TextView mTvUserNikename;//老师呢称
    private TextView mTvAttention;//关注
    private TextView mTvTopRight;//右上角按钮
    private TextView mTvTital;//老师标签
    /**
     * Shown only when source is 2; a tap opens the full post or news detail screen for postId.
     */
    private TextView mTvGotoPostDetail;
    private RelativeLayout mRlTop;//顶部控件
    private BottomMessageLayoutView lv_bottom_message_layout;//底部视图

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    //数据
    private UserInfo userInfo;//老师信息
    private int postId;//帖子id -传递
    private int commentId;//评论id -传递
    /**
     * Target of a reply to a reply: 0 when replying to the top comment, otherwise the tapped
     * reply's id (set in onItemClick). The bottom bar reads it through getTwoCommentId.
     */
    private int parentCommentId;
    private int source;//入口的source
    /**
     * Sent with every reply-list request. initExtra overwrites the "0" default, and getStringExtra
     * yields null when the extra is absent.
     */
    private String remindId = "0";
    private String pageCursor = "";//当前分页请求参数
    //时间
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 800;//重复点击控件之间的间隔时间
    private int lastClickViewId;//上一次点击的控件id
    //相关标志位
    private boolean isFirstInit;//刚进来软键盘是默认不演示
    private int REFLUSH_LIST = 0;//刷新数据链表类型
    private int LOADMORE_LIST = 1;//分页加载数据链表类型
    /**
     * This flag and requestCommentInfo are each reset when their request starts and set when it
     * ends. dealRefreshCommentData does nothing until both are true.
     */
    private boolean requestPostInfo = false;//帖子信息请求数据完成判断位
    private boolean requestCommentInfo = false;//评论信息请求数据完成判断位
    private boolean ifShowSoftKeyBoard;//是否进来默认弹出键盘
    private boolean needScrollFirstCommentItem;//是否需要滚动到第一条评论信息位
    /**
     * 0 or 1. Starts from the intent and is replaced by the lowest bit of userAuth once the detail
     * arrives; 0 blocks replying in onItemClick.
     */
    private int isAllowAddPost = 0;
    private int isAllowDelPost = 0;
    private int PermissionType = -1;
    /**
     * A value of 2 sends the "go to post" tap to NewsDetailActivity; any other value goes to
     * PostInfoDetailActivity.
     */
    private int postType;

    /**
     * Backed by mListData itself, so every change to that list must be followed by a matching
     * notify call.
     */
    private MultiItemTypeAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private BaseUpFilePop baseUpFilePop;

    /**
     * Rows in display order: the header post at 0, then a room row and/or a group row if present,
     * then the reply rows.
     */
    private List<NewsInfoBean> mListData = new ArrayList<>();
    /**
     * Cache of the reply rows only. After a merge it equals the tail of mListData, which is what
     * the index arithmetic in scrollToFirstCommentItem and the 5019 insert relies on.
     */
    private List<NewsInfoBean> getPostInfoBeanList;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_post_second_comment;
    }


    @Override
    protected void initExtra() {
        super.initExtra();

        // postId and commentId fall back to -1 when the extra is missing; the reply bar and
        // requests receive that value unchanged.
        postId = getIntent().getIntExtra("postId", -1);
        source = getIntent().getIntExtra("source", 1);
        remindId = getIntent().getStringExtra("remindId");
        postType = getIntent().getIntExtra("postType", 1);
        isAllowAddPost = getIntent().getIntExtra("isAllowAddPost", 0);
        isAllowDelPost = getIntent().getIntExtra("isAllowDelPost", 0);
        needScrollFirstCommentItem = getIntent().getBooleanExtra("needScrollFirstCommentItem", false);
        commentId = getIntent().getIntExtra("commentId", -1);
        // Defaults to true, but dealRefreshCommentData still keeps the keyboard closed when
        // isAllowAddPost is 0.
        ifShowSoftKeyBoard = getIntent().getBooleanExtra("ifShowSoftKeyBoard", true);
        // May be null; the header shows it at once, and it is replaced when the detail response
        // carries its own user info.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRlTop = findViewById(R.id.rl_top);
        mLlBack = findViewById(R.id.ll_back_room);
        mLlTeachInfo = findViewById(R.id.ll_teach_info);
        mLlTeachInfo.setVisibility(View.VISIBLE);
        mRivUserHeader = findViewById(R.id.riv_user_header);
        mTvUserNikename = findViewById(R.id.tv_user_nikename);
        mLlSex = findViewById(R.id.ll_sex);
        mIvUserSex = findViewById(R.id.iv_user_sex);
        mTvUserAge = findViewById(R.id.tv_user_age);
        mTvTital = findViewById(R.id.tv_tital);
        mTvTital.setVisibility(View.GONE);
        mTvAttention = findViewById(R.id.tv_attention);
        mTvTopRight = findViewById(R.id.tv_top_right);
        mTvGotoPostDetail = findViewById(R.id.tv_goto_post_detail);

        mTvAttention.setVisibility(View.GONE);
        mTvTopRight.setVisibility(View.GONE);
        // source must already be read, which holds because initExtra is called before initViews by
        // the base activity flow these overrides follow.
        if (source == 2) {
            mTvGotoPostDetail.setVisibility(View.VISIBLE);
        } else {
            mTvGotoPostDetail.setVisibility(View.GONE);
        }
        mRefreshLayout = findViewById(R.id.srl_data_detail);
        mRecyclerView = findViewById(R.id.rl_data_detail);
        lv_bottom_message_layout = findViewById(R.id.lv_bottom_message_layout);
    }

    //初始化下拉刷新控件
    private void initSmartRefreshLayout() {
        // Assumes the layout's footer is a NewClassicsFooter; any other footer type fails the
        // cast.
        NewClassicsFooter newCilassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        ((NewClassicsFooter) mRefreshLayout.getRefreshFooter()).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        // Zero finish duration hides the footer immediately after a page finishes loading, with no
        // lingering "done" state.
        newCilassicsFooter.setFinishDuration(0);
    }

    private void initRecyclerView() {
        // Registers three groups of delegates: one family for the header post, chosen by platform,
        // then room and group delegates, then comment delegates for the reply rows.
        mAdapter = new MultiItemTypeAdapter<>(SecondCommentListActivity.this, mListData);
        // When PlatformUtil reports "54", the header uses the news-detail delegates; otherwise it
        // uses the post-list delegates, which also get the current add/delete rights.
        if ("54".equals(PlatformUtil.getPlatform())) {
            TextMutiNewsDetailItem itemDelegate_text = new TextMutiNewsDetailItem(this, 2, this);
            VideoSingleMutiNewsDetailItem itemDelegate_video = new VideoSingleMutiNewsDetailItem(this, 2, this);
            MediaSingleMutiNewsDetailItem itemDelegate_media = new MediaSingleMutiNewsDetailItem(this, 2, this);
            MediaMoreMutiNewsDetailItem itemDelegate_more_media = new MediaMoreMutiNewsDetailItem(this, 2, this);
            mAdapter.addItemViewDelegate(itemDelegate_media);
            mAdapter.addItemViewDelegate(itemDelegate_more_media);
            mAdapter.addItemViewDelegate(itemDelegate_video);
            mAdapter.addItemViewDelegate(itemDelegate_text);
        } else {
            TextMutiPostListItem itemDelegate_gravity_text = new TextMutiPostListItem(this, 2, this);
            VoiceSingleMutiPostListItem2 itemDelegate_voice = new VoiceSingleMutiPostListItem2(this, 2, this);
            VideoSingleMutiPostListItem itemDelegate_video = new VideoSingleMutiPostListItem(this, 2, this);
            MediaSingleMutiPostListItem itemDelegate_media = new MediaSingleMutiPostListItem(this, 2, this);
            MediaMoreMutiPostListItem itemDelegate_more_media = new MediaMoreMutiPostListItem(this, 2, this);
            mAdapter.addItemViewDelegate(itemDelegate_gravity_text);
            mAdapter.addItemViewDelegate(itemDelegate_media);
            mAdapter.addItemViewDelegate(itemDelegate_more_media);
            mAdapter.addItemViewDelegate(itemDelegate_voice);
            mAdapter.addItemViewDelegate(itemDelegate_video);
            itemDelegate_gravity_text.setConfig(isAllowAddPost, isAllowDelPost);
            itemDelegate_video.setConfig(isAllowAddPost, isAllowDelPost);
            itemDelegate_media.setConfig(isAllowAddPost, isAllowDelPost);
            itemDelegate_voice.setConfig(isAllowAddPost, isAllowDelPost);
            itemDelegate_more_media.setConfig(isAllowAddPost, isAllowDelPost);
        }
        GroupMutiItem itemDelegate_group = new GroupMutiItem(this);
        RoomMutiItem itemDelegate_room = new RoomMutiItem(this);
        TextMutiCommentListItem itemDelegate_text = new TextMutiCommentListItem(this, 2, this);
        // Each comment delegate reports its position back through onScroll, which is why the
        // activity is registered as the scroll listener on all four.
        itemDelegate_text.setOnItemScrollListener(this);
        // Only the voice comment delegate is also given postId.
        VoiceSingleMutiCommentListItem itemDelegate_voice = new VoiceSingleMutiCommentListItem(this, 2, postId, this);
        itemDelegate_voice.setOnItemScrollListener(this);
        VideoSingleMutiCommentListItem itemDelegate_video = new VideoSingleMutiCommentListItem(this, 2, this);
        itemDelegate_video.setOnItemScrollListener(this);
        MediaMoreMutiCommentListItem itemDelegate_more_media = new MediaMoreMutiCommentListItem(this, 2, this);
        itemDelegate_more_media.setOnItemScrollListener(this);
        mAdapter.addItemViewDelegate(itemDelegate_group);
        mAdapter.addItemViewDelegate(itemDelegate_room);

        mAdapter.addItemViewDelegate(itemDelegate_text);
        mAdapter.addItemViewDelegate(itemDelegate_voice);
        mAdapter.addItemViewDelegate(itemDelegate_video);
        mAdapter.addItemViewDelegate(itemDelegate_more_media);

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //加入默认的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // These are the rights from the intent; dealPostInfoBeans pushes the server's userAuth
        // rights into every delegate later.
        itemDelegate_text.setConfig(isAllowAddPost, isAllowDelPost);
        itemDelegate_voice.setConfig(isAllowAddPost, isAllowDelPost);
        itemDelegate_video.setConfig(isAllowAddPost, isAllowDelPost);
        itemDelegate_more_media.setConfig(isAllowAddPost, isAllowDelPost);
    }

    @Override
    protected void initListener() {
        // Guarded because EventBus rejects a second registration of the same subscriber; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLlBack.setOnClickListener(this);
        mLlTeachInfo.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mTvGotoPostDetail.setOnClickListener(this);
        // The bottom bar pulls ids and rights through these callbacks when it needs them, so later
        // changes to parentCommentId or isAllowAddPost take effect without re-binding.
        lv_bottom_message_layout.setMessageLayoutViewInter(new MessageLayoutViewInter() {
            @Override
            public int getCurrentPostId() {
                return postId;
            }

            @Override
            public int getOneCommentId() {
                return commentId;
            }

            @Override
            public int getTwoCommentId() {
                return parentCommentId;
            }

            @Override
            public int getAllowAddPost() {
                return isAllowAddPost;
            }

            @Override
            public boolean hasAudioRecordPermiss() {

                // Returns true only when all three permissions are already granted.
                if (XXPermissions.isGranted(AppContext.mAppContext, "android.permission.WRITE_EXTERNAL_STORAGE") && XXPermissions.isGranted(AppContext.mAppContext, "android.permission.READ_EXTERNAL_STORAGE") && XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
                    return true;
                }

                // Otherwise it starts an asynchronous permission request and returns false
                // immediately. A grant therefore doesn't complete the current action; the user
                // must trigger it again, since onGranted does nothing.
                ArrayList<String> objects = new ArrayList<>();
                objects.add("android.permission.RECORD_AUDIO");
                objects.add("android.permission.WRITE_EXTERNAL_STORAGE");
                objects.add("android.permission.READ_EXTERNAL_STORAGE");
                XXPermissions.with(SecondCommentListActivity.this)
                        .permission(objects)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                            }
                        });

                return false;
            }
        });

        // Runs on every layout pass. scrollToFirstCommentItem clears needScrollFirstCommentItem
        // only after it finds the row and scrolls, so this keeps retrying until the first reply
        // row is on screen, and afterwards it is just a flag check.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (needScrollFirstCommentItem) {
                    scrollToFirstCommentItem();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Set before any request so that the first merge, and only that one, fills the reply hint
        // in the bottom bar.
        isFirstInit = true;
        // Footer and adapter are prepared before the requests start, because the response
        // callbacks call into mRefreshLayout and mAdapter.
        initSmartRefreshLayout();
        initRecyclerView();
        // Shows the intent's user info right away; dealPostInfoBeans refreshes it when the detail
        // arrives.
        setUserInfo();
        // The blocking dialog appears only on this first load. Pull-to-refresh passes false and
        // relies on the refresh header instead.
        getPostDetail(true);
        getCommentList(REFLUSH_LIST);
    }

    //刷新页面老师信息
    private void setUserInfo() {
        if (userInfo != null) {
            GlideTools.loadImageCenterCrop(SecondCommentListActivity.this, userInfo.getHeadImg(), mRivUserHeader, 1, -1);
            mTvUserNikename.setText(TextUtils.isEmpty(userInfo.getNickName()) ? "" : userInfo.getNickName());
            // Sex 1 picks the boy icon, blue text and blue badge; any other value picks the girl
            // variants.
            mIvUserSex.setImageDrawable(ResUtil.getDrawable(userInfo.getSex() == 1 ? R.drawable.group_ic_gender_boy : R.drawable.group_ic_gender_girl));
            mTvUserAge.setText(userInfo.getAge() + "");
            mTvUserAge.setTextColor(Color.parseColor(userInfo.getSex() == 1 ? "#4F9EFF" : "#ff6691"));
            mLlSex.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.group_bg_daebff_noline_round7 : R.drawable.group_bg_fde0e9_noline_round7);
        }
    }

    //请求帖子详情
    private void getPostDetail(boolean isShowLadingDialog) {
        if (isShowLadingDialog) {
            //正在加载数据
            CommonDialog.show(this, "", false, null);
        }
        // Cleared so a merge triggered by the reply response cannot run before this detail has
        // been rebuilt.
        requestPostInfo = false;
        // Load-more stays off until a reply response with a non-empty list turns it back on.
        mRefreshLayout.setEnableLoadMore(false);
        // Looks up the detail by commentId, so the header row is the top-level comment itself. The
        // response callbacks run on the main thread because of observeOn.
        CommonServiceFactory.getInstance().createService(GroupService.class).getPostDetailWithGo("json", commentId, -1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PostInfoDetailBean>() {
                    @Override
                    public void onNext(PostInfoDetailBean postInfoDetailBean) {
                        super.onNext(postInfoDetailBean);
                        mRefreshLayout.finishRefresh();
                        // Must be true before dealRefreshCommentData below, or the merge would be
                        // skipped.
                        requestPostInfo = true;
                        // On a non-zero code or null data the header rows are left untouched. On
                        // first load mListData is still empty, so the merge shows the message and
                        // closes the screen.
                        if (postInfoDetailBean.getCode() == 0 && postInfoDetailBean.getData() != null) {
                            if (mListData == null) {
                                mListData = new ArrayList<>();
                            }
                            //list赋值
                            if (postInfoDetailBean.getData() != null) {
                                dealPostInfoBeans(postInfoDetailBean);
                            }
                            dealRefreshCommentData(postInfoDetailBean.getMessage());
                        } else {
                            dealRefreshCommentData(postInfoDetailBean.getMessage());
                        }
                        requestPostInfo = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onNext, this path does not call dealRefreshCommentData. It only
                        // ends the refresh, closes the dialog and shows the network error toast.
                        super.onError(e);
                        requestPostInfo = true;
                        mRefreshLayout.finishRefresh();
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));

                    }
                });
    }

    //请求帖子详情-信息解析
    private void dealPostInfoBeans(PostInfoDetailBean postInfoDetailBean) {
        if (postInfoDetailBean != null && postInfoDetailBean.getData() != null) {
            if (postInfoDetailBean.getData().getUserInfo() != null) {
                this.userInfo = postInfoDetailBean.getData().getUserInfo();
                setUserInfo();
            }
            // Clears the whole list, replies included. The reply rows come back from
            // getPostInfoBeanList when dealRefreshCommentData trims to the header and appends
            // them.
            mListData.clear();
            NewsInfoBean postInfoBean = postInfoDetailBean.getData();
            List<Attachment> attachments = postInfoBean.getAttachments();
            // Sets the header's attachment type: a single attachment of fileType 3 gives 6; any
            // other single attachment gives its own fileType; more than one gives 5; a null or
            // empty list gives 0.
            if (attachments != null && postInfoBean.getAttachments().size() == 1 && postInfoBean.getAttachments().get(0).getFileType() == 3) {
                //语音单图
                postInfoBean.setAttachmentType(6);
            } else if (postInfoBean.getAttachments() != null && postInfoBean.getAttachments().size() == 1) {
                //视频 图片 单个
                postInfoBean.setAttachmentType(postInfoBean.getAttachments().get(0).getFileType());
            } else if (postInfoBean.getAttachments() != null && postInfoBean.getAttachments().size() > 1) {
                //多图
                postInfoBean.setAttachmentType(5);

            } else {
                //纯文本
                postInfoBean.setAttachmentType(0);
            }

            mListData.add(0, postInfoBean);

            // A room row is added only when the room's typeId is positive. It copies the header's
            // postCommentId and group name and always sits at index 1.
            if (postInfoBean.getRoomInfo() != null && postInfoBean.getRoomInfo().getTypeId() > 0) {
                NewsInfoBean roomInfoBean = new NewsInfoBean();
                roomInfoBean.setPostCommentId(postInfoBean.getPostCommentId());
                roomInfoBean.setGroupName(postInfoBean.getGroupName());
                roomInfoBean.setRoomInfo(postInfoBean.getRoomInfo());
                roomInfoBean.setAttachmentType(10);

                mListData.add(1, roomInfoBean);

            }

            // A group row is added only for a positive group id. It goes to index 2 after a room
            // row, or to index 1 when there is none, so header rows are always post, room, group.
            if (postInfoBean.getGroupInfo() != null && postInfoBean.getGroupInfo().getId() > 0) {
                NewsInfoBean groupInfoBean = new NewsInfoBean();
                groupInfoBean.setPostCommentId(postInfoBean.getPostCommentId());
                groupInfoBean.setGroupName(postInfoBean.getGroupName());
                groupInfoBean.setGroupInfo(postInfoBean.getGroupInfo());
                groupInfoBean.setAttachmentType(11);

                if (postInfoBean.getRoomInfo() != null && postInfoBean.getRoomInfo().getTypeId() > 0) {
                    mListData.add(2, groupInfoBean);
                } else {
                    mListData.add(1, groupInfoBean);
                }

            }
            mAdapter.notifyDataSetChanged();
            // Any exception while parsing userAuth or updating delegates is swallowed, leaving the
            // flags as far as they were parsed.
            try {
                //userAuth 二进制最低位为发帖权限，次低位为删帖权限
                String binaryString = Integer.toBinaryString(postInfoDetailBean.getData().getUserAuth());
                // The last character is the lowest bit and the one before it is the next bit.
                // Example: userAuth 3 gives "11" (add 1, delete 1), and 2 gives "10" (add 0,
                // delete 1). When userAuth is 0 or 1 the string has one character, so
                // isAllowDelPost stays 0.
                isAllowDelPost = 0;
                for (int i = 0; i < binaryString.length(); i++) {
                    if (i == binaryString.length() - 1) {
                        isAllowAddPost = Integer.parseInt(String.valueOf(binaryString.charAt(i)));
                    } else if (i == binaryString.length() - 2) {
                        isAllowDelPost = Integer.parseInt(String.valueOf(binaryString.charAt(i)));
                    }

                }
                // Pushes the new flags into every delegate, matched by base type, so rows bound
                // after this use the server's rights instead of the intent's.
                if (mAdapter.getViewDelegate() != null && !mAdapter.getViewDelegate().isEmpty()) {
                    for (int i = 0; i < mAdapter.getViewDelegate().size(); i++) {
                        if (mAdapter.getViewDelegate().get(i) instanceof BasePostListItem) {
                            ((BasePostListItem) mAdapter.getViewDelegate().get(i)).setConfig(isAllowAddPost, isAllowDelPost);
                        } else if (mAdapter.getViewDelegate().get(i) instanceof BaseNewsListItem) {
                            ((BaseNewsListItem) mAdapter.getViewDelegate().get(i)).setConfig(isAllowAddPost, isAllowDelPost);
                        } else if (mAdapter.getViewDelegate().get(i) instanceof BaseCommentListItem) {
                            ((BaseCommentListItem) mAdapter.getViewDelegate().get(i)).setConfig(isAllowAddPost, isAllowDelPost);
                        }

                    }
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * REFLUSH_LIST replaces the cached replies and LOADMORE_LIST appends a page. The request sends
     * pageCursor, which onRefresh resets to "" so the first page is fetched again.
     */
    private void getCommentList(int listType) {
        requestCommentInfo = false;
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .getSecondCommentListWithGo("json", commentId, remindId, pageCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommentListBean>() {
                    @Override
                    public void onNext(CommentListBean commentListBean) {
                        super.onNext(commentListBean);
                        requestCommentInfo = true;
                        if (commentListBean.getCode() == 0 && commentListBean.getData() != null) {
                            // The server's more flag decides whether the footer can ask again or
                            // shows the no-more-data state, before the list itself is examined.
                            if (commentListBean.getData().isMore()) {
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Stored for the next page; a null or empty cursor becomes "".
                            pageCursor = TextUtils.isEmpty(commentListBean.getData().getPageCursor()) ? "" : commentListBean.getData().getPageCursor();
                            if (commentListBean.getData().getList() != null && !commentListBean.getData().getList().isEmpty()) {
                                // Re-enables load-more, which getPostDetail turned off.
                                mRefreshLayout.setEnableLoadMore(true);
                                dealCommentData(listType, commentListBean.getData().getList(), commentListBean.getData().getRemindComment());
                            } else {
                                // An empty follow-up page only shows a toast; the rows already
                                // shown stay.
                                if (listType == LOADMORE_LIST) {
                                    BaseToastUtils.getInstance().showToast("没有更多数据了");
                                } else {
                                    // An empty first page drops the cached replies, so the merge
                                    // leaves only the header rows.
                                    if (getPostInfoBeanList != null) {
                                        getPostInfoBeanList.clear();
                                        getPostInfoBeanList = null;
                                    }
                                    dealRefreshCommentData(commentListBean.getMessage());
                                }
                            }
                        } else {
                            // On a non-zero code, a refresh is handled like an empty result, while
                            // a failed page ends the footer and shows the server message or a
                            // fallback text.
                            if (listType == REFLUSH_LIST) {
                                if (getPostInfoBeanList != null) {
                                    getPostInfoBeanList.clear();
                                    getPostInfoBeanList = null;
                                }
                                dealRefreshCommentData(commentListBean.getMessage());
                            } else {
                                mRefreshLayout.finishLoadMore();
                                String msg = !TextUtils.isEmpty(commentListBean.getMessage()) ? commentListBean.getMessage() : "数据加载失败";
                                BaseToastUtils.getInstance().showToast(msg);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        requestCommentInfo = true;
                        // A failed refresh still marks the request finished and merges with an
                        // empty reply list, so a detail that already arrived is still shown.
                        if (listType == REFLUSH_LIST) {
                            if (getPostInfoBeanList != null) {
                                getPostInfoBeanList.clear();
                                getPostInfoBeanList = null;
                            }
                            dealRefreshCommentData("");
                        } else {
                            mRefreshLayout.finishLoadMore();
                            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                        }
                    }
                });
    }

    /**
     * Sets the row type on each reply and keeps exactly one reply flagged first in the list. It
     * also moves the remind comment, when the response carries one, to the top of this page, and
     * then either replaces or extends the cache.
     */
    private void dealCommentData(int listType, List<NewsInfoBean> getPostInfoBeans, NewsInfoBean remindComment) {
        int removeIndex = -1;
        for (int i = 0; i < getPostInfoBeans.size(); i++) {
            setPostInfoBeanType(getPostInfoBeans.get(i));
            // Only the first item of a refresh page is flagged first; items of appended pages are
            // not.
            if (i == 0 && listType == REFLUSH_LIST) {
                getPostInfoBeans.get(i).setFirstInList(true);
            } else {
                getPostInfoBeans.get(i).setFirstInList(false);
            }

            // Remembers where the remind comment also appears in the page, so it is not shown
            // twice.
            if (remindComment != null && remindComment.getPostCommentId() == getPostInfoBeans.get(i).getPostCommentId()) {
                removeIndex = i;
            }
        }

        // Example: page [A, B, C] with remind comment B gives removeIndex 1, then [A, C] with A
        // unflagged, then [B, A, C] with B flagged first. This happens for any page whose response
        // carries a remind comment.
        if (remindComment != null) {
            setPostInfoBeanType(remindComment);
            if (removeIndex >= 0) {
                getPostInfoBeans.remove(removeIndex);
            }
            if (getPostInfoBeans.size() > 0) {
                getPostInfoBeans.get(0).setFirstInList(false);
            }

            remindComment.setFirstInList(true);
            getPostInfoBeans.add(0, remindComment);
        }

        if (listType == REFLUSH_LIST) {
            // The refresh page becomes the cache, and the merge shows it only if the detail
            // request has also finished.
            this.getPostInfoBeanList = getPostInfoBeans;
            dealRefreshCommentData("");
        } else {
            if (this.getPostInfoBeanList != null) {
                this.getPostInfoBeanList.addAll(getPostInfoBeans);
            } else {
                this.getPostInfoBeanList = getPostInfoBeans;
            }

            // Example: 3 header rows and 10 replies give positonStart 13; a 5-item page then
            // inserts rows 13 to 17.
            int positonStart = mListData.size();
            int itemCount = getPostInfoBeans.size();
            mListData.addAll(getPostInfoBeans);
            //刷新当前RecyclerView的滑动事件状态
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // An ACTION_CANCEL makes the RecyclerView drop any touch gesture it is still tracking
            // before rows are inserted under the finger.
            mRecyclerView.dispatchTouchEvent(motionEvent);
            mAdapter.notifyItemRangeInserted(positonStart, itemCount);
        }
    }

    /**
     * Merges header rows and cached replies once both requests have finished. When no header
     * exists, it shows msg or a fallback and closes the screen 400 ms later. On the first
     * successful merge it also fills the bottom bar's reply hint.
     */
    private void dealRefreshCommentData(String msg) {
        if (requestPostInfo && requestCommentInfo) {
            CommonDialog.cancelDialog();
            if (mListData.size() > 0) {
                // Drops comment rows left from an earlier load so only the header rows stay.
                NewsInfoBean postInfoBean = mListData.get(0);
                // Recomputes the header count with the same rules dealPostInfoBeans uses. Example:
                // a room row and no group row give 2, so everything from index 2 on is cleared
                // before the cached replies are appended.
                int headerCount = 1 + (postInfoBean.getRoomInfo() != null && postInfoBean.getRoomInfo().getTypeId() > 0 ? 1 : 0)
                        + (postInfoBean.getGroupInfo() != null && postInfoBean.getGroupInfo().getId() > 0 ? 1 : 0);
                mListData.subList(headerCount, mListData.size()).clear();
                if (getPostInfoBeanList != null && getPostInfoBeanList.size() > 0) {
                    mListData.addAll(getPostInfoBeanList);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg) ? "评论信息获取失败" : msg);
                // The 400 ms delay gives the toast time to appear before the screen slides out
                // with the platform's exit animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SecondCommentListActivity.this.finish();
                        SecondCommentListActivity.this.overridePendingTransition(0, "54".equals(PlatformUtil.getPlatform()) ? R.anim.news_slide_out_bottom : R.anim.group_slide_out_bottom);
                    }
                }, 400);
            }

            // The hint names the author of row 0, the top comment, falling back to "用户" when there
            // is no user or nickname.
            StringBuilder replyComment = new StringBuilder();
            if (mListData.size() > 0) {
                replyComment.append("回复 ");
                replyComment.append(mListData.get(0).getUserInfo() != null && !TextUtils.isEmpty(mListData.get(0).getUserInfo().getNickName()) ? mListData.get(0).getUserInfo().getNickName() : "用户");
                replyComment.append("：");
            }

            // Runs only for the first merge. The keyboard opens only if the intent asked for it
            // and posting is allowed, and isFirstInit is cleared so later refreshes leave the
            // input bar alone.
            if (lv_bottom_message_layout != null && isFirstInit) {
                lv_bottom_message_layout.updateReply(replyComment.toString(), ifShowSoftKeyBoard && isAllowAddPost != 0, isFirstInit, commentId);
                isFirstInit = false;
            }
        }
    }

    /**
     * Scrolls so the first reply row sits just below the top bar. It does nothing until that row
     * has a laid-out view, so the global layout listener calls it again on the next layout.
     */
    private void scrollToFirstCommentItem() {
        if (mListData.isEmpty()) {
            return;
        }
        if (getPostInfoBeanList == null || getPostInfoBeanList.isEmpty()) {
            return;
        }
        // Replies are the tail of mListData. Example: 3 header rows and 5 replies in an 8-row list
        // give index 3.
        int firstCommentIndex = mListData.size() - getPostInfoBeanList.size();
        if (firstCommentIndex > 0) {
            View itemView = mRecyclerView.getLayoutManager().findViewByPosition(firstCommentIndex);
            int[] location = new int[2];
            if (itemView != null) {
                // location[1] is the row's y on screen, not the RecyclerView's top.
                itemView.getLocationOnScreen(location);
                int recyclerViewTop = location[1];
                // Example: a row at y 900 scrolls by 900 minus the pixel value of 72 dp, ending 72
                // dp below the top of the screen.
                mRecyclerView.smoothScrollBy(0, recyclerViewTop - DimensionUtil.dp2px(72));
                // Cleared only after a scroll has started, so it scrolls once per screen.
                needScrollFirstCommentItem = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Example: tapping back at 1000 ms and again at 1500 ms drops the second tap (500 < 800),
        // while a tap at 1800 ms or a tap on another view goes through.
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
        if (lastClickViewId != viewId || currentTimeStamp - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeStamp;
            lastClickViewId = viewId;
        } else {
            return;
        }

        if (viewId == R.id.ll_back_room) {
            finish();
            overridePendingTransition(0, "54".equals(PlatformUtil.getPlatform()) ? R.anim.news_slide_out_bottom : R.anim.group_slide_out_bottom);
        } else if (viewId == R.id.ll_teach_info) {//进入老师详情页
            // Opens the author's page only when that author is not the user whose id is stored
            // under DATAKEY_CURENT_UID.
            if (userInfo != null && userInfo.getUserId() != MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)) {
                WebPageStartUtils.startWebPage(SecondCommentListActivity.this, userInfo.getUserId() + "", 3);
            }
        } else if (viewId == R.id.tv_goto_post_detail) {
            // News screens take the id as a string under "POST_ID"; post screens take the int id
            // and are told not to open the keyboard or scroll.
            if (postType == 2) {
                Intent intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("POST_ID", postId + "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(SecondCommentListActivity.this, PostInfoDetailActivity.class);
                intent.putExtra("postId", postId);
                intent.putExtra("ifShowSoftKeyBoard", false);
                intent.putExtra("needScrollFirstCommentItem", false);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no network the footer is ended at once so it doesn't keep spinning.
        if (NetworkUtil.isAvailable(this)) {
            getCommentList(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtil.isAvailable(this)) {
            // Resetting the cursor makes the reply request fetch the first page. Both requests run
            // again without the dialog, and whichever finishes second does the merge.
            pageCursor = "";
            getPostDetail(false);
            getCommentList(REFLUSH_LIST);
        } else {
            BaseToastUtils.getInstance().showToast("暂无网络");
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same platform-dependent exit animation as the back button.
        overridePendingTransition(0, "54".equals(PlatformUtil.getPlatform()) ? R.anim.news_slide_out_bottom : R.anim.group_slide_out_bottom);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared recording player so audio from a reply doesn't keep playing while the
        // screen is hidden.
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
        }
        if (lv_bottom_message_layout != null) {
            // Drops input focus so the soft keyboard doesn't stay tied to the hidden screen.
            lv_bottom_message_layout.clearEdittextFocus();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initListener, so events stop reaching this finished screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean tagBean) {
        if (tagBean == null) {
            return;
        }
        // Deleting the top comment itself closes the screen. Otherwise the reply is looked up, by
        // a positive id only, in both mListData and the cache.
        if (tagBean.getTag() == 5046) {//删除评论是命令

            int postCommentId = tagBean.getValue();
            if (postCommentId == commentId) {
                finish();
                return;
            }
            int listIndex = -1;
            for (int i = 0; i < mListData.size(); i++) {
                if (postCommentId == mListData.get(i).getPostCommentId() && postCommentId > 0) {
                    listIndex = i;
                    break;
                }
            }

            int getPostIndex = -1;
            for (int i = 0; getPostInfoBeanList != null && i < getPostInfoBeanList.size(); i++) {
                if (postCommentId == getPostInfoBeanList.get(i).getPostCommentId() && postCommentId > 0) {
                    getPostIndex = i;
                    break;
                }
            }
            if (listIndex >= 0) {
                mListData.remove(listIndex);
            }
            // If the deleted reply was first in the cache and others remain, the new first reply
            // gets the flag and the whole list is rebound; otherwise only the removed row is
            // animated out.
            if (getPostIndex >= 0) {
                getPostInfoBeanList.remove(getPostIndex);
                if (getPostIndex == 0 && getPostInfoBeanList.size() > 0) {
                    getPostInfoBeanList.get(0).setFirstInList(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemRemoved(listIndex);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean releseBean) {
        // Only upload events with layout type 3 are handled. 5015 shows the progress popup, 5017
        // hides it, 5018 updates its text, and 5019 hides it and adds the published reply.
        if (releseBean == null || releseBean.getLayout_type() != 3) {
            return;
        }
        if (releseBean.getEvenCode() == 5015) {
            // The popup is created on first use and kept for later uploads.
            if (baseUpFilePop == null) {
                baseUpFilePop = new BaseUpFilePop(this);
            }
            baseUpFilePop.upStr("正在发布中");
            if (baseUpFilePop != null && !baseUpFilePop.isShowing()) {
                baseUpFilePop.showPopupWindow();
            }
        } else if (releseBean.getEvenCode() == 5017) {
            // Dismisses the popup only if it is showing.
            if (baseUpFilePop != null && baseUpFilePop.isShowing()) {
                baseUpFilePop.dismiss();
            }
        } else if (releseBean.getEvenCode() == 5018) {
            // The text names the file kind from annexType and fileType and adds current/total.
            // Example: annexType 1 with current 2 and total 3 gives "正在上传  图片2/3"; a combination
            // not listed shows only the prefix.
            String upFileStr;
            if (releseBean.getAnnexType() == 1) {
                upFileStr = "正在上传  图片" + (releseBean.getCurrentAnnex()) + "/" + (releseBean.getTotalAnnex());
            } else if (releseBean.getAnnexType() == 2) {
                if (releseBean.getFileType() == 1) {
                    upFileStr = "正在上传  视频封面" + (releseBean.getCurrentAnnex()) + "/" + (releseBean.getTotalAnnex());
                } else if (releseBean.getFileType() == 2) {
                    upFileStr = "正在上传  视频" + (releseBean.getCurrentAnnex()) + "/" + (releseBean.getTotalAnnex());
                } else {
                    upFileStr = "正在上传  ";
                }
            } else if (releseBean.getFileType() == 1) {
                upFileStr = "正在上传  语音封面" + (releseBean.getCurrentAnnex()) + "/" + (releseBean.getTotalAnnex());
            } else if (releseBean.getFileType() == 3) {
                upFileStr = "正在上传  语音" + (releseBean.getCurrentAnnex()) + "/" + (releseBean.getTotalAnnex());
            } else {
                upFileStr = "正在上传  ";
            }

            if (baseUpFilePop != null) {
                baseUpFilePop.upStr(upFileStr);
            }

            if (baseUpFilePop != null && !baseUpFilePop.isShowing()) {
                baseUpFilePop.showPopupWindow();
            }

        } else if (releseBean.getEvenCode() == 5019) {
            // After a publish the bottom bar is cleared, collapsed and reset for the next reply.
            if (baseUpFilePop != null && baseUpFilePop.isShowing()) {
                baseUpFilePop.dismiss();
            }

            if (lv_bottom_message_layout != null) {
                lv_bottom_message_layout.clearLayoutMessage();
                lv_bottom_message_layout.hintBottomViews();
                lv_bottom_message_layout.changeBounceOrRetract(false);
                lv_bottom_message_layout.resetInitData();
            }

            if (releseBean.getPostInfoBean() != null) {
                // The new reply is added only when header rows exist. It is typed and flagged
                // first before being placed.
                if (mListData != null && mListData.size() > 0) {
                    int oldlistSize = mListData.size();
                    setPostInfoBeanType(releseBean.getPostInfoBean()).setFirstInList(true);
                    if (getPostInfoBeanList == null) {
                        getPostInfoBeanList = new ArrayList<>();
                    }

                    // With no replies yet, the new reply is appended after the header rows at
                    // index oldlistSize.
                    if (getPostInfoBeanList.size() <= 0) {
                        getPostInfoBeanList.add(releseBean.getPostInfoBean());
                        mListData.addAll(getPostInfoBeanList);
                        mAdapter.notifyItemInserted(oldlistSize);
                    } else {
                        // Otherwise the new comment goes in at the first comment index and the
                        // previous first comment loses its flag. Example: 3 header rows and 5
                        // comments give positionStart 3, row 3 is inserted and row 4 is rebound.
                        int positionStart = mListData.size() - getPostInfoBeanList.size();
                        getPostInfoBeanList.get(0).setFirstInList(false);
                        getPostInfoBeanList.add(0, releseBean.getPostInfoBean());
                        mListData.add(positionStart, releseBean.getPostInfoBean());
                        mAdapter.notifyItemInserted(positionStart);
                        mAdapter.notifyItemChanged(positionStart + 1);
                    }

                }
            }
        }
    }

    /**
     * Assigns the reply-row codes: 12 for no attachments, 13 for a single fileType 2, 15 for a
     * single fileType 3, and 14 for any other attachment set. These differ from the header codes
     * set in dealPostInfoBeans. It returns the same bean so calls can be chained.
     */
    private NewsInfoBean setPostInfoBeanType(NewsInfoBean postInfoBean) {
        List<Attachment> postInfoAttachmentBean = postInfoBean.getAttachments();
        if (postInfoAttachmentBean != null && postInfoAttachmentBean.size() > 0) {
            if (postInfoAttachmentBean.size() == 1 && postInfoAttachmentBean.get(0).getFileType() == 2) {
                //视频
                postInfoBean.setAttachmentType(13);
            } else if (postInfoAttachmentBean.size() == 1 && postInfoAttachmentBean.get(0).getFileType() == 3) {
                //语音
                postInfoBean.setAttachmentType(15);
            } else {
                //图片
                postInfoBean.setAttachmentType(14);
            }
        } else {
            //文本
            postInfoBean.setAttachmentType(12);
        }

        return postInfoBean;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the UMeng share SDK so share flows started from rows can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSecondCommentClick(View view, int position) {

    }


    @Override
    public void onItemClick(View view, int position, PostInfoBean postInfoBean) {

        // With posting disabled, a tap only shows the cannot-speak toast and the bar is not
        // changed.
        if (isAllowAddPost == 0) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
            return;
        }
        StringBuilder replyComment = new StringBuilder();
        replyComment.append("回复 ");
        replyComment.append(postInfoBean.getUserInfo() != null && !TextUtils.isEmpty(postInfoBean.getUserInfo().getNickName()) ? postInfoBean.getUserInfo().getNickName() : "用户");
        replyComment.append("：");
        // The review area replies to the top comment (parentCommentId 0, target commentId). Any
        // other view replies to the tapped reply and makes it the parent.
        if (view.getId() == R.id.fl_review) {
            parentCommentId = 0;
            lv_bottom_message_layout.updateReply(replyComment.toString(), true, false, commentId);
        } else {
                parentCommentId = postInfoBean.getPostCommentId();
                lv_bottom_message_layout.updateReply(replyComment.toString(), true, false, parentCommentId);


        }
    }

    @Override
    public void onScroll(int currentPosition) {
        // Acts only when the reporting row is the last data row: it scrolls to the adapter's last
        // item and rebinds that row.
        if (currentPosition == mListData.size() - 1) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            mAdapter.notifyItemChanged(currentPosition);
        }
    }
}
