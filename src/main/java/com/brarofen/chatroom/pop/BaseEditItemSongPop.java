/*
 * Bottom-anchored popup offering rename, delete and close actions for one song item whose position
 * is fixed at construction. Rename and delete each dismiss the popup and then pass that stored
 * position to the BackEditItem callback, while close only dismisses. It slides in from the bottom
 * and out to the bottom over 200 ms.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseEditItemSongPop extends BasePopupWindow implements View.OnClickListener{
    private Context mContext;
    private TextView tv_rename, tv_delete_song, tv_close;
    private BackEditItem backEditItem;
    /**
     * Item index handed back unchanged to the callback; the popup itself never checks or uses it.
     */
    private int position;

    public BaseEditItemSongPop(Context context, BackEditItem backEditItem, int position) {
        super(context);
        this.mContext = context;
        this.backEditItem = backEditItem;
        this.position = position;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        // Views are looked up before listeners are attached, since initListener dereferences them.
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(
                        TranslationConfig.FROM_BOTTOM
                                .duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(
                        TranslationConfig.TO_BOTTOM
                                .duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit_item_song);
    }

    private void initView() {
        tv_rename = findViewById(R.id.tv_rename);
        tv_delete_song = findViewById(R.id.tv_delete_song);
        tv_close = findViewById(R.id.tv_close);
    }


    private void initListener() {
        tv_rename.setOnClickListener(this);
        tv_delete_song.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rename) {
            // Dismiss runs before the callback in both action branches, so the callback sees the
            // popup already closing.
            dismiss();
            backEditItem.reName(position);
        } else if (id == R.id.tv_delete_song) {
            dismiss();
            backEditItem.deleteSong(position);
        } else if (id == R.id.tv_close) {
            dismiss();

        }
    }



    /**
     * Receivers get the position given to the constructor, not any view position inside this
     * popup.
     */
    public interface BackEditItem {
        void reName(int position);
        void deleteSong(int position);
    }
}
