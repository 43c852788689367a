/*
 * Full-screen PopupWindow that confirms a booked training session. It names the teacher from the
 * supplied MapListBean.Data and shows the start time read from MMKV under success_training_time.
 * The constructor inflates the layout and then wires views, listeners, window settings and text in
 * that order, so the popup is ready to show once constructed. The chat button dismisses the window
 * and then hands control to the caller's chatWithTeacher callback.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;

public class YuYueTrainingSuccesPop extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final YuYueTrainingSucessBack yuYueTrainingSucessBack;
    private final View view;
    private final MapListBean.Data dataItem;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_chat_teacher;
    private TextView tv_close_pop;
    private String timeStr;
    public interface YuYueTrainingSucessBack{
        void chatWithTeacher();
    }
    /**
     * dataItem must not be null, because initData reads its nickname during construction.
     */
    public YuYueTrainingSuccesPop(Context context,YuYueTrainingSucessBack back, MapListBean.Data dataItem) {
        this.mContext=context;
        this.yuYueTrainingSucessBack=back;
        this.dataItem=dataItem;
        view = LayoutInflater.from(context).inflate(R.layout.pop_success_yuyue_training, null);
        initView();
        initListener();
        initPop();
        initData();
    }
    private void initView(){
        tv_one=view.findViewById(R.id.tv_one);
        tv_two=view.findViewById(R.id.tv_two);
        tv_chat_teacher=view.findViewById(R.id.tv_chat_teacher);
        tv_close_pop=view.findViewById(R.id.tv_close_pop);
    }
    private void initListener(){
        tv_chat_teacher.setOnClickListener(this);
        tv_close_pop.setOnClickListener(this);
    }
    private void initPop(){
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Dialog_Bottom_Animator);
        setFocusable(true);
        // 透明背景
        ColorDrawable dw = new ColorDrawable();
        // A background drawable is set so that, with outside touch and focus enabled, taps outside
        // the content can dismiss the window. An empty ColorDrawable keeps that background
        // transparent.
        setBackgroundDrawable(dw);
    }
    private void initData(){
        // The time string is written elsewhere and shown unformatted, followed by the start-class
        // suffix.
        timeStr=MmkvDataUtils.getInstance().readString("success_training_time");
        tv_one.setText("已经成功预约"+dataItem.getNickname());
        tv_two.setText(timeStr+"  开始上课");
    }
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_close_pop){
            dismiss();
        }else if(view.getId()==R.id.tv_chat_teacher){
            // The window is dismissed before the callback runs, so whatever the callback opens
            // does not appear underneath the popup.
            dismiss();
            yuYueTrainingSucessBack.chatWithTeacher();
        }
    }
}
