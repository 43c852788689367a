/*
 * Long-press popup for a BGM play-list row. A tap on one of its option views becomes a callback
 * carrying the option number and the row index the popup was built for. The third option is shown
 * only when BGMNetPlayManager allows network BGM. The popup does not dismiss itself; it passes
 * itself to the listener so the caller can.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;

import razerdp.basepopup.BasePopupWindow;

/**
 * BGM播放列表长按弹窗
 */
public class PlayListItemFloatPop extends BasePopupWindow implements View.OnClickListener {

    public interface OnPopClickListener {
        void onItemClick(BasePopupWindow pop, int pos, int index);
    }

    private OnPopClickListener mOnPopClickListener;
    /**
     * Row index fixed at construction and echoed back in every onItemClick.
     */
    private int mIndex;

    public PlayListItemFloatPop(Context context, OnPopClickListener listener, int index) {
        super(context);
        mOnPopClickListener = listener;
        setBackground(R.color.room_transparent);
        mIndex = index;

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bgm_list_1) {
            // Options map to pos 0, 1 and 2 in layout order. The listener is called without a null
            // check.
            mOnPopClickListener.onItemClick(this, 0, mIndex);
        } else if (view.getId() == R.id.bgm_list_2) {
            mOnPopClickListener.onItemClick(this, 1, mIndex);
        } else if (view.getId() == R.id.bgm_list_3) {
            mOnPopClickListener.onItemClick(this, 2, mIndex);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_bgm_play_list);
        view.findViewById(R.id.bgm_list_1).setOnClickListener(this);
        view.findViewById(R.id.bgm_list_2).setOnClickListener(this);
        View bgmrListView = view.findViewById(R.id.bgm_list_3);
        bgmrListView.setOnClickListener(this);
        if (BGMNetPlayManager.getInstance().getBgmAllowNet()) {
            bgmrListView.setVisibility(View.VISIBLE);
        } else {
            bgmrListView.setVisibility(View.GONE);
        }
        return view;
    }
}
