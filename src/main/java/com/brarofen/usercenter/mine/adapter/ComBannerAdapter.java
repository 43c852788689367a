/*
 * Feeds DiamondRechargeBanner entries to the banner library's carousel, where each page is an
 * ImageView built in code that fills its parent and center-crops. onBindView loads the entry's pic
 * through GlideTools using the context given at construction. updateData swaps the list contents
 * in place and then redraws all pages.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.mine.entity.DiamondRechargeBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ComBannerAdapter extends BannerAdapter<DiamondRechargeBanner, ComBannerHolder> {

    private final Context context;

    public ComBannerAdapter(List<DiamondRechargeBanner> datas, Context context) {
        super(datas);
        this.context = context;
    }

    /**
     * Keeps the list object the base adapter holds and only replaces its contents; a null data
     * argument makes addAll throw after the old entries are already cleared.
     */
    public void updateData(List<DiamondRechargeBanner> data) {
        //不要直接赋值data，因为data的引用没有变化，视图不会更新，所以clear数据后addAll。
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ComBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为MATCH_PARENT
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ComBannerHolder(imageView);
    }

    @Override
    public void onBindView(ComBannerHolder holder, DiamondRechargeBanner data, int position, int size) {
        GlideTools.loadImageCenterCrop(context,data.getPic(),holder.imageView,0,-1);
    }
}
