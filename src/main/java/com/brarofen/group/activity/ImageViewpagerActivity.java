/*
 * Shows a full-screen, swipeable gallery of images passed in the launching Intent, with a
 * "current/total" counter and tap-to-close. initExtra fills imageData, either from a serialized
 * list or by parsing a JSON string. initData then builds one ImageItemFragment per entry and opens
 * the pager at the clicked index, so it needs initExtra and initViews to have run first. The
 * activity listens to its own pager, and onPageSelected keeps the counter in step with swipes.
 */
package com.brarofen.group.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.JsonUtil;
import com.brarofen.group.R;
import com.brarofen.group.adapter.PublicViewPagerAdapter;
import com.brarofen.commonlist.entity.ImageViewPagerBean;
import com.brarofen.group.fragment.ImageItemFragment;
import com.brarofen.android.widget.ViewPagerFixed;
import java.util.ArrayList;
import java.util.List;

public class ImageViewpagerActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {
    private ViewPagerFixed vpApplyImage;
    private int currentPosition;
    private TextView tv_current_num;
    private RelativeLayout rl_back;
    /**
     * Filled only in initExtra. The list's size is the total shown in the counter, and its indices
     * match the pager's page indices.
     */
    private List<ImageViewPagerBean> imageData = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_img;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The index is used as given, with 0 when the extra is absent. Both the counter and
        // setCurrentItem in initData read it.
        currentPosition = getIntent().getIntExtra("ClickPosition", 0);
        // The raw, unchecked cast means a serialized list of another element type would only fail
        // later, when elements are read.
        List myImageData = (List<ImageViewPagerBean>) getIntent().getSerializableExtra("ImageData");
        // This is the fallback when no serialized list was sent: a JSON array string under another
        // key is parsed into beans. A parse failure is printed and leaves the list null.
        if (myImageData == null)
            try {
                myImageData = JsonUtil.jsonArrayToJsonList(getIntent().getStringExtra("ImageDataExport"), ImageViewPagerBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // With neither extra usable, imageData stays empty and the pager gets no pages.
        if (myImageData != null)
            imageData.addAll(myImageData);
    }

    @Override
    protected void initViews() {
        super.initViews();
        vpApplyImage = (ViewPagerFixed) findViewById(R.id.vp_apply_image);
        tv_current_num = (TextView) findViewById(R.id.tv_current_num);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back.setOnClickListener(this);
        vpApplyImage.setOnClickListener(this);
        vpApplyImage.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The counter is 1-based: a clicked index of 2 with 5 images shows "3/5".
        tv_current_num.setText((currentPosition + 1) + "/" + imageData.size());
        for (int i = 0; i < imageData.size(); i++) {
            // One fragment is built per bean in list order, so page i shows imageData.get(i).
            ImageItemFragment imageItemFragment = new ImageItemFragment(this, imageData.get(i));
            listFragment.add(imageItemFragment);
        }
        vpApplyImage.setAdapter(new PublicViewPagerAdapter(getSupportFragmentManager(), listFragment));
        vpApplyImage.setCurrentItem(currentPosition);
        // Keeps up to two pages on each side of the current one alive while swiping.
        vpApplyImage.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A tap on the pager itself also closes the gallery, the same as the back area.
        if (id == R.id.vp_apply_image) {
            finish();
            return;
        }
        if (id == R.id.rl_back) {
            finish();
            return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Same 1-based format as initData, for example page 0 of 4 gives "1/4".
        tv_current_num.setText((position + 1) + "/" + imageData.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
