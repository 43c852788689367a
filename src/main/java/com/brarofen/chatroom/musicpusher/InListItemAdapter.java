/*
 * RecyclerView adapter that lists the music items of one playlist and starts background-music
 * playback from them. setData replaces the rows and refreshes the list; setCurrentItem records
 * which item shows the playing animation. Tapping a row asks LocalMusicManager to play it, then
 * either hands the local list to BGMNetPlayManager or mixes the file into the room channel through
 * AudioHelper. The dot opens a menu to add the song to another playlist, delete it, or append it
 * to the background-music queue.
 */
package com.brarofen.chatroom.musicpusher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.ChoosePlayListPop;
import com.brarofen.chatroom.pop.PlayListItemFloatPop;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class InListItemAdapter extends RecyclerView.Adapter<InListItemAdapter.MusicItemHolder> {
    private static final long MINUTE = 60 * 1000;
    private static final long SEC = 1000;
    /**
     * Held weakly; every pop-up is built from mContext.get(), which returns null once the context
     * has been collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Item whose row shows the playing GIF; null hides it on every row.
     */
    private MusicItem mMusicItem;
    /**
     * Channel passed to every startAudioMixing call; it is read once in the constructor, so a
     * later channel change is not seen here.
     */
    private String curentRoomChannel = "";
    /**
     * Carries the bound position into the click handler, which hands it to the menu pop-up through
     * getMIndex.
     */
    private abstract class IndexOnClickListener implements View.OnClickListener {
        private int index;
        public IndexOnClickListener(int index) {
            this.index = index;
        }

        public int getMIndex() {
            return index;
        }
    }
    /**
     * Owned by the adapter; setData copies into it instead of keeping the caller's list.
     */
    private List<MusicItem> mData = new ArrayList<MusicItem>();
    /**
     * Playlist the rows belong to; used when playing, when deleting, and when building the
     * add-to-playlist chooser.
     */
    private PlayList mPlist = null;

    public InListItemAdapter(Context context, PlayList plist) {
        mContext = new WeakReference<Context>(context);
        mPlist = plist;
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
    }

    static public class MusicItemHolder extends RecyclerView.ViewHolder {
        View mRootView;
        TextView mTitleTv;
        TextView mFileNameTv;
        TextView mPeriodTv;
        ImageView mDotView;
        View mGifView;

        public MusicItemHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            mTitleTv = itemView.findViewById(R.id.textview_title);
            mFileNameTv = itemView.findViewById(R.id.textview_filename);
            mPeriodTv = itemView.findViewById(R.id.textview_period);
            mDotView = itemView.findViewById(R.id.list_music_dot);
            mGifView = itemView.findViewById(R.id.iv_gif_music);
        }
    }

    @Override
    public MusicItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music_inlist, viewGroup, false);
        return new MusicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final MusicItemHolder musicItemHolder, final int position) {
        MusicItem musicItem = mData.get(position);
        // A new listener is created on each bind, so the captured position and musicItem match the
        // row now shown.
        musicItemHolder.mDotView.setOnClickListener(new IndexOnClickListener(position) {
            @Override
            public void onClick(View view) {
                PlayListItemFloatPop playListItemFloatPop = new PlayListItemFloatPop(mContext.get(), new PlayListItemFloatPop.OnPopClickListener() {
                    @Override
                    public void onItemClick(BasePopupWindow basePopupWindow, int type, int index) {
                        // index comes back from the pop-up, which was built with the bound
                        // position.
                        MusicItem selectedItem = mData.get(index);
                        // Type 0 opens the playlist chooser for this song and passes the current
                        // playlist to hideViewByPlayList.
                        if (type == 0) {
                            basePopupWindow.dismiss();
                            ChoosePlayListPop myPop = new ChoosePlayListPop(mContext.get(), mData.get(position));
                            myPop.hideViewByPlayList(mPlist);
                            myPop.showPopupWindow();

                        } else if (type == 1) {
                            // Type 1 asks for confirmation first; only clickSure removes the song
                            // from mPlist.
                            basePopupWindow.dismiss();
                            BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mContext.get(), new BaseSureTextPop.BaseSureBack() {
                                @Override
                                public void clickSure() {
                                    LocalMusicManager.getInstance().removeMusicToPlayList(selectedItem, mPlist);
                                    BaseToastUtils.getInstance().showToast("删除成功");
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                            // The prompt text shown depends on whether the playlist id is 1.
                            baseSureTextPop.updataUi(mPlist.getId() == 1 ? "删除此歌，其他歌单内这首歌也会被删除，您确定要删除吗？" : "您确定要删除此歌单吗？", "取消", "确定");
                            baseSureTextPop.showPopupWindow();


                        } else if (type == 2) {
                            // The current song is read before adding. If none was current, index 0
                            // is made current and started at once; otherwise the song is only
                            // appended.
                            BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
                            BGMNetPlayManager.getInstance().addBGMSongLocal(musicItem);

                            if (currentSong == null) {
                                BGMNetPlayManager.getInstance().setMCurrentMusic(0);
                                currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
                                // Either the manager's own player plays the song, or its local
                                // path is mixed into the room channel.
                                if(BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                                    BGMNetPlayManager.getInstance().playNetYsdMusicSong(mContext.get(), currentSong);
                                } else {
                                    AudioHelper.getInstance().startAudioMixing(curentRoomChannel, currentSong.getLocalPlayPath(),
                                            false, false, 1,
                                            997);
                                }
                            }
                            basePopupWindow.dismiss();
                        }
                    }
                }, getMIndex());
                playListItemFloatPop.showPopupWindow(view);
            }
        });
        musicItemHolder.mRootView.setOnClickListener(view -> {
            // When is_bgm is 0, playback is blocked and a toast is shown instead.
            if (KtvMusicPlayer.is_bgm == 0) {
                BaseToastUtils.getInstance().showToast("请先将曲库歌曲停止");
            } else {

                // setPlay decides whether anything plays; when it returns false, the tap does
                // nothing more.
                if (LocalMusicManager.getInstance().setPlay(mPlist, mData.get(position))) {
                    // When network mode is allowed, the manager receives the whole current local
                    // list keyed by the tapped path. With the YSD player it plays the manager's
                    // current song and returns early, skipping the report and mixing below.
                    if(BGMNetPlayManager.getInstance().getBgmAllowNet()) {

                        List<MusicItem> currentPlayLocalList = LocalMusicManager.getInstance().getCurrentPlayLocalList();
                        BGMNetPlayManager.getInstance().setCurrentPlayListLocal(mData.get(position).getPath(), currentPlayLocalList);

                        if(BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                            BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
                            if(currentSong != null) {
                                BGMNetPlayManager.getInstance().playNetYsdMusicSong(mContext.get(), currentSong);
                            }
                            return;
                        }
                    }
                    // On every other path a play report is sent and the file is mixed directly
                    // into the room channel.
                    BGMNetPlayManager.getInstance().addReport("play", mData.get(position).getId3name(), "0",
                            mData.get(position).getId3artist(),"no",
                            "local", BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE());
                    AudioHelper.getInstance().startAudioMixing(curentRoomChannel, mData.get(position).getPath(),
                            false, false, 1,
                            997);
                }
            }
        });
        // The row shows the ID3 name, the ID3 artist and the time string built by
        // MusicItemAdapter.
        musicItemHolder.mTitleTv.setText(mData.get(position).getId3name());
        musicItemHolder.mFileNameTv.setText(mData.get(position).getId3artist());
        musicItemHolder.mPeriodTv.setText(MusicItemAdapter.buildTimeString(mData.get(position)));

        // The early return leaves the row fully bound because both listeners and all text were set
        // above.
        if (mMusicItem == null) {
            musicItemHolder.mGifView.setVisibility(View.GONE);
            return;
        }
        // Rows are matched by id, not identity, so a different MusicItem object with the same id
        // still shows the GIF.
        if (mMusicItem.getId() == musicItem.getId()) {
            musicItemHolder.mGifView.setVisibility(View.VISIBLE);
        } else {
            musicItemHolder.mGifView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * synchronized guards only this method; notifyDataSetChanged must still run on the main
     * thread, as RecyclerView requires.
     */
    public synchronized void setData(List<MusicItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the GIF moves only when rows are next rebound, for example
     * by setData.
     */
    public void setCurrentItem(MusicItem musicItem) {
        mMusicItem = musicItem;
    }
}
