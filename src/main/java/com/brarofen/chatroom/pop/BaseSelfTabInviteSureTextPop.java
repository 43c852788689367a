package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type92Data;

import razerdp.basepopup.BasePopupWindow;

/**
 * Invitation to a game table (room message typeid 33 type 92): the invitation's title and text, "no" and "yes".
 * Both answers close the popup and hand back the inviting table's fid and the game id.
 */
public class BaseSelfTabInviteSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private final TypeId33Type92Data mData;
    private final BaseSureBack mBack;

    public BaseSelfTabInviteSureTextPop(Context context, TypeId33Type92Data data, BaseSureBack back) {
        super(context);
        mData = data;
        mBack = back;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        TextView tvHint = findViewById(R.id.tv_hint);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvNo = findViewById(R.id.tv_quxiao);
        TextView tvYes = findViewById(R.id.tv_queding);
        if (data != null && !TextUtils.isEmpty(data.getTitle())) {
            tvHint.setText(data.getTitle());
        }
        tvContent.setText(data == null || data.getDesc() == null ? "" : data.getDesc());
        tvNo.setText("拒绝");
        tvYes.setText("加入");
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_text);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (mBack == null) {
            return;
        }
        int fromId = mData == null ? 0 : mData.getFid();
        int gameId = mData == null ? 0 : mData.getGameid();
        if (view.getId() == R.id.tv_queding) {
            mBack.clickSure(fromId, gameId);
        } else {
            mBack.clickNo(fromId, gameId);
        }
    }

    public interface BaseSureBack {
        void clickSure(int fromId, int gameId);

        void clickNo(int fromId, int gameId);
    }
}
