/*
 * Lists the usable playlists from LocalMusicManager and offers a rename or delete pop for each
 * playlist whose type is not 1. mAvailableList is the adapter's list and is filled in place, in
 * onStart and whenever a PlayListUpdateBusEvent arrives. Rename opens ReNameBGMSongListActivity,
 * and delete asks for confirmation before removing the list through LocalMusicManager. The
 * LocalMusicManager registration lasts from onCreate to onDestroy.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.pop.BaseEditItemSongPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditBGMSongListActivity extends BaseAppActivity implements BaseEditItemSongPop.BackEditItem {

    private ImageView iv_titlebar_back;

    /**
     * The adapter holds this list object, so it is cleared and refilled, never reassigned, or the
     * adapter would keep showing the old one.
     */
    private List<PlayList> mAvailableList = new ArrayList<>();

    private CommonAdapter commonAdapter;
    private RecyclerView rv_song_list;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_bgm_edit_song;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        rv_song_list = findViewById(R.id.rv_song_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        commonAdapter = new CommonAdapter(this, R.layout.item_edit_bgm_song, mAvailableList) {
            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {
                // The pop keeps the row position and later passes it to reName or deleteSong,
                // which index mAvailableList with it.
                holder.setOnClickListener(R.id.rl_edit, v -> {
                    //编辑
                    new BaseEditItemSongPop(EditBGMSongListActivity.this, EditBGMSongListActivity.this,position).showPopupWindow();
                });
                holder.setText(R.id.tv_song_name, mAvailableList.get(position).getName());
                holder.setText(R.id.tv_song_num, mAvailableList.get(position).getMusicCount() + "首歌曲");
                // Type 1 playlists have their edit control hidden and not clickable, so they can't
                // be renamed or deleted from this screen.
                if (mAvailableList.get(position).getType() != 1) {
                    holder.getView(R.id.rl_edit).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_edit).setClickable(true);
                } else {
                    holder.getView(R.id.rl_edit).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.rl_edit).setClickable(false);
                }
            }
        };
        rv_song_list.setLayoutManager(new LinearLayoutManager(this));
        rv_song_list.setItemAnimator(new DefaultItemAnimator());
        rv_song_list.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_titlebar_back) {
            finish();
        }
    }

    @Override
    public void reName(int position) {
        //重命名
        Intent intent = new Intent(this, ReNameBGMSongListActivity.class);
        // The current name and the playlist id both come from the row position given by the pop.
        intent.putExtra("CurrentName", mAvailableList.get(position).getName());
        intent.putExtra("play_list_id", mAvailableList.get(position).getId());
        startActivityForResult(intent, 1);

    }

    @Override
    public void deleteSong(final int position) {
        //删除歌单
        //确定取消的pop
        BaseSureTextPop baseSureTextPop = new BaseSureTextPop(this, new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // position is the one given when the pop was made; the success toast shows right
                // after this call, whatever it does.
                LocalMusicManager.getInstance().removePlayList(mAvailableList.get(position));
                BaseToastUtils.getInstance().showToast("删除成功");
            }
            @Override
            public void clickNo() {

            }
        });
        // The arguments are the question, then the cancel label, then the confirm label.
        baseSureTextPop.updataUi("您确定要删除此歌单吗？", "取消", "确定");
        baseSureTextPop.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalMusicManager.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when coming back from the rename screen, so the list is reread then;
        // it needs commonAdapter already made in initData.
        mAvailableList.clear();
        List<PlayList> list = LocalMusicManager.getInstance().getAvailablePlayLists();
        for (int i = 0; i < list.size(); i++) {
            mAvailableList.add(list.get(i));
        }
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalMusicManager.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetData(LocalMusicManager.PlayListUpdateBusEvent evt) {
        // The event's data replaces the whole list in place on the main thread, e.g. after a
        // delete the removed playlist disappears.
        mAvailableList.clear();
        for (int i = 0; i < evt.data.size(); i++) {
            mAvailableList.add(evt.data.get(i));
        }
        commonAdapter.notifyDataSetChanged();
    }
}
