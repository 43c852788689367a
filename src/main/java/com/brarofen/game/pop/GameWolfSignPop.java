/*
 * A centered popup that outside taps don't close shows a day-by-day sign-in reward grid, claims
 * the claimable day through a network call, then plays a short overlay with the gifts granted. The
 * constructor copies the day list, wires the views, builds the grid and starts decoding each
 * distinct gift animation URL into a shared map. The claim path runs sign button, gameSign,
 * doSignSuccess, then a grid refresh, the success overlay and either the callback or an EventBus
 * post. Success items read decoded animations from the shared map, and onDismiss releases them.
 */
package com.brarofen.game.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.bean.GameSignListBean;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.bean.GameSignSuccessBean;
import com.brarofen.game.utils.GameSignManager;
import com.brarofen.game.views.GameSignGiftIteamView;
import com.brarofen.game.views.GameSignSuccessIteamView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 狼人游戏签到的弹窗
 */
public class GameWolfSignPop extends BasePopupWindow {
    private Context context;
    /**
     * Backs the grid adapter directly, so status changes made in doSignSuccess appear after
     * notifyDataSetChanged. Status 2 means claimable, and status 1 is set after a claim and shows
     * the rf_game_sign marker.
     */
    private List<GameSignListBean.DataBean> mListData = new ArrayList<>();
    private CommonAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ConstraintLayout clGameSignSuccess;
    private TextView tvSuccessTital;
    private TextView tvSign;
    /**
     * Keyed by animation URL and filled asynchronously by preLoadSvgaData. A lookup made before a
     * decode finishes returns null.
     */
    private HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();
    private GameSignManager.OnGameSignSuccess signCallBack;

