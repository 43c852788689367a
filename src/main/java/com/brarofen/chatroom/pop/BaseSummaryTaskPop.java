/*
 * Shows a centered summary popup. As soon as it is built, it requests a task summary from
 * ChatRoomService on an IO thread. When the response's error code is 0, it fills its text views on
 * the main thread. Tapping the bottom status view dismisses the popup and passes the day number
 * given at construction to the SummaryTaskPopClick callback. Taps outside the popup also dismiss
 * it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SummaryTaskBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;

public class BaseSummaryTaskPop extends BasePopupWindow implements View.OnClickListener {
    private final Context mContext;
    /**
     * Day number supplied by the caller. It is not sent with the request and is only handed back
     * through clickSummaryTaskTask.
     */
    private int taskPopupIndex;
    private TextView tv_task_bottom_status;

    private TextView tv_name_one;
    private TextView tv_name_two;
    private TextView tv_hint1;
    private TextView tv_recive_gift_num;
    private TextView tv_im_gift_num;
    private TextView tv_team_gift_num;
    private TextView tv_weakey_income;
    private SummaryTaskPopClick summaryTaskPopClick;

    public BaseSummaryTaskPop(Context context, SummaryTaskPopClick summaryTaskPopClick, int dayNum) {
        super(context);
        mContext = context;
        this.summaryTaskPopClick = summaryTaskPopClick;
        taskPopupIndex = dayNum;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        // The order matters. Views must be looked up before listeners are attached and before the
        // request starts, because the response callback writes into these fields.
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_summary_task);
    }

    private void initView() {
        tv_task_bottom_status = findViewById(R.id.tv_task_bottom_status);

        tv_name_one = findViewById(R.id.tv_name_one);
        tv_name_two = findViewById(R.id.tv_name_two);
        tv_hint1 = findViewById(R.id.tv_hint1);
        tv_recive_gift_num = findViewById(R.id.tv_recive_gift_num);
        tv_im_gift_num = findViewById(R.id.tv_im_gift_num);
        tv_team_gift_num = findViewById(R.id.tv_team_gift_num);
        tv_weakey_income = findViewById(R.id.tv_weakey_income);
    }

    private void initListener() {
        tv_task_bottom_status.setOnClickListener(this);

    }

    private void initData() {
        getData();
    }

    private void getData() {
        // subscribeOn runs the network call on the IO scheduler and observeOn moves onNext to the
        // main thread. Android requires views to be touched only from the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).summaryTask("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SummaryTaskBean>() {
                    @Override
                    public void onNext(SummaryTaskBean summaryTaskBean) {
                        super.onNext(summaryTaskBean);
                        if (summaryTaskBean != null) {
                            // Any non-zero error code leaves every view with its layout default,
                            // and nothing is shown to the user.
                            if (summaryTaskBean.getError() == 0) {
                                // The total gift diamond figure is written here and again into
                                // tv_recive_gift_num below, so both views show the same number
                                // followed by a unit suffix.
                                tv_name_one.setText(summaryTaskBean.getData().getGiftAllDiamond() + "钻");
                                tv_name_two.setText("开车" + summaryTaskBean.getData().getFleetNum() + "次");
                                // An empty or null message hides the hint with GONE, so it takes
                                // no layout space. Otherwise the message is shown and made
                                // visible.
                                if (TextUtils.isEmpty(summaryTaskBean.getData().getMsg())) {
                                    tv_hint1.setVisibility(View.GONE);
                                } else {
                                    tv_hint1.setText(summaryTaskBean.getData().getMsg());
                                    tv_hint1.setVisibility(View.VISIBLE);
                                }
                                tv_recive_gift_num.setText(summaryTaskBean.getData().getGiftAllDiamond() + "钻");
                                tv_im_gift_num.setText(summaryTaskBean.getData().getGiftImDiamond() + "钻");
                                tv_team_gift_num.setText(summaryTaskBean.getData().getGiftFleetDiamond() + "钻");
                                tv_weakey_income.setText(summaryTaskBean.getData().getWkmoney() + "点点币");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_task_bottom_status) {
            receiveTask();
        }
    }

    /**
     * 领取任务
     */
    private void receiveTask() {
        // The popup is dismissed first. The callback then receives taskPopupIndex, which is the
        // dayNum passed to the constructor.
        dismiss();
        summaryTaskPopClick.clickSummaryTaskTask(taskPopupIndex);
    }

    /**
     * Implemented by the caller to react to the bottom action. The index is always the
     * constructor's dayNum.
     */
    public interface SummaryTaskPopClick {
        void clickSummaryTaskTask(int index);
    }


}
