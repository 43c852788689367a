/*
 * View references for one activity banner item, looked up once in the constructor and then written
 * directly by ActivitysBannerAdapter.onBindView on every bind.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public class ActivitysBannerHolder extends RecyclerView.ViewHolder {

    /**
     * Layout shown for entries whose pid is not 4; the adapter keeps exactly one of rl_one and
     * rl_two visible.
     */
    public RelativeLayout rl_one;

    public RelativeLayout rl_two;

    /**
     * tv_tital, tv_paiming_tital, tv_paiming_num, pb_progress and the "two" image and SVGA views
     * are filled only for pid 4 entries.
     */
    public TextView tv_tital;

    /**
     * The adapter sets its progress in thousandths and may recolor its background and progress
     * layers.
     */
    public ProgressBar pb_progress;

    public ImageView iv_gallry_one;

    public ImageView iv_gallry_two;

    public TextView tv_paiming_num;

    public TextView tv_paiming_tital;

    public SVGAImageView svga_gallry_one;

    public SVGAImageView svga_gallry_two;

    /**
     * Red-dot SVGA view whose animation the adapter starts on attach and stops on detach.
     */
    public SVGAImageView rtv_msg_tip;


    public ActivitysBannerHolder(View view, Context context) {
        super(view);

        this.rl_one = (RelativeLayout) view.findViewById(R.id.rl_one);

        this.rl_two = (RelativeLayout) view.findViewById(R.id.rl_two);

        this.tv_tital = (TextView) view.findViewById(R.id.tv_tital);


        this.pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);


        this.iv_gallry_one = (ImageView) view.findViewById(R.id.iv_gallry_one);

        this.iv_gallry_two = (ImageView) view.findViewById(R.id.iv_gallry_two);


        this.tv_paiming_num = (TextView) view.findViewById(R.id.tv_paiming_num);


        this.tv_paiming_tital = (TextView) view.findViewById(R.id.tv_paiming_tital);

        this.svga_gallry_one = (SVGAImageView) view.findViewById(R.id.svga_gallry_one);

        this.svga_gallry_two = (SVGAImageView) view.findViewById(R.id.svga_gallry_two);

        this.rtv_msg_tip = (SVGAImageView) view.findViewById(R.id.rtv_msg_tip);
    }
}
