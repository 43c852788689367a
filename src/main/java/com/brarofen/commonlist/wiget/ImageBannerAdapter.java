package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.commonlist.databinding.ClItemBannerAdapterBinding;
import com.brarofen.commonlist.entity.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The room hall's banners: one picture per BannerBean. With crop the picture fills its page (centre
 * crop); flushUserSmallPic(true) is set while two banners share the row, and then each picture is shown
 * whole in its narrower page.
 */
public class ImageBannerAdapter extends BannerAdapter<BannerBean, ImageBannerAdapter.Holder> {
    private final Context context;
    private final boolean crop;
    private boolean small;

    public ImageBannerAdapter(List<BannerBean> datas, Context context, boolean crop) {
        super(datas);
        this.context = context;
        this.crop = crop;
    }

    /** Switches between the full-width and the half-width (two banners in a row) way of showing. */
    public void flushUserSmallPic(boolean small) {
        if (this.small != small) {
            this.small = small;
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ClItemBannerAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindView(Holder holder, BannerBean data, int position, int size) {
        ImageView imageView = holder.binding.itemImageView;
        imageView.setScaleType(crop && !small ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(data.getPic()).into(imageView);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ClItemBannerAdapterBinding binding;

        Holder(@NonNull ClItemBannerAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
