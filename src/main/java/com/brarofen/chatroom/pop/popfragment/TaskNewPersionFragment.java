package com.brarofen.chatroom.pop.popfragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.TaskNewUserBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示新人任务的界面
 */
public class TaskNewPersionFragment extends BaseAppFragment implements View.OnClickListener {

    /**
     * Passed unchanged to the listener when history is opened. With the no-argument constructor it
     * stays 0 and listener stays null, so history clicks and load-complete notices do nothing.
     */
    private int isShowNewPerson;
    private RelativeLayout rl_newperson_hint1,  rl_newperson_hint2,  rl_newperson_hint3;
    private TextView tv_newperson_joinin,  tv_newperson_iknow,  tv_newperson_canclose,  tv_newperson_canopen,  tv_newperson_hint3_1,  tv_newperson_hint3_2_2,   tv_newperson_hint3_3;
    private RecyclerView rv_newpersion;
    private CommonAdapter commonAdapter;
    /**
     * The adapter shares this list by reference. Rows show whatever it holds after the last
     * notifyDataSetChanged.
     */
    private List<TaskNewUserBean.DataBean.UserBean> mListData = new ArrayList<>();
    private TextView tv_newperson_history;
    private TextView tv_newperson_hint1;
    private TextView tv_newperson_hint2;
    private TextView tv_newperson_hint3;
    private TextView tv_newperson_hint4;
    private OpenNewPersionTaskHistroyListener listener;
    /**
     * Set by each successful load. toggleServiceStatus reads its code status and then writes back
     * the value the server accepted, so the next toggle flips from the confirmed state.
     */
    private TaskNewUserBean.DataBean currentBean;

    public TaskNewPersionFragment(int isShowNewPerson, OpenNewPersionTaskHistroyListener listener) {
        this.listener = listener;
        this.isShowNewPerson = isShowNewPerson;
    }

    public TaskNewPersionFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_task_new_persion;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //第一次进来
        rl_newperson_hint1 = (RelativeLayout) rootView.findViewById(R.id.rl_newperson_hint1);
        //提示内容
        rl_newperson_hint2 = (RelativeLayout) rootView.findViewById(R.id.rl_newperson_hint2);
        //结果
        rl_newperson_hint3 = (RelativeLayout) rootView.findViewById(R.id.rl_newperson_hint3);
        //接受任务，已经在接受中
        //-----------第一个界面
        tv_newperson_joinin = (TextView) rootView.findViewById(R.id.tv_newperson_joinin);
        //我知道了，隐藏界面
        //-----------第二个界面
        tv_newperson_iknow = (TextView) rootView.findViewById(R.id.tv_newperson_iknow);
        //关闭
        //-----------第三个界面
        tv_newperson_canclose = (TextView) rootView.findViewById(R.id.tv_newperson_canclose);
        //开启
        tv_newperson_canopen = (TextView) rootView.findViewById(R.id.tv_newperson_canopen);
        //-----------------------------------------------------头部结果
        //任务标题
        tv_newperson_hint3_1 = (TextView) rootView.findViewById(R.id.tv_newperson_hint3_1);
        //完成的次数
        tv_newperson_hint3_2_2 = (TextView) rootView.findViewById(R.id.tv_newperson_hint3_2_2);
        //新人名单
        tv_newperson_hint3_3 = (TextView) rootView.findViewById(R.id.tv_newperson_hint3_3);