    /**
     * addAll copies references only, so the day beans are shared with the caller and status
     * updates in doSignSuccess reach the caller's objects too. initViews reads mListData to set
     * the button state, so the list must be filled before it runs.
     */
    public GameWolfSignPop(Context context, List<GameSignListBean.DataBean> list, GameSignManager.OnGameSignSuccess signCallBack) {
        super(context);
        this.context = context;
        mListData.clear();
        if (null != list) {
            mListData.addAll(list);
        }
        this.signCallBack = signCallBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initViews();
        preLoadSvgaData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_sign);
    }

    /**
     * The sign button uses NoDoubleClickListener so rapid repeat taps do not send several claim
     * requests.
     */
    private void initViews() {
        View view = findViewById(R.id.iv_close);
        view.setOnClickListener(v -> dismiss());
        //签到成功后显示
        clGameSignSuccess = findViewById(R.id.cl_game_sign_success);
        tvSuccessTital = findViewById(R.id.tv_success_tital);
        //签到按键
        tvSign = findViewById(R.id.tv_sign);
        tvSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                gameSign();
            }
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        initSignGiftRecyclerView();
    }


    /**
     * 预加载签到所有动画资源
     */
    private void preLoadSvgaData() {
        try {
            // Collecting URLs as map keys removes duplicates: two gifts sharing one animation URL
            // are decoded once. The gift-name values are never read afterwards.
            HashMap<String, String> tempKeyMap = new HashMap<>();
            for (int i = 0; i < mListData.size(); i++) {
                if (null != mListData.get(i).getGift_list()) {
                    for (int j = 0; j < mListData.get(i).getGift_list().size(); j++) {
                        tempKeyMap.put(mListData.get(i).getGift_list().get(j).get_svga_url(), mListData.get(i).getGift_list().get(j).getGift_name());
                    }
                }
            }
            gameSignSVGAVideoEntityMap.clear();
            // Each URL is decoded asynchronously by the shared parser. A malformed URL throws
            // inside new URL, and the outer catch then stops the remaining URLs from being queued.
            for (String sgvaUrl : tempKeyMap.keySet()) {
                if (sgvaUrl == null) {
                    continue;
                }
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(sgvaUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Decodes that finish while the popup is not showing, or while the
                        // Activity is finishing, are dropped and never stored. Decoding starts in
                        // the constructor, so this also covers results that arrive before show.
                        if (context == null || !isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
                            return;
                        }
                        gameSignSVGAVideoEntityMap.put(sgvaUrl, videoItem);
                        Log.i("preLoadSvgaData", sgvaUrl);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到礼物列表
     */

    private void initSignGiftRecyclerView() {
        // The button is enabled if any day has status 2. For example, statuses 1,1,2,0 enable it
        // with the claim text, while an empty list leaves it disabled with the claimed text.
        boolean isCanSign = false;
        for (int i = 0; i < mListData.size(); i++) {
            if (2 == mListData.get(i).getStatus()) {//2为可领取
                isCanSign = true;
                break;
            }
        }
        tvSign.setEnabled(isCanSign);
        //=>更改签到按钮的状态
        if (isCanSign) {
            tvSign.setText("领取");
        } else {
            tvSign.setText("已领取");
        }
        mAdapter = new CommonAdapter<GameSignListBean.DataBean>(context, R.layout.room_game_item_sign, mListData) {
            @Override
            protected void convert(ViewHolder holder, GameSignListBean.DataBean item, int position) {
                // Days 1 to 6 get ordinal titles and day 7 gets the streak title. Any other day
                // value leaves whatever text the recycled holder last had.
                if (1 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第一天");
                } else if (2 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第二天");
                } else if (3 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第三天");
                } else if (4 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第四天");
                } else if (5 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第五天");
                } else if (6 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第六天");
                } else if (7 == item.getDay()) {
                    holder.setText(R.id.tv_item_tital, "连续七天领取");
                }
                RoundTextView tvItemTital = (RoundTextView) holder.getView(R.id.tv_item_tital);
                FrameLayout flContent = (FrameLayout) holder.getView(R.id.fl_content);
                RoundLinearLayout llSignGift = (RoundLinearLayout) holder.getView(R.id.ll_sign_gift);
                // Days 3 and 7 use a distinct title color and border. For every day, a claimable
                // status gets the orange gift background; day 1 to 6 items drop the frame border
                // when claimable.
                if (3 == item.getDay() || 7 == item.getDay()) {
                    //标题背景
                    tvItemTital.getDelegate().setBackgroundColor(ColorUtils.parseColor("#F8D2A5", "#ffffff"));
                    if (2 == item.getStatus()) {//2为可领取
                        llSignGift.getDelegate().setBackgroundColor(ColorUtils.parseColor("#ED9114", "#ffffff"));
                        flContent.setBackgroundResource(R.drawable.room_e48712_line0h5_00000000_round8);
                    } else {
                        llSignGift.getDelegate().setBackgroundColor(ColorUtils.parseColor("#FFF5DE", "#ffffff"));
                        flContent.setBackgroundResource(R.drawable.room_f8d2a5_line0h5_00000000_round8);
                    }
                } else {
                    //标题背景
                    tvItemTital.getDelegate().setBackgroundColor(ColorUtils.parseColor("#FBDD96", "#ffffff"));
                    if (2 == item.getStatus()) {//2为可领取
                        llSignGift.getDelegate().setBackgroundColor(ColorUtils.parseColor("#ED9114", "#ffffff"));
                        flContent.setBackgroundResource(0);
                    } else {
                        llSignGift.getDelegate().setBackgroundColor(ColorUtils.parseColor("#FFECC0", "#ffffff"));
                        flContent.setBackgroundResource(R.drawable.room_f0d699_line0h5_00000000_round8);
                    }
                }
                holder.setVisible(R.id.rf_game_sign, (1 == item.getStatus()));
                // Holders are recycled, so the previous gift views must be removed or gifts would
                // pile up across binds.
                llSignGift.removeAllViews();
                // With no gifts, the gift row and the current-day marker are hidden and binding
                // stops here.
                if (null == item.getGift_list() || item.getGift_list().size() == 0) {
                    llSignGift.setVisibility(View.GONE);
                    holder.setVisible(R.id.iv_curr_day, false);
                    return;
                }
                // The current-day marker shows only when the day is claimable and has exactly one
                // gift.
                holder.setVisible(R.id.iv_curr_day, (2 == item.getStatus()) && (1 == item.getGift_list().size()));
                llSignGift.setVisibility(View.VISIBLE);

                for (GameSignRewardBean rewardBean : item.getGift_list()) {
                    GameSignGiftIteamView giftIteamView = new GameSignGiftIteamView(context);
                    giftIteamView.setData(rewardBean, item.getStatus(), item.getGift_list().size() > 1);
                    LinearLayout.LayoutParams layoutParams = null;
                    // Position 6 spans the whole row, per the span lookup below. Its gifts
                    // therefore wrap their content with 16dp side margins instead of splitting the
                    // width equally through weight 1.
                    if (position == 6) {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = DimensionUtil.dp2px(16);
                        layoutParams.rightMargin = DimensionUtil.dp2px(16);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    }
                    llSignGift.addView(giftIteamView, layoutParams);
                }
            }
        };
        // With three columns, positions 0 to 5 fill two rows of three, and position 6 takes all
        // three spans as a wide final row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, the notifyDataSetChanged after a claim redraws items without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 签到
     */
    private void gameSign() {
        // Both onNext and onError cancel this loading dialog, so it closes on either outcome.
        CommonDialog.show(context, "", false, null);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are touched.
        CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService.class)
                .gameSigned(0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSignSuccessBean>() {
                    @Override
                    public void onNext(GameSignSuccessBean signSuccessBean) {
                        super.onNext(signSuccessBean);
                        CommonDialog.cancelDialog();

                        // If the popup has been dismissed or the Activity is finishing, the result
                        // is ignored after the dialog closes. Neither the grid update nor the
                        // callback or event then runs.
                        if (context == null || !isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
                            return;
                        }
                        // Code 0 counts as success. Anything else shows the server message, or the
                        // fallback failure text when the message is empty or the body is null.
                        if (null != signSuccessBean && 0 == signSuccessBean.getCode()) {
                            doSignSuccess(signSuccessBean);
                        } else {
                            BaseToastUtils.getInstance().showToast((null != signSuccessBean && !TextUtils.isEmpty(signSuccessBean.getMessage()) ? signSuccessBean.getMessage() : "领取失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast(("领取失败"));
                    }
                });
    }


    private void doSignSuccess(GameSignSuccessBean body) {
        // The button is disabled before the body is inspected, so it stays off even when the
        // response carries no data.
        tvSign.setEnabled(false);
        tvSign.setText("已领取");
        List<GameSignRewardBean> mSuccessListData = null;
        if (null != body.getData()) {
            //更新领取状态
            //是否有更新
            //只更新被领取的信息
            boolean isUpdate = false;
            if (null != body.getData().getGive_days()) {
                for (int i = 0; i < mListData.size(); i++) {
                    // Each day whose number appears in give_days is marked claimed. For example,
                    // give_days [3] sets only the day-3 bean to status 1.
                    if (body.getData().getGive_days().contains(mListData.get(i).getDay())) {
                        mListData.get(i).setStatus(1);
                        isUpdate = true;
                    }
                }
            }
            // The grid is refreshed only when at least one day changed.
            if (isUpdate && null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            mSuccessListData = body.getData().getGift_list();

            //展示获取到的礼物
            showSuccessView2(mSuccessListData);
        }
        // The callback receives the number of granted days. With no callback, or no data or
        // give_days, a "gameSigndSuccess" tag event is posted on EventBus instead, so exactly one
        // of these two paths runs.
        if (null != signCallBack && body.getData() != null && null != body.getData().getGive_days()) {
            signCallBack.onGameSignSuccess(body.getData().getGive_days().size());
        } else {
            BaseEvenTagBean evenTagBean = new BaseEvenTagBean();
            evenTagBean.setMessageStr("gameSigndSuccess");
            EventBus.getDefault().post(evenTagBean);
        }
    }

    /**
     * A null or empty gift list returns at once, so no overlay appears. Otherwise the overlay
     * scales in first, and the title animation starts only after that scale ends.
     */
    private void showSuccessView2(List<GameSignRewardBean> mSuccessListData) {
        if (null == mSuccessListData || mSuccessListData.size() == 0) {
            return;
        }

        startAnimation(clGameSignSuccess, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (context == null || !isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return;
                }
                startTitleAnimation(tvSuccessTital);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        FrameLayout flSuccess = findViewById(R.id.fl_success);
        // More than two gifts take two rows, so the block sits higher, at 29dp, than the
        // single-row 58dp.
        if (mSuccessListData.size() > 2) {
            ((ConstraintLayout.LayoutParams) flSuccess.getLayoutParams()).topMargin = DimensionUtil.dp2px(29);
        } else {
            ((ConstraintLayout.LayoutParams) flSuccess.getLayoutParams()).topMargin = DimensionUtil.dp2px(58);
        }
        int size = mSuccessListData.size();
        // Gift views are added one by one with a delay of i*80+160 ms. For four gifts that is 160,
        // 240, 320 and 400 ms. The showing and finishing checks run when each view is scheduled,
        // not when the delayed runnable runs.
        for (int i = 0; i < mSuccessListData.size(); i++) {
            if (null == context || !isShowing()) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            int finalI = i;
            flSuccess.postDelayed(() -> {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                GameSignSuccessIteamView signSuccessIteamView = new GameSignSuccessIteamView(context);
                GameSignRewardBean rewardBean = mSuccessListData.get(finalI);

                // The cached entity is null if its decode has not finished, so the item also
                // receives the URL and the shared parser.
                signSuccessIteamView.setData(rewardBean.getCount(), rewardBean.get_svga_url(), SVGAParser.Companion.shareParser(), gameSignSVGAVideoEntityMap.get(rewardBean.get_svga_url()));
                // Cells are 86dp apart. One gift sits alone at left 43. Two gifts sit side by side
                // at 0 and 86. Three form a triangle at (43,0), (0,86) and (86,86). Four fill a
                // 2x2 grid. Indexes above 3 get no margins.
                if (finalI == 0) {
                    layoutParams.setMargins((size == 1 || size == 3 ? DimensionUtil.dp2px(43) : 0), 0, 0, 0);
                } else if (finalI == 1) {
                    //2行2列
                    layoutParams.setMargins((size == 3 ? 0 : DimensionUtil.dp2px(86)), (size == 3 ? DimensionUtil.dp2px(86) : 0), 0, 0);
                } else if (finalI == 2) {
                    layoutParams.setMargins((size == 3 ? DimensionUtil.dp2px(86) : 0), DimensionUtil.dp2px(86), 0, 0);
                } else if (finalI == 3) {
                    layoutParams.setMargins(DimensionUtil.dp2px(86), DimensionUtil.dp2px(86), 0, 0);
                }
                flSuccess.addView(signSuccessIteamView, layoutParams);
            }, (i * 80 + 160));
        }
        // After 3000 ms the overlay is hidden. The fill-after scale is cleared first so the final
        // transform does not stay attached to the view.
        clGameSignSuccess.postDelayed(() -> {
            if (context == null || !isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            clGameSignSuccess.clearAnimation();
            clGameSignSuccess.setVisibility(View.GONE);
        }, 3000);
    }

    //缩放显示动画
    private void startAnimation(View animView, Animation.AnimationListener animationListener) {
        // Posting runs the animation after the view's current layout pass. It scales from 0 to
        // full size around the view's center over 200 ms, and fill-after keeps the final state.
        animView.post(() -> {
            Animation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setFillAfter(true);
            animView.clearAnimation();
            animView.setVisibility(View.VISIBLE);
            animView.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(animationListener);
        });
    }

    //这是弹框的标题动画展示
    private void startTitleAnimation(View animView) {
        // The title shrinks from 1.4 times to normal size over 240 ms around its center and
        // becomes visible when the animation starts.
        animView.post(() -> {
            //缩小动画
            Animation scaleAnimation2 = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation2.setFillAfter(true);
            scaleAnimation2.setDuration(240);
            animView.clearAnimation();
            animView.startAnimation(scaleAnimation2);
            scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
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


    public void addReport(String action) {
        // The "sign_in" event, carrying the given action, is sent only when app reporting is
        // allowed. Any exception while reporting is printed and swallowed.
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> reportMap = new HashMap<>();
                reportMap.put("action", action);
                ReportEvenUtils.reportEven("sign_in", reportMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDismiss() {
        // Each decoded animation is cleared and the map emptied. Decodes that finish after
        // dismissal are not stored, because the onComplete check sees that the popup is no longer
        // showing.
        super.onDismiss();
        //释放资源
        if (null != gameSignSVGAVideoEntityMap) {
            for (SVGAVideoEntity videoEntity : gameSignSVGAVideoEntityMap.values()) {
                if (null != videoEntity) {
                    videoEntity.clear();
                }
            }
            gameSignSVGAVideoEntityMap.clear();
        }
    }

}
