package com.brarofen.commonlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.commonlist.databinding.ClItemBannerAdapterBinding;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The banners of the hall lists in the Txc style: one picture per banner, filling its page (centre crop).
 */
public class TxcBannerAdapter extends BannerAdapter<BaseBanner, TxcBannerAdapter.Holder> {
    private final Context context;

    public TxcBannerAdapter(List<BaseBanner> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ClItemBannerAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindView(Holder holder, BaseBanner data, int position, int size) {
        ImageView imageView = holder.binding.itemImageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
