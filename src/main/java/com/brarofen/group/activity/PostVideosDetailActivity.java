/*
 * Shows all videos of one post as swipeable pages and plays the selected one. initExtra reads the
 * post id, and initData registers for EventBus and requests the video list. On success the list is
 * turned into one PostVideoFragment per video, opened at the server's 1-based "current" index.
 * Selecting a page stops any playback and starts that page's fragment. A tagged EventBus message
 * for a finished video advances the pager, wrapping to the first page, and onDestroy unregisters
 * and stops playback.
 */
package com.brarofen.group.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.adapter.PublicViewPagerAdapter;
import com.brarofen.group.bean.PostVideosListBean;
import com.brarofen.group.fragment.PostVideoFragment;
import com.brarofen.group.service.GroupService;
import com.brarofen.mediaplayer.player.VideoViewManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostVideosDetailActivity extends BaseAppActivity {

    /**
     * This is the Intent extra key for the post id; the value is read as an int.
     */
    public static final String POST_VIDEO_POST_ID = "postId";

    private View iv_icon_white;

    private int postId;
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;

    private TextView tv_num_pager;

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_post_videos_detail;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // A missing extra yields -1, which is still sent to the request as is.
        postId = getIntent().getIntExtra(POST_VIDEO_POST_ID, -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_icon_white = findViewById(R.id.iv_icon_white);
        mViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        tv_num_pager = findViewById(R.id.tv_num_pager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_icon_white.setOnClickListener(this);

        // Only onPageSelected does work: each newly selected page triggers startPostion for that
        // index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                startPostion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Called once here; the pages are built only when this request answers.
        getPagerData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int i = view.getId();
        if (i == R.id.iv_icon_white) {
            finish();

        }
    }


    /**
     * 获取帖子视频列表，传入帖子id
     */
    private void getPagerData() {
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // the pager and toasts can be touched in the callbacks.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .postVideosListWithGo(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PostVideosListBean>() {
                    @Override
                    public void onNext(PostVideosListBean postVideosListBean) {
                        // Pages are built only for code 0 with a non-null, non-empty videos list;
                        // anything else shows the data error toast and leaves mFragments empty.
                        if (postVideosListBean.getCode() == 0 && postVideosListBean.getData() != null &&
                                postVideosListBean.getData().getVideos() != null &&
                                postVideosListBean.getData().getVideos().size() > 0) {
                            // "current" is 1-based, and a value of 0 is treated as the first
                            // video.
                            if (postVideosListBean.getData().getCurrent() == 0) {
                                postVideosListBean.getData().setCurrent(1);
                            }
                            int postion = 0;
                            // The start page is current-1 only when it falls inside the list, and
                            // 0 otherwise. With 3 videos, current 2 gives page 1, while current 5
                            // gives 4, which fails the size check and falls back to 0.
                            if (postVideosListBean.getData().getCurrent() > 0 &&
                                    postVideosListBean.getData().getVideos().size() > postVideosListBean.getData().getCurrent() - 1) {
                                postion = postVideosListBean.getData().getCurrent() - 1;
                            }
                            for (int i = 0; i < postVideosListBean.getData().getVideos().size(); i++) {
                                // Each fragment gets its cover URL, SD file URL, its own index i
                                // and the chosen start page postion.
                                mFragments.add(new PostVideoFragment(PostVideosDetailActivity.this,
                                        postVideosListBean.getData().getVideos().get(i).getCoverUrl(),
                                        postVideosListBean.getData().getVideos().get(i).getSdFileUrl(), i, postion));
                            }
                            // Keeps only one neighbour page alive on each side, which limits how
                            // many video fragments exist at once.
                            mViewPager.setOffscreenPageLimit(1);
                            mViewPager.setAdapter(new PublicViewPagerAdapter(getSupportFragmentManager(), mFragments));
                            mViewPager.setCurrentItem(postion);
                            // The counter is 1-based over the number of fragments, for example
                            // page 1 of 3 shows "2/3".
                            tv_num_pager.setText((postion + 1) + "/" + mFragments.size());


                        } else {
                            BaseToastUtils.getInstance().showToast("视频列表数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network or parse failures are first passed to CommonObserver's handling,
                        // then shown as a fetch-failed toast.
                        BaseToastUtils.getInstance().showToast("视频列表获取失败");
                    }
                });
    }

    /**
     * 开始播放当前页的视频
     *
     * @param position
     */
    private void startPostion(int position) {
        // The current playback is stopped before the new page starts, so two fragments never play
        // together through the manager.
        VideoViewManager.instance().stopPlayback();
        tv_num_pager.setText((position + 1) + "/" + mFragments.size());
        ((PostVideoFragment) mFragments.get(position)).startVideo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean event) {
        // Null events are ignored; any tag other than the one handled below does nothing.
        if (event == null)
            return;
        switch (event.getTag()) {
            // 当前视频播放完，自动切到下一个
            case 5035:
                // The guard covers events that arrive before, or without, a successful list load.
                if (mFragments.isEmpty())
                    break;
                int currentPage = mViewPager.getCurrentItem();
                // This advances one page, or wraps to the first page from the last one: with 3
                // pages, page 1 goes to 2 and page 2 goes to 0. The page change then reaches
                // startPostion through the listener.
                if (mFragments.size()-1>currentPage){
                    mViewPager.setCurrentItem(currentPage+1);
                }else {
                    mViewPager.setCurrentItem(0);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity unregisters so EventBus keeps no reference to the destroyed activity, then
        // stops any playback still running.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        VideoViewManager.instance().stopPlayback();
    }
}
