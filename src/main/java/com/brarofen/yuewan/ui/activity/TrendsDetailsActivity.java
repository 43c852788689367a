/*
 * Shows one post from a teacher's space in a single ListView. The rows of the list are the
 * comments. Above them sit four header views: the author row, the media block (a picture grid, one
 * picture or a video player), the like and comment bar, and an empty-comments notice. initViews
 * inflates these headers and setData attaches them. initData reads the screen width and calls
 * getHttpInfo. That method fills the fields from the first response page, builds the headers and
 * sets the adapter. onLoadMore then pulls further comment pages through addHttpInfo while page
 * stays below the total page count. Comments are posted from the reply popup through addComment,
 * which reloads the comments from page one. Likes are shown at once in onClick, and revertPraise
 * undoes them when addPraise reports a rejection or failure.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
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
 * 动态详情
 */

public class TrendsDetailsActivity extends BaseAppActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private TextView tvTrendsDetailsVideoName;
    private ImageView imgTreadsTopIcon;
    private ImageView tvTreadsTopMessage;
    private LinearLayout llyTrendsDetailsVideoName;
    private TextView tvTreadsTopName;
    private TextView tvTreadsTopTime;
    private TextView tvTrendsDetailsVideoImgDescribe;
    private LinearLayout llyTrendsDetailsVideoImg;
    private LinearLayout llyTrendsVideoShare;
    private TextView tvTrendsDetailsItemSum;
    private ListView lvTrendsDetails;
    /**
     * Id of the post's author, read from the "teacherId" extra. setData compares it with uId to
     * show the delete button, and it is also the chat and gift target.
     */
    private int teacherId;
    private TrendsDetailsListAdapter trendsDetailsListAdapter;
    /**
     * Id of the post, read from the "id" extra and sent with every detail, comment, like and
     * delete request.
     */
    private int trendsId;
    /**
     * Comment rows shown by the adapter. getHttpInfo replaces them with the first page,
     * addHttpInfo appends to them, and addComment clears them before reloading.
     */
    private List<TeacherSpaceBean.Data.Comment> trendsDetailsList = new ArrayList<>();
    private Handler mHandler = null;
    private View topView;
    private LinearLayout llyTrendsDetailsNoData;
    private IjkVideoView imgTrendsDetailsVideo;
    private RelativeLayout relTrendsDetailsVideo;
    private CardView cdCardview;
    private GridView gvTrendsVideoImg;
    private ImageView gvTrendsVideoImgSingle;
    private TextView tvLevelTopDelete;
    /**
     * Post kind from the response. setData treats 1 as pictures and any other value as a video.
     */
    private int type;
    private String name = "";
    private String url = "";
    private String title = "";
    /**
     * Media URLs of the post. For video, showPlay reads index 0 as the cover and index 1 as the
     * stream, so a video post needs at least two entries.
     */
    private List<String> urlList = new ArrayList<>();
    private List<String> thumbList = new ArrayList<>();

    /**
     * True while the current user has liked the post. onClick flips it before the request is
     * answered.
     */
    private boolean praiseType = false;
    private ImageView imgTrendsVideoPraise;
    /**
     * Number of likes shown, kept beside praiseList. onClick and revertPraise adjust it locally
     * rather than reading it back from the server.
     */
    private int praises = 0;
    private View videoView;
    private View mixedView;
    private View noDataView;
    /**
     * Last comment page loaded. pageSize holds the total page count from the first response, and
     * onLoadMore keeps fetching while page is below it.
     */
    private int page = 1;
    private int pageSize = 1;
    /**
     * Comment total shown in brackets. It comes from the response and is raised by one after each
     * successful comment.
     */
    private int commentNum = 0;

    /**
     * Avatar URLs of users who liked the post, in the same order as the avatar views in
     * llyTrendsDetailsVideoImg. The current user's avatar is kept at index 0 when they have liked
     * the post.
     */
    private List<String> praiseList = new ArrayList<>();
    /**
     * User id returned with the detail response. It equals teacherId only when the viewer is the
     * author.
     */
    private int uId;
    private SmartRefreshLayout srlTrendsDetails;
    private PopupWindow window;
    /**
     * Screen width in pixels, set in initData. The picture grid and the reply popup both use it,
     * so both rely on initData having run first.
     */
    private int width;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cv_activity_trends_details;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        teacherId = intent.getIntExtra("teacherId",0);
        trendsId = intent.getIntExtra("id",0);

        // Clears the stored chat name on entry. The message button writes the author's name under
        // the same key just before opening the chat.
        MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS,"");
    }

    @Override
    protected void initViews() {
        lvTrendsDetails = findViewById(R.id.lv_trends_details);
        LinearLayout llyTrendsDetailsReply = findViewById(R.id.lly_trends_details_reply);
        LinearLayout llyTrendsDetailsGift = findViewById(R.id.lly_trends_details_gift);
        ImageView ivTitlebarBack = findViewById(R.id.iv_titlebar_back);
        tvLevelTopDelete = findViewById(R.id.tv_level_top_delete);

        // These three layouts, and the no-data layout below, are detached views that setData adds
        // to the list as headers. That is why their children are looked up on the inflated views
        // rather than on the activity.
        topView = View.inflate(this, R.layout.cv_left_treads_top_item, null);
        videoView = View.inflate(this, R.layout.cv_activity_trends_details_video, null);
        mixedView = View.inflate(this, R.layout.cv_activity_trends_details_mixed, null);

        imgTrendsDetailsVideo = videoView.findViewById(R.id.img_trends_details_video);
        gvTrendsVideoImg = videoView.findViewById(R.id.gv_trends_video_img);
        gvTrendsVideoImgSingle = videoView.findViewById(R.id.gv_trends_video_img_single);
        cdCardview = videoView.findViewById(R.id.cd_cardview);
        relTrendsDetailsVideo = videoView.findViewById(R.id.rel_trends_details_video);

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

        noDataView = View.inflate(this, R.layout.cv_trends_details_no_data, null);
        llyTrendsDetailsNoData = noDataView.findViewById(R.id.lly_trends_details_no_data);

        srlTrendsDetails = findViewById(R.id.srl_trends_details);
        // Load-more events from the footer come back to onLoadMore.
        srlTrendsDetails.setOnRefreshLoadMoreListener(this);

        llyTrendsDetailsReply.setOnClickListener(this);
        llyTrendsVideoCommentSubmit.setOnClickListener(this);
        llyTrendsVideoPraise.setOnClickListener(this);
        ivTitlebarBack.setOnClickListener(this);
        tvTreadsTopMessage.setOnClickListener(this);
        llyTrendsDetailsGift.setOnClickListener(this);
        tvLevelTopDelete.setOnClickListener(this);
        gvTrendsVideoImgSingle.setOnClickListener(this);
        initSmartRefreshLayout();
    }


    /**
     * 设置视频播放，绑定播放控制器
     *
     * @param player
     */
    private void showPlay(IjkVideoView player) {
        //创建StandardVideoController，设置给player
        StandardVideoController controller = new StandardVideoController(this);
        // The controller's cover image comes from urlList index 0, the same list whose index 1 is
        // used as the video stream below.
        GlideTools.loadImageCenterCrop(TrendsDetailsActivity.this, urlList.get(0), controller.getThumb(), 0,
                com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black,
                com.brarofen.android.R.color.base_black);
        //使用自定义的IjkPlayer
        player.setPlayerConfig(
            new PlayerConfig.Builder()
            .setCustomMediaPlayer(
                new IjkPlayer(this) {
                    //重写此方法，才能拖动进度条生效
                    @Override
                    public void setOptions() {
                        //开启精确seek（4 为播放器选项类别）
                        mMediaPlayer.setOption(
                            4, "enable-accurate-seek",
                            1L);
                    }
                })
            .addToPlayerManager()
            .savingProgress()
            .enableCache().build());

        /* 设置视频地址 */
        player.setUrl(urlList.get(1));
        /* 设置视频控制器 */
        player.setVideoController(controller);
        /* 设置视频名字 */
        player.setTitle(title);
    }

    @Override
    protected void initData() {
        /* 动态获取屏幕的宽和高 */
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the current display's metrics; only the width is kept.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        // The first page is loaded only after width is set, because setData passes width to the
        // picture grid.
        getHttpInfo();
    }


    private void getHttpInfo() {
        // Always requests page 1 of the post's details. The response carries the post, its author,
        // the viewer's id, the first comment page and the page total.
        CommonServiceFactory.getInstance()
            .createService(YueWanService.class)
            .mGetTeacherSpaceDetails("json", teacherId, 1, trendsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonObserver<TeacherSpaceDetailsBean>() {
                @Override
                public void onNext(TeacherSpaceDetailsBean bean) {
                    super.onNext(bean);
                    // Nothing is shown unless the bean and both nested data levels are present.
                    // Once they are, bean.getTeacher() is used without a check.
                    if (bean != null) {
                        if (bean.getData() != null) {
                            if (bean.getData().getData() != null) {
                                type = bean.getData().getData().getType();
                                name = bean.getTeacher().getNickname();
                                url = bean.getTeacher().getAvatar();
                                title = bean.getData().getData().getContent();
                                praiseType = bean.getData().getData().isCheckPraise();
                                urlList = bean.getData().getData().getUrl();
                                thumbList = bean.getData().getData().getThumb();
                                uId = bean.getUid();
                                tvTreadsTopTime.setText(bean.getData().getData().getTime());

                                // These two values start the paging that onLoadMore continues.
                                // With page 1 and a total of 3, two more loads follow before the
                                // footer reports no more data.
                                page = bean.getData().getPage();
                                pageSize = bean.getData().getTotalPage();

                                commentNum = bean.getData().getData().getCommentnum();

                                // setData must run here, before setAdapter further down, because
                                // it adds the header views to the list. setPraiseImage then picks
                                // the like icon from the praiseType just read.
                                setData();
                                setPraiseImage();

                                praiseList = bean.getData().getData().getPraise();

                                // When the server says the user has liked the post, the user's
                                // stored avatar is put first unless it already is. For example,
                                // likers [A, B] with own avatar C become [C, A, B], giving 3
                                // likes, while [C, A] stays as it is.
                                if (praiseType) {
                                    if (praiseList.isEmpty()) {
                                        praiseList.add(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                                    } else {
                                        if (!praiseList.get(0).equals(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR))) {
                                            praiseList.add(0, MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                                        }
                                    }

                                }

                                praises = praiseList.size();
                                if (!praiseList.isEmpty()) {
                                    // One avatar view is added per liker in list order, so view
                                    // index 0 matches praiseList index 0. onClick and revertPraise
                                    // rely on this when they add or remove the user's own avatar.
                                    for (int i = 0; i < praiseList.size(); i++) {
                                        View leftCollectTagView = View.inflate(TrendsDetailsActivity.this, R.layout.cv_left_trends_img_tag, null);
                                        ImageView ivCollectItemImageTag = leftCollectTagView.findViewById(R.id.img_trends_image);
                                        GlideTools.loadImageCenterCrop(TrendsDetailsActivity.this, praiseList.get(i), ivCollectItemImageTag, 1, 0);
                                        llyTrendsDetailsVideoImg.addView(leftCollectTagView);
                                    }

                                    tvTrendsDetailsVideoImgDescribe.setText(praises + "人点赞");

                                } else {
                                    tvTrendsDetailsVideoImgDescribe.setText("");
                                }
                                // Comments from the first page. A null list is replaced by an
                                // empty one so that addHttpInfo and addComment can append to it
                                // and clear it.
                                trendsDetailsList = bean.getData().getData().getComment();
                                if (trendsDetailsList == null) {
                                    trendsDetailsList = new ArrayList<>();
                                }
                                // The no-data header is shown only when the first page has no
                                // comments.
                                llyTrendsDetailsNoData.setVisibility((trendsDetailsList == null || trendsDetailsList.isEmpty()) ? View.VISIBLE : View.GONE);
                                trendsDetailsListAdapter = new TrendsDetailsListAdapter(TrendsDetailsActivity.this);
                                trendsDetailsListAdapter.setData(trendsDetailsList);
                                lvTrendsDetails.setAdapter(trendsDetailsListAdapter);
                                // The bracketed count uses the server's comment total, not the
                                // number of rows loaded so far.
                                tvTrendsDetailsItemSum.setText("(" + commentNum + ")");
                                //更多按钮接口回调
                                AppUtils.initTrendsMoreViewClick(llyTrendsVideoShare, TrendsDetailsActivity.this, trendsId,title,teacherId,url,bean.getData().getData().getContent());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.printStackTrace();
                }
            });
    }

    private void addHttpInfo() {
        // The page number is raised before the request and lowered again in onError, so a failed
        // load retries the same page. For example, if page 2 fails, page goes back to 1 and the
        // next load-more asks for 2 again.
        page = page + 1;
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .mGetTeacherSpaceDetails("json", teacherId, page, trendsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherSpaceDetailsBean>() {
                    @Override
                    public void onNext(TeacherSpaceDetailsBean bean) {
                        super.onNext(bean);
                        // Ends the footer's loading state before the new rows are added.
                        srlTrendsDetails.finishLoadMore();
                        // New rows are appended to the shared list, and the adapter is given that
                        // same list again before it redraws.
                        trendsDetailsList.addAll(bean.getData().getData().getComment());
                        trendsDetailsListAdapter.setData(trendsDetailsList);
                        trendsDetailsListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        page = page - 1;
                        srlTrendsDetails.finishLoadMore(false);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fills the header views from the fields set in getHttpInfo, chooses the media layout by type,
     * attaches the headers and shows the delete button to the author.
     */
    private void setData() {
        llyTrendsDetailsVideoName.setVisibility(View.VISIBLE);
        tvTreadsTopMessage.setVisibility(View.VISIBLE);
        tvTreadsTopName.setText(name);
        tvTrendsDetailsVideoName.setText(title);
        GlideTools.loadImageCenterCrop(TrendsDetailsActivity.this, url, imgTreadsTopIcon, 1, 0);
        if (type == 1) {
            // More than one picture uses the grid. Exactly one picture uses the single card with
            // thumbList index 0, so a picture post needs at least one thumbnail.
            if (urlList.size() > 1) {
                gvTrendsVideoImg.setVisibility(View.VISIBLE);
                relTrendsDetailsVideo.setVisibility(View.GONE);
                cdCardview.setVisibility(View.GONE);

                TrendsGridAdapter trendsGridAdapter = new TrendsGridAdapter(this);
                trendsGridAdapter.setData(urlList, thumbList, width);
                gvTrendsVideoImg.setAdapter(trendsGridAdapter);
            } else {
                gvTrendsVideoImg.setVisibility(View.GONE);
                relTrendsDetailsVideo.setVisibility(View.GONE);
                cdCardview.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cdCardview.getLayoutParams();
                // The card height is the screen width minus the dimen_30 dimension. For example,
                // on a 1080 px screen with that dimension at 90 px, the card is 990 px tall.
                layoutParams.height = DimensionUtil.screenWidth() - ((int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_30));
                cdCardview.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(TrendsDetailsActivity.this, thumbList.get(0), gvTrendsVideoImgSingle, 0,-1);
            }
        } else {
            // Any type other than 1 is played as a video through showPlay.
            gvTrendsVideoImg.setVisibility(View.GONE);
            relTrendsDetailsVideo.setVisibility(View.VISIBLE);
            showPlay(imgTrendsDetailsVideo);
        }

        // Headers appear in this order above the comment rows: author row, media block, like and
        // comment bar, no-data notice.
        lvTrendsDetails.addHeaderView(topView);
        lvTrendsDetails.addHeaderView(videoView);
        lvTrendsDetails.addHeaderView(mixedView);
        lvTrendsDetails.addHeaderView(noDataView);

        lvTrendsDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                switch (type) {
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        });

        // The delete button is shown only when the response's user id equals the post author's id.
        if (teacherId == uId) {
            tvLevelTopDelete.setVisibility(View.VISIBLE);
        } else {
            tvLevelTopDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the selected like icon when praiseType is true and the default icon otherwise. It is
     * called after every change to the flag.
     */
    private void setPraiseImage() {

        if (praiseType) {
            imgTrendsVideoPraise.setImageResource(R.drawable.dongtaixiangqing_icon_selecter);
        } else {
            imgTrendsVideoPraise.setImageResource(R.drawable.dongtai_icon_default);
        }
    }

    /**
     * 添加评论
     */
    private void addComment(String content) {
        // Sends the typed text for this post; the error code in the response picks the message
        // shown.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .mAddComment(trendsId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        switch (bean.error) {
                            // On success the comments are reloaded from the start. page is set to
                            // 0, so addHttpInfo raises it to 1 and appends page one to the emptied
                            // list. The count is then raised locally by one.
                            case 0:
                                page = 0;
                                trendsDetailsList.clear();
                                llyTrendsDetailsNoData.setVisibility(View.GONE);
                                addHttpInfo();

                                commentNum = commentNum + 1;
                                tvTrendsDetailsItemSum.setText("(" + commentNum + ")");
                                Toast.makeText(TrendsDetailsActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                                break;
                            case -1001:
                                Toast.makeText(TrendsDetailsActivity.this, "参数错误", Toast.LENGTH_LONG).show();
                                break;
                            case -1003:
                                Toast.makeText(TrendsDetailsActivity.this, "请求频繁（30s只能评论一次）", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(TrendsDetailsActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 添加点赞
     */
    private void addPraise(int type, int id, int isCancel) {
        // type and id identify what is liked. onClick sends isCancel 0 when adding a like and -2
        // when removing one.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .mAddPraise(type, id, isCancel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    // The like state was already changed in onClick; a rejected or failed request
                    // changes it back.
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        if (bean.error != 0) {
                            revertPraise(isCancel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(TrendsDetailsActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        // A network failure shows a toast as well as undoing the change, while a
                        // rejection by error code undoes it without a message.
                        revertPraise(isCancel);
                    }
                });

    }

    /**
     * Undoes onClick's praise change for a request that was rejected or failed, unless the user has
     * tapped again since.
     */
    private void revertPraise(int isCancel) {
        // The flag onClick set for this request is true for isCancel 0 and false otherwise. If it
        // no longer holds, a later tap has already changed the state and nothing is undone. For
        // example, if a like request (0) fails while praiseType is still true, the avatar and one
        // like are taken away and the flag returns to false.
        if (praiseType != (isCancel == 0)) {
            return;
        }
        String avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR);
        if (isCancel == 0) {
            // Removes the first entry equal to the user's avatar and the first avatar view, which
            // is where onClick inserted them.
            praiseList.remove(avatar);
            if (llyTrendsDetailsVideoImg.getChildCount() > 0) {
                llyTrendsDetailsVideoImg.removeViewAt(0);
            }
            praises = praises - 1;
        } else {
            // Undoing an unlike puts the user's avatar view back at the front of the strip.
            View leftCollectTagView = View.inflate(this, R.layout.cv_left_trends_img_tag, null);
            ImageView ivCollectItemImageTag = leftCollectTagView.findViewById(R.id.img_trends_image);
            GlideTools.loadImageCenterCrop(TrendsDetailsActivity.this, avatar, ivCollectItemImageTag, 1, 0);
            llyTrendsDetailsVideoImg.addView(leftCollectTagView, 0);
            praises = praises + 1;
        }
        praiseType = !praiseType;
        // As in onClick, the count text is blank at zero likes.
        tvTrendsDetailsVideoImgDescribe.setText(praises != 0 ? praises + "人点赞" : "");
        setPraiseImage();
    }

    /**
     * 删除动态
     */
    private void deleteDetail(int id) {
        // Deletes the post by its id and closes the screen when the server answers with error 0.
        // Any other code leaves the screen open without a message.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .deleteComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);

                        if (bean.error == 0) {
                            Toast.makeText(TrendsDetailsActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(TrendsDetailsActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 显示回复框
     */
    private void showReplyDialog() {
        // A new main-thread Handler is created for each popup; it drives the keyboard runnable
        // below.
        mHandler = new Handler();//开启Handler
        View popupView = View.inflate(this, R.layout.cv_pop_reply_new, null);
        // The popup is as wide as the screen width measured in initData and fills the height. It
        // is focusable so the text field can take input.
        window = new PopupWindow(popupView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        //键盘弹出时调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //从底部弹出
        window.showAtLocation(popupView, Gravity.BOTTOM, 0, -DimensionUtil.dp2px(50));
        EditText etPopReply = popupView.findViewById(R.id.et_pop_reply);
        //提交评论
        LinearLayout llyTrendsDetailsPopReplySubmit = popupView.findViewById(R.id.lly_pop_reply_submit);

        //点击提交评论
        llyTrendsDetailsPopReplySubmit.setOnClickListener((view) -> {
            // Only text that is not blank after trimming is sent, but addComment receives the
            // untrimmed text. The popup closes as soon as the request starts.
            if (!etPopReply.getText().toString().trim().equals("")) {
                addComment(etPopReply.getText().toString());
                window.dismiss();
            } else {
                Toast.makeText(this, "请您填写评论", Toast.LENGTH_LONG).show();
            }

        });
        // Tapping the area above the input closes the popup without sending anything.
        popupView.findViewById(R.id.view_top).setOnClickListener((view) -> {
            window.dismiss();
        });
        /***
         * 延迟弹出键盘：等弹框显示后再请求焦点并弹出键盘
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The keyboard can only be shown once the popup is on screen. So the runnable
                // re-posts itself every millisecond until isShowing is true, then focuses the
                // field, opens the keyboard and puts the cursor at the end.
                if (window.isShowing()) {
                    etPopReply.setFocusable(true);
                    etPopReply.setFocusableInTouchMode(true);
                    etPopReply.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etPopReply, 0);
                    etPopReply.setSelection(etPopReply.getText().toString().length());
                    mHandler.removeCallbacks(this);// 移除runnable
                } else {
                    //弹框尚未显示，稍后重试
                    mHandler.postDelayed(this, 1);// 延迟1ms，继续执行runnable
                }
            }
        };
        mHandler.post(runnable);//开启Handler
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click that initViews registered, by view id.
        int id = v.getId();
        /*底部回复按钮*/
        if (id == R.id.lly_trends_details_reply) {
            showReplyDialog();
        /*底部评论按钮*/
        } else if (id == R.id.lly_trends_video_comment_submit) {
            showReplyDialog();
        /*底部点赞按钮*/
        } else if (id == R.id.lly_trends_video_praise) {
            // The screen is updated right away: avatar, flag and count change before the request
            // is sent, and addPraise changes them back if the request is rejected or fails.
            if (!praiseType) {
                // A like puts the stored avatar first in both the view strip and praiseList, so
                // index 0 of each is the user's own entry.
                View leftCollectTagView = View.inflate(this, R.layout.cv_left_trends_img_tag, null);
                ImageView ivCollectItemImageTag = leftCollectTagView.findViewById(R.id.img_trends_image);
                GlideTools.loadImageCenterCrop(TrendsDetailsActivity.this, MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR), ivCollectItemImageTag, 1, 0);
                llyTrendsDetailsVideoImg.addView(leftCollectTagView, 0);

                praiseList.add(0,MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR));
                praiseType = !praiseType;
                praises = praises + 1;
                tvTrendsDetailsVideoImgDescribe.setText(praises + "人点赞");

                addPraise(1, trendsId, 0);
            } else {

                // On unlike, the first avatar view is removed only if praiseList starts with the
                // user's avatar and the strip is not empty.
                if(praiseList.get(0).equals(MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_GIFT_AVATAR)) && llyTrendsDetailsVideoImg.getChildCount() >0) {
                    llyTrendsDetailsVideoImg.removeViewAt(0);
                }
                praiseType = !praiseType;
                praises = praises - 1;
                // The count text is cleared when no likes remain.
                if(praises != 0) {
                    tvTrendsDetailsVideoImgDescribe.setText(praises + "人点赞");
                }else{
                    tvTrendsDetailsVideoImgDescribe.setText("");
                }


                addPraise(1, trendsId, -2);
            }

            setPraiseImage();
        } else if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_treads_top_message) {
            // Before the chat opens, the author's name is stored under the key cleared in
            // initExtra. Nothing happens if no chat service is available.
            if (ARouterUtil.navigationImService() != null) {
                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS, name);
                ARouterUtil.navigationImService().startP2PMessageActivity(false, "" + teacherId);
            }
        } else if (id == R.id.gv_trends_video_img_single) {
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                // The single-picture card opens a preview of urlList index 0.
                ARouterUtil.navigationCommonUserCenterService().startPreviewImageActivity(this, urlList.get(0));
            }
        } else if (id == R.id.lly_trends_details_gift) {
            // Opens the gift dialog for the post's author.
            new GiftDialogFragment(teacherId, 0).show(getSupportFragmentManager(), "");
        } else if (id == R.id.tv_level_top_delete) {
            // Deletes the post itself by trendsId; the button is visible only to the author.
            deleteDetail(trendsId);
        }
    }

    /**
     * SmartRefreshLayout 初始化操作。
     */
    private void initSmartRefreshLayout() {
        // The footer is cast to NewClassicsFooter, so the layout must declare that footer type.
        NewClassicsFooter classicsFooter = ((NewClassicsFooter) srlTrendsDetails.getRefreshFooter());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srlTrendsDetails.setFooterHeight(48);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches the next page while the last loaded page is below the total. At the last page,
        // the footer switches to its no-more-data state instead.
        if (page < pageSize) {
            addHttpInfo();
        } else {
            srlTrendsDetails.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as the title bar's back button.
        finish();
    }
}
