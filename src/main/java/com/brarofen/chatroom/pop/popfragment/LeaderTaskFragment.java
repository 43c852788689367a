/*
 * Loads a captain's task list from the chat-room service, shows it in a multi-type RecyclerView,
 * and drives the bottom sign-in button. initData builds the adapter and then calls
 * getTaskListData. A successful response rebuilds mListData, then starts getSignButtonStatus and
 * getHistoryList, whose results change taskDataBean and add rows to the same list. Row delegates
 * call back into clickTaskDecPop, clickTask, clickCaptainSong and clickNewPersonReward. Sign-in
 * runs showSignDialog, then doTeacherSign, and on some error codes a risk dialog whose confirm
 * runs riskCertifyInit, which can call doTeacherSign again.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.CaptainSongBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.HistoryBean;
import com.brarofen.chatroom.bean.NewPersonTaskBean;
import com.brarofen.chatroom.bean.TaskBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.multiltem.tasks.ClockMultiItem;
import com.brarofen.chatroom.multiltem.tasks.HistoryMultiItem;
import com.brarofen.chatroom.multiltem.tasks.HistoryTitalMultiItem;
import com.brarofen.chatroom.multiltem.tasks.NewPersonMultiItem;
import com.brarofen.chatroom.multiltem.tasks.SisterHoodMultiItem;
import com.brarofen.chatroom.multiltem.tasks.UnderWayMultiItem;
import com.brarofen.chatroom.pop.BaseNewPersonTaskPop;
import com.brarofen.chatroom.pop.BaseRiskWarningDialogFragment;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTaskIntroducePop;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.chatroom.utils.certification.TaskVerifyBean;
import com.brarofen.chatroom.utils.certification.TaskVerifyBack;
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper;
import com.brarofen.chatroom.xflavor.FlavorServiceSingleton;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 队长任务列表
 */
public class LeaderTaskFragment extends BaseAppFragment {
    private TextView mTvBottomStatus;

    private TextView mTvBottomDesp;
    private ViewGroup mLlBottomStatus;
    private MultiItemTypeAdapter mMessagesAdapter;
    private TextView mTvBottomMoneyStatus;
    /**
     * Backing list handed straight to the adapter. getTaskListData clears and refills it and
     * getHistoryList appends to it, and each change is followed by notifyDataSetChanged.
     */
    private List<TaskBean> mListData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private List<CaptainBean.DataBean.ItemData> list;
    private DialogFragment dialogFragment;
    private CommonAdapter<TaskBean> commonAdapter;
    /**
     * Data from the latest getCaptainInfo response, set even when that response reports an error.
     * getSignButtonStatus writes the button state and first-sign flag into it, and the
     * bottom-button click and doTeacherSign read them back.
     */
    private CaptainBean.DataBean taskDataBean;
    private OnTaskStatusClickListener listener;
    private int mPcid;
    private int mCid;
    private boolean waitForResult = false;
    private String mCertifyId = "";
    private boolean mAgainKa = false;
    /**
     * Counter used to tag each history request, so only the newest request's response is added to
     * the list.
     */
    private int mHistoryRequestId = 0;

    /**
     * Leaves mCid and mPcid at 0 and dialogFragment and listener null; every listener call checks
     * for null first.
     */
    public LeaderTaskFragment() {
    }

