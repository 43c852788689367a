/*
 * A bottom popup that adds one music item to a playlist the user picks, or opens the screen for
 * creating a new playlist. onCreateContentView adds one row per available playlist from
 * LocalMusicManager, tags each row with its PlayList and hides the row for the playlist set
 * through hideViewByPlayList. onClick handles the close entry, the new-playlist entry (limited to
 * 5 playlists) and tagged rows, which add the item through LocalMusicManager and show a toast with
 * the result.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.ui.activity.NewBGMSongListActivity;

import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ChoosePlayListPop extends BasePopupWindow implements View.OnClickListener {

    private List<PlayList> mPlayList;
    /**
     * A playlist whose row is hidden, which is read only when the rows are built in
     * onCreateContentView.
     */
    private PlayList mHidePlaylist;

    /**
     * The song being added; its id is also passed on when a new playlist is created.
     */
    private MusicItem mMusicItem = null;

    public ChoosePlayListPop(Context context, MusicItem item) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        mMusicItem = item;
    }

    /**
     * Show and dismiss both slide vertically from or to the bottom over 200 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
    }
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
                .toDismiss();
    }

    /**
     * Takes effect only if set before onCreateContentView builds the rows.
     */
    public void hideViewByPlayList(PlayList playlist) {

        this.mHidePlaylist = playlist;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismiss();
        } else if (v.getId() == R.id.new_play_list) {
            Context context = getContext();
            if (context!= null && context instanceof Activity) {
                Activity activity = (Activity)context;
                // A new playlist is refused once LocalMusicManager reports 5 or more.
                if (LocalMusicManager.getInstance().getCurrentListCount() >= 5) {
                    BaseToastUtils.getInstance().showToast("最多只能创建 5 个歌单哦");
                } else {
                    Intent intent = new Intent(activity, NewBGMSongListActivity.class);

                    if (mMusicItem != null) {
                        intent.putExtra("music_id", mMusicItem.getId());
                    }

                    // Request code 1 delivers the result to the hosting activity's
                    // onActivityResult, not to this popup.
                    activity.startActivityForResult(intent, 1);
                }
            }
            // The popup closes even when the context is not an Activity and nothing is started.
            dismiss();
        }

        // This is a separate check, not an else branch: only playlist rows carry a PlayList tag,
        // so the close and new-list views never reach it.
        if (v.getTag() instanceof PlayList) {
            PlayList playList = (PlayList)v.getTag();
            // 添加到播放列表
            LocalMusicManager.getInstance().addMusicToPlayList(mMusicItem, playList, (result) -> {
                if (result != null) {
                    BaseToastUtils.getInstance().showToast("添加成功");
                } else {
                    BaseToastUtils.getInstance().showToast("歌曲已在此歌单中，不可重复添加哦");
                }
            });

            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_choose_playlist);
        // 获取歌单列表
        LinearLayout choosePlayListContainer = view.findViewById(R.id.choose_play_list_container);
        int i = 0;

        // Rows are found by index because inflate with a root attaches the row and returns the
        // container; the container must hold no other children before the loop. Hidden rows are
        // still counted by i since they stay attached.
        mPlayList = LocalMusicManager.getInstance().getAvailablePlayLists();
        Iterator<PlayList> it = mPlayList.iterator();
        while(it.hasNext()) {
            PlayList playList = it.next();
            LayoutInflater.from(this.getContext()).inflate(R.layout.text_view_bottom, choosePlayListContainer);

            TextView textView = (TextView) choosePlayListContainer.getChildAt(i);
            textView.setText(playList.getName());
            textView.setTag(playList);
            textView.setOnClickListener(this);
            textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.room_selector_white_lightgrey));

            if (mHidePlaylist != null && mHidePlaylist.getId() == playList.getId()) {
                textView.setVisibility(View.GONE);
            }

            i++;
        }

        // 绑定到新歌单
        View newListText = view.findViewById(R.id.new_play_list);
        newListText.setOnClickListener(this);

        // 点击关闭
        View closeText = view.findViewById(R.id.tv_close);
        closeText.setOnClickListener(this);

        return view;
    }
}
