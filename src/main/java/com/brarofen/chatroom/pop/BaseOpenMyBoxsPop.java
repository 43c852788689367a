/*
 * Shows a centered popup that animates opened box gifts. Tiles fly from a center marker into grid
 * cells, and after the claim button is pressed they fly to per-gift target points, after which the
 * popup dismisses itself. The RecyclerView supplies cell positions, and after setNewGiftData it
 * also shows the gifts in its cells. The moving tiles are separate views added to rl_move_view and
 * kept in addGiftViewList in listGift order. As each tile lands it may post a
 * RoomOpenMyBoxNotifyBean on EventBus, and the end of the whole flight calls dismiss.
 */
package com.brarofen.chatroom.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.chatroom.bean.RoomOpenMyBoxEvent;
import com.brarofen.chatroom.bean.RoomOpenMyBoxNotifyBean;
import com.brarofen.chatroom.views.itemdecoration.BoxMoreItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class BaseOpenMyBoxsPop extends BasePopupWindow {

    // 整个底的布局
    private RelativeLayout rl_content;
    // 用于动画飞 需要移动的view的布局
    private RelativeLayout rl_move_view;
    private ImageView iv_pop_tital;
    private RecyclerView rv_one;
    private View view_center;
    // 点击拆开
    private TextView tv_lingqu;
    // 底部布局
    private View view_box_pop_open;

    /**
     * Overlay tiles, kept in the same order as listGift. startPlayAnimToPacket reads tile i for
     * gift i, so playShowAnim or skipShowAnim must refill this list before the flight. Both clear
     * it before refilling.
     */
    private List<View> addGiftViewList = new ArrayList<>();
    /**
     * One group per grid cell. Only the first bean of each inner list is displayed or animated, so
     * every inner list needs at least one element or get(0) throws. setNewGiftData clears this
     * list object in place before replacing the reference.
     */
    private List<List<BoxItemGiftBean>> listGift;
    /**
     * Grid span count chosen by initData. The value SPECIAL_TYPE marks the five-gift layout rather
     * than twelve visible columns.
     */
    private int oneNum = 1;
    private final Context mContext;
    // 是否为横屏
    private boolean horizontalScreen;
    /**
     * Show animation. It stays null until playShowAnim runs, and the claim handler treats null
     * like a running set and calls skipShowAnim.
     */
    private AnimatorSet animatorSet;
    private AnimatorSet animatorSetToBox;
    /**
     * Fallback target for any gift whose bean has no target point. If both are null, the flight
     * dismisses the popup at once.
     */
    private int[] defaultToLocation;
    /**
     * Set by setNewGiftData. It suppresses the posted show animation and makes the claim button
     * rebuild tiles from the visible cells.
     */
    private boolean isUpdateGift;
    //设置为true时,直接在列表中显示礼物
    private boolean showRecyleItem;
    /**
     * Kept so setNewGiftData can remove it before initRVOne adds a new decoration; otherwise
     * spacings would stack.
     */
    private BoxMoreItemDecoration decor;
    /**
     * Span count for the five-gift layout: 12 splits into three cells of 4 spans and two cells of
     * 6, see SpanSizeLookup.
     */
    private final int SPECIAL_TYPE = 12;
    //拆开盒子前,礼物飞入时间为230ms,点击拆开按钮后,礼物飞入盒子的时间为350ms
    private final int durationToPacket = 350;
    //礼物飞入盒子的每个item之间间隔150ms
    private final int delayToPacket = 150;

    /**
     * Order matters here. Views must be found before the listener refers to them, and
     * showRecyleItem must be false before initData binds cells, so the cells stay invisible while
     * tiles fly in.
     */
    public BaseOpenMyBoxsPop(Context context, List<List<BoxItemGiftBean>> listGift) {
        super(context);
        this.mContext = context;
        this.listGift = listGift;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        setOutSideDismiss(false);
        initView();
        initListener();
        showRecyleItem = false;
        //初始化礼物展示数据
        initData(true);
    }

    @Override
    public View onCreateContentView() {

        // Both layouts must define the same view ids, because initView looks them up without
        // checking orientation.
        return createPopupById(SystemUtil.isHorizontalScreen() ? com.brarofen.chatroom.R.layout.pop_open_myboxs_horizontal : com.brarofen.chatroom.R.layout.pop_open_myboxs);

    }

    private void initView() {
        rl_content = findViewById(com.brarofen.chatroom.R.id.rl_content);
        rl_move_view = findViewById(com.brarofen.chatroom.R.id.rl_move_view);
        iv_pop_tital = findViewById(com.brarofen.chatroom.R.id.iv_pop_tital);
        rv_one = findViewById(com.brarofen.chatroom.R.id.rv_one);
        view_center = findViewById(com.brarofen.chatroom.R.id.view_center);
        tv_lingqu = findViewById(com.brarofen.chatroom.R.id.tv_lingqu);
        view_box_pop_open = findViewById(com.brarofen.chatroom.R.id.view_box_pop_open);
        // Cached once here, while onCreateContentView queries the orientation on its own.
        horizontalScreen = SystemUtil.isHorizontalScreen();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pop_tital.getLayoutParams();
        if (!horizontalScreen) {
            // Portrait only: more than three gift groups pull the title up to 190dp instead of
            // 249dp. Landscape keeps the layout's margin.
            layoutParams.topMargin = DimensionUtil.dp2px(listGift.size() > 3 ? 190 : 249);

        }
        iv_pop_tital.setLayoutParams(layoutParams);
        // The bottom area stays clickable, and its listener keeps posting the event until the
        // claim handler disables it.
        view_box_pop_open.setClickable(true);
    }

    private void initListener() {
        tv_lingqu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both views are disabled first, so a second tap or a tap on the bottom area can't
                // start another flight. isClickLingQu reads this state.
                tv_lingqu.setClickable(false);
                view_box_pop_open.setClickable(false);
                //礼物数据已更新
                if (isUpdateGift) {
                    //跳过礼物飞入的过程
                    skipShowAnim();
                    //隐藏列表中的礼物
                    showRecyleItem = false;
                    // Cells are hidden only after skipShowAnim has read their positions and placed
                    // tiles over them, so the swap from cell to tile isn't visible.
                    rv_one.getAdapter().notifyDataSetChanged();
                    //播放礼物飞入背包的过程
                    startPlayAnimToPacket();

                } else {
                    //展示动画未结束时先跳过,再播放礼物飞入背包动画
                    if (animatorSet == null || animatorSet.isRunning()) {
                        skipShowAnim();
                        startPlayAnimToPacket();
                    } else {
                        startPlayAnimToPacket();
                    }
                }
            }
        });

        view_box_pop_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on each tap of the bottom area while it stays clickable.
                EventBus.getDefault().post(new RoomOpenMyBoxEvent(1));
            }
        });
    }

    //根据礼物数量确定每行列数并加载礼物
    private void initData(boolean needAnima) {
        // Worked cases. Portrait: 8 groups give 4 columns, 6 give 3, 5 give the 12-span layout, 4
        // give 2, and 1 to 3 give one column per group. Landscape: one row of up to 7 columns. An
        // empty list gives a span count of zero, which GridLayoutManager rejects, so at least one
        // group is required.
        if (horizontalScreen) {
            if (listGift.size() > 7) {
                oneNum = 7;
            } else {
                oneNum = listGift.size();
            }
        } else {
            if (listGift.size() > 6) {
                oneNum = 4;
            } else if (listGift.size() == 6) {
                oneNum = 3;
            } else if (listGift.size() == 5) {
                oneNum = SPECIAL_TYPE;
            } else if (listGift.size() == 4) {
                oneNum = 2;
            } else {
                oneNum = listGift.size();
            }
        }
        initRVOne(needAnima);
    }

    private void initRVOne(boolean needAnima) {
        CommonAdapter<List<BoxItemGiftBean>> adapter = new CommonAdapter<List<BoxItemGiftBean>>(mContext, com.brarofen.chatroom.R.layout.item_pop_open_myboxs, listGift) {
            @Override
            protected void convert(ViewHolder holder, List<BoxItemGiftBean> t, int position) {
                FrameLayout view = (FrameLayout) holder.getView(com.brarofen.chatroom.R.id.flRcyleItem);
                // A cell shows the first bean's count and icon only while showRecyleItem is true.
                if (showRecyleItem) {
                    view.setVisibility(View.VISIBLE);
                    holder.setText(com.brarofen.chatroom.R.id.tvGIftNum, "x" + listGift.get(position).get(0).getNum());
                    String icon = listGift.get(position).get(0).getGold_pic();
                    GlideTools.loadImageCenterCrop(BaseOpenMyBoxsPop.this.getContext(), icon, (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_image_icon),
                            0,
                            R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
                } else {
                    // INVISIBLE rather than GONE, so the cell keeps its size and position for the
                    // tiles to target.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, oneNum, RecyclerView.VERTICAL, false);
        // Only the five-gift portrait case needs uneven spans.
        if (oneNum == SPECIAL_TYPE) {
            layoutManager.setSpanSizeLookup(new SpanSizeLookup());
        }
        rv_one.setLayoutManager(layoutManager);
        rv_one.setItemAnimator(new DefaultItemAnimator());
        // The decoration gets the span count, spacings of 15dp and 25dp, and whether the five-gift
        // layout is active.
        decor = new BoxMoreItemDecoration(oneNum, DimensionUtil.dp2px(15), DimensionUtil.dp2px(25), false, oneNum == SPECIAL_TYPE);
        rv_one.addItemDecoration(decor);
        rv_one.setNestedScrollingEnabled(false);
        rv_one.setAdapter(adapter);
        // Posted so it runs after the RecyclerView has laid out its cells, whose window positions
        // playShowAnim needs. isUpdateGift is read at run time, so a setNewGiftData call before
        // the post runs still stops the show animation.
        rv_one.post(new Runnable() {
            @Override
            public void run() {
                if (needAnima && !isUpdateGift) {
                    playShowAnim();
                }
            }
        });
    }

    private void playShowAnim() {
        //礼物展示动画
        int[] location = new int[2];
        // Start point for every tile. 35dp, half of the 70dp tile, is subtracted from each
        // coordinate so the tile starts centered on this point.
        view_center.getLocationInWindow(location);
        animatorSet = new AnimatorSet();
        addGiftViewList.clear();
        for (int i = 0; i < listGift.size(); i++) {
            // Positions come from bound cells. A missing holder ends the method before
            // animatorSet.start().
            RecyclerView.ViewHolder viewHolder = rv_one.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) {
                return;
            }
            int[] RVLocation = new int[2];
            viewHolder.itemView.getLocationInWindow(RVLocation);
            final FrameLayout frameLayout = new FrameLayout(mContext);
            // Hidden until its X animator starts, so a tile waiting on its delay doesn't show at
            // its start spot.
            frameLayout.setVisibility(View.GONE);
            frameLayout.setBackgroundResource(com.brarofen.chatroom.R.drawable.open_box_git_item_bg);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(70), DimensionUtil.dp2px(70));
            frameLayout.setLayoutParams(params);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dp2px(70), DimensionUtil.dp2px(70)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            TextView textView = new TextView(mContext);
            textView.setTextSize(14);
            textView.setTypeface(ResourcesCompat.getFont(getContext(), com.twaun.commonres.R.font.source_han_sans_c_heavy));
            textView.setTextColor(ResUtil.getColor(R.color.base_white));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutParams.rightMargin = DimensionUtil.dp2px(3);
            layoutParams.bottomMargin = DimensionUtil.dp2px(3);
            textView.setLayoutParams(layoutParams);

            frameLayout.addView(imageView);
            frameLayout.addView(textView);
            rl_move_view.addView(frameLayout);
            addGiftViewList.add(frameLayout);
            textView.setText("x" + listGift.get(i).get(0).getNum());
            String giftPic = listGift.get(i).get(0).getGold_pic();
            // Falls back to getGifPic when the gold picture is null or empty.
            if (TextUtils.isEmpty(giftPic)) {
                giftPic = listGift.get(i).get(0).getGifPic();
            }
            GlideTools.loadImageCenterCrop(getContext(), giftPic, imageView, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
            float tranX = RVLocation[0];
            float tranY = RVLocation[1];
            if (oneNum == SPECIAL_TYPE) {
                // Both second-row cells of the five-gift layout get the same 8dp shift to the
                // right.
                if (i == 3) {
                    tranX = tranX + DimensionUtil.dp2px(8);
                } else if (i == 4) {
                    tranX = tranX + DimensionUtil.dp2px(8);
                }
            }
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(frameLayout, "translationX", location[0] - DimensionUtil.dp2px(35), tranX);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(frameLayout, "translationY", location[1] - DimensionUtil.dp2px(35), tranY);
            // Staggered by 230ms per tile, each move lasting 230ms. With 5 gifts, tile 4 starts at
            // 920ms and the set ends at 1150ms.
            animatorX.setStartDelay(230L * i);
            animatorY.setStartDelay(230L * i);
            animatorX.setDuration(230);
            animatorY.setDuration(230);
            // 缩放动画，从放大状态恢复到原始尺寸
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(frameLayout, "scaleX", 1.4f, 1.0f);  // 从1.4变化到1.0
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(frameLayout, "scaleY", 1.4f, 1.0f);  // Y轴的变化与X轴相同

            scaleX.setStartDelay(230L * i);
            scaleY.setStartDelay(230L * i);

            scaleX.setDuration(230);
            scaleY.setDuration(230);

            // A tile's four animators run together, and different tiles are separated only by
            // their start delays.
            animatorSet.play(animatorX).with(animatorY).with(scaleX).with(scaleY);
            animatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    frameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animatorSet.start();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (animatorSet != null) {
            // Stops both sets when the popup closes.
            animatorSet.cancel();
        }
        if (animatorSetToBox != null) {
            animatorSetToBox.cancel();
        }
    }

    //跳过展示动画效果
    public void skipShowAnim() {
        // Tiles are removed only when the set was running. The claim handler otherwise calls this
        // only after rl_move_view was cleared by setNewGiftData or when animatorSet was never
        // created.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            if (rl_move_view != null) {
                rl_move_view.removeAllViews();
            }
        }

        // Builds the same tiles as playShowAnim but shows them at once, already on their cells,
        // with no animation.
        int[] location = new int[2];
        view_center.getLocationInWindow(location);
        addGiftViewList.clear();
        for (int i = 0; i < listGift.size(); i++) {
            RecyclerView.ViewHolder viewHolder = rv_one.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) {
                // Unlike playShowAnim, a missing holder stops the loop but keeps the tiles built
                // so far.
                break;
            }
            int[] RVLocation = new int[2];
            viewHolder.itemView.getLocationInWindow(RVLocation);
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setBackgroundResource(com.brarofen.chatroom.R.drawable.open_box_git_item_bg);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(70), DimensionUtil.dp2px(70));
            frameLayout.setLayoutParams(params);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtil.dp2px(70), DimensionUtil.dp2px(70)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            TextView textView = new TextView(mContext);
            textView.setTextSize(14);
            textView.setTypeface(ResourcesCompat.getFont(getContext(), com.twaun.commonres.R.font.source_han_sans_c_heavy));
            textView.setTextColor(ResUtil.getColor(R.color.base_white));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutParams.rightMargin = DimensionUtil.dp2px(3);
            layoutParams.bottomMargin = DimensionUtil.dp2px(3);
            textView.setLayoutParams(layoutParams);

            frameLayout.addView(imageView);
            frameLayout.addView(textView);
            rl_move_view.addView(frameLayout);
            addGiftViewList.add(frameLayout);
            textView.setText("x" + listGift.get(i).get(0).getNum());
            String giftPic = listGift.get(i).get(0).getGold_pic();
            if (TextUtils.isEmpty(giftPic)) {
                giftPic = listGift.get(i).get(0).getGifPic();
            }
            GlideTools.loadImageCenterCrop(getContext(), giftPic, imageView, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
            float tranX = RVLocation[0];
            float tranY = RVLocation[1];
            if (oneNum == SPECIAL_TYPE) {
                if (i == 3) {
                    tranX = tranX + DimensionUtil.dp2px(8);
                } else if (i == 4) {
                    tranX = tranX + DimensionUtil.dp2px(8);
                }
            }
            // Placed at the cell's window coordinates with setX and setY instead of being animated
            // there.
            frameLayout.setX(tranX);
            frameLayout.setY(tranY);
        }
    }

    public void startPlayAnimToPacket() {
        try {
            // Drives the backdrop fade. Each frame blends rl_content's background from
            // room_80000000 to transparent by the animated fraction, over 350ms, while the title
            // and claim button fade out.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(iv_pop_tital, "alpha", 1, 0f);
            ObjectAnimator animatorAlphaRil = ObjectAnimator.ofFloat(tv_lingqu, "alpha", 1, 0f);
            valueAnimator.setDuration(durationToPacket);
            animatorAlpha.setDuration(durationToPacket);
            animatorAlphaRil.setDuration(durationToPacket);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();

                    int colorX = ResUtil.getColor(com.brarofen.chatroom.R.color.room_80000000);
                    int colorY = ResUtil.getColor(R.color.base_transparent);
                    rl_content.setBackgroundColor((int) ArgbEvaluator.getInstance().evaluate(fraction, colorX, colorY));
                }
            });
            animatorAlpha.start();
            animatorAlphaRil.start();
            valueAnimator.start();

            animatorSetToBox = new AnimatorSet();
            // Each tile flies 150ms after the one before it, and each flight lasts 350ms. With 5
            // gifts the last flight starts at 600ms and the set ends at 950ms, when dismiss runs.
            for (int i = 0; i < listGift.size(); i++) {
                // 飞入动画结束时通知房间区域显示礼物效果
                final BoxItemGiftBean boxItemGiftBean = listGift.get(i).get(0);
                int[] toPointLocation = boxItemGiftBean.getToPointLocation();
                // If a gift has neither its own target nor a default, the popup closes at once and
                // the flight set is never started.
                if (toPointLocation == null && defaultToLocation == null) {
                    dismiss();
                    return;
                }
                if (toPointLocation == null) {
                    toPointLocation = new int[2];
                    toPointLocation[0] = defaultToLocation[0];
                    toPointLocation[1] = defaultToLocation[1];
                }
                // Throws if there are fewer tiles than gifts, and the catch turns that into
                // dismiss.
                View view = addGiftViewList.get(i);
                // Drops the tile frame, so only the icon and count fly.
                view.setBackground(null);

                int[] location = new int[2];
                // The flight starts from the tile's current window position, where skipShowAnim or
                // the show animation left it.
                view.getLocationInWindow(location);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", location[0],
                        toPointLocation[0] - DimensionUtil.dp2px(16));

                ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", location[1], toPointLocation[1] - DimensionUtil.dp2px(16));

                ObjectAnimator animatorToSmallX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.53f);

                ObjectAnimator animatorToSmallY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.53f);

                // A constant alpha of 1 keeps the tile fully opaque for the whole flight.
                ObjectAnimator animatorToCenterAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);
                animatorX.setStartDelay(delayToPacket * i);
                animatorY.setStartDelay(delayToPacket * i);
                animatorToSmallX.setStartDelay(delayToPacket * i);
                animatorToSmallY.setStartDelay(delayToPacket * i);
                animatorToCenterAlpha.setStartDelay(delayToPacket * i);
                animatorX.setDuration(durationToPacket);
                animatorY.setDuration(durationToPacket);
                animatorToSmallX.setDuration(durationToPacket);
                animatorToSmallY.setDuration(durationToPacket);
                animatorToCenterAlpha.setDuration(durationToPacket);

                animatorSetToBox.play(animatorX).with(animatorY).with(animatorToSmallX).with(animatorToSmallY).with(animatorToCenterAlpha);
                animatorX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only beans flagged for it notify the room, by gift id, and each one does
                        // so as its own tile lands rather than when all tiles finish.
                        if (boxItemGiftBean.isNeedAnimLocation()) {
                            RoomOpenMyBoxNotifyBean roomOpenMyBoxNotifyBean = new RoomOpenMyBoxNotifyBean();
                            roomOpenMyBoxNotifyBean.setGiftId(boxItemGiftBean.getGiftId());
                            EventBus.getDefault().post(roomOpenMyBoxNotifyBean);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
            // Linear timing for every child animator.
            animatorSetToBox.setInterpolator(new LinearInterpolator());

            animatorSetToBox.start();
            animatorSetToBox.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Closes the popup once the last tile lands.
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            // Any failure while building the flight closes the popup.
            e.printStackTrace();
            dismiss();
        }
    }

    public boolean isHorizontalScreen() {
        return horizontalScreen;
    }

    /**
     * Must be set before the claim button is pressed if some gifts carry no target of their own.
     */
    public void setDefaultToLocation(int[] defaultToLocation) {
        this.defaultToLocation = defaultToLocation;
    }

    public void setNewGiftData(List<List<BoxItemGiftBean>> listGiftData) {
        // Set before teardown so the posted show-animation check in initRVOne skips.
        isUpdateGift = true;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        rv_one.removeCallbacks(null);
        // The layout manager and old decoration are detached so initRVOne can install ones that
        // match the new gift count.
        rv_one.setLayoutManager(null);
        rv_one.removeItemDecoration(decor);
        // Empties the old list object, the one passed in earlier, before the old adapter is
        // notified.
        listGift.clear();
        rv_one.getAdapter().notifyDataSetChanged();
        rv_one.removeAllViews();
        if (rl_move_view != null) {
            rl_move_view.removeAllViews();
        }
        listGift = listGiftData;
        // New data appears directly in the cells, and initData(false) runs no show animation.
        showRecyleItem = true;
        if (!horizontalScreen) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pop_tital.getLayoutParams();
            // Same title-margin rule as initView, applied again for the new count.
            layoutParams.topMargin = DimensionUtil.dp2px(listGift.size() > 3 ? 190 : 249);
            iv_pop_tital.setLayoutParams(layoutParams);
        }
        initData(false);
    }

    public boolean isClickLingQu() {
        // True once the claim button has been pressed, because its handler makes it unclickable.
        return tv_lingqu != null && !tv_lingqu.isClickable();
    }

    public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        /*
         * position是数据的下标 item 所占的列数：大于等于1，小于等于spanCount
         * 前三个各占4列排成第一排,其余各占6列,第二排放2个
         */
        @Override
        public int getSpanSize(int position) {
            // Five-gift layout with 12 spans: positions 0 to 2 take 4 spans each and fill row one
            // (3×4=12), and positions 3 and 4 take 6 each and fill row two (2×6=12).
            if (position < 3) {
                return 4;
            } else {
                return 6;
            }
        }
    }
}
