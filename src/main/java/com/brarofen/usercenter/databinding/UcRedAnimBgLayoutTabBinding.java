/*
 * Binds the uc_red_anim_bg_layout_tab layout, a RelativeLayout holding an SVGAImageView and a
 * title TextView. inflate creates the tree detached and optionally adds it to a parent, then calls
 * bind. bind finds both ids in order and returns the binding, or throws naming the first id it
 * could not find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcRedAnimBgLayoutTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although the id is rtv_msg_tip, the view bound here is an SVGAImageView, and the lookup is
   * typed to it.
   */
  @NonNull
  public final SVGAImageView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  private UcRedAnimBgLayoutTabBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView rtvMsgTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcRedAnimBgLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRedAnimBgLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. Attaching is a separate addView
    // call when requested.
    View root = inflater.inflate(R.layout.uc_red_anim_bg_layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcRedAnimBgLayoutTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.rtv_msg_tip;
      SVGAImageView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      // tv_tab_title is checked only after rtv_msg_tip is found. If both are missing, the message
      // names rtv_msg_tip.
      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Both views are present here. The cast requires the layout root to be a RelativeLayout.
      return new UcRedAnimBgLayoutTabBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
    }
    // id holds whichever lookup failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
