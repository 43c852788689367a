/*
 * Shows a popup that plays an SVGA opening animation, then reveals a panel of the return rewards
 * once playback passes frame 63, and closes itself three seconds after that. The constructor
 * copies the reward list, looks up the views and starts downloading any reward icons that are SVGA
 * files into gameSignSVGAVideoEntityMap. onShowing decodes the asset animation, and its onStep
 * callback drives showSuccessView2, which builds the reward items. PlatformUtil picks the layout,
 * the success view and the item view, with platform "124" and the new wolf UI each on their own
 * branch. onDismiss sets popDismissed and clears the cached entities, so downloads that finish
 * late are released instead of stored.
 */
package com.brarofen.game.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameUserReturnBean;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.views.GameLySignSuccessIteamView;
import com.brarofen.game.views.GameSignSuccessIteamView;
import com.brarofen.game.views.GameWolfSignSuccessView;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用户回归有礼 奖励查看弹窗
 */
public class GameUserReturnPop extends BasePopupWindow {

    /**
     * Held so that async callbacks can check isFinishing before they touch views or post work.
     */
    private Activity mActivity;
    /**
     * A private list filled from the caller's list. A null argument leaves it empty, and then
     * showSuccessView2 returns at once.
     */
    private List<GameUserReturnBean.GameRewardBean> mListData = new ArrayList<>();
    private SVGAImageView svgaImageView;
    /**
     * Maps an icon URL to its decoded entity and is filled as downloads finish. A lookup for an
     * icon that is not there yet gives null to the item view.
     */
    public HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();
    private ViewGroup clGameSignSuccess;
    private GameWolfSignSuccessView viewGameSignSuccess;
    private TextView tvSuccessTital;
    /**
     * The last frame index reported by onStep. The click handler compares it with openFrame.
     */
    private int currFrame;
    /**
     * Stays null until the asset decode completes, so clicks before then are ignored.
     */
    private SVGAVideoEntity currVideoItem;
    /**
     * The reveal starts on any frame above this one. Clicks that come earlier jump playback
     * straight to it.
     */
    private final int openFrame = 63;
    /**
     * Set by the first reveal and never reset here. onStep fires for every later frame, and this
     * flag turns those repeat calls into no-ops.
     */
    private boolean showSuccessView = false;
    private boolean popDismissed = false;

    /**
     * mListData is filled before preLoadSvgaData runs, because that method iterates it.
     */
    public GameUserReturnPop(Activity context, List<GameUserReturnBean.GameRewardBean> signData) {
        super(context);
        mActivity = context;
        mListData.clear();
        if (null != signData) {
            mListData.addAll(signData);
        }
        showSuccessView = false;
        // Taps outside do not close the popup. It closes through the timed dismiss in
        // showSuccessView2 or the checks in the animation callbacks.
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initViews();
        preLoadSvgaData();
    }