    /**
     * mCid goes into every service request. mPcid is used only when setting up captain-song audio.
     * dialogFragment hosts the popups this fragment opens.
     */
    public LeaderTaskFragment(int cid, int pcid, DialogFragment dialogFragment, OnTaskStatusClickListener listener) {
        mCid = cid;
        mPcid = pcid;
        this.dialogFragment = dialogFragment;
        this.listener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_task;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // rootView comes from the base fragment, which inflates getContentViewId before initViews
        // runs.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mLlBottomStatus = rootView.findViewById(R.id.ll_task_bottom_status);
        mTvBottomStatus = rootView.findViewById(R.id.tv_task_bottom_status);
        mTvBottomDesp = rootView.findViewById(R.id.tv_task_bottom_desp);
        mTvBottomMoneyStatus = rootView.findViewById(R.id.tv_task_bottom_money_status);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks do nothing until the first task response has set taskDataBean.
        mLlBottomStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != taskDataBean) {
                    clickTaskStatus(taskDataBean);
                }
            }
        });
        // Only forwards the click to the host listener; this fragment handles nothing here itself.
        mTvBottomMoneyStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != listener) {
                    listener.onClickRecruitWealth();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before the request starts, because the response callback calls
        // notifyDataSetChanged on it.
        buildTaskRecyclerView();
        getTaskListData();
    }

    /**
     * 构造recyclerView
     */
    private void buildTaskRecyclerView() {

        // The adapter keeps a reference to mListData, so later changes to that list show up after
        // notifyDataSetChanged without a new adapter.
        mMessagesAdapter = new MultiItemTypeAdapter<>(activity, mListData);
        // Each delegate gets method references to this fragment's click handlers, so clicks on
        // rows come back to clickTaskDecPop, clickTask, clickCaptainSong or clickNewPersonReward.
        SisterHoodMultiItem sisterHoodMultiItem = new SisterHoodMultiItem(activity, this::clickTaskDecPop);
        ClockMultiItem clockMultiItem = new ClockMultiItem(activity, this::clickTask, this::clickTaskDecPop);
        UnderWayMultiItem underWayMultiItem = new UnderWayMultiItem(activity, this::clickTaskDecPop, this::clickCaptainSong);
        HistoryTitalMultiItem historyTitalMultiItem = new HistoryTitalMultiItem(activity);
        HistoryMultiItem historyMultiItem = new HistoryMultiItem(activity);
        NewPersonMultiItem newPersonMultiItem = new NewPersonMultiItem(activity, this::clickNewPersonReward, this::clickTaskDecPop);

        // The registered delegates must cover every TaskBean view type that getTaskListData and
        // getHistoryList create: 1, 2, 3, 4, 5 and 6.
        mMessagesAdapter.addItemViewDelegate(sisterHoodMultiItem);
        mMessagesAdapter.addItemViewDelegate(clockMultiItem);
        mMessagesAdapter.addItemViewDelegate(underWayMultiItem);
        mMessagesAdapter.addItemViewDelegate(historyTitalMultiItem);
        mMessagesAdapter.addItemViewDelegate(historyMultiItem);
        mMessagesAdapter.addItemViewDelegate(newPersonMultiItem);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mMessagesAdapter);

    }

    /**
     * Claims a new-person reward by id. On error 0 it reloads the whole list and shows the icon
     * popup if an icon came back; otherwise it shows the server message, or a fixed fallback toast
     * when that message is empty.
     */
    public void clickNewPersonReward(String welcomeTypeid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).receiveTaskReward("json", welcomeTypeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewPersonTaskBean>() {
                    @Override
                    public void onNext(NewPersonTaskBean newPersonTaskBean) {
                        super.onNext(newPersonTaskBean);
                        if (newPersonTaskBean.getError() == 0) {
                            getTaskListData();
                            if (newPersonTaskBean.getData() != null && !TextUtils.isEmpty(newPersonTaskBean.getData().getIcon())) {
                                BaseNewPersonTaskPop baseNewPersonTaskPop = new BaseNewPersonTaskPop(dialogFragment, getFragmentContext(), newPersonTaskBean.getData().getIcon());
                                baseNewPersonTaskPop.showPopupWindow();
                            }
                        } else {
                            if (TextUtils.isEmpty(newPersonTaskBean.getError_msg())) {
                                BaseToastUtils.getInstance().showToast("领取失败");
                            } else {
                                BaseToastUtils.getInstance().showToast(newPersonTaskBean.getError_msg());
                            }
                        }
                    }

                    // A transport failure only shows a toast; the list is not reloaded.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常");
                    }
                });
    }

    public void getTaskListData() {
        // Requests the captain task data for mCid, passing the fixed arguments 3 and 4. Nothing
        // runs once the activity is finishing.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getCaptainInfo("json", mCid, 3, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CaptainBean>() {

                    @Override
                    public void onNext(CaptainBean captainBean) {
                        super.onNext(captainBean);
                        if (!activity.isFinishing()) {
                            // Runs before the error check, so the host's loading state ends for
                            // error responses too, but only while this page is visible to the
                            // user.
                            if (listener != null && getUserVisibleHint()) {
                                listener.onDataLoadComplete();
                            }
                            taskDataBean = captainBean.getData();

                            // The list is rebuilt only for error 0 with a non-empty item list. An
                            // error or empty response leaves the old rows on screen, although
                            // taskDataBean has already been replaced.
                            if (captainBean.getError() == 0 && taskDataBean != null && taskDataBean.getList() != null && !taskDataBean.getList().isEmpty() && activity != null && !activity.isFinishing()) {
                                // Runs alongside the rest of this callback. Its response later
                                // overwrites the button state and first-sign flag in the
                                // taskDataBean set above.
                                getSignButtonStatus();
                                if (taskDataBean != null && !TextUtils.isEmpty(taskDataBean.getBroadcast_msg()) && listener != null) {
                                    listener.showBroadCast(taskDataBean.getBroadcast_msg());
                                }
                                mTvBottomMoneyStatus.setText(TextUtils.isEmpty(taskDataBean.getPackagename()) ? "" : taskDataBean.getPackagename());
                                if (captainBean.getData().getIs_sign() == 1) { //队长已签到
                                    EventBus.getDefault().post(new EvenTagBean(6631));
                                }
                                // Cleared before rebuilding, so a reload never duplicates task
                                // rows. History rows are added again by getHistoryList.
                                mListData.clear();
                                List<CaptainBean.DataBean.ItemData> list = taskDataBean.getList();
                                if (null != list) {
                                    // Maps each server item type to a row view type: 3 becomes 6,
                                    // 2 becomes 1, 1 becomes 2, and anything else becomes 3. For
                                    // example, item types [3, 2, 7] give view types [6, 1, 3].
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getType() == 3) {
                                            mListData.add(new TaskBean(6, list.get(i)));
                                        } else if (list.get(i).getType() == 2) {
                                            mListData.add(new TaskBean(1, list.get(i)));
                                        } else if (list.get(i).getType() == 1) {
                                            mListData.add(new TaskBean(2, list.get(i)));
                                        } else {
                                            mListData.add(new TaskBean(3, list.get(i)));
                                        }
                                    }
                                }
                                mMessagesAdapter.notifyDataSetChanged();
                                // Called after the task rows are in place, so history rows always
                                // come after them.
                                getHistoryList();
                            }
                        }
                    }

                    // On failure the host is told loading is done, and the current rows and
                    // taskDataBean stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != listener && getUserVisibleHint()) {
                            listener.onDataLoadComplete();
                        }
                    }
                });
    }

    /**
     * 获取签到按钮状态
     */
    private void getSignButtonStatus() {
        CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService.class)
                .getCaptainSignState("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CaptainBean>() {

                    @Override
                    public void onNext(CaptainBean response) {
                        super.onNext(response);
                        // Copies the state into taskDataBean.button, which clickTaskStatus later
                        // checks; button value 3 means the bottom click opens sign-in locally.
                        if (response.getError() == 0 && null != response.getData()) {
                            int state = response.getData().getState();
                            if (taskDataBean != null) {
                                taskDataBean.setButton(state);
                                taskDataBean.setIs_first_sign(response.getData().isIs_first_sign());
                            }
                            mTvBottomStatus.setText(TextUtils.isEmpty(response.getData().getContent1()) ? "" : response.getData().getContent1());
                            // The description line is hidden by default and shown again only for
                            // states other than 3 and 5, and only when content2 is not empty.
                            mTvBottomDesp.setVisibility(View.GONE);
                            // States 3 and 5 enable the bottom button and start its animation.
                            // Every other state disables it.
                            if (state == 3 || state == 5) {
                                FlavorServiceSingleton.getInstance().setAllChatRoomTaskPopLeftBtnEnable(mTvBottomStatus, state, true);
                                AnimationUtils.startCaptionSignAnim(mTvBottomStatus);
                            } else {
                                FlavorServiceSingleton.getInstance().setAllChatRoomTaskPopLeftBtnEnable(mTvBottomStatus, state, false);
                                if (!TextUtils.isEmpty(response.getData().getContent2())) {
                                    mTvBottomDesp.setText(response.getData().getContent2());
                                    mTvBottomDesp.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    //历史数据
    private void getHistoryList() {
        // Each call gets a new id from the pre-increment. A response is used only if its id still
        // equals mHistoryRequestId. For example, after two quick reloads with ids 1 and 2, a late
        // response for id 1 is dropped, so history rows are not added twice.
        final int requestId = ++mHistoryRequestId;
        // Asks for at most 20 history entries.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getHistory("json", 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HistoryBean>() {
                    @Override
                    public void onNext(HistoryBean historyBean) {
                        super.onNext(historyBean);
                        if (activity != null && !activity.isFinishing() && requestId == mHistoryRequestId) {
                            // An empty history adds nothing, not even the title row.
                            if (historyBean.getData() != null && !historyBean.getData().isEmpty()) {
                                // Adds one title row with view type 4, then one row with view type
                                // 5 for each history entry.
                                mListData.add(new TaskBean(4));
                                for (int i = 0; i < historyBean.getData().size(); i++) {
                                    mListData.add(new TaskBean(5, historyBean.getData().get(i)));
                                }
                                mMessagesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Callbacks to the host that owns this fragment. clickTaskStatus hands over any button this
     * fragment does not handle, together with the current task data.
     */
    public interface OnTaskStatusClickListener {
        void clickTaskStatus(int button, int type, CaptainBean.DataBean task_btn);

        void showBroadCast(String broadcast_msg);

        void onDataLoadComplete();

        void onClickRecruitWealth();
    }

    /**
     * 任务底部按钮点击--签到/签约/升级队长
     */
    private void clickTaskStatus(CaptainBean.DataBean task_btn) {
        // type is the data's num field, passed through to the host unchanged.
        int type = task_btn.getNum();
        // Uses Dblock 0, so the sign dialog path always runs. Only the first-sign flag decides
        // whether a confirmation dialog is shown first.
        if (3 == task_btn.getButton()) {//签到按钮
            showSignDialog(0, task_btn.isIs_first_sign());
        } else {
            if (null != listener) {
                listener.clickTaskStatus(task_btn.getButton(), type, task_btn);
            }
        }
    }

    /**
     * 签到
     */
    public void doTeacherSign() {
        // Signs in for mCid with the fixed argument 2. The result is ignored once the activity is
        // finishing.
        CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService.class)
                .doTeacherSignNew("json", mCid, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (activity != null && !activity.isFinishing()) {
                            if (errorMsgBean.getError() == 0) {
                                // On success an event is posted, and the host gets the current
                                // button state again so it can refresh.
                                EventBus.getDefault().post(new EvenTagBean(6631));
                                if (null != listener && null != taskDataBean) {
                                    listener.clickTaskStatus(taskDataBean.getButton(), taskDataBean.getNum(), taskDataBean);
                                }
                            } else {
                                // Error -2: the sign-in did not happen. The dialog's confirm runs
                                // verification with againKa true, so sign-in is tried again after
                                // a successful check.
                                if (errorMsgBean.getError() == -2) {
                                    String riskStr = TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "亲爱的小队长，本次打卡需进行人脸识别，请点击确认跳转进行认证。" : errorMsgBean.getError_msg();
                                    BaseRiskWarningDialogFragment.getInstance(activity, "打卡认证", riskStr, true, 0, () -> riskCertifyInit(true))
                                            .showDialog("BaseRiskWarningDialogFragment");
                                } else if (errorMsgBean.getError() == -5) {
                                    // Error -5 opens the ID-card page, but only when the
                                    // user-center service can be found.
                                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                                        ARouterUtil.navigationCommonUserCenterService().startUserIDCardFilledActivity();
                                    }
                                } else if (errorMsgBean.getError() == -6) {
                                    EventBus.getDefault().post(new EvenTagBean(6631));
                                    if (null != listener && null != taskDataBean) {
                                        listener.clickTaskStatus(taskDataBean.getButton(), taskDataBean.getNum(), taskDataBean);
                                    }
                                    String riskStr = TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "亲爱的小队长，本次打卡需进行人脸识别，请点击确认跳转进行认证。" : errorMsgBean.getError_msg();
                                    BaseRiskWarningDialogFragment.getInstance(activity, "打卡认证", riskStr, true, 0, () -> riskCertifyInit(false))
                                            .showDialog("BaseRiskWarningDialogFragment");
                                } else {
                                    // Any other error code shows the server message, or the fixed
                                    // failure text when that message is empty.
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "打卡失败" : errorMsgBean.getError_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("打卡失败");
                    }
                });
    }

    /**
     * Resets the verification fields, then starts face verification. A successful result calls
     * doTeacherSign again only when againKa is true; a failed result does nothing.
     */
    private void riskCertifyInit(boolean againKa) {
        waitForResult = false;
        mCertifyId = "";
        mAgainKa = againKa;
        TaskVerifyHelper.initVerify(activity, 0, new TaskVerifyBack() {
            @Override
            public void onResponse(TaskVerifyBean data) {
                if (data.isSuccess()) {
                    if (againKa) {
                        doTeacherSign();
                    }
                }
            }
        });
    }

    /**
     * Single-method shape that clickTaskDecPop matches, so it can be passed to the row delegates
     * as a method reference.
     */
    public interface TaskDesPopInter {
        void clickTaskDecPop(View v, String title);
    }

    /**
     * 展示任务说明气泡
     */
    public void clickTaskDecPop(View v, String title) {
        // The popup is anchored below the tapped view and centred horizontally, then shifted 10dp
        // left and 2dp down.
        BaseTaskIntroducePop baseTaskIntroducePop = new BaseTaskIntroducePop(dialogFragment, title);
        baseTaskIntroducePop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
//        通过offsetY来改变popupWindow的位置
        baseTaskIntroducePop.setOffsetX(-DimensionUtil.dp2px(10));
        baseTaskIntroducePop.setOffsetY(DimensionUtil.dp2px(2));
        baseTaskIntroducePop.showPopupWindow(v);
    }

    /**
     * Single-method shape that clickCaptainSong matches, so it can be passed to a row delegate as
     * a method reference.
     */
    public interface CaptainSongInter {
        void clickCaptainSong(String data);
    }

    /**
     * 队长荣耀点击
     */
    private void clickCaptainSong(String title) {
        // Asks for confirmation first, and sends the request only when the user confirms. The
        // loading dialog shown on confirm is cancelled in both onNext and onError.
        BaseSureTextPop baseSignPop = new BaseSureTextPop(this, activity, new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                CommonDialog.show(getFragmentContext(), "", false, null);
                CommonServiceFactory
                        .getInstance()
                        .createCommonService(ChatRoomService.class)
                        .captainSong(mCid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<CaptainSongBean>() {

                            @Override
                            public void onNext(CaptainSongBean captainSongBean) {
                                super.onNext(captainSongBean);
                                CommonDialog.cancelDialog();

                                // On success the list is reloaded and the audio manager is set up
                                // with this room's ids, the voice timing limits, and the
                                // captain-song duration and id.
                                if (captainSongBean.getError() == 0) {
                                    getTaskListData();
                                    CaptainSongBean.CaptainSongData captainSongData = captainSongBean.getData();

                                    AudioPcmFileManager.getInstance().initData(true, mCid, mPcid, captainSongData.getOpen_voice_sec(), captainSongData.getSection_max_sec());
                                    AudioPcmFileManager.getInstance().setExtendData(3, captainSongData.getDuration(), captainSongData.getId());//3:队长荣耀广播类型
                                }
                                // The server message is shown as a toast for success and for
                                // failure alike.
                                BaseToastUtils.getInstance().showToast(captainSongBean.getError_msg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("网络异常");
                            }
                        });
            }

            @Override
            public void clickNo() {

            }
        });
        baseSignPop.updataUi(title, "取消", "确定");
        baseSignPop.showPopupWindow();

    }

    /**
     * Single-method shape that clickNewPersonReward matches: it takes the reward id string.
     */
    public interface NewPersonInter {
        void newPersonReward(String welcomeTypeid);
    }

    /**
     * 签到任务
     */
    public void clickTask(CaptainBean.DataBean.ItemData itemData) {
        // Passes the item's own Dblock and first-sign flag. A non-zero Dblock means showSignDialog
        // does nothing.
        showSignDialog(itemData.getDblock(), itemData.isIs_first_sign());
    }

    /**
     * Only Dblock 0 leads to sign-in. A first sign-in asks for confirmation through a child
     * dialog; later sign-ins call doTeacherSign directly.
     */
    private void showSignDialog(int Dblock, boolean is_first_sign) {
        if (Dblock == 0) {//签到状态
            if (is_first_sign) { //第一次签到
                ClockIntDoubleDialogFragment mClockInDoubleDialog = new ClockIntDoubleDialogFragment(new ClockIntDoubleDialogFragment.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        doTeacherSign();
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                // The dialog is added with commitAllowingStateLoss so the commit does not fail
                // after the state has been saved. If adding it throws, no dialog is shown and no
                // sign-in happens.
                try {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(mClockInDoubleDialog, "FragmentTransaction");
                    transaction.commitAllowingStateLoss();
                } catch (Exception ex) {
                }
            } else {
                doTeacherSign();
            }
        }
    }


    /**
     * Single-method shape that clickTask matches, used to pass sign-in row clicks back to this
     * fragment.
     */
    public interface TaskItemInter {
        void clickTask(CaptainBean.DataBean.ItemData itemData);
    }
}
