/*
 * Avatar view that loads its picture asynchronously through the service held by VideoUIKit. The
 * account is stored as the view's tag so that a finished load is applied only if the view still
 * shows that account.
 */
package com.qiyukf.videomodule.view.headView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.qiyukf.basemodule.interfaces.VideoImageLoaderListener;
import com.qiyukf.videomodule.manage.VideoUIKit;

/**
 * 功能描述：头像
 */
public class HeadImageView extends ShapedImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 加载网络头像
     */
    public void loadBuddyAvatar(final String account, final int defaultBg) {
        setTag(account);
        loadUri(account, defaultBg, getTag());
    }


    private void loadUri(final String account, final int defaultBg, final Object tag) {
        VideoImageLoaderListener imageLoaderListener = new VideoImageLoaderListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                // Drops a result for an earlier account when the view was rebound before loading
                // finished, and drops any result when the tag is null.
                if (getTag() == null || !getTag().equals(tag)) {
                    return;
                }
                setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        };
        // defaultBg is passed for both of the first two resource arguments.
        VideoUIKit.getInstance().getUnicornService().loadImageHead(account, defaultBg, defaultBg, imageLoaderListener);
    }


}
