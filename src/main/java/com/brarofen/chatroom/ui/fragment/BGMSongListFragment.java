/*
 * Runs a background-music control panel: a rotating header image, the current song's name and
 * artist, a play/pause button, a volume popup and a network playlist popup, above a horizontal tab
 * strip of play lists kept in step with a page view. In onStart the available play lists come from
 * LocalMusicManager and pass through resetData, which refills the tabs and builds one
 * PlayListFragment page per list for CommonPageAdapter. Playback state is read through
 * AudioHelper.getAudioStatus with the room channel read from MMKV, and BGMStatusBean events posted
 * on EventBus refresh the labels and icon. resetData uses commonAdapter and mVPAdapter, so
 * initViews and initData must have run before onStart.
 */
package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.chatroom.bean.BGMStatusBean;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.pop.BaseBGMVoicePop;
import com.brarofen.chatroom.pop.BaseNetBgmPlayListPop;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class BGMSongListFragment extends BaseAppFragment implements LocalMusicManager.ResponseMusicList {
    private ImageView iv_header_bgm;
    private TextView tv_name_song;
    private TextView tv_author_song;
    private ImageView iv_start_or_pause;
    private RelativeLayout rl_start_or_pause;
    private RelativeLayout rl_voice;
    private RelativeLayout rl_play_list;
    private NoScrollViewPager mViewPager;
    /**
     * Pager adapter for mViewPager; it keeps its own copy of mFragmentList, so its pages change
     * only through updatePage.
     */
    private CommonPageAdapter mVPAdapter;
    private View view_voice;
    /**
     * One PlayListFragment per entry of listStrtabs, rebuilt on every resetData and handed to
     * mVPAdapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private ClCommonFragmentsAdapter viewpagerAdapter;
    /**
     * Index of the selected tab; the tab click handler and the page listener both write it, and
     * the tab binder reads it to choose size and colour.
     */
    private int  currentPosition = 0;
    private RecyclerView rv_tab;
    private NoScrollViewPager vp_viewpager;
    /**
     * Play lists backing the tab strip; the tab at index i and page i describe the same list.
     */
    private List<PlayList> listStrtabs = new ArrayList<>();
    /**
     * Pages built by flushViewPager, one ItemBGMSongListFragment per tab index.
     */
    private List<Fragment> listFragments = new ArrayList<>();

    private FragmentManager fragmentManager;

    /**
     * Room channel read once in initViews and passed to every AudioHelper call.
     */
    private  String curentRoomChannel ="";

    public BGMSongListFragment() {

    }

    public BGMSongListFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bgm_song_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mViewPager =   rootView.findViewById(R.id.view_pager);
        mVPAdapter = new CommonPageAdapter(getChildFragmentManager(),mFragmentList);
        iv_header_bgm = rootView.findViewById(R.id.iv_header_bgm);
        tv_name_song = rootView.findViewById(R.id.tv_name_song);
        tv_author_song = rootView.findViewById(R.id.tv_author_song);
        iv_start_or_pause = rootView.findViewById(R.id.iv_start_or_pause);
        rl_start_or_pause = rootView.findViewById(R.id.rl_start_or_pause);
        rl_voice = rootView.findViewById(R.id.rl_voice);
        rl_play_list = rootView.findViewById(R.id.rl_play_list);
        view_voice = rootView.findViewById(R.id.view_voice);
        mViewPager.setAdapter(mVPAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(5);
        rv_tab = (RecyclerView) rootView.findViewById(R.id.rv_tab);
        vp_viewpager = rootView.findViewById(R.id.view_pager);
        // Every later status query, pause, resume and mixing start targets this channel.
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);

        // 判断网络音乐列表是否显示
        if(BGMNetPlayManager.getInstance().getBgmAllowNet()) {
            rl_play_list.setVisibility(View.VISIBLE);
        } else {
            rl_play_list.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_voice.setOnClickListener(this);
        rl_play_list.setOnClickListener(this);
        rl_start_or_pause.setOnClickListener(this);

        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page changes by swipe or by code.
                currentPosition = position;
                commonAdapter.notifyDataSetChanged();
                rv_tab.scrollToPosition(currentPosition);
                // For any page but the first, the strip moves 20 pixels further so the selected
                // tab is not pressed against the edge.
                if (position!=0){
                    rv_tab.scrollBy(20, 0);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private Animation animation;
    @Override
    protected void initData() {
        super.initData();
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // commonAdapter is created here, so this must precede any call that refreshes the tab
        // strip.
        initTabRecyclerView();
        commonAdapter.notifyDataSetChanged();
        // listStrtabs only gets entries in resetData, so this replaces the pager's adapter only if
        // lists are already present at this point.
        flushViewPager();

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        // A linear interpolator keeps the header animation at a constant rate with no easing.
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        iv_header_bgm.startAnimation(animation);


        // Fills the song labels from the network or local manager's current song, with placeholder
        // text when there is no song or the field is empty; the button image depends only on
        // whether the state equals 1.
        AudioHelper.getInstance().getAudioStatus(curentRoomChannel,997,state->{
            if (BGMNetPlayManager.getInstance().getBgmAllowNet()) { // 网络音乐控制
                BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
                tv_name_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getName())?currentSong.getName():"暂无播放");
                tv_author_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getSinger())? currentSong.getSinger():"暂无");
            } else { // 本地音乐控制
                MusicItem currentSong = LocalMusicManager.getInstance().getCurrentSong();
                tv_name_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getId3name())?currentSong.getId3name():"暂无播放");
                tv_author_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getId3artist())? currentSong.getId3artist():"暂无");
            }

            iv_start_or_pause.setImageResource(state == 1 ? R.drawable.icon_music_start2 : R.drawable.icon_music_pause2);
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.rl_start_or_pause) {

            // While KtvMusicPlayer.is_bgm is 0, the button ignores clicks.
            if (KtvMusicPlayer.is_bgm == 0) {
                return;
            }

            // State 1 pauses, 2 resumes and 3 starts a song. The net and cloud player settings decide
            // whether the cloud player or audio mixing gets the pause or resume. Any other state does nothing.
            AudioHelper.getInstance().getAudioStatus(curentRoomChannel,997,state->{
                if (state == 1) {
                    if (BGMNetPlayManager.getInstance().getBgmAllowNet() && BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                        AudioHelper.getInstance().pauseYsdMusicPlayer(curentRoomChannel);
                    } else {
                        AudioHelper.getInstance().pauseAudioMixing(curentRoomChannel, 997);
                    }
                } else if (state == 2) {
                        if (BGMNetPlayManager.getInstance().getBgmAllowNet() && BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                            AudioHelper.getInstance().resumeYsdMusicPlayer(curentRoomChannel);
                        } else {
                            AudioHelper.getInstance().resumeAudioMixing(curentRoomChannel,997);

                        }
                } else if (state==3) {
                    // 停止状态点暂停  也播放下一首
                    // 判断网络 音乐还是本地音乐
                    if(BGMNetPlayManager.getInstance().getBgmAllowNet()) {
                        // 网络音乐
                        BgmNetSongsResp song = BGMNetPlayManager.getInstance().getNext();
                        // With no next network song or an empty song code, the user is told there
                        // is nothing to play and nothing starts.
                        if (song==null||TextUtils.isEmpty(song.getSong_code())) {
                            BaseToastUtils.getInstance().showToast("暂无歌曲");
                            return;
                        }
                        // 判断是走原来推流还是云音播放器
                        if(BGMNetPlayManager.getInstance().getBgmUseYsd()){
                            BGMNetPlayManager.getInstance().saveCurrentSong(song);
                            BGMNetPlayManager.getInstance().playNetYsdMusicSong(getContext(),song);
                        } else {
                            // A song whose code equals the manager's local song code is mixed
                            // straight from its local path; any other code needs a play URL from
                            // getBGMSongInfo first.
                            if(song.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
                                BGMNetPlayManager.getInstance().saveCurrentSong(song);
                                AudioHelper.getInstance().startAudioMixing(curentRoomChannel, song.getLocalPlayPath(), false, false, 1,997);
                            } else {
                                getBGMSongInfo(song);
                            }
                        }
                    } else {
                        // 本地音乐
                        MusicItem currentSong = LocalMusicManager.getInstance().getCurrentSong();
                        // In local mode the current song is replayed if it has a path; otherwise
                        // the next song is saved as current and started.
                        if(currentSong!=null&&!TextUtils.isEmpty(currentSong.getPath())){
                            AudioHelper.getInstance().startAudioMixing(curentRoomChannel,currentSong.getPath(), false, false, 1,997);
                        }else {
                            MusicItem nextSong = LocalMusicManager.getInstance().getNext();
                            if (nextSong==null||TextUtils.isEmpty(nextSong.getPath())) {
                                BaseToastUtils.getInstance().showToast("暂无歌曲");
                                return;
                            }

                            LocalMusicManager.getInstance().saveCurrentSong(nextSong);
                            AudioHelper.getInstance().startAudioMixing(curentRoomChannel, nextSong.getPath(), false, false, 1,997);
                        }

                    }

                }

            });

        } else if (i == R.id.rl_voice) {
            if(getActivity()!=null){
                // The volume popup is anchored to rl_voice and only opens while the fragment is
                // attached to an activity.
                new BaseBGMVoicePop(getActivity()).showPopupWindow(rl_voice);
            }

        } else if (i == R.id.rl_play_list) {
            BaseNetBgmPlayListPop baseNetBgmPlayListPop = new BaseNetBgmPlayListPop(getFragmentActivity(), false);
            // The playlist popup is placed relative to its anchor with top gravity.
            baseNetBgmPlayListPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                    Gravity.TOP);
            baseNetBgmPlayListPop.showPopupWindow(rl_play_list);
        }
    }

    /**
     * Asks BGMNetPlayManager for the song's play URL and gets the answer through a callback. A
     * non-empty URL is stored on the song, the song is saved as current, and the URL passed
     * through getPlayUrl is started with startAudioMixingForBGM. An empty URL or an error moves on
     * to getNext and calls this method again with that song, so lookups continue down the list
     * until one gives a URL or getNext returns null or a song with an empty code, which shows a
     * broken-song toast.
     */
    public void getBGMSongInfo(BgmNetSongsResp bgmNetSongsResp) {
        BGMNetPlayManager.getInstance().getNetMusicSongInfo(bgmNetSongsResp, new BGMNetPlayManager.BGMSongInfoBack() {
            @Override
            public void onSongInfo(String playUrl, String song_code) {
                if (!TextUtils.isEmpty(playUrl)) {
                    bgmNetSongsResp.setPlayUrlSave(playUrl);
                    BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                    String beforeUrl = BGMNetPlayManager.getInstance().getPlayUrl(playUrl);
                    AudioHelper.getInstance().startAudioMixingForBGM(curentRoomChannel, beforeUrl, false,
                            true, 1,997,0);
                } else {
                    // 递归请求播放
                    BgmNetSongsResp next = BGMNetPlayManager.getInstance().getNext();
                    if (next != null && !TextUtils.isEmpty(next.getSong_code())) {
                        getBGMSongInfo(next);
                    } else {
                        BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                    }

                }
            }

            @Override
            public void onSongInfoError(String song_code) {
                // 递归请求播放
                BgmNetSongsResp next = BGMNetPlayManager.getInstance().getNext();
                if (next != null && !TextUtils.isEmpty(next.getSong_code())) {
                    getBGMSongInfo(next);
                } else {
                    BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                }
            }
        });
    }

    /**
     * 初始化tab音乐导航栏
     **/
    private void initTabRecyclerView() {

        // Binds one tab per play list. The first tab has no left margin and the last no right
        // margin; every other side gets 15dp. For three tabs, tab 0 gets (0, 15dp), tab 1 (15dp,
        // 15dp) and tab 2 (15dp, 0). The selected tab is drawn at 17dp in room_191a45, the others
        // at 15dp in room_8889a0.
        commonAdapter = new CommonAdapter(getActivity(), R.layout.item_songlist_tab, listStrtabs) {
            @Override
            protected void convert(ViewHolder holder, Object o,final int position) {

                TextView itemTabTxt = holder.getView(R.id.tv_item_tab);

                RelativeLayout.LayoutParams  lp =(RelativeLayout.LayoutParams) itemTabTxt.getLayoutParams();

                //设置边距
                lp.setMargins(position==0?0: DimensionUtil.dp2px(15),0, position==listStrtabs.size()-1?0: DimensionUtil.dp2px(15),0);
                //刷新布局
                itemTabTxt.setLayoutParams(lp);
                holder.setText(R.id.tv_item_tab, listStrtabs.get(position). getName());


                itemTabTxt.setTextSize(TypedValue. COMPLEX_UNIT_DIP,position==currentPosition?17f:15f);
                itemTabTxt.setTextColor(position==currentPosition? ResUtil.getColor(R.color.room_191a45): ResUtil.getColor( R.color.room_8889a0));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Besides redrawing the tabs, setCurrentItem moves the pager; if the page changes,
                // onPageSelected runs too and repeats the same tab update.
                currentPosition = position;
                commonAdapter.notifyDataSetChanged();
                rv_tab.scrollToPosition(currentPosition);
                // 切换viewpage
                vp_viewpager.setCurrentItem(currentPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为横向排列
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tab.setLayoutManager(layoutManager);
        rv_tab.setItemAnimator(new DefaultItemAnimator());
        rv_tab.setAdapter(commonAdapter);
    }

    /**刷新viewpager**/
    private void flushViewPager() {
        if (listStrtabs.size() > 0) {
            listFragments.clear();
            for (int i = 0; i < listStrtabs.size(); i++) {
                ItemBGMSongListFragment mFragment = new ItemBGMSongListFragment(getChildFragmentManager(),i);
                listFragments.add(mFragment);
            }

            viewpagerAdapter = new ClCommonFragmentsAdapter(getChildFragmentManager(), listFragments);
            vp_viewpager.setAdapter(viewpagerAdapter);
            vp_viewpager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for LocalMusicManager updates, then builds an update event from the lists
        // available now so the tabs and pages fill at once instead of waiting for the next
        // broadcast.
        LocalMusicManager.register(this);
        LocalMusicManager.PlayListUpdateBusEvent playListUpdateBusEvent = new LocalMusicManager.PlayListUpdateBusEvent();
        playListUpdateBusEvent.data = LocalMusicManager.getInstance().getAvailablePlayLists();
        resetData(playListUpdateBusEvent);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register in onStart, so updates only reach this fragment between onStart
        // and onStop.
        LocalMusicManager.unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void resetData(LocalMusicManager.PlayListUpdateBusEvent playListUpdateBusEvent) {
        listStrtabs.clear();
        listStrtabs.addAll(playListUpdateBusEvent.data);
        mFragmentList.clear();
        commonAdapter.notifyDataSetChanged();
        for (PlayList playList : listStrtabs) {
            PlayListFragment fragment = new PlayListFragment();
            fragment.setPlayList(playList);
            mFragmentList.add(fragment);
        }
        mVPAdapter.updatePage(mFragmentList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BGMStatusBean bgmStatusBean) {
        // State 1 and state 2 both refresh the labels and differ only in the button image; any
        // other state leaves the view unchanged.
        int state  = bgmStatusBean.getState();
        bgmStatusBean.getReason();
        // 获取当前播放的歌曲 更新UI

        if (state == 1) {

            if (BGMNetPlayManager.getInstance().getBgmAllowNet()) { // 网络音乐控制
                BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
                tv_name_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getName())?currentSong.getName():"暂无播放");
                tv_author_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getSinger())? currentSong.getSinger():"暂无");
            } else { // 本地音乐控制
                MusicItem currentSong = LocalMusicManager.getInstance().getCurrentSong();
                // For a local song the fallback texts here are "未知歌曲" and "未知", while initData
                // shows "暂无播放" and "暂无" in the same case.
                tv_name_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getId3name())?currentSong.getId3name():"未知歌曲");
                tv_author_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getId3artist())? currentSong.id3artist:"未知");
            }

            iv_start_or_pause.setImageResource(R.drawable.icon_music_start2);
        } else if (state == 2) {
            if (BGMNetPlayManager.getInstance().getBgmAllowNet()) { // 网络音乐控制
                BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
                tv_name_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getName())?currentSong.getName():"暂无播放");
                tv_author_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getSinger())? currentSong.getSinger():"暂无");
            } else { // 本地音乐控制
                MusicItem currentSong = LocalMusicManager.getInstance().getCurrentSong();
                tv_name_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getId3name())?currentSong.getId3name():"未知歌曲");
                tv_author_song.setText(currentSong!=null&&!TextUtils.isEmpty(currentSong.getId3artist())? currentSong.id3artist:"未知");
            }
            iv_start_or_pause.setImageResource(R.drawable.icon_music_pause2);
        }
    }

    @Override
    public void onResponse(List<MusicItem> result) {

    }

    /**
     * FragmentPagerAdapter whose pages can be replaced at run time. mFragmentList and mItemIdList
     * stay index-aligned, and the id counter only grows, so each added page gets an id never used
     * before. FragmentPagerAdapter finds cached fragments by getItemId, so after updatePage a new
     * page is never matched to an old fragment: two pages with ids 0 and 1, replaced by two new
     * pages, get ids 2 and 3.
     */
    public static class CommonPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<Integer> mItemIdList = new ArrayList<>();
        private FragmentManager mFm;
        /**
         * Next id to hand out; it is never reset, including by updatePage.
         */
        private int id = 0;

        public CommonPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Copies the given list element by element, so later changes to the caller's list do not
         * reach the adapter.
         */
        public CommonPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.mFm = fm;
            for (Fragment Fragment : fragmentList) {
                mFragmentList.add(Fragment);
                mItemIdList.add(id++);
            }
        }

        public List<Fragment> getFragmentList() {
            return mFragmentList;
        }

        public void addPage(int pos, Fragment fragment) {
            mFragmentList.add(pos, fragment);
            // The id goes in at the same index as the fragment, keeping both lists aligned after
            // an insert.
            mItemIdList.add(pos, id++);
            notifyDataSetChanged();
        }

        public void addPage(Fragment fragment) {
            mFragmentList.add(fragment);
            mItemIdList.add(id++);
            notifyDataSetChanged();
        }

        /**
         * Clears both lists and refills them from the given list with new ids, then notifies the
         * pager, which calls getItemPosition on each page it holds.
         */
        public void updatePage(List<Fragment> list) {
            mFragmentList.clear();
            mItemIdList.clear();
            for (int i = 0; i < list.size(); i++) {
                mFragmentList.add(list.get(i));
                mItemIdList.add(id++);
            }
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Fragment) {
                if (mFragmentList != null && mFragmentList.contains(object)) {
                    return mFragmentList.indexOf(object);
                } else {
                    return POSITION_NONE;
                }
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public long getItemId(int position) {
            return mItemIdList.get(position);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus register in initData.
        EventBus.getDefault().unregister(this);
    }

}
