/*
 * Lists local music tracks in a vertical RecyclerView and shows how many there are. While resumed,
 * the fragment is registered with LocalMusicManager and MusicPresenter, whose events arrive on the
 * main thread and replace the adapter data. Pausing unregisters both, calls MusicScanner.intercept
 * and hides the progress bar. startLoading shows the progress bar and schedules
 * MusicPresenter.initView, and the RefreshEvent handler hides the bar again.
 */
package com.brarofen.chatroom.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.MusicItemAdapter;
import com.brarofen.chatroom.musicpusher.MusicPresenter;
import com.brarofen.chatroom.musicpusher.MusicScanner;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BGMLocationListFragment extends BaseAppFragment {

    private View mProgressBarView;
    private MusicItemAdapter mAdapter;
    private RecyclerView mListView;
    private RecyclerView.LayoutManager mLayoutManager;
    private FragmentManager fragmentManager;

    public BGMLocationListFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The no-argument constructor leaves fragmentManager null.
     */
    public BGMLocationListFragment() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_music_root;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Relies on rootView already holding the inflated layout from getContentViewId.
        mListView = (RecyclerView) rootView.findViewById(R.id.music_list_view);
        mProgressBarView = rootView.findViewById(R.id.pb_first_reflush);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(mLayoutManager);
        mAdapter = new MusicItemAdapter(getActivity());
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means list updates reach the fragment only
        // while it is resumed.
        LocalMusicManager.register(this);
        MusicPresenter.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalMusicManager.unregister(this);
        MusicPresenter.unregister(this);

        // The progress bar is hidden here because, once unregistered, the RefreshEvent that would
        // normally hide it is no longer received.
        MusicScanner.intercept();
        if (mProgressBarView != null) {
            mProgressBarView.setVisibility(View.GONE);
        }
    }


    /*本地音乐列表更新*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicItemUpdated(LocalMusicManager.MusicUpdateBusEvent event) {
        // Replaces the adapter data with the scanned list; unlike the RefreshEvent handler, it
        // leaves the count text and list visibility unchanged.
        mAdapter.setData(event.data);
        if (event != null && event.data != null && event.data.size() == 0) {
        }
    }
    public void showLoading() {
        if(mProgressBarView != null) {
            mProgressBarView.setVisibility(View.VISIBLE);
        }
    }
    public void startLoading() {
        showLoading();
        if (rootView != null) {
            // Posting through the count view defers MusicPresenter.initView to a later pass of the
            // main-thread queue, after the progress bar has been made visible.
            View view = rootView.findViewById(R.id.local_music_count_tv);
            view.post(new Runnable() {
                @Override
                public void run() {
                    MusicPresenter.initView();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicItemUpdated(MusicPresenter.RefreshEvent event) {
        // For example, 12 items set the count text to show 12 and keep the list visible, while 0
        // items hide the RecyclerView.
        List list = event.data;
        mAdapter.setData(list);
        if (rootView != null) {
            ((TextView) rootView.findViewById(R.id.local_music_count_tv)).setText("共"+list.size()+"首");
        }
        if (mProgressBarView != null) {
            mProgressBarView.setVisibility(View.GONE);
        }
        // An empty result hides the RecyclerView; a non-empty one shows it again, so a list hidden
        // by an earlier empty refresh reappears.
        if (mListView != null && list != null && list.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

}
