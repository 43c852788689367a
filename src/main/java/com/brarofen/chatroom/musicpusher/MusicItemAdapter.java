/*
 * Shows a list of MusicItem rows in a RecyclerView. setData swaps in a new list and redraws, and
 * onBindViewHolder fills in the title, the artist and an mm:ss duration. Tapping a row's folder
 * icon opens a playlist chooser for that item. While MusicScanner reports a scan in progress, the
 * tap only shows a toast, so the chooser never opens mid-scan.
 */
package com.brarofen.chatroom.musicpusher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.pop.ChoosePlayListPop;

import java.util.ArrayList;
import java.util.List;

public class MusicItemAdapter extends RecyclerView.Adapter<MusicItemAdapter.MusicItemHolder> {

    private static final long MINUTE = 60 * 1000;
    private static final long SEC = 1000;

    /**
     * The adapter owns this list and setData refills it in place. It starts empty, so no rows
     * appear until setData is called.
     */
    private List<MusicItem> mData = new ArrayList<>();
    private Context mContext;

    public MusicItemAdapter(Context c) {
        mContext = c;
    }

    @Override
    public MusicItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music, viewGroup, false);
        return new MusicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicItemHolder musicItemHolder, final int position) {
        MusicItem item = mData.get(position);

        musicItemHolder.mTitleTv.setText(item.id3name);
        musicItemHolder.mFileNameTv.setText(item.id3artist);
        musicItemHolder.mPeriodTv.setText(buildTimeString(item));

        musicItemHolder.mFolderView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (MusicScanner.isScanning()) {
                    BaseToastUtils.getInstance().showToast("正在扫描...");
                } else {
                    // The position is fixed when the row is bound, but the item is read from mData
                    // only when the click happens.
                    new ChoosePlayListPop(mContext, mData.get(position)).showPopupWindow();
                }
            }
        });
    }

    /**
     * Clears and refills the same list under the adapter's lock, then redraws every row.
     */
    public synchronized void setData(List<MusicItem> data) {
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /** 构建时长字符串：03:14 */
    public static String buildTimeString(MusicItem music) {
        // Period is treated as milliseconds. For 194000, minutes are 194000 / 60000 = 3 and
        // seconds are 14000 / 1000 = 14, giving "03:14". There is no hour field, so 100 minutes or
        // more prints three minute digits.
        long remindMin = music.period / MINUTE;
        long remindSec = music.period % MINUTE / SEC;
        StringBuilder sb = new StringBuilder();
        if (remindMin < 10) {
            sb.append(0);
        }
        sb.append(remindMin).append(":");
        if (remindSec < 10) {
            sb.append(0);
        }
        sb.append(remindSec);
        return sb.toString();
    }

    public static class MusicItemHolder extends RecyclerView.ViewHolder {

        TextView mTitleTv, mFileNameTv, mPeriodTv;
        ImageView mFolderView;

        public MusicItemHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.textview_title);
            mFileNameTv = itemView.findViewById(R.id.textview_filename);
            mFolderView = itemView.findViewById(R.id.local_music_folder);
            mPeriodTv = itemView.findViewById(R.id.textview_period);
        }
    }

}
