/*
 * Full-screen pager over the FilesPlayBean list from the intent, with one fragment per item: type
 * 2 gets a video fragment, type 3 a voice fragment, and any other type an image fragment. initData
 * builds it only for a non-empty list, otherwise it toasts and finishes. The first page and every
 * later page change go through initPageByPosition, which updates the counter, stops any playing
 * media and starts the selected fragment when it is video or voice. Media also stops on pause and
 * destroy.
 */
package com.brarofen.group.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.group.R;
import com.brarofen.group.adapter.PublicViewPagerAdapter;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.fragment.FilesImageFragment;
import com.brarofen.group.fragment.FilesVideoFragment;
import com.brarofen.group.fragment.FilesVoiceFragment;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.android.uitl.preview.FilesDetailsVoicePlayerUtils;
import com.brarofen.group.view.PhoneViewViewPager;
import com.brarofen.mediaplayer.player.VideoViewManager;

import java.util.ArrayList;
import java.util.List;

public class FilesPlayActivity extends BaseAppActivity {

    private TextView tv_num_pager;
    private ImageView iv_icon_white;
    private PhoneViewViewPager vp_viewpager;
    /**
     * list and mFragments are index-aligned: fragment i is built from list item i, and
     * startInitPager's casts rely on this.
     */
    private List<FilesPlayBean> list = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Start index requested by the intent; defaultPosition holds it after range checking.
     */
    private int currentposition;
    private int defaultPosition;

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_files_play;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Null when the extra is missing, which initData treats like an empty list.
        list = (List<FilesPlayBean>) getIntent().getSerializableExtra("list");
        currentposition = getIntent().getIntExtra("currentposition", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_icon_white = (ImageView) findViewById(R.id.iv_icon_white);
        tv_num_pager = (TextView) findViewById(R.id.tv_num_pager);
        vp_viewpager = (PhoneViewViewPager) findViewById(R.id.vp_viewpager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_icon_white.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initPageByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio and video whenever the activity leaves the foreground.
        finishPagerMedia();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {
        super.initData();
        if(list!=null&&list.size()>0){
            initViewPagerData();
            initViewPager();
        }else{
            BaseToastUtils.getInstance().showToast("资源不能为空");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.iv_icon_white) {
            finish();

        }
    }

    /**
     * 构建viewpager数据源
     */
    private void initViewPagerData() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 2) {
                // Each fragment gets its own index and the isLocation flag; video fragments also
                // get width and height through their arguments bundle.
                FilesVideoFragment splushfragment = new FilesVideoFragment(this, list.get(i).getPicImag(), list.get(i).getMediaPath(), i,list.get(i).isLocation());
                Bundle bundle = new Bundle();
                bundle.putInt("videoWidth", list.get(i).getWidth());
                bundle.putInt("videoHeight", list.get(i).getHeight());
                splushfragment.setArguments(bundle);
                mFragments.add(splushfragment);
            }else if(list.get(i).getType()==3){
                FilesVoiceFragment splushfragment = new FilesVoiceFragment(this, list.get(i).getPicImag(), list.get(i).getVoicePath(), i,list.get(i).isLocation());
                mFragments.add(splushfragment);
            } else {
                FilesImageFragment imgplushfragment = new FilesImageFragment(this, list.get(i).getThumbnailImgUrl(), list.get(i).getPicImag(), i,list.get(i).isLocation());
                mFragments.add(imgplushfragment);
            }
        }
    }



    /**
     * 轮播适配
     */
    private void initViewPager() {
        // Out-of-range starts fall back to the first page; for example 5 with 3 items opens page
        // 0.
        if (currentposition >= 0 && currentposition < list.size()) {
            defaultPosition = currentposition;
        } else {
            defaultPosition = 0;
        }
        // Stores an AutoPlay flag and the start position in MMKV before the adapter is attached.
        MmkvGroupUtils.getInstance().writeBoolean("AutoPlay", true);
        MmkvGroupUtils.getInstance().writeInt("AutoPlay_DefaultPosition", defaultPosition);
        vp_viewpager.setOffscreenPageLimit(1);
        PublicViewPagerAdapter viewPagerAdapter = new PublicViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_viewpager.setAdapter(viewPagerAdapter);
        // For position 0 the pager reports no page change, so the initial page is set up directly
        // on the next line.
        vp_viewpager.setCurrentItem(defaultPosition);
        initPageByPosition(defaultPosition);
    }

    /**
     * 更新UI
     *
     * @param position
     */
    private void initPageByPosition(int position) {
        if (position >= 0 && position < mFragments.size()) {
            // For example position 0 of 3 items shows "1/3".
            tv_num_pager.setText((position + 1) + "/" + mFragments.size());
            // Stopping before starting keeps a single media item playing at a time.
            finishPagerMedia();
            startInitPager(position);
        }
    }


    /**
     * 音视频初始化
     *
     * @param selectPosition
     */
    public void startInitPager(int selectPosition) {
        // Uses the same type tests as initViewPagerData, so each cast matches the fragment built
        // for that index.
        if(list.get(selectPosition).getType() == 2){
            FilesVideoFragment videoFragment = (FilesVideoFragment) mFragments.get(selectPosition);
            videoFragment.startVideo();
        }else if(list.get(selectPosition).getType()==3){
            FilesVoiceFragment filesVoiceFragment= (FilesVoiceFragment) mFragments.get(selectPosition);
            filesVoiceFragment.startVoice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishPagerMedia();
    }


    /**
     * 页面切换结束音视频
     */
    public void finishPagerMedia() {
        // Stops both the voice player and the video player, whatever the current page's type.
        FilesDetailsVoicePlayerUtils.getInstance().stopMedia();
        VideoViewManager.instance().stopPlayback();
    }
}
