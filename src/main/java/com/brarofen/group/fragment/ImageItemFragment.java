/*
 * Shows one image in a zoomable PhotoView, loading a thumbnail first and then the original from
 * the bean passed to the constructor. A tap on the photo closes the hosting activity.
 */
package com.brarofen.group.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.commonlist.entity.ImageViewPagerBean;
/**
 * 查看图片
 */
@SuppressLint("ValidFragment")
public class ImageItemFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;

    private ImageViewPagerBean imageViewPagerBean;//图片数据

    //控件
    private PhotoView pv_image;

    /**
     * The system uses this constructor when recreating the fragment. After recreation mContext and
     * the bean are null, so initData loads empty URLs with the fragment's own context.
     */
    public ImageItemFragment() {
    }

    @SuppressLint("ValidFragment")
    public ImageItemFragment(Context context, ImageViewPagerBean imageViewPagerBean) {
        this.mContext = context;
        this.imageViewPagerBean = imageViewPagerBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no layout params from the container are
        // applied to its root.
        view = inflater.inflate(R.layout.fragment_image_details, null);
        initView();
        initListener();
        initData();
        return view;
    }

    //初始化view
    private void initView() {
        pv_image = view.findViewById(R.id.pv_image);
    }

    //设置监听
    private void initListener() {
        pv_image.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Tapping anywhere on the image finishes the whole activity, not just this page.
                getActivity().finish();
            }
        });
    }

    //初始化数据
    private void initData() {
        // When the bean is null, both URLs are empty strings; the load runs with a zero
        // placeholder and the base black color.
        GlideTools.loadImageCenterFitCenterWithThumb(mContext != null ? mContext : getContext(), imageViewPagerBean != null ? imageViewPagerBean.getThumbnailImageUrl() : "",
                imageViewPagerBean != null ? imageViewPagerBean.getOriginalImageUrl() : "", pv_image, 0, com.brarofen.android.R.color.base_black);
    }

    @Override
    public void onClick(View view) {
    }
}
