/*
 * Banner page holder that inflates a rounded banner layout and loads each page's data, as a
 * string, into its image view with the shared center-crop Glide helper.
 */
package com.brarofen.yuewan.multiitem.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.convenientbanner.holder.Holder;
import com.brarofen.yuewan.R;

public class RoundBannerHolderView1 implements Holder<Object> {
    private ImageView imageView;
    private RequestOptions myOptions;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_main_banner_round, null);
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = (ImageView) view.findViewById(R.id.iv_item_main_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // Starts empty and the conversion sits inside try, so a null data or a failing toString
        // leaves url empty and the image load call still runs instead of stopping the page bind.
        String url = "";
        try {
            url = data.toString();
        } catch (Exception e) {
        }
        GlideTools.loadImageCenterCrop(context, url, imageView, 0, -1);
    }
}
