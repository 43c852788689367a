/*
 * Hosts the background-music screen with two pages: a song-list page at index 0 and a local-music
 * page at index 1, switched only by the two title tabs. The pages are built in loadData, and only
 * after both storage permissions are granted; a partial grant closes the screen after a short
 * delay. The settings pop reports back through the BGMSetBack callbacks to create or edit lists,
 * rescan local songs or open the rules page. The activity is on EventBus from initViews to
 * onDestroy, so any Type38Message closes it.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.permission.PermissionCodeUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.MusicPresenter;
import com.brarofen.chatroom.musicpusher.MusicScanner;
import com.brarofen.chatroom.pop.BaseBGMSetPop;
import com.brarofen.chatroom.ui.fragment.BGMLocationListFragment;
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.socket.chatroom.message.Type38Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BGMListActivity extends BaseAppActivity implements BaseBGMSetPop.BGMSetBack, ViewPager.OnPageChangeListener {
    /**
     * Stays null until loadData runs after permission is granted, which is why clickLoadLocation
     * checks it before use.
     */
    BGMLocationListFragment bgmLocationListFragment;
    private ImageView iv_titlebar_back;
    private NoScrollViewPager vp_viewpager;
    private TextView tv_tag_song_list;
    private TextView tv_tag_location_list;
    private RelativeLayout rl_top_right_icon;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private ClCommonFragmentsAdapter mAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_bgm_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // LocalMusicManager follows this activity's lifecycle from here on, so it gets the
        // lifecycle events without separate calls.
        getLifecycle().addObserver(LocalMusicManager.getInstance());
        //标题栏
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tv_tag_song_list = findViewById(R.id.tv_tag_song_list);
        tv_tag_location_list = findViewById(R.id.tv_tag_location_list);
        rl_top_right_icon = findViewById(R.id.rl_top_right_icon);
    }


    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
        tv_tag_song_list.setOnClickListener(this);
        tv_tag_location_list.setOnClickListener(this);
        rl_top_right_icon.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Permission.READ_EXTERNAL_STORAGE);
        // Both storage permissions are asked for together; the interceptor gets the
        // external-storage description to show with the request.
        XXPermissions.with(this).permission(permissionList).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted; with one of the
                // two granted the pages are never built.
                if (all) {
                    loadData();
                } else {
                    delayFinishPage();
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_tag_song_list) {
            // The tab style and the pager page are set together because the page-change callbacks
            // below do nothing to update the tabs.
            tabStatus(0);
            vp_viewpager.setCurrentItem(0);
        } else if (id == R.id.tv_tag_location_list) {
            tabStatus(1);
            vp_viewpager.setCurrentItem(1);
        } else if (id == R.id.rl_top_right_icon) {
            // This activity is both the context and the BGMSetBack that receives the pop's
            // choices.
            new BaseBGMSetPop(this, this).showPopupWindow(rl_top_right_icon);
        }
    }

    /**
     * The selected tab gets 17dp fake-bold text and the other 15dp normal text, e.g. position 1
     * makes the local tab 17dp bold and the song tab 15dp; a position other than 0 or 1 leaves
     * both unselected.
     */
    public void tabStatus(int position) {
        tv_tag_song_list.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 17 : 15);
        tv_tag_song_list.getPaint().setFakeBoldText(position == 0);
        tv_tag_location_list.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 1 ? 17 : 15);
        tv_tag_location_list.getPaint().setFakeBoldText(position == 1);
    }


    @Override
    public void clickNewList() {
        // The limit is checked before launching, so with 5 lists already present only the toast
        // shows and no screen opens.
        if (LocalMusicManager.getInstance().getCurrentListCount() >= 5) {
            BaseToastUtils.getInstance().showToast("最多只能创建 5 个歌单哦");
            return;
        }
        //创建新歌单
        startActivityForResult(new Intent(this, NewBGMSongListActivity.class), 1);
    }

    @Override
    public void clickEdit() {
        //编辑
        startActivityForResult(new Intent(this, EditBGMSongListActivity.class), 2);
    }

    @Override
    public void clickLoadLocation() {
        //扫描本地歌曲
        if (MusicScanner.isScanning()) return;
        //显示界面状态
        if (bgmLocationListFragment != null)
            bgmLocationListFragment.showLoading();
        // The loading state is shown first and the tab switched afterwards, so the local page
        // already shows loading when it becomes visible.
        MusicPresenter.refresh();
        vp_viewpager.setCurrentItem(1);
        tabStatus(1);
    }

    @Override
    public void clickNotify() {
        //跳转说明页面
        ARouterUtil.startWebActivity(this, DomainManager.fetchDomainUrl("BASE_URL_Y") + "ddmrule");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新建歌单后处理
        if (requestCode == 1 && resultCode == 1 && data != null) {
            data.getStringExtra("NewName");
            BaseToastUtils.getInstance().showToast("创建成功");
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED, so coming back from the permission settings
        // page this way closes the screen.
        if (requestCode == PermissionCodeUtils.GO_PERMISSION_SETTING_REQUEST_CODE && resultCode == 0) {
            delayFinishPage();
            return;
        }

    }


    private void delayFinishPage() {
        // The Handler is created on the calling thread's looper, here the main thread, so finish
        // runs there 150 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BGMListActivity.this.finish();
            }
        }, 150);
    }

    private void loadData() {
        tabStatus(0);
        vp_viewpager.setScanScroll(false);

        // Both fragments get the activity's fragment manager, the same one that backs the pager
        // adapter.
        BGMSongListFragment bgmSongListFragment = new BGMSongListFragment(getSupportFragmentManager());
        bgmLocationListFragment = new BGMLocationListFragment(getSupportFragmentManager());

        // The order of adding sets the page indices that the tabs and clickLoadLocation use: 0 for
        // song lists, 1 for local music.
        mFragmentList.add(bgmSongListFragment);
        mFragmentList.add(bgmLocationListFragment);

        mAdapter = new ClCommonFragmentsAdapter(getSupportFragmentManager(), mFragmentList);
        vp_viewpager.setAdapter(mAdapter);

        vp_viewpager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither fragment is torn down when the other page is
        // shown.
        vp_viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        //修改页面统计
        ReportEvenUtils.setPageNameAndReport("bgm_list");
        ReportEvenUtils.setPageName("music_play");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type38Message(Type38Message message) {
        // Every Type38Message closes this screen, whatever the message holds; ThreadMode.MAIN
        // delivers it on the main thread.
        BGMListActivity.this.finish();
    }
}
