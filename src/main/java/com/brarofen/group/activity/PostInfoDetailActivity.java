/*
 * Shows one post's detail screen: the post itself, optional room and group cards, and a paged
 * comment list, all in one RecyclerView whose rows are picked by each bean's attachment type. Two
 * network calls run side by side, getPostDetail and getCommentList, and each sets its own done
 * flag. dealRefreshCommentData merges the comments under the post only once both flags are set, so
 * the order in which the responses arrive does not matter. The bottom message bar reads postId,
 * commentid, groupId and the posting permission from fields through a callback interface. EventBus
 * events from other screens and from the upload flow delete, insert or re-sort rows in place.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.adapter.MultiItemTypeExtendAdapter;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.CommentBean;
import com.brarofen.group.bean.CommentListBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.commonlist.search.entity.InterestGroupsBean;
import com.brarofen.group.bean.NewsInfoBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostInfoDetailBean;
import com.brarofen.group.bean.ShareInfoBean;
import com.brarofen.group.bean.SharedInfoBeanV2;
import com.brarofen.group.bean.UserInfo;
import com.brarofen.group.inter.MessageLayoutViewInter;
import com.brarofen.group.multiItem.comment.BaseCommentListItem;
import com.brarofen.group.multiItem.comment.CommentEmptyMutiItem;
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
import com.brarofen.group.multiItem.post.VoiceSingleMutiPostListItem1;
import com.brarofen.group.popup.BaseUpFilePop;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.group.utils.MediaPlayerUtils;
import com.brarofen.group.utils.MediaRecorderUtils;
import com.brarofen.group.utils.WebPageStartUtils;
import com.brarofen.group.view.BottomMessageLayoutView;
import com.brarofen.umen.share.SharePlatform;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh and load-more listener, and as the click and scroll listener for every post,
 * news and comment row delegate. The same overridden methods therefore serve rows of any kind.
 */
