/*
 * Shows the current background-music playlist in a centered popup and starts playback of whichever
 * row is tapped. The list and the current song are read from the BGMNetPlayManager singleton when
 * the popup is built. Each row shows a marker for local files and a playing icon on the current
 * song. A tap takes one of three paths: the ysd player, direct mixing of a local file, or an
 * asynchronous lookup of a network song's URL before mixing. The popup registers with EventBus in
 * its constructor and unregisters in onDismiss. In between, a mixing-started status event re-reads
 * the current song and redraws the rows.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.BGMStatusBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseNetBgmPlayListPop extends BasePopupWindow implements View.OnClickListener {
    private CommonAdapter mAdapter;
    private Context mContext;
    private LinearLayout llPlayListBg;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    private TextView tvSongCount;
    private ViewGroup flContent;
    /**
     * Same list object the adapter is built on; convert and the click handler both index into it
     * by adapter position.
     */
    private List<BgmNetSongsResp> currentPlayList;
    /**
     * Snapshot of the manager's current song, taken at construction and re-read only on a state-1
     * status event; null leaves every row unhighlighted.
     */
    private BgmNetSongsResp currentSong;
    /**
     * Picks the theme: background drawable, right margin, title colour and row text colours all
     * switch on it.
     */
    private Boolean isBlue = false;


    public BaseNetBgmPlayListPop(Context mContext , Boolean isBlue) {
        super(mContext);
        this.mContext = mContext;
        this.isBlue = isBlue;
        // Paired with the unregister in onDismiss, so this instance receives BGMStatusBean events
        // only between construction and its first dismiss.
        EventBus.getDefault().register(this);
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_transparent);
        // initViews must run before initData, because initData writes to tvSongCount and sets the
        // adapter on recyclerView.
        initViews();
        initListener();
        initData();
    }



    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_net_bgm_play_list);
    }

    private void initViews() {
        llPlayListBg = (LinearLayout) findViewById(R.id.llPlayListBg);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSongCount = (TextView) findViewById(R.id.tvSongCount);
        flContent = (ViewGroup) findViewById(R.id.flContent);
        // The cast requires llPlayListBg's parent in pop_net_bgm_play_list to be a FrameLayout;
        // only the right margin differs, 29dp for blue and 68dp otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llPlayListBg.getLayoutParams();
        if (isBlue){
            llPlayListBg.setBackground(ResUtil.getDrawable(R.drawable.chat_bg_user_select_blue));
            layoutParams.rightMargin = DimensionUtil.dp2px(29f);
            tvTitle.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        }else {
            llPlayListBg.setBackground(ResUtil.getDrawable(R.drawable.chat_bg_user_select));
            layoutParams.rightMargin = DimensionUtil.dp2px(68f);
            tvTitle.setTextColor(ResUtil.getColor(R.color.room_333333));
        }
        // Reassigning the params is what applies the changed margin to the view.
        llPlayListBg.setLayoutParams(layoutParams);
    }

    private void initListener() {
        // A tap on the outer content area, outside the list's own clickable views, closes the
        // popup.
        flContent.setOnClickListener(view -> dismiss());
    }

    private void initData() {
        currentPlayList = BGMNetPlayManager.getInstance().getCurrentPlayList();
        // For a playlist of 5 songs the label reads "(5首歌)"; the count is fixed here and is not
        // updated later.
        tvSongCount.setText("("+currentPlayList.size()+"首歌)");
        currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
        (mAdapter = new CommonAdapter<BgmNetSongsResp>(mContext, R.layout.item_pop_net_bgm_play_list, currentPlayList) {
            @Override
            protected void convert(ViewHolder viewHolder, BgmNetSongsResp item, int position) {
                viewHolder.setText(R.id.tvSongName, ""+currentPlayList.get(position).getName());

                // Every local file carries the same shared LOCAL_SONG_CODE, so the marker dot
                // shows on every local row, whichever file it is.
                if (currentPlayList.get(position).getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())){
                    viewHolder.setVisible(R.id.localMusicPoint,true);
                }else {
                    viewHolder.setVisible(R.id.localMusicPoint,false);
                }

                // Local songs cannot be told apart by code, so a local current song is matched by
                // localPlayPath, and a network one by song code. Example: the current song is
                // local with path A; a local row with path B is not highlighted, but a row with
                // path A is. In the blue theme, playing and idle rows use the same text colour, so
                // only ivSongPlaying marks the current song.
                if (currentSong != null){
                    if (currentSong.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())){
                        if (currentSong.getLocalPlayPath().equals(currentPlayList.get(position).getLocalPlayPath())){
                            viewHolder.setVisible(R.id.ivSongPlaying, true);
                            viewHolder.setTextColor(R.id.tvSongName, ResUtil.getColor(isBlue ? R.color.room_80ffffff : R.color.room_color_7d4bf5));
                        }else {
                            viewHolder.setTextColor(R.id.tvSongName, ResUtil.getColor(isBlue ? R.color.room_80ffffff : R.color.room_666666));
                            viewHolder.setVisible(R.id.ivSongPlaying, false);
                        }
                    }else if (currentSong.getSong_code().equals(currentPlayList.get(position).getSong_code())){
                        viewHolder.setTextColor(R.id.tvSongName, ResUtil.getColor(isBlue ? R.color.room_80ffffff : R.color.room_color_7d4bf5));
                        viewHolder.setVisible(R.id.ivSongPlaying, true);
                    }else {
                        viewHolder.setVisible(R.id.ivSongPlaying, false);
                        viewHolder.setTextColor(R.id.tvSongName, ResUtil.getColor(isBlue ? R.color.room_80ffffff : R.color.room_666666));
                    }
                }else {
                    viewHolder.setVisible(R.id.ivSongPlaying, false);
                    viewHolder.setTextColor(R.id.tvSongName, ResUtil.getColor(isBlue ? R.color.room_80ffffff : R.color.room_666666));
                }
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BgmNetSongsResp bgmNetSongsResp = currentPlayList.get(position);
                // Rows with no song code are ignored, since every playback path below compares or
                // uses that code.
                if (bgmNetSongsResp == null || TextUtils.isEmpty(bgmNetSongsResp.getSong_code())) {
                    return;
                }
                getBGMSongInfo(bgmNetSongsResp);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * 点击某一个音乐
     * @param bgmNetSongsResp
     */
    public void getBGMSongInfo(BgmNetSongsResp bgmNetSongsResp) {
        // Channel name stored in MMKV; passed to both mixing calls below.
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        boolean bgm_useYsd = BGMNetPlayManager.getInstance().getBgmUseYsd();
        // The ysd player flag takes priority: in that mode local and network songs both go to
        // playNetYsdMusicSong, and the local-file check is skipped.
        if (bgm_useYsd) {
            //use ysd player
            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
            BGMNetPlayManager.getInstance().playNetYsdMusicSong(mContext, bgmNetSongsResp);
        } else {
            //本地歌曲直接播放本地文件
            if (bgmNetSongsResp.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
                // The current song is saved before mixing starts, so the state-1 event that
                // follows finds this song in getCurrentSong.
                BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                AudioHelper.getInstance().startAudioMixing(mChannel
                        , bgmNetSongsResp.getLocalPlayPath(), false, false
                        , 1
                        , 997);
            } else {
                // Asynchronous. The current song stays unchanged until a non-empty path comes
                // back, so a failed lookup only shows a toast and leaves the old highlight in
                // place.
                BGMNetPlayManager.getInstance().getNetMusicSongInfo(bgmNetSongsResp,new BGMNetPlayManager.BGMSongInfoBack() {
                    @Override
                    public void onSongInfo(String songPath, String song_code) {
                        if (!TextUtils.isEmpty(songPath)){
                            // The raw path returned by the lookup is kept on the bean. Only the
                            // value returned by getPlayUrl is handed to the mixer.
                            bgmNetSongsResp.setPlayUrlSave(songPath);
                            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                            songPath = BGMNetPlayManager.getInstance().getPlayUrl(songPath);
                            AudioHelper.getInstance().startAudioMixingForBGM(mChannel
                                    , songPath, false, true
                                    , 1
                                    , 997
                                    , 0);
                        }else {
                            BaseToastUtils.getInstance().showToast("播放失败");
                        }
                    }

                    @Override
                    public void onSongInfoError(String song_code) {
                        BaseToastUtils.getInstance().showToast("播放失败");
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BGMStatusBean bgmStatusBean) {
        // 1: 混音开始播放
        if (bgmStatusBean.getState() == 1) {
            currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
            // A full rebind re-runs convert for every visible row, so the old playing row clears
            // and the new one lights up.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }
}
