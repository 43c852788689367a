/*
 * Shows the detail screen of one video post: it fetches the post from the server, plays its video,
 * and lists its likers and comments in a ListView whose header rows hold the author, the like and
 * share controls, and an empty-comments notice. initExtra reads the author id and post id from the
 * Intent, initViews binds the views, and initData measures the screen width and then calls
 * getHttpInfo. The response fills shared fields (urlList, praiseList, trendsDetailsList, page,
 * pageSize) that setData, the like handling and paging later read. A like tap changes the screen
 * at once and is rolled back by revertPraise if the server refuses it, while a new comment
 * triggers a full reload.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.mediaplayer.controller.StandardVideoController;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.TrendsDetailsListAdapter;
import com.brarofen.yuewan.adapter.TrendsGridAdapter;
import com.brarofen.yuewan.entity.TeacherSpaceBean;
import com.brarofen.yuewan.entity.TeacherSpaceDetailsBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.fragment.GiftDialogFragment;
import com.brarofen.yuewan.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频动态详情
 */
public class TrendsDetailsVideoActivity extends BaseAppActivity implements View.OnClickListener, OnRefreshLoadMoreListener {


    /**
     * type is the post kind sent by the server. width is the screen width in pixels, set in
     * initData and used for the reply popup and the grid adapter.
     */
    private int trendsId, type, width;
    private ListView lvTrendsDetails;
    private TrendsDetailsListAdapter trendsDetailsListAdapter;
    /**
     * All three are inflated in initViews but attached to the ListView as headers only in setData,
     * after the first response.
     */
    private View topView, noDataView, mixedView;
    /**
     * Comment rows for the adapter. Each full load replaces the list, and addHttpInfo appends to
     * it.
     */
    private List<TeacherSpaceBean.Data.Comment> trendsDetailsList = new ArrayList<>();
    private IjkVideoView imgTrendsDetailsVideo;
    private ImageView tvTreadsTopMessage, imgTreadsTopIcon, imgTrendsVideoPraise;
    private TextView tvLevelTopDelete, tvTrendsDetailsItemSum;
    private LinearLayout llyTrendsVideoShare;
    private Handler mHandler = null;
    /**
     * Author nickname, avatar url and post text. They stay empty strings until the first response,
     * so setData's empty-title check treats a missing title as "".
     */
    private String name = "", url = "", title = "";
    private TextView tvTreadsTopName, tvTreadsTopTime;
    private int uId;
    private TextView tvTrendsDetailsVideoImgDescribe;
    /**
     * Media urls from the server. showPlay reads index 0 as the cover image and index 1 as the
     * video source.
     */
    private List<String> urlList = new ArrayList<>();
    private List<String> thumbList = new ArrayList<>();
    private LinearLayout llyTrendsDetailsVideoImg;
    /**
     * Whether the current user has liked the post. onClick flips it on each tap, and revertPraise
     * flips it back when a request is refused.
     */
    private boolean praiseType = false;
    /**
     * Like count shown in the label. getHttpInfo sets it to praiseList's size, and each tap or
     * revert moves it by one.
     */
    private int praises = 0;
    /**
     * page is the last comment page loaded and pageSize the total page count, both taken from the
     * first response. For example, with page 1 and pageSize 3, two more pull-ups load pages 2 and
     * 3.
     */
    private int page = 1, pageSize = 1;
    /**
     * Liker avatar urls with the newest first. When the user has liked the post, index 0 holds the
     * user's stored avatar.
     */
    private List<String> praiseList = new ArrayList<>();
    private LinearLayout llyTrendsDetailsNoData;
    /**
     * Post author id from the Intent, defaulting to 0. It is sent with every detail request and
     * compared with uId to decide whether the delete button shows.
     */
    private int teacherId;
    private SmartRefreshLayout srlTrendsDetails;
    private LinearLayout llyTrendsDetailsVideoName;
    private TextView tvTrendsDetailsVideoName;
    /**
     * Kept as a field so the submit handler, the top view's click and the keyboard runnable can
     * check or dismiss the current popup.
     */
    private PopupWindow window;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cv_activity_trends_video_details;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // 清除名字存储
        MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS, "");
        // A missing extra gives 0 for either id, and that 0 is then sent as-is in every request.
        Intent intent = getIntent();
        teacherId = intent.getIntExtra("teacherId", 0);
        trendsId = intent.getIntExtra("id", 0);
    }

    /**
     * Views inside the inflated header layouts are looked up on their own root views, because
     * those layouts are not yet part of the activity's view tree.
     */
    @Override
    protected void initViews() {
        lvTrendsDetails = findViewById(R.id.lv_trends_details);
        LinearLayout llyReply = findViewById(R.id.lly_trends_details_reply);
        LinearLayout llyGift = findViewById(R.id.lly_trends_details_gift);
        ImageView ivBack = findViewById(R.id.iv_titlebar_back);
        tvLevelTopDelete = findViewById(R.id.tv_level_top_delete);
        // 头布局
        topView = View.inflate(this, R.layout.cv_left_treads_top_item, null);
        // 混合布局
        mixedView = View.inflate(this, R.layout.cv_activity_trends_details_mixed, null);
        // mixedView holds the comment count, the liker avatar row, the like button and the share
        // area. topView holds the author row and the post title.
        tvTrendsDetailsItemSum = mixedView.findViewById(R.id.tv_trends_details_item_sum);
        tvTrendsDetailsVideoName = topView.findViewById(R.id.tv_trends_details_video_name);
        llyTrendsDetailsVideoName = topView.findViewById(R.id.lly_trends_details_video_name);
        tvTreadsTopMessage = topView.findViewById(R.id.tv_treads_top_message);
        imgTreadsTopIcon = topView.findViewById(R.id.img_treads_top_icon);
        tvTreadsTopName = topView.findViewById(R.id.tv_treads_top_name);
        tvTreadsTopTime = topView.findViewById(R.id.tv_treads_top_time);
        tvTrendsDetailsVideoImgDescribe = mixedView.findViewById(R.id.tv_trends_details_video_img_describe);
        llyTrendsDetailsVideoImg = mixedView.findViewById(R.id.lly_trends_details_video_img);
        llyTrendsVideoShare = mixedView.findViewById(R.id.lly_trends_video_share);
        LinearLayout llyTrendsVideoCommentSubmit = mixedView.findViewById(R.id.lly_trends_video_comment_submit);
        LinearLayout llyTrendsVideoPraise = mixedView.findViewById(R.id.lly_trends_video_praise);
        imgTrendsVideoPraise = mixedView.findViewById(R.id.img_trends_video_praise);
        // 评论无数据布局
        noDataView = View.inflate(this, R.layout.cv_trends_details_no_data, null);
        llyTrendsDetailsNoData = noDataView.findViewById(R.id.lly_trends_details_no_data);


        imgTrendsDetailsVideo = findViewById(R.id.img_trends_details_video);
        srlTrendsDetails = findViewById(R.id.srl_trends_details);
        // The activity receives pull-up events, and onLoadMore drives paging from them.
        srlTrendsDetails.setOnRefreshLoadMoreListener(this);
        llyReply.setOnClickListener(this);
        llyTrendsVideoCommentSubmit.setOnClickListener(this);
        llyTrendsVideoPraise.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvTreadsTopMessage.setOnClickListener(this);
        llyGift.setOnClickListener(this);
        tvLevelTopDelete.setOnClickListener(this);
        // This needs srlTrendsDetails already assigned, because it reads the layout's footer.
        initSmartRefreshLayout();
    }

    /**
     * Sets up the player each time setData runs. The cover image from urlList index 0 goes into
     * the controller's thumb with black placeholder colors, and the video url and title go to the
     * player. The config registers the player with the player manager, saves progress and enables
     * caching.
     */
    private void showPlay(IjkVideoView player) {
        StandardVideoController controller = new StandardVideoController(this);
        GlideTools.loadImageCenterCrop(this, urlList.get(0), controller.getThumb(), 0,
                com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black,
                com.brarofen.android.R.color.base_black);
        player.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        // 提升seekTo跳转的精准度
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                    }
                })
                .addToPlayerManager()
                .savingProgress()
                .enableCache()
                .build());
        // Index 1 is the video stream, while index 0 was used above as the cover.
        player.setUrl(urlList.get(1));
        player.setVideoController(controller);
        player.setTitle(title);
    }
    @Override
    protected void initData() {
        //获取屏幕宽高
        DisplayMetrics metric = new DisplayMetrics();
        // Width is measured before the first request because setData and the reply popup read it.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        getHttpInfo();
    }

    /**
     * Loads page 1 of the post with its comments and rebuilds the whole screen from the result.
     * addComment calls it again after a successful post, so it must be safe to repeat: the avatar
     * row is cleared, the headers are guarded and a new adapter replaces the old one.
     */
    private void getHttpInfo() {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mGetTeacherSpaceDetails("json", teacherId, 1, trendsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherSpaceDetailsBean>() {
                    @Override
                    public void onNext(TeacherSpaceDetailsBean teacherSpaceBean) {
                        super.onNext(teacherSpaceBean);
                        // The fields are assigned before setData and setPraiseImage run, because
                        // both read them rather than the response.
                        type = teacherSpaceBean.getData().getData().getType();
                        name = teacherSpaceBean.getTeacher().getNickname();
                        url = teacherSpaceBean.getTeacher().getAvatar();
                        title = teacherSpaceBean.getData().getData().getContent();
                        praiseType = teacherSpaceBean.getData().getData().isCheckPraise();
                        urlList = teacherSpaceBean.getData().getData().getUrl();
                        thumbList = teacherSpaceBean.getData().getData().getThumb();
                        uId = teacherSpaceBean.getUid();
                        tvTreadsTopTime.setText(teacherSpaceBean.getData().getData().getTime());
                        // Paging restarts from the server's values on every full load, including
                        // the reload after a comment.
                        page = teacherSpaceBean.getData().getPage();
                        pageSize = teacherSpaceBean.getData().getTotalPage();
                        setData();
                        setPraiseImage();
                        // praiseList is read after setData. If the server says the user has liked
                        // the post, the stored avatar is put at the front unless it is already
                        // there. For example, with praiseType true, list [a,b] and stored avatar
                        // c, the list becomes [c,a,b] and praises becomes 3.
                        praiseList = teacherSpaceBean.getData().getData().getPraise();
                        if(praiseType){
                            if(praiseList.isEmpty()){
                                praiseList.add(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                            }else if(!praiseList.get(0).equals(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR))){
                                praiseList.add(0,MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                            }
                        }
                        praises = praiseList.size();
                        // Old avatar views are cleared first so a reload does not show them twice.
                        llyTrendsDetailsVideoImg.removeAllViews();
                        if (!praiseList.isEmpty()) {
                            for (int i = 0; i < praiseList.size(); i++) {
                                View view = View.inflate(TrendsDetailsVideoActivity.this, R.layout.cv_left_trends_img_tag, null);
                                ImageView ivTrendsImage = view.findViewById(R.id.img_trends_image);
                                GlideTools.loadImageCenterCrop(TrendsDetailsVideoActivity.this, praiseList.get(i), ivTrendsImage, 1, 0);
                                llyTrendsDetailsVideoImg.addView(view);
                            }
                            // For example, three likers give the label "3人点赞". With no likers the
                            // label is blank.
                            tvTrendsDetailsVideoImgDescribe.setText(praises + "人点赞");
                        } else {
                            tvTrendsDetailsVideoImgDescribe.setText("");
                        }
                        trendsDetailsList = teacherSpaceBean.getData().getData().getComment();
                        // A null comment list becomes an empty list, so the isEmpty check below
                        // and later appends work on a real list.
                        if (trendsDetailsList == null) {
                            trendsDetailsList = new ArrayList<>();
                        }
                        if (trendsDetailsList.isEmpty()) {
                            llyTrendsDetailsNoData.setVisibility(View.VISIBLE);
                        } else {
                            llyTrendsDetailsNoData.setVisibility(View.GONE);
                        }
                        // A new adapter is built on each full load and set on the list, replacing
                        // the earlier rows.
                        trendsDetailsListAdapter = new TrendsDetailsListAdapter(TrendsDetailsVideoActivity.this);
                        trendsDetailsListAdapter.setData(trendsDetailsList);
                        lvTrendsDetails.setAdapter(trendsDetailsListAdapter);
                        // The count in parentheses is the server's total, not the list size, since
                        // the list holds only the pages loaded so far.
                        tvTrendsDetailsItemSum.setText("(" + teacherSpaceBean.getData().getData().getCommentnum() + ")");
                        // The title argument and the last argument both carry the post content.
                        AppUtils.initTrendsMoreViewClick(llyTrendsVideoShare, TrendsDetailsVideoActivity.this,
                                trendsId, title, teacherId, url, teacherSpaceBean.getData().getData().getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the stack trace is printed, and the screen keeps
                        // whatever it showed before.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the next comment page and appends it to the same list the adapter already holds.
     * Then it tells the adapter to redraw and closes the footer's loading state.
     */
    private void addHttpInfo() {
        // page is incremented before the request, so it asks for the next page. The counter is
        // decremented again if the request fails.
        page++;
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mGetTeacherSpaceDetails("json", teacherId, page, trendsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherSpaceDetailsBean>() {
                    @Override
                    public void onNext(TeacherSpaceDetailsBean teacherSpaceBean) {
                        super.onNext(teacherSpaceBean);
                        trendsDetailsList.addAll(teacherSpaceBean.getData().getData().getComment());
                        trendsDetailsListAdapter.setData(trendsDetailsList);
                        trendsDetailsListAdapter.notifyDataSetChanged();
                        srlTrendsDetails.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        page--;
                        // Passing false marks the pull-up as failed, so the footer does not show a
                        // finished load.
                        srlTrendsDetails.finishLoadMore(false);
                    }
                });
    }

    /**
     * Fills the header views from the fields getHttpInfo just set and runs the player setup. The
     * delete button shows only when the author id matches the uid in the response.
     */
    private void setData() {
        if (title.equals("")) {
            llyTrendsDetailsVideoName.setVisibility(View.GONE);
        } else {
            llyTrendsDetailsVideoName.setVisibility(View.VISIBLE);
        }
        tvTreadsTopMessage.setVisibility(View.VISIBLE);
        tvTreadsTopName.setText(name);
        tvTrendsDetailsVideoName.setText(title);
        GlideTools.loadImageCenterCrop(this, url, imgTreadsTopIcon, 1, 0);
        if (type == 1 && urlList.size() > 1) {
            TrendsGridAdapter trendsGridAdapter = new TrendsGridAdapter(this);
            trendsGridAdapter.setData(urlList, thumbList, width);
        }
        showPlay(imgTrendsDetailsVideo);
        // Headers are added only while the list has none, so a reload does not add them again.
        // They are added in order: author row, like and share row, then the empty-comments notice.
        if (lvTrendsDetails.getHeaderViewsCount() == 0) {
            lvTrendsDetails.addHeaderView(topView);
            lvTrendsDetails.addHeaderView(mixedView);
            lvTrendsDetails.addHeaderView(noDataView);
        }
        if (teacherId == uId) {
            tvLevelTopDelete.setVisibility(View.VISIBLE);
        } else {
            tvLevelTopDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Reads praiseType, so callers flip that field before calling this.
     */
    private void setPraiseImage() {
        if (praiseType) {
            imgTrendsVideoPraise.setImageResource(R.drawable.dongtaixiangqing_icon_selecter);
        } else {
            imgTrendsVideoPraise.setImageResource(R.drawable.dongtai_icon_default);
        }
    }

    /**
     * 提交评论
     */
    private void addComment(String content) {
        // Sends the raw comment text for this post. Error 0 reloads the screen through getHttpInfo
        // so the new comment appears. The two listed error codes show their messages, and any
        // other code shows nothing.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .mAddComment(trendsId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        switch (errorBean.error) {
                            case 0:
                                getHttpInfo();
                                BaseToastUtils.getInstance().showToast("评论成功");
                                break;
                            case -1001:
                                BaseToastUtils.getInstance().showToast("参数错误");
                                break;
                            case -1003:
                                BaseToastUtils.getInstance().showToast("请求频繁（30s只能评论一次）");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }


    /**
     * 点赞
     */
    private void addPraise(int kind, int kId, int value) {
        // onClick always passes kind 1 and the post id, with value 0 for a like and -2 for an
        // unlike. A non-zero error or a network failure hands value to revertPraise, which
        // reverses the change onClick already made on screen.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mAddPraise(kind, kId, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        int error = errorBean.error;
                        if (error != 0) {
                            revertPraise(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                        revertPraise(value);
                    }
                });
    }

    /**
     * Undoes onClick's praise change for a request that was rejected or failed, unless the user has
     * tapped again since.
     */
    private void revertPraise(int value) {
        // A like request leaves praiseType true and an unlike leaves it false. If the user has
        // tapped again since, the two no longer match and nothing is reverted. For example, with
        // value 0 and praiseType true, the check fails to return and the like is undone.
        if (praiseType != (value == 0)) {
            return;
        }
        String avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR);
        // Undoing a like removes the stored avatar string (its first match) and the first avatar
        // view, which onClick put at index 0. Undoing an unlike puts both back at the front.
        if (value == 0) {
            praiseList.remove(avatar);
            if (llyTrendsDetailsVideoImg.getChildCount() != 0) {
                llyTrendsDetailsVideoImg.removeViewAt(0);
            }
            praises--;
        } else {
            View view1 = View.inflate(TrendsDetailsVideoActivity.this, R.layout.cv_left_trends_img_tag, null);
            ImageView ivTrendsView = view1.findViewById(R.id.img_trends_image);
            GlideTools.loadImageCenterCrop(TrendsDetailsVideoActivity.this, avatar, ivTrendsView, 1, 0);
            llyTrendsDetailsVideoImg.addView(view1, 0);
            praiseList.add(0, avatar);
            praises++;
        }
        praiseType = !praiseType;
        // After the flip, the label and icon are refreshed from the corrected count.
        tvTrendsDetailsVideoImgDescribe.setText(praises != 0 ? praises + "人点赞" : "");
        setPraiseImage();
    }

    /**
     * 删除动态
     */
    private void deleteDetail(int trendsId) {
        // Sends the post id to the delete endpoint. Error 0 shows a toast and closes the screen,
        // while other codes leave it open with no message.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .deleteComment(trendsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        if (errorBean.error == 0) {
                            BaseToastUtils.getInstance().showToast("删除成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }

    /**
     * Builds a fresh Handler and popup on each call. The popup spans the screen width with a
     * height of -1, which is MATCH_PARENT, and uses resize mode so its content shrinks when the
     * keyboard appears. It is anchored to the bottom with a y offset of minus 50dp.
     */
    private void showReplyDialog() {
        mHandler = new Handler();
        View view = View.inflate(this, R.layout.cv_pop_reply_new, null);
        window = new PopupWindow(view, width, -1);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(view, Gravity.BOTTOM, 0, -DimensionUtil.dp2px(50.0F));
        EditText etPopReply = view.findViewById(R.id.et_pop_reply);
        LinearLayout llyPopReplySubmit = view.findViewById(R.id.lly_pop_reply_submit);
        // The popup fills the full height, so tapping the top view is how the user closes it
        // without sending.
        view.findViewById(R.id.view_top).setOnClickListener(v -> window.dismiss());
        llyPopReplySubmit.setOnClickListener(v -> {
            // Blank or whitespace-only input is refused with a toast. Non-blank input is sent
            // untrimmed, and the popup closes right after the request starts.
            if (!etPopReply.getText().toString().trim().equals("")) {
                addComment(etPopReply.getText().toString());
                window.dismiss();
            } else {
                BaseToastUtils.getInstance().showToast("请您填写评论");
            }
        });
        // 弹窗显示后再弹出软键盘
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (window.isShowing()) {
                    etPopReply.setFocusable(true);
                    etPopReply.setFocusableInTouchMode(true);
                    etPopReply.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etPopReply, 0);
                    etPopReply.setSelection(etPopReply.getText().toString().length());
                    // Drops any further queued copies once the keyboard has been requested.
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1L);
                }
            }
        };
        mHandler.post(mRunnable);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id. The reply bar and the comment button share
        // the popup path.
        int id = v.getId();
        // 回复
        if (id == R.id.lly_trends_details_reply || id == R.id.lly_trends_video_comment_submit) {
            showReplyDialog();
        // 点赞
        } else if (id == R.id.lly_trends_video_praise) {
            // Like path: the stored avatar view goes first in the row and the stored avatar first
            // in praiseList, matching where revertPraise and a later unlike look for them.
            if (!praiseType) {
                View view1 = View.inflate(TrendsDetailsVideoActivity.this, R.layout.cv_left_trends_img_tag, null);
                ImageView ivTrendsView = view1.findViewById(R.id.img_trends_image);
                GlideTools.loadImageCenterCrop(TrendsDetailsVideoActivity.this, MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR), ivTrendsView, 1, 0);
                llyTrendsDetailsVideoImg.addView(view1, 0);
                // The UI updates before the request is sent. addPraise changes praiseType, praises
                // and the avatar row back if the request is rejected or fails.
                praiseList.add(0,MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                praiseType = !praiseType;
                praises++;
                tvTrendsDetailsVideoImgDescribe.setText(praises + "人点赞");
                addPraise(1, trendsId, 0);
            } else {
                // Unlike path: the first entry is removed only if it is the user's stored avatar.
                // Otherwise only the count drops, for example from 3 to 2, and the row is left
                // unchanged.
                if(praiseList.get(0).equals(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR))){
                    praiseList.remove(0);
                    if(llyTrendsDetailsVideoImg.getChildCount() != 0){
                        llyTrendsDetailsVideoImg.removeViewAt(0);
                    }
                }
                praiseType = !praiseType;
                praises--;
                if(praises != 0){
                    tvTrendsDetailsVideoImgDescribe.setText(praises+"人点赞");
                }else {
                    tvTrendsDetailsVideoImgDescribe.setText("");
                }
                addPraise(1, trendsId, -2);
            }
            // Runs after both branches have flipped praiseType, so the icon shows the new state.
            setPraiseImage();
        } else if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_treads_top_message) {
            if (ARouterUtil.navigationImService() != null) {
                // Saves the author's name under the same key that initExtra clears, before opening
                // the one-to-one chat with the author id as a string.
                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS, name);
                ARouterUtil.navigationImService().startP2PMessageActivity(false, teacherId + "");
            }
        } else if (id == R.id.gv_trends_video_img_single) {
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                ARouterUtil.navigationCommonUserCenterService().startPreviewImageActivity(this, urlList.get(0));
            }
        } else if (id == R.id.lly_trends_details_gift) {
            // Opens the gift dialog for this post's author.
            GiftDialogFragment giftDialogFragment = new GiftDialogFragment(teacherId, 0);
            giftDialogFragment.show(getSupportFragmentManager(), "");
        // 删除
        } else if (id == R.id.tv_level_top_delete) {
            deleteDetail(trendsId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, at page 2 of 3 this loads page 3. At page 3 of 3 the footer shows that
        // there is no more data and no request is sent.
        if (page < pageSize) {
            addHttpInfo();
        } else {
            srlTrendsDetails.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 初始化上拉加载
     */
    private void initSmartRefreshLayout() {
        // The cast expects the layout's footer to be a NewClassicsFooter. Any other footer type
        // throws a ClassCastException here.
        NewClassicsFooter footer = (NewClassicsFooter) srlTrendsDetails.getRefreshFooter();
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        srlTrendsDetails.setFooterHeight(48.0F);//底部加载高度
    }

    @Override
    public void onBackPressed() {
        // Back press only finishes the activity.
        finish();
    }

}
