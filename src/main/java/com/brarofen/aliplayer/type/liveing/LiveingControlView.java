package com.brarofen.aliplayer.type.liveing;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.aliplayer.demo.interfaces.ViewAction;

/**
 * The controls laid over the live picture of AliyunVideoPlayerView: a top bar (back, room title
 * and number, the two teams of a match, follow) and a bottom bar (refresh, danmaku switch, chat,
 * gift and private messages with their unread counts, definition, full screen). The player wires
 * the buttons; this view only shows the state it is given.
 */
public class LiveingControlView extends FrameLayout implements ViewAction {

    final TextView back;
    final TextView title;
    final TextView cid;
    final TextView teams;
    final TextView attention;
    final TextView refresh;
    final TextView barrage;
    final TextView chat;
    final TextView gift;
    final TextView im;
    final TextView definition;
    final TextView fullScreen;

    private int mGiftUnRead;
    private int mPrivateUnRead;

    public LiveingControlView(Context context) {
        super(context);
        LinearLayout top = bar(Gravity.TOP);
        back = button(top, "返回");
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        top.addView(titles, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        title = text(titles, 14);
        cid = text(titles, 11);
        teams = text(titles, 12);
        teams.setVisibility(GONE);
        attention = button(top, "+关注");

        LinearLayout bottom = bar(Gravity.BOTTOM);
        refresh = button(bottom, "刷新");
        barrage = button(bottom, "弹幕开");
        chat = button(bottom, "聊天");
        View space = new View(context);
        bottom.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        gift = button(bottom, "礼物");
        im = button(bottom, "私信");
        definition = button(bottom, "超清");
        fullScreen = button(bottom, "全屏");
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        parent.addView(view);
        return view;
    }

    private TextView button(LinearLayout parent, String label) {
        TextView view = text(parent, 13);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        view.setPadding(pad, pad, pad, pad);
        view.setText(label);
        return view;
    }

    void setRoomTitleCid(String roomTitle, String roomCid) {
        title.setText(roomTitle);
        cid.setText(roomCid);
    }

    void setTeamName(String teamOne, String teamTwo) {
        teams.setText(teamOne + " VS " + teamTwo);
    }

    void setTeamContentShow(boolean show) {
        teams.setVisibility(show ? VISIBLE : GONE);
    }

    void setAttentionState(boolean isAttention) {
        attention.setText(isAttention ? "已关注" : "+关注");
    }

    void setBarrageOn(boolean on) {
        barrage.setText(on ? "弹幕开" : "弹幕关");
    }

    void setFullScreen(boolean full) {
        fullScreen.setText(full ? "退出全屏" : "全屏");
    }

    public void changeGiftUnReader(int unRead) {
        mGiftUnRead = unRead;
        gift.setText(mGiftUnRead > 0 ? "礼物(" + mGiftUnRead + ")" : "礼物");
    }

    public void changePrivateUnReader(int unRead) {
        mPrivateUnRead = unRead;
        im.setText(mPrivateUnRead > 0 ? "私信(" + mPrivateUnRead + ")" : "私信");
    }

    @Override
    public void hide(HideType hideType) {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
}
