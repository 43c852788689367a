/*
 * Shows a strip of nine video thumbnail slots of equal width, filled with bitmaps in the order
 * they are supplied. The slot count stays at 9 however many bitmaps exist. Each slot's width is
 * maxImgThubWidth / 9, set once when its holder is created. addBitmap appends one frame and
 * setBitmap replaces the list, and both rebind every slot.
 */
package com.brarofen.group.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.R;

import java.util.ArrayList;

public class VideoThumbAdapter extends RecyclerView.Adapter<VideoThumbAdapter.VideoListViewHolder> {
    private Activity mActivity;
    private int itemCount = 9;
    private int defaultImgWidth;
    private ArrayList<Bitmap> bitmaps;

    public VideoThumbAdapter(Activity activity, int maxImgThubWidth) {
        this.mActivity = activity;
        // Integer division: a width of 1000 gives 111 per slot, so the nine slots cover 999
        // pixels.
        this.defaultImgWidth = maxImgThubWidth / 9;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view gets no params from the RecyclerView.
        View inflate = View.inflate(mActivity, R.layout.item_video_thumbnail, null);
        return new VideoListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder holder, int position) {
        holder.update(position, 0);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    public ArrayList<Bitmap> getBitmap() {
        return bitmaps;
    }

    public void setBitmap(ArrayList<Bitmap> bitmap) {
        this.bitmaps = bitmap;
        notifyDataSetChanged();
    }

    public void addBitmap(Bitmap bitmap) {
      // Created on the first frame, so addBitmap works without an earlier setBitmap.
      if(bitmaps == null) {
          bitmaps = new ArrayList<>();
      }
        bitmaps.add(bitmap);
        Log.i("VideoThumbAdapter", "bitmaps.size():" + bitmaps.size());
        notifyDataSetChanged();
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_video_thumbnail;
        public VideoListViewHolder(View itemView) {
            super(itemView);
            iv_video_thumbnail = itemView.findViewById(R.id.iv_video_thumbnail);
            // The cast requires the thumbnail's parent in item_video_thumbnail to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_video_thumbnail.getLayoutParams();
            layoutParams.width = defaultImgWidth;
            iv_video_thumbnail.setLayoutParams(layoutParams);
        }

        public void update(final int position, int type) {
            // Slots past the number of bitmaps keep whatever image they already had.
            if (bitmaps != null && bitmaps.size() > position ) {
                iv_video_thumbnail.setImageBitmap(bitmaps.get(position));
            }
        }

    }
}
