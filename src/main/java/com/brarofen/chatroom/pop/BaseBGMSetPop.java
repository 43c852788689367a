/*
 * Presents a four-row background-music settings menu and hands each choice back to the BGMSetBack
 * given at construction. Every tap first calls MusicScanner.intercept(), then the matching
 * callback, then dismisses the popup.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.MusicScanner;

import razerdp.basepopup.BasePopupWindow;

public class BaseBGMSetPop extends BasePopupWindow implements View.OnClickListener {

    private RelativeLayout rl_newlist;
    private RelativeLayout rl_edit;
    private RelativeLayout rl_location;
    private RelativeLayout rl_notify;

    /**
     * Required: onClick calls it without a null check, so a null value fails on the first row tap.
     */
    private BGMSetBack bgmSetBack;

    public BaseBGMSetPop(Context context, BGMSetBack bgmSetBack) {
        super(context);
        this.bgmSetBack = bgmSetBack;
        setBackground(R.color.room_transparent);

        initView();
        initListener();
        initData();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bgm_set);
    }

    private void initView() {
        rl_newlist = findViewById(R.id.rl_newlist);
        rl_edit = findViewById(R.id.rl_edit);
        rl_location = findViewById(R.id.rl_location);
        rl_notify = findViewById(R.id.rl_notify);
    }

    private void initListener() {
        rl_newlist.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_notify.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Runs for any click before the row is identified, so it also happens for an id that
        // matches no row.
        MusicScanner.intercept();
        if (id == R.id.rl_newlist) {
            bgmSetBack.clickNewList();
            dismiss();
        } else if (id == R.id.rl_edit) {
            bgmSetBack.clickEdit();
            dismiss();
        } else if (id == R.id.rl_location) {
            bgmSetBack.clickLoadLocation();
            dismiss();
        } else if (id == R.id.rl_notify) {
            bgmSetBack.clickNotify();
            dismiss();
        }
    }

    /**
     * Implemented by the caller; each method matches one menu row and runs just before the popup
     * dismisses itself.
     */
    public interface BGMSetBack {
        void clickNewList();

        void clickEdit();

        void clickLoadLocation();

        void clickNotify();
    }
}