public class PostInfoDetailActivity extends BaseAppActivity implements OnRefreshLoadMoreListener, BaseCommentListItem.OnItemClickListener,
        BasePostListItem.OnItemClickListener, BaseNewsListItem.OnItemClickListener, BaseCommentListItem.OnItemScrollListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with the adapter. Index 0 is the post, an optional room row and group
     * row may follow, and the comment rows (or a placeholder) form the tail.
     */
    private List<NewsInfoBean> mListData = new ArrayList<>();
    private MultiItemTypeExtendAdapter mAdapter;//绑定数据
    /**
     * Read from the intent with -1 when absent. It is sent to every post, comment, share, collect
     * and delete request.
     */
    private int postId;
    /**
     * Passed to the comment request so the server can return a remindComment, which
     * dealCommentData moves to the top. getStringExtra returns null when the extra is missing.
     */
    private String remindId = "0";
    private BottomMessageLayoutView lv_bottom_message_layout;//回复布局
    /**
     * Only opens the keyboard on first load, and only if the post-detail response also grants
     * posting permission.
     */
    private boolean ifShowSoftKeyBoard;
    /**
     * Consumed by the global layout listener. It stays true until scrollToFirstCommentItem finds
     * the first comment view and scrolls to it.
     */
    private boolean needScrollFirstCommentItem;
    /**
     * Header switch threshold in pixels, set to 56dp in initData.
     */
    private int recycleFirstitemMarginTop;
    /**
     * Running sum of negated scroll deltas. It goes negative as the list scrolls down and is reset
     * to 0 at the top.
     */
    private int totalScrollDy;
    private LinearLayout mLlBack;//返回按钮
    private TextView mTvTital;//标题
    private LinearLayout mLlTeachInfo;//栏目信息
    private RoundImageView mRivUserHeader;//用户头像
    private TextView mTvUserNikename;//用户名称
    private ImageView mIvUserSex;//用户性别
    private LinearLayout mLlSex;//性别布局
    private TextView mTvUserAge;//用户年龄
    private TextView mTvAttention;//关注按钮
    private TextView mTvTopRight;//更多分享按钮
    /**
     * Whether the title bar currently shows the author block instead of the plain title. The
     * scroll listener checks it so each switch happens once per crossing.
     */
    private boolean isShowHeadUserInfo;
    private RelativeLayout mRlTop;//头部信息页面
    private RelativeLayout mRlPostContent;//帖子内容布局
    /**
     * Taken from the post's group info and returned to the bottom bar through getCurrentGroupId.
     */
    private int groupId;
    /**
     * When false, the bottom bar is hidden and row clicks never open a reply.
     */
    private boolean isShowComment = true;
    private int labelId = -1;
    /**
     * Target of a comment reply. It is set when a comment row is clicked and read by the bottom
     * bar through getOneCommentId.
     */
    private int commentid;
    /**
     * Paging cursor for comments. It must be "" before a full reload so the first page is fetched.
     */
    private String pageCursor = "";//动态游标
    /**
     * Together with lastClickViewId, used by onClick to drop repeated taps on the same view within
     * MIN_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0;
    private int lastClickViewId;
    /**
     * Flag values passed to getCommentList. A full reload replaces the comment tail, while load
     * more appends to it.
     */
    private int REFLUSH_LIST = 0;//正常刷新列表
    private int LOADMORE_LIST = 1;// 加载更多刷新列表
    /**
     * Set to false when a request starts and to true when it ends, whether it succeeds or fails.
     * dealRefreshCommentData proceeds only while both flags are true.
     */
    private boolean requestPostInfo = false;
    private boolean requestCommentInfo = false;
    /**
     * The comments currently shown, kept in the same order as the tail of mListData. Several
     * methods compute positions as mListData.size() minus this size, so the two must stay in step.
     */
    private List<NewsInfoBean> getPostInfoBeanList;
    private UserInfo userInfo;//用户信息
    /**
     * True only when the post author's id equals a positive current user id. It hides the follow
     * button and allows delete in the share sheet.
     */
    private boolean isMyPost = false;
    /**
     * Adapter position of the comment last clicked or replied to. -1 means a reply to the post
     * itself. Reply-insert and reply-delete events use it as their target row.
     */
    private int clickCommentPosition = -1;//点击回复是列表中的位置
    /**
     * Lowest bit of the server's userAuth. 0 blocks the reply actions in onItemClick.
     */
    private int isAllowAddPost = 0;//发言权限
    /**
     * Second-lowest bit of userAuth. 1 enables delete in the share sheet.
     */
    private int isAllowDelPost = 0;//删除权限
    /**
     * Set in initData so only the first post-detail response per load configures the bottom bar's
     * reply hint.
     */
    private boolean isFirstInit = false;//首次初始化
    /**
     * Comment sort direction. It is sent as 2 when true and 1 when false, and each comment bean
     * carries it for display.
     */
    private boolean commentDesc = false;//评论排序
    /**
     * 1 marks a post opened from a contest. It changes the page name reported on resume, the
     * report fields, and whether the author page opens from the header.
     */
    private int mPostType = 0;//帖子类型，是否来自竞赛
    private int mlabelBizType = 1;
    private String labelName = "";//栏目名称
    /**
     * Passed to every post-list delegate through setEntrySource. -1 when the extra is missing.
     */
    private int enterSource = 0;//进入类型

    /**
     * Comment-row delegates. They are built with postId, so initRecyclerView must run again
     * whenever postId changes.
     */
    private TextMutiCommentListItem textMutiCommentListItem;///文字类型的帖子
    private VoiceSingleMutiCommentListItem voiceSingleMutiCommentListItem;//单个语音类的帖子
    private VideoSingleMutiCommentListItem videoSingleMutiCommentListItem;//单个视频类的帖子
    private MediaMoreMutiCommentListItem mediaMoreMutiCommentListItem;//多图的类型的帖子
    private TextMutiPostListItem textMutiPostListItem;
    /**
     * Placeholder row with attachment type -100, reused across loads. It is only added on platform
     * "164" when there are no comments, and it is removed before real comments are appended.
     */
    private NewsInfoBean emptyBean;
    private MediaSingleMutiPostListItem mediaSingleMutiItem;
    private MediaMoreMutiPostListItem mediaMoreMutiItem;
    private VideoSingleMutiPostListItem videoSingleMutiItem;
    private VoiceSingleMutiPostListItem1 voiceSingleMutiItem;
    /**
     * Upload progress popup. It is created lazily on the first publish-start or progress event and
     * reused afterwards.
     */
    private BaseUpFilePop baseUpFilePop;//发布的弹出框
    /**
     * Taps on the same view closer together than this many milliseconds are ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Read only from the first intent. It hides the collect and report options in showShareWindow.
     */
    private boolean isCompetition;

    /**
     * Asks the base activity for the bar style constant TYPE_BAR_BLACK.
     */
    @Override

    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    /**
     * Platform "164" gets its own layout file. Both layouts must contain every view id that
     * initViews looks up.
     */
    @Override
    protected int getContentViewId() {
        if ("164".equals(PlatformUtil.getPlatform())) {
            return R.layout.activity_post_info_detail_txc;
        }
        return R.layout.activity_post_info_detail;
    }

    /**
     * Copies the launch extras into fields before the views and data are set up. Missing extras
     * fall back to the defaults given here.
     */
    @Override
    protected void initExtra() {
        super.initExtra();
        postId = getIntent().getIntExtra("postId", -1);
        remindId = getIntent().getStringExtra("remindId");
        mPostType = getIntent().getIntExtra("postType", 0);
        mlabelBizType = getIntent().getIntExtra("labelBizType", 1);
        isShowComment = getIntent().getBooleanExtra("isShowComment", true);
        labelId = getIntent().getIntExtra("labelId", -1);
        labelName = getIntent().getStringExtra("labelName");
        enterSource = getIntent().getIntExtra("enterSource", -1);
        ifShowSoftKeyBoard = getIntent().getBooleanExtra("ifShowSoftKeyBoard", false);
        needScrollFirstCommentItem = getIntent().getBooleanExtra("needScrollFirstCommentItem", false);
        // May be null. The author header is then filled in later from the post-detail response.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        isCompetition = getIntent().getBooleanExtra("isCompetition", false);
    }

    /**
     * Reuses this instance for another post. It reloads the extras (except remindId, keyboard,
     * scroll and contest flags, which keep their first values), rebuilds the list through
     * initData, and puts the title bar back to its plain state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        postId = intent.getIntExtra("postId", -1);
        mPostType = intent.getIntExtra("postType", 0);
        mlabelBizType = intent.getIntExtra("labelBizType", 1);
        labelId = intent.getIntExtra("labelId", -1);
        labelName = intent.getStringExtra("labelName");
        enterSource = intent.getIntExtra("enterSource", -1);
        isShowComment = intent.getBooleanExtra("isShowComment", true);
        userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
        // initData rebuilds the adapter and delegates with the new postId and fires both requests
        // again.
        initData();
        // Without this reset the title bar would keep showing the previous author block after the
        // list jumps back to the top.
        if (isShowHeadUserInfo) {
            totalScrollDy = 0;
            if (mLlTeachInfo != null)
                mLlTeachInfo.setVisibility(View.GONE);//隐藏栏目信息
            if (mTvAttention != null)
                mTvAttention.setVisibility(View.GONE);//隐藏关注按钮
            if (mTvTital != null)
                mTvTital.setVisibility(View.VISIBLE);//显示头部栏目名称
            isShowHeadUserInfo = false;
            if (mRecyclerView != null)
                mRecyclerView.scrollTo(0, 0);
        }

    }

    /**
     * Looks up every view used later. Platform "164" gets its own back icon, more icon and a
     * transparent post area, while other platforms get a white top bar.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mRlTop = findViewById(R.id.rl_top);
        mLlBack = findViewById(R.id.ll_back_room);
        mLlTeachInfo = findViewById(R.id.ll_teach_info);
        mRivUserHeader = findViewById(R.id.riv_user_header);
        mTvUserNikename = findViewById(R.id.tv_user_nikename);
        mLlSex = findViewById(R.id.ll_sex);
        mTvTital = findViewById(R.id.tv_tital);
        mIvUserSex = findViewById(R.id.iv_user_sex);
        mTvUserAge = findViewById(R.id.tv_user_age);
        mTvAttention = findViewById(R.id.tv_attention);
        mTvTopRight = findViewById(R.id.tv_top_right);
        mRlPostContent = findViewById(R.id.rl_post_content);
        mRefreshLayout = findViewById(R.id.srl_data_detail);
        mRecyclerView = findViewById(R.id.rl_data_detail);
        lv_bottom_message_layout = findViewById(R.id.lv_bottom_message_layout);
        ImageView ivBack = findViewById(R.id.ivBack);
        if ("164".equals(PlatformUtil.getPlatform())) {
            ivBack.setImageResource(R.drawable.group_ic_back_black_txc);
            mTvTopRight.setBackgroundResource(R.drawable.group_ic_head_more_txc);
            mRlPostContent.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mRlTop.setBackgroundColor(ResUtil.getColor(R.color.group_white));
        }
    }

    /**
     * Wires the click targets, the refresh callbacks, the header-switching scroll listener, the
     * bottom bar's data callbacks, and the pending scroll to the first comment.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // EventBus.register throws if this subscriber is already registered, so the check guards
        // against a repeated initListener call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLlBack.setOnClickListener(this);
        mLlTeachInfo.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        mTvTopRight.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        totalScrollDy = 0;
        isShowHeadUserInfo = false;//默认是没有显示用户头部信息
        // Swaps the title for the author block once the list has scrolled past the 56dp column
        // area, and swaps back near the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down gives a positive dy, so the sum becomes more negative. For
                // example, at density 3 the threshold is 168px, and 200px of downward scroll gives
                // -200, which is below -168, so the author block is shown.
                totalScrollDy -= dy;
                // canScrollVertically(-1) is false at the very top. That also catches cases where
                // the sum drifted away from the true offset.
                if ((totalScrollDy >= -recycleFirstitemMarginTop && isShowHeadUserInfo) || !mRecyclerView.canScrollVertically(-1)) {//屏幕中显示头部的具体信息的时候
                    mLlTeachInfo.setVisibility(View.GONE);//隐藏栏目信息
                    mTvAttention.setVisibility(View.GONE);//隐藏关注按钮
                    mTvTital.setVisibility(View.VISIBLE);//显示头部栏目名称
                    isShowHeadUserInfo = false;
                    if (!mRecyclerView.canScrollVertically(-1)) {//滚回顶部
                        totalScrollDy = 0;
                    }
                } else if (totalScrollDy < -recycleFirstitemMarginTop && !isShowHeadUserInfo) {//显示用户信息
                    mLlTeachInfo.setVisibility(View.VISIBLE);//显示栏目信息
                    // The follow button is never shown on the user's own post.
                    mTvAttention.setVisibility(isMyPost ? View.GONE : View.VISIBLE);//非自己的帖子显示关注按钮
                    mTvTital.setVisibility(View.GONE);//隐藏头部栏目名称
                    isShowHeadUserInfo = true;
                }
            }
        });
        // The bottom bar pulls its targets from this activity when it sends a message, so the
        // fields must already be set by the time it does.
        lv_bottom_message_layout.setMessageLayoutViewInter(new MessageLayoutViewInter() {
            @Override
            public int getCurrentPostId() {
                return postId;
            }

            @Override
            public int getOneCommentId() {
                return commentid;
            }

            @Override
            public int getCurrentGroupId() {
                return groupId;
            }

            @Override
            public int getAllowAddPost() {
                return isAllowAddPost;
            }

            //判断语音录制功能是否打开
            @Override
            public boolean hasAudioRecordPermiss() {
                // Returns true only when all three permissions are granted. Otherwise it starts a
                // request and returns false at once, so the caller has to try again after the user
                // grants.
                if (XXPermissions.isGranted(AppContext.mAppContext, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                        XXPermissions.isGranted(AppContext.mAppContext, "android.permission.READ_EXTERNAL_STORAGE") &&
                        XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")
                ) {
                    return true;
                } else {
                    //去授权
                    List<String> permissionString = new ArrayList<>();
                    permissionString.add("android.permission.RECORD_AUDIO");
                    permissionString.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionString.add("android.permission.READ_EXTERNAL_STORAGE");
                    // The interceptor receives a description constant for storage plus audio, used
                    // to explain the request to the user.
                    XXPermissions.with(PostInfoDetailActivity.this)
                            .permission(permissionString)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                            .request(new OnPermissionCallback() {
                                // Nothing runs on grant. Recording starts only when the user acts
                                // again and this check then passes.
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {

                                }
                            });
                    return false;
                }
            }
        });
        // Runs on every layout pass. That lets the scroll wait until the comment rows have
        // actually been laid out.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (needScrollFirstCommentItem) {
                    scrollToFirstCommentItem();
                }
            }
        });
    }

    /**
     * Resets per-load state, rebuilds the refresh footer and the adapter, then starts both
     * requests. It is called on create and again from onNewIntent.
     */
    @Override
    protected void initData() {
        super.initData();
        clickCommentPosition = -1;
        // 56dp converted to pixels. For example, at density 3 this gives 168px. The same value is
        // used as the offset in scrollToFirstCommentItem.
        recycleFirstitemMarginTop = DimensionUtil.dp2px(56.0F);  //栏目信息高度
        isFirstInit = true;
        mTvTital.setText(PlatformUtil.getAppName());
        initSmartRefreshLayout();
        initRecyclerView();
        setUserInfo();
        if (NetworkUtil.isAvailable(this)) {
            // A full load must start from the first comment page.
            pageCursor = "";
            // The post request shows the blocking dialog. dealRefreshCommentData dismisses it once
            // both requests are done.
            getPostDetail(true);
            getCommentList(REFLUSH_LIST);
        } else {
            // Offline branch. Neither request is sent, so the adapter's extended notify is called
            // with 9999 instead.
            mAdapter.notifyDataSetChanged(9999);
        }
        if (!isShowComment) {
            lv_bottom_message_layout.setVisibility(View.GONE);
            // Gives the post content a 20dp bottom margin in place of the space the hidden bottom
            // bar used.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlPostContent.getLayoutParams();
            params.bottomMargin = DimensionUtil.dp2px(20.0F);
        }
    }

    /**
     * Sets the page name for reporting (contest or moment, based on mPostType) and reports a view
     * only after the post row exists, because addReport reads mListData.get(0).
     */
    @Override
    protected void onResume() {
        super.onResume();
        ReportEvenUtils.setPageName(mPostType == 1 ? "contest_page" : "moment_page");
        if (mListData != null && mListData.size() > 0)
            addReport("");
    }

    /**
     * 初始化加载属性
     */
    private void initSmartRefreshLayout() {
        ((NewClassicsFooter) (mRefreshLayout.getRefreshFooter())).setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48.0F);
        ((NewClassicsFooter) (mRefreshLayout.getRefreshFooter())).setFinishDuration(0);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mAdapter = new MultiItemTypeExtendAdapter<>(this, mListData);//绑定数据
        //增加视图
        if ("54".equals(PlatformUtil.getPlatform())) {
            TextMutiNewsDetailItem textItem = new TextMutiNewsDetailItem(this, 1, this);
            VideoSingleMutiNewsDetailItem videoSingleItem = new VideoSingleMutiNewsDetailItem(this, 1, this);

            MediaSingleMutiNewsDetailItem mediaSingleItem = new MediaSingleMutiNewsDetailItem(this, 1, this);
            MediaMoreMutiNewsDetailItem mediaMoreItem = new MediaMoreMutiNewsDetailItem(this, 1, this);
            mAdapter.addItemViewDelegate(mediaSingleItem);
            mAdapter.addItemViewDelegate(mediaMoreItem);
            mAdapter.addItemViewDelegate(videoSingleItem);
            mAdapter.addItemViewDelegate(textItem);
        } else {
            textMutiPostListItem = new TextMutiPostListItem(this, 1, this);
            textMutiPostListItem.setPostAttr(isShowComment, mPostType, labelName);
            textMutiPostListItem.setEntrySource(enterSource);
            videoSingleMutiItem = new VideoSingleMutiPostListItem(this, 1, this);
            videoSingleMutiItem.setPostAttr(isShowComment, mPostType, labelName);
            videoSingleMutiItem.setEntrySource(enterSource);
            voiceSingleMutiItem = new VoiceSingleMutiPostListItem1(this, 1, this);
            voiceSingleMutiItem.setPostAttr(isShowComment, mPostType, labelName);
            voiceSingleMutiItem.setEntrySource(enterSource);
            mediaSingleMutiItem = new MediaSingleMutiPostListItem(this, 1, this);
            mediaSingleMutiItem.setPostAttr(isShowComment, mPostType, labelName);
            mediaSingleMutiItem.setEntrySource(enterSource);
            mediaMoreMutiItem = new MediaMoreMutiPostListItem(this, 1, this);
            mediaMoreMutiItem.setPostAttr(isShowComment, mPostType, labelName);
            mediaMoreMutiItem.setEntrySource(enterSource);
            // Only platform "164" registers the delegate for the empty-comment placeholder bean.
            if ("164".equals(PlatformUtil.getPlatform())) {
                mAdapter.addItemViewDelegate(new CommentEmptyMutiItem(this));
            }
        }

        GroupMutiItem groupMutiItem = new GroupMutiItem(this);
        RoomMutiItem roomMutiItem = new RoomMutiItem(this);
        // The comment delegates report scrolls back to onScroll so an expanding last comment stays
        // in view.
        textMutiCommentListItem = new TextMutiCommentListItem(this, 1, postId, this);
        textMutiCommentListItem.setOnItemScrollListener(this);
        voiceSingleMutiCommentListItem = new VoiceSingleMutiCommentListItem(this, 1, postId, this);
        voiceSingleMutiCommentListItem.setOnItemScrollListener(this);
        videoSingleMutiCommentListItem = new VideoSingleMutiCommentListItem(this, 1, postId, this);
        videoSingleMutiCommentListItem.setOnItemScrollListener(this);
        mediaMoreMutiCommentListItem = new MediaMoreMutiCommentListItem(this, 1, postId, this);
        mediaMoreMutiCommentListItem.setOnItemScrollListener(this);
        // Registers the post-list delegates from the fields together with the room, group and
        // comment delegates, so one adapter can draw every row type.
        mAdapter.addItemViewDelegate(mediaSingleMutiItem);
        mAdapter.addItemViewDelegate(mediaMoreMutiItem);
        mAdapter.addItemViewDelegate(videoSingleMutiItem);
        mAdapter.addItemViewDelegate(voiceSingleMutiItem);
        mAdapter.addItemViewDelegate(textMutiPostListItem);
        mAdapter.addItemViewDelegate(groupMutiItem);
        mAdapter.addItemViewDelegate(roomMutiItem);
        mAdapter.addItemViewDelegate(textMutiCommentListItem);
        mAdapter.addItemViewDelegate(voiceSingleMutiCommentListItem);
        mAdapter.addItemViewDelegate(videoSingleMutiCommentListItem);
        mAdapter.addItemViewDelegate(mediaMoreMutiCommentListItem);
        mAdapter.setOnItemClickListener(new MultiItemTypeExtendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            // The adapter's extended item, for example a retry on an error state, triggers a full
            // reload of post and comments.
            @Override
            public void onExtendItemClick(View view, int type) {
                onRefresh(mRefreshLayout);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置基本信息
     */
    private void setUserInfo() {
        // Fills the title-bar author block and works out isMyPost. It does nothing while userInfo
        // is null, for example before the detail response arrives.
        if (userInfo != null) {
            //头像加载
            GlideTools.loadImageCenterCrop(this, userInfo.getHeadImg(), mRivUserHeader, 1, -1);
            mTvUserNikename.setText(TextUtils.isEmpty(userInfo.getNickName()) ? "" : userInfo.getNickName());
            // Concatenating with "" turns the age into text, because TextView.setText(int) would
            // treat the number as a resource id.
            mTvUserAge.setText("" + userInfo.getAge());
            if ("164".equals(PlatformUtil.getPlatform())) {
                // Sex 1 gets the boy icon and colors, and any other value gets the girl ones.
                mIvUserSex.setImageDrawable(ResUtil.getDrawable(userInfo.getSex() == 1 ? R.drawable.group_user_boy_white : R.drawable.group_user_girl_white));
                mTvUserAge.setTextColor(Color.WHITE);
                mLlSex.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.group_bg_3aacff_noline_round8 : R.drawable.group_bg_ff74b5_noline_round8);
            } else {
                mIvUserSex.setImageDrawable(ResUtil.getDrawable(userInfo.getSex() == 1 ? R.drawable.group_ic_gender_boy : R.drawable.group_ic_gender_girl));
                mTvUserAge.setTextColor(Color.parseColor(userInfo.getSex() == 1 ? "#4F9EFF" : "#ff6691"));
                mLlSex.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.group_bg_daebff_noline_round7 : R.drawable.group_bg_fde0e9_noline_round7);
            }
            // The current user id is read from MMKV storage. A value of 0 or less never counts as
            // the author.
            int currentUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
            isMyPost = currentUid == userInfo.getUserId() && currentUid > 0;
        }
    }

    /**
     * 设置关注
     *
     * @param isFollow
     */
    private void setAttentionStatus(boolean isFollow) {
        if (isFollow) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor("164".equals(PlatformUtil.getPlatform()) ? Color.WHITE : ContextCompat.getColor(this, R.color.group_bg_b0b0b0));
            mTvAttention.setBackgroundResource("164".equals(PlatformUtil.getPlatform()) ? R.drawable.group_bg_c1cad7_noline_round14 : R.drawable.group_bg_ffffff_line1_d8d8d8_round12);
        } else {
            mTvAttention.setText("关注");
            mTvAttention.setTextColor(ContextCompat.getColor(this, R.color.group_white));
            mTvAttention.setBackgroundResource("164".equals(PlatformUtil.getPlatform()) ? R.drawable.group_bg_2dc1e2_noline_round14 : R.drawable.group_bg_ff6691_noline_round12);
        }
    }

    /**
     * 获取帖子详情
     */
    private void getPostDetail(boolean showCommonLoading) {
        if (showCommonLoading) {
            CommonDialog.show(PostInfoDetailActivity.this, "", false, null);
        }
        // Marks the post as pending so a comment response that arrives first cannot merge on its
        // own.
        requestPostInfo = false;
        // Load more stays off until a comment response turns it back on, so no page request can
        // start during a reload.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .getPostDetailWithGo("json", postId, labelId, mlabelBizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<PostInfoDetailBean>() {
            @Override
            public void onNext(PostInfoDetailBean postInfoDetailBean) {
                super.onNext(postInfoDetailBean);
                mRefreshLayout.finishRefresh();
                // Set before any branch, so the merge step can run whatever the response code was.
                requestPostInfo = true;
                if (postInfoDetailBean.getCode() == 0) {//请求成功
                    if (mListData == null) {
                        mListData = new ArrayList<>();
                    }
                    // Data present: the follow button is set from isFollow == 1 before the rows
                    // are built.
                    if (postInfoDetailBean.getData() != null) {
                        setAttentionStatus(postInfoDetailBean.getData().getIsFollow() == 1);//设置是否已关注
                        dealPostInfoBeans(postInfoDetailBean);
                        // Merges now if the comment request has already finished. Otherwise the
                        // comment callback will do it.
                        dealRefreshCommentData("");
                    } else { //访问的是已删除的数据
                        // Null data with code 0 is passed to the adapter's extended notify as 9998
                        // instead of building rows.
                        mAdapter.notifyDataSetChanged(9998);
                    }
                } else {
                    // Server error: the message is passed on so that, if mListData is still empty
                    // after the merge check, the toast shows it before the activity closes.
                    dealRefreshCommentData(postInfoDetailBean.getMessage());
                }
                // Sends a view report on every post response. addReport catches the exception
                // raised if the list is still empty.
                addReport("");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestPostInfo = true;
                mRefreshLayout.finishRefresh();
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
            }
        });
    }

    /**
     * 处理帖子信息
     *
     * @param postInfoDetailBean
     */
    private void dealPostInfoBeans(PostInfoDetailBean postInfoDetailBean) {
        if (postInfoDetailBean != null && postInfoDetailBean.getData() != null) {
            if (postInfoDetailBean.getData().getUserInfo() != null) {
                userInfo = postInfoDetailBean.getData().getUserInfo();
                setUserInfo();//设置用户基本信息
            }
            // Clears the whole list, including old comments. dealRefreshCommentData adds the
            // comments back after this.
            mListData.clear();
            NewsInfoBean bean = postInfoDetailBean.getData();
            // The row type of the post comes from its attachments. With exactly one, the type is
            // that file's fileType. With more than one, it is 5. With none or a null list, it is
            // 0. For example, three images give 5.
            if (bean.getAttachments() != null && postInfoDetailBean.getData().getAttachments().size() == 1) {
                bean.setAttachmentType(bean.getAttachments().get(0).getFileType());
            } else if (bean.getAttachments() != null && postInfoDetailBean.getData().getAttachments().size() > 1) {
                bean.setAttachmentType(5);
            } else {
                bean.setAttachmentType(0);
            }
            // The post always sits at index 0. Follow, collect, report and addReport all read it
            // there.
            mListData.add(0, bean);
            // Room and group cards are skipped on platform "24". A card is added only when its
            // type id or group id is positive.
            if (!"24".equals(PlatformUtil.getPlatform())) {//该平台不显示房间信息和群信息
                if(bean.getRoomInfo() != null && bean.getRoomInfo().getTypeId() > 0) {//房间信息
                    NewsInfoBean newsInfoBean = new NewsInfoBean();
                    newsInfoBean.setPostCommentId(bean.getPostCommentId());
                    newsInfoBean.setGroupName(bean.getGroupName());
                    newsInfoBean.setRoomInfo(bean.getRoomInfo());
                    newsInfoBean.setAttachmentType(10);
                    mListData.add(1, newsInfoBean);
                }
                if (bean.getGroupInfo() != null && bean.getGroupInfo().getId() > 0) {//群信息
                    NewsInfoBean newsInfoBean = new NewsInfoBean();
                    newsInfoBean.setPostCommentId(bean.getPostCommentId());
                    newsInfoBean.setGroupName(bean.getGroupName());
                    newsInfoBean.setGroupInfo(bean.getGroupInfo());
                    newsInfoBean.setAttachmentType(11);
                    newsInfoBean.setChatroomInfo(bean.getChatroomInfo());
                    // Keeps the order post, room, group. With both cards present the group goes to
                    // index 2, and with only a group it goes to index 1.
                    if(bean.getRoomInfo() != null && bean.getRoomInfo().getTypeId() > 0)
                        mListData.add(2, newsInfoBean);
                    else
                        mListData.add(1, newsInfoBean);
                }
            }

            // Notifies after the head rows are rebuilt. Comments are added later by
            // dealRefreshCommentData.
            mAdapter.notifyDataSetChanged();
            InterestGroupsBean groupInfo = bean.getGroupInfo();
            if (groupInfo != null) {
                groupId = groupInfo.getId();
            }
            try {
                //权限按二进制位解析：最低位为发言权限，次低位为删除权限
                String str = Integer.toBinaryString(postInfoDetailBean.getData().getUserAuth());
                for (int i = 0; i < str.length(); i++) {
                    if (i == str.length() - 1) {
                        isAllowAddPost = Integer.parseInt(String.valueOf(str.charAt(i)));
                    } else if (i == str.length() - 2) {
                        isAllowDelPost = Integer.parseInt(String.valueOf(str.charAt(i)));
                    }
                }
                // Every registered delegate, whether post, news or comment, receives the same two
                // permission bits. Any exception in this block is swallowed.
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
            } catch (Exception e) {
            }
            // Runs only once per initData. The keyboard opens only if it was requested and posting
            // is allowed.
            if (lv_bottom_message_layout != null && isFirstInit && isShowComment) { //增加一次判断，是否需要弹出
                lv_bottom_message_layout.updateReply("说点好听的", (ifShowSoftKeyBoard && isAllowAddPost != 0), isFirstInit, postId);
                isFirstInit = false;
            }

        }
    }


    /**
     * 获取评论列表数据
     */
    private void getCommentList(int flag) {
        // Marks the comments as pending so the post response cannot merge a stale or missing
        // comment list.
        requestCommentInfo = false;
        CommonServiceFactory.getInstance()
                .createService(GroupService.class)
                .getCommentListWithGo("json", postId, remindId, pageCursor, commentDesc ? 2 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommentListBean>() {
                    @Override
                    public void onNext(CommentListBean commentListBean) {
                        super.onNext(commentListBean);
                        requestCommentInfo = true;
                        // Code 0 with data is handled as success, which ends the footer and
                        // updates the cursor before the rows are handled.
                        if (commentListBean.getCode() == 0 && commentListBean.getData() != null) {
                            mRefreshLayout.finishLoadMore();//关闭加载更多状态
                            if (commentListBean.getData().isMore()) {
                                mRefreshLayout.setEnableLoadMore(true);//还有更多评论
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);//没有更多评论
                            }
                            // A null or empty cursor is stored as "", which the next request sends
                            // as the first-page cursor.
                            pageCursor = TextUtils.isEmpty(commentListBean.getData().getPageCursor()) ? "" : commentListBean.getData().getPageCursor();
                            if (commentListBean.getData().getList() != null && !commentListBean.getData().getList().isEmpty()) {
                                mRefreshLayout.setEnableLoadMore(true);//还有更多评论
                                dealCommentData(flag, commentListBean.getData().getList(), commentListBean.getData().getRemindComment());
                            } else {
                                // An empty page during load more only shows a toast, and the rows
                                // already shown are kept.
                                if (flag == LOADMORE_LIST) {//加载更多
                                    BaseToastUtils.getInstance().showToast("没有更多数据了");
                                } else {
                                    // An empty first page drops any earlier comment list, so the
                                    // merge shows no comments (or the placeholder on platform
                                    // "164").
                                    if (getPostInfoBeanList != null) {
                                        getPostInfoBeanList.clear();
                                        getPostInfoBeanList = null;
                                    }
                                    dealRefreshCommentData(commentListBean.getMessage());
                                }
                            }
                        } else {
                            // A failed full reload still merges with no comments, so the post
                            // shows up. A failed load more only ends the footer and shows the
                            // server message or a default.
                            if (flag == REFLUSH_LIST) {//展示无评论UI
                                if (getPostInfoBeanList != null) {
                                    getPostInfoBeanList.clear();
                                    getPostInfoBeanList = null;
                                }
                                dealRefreshCommentData(commentListBean.getMessage());
                            } else {
                                mRefreshLayout.finishLoadMore();//关闭加载更多状态
                                String errorMsg = !TextUtils.isEmpty(commentListBean.getMessage()) ? commentListBean.getMessage() : "数据加载失败";
                                BaseToastUtils.getInstance().showToast(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        requestCommentInfo = true;
                        // Network error: the same split by flag. A full reload still lets the post
                        // show, and load more keeps the current rows.
                        if (flag == REFLUSH_LIST) {
                            if (getPostInfoBeanList != null) {
                                getPostInfoBeanList.clear();
                                getPostInfoBeanList = null;
                            }
                            dealRefreshCommentData("");
                        } else {
                            mRefreshLayout.finishLoadMore();//关闭加载更多状态
                            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.network_load_error));
                        }
                    }
                });
    }

    /**
     * 处理数据
     *
     * @param flag
     * @param postInfoBeans
     */
    private void dealCommentData(int flag, List<NewsInfoBean> postInfoBeans, NewsInfoBean remindComment) {
        int commentPosition = -1;
        for (int i = 0; i < postInfoBeans.size(); i++) {
            setPostInfoBeanType(postInfoBeans.get(i));
            // Only the first row of a reloaded page is marked first. Rows appended by load more
            // never are.
            if (i == 0 && flag == REFLUSH_LIST) {
                postInfoBeans.get(i).setFirstInList(true);
            } else {
                postInfoBeans.get(i).setFirstInList(false);
            }
            postInfoBeans.get(i).setCommentDesc(commentDesc);
            // Remembers where the remind comment also shows up in this page, matched by
            // postCommentId, so it is not listed twice.
            if (remindComment != null && remindComment.getPostCommentId() == postInfoBeans.get(i).getPostCommentId()) {
                commentPosition = i;
            }
        }
        // For example, with a page [a, b, c] and remind comment b, commentPosition is 1, the page
        // becomes [a, c], and then [b, a, c] with b marked first. A remind comment missing from
        // the page is still added at the top.
        if (remindComment != null) {
            setPostInfoBeanType(remindComment);
            if (commentPosition >= 0) {//在列表中找到通知的消息
                postInfoBeans.remove(commentPosition);
            }
            if (postInfoBeans.size() > 0) postInfoBeans.get(0).setFirstInList(false);
            remindComment.setFirstInList(true);
            remindComment.setCommentDesc(commentDesc);
            postInfoBeans.add(0, remindComment);
        }

        // Reload: the page replaces getPostInfoBeanList. dealRefreshCommentData adds it to
        // mListData only if the post request has also finished.
        if (flag == REFLUSH_LIST) {//刷新列表
            getPostInfoBeanList = postInfoBeans;
            dealRefreshCommentData("");//需要根据是否是刷新列表加以区分
        } else {//直接加载更多显示
            // Load more: the page is added to getPostInfoBeanList and to the tail of mListData, so
            // the two tails stay the same length.
            if (getPostInfoBeanList != null)
                getPostInfoBeanList.addAll(postInfoBeans);
            else
                getPostInfoBeanList = postInfoBeans;
            // The size before the append is the start of the range sent to the adapter.
            int size = mListData.size();
            int insertSize = postInfoBeans.size();
            if (emptyBean != null)
                mListData.remove(emptyBean);//删除空页面
            mListData.addAll(postInfoBeans);
            // Sends a synthetic ACTION_CANCEL so that any touch gesture the RecyclerView is
            // tracking ends before the rows change.
            mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            mAdapter.notifyItemRangeChanged(size, insertSize);
        }
    }

    /**
     * 设置评论的UI类型
     *
     * @param postInfoBean
     * @return
     */
    private NewsInfoBean setPostInfoBeanType(NewsInfoBean postInfoBean) {
        if (postInfoBean.getAttachments() != null && postInfoBean.getAttachments().size() > 0) {
            if (postInfoBean.getAttachments().size() == 1 && postInfoBean.getAttachments().get(0).getFileType() == 2) {//单个视频类的帖子
                postInfoBean.setAttachmentType(13);
            } else if (postInfoBean.getAttachments().size() == 1 && postInfoBean.getAttachments().get(0).getFileType() == 3) {//单个语音类的帖子
                postInfoBean.setAttachmentType(15);
            } else {//多图的类型的帖子
                postInfoBean.setAttachmentType(14);
            }
        } else {//文字类的帖子
            postInfoBean.setAttachmentType(12);
        }
        return postInfoBean;
    }

    /**
     * 评论数据处理，刷新类型
     *
     * @param msg
     */
    private void dealRefreshCommentData(String msg) {
        if (requestPostInfo && requestCommentInfo) {
            // The blocking dialog opened by getPostDetail closes only here or in that request's
            // onError.
            CommonDialog.cancelDialog();
            // mListData holds the post only if the detail request filled it. An empty list means
            // the post could not be loaded, so the screen closes.
            if (!mListData.isEmpty()) {
                // Comments are appended only when there are some and comments are enabled. Any
                // placeholder is removed first so it never sits next to real comments.
                if (getPostInfoBeanList != null && !getPostInfoBeanList.isEmpty() && isShowComment) {
                    if (emptyBean != null) {
                        mListData.remove(emptyBean);
                    }
                    mListData.addAll(getPostInfoBeanList);
                } else {//没有评论数据
                    // Platform "164" appends the placeholder so the area under the post shows an
                    // empty state.
                    if ((getPostInfoBeanList == null || getPostInfoBeanList.isEmpty()) && "164".equals(PlatformUtil.getPlatform())) {
                        if (emptyBean == null) {
                            emptyBean = new NewsInfoBean();
                            emptyBean.setAttachmentType(-100);
                        }
                        mListData.add(emptyBean);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Falls back to a default text when the server gave no message, then closes the
                // screen, since there is no post to show.
                String errorMsg = TextUtils.isEmpty(msg) ? "帖子信息获取失败" : msg;
                BaseToastUtils.getInstance().showToast(errorMsg);
                finish();
            }
        }
    }

    /**
     * 滚到首条评论或者无评论出态位置
     */
    private void scrollToFirstCommentItem() {
        if (!mListData.isEmpty() && getPostInfoBeanList != null && !getPostInfoBeanList.isEmpty()) {
            // Comments form the tail of mListData. For example, with 5 rows and 3 comments the
            // first comment is at position 2. The position must be above 0 because the post
            // occupies index 0.
            int pos = mListData.size() - getPostInfoBeanList.size();
            if (pos > 0) {
                // findViewByPosition returns null for a row that is not laid out yet.
                // needScrollFirstCommentItem then stays true and a later layout pass tries again.
                View view = mRecyclerView.getLayoutManager().findViewByPosition(pos);
                int[] location = new int[2];
                if (view != null) {
                    view.getLocationOnScreen(location);
                    int y = location[1];
                    int delY = DimensionUtil.dp2px(56.0F);  //栏目信息高度
                    // Scrolls by the row's screen y minus 56dp. For example, a row at y 900px with
                    // an offset of 168px scrolls by 732px.
                    mRecyclerView.smoothScrollBy(0, y - delY);
                    needScrollFirstCommentItem = false;
                }
            }
        }
    }

    /**
     * Debounces the taps, then sends them to back, author page, follow toggle, or share sheet.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A tap on a different view always passes. The same view tapped at 1000ms and again at
        // 1500ms is dropped, because 500 is less than 800, but a tap at 1900ms passes.
        if (lastClickViewId != id || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            lastClickViewId = id;
        } else {
            return;
        }
        if (id == R.id.ll_back_room) {//返回
            finish();
        } else if (id == R.id.ll_teach_info) {//用户详情信息
            // Contest posts never open the author page, and the user's own header does not open it
            // either.
            if (mPostType != 1) {
                if (userInfo != null && userInfo.getUserId() != MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID))
                    WebPageStartUtils.startWebPage(this, userInfo.getUserId() + "", 3);
            }
        } else if (id == R.id.tv_attention) {//关注
            addAttentionOrCancel();
        } else if (id == R.id.tv_top_right) {//更多分享
            // Platform "54" fetches its share data from a different endpoint and uses a different
            // bean.
            if ("54".equals(PlatformUtil.getPlatform())) {
                showShareWindowForNews();
            } else {
                showShareWindow();
            }
        }
    }

    /**
     * 增加取消关注
     */
    private void addAttentionOrCancel() {
        // Without a positive author id neither request can be built, so it stops with a toast.
        if (userInfo == null || userInfo.getUserId() <= 0) {
            BaseToastUtils.getInstance().showToast("用户信息异常");
            return;
        }
        boolean isAdd = "关注".equalsIgnoreCase(mTvAttention.getText().toString().trim());
        // Reports the action before the request, so a failed request still counts as a reported
        // action.
        addReport(isAdd ? "subscribe" : "unsubscribe");
        if (isAdd) {//增加关注
            actionFollow();
        } else {//取消关注
            cancelFollow();
        }
    }

    /**
     * 加关注
     */
    private void actionFollow() {
        CommonServiceFactory.getInstance().createService(GroupService.class).addAttention(userInfo.getUserId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorBean) {
                        super.onNext(errorBean);
                        CommonDialog.cancelDialog();
                        // Error 0 is success. Any other code except 4 shows the server message or
                        // a default toast, and 4 shows nothing.
                        if (errorBean != null && errorBean.getError() == 0) {
                            if (mListData != null && mListData.size() > 0 && mListData.get(0) != null) {
                                // The post bean keeps the state too, so row 0 and later refreshes
                                // show it.
                                mListData.get(0).setIsFollow(1);//改变数据，用于下次刷新,跳转类型帖子需要
                                setAttentionStatus(true);//修改UI
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(0);
                                }
                            }
                            // Event 5031 tells other subscribers that the follow state changed.
                            EventBus.getDefault().post(new BaseEvenTagBean(5031));
                            BaseToastUtils.getInstance().showToast("关注成功");
                        } else if (errorBean != null && 4 != errorBean.getError()) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorBean.getError_msg()) ? "关注失败" : errorBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("关注失败");
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        CommonServiceFactory.getInstance().createService(GroupService.class).cancelAttention(userInfo.getUserId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        CommonDialog.cancelDialog();
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            if (mListData != null && mListData.size() > 0 && mListData.get(0) != null) {
                                mListData.get(0).setIsFollow(0);//改变数据，用于下次刷新,跳转类型帖子需要
                                setAttentionStatus(false);//修改UI
                                if (mAdapter != null)
                                    mAdapter.notifyItemChanged(0);
                            }
                            EventBus.getDefault().post(new BaseEvenTagBean(5031));
                            BaseToastUtils.getInstance().showToast("已取消关注");
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "取消关注失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("取消关注失败");
                    }
                });
    }

    /**
     * 打开分享弹框
     */
    private void showShareWindowForNews() {
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getGameShareInfo(postId + "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<ShareInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<ShareInfoBean> sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        CommonDialog.cancelDialog();
                        if (sharedInfoBean != null && sharedInfoBean.code == 0) {
                            startShareForNews(sharedInfoBean.data);
                        } else {
                            BaseToastUtils.getInstance().showToast("分享信息获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("分享信息获取失败");
                    }
                });
    }

    /**
     * 开始分享
     *
     * @param dataBean
     */
    private void startShareForNews(ShareInfoBean dataBean) {
        boolean showCollcet = "24".equals(PlatformUtil.getPlatform()) || "54".equals(PlatformUtil.getPlatform());
        // The collect toggle starts from row 0's isFavs, which postCollect updates on success.
        boolean isCollect = mListData.size() > 0 && mListData.get(0).getIsFavs() == 1;
        SharedPop.Builder build = new SharedPop.Builder(this)
                .setCoverImage(dataBean.getPic())
                .setCoverDescText(dataBean.getContent())
                .setTitle(dataBean.getTitle())
                .setWebUrl(dataBean.getQqUrl())
                .setIsShowBottomLayout(true)
                .setCanCollect(showCollcet,
                        isCollect, new SharedPop.OnClickBoolListener() {
                            @Override
                            public void onClick(boolean isCollect) {
                                // The sheet gives the new collect state. It is sent as 1 to
                                // collect and 2 to uncollect.
                                postCollect(isCollect ? 1 : 2);
                            }
                        })
                .setCanReport(true,  //举报
                        new SharedPop.OnClickListener() {
                            @Override
                            public void onClick() {
                                // Report needs the author id from the post bean at row 0. Without
                                // it the user gets a toast instead.
                                if (mListData != null && mListData.size() > 0 && mListData.get(0) != null &&
                                        mListData.get(0).getUserInfo() != null && mListData.get(0).getUserInfo().getUserId() > 0) {
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().startReportActivity(
                                                mListData.get(0).getUserInfo().getUserId(), 0, TextUtils.isEmpty(mListData.get(0).getUserInfo().getNickName()) ? "" : mListData.get(0).getUserInfo().getNickName()
                                        );
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast("该用户信息异常");
                                }
                            }
                        })
                .setCanDelete(isMyPost || isAllowDelPost == 1,
                        () -> delatePostId(1, postId)
                )
                .setShareListener(new SharedPop.AdapterShareListener() {
                    @Override
                    public void onSuccess(SharePlatform share) {
                        // Share success is matched against the platform names, but no branch does
                        // anything.
                        if ("QQ".equalsIgnoreCase(share.toString())) {
                        } else if ("QZONE".equalsIgnoreCase(share.toString())) {
                        } else if ("WEIXIN".equalsIgnoreCase(share.toString())) {
                        } else if ("WEIXIN_CIRCLE".equalsIgnoreCase(share.toString())) {
                        } else if ("SINA".equalsIgnoreCase(share.toString())) {
                        }
                    }
                });
        build.show();
    }

    /**
     * 打开分享弹框
     */
    private void showShareWindow() {
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getFleetSharedInfoWithGo(postId + "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SharedInfoBeanV2>() {
                    @Override
                    public void onNext(SharedInfoBeanV2 sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        CommonDialog.cancelDialog();
                        // Success here means error 0 and non-null data. This bean type uses an
                        // error field, not a code field.
                        if (sharedInfoBean.getError() == 0 && sharedInfoBean.getData() != null) {
                            startShare(sharedInfoBean.getData());
                        } else {
                            BaseToastUtils.getInstance().showToast("分享信息获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("分享信息获取失败");
                    }
                });
    }

    /**
     * 开始分享
     *
     * @param dataBean
     */
    private void startShare(SharedInfoBeanV2.DataBean dataBean) {
        boolean showCollcet = "24".equals(PlatformUtil.getPlatform()) || "54".equals(PlatformUtil.getPlatform());
        boolean isCollect = mListData.size() > 0 && mListData.get(0).getIsFavs() == 1;
        SharedPop.Builder build = new SharedPop.Builder(this)
                .setCoverImage(dataBean.getPic())
                .setCoverDescText(dataBean.getContent())
                .setTitle(dataBean.getTitle())
                .setWebUrl(dataBean.getQqurl())
                .setIsShowBottomLayout(true)
                .setCanCollect(showCollcet && !isCompetition, //是否是竞赛帖子
                        isCollect, new SharedPop.OnClickBoolListener() {
                            @Override
                            public void onClick(boolean isCollect) {
                                postCollect(isCollect ? 1 : 2);
                            }
                        })
                .setCanReport(!isCompetition, //是否是竞赛帖子
                        new SharedPop.OnClickListener() {
                            @Override
                            public void onClick() {
                                if (mListData != null && mListData.size() > 0 && mListData.get(0) != null &&
                                        mListData.get(0).getUserInfo() != null && mListData.get(0).getUserInfo().getUserId() > 0) {
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().startReportActivity(
                                                mListData.get(0).getUserInfo().getUserId(), 0, TextUtils.isEmpty(mListData.get(0).getUserInfo().getNickName()) ? "" : mListData.get(0).getUserInfo().getNickName()
                                        );
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast("该用户信息异常");
                                }
                            }
                        })
                .setCanDelete(isMyPost || isAllowDelPost == 1,
                        () -> delatePostId(1, postId)
                )
                .setShareListener(new SharedPop.AdapterShareListener() {
                    @Override
                    public void onSuccess(SharePlatform share) {
                        if ("QQ".equalsIgnoreCase(share.toString())) {
                        } else if ("QZONE".equalsIgnoreCase(share.toString())) {
                        } else if ("WEIXIN".equalsIgnoreCase(share.toString())) {
                        } else if ("WEIXIN_CIRCLE".equalsIgnoreCase(share.toString())) {
                        } else if ("SINA".equalsIgnoreCase(share.toString())) {
                        }
                    }
                });
        build.show();
    }

    /**
     * 帖子收藏
     */
    private void postCollect(int flag) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .postCollectWithGo("json", postId, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        if (errorMsgV2Bean.getCode() == 0) {//请求成功
                            if (!mListData.isEmpty()) {
                                mListData.get(0).setIsFavs(flag == 1 ? 1 : 0);
                            }
                            BaseToastUtils.getInstance().showToast(flag == 1 ? "已收藏" : "已取消收藏");
                        } else {
                            String msgErr = !TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ?
                                    errorMsgV2Bean.getMessage() : flag == 1 ? "收藏失败" : "取消收藏失败";
                            BaseToastUtils.getInstance().showToast(msgErr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String msgErr = flag == 1 ? "收藏失败" : "取消收藏失败";
                        BaseToastUtils.getInstance().showToast(msgErr);
                    }
                });
    }

    /**
     * 删除帖子
     *
     * @param source 1：删除帖子 2：删除评论
     */
    private void delatePostId(int source, int postId) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .removePostWithGo("json", postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        // On success it broadcasts 5033 with the deleted id so other screens can
                        // drop the post, then closes this screen.
                        if (errorMsgV2Bean.getCode() == 0) {//证明删除成功
                            BaseEvenTagBean bean = new BaseEvenTagBean(5033);
                            bean.setValue(postId);
                            EventBus.getDefault().post(bean);
                            PostInfoDetailActivity.this.finish();
                            BaseToastUtils.getInstance().showToast(source == 2 ? "评论删除成功" : "帖子删除成功");
                        } else {
                            String msgErr = !TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ?
                                    errorMsgV2Bean.getMessage() : (source == 2 ? "评论删除失败" : "帖子删除失败");
                            BaseToastUtils.getInstance().showToast(msgErr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast(source == 2 ? "评论删除失败" : "帖子删除失败");
                    }
                });
    }


    /**
     * 加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Fetches the next page with the current cursor. Offline, the footer is closed at once so
        // it does not keep spinning.
        if (NetworkUtil.isAvailable(this)) {
            getCommentList(LOADMORE_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the post (without the blocking dialog) and the first comment
        // page together. Offline, the header spinner is stopped.
        if (NetworkUtil.isAvailable(this)) {
            pageCursor = "";
            getPostDetail(false);
            getCommentList(REFLUSH_LIST);
        } else {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 接收事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean bean) {
        if (bean != null) {
            if (bean.getTag() == 5013) {//关注
                addAttentionOrCancel();
            } else if (bean.getTag() == 5034) {//删除帖子详情中评论
                // The comment id is looked up separately in mListData and in getPostInfoBeanList,
                // because its index differs in the two lists. Ids of 0 or less never match.
                int postCommentId = bean.getValue();
                int delPosition = -1;
                for (int i = 0; i < mListData.size(); i++) {
                    if (postCommentId == mListData.get(i).getPostCommentId() && postCommentId > 0) {
                        delPosition = i;
                        break;
                    }
                }
                int delCommentListPosition = -1;
                for (int i = 0; getPostInfoBeanList != null && i < getPostInfoBeanList.size(); i++) {
                    if (postCommentId == getPostInfoBeanList.get(i).getPostCommentId() && postCommentId > 0) {
                        delCommentListPosition = i;
                        break;
                    }
                }
                // Removes the row and notifies just that position, so the list does not fully
                // rebind.
                if (delPosition >= 0) {
                    mListData.remove(delPosition);
                    mAdapter.notifyItemRemoved(delPosition);
                }
                if (delCommentListPosition >= 0) {
                    getPostInfoBeanList.remove(delCommentListPosition);
                    // When the last comment goes away on platform "164", the placeholder is
                    // appended in its place.
                    if (getPostInfoBeanList.isEmpty() && "164".equals(PlatformUtil.getPlatform())) {
                        if (emptyBean == null) {
                            emptyBean = new NewsInfoBean();
                            emptyBean.setAttachmentType(-100);
                        }
                        mListData.add(emptyBean);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else if (bean.getTag() == 5046) {//删除评论中的回复
                // The reply belongs to the comment at clickCommentPosition, which must be a valid
                // index into mListData.
                if (clickCommentPosition >= 0 && mListData.size() > clickCommentPosition) {
                    NewsInfoBean commentBean = mListData.get(clickCommentPosition);
                    if (commentBean.getComments() != null && commentBean.getComments().size() > 0) {
                        int commentid = bean.getValue();
                        int delPosition = -1;
                        for (int i = 0; i < commentBean.getComments().size(); i++) {
                            if (commentid == commentBean.getComments().get(i).getCommentId()) {
                                delPosition = i;
                                break;
                            }
                        }
                        if (delPosition >= 0 && delPosition < commentBean.getComments().size()) {
                            commentBean.getComments().remove(delPosition);
                            // The count shown is reset to the number of replies left in the list,
                            // not decremented.
                            commentBean.setCommentCount(commentBean.getComments().size());
                            mAdapter.notifyItemChanged(clickCommentPosition);
                        }
                    }
                }
            } else if (bean.getTag() == 5047) {//评论时间顺序排序
                // Flipping the order restarts paging and reloads both post and comments, because
                // the whole comment tail is replaced.
                if (NetworkUtil.isAvailable(this)) {
                    commentDesc = !commentDesc;
                    pageCursor = "";
                    mRefreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
                    getPostDetail(true);
                    getCommentList(REFLUSH_LIST);
                } else {
                    BaseToastUtils.getInstance().showToast(getResources().getString(R.string.network_is_not_available));
                    mRefreshLayout.finishRefresh();
                }
            }
        }
    }

    /**
     * 页面切换暂停播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
        }
        if (lv_bottom_message_layout != null) {
            lv_bottom_message_layout.clearEdittextFocus();
        }
    }

    /**
     * 清空数据
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        doClearCache(0);
        if (mListData != null) mListData.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收发布信息事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean bean) {
        if (bean != null) {
            if (bean.getEvenCode() == 5015) {//发布开始
                // Reports a comment action as soon as publishing starts, whether or not it later
                // succeeds.
                addReport("comment");
                if (baseUpFilePop == null)
                    baseUpFilePop = new BaseUpFilePop(this);//实例化弹出框
                baseUpFilePop.upStr("正在发布中");
                if (baseUpFilePop != null && !baseUpFilePop.isShowing())
                    baseUpFilePop.showPopupWindow();
            } else if (bean.getEvenCode() == 5017) {//发布失败
                if (baseUpFilePop != null && baseUpFilePop.isShowing())
                    baseUpFilePop.dismiss();
            } else if (bean.getEvenCode() == 5018) {//上传进度
                // For example, annex type 1 with current 2 and total 3 gives "正在上传  图片2/3". Type 2
                // checks fileType 1 (cover) or 2 (video), and any other type is treated as voice
                // with fileType 1 (cover) or 3 (voice). Unmatched file types show the prefix
                // alone.
                String itemStr;
                if (bean.getAnnexType() == 1) {//图片
                    itemStr = "正在上传  " + "图片" + bean.getCurrentAnnex() + "/" + bean.getTotalAnnex();
                } else if (bean.getAnnexType() == 2) {//视频
                    if (bean.getFileType() == 1) {
                        itemStr = "正在上传  " + "视频封面" + bean.getCurrentAnnex() + "/" + bean.getTotalAnnex();
                    } else if (bean.getFileType() == 2) {
                        itemStr = "正在上传  " + "视频" + bean.getCurrentAnnex() + "/" + bean.getTotalAnnex();
                    } else {
                        itemStr = "正在上传  ";
                    }
                } else {//语音
                    if (bean.getFileType() == 1) {
                        itemStr = "正在上传  " + "语音封面" + bean.getCurrentAnnex() + "/" + bean.getTotalAnnex();
                    } else if (bean.getFileType() == 3) {
                        itemStr = "正在上传  " + "语音" + bean.getCurrentAnnex() + "/" + bean.getTotalAnnex();
                    } else {
                        itemStr = "正在上传  ";
                    }
                }
                if (baseUpFilePop != null)
                    baseUpFilePop.upStr(itemStr);
                if (baseUpFilePop != null && !baseUpFilePop.isShowing())
                    baseUpFilePop.showPopupWindow();
            } else if (bean.getEvenCode() == 5019) {//发布完成
                // Resets the bottom bar to its empty, collapsed state after a publish completes.
                if (lv_bottom_message_layout != null) {//初始化数据
                    lv_bottom_message_layout.clearLayoutMessage();
                    lv_bottom_message_layout.hintBottomViews();
                    lv_bottom_message_layout.changeBounceOrRetract(false);
                    lv_bottom_message_layout.resetInitData();
                }
                if (baseUpFilePop != null && baseUpFilePop.isShowing())
                    baseUpFilePop.dismiss();
                if (bean.getPostInfoBean() != null) {
                    // Layout type 2 is a new top-level comment. It becomes the first comment
                    // shown, matching the reply target chosen in onItemClick.
                    if (bean.getLayout_type() == 2) {//回复帖子
                        NewsInfoBean holderBean = setPostInfoBeanType(bean.getPostInfoBean());
                        holderBean.setFirstInList(true);
                        if (getPostInfoBeanList == null)
                            getPostInfoBeanList = new ArrayList<>();
                        // The placeholder must go before any position is computed, or the new
                        // comment would land after it.
                        if (emptyBean != null) {
                            mListData.remove(emptyBean);
                        }
                        int pos = mListData.size();
                        // With no comments yet, the new comment is appended after the head rows.
                        if (getPostInfoBeanList.size() <= 0) {
                            getPostInfoBeanList.add(holderBean);
                            mListData.addAll(getPostInfoBeanList);
                            mAdapter.notifyItemRangeChanged(pos, 1);
                        } else {
                            int replyPos = 0;
                            // The new comment goes in front of the current first comment. For
                            // example, with [post, room, c1, c2], replyPos is 4 - 2 = 2, so it
                            // goes before c1. The old first comment loses its first flag.
                            replyPos = mListData.size() - getPostInfoBeanList.size();
                            getPostInfoBeanList.get(0).setFirstInList(false);
                            getPostInfoBeanList.add(0, holderBean);
                            mListData.add(replyPos, holderBean);
                            mAdapter.notifyItemRangeChanged(replyPos, getPostInfoBeanList.size());
                        }
                    } else if (bean.getLayout_type() == 3) {//回复评论
                        // Layout type 3 is a reply to the comment at clickCommentPosition. It is
                        // appended to that comment's reply list, not added as a row.
                        int pos = mListData.size();
                        if (pos > clickCommentPosition) {
                            NewsInfoBean holderBean = mListData.get(clickCommentPosition);
                            if (holderBean.getComments() == null) {
                                holderBean.setComments(new ArrayList<>());
                            }
                            CommentBean commentBean = new CommentBean();
                            commentBean.setCommentId(bean.getPostInfoBean().getPostCommentId());
                            commentBean.setUserInfo(bean.getPostInfoBean().getUserInfo());
                            commentBean.setReply(true);
                            // The reply names the author of the parent comment, or "用户" when that
                            // author has no nickname.
                            commentBean.setReplyUserName(holderBean.getUserInfo() != null && !TextUtils.isEmpty(holderBean.getUserInfo().getNickName()) ? holderBean.getUserInfo().getNickName() : "用户");
                            StringBuilder contentBuilder = new StringBuilder();
                            // Only the first attachment sets the tag, by fileType 1, 2 or 3. For
                            // example, an image with text "hi" gives "[图片]hi".
                            if (bean.getPostInfoBean().getAttachments() != null && !bean.getPostInfoBean().getAttachments().isEmpty() &&
                                    bean.getPostInfoBean().getAttachments().get(0) != null) {
                                if (bean.getPostInfoBean().getAttachments().get(0).getFileType() == 1) {
                                    contentBuilder.append("[图片]");
                                } else if (bean.getPostInfoBean().getAttachments().get(0).getFileType() == 2) {
                                    contentBuilder.append("[视频]");
                                } else if (bean.getPostInfoBean().getAttachments().get(0).getFileType() == 3) {
                                    contentBuilder.append("[音频]");
                                }
                            }
                            contentBuilder.append(TextUtils.isEmpty(bean.getPostInfoBean().getPostContent()) ? "" : bean.getPostInfoBean().getPostContent());
                            commentBean.setContent(contentBuilder.toString());
                            holderBean.getComments().add(commentBean);
                            // The count is set from the list size after the add.
                            holderBean.setCommentCount(holderBean.getComments().size());
                            mAdapter.notifyItemChanged(clickCommentPosition);
                            //滚动到最后一条评论
                            if (clickCommentPosition == mListData.size() - 1) {
                                mRecyclerView.smoothScrollToPosition(clickCommentPosition);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 清除缓存
     *
     * @param type
     */
    private void doClearCache(int type) {
        if (MediaPlayerUtils.getMediaPlayer().isPlaying()) {   //先停止播放，后清空相关文件引用
            MediaPlayerUtils.getMediaPlayer().stop();
        }
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        SelectPicUtils.clearCache(this, type);
    }

    //友盟分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the Umeng share SDK, which delivers share callbacks through
        // onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a reply. The posting bit is checked first, then whether comments are enabled. The
     * comment button (fl_review) replies to the post, and any other view replies to the comment at
     * pos.
     */
    @Override
    public void onItemClick(View view, int pos, PostInfoBean bean) {
        if (isAllowAddPost == 0) {
            BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
            return;
        }
        //评论权限判断
        if (!isShowComment) return;
        if (view.getId() == R.id.fl_review) {
            // -1 tells the completion handler that the reply targets the post, not a comment row.
            clickCommentPosition = -1;
            lv_bottom_message_layout.setLayout_type(2);
            lv_bottom_message_layout.setReplyContent("");
            lv_bottom_message_layout.updateReply("说点好听的", true, false, postId);
        } else {
            // Keeps the row position for the reply-insert event and the comment id for the bottom
            // bar's getOneCommentId.
            clickCommentPosition = pos;
            String userName = bean.getUserInfo() != null && !TextUtils.isEmpty(bean.getUserInfo().getNickName()) ? bean.getUserInfo().getNickName() : "用户";
            // For example, an author with no nickname gives the hint "回复 用户：".
            StringBuilder replyBuilder = new StringBuilder("回复 ").append(userName).append("：");
            commentid = bean.getPostCommentId();
            lv_bottom_message_layout.setLayout_type(3);
            String postContent = !TextUtils.isEmpty(bean.getPostContent()) ? bean.getPostContent() : "";
            lv_bottom_message_layout.updateReply(replyBuilder.toString(), true, false, commentid);
            lv_bottom_message_layout.setReplyContent(userName + "：" + postContent);
        }
    }

    /**
     * Records which comment a nested reply click belongs to, so a later 5046 delete or 5019 reply
     * finds it.
     */
    @Override
    public void onSecondCommentClick(View view, int pos) {
        clickCommentPosition = pos;
    }

    /**
     * Only the last row matters here. The list jumps to the final adapter item and rebinds that
     * row so its expanded content is fully visible.
     */
    @Override
    public void onScroll(int pos) {
        if (pos == mListData.size() - 1) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            mAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Sends a report event for this post. Any exception, for example reading row 0 of an empty
     * list, is caught and printed instead of being thrown.
     */
    public void addReport(String action) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("media_id", postId + "");
            // An empty author id is sent when userInfo is still null.
            hashMap.put("media_user_id", userInfo != null ? userInfo.getUserId() + "" : "");
            if (!TextUtils.isEmpty(action)) hashMap.put("action", action);
            // Contest posts (mPostType 1) report the label name as their type.
            if (!TextUtils.isEmpty(labelName) && mPostType == 1)
                hashMap.put("type", labelName);
            // Normal posts map row 0's attachment type to a report type: 3 gives "4", 1 gives "1",
            // 2 gives "2", and anything else gives "0". For type 5, the second row's type is
            // mapped the same way. Other mPostType values send no type unless the label rule above
            // applied.
            if (mPostType == 0) {//按附件类型上报内容类型
                String type = "0";
                if (mListData.get(0).getAttachmentType() == 3) {
                    type = "4";
                } else if (mListData.get(0).getAttachmentType() == 1) {
                    type = "1";
                } else if (mListData.get(0).getAttachmentType() == 2) {
                    type = "2";
                } else if (mListData.get(0).getAttachmentType() == 5) {
                    if (mListData.size() > 1) {
                        if (mListData.get(1).getAttachmentType() == 3) {
                            type = "4";
                        } else if (mListData.get(1).getAttachmentType() == 1) {
                            type = "1";
                        } else if (mListData.get(1).getAttachmentType() == 2) {
                            type = "2";
                        }
                    }
                }
                hashMap.put("type", type);
            }
            ReportEvenUtils.reportEven(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
