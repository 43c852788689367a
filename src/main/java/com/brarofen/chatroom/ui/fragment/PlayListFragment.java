/*
 * Shows the songs of one playlist in a vertical RecyclerView and marks the song now playing.
 * initData asks LocalMusicManager for the playlist's songs with the fragment as callback.
 * onResponse passes them to the adapter and shows an empty-state view when there are none.
 * Song-change events reach onSongChange through an EventBus subscriber, registered in onResume and
 * unregistered in onPause.
 */
package com.brarofen.chatroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.InListItemAdapter;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListFragment extends BaseAppFragment implements LocalMusicManager.ResponseMusicList {

    private InListItemAdapter mAdapter;
    /**
     * Playlist whose songs are listed; stays null until setPlayList is called.
     */
    private PlayList mPlayList;
    private FragmentManager fragmentManager;
    private RecyclerView mListView;
    private View mEmptyView;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_play_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter takes mPlayList as it stands now; a playlist set later is not handed to the
        // adapter, only used for a new song request.
        mAdapter = new InListItemAdapter(getActivity(), mPlayList);
        mListView = rootView.findViewById(R.id.play_list_music_list);
        mEmptyView = rootView.findViewById(R.id.play_list_empty);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built before initData so that a response, even an immediate one, finds the
        // adapter and empty view in place.
        rootView = inflater.inflate(getContentViewId(), container, false);
        initExtra();
        initViews();
        initListener();
        initData();
        return rootView;
    }

    public void setPlayList(PlayList playList) {
        mPlayList = playList;
        // A non-null adapter means the views exist; before that only the field is stored, and
        // initData makes the first request.
        if (mAdapter != null) {
            LocalMusicManager.getInstance().requestMusicListByPlayList(mPlayList, this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        LocalMusicManager.getInstance().requestMusicListByPlayList(mPlayList, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalMusicManager.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalMusicManager.register(this);
    }

    /**
     * Sticky delivery on the main thread, so the last posted song-change event also arrives on
     * registration. If the event's playlist id matches this one (both 3, say), event.item is
     * highlighted; a different id (5) clears the highlight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSongChange(LocalMusicManager.ChangeSongBusEvent event) {
        if (mPlayList == null || event.index == null) {
            return;
        }
        if (event.index.getId() == mPlayList.getId()) {
            mAdapter.setCurrentItem(event.item);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setCurrentItem(null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(List<MusicItem> musicItems) {
        if (mAdapter != null) {
            mAdapter.setData(musicItems);
        }
        if (mEmptyView == null)
            return;
        // A null list and an empty list both show the empty-state view.
        if (musicItems == null || musicItems.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
