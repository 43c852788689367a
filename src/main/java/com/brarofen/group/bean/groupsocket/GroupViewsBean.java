/*
 * Bundles six views into one object: a RelativeLayout, two SVGAImageView animations, a portrait
 * ImageView, a RoundTextView tag and a name TextView. Callers can pass one object around instead
 * of six references. It only holds the references and does no view work itself.
 */
package com.brarofen.group.bean.groupsocket;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class GroupViewsBean {
    /**
     * Fields are package-private, so classes in this package can also read and write them without
     * going through the accessors.
     */
    RelativeLayout rl_wheat;
    SVGAImageView  sound_ripple;
    ImageView      iv_portrait;
    SVGAImageView  svga_portrait_frame;
    RoundTextView  tv_tag;
    TextView       tv_name;

    /**
     * Leaves every view null; the setters must fill them before any are used.
     */
    public GroupViewsBean() {}

    /**
     * Stores the given references as they are; no argument is checked for null.
     */
    public GroupViewsBean(RelativeLayout rl_wheat, SVGAImageView sound_ripple, ImageView iv_portrait, SVGAImageView svga_portrait_frame, RoundTextView tv_tag, TextView tv_name) {
        this.rl_wheat = rl_wheat;
        this.sound_ripple = sound_ripple;
        this.iv_portrait = iv_portrait;
        this.svga_portrait_frame = svga_portrait_frame;
        this.tv_tag = tv_tag;
        this.tv_name = tv_name;
    }

    public RelativeLayout getRl_wheat() {
        return rl_wheat;
    }

    public void setRl_wheat(RelativeLayout rl_wheat) {
        this.rl_wheat = rl_wheat;
    }

    public SVGAImageView getSound_ripple() {
        return sound_ripple;
    }

    public void setSound_ripple(SVGAImageView sound_ripple) {
        this.sound_ripple = sound_ripple;
    }

    public ImageView getIv_portrait() {
        return iv_portrait;
    }

    public void setIv_portrait(ImageView iv_portrait) {
        this.iv_portrait = iv_portrait;
    }

    public SVGAImageView getSvga_portrait_frame() {
        return svga_portrait_frame;
    }

    public void setSvga_portrait_frame(SVGAImageView svga_portrait_frame) {
        this.svga_portrait_frame = svga_portrait_frame;
    }

    public RoundTextView getTv_tag() {
        return tv_tag;
    }

    public void setTv_tag(RoundTextView tv_tag) {
        this.tv_tag = tv_tag;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public void setTv_name(TextView tv_name) {
        this.tv_name = tv_name;
    }
}
