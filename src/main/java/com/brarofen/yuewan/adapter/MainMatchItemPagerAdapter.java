/*
 * Splits a list of nav entries into ViewPager pages of up to eight, each page a four-column
 * RecyclerView grid backed by its own inner MainGameItemAdapter. setNewData copies the entries and
 * inflates one page view per page, and instantiateItem attaches the stored view for a position and
 * fills its grid with that page's slice. A tap on a grid icon stores the tapped adapter and cell
 * position in this outer class, clears the previous cell's progress bar and adds a
 * RoundCornerProgressBar to the tapped cell, then reports through onClickMatchGameItem. The bar
 * either counts down (auto_into entries) or is shown at once without animation.
 * closeCountDownTimer and stopTabsAnimation let the host clear or freeze that bar from outside,
 * and pages exist only after setNewData, since getCount is derived from the copied entries.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.view.RoundCornerProgressBar;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MatchTabsBean;
import com.brarofen.yuewan.utils.PreventDoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class MainMatchItemPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mViews = new ArrayList<>();
    private List<MatchTabsBean.DataBean.NavBean> mItemIcons = new ArrayList<>();
    /**
     * Index of the tapped cell within its page's grid, not within the full list; -1 until the
     * first tap, and read by the inner adapter's clear and add methods.
     */
    private int currentClickPostion = -1;
    /**
     * Holds the grid adapter of the page tapped last, so closeCountDownTimer and
     * stopTabsAnimation only reach that page.
     */
    private MainGameItemAdapter mainGameItemAdapter;
    private onClickMatchGameItem onClickMatchGameItem;
    /**
     * Container from the latest instantiateItem, used as the inflation parent in setNewData;
     * before any page is instantiated it is null, and inflate then runs with a null root and
     * attachToRoot false.
     */
    private ViewGroup mParent;


    /**
     * Only the context is kept; the entry list starts empty and pages appear once setNewData is
     * called.
     */
    public MainMatchItemPagerAdapter(Context context, List<MatchTabsBean.DataBean.NavBean> itemIcons) {
        this.mContext = context;
    }


    /**
     * True only when at least one entry is held.
     */
    public boolean isThereAnyData() {
        if (mItemIcons == null || mItemIcons.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passing null throws at addAll; an empty list gives zero pages.
     */
    public void setNewData(List<MatchTabsBean.DataBean.NavBean> itemIcons) {
        this.mItemIcons.clear();
        this.mItemIcons.addAll(itemIcons);
        // Ceiling division by eight, e.g. 17 entries give 17/8 = 2 plus 1 for the remainder, so 3
        // pages, while 16 give exactly 2.
        int count;
        //8个一页
        if (mItemIcons.size() % 8 != 0) {
            count = mItemIcons.size() / 8 + 1;
        } else {
            count = mItemIcons.size() / 8;
        }

        // Page views are appended to mViews, and instantiateItem indexes mViews by page position;
        // destroyItem removes the view it was given, which may be one built before this call.
        mViews.clear();
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vp_page_item_main_match_layout, mParent, false);
            mViews.add(view);
        }
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        // Same ceiling division as setNewData, so the count matches the size of mViews as long as
        // entries change only through setNewData.
        int count;
        //8个一页
        if (mItemIcons.size() % 8 != 0) {
            count = mItemIcons.size() / 8 + 1;
        } else {
            count = mItemIcons.size() / 8;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the page view itself, as returned by instantiateItem.
        return view == object;
    }

    /**
     * Every shown page is rebuilt after setNewData, which replaces the page views.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // mViews keeps the detached view, so scrolling back re-adds the same view and
        // instantiateItem rebinds it.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mParent = container;
        View currentView = mViews.get(position);
        container.addView(currentView);
        RecyclerView mRecyclerView = (RecyclerView) currentView.findViewById(R.id.rv_game_item);
        List<MatchTabsBean.DataBean.NavBean> matchNavBeanList = new ArrayList<>();
        //分页
        if (mItemIcons.size() % 8 != 0 && position == getCount() - 1) {
            for (int j = 0; j < mItemIcons.size() % 8; j++) {
                matchNavBeanList.add(mItemIcons.get(position * 8 + j));
            }
        } else {
            for (int j = 0; j < 8; j++) {
                matchNavBeanList.add(mItemIcons.get(position * 8 + j));
            }
        }
        // A fresh grid adapter is made every time the page is instantiated; this local shadows the
        // field, which is assigned only inside the tap handler.
        MainGameItemAdapter mainGameItemAdapter = new MainGameItemAdapter(mContext, matchNavBeanList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mainGameItemAdapter);
        mainGameItemAdapter.notifyDataSetChanged();
        return mViews.get(position);
    }

    /**
     * Without a listener taps still draw the progress bar but report nothing.
     */
    public void setOnClickMatchGameItem(MainMatchItemPagerAdapter.onClickMatchGameItem onClickMatchGameItem) {
        this.onClickMatchGameItem = onClickMatchGameItem;
    }

    /**
     * 点击状态销毁
     */
    public void closeCountDownTimer() {
        // Removes the bar from the last tapped cell but keeps currentClickPostion and
        // mainGameItemAdapter, so a later tap on the same cell counts as a repeat tap.
        if (mainGameItemAdapter != null) {
            mainGameItemAdapter.clearRelativeLayoutChildView();
        }
    }

    public void stopTabsAnimation() {
        // Replaces whatever bar the tapped cell shows with a static one in the tapped entry's
        // color; the size check keeps the index inside that page's entries.
        if (currentClickPostion >= 0 && mainGameItemAdapter != null) {
            mainGameItemAdapter.clearRelativeLayoutChildView();
            if (mainGameItemAdapter.mItemIcons.size() > currentClickPostion) {
                mainGameItemAdapter.addRelativeLayoutChildView(false, 0, getColorStr(mainGameItemAdapter.mItemIcons.get(currentClickPostion).color1), null);
            }
        }
    }

    /**
     * Non-static so its click handling can read and write the outer tap state and listener shared
     * by every page.
     */
    public class MainGameItemAdapter extends RecyclerView.Adapter<MainGameItemAdapter.MainGameViewHolder> {

        private Context mContext;
        private List<MatchTabsBean.DataBean.NavBean> mItemIcons;
        /**
         * Holders are appended in creation order and looked up by currentClickPostion, so the
         * lookup treats the n-th created holder as the cell for position n.
         */
        private List<MainGameViewHolder> mHolders = new ArrayList<>();

        public MainGameItemAdapter(Context context, List<MatchTabsBean.DataBean.NavBean> itemIcons) {
            this.mContext = context;
            this.mItemIcons = itemIcons;
        }

        @Override
        public MainGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_main_match_layout, parent, false);
            MainGameViewHolder holder = new MainGameViewHolder(v);
            mHolders.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MainGameViewHolder holder, int position) {
            MatchTabsBean.DataBean.NavBean bean = mItemIcons.get(position);
            holder.mTvName.setText(bean.title);
            GlideTools.loadImageCenterCrop(mContext, bean.icon, holder.ivItem, 0, -1);
            holder.ivItem.setOnClickListener(v -> {
                // Taps rejected by PreventDoubleClickUtil do nothing at all.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // Repeat tap on the same cell of the same page: the bar is redrawn static and
                    // switchPages gets status 0, with no countdown.
                    if (mainGameItemAdapter == MainGameItemAdapter.this && currentClickPostion == position) {
                        //数据回传
                        clearRelativeLayoutChildView();
                        addRelativeLayoutChildView(false, 0, getColorStr(bean.color1), null);
                        if (onClickMatchGameItem != null) {
                            onClickMatchGameItem.switchPages(bean, 0);
                        }
                        return;
                    } else {
                        // The old bar is cleared before the fields change, because clearing
                        // locates the cell through the previous adapter and position.
                        closeCountDownTimer();
                        mainGameItemAdapter = MainGameItemAdapter.this;
                        currentClickPostion = position;
                        // auto_into 1 sends the entry to updateTopTutorData first, then starts a
                        // countdown whose finish switches pages with status 1.
                        if (bean.auto_into == 1) {
                            if (onClickMatchGameItem != null) {
                                onClickMatchGameItem.updateTopTutorData(bean);
                            }
                            addRelativeLayoutChildView(true, bean.auto_into_time, getColorStr(bean.color1), new RoundCornerProgressBar.CountDownTimerFinish() {
                                @Override
                                public void countDownFinish(RoundCornerProgressBar view) {
                                    // A bar whose tag was set to null by
                                    // clearRelativeLayoutChildView does not switch pages when its
                                    // countdown ends.
                                    if (view != null && view.getTag() != null && !TextUtils.isEmpty((CharSequence) view.getTag())) {
                                        if (onClickMatchGameItem != null) {
                                            onClickMatchGameItem.switchPages(bean, 1);
                                        }
                                    }
                                }
                            });

                        } else {
                            // Entries without auto entry switch at once with status 2 after
                            // showing a static bar.
                            addRelativeLayoutChildView(false, 0, getColorStr(bean.color1), null);
                            if (onClickMatchGameItem != null) {
                                onClickMatchGameItem.switchPages(bean, 2);
                            }
                        }
                    }
                }
            });
        }

        /**
         * 清空点击的进度条View
         */
        public void clearRelativeLayoutChildView() {
            try {
                // Does nothing before any tap or when the tapped position has no created holder.
                if (currentClickPostion >= 0 && mHolders.size() > currentClickPostion) {
                    RelativeLayout rl_progressbar = mHolders.get(currentClickPostion).rl_progressbar;
                    RoundCornerProgressBar mRoundCornerProgressBar;
                    View view;
                    // Each child is cast to RoundCornerProgressBar, its animation cleared and its
                    // tag nulled before all children are removed; any exception here is swallowed.
                    for (int i = 0; i < rl_progressbar.getChildCount(); i++) {
                        view = rl_progressbar.getChildAt(i);
                        if (view != null) {
                            mRoundCornerProgressBar = (RoundCornerProgressBar) view;
                            //清空当前进度条动画
                            if (mRoundCornerProgressBar != null) {
                                mRoundCornerProgressBar.clearProgressBarBack();
                                mRoundCornerProgressBar.setTag(null);
                            }
                        }
                    }
                    rl_progressbar.removeAllViews();
                }
            } catch (Exception exception) {

            }
        }

        /**
         * 给当前点击的模块添加进度条动画
         */
        public void addRelativeLayoutChildView(boolean isCountDown, int countdown_time, String countdown_colour, RoundCornerProgressBar.CountDownTimerFinish
                mCountDownTimerFinish) {
            try {
                // Same guard as clearing, so nothing is added when the tapped cell has no holder;
                // exceptions are swallowed.
                if (currentClickPostion >= 0 && mHolders.size() > currentClickPostion) {
                    RelativeLayout rl_progressbar = mHolders.get(currentClickPostion).rl_progressbar;
                    RoundCornerProgressBar mRoundCornerProgressBar = new RoundCornerProgressBar(mContext);
                    if (!TextUtils.isEmpty(countdown_colour)) {
                        //设置色值
                        mRoundCornerProgressBar.initProgressBar(ColorUtils.parseColor(getColorStr(countdown_colour)
                                , "#ff6691"));
                    }
                    if (isCountDown) {
                        // countdown_time is in seconds and is multiplied by 1000, e.g.
                        // auto_into_time 5 becomes 5000.
                        mRoundCornerProgressBar.startProgressByAnimation(countdown_time * 1000, mCountDownTimerFinish);
                    } else {
                        mRoundCornerProgressBar.startProgressNoAnimation();
                    }
                    rl_progressbar.addView(mRoundCornerProgressBar);


                }
            } catch (Exception exception) {

            }
        }

        @Override
        public int getItemCount() {
            // One cell per entry of this page's slice, at most eight.
            return mItemIcons.size();
        }

        private class MainGameViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout rl_progressbar;
            public ImageView ivItem;
            public TextView mTvName;


            public MainGameViewHolder(View itemView) {
                super(itemView);
                ivItem = itemView.findViewById(R.id.iv_item);
                mTvName = itemView.findViewById(R.id.tv_item_name);
                rl_progressbar = itemView.findViewById(R.id.rl_progressbar);
            }
        }
    }

    /**
     * Null or empty input gives the default "#ff6691"; other input is trimmed, so " #00ff00 "
     * becomes "#00ff00" and a blank "  " becomes an empty string.
     */
    public String getColorStr(String currentClickColor) {
        String progressBarColor = currentClickColor;
        if (!TextUtils.isEmpty(progressBarColor)) {
            progressBarColor = progressBarColor.trim();
        } else {
            progressBarColor = "#ff6691";
        }
        return progressBarColor;
    }

    /**
     * switchPages status values passed here are 0 for a repeat tap, 1 for a finished countdown and
     * 2 for an entry without auto entry.
     */
    public interface onClickMatchGameItem {
        /**
         * 点击模块后切换游戏页面
         * @param mItemIcon
         * @param swithStatus
         */
        void switchPages(MatchTabsBean.DataBean.NavBean mItemIcon, int swithStatus);

        /**
         * 给顶部闪烁教程进行赋值
         *
         * @param mItemIcon
         */
        void updateTopTutorData(MatchTabsBean.DataBean.NavBean mItemIcon);
    }
}