        rv_newpersion = (RecyclerView) rootView.findViewById(R.id.rv_newpersion);
        tv_newperson_history = (TextView) rootView.findViewById(R.id.tv_newperson_history);
        tv_newperson_hint1 = (TextView) rootView.findViewById(R.id.tv_newperson_hint1);
        tv_newperson_hint2 = (TextView) rootView.findViewById(R.id.tv_newperson_hint2);
        tv_newperson_hint3 = (TextView) rootView.findViewById(R.id.tv_newperson_hint3);
        tv_newperson_hint4 = (TextView) rootView.findViewById(R.id.tv_newperson_hint4);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_newperson_joinin.setOnClickListener(this);
        tv_newperson_iknow.setOnClickListener(this);
        tv_newperson_canclose.setOnClickListener(this);
        tv_newperson_canopen.setOnClickListener(this);
        tv_newperson_history.setOnClickListener(this);
    }

    private void initNewPersionGuiList() {
        // convert reads the row from mListData by position and ignores item. A null entry returns
        // early, so the recycled holder keeps its earlier text.
        commonAdapter = new CommonAdapter(activity, R.layout.item_taskpop_newpersion, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {
                TaskNewUserBean.DataBean.UserBean bean = mListData.get(position);
                if (bean == null) {
                    return;
                }
                holder.setText(R.id.rl_newperson_nike, bean.getNickName());
                //         礼物credit，奖励award单位
                String data = "礼物" + bean.getGiftIncome() + "，奖励" + bean.getAward();
                holder.setText(R.id.rl_newperson_data, data);
            }
        };
        rv_newpersion.setLayoutManager(new LinearLayoutManager(activity));
        rv_newpersion.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before the fetch, because dealNewPeresionData calls
        // notifyDataSetChanged on it.
        initNewPersionGuiList();
        getNewPersionData();
    }

    private void getNewPersionData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getTaskNewpersion("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TaskNewUserBean>() {
                    @Override
                    public void onNext(TaskNewUserBean taskNewUserBean) {
                        super.onNext(taskNewUserBean);
                        // Views are filled only for error code 0 and a live activity. Any
                        // exception while filling is caught and printed, and views set before it
                        // keep their new values.
                        if (taskNewUserBean != null && taskNewUserBean.getError() == 0 && activity != null && !activity.isDestroyed()) {
                            try {
                                dealNewPeresionData(taskNewUserBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This runs after every response, whether or not the data was usable. It
                        // reaches the listener only while the fragment is user-visible.
                        if (listener != null) {
                            if (getUserVisibleHint()) {
                                listener.onDataLoadComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error path sends the same notice, so the listener learns the load
                        // ended even when it failed.
                        if (listener != null) {
                            if (getUserVisibleHint()) {
                                listener.onDataLoadComplete();
                            }
                        }

                    }
                });
    }

    private void dealNewPeresionData(TaskNewUserBean taskNewUserBean) {
        TaskNewUserBean.DataBean data = taskNewUserBean.getData();
        if (data == null) {
            return;
        } else {
            // currentBean is set before any view work, so the switch has data even if rendering
            // later throws.
            currentBean = data;
        }
        //        enrollStatus
        //        任务报名状态0否|1是
        switch (data.getEnrollStatus()) {
            // Not enrolled shows the join panel. Enrolled goes straight to results and skips the
            // countdown panel. Any other value leaves the panels as the layout set them.
            case 0://说明默认进来
                rl_newperson_hint1.setVisibility(View.VISIBLE);
                rl_newperson_hint2.setVisibility(View.GONE);
                rl_newperson_hint3.setVisibility(View.GONE);
                break;
            case 1://说明，跳过正在进行中
                rl_newperson_hint1.setVisibility(View.GONE);
                rl_newperson_hint2.setVisibility(View.GONE);
                rl_newperson_hint3.setVisibility(View.VISIBLE);
                break;
        }
        //        close
        //        任务开关0关1开
        switch (data.getCodeStatus()) {
            // 0 (off) shows the "open" button and 1 (on) shows the "close" button.
            // updateNewPersionTask uses the same mapping.
            case 0:
                tv_newperson_canclose.setVisibility(View.GONE);
                tv_newperson_canopen.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_newperson_canclose.setVisibility(View.VISIBLE);
                tv_newperson_canopen.setVisibility(View.GONE);
                break;
        }
        //----------介绍文本
        tv_newperson_hint1.setText(data.getIntroduceTitle());
        List<String> introduceContent = data.getIntroduceContent();
        String hint = "";
        // Every line gets "\r\n" after it, so ["A","B"] gives "A\r\nB\r\n" with a trailing break.
        // An empty list gives empty text.
        for (int i = 0; i < introduceContent.size(); i++) {
            hint += introduceContent.get(i) + "\r\n";
        }
        tv_newperson_hint2.setText(hint);

        //----------------注意文本
        tv_newperson_hint3.setText(data.getNoteTitle());
        List<String> noteContent = data.getNoteContent();
        String noteText = "";
        for (int i = 0; i < noteContent.size(); i++) {
            noteText += noteContent.get(i) + "\r\n";
        }
        tv_newperson_hint4.setText(noteText);


        //----------进入第三个界面
        //        taskTitle
        //        任务标题
        //        taskCompleteNum
        //        任务完成数
        //        taskNum
        //        任务总计
        //        userTitle
        //        新人排序标题

        tv_newperson_hint3_2_2.setText(data.getTaskCompleteNum() + "/" + data.getTaskNum() + "次");
        // The progress line above reads completed/total plus 次. For example, 3 and 10 give
        // "3/10次".
        tv_newperson_hint3_1.setText(data.getTaskTitle());
        tv_newperson_hint3_3.setText(data.getUserTitle());

        //----------------新人数据排名
        mListData.addAll(data.getUser());
        // The users are appended to what mListData already holds, and then every row is redrawn.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Both switch buttons call the same toggle. The new state comes from currentBean, not from
        // which button was tapped.
        int id = v.getId();
        if (id == R.id.tv_newperson_joinin) {//接收任务按钮
            startJoinTask();
        } else if (id == R.id.tv_newperson_iknow) {//我知道啦
            showResultView();
        } else if (id == R.id.tv_newperson_canclose) {
            toggleServiceStatus();
        } else if (id == R.id.tv_newperson_canopen) {
            toggleServiceStatus();
        } else if (id == R.id.tv_newperson_history) {//点击进入历史
            openHistory();
        }
    }

    private void startJoinTask() {
        // Only error code 0 moves on to the countdown panel. A null reply, a nonzero code or a
        // network error leaves the join panel in place.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).joinNewPersonTask("json", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean historyBean) {
                        super.onNext(historyBean);
                        if (historyBean == null) {
                            return;
                        }
                        if (historyBean.getError() == 0) {
                            showInviteNextView();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void showInviteNextView() {
        rl_newperson_hint1.setVisibility(View.GONE);
        rl_newperson_hint2.setVisibility(View.VISIBLE);
        rl_newperson_hint3.setVisibility(View.GONE);

        // The timer runs 6000 ms and ticks every 1000 ms. The seconds shown are whole seconds
        // left, rounded down, so 4200 ms left shows "我知道啦   4秒".
        new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // The text update is queued on the button's message queue instead of being applied
                // directly inside onTick.
                tv_newperson_iknow.post(new Runnable() {
                    @Override
                    public void run() {
                        long seconds = millisUntilFinished / 1000;
                        // The button becomes clickable and loses its countdown on a tick with
                        // under one second left, or when the timer finishes.
                        if (millisUntilFinished < 1000) {
                            tv_newperson_iknow.setBackground(ResUtil.getDrawable(R.drawable.room_ff6691_noline_round18));
                            tv_newperson_iknow.setClickable(true);
                            tv_newperson_iknow.setText("我知道啦");
                        } else {
                            tv_newperson_iknow.setClickable(false);
                            tv_newperson_iknow.setText("我知道啦   " + seconds + "秒");
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // This repeats the enabling steps from onTick because a tick with under 1000 ms
                // left may never come. It is onFinish that surely enables the button and restores
                // its plain text.
                cancel();
                tv_newperson_iknow.setBackground(ResUtil.getDrawable(R.drawable.room_ff6691_noline_round18));
                tv_newperson_iknow.setClickable(true);
                tv_newperson_iknow.setText("我知道啦");
            }
        }.start();
    }

    private void showResultView() {
        rl_newperson_hint1.setVisibility(View.GONE);
        rl_newperson_hint2.setVisibility(View.GONE);
        rl_newperson_hint3.setVisibility(View.VISIBLE);
    }

    /**
     * 新人任务开关切换
     */
    private void toggleServiceStatus() {
        // Both buttons are disabled before the request so repeated taps cannot send overlapping
        // toggles. Every outcome enables them again: success through updateNewPersionTask, and
        // failure or error through setCanclick.
        tv_newperson_canclose.setClickable(false);
        tv_newperson_canopen.setClickable(false);
        // Any positive status maps to 0 and anything else maps to 1. For example, currently on (1)
        // sends 0.
        final int newStatus = currentBean.getCodeStatus() > 0 ? 0 : 1;//0关1开
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).guidanceNewPersonTask("json", "android", newStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean historyBean) {
                        super.onNext(historyBean);
                        if (historyBean != null && historyBean.getError() == 0) {
                            // Local state changes only after the server accepts. A rejected
                            // request keeps the old status and the old buttons.
                            currentBean.setCodeStatus(newStatus);
                            updateNewPersionTask(newStatus);
                        } else {
                            setCanclick();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        setCanclick();
                        super.onError(t);
                    }
                });
    }

    /**
     * 设置新人任务状态
     *
     * @param newStatus 新人任务的开关状态
     */
    private void updateNewPersionTask(int newStatus) {
        // Statuses other than 0 or 1 leave the buttons as they were, but the buttons are still
        // enabled again.
        switch (newStatus) {
            case 0:
                tv_newperson_canclose.setVisibility(View.GONE);
                tv_newperson_canopen.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_newperson_canclose.setVisibility(View.VISIBLE);
                tv_newperson_canopen.setVisibility(View.GONE);
                break;
        }
        setCanclick();
    }

    /**
     * 设置可点击
     */
    private void setCanclick() {
        tv_newperson_canclose.setClickable(true);
        tv_newperson_canopen.setClickable(true);
    }

    /**
     * 开启历史界面
     */
    private void openHistory() {
        if (listener != null) {
            // Forwards the value given at construction. The listener decides what to show.
            listener.shouNewpersionTaskHistory(isShowNewPerson);
        }
    }

    /**
     * Implemented by the host. It gets history requests and one load-complete notice per fetch
     * while the fragment is visible.
     */
    public interface OpenNewPersionTaskHistroyListener {

        //--查看历史
        void shouNewpersionTaskHistory(int showNewPerson);

        void onDataLoadComplete();
    }

}
