/*
 * Full-screen image pager reached through the "/yuewan/item_img_details" route. The image list
 * comes from the serializable "ImageData" extra, or else from the JSON string in
 * "ImageDataExport". Each image becomes one ImageItemFragment, and the pager opens at
 * "ClickPosition". A counter shows the 1-based page number over the total, and tapping the pager
 * or the back area closes the screen.
 */
package com.brarofen.yuewan.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.JsonUtil;
import com.brarofen.commonlist.entity.ImageViewPagerBean;
import com.brarofen.yuewan.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.yuewan.ui.fragment.ImageItemFragment;
import com.brarofen.android.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

//证件图片展示
@Route(path = "/yuewan/item_img_details")
public class ImageViewpagerActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener{

    private int currentPosition=0;
    private List<ImageViewPagerBean> imageData = new ArrayList<>();
    private ViewPagerFixed vpApplyImage;
    private List<Fragment> listFragment = new ArrayList<>();
    private TextView tv_current_num;
    private RelativeLayout rl_back;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_img;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // This is the 0-based index of the image to open on, 0 if absent.
        currentPosition = getIntent().getIntExtra("ClickPosition", 0);

        List list = (List<ImageViewPagerBean>) getIntent().getSerializableExtra("ImageData");
        if(list==null){
            try {
                // This fallback runs only when no serialized list was passed. A parse failure is
                // printed and leaves list null, so the screen opens with no pages.
                list = JsonUtil.jsonArrayToJsonList(getIntent().getStringExtra("ImageDataExport"), ImageViewPagerBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (list != null) {
            // The list is copied into imageData so later code never sees null; an empty imageData
            // gives zero fragments.
            imageData.addAll(list);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        vpApplyImage = (ViewPagerFixed) findViewById(R.id.vp_apply_image);
        tv_current_num = findViewById(R.id.tv_current_num);
        rl_back = findViewById(R.id.rl_back);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back.setOnClickListener(this);
        // A tap on the pager itself also closes the viewer, through the vp_apply_image case in
        // onClick.
        vpApplyImage.setOnClickListener(this);
        vpApplyImage.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The counter is 1-based, for example currentPosition 2 with 5 images shows "3/5". With no
        // images it reads "1/0".
        tv_current_num.setText((currentPosition+1)+"/"+ imageData.size());
        for(int i=0;i<imageData.size();i++){
            ImageItemFragment mImageItemFragment = new ImageItemFragment(ImageViewpagerActivity.this, imageData.get(i));
            listFragment.add(mImageItemFragment);
        }
        vpApplyImage.setAdapter(new ClCommonFragmentsAdapter(getSupportFragmentManager(), listFragment));
        vpApplyImage.setCurrentItem(currentPosition);
        vpApplyImage.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vp_apply_image) {
            finish();
        } else if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This keeps the counter in step with swipes, using the same position+1 over size format
        // as initData.
        tv_current_num.setText((position+1)+"/"+ imageData.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
