/*
 * Shows a dimmed reward popup: the layout is chosen by platform, a container scales in, and one
 * view is laid out per reward before the popup dismisses itself 3 seconds later. The constructor
 * copies the rewards, finds the views and starts decoding any ".svga" icons in the background.
 * Each decoded result is stored in gameSignSVGAVideoEntityMap under its icon URL. onShowing runs
 * the animation and layout, and item views read from that map. onDismiss sets popDismissed and
 * releases the stored entities, so decodes that finish later are released instead of stored.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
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

public class GameRewardPop extends BasePopupWindow {

    private Activity mActivity;
    /**
     * The caller's rewards are copied in, so later changes to the caller's list do not reach this
     * popup.
     */
    private List<GameUserReturnBean.GameRewardBean> mListData = new ArrayList<>();
    /**
     * Filled asynchronously by preLoadSvgaData and read when grid items are created; a decode that
     * has not finished yet gives a null lookup.
     */
    public HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();

    private ViewGroup clGameSignSuccess;
    private GameWolfSignSuccessView viewGameSignSuccess;
    private TextView tvSuccessTital;
    /**
     * False while showing, true after dismissal; decode callbacks check it to decide between
     * storing and releasing their result.
     */
    private boolean popDismissed = false;

    public GameRewardPop(Activity activity, List<GameUserReturnBean.GameRewardBean> signData) {
        super(activity);
        this.mActivity = activity;
        mListData.clear();
        if (signData != null){
            mListData.addAll(signData);
        }
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initViews();
        // Decoding starts at construction, so results have time to arrive before items are created
        // 160 ms or more after showing.
        preLoadSvgaData();
    }

    @Override
    public View onCreateContentView() {
        // The "124" platform check wins over the wolf UI flag; otherwise the flag picks between
        // the two remaining layouts.
        if ("124".equals(PlatformUtil.getPlatform())){
            return createPopupById(R.layout.pop_game_user_return_ly);
        }
        return PlatformUtil.isUseNewWolfUiUMenCode()?createPopupById(R.layout.pop_game_wolf_user_return):createPopupById(R.layout.pop_game_user_return);
    }

    private void initViews() {
        clGameSignSuccess = findViewById(R.id.cl_game_sign_success);
        viewGameSignSuccess = findViewById(R.id.view_game_sign_success);
        tvSuccessTital = findViewById(R.id.tv_success_tital);

        // Not every layout has fl_content, hence the null check; tapping it closes the popup.
        View flContentView = findViewById(R.id.fl_content);
        if (flContentView != null){
            flContentView.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
        popDismissed = false;
        // Exceptions while building the reward views are only logged, and the popup stays open.
        try {
            showSuccessView2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSuccessView2() {
        // Nothing is drawn for an empty list, a finishing activity or a popup that is not showing;
        // in those cases the 3-second auto-dismiss is not scheduled either.
        if (mActivity == null || mActivity.isFinishing() || mListData == null || mListData.size() == 0 || !isShowing()) {
            return;
        }
        View anim = clGameSignSuccess;
        if (PlatformUtil.isUseNewWolfUiUMenCode()){
            anim = viewGameSignSuccess;
        }
        startAnimation(anim, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener fires about 200 ms later, so state is checked again; the "124"
                // layout gets no title animation.
                if (mActivity != null && !mActivity.isFinishing() && isShowing()) {
                    if (PlatformUtil.isUseNewWolfUiUMenCode()){
                        viewGameSignSuccess.startTitleAnimation();
                    }else if (!"124".equals(PlatformUtil.getPlatform())){
                        startTitleAnimation(tvSuccessTital);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (PlatformUtil.isUseNewWolfUiUMenCode()){
            // The wolf view takes all rewards at once, converted to count/icon beans, and handles
            // its own placement.
            List<GameSignRewardBean> list = new ArrayList<>();
            for (int i = 0; i < mListData.size(); i++) {
                GameSignRewardBean rewardBean = new GameSignRewardBean();
                rewardBean.setCount(mListData.get(i).getNum()+"");
                rewardBean.setIcon_url(mListData.get(i).getIcon());
                list.add(rewardBean);
            }
            viewGameSignSuccess.setData(list, SVGAParser.Companion.shareParser());
        }else {
            if (!"124".equals(PlatformUtil.getPlatform())){
                FrameLayout flSuccess = findViewById(R.id.fl_success);
                final int row1BottomTopMargin = DimensionUtil.dp2px(33);
                final int row2TopMargin = DimensionUtil.dp2px(62);
                // More than two rewards fill two rows, so the grid starts higher (33 dp); one or
                // two rewards sit lower (62 dp).
                if (mListData.size() > 2) {
                    ((ConstraintLayout.LayoutParams) flSuccess.getLayoutParams()).topMargin = row1BottomTopMargin;
                } else {
                    ((ConstraintLayout.LayoutParams) flSuccess.getLayoutParams()).topMargin = row2TopMargin;
                }
                final int size = mListData.size();
                // Despite its name this is 86 dp, the top offset of the second row.
                final int dp70 = DimensionUtil.dp2px(86);
                // Left offsets in dp. With five items, row one sits at 0, 81.5 and 163, and row
                // two at 41 and 122.5. With four, both rows sit at 41 and 122.5. With three, 81.5
                // goes above 41 and 122.5. Two use 41 and 122.5, and one uses 81.5.
                final float offset80 = 41;
                final float offset122 = 81.5f;
                final float offset163 = 122.5f;
                final float offset202 = 163;
                int row3TopMargin = dp70;
                // Items appear one after another, each placed by its index in a two-row grid
                for (int i = 0; i < mListData.size(); i++) {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    final int finalI = i;
                    // Items appear in sequence: item 0 after 160 ms, item 1 after 240 ms, item 4
                    // after 480 ms.
                    flSuccess.postDelayed(() -> {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        GameSignSuccessIteamView item = new GameSignSuccessIteamView(mActivity);
                        GameUserReturnBean.GameRewardBean reward = mListData.get(finalI);
                        // The pre-decoded entity is passed if its decode has finished; otherwise
                        // the map returns null.
                        item.setData(reward.getIntro(), reward.getIcon(), SVGAParser.Companion.shareParser(), gameSignSVGAVideoEntityMap.get(reward.getIcon()));
                        if (size == 5) {
                            if (finalI == 0) {
                                lp.setMargins(0, 0, 0, 0);
                            } else if (finalI == 1) {
                                lp.setMargins(DimensionUtil.dp2px(offset122), 0, 0, 0);
                            } else if (finalI == 2) {
                                lp.setMargins(DimensionUtil.dp2px(offset202), 0, 0, 0);
                            } else if (finalI == 3) {
                                lp.setMargins(DimensionUtil.dp2px(offset80), row3TopMargin, 0, 0);
                            } else if (finalI == 4) {
                                lp.setMargins(DimensionUtil.dp2px(offset163), row3TopMargin, 0, 0);
                            }
                        } else {
                            // Indices with no matching case keep zero margins and are placed at
                            // the frame's top-left.
                            if (finalI == 0) {
                                lp.setMargins(size == 1 || size == 3 ? DimensionUtil.dp2px(offset122) : DimensionUtil.dp2px(offset80), 0, 0, 0);
                            } else if (finalI == 1) {
                                lp.setMargins(size == 3 ? DimensionUtil.dp2px(offset80) : DimensionUtil.dp2px(offset163), size == 3 ? row3TopMargin : 0, 0, 0);
                            } else if (finalI == 2) {
                                lp.setMargins(size == 3 ? DimensionUtil.dp2px(offset163) : DimensionUtil.dp2px(offset80), row3TopMargin, 0, 0);
                            } else if (finalI == 3) {
                                lp.setMargins(DimensionUtil.dp2px(offset163), row3TopMargin, 0, 0);
                            }
                        }
                        flSuccess.addView(item, lp);
                    }, 160 + i * 80);
                }
            }else {
                FrameLayout flSuccess = findViewById(R.id.fl_success);
                int marginTpe = 0;
                int i;
                int marginLft = 0;
                // Three items per row; each row below the first gets a further top offset
                for(i = 0; i < mListData.size(); ++i) {
                    // Column offsets are 0, 90 dp (15 + 75) and 180 dp; for example i = 4 is
                    // column 1, so 90 dp left and 110 dp down.
                    marginLft = i % 3 == 0 ? 0 : (i % 3 == 1 ? DimensionUtil.dp2px(15) + DimensionUtil.dp2px(75) : (i % 3 == 2 ? 2 * DimensionUtil.dp2px(15) + 2 * DimensionUtil.dp2px(75) : 0));
                    // Each row adds 110dp (12.5 + 97.5): i from 3 to 5 gets 110dp, i from 6 to 8
                    // gets 220dp.
                    marginTpe = (i / 3) * (DimensionUtil.dp2px(12.5f) + DimensionUtil.dp2px(97.5f));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                    lp.setMargins(marginLft, marginTpe, 0, 0);
                    GameLySignSuccessIteamView item = new GameLySignSuccessIteamView(this.getContext());
                    GameUserReturnBean.GameRewardBean reward = this.mListData.get(i);
                    // This layout adds all items at once with no delay and does not use the
                    // preloaded entities.
                    item.setData(reward.getIntro(), reward.getIcon(), SVGAParser.Companion.shareParser(), null);
                    flSuccess.addView(item, lp);
                }
            }

        }
        View finalAnim = anim;
        // The auto-dismiss runs 3000 ms after scheduling, only while the popup is still showing,
        // and hides the animated view before dismissing.
        anim.postDelayed(() -> {
            if (mActivity != null && !mActivity.isFinishing() && isShowing()) {
                finalAnim.clearAnimation();
                finalAnim.setVisibility(View.GONE);
                dismiss();
            }
        }, 3000);
    }

    /**
     * Posted to the view's queue; scales from 0 to full size about the centre over 200 ms, and
     * fillAfter keeps the final scale.
     */
    private void startAnimation(View view, Animation.AnimationListener animationListener) {
        view.post(() -> {
            Animation scaleAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setFillAfter(true);
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
            view.startAnimation(scaleAnim);
            scaleAnim.setAnimationListener(animationListener);
        });
    }

    /**
     * Makes the title visible and shrinks it from 1.4× to normal size over 240 ms.
     */
    private void startTitleAnimation(View view) {
        view.post(() -> {
            Animation scaleAnim = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(240);
            scaleAnim.setFillAfter(true);
            view.clearAnimation();
            view.startAnimation(scaleAnim);
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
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
     * Decoding is asynchronous through the shared parser, and results are keyed by icon URL. A
     * malformed URL throws inside the loop, so the icons after it are not queued.
     */
    private void preLoadSvgaData() {
        try {
            gameSignSVGAVideoEntityMap.clear();
            for (GameUserReturnBean.GameRewardBean gameRewardBean : mListData) {
                if (gameRewardBean == null || TextUtils.isEmpty(gameRewardBean.getIcon())) {
                    continue;
                }
                String icon = gameRewardBean.getIcon();
                if (icon.endsWith(".svga")) {
                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(icon), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity SVGAVideoEntity) {
                            // A finishing activity drops the result; once the popup is dismissed,
                            // the entity is released rather than kept.
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            if (popDismissed) {
                                SVGAVideoEntity.clear();
                                return;
                            }
                            gameSignSVGAVideoEntityMap.put(gameRewardBean.getIcon(), SVGAVideoEntity);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The flag is set before the stored entities are cleared, so decodes completing afterwards
        // release their own result.
        popDismissed = true;
        if (gameSignSVGAVideoEntityMap != null) {
            for (SVGAVideoEntity SVGAVideoEntity : gameSignSVGAVideoEntityMap.values()) {
                if (SVGAVideoEntity != null) {
                    SVGAVideoEntity.clear();
                }
            }
            gameSignSVGAVideoEntityMap.clear();
        }
    }
}
