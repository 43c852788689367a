/*
 * Shows a full-screen, transparent, undimmed dialog that hosts four child pages in a pager that
 * cannot be swiped, switched by four tab views. The arguments "cid", "pcid" and "position" give
 * the ids passed to the child pages and the starting tab. Tabs are numbered from 1 in clickItemTab
 * and index, while pager pages are numbered from 0, so each tab click pairs tab n with page n−1.
 * Callbacks from the child pages are forwarded to the TaskPopClick supplied through
 * setmTaskPopClick. The dialog registers with EventBus in onCreateView, unregisters in onDismiss,
 * and closes itself on a tagged global event.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brarofen.android.R;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.xflavor.FlavorServiceSingleton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseTaskDialogFragment extends DialogFragment implements TaskNewPersionFragment.OpenNewPersionTaskHistroyListener
        , LeaderTaskFragment.OnTaskStatusClickListener, View.OnClickListener,
        TaskAwardFragment.OnBottomBtnClickListener, TaskMoneyFragment.OnWeektypeClickListener {
    private View mView;
    /**
     * mCid and mPcid come from the "cid" and "pcid" arguments and default to 0. LeaderTaskFragment
     * receives both, TaskMoneyFragment and TaskRankingFragment receive only mCid.
     */
    private int mCid;
    private int mPcid;
    private Activity mContext;
    private NoScrollViewPager mViewPager;
    private ProgressBar mProgressBar;
    private LinearLayout llTaskBroadCast;
    private TextView tvTaskBroadcastText;
    private TaskPopClick mTaskPopClick;

    /**
     * The 1-based number of the selected tab. It starts from the "position" argument, clickItemTab
     * updates it, and it is forwarded to shouNewpersionTaskHistory and clickSummaryButton.
     */
    private int index;
    /**
     * 任务
     */
    private TextView tv_tab_task;
    /**
     * 金额
     */
    private TextView tv_tab_money;
    /**
     * 奖励
     */
    private TextView tv_reward;
    /**
     * 排行榜
     */
    private TextView tv_ranking;
    private View rl_close;
    /**
     * 关闭
     */
    private View view_close;

    /**
     * 任务TAB
     */
    private static final int TASK_TAB_INDEX = 0;
    /**
     * 金额TAB
     */
    private static final int Task_MONEY_INDEX = 1;
    /**
     * 奖励TAB
     */
    private static final int Task_REWARD_INDEX = 2;
    /**
     * 排行版TAB
     */
    private static final int Task_RANKING_INDEX = 3;
    /**
     * Slot order matches the pager's page order, so slot k holds the tab for page k and for tab
     * number k+1 in clickItemTab.
     */
    private final TextView[] tabViews = new TextView[4];

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Any exception during setup dismisses the dialog instead of letting it propagate. The
        // method still returns whatever mView holds at that point.
        try {

            // The check prevents a second registration, which EventBus would reject, if
            // onCreateView runs again while the dialog is still registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            Bundle arguments = getArguments();
            if (arguments != null) {
                mCid = arguments.getInt("cid", 0);
                mPcid = arguments.getInt("pcid", 0);
                index = arguments.getInt("position", 0);
            }
            final Window window = getDialog().getWindow();
            // Consuming the insets, zeroing the decor padding and setting MATCH_PARENT on both
            // sides lets the content cover the whole screen under a transparent status bar.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> insets.consumeSystemWindowInsets());

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // A zero dim amount leaves whatever is behind the dialog undarkened.
            lp.dimAmount = 0;
            window.setAttributes(lp);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
            mView = inflater.inflate(com.brarofen.chatroom.R.layout.pop_base_task_new, container);
            window.setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(com.brarofen.chatroom.R.color.room_transparent)));
            mContext = getActivity();
            initPopView();
            initListener();
            initData();
        } catch (Exception e) {
            dismiss();
        }

        return mView;
    }

    private void initPopView() {
        tv_tab_task = mView.findViewById(com.brarofen.chatroom.R.id.tv_tab_task);
        rl_close = mView.findViewById(com.brarofen.chatroom.R.id.rl_close);
        view_close = mView.findViewById(com.brarofen.chatroom.R.id.view_close);
        tv_tab_money = mView.findViewById(com.brarofen.chatroom.R.id.tv_tab_money);
        tv_reward = mView.findViewById(com.brarofen.chatroom.R.id.tv_reward);
        tv_ranking = mView.findViewById(com.brarofen.chatroom.R.id.tv_ranking);
        mViewPager = mView.findViewById(com.brarofen.chatroom.R.id.vp_viewpager);
        mProgressBar = mView.findViewById(com.brarofen.chatroom.R.id.progressBar);
        llTaskBroadCast = mView.findViewById(com.brarofen.chatroom.R.id.ll_task_broadcast);
        tvTaskBroadcastText = mView.findViewById(com.brarofen.chatroom.R.id.tv_task_broadcast_text);

        tabViews[TASK_TAB_INDEX] = tv_tab_task;
        tabViews[Task_MONEY_INDEX] = tv_tab_money;
        tabViews[Task_REWARD_INDEX] = tv_reward;
        tabViews[Task_RANKING_INDEX] = tv_ranking;

    }

    private void initData() {
        // The progress bar is made visible before the guard, so an early return leaves it showing.
        // It is hidden only by dismissLoadingView.
        mProgressBar.setVisibility(View.VISIBLE);
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            return;
        }
        List<Fragment> mFragments = new ArrayList<>();
        // The adapter page order must stay aligned with tabViews and with the page numbers used in
        // onClick.
        mFragments.add(new LeaderTaskFragment(mCid, mPcid, this, this));
        mFragments.add(new TaskMoneyFragment(mCid, this));
        mFragments.add(new TaskAwardFragment(this));
        mFragments.add(new TaskRankingFragment(mCid));
        ClCommonFragmentsAdapter fragmentAdapter = new ClCommonFragmentsAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setScanScroll(false);
        // The limit equals the page count, so all four pages stay alive while the user switches
        // tabs and none reloads.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(fragmentAdapter);
        // Example: "position" = 3 highlights tv_reward and opens page 2, the TaskAwardFragment. A
        // value above 4 skips both steps.
        if (index <= mFragments.size()) {
            clickItemTab(index);
            mViewPager.setCurrentItem(index - 1);
        }
    }

    /**
     * Reached through onDataLoadComplete when a child page finishes loading.
     */
    public void dismissLoadingView() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void initListener() {
        // Every slot must be filled by initPopView first, since the loop calls setOnClickListener
        // on each slot without a null check.
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        rl_close.setOnClickListener(this);
        view_close.setOnClickListener(this);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the registration in onCreateView, so no further events reach a dismissed
        // dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread. Only an event whose tag is 345678 closes the dialog, using
     * dismissAllowingStateLoss so it still works after state has been saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenGlobleDissmiss(BaseEvenTagBean event) {
        if (event != null && event.getTag() == 345678) {
            dismissAllowingStateLoss();
        }
    }


    /**
     * Adds the current tab number to the child page's task type before forwarding it.
     */
    @Override
    public void shouNewpersionTaskHistory(int taskType) {
        if (mTaskPopClick != null) {
            mTaskPopClick.shouNewpersionTaskHistory(taskType, index);
        }
    }

    /**
     * Until this is set, the forwarding methods below silently drop their callbacks.
     */
    public void setmTaskPopClick(TaskPopClick Click) {
        mTaskPopClick = Click;
    }

    @Override
    public void clickTaskStatus(int taskType, int status, CaptainBean.DataBean data) {
        if (mTaskPopClick != null) {
            mTaskPopClick.clickTaskStatus(taskType, status, data);
        }
    }

    @Override
    public void onDataLoadComplete() {
        dismissLoadingView();
    }

    @Override
    public void onClickRecruitWealth() {
        if (mTaskPopClick != null) {
            mTaskPopClick.clickRecruitWealthButton();
        }
    }

    /**
     * Fills in the broadcast text and reveals its row. The null checks let this run before
     * initPopView has found either view.
     */
    @Override
    public void showBroadCast(String content) {
        if (tvTaskBroadcastText != null) {
            tvTaskBroadcastText.setText(content);
        }
        if (llTaskBroadCast != null) {
            llTaskBroadCast.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click highlights tab n through clickItemTab(n) and shows page n−1. The rl_close
        // and view_close clicks both close the dialog.
        if (v.getId() == com.brarofen.chatroom.R.id.tv_tab_task) {
            clickItemTab(1);
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == com.brarofen.chatroom.R.id.tv_tab_money) {
            clickItemTab(2);
            mViewPager.setCurrentItem(1);
        } else if (v.getId() == com.brarofen.chatroom.R.id.view_close || v.getId() == com.brarofen.chatroom.R.id.rl_close) {
            dismissAllowingStateLoss();
        } else if (v.getId() == com.brarofen.chatroom.R.id.tv_reward) {
            clickItemTab(3);
            mViewPager.setCurrentItem(2);

        } else if (v.getId() == com.brarofen.chatroom.R.id.tv_ranking) {
            clickItemTab(4);
            mViewPager.setCurrentItem(3);
        }
    }

    /**
     * Loops i from 1 to 4 over slot i−1 and marks a tab selected only when i equals position.
     * Example: position 2 selects tv_tab_money and deselects the other three. A position outside
     * 1..4 deselects all four.
     */
    private void clickItemTab(int position) {
        index = position;
        for (int i = 1; i < tabViews.length + 1; i++) {
            TextView tab = tabViews[i - 1];
            if (tab != null) {
                FlavorServiceSingleton.getInstance().setAllChatRoomTaskPopClickTabSelected(tab, i == position);
            }
        }
    }

    /**
     * Reports the tab number that is showing when the bottom button of the award page is pressed.
     */
    @Override
    public void clickBottomBtn() {
        if (mTaskPopClick != null) {
            mTaskPopClick.clickSummaryButton(index);
        }
    }

    /**
     * tabIndex values are the 1-based tab numbers held in index.
     */
    public interface TaskPopClick {
        void shouNewpersionTaskHistory(int taskType, int tabIndex);

        void clickTaskStatus(int taskType, int status, CaptainBean.DataBean data);

        void clickRecruitWealthButton();

        void clickSummaryButton(int tabIndex);
    }
}
