/*
 * Shows one class video. Its details are fetched by the "aid" extra, a playable address is
 * resolved from them, and an IjkVideoView is started. A second tab lists paged comments that can
 * be liked and added to. initData starts the chain: getData posts message 1 to mHandler once
 * details with a non-empty url arrive, message 1 fetches the address bean and fills the text
 * fields, and message 0 builds the player. Comments load page by page through getPingListData,
 * with pager as the shared cursor: each page that returns items and still has later pages advances
 * it, and onReflushPingList resets it.
 */
package com.brarofen.yuewan.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.view.refreshview.NewClassicsFooter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.controller.StandardVideoController;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ClassPingListBean;
import com.brarofen.yuewan.entity.VideoDetailsBean;
import com.brarofen.yuewan.entity.VideoDetailsUrlBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.dialog.CommentDialogBefore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for three things: full-screen callbacks from the video controller,
 * clicks on the back button, tabs and reply bar, and load-more events from the refresh footer.
 */
public class ClassVideoItemActivity extends BaseAppActivity implements FullScreenInter, View.OnClickListener, OnLoadMoreListener {

    /**
     * Passed through Integer.parseInt for the detail, comment list and like requests, so it must
     * hold a decimal integer string.
     */
    private String aid;
    /**
     * Read from the "tital" extra and used only as the title bar text.
     */
    private String tital;

    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;

    private IjkVideoView ijkVideoView;
    private RecyclerView rv_pinglun;

    private TextView tv_video_tital;
    private TextView tv_video_time;
    private TextView tv_desc;
    private RelativeLayout rl_zhongdian;
    private TextView tv_zhongdian;
    private View view_bootom_zhongdian;
    private RelativeLayout rl_pinglun;
    private TextView tv_pinglun;
    private View view_bootom_pinglun;
    private RelativeLayout rl_one;
    private ScrollView sv_scroll;
    private RelativeLayout rl_left;
    private RelativeLayout rl_right;
    private TextView tv_no_pinglun;
    private RelativeLayout rl_huifu;

    private SmartRefreshLayout srl_layout;
    private NewClassicsFooter mClassicsFooter;

    private CommonAdapter mPingLunAdapter;
    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ClassPingListBean.DataBean> mPingLunData = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * 1 while the first tab is shown and 2 while the comment tab is shown; onClick compares it so
     * that only a real switch redraws the tabs.
     */
    private int tag = 1;

    private int screenWidth;
    /**
     * Filled from the detail response. Message 1 needs it before it runs, and the reply bar checks
     * it before opening the dialog.
     */
    private VideoDetailsBean videoDetailsBean;
    /**
     * Set by the address response before message 0 is sent, so initVideoPlay can read getUrl_auto
     * from it.
     */
    private VideoDetailsUrlBean videoDetailsUrlBean;
    private CommentDialogBefore commentDialog;
    /**
     * Latest comment page response; its time and sign values are sent back with each new comment.
     */
    private ClassPingListBean classPingListBean;

