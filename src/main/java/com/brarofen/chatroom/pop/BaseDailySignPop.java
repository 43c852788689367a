/*
 * Shows a centered daily sign-in popup that lists the sign-in days in a two-column grid and lets
 * the user claim today's reward with one network call. The constructor copies the day list, builds
 * the grid and starts decoding every gift SVGA animation into a cache keyed by URL. A successful
 * claim marks the returned days as claimed and refreshes the grid. It then plays a scale-in
 * success panel whose reward items appear one by one using the cached animations, and notifies
 * either the callback or the event bus. Dismissing releases the cached animations and reports the
 * close.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

import com.flyco.roundview.RoundFrameLayout;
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.sign.DailySignGiftIteamView;
import com.brarofen.chatroom.views.sign.DailySignSuccessIteamView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.bean.GameSignListBean;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.bean.GameSignSuccessBean;
import com.brarofen.game.utils.GameSignManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class BaseDailySignPop extends BasePopupWindow {

    /**
     * Kept so asynchronous callbacks can check that the owning Activity is not finishing before
     * touching views.
     */
    private Context context;

    private ConstraintLayout clGameSignSuccess;

    private TextView tvSign, tvSuccessTital;
    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    //签到
    private List<GameSignListBean.DataBean> mListData = new ArrayList<>();
    /**
     * Decoded SVGA animations keyed by their URL; filled by preLoadSvgaData, read by the success
     * view and emptied in onDismiss.
     */
    private HashMap<String, SVGAVideoEntity> dailySignSVGAVideoEntityMap = new HashMap<String, SVGAVideoEntity>();

    /**
     * When set, it receives the number of granted days instead of the event-bus broadcast in
     * doSignSuccess.
     */
    private GameSignManager.OnGameSignSuccess signCallBack;

    /**
     * The list is copied into mListData, so later changes to the caller's list do not reach the
     * grid; a null list gives an empty grid and a disabled button.
     */
    public BaseDailySignPop(Context context, List<GameSignListBean.DataBean> signData, GameSignManager.OnGameSignSuccess signCallBack) {
        super(context);
        this.context = context;

        mListData.clear();
        if (signData != null) {
            mListData.addAll(signData);
        }

        this.signCallBack = signCallBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Outside taps are ignored at first; onShowing turns them back on one second after the
        // popup appears.
        setOutSideDismiss(false);

        // Views must exist before preLoadSvgaData runs, because the grid and button are built here
        // from mListData.
        initViews();
        preLoadSvgaData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_room_pop_daily_sign);
    }

    @Override
    public void onShowing() {
        super.onShowing();

        // Each showing sends an "open" report; onDismiss sends the matching "close".
        addReport("open");

        //防止快速点击 当即消失
        if (tvSign != null) {
            // The one-second delay means a tap that lands right as the popup opens cannot close it
            // through the dim background.
            tvSign.postDelayed(() -> {
                setOutSideDismiss(true);
            }, 1000);
        }
    }

    private void initViews() {

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        clGameSignSuccess = findViewById(R.id.cl_game_sign_success);
        tvSuccessTital = findViewById(R.id.tv_success_tital);

        tvSign = findViewById(R.id.tv_sign);

        // The description line takes its text from the first day's remark; if that is empty, the
        // layout's own text stays.
        TextView tvSignDesp = findViewById(R.id.tv_sign_desp);
        if (mListData != null && mListData.size() > 0
                && mListData.get(0) != null
                && !TextUtils.isEmpty(mListData.get(0).getRemark())) {
            tvSignDesp.setText(mListData.get(0).getRemark());
        }

        tvSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dailySign();
            }
        });

        // The grid setup also sets the button's enabled state and label, so it needs tvSign
        // assigned above.
        mRecyclerView = findViewById(R.id.recyclerView);
        initSignGiftRecyclerView();
    }

    /**
     * Collects the SVGA URL of every gift on every day and decodes each distinct URL once through
     * the shared parser.
     */
    private void preLoadSvgaData() {
        try {
            // Using the URL as the key removes duplicates, so a gift shown on several days is
            // decoded only once.
            final HashMap<String, String> svgaItemMap = new HashMap<>();
            for (int i = 0; i < mListData.size(); i++) {

                if (mListData.get(i).getGift_list() != null) {
                    for (int j = 0; j < mListData.get(i).getGift_list().size(); j++) {
                        svgaItemMap.put(mListData.get(i).getGift_list().get(j).get_svga_url(), mListData.get(i).getGift_list().get(j).getGift_name());
                    }
                }

            }
            dailySignSVGAVideoEntityMap.clear();

            for (final String sgvaUrl : svgaItemMap.keySet()) {
                // A null URL can be a HashMap key, so it is skipped here rather than passed to the
                // URL constructor.
                if (sgvaUrl == null) {
                    continue;
                }
                // A malformed URL throws inside the loop; the outer catch then ends the loop, and
                // URLs not yet reached are not decoded.
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(sgvaUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // A result is cached only if the popup is still showing and its Activity
                        // is not finishing when decoding completes.
                        if (context != null && isShowing()) {
                            if (context instanceof Activity && ((Activity)context).isFinishing()) {
                                return;
                            }
                            dailySignSVGAVideoEntityMap.put(sgvaUrl, videoItem);
                        }
                    }

                    // Failed decodes leave no entry, so showSuccessView2 later passes null for
                    // that URL to the success item view.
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
     * Sets the claim button from the day statuses, then builds the grid adapter and the layout
     * that gives the last day a full row.
     */
    private void initSignGiftRecyclerView() {


        //设置当天签到/领取状态
        boolean daySignEnable = false;
        // Any day with status 2 enables the button; if none has it, the button is disabled and
        // shows the already-claimed label.
        for (int i = 0; i < mListData.size(); i++) {
            if (2 == mListData.get(i).getStatus()) {
                daySignEnable = true;
                break;
            }
        }

        tvSign.setEnabled(daySignEnable);
        if (daySignEnable) {
            tvSign.setText("领取");
        } else {
            tvSign.setText("已领取");
        }

        // The adapter holds the same mListData instance, so doSignSuccess can change statuses in
        // place and just call notifyDataSetChanged.
        mAdapter = new CommonAdapter<GameSignListBean.DataBean>(context, R.layout.room_daily_item_sign, mListData) {
            @Override
            protected void convert(ViewHolder holder, final GameSignListBean.DataBean dataBean, final int position) {

                // Days 1 to 7 get fixed titles; day 7 has its own label, and other day values set
                // no title text.
                if (1 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第一天");
                } else if (2 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第二天");
                } else if (3 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第三天");
                } else if (4 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第四天");
                } else if (5 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第五天");
                } else if (6 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第六天");
                } else if (7 == dataBean.getDay()) {
                    holder.setText(R.id.tv_item_tital, "连续七天领");
                }

                RoundTextView tvTital = (RoundTextView) holder.getView(R.id.tv_item_tital);

                LinearLayout llSignGift = holder.getView(R.id.ll_sign_gift);
                RoundFrameLayout flSignGiftBg = holder.getView(R.id.fl_sign_gift_bg);


                // Status 1 or 2 gets the pink title and background with white text; any other
                // status gets grey backgrounds and grey text.
                if (1 == dataBean.getStatus() ||
                        2 == dataBean.getStatus()) {
                    holder.setTextColor(R.id.tv_item_tital, ResUtil.getColor(R.color.room_ffffff));

                    tvTital.getDelegate().setBackgroundColor(ColorUtils.parseColor("#FF8DAE", "#ffffff"));
                    flSignGiftBg.getDelegate().setBackgroundColor(ColorUtils.parseColor("#FFBACE", "#ffffff"));
                } else {
                    holder.setTextColor(R.id.tv_item_tital, ResUtil.getColor(R.color.room_999999));

                    tvTital.getDelegate().setBackgroundColor(ColorUtils.parseColor("#F6F7F9", "#ffffff"));
                    flSignGiftBg.getDelegate().setBackgroundColor(ColorUtils.parseColor("#F6F7F9", "#ffffff"));
                }

                // The rf_game_sign mark shows only for status 1, the status doSignSuccess gives to
                // granted days.
                holder.setVisible(R.id.rf_game_sign, 1 == dataBean.getStatus());


                // Holders are reused, so gift views from an earlier bind are removed before this
                // day's gifts are added.
                llSignGift.removeAllViews();

                if (dataBean.getGift_list() == null) {
                    return;
                }
                int giftAllNum = dataBean.getGift_list().size();

                int base = DimensionUtil.dp2px(10);
                int p5 = DimensionUtil.dp2px(15);
                int width = DimensionUtil.dp2px(22);
                int singleGiftMargin = DimensionUtil.dp2px(25);

                DailySignGiftIteamView signGiftItemView;
                GameSignRewardBean _GameSignRewardBean;
                for (int j = 0; j < dataBean.getGift_list().size(); j++) {
                    _GameSignRewardBean = dataBean.getGift_list().get(j);
                    signGiftItemView = new DailySignGiftIteamView(context);
                    signGiftItemView.setData(_GameSignRewardBean, dataBean.getStatus());

                    // Marks a gift whose width and height are both positive and differ; such gifts
                    // get the smaller gap when a day has two gifts.
                    boolean temp = false;
                    if (_GameSignRewardBean.getWidth() != _GameSignRewardBean.getHeight()
                            && _GameSignRewardBean.getWidth() > 0
                            && _GameSignRewardBean.getHeight() > 0) {
                        temp = true;
                    }


                    // The first gift never gets a left margin. For later gifts, the item at
                    // position 6 uses 25dp. Otherwise two gifts use 15dp for the marked size and
                    // 22dp if not, three gifts use 10dp, and other counts use no gap.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    //最后一天规则特殊
                    if (6 == position) {
                        if (j > 0) {
                            layoutParams.leftMargin = singleGiftMargin;
                        }

                    } else if (giftAllNum == 2 && j > 0) {
                        if (temp) {
                            layoutParams.leftMargin = p5;
                        } else {
                            layoutParams.leftMargin = width;
                        }
                    } else if (giftAllNum == 3 && j > 0) {
                        layoutParams.leftMargin = base;
                    }

                    llSignGift.addView(signGiftItemView, layoutParams);
                }
            }
        };


        // Two columns: positions 0 to 5 fill three rows of two, and the span lookup gives position
        // 6 both columns, so the seventh day sits alone on a full-width row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (6 == position) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(null);//去重复刷新的闪动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows a blocking progress dialog, sends the sign request on the IO scheduler and handles the
     * reply on the main thread.
     */
    private void dailySign() {
        CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .gameSigned(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSignSuccessBean>() {
                    @Override
                    public void onNext(GameSignSuccessBean bean) {
                        super.onNext(bean);
                        // The dialog is cancelled on every reply, before the showing check, so it
                        // never outlives a dismissed popup.
                        CommonDialog.cancelDialog();
                        if (context != null && isShowing()) {
                            if (context instanceof Activity && ((Activity)context).isFinishing()) {
                                return;
                            }
                            // Only code 0 counts as success; any other code or a null body shows
                            // the server message, or the default failure text when that message is
                            // empty.
                            if (bean != null && 0 == bean.getCode()) {
                                doSignSuccess(bean);
                            } else {
                                String signFailMsg = "领取失败";
                                if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                                    signFailMsg = bean.getMessage();
                                }
                                BaseToastUtils.getInstance().showToast(signFailMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonDialog.cancelDialog();
                        // Network or parse errors always show the default failure text, even if
                        // the popup has since been dismissed.
                        BaseToastUtils.getInstance().showToast("领取失败");
                    }
                });

    }


    /**
     * Locks the button first so a second claim cannot be sent, then updates the grid, shows the
     * rewards and notifies listeners.
     */
    private void doSignSuccess(GameSignSuccessBean bean) {
        tvSign.setEnabled(false);
        tvSign.setText("已领取");

        boolean needRefresh = false;
        if (bean.getData() != null) {

            if (bean.getData().getGive_days() != null) {
                for (int i = 0; i < mListData.size(); i++) {
                    // Every list entry whose day is in give_days becomes status 1; for example,
                    // give_days [3] marks only the day-3 item, which then shows the claimed mark.
                    if (bean.getData().getGive_days().contains(mListData.get(i).getDay())) {
                        mListData.get(i).setStatus(1);
                        needRefresh = true;
                    }
                }
            }

            if (needRefresh && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The success panel is shown whenever data is present, even if no day matched; an
            // empty gift list makes it return at once.
            showSuccessView2(bean.getData().getGift_list());
        }


        // The callback is used only when data and give_days are present; otherwise a
        // "gameSigndSuccess" event is posted, even when a callback exists.
        if (signCallBack != null && bean.getData() != null && bean.getData().getGive_days() != null) {
            signCallBack.onGameSignSuccess(bean.getData().getGive_days().size());
        } else {
            BaseEvenTagBean model = new BaseEvenTagBean();
            model.setMessageStr("gameSigndSuccess");
            EventBus.getDefault().post(model);
        }
    }


    /**
     * Scales in the success panel and then its title, adds one reward view per gift on a staggered
     * timer, and hides the panel after three seconds.
     */
    private void showSuccessView2(final List<GameSignRewardBean> mSuccessListData) {

        if (mSuccessListData == null || mSuccessListData.size() == 0) {
            return;
        }


        // The title animation starts only after the panel's 200ms scale-in ends, and only while
        // the popup and its Activity are alive.
        startAnimation(clGameSignSuccess, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (context != null && isShowing()) {
                    if (context instanceof Activity && ((Activity)context).isFinishing()) {
                        return;
                    }
                    startTitleAnimation(tvSuccessTital);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        FrameLayout flSuccess = findViewById(R.id.fl_success);

        final int size = mSuccessListData.size();


        // The showing and finishing checks run while the timers are scheduled; the posted
        // runnables themselves do not repeat them.
        for (int i = 0; i < mSuccessListData.size(); i++) {

            if (context == null || !isShowing()) {
                return;
            }
            if (context instanceof Activity && ((Activity)context).isFinishing()) {
                return;
            }
            final int _temp = i;
            // Item i appears 160 + 80*i ms after this call, so with three gifts they appear at
            // 160, 240 and 320 ms.
            flSuccess.postDelayed(() -> {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                DailySignSuccessIteamView view = new DailySignSuccessIteamView(context);

                GameSignRewardBean bean = mSuccessListData.get(_temp);
                view.setData(bean.getCount(), bean.get_svga_url(), SVGAParser.Companion.shareParser(), dailySignSVGAVideoEntityMap.get(bean.get_svga_url()));

                int topNum = 0;
                int leftNum = 0;

                // setMargins takes left then top, so topNum becomes the left margin and leftNum
                // the top. Resulting left/top in dp: one gift 49/40; two gifts 0/40 and 97/40;
                // three gifts 49/0, 0/101 and 97/101; four gifts form a 2x2 grid at 0/0, 97/0,
                // 0/101 and 97/101. A fifth or later gift keeps zero margins.
                if (_temp == 0) {
                    if (size == 1 || size == 3) {
                        topNum = DimensionUtil.dp2px(49);
                    }
                    if (size == 1 || size == 2) {
                        leftNum = DimensionUtil.dp2px(40);
                    }
                    layoutParams.setMargins(topNum, leftNum, 0, 0);
                } else if (_temp == 1) {
                    if (size == 2) {
                        leftNum = DimensionUtil.dp2px(40);
                    } else if (size == 3) {
                        leftNum = DimensionUtil.dp2px(101);
                    }

                    if (size == 2 || size == 4) {
                        topNum = DimensionUtil.dp2px(97);
                    }
                    layoutParams.setMargins(topNum, leftNum, 0, 0);
                } else if (_temp == 2) {
                    if (size == 3) {
                        topNum = DimensionUtil.dp2px(97);
                    }
                    leftNum = DimensionUtil.dp2px(101);
                    layoutParams.setMargins(topNum, leftNum, 0, 0);
                } else if (_temp == 3) {
                    leftNum = DimensionUtil.dp2px(97);
                    topNum = DimensionUtil.dp2px(101);
                    layoutParams.setMargins(leftNum, topNum, 0, 0);
                }

                flSuccess.addView(view, layoutParams);
            }, 160 + i * 80);
        }


        // After three seconds, the fill-after scale is cleared and the panel is removed from
        // layout, if the popup is still alive.
        clGameSignSuccess.postDelayed(() -> {
            if (context != null && isShowing()) {
                if (context instanceof Activity && ((Activity)context).isFinishing()) {
                    return;
                }
                clGameSignSuccess.clearAnimation();
                clGameSignSuccess.setVisibility(View.GONE);
            }
        }, 3000);
    }


    /**
     * Runs on the view's message queue so the view is laid out before it scales from 0 to full
     * size around its center over 200ms.
     */
    private void startAnimation(final View animView, Animation.AnimationListener animationListener) {

        animView.post(() -> {
            Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);//动画播放时间
            animation.setFillAfter(true);//动画停留的结束位置
            animView.clearAnimation();
            animView.setVisibility(View.VISIBLE);
            animView.startAnimation(animation);
            animation.setAnimationListener(animationListener);
        });
    }


    /**
     * Shrinks the view from 1.4 times its size to normal around its center over 240ms; it becomes
     * visible when the animation starts.
     */
    private void startTitleAnimation(final View animView) {

        animView.post(() -> {

            Animation animation = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(240);//动画播放时间
            animation.setFillAfter(true);//动画停留的结束位置
            animView.clearAnimation();

            animView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
     * Sends a "sign_in" event with the given action only when reporting is allowed; any exception
     * from the report call is caught and printed.
     */
    public void addReport(String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("action", action);
                hashMap.put("type", "brarofen");
                ReportEvenUtils.reportEven("sign_in", hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears every cached animation and the map itself, so a later showing of this same popup
     * would have an empty cache, then reports the close.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dailySignSVGAVideoEntityMap != null) {
            for (SVGAVideoEntity entity : dailySignSVGAVideoEntityMap.values()) {
                if (entity != null) {
                    entity.clear();
                }
            }
            dailySignSVGAVideoEntityMap.clear();
        }

        addReport("close");
    }
}
