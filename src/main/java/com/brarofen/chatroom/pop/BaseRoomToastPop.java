/*
 * Shows a centered confirm dialog whose message and button labels are filled in by updataUi after
 * construction. Tapping either button dismisses it and reports to BaseSureBack with the tag given
 * at construction. Confirm also hands back dataBean, so the caller knows which item was confirmed.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

import razerdp.basepopup.BasePopupWindow;

public class BaseRoomToastPop extends BasePopupWindow implements View.OnClickListener {
    private BaseSureBack mBaseSureBack;

    private TextView tv_content,tv_quxiao, tv_queding;

    private PcTeamTypeid18Bean.DataBean dataBean ;

    /**
     * Returned unchanged in both callbacks, so one callback can serve several dialogs.
     */
    private int tag;

    private Context mContext;


    public BaseRoomToastPop(Context mContext,PcTeamTypeid18Bean.DataBean dataBean, BaseSureBack mBaseSureBack,int tag) {
        super(mContext);
        this.mContext = mContext;
        this.dataBean = dataBean;
        this.mBaseSureBack = mBaseSureBack;
        this.tag = tag;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initView();
        initListener();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_sure_text);
    }

    private void initView(){
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding= findViewById(R.id.tv_queding);
        tv_content= findViewById(R.id.tv_content);

    }

    /**
     * Null checks let the dialog work with a layout that lacks either button; a missing button
     * simply never reports.
     */
    private void initListener(){
        if(tv_quxiao != null){
            tv_quxiao.setOnClickListener(this);
        }

        if(tv_queding != null){
            tv_queding.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo(tag);
        }else if (view.getId() == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure(dataBean,tag);
        }
    }



    /**
     * Call after construction, since the layout has no text of its own for these views here; each
     * view is updated only if it was found.
     */
    public void updataUi(String content,String quxiao,String queding){
        if(tv_content != null){
            tv_content.setText(content);
        }

        if(tv_quxiao != null){
            tv_quxiao.setText(quxiao);
        }

        if(tv_queding != null){
            tv_queding.setText(queding);
        }

    }

    public interface BaseSureBack {
        void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int tag);

        void clickNo ( int tag);
    }
}
