/*
 * A dialog fragment that shows one tappable image described by HomeTipsBean.DataBean. The dialog's
 * width is the screen width minus 100 dp, with a 0.3 dim. initData sizes the image from the bean's
 * width and height, then loads the pic URL through Glide. If the bean or its data is null,
 * initData dismisses the dialog instead. Tapping the image passes the bean to the callback and
 * closes the dialog, while the close icon only closes it.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.HomeTipsBean;

/**
 * 自定义PopUp
 */
public class BaseUniversalPicDialogFragment extends TWBaseDialogFragment implements View.OnClickListener {

    private ImageView iv_imageview;
    private ImageView iv_close_pop;
    private BaseUniversalPicSureBack baseUniversalPicSureBack;
    private HomeTipsBean.DataBean dataBean;

    public BaseUniversalPicDialogFragment(Context context, HomeTipsBean.DataBean data, BaseUniversalPicSureBack baseUniversalPicSureBack) {
        super(context);
        this.dataBean = data;
        this.baseUniversalPicSureBack = baseUniversalPicSureBack;
    }

    public interface BaseUniversalPicSureBack {
        void clickUniversalPicSure(HomeTipsBean.DataBean data);
    }

    @Override
    protected int getLayoutRes() {
        return com.brarofen.yuewan.R.layout.dialog_universal_pic;
    }

    /**
     * Returns the base class value unchanged.
     */
    @Override
    protected boolean isCancelableOutside() {
        return super.isCancelableOutside();
    }

    @Override
    protected int getDialogWidth() {
        // For example, a 1080 px wide screen at density 3 gives 1080 - 300 = 780 px.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(100);
    }

    @Override
    protected void initView(View view) {
        iv_imageview = (ImageView) view.findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        iv_close_pop = (ImageView) view.findViewById(com.brarofen.yuewan.R.id.iv_close_pop);
    }


    /**
     * Transparent colours cover loading, error and null URLs. The image is fit-centred, loaded at
     * top priority, and both source and transformed results are kept on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent)
            .error(R.color.base_transparent)
            .fallback(R.color.base_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    @Override
    protected void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    @Override
    public float getDimAmount() {
        return 0.3f;
    }

    @Override
    protected void initData() {
        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        if (dataBean != null && dataBean.getData() != null) {
            // This branch runs for portrait screens narrower than 3:4. For example, 1080x2340
            // gives 0.46. The image keeps its layout width, and its height is (screenWidth - 100
            // dp) scaled by the data's height/width. So 780 px with 400x600 data gives 1170 px.
            if (screenWidth < screenHeight && ((float) screenWidth / (float) screenHeight >= 0.75) == false) {
                //图片适配宽 适配边距
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                rlp.height = screenWidth - DimensionUtil.dp2px(100);
                // The height is multiplied by 1.0, so the division is done in double. If the data
                // width is 0 and the height is positive, the result is infinite and the int cast
                // gives Integer.MAX_VALUE.
                rlp.height = (int) ((screenWidth - DimensionUtil.dp2px(100)) * (dataBean.getData().getHeight() * 1.0) / (dataBean.getData().getWidth()));
                iv_imageview.setLayoutParams(rlp);
            } else {
                //长方形 适配固定长度
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                // Used for landscape screens or ratios of at least 0.75. Width is half the screen,
                // e.g. 1536/2 = 768, and height is 768 * h / w.
                rlp.width = screenWidth / 2;
                rlp.height = (int) ((screenWidth / 2) * (dataBean.getData().getHeight() * 1.0) / (dataBean.getData().getWidth()));
                iv_imageview.setLayoutParams(rlp);
            }
            GlideTools.glideLoadeCrossFade300(mContext, dataBean.getData().getPic(), iv_imageview, options);
        } else {
            // With no data there is nothing to size or load, so the dialog closes itself.
            dismiss();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.brarofen.yuewan.R.id.iv_close_pop) {
            dismiss();
        } else if (view.getId() == com.brarofen.yuewan.R.id.iv_imageview) {
            // The callback has no null check, and it gets the same bean that was used to size the
            // image.
            baseUniversalPicSureBack.clickUniversalPicSure(dataBean);
            dismiss();
        }
    }

}
