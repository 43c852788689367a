/*
 * Shows a centered confirmation popup about joining a team room, worded according to the
 * is_captain flag of a HasGoTeamBean. Taps outside the popup and the back key are both ignored, so
 * it closes only through its buttons. Each button dismisses the popup first and then calls
 * BaseSureBack. Showing and dismissing both use a 360 ms scale animation around the center.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.HasGoTeamBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSureJoinTeamRoomPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_quxiao;

    private BaseSureBack mBaseSureBack;
    private Context mContext;

    private TextView tv_queding;
    private TextView tv_content;
    private int is_captain;
    private String title;
    private View view_center;

    public BaseSureJoinTeamRoomPop(Context context, HasGoTeamBean hasGoTeamBean, BaseSureBack baseSureBacks) {
        super(context);
        try {
            mContext = context;
            if (hasGoTeamBean == null) {
                dismiss();
            }
            // A null bean gives is_captain 0 and an empty title, so the non-captain wording and
            // both buttons are used.
            is_captain = hasGoTeamBean == null ? 0 : hasGoTeamBean.getIs_captain();
            title = hasGoTeamBean == null ? "" : hasGoTeamBean.getTitle();
            mBaseSureBack = baseSureBacks;

            setPopupGravity(Gravity.CENTER);
            setBackground(R.color.room_80000000);
            setOutSideDismiss(false);
            initView();
            initListener();
        } catch (Exception e) {

        }


    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_join_team_room);
    }

    private void initView() {
        tv_quxiao = findViewById(R.id.tv_quxiao);
        view_center = findViewById(R.id.view_center);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);

        if (tv_quxiao != null) {
            // When is_captain is 1, the cancel button and its divider are hidden, leaving only
            // confirm, and the content shows the title inside HTML. Any other value shows both
            // buttons and fixed text.
            if (is_captain == 1) {
                tv_quxiao.setVisibility(View.GONE);
                view_center.setVisibility(View.GONE);
                String hasStr = "您正在<font color='#FF6691'>\"" + title + "\"</font>的车队里，快去和她聊聊吧！";
                // Html.fromHtml turns the font tag into styled text, so the quoted title is drawn
                // in the given color.
                tv_content.setText(Html.fromHtml(hasStr));
            } else {
                tv_quxiao.setVisibility(View.VISIBLE);
                view_center.setVisibility(View.VISIBLE);
                tv_content.setText("有老板在您的车队上，快去和老板开车吧！");
            }
        }
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the back key so it cannot close the popup. All other keys go to
        // the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onDispatchKeyEvent(event);
    }

    /**
     * Callback for the two buttons. Each method is called only after dismiss().
     */
    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }
}
