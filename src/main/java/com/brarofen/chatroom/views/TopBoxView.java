/*
 * Queues floating-banner items of two kinds and plays them one at a time, each sliding across the
 * screen width and then hiding. There are three queues: items with queue 1, items with any other
 * queue value, and clickable items. The view's tag marks it as busy: "MOVE" while a banner plays
 * and "" when idle. The add methods always enqueue but start playback only when the view is idle.
 * When an animation ends, welcomeInRoomBack removes the finished item and plays the next one in
 * the order queue-1, clickable, other, or hides the view.
 */
package com.brarofen.chatroom.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class TopBoxView extends FrameLayout {
    /**
     * Each child view is created once, then detached and re-added for every banner.
     */
    private TopFloatScreenView topFloatScreenView;
    private TopFloatCanClickScreenView topFloatCanClickScreenView;
    private List<TeamType33BoxBean> listTopData = new ArrayList<>();
    private List<TeamType33BoxBean> listData = new ArrayList<>();
    private List<TypeId33Type129> listCanClickData = new ArrayList<>();
    private Context context;
    /**
     * Set only in initView, which only the two-argument constructor calls; with the other
     * constructors it stays 0.
     */
    private int widthPixels;
    private boolean hideTopGiftView;//房间内播放游戏是否显示背景屏幕动画
    // Set when clearAllData drops the queues while a banner is playing, so its end does not pop a newer item.
    private boolean headCleared;

    public TopBoxView(Context context) {
        super(context);
        this.context = context;
    }

    public TopBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TopBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
    }

    public void addData(TeamType33BoxBean teamType33BoxBean) {
        if (teamType33BoxBean == null) return;
        //数据不合法
        if (teamType33BoxBean.getData() == null || teamType33BoxBean.getData().getUserinfo() == null) {
            return;
        }
        //说明在玩游戏居中一首处理
        if (hideTopGiftView) {
            return;
        }
        //1贴顶  0 不贴顶
        if (teamType33BoxBean.getData().getQueue() == 1) {
            listTopData.add(teamType33BoxBean);
        } else {
            listData.add(teamType33BoxBean);
        }
        //说明当前没有播放
        if (getTag() == null || TextUtils.isEmpty((String) getTag())) {
            showAnimation(teamType33BoxBean, null);
        }
    }

    public void addCanClickData(TypeId33Type129 data) {
        if (data == null) return;
        if (data.getData() == null) return;
        if (TextUtils.isEmpty(data.getData().getIcon())) return;
        if (TextUtils.isEmpty(data.getData().getText())) return;
        //说明在玩游戏居中一首处理
        if (hideTopGiftView) {
            return;
        }
        listCanClickData.add(data);
        if (getTag() == null || TextUtils.isEmpty((String) getTag())) {
            showAnimation(null, data);
        }
    }


    /**
     * Callers pass exactly one non-null argument; the box bean is checked first.
     */
    private void showAnimation(TeamType33BoxBean teamType33BoxBean, TypeId33Type129 typeId33Type) {
        if (teamType33BoxBean != null) {
            setTag("MOVE");
            if (topFloatScreenView == null) {
                topFloatScreenView = new TopFloatScreenView(context);
            }
            // Only self values 0, 1, 2 and 100 are shown. Any other value skips the animation and
            // goes straight to welcomeInRoomBack, which pops the item and starts the next one, so
            // a run of such items is handled by recursion.
            switch (teamType33BoxBean.getData().getSelf()) {
                case 1:
                case 0:
                case 2:
                case 100:
                    //数据赋值
                    topFloatScreenView.update(teamType33BoxBean.getData().getSelf(), teamType33BoxBean);
                    // This works only because welcomeInRoomBack removes every child first; adding
                    // a view that still has a parent throws.
                    addView(topFloatScreenView);
                    setVisibility(VISIBLE);
                    // Positions widthPixels, 0 and -widthPixels move the view in from the right,
                    // stop it at the center and move it out to the left, with the three durations
                    // given in that order.
                    AnimationUtils.ChatRoomAnimation.startRightCenterLeftAnimation(this, widthPixels, 0, -widthPixels, 1000, 1500, 1000, new AnimationUtils.AnimationUtilsBack() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (TopBoxView.this != null) {
                                TopBoxView.this.clearAnimation();
                                TopBoxView.this.setVisibility(INVISIBLE);
                                // Passing the item's queue value makes welcomeInRoomBack pop the
                                // same list the item came from.
                                welcomeInRoomBack(teamType33BoxBean.getData().getQueue());
                            }
                        }
                    });
                    return;
                default:
                    welcomeInRoomBack(teamType33BoxBean.getData().getQueue());
                    return;
            }
        }

        if (typeId33Type != null) {
            setTag("MOVE");
            if (topFloatCanClickScreenView == null) {
                topFloatCanClickScreenView = new TopFloatCanClickScreenView(context);
            }
            //数据赋值
            topFloatCanClickScreenView.update(0, typeId33Type);
            addView(topFloatCanClickScreenView);
            setVisibility(VISIBLE);
            AnimationUtils.ChatRoomAnimation.startRightCenterLeftAnimation(this, widthPixels, 0, -widthPixels,
                    1000,
                    1500,
                    1000,
                    new AnimationUtils.AnimationUtilsBack() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (TopBoxView.this != null) {
                                TopBoxView.this.clearAnimation();
                                TopBoxView.this.setVisibility(INVISIBLE);
                                // -1 selects the clickable queue for the pop.
                                welcomeInRoomBack(-1);
                            }
                        }
                    });
        }
    }

    public void welcomeInRoomBack(int type) {
        // Removes the banner that just finished so the next showAnimation can add a child again.
        removeAllViews();
        //房间内播放游戏隐藏动画
        if (hideTopGiftView) {
            listTopData.clear();
            listData.clear();
            listCanClickData.clear();
            headCleared = false;
            setTag("");
            setVisibility(GONE);
            return;
        }
        // Pops the head of the queue that just finished, unless clearAllData already dropped it.
        // An empty queue is left alone.
        if (headCleared) {
            headCleared = false;
        } else if (type == 1) {
            if (listTopData.size() > 0) {
                listTopData.remove(0);
            }
        } else if (type == -1) {
            if (listCanClickData.size() > 0) {
                listCanClickData.remove(0);
            }
        } else {
            if (listData.size() > 0) {
                listData.remove(0);
            }
        }
        // Example: if queue-1 and clickable items are both waiting, the queue-1 item plays first
        // and the clickable one waits until that list is empty.
        if (listTopData.size() > 0) {
            showAnimation(listTopData.get(0), null);
            setVisibility(VISIBLE);
        } else if (listCanClickData.size() > 0) {
            showAnimation(null, listCanClickData.get(0));
            setVisibility(VISIBLE);
        } else if (listData.size() > 0) {
            showAnimation(listData.get(0), null);
            setVisibility(VISIBLE);
        } else {
            // The empty tag marks the view idle, so the next add starts playback right away.
            setTag("");
            setVisibility(GONE);
        }
    }

    public void clearAllData() {
        try {
            if (listTopData != null) listTopData.clear();
            if (listData != null) listData.clear();
            if (listCanClickData != null) listCanClickData.clear();
            // The flag is set only if a banner is still playing; its end then skips one pop. The
            // tag is left as it is, so the view still counts as busy until that end.
            headCleared = getTag() != null && !TextUtils.isEmpty((String) getTag());
            clearAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Items still queued when the view leaves the window are dropped.
        clearAllData();
    }

    /**
     * 设置房间内是是否玩游戏就隐藏
     *
     * @param hideTopGiftView
     */
    public void setHideTopGiftViewOnRoomGaming(boolean hideTopGiftView) {
        // The flag is only read on later calls: while it is set, new items are dropped, and a
        // banner already playing finishes before the queues are cleared.
        this.hideTopGiftView = hideTopGiftView;
    }
}