    @Override
    public View onCreateContentView() {

        // The "124" platform is checked first, so it wins even when the wolf UI flag is also set.
        // initViews and showSuccessView2 look up the same view ids in whichever layout is
        // returned.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return createPopupById(R.layout.pop_game_user_return_ly);
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return createPopupById(R.layout.pop_game_wolf_user_return);

        } else {
            return createPopupById(R.layout.pop_game_user_return);

        }
    }

    private void initViews() {

        svgaImageView = findViewById(R.id.svga);
        // A tap on the content area restarts playback at openFrame and runs it to the last frame,
        // so onStep reaches the reveal sooner. Once currFrame has passed openFrame, taps do
        // nothing.
        findViewById(R.id.fl_content).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    if (currVideoItem == null) {
                        return;
                    }
                    if (currFrame < openFrame) {
                        svgaImageView.startAnimation(new SVGARange(openFrame, currVideoItem.getFrames()), false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        clGameSignSuccess = findViewById(R.id.cl_game_sign_success);
        viewGameSignSuccess = findViewById(R.id.view_game_sign_success);
        tvSuccessTital = findViewById(R.id.tv_success_tital);

    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Cleared on each show so that icon entities finishing after a re-show are cached again.
        popDismissed = false;
        try {
            // The asset file name depends on the platform.
            String url = "game_user_return.svga";
            if ("124".equals(PlatformUtil.getPlatform())) {
                url = "main_user_return_ly.svga";
            }
            SVGAParser.Companion.shareParser().decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    // If the activity is finishing by the time decoding completes, the popup
                    // closes instead of playing.
                    if (mActivity == null || mActivity.isFinishing()) {
                        dismiss();
                        return;
                    }
                    currVideoItem = videoItem;
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    // Plays once. Forward fill mode keeps the last frame on screen after playback
                    // ends.
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onStep(int i, double v) {
                            // The reveal first fires at frame 64. Later frames call
                            // showSuccessView2 again, and its showSuccessView guard makes those
                            // calls return early.
                            currFrame = i;
                            if (i > openFrame) {
                                try {
                                    showSuccessView2();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished(@NonNull SVGAImageView view) {
                            // The popup closes only when the activity is finishing or the popup is
                            // no longer showing. Otherwise it stays open until the three-second
                            // timer from the reveal runs.
                            if (mActivity == null || mActivity.isFinishing() || !isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onRepeat() {

                        }
                    });
                    svgaImageView.startAnimation();
                }

                // On a decode failure currVideoItem stays null, so taps are ignored and the reveal
                // and its timed dismiss never run.
                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once per instance. It scales in the success view, fills it with reward items and
     * schedules the popup to close.
     */
    private void showSuccessView2() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // With no rewards, nothing is shown and no timed dismiss is scheduled either.
        if (mListData == null || mListData.size() == 0 || !isShowing() || showSuccessView) {
            return;
        }

        showSuccessView = true;
        // The chosen view is also the one the three-second timer hides.
        final View view = PlatformUtil.isUseNewWolfUiUMenCode() ? viewGameSignSuccess : clGameSignSuccess;
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {

            // In the wolf UI, the success view scales in first and then runs its own title
            // animation.
            startAnimation(viewGameSignSuccess, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mActivity == null || mActivity.isFinishing() || !isShowing()) {
                        return;
                    }
                    viewGameSignSuccess.startTitleAnimation();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // On the other UIs the container scales in, then the title text pops in, except on
            // platform "124", where it does not.
            startAnimation(view, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mActivity == null || mActivity.isFinishing() || !isShowing()) {
                        return;
                    }
                    if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                        viewGameSignSuccess.startTitleAnimation();
                    } else {
                        if (!"124".equals(PlatformUtil.getPlatform())) {
                            startTitleAnimation(tvSuccessTital);

                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            // Converts each reward into a GameSignRewardBean, with the count turned into a string
            // from getNum and the icon URL carried over.
            List<GameSignRewardBean> gameSignRewardBeans = new ArrayList<>();
            for (int i = 0; i < mListData.size(); i++) {
                GameSignRewardBean gameSignRewardBean = new GameSignRewardBean();
                gameSignRewardBean.setCount(mListData.get(i).getNum() + "");
                gameSignRewardBean.setIcon_url(mListData.get(i).getIcon());
                gameSignRewardBeans.add(gameSignRewardBean);
            }

            viewGameSignSuccess.setData(gameSignRewardBeans, SVGAParser.Companion.shareParser());
        }


        if ("124".equals(PlatformUtil.getPlatform())) {

            // Grid with 3 columns: items are 75dp wide with 15dp gaps, and each row is 97.5dp +
            // 12.5dp tall. For example, i=4 gives col 1 and row 1, so left = 75+15 = 90dp and top
            // = 110dp (each part is converted to px on its own). All items are added at once,
            // without any pre-decoded entity.
            FrameLayout flSuccessListView = findViewById(R.id.fl_success);
            for (int i = 0; i < mListData.size(); i++) {
                int rigthItemWidth = DimensionUtil.dp2px(75);
                int topItemWidth = DimensionUtil.dp2px(97.5f);
                int rigthItemMargin = DimensionUtil.dp2px(15);
                int col = 3;
                int topMargin = DimensionUtil.dp2px(12.5f);
                int marginLeft = (i % col) != 0 ? rigthItemWidth * (i % col) + rigthItemMargin * (i % col) : 0;
                int marginTop = (i / col) * (topItemWidth + topMargin);
                FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(marginLeft, marginTop, 0, 0);
                GameLySignSuccessIteamView signItem = new GameLySignSuccessIteamView(getContext());
                GameUserReturnBean.GameRewardBean rewardBean = mListData.get(i);
                signItem.setData(rewardBean.getIntro(), rewardBean.getIcon(), SVGAParser.Companion.shareParser(), null);
                flSuccessListView.addView(signItem, linearParams);
            }

        } else {
            int size = mListData.size();
            FrameLayout flSuccessListView = findViewById(R.id.fl_success);
            // More than two items means two rows, so the list sits higher, at 33dp instead of 62dp
            // from the top.
            if (mListData.size() > 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flSuccessListView.getLayoutParams();
                layoutParams.topMargin = DimensionUtil.dp2px(33f);
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flSuccessListView.getLayoutParams();
                layoutParams.topMargin = DimensionUtil.dp2px(62f);
            }
            // The vertical offset of the second row.
            final int margin2TopHeight = DimensionUtil.dp2px(86f);

            for (int i = 0; i < mListData.size(); i++) {
                // This check runs only while the posts are being scheduled, not when each delayed
                // item is added.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                final int finalIIndex = i;
                // Items appear one after another: item i is added after 160 + 80·i ms. For five
                // items that is 160, 240, 320, 400 and 480 ms.
                flSuccessListView.postDelayed(() -> {
                    FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    GameSignSuccessIteamView signItem = new GameSignSuccessIteamView(mActivity);
                    GameUserReturnBean.GameRewardBean rewardBean = mListData.get(finalIIndex);
                    signItem.setData(rewardBean.getIntro(), rewardBean.getIcon(), SVGAParser.Companion.shareParser(), gameSignSVGAVideoEntityMap.get(rewardBean.getIcon()));
                    // Five items: the top row is placed at 0, 81.5 and 163dp, and the second row
                    // at 41 and 122.5dp, which is half a column in. Other sizes: 1 item sits at
                    // 81.5dp. 2 items sit at 41 and 122.5dp. 3 items put one at 81.5dp on top and
                    // two at 41 and 122.5dp below. 4 items form two rows at 41 and 122.5dp.
                    if (size == 5) {
                        if (finalIIndex == 0) {
                            linearParams.setMargins(0, 0, 0, 0);
                        } else if (finalIIndex == 1) {
                            linearParams.setMargins(DimensionUtil.dp2px(81.5f), 0, 0, 0);
                        } else if (finalIIndex == 2) {
                            linearParams.setMargins(DimensionUtil.dp2px(81.5f * 2), 0, 0, 0);
                        } else if (finalIIndex == 3) {
                            linearParams.setMargins(DimensionUtil.dp2px(41f), margin2TopHeight, 0, 0);
                        } else if (finalIIndex == 4) {
                            linearParams.setMargins(DimensionUtil.dp2px(81.5f + 41), margin2TopHeight, 0, 0);
                        }

                    } else {
                        if (finalIIndex == 0) {
                            linearParams.setMargins((size == 1 || size == 3) ? DimensionUtil.dp2px(81.5f) : DimensionUtil.dp2px(41f), 0, 0, 0);
                        } else if (finalIIndex == 1) {
                            linearParams.setMargins((size == 3) ? DimensionUtil.dp2px(41f) : DimensionUtil.dp2px(81.5f + 41), (size == 3) ? margin2TopHeight : 0, 0, 0);
                        } else if (finalIIndex == 2) {
                            linearParams.setMargins(size == 3 ? DimensionUtil.dp2px(81.5f + 41) : DimensionUtil.dp2px(41f), margin2TopHeight, 0, 0);
                        } else if (finalIIndex == 3) {
                            linearParams.setMargins((DimensionUtil.dp2px(81.5f + 41)), margin2TopHeight, 0, 0);
                        }

                    }

                    flSuccessListView.addView(signItem, linearParams);
                }, 160 + i * 80);

            }

        }
        // Three seconds after the reveal, the view is hidden and the popup closes. If the popup is
        // already closed or the activity is finishing, this does nothing.
        view.postDelayed(() -> {
            if (mActivity == null || mActivity.isFinishing() || !isShowing()) {
                return;
            }
            view.clearAnimation();
            view.setVisibility(View.GONE);
            dismiss();
        }, 3000);


    }

    /**
     * Scales the view from 0 to full size around its centre over 200ms and keeps the end state. It
     * is posted so it runs after layout. The animation only begins on the next draw, so the
     * listener attached after startAnimation still receives its start and end.
     */
    private void startAnimation(View animView, Animation.AnimationListener animationListener) {
        animView.post(() -> {
            Animation mScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mScaleAnimation.setDuration(200);
            mScaleAnimation.setFillAfter(true);
            animView.clearAnimation();
            animView.setVisibility(View.VISIBLE);
            animView.startAnimation(mScaleAnimation);
            if (null != animationListener) {
                mScaleAnimation.setAnimationListener(animationListener);
            }

        });

    }

    /**
     * Shrinks the view from 1.4x to normal size over 240ms, and makes it visible as the animation
     * starts.
     */
    private void startTitleAnimation(View animView) {
        animView.post(() -> {
            Animation mScaleAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mScaleAnimation.setDuration(240);
            mScaleAnimation.setFillAfter(true);
            animView.clearAnimation();
            animView.startAnimation(mScaleAnimation);
            mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });

    }

    /**
     * Only non-empty icons ending in ".svga" are downloaded. new URL throws on a malformed
     * address, and the outer catch then ends the loop, so later icons are not requested.
     */
    private void preLoadSvgaData() {
        try {

            gameSignSVGAVideoEntityMap.clear();
            for (GameUserReturnBean.GameRewardBean gameRewardBean : mListData) {
                if (gameRewardBean == null || TextUtils.isEmpty(gameRewardBean.getIcon()) || !gameRewardBean.getIcon().endsWith(".svga")) {
                    continue;
                }
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(gameRewardBean.getIcon()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        // Returns without storing the entity once the activity is finishing.
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // onDismiss has already emptied the map, so an entity that arrives
                        // afterwards is released rather than stored.
                        if (popDismissed) {
                            videoItem.clear();
                            return;
                        }
                        // Keyed by icon URL, so two rewards with the same icon share one entry,
                        // and the later download overwrites the earlier one.
                        gameSignSVGAVideoEntityMap.put(gameRewardBean.getIcon(), videoItem);
                    }

                    @Override
                    public void onError() {

                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Set before the map is cleared, so downloads landing afterwards release their entities
        // instead of adding them back.
        popDismissed = true;
        if (gameSignSVGAVideoEntityMap != null) {
            // Releases each cached entity's resources, then empties the map.
            for (SVGAVideoEntity animationDrawable : gameSignSVGAVideoEntityMap.values()) {
                if (animationDrawable == null) {
                    continue;
                }
                animationDrawable.clear();
            }
            gameSignSVGAVideoEntityMap.clear();
        }
    }

}
