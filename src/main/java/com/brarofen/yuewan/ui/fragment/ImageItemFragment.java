/*
 * Shows one image of a pager full-screen in a zoomable PhotoView, loading the thumbnail and then
 * the original through GlideTools. A tap on the photo closes the hosting activity.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.entity.ImageViewPagerBean;
import com.brarofen.yuewan.R;

public class ImageItemFragment extends Fragment implements View.OnClickListener {

    private Context mContext;
    private ImageViewPagerBean imageViewPagerBean;
    private PhotoView pv_image;
    private View view;

    public ImageItemFragment() {
    }

    public ImageItemFragment(Context mContext, ImageViewPagerBean imageViewPagerBean) {
        this.mContext = mContext;
        this.imageViewPagerBean = imageViewPagerBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        view = inflater.inflate(R.layout.fragment_image_details, null);
        initView();
        initListener();
        initData();
        return view;
    }

    private void initView() {
        pv_image = view.findViewById(R.id.pv_image);
    }

    private void initListener() {
        pv_image.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                getActivity().finish();
            }
        });
    }

    private void initData() {
        // When no bean is held, as after the no-argument constructor, both URLs are passed as
        // empty strings. When mContext is null, the fragment's own context is used.
        GlideTools.loadImageCenterFitCenterWithThumb((mContext != null ? mContext : getContext()), (imageViewPagerBean != null ? imageViewPagerBean.getThumbnailImageUrl() : ""), (imageViewPagerBean != null ? imageViewPagerBean.getOriginalImageUrl() : ""), pv_image, 0, com.brarofen.android.R.color.base_black);
    }

    @Override
    public void onClick(View v) {

    }
}