    /**
     * Number of the next comment page to request. It starts at 1 and is only advanced after a
     * non-empty page whose totalPage exceeds it.
     */
    private int pager = 1;
    /**
     * Created without an explicit Looper, so it handles messages on the thread that built the
     * activity. Message 1 runs after the details arrive, and message 0 runs after the address
     * arrives.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initVideoPlay();
                    break;
                case 1:
                    // Resolves the detail url into a playable address. The player is only built
                    // once this response comes back non-null.
                    CommonServiceFactory.getInstance().createService(YueWanService.class)
                            .getVideoUrl(videoDetailsBean.getData().getUrl())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<VideoDetailsUrlBean>() {
                                @Override
                                public void onNext(VideoDetailsUrlBean videoDetailsUrlBean) {
                                    super.onNext(videoDetailsUrlBean);
                                    ClassVideoItemActivity.this.videoDetailsUrlBean = videoDetailsUrlBean;
                                    if (videoDetailsUrlBean != null) {
                                        mHandler.sendEmptyMessage(0);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                    // The text fields are filled at once and do not wait for the address request
                    // to succeed.
                    tv_video_tital.setText(videoDetailsBean.getData().getTitle());
                    // Joins flagtime and length with two spaces and a length label between them.
                    tv_video_time.setText(videoDetailsBean.getData().getFlagtime() + "  时长 " + videoDetailsBean.getData().getLength());
                    tv_desc.setText(videoDetailsBean.getData().getDescription());
                    break;
            }

        }
    };

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_classes_video_item;
    }

    @Override
    protected void initExtra() {
        // Both values come from the starting Intent, and either may be null if the extra was not
        // supplied.
        aid = getIntent().getStringExtra("aid");
        tital = getIntent().getStringExtra("tital");
    }

    @Override
    protected void initViews() {
        this.screenWidth = DimensionUtil.screenWidth();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);

        ijkVideoView = findViewById(R.id.ivv_video);
        rv_pinglun = findViewById(R.id.rv_pinglun);
        tv_video_tital = findViewById(R.id.tv_video_tital);
        tv_video_time = findViewById(R.id.tv_video_time);
        tv_desc = findViewById(R.id.tv_desc);
        rl_zhongdian = findViewById(R.id.rl_zhongdian);
        tv_zhongdian = findViewById(R.id.tv_zhongdian);
        view_bootom_zhongdian = findViewById(R.id.view_bootom_zhongdian);
        rl_pinglun = findViewById(R.id.rl_pinglun);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        view_bootom_pinglun = findViewById(R.id.view_bootom_pinglun);
        rl_one = findViewById(R.id.rl_one);
        rl_left = findViewById(R.id.rl_left);
        rl_right = findViewById(R.id.rl_right);
        tv_no_pinglun = findViewById(R.id.tv_no_pinglun);
        srl_layout = findViewById(R.id.srl_layout);
        sv_scroll = findViewById(R.id.sv_scroll);
        rl_huifu = findViewById(R.id.rl_huifu);

        // The player height is tied to the screen width. For a 1080 px wide screen, 1080 × 0.47 =
        // 507.6, which the int cast truncates to 507.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ijkVideoView.getLayoutParams();
        params.height = (int) (screenWidth * 0.47);
        ijkVideoView.setLayoutParams(params);

    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        rl_zhongdian.setOnClickListener(this);
        rl_pinglun.setOnClickListener(this);
        rl_huifu.setOnClickListener(this);

        // Reaching the footer calls onLoadMore, which requests the page currently held in pager.
        srl_layout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tv_titlebar_title.setText(tital);

        // The footer is styled first, and the adapter is installed before the first comment
        // response needs to notify it.
        initSmartRefreshLayout();
        getData();
        initPingLun();
        getPingListData();
    }

    private void getData() {
        // Requests the video details for aid. A response is delivered on the main thread, and
        // onError only defers to CommonObserver.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getClassesVideoDetail(Integer.parseInt(aid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<VideoDetailsBean>() {
                    @Override
                    public void onNext(VideoDetailsBean videoDetailsBean) {
                        super.onNext(videoDetailsBean);
                        ClassVideoItemActivity.this.videoDetailsBean = videoDetailsBean;
                        // Playback only continues when the response, its data and a non-empty url
                        // are all present; otherwise a failure toast is shown and nothing else
                        // happens.
                        if (videoDetailsBean != null && videoDetailsBean.getData() != null && !TextUtils.isEmpty(videoDetailsBean.getData().getUrl())) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            BaseToastUtils.getInstance().showToast("视频地址获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initSmartRefreshLayout() {
        // Assumes the layout's footer is a NewClassicsFooter. Translate style makes the footer
        // move with the content instead of staying fixed behind it.
        mClassicsFooter = (NewClassicsFooter) srl_layout.getRefreshFooter();
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srl_layout.setFooterHeight(48);
    }

    //    评论列表
    private void initPingLun() {
        // convert reads each row from mPingLunData by position and ignores the passed item.
        mPingLunAdapter = new CommonAdapter(this, R.layout.item_class_pinglun, mPingLunData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // An up value of 1 marks a comment as already liked and shows the highlighted
                // icon.
                if (mPingLunData.get(position).getUp() == 1) {
                    ((ImageView) holder.getView(R.id.iv_zan_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.like_hover));
                } else {
                    ((ImageView) holder.getView(R.id.iv_zan_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.like_normal));
                }

                holder.setText(R.id.tv_item_name, mPingLunData.get(position).getNickname());
                holder.setText(R.id.tv_item_content, mPingLunData.get(position).getContent());
                // Appending an empty string turns the numeric score into text for setText.
                holder.setText(R.id.tv_zan_num, mPingLunData.get(position).getScore() + "");
                GlideTools.loadImageCenterCrop(ClassVideoItemActivity.this, mPingLunData.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.riv_header), 1, -1);
                holder.setOnClickListener(R.id.rl_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a not-yet-liked comment reacts to a tap. The local state is updated
                        // and the row redrawn before the request is sent, so a second tap finds up
                        // == 1 and does nothing. For example, up 0 with score 5 becomes up 1 with
                        // score 6.
                        if (mPingLunData.get(position).getUp() == 0) {
                            mPingLunData.get(position).setUp(1);
                            mPingLunData.get(position).setScore(mPingLunData.get(position).getScore() + 1);
                            mPingLunAdapter.notifyItemChanged(position);
//                            点赞评论
                            CommonServiceFactory.getInstance().createService(YueWanService.class)
                                    .addZan(Integer.parseInt(aid), mPingLunData.get(position).getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<ErrorBean>() {
                                        @Override
                                        public void onNext(ErrorBean bean) {
                                            super.onNext(bean);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });

                        }
                    }
                });
            }
        };

        rv_pinglun.setLayoutManager(new LinearLayoutManager(this));
        rv_pinglun.setItemAnimator(new DefaultItemAnimator());
        rv_pinglun.setAdapter(mPingLunAdapter);
    }

    /**
     * Requests page pager for aid. The response either fills or extends the list and decides
     * whether more pages can be loaded.
     */
    private void getPingListData() {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getClassVideoList(Integer.parseInt(aid), pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ClassPingListBean>() {
                    @Override
                    public void onNext(ClassPingListBean classPingListBean) {
                        super.onNext(classPingListBean);
                        // Stops the footer spinner on success, and onError does the same.
                        srl_layout.finishLoadMore();
                        ClassVideoItemActivity.this.classPingListBean = classPingListBean;
                        // The empty placeholder is shown only when the first page has no items. An
                        // empty later page keeps the existing list visible.
                        if (pager == 1 && (classPingListBean.getData() == null || classPingListBean.getData().size() == 0)) {
                            tv_no_pinglun.setVisibility(View.VISIBLE);
                            rv_pinglun.setVisibility(View.GONE);
                        } else {
                            tv_no_pinglun.setVisibility(View.GONE);
                            rv_pinglun.setVisibility(View.VISIBLE);
                        }

                        // A non-empty first page replaces the list and a later page is appended to
                        // it. An empty response leaves pager and the load-more switch as they
                        // were.
                        if (classPingListBean.getData() != null && classPingListBean.getData().size() > 0) {
                            if (pager == 1) {
                                mPingLunData.clear();
                                mPingLunData.addAll(classPingListBean.getData());
                            } else {
                                mPingLunData.addAll(classPingListBean.getData());
                            }
                            mPingLunAdapter.notifyDataSetChanged();
                            // With totalPage 3: after page 1, load-more is enabled and pager
                            // becomes 2; after page 3, the check 3 > 3 fails, load-more is
                            // disabled and pager stays 3.
                            if (classPingListBean.getTotalPage() > pager) {
                                srl_layout.setEnableLoadMore(true);
                                pager++;
                            } else {
                                srl_layout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srl_layout.finishLoadMore();
                    }
                });

    }

    /**
     * Needs both videoDetailsBean and videoDetailsUrlBean to be set, which the message order
     * guarantees: this runs only from message 0.
     */
    public void initVideoPlay() {
        //设置控制器
        StandardVideoController controller = new StandardVideoController(this);
        controller.setFullScreenChange(this);
        // Loads the cover into the controller's thumbnail, with the black color used for the
        // placeholder and error images.
        GlideTools.loadImageCenterCrop(ClassVideoItemActivity.this, videoDetailsBean.getCover(), controller.getThumb(), 0, com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black, com.brarofen.android.R.color.base_black);
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        //精准seek，默认情况关闭精准seek，有些视频seek后会造成回退现象（4 为播放器选项类别）
                        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                    }
                })
                .addToPlayerManager()//加入到播放器管理器，方便返回键监听
                .savingProgress()   //设置保存进度，下次打开会直接跳到上次的进度
                .enableCache()//启用视频缓存
                .build());
        //设置视频地址
        ijkVideoView.setUrl(videoDetailsUrlBean.getUrl_auto());
        ijkVideoView.setVideoController(controller);
        // The controller's title comes from the detail data, not from the tital extra.
        ijkVideoView.setTitle(videoDetailsBean.getData().getTitle());
    }

    /**
     * Nothing is needed on entering full screen; only the exit path restores the status bar.
     */
    @Override
    public void fullScreen() {

    }

    @Override
    public void closeFullScreen() {
        // This call sets the whole visibility flag value, so any full-screen flags are cleared and
        // only the light status bar flag, which draws dark icons, remains.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Repaints the status bar white with an alpha of 0.
        StatusBarUtil.setColor(this, getResources().getColor(com.brarofen.android.R.color.base_white), 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.rl_zhongdian) {
            // Returning to the first tab hides the reply bar, closes any open comment dialog and
            // cancels any touch still in progress on the list.
            if (tag != 1) {
                tag = 1;
                rl_huifu.setVisibility(View.GONE);

                if (commentDialog != null) {
                    commentDialog.cancel();
                }
                // 取消列表上未完成的触摸事件
                rv_pinglun.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                tv_zhongdian.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                view_bootom_pinglun.setVisibility(View.GONE);
                view_bootom_zhongdian.setVisibility(View.VISIBLE);
                tv_pinglun.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                rl_left.setVisibility(View.VISIBLE);
                rl_right.setVisibility(View.GONE);
                // Ends any footer loading state left over from the comment tab before scrolling
                // back to the top.
                srl_layout.finishLoadMore();
                sv_scroll.scrollTo(0, 0);
            }
        } else if (id == R.id.rl_pinglun) {
            // Only switches when the first tab is active; tapping the comment tab again does
            // nothing.
            if (tag == 1) {
                tag = 2;
                rl_huifu.setVisibility(View.VISIBLE);
                tv_pinglun.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                view_bootom_pinglun.setVisibility(View.VISIBLE);
                tv_zhongdian.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                view_bootom_zhongdian.setVisibility(View.GONE);
                rl_right.setVisibility(View.VISIBLE);
                rl_left.setVisibility(View.GONE);
                sv_scroll.scrollTo(0, 0);
            }
        } else if (id == R.id.rl_huifu) {
            // Opening the dialog needs the details for aid and the comment page for time and sign,
            // and no dialog may already be showing. One dialog object is reused, and its text
            // listener is replaced on each open.
            if (videoDetailsBean != null && classPingListBean != null && (commentDialog == null || !commentDialog.isShowing())) {
                if (commentDialog == null) {
                    commentDialog = new CommentDialogBefore(this);
                }
                commentDialog.setOnTextCallBackListener(new CommentDialogBefore.OnTextCallBackListener() {
                    @Override
                    public void onText(String text) {
                        // Text that is empty after trimming is rejected with a toast, and the
                        // dialog stays open with its text.
                        if (TextUtils.isEmpty(text.trim())) {
                            BaseToastUtils.getInstance().showToast("评论内容不能为空");
                            return;
                        }

                        // The dialog is cleared and closed before the request is sent, so the
                        // result is reported only through toasts.
                        commentDialog.clearText();
                        commentDialog.cancel();

                        if (videoDetailsBean != null && videoDetailsBean.getData() != null)
                            CommonServiceFactory.getInstance().createService(YueWanService.class)
                                    .addPing(Integer.parseInt(videoDetailsBean.getData().getAid()), text.trim(), classPingListBean.getTime(), classPingListBean.getSign())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<ErrorBean>() {
                                        @Override
                                        public void onNext(ErrorBean bean) {
                                            super.onNext(bean);
                                            // An error code of 2 is reported as a repeated
                                            // comment, 0 reloads the list from page 1, and any
                                            // other code is reported as a failure.
                                            if (bean.getError() == 2) {
                                                BaseToastUtils.getInstance().showToast("30内请勿重复评论");
                                                return;
                                            }
                                            if (bean.getError() == 0) {
                                                onReflushPingList();
                                                BaseToastUtils.getInstance().showToast("评论成功");
                                                return;
                                            }
                                            BaseToastUtils.getInstance().showToast("评论失败");


                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            BaseToastUtils.getInstance().showToast("评论失败");
                                        }
                                    });
                    }
                });
                commentDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity is destroyed; the null check covers a view that was
        // never found.
        if (ijkVideoView != null) ijkVideoView.stopPlayback();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the pager value left by the previous successful page.
        getPingListData();
    }

    /**
     * Restarts paging from page 1 and clears the footer's no-more-data state so it can load again.
     * The page-1 branch in getPingListData then replaces the old list.
     */
    public void onReflushPingList() {
        pager = 1;
        srl_layout.setNoMoreData(false);
        getPingListData();
    }
}
