/*
 * Banner page holder that inflates a banner layout and loads each page's data, as a string, into
 * that layout's image view through Glide.
 */
package com.brarofen.yuewan.multiitem.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarofen.android.widget.convenientbanner.holder.Holder;
import com.brarofen.yuewan.R;

public class NewMainBannerHolderView implements Holder<Object> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_new_main_banner, null);
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = (ImageView) view.findViewById(R.id.iv_item_main_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // Uses the image view's own context rather than the passed one; createView must have run
        // first, and a null data throws at toString.
        Glide.with(imageView.getContext())
                .load(data.toString())
                .into(imageView);
    }
}
