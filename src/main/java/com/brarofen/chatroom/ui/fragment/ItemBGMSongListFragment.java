/*
 * Shows a single test label whose text and colour depend on the page index passed in: initViews
 * finds the label in the inflated root, then initData writes the index into it and picks one of
 * two colours by the index's parity.
 */
package com.brarofen.chatroom.ui.fragment;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;

public class ItemBGMSongListFragment extends BaseAppFragment {
    private TextView tv_test;

    private FragmentManager fragmentManager;
    private int postion;

    /**
     * Used when the framework recreates the fragment: fragmentManager is then null and postion 0.
     */
    public ItemBGMSongListFragment() {
    }

    /**
     * Both arguments are stored in fields; initData later reads postion to build the label.
     */
    public ItemBGMSongListFragment(FragmentManager fragmentManager, int postion) {
        this.fragmentManager = fragmentManager;
        this.postion = postion;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_item_bgm_songlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_test = rootView.findViewById(R.id.tv_test);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // tv_test must already be set by initViews, or this throws a NullPointerException; for
        // postion 2 the text is "第" + 2 + "页".
        tv_test.setText("第" + postion + "页");
        // Even indices take room_ff5588 and odd ones room_4ed3fd: 0 gives room_ff5588 and 3 gives
        // room_4ed3fd; a negative odd index gives -1 for % 2, which is not 0, so it also takes
        // room_4ed3fd.
        tv_test.setTextColor(ResUtil.getColor(postion % 2 == 0 ? R.color.room_ff5588 : R.color.room_4ed3fd));
    }
}
