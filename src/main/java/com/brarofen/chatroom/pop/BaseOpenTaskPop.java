/*
 * Shows a centered popup reporting how many days in a row tasks were completed this month, and
 * lets the user tap a bottom button to open a chest over the network. The constructor stores the
 * day count and callback, then builds views, wires the click and fills the hint text, in that
 * order because initData writes into tv_hint found by initView. A tap shows a loading dialog and
 * calls openTask on the chat room service on an io thread, handling the reply on the main thread.
 * On error code 0 the popup dismisses and hands the response data to OpenTaskPopClick; otherwise a
 * toast is shown.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.OpenTaskBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;

public class BaseOpenTaskPop extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private int mDay;
    /**
     * Must be non-null: receiveTask calls it without a check after a successful response.
     */
    private OpenTaskPopClick openTaskPopClick;

    private TextView tv_hint;
    private TextView tv_task_bottom_status;

    public BaseOpenTaskPop(int day, Context context, OpenTaskPopClick openTaskPopClick) {
        super(context);
        mDay = day;
        this.mContext = context;
        this.openTaskPopClick = openTaskPopClick ;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_open_task);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_task_bottom_status = findViewById(R.id.tv_task_bottom_status);
    }

    private void initListener() {
        tv_task_bottom_status.setOnClickListener(this);

    }

    private void initData() {

        // The platform string only picks the highlight colour of the day count; for mDay = 5 the
        // text says tasks were completed 5 days in a row this month, with "5天" coloured.
        if ("124".equals(PlatformUtil.getPlatform())) {
            tv_hint.setText(Html.fromHtml("本月已连续<font color='#E49C39'>"+mDay+"天</font>完成任务"));
        }else {
            tv_hint.setText(Html.fromHtml("本月已连续<font color='#FF6691'>"+mDay+"天</font>完成任务"));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_task_bottom_status) {
           receiveTask() ;

        }
    }

    private void receiveTask() {
        //打开宝箱网络请求
        CommonDialog.show(mContext,"",false,null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openTask("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OpenTaskBean>() {
                    @Override
                    public void onNext(OpenTaskBean openTaskBean) {
                        super.onNext(openTaskBean);
                        CommonDialog.cancelDialog();
                        // A null body and a non-zero error both leave the popup open: the first
                        // shows the generic chest-open-failed toast, the second shows the server's
                        // error_msg.
                        if (openTaskBean!=null){
                            if (openTaskBean.getError()==0){
                                // The popup is dismissed before the callback receives getData(),
                                // so the callback runs with this popup already closing.
                                dismiss();
                                openTaskPopClick.clickOpenTask(openTaskBean.getData());
                            }else {
                                BaseToastUtils.getInstance().showToast(openTaskBean.getError_msg());
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast("宝箱打开失败");
                        }
                        
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("宝箱打开失败");
                    }
                }) ;
    }
    
    /**
     * Implemented by the creator to act on the data of a successfully opened chest.
     */
    public interface OpenTaskPopClick {
        void clickOpenTask(OpenTaskBean.DataBean data);
    }
}
